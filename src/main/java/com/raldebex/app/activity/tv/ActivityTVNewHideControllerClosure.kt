/*
 * Animator listener that logs every lifecycle callback under the "ActivityTVNew" tag and runs an
 * optional callback only when the animation ends; cancel and repeat just log.
 */
package com.raldebex.app.activity.tv

import android.animation.Animator
import android.util.Log

class ActivityTVNewHideControllerClosure internal constructor(
    private val onFinish : (  () -> Unit )? ) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        Log.d("ActivityTVNew", "onAnimationStart: flag-00")
    }

    override fun onAnimationEnd(animation: Animator) {
        Log.d("ActivityTVNew", "onAnimationEnd: flag-00")
        // A null onFinish makes the end event log-only; nothing else is triggered.
        onFinish?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        Log.d("ActivityTVNew", "onAnimationCancel: flag-00")
    }

    override fun onAnimationRepeat(animation: Animator) {
        Log.d("ActivityTVNew", "onAnimationRepeat: flag-00")
    }

}
