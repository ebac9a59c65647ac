/*
 * Wires the app's objects by hand. initialize turns the Application given to the builder into
 * cached providers for the context, event list cache, label repository, data manager, image
 * options, OkHttp client, image loader and event bus. inject(EventScribeApplication) installs
 * dispatching injectors keyed by activity and fragment class, and each key's provider makes a
 * fresh builder per request. Each builder returns an inner implementation that reads the enclosing
 * component's shared providers, so all activities and fragments get the same cached singletons,
 * while a few helpers are built new on each injection.
 */
package com.velnevio.mydefaultpname.di;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.ApplicationInitializer;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivityInjector;
import com.velnevio.mydefaultpname.base.FragmentInjector;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.ImageLoaderManager;
import com.velnevio.mydefaultpname.images.loader.ImageLoaderManagerFactory;
import com.velnevio.mydefaultpname.janus.EventListCache;
import com.velnevio.mydefaultpname.janus.EventListCacheFactory;
import com.velnevio.mydefaultpname.janus.FindEventsInjector;
import com.velnevio.mydefaultpname.janus.JanusDataManager;
import com.velnevio.mydefaultpname.janus.JanusEventIdRepository;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusLabelRepository;
import com.velnevio.mydefaultpname.janus.JanusLabelRepositoryFactory;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivityBinder;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerBinder;
import com.velnevio.mydefaultpname.janus.JanusRepositoryFactory;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppSearchFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsInjector;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusSearchInjector;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragmentInjector;

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Only AppComponentBuilder.build can create an instance, so the Application is always present
 * before initialize runs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Resolves to the same Application object as the field below, exposed under the wider Context
   * type for the repository factories.
   */
  private Provider<Context> context;
  private Provider<Application> application;

  /**
   * Holds the JanusLabelRepository built from the context, cached so every consumer shares one
   * instance.
   */
  private Provider<JanusLabelRepository> janusPreferences;
  /**
   * The one data manager, built from the event list cache and label repository, handed to
   * JanusLoadActivity and to all four Janus fragments.
   */
  private Provider<JanusDataManager> janusManager;
  /**
   * Cached EventListCache built from the context; it is only read when the data manager is first
   * created.
   */
  private Provider<EventListCache> janusStorage;

  /**
   * Cached ImageOptions, injected as the image helper into fragments only; activities never
   * receive it.
   */
  private Provider<ImageOptions> imageCache;

  /**
   * These six activity builder providers are set at declaration, not in initialize, and are not
   * cached: each get returns a new builder bound to this component, so two activities never share
   * a builder's seeded instance.
   */
  private Provider<JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent.JanusLoadActivitySubcomponentBuilder> janusLoadActivityBuilder = new JanusLoadActivitySubcomponentBuilderProvider(this);
  private Provider<JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent.JanusQrScannerActivitySubcomponentBuilder> janusQrScannerActivityBuilder = new JanusQrScannerActivitySubcomponentBuilderProvider(this);
  private Provider<FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent.FeedImageActivitySubcomponentBuilder> feedImageActivityBuilder = new FeedImageActivitySubcomponentBuilderProvider(this);
  private Provider<FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent.FeedNewCommentActivitySubcomponentBuilder> feedNewCommentActivityBuilder = new FeedNewCommentActivitySubcomponentBuilderProvider(this);
  private Provider<FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent.FeedNewFeedActivitySubcomponentBuilder> feedNewFeedActivityBuilder = new FeedNewFeedActivitySubcomponentBuilderProvider(this);
  private Provider<GdprActivitySubcomponentModule.GdprActivitySubcomponent.GdprActivitySubcomponentBuilder> gdprActivityBuilder = new GdprActivitySubcomponentBuilderProvider(this);

  /**
   * The four fragment builder providers follow the same rule: one new builder per get, never
   * cached.
   */
  private Provider<JanusFindEventsFragmentModule.Subcomponent.Builder> findEventsFragmentBuilder = new FindEventsFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusAppSearchFragmentModule.Subcomponent.Builder> appSearchFragmentBuilder = new AppSearchFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusSettingsFragmentModule.Subcomponent.Builder> settingsFragmentBuilder = new SettingsFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusMyAppsSearchFragmentModule.Subcomponent.Builder> myAppsSearchFragmentBuilder = new MyAppsSearchFragmentSubcomponentBuilderProvider(this);

  /**
   * Read only once, at the end of inject(EventScribeApplication), to hand the client to
   * ApplicationInitializer.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * The image loader and event bus are injected into every activity and fragment, so all of them
   * share the same two instances.
   */
  private Provider<ImageLoaderManager> imageLoader;
  private Provider<org.greenrobot.eventbus.EventBus> eventBus;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers must pass the Application to the returned builder before build, or build
   * throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The order matters because each factory captures the provider fields as they stand at that
   * moment: context must be assigned before the cache and label repository, and both of those
   * before the data manager, or a null provider would be captured.
   */
  private void initialize(final AppComponentBuilder builder) {
    // Wraps the already-built Application so it can be passed where a Provider is expected.
    this.application = dagger.internal.InstanceFactory.create(builder.application);

    // The raw cast lets the Application provider serve as a Context provider, which works because
    // Application is a Context; DoubleCheck caches the first value returned.
    this.context = dagger.internal.DoubleCheck.provider((Provider) application);

    // DoubleCheck creates the cache lazily on the first get and returns that same object on every
    // later get.
    this.janusStorage = dagger.internal.DoubleCheck.provider(EventListCacheFactory.create(context));

    this.janusPreferences = dagger.internal.DoubleCheck.provider(JanusLabelRepositoryFactory.create(context));

    // Depends on the two providers assigned just above; passing them before assignment would pass
    // null.
    this.janusManager = dagger.internal.DoubleCheck.provider(JanusRepositoryFactory.create(janusStorage, janusPreferences));

    // The remaining four providers take no dependencies, so their order among themselves does not
    // matter.
    this.imageCache = dagger.internal.DoubleCheck.provider(ImageLoaderProvider.create());

    this.okHttpClient = dagger.internal.DoubleCheck.provider(OkHttpClientProvider.create());

    // Wrapped in DoubleCheck, so the image loader is fetched from the factory once and then
    // reused.
    this.imageLoader = dagger.internal.DoubleCheck.provider(ImageLoaderManagerFactory.getInstance());

    this.eventBus = dagger.internal.DoubleCheck.provider(EventBusProvider.create());
  }

  /**
   * Builds a new dispatching injector on every call from a four-entry map of fragment class to
   * builder provider. For example, injecting a JanusSettingsFragment looks up
   * settingsFragmentBuilder, gets a new SettingsFragmentSubcomponentBuilder, seeds the fragment,
   * builds a SettingsFragmentSubcomponentImpl and calls its inject. A fragment class missing from
   * the map has no binding here.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {

    return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map) dagger.internal.MapBuilder.newMapBuilder(4)
        .put(JanusFindEventsFragment.class, findEventsFragmentBuilder)
        .put(JanusAppSearchFragment.class, appSearchFragmentBuilder)
        .put(JanusSettingsFragment.class, settingsFragmentBuilder)
        .put(JanusMyAppsSearchFragment.class, myAppsSearchFragmentBuilder)
        .build());
  }

  /**
   * Must run before any activity or support fragment asks the application for its injector, since
   * this call is what installs those injectors.
   */
  @Override
  public void inject(EventScribeApplication eventScribeApplication) {

    // Maps each of the six activity classes to its builder provider; the map size of 6 matches the
    // number of put calls.
    dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(eventScribeApplication,
        dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((java.util.Map) dagger.internal.MapBuilder.newMapBuilder(6)
            .put(JanusLoadActivity.class, janusLoadActivityBuilder)
            .put(JanusQrScannerActivity.class, janusQrScannerActivityBuilder)
            .put(FeedImageActivity.class, feedImageActivityBuilder)
            .put(FeedNewCommentActivity.class, feedNewCommentActivityBuilder)
            .put(FeedNewFeedActivity.class, feedNewFeedActivityBuilder)
            .put(GdprActivity.class, gdprActivityBuilder)
            .build()));
    // The receiver, framework fragment, service and content provider injectors get empty maps, so
    // none of those types can be injected through the application.
    dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(eventScribeApplication,
        dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(eventScribeApplication,
        dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(eventScribeApplication,
        dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
    dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(eventScribeApplication,
        dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

    // Marks the application as injected once all its injector fields are set.
    dagger.android.DaggerApplication_MembersInjector.injectSetInjected(eventScribeApplication);

    // Support fragments attached straight to the application resolve through the same four-entry
    // map the activities use.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(eventScribeApplication, fragmentInjector());

    // The last step: the first get builds the OkHttp client, which ApplicationInitializer then
    // receives for the application.
    ApplicationInitializer.setHttpClient(eventScribeApplication, okHttpClient.get());
  }

  /**
   * The per-activity builder: seedInstance must be called with a non-null activity before build,
   * which is the order AndroidInjector.Builder.create follows.
   */
  final class JanusLoadActivitySubcomponentBuilder extends
      JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent.JanusLoadActivitySubcomponentBuilder {
    private JanusLoadActivity activity;

    @Override
    public void seedInstance(JanusLoadActivity instance) {
      // checkNotNull throws NullPointerException on a null activity, so the field is only ever
      // null when seedInstance was never called.
      this.activity = dagger.internal.Preconditions.checkNotNull((JanusLoadActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusLoadActivity> build() {
      // Guards build against a missing seedInstance call and names the activity class in the
      // message.
      if (this.activity == null) {
        throw new IllegalStateException(JanusLoadActivity.class.getCanonicalName() + " must be set");
      }
      return new JanusLoadActivitySubcomponentImpl();
    }
  }

  /**
   * Injects through the enclosing component's providers, so it holds no state of its own.
   */
  private final class JanusLoadActivitySubcomponentImpl implements
      JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent {
    private JanusLoadActivitySubcomponentImpl() {
    }

    @Override
    public void inject(JanusLoadActivity instance) {
      // Support fragments inside this activity resolve through a fresh four-entry fragment
      // injector, while framework fragments get an empty one and cannot be injected.
      JanusLoadActivity activity = (JanusLoadActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      // The two base dependencies come first; the Janus data manager is added after them for this
      // activity only.
      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());

      // The same cached data manager the four Janus fragments receive, so they all see one shared
      // state.
      JanusLoadActivityBinder.injectJanusService(activity, janusManager.get());
    }
  }

  /**
   * Same seed-then-build rule as the other activity builders, here for the QR scanner activity.
   */
  final class JanusQrScannerActivitySubcomponentBuilder extends
      JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent.JanusQrScannerActivitySubcomponentBuilder {
    private JanusQrScannerActivity activity;

    @Override
    public void seedInstance(JanusQrScannerActivity instance) {
      this.activity = dagger.internal.Preconditions.checkNotNull((JanusQrScannerActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusQrScannerActivity> build() {
      if (this.activity == null) {
        throw new IllegalStateException(
            JanusQrScannerActivity.class.getCanonicalName() + " must be set");
      }
      return new JanusQrScannerActivitySubcomponentImpl();
    }
  }

  /**
   * The only activity besides JanusLoadActivity that gets a dependency of its own.
   */
  private final class JanusQrScannerActivitySubcomponentImpl implements
      JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent {
    private JanusQrScannerActivitySubcomponentImpl() {
    }

    @Override
    public void inject(JanusQrScannerActivity instance) {
      JanusQrScannerActivity activity = (JanusQrScannerActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());

      // A new JanusAppDao wrapping the application context is built on every injection rather than
      // cached, so two scanner instances hold separate DAOs.
      JanusQrScannerBinder.injectAppService(activity, new JanusAppDao(context.get()));
    }
  }

  /**
   * Builder for the image activity, which needs nothing beyond the base dependencies.
   */
  final class FeedImageActivitySubcomponentBuilder extends
      FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent.FeedImageActivitySubcomponentBuilder {
    private FeedImageActivity activity;

    @Override
    public void seedInstance(FeedImageActivity instance) {
      this.activity = dagger.internal.Preconditions.checkNotNull((FeedImageActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<FeedImageActivity> build() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedImageActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedImageActivitySubcomponentImpl();
    }
  }

  /**
   * Sets only the fragment injectors, image loader and event bus; no Janus dependency is injected.
   */
  private final class FeedImageActivitySubcomponentImpl implements
      FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent {
    private FeedImageActivitySubcomponentImpl() {
    }

    @Override
    public void inject(FeedImageActivity instance) {
      FeedImageActivity activity = (FeedImageActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  /**
   * Builder for the new-comment activity; a null seed or a missing seedInstance call fails as in
   * the other builders.
   */
  final class FeedNewCommentActivitySubcomponentBuilder extends
      FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent.FeedNewCommentActivitySubcomponentBuilder {
    private FeedNewCommentActivity activity;

    @Override
    public void seedInstance(FeedNewCommentActivity instance) {
      this.activity = dagger.internal.Preconditions.checkNotNull((FeedNewCommentActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<FeedNewCommentActivity> build() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedNewCommentActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedNewCommentActivitySubcomponentImpl();
    }
  }

  /**
   * Like the image activity, it receives only the two fragment injectors and the two base
   * dependencies.
   */
  private final class FeedNewCommentActivitySubcomponentImpl implements
      FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent {
    private FeedNewCommentActivitySubcomponentImpl() {
    }

    @Override
    public void inject(FeedNewCommentActivity instance) {
      FeedNewCommentActivity activity = (FeedNewCommentActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  /**
   * Builder for the new-feed activity, bound to this component through the enclosing instance.
   */
  final class FeedNewFeedActivitySubcomponentBuilder extends
      FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent.FeedNewFeedActivitySubcomponentBuilder {
    private FeedNewFeedActivity activity;

    @Override
    public void seedInstance(FeedNewFeedActivity instance) {
      this.activity = dagger.internal.Preconditions.checkNotNull((FeedNewFeedActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<FeedNewFeedActivity> build() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedNewFeedActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedNewFeedActivitySubcomponentImpl();
    }
  }

  /**
   * Injects the same shared image loader and event bus as every other activity, and nothing else.
   */
  private final class FeedNewFeedActivitySubcomponentImpl implements
      FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent {
    private FeedNewFeedActivitySubcomponentImpl() {
    }

    @Override
    public void inject(FeedNewFeedActivity instance) {
      FeedNewFeedActivity activity = (FeedNewFeedActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  /**
   * Builder for GdprActivity, checked by the same non-null seed rule.
   */
  final class GdprActivitySubcomponentBuilder extends
      GdprActivitySubcomponentModule.GdprActivitySubcomponent.GdprActivitySubcomponentBuilder {
    private GdprActivity activity;

    @Override
    public void seedInstance(GdprActivity instance) {
      this.activity = dagger.internal.Preconditions.checkNotNull((GdprActivity) instance);
    }

    @Override
    public dagger.android.AndroidInjector<GdprActivity> build() {
      if (this.activity == null) {
        throw new IllegalStateException(GdprActivity.class.getCanonicalName() + " must be set");
      }
      return new GdprActivitySubcomponentImpl();
    }
  }

  /**
   * Receives only the base dependencies; no repository or DAO is injected here.
   */
  private final class GdprActivitySubcomponentImpl implements
      GdprActivitySubcomponentModule.GdprActivitySubcomponent {
    private GdprActivitySubcomponentImpl() {
    }

    @Override
    public void inject(GdprActivity instance) {
      GdprActivity activity = (GdprActivity) instance;

      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  /**
   * The fragment builders mirror the activity ones: build fails with IllegalStateException until a
   * non-null fragment is seeded.
   */
  final class FindEventsFragmentSubcomponentBuilder extends
      JanusFindEventsFragmentModule.Subcomponent.Builder {
    private JanusFindEventsFragment fragment;

    @Override
    public void seedInstance(JanusFindEventsFragment instance) {
      this.fragment = dagger.internal.Preconditions.checkNotNull((JanusFindEventsFragment) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusFindEventsFragment> build() {
      if (this.fragment == null) {
        throw new IllegalStateException(
            JanusFindEventsFragment.class.getCanonicalName() + " must be set");
      }
      return new FindEventsFragmentSubcomponentImpl();
    }
  }

  /**
   * Fragment implementations set a child injector instead of activity-level fragment injectors,
   * then the three shared fragment dependencies, then one feature dependency.
   */
  private final class FindEventsFragmentSubcomponentImpl implements
      JanusFindEventsFragmentModule.Subcomponent {
    private FindEventsFragmentSubcomponentImpl() {
    }

    @Override
    public void inject(JanusFindEventsFragment instance) {
      JanusFindEventsFragment fragment = (JanusFindEventsFragment) instance;

      // Nested fragments inside this fragment resolve through a fresh copy of the same four-entry
      // map.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      // Fragments, unlike activities, also get the cached ImageOptions as their image helper.
      FragmentInjector.injectImageHelper(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      // Shares the cached data manager with JanusLoadActivity and the other Janus fragments.
      FindEventsInjector.setRepository(fragment, janusManager.get());
    }
  }

  /**
   * Builder for the app search fragment, following the same seed-then-build rule.
   */
  final class AppSearchFragmentSubcomponentBuilder extends
      JanusAppSearchFragmentModule.Subcomponent.Builder {
    private JanusAppSearchFragment fragment;

    @Override
    public void seedInstance(JanusAppSearchFragment instance) {
      this.fragment = dagger.internal.Preconditions.checkNotNull((JanusAppSearchFragment) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusAppSearchFragment> build() {
      if (this.fragment == null) {
        throw new IllegalStateException(
            JanusAppSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new AppSearchFragmentSubcomponentImpl();
    }
  }

  private final class AppSearchFragmentSubcomponentImpl implements
      JanusAppSearchFragmentModule.Subcomponent {
    private AppSearchFragmentSubcomponentImpl() {
    }

    @Override
    public void inject(JanusAppSearchFragment instance) {
      JanusAppSearchFragment fragment = (JanusAppSearchFragment) instance;

      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageHelper(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      // The same data manager instance, passed as this fragment's Janus source.
      JanusSearchInjector.setJanusSource(fragment, janusManager.get());
    }
  }

  /**
   * Builder for the settings fragment, reached through settingsFragmentBuilder.
   */
  final class SettingsFragmentSubcomponentBuilder extends
      JanusSettingsFragmentModule.Subcomponent.Builder {
    private JanusSettingsFragment fragment;

    @Override
    public void seedInstance(JanusSettingsFragment instance) {
      this.fragment = dagger.internal.Preconditions.checkNotNull((JanusSettingsFragment) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusSettingsFragment> build() {
      if (this.fragment == null) {
        throw new IllegalStateException(
            JanusSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl();
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements
      JanusSettingsFragmentModule.Subcomponent {
    private SettingsFragmentSubcomponentImpl() {
    }

    @Override
    public void inject(JanusSettingsFragment instance) {
      JanusSettingsFragment fragment = (JanusSettingsFragment) instance;

      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageHelper(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      // Settings read the same shared data manager, so any change made through it is seen by the
      // other Janus screens.
      JanusSettingsFragmentInjector.injectDataProvider(fragment, janusManager.get());
    }
  }

  /**
   * Builder for the my-apps search fragment, the fragment with the most dependencies.
   */
  final class MyAppsSearchFragmentSubcomponentBuilder extends
      JanusMyAppsSearchFragmentModule.Subcomponent.Builder {
    private JanusMyAppsSearchFragment fragment;

    @Override
    public void seedInstance(JanusMyAppsSearchFragment instance) {
      this.fragment = dagger.internal.Preconditions.checkNotNull((JanusMyAppsSearchFragment) instance);
    }

    @Override
    public dagger.android.AndroidInjector<JanusMyAppsSearchFragment> build() {
      if (this.fragment == null) {
        throw new IllegalStateException(
            JanusMyAppsSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new MyAppsSearchFragmentSubcomponentImpl();
    }
  }

  private final class MyAppsSearchFragmentSubcomponentImpl implements
      JanusMyAppsSearchFragmentModule.Subcomponent {
    private MyAppsSearchFragmentSubcomponentImpl() {
    }

    @Override
    public void inject(JanusMyAppsSearchFragment instance) {
      JanusMyAppsSearchFragment fragment = (JanusMyAppsSearchFragment) instance;

      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageHelper(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      // The DAO and the event-id repository are built new on each injection from the application
      // context, while the Janus source below is the shared cached manager.
      JanusMyAppsInjector.setAppDao(fragment, new JanusAppDao(context.get()));
      JanusMyAppsInjector
          .setEventIdSource(fragment, new JanusEventIdRepository(context.get()));
      JanusMyAppsInjector.setJanusSource(fragment, janusManager.get());
    }
  }

  /**
   * The only way to build the component; it holds just the Application until build is called.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent.Builder application(Application application) {

      // Rejects a null Application at once with NullPointerException instead of waiting for build.
      this.application = dagger.internal.Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Covers the case where application was never called at all.
      if (application == null) {

        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }

      // The constructor runs initialize, so all cached providers are wired before the component is
      // returned.
      return new DaggerAppComponent(this);
    }

  }
}
