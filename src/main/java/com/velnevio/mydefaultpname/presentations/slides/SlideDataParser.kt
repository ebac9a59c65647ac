/*
 * Downloads JSON from the given URL, parses it with Gson into SlidesData and, for each slide
 * presentation, finds the stored presentation with the same harvester ID and saves that
 * presentation's speaker list through PresentationDao. All the work runs in the constructor. The
 * parsed list stays in a private field. IOExceptions, including the one thrown when the JSON has
 * no presentations list, are logged and swallowed, so construction does not fail on them.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.content.Context
import android.util.Log
import com.velnevio.mydefaultpname.dao.QueryOptions
import com.velnevio.mydefaultpname.conference.ConferenceData
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.google.gson.Gson
import org.xml.sax.helpers.DefaultHandler
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

class SlideDataParser(context: Context, conferenceData: ConferenceData, url: URL): DefaultHandler() {
    private var slidePresentations: ArrayList<SlidePresentationData>? = null

    init {
        try {
            val isr: InputStreamReader = InputStreamReader(url.openStream())
            val gsonData = Gson()
            val slideData: SlidesData = gsonData.fromJson(isr, SlidesData::class.java)
            slidePresentations = slideData.presentations
            val presentationDao = PresentationDao(context, conferenceData)
            // A null presentations list throws an IOException that the catch below handles, so no
            // presentation gets updated.
            val slidePresentationIterator = slidePresentations?.iterator() ?: throw IOException("No Slide Data Available")
            while (slidePresentationIterator.hasNext()) {
                val slidePresentation = slidePresentationIterator.next()
                val slidePresentationData = ArrayList<SlideSpeakerData>()

                // Find the stored presentation for this harvester ID
                val query1 = QueryOptions()
                query1.setOption("harvPresID", slidePresentation.harvesterID.toString())
                val presentationData: PresentationData? = presentationDao.findFirst(query1)
                // Records the speaker ids already added for this presentation, so a repeated id in
                // the JSON is stored once.
                val speakerCache = ArrayList<Int>()

                val slideSpeakerIterator = slidePresentation.speakers.iterator()
                while (slideSpeakerIterator.hasNext()){
                    val speaker = slideSpeakerIterator.next()
                    // When no stored presentation matches, every speaker is skipped. Speakers with
                    // ids [5, 5, 7] give a stored list of [5, 7], and update runs once per added
                    // speaker with the list grown so far.
                    if (presentationData != null && !speakerCache.contains(speaker.id)) {
                        slidePresentationData.add(speaker)
                        presentationData.slideSpeakerData = slidePresentationData
                        speakerCache.add(speaker.id)
                        presentationDao.update(presentationData)
                    }
                }
            }
        } catch (e: IOException) {
            Log.e("SlideParser", e.localizedMessage)
            e.printStackTrace()
        }
    }
}
