/*
 * Connects PosterDisplayActivity's view fields to a view tree and later disconnects them. The
 * constructor looks up each id in source with Butterknife's findRequiredViewAsType, which throws
 * when a view is missing or has another type, and stores the result in the matching field. unbind
 * nulls those same fields and the stored target. The ids and fields here have to stay in step with
 * the @BindView annotations in the activity.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class PosterDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private PosterDisplayActivity target;

  public PosterDisplayActivity_ViewBinding(PosterDisplayActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.posterThumbnail = Utils.findRequiredViewAsType(source, R.id.poster_thumbnail_iv, "field 'posterThumbnail'", ImageView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track_tv, "field 'track'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'room'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.primaryPresenterLabel = Utils.findRequiredViewAsType(source, R.id.primary_presenter_label_tv, "field 'primaryPresenterLabel'", TextView.class);
    target.primaryPresenterName = Utils.findRequiredViewAsType(source, R.id.primary_presenter_name_tv, "field 'primaryPresenterName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTime'", TextView.class);
    target.posterAbstract = Utils.findRequiredViewAsType(source, R.id.poster_abstract_wv, "field 'posterAbstract'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.posterDate = Utils.findRequiredViewAsType(source, R.id.poster_date_tv, "field 'posterDate'", TextView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.has_audio_tv, "field 'audio'", TextView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_ll, "field 'badgeHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterDisplayActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    target.posterThumbnail = null;
    target.track = null;
    target.room = null;
    target.title = null;
    target.primaryPresenterLabel = null;
    target.primaryPresenterName = null;
    target.dateTime = null;
    target.posterAbstract = null;
    target.progressBar = null;
    target.posterDate = null;
    target.audio = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.badgeHolder = null;
  }
}
