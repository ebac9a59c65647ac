package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

/**
 * Adapter for the list of days
 */
public final class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> days;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Forwards a tap anywhere on the item view to the adapter's item click listener.
     */
    public static final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Adapter
         */
        private DateAdapter adapter;
        private TextView dayText;

        /**
         * ViewHolder constructor
         *
         * @param itemView item view to hold.
         */
        public DayViewHolder(final View itemView, final DateAdapter adapter, final int textColor) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;

            dayText = (TextView) itemView.findViewById(R.id.glance_day);
            dayText.setTextColor(textColor);
        }

        @Override
        public final void onClick(final View v) {
            adapter.dispatchItemClick(this);
        }

        /**
         * Method to bind data from item to viewholder template
         *
         * @param itemText Text to display in the viewholder
         */
        public final void bindDay(final String itemText) {
            dayText.setText(itemText);
        }
    }

    /**
     * The listener is optional, and clicks are dropped while none is set. No AdapterView exists
     * here, so null is passed as the parent.
     */
    private void dispatchItemClick(DayViewHolder holder) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, holder.itemView,
                    holder.getAdapterPosition(), holder.getItemId());
        }
    }

    private int textColor;

    /**
     * Creates an adapter out of a list of days to show
     *
     * @param days The list of days that will be rendered
     */
    public DateAdapter(final List<String> days, final int textColor) {
        // The list is held by reference. Later changes to it appear only after the adapter is
        // notified.
        this.days = days;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /**
     * @return number of strings in the list
     */
    @Override
    public final int getItemCount() {
        return days.size();
    }

    /**
     * @param parent The parent Viewgroup
     * @param viewType The view type
     * @return a DayViewHolder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating against the parent applies its layout params. attachToRoot stays false because
        // RecyclerView adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.glance_day_item, parent, false);
        return new DayViewHolder(view, this, textColor);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DayViewHolder instances.
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        dayViewHolder.bindDay(days.get(position));
    }

    /**
     * Sets the item click listener
     *
     * @param itemClickListener AdapterView.OnItemClickListener
     */
    public final void setOnItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
