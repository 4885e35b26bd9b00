/*
 * Builds an activity's root UI each time its composer runs it. It provides the app container and
 * the device type as composition locals. It then composes the hub when the activation view model's
 * state is SignedIn, and the activation screen otherwise. While an update is in progress, it lays
 * the update dialog over either one. The hub keeps its HubModel, route and backRoute in remembered
 * slots; Navigator changes screens only by writing route and backRoute, which hub reads on its
 * next run. Every start call here is closed by an endGroup in reverse order, so adding or moving
 * one without its partner corrupts the group tree.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivetor.player.App;
import com.brivetor.player.player.PlayerActivity;
import com.luxiatv.app.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Root content of MainActivity (variant 0). While the activation check has not passed it shows
 * the activation screen (device code and the server's reason, or the failure). Behind it a plain
 * hub opens each screen: home rows, live TV (categories, channels, the chosen channel's guide),
 * movies and series (each opening its details screen), search and settings (playlist status and
 * locked categories). The update dialog lies over everything while an update is under way.
 */
public final class ContentFactory implements TwoArgFunction {
    /**
     * ROUTES and LABELS are parallel: hub loops over ROUTES.length and labels button i with
     * LABELS[i], so both arrays must keep the same length and order. The strings are matched again
     * in hub's screen switch, where any unmatched route falls through to home.
     */
    static final String[] ROUTES = {"home", "live", "movies", "series", "search", "settings"};
    static final int[] LABELS = {R.string.nav_home, R.string.nav_live, R.string.nav_movies, R.string.nav_series,
            R.string.nav_search, R.string.nav_settings};

    public final Activity activity;
    public final byte variant;

    public ContentFactory(Activity activity, byte variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object composerArg, Object flags) {
        UiComposer c = (UiComposer) composerArg;
        // The activity's application must be App. Providing the container here lets nested screens
        // read CompositionLocals.dependencies instead of hitting ValueMissing, which throws.
        PlayerDependencies deps = ((App) activity.getApplication()).getContainer();
        c.startProviders(CompositionLocals.dependencies, deps);
        c.startProviders(CompositionLocals.deviceType, DeviceType.of(activity));
        // This root box stays open until the endGroup(true) near the end, so the update overlay
        // composed later becomes its last child, after the screen.
        UiKit.startLayout(c, MeasurePolicy.box(Alignment.TopStart, false),
                Effects.background(SizeModifierFactory.fillMaxSize, ColorRefs.base, null));
        // Any state other than SignedIn shows the activation screen, including a pending code, a
        // failure or a check still running.
        Object state = deps.activationViewModel.state.getValue();
        if (state instanceof SignedIn) {
            // Keys 1 and 2 give the two branches separate groups, so the hub's remembered slots
            // are never matched against the activation screen's.
            c.startReplaceGroup(1);
            hub(deps, c);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(2);
            activation(deps.activationViewModel, state, c);
            c.endGroup(false);
        }
        UpdateManager updates = deps.updateManager;
        UpdateInfo info = updates.info;
        // Both conditions must hold: without UpdateInfo no dialog is drawn, even when the state is
        // not idle. The else branch opens an empty group 4, so one group is emitted at this
        // position whichever branch runs.
        if (updates.state.getValue() != UpdateIdle.INSTANCE && info != null) {
            c.startReplaceGroup(3);
            UiKit.startLayout(c, MeasurePolicy.box(Alignment.Center, false), Effects.background(
                    SizeModifierFactory.fillMaxSize, ColorValue.withAlpha(0.6f, ColorValue.black), null));
            NoArgFunction later = () -> {
                updates.later();
                return kotlin.Unit.INSTANCE;
            };
            new ContentLambdas(updates.state, info, updates, later, activity, (byte) 8).invoke(c, 0);
            // The first endGroup closes the dimmed overlay box; the second closes replace group 3.
            c.endGroup(true);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(4);
            c.endGroup(false);
        }
        // Closes the root box, then the two providers in reverse of the order they were started.
        c.endGroup(true);
        c.endProviders();
        c.endProviders();
        return kotlin.Unit.INSTANCE;
    }

    /** The pending-activation screen: the device code and the server's reason, or the failure. */
    static void activation(ActivationViewModel model, Object state, UiComposer c) {
        // The column opened on the next line is closed by the endGroup(true) at the end of this
        // method. Each state branch sits in its own replace group; retry is shared by the pending
        // and failure branches.
        TypeScale type = UiKit.typography(c);
        column(c, SizeModifiers.padding(SizeModifierFactory.fillMaxSize, 48.0f), 16.0f, Alignment.CenterHorizontally);
        CommonWidgets.text(ComposeStrings.stringResource(R.string.activation_title, c), null, 0L, type.headline, 0, c);
        NoArgFunction retry = () -> {
            model.retry();
            return kotlin.Unit.INSTANCE;
        };
        if (state instanceof PendingActivation) {
            c.startReplaceGroup(1);
            PendingActivation pending = (PendingActivation) state;
            CommonWidgets.text(ComposeStrings.formattedString(R.string.activation_code, new Object[]{pending.code}, c),
                    null, Palette.accent, type.title, 0, c);
            CommonWidgets.text(pending.reason, null, Palette.textSecondary, type.body, 0, c);
            CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.retry, c), retry, null, null, true, c, 0, 12);
            c.endGroup(false);
        } else if (state instanceof AuthEvent.Failure) {
            c.startReplaceGroup(2);
            CommonWidgets.text(ComposeStrings.formattedString(R.string.activation_failed,
                    new Object[]{((AuthEvent.Failure) state).message}, c), null, Palette.error, type.body, 0, c);
            CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.retry, c), retry, null, null, true, c, 0, 12);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(3);
            CommonWidgets.text(ComposeStrings.stringResource(R.string.activation_checking, c), null,
                    Palette.textSecondary, type.body, 0, c);
            UiKit.progress(EmptyModifier.INSTANCE, c);
            c.endGroup(false);
        }
        c.endGroup(true);
    }

    /** The hub: a row of screen buttons over the chosen screen. */
    void hub(PlayerDependencies deps, UiComposer c) {
        // SlotMarker.EMPTY means the slot was never written, so HubModel is built only on the
        // first run of this group. It gets the composition's scope, which Composition.dispose
        // cancels.
        Object slot = c.rememberedValue();
        if (slot == SlotMarker.EMPTY) {
            slot = new HubModel(deps, c.composition.scope());
            c.updateRememberedValue(slot);
        }
        HubModel hub = (HubModel) slot;
        // rememberState reads slots in call order, so route and backRoute must keep this order;
        // both start at "home".
        MutableState route = rememberState(c, "home");
        MutableState backRoute = rememberState(c, "home");
        String current = (String) route.getValue();
        column(c, SizeModifierFactory.fillMaxSize, 8.0f, Alignment.Start);
        row(c, SizeModifiers.padding(EmptyModifier.INSTANCE, 16.0f, 8.0f, 0), 8.0f);
        for (int i = 0; i < ROUTES.length; i++) {
            String target = ROUTES[i];
            // Keying each button's group by its route keeps its slots tied to that route. The
            // boolean argument to actionButton is true only for the current route's button.
            c.startGroup(-1212203263, target);
            // A tab click writes route but not backRoute; backRoute changes only when
            // Navigator.open runs.
            CommonWidgets.actionButton(ComposeStrings.stringResource(LABELS[i], c), () -> {
                route.setValue(target);
                return kotlin.Unit.INSTANCE;
            }, null, null, current.equals(target), c, 0, 12);
            c.endGroup(false);
        }
        c.endGroup(true);
        Navigator nav = new Navigator(activity, route, backRoute);
        // Weight 1 gives the screen body the height left under the button row, with 16 of
        // horizontal padding.
        ModifierSpec body = SizeModifiers.padding(new WeightModifier(1.0f, true), 16.0f, 0.0f, 2);
        // Keying by the full route gives each screen, and each details id, its own group. For
        // example, going from "movie:7" to "movie:9" does not reuse the slots remembered for movie
        // 7.
        c.startGroup(-1212203262, current);
        UiKit.startLayout(c, MeasurePolicy.box(Alignment.TopStart, false), body);
        if (current.startsWith("movie:") || current.startsWith("series:")) {
            // The id is everything after the first colon: "movie:42" has its colon at index 5,
            // giving "42", and "series:a:1" gives "a:1".
            String id = current.substring(current.indexOf(':') + 1);
            column(c, SizeModifierFactory.fillMaxSize, 8.0f, Alignment.Start);
            // One BackAction serves both the back button and the details screen, so both return to
            // backRoute.
            BackAction back = nav::back;
            CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.back, c), back, null, null, false, c, 0, 28);
            // This inner box is closed first, then the details column.
            UiKit.startLayout(c, MeasurePolicy.box(Alignment.TopStart, false), new WeightModifier(1.0f, true));
            if (current.startsWith("movie:")) {
                ArrayUtils.renderMovieDetails(id, back, c, 0);
            } else {
                ArrayUtils.renderSeriesDetails(id, back, c, 0);
            }
            c.endGroup(true);
            c.endGroup(true);
        } else if (current.equals("live")) {
            live(deps, nav, c);
        } else if (current.equals("movies")) {
            titles((List) collect(hub.movies, c), "movie:", nav, c);
        } else if (current.equals("series")) {
            titles((List) collect(hub.series, c), "series:", nav, c);
        } else if (current.equals("search")) {
            search(hub, nav, c);
        } else if (current.equals("settings")) {
            settings(deps, hub, c);
        } else {
            // Covers "home" and any route not matched above.
            home((HomeRows) collect(hub.home, c), nav, c);
        }
        // Closes, in order, the body box, the route-keyed group and the hub's outer column.
        c.endGroup(true);
        c.endGroup(false);
        c.endGroup(true);
    }

    /** Home rows (continue watching, favourite and recent channels, recent movies and series), each under its title. */
    static void home(HomeRows rows, Navigator nav, UiComposer c) {
        // Key 1 while rows are still loading, key 2 once they arrive; the early return still
        // closes its group.
        c.startReplaceGroup(rows == null ? 1 : 2);
        if (rows == null) {
            TextComponents.loadingIndicator(null, c, 0);
            c.endGroup(false);
            return;
        }
        // R.string ids are ints boxed as Integer here, which is how tile tells a section title
        // from an item.
        Object[][] sections = {{R.string.home_continue, rows.continueWatching}, {R.string.home_fav_live, rows.favoriteChannels},
                {R.string.home_recent_live, rows.recentChannels}, {R.string.home_recent_movies, rows.recentMovies},
                {R.string.home_recent_series, rows.recentSeries}};
        ArrayList<Object> entries = new ArrayList<>();
        // Sections are flattened into one list, each title followed by its items, and empty
        // sections are dropped together with their title. For example, two continue-watching
        // entries and one recent movie give [home_continue, a, b, home_recent_movies, m].
        for (Object[] section : sections) {
            if (!((List) section[1]).isEmpty()) {
                entries.add(section[0]);
                entries.addAll((List) section[1]);
            }
        }
        list(entries, (item, rc, f) -> {
            tile(item, nav, (UiComposer) rc);
            return kotlin.Unit.INSTANCE;
        }, SizeModifierFactory.fillMaxSize, c);
        c.endGroup(false);
    }

    /** A row title (a string id), or an item of a row: image and name; a click opens or plays it. */
    static void tile(Object item, Navigator nav, UiComposer c) {
        // A title is plain text with no click handler.
        if (item instanceof Integer) {
            CommonWidgets.text(ComposeStrings.stringResource((Integer) item, c), SizeModifiers.padding(EmptyModifier.INSTANCE,
                    0.0f, 8.0f, 1), 0L, UiKit.typography(c).subtitle, 1, c);
            return;
        }
        String name;
        String image;
        NoArgFunction open;
        if (item instanceof HistoryEntity) {
            HistoryEntity h = (HistoryEntity) item;
            name = h.title;
            image = h.image;
            open = () -> nav.openHistory(h);
        } else if (item instanceof ChannelEntity) {
            ChannelEntity ch = (ChannelEntity) item;
            name = ch.name;
            image = ch.logo;
            open = () -> nav.play(ch);
        } else if (item instanceof MovieEntity) {
            MovieEntity m = (MovieEntity) item;
            name = m.name;
            image = m.poster;
            open = () -> nav.open("movie:" + m.id);
        } else {
            // Anything that is not a history entry, channel or movie is cast to SeriesEntity, so
            // any other type throws ClassCastException.
            SeriesEntity s = (SeriesEntity) item;
            name = s.name;
            image = s.cover;
            open = () -> nav.open("series:" + s.id);
        }
        // The whole row is the click target. It holds a 96 by 54 poster with 6 rounded corners and
        // the name, and is closed by the endGroup(true) below.
        row(c, FocusModifiers.clickable(EmptyModifier.INSTANCE, open), 12.0f);
        TextComponents.posterImage(image, name, SharedUtils.withShape(SizeModifierFactory.size(EmptyModifier.INSTANCE,
                96.0f, 54.0f), Shapes.rounded(6.0f)), null, c, 0, 0);
        CommonWidgets.text(name, null, 0L, UiKit.typography(c).body, 2, c);
        c.endGroup(true);
    }

    /**
     * Live TV: the categories (locked ones left out), the channels of the chosen one and the
     * guide of the chosen channel. A channel is chosen by focus or a first click; clicking the
     * chosen channel plays it.
     */
    static void live(PlayerDependencies deps, Navigator nav, UiComposer c) {
        LiveTvModel live = deps.liveContainer;
        ChannelContainer guide = deps.guideContainer;
        List categories = (List) collect(live.categories, c);
        String category = (String) collect(live.selectedCategory, c);
        List channels = (List) collect(live.channels, c);
        // chosen, day and programmes are kept as state objects: the channel rows read chosen when
        // they are composed, and all three are handed to the guide pane.
        MutableState chosen = (MutableState) StateHelpers.collectAsState(guide.pending, c);
        MutableState day = (MutableState) StateHelpers.collectAsState(guide.selectedDay, c);
        MutableState programmes = (MutableState) StateHelpers.collectAsState(guide.programmes, c);
        row(c, SizeModifierFactory.fillMaxSize, 16.0f);
        // The two fixed entries, all channels and favourites, always come first under the keys
        // "__all__" and "__fav__". They are followed by each unlocked category, keyed by its id.
        OneArgFunction categoryRows = scope -> {
            UiKit.LazyScope s = (UiKit.LazyScope) scope;
            s.item("__all__", categoryRow(live, "__all__", null, category));
            s.item("__fav__", categoryRow(live, "__fav__", null, category));
            for (Object o : categories) {
                LockableCategory w = (LockableCategory) o;
                if (!w.locked) {
                    s.item(w.category.id, categoryRow(live, w.category.id, w.category.name, category));
                }
            }
            return kotlin.Unit.INSTANCE;
        };
        UiKit.lazyColumn(SizeModifierFactory.width(EmptyModifier.INSTANCE, 220.0f), null, null, SpacedArrangement.Top,
                null, null, true, null, categoryRows, c, 0, 246);
        list(channels, (item, rc, f) -> {
            ChannelEntity ch = (ChannelEntity) item;
            // A channel counts as chosen when it equals the guide's pending channel.
            boolean isChosen = ch.equals(chosen.getValue());
            NoArgFunction choose = () -> {
                guide.selectChannel(ch);
                live.selectItem(ch);
                return kotlin.Unit.INSTANCE;
            };
            // Gaining focus chooses the channel, selecting it in both the guide and the live
            // model; losing focus does nothing.
            ModifierSpec m = FocusModifiers.onFocusChanged(EmptyModifier.INSTANCE,
                    (OneArgFunction) hasFocus -> Boolean.TRUE.equals(hasFocus) ? choose.invoke() : kotlin.Unit.INSTANCE);
            // The number is shown only when it is above 0. The chosen row plays on click and
            // carries the "selected" semantics; any other row is chosen on click.
            CommonWidgets.labeledAction(ch.name, ch.num > 0 ? String.valueOf(ch.num) : null,
                    isChosen ? () -> nav.play(ch) : choose, isChosen ? FocusModifiers.semantics(m, "selected") : m, null,
                    (UiComposer) rc, 0);
            return kotlin.Unit.INSTANCE;
        }, new WeightModifier(1.0f, true), c);
        // The guide's time formatter uses the default locale's short time style and is rebuilt on
        // every run; it turns a boxed Long epoch milliseconds value into text.
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        LongFormatter timeFormat = t -> time.format(new Date((Long) t));
        // The guide pane takes a 1.2 weight against the channel list's 1.0, beside the fixed
        // 220-wide category column.
        new ComposeLambda(guide, chosen, timeFormat, day, programmes).invoke(new WeightModifier(1.2f, true), c, 0);
        c.endGroup(true);
    }

    static TwoArgFunction categoryRow(LiveTvModel live, String key, String name, String selected) {
        return (rc, f) -> {
            UiComposer c = (UiComposer) rc;
            // A null name is expected only for the two fixed keys: "__all__" gets category_all and
            // any other key gets category_favorites.
            String label = name != null ? name : ComposeStrings.stringResource(
                    key.equals("__all__") ? R.string.category_all : R.string.category_favorites, c);
            LayoutHelpers.optionRow(label, null, key.equals(selected), () -> {
                live.selectCategory(key);
                return kotlin.Unit.INSTANCE;
            }, c, 0, 0);
            return kotlin.Unit.INSTANCE;
        };
    }

    /** Movies or series: one row each (name, year), opening the details screen. */
    static void titles(List items, String prefix, Navigator nav, UiComposer c) {
        // Key 1 while the list is empty, key 2 when it has items.
        c.startReplaceGroup(items.isEmpty() ? 1 : 2);
        if (items.isEmpty()) {
            TextComponents.placeholderText(ComposeStrings.stringResource(R.string.list_empty, c), null, null, null, null, c,
                    0, 30);
            c.endGroup(false);
            return;
        }
        list(items, (item, rc, f) -> {
            // Items must be MovieEntity or SeriesEntity. A null year leaves the subtitle empty,
            // and a click opens prefix plus id, for example "movie:" and "12" give "movie:12",
            // which hub splits again.
            boolean movie = item instanceof MovieEntity;
            String id = movie ? ((MovieEntity) item).id : ((SeriesEntity) item).id;
            Integer year = movie ? ((MovieEntity) item).year : ((SeriesEntity) item).year;
            CommonWidgets.labeledAction(movie ? ((MovieEntity) item).name : ((SeriesEntity) item).name,
                    year != null ? String.valueOf(year) : null, () -> nav.open(prefix + id), null, null, (UiComposer) rc, 0);
            return kotlin.Unit.INSTANCE;
        }, SizeModifierFactory.fillMaxSize, c);
        c.endGroup(false);
    }

    /** A lazy column with one row per item, composed by row(item, composer, flags). */
    static void list(List items, TriFunction row, ModifierSpec modifier, UiComposer c) {
        OneArgFunction content = scope -> {
            ((UiKit.LazyScope) scope).items(items, row);
            return kotlin.Unit.INSTANCE;
        };
        UiKit.lazyColumn(modifier, null, null, SpacedArrangement.Top, null, null, true, null, content, c, 0, 246);
    }

    /** Search box over the hits (kind as subtitle): channels play, movies and series open their details. */
    static void search(HubModel hub, Navigator nav, UiComposer c) {
        // The InputState is remembered, so typed text survives later runs of this screen.
        Object slot = c.rememberedValue();
        if (slot == SlotMarker.EMPTY) {
            slot = new InputState("");
            c.updateRememberedValue(slot);
        }
        InputState query = (InputState) slot;
        // Both the field's submit action and the go button call hub.search; the button reads
        // query.getText() at click time, not at composition time.
        OneArgFunction submit = text -> {
            hub.search((String) text);
            return kotlin.Unit.INSTANCE;
        };
        SearchResults results = (SearchResults) collect(hub.results, c);
        column(c, SizeModifierFactory.fillMaxSize, 12.0f, Alignment.Start);
        TwoArgFunction go = (rc, f) -> {
            CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.search_go, (UiComposer) rc),
                    () -> submit.invoke(query.getText()), null, null, true, (UiComposer) rc, 0, 12);
            return kotlin.Unit.INSTANCE;
        };
        InputFields.field(query, new InputConfig(ComposeStrings.stringResource(R.string.search_hint, c), submit), null, go,
                new InputStyle(SizeModifierFactory.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)), c, 0);
        // results is null before any search, and then only the empty group 1 is emitted.
        c.startReplaceGroup(results == null ? 1 : 2);
        if (results != null) {
            // Hits are listed as channels, then movies, then series. The kind index, 0, 1 or 2,
            // picks the subtitle from kinds, and anything neither a channel nor a movie is treated
            // as a series.
            ArrayList<Object> hits = new ArrayList<>(results.live);
            hits.addAll(results.movies);
            hits.addAll(results.series);
            String[] kinds = {ComposeStrings.stringResource(R.string.nav_live, c),
                    ComposeStrings.stringResource(R.string.nav_movies, c), ComposeStrings.stringResource(R.string.nav_series, c)};
            list(hits, (item, rc, f) -> {
                int kind = item instanceof ChannelEntity ? 0 : item instanceof MovieEntity ? 1 : 2;
                String name = kind == 0 ? ((ChannelEntity) item).name
                        : kind == 1 ? ((MovieEntity) item).name : ((SeriesEntity) item).name;
                CommonWidgets.labeledAction(name, kinds[kind], () -> kind == 0 ? nav.play((ChannelEntity) item)
                        : nav.open((kind == 1 ? "movie:" + ((MovieEntity) item).id : "series:" + ((SeriesEntity) item).id)),
                        null, null, (UiComposer) rc, 0);
                return kotlin.Unit.INSTANCE;
            }, new WeightModifier(1.0f, true), c);
        }
        c.endGroup(false);
        c.endGroup(true);
    }

    /**
     * Settings: the playlists (a click selects one), the playlist's status row with Reload, the
     * live stream format, buffer and guide time shift, and the locked-categories panel.
     */
    void settings(PlayerDependencies deps, HubModel hub, UiComposer c) {
        // The status, playlist and categories states are kept as state objects and passed on to
        // the status row and the lock panel.
        MutableState status = (MutableState) StateHelpers.collectAsState(hub.status, c);
        MutableState playlist = (MutableState) StateHelpers.collectAsState(hub.playlist, c);
        MutableState categories = (MutableState) StateHelpers.collectAsState(hub.categories, c);
        Set locked = (Set) collect(hub.lockedKeys, c);
        PlaylistSyncManager sync = deps.playlistSyncManager;
        AppPreferences prefs = deps.settings;
        column(c, SizeModifierFactory.fillMaxSize, 16.0f, Alignment.Start);
        Playlist selected = (Playlist) playlist.getValue();
        for (Object o : (List) collect(sync.getPlaylists(), c)) {
            Playlist p = (Playlist) o;
            // Each playlist row is keyed by its id. A click stores the id as the selected
            // playlist, then passes the manager its current playlist list again through
            // setPlaylists.
            c.startGroup(-1212203261, p.id);
            LayoutHelpers.optionRow(p.name, null, selected != null && selected.id == p.id, () -> {
                prefs.setSelectedPlaylistId(p.id);
                sync.setPlaylists(sync.getPlaylists().getValue());
                return kotlin.Unit.INSTANCE;
            }, c, 0, 0);
            c.endGroup(false);
        }
        DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        LongFormatter dateFormat = t -> date.format(new Date((Long) t));
        LongFormatter timeFormat = t -> time.format(new Date((Long) t));
        // The status row receives short date and time formatters in the default locale and an
        // integer number format.
        new ComposeLambda(dateFormat, timeFormat, NumberFormat.getIntegerInstance(), status, playlist)
                .invoke(ContentScope.INSTANCE, c, 0);
        // Reload does nothing while no playlist is selected.
        CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.settings_reload, c), () -> {
            Playlist p = (Playlist) playlist.getValue();
            if (p != null) {
                sync.scheduleSync(p, true, true);
            }
            return kotlin.Unit.INSTANCE;
        }, null, null, false, c, 0, 12);
        // rememberState uses the stored preference only on this group's first run; later runs keep
        // the remembered state. Each handler therefore writes the preference first, then copies
        // the stored value back into the state so the label shows what was saved.
        MutableState format = rememberState(c, prefs.getLiveStreamFormat());
        CommonWidgets.labeledAction(ComposeStrings.stringResource(R.string.settings_live_format, c), null, () -> {
            // Toggles between "m3u8" and "ts"; any stored value other than "m3u8" becomes "m3u8".
            prefs.setLiveStreamFormat(format.getValue().equals("m3u8") ? "ts" : "m3u8");
            format.setValue(prefs.getLiveStreamFormat());
            return kotlin.Unit.INSTANCE;
        }, null, (String) format.getValue(), c, 0);
        MutableState buffer = rememberState(c, prefs.getBufferSize());
        CommonWidgets.labeledAction(ComposeStrings.stringResource(R.string.settings_buffer, c), null, () -> {
            List<String> sizes = List.of("small", "medium", "large");
            // Cycles small, medium, large, then back to small. An unknown value has indexOf -1,
            // and (-1 + 1) % 3 = 0 selects "small".
            prefs.setBufferSize(sizes.get((sizes.indexOf(buffer.getValue()) + 1) % sizes.size()));
            buffer.setValue(prefs.getBufferSize());
            return kotlin.Unit.INSTANCE;
        }, null, (String) buffer.getValue(), c, 0);
        MutableState shift = rememberState(c, prefs.getEpgShiftHours());
        // The shift label and its two step buttons share this row, closed by the endGroup(true)
        // after the loop.
        row(c, EmptyModifier.INSTANCE, 12.0f);
        CommonWidgets.text(ComposeStrings.formattedString(R.string.settings_epg_shift, new Object[]{shift.getValue()}, c),
                null, 0L, UiKit.typography(c).body, 1, c);
        int[][] steps = {{R.string.settings_shift_down, -1}, {R.string.settings_shift_up, 1}};
        for (int[] step : steps) {
            CommonWidgets.actionButton(ComposeStrings.stringResource(step[0], c), () -> {
                // The new shift is clamped to -12..12: at 12, pressing up gives min(12, 13) = 12.
                // The remembered value must be an Integer, or the cast throws.
                prefs.setEpgShiftHours(Math.max(-12, Math.min(12, (Integer) shift.getValue() + step[1])));
                shift.setValue(prefs.getEpgShiftHours());
                return kotlin.Unit.INSTANCE;
            }, null, null, false, c, 0, 12);
        }
        c.endGroup(true);
        // Maps each category kind to its nav label for the lock panel.
        HashMap<String, String> labels = new HashMap<>();
        labels.put("live", ComposeStrings.stringResource(R.string.nav_live, c));
        labels.put("movie", ComposeStrings.stringResource(R.string.nav_movies, c));
        labels.put("series", ComposeStrings.stringResource(R.string.nav_series, c));
        LiveTvModel live = deps.liveContainer;
        // Locking the live category on screen goes back to all channels.
        LockListener listener = (category, nowLocked) -> {
            if (nowLocked && category.kind.equals("live") && category.id.equals(live.selectedCategory.getValue())) {
                live.selectCategory("__all__");
            }
        };
        new ContentLambdas(categories, locked, hub.lockStore, labels, listener, (byte) 6).invoke(c, 0);
        // Closes the settings column opened after the playlist states were collected.
        c.endGroup(true);
    }

    /**
     * initial is used only when the slot is empty; on later runs the same state is returned
     * whatever initial is passed.
     */
    static MutableState rememberState(UiComposer c, Object initial) {
        Object slot = c.rememberedValue();
        if (slot == SlotMarker.EMPTY) {
            slot = StateHelpers.mutableStateOf(initial);
            c.updateRememberedValue(slot);
        }
        return (MutableState) slot;
    }

    /**
     * Returns only the current value; callers that need the state object itself call
     * StateHelpers.collectAsState directly.
     */
    static Object collect(StateFlow flow, UiComposer c) {
        return StateHelpers.collectAsState(flow, c).getValue();
    }

    /**
     * Opens a spaced column layout that the caller must close with endGroup(true); row below does
     * the same, centring children vertically.
     */
    static void column(UiComposer c, ModifierSpec modifier, float spacing, Alignment alignment) {
        UiKit.startLayout(c, MeasurePolicy.column(new SpacedArrangement(spacing, new AlignmentLambda((byte) 8)), alignment),
                modifier);
    }

    static void row(UiComposer c, ModifierSpec modifier, float spacing) {
        UiKit.startLayout(c, MeasurePolicy.row(new SpacedArrangement(spacing, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), modifier);
    }

    /** Moves between the hub's screens and starts the player. */
    static final class Navigator {
        final Context context;
        final MutableState route;
        final MutableState backRoute;

        Navigator(Context context, MutableState route, MutableState backRoute) {
            this.context = context;
            this.route = route;
            this.backRoute = backRoute;
        }

        /** Opens a details screen; back returns to the screen it was opened from. */
        Object open(String target) {
            // Only one level is kept: after opening "movie:1" from "home", backRoute is "home".
            // back sets route to backRoute and leaves backRoute as it is, so a second back stays
            // on the same screen.
            backRoute.setValue(route.getValue());
            route.setValue(target);
            return kotlin.Unit.INSTANCE;
        }

        Object back() {
            route.setValue(backRoute.getValue());
            return kotlin.Unit.INSTANCE;
        }

        Object play(ChannelEntity channel) {
            // Live playback passes the channel's playlist, id and category, the last under the
            // "context" extra.
            context.startActivity(new Intent(context, PlayerActivity.class).putExtra("kind", "live")
                    .putExtra("playlist", channel.playlistId).putExtra("id", channel.id).putExtra("context", channel.categoryId));
            return kotlin.Unit.INSTANCE;
        }

        /** A continue-watching entry: a movie or series opens its details, a channel plays. */
        Object openHistory(HistoryEntity entry) {
            // A movie opens its details by itemId, and an episode with a parentId opens its series
            // by that parentId. Any other entry, including an episode without a parentId, starts
            // the player with the entry's own kind, playlist and item id, and no context extra.
            if ("movie".equals(entry.kind)) {
                return open("movie:" + entry.itemId);
            }
            if ("episode".equals(entry.kind) && entry.parentId != null) {
                return open("series:" + entry.parentId);
            }
            context.startActivity(new Intent(context, PlayerActivity.class).putExtra("kind", entry.kind)
                    .putExtra("playlist", entry.playlistId).putExtra("id", entry.itemId));
            return kotlin.Unit.INSTANCE;
        }
    }
}
