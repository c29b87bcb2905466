/*
 * Looks up the content length of a URL, either blocking or on an IO coroutine that reports back
 * through a callback. The async overloads run getHttpContentLengthSync on Dispatchers.IO and then
 * hand its result to the callback on the chosen dispatcher. Both lookups return null when any
 * exception is thrown, and one instance is shared through the companion.
 */
package com.raldebex.app.network

import android.os.Build
import android.util.Log

import com.raldebex.app.network.okhttp3.NVOkHttpClient

import java.net.URL
import java.net.URLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.Response

class NetworkHelper private constructor() {

    companion object {
        private const val TAG = "NetworkHelper"
        @JvmStatic
        val shared = NetworkHelper()
    }

    /** This method won't use the DNS so it's getting replaced by the new one */
    @Deprecated("This method won't use the DNS so it's getting replaced by the new one")
    fun getHttpContentLengthSyncOld(inputURL: String): Long? {
        Log.d(TAG, "getHttpContentLength: $inputURL")
        var httpConnection: URLConnection? = null
        var length: Long? = null
        try {
            httpConnection = URL(inputURL).openConnection()
            httpConnection.connect()
            // contentLengthLong exists only from API 24, so older devices read the Int value,
            // which is -1 when the length is unknown.
            if (Build.VERSION.SDK_INT >= 24)
                length = httpConnection.contentLengthLong
            else
                length = httpConnection.contentLength.toLong()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return length
    }

    fun getHttpContentLengthSync(inputURL: String): Long? {
        Log.d(TAG, "getHttpContentLength: $inputURL")
        var result: Long? = null
        try {
            // A new client is built for each call, so no connection state carries over between
            // lookups.
            val client = NVOkHttpClient()
            val request = Request.Builder()
                .url(inputURL)
                .build()
            val response: Response = client.newCall(request).execute()
            // use closes the response on every path, including when reading the body throws.
            response.use {
                if (response.isSuccessful) {
                    // Stays null for a non-successful status or a missing body, and OkHttp gives
                    // -1 when the length is unknown.
                    result = response.body?.contentLength()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /** Executes in the IO coroutine scope and call the callback in the callbackDispatcher's coroutine scope */
    fun getHttpContentLengthAsync(
        inputURL: String,
        callbackDispatcher: MainCoroutineDispatcher = Dispatchers.Main,
        callback: (httpContentLength: Long?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val contentLength = getHttpContentLengthSync(inputURL)
            // Switching dispatchers lets a Main callback update the UI, while the network call
            // stays on IO.
            withContext(callbackDispatcher) {
                callback(contentLength)
            }
        }
    }

    /** Calls the callback in the Main coroutine scope */
    fun getHttpContentLengthAsync(inputURL: String, callback: (httpContentLength: Long?) -> Unit) =
        getHttpContentLengthAsync(inputURL, callbackDispatcher = Dispatchers.Main, callback = callback)
}
