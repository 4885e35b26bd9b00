package unnamed

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.brivetor.player.App
import com.brivetor.player.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app-wide container App builds once in onCreate: every shared object, made once and joined
 * (database, HTTP client, playlists and their sync, activation check, update manager).
 */
class PlayerDependencies(@JvmField val app: App) {
    /** Work that outlives any screen. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField
    val settings = AppPreferences(app)

    /** The app's version as the package manager reports it. */
    @JvmField
    val appInfo: AppInfo = app.packageManager.getPackageInfo(app.packageName, 0).let {
        @Suppress("DEPRECATION")
        AppInfo(if (Build.VERSION.SDK_INT >= 28) it.longVersionCode.toInt() else it.versionCode, it.versionName ?: "")
    }

    @JvmField
    val userAgent: String = "Player/${appInfo.versionName} (Linux; Android ${Build.VERSION.RELEASE})"

    @JvmField
    val httpClient = HttpClient(userAgent)

    @JvmField
    val database: AppDatabase = RoomDatabase.databaseBuilder(app, AppDatabase::class.java, "player.db")

    @JvmField
    val playlistSyncManager = PlaylistSyncManager(database, httpClient, settings, userAgent, scope)

    @JvmField
    val repository = ContentRepository(database, httpClient, playlistSyncManager, AppDispatchers(), settings)

    @JvmField
    val syncWorker = SyncWorker(
        RemoteClient(httpClient, settings),
        SyncConfig(settings.deviceCode, ""),
        settings,
        DeviceInfo(Build.MODEL ?: "", Build.MANUFACTURER ?: "", Build.VERSION.RELEASE ?: "", formFactor()),
        appInfo,
        BootCountProvider { Settings.Global.getInt(app.contentResolver, Settings.Global.BOOT_COUNT, 0) },
    )

    @JvmField
    val activationViewModel = ActivationViewModel(syncWorker, settings.deviceCode, scope)

    @JvmField
    val updateManager = UpdateManager(app, httpClient, scope, appInfo.versionCode)

    /** The live-TV screen's state (category, channel). */
    @JvmField
    val liveContainer = LiveTvModel(repository, scope)

    /** The guide screen's state (channel, day, programmes). */
    @JvmField
    val guideContainer = ChannelContainer(repository, scope)

    init {
        AppRuntime.INSTANCE.attach(app)
        // Rows left staged by an import that did not finish are dropped at start-up.
        scope.launch(Dispatchers.IO) { playlistSyncManager.cleanUpStaging() }
    }

    private fun formFactor(): String {
        val tv = app.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
            app.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
        return if (tv) "tv" else "phone"
    }
}
