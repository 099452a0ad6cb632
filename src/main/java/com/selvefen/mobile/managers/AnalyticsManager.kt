package com.selvefen.mobile.managers

/**
 * Declares an empty singleton object with no members or state.
 */
object AnalyticsManager
