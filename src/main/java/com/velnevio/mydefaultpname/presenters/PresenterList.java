package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

/**
 * A <code>PresenterList</code> is a List of Presenters backed by a List<PresenterData>, which provides a better API
 * than the List<PresenterData> would otherwise have.
 * @see {@link AbstractList}
 */
public final class PresenterList extends AbstractList {

	/**
	 * <code>presenters</code> is the underlying list of PresenterData.
	 */
	private List<PresenterData> presenters = null;
	
	/**
	 * <code>eventConfig</code> provides access to the ConferenceData in order to set up the {@link Presenter}
	 * constructor.
	 */
	private ConferenceData eventConfig = null;
	
	/**
	 * Construct a PresenterList that wraps the given PresenterData list.
	 */
	public PresenterList (List<PresenterData> presenters, ConferenceData eventConfig) {
	    this.presenters = presenters;
	    this.eventConfig = eventConfig;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#add(int, java.lang.Object)
	 */
	@Override
	public void add(int location, Object object) {
		Presenter presenter = (Presenter) object;
		// Writes go through to the wrapped PresenterData list; only Presenter objects may be
		// added, others throw ClassCastException.
		presenters.add(location, presenter.getPresenterData());
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object ts) {
		Presenter presenter = (Presenter) ts;
		return presenters.add(presenter.getPresenterData());
	}

	@Override
	public boolean addAll(Collection ts) {
		// Bulk operations are not supported and always throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int arg0, Collection ts) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
	    presenters.clear();
	}

	@Override
	public boolean contains(Object object) {
		Presenter presenter = (Presenter) object;
		// Lookups compare the underlying PresenterData, so equality depends on that class, not on
		// Presenter.
		return presenters.contains(presenter.getPresenterData());
	}

	@Override
	public boolean containsAll(Collection ts) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object get(int location) {
		return getPresenter(location);
	}
	
	/**
	 * Gets the {@link Presenter} at the specified location
	 * @param location to retrieve the Presenter at
	 * @return the Presenter client should assume is non-null.
	 */
	public Presenter getPresenter(final int location) {
		// A new Presenter wrapper is built on each access, so two calls for the same index return
		// distinct objects over the same data.
		Presenter presenter = new Presenter(presenters.get(location), eventConfig);
		return presenter;
	}

	@Override
	public int indexOf(Object object) {
		Presenter presenter = (Presenter) object;
		return presenters.indexOf(presenter.getPresenterData());
	}

	@Override
	public boolean isEmpty() {
		return presenters.isEmpty();
	}

	@Override
	public int lastIndexOf(Object object) {
	    Presenter presenter = (Presenter) object;
	    return presenters.lastIndexOf(presenter.getPresenterData());
	}

	@Override
	public Object remove(int location) {
		Presenter presenter = new Presenter(presenters.remove(location), eventConfig);
	    return presenter;
	}

	@Override
	public boolean remove(Object object) {
	    Presenter presenter = (Presenter) object;
	    return presenters.remove(presenter.getPresenterData());
	}

	@Override
	public Object set(int location, Object object) {
		Presenter presenter = (Presenter) object;
		return new Presenter(presenters.set(location, presenter.getPresenterData()), eventConfig);
	}

	@Override
	public int size() {
	    return presenters.size();
	}

}
