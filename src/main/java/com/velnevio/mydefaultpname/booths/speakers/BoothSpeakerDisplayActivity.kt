/*
 * Shows one booth contact for a booth passed in the launching intent. onCreate loads the booth's
 * speakers for the current event, keeps the first one, and fills the logo, company name, booth
 * number, an HTML contact block and the biography. onResume maps that speaker to a Person and
 * wires five panels to the website, question email, share, phone and file-share listeners. Those
 * listeners read the booth, speaker, conference and config back through the companion accessors
 * each time they are clicked. If no speaker is found, the activity shows a toast and finishes
 * before any view is bound.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.AppResources
import com.velnevio.mydefaultpname.account.AccessControl
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dao.QueryOptions
import com.velnevio.mydefaultpname.conference.ConferenceData
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener
import com.velnevio.mydefaultpname.person.Person
import com.velnevio.mydefaultpname.person.PersonMapper
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.TextJoiner

class BoothSpeakerDisplayActivity : BaseActivity() {

    /**
     * These views are bound in onCreate only when a speaker exists, and they stay null on the
     * finishing path.
     */
    private var bioView: TextView? = null
    private var logoView: ImageView? = null
    private var companyNameView: TextView? = null
    private var dividerLine: View? = null
    private var contactView: TextView? = null
    private var boothNumberView: TextView? = null

    /**
     * The booth is set from the intent extra in onCreate. The speaker is the first query result
     * and stays null if nothing matched.
     */
    private var booth: BoothData? = null
    private var boothSpeaker: BoothSpeakerData? = null
    private var boothSpeakerService: BoothSpeakerDao? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_speaker_display)

        // The intent must carry a BoothData under boothExtraKey, because this non-null cast throws
        // if the extra is missing.
        booth = intent.getSerializableExtra(boothExtraKey) as BoothData
        boothSpeakerService = BoothSpeakerDao(applicationContext)
        // Speakers are filtered by both the current event ID and this booth's ID.
        val queryO = QueryOptions()
        queryO.setOption("appEventID", conference.eventID)
        queryO.setOption("boothID", booth!!.boothID)
        val speakers = boothSpeakerService!!.find(queryO)

        // With no match the activity finishes. Calling finish() inside onCreate skips onResume, so
        // onResume only runs after boothSpeaker is set.
        if (speakers.size <= 0) {
            val errorMessage = "No Contact Available"
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            finish()
        } else {
            // Only the first speaker is shown, and any further matches are ignored.
            boothSpeaker = speakers[0]

            logoView = findViewById<View>(R.id.logo) as ImageView?
            companyNameView = findViewById<View>(R.id.company_name) as TextView?
            boothNumberView = findViewById<View>(R.id.booth_number) as TextView?
            contactView = findViewById<View>(R.id.contact_scrollable_data) as TextView?
            dividerLine = findViewById(R.id.line)
            bioView = findViewById<View>(R.id.bio_tv) as TextView?

            //////////// BOOTH INFO //////////
            if (booth!!.hasLogo()) {
                imageLoader.displayWithListener(logoView, booth!!.bitmapURL, FadeInProgressListener())
            } else {
                // GONE removes the logo's space, while the booth number below uses INVISIBLE and
                // keeps its space.
                logoView!!.visibility = View.GONE
            }
            companyNameView!!.text = booth!!.getCompanyDisplayName(false)
            if (configInfo.showExBooths()) {
                boothNumberView!!.text = "Booth " + booth!!.companyBoothNumber
            } else {
                boothNumberView!!.visibility = View.INVISIBLE
            }
            ////////// CONTACT INFO //////////
            val contactHtml = StringBuilder()
            val fullName = boothSpeaker!!.fullName
            // For example, fullName "X" and position "Y", with organization and city/state giving
            // empty text and no phones, yield "<b>X</b><br/>Y<br/>".
            if (TextChecks.isNotEmptyText(fullName)) {
                contactHtml.append("<b>$fullName</b><br/>")
            }
            appendLine(boothSpeaker!!.position, contactHtml)
            appendLine(boothSpeaker!!.organization, contactHtml)
            val cityState = TextJoiner.joinWithComma(boothSpeaker!!.city, boothSpeaker!!.state)
            appendLine(cityState, contactHtml)
            // The label is added only when a number exists, since the labelled text is never empty
            // and appendLine would otherwise keep it.
            if (TextChecks.isNotEmptyText(boothSpeaker!!.workPhone)) {
                appendLine("Work Phone: " + boothSpeaker!!.workPhone, contactHtml)
            }
            if (TextChecks.isNotEmptyText(boothSpeaker!!.cellPhone)) {
                appendLine("Cell Phone: " + boothSpeaker!!.cellPhone, contactHtml)
            }
            contactView!!.text = Html.fromHtml(contactHtml.toString())

            // Without a biography the divider is hidden and the bio view is left untouched.
            if (TextChecks.isNotEmptyText(boothSpeaker!!.biography)) {
                bioView!!.text = Html.fromHtml(boothSpeaker!!.biography)
            } else {
                dividerLine!!.visibility = View.GONE
            }
        }
    }

    /**
     * This runs on every resume, so the mapped person and all listeners are rebuilt each time. The
     * person may be null and is passed to the listeners as is.
     */
    public override fun onResume() {
        super.onResume()
        val accessControl = AccessControl(accountDetails.role, configInfo.eventJson.boostSettings)
        val personMapper = PersonMapper(accessControl)
        val person: Person? = PersonMapper.fromBoothSpeaker(boothSpeaker)

        val exhibitorPanel: LinearLayout = findViewById<View>(AppResources.Id.dimenPanelId) as LinearLayout
        exhibitorPanel.setOnClickListener(OpenWebsiteClickListener(this))

        val exhibitorOverlayPanel: LinearLayout = findViewById<View>(AppResources.Id.dimenButtonId) as LinearLayout
        exhibitorOverlayPanel.setOnClickListener(PersonMenuClickListener(this, person))

        val exhibitorQuestionPanel: LinearLayout = findViewById<View>(AppResources.Id.dimenImageId) as LinearLayout
        exhibitorQuestionPanel.setOnClickListener(PersonMenuClickListener2(this, person))

        val exhibitorPhonePanel: LinearLayout = findViewById<View>(AppResources.Id.dimenHeaderId) as LinearLayout
        exhibitorPhonePanel.setOnClickListener(PersonPhoneClickListener(person))

        val exhibitorSharePanel: LinearLayout = findViewById<View>(AppResources.Id.dimenIconId) as LinearLayout
        exhibitorSharePanel.setOnClickListener(ShareClickListener(this, person))
    }

    override fun setupActionBar() {
        actionBar = ActionBarFactory.create(16, conference)
    }

    /**
     * These accessors expose the private state to the listener classes, which hold only the
     * activity reference and read current values on each click.
     */
    companion object {
        /**
         * The key is mutable and static, and it must match the key the launcher uses for the booth
         * extra.
         */
        @JvmStatic
        var boothExtraKey = "booth"

        fun getBooth(parent: BoothSpeakerDisplayActivity): BoothData? {
            return parent.booth
        }

        fun getConference(parent: BoothSpeakerDisplayActivity): ConferenceData {
            return parent.conference
        }

        fun getBoothSpeaker(parent: BoothSpeakerDisplayActivity): BoothSpeakerData? {
            return parent.boothSpeaker
        }

        fun getConfigInfo(parent: BoothSpeakerDisplayActivity): ConfigInfo {
            return parent.configInfo
        }

        /**
         * Empty text is skipped so no bare line breaks enter the contact block, and each kept line
         * ends with <br/>.
         */
        private fun appendLine(toAppend: String, sb: StringBuilder) {
            if (TextChecks.isNotEmptyText(toAppend)) {
                sb.append("$toAppend<br/>")
            }
        }

    }

}
