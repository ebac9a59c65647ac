package com.velnevio.mydefaultpname.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

/**
 * A simple {@link RecyclerView.ItemDecoration} which renders section headers inside
 * the scrollable region of the list.
 */
public final class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Builder for configuring dynamic header settings.
     */
    public static final class SectionDecorationBuilder {

        private final int headerHeight;
        private int headerOffset;
        private boolean sticky = true;
        private int backgroundColor = Color.BLACK;
        private int textColor = Color.WHITE;

        public SectionDecorationBuilder(final int headerHeight) {
            this.headerHeight = headerHeight;
        }

        public SectionDecorationBuilder setHeaderOffset(final int offset) {
            this.headerOffset = offset;
            return this;
        }

        public SectionDecorationBuilder setBackgroundColor(final int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SectionDecorationBuilder setTextColor(final int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SectionDecorationBuilder setSticky(final boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public SectionDecoration build() {
            return new SectionDecoration(this);
        }

    }

    /**
     * Data structure that represents a section, including its text value
     * and whether it is a header.
     */
    public static final class Section {

        private final CharSequence text;
        private final boolean header;

        public Section(final CharSequence text, final boolean header) {
            this.text = text;
            this.header = header;
        }

        public CharSequence getText() {
            return text;
        }

        public boolean isHeader() {
            return header;
        }

    }

    private final int headerHeight;
    private final int headerOffset;
    private final boolean sticky;
    private final int backgroundColor;
    private final int textColor;

    private List<Section> sections;
    private View headerView;
    private TextView headerText;

    private SectionDecoration(final SectionDecorationBuilder builder) {
        this.headerHeight = builder.headerHeight;
        this.headerOffset = builder.headerOffset;
        this.sticky = builder.sticky;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
    }

    /**
     * Creates a sticky header decoration with default literal values.
     * <p/>
     * If this constructor is used, colors will default to black background
     * with white text, and headers will stick to the top of the container.
     *
     * @param height The height of the inflated header view.
     */
    public SectionDecoration(final int height) {
        this(height, true, Color.BLACK, Color.WHITE);
    }

    /**
     * Creates a section header decoration.
     *
     * @param height          The height of the inflated header view.
     * @param sticky          To allow a header view to stick to the top of the container.
     * @param backgroundColor The color of the header background.
     * @param textColor       The color of the text header.
     */
    public SectionDecoration(final int height,
            final boolean sticky,
            final int backgroundColor,
            final int textColor) {
        // Offset equals height here, so a header is drawn just above its row's top edge.
        this.headerHeight = this.headerOffset = height;
        this.sticky = sticky;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public void setSections(final List<Section> sections) {
        this.sections = sections;
    }

    @Override
    public void getItemOffsets(final Rect outRect,
            final View view,
            final RecyclerView parent,
            final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Header rows get extra top space for the section header.
        final int position = parent.getChildAdapterPosition(view);
        // Positions past the end of the section list, or a missing list, get no extra space.
        if (sections != null && position >= 0 && position < sections.size()) {
            if (sections.get(position).isHeader()) {
                // Only header rows are pushed down, by exactly the header height, so the drawn
                // header sits in the gap above them.
                outRect.top = this.headerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(final Canvas c,
            final RecyclerView parent,
            final RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The header view is inflated and measured only once.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_section_header, parent, false);
            headerText = (TextView) headerView.findViewById(R.id.section_header_tv);

            headerView.setBackground(new ColorDrawable(backgroundColor));
            headerText.setTextColor(textColor);

            fixLayoutSize(headerText, parent);
        }

        if (sections == null) {
            return;
        }

        // Starts empty so the first visible child always draws its section's title, unless that
        // title is itself empty and the row is not a header.
        CharSequence previousHeader = "";
        // Children are walked top to bottom; a header is drawn when the title changes or the row
        // starts a section, so each visible section shows one header.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < sections.size()) {
                final CharSequence title = sections.get(position).getText();
                // The single shared header view is retitled before each draw, so the text must be
                // set before drawHeader runs.
                headerText.setText(title);
                if (!previousHeader.equals(title) || sections.get(position).isHeader()) {
                    drawHeader(c, child, headerView);
                    previousHeader = title;
                }
            }
        }
    }

    /**
     * Draws a section header to the {@link RecyclerView} using the
     * {@link RecyclerView#getChildAt(int)} for the top position
     * to calculate the bounds.
     *
     * @param c      The active canvas.
     * @param child  The recycler view item.
     * @param header The section header view.
     */
    private void drawHeader(final Canvas c,
            final View child,
            final View header) {
        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        c.save();
        if (sticky) {
            // Sticky mode clamps at zero so the first visible section header stays pinned to the
            // top instead of scrolling off.
            c.translate(0, Math.max(0, child.getTop() - headerOffset));
        }
        else {
            // Non-sticky headers move with their row and may be drawn partly above the visible
            // area.
            c.translate(0, child.getTop() - headerOffset);
        }
        header.draw(c);
        c.restore();
    }

    /**
     * Measures the header view to make sure its size is greater than 0 and
     * will be drawn.
     */
    private void fixLayoutSize(final View view, final ViewGroup parent) {
        // Both specs are EXACTLY the parent size; the child's layout params and the parent padding
        // then decide the final header size.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidth, childHeight);

        // Laying out at the origin is needed because the view is never attached; drawHeader
        // positions it by translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

}
