/*
 * Marks whether an Event is still loading, succeeded or failed.
 */
package com.selvefen.mobile.core.remote

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
