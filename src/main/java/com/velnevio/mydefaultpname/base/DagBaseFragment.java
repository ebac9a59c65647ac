/*
 * Base fragment whose image, cache and event bus fields are filled by Dagger. It stays registered
 * on the EventBus from onCreate to onDestroy, and in onCreateView it inflates getLayoutId and
 * binds its views with ButterKnife.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.events.AppEvent;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class DagBaseFragment extends DaggerFragment {
	@Inject protected ImageManager imageLoader;
	@Inject protected ImageOptions imageCache;
	@Inject protected EventBus eventBus;

	protected View rootView = null;

	protected abstract @LayoutRes
	int getLayoutId();

	@CallSuper
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DaggerFragment injects in onAttach, so eventBus is set by now; onDestroy undoes this
		// registration.
		eventBus.register(this);
	}

	@CallSuper
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@CallSuper
	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	public final void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	@Subscribe
	public void onEvent(AppEvent event) {
		// do nothing in general but overwrite
	}

}
