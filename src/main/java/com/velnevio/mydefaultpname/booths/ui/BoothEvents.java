/*
 * Plain event classes posted on the EventBus between booth screens, the map web page and
 * listeners. Subscribers are matched by class, so each type acts as its own channel. Events with a
 * payload hold a booth list, one booth or one string, set in the constructor and read through a
 * getter. The empty ones signal by their type alone.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

public final class BoothEvents {
    /**
     * The getter returns the same list object it was given, so a change made by either side is
     * seen by both.
     */
    public static final class BoothListEvent {
        private List<BoothData> booths;

        public BoothListEvent(List<BoothData> booths) {
            this.booths = null;
            this.booths = booths;
        }

        public final List<BoothData> getBooths() {
            return this.booths;
        }
    }

    public static final class BoothSelectedEvent {
        private BoothData booth;

        public BoothSelectedEvent(BoothData booth) {
            this.booth = null;
            this.booth = booth;
        }

        public final BoothData getBooth() {
            return this.booth;
        }
    }

    /**
     * Posted after a booth's bookmark flag is flipped, saved and queued for sync.
     */
    public static final class BookmarkChangedEvent {
        private BoothData booth;

        public BookmarkChangedEvent(BoothData booth) {
            this.booth = null;
            this.booth = booth;
        }

        public final BoothData getBooth() {
            return this.booth;
        }
    }

    public static final class BoothDetailEvent {
        private BoothData booth;

        public BoothDetailEvent(BoothData booth) {
            this.booth = null;
            this.booth = booth;
        }

        public final BoothData getBooth() {
            return this.booth;
        }
    }

    /**
     * Posted by the map page's boothSelected bridge call, carrying the raw string the page passed.
     */
    public static final class BoothNameEvent {
        private String value;

        public BoothNameEvent(String value) {
            this.value = null;
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class BoothIdEvent {
        private String value;

        public BoothIdEvent(String value) {
            this.value = null;
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class BoothUrlEvent {
        private String value;

        public BoothUrlEvent(String value) {
            this.value = null;
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Posted after a booth's visited flag is flipped and saved, before its sync record is made.
     */
    public static final class VisitedChangedEvent {
        private BoothData booth;

        public VisitedChangedEvent(BoothData booth) {
            this.booth = null;
            this.booth = booth;
        }

        public final BoothData getBooth() {
            return this.booth;
        }
    }

    /**
     * Posted by the booth menu action; the map then runs highlightBooth with this booth's ID.
     */
    public static final class HighlightBoothEvent {
        private BoothData booth;

        public HighlightBoothEvent(BoothData booth) {
            this.booth = null;
            this.booth = booth;
        }

        public final BoothData getBooth() {
            return this.booth;
        }
    }

    public static final class TextEvent {
        private String value;

        public TextEvent(String value) {
            this.value = null;
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class RefreshEvent {
    }

    /**
     * Posted by the map page's invalidate bridge call.
     */
    public static final class InvalidateEvent {
    }

    public static final class ListRefreshEvent {
    }

    public static final class SyncDoneEvent {
    }

    /**
     * Posted by the map page's showMap bridge call.
     */
    public static final class MapShownEvent {
    }

    public static final class FilterChangedEvent {
    }
}
