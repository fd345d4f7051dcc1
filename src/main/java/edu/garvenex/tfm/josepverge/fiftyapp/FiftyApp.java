/*
 * Creates the shared AppExecutors when the process starts, and builds the repository on request
 * from the database, passing those same executors to it.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import android.app.Application;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;

/**
 * Android Application class, used for accessing singletons.
 */
public class FiftyApp extends Application {

    private AppExecutors mAppExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, so calling getRepository earlier would hand the database
        // null executors.
        mAppExecutors = new AppExecutors();
    }

    public AppExecutors getmAppExecutors() {
        return mAppExecutors;
    }

    public FiftyAppRepository getRepository() {
        return FiftyAppRepository.getInstance(FiftyAppDatabase.getInstance(this, mAppExecutors));
    }
}
