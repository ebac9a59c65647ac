/*
 * Shows a list of PosterData as a raw List of PosterSpeakerItem objects that all share one
 * presenter ConferenceData. Reads wrap the stored poster in a new PosterSpeakerItem, and writes
 * unwrap an item back to its poster. The constructor keeps the caller's list rather than a copy,
 * so each call goes straight to that backing list and changes show in both views. Bulk adds and
 * containsAll throw UnsupportedOperationException.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class PosterPresenterList extends AbstractList {

	// The caller's own list; edits made here and edits made by the caller affect the same list.
	private List<PosterData> posters = null;
	// Given to every wrapper built by get, set and remove(int).
	private ConferenceData presenter = null;
	
	public PosterPresenterList(List<PosterData> posters2,
			ConferenceData presenter2) {
		posters = posters2;
		presenter = presenter2;
	}

	@Override
	public final void add(int position, Object object) {
		// Any argument that is not a PosterSpeakerItem throws ClassCastException; only the item's
		// getPoster() value is stored.
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		posters.add(position, speaker.getPoster());
	}
	@Override
	public final boolean add(Object object) {
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		return posters.add(speaker.getPoster());
	}
	@Override
	public final boolean addAll(Collection collection) {
		// Items must be added one at a time through add.
		throw new UnsupportedOperationException();
	}
	@Override
	public final boolean addAll(int location, Collection collection) {
		throw new UnsupportedOperationException();
	}
	@Override
	public final void clear() {
		posters.clear();
	}

	@Override
	public final boolean contains(Object object) {
		// Membership is decided by the posters' equality, not the wrappers'; lookups by index and
		// remove(Object) below work the same way.
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		return posters.contains(speaker.getPoster());
	}
	@Override
	public final boolean containsAll(Collection collection) {
		throw new UnsupportedOperationException();
	}
	@Override
	public final int indexOf(Object object) {
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		return posters.indexOf(speaker.getPoster());
	}
	@Override
	public final boolean isEmpty() {
		return posters.isEmpty();
	}
	@Override
	public final int lastIndexOf(Object object) {
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		return posters.lastIndexOf(speaker.getPoster());
	}

	@Override
	public final boolean remove(Object object) {
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		return posters.remove(speaker.getPoster());
	}

	@Override
	public final int size() {
		return posters.size();
	}
	
	@Override
	public final Object get(int location) {
		// Builds a new wrapper on every call, so two reads of the same position give distinct
		// objects; AbstractList's iterator also reads through here.
		return new PosterSpeakerItem(posters.get(location), this.presenter);
	}
	@Override
	public final Object set(int location, Object object) {
		PosterSpeakerItem speaker = (PosterSpeakerItem) object;
		// Returns the poster that was replaced, wrapped with the same presenter.
		return new PosterSpeakerItem(posters.set(location, speaker.getPoster()), presenter);
	}
	@Override
	public final Object remove(int location) {
		// Returns the removed poster wrapped with the shared presenter.
		return new PosterSpeakerItem(posters.remove(location), presenter);
	}
}
