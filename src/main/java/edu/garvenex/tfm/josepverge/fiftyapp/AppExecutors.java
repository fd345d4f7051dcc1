package edu.garvenex.tfm.josepverge.fiftyapp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the whole app, so that database work runs off the main thread and its
 * results come back to it.
 */
public class AppExecutors {

    private final Executor mDiskIO;

    private final Executor mMainThread;

    public AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor();
        mMainThread = new Handler(Looper.getMainLooper())::post;
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
