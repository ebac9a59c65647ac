/*
 * Shows a list of PresentationData records as a List of Presentation objects. The backing list
 * holds only the data records. Each read wraps one record in a new Presentation bound to the
 * stored ConferenceData, and each write unwraps its argument with getPresentationData. Searches
 * and removals by object compare the data records, so two wrappers of the same record are found as
 * the same element. Bulk addAll and containsAll throw UnsupportedOperationException.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stores PresentationData but exposes Presentation wrappers.
 */
public final class PresentationList extends AbstractList<Presentation> {
	/**
	 * Backing store for every method; getPresentationDataList returns this same list, so edits
	 * made through it show up here.
	 */
	private List<PresentationData> presentations = null;
	private ConferenceData dataSource = null;
	
	public PresentationList(ConferenceData dataSource) {
		super();
		this.dataSource = dataSource;
		
		presentations = new ArrayList<PresentationData>();
	}
	
	/**
	 * Keeps the caller's list itself as the backing store instead of copying it, so later changes
	 * on either side are seen by both.
	 */
	public PresentationList(List<PresentationData> presentations, ConferenceData dataSource) {
		super();
		this.presentations = presentations;
		this.dataSource = dataSource;
	}
	
	/**
	 * Only the wrapped data record is stored; the Presentation object passed in is not kept, and
	 * add(Presentation) also goes through here.
	 */
	public boolean addPresentation(Presentation presentation) {
		return presentations.add(presentation.getPresentationData());
	}
	
	/**
	 * Adds the other list's data records in order, without rewrapping; they are wrapped with this
	 * list's data source on later reads, not the other list's.
	 */
	public void appendAll(PresentationList list) {
		presentations.addAll(list.presentations);
	}
	
	@Override
	public void add(int location, Presentation presentation) {
		presentations.add(location, presentation.getPresentationData());
	}

	@Override
	public boolean add(Presentation presentation) {
		return addPresentation(presentation);
	}

	/**
	 * Bulk adds from arbitrary collections are rejected; appendAll is the supported bulk add, and
	 * it accepts only another PresentationList.
	 */
	@Override
	public boolean addAll(Collection arg0) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int arg0, Collection arg1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		presentations.clear();
	}

	@Override
	public boolean contains(Object object) {
		// The argument must be a Presentation or the cast throws ClassCastException; indexOf,
		// lastIndexOf and remove(Object) have the same requirement.
		Presentation presentation = (Presentation)object;
		
		return presentations.contains(presentation.getPresentationData());
	}

	@Override
	public boolean containsAll(Collection arg0) {
		// Not implemented
		throw new UnsupportedOperationException();
	}

	@Override
	public Presentation get(int location) {
		return getPresentation(location);
	}
	
	public Presentation getPresentation(int location) {
		// A fresh wrapper is built on every call, so two reads of the same index return distinct
		// Presentation objects around one shared data record.
		return new Presentation(presentations.get(location), dataSource);
	}

	@Override
	public int indexOf(Object object) {
		Presentation presentation = (Presentation)object;
		
		return presentations.indexOf(presentation.getPresentationData());
	}

	@Override
	public boolean isEmpty() {
		return presentations.isEmpty();
	}

	@Override
	public int lastIndexOf(Object object) {
		Presentation presentation = (Presentation)object;
		
		return presentations.lastIndexOf(presentation.getPresentationData());
	}

	@Override
	public Presentation remove(int location) {
		return removePresentation(location);
	}
	
	public Presentation removePresentation(int location) {
		// The removed record comes back wrapped in a new Presentation, so the caller can still use
		// it after it leaves the list.
		return new Presentation(presentations.remove(location), dataSource);
	}
	
	@Override
	public boolean remove(Object object) {
		Presentation presentation = (Presentation)object;
		
		return presentations.remove(presentation.getPresentationData());
	}
	
	@Override
	public Presentation set(int location, Presentation presentation) {
		// Returns the record that was replaced, wrapped with this list's data source, which
		// matches the List contract of returning the old element.
		PresentationData replaced = presentations.set(location, presentation.getPresentationData());

		return new Presentation(replaced, dataSource);
	}
	
	@Override
	public int size() {
		return presentations.size();
	}
	
	public final List<PresentationData> getPresentationDataList() {
		return presentations;
	}
}
