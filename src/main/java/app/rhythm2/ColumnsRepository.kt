/*
 * Keeps the column list as JSON. Reads prefer the copy saved in app files and fall back to the
 * bundled asset. refresh downloads from a URL taken from remote config and overwrites that saved
 * copy. Every read, and the refresh, accepts a list only if parse and withoutDuplicateKeys both
 * return non-null. The fetching flag lets one refresh run at a time, and other callers get false
 * right away.
 */
package app.rhythm2

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * コラム一覧 JSON の保管所。
 *
 * 端末内に保存した最新一覧を優先し、無ければ同梱の初期一覧（assets/columns.json）を使う。
 * 取得先の URL はリモート設定で差し替えられる。
 */
object ColumnsRepository {
    private const val FILE = "columns.json"

    @Volatile
    private var fetching = false

    /**
     * Created on first use, so FirebaseRemoteConfig is not touched until a URL or flag is read.
     */
    private val remoteConfigLazy = lazy { createRemoteConfig() }

    private val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    private fun localFile(context: Context): File = File(context.getFilesDir(), FILE)

    /**
     * Falls back to the built-in URL when the config lookup throws or returns an empty string.
     */
    private fun remoteUrl(): String =
        runCatching {
            remoteConfig.getString("columns_json_url")
        }.getOrNull()
            .orEmpty()
            .ifEmpty { "https://publisher.example/apps/harmonize/columns.json" }

    /**
     * Blocks the calling thread. A non-200 status or any exception, including a timeout after ten
     * seconds, yields null.
     */
    private fun download(url: String): String? =
        runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.requestMethod = "GET"
            connection.setRequestProperty(
                "Cache-Control",
                "no-cache",
            )
            connection.useCaches = false
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    null
                } else {
                    connection.getInputStream().bufferedReader().use {
                        it.readText()
                    }
                }
            } finally {
                connection.disconnect()
            }
        }.getOrNull()

    /** 同梱の初期一覧。読み込めなければ null。 */
    fun loadBundledColumns(context: Context): ColumnCatalog? =
        runCatching {
            context.assets
                .open(FILE)
                .bufferedReader()
                .use { it.readText() }
        }.getOrNull()
            ?.let(ColumnCatalog::parse)
            ?.withoutDuplicateKeys()

    /** 端末内の最新一覧（無ければ同梱の初期一覧）。 */
    fun loadColumns(context: Context): ColumnCatalog? {
        val cached =
            runCatching { localFile(context).takeIf { it.isFile }?.readText() }
                .getOrNull()
                ?.let(ColumnCatalog::parse)
                ?.withoutDuplicateKeys()
        return cached ?: loadBundledColumns(context)
    }

    /** 一覧を取得し、解析できれば端末内へ保存する。取得中や失敗時は false。 */
    fun refresh(context: Context): Boolean {
        // Checking and setting the flag under one lock stops two callers from both starting a
        // download.
        synchronized(this) {
            if (fetching) return false
            fetching = true
        }
        try {
            val json = download(remoteUrl()) ?: return false
            val catalog = ColumnCatalog.parse(json) ?: return false
            // Saves the raw downloaded text, not the deduplicated catalog, so loadColumns repeats
            // the check on each read.
            if (catalog.withoutDuplicateKeys() == null) return false
            return runCatching {
                localFile(context).writeText(json)
            }.isSuccess
        } finally {
            // Cleared on every exit path, including early returns, so a failed fetch never blocks
            // later refreshes.
            fetching = false
        }
    }

    /** リモート設定の有効フラグ（未設定や取得失敗時は true）。 */
    fun isEnabled(): Boolean =
        runCatching {
            // An unset key reads as an empty string and counts as enabled. Otherwise the value is
            // read as a boolean, so "false" disables the feature.
            remoteConfig.getString("columns_enabled").isEmpty() ||
                remoteConfig.getBoolean("columns_enabled")
        }.getOrDefault(true)

    fun defaultConfig() =
        mapOf(
            "columns_json_url" to "https://publisher.example/apps/harmonize/columns.json",
            "columns_enabled" to true,
        )

    private fun createRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
