/*
 * Implements AppDatabase for Room. The constructor sets up one Lazy per DAO, each given a
 * DaoFactory that carries this database and a distinct tag from 0 to 8, and each accessor returns
 * its Lazy's value cast to the DAO type. The other overrides supply Room's configuration: no auto
 * migrations or migration specs, an invalidation tracker over ten tables, an open delegate built
 * from this instance, and an empty converter list for every DAO type.
 */
package com.brivetor.player.data.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CategoryDao;
import unnamed.ChannelDao;
import unnamed.DaoFactory;
import unnamed.MovieDao;
import unnamed.EpisodeDao;
import unnamed.HistoryDao;
import unnamed.InvalidationTracker;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import unnamed.Lazy;
import unnamed.OpenHelperDelegate;
import unnamed.PlaylistStateDao;
import unnamed.ProgrammeDao;
import unnamed.FavoriteDao;
import unnamed.Reflection;
import unnamed.SchemaDelegate;
import unnamed.SeriesDao;

public final class AppDatabase_Impl extends AppDatabase {
    public final Lazy categoryDaoLazy;
    public final Lazy channelDaoLazy;
    public final Lazy episodeDaoLazy;
    public final Lazy playlistStateDaoLazy;
    public final Lazy favoriteDaoLazy;
    public final Lazy movieDaoLazy;
    public final Lazy seriesDaoLazy;
    public final Lazy programmeDaoLazy;
    public final Lazy historyDaoLazy;

    public AppDatabase_Impl() {
        // Every factory gets the same database and differs only in its tag, so the tag is all that
        // separates what each Lazy yields. The accessors below cast those values to fixed DAO
        // types, so each tag must stay paired with its field.
        DaoFactory categoryDaoFactory = new DaoFactory(this, (byte) 0);
        categoryDaoLazy = new Lazy(categoryDaoFactory);
        DaoFactory channelDaoFactory = new DaoFactory(this, (byte) 1);
        channelDaoLazy = new Lazy(channelDaoFactory);
        DaoFactory episodeDaoFactory = new DaoFactory(this, (byte) 2);
        episodeDaoLazy = new Lazy(episodeDaoFactory);
        DaoFactory playlistStateDaoFactory = new DaoFactory(this, (byte) 3);
        playlistStateDaoLazy = new Lazy(playlistStateDaoFactory);
        DaoFactory favoriteDaoFactory = new DaoFactory(this, (byte) 4);
        favoriteDaoLazy = new Lazy(favoriteDaoFactory);
        DaoFactory movieDaoFactory = new DaoFactory(this, (byte) 5);
        movieDaoLazy = new Lazy(movieDaoFactory);
        DaoFactory seriesDaoFactory = new DaoFactory(this, (byte) 6);
        seriesDaoLazy = new Lazy(seriesDaoFactory);
        DaoFactory programmeDaoFactory = new DaoFactory(this, (byte) 7);
        programmeDaoLazy = new Lazy(programmeDaoFactory);
        DaoFactory historyDaoFactory = new DaoFactory(this, (byte) 8);
        historyDaoLazy = new Lazy(historyDaoFactory);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are registered, whatever specs are passed in.
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTables = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // The tracker watches ten tables but there are nine DAOs: movie_details is tracked
        // although no accessor is named for it. No shadow tables or view tables are mapped.
        return new InvalidationTracker(this, shadowTables, viewTables, "categories", "channels", "movies",
                "movie_details", "series", "episodes", "programmes", "favorites", "history", "playlist_state");
    }

    @Override
    public final SchemaDelegate createOpenDelegate() {
        // The open delegate receives this database instance.
        return new OpenHelperDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // Returns an empty set, which matches the empty migration list above.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // Every DAO type maps to the same empty list of converters. Adding a DAO needs an entry
        // here, as well as a Lazy field and a factory tag in the constructor.
        LinkedHashMap map = new LinkedHashMap<>();
        KClass categoryDaoClass = Reflection.getOrCreateKotlinClass(CategoryDao.class);
        List converters = CollectionsKt.emptyList();
        map.put(categoryDaoClass, converters);
        map.put(Reflection.getOrCreateKotlinClass(ChannelDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(EpisodeDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(PlaylistStateDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(FavoriteDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(MovieDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(SeriesDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(ProgrammeDao.class), converters);
        map.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), converters);
        return map;
    }

    @Override
    public final CategoryDao categoryDao() {
        // Each accessor calls getValue on its own Lazy field and casts the result to the declared
        // DAO type.
        return (CategoryDao) categoryDaoLazy.getValue();
    }

    @Override
    public final ChannelDao channelDao() {
        return (ChannelDao) channelDaoLazy.getValue();
    }

    @Override
    public final MovieDao movieDao() {
        return (MovieDao) movieDaoLazy.getValue();
    }

    @Override
    public final SeriesDao seriesDao() {
        return (SeriesDao) seriesDaoLazy.getValue();
    }

    @Override
    public final HistoryDao historyDao() {
        return (HistoryDao) historyDaoLazy.getValue();
    }

    @Override
    public final EpisodeDao episodeDao() {
        return (EpisodeDao) episodeDaoLazy.getValue();
    }

    @Override
    public final ProgrammeDao programmeDao() {
        return (ProgrammeDao) programmeDaoLazy.getValue();
    }

    @Override
    public final FavoriteDao favoriteDao() {
        return (FavoriteDao) favoriteDaoLazy.getValue();
    }

    @Override
    public final PlaylistStateDao playlistStateDao() {
        return (PlaylistStateDao) playlistStateDaoLazy.getValue();
    }
}
