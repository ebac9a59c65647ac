/*
 * Maps one sponsor screen to a database row through ORMLite. The row holds a base image URL, a
 * generated id, a required event id and a link to the owning HomeScreenWidget. SponsorScreenWidget
 * rows that point back to this screen load eagerly into widgetsCollection. The plain `widgets`
 * list has no annotation, so ORMLite never stores or fills it. equals, hashCode and toString cover
 * all six fields, collections included, and canEqual keeps equality symmetric when a subclass
 * overrides it.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * With no tableName given, ORMLite takes the table name from the class name.
 */
@DatabaseTable
public class SponsorScreen implements Serializable {

  /**
   * Package-private. The activity uses this as a base and joins it with "/" and an
   * orientation-specific image file name.
   */
  @DatabaseField(columnName = "imageUrl")
  String imageUrl;

  /**
   * The database assigns the id on insert, so an unsaved instance still has the Java default of 0.
   */
  @DatabaseField(columnName = "id", generatedId = true)
  private long id;

  /**
   * The field starts as null but the column forbids null, so it must be set before the row is
   * created or the insert fails.
   */
  @DatabaseField(columnName = "appEventID", canBeNull = false)
  private String appEventID = null;

  /**
   * Eager loading reads the child rows as soon as this screen is read. The activity treats their
   * iteration order as the widget order that currentIndex counts through.
   */
  @ForeignCollectionField(eager = true)
  private ForeignCollection<SponsorScreenWidget> widgetsCollection;

  /**
   * Not persisted, so it stays null after a query unless a caller sets it.
   */
  private List<SponsorScreenWidget> widgets;

  /**
   * As a plain foreign field, only the HomeScreenWidget id lives in this row, and a query fills in
   * just that id unless the other object is refreshed.
   */
  @DatabaseField(columnName = "homeScreenWidget", foreign = true)
  private HomeScreenWidget homeScreenWidget;

  public String getImageUrl() {
    return imageUrl;
  }

  public long getId() {
    return id;
  }

  public String getAppEventID() {
    return appEventID;
  }

  public ForeignCollection<SponsorScreenWidget> getWidgetsCollection() {
    return widgetsCollection;
  }

  public List<SponsorScreenWidget> getWidgets() {
    return widgets;
  }

  public HomeScreenWidget getHomeScreenWidget() {
    return homeScreenWidget;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setAppEventID(String appEventID) {
    this.appEventID = appEventID;
  }

  public void setWidgetsCollection(
      ForeignCollection<SponsorScreenWidget> widgetsCollection) {
    this.widgetsCollection = widgetsCollection;
  }

  public void setWidgets(List<SponsorScreenWidget> widgets) {
    this.widgets = widgets;
  }

  public void setHomeScreenWidget(HomeScreenWidget homeScreenWidget) {
    this.homeScreenWidget = homeScreenWidget;
  }

  @java.lang.Override
  public boolean equals(java.lang.Object o) {
    // Fields are compared in declaration order, and the first mismatch returns false. Both
    // collections use their own equals.
    if (o == this) return true;
    if (!(o instanceof SponsorScreen)) return false;
    final SponsorScreen other = (SponsorScreen) o;
    // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality in
    // both directions.
    if (!other.canEqual((java.lang.Object) this)) return false;
    final java.lang.Object this$imageUrl = this.getImageUrl();
    final java.lang.Object other$imageUrl = other.getImageUrl();
    if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl))
      return false;
    if (this.getId() != other.getId()) return false;
    final java.lang.Object this$appEventID = this.getAppEventID();
    final java.lang.Object other$appEventID = other.getAppEventID();
    if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID))
      return false;
    final java.lang.Object this$widgetsCollection = this.getWidgetsCollection();
    final java.lang.Object other$widgetsCollection = other.getWidgetsCollection();
    if (this$widgetsCollection == null ? other$widgetsCollection != null : !this$widgetsCollection.equals(other$widgetsCollection))
      return false;
    final java.lang.Object this$widgets = this.getWidgets();
    final java.lang.Object other$widgets = other.getWidgets();
    if (this$widgets == null ? other$widgets != null : !this$widgets.equals(other$widgets))
      return false;
    final java.lang.Object this$homeScreenWidget = this.getHomeScreenWidget();
    final java.lang.Object other$homeScreenWidget = other.getHomeScreenWidget();
    if (this$homeScreenWidget == null ? other$homeScreenWidget != null : !this$homeScreenWidget.equals(other$homeScreenWidget))
      return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Each field is folded in as result * 59 + fieldHash, with 43 standing for null. For example,
    // a null imageUrl with id 0 gives 1 * 59 + 43 = 102, then 102 * 59 + 0 = 6018.
    final int PRIME = 59;
    int result = 1;
    final java.lang.Object $imageUrl = this.getImageUrl();
    result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
    final long $id = this.getId();
    // Folds the 64-bit id into an int by xoring its high and low halves. For an id of 5 this adds
    // 5.
    result = result * PRIME + (int) ($id >>> 32 ^ $id);
    final java.lang.Object $appEventID = this.getAppEventID();
    result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
    final java.lang.Object $widgetsCollection = this.getWidgetsCollection();
    result = result * PRIME + ($widgetsCollection == null ? 43 : $widgetsCollection.hashCode());
    final java.lang.Object $widgets = this.getWidgets();
    result = result * PRIME + ($widgets == null ? 43 : $widgets.hashCode());
    final java.lang.Object $homeScreenWidget = this.getHomeScreenWidget();
    result = result * PRIME + ($homeScreenWidget == null ? 43 : $homeScreenWidget.hashCode());
    return result;
  }

  protected boolean canEqual(java.lang.Object other) {
    return other instanceof SponsorScreen;
  }

  @java.lang.Override
  public java.lang.String toString() {
    // Prints the eager collection too, so the output can include every loaded child widget.
    return "SponsorScreen(imageUrl=" + this.getImageUrl() + ", id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", widgetsCollection=" + this.getWidgetsCollection() + ", widgets=" + this.getWidgets() + ", homeScreenWidget=" + this.getHomeScreenWidget() + ")";
  }
}
