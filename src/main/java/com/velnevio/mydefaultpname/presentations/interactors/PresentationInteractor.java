/*
 * Builds a presentation query from filter settings copied once from a Builder and runs it against
 * a PresentationDao. fetch calls buildQuery, which resets one reused QueryOptions and adds the
 * fixed event option, the schedule-code option and the column list. It then applies only the
 * filters that are set and takes the sort key from the subclass. Builder.create picks the subclass
 * by a numeric type, so the filtering is shared while sort order and fetch behaviour vary by type.
 */
package com.velnevio.mydefaultpname.presentations.interactors;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.glance.GlancePresentation;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Collections;
import java.util.List;

/**
 * Base implementation for building the query of which presentations will be loaded.
 */
public abstract class PresentationInteractor implements ListLoader<PresentationData> {
    private final String courseName;
    private PresentationDao presentation;
    private List<String> rooms;
    private List<String> scheduleCodes;
    private String appEventId;
    private boolean bookmarked;
    private List<String> types;
    private CharSequence searchText;
    private boolean mp3Segments;
    private String presentationDate;
    private String trackName;
    private String sessionId;
    /**
     * Each interactor owns a single QueryOptions, cleared at the start of every build, so each
     * build overwrites the contents of the previous one.
     */
    private QueryOptions query = new QueryOptions();

    protected PresentationInteractor(Builder builder) {
        presentation = builder.presentation;
        appEventId = builder.appEventId;
        bookmarked = builder.bookmarked;
        searchText = builder.searchText;
        mp3Segments = builder.mp3Segments;
        presentationDate = builder.presentationDate;
        trackName = builder.trackName;
        courseName = builder.courseName;
        sessionId = builder.sessionId;
        rooms = builder.rooms;
        scheduleCodes = builder.scheduleCodes;
        types = builder.types;
    }

    /**
     * The returned string is passed to setKey as the query's ordering and may include a collation,
     * as in the title-sort subclass.
     */
    protected abstract String getSortOrder();

    protected QueryOptions buildQuery() {
        // Resetting first keeps options from an earlier build from piling up before appEventID and
        // a fixed scheduleCode of P are set.
        query.reset();
        query.setOption("appEventID", appEventId);
        query.setOption("scheduleCode", "P");
        query.addExtraItems(
                "presentationID",
                "presentationTitle",
                "PresentationTitleSorting", "authorsDisplay", "bookmarked",
                "mp3Segments", "updatedMp3Segments",
                "presentationNumber", "numberSorting",
                "presentationDate", "presentationRoom", "presentationTimeStart",
                "presentationTimeEnd", "presentationSlidesCount",
                "updatedSlidesCount", "harvPresID",
                "appClientID", "appEventID",
                "aal", "trackBG",
                "presentationTimeStartUNIX", "presentationTimeEndUNIX",
                "scheduleCodeApp", "scheduleCode2",
                "trackFG", "hasARS",
                "notes"
        );
        // An empty search text adds no values. The CharSequence is converted to a String once and
        // reused for all fields.
        if (TextChecks.isNotEmptyText(searchText)) {
            String text = searchText.toString();
            // match the search text against every searchable field
            for (int i = 0; i < PresentationDao.searchFields.length; i++) {
                query.setValue(PresentationDao.searchFields[i], text);
            }
        }
        // Boolean filters add an option only when true, with the value "1". False adds nothing, so
        // the column stays unfiltered rather than matching 0.
        if (bookmarked) {
            query.setOption("bookmarked", "1");
        }
        if (mp3Segments) {
            query.setOption("mp3Segments", "1");
        }
        if (TextChecks.isNotEmptyText(presentationDate)) {
            query.setOption("presentationDate", presentationDate);
        }
        if (TextChecks.isNotEmptyText(trackName)) {
            query.setOption("trackName", trackName);
        }
        if (TextChecks.isNotEmptyText(courseName)) {
            query.setOption("courseName", courseName);
        }
        if (TextChecks.isNotEmptyText(sessionId)) {
            query.setOption("sessionID", sessionId);
        }
        // The lists default to empty in the Builder, so these filters apply only when a setter
        // supplied entries. The lists must not be null, because size() is called on them directly.
        if (rooms.size() > 0) {
            query.setList("presentationRoom", rooms);
        }
        if (scheduleCodes.size() > 0) {
            query.setList("scheduleCodeApp", scheduleCodes);
        }
        query.setKey(getSortOrder());
        return query;
    }

    @Override
    public List<PresentationData> fetch() {
        // Builds the query fresh on each call and passes it to the DAO's find. Subclasses may
        // override fetch entirely.
        QueryOptions query = buildQuery();
        return presentation.find(query);
    }

    /**
     * Collects settings for the interactor; unset lists stay empty and unset booleans stay false,
     * which buildQuery treats as no filter. Fields without a setter keep their defaults unless set
     * directly, as the public trackName and sessionId can be.
     */
    public static final class Builder {
        private List<String> rooms = Collections.emptyList();
        private List<String> scheduleCodes = Collections.emptyList();
        private PresentationDao presentation;
        private String appEventId;
        private boolean bookmarked = false;
        private CharSequence searchText;
        private boolean mp3Segments;
        private List<String> types = Collections.emptyList();
        private String presentationDate;
        private List<String> others = Collections.emptyList();
        public String trackName;
        public String sessionId;
        private String courseName;

        public Builder setSearchText(CharSequence searchText) {
            this.searchText = searchText;
            return this;
        }

        public Builder setPresentation(PresentationDao presentation) {
            this.presentation = presentation;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.appEventId = eventId;
            return this;
        }

        /**
         * Type 0 yields TitleSortInteractor, 1 yields DefaultInteractor and 2 yields
         * GlancePresentation; any other value throws. The constructor copies the builder's fields,
         * so later setter calls don't change an interactor that was already created.
         */
        public PresentationInteractor create(int type) {
            switch (type) {
                case 0:
                    return new TitleSortInteractor(this);
                case 1:
                    return new DefaultInteractor(this);
                case 2:
                    return new GlancePresentation(this);
                default:
                    throw new RuntimeException("Illegal presentation interactor request");
            }
        }

        public Builder setRooms(List<String> rooms) {
            this.rooms = rooms;
            return this;
        }

        public Builder setScheduleCodes(List<String> hide) {
            this.scheduleCodes = hide;
            return this;
        }
    }
}
