/*
 * Lets a user edit the profile they share with other attendees: each field is seeded from the
 * account's share value or its own value, and one view is added for each custom question in the
 * event configuration. fillCustomQuestions tags every question view, so onSaveInstanceState,
 * onRestoreInstanceState, sendInfo and the read helpers can find it again inside questionHolder.
 * The photo state (photoUri and deletePhoto) is shared by the photo loaders, onActivityResult and
 * sendInfo, and it survives recreation through the saved bundle. sendInfo validates the form,
 * writes the account details, starts an account sync, copies the values onto the matching app
 * user, and then calls finishEditing. Cancel and back both go through confirmCancel, which either
 * finishes or shows a confirmation dialog.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.ProfileLocations.CountryDao;
import com.velnevio.mydefaultpname.ProfileLocations.CountryManager;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.account.AccountSyncer;
import com.velnevio.mydefaultpname.account.AttendeeCheckTextColorListener;
import com.velnevio.mydefaultpname.account.AttendeeRadioTextColorListener;
import com.velnevio.mydefaultpname.account.TextColorWatcher;
import com.velnevio.mydefaultpname.adapters.HidingArrayAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen for editing the user's shared profile.
 */
public class AttendeeProfileActivity extends BaseActivity {
  /** Bundle key of the delete-photo flag. */
  private final String deletePhotoStateKey = "deletePhotoState";
  /** Bundle key of the photo uri. */
  private final String photoUriStateKey = "photoUriState";
  
  /**
   * Core profile fields. onCreate seeds each one from TextChecks.defaultIfBlank of the share value
   * and the account value, and sendInfo reads them back into the share fields of AccountDetails.
   */
  @BindView(R.id.first_name_et) EditText first_name_et = null;
  @BindView(R.id.last_name_et) EditText last_name_et = null;
  @BindView(R.id.position_et) EditText position_et = null;
  @BindView(R.id.organization_et) EditText organization_et = null;
  @BindView(R.id.city_et) EditText city_et = null;
  @BindView(R.id.state_et) EditText state_et = null;
  @BindView(R.id.state_spinner) Spinner stateSpinner = null;
  @BindView(R.id.country_et) EditText country_et = null;
  @BindView(R.id.country_spinner) Spinner countrySpinner = null;
  @BindView(R.id.cell_phone_et) EditText cell_phone_et = null;
  @BindView(R.id.office_phone_et) EditText office_phone_et = null;
  @BindView(R.id.email_et) EditText email_et = null;
  
  
  /**
   * Bio, website and social fields. sendInfo writes them to the account's own fields, not the
   * share fields, while onCreate reads the share field first and passes the account field to
   * defaultIfBlank.
   */
  @BindView(R.id.bio_et) EditText bio;
  @BindView(R.id.organization_website_et) EditText organizationWebsite;
  @BindView(R.id.facebook_et) EditText facebook;
  @BindView(R.id.linkedin_et) EditText linkedIn;
  @BindView(R.id.twitter_et) EditText twitter;
  @BindView(R.id.blog_et) EditText blog;
  
  /**
   * Section icons. onCreate tints them with the navigation background color, but only when the
   * config has that color.
   */
  @BindViews({R.id.organization_details_iv, R.id.personal_details_iv, R.id.bio_details_iv, R.id.social_media_details_iv, R.id.location_details_iv, R.id.contact_details_iv}) List<ImageView> icons;
  /**
   * Section titles, given the same color as the icons. The list order differs from the icon list,
   * which has no effect because every element gets one color.
   */
  @BindViews({R.id.contact_details_txt, R.id.personal_details_txt, R.id.organization_details_txt, R.id.location_details_txt, R.id.social_details_txt, R.id.bio_details_txt}) List<TextView> details;
  /**
   * Container of the phone and email fields. Its height is set to 0 when the config hides both
   * phone and email.
   */
  @BindView(R.id.contact_details_holder) View contactDetailsHolder;
  /**
   * Shows the current or default profile photo. Its click listener changes with the photo state: a
   * new-photo listener for the default image, a photo-options listener otherwise.
   */
  @BindView(R.id.attendeePhotoIV) ImageView attendeePhotoIV;
  
  /**
   * Supplies the country names and the state names of each country. It is built in onCreate,
   * before any spinner needs it.
   */
  CountryManager locations;
  
  /**
   * Covers the state spinner until setStates loads a country's states, then is hidden.
   */
  @BindView (R.id.state_hider_view) View stateHider;
  
  /**
   * Parent of every custom-question view. Each view's tag (the question text, the AccountQuestion
   * object, or a check-box key from buildFieldKey) is the only way the other methods find it
   * again.
   */
  @BindView(R.id.question_holder) LinearLayout questionHolder;
  
  /**
   * Country names backing countrySpinner. sendInfo reads the selected position from this list, so
   * the list must stay in step with the spinner's adapter.
   */
  ArrayList<String> countries = null;
  /**
   * Starts as the states_array resource and is replaced by setStates. sendInfo indexes it with the
   * state spinner's selected position.
   */
  ArrayList<String> states = null;
  
  /** If set, cancel is hidden and the screen finishes without opening the next one. */
  boolean justFinish = false;
  
  /** Focus listeners of the social media fields, each with its URL prefix. */
  private DefaultTextFocusListener facebookFocusListener = new DefaultTextFocusListener("https://www.facebook.com/");
  /**
   * Each focus listener is built with the URL prefix of its own platform.
   */
  private DefaultTextFocusListener twitterFocusListener = new DefaultTextFocusListener("https://twitter.com/");
  private DefaultTextFocusListener linkedInFocusListener = new DefaultTextFocusListener("https://www.linkedin.com/in/");
  /** Indicates whether the photo should be deleted. */
  boolean deletePhoto = false;
  /** The uri of the picture in the profile, if set.*/
  private String photoUri = null;
  /** Questions the user requires to fill out.*/
  private List<AccountQuestion> requiredQuestions = new ArrayList<AccountQuestion>(10);
  /**
   * Event configuration taken from getConfig() in onCreate. fillCustomQuestions builds the
   * question views only when both this and its account JSON are non-null.
   */
  private EventJson eventJson = null;
  /** Listens when a state has been selected from spinner.*/
  private AdapterView.OnItemSelectedListener stateSelectedListener = new StateSelectionListener(this);
  /** Listens when a country has been selected from spinner.*/
  private AdapterView.OnItemSelectedListener countrySelectedListener = new CountrySelectionListener(this);
  /** The account's questions.*/
  private List<AccountQuestion> questions;
  
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Read from the launching intent before super.onCreate, and false when the extra is missing.
    // It decides whether cancel is shown and whether finishEditing opens the next screen.
    justFinish = getIntent().getBooleanExtra("justFinish", false);
    super.onCreate(savedInstanceState);

    // The content layout must be set before any bound view below is used.
    setContentLayout(R.layout.attendee_profile);

    // Country names come from the database through CountryManager. The state list starts from the
    // bundled resource array until a country is known.
    locations = new CountryManager(new CountryDao(getApplicationContext()));
    countries = locations.getCountryNames();
    states = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
    // The first name is appended rather than set. The field starts from the layout, so the result
    // is the same as setting it unless the layout has preset text.
    first_name_et.append(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareFirstName(),getAccountDetails().getAccountFirstName()));
    last_name_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareLastName(), getAccountDetails().getAccountLastName() ));
    position_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountSharePosition(), getAccountDetails().getAccountPosition() ));
    organization_et.setText(
        TextChecks.defaultIfBlank(getAccountDetails().getAccountShareOrganization(), getAccountDetails().getAccountOrganization() ));
    city_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareCity(), getAccountDetails().getAccountCity() ));
    bio.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareBiography(), getAccountDetails().getAccountBiography()));
    organizationWebsite.setText(
        TextChecks.defaultIfBlank(getAccountDetails().getAccountShareWebsite(), getAccountDetails().getAccountWebsite()));
    facebook.setText(
        TextChecks.defaultIfBlank(getAccountDetails().getAccountShareFacebook(), getAccountDetails().getAccountFacebook()));
    linkedIn.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareLinkedIn(), getAccountDetails().getAccountLinkedIn()));
    twitter.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareTwitter(), getAccountDetails().getAccountTwitter()));
    blog.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareBlog(), getAccountDetails().getAccountBlog()));
    
    // If a country is known, its text and spinner position are restored, and setStates loads that
    // country's states and may select the saved share state.
    final String country = TextChecks.defaultIfBlank(getAccountDetails().getAccountShareCountry(),
        getAccountDetails().getAccountCountry());
    // The adapter is built on the same countries list that sendInfo indexes, so spinner positions
    // and list indexes match.
    HidingArrayAdapter<String> adapter = new HidingArrayAdapter<String>(this, countries);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    countrySpinner.setAdapter(adapter);
    if (TextChecks.isNotEmptyText(country)) {
      country_et.setText(country);
      countrySpinner.setSelection(countries.indexOf(country));
      final ArrayList<String> newStates = locations.getStateNames(country);
      setStates(newStates);
    }

    // The saved state text is shown even when no country is known; setStates may later overwrite
    // or clear it.
    final String state = TextChecks.defaultIfBlank(getAccountDetails().getAccountShareState(), getAccountDetails().getAccountState());
    if (TextChecks.isNotEmptyText(state)) {
      state_et.setText(state);
    }

    
    // The country listener is attached only after the initial country and states have been filled
    // in.
    countrySpinner.setOnItemSelectedListener(countrySelectedListener);
    cell_phone_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareTelephoneCell(), getAccountDetails().getAccountTelephoneCell()));
    office_phone_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareTelephoneOffice(), getAccountDetails().getAccountTelephoneOffice()));
    email_et.setText(TextChecks.defaultIfBlank(getAccountDetails().getAccountShareEmail(), getAccountDetails().getAccountEmail()));
    
    // When phones are hidden, both phone fields are taken out of layout and focus, and the email
    // field is aligned to the top of the contact title so it takes their place.
    if (getConfig().hideAppUserPhone()) {
      cell_phone_et.setVisibility(View.GONE);
      office_phone_et.setVisibility(View.GONE);
      // This changes the existing layout params object of the email field in place.
      final RelativeLayout.LayoutParams topAlignLayoutParams =
          (RelativeLayout.LayoutParams) email_et.getLayoutParams();
          topAlignLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt);
          cell_phone_et.setFocusable(false);
          office_phone_et.setFocusable(false);
    }
    
    // When email is hidden, sendInfo also skips the email format check.
    if (getConfig().hideAppUserEmail()) {
      email_et.setVisibility(View.GONE);
      email_et.setFocusable(false);
    }
    
    // With phones and email all hidden the contact section would be empty, so its holder is
    // collapsed to zero height.
    if (getConfig().hideAppUserEmail() && getConfig().hideAppUserPhone()) {
      ViewUtils.ViewSizes.setHeight(contactDetailsHolder, 0);
    }
    
    /*
     * Restore the photo uri. The string will be null if not set.
     */
    if (savedInstanceState != null) {
      // The photo state is restored here as well as in onRestoreInstanceState, because the photo
      // must be chosen below, which happens before onRestoreInstanceState runs.
      deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
      photoUri = savedInstanceState.getString(photoUriStateKey);
    }
    
    /*
     * If a new photo hasn't been set and the previous photo isn't set or the
     * previous photo has been deleted, load the default photo.
     */
    if ((photoUri == null
        && UserPrefs.hasValue("appUserImage", getAppInfo().getEventID()) == false && TextChecks
          .isNotEmptyText(getAccountDetails().getAccountSharePhoto()) == false)
        || deletePhoto) {
      // The default image is used when a deletion is pending, or when there is no new uri, no
      // stored per-event image and no share photo. Otherwise the first source present wins: the
      // new uri, then the stored per-event image, then the share photo.
      showDefaultPhoto();
    } else if (photoUri != null) { // If the user has selected a photo
      loadPhoto(photoUri);
    } else if (UserPrefs.hasValue("appUserImage", getAppInfo().getEventID())) {
      loadPhoto(UserPrefs.getStringForIds("appUserImage", getAppInfo().getEventID()));
    } else {
      loadPhoto(getAccountDetails().getAccountSharePhoto());
    }

    // The title and header colors are applied to the shared header views of the layout.
    final TextView titleTV = (TextView) findViewById(R.id.title);
    // Set the title
    titleTV.setText(getString(R.string.edit_contact_info));

    // Color.parseColor throws on a color string it cannot parse, and applyHeaderColors does not
    // check for null or empty config colors.
    applyHeaderColors();
    
    // The send button is wired in code through SendInfoClickListener rather than by annotation.
    final View sendInfoButton = findViewById(R.id.send);
    sendInfoButton.setOnClickListener(new SendInfoClickListener(this));
    
    // Cancel is hidden when this screen should just finish. Otherwise, the button
    // will prompt the user depending on their profile state.
    if (justFinish) {
      // With justFinish set, the only ways out are send and back; back still goes through
      // confirmCancel.
      findViewById(R.id.cancelProfile).setVisibility(View.GONE);
    } else { // Proceed normally
      findViewById(R.id.cancelProfile).setOnClickListener(new CancelClickListener(this));
    }
    
    // Tint the section icons and titles with the navigation background color.
    if (getConfig()  != null && TextChecks.isNotEmptyText(getConfig().getNavBgColor())) {
      // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", and the check above
      // guarantees the string is not empty.
      final int color = Color.parseColor(getConfig().getNavBgColor());

      // ButterKnife.apply runs the action on every view in the list.
      ButterKnife.apply(icons, new ImageResourceAction(this,color));
      ButterKnife.apply(details, new TextColorAction(this, color));
    }
    // This must be set before fillCustomQuestions, which returns early when it is null.
    eventJson = getConfig().getEventJson();
        
    // Focus listeners are attached after the text is set, so seeding the fields does not depend on
    // focus.
    facebook.setOnFocusChangeListener(facebookFocusListener);
    twitter.setOnFocusChangeListener(twitterFocusListener);
    linkedIn.setOnFocusChangeListener(linkedInFocusListener);
    
    // The question views are built last, so onRestoreInstanceState, which runs after onCreate, can
    // find them by tag.
    fillCustomQuestions();
  }
  
  
  
  /**
   * Adds all the custom questions to the screen, and handles
   * populating the screen if the user had entered text in the past.
   */
  private void fillCustomQuestions() {
    // With no event JSON, or no account JSON, no question views are built and questions stays
    // null. Every later loop over questions checks for that null.
    if (eventJson == null || eventJson.getAccountJson() == null) return;
    
    final AccountJson accountJson = eventJson.getAccountJson();
    // The account JSON is checked a second time together with its question list, so a null list
    // also ends the method.
    if (accountJson == null || accountJson.getQuestions() == null) {
      return;
    }
    
    // The full list is kept, including entries skipped below for having no text. Later loops walk
    // this same list.
    questions = accountJson.getQuestions();
    
    // The size is read once; the list is not changed while the views are built.
    final int orderLen = accountJson.getQuestions().size();

    // i is the position in the full list, so skipped questions still use up a number. For example,
    // if the second entry has no text, the third is shown as "3. ...".
    for (int i = 0; i < orderLen; i++) {

      final AccountQuestion questionInList = accountJson.getQuestions().get(i);
      // Null entries and entries with blank text get no views at all. The read helpers then find
      // no view for them and return an empty string.
      final boolean hasText = questionInList != null && TextChecks.isNotEmptyText(questionInList.getQuestionText());
      if (!hasText) {
        continue;
      }
      
      final String question = questionInList.getQuestionText();

      // Passing the parent with attachToRoot false applies the holder's layout params without
      // adding the view yet.
      final TextView questionTV = (TextView) getLayoutInflater().inflate(R.layout.attendee_profile_question_text, questionHolder, false);
      // Tagged with the plain question text, so sendInfo can find this label and turn it red when
      // a required answer is missing.
      questionTV.setTag(question);
      // For example, the question "Diet?" at index 0 is shown as "1. Diet?".
      final String questionText = String.format("%d. %s", i + 1, question);
      questionTV.setText(questionText);
      questionHolder.addView(questionTV);
      
      // Required questions are collected in display order, and sendInfo checks them in that order.
      if (questionInList.isFieldRequired()) {
        requiredQuestions.add(questionInList);
      }
      
      // The field name picks which of the ten custom account values seeds this question. Any other
      // name leaves the answer empty.
      final String questionField = questionInList.getQuestionField();
      String answer = "";
      // Java's string switch throws NullPointerException on a null field name.
      switch (questionField) {
      case "custom1":
        answer = getAccountDetails().getAccountCustom1();
        break;
      case "custom2":
        answer = getAccountDetails().getAccountCustom2();
        break;
      case "custom3":
        answer = getAccountDetails().getAccountCustom3();
        break;
      case "custom4":
        answer = getAccountDetails().getAccountCustom4();
        break;
      case "custom5":
        answer = getAccountDetails().getAccountCustom5();
        break;
      case "custom6":
        answer = getAccountDetails().getAccountCustom6();
        break;
      case "custom7":
        answer = getAccountDetails().getAccountCustom7();
        break;
      case "custom8":
        answer = getAccountDetails().getAccountCustom8();
        break;
      case "custom9":
        answer = getAccountDetails().getAccountCustom9();
        break;
      case "custom10":
        answer = getAccountDetails().getAccountCustom10();
        break;
      }
      
      // CHECK BOX
      final boolean checkbox = questionInList.getQuestionType() == 4;

      // ...for every answer
      if (checkbox) {
        // Type 4 is the check-box type. It adds one check box per answer option, directly to the
        // holder.
        int answerLen = questionInList.getQuestionAnswers().size();

        for (int j = 0; j < answerLen; j++) {
          // Check boxes are tagged with a string built from the field, question text and answer,
          // not with the question. This is why the other methods look them up option by option.
          CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.attendee_profile_checkbox, questionHolder, false);
          cb.setText(questionInList.getQuestionAnswers().get(j));
          // For example, field "custom1", question "Diet?" and option "Vegan" give the tag
          // "custom1Diet?Vegan".
          cb.setTag(buildFieldKey(questionInList.getQuestionField(), questionInList.getQuestionText(), questionInList.getQuestionAnswers().get(j)));

          // Each check box gets a listener tied to the question's label, which the label's red
          // error color depends on.
          cb.setOnCheckedChangeListener(new AttendeeCheckTextColorListener(questionTV));
          
          // Only the first option gets the edit-text background, which marks where the option
          // block starts.
          if (j == 0) {
            cb.setBackground(getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
          }
          
          // The stored answer is the "@@@"-joined list from readCheckboxAnswers, so a substring
          // test checks every option found in it. For example, "Vegan@@@Halal" checks both "Vegan"
          // and "Halal".
          if (TextChecks.isNotEmptyText(answer)) {
            if (answer.contains(questionInList.getQuestionAnswers().get(j))) {
              cb.setChecked(true);
            }
          }
          
          questionHolder.addView(cb);
        }

      }
      
      // MULTIPLE CHOICE
      
      boolean multipleChoice = questionInList.getQuestionType() == 3;
      // Type 3 is multiple choice: one radio group tagged with the question, holding one button
      // per option.
      if (multipleChoice) {
        RadioGroup rg = (RadioGroup) getLayoutInflater().inflate(R.layout.attendee_profile_multiple_choice, questionHolder,
            false);
        // The group is tagged with the AccountQuestion object itself, so lookups by the same
        // object find it.
        rg.setTag(questionInList);
        // Only one button can be checked, so the match is remembered here and applied after the
        // loop. If several options match, the last one wins.
        RadioButton checkedRadioButton = null;
        // The group listener receives the question label so the label's color can follow the
        // selection.
        rg.setOnCheckedChangeListener(new AttendeeRadioTextColorListener(questionTV));

        int answerLen = questionInList.getQuestionAnswers().size();

        // Buttons are added at index j, keeping the option order.
        for (int j = 0; j < answerLen; j++) {
          RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.attendee_profile_radio_button, questionHolder, false);
          // Each button's tag is its option text; onRestoreInstanceState matches on the button's
          // text instead.
          rb.setTag(questionInList.getQuestionAnswers().get(j));
          rb.setText(questionInList.getQuestionAnswers().get(j));
          if (j == 0) {
            rb.setBackground(getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
          }
          
          if (TextChecks.isNotEmptyText(answer)) {
            // This uses the same substring test as the check boxes, so a stored "Yes" also matches
            // an option such as "Yes, please".
            if (answer.contains(questionInList.getQuestionAnswers().get(j))) {
              checkedRadioButton = rb;
            }
          }
          
          // The group is added to the holder only after all its buttons.
          rg.addView(rb, j);
        }

        questionHolder.addView(rg);
        
        // The remembered button is checked after the group is in the holder.
        if (checkedRadioButton != null) {
          checkedRadioButton.setChecked(true);
        }
      }
      
      // SHORT ANSWER
      boolean shortAnswer = questionInList.getQuestionType() == 0;

      // Type 0 is a plain short answer: an EditText tagged with the question, seeded with the
      // stored answer when it has text.
      if (shortAnswer) {
        final EditText shortAnswerET = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
        // The tag is the question object, which readTextAnswer and the state methods use to find
        // this field.
        shortAnswerET.setTag(questionInList);
        shortAnswerET.addTextChangedListener(new TextColorWatcher(questionTV));
        
        if (TextChecks.isNotEmptyText(answer)) {
          shortAnswerET.setText(answer);
        }
        questionHolder.addView(shortAnswerET);
      }
      
      // SHORT ANSWER - NUMERIC
      boolean shortAnswerNumeric = questionInList.getQuestionType() == 1;

      // Type 1 uses the same short-answer layout, limited to numeric input.
      if (shortAnswerNumeric) {
        EditText shortAnswerET = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
        // TYPE_CLASS_NUMBER brings up a number keyboard. Text restored from the stored answer is
        // not checked against it.
        shortAnswerET.setInputType(InputType.TYPE_CLASS_NUMBER);
        shortAnswerET.setTag(questionInList);
        shortAnswerET.addTextChangedListener(new TextColorWatcher(questionTV));
        
        if (TextChecks.isNotEmptyText(answer)) {
          shortAnswerET.setText(answer);
        }
        questionHolder.addView(shortAnswerET);
      }
      
      // LONG ANSWER
      boolean longAnswer = questionInList.getQuestionType() == 2;

      // Type 2 is a long answer with its own layout. Any other type number gets only the numbered
      // label and no input view.
      if (longAnswer) {
        EditText longAnswerET = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_long_answer, questionHolder, false);
        longAnswerET.setTag(questionInList);
        longAnswerET.addTextChangedListener(new TextColorWatcher(questionTV));
        
        if (TextChecks.isNotEmptyText(answer)) {
          longAnswerET.setText(answer);
        }
        
        questionHolder.addView(longAnswerET);
      }

    }
  }
  
  /**
   * Builds the tag of a check box answer.
   * @param field The question field.
   * @param questionText The question text.
   * @param answer The answer.
   * @return The tag.
   */
  private static String buildFieldKey(String field, String questionText, String answer) {
    // Plain concatenation with no separator, so two options whose parts join to the same string
    // get the same tag.
    return field+questionText+answer;
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The delete flag is always written. The uri is written only when set, so a missing key reads
    // back as null in onCreate and onRestoreInstanceState.
    outState.putBoolean(deletePhotoStateKey, deletePhoto);
    if (photoUri != null) { // If there's an actual photo, store its URI
      outState.putString(photoUriStateKey, photoUri);
    }
    
    
    /* Save all of the text fields */
    if (questions != null) {
      // Answers are saved by hand so onRestoreInstanceState can put them back into the views after
      // recreation.
      for (int i = 0; i < questions.size(); i++) {
        AccountQuestion question = questions.get(i);
        // Each checked box is stored as true under its tag key. Unchecked boxes are not stored,
        // and the restore side reads a missing key as false.
        if (question.getQuestionType() == 4) {
          final int answerLen = question.getQuestionAnswers().size();
          for (int j = 0; j < answerLen; j++) {
            String answer = question.getQuestionAnswers().get(j);
            
            String key = buildFieldKey(question.getQuestionField(), question.getQuestionText(), answer);
            
            // findViewWithTag compares tags with equals, so an equal key string finds the box.
            CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
            if (cb != null && cb.isChecked()) {
              outState.putBoolean(key, true);
            }
          }
        } else {
          // The other types are looked up by the question object. Their answer is stored as a
          // string under the decimal text of question.hashCode().
          View view = questionHolder.findViewWithTag(question);
          if (view != null) {
            if (view instanceof EditText) {
              // Empty text is stored as an empty string.
              outState.putString(question.hashCode() +"", ((EditText) view).getText().toString());
            } else if (view instanceof RadioGroup) {
              RadioGroup rg = (RadioGroup) view;
              // With nothing selected the id is -1, findViewById returns null, and nothing is
              // stored for that question.
              RadioButton checkedRB = ((RadioButton) rg.findViewById(rg.getCheckedRadioButtonId()));
              if (checkedRB != null) {
                outState.putString(question.hashCode() +"", checkedRB.getText().toString());
              }
            }
          }
        }
      }
    }
    
    // Super call
    super.onSaveInstanceState(outState);
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // This runs after onCreate, so the question views built there already exist.
    super.onRestoreInstanceState(savedInstanceState);

    // The photo state is read again here, matching what onCreate already restored.
    if (savedInstanceState != null) {
      deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
      photoUri = savedInstanceState.getString(photoUriStateKey);
      
      /* Restore the text fields*/
      if (questions != null) {
        // The same keys as in onSaveInstanceState are used: tag strings for check boxes,
        // question.hashCode() for the other types.
        for (int i = 0; i < questions.size(); i++) {
          AccountQuestion question = questions.get(i);
          // Every check box found is set from the bundle, so boxes absent from the bundle are
          // unchecked.
          if (question.getQuestionType() == 4) {
            final int answerLen = question.getQuestionAnswers().size();
            for (int j = 0; j < answerLen; j++) {
              String answer = question.getQuestionAnswers().get(j);              

              String key = buildFieldKey(question.getQuestionField(), question.getQuestionText(), answer);
              
              CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
              if (cb != null) {
                // setChecked also fires the check box's text-color listener.
                cb.setChecked(savedInstanceState.getBoolean(key, false));
              }
            }
          } else {
            // A question whose views were skipped because it had no text has no view, and is
            // passed over.
            View view = questionHolder.findViewWithTag(question);
            if (view != null) {
              // A missing key gives null, so the field is set to empty text.
              if (view instanceof EditText) {
                ((EditText) view).setText(savedInstanceState.getString(question.hashCode() +""));
              } else if (view instanceof RadioGroup) {
                RadioGroup rg = (RadioGroup) view;
                // The saved text of the selected button is matched against each button's text.
                String answer = savedInstanceState.getString(question.hashCode() + "");
                
                // No saved answer leaves the selection made in fillCustomQuestions in place.
                if (answer != null) {
                  // Each child is cast to RadioButton, which holds because fillCustomQuestions
                  // adds only radio buttons to the group.
                  for (int n = 0; n < rg.getChildCount(); n++) {
                    RadioButton childAt = (RadioButton) rg.getChildAt(n);
                    // Checking a button in a RadioGroup unchecks the others, so at most one match
                    // stays checked.
                    if (answer.equals(childAt.getText().toString())) {
                      childAt.setChecked(true);
                    } 
                  }
                }
              }
            }
          }
        }
      }
      
    }
  }
  

  /**
   * Colors the shared header: text children get the navigation foreground color, image children
   * get it as a tint, and the header gets the background color. Children of any other type are
   * left unchanged.
   */
  private void applyHeaderColors() {
    // Obtain the header
    RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.header);

    // Apply the foreground color to every child of the header
    final int headerCount = headerRL.getChildCount();
    // Only direct children of the header are colored; nested views are not visited.
    for (int i = 0; i < headerCount; i++) {
      View v = headerRL.getChildAt(i);
      // The order of the checks matters when a class extends both types.
      if (v instanceof TextView) {
        // Obtain the text view child
        final TextView tv = (TextView) v;

        // Apply the primary foreground color
        tv.setTextColor(Color.parseColor(getConfig().getNavFgColor()));
      } else if (v instanceof ImageView) {
        // Obtain the image view child
        final ImageView imageView = (ImageView) v;

        // Apply the primary foreground color to the image drawable
        // (support lib only for backwards support)
        DrawableCompat.setTint(imageView.getDrawable(), Color.parseColor(getConfig().getNavFgColor()));
      }
    }

    // Set the primary background color
    headerRL.setBackground(new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
  }

  /**
   * Loads the default picture.
   */
  final void showDefaultPhoto() {
    imageLoader.display(attendeePhotoIV, "drawable://"
        + R.drawable.sponsordefault);
    // Clicking the default image starts the new-photo flow.
    attendeePhotoIV.setOnClickListener(new NewPhotoClickListener(this));
  }

  /**
   * Displays the photo and assigns an image option onClick event listener to
   * the "photo" image view.
   * 
   * @param uriS The uri of the photo.
   */
  private void loadPhoto(final String uriS) {
    // Loading goes through PhotoLoadListener, which is bound to this activity and handles the load
    // outcome.
    imageLoader.displayWithListener(attendeePhotoIV, uriS, new PhotoLoadListener(this));
    // Clicking a loaded photo opens the photo options.
    attendeePhotoIV.setOnClickListener(new PhotoOptionsClickListener(this));
  }
  
  /**
   * Shows the cropped photo and remembers its uri.
   * @param resultUri The uri of the photo.
   */
  private void loadNewPhotoAndSetVariables(final Uri resultUri) {
      // The photo is displayed before the fields are set. The new uri also cancels any pending
      // delete.
      loadPhoto(resultUri.toString());
      // Saving the uri lets onSaveInstanceState keep it across recreation and lets sendInfo store
      // and sync it.
      photoUri = resultUri.toString();
      deletePhoto = false;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The super call lets fragments and the base activity see the result as well.
    super.onActivityResult(requestCode, resultCode, data);

    // Something went wrong, do nothing.
    if (resultCode != RESULT_OK) {
      // Canceled or failed picks and crops leave the current photo and state unchanged.
      return;
    }

    // Request 5 returns an image uri in the intent data. The cropper returns its result through
    // CropImage.
    switch (requestCode) {
    // Obtain the photo
    case 5:

      // Set the photo
      loadPhoto(data.getData().toString());
      // Same effect as loadNewPhotoAndSetVariables with the picked uri.
      photoUri = data.getData().toString();
      deletePhoto = false;
      break;
    // Reached when the cropper started by startCropper finishes.
    case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
      // CropImage.getActivityResult reads the crop result out of the intent.
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      InputStream imageStream = null;
      // result.getUri() is called outside the try block.
      final Uri resultUri = result.getUri();
      try {
        // The stream is opened only to check that the uri can be read before the photo is
        // accepted.
        imageStream = getContentResolver().openInputStream(resultUri);
        // The photo is accepted only if the stream opened without an exception.
        loadNewPhotoAndSetVariables(resultUri);
      } catch (FileNotFoundException e) {
        // The photo can't be opened, keep the current one.
      } catch (NullPointerException e) {
        // Some phones don't always return a valid file path from the uri, so resolve
        // the file path instead.
        final String path = FileUtils.getPathFromUri(getApplicationContext(), resultUri);
        loadPhoto("file://" + path);
        photoUri = "file://" + path;
        deletePhoto = false;
      } finally {
        // The stream is closed whether or not the uri was accepted. A null check covers the case
        // where opening failed.
        if (imageStream != null) {
          try {
            imageStream.close();
          } catch (IOException e) {
            // Closing failures are ignored.
          }
        }
      }
    default:
      break;
    }
  }
  
  /**
   * Opens the image cropper.
   * @param activity The activity that receives the result.
   */
  static void startCropper(final AttendeeProfileActivity activity) {
    // The activity is passed to start, so the crop result comes back to its onActivityResult under
    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).a().start(activity);
  }
  
  /**
   * Send the profile info.
   * @param v The just hit view.
   */
  public void sendInfo(final View v) {
    /*
     * Validate those required URLs.
     */
    final boolean facebookOk = validateSocialUrl(facebook, "facebook");
    // All three social fields are checked, even if an earlier one fails, so every bad field turns
    // red at once.
    final boolean twitterOk = validateSocialUrl(twitter, "twitter");
    final boolean linkedInOk = validateSocialUrl(linkedIn, "linkedin");
    // A blog entry only needs a dot. For example, "myblog" fails and "myblog.net" passes; an empty
    // field passes.
    final boolean blogOk = TextChecks.isNotEmptyText(blog.getText()) ? blog.getText().toString().contains(".") : true;
    // The URL checks run first. If any fails, nothing else runs and only the URL message is shown.
    boolean valid = facebookOk && twitterOk && linkedInOk && blogOk;
    
    // From here on, valid can only go from true to false.
    if (valid) {
      // A missing required answer turns the question label this color.
      int color = getResources().getColor(R.color.red);
      
      // Check that the required questions have been answered
      for (int i = 0; i < requiredQuestions.size(); i++) {
        // Every required question is checked, so all unanswered labels are colored before the
        // message is shown.
        AccountQuestion accountQuestion = requiredQuestions.get(i);
        
        // A required check-box question is answered when at least one of its boxes is checked.
        if (accountQuestion.getQuestionType() == 4) {
          final int answerLen = accountQuestion.getQuestionAnswers().size();
          boolean answered = false;
          for (int j = 0; j < answerLen; j++) {
            String answer = accountQuestion.getQuestionAnswers().get(j);            

            // Each box is found by the same key that fillCustomQuestions set as its tag.
            String key = buildFieldKey(accountQuestion.getQuestionField(), accountQuestion.getQuestionText(), answer);
            CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
            if (cb != null && cb.isChecked()) {
              answered = true;
              break;
            }
          }
          
          // The label is found by its plain question-text tag, which fillCustomQuestions set.
          if (!answered) {
            valid = false;
            // If two questions have the same text, findViewWithTag returns the first label with
            // that tag.
            final TextView questionTV = (TextView) questionHolder.findViewWithTag(accountQuestion.getQuestionText());
            
            questionTV.setTextColor(color);
          }
          
        } else {
          
          // Other types are found by the question object. A view of any other class counts as
          // unanswered.
          final View view = questionHolder.findViewWithTag(accountQuestion);
          boolean hasAnswer = false;
          // Any non-empty text counts as an answer; whitespace alone passes.
          if (view instanceof EditText) {
            final EditText editText = (EditText) view;
                        hasAnswer = editText.getText().toString().length() > 0;
          } else if (view instanceof RadioGroup) {
            final RadioGroup rg = (RadioGroup) view;
            // getCheckedRadioButtonId returns -1 when nothing is selected.
            hasAnswer = rg.getCheckedRadioButtonId() != -1;
          }
          
          
          // A question with no input view, such as an unknown type, also stays unanswered.
          if (!hasAnswer) {
            valid = false;
                        
            final TextView questionTV = (TextView) questionHolder.findViewWithTag(accountQuestion.getQuestionText());
            
            questionTV.setTextColor(color);
          }
        }
      }
      
      // The message is shown only after every label has been colored.
      if (valid == false) {
        showMessage(getString(R.string.please_enter_data_for_attendee_profile));
        return;
      }
        
      // This local shadows the field. It stays "" unless a new photo was chosen, and it is what
      // the syncer receives.
      String photoUri = "";
      
      final AccountDetails accountDetails = getAccountDetails();
      // A pending delete stores "-1" as the per-event image pref and clears the share photo. A new
      // uri is stored in both places instead.
      if (deletePhoto) {
        UserPrefs.putStringWithSuffix("appUserImage", "-1", getAppInfo().getEventID());
        accountDetails.setAccountSharePhoto("");
      } else if (this.photoUri != null) {
        // With neither a delete nor a new uri, the share photo and the pref are left as they are.
        photoUri = this.photoUri;
        accountDetails.setAccountSharePhoto(this.photoUri);
        UserPrefs.putStringWithSuffix("appUserImage", this.photoUri, getAppInfo().getEventID());
      }

      // Values are read before the name and email checks, but nothing is written to the account
      // until those checks pass.
      final String firstName = first_name_et.getText().toString();
      final String lastName = last_name_et.getText().toString();
      final String position = position_et.getText().toString();
      final String organization = organization_et.getText().toString();
      final String city = city_et.getText().toString();
      // Country and state are read from the spinners, not from country_et and state_et.
      String state;
      // The spinner position indexes countries directly, so the adapter must be built on this same
      // list.
      String country = countries.get(countrySpinner.getSelectedItemPosition());
      // An entry equal to "Country" is saved as an empty country.
      if ("Country".equals(country)) {
        country = "";
      }
      // With no state selected the position is -1, and an empty state is saved.
      if (stateSpinner.getSelectedItemPosition() == -1) {
        state = "";
      } else {
        // states is the list set by setStates, which backs the state spinner's adapter.
        state = states.get(stateSpinner.getSelectedItemPosition());
      }
      // Phone and email are read even when hidden. Hidden fields still hold the values seeded in
      // onCreate.
      final String cellPhone = cell_phone_et.getText().toString();
      final String officePhone = office_phone_et.getText().toString();
      final String email = email_et.getText().toString();
      
      // First name, last name and email are checked in that order, and only the first failure
      // shows a popup.
      if (!TextChecks.isNotEmptyText(firstName)) {
        DeviceUtils.startPopup(this, "First Name Required",
            getString(R.string.valid_first_name));
        return;
      } else if (!TextChecks.isNotEmptyText(lastName)) {
        DeviceUtils.startPopup(this, "Last Name Required",
            getString(R.string.valid_last_name));
        return;
      } else if (!getConfig().hideAppUserEmail() && TextChecks.isNotEmptyText(email)
          && (!email.contains("@") || !email.contains("."))) {
        DeviceUtils.startPopup(this, "Valid Email Required",
            getString(R.string.valid_email));
        return;
      }

      // Populate the account details
      accountDetails.setShareProfileEntered(true);
      
      // Each core field goes to its share setter, the same fields onCreate reads first.
      accountDetails.setAccountShareFirstName(firstName);
      accountDetails.setAccountShareLastName(lastName);
      accountDetails.setAccountSharePosition(position);
      accountDetails.setAccountShareCity(city);
      accountDetails.setAccountShareState(state);
      accountDetails.setAccountShareCountry(country);
      accountDetails.setAccountShareTelephoneCell(cellPhone);
      accountDetails.setAccountShareTelephoneOffice(officePhone);
      accountDetails.setAccountShareEmail(email);
      accountDetails.setAccountShareOrganization(organization);
      // The posted flag is set together with the entered flag above; confirmCancel reads the
      // entered flag.
      accountDetails.setShareProfilePosted(true);
      
      // These locals shadow the view fields, which are reached through this.
      final String bio = this.bio.getText().toString();
      accountDetails.setAccountBiography(bio);
      final String organizationWebsite = this.organizationWebsite.getText().toString();
      accountDetails.setAccountWebsite(organizationWebsite);
      
      // Facebook, LinkedIn and Twitter go through ensureHttps. The website and blog are saved
      // exactly as typed.
      final String facebook = ensureHttps(this.facebook.getText().toString());
      accountDetails.setAccountFacebook(facebook);
      final String linkedIn = ensureHttps(this.linkedIn.getText().toString());
      accountDetails.setAccountLinkedIn(linkedIn);
      final String twitter = ensureHttps(this.twitter.getText().toString());
      accountDetails.setAccountTwitter(twitter);
      // The blog is saved as typed after passing the dot check above.
      final String blog = this.blog.getText().toString();
      accountDetails.setAccountBlog(blog);
      
      // Save all of the text fields
      if (questions != null) {
        // Every question is processed, including those with no view, and their answer is saved as
        // "".
        for (int i = 0; i < questions.size(); i++) {
          AccountQuestion question = questions.get(i);
          String response = null;
          
          // Type 3 reads the selected button, type 4 joins the checked boxes, and every other type
          // reads an EditText.
          switch(question.getQuestionType()) {
            case 3: // multiple choice
              response = readRadioAnswer(question);
              break;
            case 4: // check box
              response = readCheckboxAnswers(question);
              break;
            default:
              response = readTextAnswer(question);
              break;
          }

          // The response goes to the custom account value named by the field. An unknown field
          // name saves nothing for that question.
          final String questionField = question.getQuestionField();
          switch (questionField) {
            case "custom1":
              getAccountDetails().setAccountCustom1(response);
              break;
            case "custom2":
              getAccountDetails().setAccountCustom2(response);
              break;
            case "custom3":
              getAccountDetails().setAccountCustom3(response);
              break;
            case "custom4":
              getAccountDetails().setAccountCustom4(response);
              break;
            case "custom5":
              getAccountDetails().setAccountCustom5(response);
              break;
            case "custom6":
              getAccountDetails().setAccountCustom6(response);
              break;
            case "custom7":
              getAccountDetails().setAccountCustom7(response);
              break;
            case "custom8":
              getAccountDetails().setAccountCustom8(response);
              break;
            case "custom9":
              getAccountDetails().setAccountCustom9(response);
              break;
            case "custom10":
              getAccountDetails().setAccountCustom10(response);
              break;
          }
        }
      }
      
      // Save the account
      saveAccount();
      
      // Sync the account information
      SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceData());
      // Three DAOs feed the syncer. The sync uses the local photoUri, which is "" unless a new
      // photo was chosen.
      SyncParamDao syncParamDao = new SyncParamDao(getApplicationContext());
      SyncFileDao syncFileDao = new SyncFileDao(getApplicationContext());
      // The account is saved first, so the sync works from the stored details.
      AccountSyncer syncer = new AccountSyncer(syncDataDao, syncParamDao, syncFileDao);
      // The delete flag is passed as well, so the sync can treat a removed photo apart from an
      // unchanged one.
      syncer.syncAccount(accountDetails, photoUri, deletePhoto);
      // Auto-sync is started for the current event after the account sync has been set up.
      Navigator.startAutoSync(getApplicationContext(), getAppInfo().getEventID());
      
      // Update the matching App User
      final AppUserDao aDao = new AppUserDao(this);
      // The app user is matched on both the event id and the account id.
      final QueryOptions qOptions = new QueryOptions();
      qOptions.setOption("appEventID", getAppInfo().getEventID());
      qOptions.setOption("accountID", accountDetails.getAccountID());
      // findFirst returns at most one user; with no match the app user update is skipped.
      final AppUser oneAppUser = aDao.findFirst(qOptions);
      
      // The answers are read from the views a second time, giving the same values written to the
      // account above.
      if (oneAppUser != null) {
          // Save all different question types
          if (questions != null) {
            // This uses the same type switch and field mapping as the account loop, but writes to
            // the app user's custom fields.
            for (int i = 0; i < questions.size(); i++) {
              AccountQuestion question = questions.get(i);
              String response = null;
              
              switch(question.getQuestionType()) {
                case 3: // multiple choice
                  response = readRadioAnswer(question);
                  break;
                case 4: // check box
                  response = readCheckboxAnswers(question);
                  break;
                default:
                  response = readTextAnswer(question);
                  break;
              }
              
              switch (question.getQuestionField()) {
              case "custom1":
                oneAppUser.setCustom1(response);
                break;
              case "custom2":
                oneAppUser.setCustom2(response);
                break;
              case "custom3":
                oneAppUser.setCustom3(response);
                break;
              case "custom4":
                oneAppUser.setCustom4(response);
                break;
              case "custom5":
                oneAppUser.setCustom5(response);
                break;
              case "custom6":
                oneAppUser.setCustom6(response);
                break;
              case "custom7":
                oneAppUser.setCustom7(response);
                break;
              case "custom8":
                oneAppUser.setCustom8(response);
                break;
              case "custom9":
                oneAppUser.setCustom9(response);
                break;
              case "custom10":
                oneAppUser.setCustom10(response);
                break;
              }
            }
          }

          // The app user gets the same values saved to the account, including the https-forced
          // social URLs.
          oneAppUser.setFirstName(firstName);
          oneAppUser.setLastName(lastName);
          oneAppUser.setPosition(position);
          oneAppUser.setCity(city);
          oneAppUser.setState(state);
          oneAppUser.setCountry(country);
          oneAppUser.setCellPhone(cellPhone);
          oneAppUser.setOfficePhone(officePhone);
          oneAppUser.setEmail(email);
          oneAppUser.setOrganization(organization);
          oneAppUser.setBio(bio);
          oneAppUser.setBlog(blog);
          oneAppUser.setFacebook(facebook);
          oneAppUser.setLinkedIn(linkedIn);
          oneAppUser.setTwitter(twitter);
          oneAppUser.setWebsite(organizationWebsite);
          oneAppUser.setFacebook(facebook);
          oneAppUser.setTwitter(twitter);
          oneAppUser.setLinkedIn(linkedIn);



          // The update is written through the same DAO that found the user.
          aDao.update(oneAppUser);
      } 

      // finishEditing saves the account again, then opens the next screen unless justFinish is
      // set.
      finishEditing();
    } else {
      // Invalid URLs are shown in red.
      showMessage(getString(R.string.please_enter_valid_urls));
    }
  }

  /**
   * If http is used, change to https.
   * @param url The url to force to https.
   * @return Url with https forced.
   */
  private static String ensureHttps(final String url) {
    // Always use https
    if (!url.toLowerCase().startsWith("https") && url.toLowerCase().startsWith("http")) {
      return url.replace("http", "https");
    } else {
      // Text already starting with "https", or not starting with "http", is returned unchanged.
      // For example, "twitter.com/me" stays as it is.
      return url;
    }
  }
  
  /**
   * Read the text entered into the question's text field.
   * @param question A text form question.
   * @return What the user entered, or an empty string.
   */
  private String readTextAnswer(final AccountQuestion question) {
    // The field is found by its question-object tag. Questions that have no field return "".
    final EditText et = (EditText) questionHolder.findViewWithTag(question);
    // Check-box questions never match here, because their boxes are tagged with key strings.
    if (et != null) {
      return et.getText().toString();
    } else {
      return "";
    }
  }
  
  /**
   * @param question The radio form question.
   * @return The text of the selected radio button, or an empty string.
   */
  private String readRadioAnswer(final AccountQuestion question) {
    // The group is found by its question-object tag and is used without a null check.
    final RadioGroup rg = (RadioGroup) questionHolder.findViewWithTag(question);
    // With no selection the id is -1, findViewById returns null, and "" is returned.
    RadioButton checkedRadioButton = ((RadioButton) rg.findViewById(rg.getCheckedRadioButtonId()));
    if (checkedRadioButton != null) {
      return checkedRadioButton.getText().toString();
    }
    return "";
  }
  
  /**
   * @param question The checkbox form question.
   * @return Reads which answers were checked and joins them into a string.
   */
  private String readCheckboxAnswers(final AccountQuestion question) {
    // The list starts sized to the number of options, which is the most that can be checked.
    final List<String> checkedAnswers = new ArrayList<>(question.getQuestionAnswers().size());
    final int answerLen = question.getQuestionAnswers().size();
    for (int i = 0; i < answerLen; i++) {
      final String answer = question.getQuestionAnswers().get(i);
      
      // The key matches the tag set in fillCustomQuestions, so each option's box can be found.
      final String key = buildFieldKey(question.getQuestionField(), question.getQuestionText(), answer);
      CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
      if (cb != null && cb.isChecked()) {
        checkedAnswers.add(answer);
      }
    }
    
    // Options are joined in list order. For example, checked "Vegan" and "Halal" give
    // "Vegan@@@Halal", and none checked gives "".
    return TextUtils.join("@@@", checkedAnswers);
  }
  
  
  /**
   * This checks the a social media url has not been entered, or is valid. If it's invalid the
   * field's text is set to a red color.
   * @param etReturn The edit text view to modify.
   * @param type The social media type.
   * @return false if text is entered that doesn't contain the type.
   */
  private static boolean validateSocialUrl(final EditText etReturn, final String type) {
    // The check is case-insensitive only on the entered text, so type must be passed in lower
    // case.
    final String urlText = etReturn.getText().toString();

    boolean return_ = true;

    // For example, "LinkedIn.com/in/me" passes for "linkedin", "me" fails, and an empty field
    // passes.
    if (TextChecks.isNotEmptyText(urlText) && urlText.toLowerCase().contains(type) == false) {
      etReturn.setTextColor(-65536);
      return_ = false;
    }
    return return_;
  }
  
  /**
   * @param v Cancel button.
   */
  public void cancel(final View v) {
    // The cancel button and the back key share one flow.
    confirmCancel();
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called; finishing happens only through confirmCancel.
    confirmCancel();
  }
  
  /**
   * Save the Account.
   */
  private void saveAccount() {
    // A new DAO writes the shared account details object, so every setter called before this call
    // is saved.
    new AccountDetailsDao(getApplicationContext()).update(getAccountDetails());
  }

  /**
   * @param newStates sets the adapter for a new set of country's states.
   */
  void setStates(final ArrayList<String> newStates) {
    // Once any state list is loaded, the hider stays gone, even if the new list is empty.
    stateHider.setVisibility(View.GONE);
    // Replacing the list here keeps sendInfo's index into states in step with the new adapter.
    states = newStates;
    final HidingArrayAdapter<String> adapter = new HidingArrayAdapter<>(this, states);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    stateSpinner.setAdapter(adapter);
    // The listener is attached again because each call installs a new adapter.
    stateSpinner.setOnItemSelectedListener(stateSelectedListener);
    // Only the share state is matched here, not the account's own state.
    final String state = getAccountDetails().getAccountShareState();
    
    if (TextChecks.isNotEmptyText(state)) {
      // A saved state not in the new list leaves the spinner on its default position and clears
      // the state text.
      if (states.indexOf(state) != -1) {
        state_et.setText(state);
        stateSpinner.setSelection(states.indexOf(state));
        return;
      } 
    }
    
    // This also clears the text that onCreate set from the saved state, whenever that state is
    // missing from the country's list.
    state_et.setText("");
  }
  
  /**
   * Display an alert to prompt the user for confirmation if cancellation
   * of their account is desired.
   */
  @SuppressWarnings("deprecation")
  private void confirmCancel() {
    // Editing ends at once when the profile was entered before, or when the share flag is neither
    // empty nor zero. Otherwise the user must confirm.
    final boolean shareProfileEmpty = getAccountDetails().isShareProfileEntered() == false;
    // The dialog appears only when the profile was never entered and the share flag is empty or
    // zero.
    if (!shareProfileEmpty || !TextChecks.isEmptyOrZero(getAccountDetails().getAccountShareFlag())) {
      // Finishing without confirmation still saves the account and may open the next screen.
      finishEditing();
    } else { // Profile not entered yet
          // Present an alert dialog to warn about disabling
          AlertDialog alertDialog = new AlertDialog.Builder(this).create();
          // The dialog cannot be dismissed by back or an outside tap, so the user has to pick a
          // button.
          alertDialog.setTitle("Confirm Cancellation");
          alertDialog.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.");
          // Each button gets a listener bound to this activity: Yes goes to ShareOffClickListener
          // and No to DismissDialogListener.
          alertDialog.setCancelable(false);
          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new ShareOffClickListener(this));
          alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(this));
          alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
          alertDialog.show();
    }
  }
  
  /**
   * Save the information to storage, open the next screen if needed, and finish this screen.
   */
  final void finishEditing() {
    // The account is saved before leaving, whether edits were sent or cancelled.
    saveAccount();
    
    // With justFinish set, the screen closes and returns to whichever screen opened it.
    if (!justFinish) {
      startActivity(AppUtils.getNextScreenIntent(this, getAccountDetails(), getSettingsInfo(), false));
    }
    // finish is called in both cases, so this screen never stays open under the next one.
    finish();
  }
  
  /**
   * The empty override leaves the base action bar setup out; this screen uses its own header,
   * styled by applyHeaderColors.
   */
  @Override
  protected final void setupActionBar() { }
  
  @OnClick(R.id.submit)
  public void submit(final View v) {
    // States are looked up from the typed country text, not from the country spinner's selection.
    if (TextChecks.isNotEmptyText(country_et.getText())) {
      // The names come from CountryManager and replace the state list through setStates.
      setStates(locations.getStateNames(country_et.getText().toString()));
    } else {
      // Empty country text loads nothing and shows a toast.
      ToastUtil.showToast(this, getString(R.string.state_unavailable_for_selected_country));
    }
  }
}
