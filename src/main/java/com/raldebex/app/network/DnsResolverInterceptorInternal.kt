/*
 * Singleton OkHttp interceptor that holds seven service base URLs loaded from a remote JSON
 * configuration. intercept passes each request on unchanged. The loading helpers try each
 * configuration address in list order and stop at the first response that supplies all seven keys.
 * The URL fields are public vars on the single shared instance, so every caller reads the same
 * values.
 */
package com.raldebex.app.network

import android.util.Log

import com.raldebex.app.json.NVJsonObject

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DnsResolverInterceptorInternal private constructor() : Interceptor
{
    // Tried in list order; the first address that loads all seven URLs ends the search.
    private val dnsUrls = listOf<String>(
        "https://dns-config.example/DNS.json"
    )

    // Null means not loaded yet; isEmpty treats any single null as an incomplete configuration.
    var apiDomainUrl = null as String?
    var chartDomainUrl = null as String?
    var tvStreamUrl = null as String?
    var radioStreamUrl = null as String?
    var radioInfoUrl = null as String?
    var radioFeedUrl = null as String?
    var mediaDomainUrl = null as String?

    companion object
    {
        private val TAG = "DnsResolverInterceptor"
        // @JvmStatic gives Java callers a static getter for the one shared instance.
        @JvmStatic
        val shared = DnsResolverInterceptorInternal()
    }

    enum class DomainType
    {
        API, CHART_API, TV_STREAM, RADIO_STREAM, RADIO_INFO, RADIO_FEED, MEDIA
    }

    override fun intercept(chain: Interceptor.Chain): Response
    {
        return chain.proceed(chain.request())
    }

    // Returns true when any one of the seven URLs is missing, so a partial load still counts as
    // empty.
    private fun isEmpty(): Boolean
    {
        return apiDomainUrl == null ||
            chartDomainUrl == null ||
            tvStreamUrl == null ||
            radioStreamUrl == null ||
            radioInfoUrl == null ||
            radioFeedUrl == null ||
            mediaDomainUrl == null
    }

    private fun loadDnsLookUp()
    {
        // forEach is inline, so this return exits loadDnsLookUp() itself and ends the loop at the
        // first success.
        dnsUrls.forEach { dnsUrl ->
            if (loadDnsLookUp(dnsUrl)) return
        }
    }

    private fun loadDnsLookUp(dnsUrl: String): Boolean
    {
        try
        {
            Log.d(TAG, "loadDnsLookUp: Loading DNS Server: ${dnsUrl}")
            val request = Request.Builder()
                .url(dnsUrl)
                .build()

            // execute() blocks the calling thread; on Android a network call like this throws if
            // made on the main thread.
            val response = OkHttpClient().newCall(request).execute()

            if (response.isSuccessful)
            {
                val dnsJsonString = response.body?.string() ?: return false
                val dnsJson = NVJsonObject(dnsJsonString)

                // Keys are read in order, and the first missing key returns false. For example, if
                // radio_info_url is absent, the first four fields already hold the new values
                // while the last three keep their previous ones.
                apiDomainUrl = dnsJson.get("api_url")?.stringValue ?: return false
                chartDomainUrl = dnsJson.get("chart_url")?.stringValue ?: return false
                tvStreamUrl = dnsJson.get("tv_stream_url")?.stringValue ?: return false
                radioStreamUrl = dnsJson.get("radio_stream_url")?.stringValue ?: return false
                radioInfoUrl = dnsJson.get("radio_info_url")?.stringValue ?: return false
                radioFeedUrl = dnsJson.get("radio_feed_url")?.stringValue ?: return false
                mediaDomainUrl = dnsJson.get("media_url")?.stringValue ?: return false

                return true
            }
        }
        catch (exception: Exception)
        {
            // Network and parsing errors are only printed; the method then returns false, so the
            // caller moves on to the next address.
            exception.printStackTrace()
        }

        return false
    }
}
