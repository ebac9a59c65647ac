/*
 * Opens the detail screen for one message when its row is tapped, using the context of the list
 * layout the row sits in; MessageListLoader creates one listener per row.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessageClickListener implements View.OnClickListener {
    final MessageTile messageTile;
    final LinearLayout layout;
    final MessageData data;

    MessageClickListener(MessageTile messageTile,
                         LinearLayout containerPrm,
                         MessageData messagePrm) {

        this.messageTile = messageTile;
        this.layout = containerPrm;
        this.data = messagePrm;

    }

    @Override
    public final void onClick(View v) {
        Navigator.openMessageDetails(layout.getContext(), data);
    }
}
