/*
 * Connects GdprActivity's annotated fields to views in the inflated layout and clears them again.
 * The constructor looks up each view in source by its resource ID and assigns it straight into the
 * activity's fields, which therefore cannot be private. Utils.findRequiredViewAsType throws when a
 * view is absent or of another type, so the layout and the field declarations must stay in step.
 * unbind nulls every field and drops the target, so the activity must not touch its views
 * afterwards.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

public class GdprActivity_ViewBinding implements Unbinder {
  private GdprActivity target;

  public GdprActivity_ViewBinding(GdprActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.fullTextTitle = Utils.findRequiredViewAsType(source, R.id.full_text_title, "field 'fullTextTitle'", TextView.class);
    target.fullText = Utils.findRequiredViewAsType(source, R.id.full_text, "field 'fullText'", WebView.class);
    target.consentTitle = Utils.findRequiredViewAsType(source, R.id.consent_title, "field 'consentTitle'", TextView.class);
    target.consentCheckbox = Utils.findRequiredViewAsType(source, R.id.consent_checkbox, "field 'consentCheckbox'", CheckBox.class);
    target.consentText = Utils.findRequiredViewAsType(source, R.id.consent_text, "field 'consentText'", WebView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // holder is kept as a plain View because the activity only changes its visibility.
    target.holder = Utils.findRequiredView(source, R.id.holder, "field 'holder'");
  }

  @Override
  public void unbind() {
    GdprActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.instructions = null;
    target.summaryTitle = null;
    target.summary = null;
    target.fullTextTitle = null;
    target.fullText = null;
    target.consentTitle = null;
    target.consentCheckbox = null;
    target.consentText = null;
    target.fullName = null;
    target.submit = null;
    target.holder = null;
  }
}
