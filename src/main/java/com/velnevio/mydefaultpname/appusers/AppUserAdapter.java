package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.List;

/**
 * Adapter for a list of App Users
 */
public final class AppUserAdapter extends ArrayAdapter {

    /** the list of Appusers being used **/
    List<AppUser> users = null;
    /** the event that this list of AppUsers belongs to **/
    ConferenceData session = null;
    /** used for rendering the images **/
    private ImageManager imageLoader = null;
    /** info on session **/
    private ConfigInfo config = null;
    private ImageOptions displayOptions = null;

    /**
     * Returns a new instance of this adapter
     */
    public AppUserAdapter(final Context context, final List<AppUser> users,
            final ImageManager imageLoader, ImageOptions displayOptions,
            ConferenceData session) {
        // The layout passed to the superclass is not the one used for rows; getView always
        // inflates its own row layout and getCount and getItem read users directly.
        super(context, R.layout.booth_search_list);
        this.users = users;
        this.imageLoader = imageLoader;
        this.config = EventScribeApplication.getConfigInfo();
        this.displayOptions = displayOptions;
        this.session = session;
    }

    /**
     * Build up a view for each user
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // These are filled either from a freshly inflated row or from the ViewHolder stored in a
        // recycled row's tag.
        TextView titleView = null;
        TextView subtitleView = null;
        ImageView bookmarkIcon = null;
        ImageView icon = null;

        // see if we can reuse an existing cell
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.app_user_search_row,
                    parent, false);
            // stow away references to all the subviews we care about
            titleView = (TextView) convertView.findViewById(R.id.list_content);
            subtitleView = (TextView) convertView.findViewById(R.id.list_subhead);
            bookmarkIcon = (ImageView) convertView.findViewById(R.id.bookmarked);
            icon = (ImageView) convertView.findViewById(R.id.list_icon);
            ViewHolder holder = new ViewHolder();
            holder.title = titleView;
            holder.subtitle = subtitleView;
            holder.bookmarkIcon = bookmarkIcon;
            holder.icon = icon;
            convertView.setTag(holder);
        } else {
            // retrieve the references we care about
            ViewHolder holder = (ViewHolder) (convertView.getTag());
            titleView = holder.title;
            subtitleView = holder.subtitle;
            bookmarkIcon = holder.bookmarkIcon;
            icon = holder.icon;

        }

        // clean up for recycling
        icon.setImageBitmap(null);
        icon.setImageDrawable(null);
        imageLoader.cancelDisplay(icon);

        // fetch the item
        AppUser user = users.get(position);

        // hook up the icon
        if ("1".equals(config.getAppUserImageFlag()) && TextChecks.isNotEmptyText(user.getPhoto())) {
				imageLoader.displayWithOptionsAndListener(icon, user.getPhoto(), displayOptions, new FadeInProgressListener());
        } else {
            // Once hidden, the icon is never made visible again here, so a recycled row that hid
            // it keeps it hidden even for a user with a photo.
            icon.setVisibility(View.GONE);
        }

        // hook up the text
        if (user.getLastName().equals("") || user.getFirstName().equals("")) {
            titleView.setText(user.getLastName() + user.getFirstName());
        } else {
            titleView.setText(user.getLastName() + ", " + user.getFirstName());
        }
        subtitleView.setText(user.getOrganization());

        // hook up the bookmark
        if (TextChecks.isYes(user.getBookmarked())) {
            // The bookmark image is chosen from the stored flag on every bind, so recycled rows
            // always reflect the current user.
            imageLoader.display(bookmarkIcon, ViewUtils.ViewSizes.bookmarkOnUri);
        } else {
            imageLoader.display(bookmarkIcon, ViewUtils.ViewSizes.bookmarkOffUri);
        }
        // A new listener per bind ties the click to this position's user, not to whichever user
        // first created the row.
        bookmarkIcon.setOnClickListener(new BookmarkClickListener(user));
        // return the view we set up
        return convertView;
    }

    /**
     * Toggles the bookmark of a user, saves it and queues it for syncing
     */
    private final class BookmarkClickListener implements View.OnClickListener {

        AppUser user = null;

        public BookmarkClickListener(AppUser user) {
            this.user = user;
        }

        @Override
        public void onClick(View view) {
            if (TextChecks.isYes(user.getBookmarked())) {
                imageLoader.display((ImageView) view, ViewUtils.ViewSizes.bookmarkOffUri);
                // Bookmarked values are stored as the strings "1" and "0".
                user.setBookmarked("0");
            } else {
                imageLoader.display((ImageView) view, ViewUtils.ViewSizes.bookmarkOnUri);
                user.setBookmarked("1");
            }
            AppUserDao dao = new AppUserDao(getContext());
            dao.update(user);
            SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), session);
            new AppUserSyncRequest(syncDao, user, session.getClientID()).submit();
            Navigator.autoSyncEvent(getContext(), session);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    /**
     * To look up quicker we hold onto references to all the views we
     * inflate for each item.
     */
    private static final class ViewHolder {

        public TextView title;
        public TextView subtitle;
        public ImageView bookmarkIcon;
        public ImageView icon;
    }
}
