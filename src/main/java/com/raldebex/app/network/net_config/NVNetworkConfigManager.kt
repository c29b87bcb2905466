/*
 * Keeps one network configuration in memory for the whole app: API base URLs, media domains,
 * DNS-over-HTTPS settings, and TV and radio URLs. Each public getter calls loadFromDbAndNetwork
 * when no config is held yet. That method first reads a stored copy from Paper and starts a
 * background download when there is no stored copy or it has expired. The download, in
 * loadFromCloud, parses the JSON reply into a new NVNetworkConfig, replaces the held config and
 * writes it back to Paper. Because the download is asynchronous, getters called before it finishes
 * return null when nothing was stored.
 */
package com.raldebex.app.network.net_config

import android.util.Log
import com.raldebex.app.json.NVJsonObject
import io.paperdb.Paper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class NVNetworkConfigManager {

    companion object {

        @JvmStatic
        val shared: NVNetworkConfigManager = NVNetworkConfigManager()


        private const val TAG = "NVNetworkConfig"

        private const val DB_NAME: String = "NVNetworkConfig"

        /**
         * Key under which the config is stored in the DB_NAME book; changing it makes earlier
         * stored copies unreachable, so the next load downloads again.
         */
        private const val DB_PAPER_NAME: String = "1.0.1"

    }

    /**
     * Set before a download coroutine is launched and cleared in its finally block, so repeated
     * getter calls during a download start only one fetch.
     */
    var isLoading = false;

    /**
     * Tried in list order; the first URL that loads and parses wins and the rest are skipped.
     */
    private val netConfUrls: List<String> = listOf(
        "https://config.example/userviews.json",
    )

    /**
     * Null until filled from storage or the network. Once set, getters stop calling the loader, so
     * expiry is checked only on the load that first fills it.
     */
    private var netConfig: NVNetworkConfig? = null


    val apiBaseUrl: String?
        get() {
            // The load may fill netConfig at once from storage; if it only started a download,
            // netConfig is still null here and the getter returns null. The other getters below
            // follow the same pattern.
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.apiBaseUrl
        }

    val apiBaseUrl2: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.apiBaseUrl2
        }

    val audioFileProtocolDomain: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.audioFileProtocolDomain
        }

    val videoFileProtocolDomain: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.videoFileProtocolDomain
        }

    val dohEnabled: Boolean?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.dohEnabled
        }

    val dohUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.dohUrl
        }

    val dohHost: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.dohHost
        }

    val dohPort: Int?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.dohPort
        }


    val tvHlsUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.tvHlsUrl
        }

    val tvTimelineUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.tvTimelineUrl
        }

    val radioStreamUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.radioStreamUrl
        }

    val radioInfoUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.radioInfoUrl
        }

    val radioFeedUrl: String?
        get() {
            if (netConfig == null) {
                loadFromDbAndNetwork()
                if (netConfig == null) {
                    return null
                }
            }
            return netConfig?.radioFeedUrl
        }

    // Tries each config URL in turn on the IO dispatcher and stores the first one that loads.
    private fun loadFromCloud() {
        Log.d(TAG, "loadFromCloud: flag-00")
        if (isLoading) {
            return
        }
        isLoading = true


        // A new scope on the IO dispatcher keeps the blocking OkHttp call off the caller's thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {

            try {

                netConfUrls.forEach {
                    val loadSuccess = loadFromCloud(it)
                    if (loadSuccess) {
                        save2Db()
                        // Stops after the first success; the finally block still clears isLoading.
                        return@launch
                    }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            finally {
                isLoading = false
            }
        }
    }

    /**
     * Blocking fetch of one URL. It returns true only when the response is successful, the body is
     * present and the JSON parses. Keys absent from the JSON leave their fields null.
     */
    private fun loadFromCloud(dnsUrl: String): Boolean {
        Log.d(TAG, "loadFromCloud: flag-00 url:" + dnsUrl)

        try {
            Log.d(TAG, "loadFromCloud: Loading Net Config: $dnsUrl")
            val request: Request = Request.Builder().url(dnsUrl).build()
            val response = OkHttpClient().newCall(request).execute()
            if (!response.isSuccessful) {
                return false
            }
            val resultString: String? = response.body?.string()
            if (resultString == null) {
                return false
            }
            val json: NVJsonObject = NVJsonObject(resultString)


            // The current time becomes the start of the validity window checked in
            // loadFromDbAndNetwork.
            val netConfig = NVNetworkConfig(loadDateTime = Date().time)

            netConfig.validityDurationMillis = json["validity_duration_millis"]?.longValue
            netConfig.apiBaseUrl = json["api_base_url"]?.stringValue
            netConfig.apiBaseUrl2 = json["api_base_url_2"]?.stringValue

            netConfig.audioFileProtocolDomain = json["audio_file_protocol_domain"]?.stringValue
            netConfig.videoFileProtocolDomain = json["video_file_protocol_domain"]?.stringValue

            netConfig.dohEnabled = json["doh_enabled"]?.boolValue
            netConfig.dohUrl = json["doh_url"]?.stringValue
            netConfig.dohHost = json["doh_host"]?.stringValue
            netConfig.dohPort = json["doh_port"]?.intValue

            netConfig.tvHlsUrl = json["tv_hls_url"]?.stringValue
            netConfig.tvTimelineUrl = json["tv_timeline"]?.stringValue

            netConfig.radioStreamUrl = json["radio_stream_url"]?.stringValue
            netConfig.radioInfoUrl = json["radio_info_url"]?.stringValue
            netConfig.radioFeedUrl = json["radio_feed_url"]?.stringValue

            // The held config is replaced only after every field is read, so an exception during
            // parsing keeps the previous config.
            this.netConfig = netConfig

            return true
        }

        catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    private fun loadFromDbAndNetwork() {
        try {

            if (netConfig != null) {
                return
            }

            Log.d(TAG,"loadFromDbAndNetwork: flag-00")

            var oldDurationMillis: Long? = null

            var loadedConfig: NVNetworkConfig? = null;
            try {
                // A failed read is printed and handled the same way as having no stored copy.
                loadedConfig = Paper.book(DB_NAME).read(DB_PAPER_NAME, null)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            if (loadedConfig == null) {
                loadFromCloud()
                // netConfig stays null here, so the calling getter returns null until the download
                // completes.
                return
            }

            oldDurationMillis = loadedConfig.validityDurationMillis
            // A stored copy is used right away even if it has expired; the refresh below replaces
            // it later.
            netConfig = loadedConfig

            // With no stored validity, the default is 24*3600*1000 = 86,400,000 ms, one day.
            val validityDurationMillis = oldDurationMillis ?: (24*3600*1000L) // 1 day

            // For example, with loadDateTime 1,000 and validity 5,000, a refresh starts only when
            // the current time exceeds 6,000.
            if (Date().time > loadedConfig.loadDateTime + validityDurationMillis) {
                loadFromCloud()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called only after a successful download; writes the held config under DB_PAPER_NAME for the
     * next startup.
     */
    private fun save2Db() {

        Log.d(TAG, "save2Db: flag-00")

        netConfig?.let {
            Paper.book(DB_NAME).write(DB_PAPER_NAME, it)
        }

    }

}
