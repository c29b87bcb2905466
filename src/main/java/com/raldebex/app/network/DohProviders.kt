package com.raldebex.app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

object DohProviders
{
    // DNS over HTTPS through the server given by the network config, asked with the bootstrap client
    fun buildCustom(bootstrapClient: OkHttpClient, url: String): DnsOverHttps
    {
        return DnsOverHttps.Builder()
            .client(bootstrapClient)
            .url(url.toHttpUrl())
            .build()
    }
}
