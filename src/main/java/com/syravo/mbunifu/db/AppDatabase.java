package com.syravo.mbunifu.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feeds.seed.AppExecutors;
import app.feeds.seed.SeedCallback;
import app.feeds.seed.dao.CategoryDao;
import app.feeds.seed.dao.CategoryDaoImpl;
import app.feeds.seed.dao.ChannelDao;
import app.feeds.seed.dao.ChannelDaoImpl;
import app.feeds.seed.dao.EntryDao;
import app.feeds.seed.dao.EntryDaoImpl;
import app.feeds.seed.dao.RoomVideoDao;
import app.feeds.seed.dao.RoomVideoDao_Impl;
import app.feeds.seed.dao.SourceDao;
import app.feeds.seed.dao.SourceDaoImpl;
import app.feeds.seed.dao.VideoDao;
import app.feeds.seed.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's one SQLite database: category, feeds (tz), their entries, YouTube sources and videos.
 * A new file is seeded from default_feeds.json through SeedCallback; databaseCreated turns true
 * when that seeding has finished.
 */
public class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;
    public final MediatorLiveData<Boolean> databaseCreated = new MediatorLiveData<>();

    static final String[] SCHEMA = {
            "CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)",
            "CREATE TABLE tz (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER NOT NULL"
                    + " DEFAULT 0, title TEXT, url TEXT)",
            "CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER NOT NULL"
                    + " DEFAULT 0, guid TEXT, title TEXT, link TEXT, date_millis INTEGER NOT NULL DEFAULT 0,"
                    + " url TEXT, summary TEXT, image_url TEXT, author TEXT, content TEXT, category TEXT,"
                    + " flags INTEGER NOT NULL DEFAULT 0, is_unread INTEGER NOT NULL DEFAULT 1,"
                    + " is_bookmarked INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE sources (id INTEGER PRIMARY KEY AUTOINCREMENT, youtube_id TEXT UNIQUE,"
                    + " title TEXT, type INTEGER NOT NULL DEFAULT 1, extra TEXT)",
            "CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, type_id INTEGER NOT NULL,"
                    + " video_id TEXT, title TEXT, channel TEXT, date TEXT, date_millis INTEGER NOT NULL"
                    + " DEFAULT 0, duration TEXT, views TEXT, thumb_url TEXT)"};

    /** The same instance on every call, so FeedSeeder writes to the database that created it. */
    public static synchronized AppDatabase getInstance(Context context, AppExecutors executors) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AppDatabase();
            instance.init(app, "feeds.db", 1, SCHEMA, new SeedCallback(executors, app));
        }
        return instance;
    }

    public CategoryDao categoryDao() {
        return new CategoryDaoImpl(this);
    }

    public ChannelDao channelDao() {
        return new ChannelDaoImpl(this);
    }

    public SourceDao sourceDao() {
        return new SourceDaoImpl(this);
    }

    public VideoDao videoDao() {
        return new VideoDao_Impl(this);
    }

    public EntryDao entryDao() {
        return new EntryDaoImpl(this);
    }

    public RoomVideoDao feedDao() {
        return new RoomVideoDao_Impl(this);
    }

    // Helpers for the DAOs. Arguments bind in order: ints and longs as numbers, null as NULL,
    // anything else as text. None may run on the main thread.

    public Cursor rows(String sql, Object... args) {
        assertNotMainThread();
        return query(new SimpleSQLiteQuery(sql, args));
    }

    public int[] ints(String sql, Object... args) {
        try (Cursor c = rows(sql, args)) {
            int[] result = new int[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                result[i] = c.getInt(0);
            }
            return result;
        }
    }

    /** The first column of the first row; 0 when there is no row. */
    public long number(String sql, Object... args) {
        try (Cursor c = rows(sql, args)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public List<String> strings(String sql, Object... args) {
        try (Cursor c = rows(sql, args)) {
            List<String> result = new ArrayList<>();
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
            return result;
        }
    }

    /** Runs one UPDATE or DELETE; the rows changed. */
    public int write(String sql, Object... args) {
        assertNotMainThread();
        SupportSQLiteStatement statement = compileStatement(sql);
        new SimpleSQLiteQuery(sql, args).bindTo(statement);
        return statement.executeUpdateDelete();
    }

    /** write() of sql ending in " IN ", completed with one placeholder per list element. */
    public int writeIn(String sql, List<?> list, Object... args) {
        return write(sql + in(list.size()), join(args, list));
    }

    public static String in(int n) {
        return "(" + TextUtils.join(",", Collections.nCopies(n, "?")) + ")";
    }

    public static Object[] join(Object[] args, List<?> list) {
        Object[] all = Arrays.copyOf(args, args.length + list.size());
        for (int i = 0; i < list.size(); i++) {
            all[args.length + i] = list.get(i);
        }
        return all;
    }

    /**
     * Inserts (or replaces) each row, given as the values of cols followed by its id (0 = new),
     * in one transaction; the row ids in order.
     */
    public List<Long> insert(String table, String cols, List<Object[]> rows) {
        return run("INSERT OR REPLACE INTO " + table + " (" + cols + ",id) VALUES "
                + in(cols.split(",").length).replace(")", ",nullif(?,0))"), rows, true);
    }

    /** Updates each row by its id (the last value); the rows changed. */
    public int update(String table, String cols, List<Object[]> rows) {
        int n = 0;
        for (long changed : run("UPDATE " + table + " SET " + cols.replace(",", "=?,") + "=? WHERE id=?", rows, false)) {
            n += changed;
        }
        return n;
    }

    List<Long> run(String sql, List<Object[]> rows, boolean insert) {
        List<Long> result = new ArrayList<>();
        assertNotMainThread();
        beginTransaction();
        try {
            SupportSQLiteStatement statement = compileStatement(sql);
            for (Object[] row : rows) {
                new SimpleSQLiteQuery(sql, row).bindTo(statement);
                result.add(insert ? statement.executeInsert() : statement.executeUpdateDelete());
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
        return result;
    }
}
