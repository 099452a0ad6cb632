package com.selvefen.mobile.core.models.domain

/**
 *
 * <p>
 *     All supported broadcast events are declared here
 * </p>
 **/
enum class BroadcastEvent {
    /**
     * Each constant's name is used as the broadcast Intent action, so renaming one changes the
     * action receivers must match.
     */
    online,
    offline,
    do_signin,
    on_signin,
    join_us,
    renew,
    already_subscribed,
    strava_code,
    auth_changed,
    update_auth,
    classChanged,
    searchResultItemCountChanged,
    clearMediaContent,
    updateCollections,
    forceLogout,
    networkHealthCheck
}
