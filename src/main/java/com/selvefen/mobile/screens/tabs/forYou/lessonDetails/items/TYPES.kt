/*
 * Names six kinds of class detail, from duration to teacher.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

enum class TYPES {
    Duration,
    Level,
    Intensity,
    Props,
    Practice,
    Teacher
}
