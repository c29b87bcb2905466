/*
 * Animator listener that ignores start, cancel and repeat and only invokes the optional callback
 * when the animation ends.
 */
package com.raldebex.app.activity.tv

import android.animation.Animator

class ActivityTVNewShowControllerClosure internal constructor(
    private  val onFinish : (  () -> Unit )?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // With a null callback the end event does nothing.
        onFinish?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
