/*
 * Row model for the schedule list, assembled through its nested builder and ordered by its sort
 * key. Display fields, flags, the linked presentation and meeting, and CME details are copied once
 * from the builder, and the class has no setters. compareTo sorts by sort key first and, within
 * equal keys, by the presentation's title-sorting value.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.PresentationData;

public final class MeetingListItem implements Comparable {
	
	private String label;
	private int sortOrder;
	private String subtitle;
	private String speaker;
	private String sortKey;
	private String description;
	private String imageUrl;
	private boolean favorite;
	private boolean placeholder;
	private PresentationData presentation;
	private MeetingData meeting;
	
	private String cmeLabel;
	private double cmeCredits;
	private String cmeTitle;
	private String cmeUrl;
	private String cmeHtmlTitle;
	
	/**
	 * Private so instances come only from MeetingListItemBuilder.build(); every builder field is
	 * copied here, so later builder calls do not alter an item already built.
	 */
	private MeetingListItem(MeetingListItemBuilder builder) {
		label				= builder.label;
		sortOrder			= builder.sortOrder;
		subtitle			= builder.subtitle;
		speaker				= builder.speaker;
		sortKey				= builder.sortKey;
		description			= builder.description;
		imageUrl			= builder.imageUrl;
		favorite			= builder.favorite;
		placeholder			= builder.placeholder;
		presentation		= builder.presentation;
		meeting				= builder.meeting;
		cmeLabel			= builder.cmeLabel;
		cmeCredits			= builder.cmeCredits;
		cmeTitle			= builder.cmeTitle;
		cmeUrl				= builder.cmeUrl;
		cmeHtmlTitle		= builder.cmeHtmlTitle;
	}

	@Override
	public int compareTo(Object o) {
		MeetingListItem another = (MeetingListItem) o;
		if(getSortKey().equals(another.getSortKey())) {
			if(presentation != null && another.presentation != null) {
				return presentation.getTitleSorting().compareTo(another.presentation.getTitleSorting());
			} else if (presentation == null && another.presentation == null) {
				return 0;
			} else {
				// Within equal keys, an item without a presentation sorts before one that has one.
				return presentation == null ? -1 : 1;
			}
		}
		return (getSortKey().compareTo(another.getSortKey()));
	}
	
	public String getLabel() {
		return label;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getSpeaker() {
		return speaker;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isPlaceholder() {
		return placeholder;
	}
	
	public PresentationData getPresentation() {
		return presentation;
	}

	public String getCmeLabel() {
		return cmeLabel;
	}

	/**
	 * Boxes the stored double, so the result is never null and is 0.0 when the builder's setter
	 * was not called.
	 */
	public Double getCmeCredits() {
		return cmeCredits;
	}

	public String getCmeTitle() {
		return cmeTitle;
	}

	public String getCmeUrl() {
		return cmeUrl;
	}
	
	public String getCmeHtmlTitle() {
		return cmeHtmlTitle;
	}

	/**
	 * Fluent builder: each setter returns this so calls chain, and build() can be called more than
	 * once to make separate items from the same values. Unset fields keep Java defaults: null
	 * strings, 0 sort order, 0.0 credits and false flags.
	 */
	public static final class MeetingListItemBuilder {
		
		private String label;
		private MeetingData meeting;
		private PresentationData presentation;
		private int sortOrder;
		private String subtitle;
		private String speaker;
		private String sortKey;
		private String description;
		private String imageUrl;
		private boolean favorite;
		private boolean placeholder;

		private String cmeLabel;
		private double cmeCredits;
		private String cmeTitle;
		private String cmeUrl;
		private String cmeHtmlTitle;
		
		public MeetingListItemBuilder() {
		}

		public MeetingListItemBuilder setLabel(String label) {
			this.label  = label;
			return this;
		}
		
		public MeetingListItemBuilder setMeeting(MeetingData data) {
			meeting		= data;
			return this;
		}

		public MeetingListItemBuilder setPresentation(PresentationData data) {
			presentation	= data;
			return this;
		}
		
		public MeetingListItemBuilder setSortOrder(int sortOrder) {
			this.sortOrder  = sortOrder;
			return this;
		}

		public MeetingListItemBuilder setSubtitle(String subtitle) {
			this.subtitle  = subtitle;
			return this;
		}

		public MeetingListItemBuilder setSpeaker(String speaker) {
			this.speaker  = speaker;
			return this;
		}
		
		public MeetingListItemBuilder setSortKey(String sortKey) {
			this.sortKey  = sortKey;
			return this;
		}

		public MeetingListItemBuilder setDescription(String description) {
			this.description  = description;
			return this;
		}

		public MeetingListItemBuilder setImageUrl(String imageUrl) {
			this.imageUrl  = imageUrl;
			return this;
		}

		/**
		 * There is no call to clear the favorite flag once it is set on this builder.
		 */
		public MeetingListItemBuilder markFavorite() {
			this.favorite  = true;
			return this;
		}
		
		public MeetingListItemBuilder setPlaceholder(boolean placeholder) {
			this.placeholder  = placeholder;
			return this;
		}

		public MeetingListItemBuilder setCmeLabel(String cmeLabel) {
			this.cmeLabel = cmeLabel;
			return this;
		}

		/**
		 * The Double is unboxed into a double field, so passing null throws NullPointerException.
		 */
		public MeetingListItemBuilder setCmeCredits(Double cmeCredits) {
			this.cmeCredits = cmeCredits;
			return this;
		}

		public MeetingListItemBuilder setCmeTitle(String cmeTitle) {
			this.cmeTitle = cmeTitle;
			return this;
		}

		public MeetingListItemBuilder setCmeUrl(String cmeUrl) {
			this.cmeUrl = cmeUrl;
			return this;
		}

		public MeetingListItemBuilder setCmeHtmlTitle(String cmeHtmlTitle) {
			this.cmeHtmlTitle = cmeHtmlTitle;
			return this;
		}

		public MeetingListItem build() {
			return new MeetingListItem(this);
		}
	}
}
