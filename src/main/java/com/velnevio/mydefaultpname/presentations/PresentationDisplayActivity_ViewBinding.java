/*
 * Looks up the presentation detail activity's views by resource id and assigns them to its fields:
 * text views, slide image, two web views, the scroll view and the secondary and tertiary menu
 * containers. Each lookup is required, so a missing id or wrong view type stops binding with an
 * exception that names the field. unbind can run once. It nulls the stored target and then every
 * bound field. Unlike the filter activity's binding, this class implements Unbinder directly and
 * has no base binding to delegate to.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class PresentationDisplayActivity_ViewBinding implements Unbinder {
  private PresentationDisplayActivity target;

  public PresentationDisplayActivity_ViewBinding(PresentationDisplayActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.track = Utils.findRequiredViewAsType(source, R.id.track_banner_tv, "field 'track'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.img_slides, "field 'thumbnail'", ImageView.class);
    target.session = Utils.findRequiredViewAsType(source, R.id.session_tv, "field 'session'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.boostPresentationNotes = Utils.findRequiredViewAsType(source, R.id.boostPresentationNotes, "field 'boostPresentationNotes'", TextView.class);
    // about_presentation and customPresFieldsWebView are the two WebViews, and they use the same
    // required lookup as the text views.
    target.about_presentation = Utils.findRequiredViewAsType(source, R.id.about_presentation, "field 'about_presentation'", WebView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.cmeCredit = Utils.findRequiredViewAsType(source, R.id.cmeCredit, "field 'cmeCredit'", TextView.class);
    target.customPresFieldsWebView = Utils.findRequiredViewAsType(source, R.id.customPresFieldsWebView, "field 'customPresFieldsWebView'", WebView.class);
    target.slideCountDisplay = Utils.findRequiredViewAsType(source, R.id.slide_count, "field 'slideCountDisplay'", TextView.class);
    target.sponsorHolder = Utils.findRequiredViewAsType(source, R.id.sponsor_holder, "field 'sponsorHolder'", RelativeLayout.class);
    target.sponsorsView = Utils.findRequiredViewAsType(source, R.id.sponsors, "field 'sponsorsView'", LinearLayout.class);
    target.presenterHolder = Utils.findRequiredViewAsType(source, R.id.presenter_holder_ll, "field 'presenterHolder'", LinearLayout.class);
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_ll, "field 'badgeHolder'", LinearLayout.class);
    target.sponsoredByLabel = Utils.findRequiredViewAsType(source, R.id.sponsored_by, "field 'sponsoredByLabel'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The secondary and tertiary menus each bind three views: a layout, a background image and an
    // icon container.
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PresentationDisplayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no references to
    // the views after unbinding.
    target.track = null;
    target.thumbnail = null;
    target.session = null;
    target.title = null;
    target.boostPresentationNotes = null;
    target.about_presentation = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.cmeCredit = null;
    target.customPresFieldsWebView = null;
    target.slideCountDisplay = null;
    target.sponsorHolder = null;
    target.sponsorsView = null;
    target.presenterHolder = null;
    target.badgeHolder = null;
    target.sponsoredByLabel = null;
    target.scrollview = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
