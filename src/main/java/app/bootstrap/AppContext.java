/*
 * Holds the process-wide Application, Context and Activity in static fields so other classes can
 * reach resources without a context argument; constructing an AppContext fills application,
 * context and instance.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import session.UserSession;

public class AppContext {

	public static AppContext instance;
	public static Context context;
	public static Activity activity;
	public static Application application;
	public UserSession userSession;

	public static Resources getResources() {
		// Throws NullPointerException until the constructor has assigned context.
		return context.getResources();
	}

	public static Resources getAppResources() {
		return getResources();
	}

	public static Context getContext() {
		return context;
	}

	public AppContext(Application application) {
		instance = this;
		AppContext.application = application;
		context = application;
	}

}
