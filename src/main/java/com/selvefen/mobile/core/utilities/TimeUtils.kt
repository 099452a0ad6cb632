/*
 * Top-level helpers turn millisecond durations into readable text and build Joda-Time formatters
 * for fixed date and time patterns. The two duration functions take days, hours, minutes and
 * seconds off the value one unit at a time, subtracting each unit before reading the next. One
 * prints only the non-zero units as words; the other prints a zero-padded clock code. Nothing is
 * shared between the functions, so they can be called in any order.
 */
package com.selvefen.mobile.core.utilities

import java.util.concurrent.TimeUnit

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun getDurationBreakdown(millis: Long): String {

    // Negative input throws, but zero is accepted and returns an empty string because no unit is
    // above zero. Any leftover below one second is dropped.
    if (millis < 0) {
        throw IllegalArgumentException("Duration must be greater than zero!")
    }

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

    // A comma goes in whenever an earlier unit was printed: 90061000 ms gives "1 days , 1 hrs
    // , 1 min , 1 sec", and 86700000 ms gives "1 days , 5 min ".
    if (hours > 0) {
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


fun getTimeCode(millis: Long): String {
    var millis = millis
    // Negative input is clamped, so it yields "00:00:00".
    if (millis < 0) {
        millis = 0
    }

    val days = TimeUnit.MILLISECONDS.toDays(millis)
    millis -= TimeUnit.DAYS.toMillis(days)
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    millis -= TimeUnit.HOURS.toMillis(hours)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    millis -= TimeUnit.MINUTES.toMillis(minutes)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

    val sb = StringBuilder(64)

    // Whole days are taken off before hours, so 90061000 ms gives "01:01:01" and the day is not
    // shown.
    if (hours >= 0) {
        sb.append(addPaddedZeroes(hours))
        sb.append(":")
    }

    if (minutes >= 0) {
        sb.append(addPaddedZeroes(minutes))
        sb.append(":")
    }

    if (seconds >= 0) {
        sb.append(addPaddedZeroes(seconds))
    }
    return sb.toString()
}

private fun addPaddedZeroes(value: Long): String {
    // padStart never shortens a value, so 5 gives "05" and 123 stays "123".
    return if (value < 10) value.toString().padStart(2, '0') else value.toString()
}

fun calculateEventSendTimeInterval(millis: Long): Long {
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    // The result is a hundredth of the duration, rounded down to whole seconds: 250000 ms gives
    // 250 s, then 2 intervals, then 2000 ms. Anything under 100 s gives 0.
    val intervals = seconds / 100
    return TimeUnit.SECONDS.toMillis(intervals)
}


fun millisToStr(durationInMillis: Long): String {
    // 3725000 ms gives "01:02:05". Hours wrap at 24, so days are lost.
    val secondsPart = (durationInMillis / 1000) % 60
    val minutesPart = (durationInMillis / (1000 * 60) % 60)
    val hours = (durationInMillis/ (1000 * 60 * 60)) % 24
    return String.format("%02d:%02d:%02d", hours, minutesPart, secondsPart)
}

fun getDateTimeFormatter(): DateTimeFormatter {
    return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
}

fun getDateTimeFormatterLiveStream(): DateTimeFormatter {
    return DateTimeFormat.forPattern("MMM dd h:mm a")
}

fun getShortDateTimeFormatterLiveStream(): DateTimeFormatter {
    return DateTimeFormat.forPattern("h:mm a")
}

fun getDateTimeFormatterShort(): DateTimeFormatter {
    // The z letter adds a short time-zone name after the comma.
    return DateTimeFormat.forPattern("h:mm a, z")
}

fun getDateTimeFormatterShortWithoutTimeZone(): DateTimeFormatter {
    return DateTimeFormat.forPattern("h:mm a")
}


fun formatSecondsToMinutesAndSeconds(seconds: Int): String {
    // Minutes are not capped at 60, so 125 gives "02 min : 05 sec" and 3700 gives "61 min : 40
    // sec".
    val minutes = (seconds / 60).toString().padStart(2, '0')
    val secondsRemaining = (seconds % 60).toString().padStart(2, '0')
    return "$minutes min : $secondsRemaining sec"
}
