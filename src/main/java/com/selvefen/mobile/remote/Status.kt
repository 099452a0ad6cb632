/*
 * Names three result states: success, error and loading.
 */
package com.selvefen.mobile.remote

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
