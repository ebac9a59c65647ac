/*
 * Profile editing screen that fills a form from the account's share fields, falling back to the
 * account's own field when a share value is blank, and lets the user pick, replace or delete a
 * photo. Photo choices flow through showPhotoDialog, onActivityResult and markPhotoDeleted into
 * the photoUri and deletePhoto fields, which survive recreation through the saved-instance bundle.
 * sendInfo checks the URL fields and the required names and email. It then writes the form into
 * the AccountDetails from getAccount, hands it with the photo to AccountSyncer, starts auto sync
 * and copies the values into the matching AppUser row. Country and state come from resource lists
 * whose positions match the spinner adapters.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountSyncer;
import com.velnevio.mydefaultpname.adapters.HidingArrayAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.attendees.DefaultTextFocusListener;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.EventListCache;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusLabelRepository;
import com.velnevio.mydefaultpname.janus.ToolbarMenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JanusProfileActivity extends BaseActivity {
    /**
     * URI string of the picked photo, or null until one is picked; kept across recreation under
     * the key photoUriState and sent with the account in sendInfo.
     */
    private String photoUri;
    /**
     * Set by markPhotoDeleted and cleared whenever a new photo loads; when true at save time,
     * sendInfo clears the shared photo and writes -1 as the image preference.
     */
    boolean deletePhoto;

    /**
     * These lists also back the spinner adapters, so a spinner position indexes straight into the
     * matching list in sendInfo.
     */
    ArrayList<String> countries;
    ArrayList<String> states;
    ArrayList<String> provinces;

    /**
     * Compared with equals against the chosen country, so the text must match the entry in the
     * countries array exactly, case included.
     */
    String usCountryName = "United States";
    String canadaCountryName = "Canada";

    // Views
    @BindView(R.id.attendeePhotoIV) ImageView attendeePhotoIV;
    @BindView(R.id.first_name_et) EditText first_name_et;
    @BindView(R.id.last_name_et) EditText last_name_et;
    @BindView(R.id.position_et) EditText position_et;
    @BindView(R.id.organization_et) EditText organization_et;
    @BindView(R.id.city_et) EditText city_et;
    @BindView(R.id.state_et) EditText state_et;
    @BindView(R.id.state_spinner) Spinner stateSpinner;
    @BindView(R.id.country_et) EditText country_et;
    @BindView(R.id.country_spinner) Spinner countrySpinner;
    @BindView(R.id.cell_phone_et) EditText cell_phone_et;
    @BindView(R.id.office_phone_et) EditText office_phone_et;
    @BindView(R.id.email_et) EditText email_et;
    @BindView(R.id.state_hider_view) View stateHider;
    @BindView(R.id.facebook_et) EditText facebook;
    @BindView(R.id.twitter_et) EditText twitter;
    @BindView(R.id.linkedin_et) EditText linkedIn;
    @BindView(R.id.blog_et) EditText blog;
    @BindView(R.id.bio_et) EditText bio;
    @BindView(R.id.organization_website_et) EditText organizationWebsite;
    @BindView(R.id.contact_details_holder) View contactDetailsHolder;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindViews({R.id.organization_details_iv, R.id.personal_details_iv, R.id.bio_details_iv, R.id.social_media_details_iv,
            R.id.location_details_iv, R.id.contact_details_iv}) List<ImageView> icons;
    @BindViews({R.id.contact_details_txt, R.id.personal_details_txt, R.id.organization_details_txt, R.id.location_details_txt,
            R.id.social_details_txt, R.id.bio_details_txt}) List<TextView> details;

    /**
     * Each prefix here must stay the same as the one passed to validateUrlPrefix for the same
     * field in sendInfo.
     */
    private DefaultTextFocusListener facebookFocusListener = new DefaultTextFocusListener("https://www.facebook.com/");
    private DefaultTextFocusListener twitterFocusListener = new DefaultTextFocusListener("https://twitter.com/");
    private DefaultTextFocusListener linkedInFocusListener = new DefaultTextFocusListener("https://www.linkedin.com/in/");
    private AdapterView.OnItemSelectedListener stateSelectedListener;
    private AdapterView.OnItemSelectedListener countrySelectedListener;
    private AdapterView.OnItemSelectedListener provinceSelectedListener;

    /**
     * Loaded in onCreate and read later for toolbar and status bar colors, so onCreateOptionsMenu
     * depends on onCreate having run first.
     */
    private JanusJson janusConfig;

    /**
     * Only raises the flag; the shown photo stays as it is, and sendInfo acts on the flag at save
     * time. Returns true in every case.
     */
    static boolean markPhotoDeleted(JanusProfileActivity activity) {
        activity.deletePhoto = true;
        return true;
    }

    /**
     * The screen brings its own toolbar, so it runs on the theme without the window's action bar.
     */
    private void applyTheme() {
        setTheme(R.style.AppTheme_NoActionBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated
        // with it.
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.janus_profile);
        setupToolbar(toolbar);
        janusConfig = new JanusDataManager(new EventListCache(getApplicationContext()), new JanusLabelRepository(getApplicationContext())).loadJanusJson();

        countries = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
        states = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
        provinces = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.provinces_array)));

        // Each field shows the share value when it is not blank, else the account's own value; for
        // example a blank share city with account city Lyon shows Lyon.
        first_name_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareFirstName(), getAccount().getAccountFirstName()));
        last_name_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareLastName(), getAccount().getAccountLastName()));
        position_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountSharePosition(), getAccount().getAccountPosition()));
        organization_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareOrganization(), getAccount().getAccountOrganization()));
        city_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareCity(), getAccount().getAccountCity()));
        bio.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareBiography(), getAccount().getAccountBiography()));
        organizationWebsite.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareWebsite(), getAccount().getAccountWebsite()));
        facebook.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareFacebook(), getAccount().getAccountFacebook()));
        linkedIn.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareLinkedIn(), getAccount().getAccountLinkedIn()));
        twitter.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareTwitter(), getAccount().getAccountTwitter()));
        blog.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareBlog(), getAccount().getAccountBlog()));

        String countryName = TextChecks.defaultIfBlank(getAccount().getAccountShareCountry(), getAccount().getAccountCountry());
        ArrayAdapter<String> countryAdapter = new HidingArrayAdapter<>(this, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        // indexOf gives -1 when the saved country is not in the list, and the spinner then keeps
        // its default selection.
        if (countries.indexOf(countryName) != -1) {
            countrySpinner.setSelection(countries.indexOf(countryName));
        }

        // For the United States or Canada the hider over the state spinner is removed and the
        // spinner gets the states or provinces list; for any other country the hider stays, so a
        // tap reaches submit instead.
        if (TextChecks.isNotEmptyText(countryName)) {
            country_et.setText(countryName);
            if (countryName.equals(usCountryName)) {
                stateHider.setVisibility(View.GONE);
                ArrayAdapter<String> stateAdapter = new HidingArrayAdapter<>(this, states);
                stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stateSpinner.setAdapter(stateAdapter);
                stateSpinner.setOnItemSelectedListener(stateSelectedListener);
                // Only the share state is read here, and it is shown only when it is an entry of
                // the states list.
                String stateName = getAccount().getAccountShareState();
                if (TextChecks.isNotEmptyText(stateName) && states.indexOf(stateName) != -1) {
                    state_et.setText(stateName);
                }
            } else if (countryName.equals(canadaCountryName)) {
                stateHider.setVisibility(View.GONE);
                ArrayAdapter<String> provinceAdapter = new HidingArrayAdapter<>(this, provinces);
                provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stateSpinner.setAdapter(provinceAdapter);
                stateSpinner.setOnItemSelectedListener(provinceSelectedListener);
                String provinceName = getAccount().getAccountShareState();
                if (TextChecks.isNotEmptyText(provinceName) && provinces.indexOf(provinceName) != -1) {
                    state_et.setText(provinceName);
                }
            }
        }

        // Runs after the country branch and overwrites state_et whenever the share state, or else
        // the account state, is not blank, whatever the country.
        String provinceName = TextChecks.defaultIfBlank(getAccount().getAccountShareState(), getAccount().getAccountState());
        if (TextChecks.isNotEmptyText(provinceName)) {
            state_et.setText(provinceName);
        }

        // The country listener is attached only after the initial selection and state setup above.
        countrySpinner.setOnItemSelectedListener(countrySelectedListener);

        cell_phone_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareTelephoneCell(), getAccount().getAccountTelephoneCell()));
        office_phone_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareTelephoneOffice(), getAccount().getAccountTelephoneOffice()));
        email_et.setText(TextChecks.defaultIfBlank(getAccount().getAccountShareEmail(), getAccount().getAccountEmail()));

        // Restores the photo choice during onCreate; onRestoreInstanceState reads the same keys
        // again later.
        if (savedInstanceState != null) {
            deletePhoto = savedInstanceState.getBoolean("deletePhotoState");
            photoUri = savedInstanceState.getString("photoUriState");
        }

        showDefaultPhoto();

        // When the app info has a navigation background color, its parsed value tints every
        // section icon and colors every section title; Color.parseColor throws
        // IllegalArgumentException for text that is neither a #RRGGBB or #AARRGGBB value nor a
        // color name it knows.
        if (getAppInfo() != null) {
            if (TextChecks.isNotEmptyText(getAppInfo().getNavBgColor())) {
                int color = Color.parseColor(getAppInfo().getNavBgColor());
                ButterKnife.apply(icons, new IconTintAction(this, color));
                ButterKnife.apply(details, new TextColorAction(this, color));
            }
        }

        facebook.setOnFocusChangeListener(facebookFocusListener);
        twitter.setOnFocusChangeListener(twitterFocusListener);
        linkedIn.setOnFocusChangeListener(linkedInFocusListener);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; the
        // status bar takes the navigation background only when the navigation foreground is
        // exactly white.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            if (janusConfig.getNavigationForegroundColor() == Color.WHITE) {
                window.setStatusBarColor(janusConfig.getNavigationBackgroundColor());
            }
        }
    }

    @Override
    public final AccountDetails getAccount() {
        // Creates the account on first call with empty first and last names and returns that same
        // instance afterwards, so the object sendInfo fills is this cached one.
        if (account == null) {
            account = new AccountDetails();
            account.setAccountFirstName("");
            account.setAccountLastName("");
        }

        return account;
    }
    private AccountDetails account;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new ToolbarMenuBuilder(getString(R.string.eventscribe), R.menu.janus, janusConfig.getNavigationForegroundColor(),
                janusConfig.getNavigationBackgroundColor()).configure(toolbar, menu, getMenuInflater());
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The keys must match those read in onCreate and onRestoreInstanceState; photoUri is
        // written only when set, and a missing key reads back as null.
        savedInstanceState.putBoolean("deletePhotoState", deletePhoto);
        if (photoUri != null) {
            savedInstanceState.putString("photoUriState", photoUri);
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        if (savedInstanceState != null) {
            deletePhoto = savedInstanceState.getBoolean("deletePhotoState");
            photoUri = savedInstanceState.getString("photoUriState");
        }
    }

    final void showDefaultPhoto() {
        imageLoader.display(attendeePhotoIV, "drawable://" + R.drawable.default_profile_photo);
        attendeePhotoIV.setOnClickListener(new SetEditModeOffClickListener(this));
    }

    private void loadPhoto(String filepath) {
        // Used for every picked photo; ProfileImageLoadListener goes to the loader with the
        // request, and the photo click listener switches to the edit-mode-on one.
        imageLoader.displayWithListener(attendeePhotoIV, filepath, new ProfileImageLoadListener(this));
        attendeePhotoIV.setOnClickListener(new SetEditModeOnClickListener(this));
    }

    /**
     * The delete entry, drawn red through HTML font markup, comes first only when hasPhoto is
     * true, so take photo sits at index 1 with a photo and at index 0 without; hasPhoto goes to
     * the listener along with the items.
     */
    final void showPhotoDialog(boolean hasPhoto) {
        CharSequence[] options = {
                Html.fromHtml("<font color='#ff0000'>" + getString(R.string.delete_current_photo) + "</font>"),
                getString(R.string.take_photo),
                getString(R.string.use_image_libary)
        };

        if (!hasPhoto) {
            options = new CharSequence[]{
                    getString(R.string.take_photo),
                    getString(R.string.use_image_libary)
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo_dialog_title));
        builder.setItems(options, new ProfileOptionsDialogListener(this, hasPhoto));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker, leave the photo state
        // untouched.
        if (resultCode == RESULT_OK) {

            // Request code 4 comes from pickImageFromLibrary; the stream is opened only to confirm
            // the URI can be read before the photo and its URI are accepted.
            if (requestCode == 4) {
                Uri uri = data.getData();
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                    loadPhoto(uri.toString()); //Load Image View
                    photoUri = uri.toString();
                    deletePhoto = false;
                } catch (FileNotFoundException e) {
                    // the picked image can't be opened; keep the current photo
                } catch (NullPointerException npe) {
                    // the content resolver couldn't handle the uri, so use its file path
                    String path = FileUtils.getPathFromUri(getApplicationContext(), uri);
                    loadPhoto("file://"+path);
                    photoUri = "file://"+path;
                    deletePhoto = false;
                } finally {
                    // The stream is closed whenever it was opened; a failure while closing is
                    // ignored, since the stream served only as a readability check.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }

            } else if (requestCode == 5) {
                // Request code 5 takes the returned data URI as is, without the readability check
                // used for code 4.
                loadPhoto(data.getData().toString());
                photoUri = data.getData().toString();
                deletePhoto = false;
            }
        }
    }

    public void sendInfo(View v) {

        // Each validateUrlPrefix call sits before && so it runs even after an earlier field
        // failed; with the operands swapped, short-circuiting would skip later fields and leave
        // them unmarked.
        boolean urlValid = true;
        // every field is checked so each invalid one gets marked
        urlValid = validateUrlPrefix(facebook, "https://www.facebook.com/") && urlValid;
        urlValid = validateUrlPrefix(twitter, "https://twitter.com/") && urlValid;
        urlValid = validateUrlPrefix(linkedIn, "https://www.linkedin.com/in/") && urlValid;

        //blog valid
        if (TextChecks.isNotEmptyText(blog.getText())) {
            // The blog only needs a dot somewhere, for example example.org passes and localhost
            // fails; an empty blog is not checked.
            String blogURL = blog.getText().toString();
            urlValid = urlValid && blogURL.contains(".");
        }

        if (urlValid) {
            String photo = "";
            AccountDetails account = getAccount();

            // A delete request wins over a picked URI: photo stays empty and the appUserImage
            // preference is written as -1 with the event ID as suffix.
            if (deletePhoto) {
                int deleteID = -1;
                UserPrefs.putStringWithSuffix("appUserImage", String.valueOf(deleteID), getConference().getEventID());
                account.setAccountSharePhoto("");
            } else if (photoUri != null) {
                photo = photoUri;
                UserPrefs.putStringWithSuffix("appUserImage", photoUri, getConference().getEventID());
            }

            String fName= first_name_et.getText().toString();
            String lName= last_name_et.getText().toString();
            String position= position_et.getText().toString();
            String organization= organization_et.getText().toString();
            String city= city_et.getText().toString();
            // Reads the country by spinner position from the list that backs the adapter; the
            // placeholder entry Country becomes an empty string.
            String country = countries.get(countrySpinner.getSelectedItemPosition());
            if ("Country".equals(country)) {
                country = "";
            }
            // State is read from the state spinner only for the United States or Canada and stays
            // empty for any other country; the placeholders State and Provinces also become empty.
            String state = "";
            if (country.equals(usCountryName)) {
                state = states.get(stateSpinner.getSelectedItemPosition());
            } else if (country.equals(canadaCountryName)) {
                state = provinces.get(stateSpinner.getSelectedItemPosition());
            }
            if ("State".equals(state) || "Provinces".equals(state)) {
                state = "";
            }
            String cellPhone = cell_phone_et.getText().toString();
            String officePhone = office_phone_et.getText().toString();
            String email = email_et.getText().toString();

            // These required-field checks run after the photo preference above was written, so a
            // return here leaves that preference changed but the account unsynced.
            if (!TextChecks.isNotEmptyText(fName)) {
                DeviceUtils.startPopup(this, "First Name Required",
                        getString(R.string.valid_first_name));
                return;
            }

            if (!TextChecks.isNotEmptyText(lName)) {
                DeviceUtils.startPopup(this, "Last Name Required",
                        getString(R.string.valid_last_name));
                return;
            }

            if (!TextChecks.isNotEmptyText(email)) {
                DeviceUtils.startPopup(this, "Valid Email Required",
                        getString(R.string.valid_email));
                return;
            }

            // Names, position, city, state, country, phones, email and organization go to the
            // share fields, while biography, website, blog and social links go to the account's
            // own fields.
            account.setShareProfileEntered(true);
            account.setAccountShareFirstName(fName);
            account.setAccountShareLastName(lName);
            account.setAccountSharePosition(position);
            account.setAccountShareCity(city);
            account.setAccountShareState(state);
            account.setAccountShareCountry(country);
            account.setAccountShareTelephoneCell(cellPhone);
            account.setAccountShareTelephoneOffice(officePhone);
            account.setAccountShareEmail(email);
            account.setAccountShareOrganization(organization);
            account.setShareProfilePosted(true);
            String biography = bio.getText().toString();
            account.setAccountBiography(biography);
            String website = organizationWebsite.getText().toString();
            account.setAccountWebsite(website);
            String facebookPage = facebook.getText().toString();
            account.setAccountFacebook(facebookPage);
            String linkedInPage = linkedIn.getText().toString();
            account.setAccountLinkedIn(linkedInPage);
            String twitterPage = twitter.getText().toString();
            account.setAccountTwitter(twitterPage);
            String deviceBlogLink = blog.getText().toString();
            account.setAccountBlog(deviceBlogLink);

            SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConference());
            SyncParamDao syncParamDao = new SyncParamDao(getApplicationContext());
            SyncFileDao syncFileDao = new SyncFileDao(getApplicationContext());

            AccountSyncer syncer = new AccountSyncer(syncDataDao, syncParamDao, syncFileDao);
            // The photo URI is empty when deleting or when no photo was picked; the delete flag
            // travels with it.
            syncer.syncAccount(account, photo, deletePhoto);

            Navigator.startAutoSync(getApplicationContext(), getConference().getEventID());

            // The AppUser row is looked up by event ID and account ID; when none matches, only the
            // account sync above takes place.
            AppUserDao userDao = new AppUserDao(this);
            QueryOptions options = new QueryOptions();
            options.setOption("appEventID", getConference().getEventID());
            options.setOption("accountID", account.getAccountID());
            AppUser currentUser = userDao.findFirst(options);
            if (currentUser != null) {
                currentUser.setFirstName(fName);
                currentUser.setLastName(lName);
                currentUser.setPosition(position);
                currentUser.setCity(city);
                currentUser.setState(state);
                currentUser.setCountry(country);
                currentUser.setCellPhone(cellPhone);
                currentUser.setOfficePhone(officePhone);
                currentUser.setEmail(email);
                currentUser.setOrganization(organization);
                currentUser.setBio(biography);
                currentUser.setBlog(deviceBlogLink);
                currentUser.setFacebook(facebookPage);
                currentUser.setLinkedIn(linkedInPage);
                currentUser.setTwitter(twitterPage);
                currentUser.setWebsite(website);
                userDao.update(currentUser);
            }
        } else {
            // Shown when any URL check fails, the blog dot test included; failing social fields
            // have already turned red.
            showMessage(getString(R.string.please_enter_valid_urls));
        }
    }

    private static boolean validateUrlPrefix(EditText field, String prefix) {
        String text = field.getText().toString();

        boolean valid = true;
        if (TextChecks.isNotEmptyText(text) && !text.startsWith(prefix)) {
            valid = false;
            field.setTextColor(Color.RED);
        }
        return valid;
    }

    /**
     * Bound to the view covering the state spinner, which is hidden for the United States and
     * Canada; the toast says either that the chosen country has no state choice or that a country
     * must be picked first.
     */
    @OnClick(R.id.state_hider_view)
    public void submit(View view) {
        if (TextChecks.isNotEmptyText(country_et.getText())) {
            ToastUtil.showToast(this, getString(R.string.state_unavailable_for_selected_country));
        } else {
            ToastUtil.showToast(this, getString(R.string.please_select_a_country));
        }
    }

    // Opens the image picker; the result comes back with request code 4
    static void pickImageFromLibrary(JanusProfileActivity activity) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Overridden with an empty body; this screen sets up its toolbar through setupToolbar in
     * onCreate.
     */
    @Override
    protected final void setupActionBar() {

    }
}
