package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's HTTP client: a door onto OkHttp. A request that sets no User-Agent goes out with the
 * app's [userAgent].
 */
class HttpClient(@JvmField val userAgent: String) : Call.Factory {
    @JvmField
    val okHttp: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(
                if (request.header("User-Agent") != null) request
                else request.newBuilder().header("User-Agent", userAgent).build(),
            )
        }
        .build()

    override fun newCall(request: Request): Call = okHttp.newCall(request)
}
