/*
 * A Provider that turns one input provider into a preferences or repository object. The
 * constructor overload picks the id: ComponentModule gives 0 (CyteroPreferences from a Context),
 * LoginRepositoryModule 1, DataRepositoryModule 2, and RemoteRepositoryModule 3. get() reads the
 * input provider and wraps its result in the matching type.
 */
package app.coupon.component;

import android.content.Context;

import data.DataRepository;
import data.DataService;

import datadi.DataRepositoryModule;

import cytero.CyteroPreferences;

import javax.inject.Provider;

import login.LoginApi;
import login.LoginRepository;

import logindi.LoginRepositoryModule;

import remote.RemoteRepository;
import remote.RemoteService;

import remotedi.RemoteRepositoryModule;

public final class ServiceFactory implements Provider {
   public final int id;
   public final Object module;
   public final Provider provider;

   public ServiceFactory(LoginRepositoryModule module, Provider provider) {
      this.id = 1;
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      // Each get() calls provider.get() once and builds a new object; the cast throws
      // ClassCastException if the input provider yields the wrong type, such as an id 0 factory
      // fed something other than a Context.
      switch(this.id) {
      case 0:
         Context context = (Context)this.provider.get();
         return new CyteroPreferences(context);
      case 1:
         LoginApi loginApi = (LoginApi)this.provider.get();
         return new LoginRepository(loginApi);
      case 2:
         DataService dataService = (DataService)this.provider.get();
         return new DataRepository(dataService);
      // Only id 3 reaches this branch, since the constructors set no other value.
      default:
         RemoteService remoteService = (RemoteService)this.provider.get();
         return new RemoteRepository(remoteService);
      }
   }

   public ServiceFactory(DataRepositoryModule module, Provider provider) {
      this.id = 2;
      this.module = module;
      this.provider = provider;
   }

   public ServiceFactory(RemoteRepositoryModule module, Provider provider) {
      this.id = 3;
      this.module = module;
      this.provider = provider;
   }

   public ServiceFactory(ComponentModule module, Provider provider) {
      this.id = 0;
      this.module = module;
      this.provider = provider;
   }
}
