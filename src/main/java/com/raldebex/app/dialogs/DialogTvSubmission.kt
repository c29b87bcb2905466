/*
 * Collects a video request in a full-screen, transparent dialog and checks the required fields. It
 * then posts them as a form to a remote script through an asynchronous call whose result is
 * handled by DialogTvSubmissionCallback. The dialog is dismissed as soon as the call is queued,
 * without waiting for the reply.
 */
package com.raldebex.app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.raldebex.app.R
import com.raldebex.app.network.okhttp3.NVOkHttpClient
import com.raldebex.app.utils.Utility

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

/** A dialog that lets the user submit a video request. */
class DialogTvSubmission(context: Context) : Dialog(context, R.style.DialogAnimationTheme) {

    /**
     * Bound in initializeViews during onCreate; reading these earlier throws.
     */
    private lateinit var txtArtistName: EditText
    private lateinit var txtMediaName: EditText
    private lateinit var txtUserEmail: EditText
    private lateinit var txtUserMessage: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_tv_submission)

        // Makes the window fill the screen and removes the default window background.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            attributes.windowAnimations = R.style.DialogAnimationTheme
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        setCancelable(true)

        // Must run after setContentView, because findViewById looks up views in the inflated
        // layout.
        initializeViews()
    }

    private fun initializeViews() {
        txtArtistName = findViewById(R.id.txtArtistName)
        txtUserEmail = findViewById(R.id.txtUserEmail)
        txtUserMessage = findViewById(R.id.txtUserMessage)
        txtMediaName = findViewById(R.id.txtMediaName)

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Do some validation
            if (txtUserEmail.text.isNullOrBlank() || txtUserEmail.text.isEmpty()) {
                Toast.makeText(context, "لطفا آدرس ایمیل خود را وارد کنید.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (txtArtistName.text.isNullOrBlank() || txtArtistName.text.isEmpty()) {
                Toast.makeText(context, "لطفا نام خواننده را وارد کنید.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!Utility.isEmail(txtUserEmail.text.toString())) {
                Toast.makeText(context, "آدرس ایمیل معتبر نیست!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (txtMediaName.text.isNullOrBlank() || txtMediaName.text.isEmpty()) {
                Toast.makeText(context, "لطفا نام آهنگ را وارد کنید.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            try {
                val emailBody: RequestBody = FormBody.Builder()
                    .add("cf_name", txtArtistName.text.toString())
                    .add("cf_song", txtMediaName.text.toString())
                    .add("cf_email", txtUserEmail.text.toString())
                    .add("cf_message", "${txtUserMessage.text}\n\n${Utility.getIPAddress(true)}")
                    .build()

                val request = Request.Builder()
                    .url("https://media-requests.example/scripts/tv-video-request.php")
                    .post(emailBody)
                    .build()

                // enqueue returns at once and the callback runs on an OkHttp worker thread, which
                // is why it posts its toasts to the main looper.
                NVOkHttpClient().newCall(request).enqueue(DialogTvSubmissionCallback(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Dismisses even when building the request threw, so such errors reach the user only
            // as a closed dialog.
            dismiss()
        }
    }
}
