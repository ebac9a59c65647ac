/*
 * Builds and launches share intents for email, dialing, SMS and LinkedIn, mostly through a system
 * chooser. getCacheFileUri copies a file into an images folder in the app cache and exposes the
 * copy as a FileProvider content URI. The SMS, file email and LinkedIn helpers attach files this
 * way and grant read permission to the receiving app. emailJpeg instead re-encodes the image into
 * the public Pictures directory and attaches a plain file URI. Several methods simply leave off a
 * null subject, body or recipient list.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.Telephony;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.accesscba.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class ShareUtils {

    public static void sendEmail(Context context, String subject, String body, String[] recipients) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        // Plain text type; recipients are set even when null, unlike in the other email helpers.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (body != null) {
            // body could be formatted as html, Html.fromHTML will apply the formatting to rich text
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        }
        // A null chooser title leaves the system's default heading.
        context.startActivity(Intent.createChooser(emailIntent, null));
    }

    public static void emailJpeg(Activity activity, String subject, String body, String[] recipients, String filePath, String filename)  {

        // The copy goes into the public Pictures directory under filename.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, filename);
        FileOutputStream fOut = null;
        try {

            // With a null filePath nothing is written, but the intent below still attaches the
            // file URI built from dir and filename.
            if (filePath != null) {
                fOut = new FileOutputStream(file);
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    throw new IOException("Could not decode image: " + filePath);
                }

                // Quality 90 of 100; decodeFile returns null for an unreadable path, which is
                // reported above as an IOException.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

                // Registers the new file with the media scanner so gallery apps can list it.
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new ScanCompletedListener());
            }
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            if (body != null) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            }
            if (recipients != null) {
                sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
            }
            sendIntent.setType("text/html");
            // A plain file URI to the public copy, not a FileProvider content URI.
            sendIntent.putExtra(Intent.EXTRA_STREAM,  Uri.fromFile(file));

            activity.startActivity(Intent.createChooser(sendIntent, "Email Info"));
        } catch (IOException e) {
            // If the image file cannot be opened or decoded, this toast is shown and no chooser
            // opens.
            Toast.makeText(activity, "There was an issue attaching image to email.", Toast.LENGTH_LONG).show();
        } finally {
            // Runs after the chooser starts or the toast is shown; errors from flush and close are
            // swallowed.
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }
    }

    public static void dialNumber(Context context, String digits) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call; digits are
        // appended as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + digits));
        context.startActivity(intent);
    }

    public static void shareSmsImage(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("sms:"));
        intent.setType("image/png");

        // The image is copied into the app cache and shared as a content URI, which the receiving
        // app can read because of the grant flag.
        final Uri uri = getCacheFileUri(context, file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // With no default SMS app, the intent stays open to any app that can handle it.
        String defaultSMSPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (defaultSMSPackage != null) {
            intent.setPackage(defaultSMSPackage);
        }
        context.startActivity(intent);
    }

    /**
     * Shares an email with an attached image file.
     * @param context - The Android context.
     * @param recipients - Email recipients.
     * @param subject - Email subject.
     * @param body - Email body.
     * @param emailFile - The image file to attach to the email.
     */
    public static void shareEmailWithFile(Context context, String[] recipients, String subject, String body, File emailFile) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (body != null) {
            // body could be formatted as html, Html.fromHTML will apply the formatting to rich text
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            // Both a styled rendering and the raw HTML are sent, so a client can use either one.
            emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, body);
        }

        if (recipients != null) {
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        }

        // use an intent type of an email to filter which apps can handle this
        emailIntent.setType("text/html");

        // no attachment when the file is just the bare cache directory
        if (emailFile != null && !emailFile.toString().equals("/data/user/0/com.velnevio.eventscribe/cache")) {
            final Uri uri = getCacheFileUri(context, emailFile);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email)));
    }

    public static void shareLinkedIn(Context context, String message, File linkedInFile) {

        PackageManager pm = context.getPackageManager();
        // A non-null file selects an image type, which narrows the list of apps queried below.
        boolean includeImage = linkedInFile != null;

        // Create share intent.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        if (includeImage) {
            emailIntent.setType("image/jpeg");
        } else {
            emailIntent.setType("text/plain");
        }

        // Get list of resolve infos for this intent.
        List<ResolveInfo> infos = pm.queryIntentActivities(emailIntent, 0);

        boolean found = false;
        for (ResolveInfo info : infos) {
            // The first handler whose package name starts with com.linkedin, in any letter case,
            // is targeted directly.
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.linkedin")) {
                emailIntent.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
        }

        // no LinkedIn app: fall back to a generic share intent
        if (!found) {
            emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setAction(Intent.ACTION_SEND);
            emailIntent.setType("*/*");
        }

        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        if (linkedInFile != null) {
            final Uri uri = getCacheFileUri(context, linkedInFile);
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // The message is also sent as title and subject for apps that read those fields.
        emailIntent.putExtra(Intent.EXTRA_TITLE, message);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, message);
        context.startActivity(Intent.createChooser(emailIntent, context.getText(R.string.linkedin)));
    }

    public static Uri getCacheFileUri(Context context, File file) {

        // cacheDir holds the target file, images/<name> under the app cache, and its parent
        // folders are created first.
        final File cacheDir = new File(context.getCacheDir(), "images/" + file.getName());
        FileUtils.createParentDirectories(cacheDir);

        try {
            FileUtils.copyFile(file, cacheDir);
        } catch (IOException e) {
            // ignored, the uri of the cache copy is returned anyway
        }
        // The authority is the package name plus .fileprovider; FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the path.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cacheDir);
    }
}
