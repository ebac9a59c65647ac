/*
 * Fills a message tile's list layout with rows, one for each stored message of the loaded event,
 * until there is no room for another row. run reads the layout's measured height, so it must run
 * after layout; MessageTile schedules it with layout.post. Each row holds an icon chosen by
 * message type, a ">" marker and the title. Its click goes through a PasswordGuardClickListener
 * that is given a MessageClickListener, and icons load through the tile's imageLoader8.
 */
package com.velnevio.mydefaultpname.tiles;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.listeners.PasswordGuardClickListener;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.util.List;

final class MessageListLoader implements Runnable {
    final MessageTile messageTile;
    final LinearLayout layout;

    MessageListLoader(MessageTile messageTile, final LinearLayout val) {
        this.messageTile = messageTile;
        this.layout = val;
    }

    @Override
    public final void run() {
        final MessageStore store = new MessageStore(EventScribeApplication.getInstance());
        QueryOptions options = new QueryOptions();
        // Restricts the query to the event id stored in user preferences under "loadedEventID".
        options.setOption("appEventID", UserPrefs.getString("loadedEventID"));

        List<MessageData> messages = store.find(options);


        int height = MessageTile.getRowHeight(layout.getContext());

        String iconName = "";
        String msgIconName = "";
        // Getting the name of icons that should be used
        if (messageTile.getWidget().getIconCollection() != null) {
            for (HomeScreenIcon icon : messageTile.getWidget()
                    .getIconCollection()) {
                if (icon.getIconType() == 0) {
                    iconName = icon.getIconName();
                } else {
                    msgIconName = icon.getIconName();
                }
            }
        }

        int coolCounter = 0;
        // Will show only those messages that fits in container
        for (MessageData message : messages) {
            // A row is added only while the height left after the rows so far exceeds one row.
            // With a 500 px layout and 100 px rows, rows are added at counts 0 to 3 (500, 400, 300
            // and 200 px left), and the loop stops at count 4 because 100 is not greater than 100.
            // A layout of height 0 shows no rows.
            if (!(layout.getHeight() - coolCounter * height > height)) {
                break;
            }
            // Row container
            RelativeLayout rowLayout = new RelativeLayout(layout.getContext());

            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, MessageTile
                    .getRowHeight(layout.getContext())));

            // Image
            final ImageView image = new ImageView(layout.getContext());
            image.setId(R.id.messageRowIconId);
            // The icon width is the row height less 10 dp, and its height fills the row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    MessageTile.getRowHeight(layout.getContext())
                            - DeviceUtils.dpToPx(10.0F),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // Getting the image name

            String iconNameToUse = msgIconName;
            try {
                // A type of "0" uses the general icon. Any other number, a non-numeric type or
                // null (parseInt throws NumberFormatException for null) keeps the message icon.
                if (Integer.parseInt(message.getType()) == 0) {
                    iconNameToUse = iconName;
                }
            } catch (NumberFormatException ignored) {
            }

            // Setting up image view
            image.setAdjustViewBounds(true);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // If icon name is not empty will load an image
            if (TextChecks.isNotEmptyText(iconNameToUse)) {

                // A "/" is inserted here, as in the other tiles, between the base URL and the
                // icon name.
                messageTile.imageLoader8.display(image, messageTile.getGrid()
                        .getImageBaseUrl() + "/" + iconNameToUse);

            }

            rowLayout.addView(image);

            // ">" field
            final TextView forward = new TextView(layout.getContext());
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // The ">" marker is pinned to the right edge of the row.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            forward.setLayoutParams(params);
            forward.setTextColor(layout.getContext().getResources()
                    .getColor(R.color.black));
            forward.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
                    .getResources().getDimension(R.dimen.standard_text));

            forward.setText(">");
            forward.setId(R.id.messageRowContinueableId);
            forward.setGravity(Gravity.CENTER_VERTICAL);

            rowLayout.addView(forward);

            // Title field
            final TextView title = new TextView(layout.getContext());
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // The title fills the space between the icon and the ">" marker. These ids repeat in
            // every row, which works because RelativeLayout resolves them only among siblings
            // within the row.
            params.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
            params.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
            params.setMargins(10, 0, 0, 0);

            title.setLayoutParams(params);
            title.setTextColor(layout.getContext().getResources()
                    .getColor(R.color.black));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
                    .getResources().getDimension(R.dimen.standard_text));

            title.setText(message.getTitle());

            title.setId(R.id.messageRowTitleId);
            title.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.addView(title);


            // The guard is given the account's access level, the widget's access level and its
            // error message, together with this row's MessageClickListener.
            rowLayout
                    .setOnClickListener(new PasswordGuardClickListener(messageTile.userProfile
                            .getAccountDetails().getAccountAccessLevel(),
                            messageTile.getWidget().getAccessLevel(), messageTile
                            .getWidget().getAccessLevelErrMsg(),
                            new MessageClickListener(messageTile, layout, message)));

            rowLayout.setBackground(layout.getContext().getResources()
                    .getDrawable(R.drawable.home_message_selector));

            layout.addView(rowLayout);
            // Feeds the remaining-height check at the top of the loop.
            coolCounter++;
        }
    }
}
