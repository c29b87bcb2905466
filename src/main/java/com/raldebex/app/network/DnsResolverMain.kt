/*
 * Chooses the DNS resolver for HTTP clients. It uses the system resolver unless the network
 * configuration enables DNS-over-HTTPS and supplies a URL. In that case it builds a custom
 * resolver on a bootstrap client that caches responses and logs each request.
 */
package com.raldebex.app.network

import android.util.Log

import com.raldebex.app.network.net_config.NVNetworkConfigManager

import java.io.File

import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object DnsResolverMain
{
    private val TAG = "DnsResolverMain"

    // The cache holds up to 10 * 1024 * 1024 = 10,485,760 bytes.
    private val dnsCache = Cache(File("cacheDir", "nv_dns_cache"), 10 * 1024 * 1024) // 10 MB
    private val bootstrapClient = OkHttpClient.Builder()
        .cache(dnsCache)
        .addInterceptor(
            object : Interceptor
            {
                override fun intercept(chain: Interceptor.Chain): Response
                {
                    val newRequest = chain.request()
                    Log.d(TAG, "bootStrapClient: request: ${newRequest}")

                    return chain.proceed(newRequest)
                }
            })
        .build()

    fun getDns(): Dns
    {
        // A null flag counts as disabled.
        if (!(NVNetworkConfigManager.shared.dohEnabled ?: false))
            return getDefaultDns()

        // An enabled flag without a URL also falls back to the system resolver.
        val dohUrl = NVNetworkConfigManager.shared.dohUrl
            ?: return getDefaultDns()

        return DohProviders.buildCustom(bootstrapClient, dohUrl)
    }

    private fun getDefaultDns(): Dns
    {
        return Dns.SYSTEM
    }
}
