/*
 * Holds one feed post as a row of the ORMLite "feeddata" table and moves it between Android
 * components through Parcel and Java serialization. setDateFromServer parses the server's date
 * string once and fills the date, displayDate, filterDate and timeMillis fields from it.
 * isFromToday then reads timeMillis. writeToParcel and FeedDataCreator.createFromParcel must
 * handle the fields in exactly the same order. getSyncPostData combines the post's server id and
 * like state with account ids into one @@@-separated string.
 */
package com.velnevio.mydefaultpname.feed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * guid is the primary key. The last four constructor properties have no DatabaseField annotation,
 * so ORMLite does not store them; only the parcel carries them.
 */
@DatabaseTable(tableName = "feeddata")
@SuppressLint("ParcelCreator")
data class FeedData(
  @DatabaseField(columnName = "guid", id = true)
  var guid: String = "",
  @DatabaseField(columnName = "serverId")
  var serverId: String = "",
  @DatabaseField(columnName = "appEventID", canBeNull = false)
  var appEventID: String = "",
  @DatabaseField(columnName = "appClientID", canBeNull = false)
  var appClientID: String = "",
  @DatabaseField(columnName = "type")
  var type: String = "",
  @DatabaseField(columnName = "date")
  var date: String = "",
  @DatabaseField(columnName = "displayDate")
  var displayDate: String = "",
  @DatabaseField(columnName = "filterDate")
  var filterDate: String = "",
  @DatabaseField(columnName = "timeMills")
  var timeMillis: Long = 0,
  @DatabaseField(columnName = "presentationId")
  var presentationId: String = "",
  @DatabaseField(columnName = "boothId")
  var boothId: String = "",
  @DatabaseField(columnName = "label")
  var label: String = "",
  @DatabaseField(columnName = "photo")
  var photo: String = "",
  @DatabaseField(columnName = "photoWidth")
  var photoWidth: String = "",
  @DatabaseField(columnName = "photoHeight")
  var photoHeight: String = "",
  @DatabaseField(columnName = "textData")
  var text: String = "",
  @DatabaseField(columnName = "accountId")
  var accountId: String = "",
  @DatabaseField(columnName = "checkinAccounts")
  var checkinAccounts: String = "",
  @DatabaseField(columnName = "checkinTimes")
  var checkinTimes: String = "",
  @DatabaseField(columnName = "checkinMessages")
  var checkinMessages: String = "",
  @DatabaseField(columnName = "commentAccounts")
  var commentAccounts: String = "",
  @DatabaseField(columnName = "commentTimes")
  var commentTimes: String = "",
  @DatabaseField(columnName = "commentText")
  var commentText: String = "",
  @DatabaseField(columnName = "likeAccounts")
  var likeAccounts: String = "",
  @DatabaseField(columnName = "channel")
  var channel: String = "",
  @DatabaseField(columnName = "dateUpdated")
  var dateUpdated: String = "",
  @DatabaseField(columnName = "isLiked")
  var isLiked: Boolean = false,
  @DatabaseField(columnName = "likeCount")
  var likeCount: Int = 0,
  var appUsersMap: Map<String, AppUser> = emptyMap(),
  var commentIds: List<String> = emptyList(),
  var comments: Array<String> = emptyArray(),
  var allAppUsers: List<AppUser> = emptyList()
) : Parcelable, Serializable {

  // Joins the account, post and like state into the sync request body.
  fun getSyncPostData(account: AccountDetails): String {
    // The order is fixed: event id, client id, account id, server id, seconds, like flag. For
    // example, liked with a clock of 5250 ms gives "...@@@5@@@1".
    val list = ArrayList<String>()
    list.add(account.appEventID)
    list.add(account.appClientID)
    list.add(account.accountID)
    list.add(serverId)
    // Integer division drops the milliseconds, so 5250 ms becomes 5.
    list.add("${System.currentTimeMillis() / 1000}")
    list.add(if (isLiked) "1" else "0")
    return TextUtils.join("@@@", list)
  }

  val isFromToday: Boolean
    get() {
      // This is compared in the device's time zone. A timeMillis of 0, left by a failed parse, is
      // never today.
      return DateUtils.isToday(timeMillis)
    }

  override fun describeContents(): Int {
    return 0
  }

  // The write order here is the wire format. createFromParcel reads the same positions, so any new
  // field must be added at the same spot in both methods.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(guid)
    parcel.writeString(serverId)
    parcel.writeString(appEventID)
    parcel.writeString(appClientID)
    parcel.writeString(type)
    parcel.writeString(date)
    parcel.writeString(displayDate)
    parcel.writeString(filterDate)
    parcel.writeLong(timeMillis)
    parcel.writeString(presentationId)
    parcel.writeString(boothId)
    parcel.writeString(label)
    parcel.writeString(photo)
    parcel.writeString(photoWidth)
    parcel.writeString(photoHeight)
    parcel.writeString(text)
    parcel.writeString(accountId)
    parcel.writeString(checkinAccounts)
    parcel.writeString(checkinTimes)
    parcel.writeString(checkinMessages)
    parcel.writeString(commentAccounts)
    parcel.writeString(commentTimes)
    parcel.writeString(commentText)
    parcel.writeString(likeAccounts)
    parcel.writeString(channel)
    parcel.writeString(dateUpdated)
    // Booleans travel as 1 or 0 and are read back as != 0.
    parcel.writeInt(if (isLiked) 1 else 0)
    parcel.writeInt(likeCount)
    // The size goes first so the reader knows how many key and AppUser pairs follow. allAppUsers
    // below uses the same scheme.
    parcel.writeInt(appUsersMap.size)
    for (entry in appUsersMap.entries) {
      parcel.writeString(entry.key)
      parcel.writeSerializable(entry.value)
    }
    parcel.writeStringList(commentIds)
    parcel.writeStringArray(comments)
    parcel.writeInt(allAppUsers.size)
    for (appUser in allAppUsers) {
      parcel.writeSerializable(appUser)
    }
  }

  class FeedDataCreator : Parcelable.Creator<FeedData> {
    override fun createFromParcel(parcel: Parcel): FeedData {
      // Positional arguments follow the declaration order, which matches the write order. The four
      // collections start as empty placeholders and are replaced from the remaining parcel data
      // below.
      val feedData = FeedData(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(), HashMap(),
        ArrayList(), arrayOf(), ArrayList()
      )
      // The count is read back and decremented once per entry. LinkedHashMap keeps the entries in
      // the order they were written.
      var i = parcel.readInt()
      val appUsersMap = LinkedHashMap<String, AppUser>(i)
      while (i != 0) {
        appUsersMap[parcel.readString()!!] = parcel.readSerializable() as AppUser
        i--
      }
      feedData.appUsersMap = appUsersMap
      // createStringArrayList returns null only when a null list was written. In that case
      // commentIds keeps its empty default.
      val list = parcel.createStringArrayList()
      if (list != null) {
        feedData.commentIds = list
      }
      feedData.comments = parcel.createStringArray()!!
      var i2 = parcel.readInt()
      val allAppUsers = ArrayList<AppUser>(i2)
      while (i2 != 0) {
        allAppUsers.add(parcel.readSerializable() as AppUser)
        i2--
      }
      feedData.allAppUsers = allAppUsers
      return feedData
    }

    /**
     * Parcelable.Creator needs this to build typed arrays. Each slot starts as null.
     */
    override fun newArray(i: Int): Array<FeedData?> {
      return arrayOfNulls(i)
    }
  }

  companion object {
    /**
     * These are 12-hour hours with an AM/PM marker, and month and day without zero padding.
     */
    const val SERVER_FORMAT = "M/d/yyyy hh:mm:ss a"
    const val TIME_DISPLAY_FORMAT = "EEEE, h:mm a"
    const val FILTER_FORMAT = "M/d/yyyy"
    const val SHARE_DATE_FORMAT = "cccc, MMMM dd, yyyy"
    const val SHARE_TIME_FORMAT = "h:mm a"
    @JvmField
    val CREATOR: Parcelable.Creator<FeedData> = FeedDataCreator()
    /**
     * The three formatters are shared by every instance, and SimpleDateFormat keeps mutable state.
     * Calls to setDateFromServer should therefore not run at the same time on several threads.
     * Locale.US keeps day names and AM/PM in English on any device.
     */
    private val displayFormat = SimpleDateFormat(TIME_DISPLAY_FORMAT, Locale.US)
    private val serverFormat = SimpleDateFormat(SERVER_FORMAT, Locale.US)
    private val filterFormat = SimpleDateFormat(FILTER_FORMAT, Locale.US)
  }

  // All four date fields are either set from one successful parse or all cleared together. This
  // means they never describe different moments.
  fun setDateFromServer(str: String) {
    try {
      // The parse uses the default time zone, so timeMillis depends on the device zone.
      val parse = serverFormat.parse(str)
      date = str
      // This produces text such as "Monday, 2:05 PM".
      displayDate = displayFormat.format(parse)
      // Only month, day and year are kept, so two posts from the same day get equal filterDate
      // values.
      filterDate = filterFormat.format(parse)
      timeMillis = parse.time
    } catch (unused: ParseException) {
      // A string that does not match SERVER_FORMAT clears date too, not just the derived fields.
      date = ""
      displayDate = ""
      filterDate = ""
      timeMillis = 0
    }
  }
}
