package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Holds the param data for the {@link SyncData} object it is attached to.
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper=false)
public class SyncParam implements Serializable {

	/**
	 * Back-reference that lets SyncData's paramCollection find its params.
	 */
	@DatabaseField(foreign = true,
			foreignAutoRefresh = true)
	private SyncData syncData;
	
	@DatabaseField
	private String name = null;
	
	@DatabaseField
	private String value = null;

}
