package com.selvefen.mobile.core.utilities

import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Livestream

object LiveStreamMonitorUtils {

    /**
     * The class shape of a live stream, so screens and items made for classes (such as the icon
     * row of class details) can show it: level, style, teacher, props, intensity and duration
     * are carried over, and the result is marked isLiveStreamConvertedClass.
     */
    fun convertLiveStreamToClass(livestream: Livestream): Class = Class(
        classDuration = livestream.duration?.run {
            Class.ClassDuration(durationMin, durationSec, id, label, null, type)
        },
        createdAt = null,
        description = livestream.description,
        duration = livestream.duration?.durationMin,
        hasMusic = null,
        hasSoundtrack = null,
        id = livestream.id,
        intensity = livestream.intensity?.run {
            Class.Intensity(
                assets?.let { assets ->
                    Class.Intensity.Assets(
                        assets.darkmode?.let { Class.Intensity.Assets.Darkmode(it.path, it.svg) },
                        assets.lightmode?.let { Class.Intensity.Assets.Lightmode(it.path, it.svg) }
                    )
                },
                description, id, null, null, name, type
            )
        },
        isLive = true,
        level = livestream.level?.run { Class.Level(description, id, null, null, name, order, type) },
        links = null,
        livestream = livestream,
        meta = null,
        namastes = null,
        outcomes = null,
        props = livestream.props,
        slug = null,
        soundtrack = null,
        style = livestream.style,
        suboutcomes = null,
        tags = null,
        teachers = livestream.teacher?.let { listOf(it) },
        title = livestream.name,
        type = livestream.type,
        video = null,
        audio = null,
        sortOrder = null,
        downloadedAsPartOfCollection = null
    ).apply { isLiveStreamConvertedClass = true }
}
