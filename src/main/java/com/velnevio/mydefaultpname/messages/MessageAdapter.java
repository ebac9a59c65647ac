package com.velnevio.mydefaultpname.messages;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the message list: title, sent date, the message image if it has one, and a bookmark
 * icon that toggles and saves the message's bookmark. Unread messages show a bold title.
 */
final class MessageAdapter extends ArrayAdapter {

    /** the messages being shown **/
    List<MessageData> messages = null;
    /** saves bookmark changes **/
    MessageStore messageStore = null;
    /** used for rendering the images **/
    private ImageManager imageLoader = null;
    /**
     * SimpleDateFormat is not thread-safe. Only getView uses it, on the UI thread. It uses the
     * default locale and time zone and gives, for example, "Monday, Jan 05 - 3:07PM".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd - h:mma");

    MessageAdapter(final Context context, final List<MessageData> messages,
            final MessageStore messageStore, final ImageManager imageLoader) {
        // No list goes to super, so ArrayAdapter's own list stays empty. The count and items come
        // from messages.
        super(context, R.layout.app_user_search_row);
        this.messages = messages;
        this.messageStore = messageStore;
        this.imageLoader = imageLoader;
    }

    /**
     * Build up a view for each message
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // see if we can reuse an existing cell
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.app_user_search_row,
                    parent, false);
            // stow away references to all the subviews we care about
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.list_content);
            holder.subtitle = (TextView) convertView.findViewById(R.id.list_subhead);
            holder.bookmarkIcon = (ImageView) convertView.findViewById(R.id.bookmarked);
            holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);
            convertView.setTag(holder);
        } else {
            // retrieve the references we care about
            holder = (ViewHolder) (convertView.getTag());
        }

        // clean up for recycling
        holder.icon.setImageDrawable(null);
        // Stops a load still running for the row this view showed before.
        imageLoader.cancelDisplay(holder.icon);

        // fetch the item
        MessageData message = messages.get(position);

        // hook up the icon
        if (TextChecks.isNotEmptyText(message.getImage())) {
            holder.icon.setVisibility(View.VISIBLE);
            imageLoader.display(holder.icon, message.getImage());
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // hook up the text; the time stamp is in seconds
        holder.title.setText(message.getTitle());
        // Bold unless isYes accepts the viewed value, so a null value also shows bold.
        holder.title.setTypeface(null, TextChecks.isYes(message.getViewed()) ? Typeface.NORMAL : Typeface.BOLD);
        if (TextChecks.isNotEmptyText(message.getSentUnixTimeStamp())) {
            // Appending "000" turns seconds into milliseconds: "1700000000" becomes 1700000000000.
            // Long.valueOf throws on anything that is not digits.
            holder.subtitle.setText(dateFormat.format(new Date(Long.valueOf(message.getSentUnixTimeStamp() + "000"))));
        } else {
            // Cleared so a recycled row does not keep the previous message's date.
            holder.subtitle.setText("");
        }

        // hook up the bookmark
        if (TextChecks.isYes(message.getBookmarked())) {
            imageLoader.display(holder.bookmarkIcon, ViewUtils.ViewSizes.bookmarkOnUri);
        } else {
            imageLoader.display(holder.bookmarkIcon, ViewUtils.ViewSizes.bookmarkOffUri);
        }
        // Rebound each time so the click acts on this position's message.
        holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(message));
        // return the view we set up
        return convertView;
    }

    /**
     * Toggles the bookmark of a message and saves it
     */
    private final class BookmarkClickListener implements View.OnClickListener {

        MessageData message = null;

        BookmarkClickListener(MessageData message) {
            this.message = message;
        }

        @Override
        public void onClick(View view) {
            if (TextChecks.isYes(message.getBookmarked())) {
                imageLoader.display((ImageView) view, ViewUtils.ViewSizes.bookmarkOffUri);
                // The icon changes before the save. The message is the same object as in the list,
                // so the next bind shows the new state.
                message.setBookmarked("0");
            } else {
                imageLoader.display((ImageView) view, ViewUtils.ViewSizes.bookmarkOnUri);
                message.setBookmarked("1");
            }
            messageStore.update(message);
        }
    }

    @Override
    public int getCount() {
        // The count comes from messages, which must not be null.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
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
