/*
 * Builds the document screen in code. onCreate loads the document by the id in the intent, adds
 * the title and the HTML details, then queries the document's active assets in order and adds one
 * coloured, tappable row for each. Each row is reported to the tracker as viewed.
 * createAssetListener picks each row's handler once, while the screen is built, so a file
 * downloaded later still opens as a link until the activity is created again.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils.RgbaColorParser;

import java.io.File;
import java.util.List;

/**
 * Shows one document: its title, its details and a button for each of its active assets. A PDF or
 * MP3 that DocumentDownloader has already saved to the downloads folder opens from the file;
 * "Activity" assets open their URL as given; every other asset, and a file not yet downloaded,
 * opens as a link.
 */
public class DocumentDetailsActivity extends BaseActivity {

    /**
     * Key under which createIntent stores the document id and onCreate reads it back.
     */
    private static final String EXTRA_DOCUMENT_ID = "documentIdExtra";

    /**
     * Stays null when no stored document has the id, which getTitleText guards against.
     */
    private DocumentData document = null;

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, DocumentDetailsActivity.class);
        intent.putExtra(EXTRA_DOCUMENT_ID, id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        document = new DocumentRepository(getApplicationContext())
                .findById(getIntent().getStringExtra(EXTRA_DOCUMENT_ID));

        final int padding = DeviceUtils.dpToPx(16.0F);
        final ScrollView scrollView = new ScrollView(this);
        final LinearLayout holder = new LinearLayout(this);
        holder.setOrientation(LinearLayout.VERTICAL);
        holder.setPadding(padding, padding, padding, padding);
        scrollView.addView(holder);
        // The content view is set before the null check, so a missing document shows an empty
        // padded screen rather than nothing.
        setContentView(scrollView);

        if (document == null) {
            return;
        }

        final TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(document.getTitle());
        holder.addView(title);

        // Details are parsed as HTML and shown only when not empty.
        if (TextChecks.isNotEmptyText(document.getDetails())) {
            final TextView details = new TextView(this);
            details.setPadding(0, padding, 0, padding);
            details.setText(Html.fromHtml(document.getDetails()));
            holder.addView(details);
        }

        // Assets must belong to this event and this document and be "Active"; the sort key is
        // backticked because order is an SQL keyword.
        final QueryOptions options = new QueryOptions();
        options.setOption("appEventID", document.getAppEventID());
        options.setOption("documentId", document.getId());
        options.setOption("status", "Active");
        options.setKey("`order`");
        final List<DocumentAssetData> assets = new DocumentAssetStore(getApplicationContext()).find(options);

        // Looked up once and shared by the listeners of all assets.
        final File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (DocumentAssetData asset : assets) {
            final TextView button = new TextView(this);
            button.setPadding(padding, padding, padding, padding);
            button.setText(asset.getLabel());
            button.setTextColor(RgbaColorParser.parseRgbaOrDefault(asset.getForegroundColor(), Color.BLACK));
            button.setBackgroundColor(RgbaColorParser.parseRgbaOrDefault(asset.getBackgroundColor(), Color.TRANSPARENT));
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half the padding, by integer division in pixels, separates one row from the next.
            params.setMargins(0, 0, 0, padding / 2);
            button.setLayoutParams(params);
            button.setOnClickListener(createAssetListener(asset, downloadDir));
            holder.addView(button);
            // Runs each time the activity is created, so a recreated screen reports its assets as
            // viewed again.
            getTracker().trackViewed(asset);
        }
    }

    /**
     * A PDF or MP3 is checked on disk under the file name UrlUtils takes from its URL. For
     * example, a PDF found in Downloads gets DocumentFileClickListener, and the same PDF not found
     * there falls through to DocumentLinkClickListener.
     */
    private View.OnClickListener createAssetListener(DocumentAssetData asset, File downloadDir) {
        if (asset.isPdf() || asset.isMp3()) {
            final File file = new File(downloadDir, UrlUtils.getUrlFileName(asset.getUrl()));
            if (file.exists()) {
                if (asset.isPdf()) {
                    return new DocumentFileClickListener(this, file, asset);
                }
                // Not a PDF, so an MP3 here.
                return new DocumentAudioClickListener(this, file, asset);
            }
        } else if ("Activity".equals(asset.getType())) {
            return new DocumentActivityClickListener(this, asset);
        }
        // Also reached by a PDF or MP3 that is not on disk.
        return new DocumentLinkClickListener(this, asset);
    }

    /**
     * Shows a message to the user in a popup.
     */
    final void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    protected CharSequence getTitleText() {
        // Empty title when the document was not found.
        return document != null ? document.getTitle() : "";
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
                .createBannerView("Default"));
    }
}
