/*
 * Loads the list of other apps to show. It reads a saved download first and the bundled asset
 * second, and keeps each only if ifCompatible accepts it for this app's package name. refresh
 * fetches from a fixed URL, and a fetching flag makes concurrent calls return false. It overwrites
 * the saved file only after the new data parses and passes the same check. loadApps then removes
 * the current package from the list.
 */
package app.rhythm2

import android.content.Context
import java.io.File
import java.net.HttpURLConnection

/** 兄弟アプリの案内データを同梱、更新取得、適合確認付きで読み込む。 */
object OtherAppsRepository {
    private const val FILE = "other-apps.json"
    private const val URL = "https://publisher.example/apps/other-apps.json"

    @Volatile
    private var fetching = false

    private fun localFile(context: Context): File = File(context.getFilesDir(), FILE)

    /**
     * Runs on the calling thread. A non-200 status, a timeout or any exception returns null.
     */
    private fun download(url: String): String? =
        runCatching {
            val connection = java.net.URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Cache-Control", "no-cache")
            connection.useCaches = false
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    null
                } else {
                    connection.inputStream.bufferedReader().use { it.readText() }
                }
            } finally {
                connection.disconnect()
            }
        }.getOrNull()

    /** 同梱の案内データ。読み込めないか適合しなければ null を返す。 */
    fun loadBundled(context: Context): OtherAppsCatalog? {
        val json =
            runCatching {
                context.assets
                    .open(FILE)
                    .bufferedReader()
                    .use { it.readText() }
            }.getOrNull()
        return json
            ?.let(OtherAppsCatalog::parse)
            ?.ifCompatible(
                context.packageName,
            )
    }

    /** 端末内キャッシュを優先し、無いか不適合なら同梱データへ戻す。 */
    fun loadApps(context: Context): List<OtherApp> {
        val packageName = context.packageName
        val cachedCatalog =
            runCatching { localFile(context).takeIf { it.isFile }?.readText() }
                .getOrNull()
                ?.let(OtherAppsCatalog::parse)
                ?.ifCompatible(packageName)
        // A cached file that is missing, unreadable, unparseable or incompatible falls through to
        // the bundled asset.
        val appCatalog = cachedCatalog ?: loadBundled(context)
        // Yields an empty list when neither source is usable.
        return appCatalog?.appsExcluding(packageName).orEmpty()
    }

    /** 案内データを取得し、適合すれば端末内へ保存する。取得中や失敗時は false。 */
    fun refresh(context: Context): Boolean {
        // The flag is tested and set under one lock so only one download runs, and finally clears
        // it on every return.
        synchronized(this) {
            if (fetching) return false
            fetching = true
        }
        try {
            val json = download(URL) ?: return false
            val catalog = OtherAppsCatalog.parse(json) ?: return false
            if (catalog.ifCompatible(context.packageName) == null) return false
            return runCatching {
                localFile(context).writeText(json)
            }.isSuccess
        } finally {
            fetching = false
        }
    }
}
