/*
 * Scans QR codes with a ZXing camera view and posts each scan as a presentation check-in, picking
 * the regular or self check-in call from the checkInMode extra. onCreate reads the presentation,
 * option, mode and account from the intent. For modes other than 1, it also fetches a status line
 * in the background and makes the bottom bar open check-in details. The camera runs only between
 * onResume and onPause, with this activity as the result handler. handleResult posts off the UI
 * thread, then plays a sound and shows a dialog or toast. On success, after
 * configInfo.checkInMessageTime, it restarts or finishes the activity.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.banners.BannerViewFactory
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.dialogs.CheckInDialog
import com.velnevio.mydefaultpname.presentations.checkins.CheckInClient
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.utils.AppUtils
import com.velnevio.mydefaultpname.utils.ColorUtils
import com.velnevio.mydefaultpname.utils.TextChecks
import com.velnevio.mydefaultpname.utils.ToastUtil
import com.google.zxing.Result
import android.widget.TextView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class CheckInScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    private var presentationId: String? = null
    private var checkInOption: String? = null
    /**
     * In mode 1 the presentation id comes from each scanned URL. handleResult calls postCheckIn in
     * mode 0 and postSelfCheckIn in every other mode.
     */
    private var checkInMode: Int = 1
    private var accountId: Int? = 0

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentLayout(R.layout.qrscan)

        // First look at the presentationID in the intent extras
        presentationId = intent.getStringExtra("presentationIDExtra")
        checkInOption = intent.getStringExtra("checkInOption")

        checkInMode = intent.getIntExtra("checkInMode", 1)
        accountId = intent.getIntExtra("accountID", 0)

        val title = intent.getStringExtra("titleExtra")

        // Outside mode 1 the presentation id must arrive in the intent, because the status fetch
        // and the details click both force it with !!.
        if (checkInMode != 1) {
            doAsync {
                val checkIn = CheckInClient()
                // Runs on a background thread; the response is shown through its toString on the
                // UI thread.
                val checkInResponse = checkIn.fetchDockingStatus(conference.eventID, conference.clientID, presentationId!!)

                uiThread {
                    findViewById<TextView>(R.id.scannerBottomText).text = checkInResponse.toString()
                }
            }

            findViewById<View>(R.id.scannerBottomLayout).visibility = View.VISIBLE
            val navInfo = configInfo
            val colorString = navInfo.navBgColor
            val baseColor = Color.parseColor(colorString)
            // The bar takes the nav background color at 0.6 alpha; parseColor throws if navBgColor
            // is not a parsable color string.
            val color = ColorUtils.applyAlpha(baseColor, 0.6f)
            findViewById<View>(R.id.scannerBottomLayout).setBackgroundColor(color)
            findViewById<View>(R.id.scannerBottomLayout).setOnClickListener {
                val client = CheckInClient()
                client.openCheckInDetails(this, conference.eventID, conference.clientID, presentationId!!)
            }
        }

        val tvNav = configInfo
        if (tvNav.globalCheckInRule.equals("Global")) {
        }

        // Without a title extra, the layout's own status text stays.
        if (title != null) {
            findViewById<TextView>(R.id.status_view).text = title
        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before startCamera so results reach handleResult; onPause stops the
        // camera first, then clears the handler.
        findViewById<ZXingScannerView>(R.id.scanView).setResultHandler(this)
        findViewById<ZXingScannerView>(R.id.scanView).startCamera()
    }

    override fun onPause() {
        super.onPause()
        findViewById<ZXingScannerView>(R.id.scanView).stopCamera()
        findViewById<ZXingScannerView>(R.id.scanView).setResultHandler(null)
    }

    override fun setupActionBar() {
        val bf = BannerViewFactory(appInfo, bannerDao, imageLoader, tracker).createBannerView("Home")
        setBanner(bf)
    }

    override fun handleResult(result: Result) {
        val clientID = conference.clientID
        val eventID = conference.eventID
        val scanUrl = result.text

        // In mode 1 a code without "presentation=" only gets a toast and nothing is posted; a URL
        // ending "?presentation=42" passes, and its "presentation" parameter becomes
        // presentationId.
        if (checkInMode == 1) {
            if (!scanUrl.contains("presentation=")) {
                ToastUtil.showToast(this, getString(R.string.unrecognized_presentation_qr))
                return
            }
        }

        if (checkInMode == 1) {
            presentationId = AppUtils.getUrlParameter(scanUrl, "presentation")
        }

        doAsync {
            val response: CheckInPostResponse

            // Both calls force presentationId and checkInOption with !!, so either being null
            // throws on the background thread.
            if (checkInMode == 0) {
                val checkIn = CheckInClient()
                response = checkIn.postCheckIn(
                        eventID, clientID, presentationId!!, accountId!!, scanUrl,
                        checkInOption!!, "GMC-11-13-2019", configInfo
                )
            } else {
                val checkIn = CheckInClient()
                response = checkIn.postSelfCheckIn(
                        eventID, clientID, presentationId!!, accountId!!, scanUrl,
                        checkInOption!!, "GMC-11-13-2019", configInfo
                )
            }

            uiThread { activity ->
                if (!activity.isFinishing) {
                    val msgDisplayed = response.msg != ""

                    val dialog = CheckInDialog(activity, response, configInfo)
                    dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val success = TextChecks.isYes(response.status.toString())

                    playResultSound(success)

                    // Three outcomes: a message with success shows the CheckInDialog, a message
                    // without success shows a "Waitlisted" alert whose OK finishes the activity,
                    // and no message shows the unrecognized-login toast.
                    if (msgDisplayed && success) {
                        dialog.show()
                    }
                    else if (msgDisplayed && !success) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("Waitlisted")
                        builder.setMessage(response.msg)
                        builder.setNeutralButton("OK", DismissFinishListener(this@CheckInScannerActivity))
                        builder.show()
                    }
                    else {
                        showUnrecognizedLoginError()
                    }

                    // Ticks every 100 ms, but only onFinish acts and only on success: it dismisses
                    // the dialog if shown, then restarts outside mode 1 or finishes in mode 1; on
                    // failure the activity stays open.
                    val timer = object: CountDownTimer(configInfo.checkInMessageTime, 100) {
                        override fun onFinish() {
                            if (success) {
                                if (msgDisplayed) {
                                    dialog.dismiss()
                                }
                                if(checkInMode != 1) {
                                    restartActivity()
                                } else {
                                    finish()
                                }
                            }
                        }
                        override fun onTick(millisUntilFinished: Long) {}
                    }
                    timer.start()
                }
            }
        }
    }

    /**
     * Plays good_bell on success and broken_glass otherwise; any exception from creating or
     * starting playback is printed and dropped.
     */
    private fun playResultSound(success: Boolean) {
        var mp = MediaPlayer.create(applicationContext, getSoundResource(success))
        try {
            if (mp.isPlaying) {
                mp.stop()
                mp.release()
                mp = MediaPlayer.create(applicationContext, getSoundResource(success))
            }
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSoundResource(success: Boolean): Int {
        return if (success) R.raw.good_bell else R.raw.broken_glass
    }


    private fun showUnrecognizedLoginError() {
        ToastUtil.showToast(this, getString(R.string.unrecognized_login_qr))
    }

    /**
     * Relaunches with the same intent, so presentationId, mode, option and account extras carry
     * over to the new instance.
     */
    private fun restartActivity() {
        finish()
        startActivity(intent)
    }
}
