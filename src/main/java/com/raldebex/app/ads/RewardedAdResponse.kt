/*
 * Outcome given to a rewarded ad's consumer; VIP users get NOT_AVAILABLE.
 */
package com.raldebex.app.ads

enum class RewardedAdResponse {
    REWARDED,
    DISMISSED,
    FAILED,
    NOT_AVAILABLE
}
