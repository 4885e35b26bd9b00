/*
 * Declares the Room database for the player's data, with one abstract accessor per DAO that a
 * concrete subclass implements.
 */
package com.brivetor.player.data.db;

import unnamed.CategoryDao;
import unnamed.ChannelDao;
import unnamed.MovieDao;
import unnamed.EpisodeDao;
import unnamed.HistoryDao;
import unnamed.PlaylistStateDao;
import unnamed.ProgrammeDao;
import unnamed.FavoriteDao;
import unnamed.RoomDatabase;
import unnamed.SeriesDao;

/**
 * There are nine DAO accessors. Adding one here also needs a matching Lazy field and accessor in
 * AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoryDao categoryDao();

    public abstract ChannelDao channelDao();

    public abstract MovieDao movieDao();

    public abstract SeriesDao seriesDao();

    public abstract HistoryDao historyDao();

    public abstract EpisodeDao episodeDao();

    public abstract ProgrammeDao programmeDao();

    public abstract FavoriteDao favoriteDao();

    public abstract PlaylistStateDao playlistStateDao();
}
