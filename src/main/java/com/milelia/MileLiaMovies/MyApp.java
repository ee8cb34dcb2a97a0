package com.milelia.MileLiaMovies;

import android.app.Application;

import com.app.pokktsdk.PokktManager;
import com.app.util.Logger;

public class MyApp extends Application {

	static MyApp mInsatnce;
	PokktManager pokktManager;

	public static MyApp getInstance_2() {
		return mInsatnce;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set on startup so getInstance_2 returns this object from then on.
		mInsatnce = this;
		Logger.e("MyApp called");

	}

}
