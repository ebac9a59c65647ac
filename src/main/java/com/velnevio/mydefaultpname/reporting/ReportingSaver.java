/*
 * Stores a ReportingData record as a counter: log rows are inserted as-is, while any other kind is
 * matched on appEventID, dataId and dataType and either created with count "1" or has its stored
 * count raised by one.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportingSaver implements ReportingSink {

    @Override
    public void save(final ReportingData data) {
        final ReportingDao dao = new ReportingDao(EventScribeApplication.getInstance());

        // Give special care to logging data.
        // Simply store the data without tallying it up with others.
        if (ReportingData.LOG_DATA_TYPE.equals(data.getDataType())) {
            dao.create2(data);
            return;
        }

        final Map<String, String> params = new HashMap<String, String>();
        params.put("appEventID", data.getAppEventID());
        params.put("dataId", data.getDataId());
        params.put("dataType", data.getDataType());

        final List<ReportingData> retVal = dao.queryByParams(params);

        if (retVal.size() == 0) {
            // The caller's record is changed here, its extraData overwritten with "1".
            data.setExtraData("1");
            dao.create2(data);
        }
        else {
            final ReportingData storedData = retVal.get(0);

            // A stored "4" becomes 5 and is written back as "5"; a non-numeric value makes
            // parseInt throw NumberFormatException.
            final int foo = Integer.parseInt(storedData.getExtraData());
            final int bar = foo + 1;

            storedData.setExtraData("" + bar);
            dao.update(storedData);
        }
    }

}
