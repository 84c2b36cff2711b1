package app.feeds.seed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * diskIO: one thread for database writes and seeding. networkIO: a pool for fetches and pages.
 */
public class AppExecutors {
    public final Executor diskIO = Executors.newSingleThreadExecutor();
    public final Executor networkIO = Executors.newFixedThreadPool(3);
}
