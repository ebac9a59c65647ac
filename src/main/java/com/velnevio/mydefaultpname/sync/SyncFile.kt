/*
 * Stores one file entry for sync in a database table through ORMLite, linked to a SyncData row
 * that is loaded automatically whenever this row is read.
 */
package com.velnevio.mydefaultpname.sync

import com.j256.ormlite.field.DatabaseField

import java.io.Serializable

/**
 * If not given, maxSize is 1000000 and maxImageDimension is 600; serializing an instance also
 * serializes any SyncData it holds.
 */
data class SyncFile(@field:DatabaseField(foreign = true, foreignAutoRefresh = true)
                    var syncData: SyncData? = null,
                    @field:DatabaseField(columnName = "name")
                    var name: String? = null,
                    @field:DatabaseField(columnName = "fileUri")
                    var fileUri: String? = null,
                    @field:DatabaseField(columnName = "maxSize")
                    var maxSize: Int = 1000000,
                    @field:DatabaseField(columnName = "maxImageDimension")
                    var maxImageDimension: Int = 600) : Serializable {
}
