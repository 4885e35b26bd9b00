/*
 * Runs the in-app update from offer to install, writing each step to state. handle() decides from
 * each activation answer whether to offer an update, later() puts a non-mandatory one off, and
 * start() runs download() then install() in one job. download() streams the file into the cache
 * while hashing it, and keeps it only if its size and SHA-256 match the offer. install() commits
 * the file to a package installer session, and the result arrives at a receiver that
 * listenForResult() registers once.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request

/**
 * The app update offered by the activation server: the file at the update's URL is fetched with
 * progress, checked against its announced size and SHA-256, then handed to the package installer.
 */
class UpdateManager(
    private val context: Context,
    private val http: Call.Factory,
    private val scope: CoroutineScope,
    private val installedVersionCode: Int,
) {
    /** The dialog's state: an [UpdateState]. */
    @JvmField
    val state: MutableState = SnapshotState(UpdateIdle)

    /** The update currently offered, null when there is none. */
    @JvmField
    @Volatile
    var info: UpdateInfo? = null

    /**
     * The coroutine of the last start(); while it is active, handle() and start() do nothing.
     */
    private var job: Job? = null
    /**
     * The last file that passed its checks, kept for tryInstall().
     */
    private var downloaded: File? = null
    /**
     * The version put off with later(), -1 until then; that exact version is not offered again
     * unless it is mandatory, but a newer one is.
     */
    private var putOff = -1

    /** Takes the update of an activation answer: offered when newer than the app and not put off. */
    fun handle(update: UpdateInfo?) = scope.launch(Dispatchers.Main.immediate) {
        if (job?.isActive == true) return@launch
        // With installed version 10, an offer of 10 or less, or no offer, clears the offer. An
        // offer of 12 is shown unless 12 is already the current info, so a repeated answer does
        // not reset a failed state.
        if (update == null || update.versionCode <= installedVersionCode) {
            info = null
            state.setValue(UpdateIdle)
        } else if (update.versionCode != info?.versionCode && (update.mandatory || update.versionCode != putOff)) {
            info = update
            state.setValue(UpdateAvailable(update))
        }
    }

    /** Closes the dialog until a newer version comes, unless the update is mandatory. */
    fun later() {
        val current = info ?: return
        if (current.mandatory) return
        putOff = current.versionCode
        // A running download stops at its next chunk, and start() passes the cancellation on
        // instead of showing a failure.
        job?.cancel()
        state.setValue(UpdateIdle)
    }

    /** Downloads, checks and installs [update]; a running download is kept. */
    fun start(update: UpdateInfo) {
        if (job?.isActive == true) return
        info = update
        job = scope.launch(Dispatchers.Main.immediate) {
            state.setValue(UpdateDownloading(0f))
            try {
                val file = download(update)
                downloaded = file
                install(file)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error, such as a size or SHA-256 mismatch, shows its message, or its
                // class name when it has none.
                state.setValue(UpdateFailed(e.message ?: e.javaClass.simpleName))
            }
        }
    }

    /** Hands the downloaded file to the installer again, e.g. once installing was allowed. */
    fun tryInstall() {
        val file = downloaded ?: return
        scope.launch(Dispatchers.Main.immediate) {
            try {
                install(file)
            } catch (e: Exception) {
                state.setValue(UpdateFailed(e.message ?: e.javaClass.simpleName))
            }
        }
    }

    private suspend fun download(update: UpdateInfo): File = withContext(Dispatchers.IO) {
        val file = File(File(context.cacheDir, "update"), "update-${update.versionCode}.apk")
        file.parentFile!!.mkdirs()
        val digest = MessageDigest.getInstance("SHA-256")
        var read = 0L
        try {
            http.newCall(Request.Builder().url(update.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("The update server answered HTTP ${response.code}.")
                // Progress uses the announced size, or the content length when none is announced;
                // a length of -1 keeps it at 0.
                val total = if (update.size > 0) update.size else response.body!!.contentLength()
                var shown = -1
                response.body!!.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(65536)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            ensureActive()
                            output.write(buffer, 0, n)
                            digest.update(buffer, 0, n)
                            read += n
                            if (read > update.size) throw IOException("The update file is larger than announced.")
                            val percent = if (total > 0) (read * 100 / total).toInt() else 0
                            // State is posted only when the whole percent changes: with 50,000,000
                            // bytes expected, 25,000,000 read gives UpdateDownloading(0.5f), and
                            // the following chunks post nothing until the percent reaches 51.
                            if (percent != shown) {
                                shown = percent
                                withContext(Dispatchers.Main) { state.setValue(UpdateDownloading(percent / 100f)) }
                            }
                        }
                    }
                }
            }
            // The count must equal the announced size exactly, so a short file fails too.
            if (read != update.size) throw IOException("The update file has $read bytes instead of ${update.size}.")
            // The digest is written as lowercase hex and compared, ignoring case, with the trimmed
            // announced hash.
            val sha256 = digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xFF) }
            if (!sha256.equals(update.sha256.trim(), ignoreCase = true)) throw IOException("The update file is damaged (SHA-256 mismatch).")
            file
        } catch (e: Throwable) {
            // Any error, cancellation included, deletes the partial or rejected file before
            // passing the error on.
            file.delete()
            throw e
        }
    }

    /** Writes [file] into a package installer session and commits it; the result comes back as a broadcast. */
    private suspend fun install(file: File) {
        // Until the app may install packages on API 26 and later, the checked file is kept so
        // tryInstall() can resume.
        if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
            state.setValue(UpdateNeedsPermission)
            return
        }
        state.setValue(UpdateInstalling)
        withContext(Dispatchers.IO) {
            val installer = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = installer.createSession(params)
            installer.openSession(sessionId).use { session ->
                session.openWrite("update.apk", 0, file.length()).use { out ->
                    file.inputStream().use { it.copyTo(out) }
                    session.fsync(out)
                }
                // Registered before the commit so the result broadcast is not sent before a
                // receiver exists.
                listenForResult()
                // Mutable on API 31 and later so the installer can add its status extras; using
                // the session id as request code gives each session its own PendingIntent.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
                val intent = Intent(ACTION_INSTALL_STATUS).setPackage(context.packageName)
                session.commit(PendingIntent.getBroadcast(context, sessionId, intent, flags).intentSender)
            }
        }
    }

    private var receiver: BroadcastReceiver? = null

    @Synchronized
    private fun listenForResult() {
        if (receiver != null) return
        val r = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                    PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                        @Suppress("DEPRECATION")
                        val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                        // Started with FLAG_ACTIVITY_NEW_TASK since context need not be an
                        // activity.
                        confirm?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                    }
                    PackageInstaller.STATUS_SUCCESS -> state.setValue(UpdateIdle)
                    else -> state.setValue(
                        UpdateFailed(intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: "The update could not be installed."),
                    )
                }
            }
        }
        val filter = IntentFilter(ACTION_INSTALL_STATUS)
        // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so it is not
        // exported to other apps.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(r, filter)
        receiver = r
    }

    private companion object {
        const val ACTION_INSTALL_STATUS = "com.brivetor.player.UPDATE_INSTALL_STATUS"
    }
}
