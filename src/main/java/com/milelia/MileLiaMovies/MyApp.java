/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance_2
 * returns the running application object, or null before onCreate runs.
 */
package com.milelia.MileLiaMovies;

import android.app.Application;

import com.app.pokktsdk.PokktManager;
import com.app.util.Logger;

public class MyApp extends Application {

	static MyApp mInstance;
	PokktManager pokktManager;

	public static MyApp getInstance_2() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		Logger.e("MyApp called");

	}

}
