/*
 * One Provider class that returns a different dependency per int id, which get() chooses on every
 * call; CouponComponent creates one instance per id. Ids 0, 1, 2 and 5 build a new object each
 * call, and id 6 returns AppConfig's page size. Ids 3, 4 and 7 look up shared instances and throw
 * NullPointerException when they get null.
 */
package app.coupon.component;

import android.content.Context;

import app.bootstrap.MigrationPreferenceHelper;
import app.bootstrap.RecommendType;

import appcontext.AppContextHolder;

import config.AppConfig;

import couponcore.Presenter;

import java.util.Objects;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
   public final int id;
   public final ComponentModule module;

   @Override
   public Object get() {
      switch(this.id) {
      case 0:
         return new DependencyProvider(this.module);
      case 1:
         return new TrackingHandler(this.module);
      case 2:
         return new RecommendType();
      case 3:
         MigrationPreferenceHelper helper = MigrationPreferenceHelper.getInstance();
         Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
         return helper;
      case 4:
         // Read anew on every get(), so the result follows whatever AppContextHolder currently
         // holds.
         Context context = AppContextHolder.getInstance().getContext();
         Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
         return context;
      case 5:
         return new Presenter();
      case 6:
         return AppConfig.AppSettingsInstance.getPageSize();
      // Every id outside 0 to 6, including 7 and any negative value, lands here and returns the
      // user id.
      default:
         String userId = AppConfig.AppSettingsInstance.getUserId();
         Objects.requireNonNull(userId, "Cannot return null from a non-@Nullable @Provides method");
         return userId;
      }
   }

   public ProviderFactory(ComponentModule module, int id) {
      this.id = id;
      // Each branch stores the module the same way, so the id has no effect on construction, only
      // on get().
      switch(id) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      default:
         this.module = module;
         break;
      case 7:
         this.module = module;
      }

   }

}
