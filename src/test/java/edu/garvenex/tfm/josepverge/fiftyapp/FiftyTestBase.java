package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;

/**
 * Shared by the Robolectric tests: waits for the app's background work, and drops the database
 * and repository singletons after each test, since each test has its own files.
 */
public abstract class FiftyTestBase {

    protected FiftyApp app() {
        return (FiftyApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper and waits, up to thirty seconds, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a query on the app's disk executor, as the app does, and waits for its answer. */
    protected <T> T onDisk(java.util.concurrent.Callable<T> query) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(query);
        app().getmAppExecutors().diskIO().execute(task);
        waitFor("a disk query", task::isDone);
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Holds the app's disk executor, as a slow disk would, until the latch is counted down. */
    protected java.util.concurrent.CountDownLatch holdDisk() {
        java.util.concurrent.CountDownLatch disc = new java.util.concurrent.CountDownLatch(1);
        app().getmAppExecutors().diskIO().execute(() -> {
            try {
                disc.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return disc;
    }

    /** The app's database, opened and seeded as on first start. */
    protected FiftyAppDatabase seededDatabase() {
        FiftyAppDatabase db = FiftyAppDatabase.getInstance(app(), app().getmAppExecutors());
        onDisk(() -> db.getOpenHelper().getWritableDatabase());
        waitFor("the seeded database", () -> Boolean.TRUE.equals(db.getDatabaseCreated().getValue()));
        return db;
    }

    /**
     * First column of the first row of a query on the app's database, read on its disk executor
     * (null when there is no row).
     */
    protected String firstValue(String sql, Object... args) {
        FiftyAppDatabase db = FiftyAppDatabase.getInstance(app(), app().getmAppExecutors());
        return onDisk(() -> {
            try (android.database.Cursor c = db.query(sql, args)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
    }

    @After
    public void dropSingletons() throws Exception {
        // Lets the app's queued database work finish before its database is closed.
        onDisk(() -> null);
        for (Class<?> c : new Class<?>[]{FiftyAppDatabase.class, FiftyAppRepository.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            Object instance = f.get(null);
            if (instance instanceof FiftyAppDatabase) {
                ((FiftyAppDatabase) instance).close();
            }
            f.set(null, null);
        }
    }
}
