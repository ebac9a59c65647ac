/*
 * Shows one poster presenter's profile. createIntent puts the presenter id in the intent, and
 * onCreate reads it back to load the speaker. onCreate then builds a bio header above a list of
 * that presenter's posters and, when the config allows, adds secondary and tertiary icon menus
 * built from JSON. The list is filled in two steps: filterItems queries the posters into
 * posterList, then displayItems wraps posterList in the adapter, so filterItems must run first.
 * Menu actions can add the speaker to the device contacts, and a list tap opens the tapped poster.
 */
package com.velnevio.mydefaultpname.posters.speakers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccessControl
import com.velnevio.mydefaultpname.adapters.PosterListAdapter
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory
import com.velnevio.mydefaultpname.banners.BannerViewFactory
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.bookmarks.BookmarkState
import com.velnevio.mydefaultpname.dao.QueryOptions
import com.velnevio.mydefaultpname.delimited.LabelProvider
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener
import com.velnevio.mydefaultpname.menu.AccessRule
import com.velnevio.mydefaultpname.menu.SecondaryMenuView
import com.velnevio.mydefaultpname.menu.items.MenuItem2
import com.velnevio.mydefaultpname.navigation.Navigator
import com.velnevio.mydefaultpname.person.PersonMapper
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterDao
import com.velnevio.mydefaultpname.presenters.SpeakerMenuProvider
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactSender
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.ViewUtils

class PosterSpeakerDetailsActivity : BaseSearchActivity(), AccessRule {

    /**
     * Assigned once in onCreate. filterItems, onMenuAction, the share option and both menu
     * builders read it afterwards.
     */
    lateinit var speaker: PosterSpeakerItem

    /**
     * Filled only by filterItems. displayItems reads this field and not its own argument.
     */
    private lateinit var posterList: List<PosterData>
    /**
     * Set by displayItems. onItemClick reads it, so a tap before displayItems has run would find
     * it unset.
     */
    private lateinit var posterAdapter: PosterListAdapter
    private lateinit var posterDao: PosterDao

    private lateinit var labels: LabelProvider
    private lateinit var speakerLoader: PosterSpeakerDao

    override fun getLayoutResId(): Int = R.layout.speaker_view

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so labels is already set if the base class calls
        // setupActionBar during its own onCreate.
        labels = LabelProvider(getConfigInfo().labels)
        super.onCreate(savedInstanceState)

        // Kept as a field because onMenuAction also uses it to store the contact-added flag.
        speakerLoader = PosterSpeakerDao(applicationContext, getConference())
        // The speaker must be loaded here, before any header binding, menu or list query, since
        // every later step and filterItems read speaker.
        speaker = speakerLoader.findByPresenterId(intent.getStringExtra(POSTER_PRESENTER_ID))

        posterDao = PosterDao(this)
        val header = layoutInflater.inflate(R.layout.speaker_bio_list_header, null)

        val image = header.findViewById<ImageView>(R.id.bio_pic)
        // Photos are hidden when the showPosterPhotos config value is empty or zero, even if the
        // speaker has a photo.
        val hidePhotos = TextChecks.isEmptyOrZero(EventScribeApplication.getConfigInfo().showPosterPhotos)
        if (!hidePhotos && speaker.hasPhoto()) {
            // INVISIBLE rather than GONE, so the image keeps its space in the header while it
            // loads.
            image.visibility = View.INVISIBLE

            val options = ImageOptions.Builder()
                    .setCacheInMemory(true)
                    .setCacheOnDisk(true)
                    .setResetViewBeforeLoading()
                    .build()
            imageLoader.displayWithOptionsAndListener(image, speaker.photoUrl, options, FadeInProgressListener())
        } else {
            // GONE removes the image's space, so the text rows move up.
            image.visibility = View.GONE
        }

        (header.findViewById<TextView>(R.id.name)).text = speaker.fullName

        // Collapses the notes row to zero height, so this screen never shows it.
        ViewUtils.ViewSizes.setHeight(header.findViewById<TextView>(R.id.ars_notes), 0)

        val position = header.findViewById<TextView>(R.id.position)
        val posVal = speaker.position
        ViewUtils.TextViewBinder.setTextOrHide(position, posVal, posVal, View.GONE)

        (header.findViewById<TextView>(R.id.organization)).text = speaker.organization

        val city = header.findViewById<TextView>(R.id.city_state_tv)
        val cityVal = speaker.location
        ViewUtils.TextViewBinder.setTextOrHide(city, cityVal, cityVal, View.GONE)

        val country = header.findViewById<TextView>(R.id.country_tv)
        // The string match is exact and case-sensitive. Only these two values hide the row; any
        // other country, for example "Canada", goes through setTextOrHide.
        if ("United States" == speaker.country || "US" == speaker.country) {
            country.visibility = View.GONE
        } else {
            val countryVal = speaker.country
            ViewUtils.TextViewBinder.setTextOrHide(country, countryVal, countryVal, View.GONE)
        }

        (header.findViewById<TextView>(R.id.bio)).text = Html.fromHtml(speaker.biography)

        // The header is added as a non-selectable row in onCreate, before displayItems sets the
        // adapter. It shifts every poster down by one row, which onItemClick corrects for.
        listView.addHeaderView(header, null, false)
        listView.divider = null
        listView.dividerHeight = 0

        // Both conditions must hold. For example, a non-empty speakerJson with homeScreenVersion 1
        // shows no secondary menu.
        if (TextChecks.isNotEmptyText(getConfigInfo().speakerJson) && getConfigInfo().homeScreenVersion > 1) {
            val mapper = PersonMapper(AccessControl(getAccountDetails().role, getConfigInfo().eventJson.boostSettings))
            // Each menu item builder gets this activity as its AccessRule, a fresh bookmark
            // callback from getBaseAdapter, a share target for the speaker's poster, and the
            // speaker mapped through PersonMapper with the account role's access control.
            val menu = MenuItem2.Builder(this)
                    .setSessionData(getConference())
                    .setEventManager(getBaseAdapter())
                    .setAccessRule(this)
                    .setAccount(getAccountDetails())
                    .setShareable(PosterSpeakerShareable(speaker.poster, getEventInfo().eventName))
                    .setPerson(mapper.fromPosterSpeaker(speaker))

            val secondaryMenu = findViewById<ImageView>(R.id.secondary_menu_background_iv)
            val secondaryMenuContainer = findViewById<LinearLayout>(R.id.secondary_menu_icons)
            val secondaryMenuLayout = findViewById<RelativeLayout>(R.id.secondary_menu)
            val builder = SecondaryMenuView.Builder()
                    .setActivity(this)
                    .setImageLoader(imageLoader)
                    .setConferenceData(getConference())
                    .setJsonString(getConference().getConfigInfo().speakerJson)
                    .setBarImageView(secondaryMenu)
                    .setBarLayout(secondaryMenuLayout)
                    .setButtonContainer(secondaryMenuContainer)
                    .setMenuItemBuilder(menu)
            builder.build().show()
        }
        // The tertiary menu JSON is picked from the account role and the configured speaker roles.
        // It is checked for empty text before use.
        val tertiaryMenuJson = SpeakerMenuProvider(getConfigInfo())
                .getSpeakerSecondaryMenu(getAccountDetails().role, getConfigInfo().eventJson.boostSettings.speakerRoles)


        // These views are looked up before the check because the else branch also needs the layout
        // to collapse it.
        val secondaryMenu2 = findViewById<ImageView>(R.id.tertiary_menu_background_iv)
        val secondaryMenuContainer2 = findViewById<LinearLayout>(R.id.tertiary_menu_icons)
        val secondaryMenuLayout2 = findViewById<RelativeLayout>(R.id.tertiary_menu)
        if (TextChecks.isNotEmptyText(tertiaryMenuJson)) {
            val mapper = PersonMapper(AccessControl(getAccountDetails().role, getConfigInfo().eventJson.boostSettings))
            val menu = MenuItem2.Builder(this)
                    .setSessionData(getConference())
                    .setEventManager(getBaseAdapter())
                    .setAccessRule(this)
                    .setShareable(PosterSpeakerShareable(speaker.poster, getEventInfo().eventName))
                    .setAccount(getAccountDetails())
                    .setPerson(mapper.fromPosterSpeaker(speaker))

            val builder = SecondaryMenuView.Builder()
                    .setActivity(this)
                    .setImageLoader(imageLoader)
                    .setConferenceData(getConference())
                    .setJsonString(tertiaryMenuJson)
                    .setBarImageView(secondaryMenu2)
                    .setBarLayout(secondaryMenuLayout2)
                    .setButtonContainer(secondaryMenuContainer2)
                    .setMenuItemBuilder(menu)
            val tertiaryMenuView = builder.build()

            tertiaryMenuView.show()

            val list = findViewById<View>(android.R.id.list)
            // Bottom padding is twice the menu height, for example 2 × 48 px = 96 px, which leaves
            // room for two menu bars below the last list row.
            list.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2)
        } else {
            // With no tertiary menu JSON, the bar is collapsed to zero height rather than left
            // empty.
            ViewUtils.ViewSizes.setHeight(secondaryMenuLayout2, 0)
        }
    }

    /**
     * Each call returns a new PosterSpeakerBookmarkCallbacks, so the two menus never share one
     * instance.
     */
    private fun getBaseAdapter(): BookmarkState {
        return PosterSpeakerBookmarkCallbacks(this)
    }

    /**
     * This override and the two below switch off the base screen's search box, bookmark filter and
     * session info bar.
     */
    override fun hasSearchBox(): Boolean {
        return false
    }

    override fun hasBookmarkFilter(): Boolean {
        return false
    }

    override fun hasSessionInfoBar(): Boolean {
        return false
    }

    public override fun onMenuAction(tag: String) {
        // Only tag "39" is handled; any other tag does nothing. An already-added speaker only gets
        // a toast.
        when (tag) {
            "39" -> if (speaker.isInContacts) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                val name = speaker.firstName + " " + speaker.lastName
                val phone = speaker.cellPhone
                val photo = speaker.photoUrl
                val location = speaker.location
                val company = speaker.organization
                val title = speaker.position
                // The two null arguments leave those Contact fields empty. Only name, phone,
                // photo, location, company and title are passed.
                if (ContactSender.sendContact(Contact(name, phone, null, photo, null, location, company, title))) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()

                    // The flag is set and stored only after sendContact succeeds. A failed send
                    // leaves the speaker unchanged, so the user can try again.
                    speaker.setAddedToContacts("1")
                    speakerLoader.updateSpeaker(speaker)
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onItemClick(l: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // The bio header occupies the first list row
        Navigator.openPosterDisplay(this, posterAdapter.getItem(position - 1) as PosterData)
    }

    override fun filterItems(filter: CharSequence?): List<PosterData> {
        // Returns every poster whose presenter name equals speaker.name within the current client
        // and event, ordered by title without regard to case. The filter text is not used.
        val queryOptions = QueryOptions()
        // The sort key becomes "posterTitleSorting COLLATE NOCASE", so "apple" and "Banana" sort
        // alphabetically instead of by uppercase first.
        queryOptions.setKey(String.format("%s COLLATE NOCASE", "posterTitleSorting"))
        queryOptions.setOption("posterPresenterName", speaker.name)
        queryOptions.setOption("appClientID", getAccountDetails().appClientID)
                .setOption("appEventID", getAccountDetails().appEventID)
        posterList = posterDao.find(queryOptions)

        return posterList
    }

    override fun displayItems(filteredItems: List<*>) {
        posterAdapter = PosterListAdapter(this, posterList, posterDao, imageLoader, TextChecks.isYes(
                getConfigInfo().showPosterImages), getConference())
        setListAdapter(posterAdapter)
    }

    override fun setupActionBar() {
        actionBar = ActionBarFactory.create(15, getConference())
        // The title is two configured labels joined by one space.
        actionBar.setTitle(labels.getLabel(2) + " " + labels.getLabel(24))
        setBanner(BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker()).createBannerView("Default"))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                // This builds the same kind of share target as the menus, from the speaker's
                // poster and the event name.
                Navigator.openShareable(this, PosterSpeakerShareable(speaker.poster, getEventInfo().eventName))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * The only extra key this screen uses. createIntent writes it and onCreate reads it.
         */
        private val POSTER_PRESENTER_ID = "posterPresenterID"

        @JvmStatic
        fun createIntent(context: Context, presenterId: String): Intent {
            val intent = Intent(context, PosterSpeakerDetailsActivity::class.java)
            intent.putExtra(POSTER_PRESENTER_ID, presenterId)
            return intent
        }
    }
}
