/*
 * Reports the outcome of the request queued by DialogTvSubmission with long toasts posted to the
 * main looper; failures are also printed and sent to ErrorController.
 */
package com.raldebex.app.dialogs

import com.raldebex.app.controller.error.ErrorController
import com.raldebex.app.utils.Utility

import ir.dranenix.executor_support.ExecutorUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class DialogTvSubmissionCallback(private val dialog: DialogTvSubmission) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ExecutorUtils.runOnMainLooper {
            Utility.toastLong(dialog.context, "مشکلی در ثبت درخواست بوجود آمد، مجددا ارسال نمایید.")
        }
        e.printStackTrace()

        ErrorController.reportError2Firebase(e, dialog.context)
    }

    /**
     * Any HTTP response shows the success toast, whatever its status code.
     */
    override fun onResponse(call: Call, response: Response) {
        ExecutorUtils.runOnMainLooper {
            Utility.toastLong(dialog.context, "درخواست شما با موفقیت ثبت شد.")
        }
    }
}
