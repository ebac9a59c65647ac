/*
 * Builds one section marker per session that has a start time, walking the list in order and
 * flagging a new header wherever the start time or label differs from that of the previous timed
 * session.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionProvider;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class SessionSectionProvider implements SectionProvider {
    private final List<SessionData> sessions;

    SessionSectionProvider(final List<SessionData> sessions) {
        this.sessions = sessions;
    }

    @Override
    public final List<SectionDecoration.Section> buildHeaders() {
        List<SectionDecoration.Section> sections = new ArrayList<>(sessions.size());
        String label = "";
        String time = "";

        for (int i = 0, size = sessions.size(); i < size; i++) {
            SessionData session = sessions.get(i);
            String currentTime = session.getSessionTimeStart();
            // Sessions with no start time get no entry, so sections can be fewer than sessions.
            // Every session with a start time gets an entry.
            if (TextChecks.isNotEmptyText(currentTime)) {
                String currentLabel = session.getSsLabel();
                // Label comparison is null-safe; e.g. timed sessions 09:00/A, 09:00/A, 09:00/B,
                // 10:00/B give flags true, false, true, true.
                boolean isNewSection = !time.equals(currentTime)
                        || !(label == null ? currentLabel == null : label.equals(currentLabel));
                sections.add(new SectionDecoration.Section(currentTime, isNewSection));
                // Label and time are updated only for timed sessions, so an untimed session
                // between two others does not affect their comparison.
                label = session.getSsLabel();
                time = currentTime;
            }
        }

        return sections;
    }
}
