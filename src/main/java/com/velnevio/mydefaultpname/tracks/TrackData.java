/*
 * Maps one track row for ORMLite, keyed by the string in column "t". Each row is tied to an event
 * and a client ID. Lombok's @Data supplies the getters, such as getId(), that the repository uses.
 */
package com.velnevio.mydefaultpname.tracks;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TrackData implements Serializable {

    private static final long serialVersionUID = -4276624680140566136L;

    @DatabaseField(columnName = "t", id = true)
    public String id = null;

    @DatabaseField(columnName = "tT")
	public String changeToken = null;

	@DatabaseField(columnName = "tN")
	public String trackNumber = null;

	@DatabaseField(columnName = "tNa")
	public String trackName = null;

	@DatabaseField(columnName = "tD")
	public String trackDescription = null;

    /**
     * TrackDataRepository.deleteNotIn filters on this column. canBeNull=false makes it a NOT NULL
     * column in tables that ORMLite creates.
     */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;

    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;
}
