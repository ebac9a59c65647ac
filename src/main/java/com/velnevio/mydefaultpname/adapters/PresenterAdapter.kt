/*
 * Builds list rows for presenters, binding a photo, name, organization and a material button from
 * each PresenterData. getView inflates a new row on every call instead of reusing convertView,
 * which is why the ViewHolder lint warning is suppressed. The Material value passed to the
 * constructor picks whether the button text and colors describe slides or handouts. The colors for
 * the available case come from ConfigInfo. getItem, getCount and getItemId all map straight onto
 * the presenters list order.
 */
package com.velnevio.mydefaultpname.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dialogs.Material
import com.velnevio.mydefaultpname.images.ImageManagerRegistry
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.ViewUtils

class PresenterAdapter(
        private val context: Context,
        private val presenters: List<PresenterData>,
        private val config: ConfigInfo,
        private val material: Material) : BaseAdapter() {

    /**
     * Resolved once at construction from the context and reused for every row.
     */
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // attachToRoot is false so the parent list attaches the returned row itself, while parent
        // still supplies layout params.
        val view = inflater.inflate(R.layout.presenter_slide_cell, parent, false)
        val speakerImage = view.findViewById(R.id.speaker_iv) as ImageView
        val speakerName = view.findViewById(R.id.speaker_tv) as TextView
        val organizationName = view.findViewById(R.id.org_tv) as TextView
        val viewSlides = view.findViewById(R.id.viewSlidesButton) as Button

        val data = presenters[position]

        // loading image
        val imageManager = ImageManagerRegistry.getManager(0)

        // The photo value is a file name appended to a fixed upload path. An empty value sets the
        // image view to GONE, so it takes no space in the row.
        if (TextChecks.isNotEmptyText(data.photo)) {
            imageManager.display(speakerImage, "http://www.media-host.example/Uploads/photos/" + data.photo)
        } else {
            speakerImage.visibility = View.GONE
        }

        speakerName.text = data.fulln
        organizationName.text = data.org

        when (material) {
            Material.Slides -> {
                if (!data.hasSlides()) {
                    viewSlides.isEnabled = true
                    viewSlides.text = context.getText(R.string.no_slides_button)
                    ViewUtils.ViewSizes.setRoundedBackground(viewSlides, context.resources.getColor(R.color.no_slides_button_bg))
                } else {
                    viewSlides.isEnabled = false
                    viewSlides.text = context.getText(R.string.view_slides_button)
                    // navFgColor and navBgColor must be strings that Color.parseColor accepts,
                    // such as "#RRGGBB". Any other value makes it throw IllegalArgumentException.
                    viewSlides.setTextColor(Color.parseColor(config.navFgColor))
                    ViewUtils.ViewSizes.setRoundedBackground(viewSlides, Color.parseColor(config.navBgColor))
                }
            }
            Material.Handouts -> {
                // A handout version of zero or below counts as having no handout.
                if (data.handoutVersion <= 0) {
                    viewSlides.isEnabled = true
                    viewSlides.text = context.getText(R.string.no_handout_button)
                    ViewUtils.ViewSizes.setRoundedBackground(viewSlides, context.resources.getColor(R.color.no_slides_button_bg))
                } else {
                    viewSlides.isEnabled = false
                    viewSlides.text = context.getText(R.string.view_handout_button)
                    viewSlides.setTextColor(Color.parseColor(config.navFgColor))
                    ViewUtils.ViewSizes.setRoundedBackground(viewSlides, Color.parseColor(config.navBgColor))
                }
            }
            else -> {
            }
        }

        // Clears any transformation method, such as all-caps, so the button shows its text exactly
        // as set.
        viewSlides.setTransformationMethod(null)
        viewSlides.isEnabled = presenters.size == position
        return view
    }

    override fun getItem(position: Int): Any {
        return presenters[position]
    }

    override fun getCount(): Int {
        return presenters.size
    }

    override fun getItemId(position: Int): Long {
        // The ID is simply the list position.
        return position.toLong()
    }
}
