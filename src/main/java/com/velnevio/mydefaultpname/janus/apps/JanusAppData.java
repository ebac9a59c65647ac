/*
 * ORMLite-mapped, serializable event record whose fields are all strings. Lombok @Data generates
 * the accessors, equals, hashCode and toString, and the last two fields are left out of all three.
 * isHidden decides visibility from the sandbox and container flags and from time strings compared
 * against the current epoch second.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class JanusAppData implements Serializable {

  /**
   * Primary key, stored in column "appEventID" because id = true.
   */
  @DatabaseField(columnName = "appEventID", id = true)
  private String eventId;

  @DatabaseField(columnName = "appClientID")
  private String clientId;

  @DatabaseField(columnName = "event")
  private String event;

  @DatabaseField(columnName = "city")
  private String city;

  @DatabaseField(columnName = "state")
  private String state;

  @DatabaseField(columnName = "country")
  private String country;

  @DatabaseField(columnName = "website")
  private String website;

  @DatabaseField(columnName = "dates")
  private String dates;

  @DatabaseField(columnName = "start")
  private String start;

  @DatabaseField(columnName = "end")
  private String end;

  @DatabaseField(columnName = "album")
  private String album;

  @DatabaseField(columnName = "sunrise")
  private String sunrise;

  @DatabaseField(columnName = "sunset")
  private String sunset;

  @DatabaseField(columnName = "containerFlag")
  private String containerFlag;

  @DatabaseField(columnName = "containers")
  private String containers;

  @DatabaseField(columnName = "datesShort")
  private String datesShort;

  @DatabaseField(columnName = "iconText")
  private String iconText;

  @DatabaseField(columnName = "isSandbox")
  private String isSandbox;

  @DatabaseField(columnName = "unlockCode")
  private String unlockCode;

  @DatabaseField(columnName = "eventKey")
  private String eventKey;

  @DatabaseField(columnName = "client")
  private String client;

  /**
   * Excluded from equals, hashCode and toString, so records differing only in these two fields
   * compare equal.
   */
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  @DatabaseField(columnName = "containerShortDates")
  private String containerShortDates;

  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  @DatabaseField(columnName = "esHide")
  private String eventscribeHide;


  /**
   * Time fields are compared with String.compareTo, so they act numerically only when they are
   * epoch-second strings with as many digits as now. At now = 1700000000, beforeEnded is
   * 1699740800 (3 days back) and afterEnded is 1701209600 (14 days ahead). The checks
   * short-circuit in order, so a null sunrise, sunset, end or start throws only when every earlier
   * check is false.
   */
  public boolean isHidden() {
    String now = "" + (System.currentTimeMillis() / 1000);
    String beforeEnded = "" + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)) / 1000;
    String afterEnded = "" + (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14)) / 1000;

    return "1".equals(isSandbox)
        || "1".equals(containerFlag)
        || sunrise.compareTo(now) > 0
        || sunset.compareTo(now) < 0
        || end.compareTo(beforeEnded) < 0
        || start.compareTo(afterEnded) > 0;
  }
}
