/*
 * Turns millisecond durations into readable text or clock-style codes, derives a reporting
 * interval from a duration, and builds Joda-Time formatters. The two breakdown functions remove
 * whole days, hours and minutes from the running total with TimeUnit, so each later unit holds
 * only the remainder. The functions share no state.
 */
package com.selvefen.mobile.utilities

import java.util.concurrent.TimeUnit
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun getDurationBreakdown(millis: Long): String {
    // Negative input throws IllegalArgumentException; zero passes and returns an empty string
    // because no unit is above zero.
    require(millis >= 0) { "Duration must be greater than zero!" }
    var millis = millis
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    millis -= TimeUnit.DAYS.toMillis(days)
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    millis -= TimeUnit.HOURS.toMillis(hours)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    millis -= TimeUnit.MINUTES.toMillis(minutes)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    val sb = StringBuilder(64)
    if (days > 0) {
        sb.append(days)
        sb.append(" days ")
    }
    if (hours > 0) {
        // Example: 90,061,000 ms gives "1 days , 1 hrs , 1 min , 1 sec"; leftover milliseconds
        // under a second are dropped.
        if (days > 0) {
            sb.append(", ")
        }
        sb.append(hours)
        sb.append(" hrs ")
    }
    if (minutes > 0) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(minutes)
        sb.append(" min ")
    }
    if (seconds > 0) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(seconds)
        sb.append(" sec")
    }
    return sb.toString()
}

fun geTimeCode(millis: Long): String {
    var duration = millis
    // Negative input is clamped to zero, giving "00:00:00".
    if (duration < 0) duration = 0
    var millis = duration
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    millis -= TimeUnit.DAYS.toMillis(days)
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    millis -= TimeUnit.HOURS.toMillis(hours)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    millis -= TimeUnit.MINUTES.toMillis(minutes)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

    return StringBuilder(64)
        .apply {
            // After clamping, every unit is at least zero, so all three parts always print; days
            // are not included, so 90,061,000 ms gives "01:01:01".
            if (hours >= 0) {
                append(addPaddedZeroes(hours))
                append(":")
            }
            if (minutes >= 0) {
                append(addPaddedZeroes(minutes))
                append(":")
            }
            if (seconds >= 0) {
                append(addPaddedZeroes(seconds))
            }
        }
        .toString()
}

private fun addPaddedZeroes(duration: Long): String {
    return if (duration < 10) {
        duration.toString().padStart(2, '0')
    } else {
        duration.toString()
    }
}

fun calculateEventSendTimeInterval(millis: Long): Long {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    // Integer division floors: 250,000 ms is 250 s, giving 2 and returning 2,000 ms; anything
    // under 100 s returns 0.
    val hundredSecondsInterval = totalSeconds / 100
    return TimeUnit.SECONDS.toMillis(hundredSecondsInterval)
}

fun millisToStr(durationInMillis: Long): String {
    val tenth = durationInMillis % 1000
    val seconds = (durationInMillis / 1000) % 60
    val minutes = (durationInMillis / (1000 * 60)) % 60
    // Hours wrap at 24, so 25 hours prints "01:00:00".
    val hours = (durationInMillis / (1000 * 60 * 60)) % 24
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

fun getDateTimeFormatter(): DateTimeFormatter {
    return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
}

fun getDateTimeFormatterShort(): DateTimeFormatter {
    // h is the 1-12 hour, so noon prints "12:00 PM".
    return DateTimeFormat.forPattern("h:mm a, z")
}

fun getDateTimeFormatterShortWithoutTimeZone(): DateTimeFormatter {
    return DateTimeFormat.forPattern("h:mm a")
}

fun formatSecondsToMinutesAndSeconds(seconds: Int): String {
    // Example: 125 gives "02 min : 05 sec"; minutes are not capped at 59.
    return "${(seconds / 60).toString().padStart(2, '0')} min : ${(seconds % 60).toString().padStart(2, '0')} sec"
}
