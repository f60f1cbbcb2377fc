/*
 * Builds the coupon feature's object graph by hand: the constructor creates one Provider per
 * dependency, either a ProviderFactory keyed by an int id or a BindingProvider or ViewProvider
 * that combines earlier providers, and hands each to um.a_2 unless it already is one. The two
 * inner subcomponents add providers for a fragment or an activity and reuse the outer providers.
 * Their create() methods build a CouponController from five outer providers. Providers must be
 * created before any provider that takes them as input, so the order of the steps matters.
 */
package app.coupon.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.bootstrap.MigrationPreferenceHelper;
import app.bootstrap.RecommendType;

import appcore.Callbacks;

import binding.PresenterBinding;

import cache.CacheHolder;

import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponServiceImpl;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;
import com.torlanix.module.coupon.ui.list.CouponListView;

import config.ConfigHolder;

import couponcore.BindingProvider;
import couponcore.CouponController;
import couponcore.Dependency;
import couponcore.Presenter;
import couponcore.Repository;
import couponcore.Tracker;
import couponcore.ViewProvider;

import dialog.ActivityDialog;

import cytero.CyteroPreferences;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import javax.inject.Provider;

import reminder.ReminderState;

public final class CouponComponent implements CouponComponentBase {
   /**
    * Passed to every ProviderFactory and to the ServiceFactory built below.
    */
   public final ComponentModule module;
   public Provider<MigrationPreferenceHelper> migrationProvider;
   public Provider<Context> contextProvider;
   public Provider<CyteroPreferences> serviceProvider;
   public Provider<CouponService> couponServiceProvider;
   public Provider<String> userIdProvider;
   public Provider<Integer> pageSizeProvider;
   public Provider<RecommendType> apiProvider;
   public Provider<Tracker> trackerProvider;
   public Provider<Presenter> timerProvider;
   public Provider<Repository> viewModelProvider;
   public Provider<Dependency> listenerProvider;

   public CouponComponent(ComponentModule module, Callbacks callbacks, CouponModule couponModule) {
      this.module = module;
      // Id 3 returns MigrationPreferenceHelper.getInstance() and throws NullPointerException if
      // that is null.
      Provider migrationFactory = new ProviderFactory(module, 3);
      // The instanceof check keeps an already wrapped provider from being wrapped a second time;
      // every provider below follows the same pattern.
      this.migrationProvider = !(migrationFactory instanceof um.a_2) ? new um.a_2<>(migrationFactory) : migrationFactory;
      ProviderFactory contextFactory = new ProviderFactory(module, 4);
      // contextProvider stays unwrapped, so each get() asks AppContextHolder for the context
      // again.
      this.contextProvider = contextFactory;
      // The ComponentModule overload selects id 0, so get() builds a CyteroPreferences from
      // whatever contextFactory returns.
      Provider serviceFactory = new ServiceFactory(module, contextFactory);
      if (!(serviceFactory instanceof um.a_2)) {
         serviceFactory = new um.a_2<>(serviceFactory);
      }
      this.serviceProvider = serviceFactory;
      // Mode 0 combines migrationProvider and the wrapped serviceFactory; both must be assigned
      // above this line, or BindingProvider would receive null.
      Provider couponServiceFactory = new BindingProvider(this.migrationProvider, serviceFactory, 0);
      this.couponServiceProvider = !(couponServiceFactory instanceof um.a_2) ? new um.a_2<>(couponServiceFactory) : couponServiceFactory;
      // Id 7 falls to ProviderFactory's default branch, which reads the user id from AppConfig
      // settings and throws NullPointerException when it is null.
      Provider userIdFactory = new ProviderFactory(module, 7);
      this.userIdProvider = !(userIdFactory instanceof um.a_2) ? new um.a_2<>(userIdFactory) : userIdFactory;
      // Id 6 yields AppConfig's page size, which create() unboxes with intValue().
      Provider pageSizeFactory = new ProviderFactory(module, 6);
      this.pageSizeProvider = !(pageSizeFactory instanceof um.a_2) ? new um.a_2<>(pageSizeFactory) : pageSizeFactory;
      Provider apiFactory = new ProviderFactory(module, 2);
      this.apiProvider = !(apiFactory instanceof um.a_2) ? new um.a_2<>(apiFactory) : apiFactory;
      // Id 1 yields a new TrackingHandler, which forwards events to AnalyticsTracker.
      Provider trackerFactory = new ProviderFactory(module, 1);
      this.trackerProvider = !(trackerFactory instanceof um.a_2) ? new um.a_2<>(trackerFactory) : trackerFactory;
      // Id 5 yields a new Presenter, which both subcomponents pass to a BindingProvider despite
      // the field's name.
      Provider timerFactory = new ProviderFactory(module, 5);
      this.timerProvider = !(timerFactory instanceof um.a_2) ? new um.a_2<>(timerFactory) : timerFactory;
      // ViewProvider mode 1 reads the context provider and supplies the Repository type.
      Provider viewModelFactory = new ViewProvider(this.contextProvider, 1);
      this.viewModelProvider = !(viewModelFactory instanceof um.a_2) ? new um.a_2<>(viewModelFactory) : viewModelFactory;
      // Id 0 yields a DependencyProvider.
      Provider listenerFactory = new ProviderFactory(module, 0);
      this.listenerProvider = !(listenerFactory instanceof um.a_2) ? new um.a_2<>(listenerFactory) : listenerFactory;
   }

   /**
    * Fragment scope: holds the fragment and the values passed for it, and builds providers that
    * pair the fragment with outer providers.
    */
   public final class CouponFragmentSubcomponent {
      public final CacheHolder cacheHolder;
      public final Boolean enabled;
      public final CompositeDisposable compositeDisposable;
      public final ConfigHolder configHolder;
      public Provider<Fragment> fragmentProvider;
      public Provider<PresenterBinding> presenterProvider;
      public Provider<ReminderState> viewModelFactoryProvider;

      public CouponFragmentSubcomponent(Fragment fragment, Boolean enabled, CacheHolder cacheHolder, CompositeDisposable compositeDisposable, ConfigHolder configHolder, CouponModule couponModule) {
         this.cacheHolder = cacheHolder;
         this.enabled = enabled;
         this.compositeDisposable = compositeDisposable;
         this.configHolder = configHolder;
         // A null fragment fails here, before any provider is built.
         Objects.requireNonNull(fragment, "instance cannot be null");
         // The checked fragment is handed to um.b, and the result is the Provider that the
         // bindings below read.
         this.fragmentProvider = new um.b<>(fragment);
         // Mode 2 pairs the fragment with timerProvider, whose factory yields Presenter.
         Provider presenterFactory = new BindingProvider(this.fragmentProvider, CouponComponent.this.timerProvider, 2);
         this.presenterProvider = !(presenterFactory instanceof um.a_2) ? new um.a_2<>(presenterFactory) : presenterFactory;
         // Mode 3 pairs the fragment with trackerProvider.
         Provider reminderFactory = new BindingProvider(this.fragmentProvider, CouponComponent.this.trackerProvider, 3);
         this.viewModelFactoryProvider = !(reminderFactory instanceof um.a_2) ? new um.a_2<>(reminderFactory) : reminderFactory;
      }

      /**
       * Each call builds a new CouponController and a new CouponServiceImpl around the current
       * user id; the other four arguments come straight from the outer providers.
       */
      public final CouponController create() {
         return new CouponController(CouponComponent.this.couponServiceProvider.get(), CouponComponent.this.serviceProvider.get(),
               new CouponServiceImpl(CouponComponent.this.userIdProvider.get()), CouponComponent.this.pageSizeProvider.get().intValue(),
               CouponComponent.this.apiProvider.get());
      }
   }

   /**
    * Activity scope: like the fragment subcomponent, but it also takes a list listener and builds
    * dialog and list-view providers.
    */
   public final class CouponActivitySubcomponent {
      public final CacheHolder cacheHolder;
      public final Boolean enabled;
      public final ConfigHolder configHolder;
      public Provider<Activity> activityProvider;
      public Provider<PresenterBinding> presenterProvider;
      public Provider<ActivityDialog> dialogProvider;
      public Provider<CouponListView.Listener> listProvider;
      public Provider<CouponListView> viewModelProvider;

      public CouponActivitySubcomponent(Activity activity, Boolean enabled, CacheHolder cacheHolder, CouponListView.Listener listener, ConfigHolder configHolder, CouponModule couponModule) {
         this.cacheHolder = cacheHolder;
         this.enabled = enabled;
         this.configHolder = configHolder;
         Objects.requireNonNull(activity, "instance cannot be null");
         this.activityProvider = new um.b<>(activity);
         // Mode 1 pairs the activity with timerProvider.
         Provider presenterFactory = new BindingProvider(this.activityProvider, CouponComponent.this.timerProvider, 1);
         this.presenterProvider = !(presenterFactory instanceof um.a_2) ? new um.a_2<>(presenterFactory) : presenterFactory;
         // ViewProvider mode 2 on the activity supplies the ActivityDialog.
         Provider dialogFactory = new ViewProvider(this.activityProvider, 2);
         this.dialogProvider = !(dialogFactory instanceof um.a_2) ? new um.a_2<>(dialogFactory) : dialogFactory;
         // A null listener fails after the activity-based providers exist, but before any list
         // provider is created.
         Objects.requireNonNull(listener, "instance cannot be null");
         this.listProvider = new um.b<>(listener);
         // CouponListPresenter itself serves as the Provider for the list view, reading the
         // activity, tracker, coupon service and listener providers.
         Provider listFactory = new CouponListPresenter(this.activityProvider, CouponComponent.this.trackerProvider, CouponComponent.this.couponServiceProvider, this.listProvider);
         this.viewModelProvider = !(listFactory instanceof um.a_2) ? new um.a_2<>(listFactory) : listFactory;
      }

      /**
       * Built exactly as in the fragment subcomponent's create().
       */
      public final CouponController create() {
         return new CouponController(CouponComponent.this.couponServiceProvider.get(), CouponComponent.this.serviceProvider.get(),
               new CouponServiceImpl(CouponComponent.this.userIdProvider.get()), CouponComponent.this.pageSizeProvider.get().intValue(),
               CouponComponent.this.apiProvider.get());
      }
   }
}
