/*
 * Saves a batch of presentation records for the current conference.
 * PresentationDao.createOrUpdateAll passes itself and the records to the DAO's callBatchTasks,
 * which runs call(). call() upserts each record in turn through the DAO's dao field.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Iterator;
import java.util.concurrent.Callable;

final class BatchSaveTask implements Callable {
  
  /**
   * Instance fields:
   */
  final PresentationDao dao;
  final Iterable        presentations;
 
  /**
   * Constructor:
   */
  BatchSaveTask (
    PresentationDao dao, 
    Iterable       presentations
  ) {
    this.dao           = dao;
    this.presentations = presentations;
  }
  
  @Override
  public final Object call() throws Exception {
    for (Iterator itr = presentations.iterator(); itr.hasNext();) {
      final PresentationData presentation = (PresentationData) itr.next();
      final PresentationData foundRecord = 
        (PresentationData) dao.dao.queryForSameId(presentation);
      // When a stored row with the same ID exists, copyLocalData is called with it before the
      // record is written.
      if (foundRecord != null) {
        presentation.copyLocalData(foundRecord);
      }
      //  Upsert program record:
      final String cid = dao.getConference().getClientID();
      final String eid = dao.getConference().getEventID();
      // Stamping the client and event IDs ties the row to the current conference, because loadAll
      // and findPresentation filter on these two columns.
      presentation.setAppClientID(cid);
      presentation.setAppEventID(eid);
      dao.dao.createOrUpdate(presentation);
    }
    return null;
  }
  
} //  End class BatchSaveTask
