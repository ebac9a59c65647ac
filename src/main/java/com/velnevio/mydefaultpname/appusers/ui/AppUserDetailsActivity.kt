/*
 * Shows one app user's profile for the current event and reacts to that profile's menu actions.
 * onCreate looks up the user by the "appUserId" intent extra and the conference's event id, then
 * fills the layout: photo, text fields, up to two menu bars built from config JSON, social links,
 * a bio web view and config-driven custom fields. The loaded user and its DAO are kept in fields
 * that onOptionsItemSelected, onMenuAction and sendMessage read later, so these handlers rely on
 * onCreate having found a user. onMenuAction compares action code strings and either adds a phone
 * contact, opens a message dialog or starts an e-mail. sendMessage and syncAppUser store a record
 * through SyncDataDao and then ask Navigator to sync.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccessControl
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.appusers.AppUserMenu
import com.velnevio.mydefaultpname.appusers.AppUserShareable
import com.velnevio.mydefaultpname.appusers.AppUserSyncRequest
import com.velnevio.mydefaultpname.badges.SocialLinksTable
import com.velnevio.mydefaultpname.banners.BannerViewFactory
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.bookmarks.BookmarkState
import com.velnevio.mydefaultpname.config.BoostSettings
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dao.QueryOptions
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener
import com.velnevio.mydefaultpname.menu.AccessRule
import com.velnevio.mydefaultpname.menu.SecondaryMenuView
import com.velnevio.mydefaultpname.menu.items.MenuItem2
import com.velnevio.mydefaultpname.navigation.Navigator
import com.velnevio.mydefaultpname.person.PersonMapper
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactSender
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.TextJoiner
import com.velnevio.mydefaultpname.utils.views.TextViewBinder
import com.velnevio.mydefaultpname.utils.views.ViewSizes
import com.velnevio.mydefaultpname.utils.views.WebViewHelper

import java.util.UUID

/**
 * Implements AccessRule so that the activity itself can be passed to setAccessRule on both menu
 * item builders.
 */
class AppUserDetailsActivity: BaseActivity(), AccessRule {

    /**
     * Created in onCreate and used again in onMenuAction to save the addedToContacts flag, so it
     * must not be replaced between those calls.
     */
    internal var appUserStore: AppUserDao? = null
    /**
     * Set once in onCreate. The share, menu-action and message handlers read it with !!, so they
     * throw if the lookup found no user.
     */
    internal var appUser: AppUser? = null
    /**
     * Assigned in onCreate from the event JSON before either menu is built, because both
     * PersonMapper instances and the tertiary menu's role list read it.
     */
    private lateinit var boostSettings: BoostSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any of the view properties at the end of the class are read, since each
        // getter calls findViewById on this layout.
        setContentLayout(R.layout.app_user_view)

        // App User Store
        appUserStore = AppUserDao(applicationContext)

        boostSettings = configInfo.eventJson.boostSettings

        //Pull up the selected app user
        val uniqueID = intent.getStringExtra("appUserId")
        // The query matches on both accountID and appEventID, so the same account stored under
        // another event is not returned.
        val options = QueryOptions()
        options.setOption("accountID", uniqueID)
        options.setOption("appEventID", conference.eventID)
        appUser = appUserStore!!.findFirst(options)
        // If the extra is missing or nothing matches, this !! throws and the screen fails before
        // anything is drawn.
        val existingUser: AppUser = appUser!!

        //Now we fill the view with the particular app user
            //If there is an app user pic
            if (TextChecks.isNotEmptyText(existingUser.photo) && ("2" == configInfo.appUserImageFlag || "1" == configInfo.appUserImageFlag)) {
                // The photo is loaded only when it is non-empty and appUserImageFlag is exactly
                // "1" or "2". Any other flag value, null included, hides the image view. The image
                // is cached in memory and on disk, and the view is reset before loading so a
                // recycled image is not shown.
                val displayOptions = ImageOptions.Builder()
                        .setCacheInMemory(true)
                        .setCacheOnDisk(true)
                        .setResetViewBeforeLoading()
                        .build()
                imageLoader.displayWithOptionsAndListener(appUserPic, existingUser.photo, displayOptions, FadeInProgressListener())
            } else {
                //If there is no app user pic, then hide the imageview
                appUserPic.setVisibility(View.GONE)
            }
        //*************************************************************************
        //Fill in the rest of the text
        name.text = existingUser.firstName + " " + existingUser.lastName

        //Position
        TextViewBinder.setTextOrHide(position, existingUser.position, existingUser.position, View.GONE)
        TextViewBinder.setTextOrHide(org, existingUser.organization, existingUser.organization, View.GONE)
        // The joined city and state text is passed both as the value to check and as the text to
        // show.
        val cityStateText = TextJoiner.joinWithComma(existingUser.city, existingUser.state)
        TextViewBinder.setTextOrHide(cityState, cityStateText, cityStateText, View.GONE)

        //Country
        if (existingUser.country == "United States") {
            // Only an exact, case-sensitive match on "United States" hides the country. For
            // example, "united states" still goes through setTextOrHide and can be shown.
            country.setVisibility(View.GONE)
        } else {
            TextViewBinder.setTextOrHide(country, existingUser.country, existingUser.country, View.GONE)
        }
        // The raw phone number and the prefixed label are passed separately, so the "Cell Phone: "
        // prefix is not part of the first argument.
        TextViewBinder.setTextOrHide(cellPhone, existingUser.cellPhone, "Cell Phone: " + existingUser.cellPhone, View.GONE)
        TextViewBinder.setTextOrHide(officePhone, existingUser.officePhone, "Office Phone: " + existingUser.officePhone, View.GONE)
        // Runs after both setTextOrHide calls, so the config setting overrides whatever visibility
        // they set.
        if (configInfo.hideAppUserPhone()) {
            cellPhone.setVisibility(View.GONE)
            officePhone.setVisibility(View.GONE)
        }

        // Hide the e-mail when configured or for role 7
        if (configInfo.hideAppUserEmail() || "7" == account.role) {
            // Either the config flag or the role string "7" hides the address. Otherwise the
            // address is assigned with no emptiness check, so an empty address leaves an empty but
            // visible view.
            email.setVisibility(View.GONE)
        } else {
            email.text = existingUser.email
        }

        // Secondary Menu Setup
        if (TextChecks.isNotEmptyText(configInfo.appUserJson)) {

            // Data mapper
            val mapper = PersonMapper(AccessControl(account.role, boostSettings))
            // The secondary bar is built only when appUserJson is non-empty. Its person is mapped
            // with false as the second argument and with both config hide flags.
            val shareable = AppUserShareable(existingUser, eventInfo.eventName)
            val sbuilder = MenuItem2.Builder(this)
                .setSessionData(conference)
                .setEventManager(createMenuActionListener())
                .setAccessRule(this)
                .setAccount(account)
                .setShareable(shareable)
                .setPerson(mapper.fromAppUser(existingUser, false, configInfo.hideAppUserEmail(), configInfo.hideAppUserPhone()))

            // Secondary Menu
            SecondaryMenuView.Builder()
                .setActivity(this)
                .setImageLoader(imageLoader)
                .setConferenceData(conference)
                .setJsonString(configInfo.appUserJson)
                .setBarImageView(secondaryMenuBackground)
                .setBarLayout(secondaryMenuLayout)
                .setButtonContainer(secondaryMenuIconLayout)
                .setMenuItemBuilder(sbuilder)
                .setRestricted()
                .build()
                .show()
        }

        // Tertiary Menu Setup
        val tjson = AppUserMenu(
            configInfo
        ).getSecondaryMenuJson(account.role, boostSettings.appUserRoles)
        // AppUserMenu picks this JSON from the account role and the boost settings' appUserRoles.
        // An empty result skips the bar and collapses its layout in the else branch.
        if (TextChecks.isNotEmptyText(tjson)) {
            val mapper = PersonMapper(AccessControl(account.role, boostSettings))
            val shareable = AppUserShareable(existingUser, eventInfo.eventName)
            // Unlike the secondary builder, the person is mapped with true as the second argument
            // and with a literal false where the phone-hide flag was passed before, so the
            // config's phone setting is not forwarded here.
            val tbuilder = MenuItem2.Builder(this)
                .setSessionData(conference)
                .setEventManager(createMenuActionListener())
                .setAccessRule(this)
                .setAccount(account)
                .setShareable(shareable)
                .setPerson(mapper.fromAppUser(existingUser, true, configInfo.hideAppUserEmail(), false))

            SecondaryMenuView.Builder()
                .setActivity(this)
                .setImageLoader(imageLoader)
                .setConferenceData(conference)
                .setJsonString(tjson)
                .setBarImageView(tertiaryMenuBackground)
                .setBarLayout(tertiaryMenuLayout)
                .setButtonContainer(tertiaryMenuIconLayout)
                .setMenuItemBuilder(tbuilder)
                .setRestricted()
                .build()
                .show()
        } else {
            // Setting the height to 0 removes the space the unused tertiary bar would otherwise
            // take up.
            ViewSizes.setHeight(tertiaryMenuLayout, 0)
        }

        // Social Grid
        if (existingUser.facebook.isEmpty() && existingUser.twitter.isEmpty()
            && existingUser.blog.isEmpty() && existingUser.website.isEmpty() && existingUser.linkedIn.isEmpty()) {
            // The grid is hidden only when all five link strings are empty. They are non-null
            // Strings, since isEmpty is called on them directly.
            socialGrid.setVisibility(View.GONE)
        } else {
            // The column count comes from an integer resource, so it can differ between resource
            // configurations.
            SocialLinksTable.SocialLinksBuilder(this)
                .withLinkedIn(existingUser.linkedIn)
                .withBlog(existingUser.blog)
                .withTwitter(existingUser.twitter)
                .withFacebook(existingUser.facebook)
                .withWebsite(existingUser.website)
                .build()
                .addRows(socialGrid,resources.getInteger(
                    R.integer.app_user_social_badge_cols)
                )
        }

        // Bio
        if (TextChecks.isNotEmptyText(existingUser.bio)) {
            // based on size, increase text
            var textSize = 12
            // The text size starts at 12 and becomes 24 when either the islarge or the isxl
            // boolean resource is true.
            if (resources.getBoolean(R.bool.islarge) || resources.getBoolean(R.bool.isxl)) {
                textSize = 24
            }
            if (existingUser.bio.isEmpty()) {
                biography.setVisibility(View.GONE)
            } else {
                // The bio string is passed to WebViewHelper together with the size chosen above.
                WebViewHelper.loadHtmlBody(biography,existingUser.bio, textSize)
            }
        }

        // Add Custom Fields if supplied
        existingUser.let { user ->
            configInfo.eventJson?.let { json ->
                json.appUserJson?.let { ajson ->
                    ajson.profiles
                        ?.filterNotNull()
                        ?.forEach { field ->
                            if (TextChecks.isNotEmptyText(field.name)) {
                                // Fields are added in the order of the config's profiles list, not
                                // in custom1 to custom10 order. Names outside custom1 to custom10
                                // are ignored, a name listed twice adds its block twice, and each
                                // label is added before its values.
                                when (field.name) {
                                    "custom1" -> {
                                        if (!user.custom1.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom1)
                                        }
                                    }

                                    "custom2" -> {
                                        if (!user.custom2.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom2)
                                        }
                                    }

                                    "custom3" -> {
                                        if (!user.custom3.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom3)
                                        }
                                    }

                                    "custom4" -> {
                                        if (!user.custom4.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom4)
                                        }
                                    }

                                    "custom5" -> {
                                        if (!user.custom5.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom5)
                                        }
                                    }

                                    "custom6" -> {
                                        if (!user.custom6.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom6)
                                        }
                                    }

                                    "custom7" -> {
                                        if (!user.custom7.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom7)
                                        }
                                    }

                                    "custom8" -> {
                                        if (!user.custom8.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom8)
                                        }
                                    }

                                    "custom9" -> {
                                        if (!user.custom9.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom9)
                                        }
                                    }

                                    "custom10" -> {
                                        if (!user.custom10.isEmpty()) {
                                            addCustomLabel(field.label)
                                            addCustomValues(user.custom10)
                                        }
                                    }
                                }
                            }
                        }
                }

            }
        }


    }

    private fun addCustomValues(value: String) {
        val values = value.split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in values.indices) {
            val valuetoset = values[i]
            val valuesTV = TextView(this)
            valuesTV.setTextColor(resources.getColor(R.color.white))
            valuesTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(
                    R.dimen.standard_text
                )
            )
            // Each segment is parsed as HTML, so markup in custom values is rendered rather than
            // shown as text.
            valuesTV.text = Html.fromHtml(valuetoset)
            val scale = resources.getDimensionPixelSize(R.dimen.spacer)
            // Only the last value gets bottom padding, to separate the block from what follows.
            // With a spacer of 4 px, every value gets left 12 and top 8, and the last one also
            // gets bottom 16.
            if (i == (values.size - 1)) {
                valuesTV.setPadding((scale * 3), (scale * 2), 0, (scale * 4))
            } else {
                valuesTV.setPadding((scale * 3), (scale * 2), 0, 0)
            }
            customFields?.addView(valuesTV)
        }
    }

    private fun addCustomLabel(label: String?) {
        //Label
        val labelTV = TextView(this)
        labelTV.setTextColor(resources.getColor(R.color.white))
        labelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.standard_text))
        // A label "Title" becomes "<b>Title:</b>". A null label is formatted as the text "null".
        labelTV.text = Html.fromHtml(String.format("<b>%s:</b>", label))
        customFields?.addView(labelTV)
    }

    // Menubutton Listener helper
    private fun createMenuActionListener(): BookmarkState {
        // Each call builds a new BookmarkController, so when both bars are shown each builder gets
        // its own instance.
        return BookmarkController(this)
    }

    // Actionbar / menu related methods
    override fun setupActionBar() {
        // The banner is created with the fixed key "People".
        actionBar = ActionBarFactory.create(
            15,
            conference
        )
        val bannerFactory = BannerViewFactory(appInfo, bannerDao, imageLoader, tracker)
        setBanner(bannerFactory.createBannerView("People"))
    }

    /**
     * An empty title is returned.
     */
    override fun getTitleText(): CharSequence = ""

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here. Every other item goes to the base class.
        if (R.id.share == item.itemId) {
            Navigator.openShareable(
                this,
                AppUserShareable(appUser!!, eventInfo.eventName)
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMenuAction(action: String) {
        // Action "39" adds the user as a phone contact once. After a successful send the flag is
        // stored, so later taps only show the "already added" toast, as long as TextChecks.isYes
        // treats the stored value as yes.
        if (action == "39") {
            if (TextChecks.isYes(appUser!!.addedToContacts)) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                val user = appUser!!
                val info: ConfigInfo = configInfo
                // When the config hides e-mail or phones, an empty string is passed in place of
                // those values.
                val userEmail = if (info.hideAppUserEmail()) "" else user.email
                val hidePhones = info.hideAppUserPhone()
                // The flag is changed and saved only when sendContact returns true. On false, the
                // user is told and nothing is stored.
                if (ContactSender.sendContact(
                        Contact(
                            user.firstName + " " + user.lastName,
                            if (hidePhones) "" else user.cellPhone,
                            if (hidePhones) "" else user.officePhone,
                            user.photo,
                            userEmail,
                            user.cityState,
                            user.organization,
                            user.position
                        )
                    )
                ) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    // Changes the in-memory appUser first, then persists that same instance
                    // through the DAO.
                    appUser!!.addedToContacts = "1"
                    appUserStore!!.update(appUser!!)
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG)
                        .show()
                }
            }
            return
        }

        // Action "19" opens a multi-line message dialog only when the account's share flag is yes.
        // Otherwise a string resource message is shown with a null title.
        if (action == "19") {
            if (TextChecks.isYes(account.accountShareFlag)) {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("Send Message")
                val input = EditText(this)
                input.setSingleLine(false)
                input.setMinLines(3)
                input.gravity = Gravity.TOP
                dialog.setView(input)
                // NoteSaveListener receives the EditText itself, so it can read whatever was typed
                // when Send is pressed.
                dialog.setPositiveButton(
                    "Send",
                    NoteSaveListener(
                        this,
                        input
                    )
                )
                dialog.setNegativeButton(
                    "Cancel",
                    CancelClickListener(this)
                )
                dialog.show()
            } else {
                showMessage(null, getString(R.string.cannot_send_anonymous_message))
            }
            return
        }

        // Action "36" opens e-mail only when the config does not hide addresses and the user has
        // one. It passes two empty strings and a one-element recipient array.
        if (action == "36") {
            if (configInfo.hideAppUserEmail()) {
                Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show()
            } else {
                if (TextChecks.isNotEmptyText(appUser!!.email)) {
                    ShareUtils.sendEmail(this, "", "", arrayOf(appUser!!.email))
                } else {
                    Toast.makeText(
                        this,
                        "Cannot send e-mail to user with no address",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Any action code other than "39", "19" and "36" reaches the end of the method with no
            // effect.
            return
        }

    }

    // Queues the given app user for syncing and starts the sync
    fun syncAppUser(user: AppUser) {
        // Uses the application singleton as context, submits the request for the given user with
        // the conference's client id, and then triggers the automatic sync.
        val syncManager = SyncDataDao(EventScribeApplication.getInstance(), conference)
        AppUserSyncRequest(syncManager, user, conference.clientID).submit()
        Navigator.autoSyncEvent(applicationContext, conference)
    }

    // Queues a message to the displayed app user and tries to send it right away
    fun sendMessage(message: String) {
        // The record is saved before startSyncNow runs, so even when the immediate send fails the
        // data stays stored. The failure text shown to the user says the message will be sent
        // later.
        val syncManager = SyncDataDao(applicationContext, conference)
        val data = SyncData()
        data.setDataId("No Message Created")
        data.setDataType("MessageData")
        // The order of these eight entries is the order of the fields in the joined "@@@" string:
        // sender account, event and client ids, recipient account id, a "Message From" subject,
        // the body, an empty entry and a random UUID.
        val postData = ArrayList<String?>()
        postData.add(account.accountID)
        postData.add(account.accountEventID)
        postData.add(account.accountClientID)
        postData.add(appUser!!.accountID)
        postData.add("Message From " + account.accountShareFirstName + " " + account.accountShareLastName)
        postData.add(message)
        postData.add("")
        // A new UUID on each call gives two sends with the same text different post data.
        postData.add(UUID.randomUUID().toString())
        data.setPostData(TextUtils.join("@@@", postData))
        syncManager.saveData(data)
        Toast.makeText(applicationContext, "Sending...", Toast.LENGTH_SHORT).show()
        Navigator.startSyncNow(
            applicationContext,
            data,
            "Message Sent",
            "There was an issue contacting the server.  Message will be sent automatically later."
        )
    }


    // *****
    // Properties
    // *****
    private val appUserPic: ImageView
        /**
         * Each getter calls findViewById on every access with no caching, and the cast throws
         * ClassCastException if the layout's view has a different type.
         */
        private get() = findViewById<View>(R.id.app_user_pic) as ImageView
    private val name: TextView
        private get() = findViewById<View>(R.id.name_txt) as TextView
    private val position: TextView
        private get() = findViewById<View>(R.id.position_txt) as TextView
    private val org: TextView
        private get() = findViewById<View>(R.id.org_txt) as TextView
    private val cityState: TextView
        private get() = findViewById<View>(R.id.city_state_txt) as TextView
    private val country: TextView
        private get() = findViewById<View>(R.id.country_txt) as TextView
    private val cellPhone: TextView
        private get() = findViewById<View>(R.id.cell_phone_txt) as TextView
    private val officePhone: TextView
        private get() = findViewById<View>(R.id.office_phone_txt) as TextView
    private val email: TextView
        private get() = findViewById<View>(R.id.email_txt) as TextView
    private val biography: WebView
        private get() = findViewById<View>(R.id.bio_wv) as WebView
    private val customFields: LinearLayout
        private get() = findViewById<View>(R.id.custom_fields_ll) as LinearLayout
    private val secondaryMenuLayout: RelativeLayout
        private get() = findViewById<View>(R.id.secondary_menu) as RelativeLayout
    private val tertiaryMenuLayout: RelativeLayout
        private get() = findViewById<View>(R.id.tertiary_menu) as RelativeLayout
    private val socialGrid: TableLayout
        private get() = findViewById<View>(R.id.social_grid) as TableLayout
    private val secondaryMenuBackground: ImageView
        private get() = findViewById<View>(R.id.secondary_menu_background_iv) as ImageView
    private val secondaryMenuIconLayout: LinearLayout
        private get() = findViewById<View>(R.id.secondary_menu_icons) as LinearLayout
    private val tertiaryMenuBackground: ImageView
        private get() = findViewById<View>(R.id.tertiary_menu_background_iv) as ImageView
    private val tertiaryMenuIconLayout: LinearLayout
        private get() = findViewById<View>(R.id.tertiary_menu_icons) as LinearLayout

}
