/*
 * Feeds an expandable list of search results. Each group is a SearchGroup from the given list, and
 * its children come from the map keyed by that group. Group rows show the group title with its
 * child count. Child rows are inflated from the group's own layout resource and filled according
 * to the group's type code. Most types wrap the raw child in a ListItem and go through
 * bindListable; type 2 uses the presenter binders and type 11 the feed binders. View lookups are
 * cached in a UniversalItem stored in each child row's tag.
 */
package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserListItem;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentListItem;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.recycler.FeedAdapterConfig;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.ProgressBarImageListener;
import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presentations.PresentationListItem2;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.search.SearchGroup;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberListItem;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.views.TextViewBinder;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoListItem;

import java.util.HashMap;
import java.util.List;

public final class UniversalSearchExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * The lists are raw, so a child's class is known only from its group's type code: getChild
	 * returns Object and getChildView casts it. A group missing from the map counts as having no
	 * children.
	 */
	private HashMap<SearchGroup, List> childrenByGroup;

	/**
	 * Loads the bookmark, check, badge and thumbnail images in bindListable and in the click
	 * listeners.
	 */
	private ImageManager imageLoader = null;
	private ImageOptions imageOptions = null;
	/**
	 * Passed into every ListItem wrapper built in getChildView.
	 */
	private ConferenceData displayContext = null;

	private List<SearchGroup> groups;
	/**
	 * Must be an Activity, because getChildView casts it in order to hide the soft keyboard.
	 */
	private Context context;
	
	/**
	 * These come from the presenter config's text, image and icon binders and are used only for
	 * type 2 rows.
	 */
	private final ViewBinder<PresenterData, ? super TextView> titleBinder;
	private final ViewBinder<PresenterData, ? super ImageView> bookmarkBinder;
	private final ViewBinder<PresenterData, ? super ImageView> thumbnailBinder;

	/**
	 * Supplies the binders applied to type 11 rows.
	 */
	private final FeedAdapterConfig<FeedData> feedBinder;
	
	public UniversalSearchExpandableListAdapter(Context context,
			List<SearchGroup> listDataHeader,
			HashMap<SearchGroup, List> listChildData, ImageManager loader, ConferenceData acc, ImageOptions imageOptions,
			RecyclerAdapterBuilder<PresenterData> presenterConfig, FeedAdapterConfig<FeedData> feedConfig) {
		this.context = context;
		this.groups = listDataHeader;
		this.childrenByGroup = listChildData;
		this.imageLoader = loader;
		this.displayContext = acc;
		this.imageOptions = imageOptions;
		this.titleBinder = presenterConfig.textBinder;
		this.bookmarkBinder = presenterConfig.imageBinder;
		this.thumbnailBinder = presenterConfig.iconBinder;
		this.feedBinder = feedConfig;
	}

	@Override
	public Object getChild(int groupItem, int childItem) {
		// Looks the group up by position, then indexes into its list. It relies on the group
		// having a list in the map, which getChildrenCount reports as zero children otherwise.
		return this.childrenByGroup.get(groups.get(groupItem)).get(childItem);
	}

	@Override
	public long getChildId(int groupItem, int childItem) {
		// Child ids are just positions within the group, consistent with hasStableIds returning
		// false.
		return childItem;
	}

	@Override
	public View getChildView(int groupItem, int childItem, boolean isLastChild,
			View convertView, ViewGroup parent) {

		UniversalItem holder;
		
		// A recycled row is reused only if it was inflated for this same group index, because each
		// group may use a different layout. Example: a view built for group 0 and offered for
		// group 2 is dropped, and a new row is inflated.
		if (convertView != null && (convertView.getTag() == null || ((ChildViewTag)convertView.getTag()).position == groupItem)) {
			holder = ((ChildViewTag) convertView.getTag()).item;
		} else {
			// hide the soft keyboard before a new row is inflated
			InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			
			if (inputMethodManager != null) {
				
				Activity activity = (Activity)this.context;
				
				View focusView = activity.getCurrentFocus();
				
				if (focusView == null) {
					focusView = new View(activity);
				}
				
				inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
			
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			// The layout comes from the group, so which holder fields are non-null depends on the
			// views that layout contains.
			convertView = layoutInflater.inflate(
					((SearchGroup) getGroup(groupItem)).getLayoutResId(), parent, false);
			// UniversalItem binds its fields once from the fresh view; reused rows get the same
			// holder back from the tag.
			holder = new UniversalItem(convertView);
			
			// Records the group index next to the holder for the reuse check above.
			convertView.setTag(new ChildViewTag(holder, groupItem));
		}
		
		// Default vertical padding of 10 px for every child row; the type 5 branch below sets it
		// to zero.
		convertView.setPadding(0, 10, 0, 10);

		// Type and options are read from the group on every call, so all children of one group are
		// shown the same way. Options goes into each ListItem wrapper.
		int type = ((SearchGroup) getGroup(groupItem)).getType();
		int options = ((SearchGroup) getGroup(groupItem)).getOptions();

		// Each branch casts the child to the data class its group type implies. A type with no
		// branch leaves the row as it was inflated or last bound.
		if (type == 1) {
			PresentationData ad = (PresentationData) getChild(groupItem,
					childItem);
			bindListable(new PresentationListItem(ad, this.displayContext, options), holder);

        } else if (type == 12) {
            PresentationData ad = (PresentationData) getChild(groupItem,
                    childItem);
            bindListable(new PresentationListItem2(ad, this.displayContext, options), holder);

        } else if (type == 2) {

			PresenterData ad = (PresenterData) getChild(groupItem,
					childItem);
			// Type 2 fills only the title, bookmark and thumbnail views, straight from the
			// presenter data and without bindListable.
			this.titleBinder.bind(ad, holder.title, childItem);
            this.bookmarkBinder.bind(ad, holder.bookmarked, childItem);
            this.thumbnailBinder.bind(ad, holder.thumbnail, childItem);

        } else if (type == 11) {
            FeedData ad = (FeedData) getChild(groupItem, childItem);

            // Every feed binder first gets bound() with its view, then a second pass calls bind()
            // with the data. The view each binder gets is fixed by this pairing, not by matching
            // names; for example, the date binder gets rowLikes. Holder fields may be null where
            // the group layout lacks the view.
            feedBinder.headerViewBinder.bound(holder.cell);
            feedBinder.footerViewBinder.bound(holder.secondaryLayoutHolder);
            feedBinder.textBinder.bound(holder.title);
            feedBinder.primaryImageBinder.bound(holder.bookmarked);
            feedBinder.secondaryImageBinder.bound(holder.thumbnail);
            feedBinder.switchBinder.bound(holder.compoundButton);
            feedBinder.subtitleBinder.bound(holder.subhead);
            feedBinder.titleBinder.bound(holder.secondSubhead);
            feedBinder.captionBinder.bound(holder.extra);
            feedBinder.footerBinder.bound(holder.timestamp);
            feedBinder.thumbnailBinder.bound(holder.image);
            feedBinder.dateBinder.bound(holder.rowLikes);
            feedBinder.timeBinder.bound(holder.rowLike);
            feedBinder.iconBinder.bound(holder.rowLikeImage);
            feedBinder.commentsBinder.bound(holder.rowShare);
            feedBinder.photoThumbBinder.bound(holder.rowShareImage);
            feedBinder.likesCountBinder.bound(holder.rowComment);
            feedBinder.photoBinder.bound(holder.rowCommentImage);
            feedBinder.separatorBinder.bound(holder.comment1);
            feedBinder.dividerBinder.bound(holder.comment2);
            feedBinder.emptyViewBinder.bound(holder.comment3);
            feedBinder.badgeBinder.bound(holder.loadMore);
            feedBinder.overlayBinder.bound(holder.appUserBlock);

            // Second pass, in the same binder order as above, pushes this child's data into each
            // paired view.
            feedBinder.headerViewBinder.bind(ad, holder.cell, childItem);
            feedBinder.footerViewBinder.bind(ad, holder.secondaryLayoutHolder, childItem);
            feedBinder.textBinder.bind(ad, holder.title, childItem);
            feedBinder.primaryImageBinder.bind(ad, holder.bookmarked, childItem);
            feedBinder.secondaryImageBinder.bind(ad, holder.thumbnail, childItem);
            feedBinder.switchBinder.bind(ad, holder.compoundButton, childItem);
            feedBinder.subtitleBinder.bind(ad, holder.subhead, childItem);
            feedBinder.titleBinder.bind(ad, holder.secondSubhead, childItem);
            feedBinder.captionBinder.bind(ad, holder.extra, childItem);
            feedBinder.footerBinder.bind(ad, holder.timestamp, childItem);
            feedBinder.thumbnailBinder.bind(ad, holder.image, childItem);
            feedBinder.dateBinder.bind(ad, holder.rowLikes, childItem);
            feedBinder.timeBinder.bind(ad, holder.rowLike, childItem);
            feedBinder.iconBinder.bind(ad, holder.rowLikeImage, childItem);
            feedBinder.commentsBinder.bind(ad, holder.rowShare, childItem);
            feedBinder.photoThumbBinder.bind(ad, holder.rowShareImage, childItem);
            feedBinder.likesCountBinder.bind(ad, holder.rowComment, childItem);
            feedBinder.photoBinder.bind(ad, holder.rowCommentImage, childItem);
            feedBinder.separatorBinder.bind(ad, holder.comment1, childItem);
            feedBinder.dividerBinder.bind(ad, holder.comment2, childItem);
            feedBinder.emptyViewBinder.bind(ad, holder.comment3, childItem);
            feedBinder.badgeBinder.bind(ad, holder.loadMore, childItem);
            feedBinder.overlayBinder.bind(ad, holder.appUserBlock, childItem);

		} else if (type == 5) {

			// override default line padding

			convertView.setPadding(0, 0, 0, 0);

			BoothData ad = (BoothData) getChild(groupItem,
					childItem);
			bindListable(new BoothListable(ad, this.displayContext, options), holder);

        } else if (type == 3) {
			PosterData ad = (PosterData) getChild(groupItem, childItem);
			bindListable(new PosterListItem(ad, this.displayContext, options), holder);
        } else if (type == 4) {
			PosterSpeakerItem ad = (PosterSpeakerItem) getChild(groupItem, childItem);
			bindListable(new SpeakerListItem(ad, this.displayContext, options), holder);
        } else if (type == 6) {
            AppUser ad = (AppUser) getChild(groupItem, childItem);
            bindListable(new AppUserListItem(ad, this.displayContext, options), holder);
        } else if (type == 7) {
            AttendeeData ad = (AttendeeData) getChild(groupItem, childItem);
            bindListable(new AttendeeListable(ad, this.displayContext, options), holder);
        } else if (type == 8) {
            WhoData ad = (WhoData) getChild(groupItem, childItem);
            bindListable(new WhoListItem(ad, this.displayContext, options), holder);
        } else if (type == 9) {
            DocumentData ad = (DocumentData) getChild(groupItem, childItem);
            bindListable(new DocumentListItem(ad, this.displayContext, options), holder);
        } else if (type == 10) {
            TeamMember ad = (TeamMember) getChild(groupItem, childItem);
            bindListable(new TeamMemberListItem(ad, this.displayContext, options), holder);
        }

		return convertView;
	}
	
	/**
	 * Stored as the tag of every inflated child row. position holds the group index the row was
	 * inflated for, not a child position.
	 */
	private static final class ChildViewTag {
	    public int position;
	    public UniversalItem item;
	    
	    public ChildViewTag(UniversalItem item, int position) {
	    	this.position = position;
	    	this.item = item;
	    }
	}

	@Override
	public int getChildrenCount(int groupItem) {
		// A group absent from the map, or mapped to null, reports zero children, so it shows as a
		// header with no rows.
		if (this.childrenByGroup.get(this.groups.get(groupItem)) != null) {
			return this.childrenByGroup.get(this.groups.get(groupItem)).size();
		} else {
			return 0;
		}

	}

	@Override
	public Object getGroup(int groupItem) {
		return this.groups.get(groupItem);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupItem) {
		return groupItem;
	}

	@Override
	public View getGroupView(int groupItem, boolean isLastChild,
			View convertView, ViewGroup parent) {
		String headerTitle = ((SearchGroup) getGroup(groupItem)).getTitle();
		// All header rows share one layout, so any recycled header view is reused without checks.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			convertView = layoutInflater.inflate(
					R.layout.universal_search_row_title, parent, false);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		// Example: a group titled Posters with 3 children shows Posters (3).
		lblListHeader.setText(headerTitle + " ("+getChildrenCount(groupItem)+")");

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change whenever the group or child lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupItem, int childItem) {
		return true;
	}

    /**
     * Cached view lookups for one child row. The generated binding fills them with optional
     * lookups, so any view the group's layout lacks stays null.
     */
    static class UniversalItem {

        @BindView(R.id.row_title_tv)
        TextView title;
        @BindView(R.id.row_icon_iv)
        ImageView thumbnail;
        @BindView(R.id.row_pretitle_tv)
        TextView pretitle;
        @BindView(R.id.row_bookmarked_iv)
        ImageView bookmarked;
        @BindView(R.id.row_subhead_tv)
        TextView subhead;
        @BindView(R.id.row_second_subhead_tv)
        TextView secondSubhead;
        @BindView(R.id.row_filesize_tv)
        TextView filesize;
        @BindView(R.id.row_timestamp_tv)
        TextView timestamp;
        @BindView(R.id.continuable)
        TextView continuable;
        @BindView(R.id.position_tv)
        TextView position;
        @BindView(R.id.row_switch)
        Switch compoundButton;
        @BindView(R.id.row_extra_tv)
        TextView extra;
        @BindView(R.id.row_visited_iv)
        ImageView visited;
        @BindView(R.id.badge1)
        ImageView badge1;
        @BindView(R.id.badge2)
        ImageView badge2;
        @BindView(R.id.badgeHolder)
        RelativeLayout badgeHolder;
        @BindView(R.id.row_image_iv)
        ImageView image;
        @BindView(R.id.row_likes)
        TextView rowLikes;
        @BindView(R.id.row_like)
        TextView rowLike;
        @BindView(R.id.row_like_iv)
        ImageView rowLikeImage;
        @BindView(R.id.row_comment)
        TextView rowComment;
        @BindView(R.id.row_comment_iv)
        ImageView rowCommentImage;
        @BindView(R.id.row_share)
        TextView rowShare;
        @BindView(R.id.row_share_iv)
        ImageView rowShareImage;
        @BindView(R.id.comment_block_1)
        View comment1;
        @BindView(R.id.comment_block_2)
        View comment2;
        @BindView(R.id.comment_block_3)
        View comment3;
        @BindView(R.id.load_more)
        TextView loadMore;
        @BindView(R.id.secondary_layout_holder)
        View secondaryLayoutHolder;
        @BindView(R.id.feed_user_block)
        View appUserBlock;
        @BindView(R.id.row_cell)
        View cell;

        /**
         * ButterKnife.bind finds the generated binding for this class and fills the fields from
         * the given row view.
         */
        UniversalItem(View view) {
            ButterKnife.bind(this, view);
        }

    }

    //region Listable Binding
    private void bindListable(ListItem listable, UniversalItem widgets) {
        // Copies a ListItem's content into the cached row views. Views are null-checked only on
        // branches where the item lacks a feature. So the layout must always contain the title,
        // and must contain the pretitle, bookmark, visited, badge, thumbnail and extra views
        // whenever the item reports that feature. Several features hide or blank their view when
        // absent, so a reused row does not keep an earlier item's content.
        ImageView thumbnail = widgets.thumbnail;
        TextView pretitle = widgets.pretitle;
        TextView title = widgets.title;
        ImageView bookmarked = widgets.bookmarked;
        ImageView visited = widgets.visited;
        TextView subhead = widgets.subhead;
        TextView secondSubhead = widgets.secondSubhead;
        TextView timestamp = widgets.timestamp;
        TextView filesize = widgets.filesize;
        TextView continuable = widgets.continuable;
        TextView extra = widgets.extra;
        RelativeLayout badgeHolder = widgets.badgeHolder;
        ImageView badge1 = widgets.badge1;
        ImageView badge2 = widgets.badge2;

        int color;

        // The title is parsed as HTML, so markup in it is rendered rather than shown as plain
        // text.
        title.setText(Html.fromHtml(listable.getTitle()));

        // Boosted items get the boost color; all others are set back to white, which also resets a
        // reused row.
        if (listable.isBoosted()) {
            color = this.context.getResources().getColor(R.color.presentation_has_boost);
        } else {
            color = this.context.getResources().getColor(R.color.white);
        }

        title.setTextColor(color);

        // Pretitle is hidden when the item has none, so a reused row does not keep an earlier
        // item's pretitle.
        if (listable.hasPretitle()) {
            pretitle.setVisibility(View.VISIBLE);
            pretitle.setText(listable.getPretitle());
        } else if (pretitle != null) {
            pretitle.setVisibility(View.GONE);
        }


        if (listable.isBookmarkable()) {

            // A new listener is set on each bind, so a reused row's bookmark acts on the current
            // item.
            bookmarked.setOnClickListener(new BookmarkClickListener(listable));
            bookmarked.setVisibility(View.VISIBLE);

            if (listable.isBookmarked()) {
                this.imageLoader.display(bookmarked,
                        ViewSizes.bookmarkOnUri);
            } else {
                this.imageLoader.display(bookmarked,
                        ViewSizes.bookmarkOffUri);
            }
        } else if (bookmarked != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout around it does not
            // shift.
            bookmarked.setVisibility(View.INVISIBLE);
        }

        if (listable.isVisitable()) {

            // Same pattern as the bookmark: the listener holds this item, and the icon shows its
            // visited state.
            visited.setOnClickListener(new VisitedClickListener(listable));

            if (listable.isVisited()) {
                this.imageLoader.display(visited,
                        "drawable://" + R.drawable.check_on);
            } else {
                this.imageLoader.display(visited,
                        "drawable://" + R.drawable.check_off);
            }
        }

        if (listable.hasBadges()) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title
                    .getLayoutParams();
            // Badged rows lay the title out to the left of the badge holder and drop the
            // thumbnail.
            lp.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
            thumbnail.setVisibility(View.GONE);

            // Both badges are cleared and any pending load is cancelled first, so a slow load for
            // the row's earlier item cannot land on it.
            badge1.setImageBitmap(null);
            badge1.setImageDrawable(null);
            this.imageLoader.cancelDisplay(badge1);
            badge2.setImageBitmap(null);
            badge2.setImageDrawable(null);
            this.imageLoader.cancelDisplay(badge2);

            // A badge with an empty URL is hidden; otherwise it is loaded with a progress
            // listener.
            if (TextChecks.isNotEmptyText(listable.getBadgeUrl1())) {
                this.imageLoader.displayWithOptionsAndListener(badge1,
                        listable.getBadgeUrl1(), this.imageOptions,
                        new ProgressBarImageListener());
            } else {
                badge1.setVisibility(View.GONE);
            }
            if (TextChecks.isNotEmptyText(listable.getBadgeUrl2())) {
                this.imageLoader.displayWithOptionsAndListener(badge2,
                        listable.getBadgeUrl2(), this.imageOptions,
                        new ProgressBarImageListener());
            } else {
                badge2.setVisibility(View.GONE);
            }

        } else if (listable.hasThumbnail()) {

            thumbnail.setImageBitmap(null);
            thumbnail.setImageDrawable(null);
            this.imageLoader.cancelDisplay(thumbnail);
            // Visibility comes from the item, so a thumbnail may be loaded yet hidden.
            thumbnail.setVisibility(listable.getThumbnailVisibility());
            this.imageLoader.displayWithOptionsAndListener(thumbnail,
                    listable.getThumbnailUrl(), this.imageOptions,
                    new ProgressBarImageListener());

        } else if (thumbnail != null) {
            thumbnail.setVisibility(View.GONE);
        }

        // With a timestamp, TextViewBinder sets the text or hides the view as INVISIBLE. Without
        // one, only the text is blanked and the visibility stays as it was.
        if (listable.hasTimestamp()) {
            final String timestampText = listable.getTimestamp();
            TextViewBinder.setTextOrHide(timestamp, timestampText, timestampText, View.INVISIBLE);
        } else if (timestamp != null) {
            timestamp.setText("");
        }

        // Filesize and subhead follow the same pattern as the timestamp.
        if (listable.hasFilesize()) {
            final String filesizeText = listable.getFilesize();
            TextViewBinder.setTextOrHide(filesize, filesizeText, filesizeText, View.INVISIBLE);
        } else if (filesize != null) {
            filesize.setText("");
        }

        if (listable.hasSubhead()) {
            final String subheadText = listable.getSubhead();
            TextViewBinder.setTextOrHide(subhead, subheadText, subheadText, View.INVISIBLE);
        } else if (subhead != null) {
            subhead.setText("");
        }

        // Unlike the lines above, a missing second subhead leaves the view untouched, and the hide
        // mode here is GONE.
        if (listable.hasSecondSubhead()) {
            final String secondSubheadText = listable.getSecondSubhead();
            TextViewBinder.setTextOrHide(secondSubhead, secondSubheadText, secondSubheadText, View.GONE);
        }

        // The continuable marker is hidden on every listable row.
        if (continuable != null) {
            continuable.setVisibility(View.GONE);
        }

        // Only visibility is set for extra; its text stays as the layout or an earlier bind left
        // it.
        if (listable.hasExtra()) {
            extra.setVisibility(View.VISIBLE);
        } else if (extra != null) {
            extra.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the item it was created with. A click flips the check icon first and then the item's
     * visited flag, so the icon ends up showing the new state.
     */
    private final class VisitedClickListener implements View.OnClickListener {

        ListItem listable = null;

        public VisitedClickListener(ListItem listable) {
            this.listable = listable;
        }

        @Override
        public void onClick(View view) {

            // Reads the state before toggling, so a visited item switches to check_off.
            if (listable.isVisited()) {
                UniversalSearchExpandableListAdapter.this.imageLoader.display(
                        (ImageView) view, "drawable://" + R.drawable.check_off);
            } else {
                UniversalSearchExpandableListAdapter.this.imageLoader.display(
                        (ImageView) view, "drawable://" + R.drawable.check_on);
            }

            listable.toggleVisited();
        }

    }

    /**
     * Bookmark counterpart of VisitedClickListener, swapping between the on and off bookmark URIs
     * from ViewSizes before toggling.
     */
    private final class BookmarkClickListener implements View.OnClickListener {

        ListItem listable = null;

        public BookmarkClickListener(ListItem listable) {
            this.listable = listable;
        }

        @Override
        public void onClick(View view) {

            if (listable.isBookmarked()) {
                UniversalSearchExpandableListAdapter.this.imageLoader.display(
                        (ImageView) view,
                        ViewSizes.bookmarkOffUri);
            } else {
                UniversalSearchExpandableListAdapter.this.imageLoader.display(
                        (ImageView) view,
                        ViewSizes.bookmarkOnUri);
            }

            // Toggled after the icon swap, which was chosen from the old state.
            listable.toggleBookmark();
        }

    }
    //endregion

}
