package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;

/**
 * Stored record of a Janus event id and its last update time.
 */
public class JanusEventRecord {

  /**
   * The column name must match getIdColumnName in JanusEventIdRepository.
   */
  @DatabaseField(columnName = "janusEventId")
  private String janusEventId;

  /**
   * Kept as a string, so the format is up to the caller that sets it.
   */
  @DatabaseField(columnName = "lastUpdatedTime")
  private String lastUpdatedTime;


  public final String getJanusEventId() {
    return janusEventId;
  }


  public final void setJanusEventId(String janusEventId) {
    this.janusEventId = janusEventId;
  }


  public final void setLastUpdatedTime(String lastUpdatedTime) {
    this.lastUpdatedTime = lastUpdatedTime;
  }

}
