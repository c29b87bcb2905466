/*
 * Serializes activity.nvll to JSON with Gson and posts it as a form, with version 1 and the post
 * id, then reports the HTTP result on the main thread. The activity is finished only on a
 * successful status.
 */
package com.raldebex.app.activity.nvll

import android.widget.Toast
import com.raldebex.app.network.okhttp3.NVOkHttpClient
import com.raldebex.app.raw_data.json.GsonManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

internal class ActivityLiveLyricsGeneratorUploadLyricsClosure(
    private val activity: ActivityLiveLyricsGenerator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a post id nothing is sent and no message is shown.
        val postId = activity.postId ?: return
        val json = GsonManager.gsonDefault.toJson(activity.nvll)
        val client = NVOkHttpClient()
        val body: RequestBody = FormBody.Builder()
            .add("version", 1.toString())
            .add("post_id", postId)
            .add("contents", json)
            .build()
        val request: Request = Request.Builder()
            .url("http://lyrics-host.example/api/nvll/NVLL.php/postNewLL")
            .post(body)
            .build()
        // execute() blocks the calling thread until the response arrives, and an IO failure throws
        // out of invoke before any toast.
        val response = client.newCall(request).execute()
        // Report the result on the main thread
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) { Toast.makeText(activity, "Successfully uploaded!", Toast.LENGTH_LONG).show(); activity.finish() }
            else {
                Toast.makeText(activity, "Failed to  upload! with code: ${response.code}", Toast.LENGTH_LONG).show()
            }
        }
    }
}
