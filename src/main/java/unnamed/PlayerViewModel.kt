/*
 * Drives one playback screen. The constructor builds a player whose buffer sizes come from
 * settings, publishes a PlaybackState flow and starts background coroutines. load() then looks up
 * the live channel, movie or series episode named by contentType. play() is the single path into
 * the player: playChannel, playEpisode and the movie branch of load() first fill the screen state
 * (title, subtitle, image) and then call it. mediaItem, channel, episodes and seriesName are the
 * shared state that later calls such as seekBy, saveProgress, toggleFavorite, switchChannel and
 * playNextEpisode read, and onCleared saves progress before releasing the player.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.view.Surface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetor.player.App
import com.luxiatv.app.R
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel плеера на ExoPlayer.
 *
 * Хранит состояние воспроизведения, переключает каналы и серии,
 * сохраняет позицию просмотра.
 */
class PlayerViewModel(
    val dependencies: PlayerDependencies,
    val contentType: String,
    val playlistId: Long,
    val contentId: String,
    val seriesId: String,
    val startPositionMs: Long,
) : ViewModel() {
    /**
     * The application context used for the renderers, the player builder and string lookups.
     */
    @JvmField val app: App = dependencies.app
    val repository: ContentRepository = dependencies.repository
    val settings: AppPreferences = dependencies.settings
    val resources: android.content.res.Resources get() = app.resources

    /**
     * The item last passed to play(), and null until the first call. saveProgress, seekBy,
     * toggleFavorite and playNextEpisode all return early on null, so they do nothing before then.
     */
    @JvmField var mediaItem: MediaItem? = null
    /**
     * Set only by playChannel. loadEpg compares against it to drop results for a channel already
     * left, and switchChannel does nothing while it is null.
     */
    var channel: ChannelEntity? = null
    /**
     * Cover of the series, loaded by load(), used as the image when an episode has none of its
     * own.
     */
    var seriesImage: String? = null
    /**
     * Reset to 0 and false by playChannel, so each newly chosen channel starts its reconnect
     * attempts from scratch.
     */
    @JvmField var retryCount: Int = 0
    @JvmField var hlsFallback = false
    /**
     * Keeps at most one pending retry, because scheduleRetry and playChannel cancel the previous
     * job before doing anything else.
     */
    var retryJob: Job? = null
    /**
     * Cancelled by playEpisode, so a job started for the previous episode cannot act after the
     * user picks another one.
     */
    @JvmField var nextEpisodeJob: Job? = null
    var backgroundJob: Job? = null
    /**
     * Cancelled by applyFilter before it starts a new one, so only the latest filter request keeps
     * running.
     */
    var filterJob: Job? = null

    @JvmField val player: MediaPlayer
    @JvmField val mutableState: MutableStateFlow<PlaybackState>
    val state: StateFlow<PlaybackState>
    /**
     * Snapshot of the series' episodes taken once in load(). playEpisode and playNextEpisode find
     * positions in it by id, and it stays empty for live and movie content.
     */
    var episodes: List<EpisodeEntity>
    var seriesName: String
    val seriesObserver: Job
    val playerListener: PlayerListenerImpl

    init {
        // Each preset maps to (min buffer, max buffer, buffer before playback, buffer after
        // rebuffer) in ms. For example, "small" gives 4000, 20000, 1000 and 2500, and any value
        // other than "small" or "large" gets the middle preset.
        val bufferPreset = settings.bufferSize
        val (minBufMs, maxBufMs, playbackMs, rebufferMs) = when (bufferPreset) {
            "small" -> listOf(4_000, 20_000, 1_000, 2_500)
            "large" -> listOf(30_000, 120_000, 3_000, 8_000)
            else -> listOf(15_000, 50_000, 2_000, 5_000)
        }

        val renderers = DefaultRenderersFactory(0)
        renderers.context = app
        renderers.codecAdapterFactory = DefaultMediaCodecAdapterFactory(app)
        renderers.enableDecoderFallback = false
        renderers.enableDecoderFallback = true
        renderers.extensionRenderersEnabled = true
        val builder = ExoPlayerBuilder(app, renderers)
        val map = hashMapOf<Any, Any>(PlayerId.PRELOAD.name to 144179200)
        // These checks throw during construction if a preset breaks the ordering. Both start
        // thresholds must be at least 0, min must be at least both thresholds, and max must be at
        // least min. The "large" preset passes, since 30000 ≥ 3000, 30000 ≥ 8000 and 120000 ≥
        // 30000, and any new preset must pass too.
        DefaultLoadControl.assertGreaterOrEqual(playbackMs, 0, "bufferForPlaybackMs", "0")
        DefaultLoadControl.assertGreaterOrEqual(rebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0")
        DefaultLoadControl.assertGreaterOrEqual(minBufMs, playbackMs, "minBufferMs", "bufferForPlaybackMs")
        DefaultLoadControl.assertGreaterOrEqual(minBufMs, rebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        DefaultLoadControl.assertGreaterOrEqual(maxBufMs, minBufMs, "maxBufferMs", "minBufferMs")
        // Each size is passed twice, so both slots for a threshold receive the same preset value.
        val loadControl = DefaultLoadControl(
            DefaultAllocator(0.toByte()),
            minBufMs,
            minBufMs,
            maxBufMs,
            maxBufMs,
            playbackMs,
            playbackMs,
            rebufferMs,
            rebufferMs,
            false,
            map,
        )
        // Each builder change is preceded by a check on builder.buildCalled, which is set true only
        // just before MediaPlayer(builder) is called. Any new builder setting belongs before that point.
        Assertions.checkState(!builder.buildCalled)
        builder.loadControlSupplier = InstanceSupplier(loadControl, 2.toByte())
        val audioAttributes = AudioAttributes(3)
        Assertions.checkState(!builder.buildCalled)
        builder.audioAttributes = audioAttributes
        builder.handleAudioFocus = true
        Assertions.checkState(!builder.buildCalled)
        builder.handleAudioBecomingNoisy = true
        Assertions.checkState(!builder.buildCalled)
        builder.buildCalled = true
        this.player = MediaPlayer(builder)
        // Read here and written back by cycleResizeMode, so the last chosen mode carries over to
        // the next player.
        val aspect = settings.playerResizeMode
        // Starts with an empty title, no error and the loading flag set, until load() fills in the
        // item.
        this.mutableState = MutableStateFlow(
            PlaybackState(
                "", null, null, false, null, null, false, true, false, null, 0L, 0L,
                emptyList(), emptyList(), true, false, null, false, aspect, "", null, false,
            ),
        )
        this.state = this.mutableState.asStateFlow()
        this.episodes = emptyList()
        this.seriesName = ""
        // The source flow is created inline and kept nowhere else, so it only ever holds the
        // constructor's seriesId. The mapping therefore runs for that one value, and the job lives
        // until viewModelScope is cancelled.
        this.seriesObserver = MutableStateFlow(this.seriesId).mapLatest(PlayerViewModelFlow(null, this)).launchIn(viewModelScope)
        this.playerListener = PlayerListenerImpl(this)
        // The listener is removed again at the start of the release in onCleared.
        this.player.listeners.add(this.playerListener)
        // All four coroutines run in viewModelScope and are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(block = PlayerCoroutine(this, null, 0.toByte()))
        viewModelScope.launch(block = PlayerFlowCollector(this, null, 0.toByte()))
        viewModelScope.launch(block = PlayerFlowCollector(this, null, 1.toByte()))
        viewModelScope.launch(block = ViewModelCoroutine(7.toByte(), null, this))
    }

    /**
     * Clears the loading flag together with setting the error, so the screen does not keep a
     * spinner over the message.
     */
    fun showError(message: String) {
        mutableState.update { it.copy(isLoading = false, error = message) }
    }

    /** A short notice (such as a favourite change) that the screen shows for a moment. */
    fun showMessage(text: String) {
        mutableState.update { it.copy(message = text) }
    }

    /**
     * Every playback route ends here. It builds a data source factory with per-item headers, picks
     * the MIME type, replaces whatever the player had with one new source and starts playback.
     * startPositionMs is honoured only for non-live items, and forceHls skips the extension check.
     */
    fun play(mediaItem: MediaItem, startPositionMs: Long, forceHls: Boolean) {
        this.mediaItem = mediaItem
        val httpFactory = OkHttpDataSourceFactory(dependencies.httpClient)
        // A null or blank user agent on the item falls back to the app-wide one from dependencies.
        httpFactory.userAgent = mediaItem.userAgent.let { if (it == null || it.isBlank()) dependencies.userAgent else it }
        mediaItem.referer?.let { ref ->
            if (!ref.isBlank()) {
                // The Referer replaces all default request properties instead of adding to them.
                // The snapshot is reset inside the same lock so the next read rebuilds it from the
                // new map, and a null or blank referer leaves the properties untouched.
                val headers = Collections.singletonMap("Referer", ref)
                val properties = httpFactory.defaultRequestProperties
                synchronized(properties) {
                    properties.requestPropertiesSnapshot = null
                    properties.requestProperties.clear()
                    properties.requestProperties.putAll(headers)
                }
            }
        }
        val clippingBuilder = ClippingConfigurationBuilder()
        DrmConfigurationBuilder()
        val emptyList = Collections.EMPTY_LIST
        val emptyImmutableList = CueListImpl.EMPTY
        val liveConfigurationBuilder = LiveConfigurationBuilder()
        val requestMetadata = RequestMetadata.EMPTY
        val url = mediaItem.url
        // A null url gives no URI and so no local configuration. This is only reachable with
        // forceHls, because the branch below dereferences url otherwise.
        val uri = if (url != null) Uri.parse(url) else null
        // Без явного признака HLS определяется по расширению адреса
        var mimeType: String? = "application/x-mpegURL"
        if (!forceHls) {
            // Unless HLS is forced, url must be non-null here or the !! throws. The query string is
            // ignored and case is folded, so "x.M3U8?t=1" is treated as HLS while "x.mp4" gets no
            // MIME type.
            val lower = url!!.substringBefore('?').lowercase(Locale.ROOT)
            if (!lower.endsWith(".m3u8") && !lower.endsWith(".m3u")) {
                mimeType = null
            }
        }
        val localConfiguration = if (uri != null) {
            LocalConfiguration(uri, mimeType, null, emptyList, emptyImmutableList, MediaPlayer.TIME_UNSET)
        } else {
            null
        }
        val clipping = ClippingProperties(clippingBuilder)
        val liveConfiguration = LiveConfiguration(liveConfigurationBuilder)
        val mediaMetadata = MediaMetadata.EMPTY
        val playerItem = PlayerMediaItem(
            "", clipping, localConfiguration,
            liveConfiguration, mediaMetadata, requestMetadata,
        )
        // The shared EXTRACTORS_FACTORY is used for every item, so its flags apply to everything
        // played here.
        val mediaSource = DefaultMediaSourceFactory(httpFactory, EXTRACTORS_FACTORY).createMediaSource(playerItem)
        // Остановка текущего воспроизведения
        val player = this.player
        // The player is driven from its application thread. Stopping first drops the old item
        // before the new source is set.
        player.verifyApplicationThread()
        player.stop(null)
        // Clears subtitles still on screen from the previous item.
        player.currentCueGroup = SubtitleCues(CueListImpl.EMPTY)
        // A resumed movie or episode, for example with startPositionMs 90000, starts at 90 s of
        // the first item with that position kept. Live items and a start of 0 use the default
        // position with a reset, so a live stream joins at its default point.
        if (!mediaItem.isLive && startPositionMs > 0L) {
            player.verifyApplicationThread()
            val list = Collections.singletonList(mediaSource)
            player.verifyApplicationThread()
            player.setMediaSources(list, 0, startPositionMs, false)
        } else {
            player.verifyApplicationThread()
            val list2 = Collections.singletonList(mediaSource)
            player.verifyApplicationThread()
            player.verifyApplicationThread()
            player.setMediaSources(list2, -1, MediaPlayer.TIME_UNSET, true)
        }
        // Loading is flagged after prepare, and showError clears the flag again.
        this.player.prepare()
        this.player.setPlayWhenReady(true)
        mutableState.update { it.copy(isLoading = true) }
    }

    /**
     * Resets reconnect state for the new channel, fills the live screen state and plays the
     * stream. It then records history and starts a coroutine for the channel.
     */
    fun playChannel(channel: ChannelEntity) {
        this.channel = channel
        this.retryCount = 0
        this.hlsFallback = false
        this.retryJob?.cancel(null)
        mutableState.update {
            it.copy(
                title = channel.name,
                subtitle = null,
                imageUrl = channel.logo,
                isLive = true,
                channel = channel,
                epg = null,
                isReconnecting = false,
                error = null,
            )
        }
        // For xtream channels the extension comes from the live stream format setting. "m3u8"
        // gives url + ".m3u8", and any other value, including null, gives url + ".ts". Other
        // channels play their URL as stored.
        val path = if (channel.xtream) {
            val prefs = repository.settings
            channel.url + "." + if (prefs.liveStreamFormat != "m3u8") "ts" else "m3u8"
        } else {
            channel.url
        }
        play(
            MediaItem(path, channel.userAgent, channel.referrer, true, "live", channel.id, channel.name, channel.logo, null),
            0L, false,
        )
        // Each live play is saved as a history row, which Home shows as a recently watched channel.
        val entry = HistoryEntity(playlistId, "live", channel.id, null, channel.name, channel.logo, 0L, 0L, System.currentTimeMillis())
        // Launched in the app scope, so the history row is still written if the screen closes
        // right away.
        dependencies.scope.launch(block = AppCoroutine(this, entry, null, 29.toByte()))
        viewModelScope.launch(block = ViewModelCoroutine(this, channel, null, 8.toByte()))
    }

    /**
     * Fills the episode screen state, refreshes the series favourite flag and plays the episode
     * under a title such as "Name S1 E3".
     */
    fun playEpisode(epgEntity: EpisodeEntity, startPositionMs: Long) {
        val itemImage = epgEntity.image
        val episodeNumber = epgEntity.episode
        val seasonNumber = epgEntity.season
        this.nextEpisodeJob?.cancel(null)
        // This is -1 when the episode is not in the loaded list, which makes hasNextEpisode false.
        val episodeIndex = this.episodes.indexOfFirst { it.id == epgEntity.id }
        mutableState.update {
            // With no series name loaded, the episode's own title is used.
            val title = if (seriesName.length == 0) epgEntity.title else seriesName
            it.copy(
                title = title,
                subtitle = String.format(
                    "S%d E%d \u00b7 %s",
                    seasonNumber, episodeNumber, ContentRepository.normalizeTitle(epgEntity, seriesName),
                ),
                imageUrl = itemImage ?: seriesImage,
                isLive = false,
                error = null,
                hasNextEpisode = episodeIndex >= 0 && episodeIndex < episodes.size - 1,
                upNext = null,
            )
        }
        // The favourite flag follows the series, not the single episode, in the same way as
        // toggleFavorite.
        refreshFavorite("series", this.seriesId)
        play(
            MediaItem(
                epgEntity.url, epgEntity.userAgent, epgEntity.referrer, false, "episode", epgEntity.id,
                seriesName + " S" + seasonNumber + " E" + episodeNumber, itemImage ?: seriesImage, this.seriesId,
            ),
            startPositionMs, false,
        )
    }

    /**
     * Marks the state as reconnecting and replaces any pending retry with one that waits delayMs.
     */
    fun scheduleRetry(delayMs: Long) {
        this.retryJob?.cancel(null)
        mutableState.update { it.copy(isReconnecting = true) }
        this.retryJob = viewModelScope.launch(block = DelayedRetry(delayMs, this, null))
    }

    fun refreshFavorite(type: String, id: String) {
        viewModelScope.launch(block = FavoriteTask(this, type, id, null, 0.toByte()))
    }

    /**
     * Shows the current and next programme for a channel. They come from the programme cache when
     * it has a current entry, and otherwise from the channel's archive.
     */
    suspend fun loadEpg(channel: ChannelEntity) {
        val now = System.currentTimeMillis()
        // Null when the channel has no epgId, which sends it straight to the archive path.
        var nowNext = channel.epgId?.let { repository.loadProgrammes(playlistId, listOf(it), now)[it] }
        // Если в кэше нет текущей передачи, берём программу канала
        if (nowNext?.current == null) {
            val programs = repository.loadChannelArchive(playlistId, channel)
            if (!programs.isEmpty()) {
                val items = programs.map { it as ProgrammeWindow }
                // For example, at 10:30 with programmes 10:00–11:00 and 11:00–12:00, current is
                // the first and next is the second. Next is the first entry starting at or after
                // current's stop, or at or after now when nothing is airing. An empty archive
                // leaves the cache result, possibly null, in place.
                val current = items.firstOrNull { it.isAiringAt(now) }
                val next = items.firstOrNull { it.start >= (current?.stop ?: now) }
                nowNext = ProgrammeRange(current, next)
            }
        }
        // loadEpg suspends, so the user may have switched channels meanwhile, and a result for any
        // other channel is dropped.
        if (this.channel?.id == channel.id) {
            mutableState.update { it.copy(epg = nowNext) }
        }
    }

    /**
     * Writes a history row for movies and episodes, but never for live items. With force, the
     * known duration is stored as the position, marking the item as watched to the end.
     */
    fun saveProgress(force: Boolean) {
        val mi = this.mediaItem ?: return
        if (mi.isLive) return
        val player = this.player
        // An unset or non-positive duration counts as 0. A forced save of an item with unknown
        // duration therefore stores position 0, which is skipped below.
        val duration = player.getDuration().let { d -> if (d == MediaPlayer.TIME_UNSET || d <= 0L) null else d }
        val durationMs = duration ?: 0L
        val position = if (force) durationMs else player.getCurrentPosition()
        // A position of 0 is never saved, so an item not yet started leaves no history row.
        if (position > 0L) {
            val entry = HistoryEntity(
                playlistId, mi.type, mi.id, mi.seriesId,
                mi.title, mi.imageUrl, position, durationMs,
                System.currentTimeMillis(),
            )
            // The save runs in the app scope rather than viewModelScope, so the save started from
            // onCleared still completes after viewModelScope is cancelled.
            dependencies.scope.launch(block = AppCoroutine(this, entry, null, 29.toByte()))
        }
    }

    /**
     * Seeks relative to the current position for non-live items, clamped to the item's bounds.
     */
    fun seekBy(offsetMs: Long) {
        val mi = this.mediaItem ?: return
        if (mi.isLive) return
        val player = this.player
        val max = player.getDuration().let { d -> if (d == MediaPlayer.TIME_UNSET) null else d } ?: Long.MAX_VALUE
        // For example, at 5000 ms an offset of -10000 lands on 0. With an unset duration there is
        // no upper bound.
        val target = (player.getCurrentPosition() + offsetMs).coerceIn(0L, max)
        player.seekTo(target)
        // The position is read back after seekTo instead of using target, so the state shows what
        // the player reports.
        mutableState.update { it.copy(positionMs = player.getCurrentPosition()) }
    }

    /**
     * Forces the chosen track within its group and re-enables that track type, so picking a
     * subtitle also turns subtitles back on when they were disabled.
     */
    fun selectTrack(track: TrackOption) {
        val player = this.player
        val selector = player.getTrackSelectionParameters()
        val parameter = TrackSelectionParametersBuilder(selector)
        val group = track.group.mediaTrackGroup
        parameter.setOverrideForType(TrackSelectionOverride(group, Collections.singletonList(track.index)))
        parameter.setTrackTypeDisabled(group.type, false)
        player.setTrackSelectionParameters(parameter.build())
    }

    fun applyFilter(filter: String) {
        this.filterJob?.cancel(null)
        mutableState.update { it.copy(filter = filter) }
        this.filterJob = viewModelScope.launch(block = PlayerCoroutine(this, null, 2.toByte()))
    }

    /**
     * Looks up the item named by contentType and contentId and starts it. A missing row shows the
     * not-found error, and any other contentType does nothing.
     */
    suspend fun load() {
        when (contentType) {
            "live" -> {
                val db = repository.database.channelDao().db
                val channel = DBUtil.performSuspending(ItemQuery(playlistId, contentId, 3.toByte()), db, true, false) as ChannelEntity?
                if (channel != null) {
                    playChannel(channel)
                    return
                }
                showError(app.getString(R.string.player_err_not_found))
            }
            "movie" -> {
                val db = repository.database.movieDao().db
                val movieInfo = DBUtil.performSuspending(ItemQuery(playlistId, contentId, 9.toByte()), db, true, false) as MovieEntity?
                if (movieInfo == null) {
                    showError(app.getString(R.string.player_err_not_found))
                    return
                }
                mutableState.update {
                    it.copy(
                        title = movieInfo.name,
                        subtitle = movieInfo.year?.toString(),
                        imageUrl = movieInfo.poster,
                        isLive = false,
                    )
                }
                refreshFavorite("movie", movieInfo.id)
                play(
                    MediaItem(
                        movieInfo.url, movieInfo.userAgent, movieInfo.referrer, false, "movie",
                        movieInfo.id, movieInfo.name, movieInfo.poster, null,
                    ),
                    startPositionMs, false,
                )
            }
            "episode" -> {
                // Series name, cover and episode list are loaded before the episode, because
                // playEpisode builds its title, image and next-episode flag from them.
                val seriesDb = repository.database.seriesDao().db
                val series = DBUtil.performSuspending(ItemQuery(playlistId, seriesId, 13.toByte()), seriesDb, true, false) as SeriesEntity?
                seriesName = series?.name ?: ""
                seriesImage = series?.cover
                // first() takes only the current list, so episodes added later are not seen.
                episodes = repository.observeEpisodes(playlistId, seriesId).first() as List<EpisodeEntity>
                val episodeDb = repository.database.seriesDao().db
                val episode = DBUtil.performSuspending(ItemQuery(playlistId, contentId, 12.toByte()), episodeDb, true, false) as EpisodeEntity?
                if (episode == null) {
                    showError(app.getString(R.string.player_err_not_found))
                    return
                }
                playEpisode(episode, startPositionMs)
            }
        }
    }

    /**
     * Episodes toggle the favourite of their series, while movies and channels toggle their own
     * id.
     */
    fun toggleFavorite() {
        val mi = mediaItem ?: return
        val pair = if (mi.type == "episode") Pair("series", seriesId) else Pair(mi.type, mi.id)
        viewModelScope.launch(block = FavoriteTask(this, pair.first, pair.second, null, 1.toByte()))
    }

    fun togglePlayPause() {
        // When the playback state is 4 (ended), playback rewinds to 0 and plays again (playWhenReady is still true then).
        if (player.getPlaybackState() == 4) { player.seekTo(0L); player.setPlayWhenReady(false) }
        player.setPlayWhenReady(!player.getPlayWhenReady())
    }

    /**
     * Rebuilds the audio and subtitle menus from the player's tracks. Only groups of type 1
     * (audio) and type 3 (subtitles) are used, and unsupported tracks are left out.
     */
    fun updateTracks(event: Tracks) {
        val audio = arrayListOf<TrackOption>()
        val subtitles = arrayListOf<TrackOption>()
        val groups = event.groups.listIterator(0)
        while (groups.hasNext()) {
            val group = groups.next()
            if (group.mediaTrackGroup.type != 1 && group.mediaTrackGroup.type != 3) continue
            for (index in 0 until group.length) {
                if (!group.isTrackSupported(index)) continue
                val list = if (group.mediaTrackGroup.type == 1) audio else subtitles
                val fmt = group.mediaTrackGroup.formats[index]
                // Numbering is per list, so the third supported audio track with no label or
                // language becomes "Track 3" whatever the subtitle count.
                val trackNum = list.size + 1
                // Priority is a non-blank fmt.label, then the display name of fmt.language, then "Track n".
                // "und" (undetermined) and blank codes are skipped. For example, "fr" under an
                // English default locale gives "French".
                var label: String? = fmt.language?.let {
                    if (it.isBlank() || it == "und") null else it
                }?.let {
                    Locale.forLanguageTag(it).getDisplayLanguage(Locale.getDefault()).replaceFirstChar { ch -> ch.uppercase() }
                }
                if (!fmt.label.let { it == null || it.isBlank() }) {
                    label = fmt.label
                }
                if (label == null) {
                    label = app.getString(R.string.player_track_n, trackNum)
                }
                // Codec and channel tags are appended. For example, an "audio/eac3" track with 6
                // channels and the label "English" becomes "English (Dolby Digital+, 5.1)". Two or
                // fewer channels get no channel tag, and 4 channels give "4ch".
                val feats = buildList {
                    if (fmt.sampleMimeType != null) {
                        when (fmt.sampleMimeType) {
                            "audio/eac3" -> add("Dolby Digital+")
                            "audio/eac3-joc" -> add("Dolby Digital+")
                            "audio/ac3" -> add("Dolby Digital")
                            "audio/vnd.dts" -> add("DTS")
                            "audio/vnd.dts.hd" -> add("DTS")
                        }
                    }
                    if (fmt.channelCount > 2) {
                        add(
                            when (fmt.channelCount) {
                                8 -> "7.1"
                                6 -> "5.1"
                                else -> "${fmt.channelCount}ch"
                            }
                        )
                    }
                }
                if (feats.isNotEmpty()) {
                    val joined = feats.joinToString(", ")
                    label = "$label ($joined)"
                }
                // The selected flag comes from the player's current selection for that index in
                // the group.
                list.add(TrackOption(label, group.trackSelected[index], group, index))
            }
        }
        // Subtitles count as enabled unless type 3 is among the disabled track types.
        val subtitlesEnabled = !player.getTrackSelectionParameters().disabledTrackTypes.contains(3)
        mutableState.update {
            it.copy(audioTracks = audio, subtitleTracks = subtitles, subtitlesEnabled = subtitlesEnabled)
        }
    }

    /**
     * Does nothing unless a channel is playing. The switch itself runs in a coroutine given the
     * current channel and direction.
     */
    fun switchChannel(forward: Boolean) {
        val current = this.channel ?: return
        viewModelScope.launch(block = ChannelSwitchTask(this, current, forward, null))
    }

    fun cycleResizeMode() {
        val current = mutableState.value.resizeMode
        // Cycles fit → fill → zoom → fit, and any unknown stored value restarts at "fit".
        val next = when (current) {
            "fit" -> "fill"
            "fill" -> "zoom"
            else -> "fit"
        }
        settings.playerResizeMode = next
        mutableState.update { it.copy(resizeMode = next) }
    }

    fun playNextEpisode() {
        val mi = mediaItem ?: return
        // When the current item is not in the list, indexOfFirst gives -1 and the first episode
        // plays. Past the last episode, nothing happens.
        val nextIndex = episodes.indexOfFirst { it.id == mi.id } + 1
        episodes.getOrNull(nextIndex)?.let {
            // Progress of the current episode is saved before play() stops it.
            saveProgress(false)
            playEpisode(it, 0L)
        }
    }

    /**
     * Saves progress while the player still reports a position, then releases the player. It turns
     * off locks and listeners, releases the playback thread, resets the state to idle and frees
     * the owned surface, and the player is unusable afterwards.
     */
    public override fun onCleared() {
        saveProgress(false)
        // Removed before the release, so release events do not reach this ViewModel.
        this.player.removeListener(this.playerListener)
        // Освобождение плеера
        val player = this.player
        val builder = StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
            .append(" [AndroidXMedia3/1.9.4] [").append(Util.DEVICE_DEBUG_INFO).append("] [")
        val registeredModules = synchronized(MediaLibraryInfo::class.java) { MediaLibraryInfo.registeredModulesString }
        android.util.Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString())
        player.verifyApplicationThread()
        player.audioBecomingNoisyManager.setEnabled(false)
        player.wakeLockManager.setWakeLockStayAwake(false)
        player.wifiLockManager.setWifiLockStayAwake(false)
        val deviceIdHolder = player.deviceIdWatcher
        // The device id listener is unregistered only on API 34 and above, and only if its context
        // is still alive.
        if (deviceIdHolder != null && Build.VERSION.SDK_INT >= 34) {
            val context = deviceIdHolder.contextReference.get()
            if (context != null) {
                context.unregisterDeviceIdChangeListener(deviceIdHolder.listener)
            }
        }
        val stuckPlayerDetector = player.stuckPlayerDetector
        stuckPlayerDetector.handler.handler.removeCallbacksAndMessages(null)
        stuckPlayerDetector.player.removeListener(stuckPlayerDetector.listener)
        val internal = player.internalPlayer
        val released: Boolean
        // Release is requested from the playback thread only once and only while that thread is
        // alive. The caller then blocks for up to 500 ms waiting for confirmation.
        if (!internal.released && internal.playbackLooper.thread.isAlive) {
            internal.released = true
            val condition = ConditionVariable(internal.clock)
            internal.handler.obtainMessage(PlaybackThread.MSG_RELEASE, condition).sendToTarget()
            released = condition.blockUninterruptible(500L)
        } else {
            released = true
        }
        // When the thread does not confirm in time, an event is sent to listeners before they are
        // released.
        if (!released) {
            player.listeners.sendEvent(10, ReleaseTimeoutEvent(0.toByte()))
        }
        player.listeners.release()
        player.applicationHandler.handler.removeCallbacksAndMessages(null)
        val meter = player.bandwidthMeter
        val collector = player.analyticsCollector
        val listeners = meter.eventDispatcher.listeners
        // Only the analytics collector's registration on the bandwidth meter is marked released
        // and removed.
        for (item in listeners) {
            if (item.listener === collector) {
                item.released = true
                listeners.remove(item)
            }
        }
        var info = player.playbackInfo
        if (info.sleepingForOffload) {
            info = info.copyWithEstimatedPosition()
            player.playbackInfo = info
        }
        // The playback info is masked to state 1 (idle). The buffered position is then set to the
        // current position and the total buffered duration to 0, so no stale buffer is reported.
        val idle = MediaPlayer.maskPlaybackState(info, 1)
        player.playbackInfo = idle
        val reset = idle.copyWithLoadingMediaPeriodId(idle.periodId)
        player.playbackInfo = reset
        reset.bufferedPositionUs = reset.positionUs
        player.playbackInfo.totalBufferedDurationUs = 0L
        val analytics = player.analyticsCollector
        val handler = analytics.handler
        handler.post(AnalyticsReleaseTask(analytics, 13.toByte()))
        player.removeSurfaceCallbacks()
        // Only the surface held in ownedSurface is released and cleared here.
        val surface: Surface? = player.ownedSurface
        if (surface != null) {
            surface.release()
            player.ownedSurface = null
        }
        player.currentCueGroup = SubtitleCues.EMPTY_TIME_ZERO
        player.playerReleased = true
    }

    companion object {
        /**
         * This extractors factory is shared by every player created by this class and is configured
         * only once.
         */
        val EXTRACTORS_FACTORY: DefaultExtractorsFactory = DefaultExtractorsFactory().apply {
            // Built once when the companion is first used, so every player here shares these TS
            // flags and constant-bitrate seeking, which allows approximate seeks in files without
            // a seek index.
            synchronized(this) {
                this.tsFlags = 9
            }
            synchronized(this) {
                this.constantBitrateSeekingEnabled = true
            }
        }
    }

}
