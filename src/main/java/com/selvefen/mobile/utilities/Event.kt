/*
 * Names the local broadcast events; sendEvent uses each entry's name as the action.
 */
package com.selvefen.mobile.utilities

enum class Event {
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
}
