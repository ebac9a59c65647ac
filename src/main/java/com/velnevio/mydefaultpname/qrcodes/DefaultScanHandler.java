/*
 * This is the fallback for scans that no more specific handler claims. It takes the text after the
 * last '=' as an id and tries three things in order: a poster bookmark, then a presentation
 * bookmark, then a task lookup for the conference's event. The first match opens its screen and
 * returns. If no task matches either, the raw scan is opened as a web address. A matching task is
 * marked scanned and shown only while its achievement is missing or its status is not yes.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.TaskRepository;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class DefaultScanHandler implements ScanHandler {
    @Override
    public final void handle(Context c, String s, ConferenceData conference) {
        // With no '=' in the text, lastIndexOf returns -1, so the whole string is used; "x?id=42"
        // gives "42".
        String posterId = s.substring(s.lastIndexOf("=") + 1);

        PosterDao pDao = new PosterDao(c);
        PosterData posterData =
                pDao.toggleBookmark(conference.getAccountDetails(),
                        posterId, conference);

        if (posterData != null) {
            Navigator.openPosterDisplay(c, posterData);
            return;
        }

        PresentationDao presentationDao = new PresentationDao(c, conference);
        Presentation p = presentationDao.bookmarkPresentation(posterId);
        if (p != null) {
            Navigator.openPresentation(c, p.getId());
            return;
        }

        TaskRepository taskRepository = new TaskRepository(c);
        TaskData taskData = taskRepository.findTask(posterId, conference.getEventID());

        if (taskData == null) {
            try {
                if (!(s.toLowerCase().startsWith("http://")) && !(s.toLowerCase().startsWith("https://"))) {
                    s = "http://" + s;
                }

                Uri uri = Uri.parse(s);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the view intent start from a context that need not be an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast toast =
                        Toast.makeText(c,
                                c.getString(R.string.qr_scan_unknown),
                                Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (taskData.getAchievement() == null || !TextChecks.isYes(taskData.getAchievement().getStatus())) {
            // This branch is reached only for a found task that is not yet done; a task whose
            // achievement status is yes is ignored with no feedback.
            taskData.setScanned("1");
            taskRepository.update(taskData);
            Intent intent = new Intent(c, TaskDisplayActivity.class);
            intent.putExtra("taskExtra", taskData);
            c.startActivity(intent);
        }
    }
}
