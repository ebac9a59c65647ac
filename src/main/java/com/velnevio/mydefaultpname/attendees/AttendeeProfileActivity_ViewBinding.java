/*
 * Binds AttendeeProfileActivity's views in its constructor: form fields, spinners, holders, and
 * two view lists. It also wires the submit button to the activity. unbind reverses this by nulling
 * every field and removing the click listener. After unbind the binding cannot be reused.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

/**
 * Binds every view field of AttendeeProfileActivity from the source view, and its submit click.
 * Utils.findRequiredView* throws if an id is missing.
 */
public class AttendeeProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call sees null and throws.
     */
    private AttendeeProfileActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View submitView;

    public AttendeeProfileActivity_ViewBinding(AttendeeProfileActivity target, View source) {
        this.target = target;

        // Each lookup checks the view's type against the class given; the quoted text names the
        // field in the error message.
        target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
        target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
        target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
        target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
        target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
        target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
        // The state and country each have both a text field and a spinner. This binding fills both
        // fields and decides nothing about which is shown.
        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
        target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
        target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
        target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
        target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
        target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
        target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
        target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_et, "field 'facebook'", EditText.class);
        target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
        target.blog = Utils.findRequiredViewAsType(source, R.id.blog_et, "field 'blog'", EditText.class);
        // Bound as a plain View because no cast is needed.
        target.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
        target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
        // Also a plain View, bound without a type.
        target.stateHider = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider'");
        target.questionHolder = Utils.findRequiredViewAsType(source, R.id.question_holder, "field 'questionHolder'", LinearLayout.class);
        // Clicks on submit are forwarded to the activity's submit method.
        View view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        // The listener holds both this binding and the target. It stays attached until unbind
        // clears it.
        view.setOnClickListener(new SubmitClickListener(this, target));
        // The list order follows the order of these calls: organization, personal, bio, social
        // media, location, contact. Code that indexes icons depends on that order.
        target.icons = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
        // The order here is contact, personal, organization, location, social, bio, which differs
        // from the icons order. An index into details does not pick the same section as the same
        // index into icons.
        target.details = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
    }

    @Override
    public void unbind() {
        AttendeeProfileActivity target = this.target;
        // Guards against a second unbind, since this.target is nulled just below on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its reference even though the fields are
        // cleared afterwards.
        this.target = null;

        target.first_name_et = null;
        target.last_name_et = null;
        target.position_et = null;
        target.organization_et = null;
        target.city_et = null;
        target.state_et = null;
        target.stateSpinner = null;
        target.country_et = null;
        target.countrySpinner = null;
        target.cell_phone_et = null;
        target.office_phone_et = null;
        target.email_et = null;
        target.bio = null;
        target.organizationWebsite = null;
        target.facebook = null;
        target.linkedIn = null;
        target.twitter = null;
        target.blog = null;
        target.contactDetailsHolder = null;
        target.attendeePhotoIV = null;
        target.stateHider = null;
        target.questionHolder = null;
        target.icons = null;
        target.details = null;

        // Removing the listener drops its references to this binding and the old target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
