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

import okhttp3.ae;

/**
 * Root component: it holds the app-wide singletons and builds a short-lived subcomponent for each
 * activity or fragment it injects.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> context;
  private Provider<Application> application;

  private Provider<JanusLabelRepository> janusPreferences;
  private Provider<JanusDataManager> janusManager;
  private Provider<EventListCache> janusStorage;

  private Provider<ImageOptions> imageCache;

  /**
   * Builder providers are created as field initializers, before initialize() runs, so they must
   * not read any provider set there.
   */
  private Provider<JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent.JanusLoadActivitySubcomponentBuilder> janusLoadActivityBuilder = new JanusLoadActivitySubcomponentBuilderProvider(this);
  private Provider<JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent.JanusQrScannerActivitySubcomponentBuilder> janusQrScannerActivityBuilder = new JanusQrScannerActivitySubcomponentBuilderProvider(this);
  private Provider<FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent.FeedImageActivitySubcomponentBuilder> feedImageActivityBuilder = new FeedImageActivitySubcomponentBuilderProvider(this);
  private Provider<FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent.FeedNewCommentActivitySubcomponentBuilder> feedNewCommentActivityBuilder = new FeedNewCommentActivitySubcomponentBuilderProvider(this);
  private Provider<FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent.FeedNewFeedActivitySubcomponentBuilder> feedNewFeedActivityBuilder = new FeedNewFeedActivitySubcomponentBuilderProvider(this);
  private Provider<GdprActivitySubcomponentModule.GdprActivitySubcomponent.GdprActivitySubcomponentBuilder> gdprActivityBuilder = new GdprActivitySubcomponentBuilderProvider(this);

  private Provider<JanusFindEventsFragmentModule.Subcomponent.Builder> findEventsFragmentBuilder = new FindEventsFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusAppSearchFragmentModule.Subcomponent.Builder> appSearchFragmentBuilder = new AppSearchFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusSettingsFragmentModule.Subcomponent.Builder> settingsFragmentBuilder = new SettingsFragmentSubcomponentBuilderProvider(this);
  private Provider<JanusMyAppsSearchFragmentModule.Subcomponent.Builder> myAppsSearchFragmentBuilder = new MyAppsSearchFragmentSubcomponentBuilderProvider(this);

  private Provider<ae> okHttpClient;

  private Provider<ImageLoaderManager> imageLoader;
  private Provider<org.greenrobot.eventbus.c> eventBus;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each provider has to exist before anything that is built from it, so context
   * comes before the repositories and storage and preferences come before janusManager.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.application = dagger.a.c.a(builder.application);

    this.context = dagger.a.a_2.a(application);

    this.janusStorage = dagger.a.a_2.a(EventListCacheFactory.create(context));

    this.janusPreferences = dagger.a.a_2.a(JanusLabelRepositoryFactory.create(context));

    // janusManager is wrapped for reuse, so every injection site receives the same instance built
    // from the same storage and preferences.
    this.janusManager = dagger.a.a_2.a(JanusRepositoryFactory.create(janusStorage, janusPreferences));

    this.imageCache = dagger.a.a_2.a(ImageLoaderProvider.create());

    this.okHttpClient = dagger.a.a_2.a(OkHttpClientProvider.create());

    this.imageLoader = dagger.a.a_2.a(ImageLoaderManagerFactory.create());

    this.eventBus = dagger.a.a_2.a(EventBusProvider.create());
  }

  /**
   * Builds a new dispatching injector on each call, covering the four Janus fragment types; any
   * other fragment type has no entry here.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {

    // The capacity of 4 matches the number of entries added below, so it needs to change whenever
    // a fragment is added or removed.
    return dagger.android.c.a(dagger.a.d.a(4)
        .a(JanusFindEventsFragment.class, findEventsFragmentBuilder)
        .a(JanusAppSearchFragment.class, appSearchFragmentBuilder)
        .a(JanusSettingsFragment.class, settingsFragmentBuilder)
        .a(JanusMyAppsSearchFragment.class, myAppsSearchFragmentBuilder)
        .a());
  }

  @Override
  public void inject(EventScribeApplication eventScribeApplication) {

    // Only these six activity types can be injected; the map capacity of 6 must track the entries.
    dagger.android.b_2.a(eventScribeApplication,
        dagger.android.c.a(dagger.a.d.a(6)
            .a(JanusLoadActivity.class, janusLoadActivityBuilder)
            .a(JanusQrScannerActivity.class, janusQrScannerActivityBuilder)
            .a(FeedImageActivity.class, feedImageActivityBuilder)
            .a(FeedNewCommentActivity.class, feedNewCommentActivityBuilder)
            .a(FeedNewFeedActivity.class, feedNewFeedActivityBuilder)
            .a(GdprActivity.class, gdprActivityBuilder)
            .a()));
    // The remaining Android component kinds get empty maps, so injecting any of them finds no
    // factory.
    dagger.android.b_2.b(eventScribeApplication,
        dagger.android.c.a(Collections.emptyMap()));
    dagger.android.b_2.c(eventScribeApplication,
        dagger.android.c.a(Collections.emptyMap()));
    dagger.android.b_2.d(eventScribeApplication,
        dagger.android.c.a(Collections.emptyMap()));
    dagger.android.b_2.e(eventScribeApplication,
        dagger.android.c.a(Collections.emptyMap()));

    dagger.android.b_2.a(eventScribeApplication);

    dagger.android.support.d.a(eventScribeApplication, fragmentInjector());

    // Hands the singleton HTTP client to the application, which makes it the shared client that
    // Retrofit uses.
    ApplicationInitializer.injectHttpClient(eventScribeApplication, okHttpClient.get());
  }

  /**
   * The activity field is used only to confirm seed() was called; the built subcomponent does not
   * keep it.
   */
  final class JanusLoadActivitySubcomponentBuilder extends
      JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent.JanusLoadActivitySubcomponentBuilder {
    private JanusLoadActivity activity;

    @Override
    public void a(Object instance) {
      // The wrapped call rejects a null seed at this point, so build() never sees one that was set
      // to null.
      this.activity = dagger.a.e.a((JanusLoadActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      // Fails fast when build() is called before an instance has been seeded.
      if (this.activity == null) {
        throw new IllegalStateException(JanusLoadActivity.class.getCanonicalName() + " must be set");
      }
      return new JanusLoadActivitySubcomponentImpl();
    }
  }

  /**
   * Wires JanusLoadActivity. The fragment injector comes first so fragments attached later can
   * dispatch, then base services, then the Janus repository.
   */
  private final class JanusLoadActivitySubcomponentImpl implements
      JanusLoadActivitySubcomponentModule.JanusLoadActivitySubcomponent {
    private JanusLoadActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      JanusLoadActivity activity = (JanusLoadActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      // imageLoader and eventBus are reused providers, so every activity shares the same loader
      // and bus.
      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());

      JanusLoadActivityBinder.injectJanusService(activity, janusManager.get());
    }
  }

  final class JanusQrScannerActivitySubcomponentBuilder extends
      JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent.JanusQrScannerActivitySubcomponentBuilder {
    private JanusQrScannerActivity activity;

    @Override
    public void a(Object instance) {
      this.activity = dagger.a.e.a((JanusQrScannerActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.activity == null) {
        throw new IllegalStateException(
            JanusQrScannerActivity.class.getCanonicalName() + " must be set");
      }
      return new JanusQrScannerActivitySubcomponentImpl();
    }
  }

  /**
   * Wires JanusQrScannerActivity. Unlike janusManager, this gets a new JanusAppDao on every
   * injection.
   */
  private final class JanusQrScannerActivitySubcomponentImpl implements
      JanusQrScannerActivitySubcomponentModule.JanusQrScannerActivitySubcomponent {
    private JanusQrScannerActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      JanusQrScannerActivity activity = (JanusQrScannerActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());

      // A new DAO is built for each injection; it is not shared across activities.
      JanusQrScannerBinder.injectAppService(activity, new JanusAppDao(context.get()));
    }
  }

  final class FeedImageActivitySubcomponentBuilder extends
      FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent.FeedImageActivitySubcomponentBuilder {
    private FeedImageActivity activity;

    @Override
    public void a(Object instance) {
      this.activity = dagger.a.e.a((FeedImageActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedImageActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedImageActivitySubcomponentImpl();
    }
  }

  /**
   * Feed and GDPR activities receive only the base image loader and event bus.
   */
  private final class FeedImageActivitySubcomponentImpl implements
      FeedImageActivitySubcomponentModule.FeedImageActivitySubcomponent {
    private FeedImageActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      FeedImageActivity activity = (FeedImageActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  final class FeedNewCommentActivitySubcomponentBuilder extends
      FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent.FeedNewCommentActivitySubcomponentBuilder {
    private FeedNewCommentActivity activity;

    @Override
    public void a(Object instance) {
      this.activity = dagger.a.e.a((FeedNewCommentActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedNewCommentActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedNewCommentActivitySubcomponentImpl();
    }
  }

  private final class FeedNewCommentActivitySubcomponentImpl implements
      FeedNewCommentActivitySubcomponentModule.FeedNewCommentActivitySubcomponent {
    private FeedNewCommentActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      FeedNewCommentActivity activity = (FeedNewCommentActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  final class FeedNewFeedActivitySubcomponentBuilder extends
      FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent.FeedNewFeedActivitySubcomponentBuilder {
    private FeedNewFeedActivity activity;

    @Override
    public void a(Object instance) {
      this.activity = dagger.a.e.a((FeedNewFeedActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.activity == null) {
        throw new IllegalStateException(
            FeedNewFeedActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedNewFeedActivitySubcomponentImpl();
    }
  }

  private final class FeedNewFeedActivitySubcomponentImpl implements
      FeedNewFeedActivitySubcomponentModule.FeedNewFeedActivitySubcomponent {
    private FeedNewFeedActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      FeedNewFeedActivity activity = (FeedNewFeedActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  final class GdprActivitySubcomponentBuilder extends
      GdprActivitySubcomponentModule.GdprActivitySubcomponent.GdprActivitySubcomponentBuilder {
    private GdprActivity activity;

    @Override
    public void a(Object instance) {
      this.activity = dagger.a.e.a((GdprActivity) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.activity == null) {
        throw new IllegalStateException(GdprActivity.class.getCanonicalName() + " must be set");
      }
      return new GdprActivitySubcomponentImpl();
    }
  }

  private final class GdprActivitySubcomponentImpl implements
      GdprActivitySubcomponentModule.GdprActivitySubcomponent {
    private GdprActivitySubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      GdprActivity activity = (GdprActivity) instance;

      dagger.android.support.c.a(activity,
          DaggerAppComponent.this.fragmentInjector());
      dagger.android.support.c.b(activity,
          dagger.android.c.a(Collections.emptyMap()));

      BaseActivityInjector.injectImageLoader(activity, imageLoader.get());
      BaseActivityInjector.injectEventBus(activity, eventBus.get());
    }
  }

  final class FindEventsFragmentSubcomponentBuilder extends
      JanusFindEventsFragmentModule.Subcomponent.Builder {
    private JanusFindEventsFragment fragment;

    @Override
    public void a(Object instance) {
      this.fragment = dagger.a.e.a((JanusFindEventsFragment) instance);
    }

    @Override
    public dagger.android.a_2 a() {
      if (this.fragment == null) {
        throw new IllegalStateException(
            JanusFindEventsFragment.class.getCanonicalName() + " must be set");
      }
      return new FindEventsFragmentSubcomponentImpl();
    }
  }

  /**
   * Each fragment impl injects its own nested fragment injector, then the shared image loader,
   * image options and event bus, and then its Janus dependency.
   */
  private final class FindEventsFragmentSubcomponentImpl implements
      JanusFindEventsFragmentModule.Subcomponent {
    private FindEventsFragmentSubcomponentImpl() {
    }

    @Override
    public void a(Object instance) {
      JanusFindEventsFragment fragment = (JanusFindEventsFragment) instance;

      dagger.android.support.e.a(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageOptions(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      FindEventsInjector.setRepository(fragment, janusManager.get());
    }
  }

  final class AppSearchFragmentSubcomponentBuilder extends
      JanusAppSearchFragmentModule.Subcomponent.Builder {
    private JanusAppSearchFragment fragment;

    @Override
    public void a(Object instance) {
      this.fragment = dagger.a.e.a((JanusAppSearchFragment) instance);
    }

    @Override
    public dagger.android.a_2 a() {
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
    public void a(Object instance) {
      JanusAppSearchFragment fragment = (JanusAppSearchFragment) instance;

      dagger.android.support.e.a(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageOptions(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      JanusSearchInjector.setJanusSource(fragment, janusManager.get());
    }
  }

  final class SettingsFragmentSubcomponentBuilder extends
      JanusSettingsFragmentModule.Subcomponent.Builder {
    private JanusSettingsFragment fragment;

    @Override
    public void a(Object instance) {
      this.fragment = dagger.a.e.a((JanusSettingsFragment) instance);
    }

    @Override
    public dagger.android.a_2 a() {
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
    public void a(Object instance) {
      JanusSettingsFragment fragment = (JanusSettingsFragment) instance;

      dagger.android.support.e.a(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageOptions(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      JanusSettingsFragmentInjector.injectDataProvider(fragment, janusManager.get());
    }
  }

  final class MyAppsSearchFragmentSubcomponentBuilder extends
      JanusMyAppsSearchFragmentModule.Subcomponent.Builder {
    private JanusMyAppsSearchFragment fragment;

    @Override
    public void a(Object instance) {
      this.fragment = dagger.a.e.a((JanusMyAppsSearchFragment) instance);
    }

    @Override
    public dagger.android.a_2 a() {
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
    public void a(Object instance) {
      JanusMyAppsSearchFragment fragment = (JanusMyAppsSearchFragment) instance;

      dagger.android.support.e.a(fragment,
          DaggerAppComponent.this.fragmentInjector());

      FragmentInjector.injectImageLoader(fragment, imageLoader.get());
      FragmentInjector.injectImageOptions(fragment, imageCache.get());
      FragmentInjector.injectEventBus(fragment, eventBus.get());

      // Both the DAO and the event-id repository are created new for each fragment, while
      // janusManager stays shared.
      JanusMyAppsInjector.setAppDao(fragment, new JanusAppDao(context.get()));
      JanusMyAppsInjector
          .setEventIdSource(fragment, new JanusEventIdRepository(context.get()));
      JanusMyAppsInjector.setJanusSource(fragment, janusManager.get());
    }
  }

  /**
   * application() must be called before build(); a null argument is rejected when application() is
   * called.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent.Builder application(Application application) {

      this.application = dagger.a.e.a(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Guards against build() being called without ever calling application().
      if (application == null) {

        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }

      return new DaggerAppComponent(this);
    }

  }
}
