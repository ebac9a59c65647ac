/*
 * Full-screen viewer that pages through a news item's images one at a time. The news data and a
 * starting image name arrive as intent extras. The news icons string is split on "@@@" into image
 * names, and each page URL is the news imageUrl followed by one name. currentIndex is the shared
 * state: the arrows go through the companion's previousPage and nextPage, which keep it in range
 * and call showPage, and it survives recreation through the saved-instance bundle. showPage loads
 * each page with the retry listener, which can fall back to other options on out-of-memory.
 */
package com.velnevio.mydefaultpname.news

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.images.ImageCache
import com.velnevio.mydefaultpname.images.ImageLoadingListener
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.navigation.Navigator
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import uk.co.senab.photoview.PhotoViewAttacher
import java.util.Arrays

class NewsTraverseActivity: BaseActivity() {

    /**
     * Internal so the load listeners can toggle its visibility.
     */
    internal lateinit var newsImageView: ImageView
    internal lateinit var progressBar: ProgressBar
    private lateinit var news: NewsData
    /**
     * Null if the extra is absent; then no name matches and the first page is shown.
     */
    private var startImageName: String? = null
    /**
     * Position in imageNames of the page on screen; previousPage and nextPage keep it between 0
     * and imageNames.size-1.
     */
    private var currentIndex = 0
    private var imageNames: List<String> = ArrayList()
    /**
     * Has no failure handling; passed only when NewsImageRetryListener reloads after
     * out-of-memory.
     */
    internal lateinit var basicImageListener: ImageLoadingListener
    /**
     * Used for every load started by showPage.
     */
    private lateinit var imageListener: ImageLoadingListener
    /**
     * Options for the first attempt: memory cache only, no disk cache, no scaling.
     */
    internal lateinit var mainImageOptions: ImageOptions
    /**
     * Options for the out-of-memory reload: memory cache, the view is reset before loading, and
     * the scale type is left at the builder's default.
     */
    internal lateinit var fallbackImageOptions: ImageOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so news is already set if setupActionBar, which reads
        // news.title, runs during the base class's creation. The cast throws if the extra is
        // missing or of another type.
        news = intent.getSerializableExtra(newsDataKey) as NewsData
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_display)

        startImageName = intent.getStringExtra(imageNameKey)

        ImageCache.clearMemoryCache()
        // trailing empty entries are dropped from the split
        imageNames = Arrays.asList(*news.icons.split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())

        // Example: icons "a.jpg@@@b.jpg@@@" gives [a.jpg, b.jpg], and a start name of b.jpg sets
        // currentIndex to 1. The first matching name wins, and no match leaves the index at 0.
        if (savedInstanceState == null) {
            for (i in imageNames.indices) {
                if (imageNames[i] == startImageName) {
                    currentIndex = i
                    break
                }
            }
        } else {
            // After recreation, the saved index takes precedence over the intent's start name.
            currentIndex = savedInstanceState.getInt(currentIndexStateKey, 0)
        }

        ImageCache.clearMemoryCache()
        mainImageOptions = ImageOptions.Builder()
                .setCacheInMemory(true)
                .setCacheOnDisk(false)
                .setScaleType(ImageScaleType.NONE)
                .build()

        fallbackImageOptions = ImageOptions.Builder()
                .setCacheInMemory(true)
                .setResetViewBeforeLoading()
                .build()

        basicImageListener = NewsImageLoadListener2(this)

        imageListener = NewsImageRetryListener(this)

        // Bound here so both views exist before onResume's first showPage and before any listener
        // callback.
        newsImageView = findViewById(R.id.newsImage)
        progressBar = findViewById(R.id.progBar)

        val previousTraverseView = findViewById<View>(R.id.left_traverse)
        previousTraverseView.setOnClickListener(PreviousClickListener(this))

        val nextTraverseView = findViewById<View>(R.id.right_traverse)
        nextTraverseView.setOnClickListener(NextClickListener(this))
    }

    /**
     * Updates the arrows, calls cleanup on the attacher left in the tag by the previous load, and
     * clears the view. It then loads imageUrl + imageNames[index], so index must lie within
     * imageNames.
     */
    private fun showPage(index: Int) {
        updateTraverseButtons(index)

        // The tag is null before the first completed load, and ?. then skips cleanup.
        val attacher = newsImageView.tag as PhotoViewAttacher?
        attacher?.cleanup()
        imageLoader.clearImage(newsImageView)

        loadImage(newsImageView, news.imageUrl + imageNames[index], imageListener, mainImageOptions)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the current page on every resume, including the first one after onCreate and
        // onRestoreInstanceState.
        showPage(currentIndex)
    }

    /**
     * Hides the previous arrow on the first page and the next arrow on the last page. With a
     * single image, index 0 hides both.
     */
    private fun updateTraverseButtons(index: Int) {
        if (index > 0) {
            val previousTraverseView = findViewById<View>(R.id.left_traverse)
            previousTraverseView.visibility = View.VISIBLE
        } else {
            val previousTraverseView = findViewById<View>(R.id.left_traverse)
            previousTraverseView.visibility = View.GONE
        }

        if (index == imageNames.size-1) {
            val nextTraverseView = findViewById<View>(R.id.right_traverse)
            nextTraverseView.visibility = View.GONE
        } else {
            val nextTraverseView = findViewById<View>(R.id.right_traverse)
            nextTraverseView.visibility = View.VISIBLE
        }
    }

    /**
     * The parameter names shadow the fields; callers choose the listener and options, as the retry
     * listener does with the fallback pair.
     */
    internal fun loadImage(target: ImageView, imageUrl: String, imageListener: ImageLoadingListener, mainImageOptions: ImageOptions) {
        imageLoader.displayWithOptionsAndListener(target, imageUrl, mainImageOptions, imageListener)
    }

    override fun setupActionBar() {
        actionBar = ActionBarFactory.create(9, conferenceData)
        actionBar!!.setTitle(news.title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shares the news item together with the name of the image currently on screen.
        return if (item.itemId == R.id.share) {
            Navigator.openShareable(this, NewsShareable(getConfigInfo(), news, imageNames[currentIndex]))
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate and onRestoreInstanceState bring back the same page after recreation.
        outState.putInt(currentIndexStateKey, currentIndex)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate and before onResume, so the restored index is in place when
        // showPage runs.
        if (savedInstanceState != null)
            currentIndex = savedInstanceState.getInt(currentIndexStateKey, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Refreshes the arrow visibility whenever the options menu is built.
        updateTraverseButtons(currentIndex)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; newsExtraKey and stringExtraKey expose them to Java
         * callers as static getters.
         */
        var newsDataKey = "newsData"
        var imageNameKey = "imageName"

        @JvmStatic
        val newsExtraKey: String
            get() = newsDataKey

        @JvmStatic
        val stringExtraKey: String
            get() = imageNameKey

        private var currentIndexStateKey = "currentIndexState"

        /**
         * Steps back one page; on the first page the tap does nothing.
         */
        fun previousPage(activity: NewsTraverseActivity) {
            if (activity.currentIndex > 0) {
                activity.currentIndex--
                activity.showPage(activity.currentIndex)
            }
        }

        /**
         * Example: with 3 images and currentIndex 2, the test 2 < 2 fails and the tap is ignored.
         * At index 1 it moves to 2 and loads that page.
         */
        fun nextPage(activity: NewsTraverseActivity) {
            if (activity.currentIndex < (activity.imageNames.size-1)) {
                activity.currentIndex++
                activity.showPage(activity.currentIndex)
            }
        }

    }
}
