/*
 * Reads and writes the first stored Janus JSON record and its labels, and builds event query
 * options from that record's day counts. loadJanusJson pairs the first JSON row with the label
 * rows, save inserts the JSON and then each label, and refreshCache deletes both. buildEventQuery
 * reads the stored record, so data must be saved before it is called.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Saves and loads Janus data in the database layer.
 */
@Singleton
public final class JanusDataManager {

  private final EventListCache jsonRepository;

  private final JanusLabelRepository labelRepository;


  @Inject
  public JanusDataManager(EventListCache jsonRepository, JanusLabelRepository labelRepository) {
    this.jsonRepository = jsonRepository;
    this.labelRepository = labelRepository;
  }


  /**
   * Labels are queried even when no JSON row exists. In that case the method returns null, so
   * buildEventQuery throws unless a record has been saved.
   */
  public final JanusJson loadJanusJson() {
    QueryOptions queryOptions = new QueryOptions();
    JanusJson json = jsonRepository.findFirst(queryOptions);
    List<JanusLabel> values = labelRepository.find(queryOptions);
    if (json != null) {
      json.setLabels(values);
    }

    return json;
  }


  public final void refreshCache() {
    JanusJson janusJson = loadJanusJson();
    if (janusJson != null) {
      QueryOptions clearQuery = new QueryOptions();
      // Labels are cleared before the JSON row, and only when a JSON row was found.
      labelRepository.deleteWhere(clearQuery);
      jsonRepository.delete(janusJson);
 }
  }


  /**
   * Adds the new representation of the Json to the repository.
   *
   * @param janusJson the Janus data to store, including its labels.
   */
  public final void save(JanusJson janusJson) {
    // Runs before insert so the stored row reflects the conversion. getLabels must be non-null or
    // the loop throws.
    janusJson.convertJsonMenu();
    jsonRepository.insert(janusJson);
    for (int i = 0; i < janusJson.getLabels().size(); i++) {
      JanusLabel janusLabel = janusJson.getLabels().get(i);
      labelRepository.insert(janusLabel);
    }
  }


  public final QueryOptions buildEventQuery() {
    int daysBefore = loadJanusJson().getDaysLookAhead();
    int daysAfter = loadJanusJson().getDaysLookBack();

    QueryOptions queryOptions = new QueryOptions();
    queryOptions.setOption("isSandbox", "0");

    // Timestamps are epoch seconds as decimal strings: 1,700,000,000,123 ms gives "1700000000".
    String current = "" + (System.currentTimeMillis() / 1000);
    String before = "" + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAfter)) / 1000;

    queryOptions.setOption("containerFlag", "0");
    queryOptions.putDetail("sunrise", current);
    queryOptions.putExtra("sunset", current);

    if ("-1".equals("11900")) {
      queryOptions.setOption("esHide", "0");
      queryOptions.putExtra("end", before);

      queryOptions.setKey("start");
    } else {
      queryOptions.setKey("start desc");
      queryOptions.setLimit(20);
    }
    // A look-ahead of 7 days adds 604,800,000 ms, so this bound lands 604,800 seconds past now.
    String after = "" + (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(daysBefore)) / 1000;
    queryOptions.putDetail("start", after);

    return queryOptions;
  }
}
