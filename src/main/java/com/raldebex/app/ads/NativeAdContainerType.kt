/*
 * Container variant passed through fillWithNative, REGULAR by default.
 */
package com.raldebex.app.ads

enum class NativeAdContainerType {
    REGULAR,
    COMPACT
}
