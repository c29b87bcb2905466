package com.raldebex.app.network.net_config

/**
 * Only loadDateTime is required at construction. Every other field starts null until it is
 * assigned, so readers must handle null.
 */
class NVNetworkConfig(
    var loadDateTime: Long
) {
    var validityDurationMillis: Long? = null
    /** Server API base url */
    var apiBaseUrl: String? = null
    /** Backup Server API base url */
    var apiBaseUrl2: String? = null
    var audioFileProtocolDomain: String? = null
    var videoFileProtocolDomain: String? = null
    /** Tells if DNS over HTTPS should be used or not */
    var dohEnabled: Boolean? = null
    /** DNS over HTTPS service url */
    var dohUrl: String? = null
    /** DNS over HTTPS host */
    var dohHost: String? = null
    /** DNS over HTTPS port */
    var dohPort: Int? = null

    var tvHlsUrl: String? = null
    var tvTimelineUrl: String? = null
    var radioStreamUrl: String? = null
    var radioInfoUrl: String? = null
    var radioFeedUrl: String? = null
}
