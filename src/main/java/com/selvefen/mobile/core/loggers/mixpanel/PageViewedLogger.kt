/*
 * Sends a "Page Viewed" analytics event through SegmentLogger, with one logPageViewed overload per
 * kind of content shown. Every overload first calls getDefaultPageViewedProperties, which puts
 * page_name from the Page enum's screenName, then adds the id and name fields for the given entity
 * and calls trackEvent once. The compile-time type of the second argument picks the overload and
 * so decides which keys are added, and the one-argument form sends only page_name. Keys, the event
 * name and screen names all come from the nested enums.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.GroupingResponse
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.models.server.Teacher
import com.segment.analytics.Properties

class PageViewedLogger(val segmentLogger: SegmentLogger) {

    /**
     * Use this form for screens without a specific entity, since only page_name is sent.
     */
    fun logPageViewed(page: Page) {
        val properties = getDefaultPageViewedProperties(page)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, classInfo: Class) {
        // Takes only the first teacher; teacher is null when the list is null or empty, and then
        // teacherId is null too.
        val teacher = classInfo.teachers?.firstOrNull()
        val teacherId = teacher?.id
        // String templates render null as "null", so a missing teacher yields "null null", and a
        // teacher with first name "A" and no last name yields "A null".
        val teacherName = "${teacher?.firstName} ${teacher?.lastName}"

        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.ClassId.propertyName, classInfo.id)
        properties.putValue(PageViewedProperties.ClassName.propertyName, classInfo.title)
        properties.putValue(PageViewedProperties.TeacherId.propertyName, teacherId)
        properties.putValue(PageViewedProperties.TeacherName.propertyName, teacherName)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    /**
     * Here the teacher is passed directly, so the id and name come from it and not from a list.
     */
    fun logPageViewed(page: Page, teacher: Teacher) {
        val teacherId = teacher.id
        val teacherName = "${teacher.firstName} ${teacher.lastName}"

        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.TeacherId.propertyName, teacherId)
        properties.putValue(PageViewedProperties.TeacherName.propertyName, teacherName)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, program: Program) {
        // Same first-teacher rule as the class overload: a null or empty teachers list gives a
        // null id and a "null null" name.
        val teacher = program.teachers?.firstOrNull()
        val teacherId = teacher?.id
        val teacherName = "${teacher?.firstName} ${teacher?.lastName}"

        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.TeacherId.propertyName, teacherId)
        properties.putValue(PageViewedProperties.TeacherName.propertyName, teacherName)
        properties.putValue(PageViewedProperties.ProgramId.propertyName, program.id)
        properties.putValue(PageViewedProperties.ProgramName.propertyName, program.name)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, collection: Collection) {
        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.CollectionId.propertyName, collection.id)
        properties.putValue(PageViewedProperties.CollectionName.propertyName, collection.name)
        // The flag is true only when the creator type equals the fixed literal, ignoring case, so
        // "GLO" also counts; a null creator or a null creatorType makes the safe call chain null,
        // and the == true comparison turns that into false.
        properties.putValue(PageViewedProperties.CollectionIsCurated.propertyName, collection.creator?.creatorType?.equals("Glo", true) == true)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, style: Style) {
        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.StyleId.propertyName, style.id)
        properties.putValue(PageViewedProperties.StyleName.propertyName, style.name)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, liveStream: Livestream) {
        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.LiveStreamId.propertyName, liveStream.id)
        properties.putValue(PageViewedProperties.LiveStreamName.propertyName, liveStream.name)
        // The stream URL is sent under the url_base key.
        properties.putValue(PageViewedProperties.UrlBase.propertyName, liveStream.streamUrl)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, path: Path) {
        val properties = getDefaultPageViewedProperties(page)
        properties.putValue(PageViewedProperties.PathId.propertyName, path.id)
        // path_name is filled from the path's description field, as Path exposes no name here.
        properties.putValue(PageViewedProperties.PathName.propertyName, path.description)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    fun logPageViewed(page: Page, searchGrouping: GroupingResponse.SearchGrouping) {
        val properties = getDefaultPageViewedProperties(page)
        // Search groupings use their own id and name keys, kept apart from the style and
        // collection keys.
        properties.putValue(PageViewedProperties.SearchGroupingId.propertyName, searchGrouping.id)
        properties.putValue(PageViewedProperties.SearchGroupingName.propertyName, searchGrouping.name)
        segmentLogger.trackEvent(MixPanelEvent.PageViewed.eventName, properties)
    }

    /**
     * Shared starting point for all overloads, which returns a fresh Properties holding page_name
     * only, so each event starts from a clean map.
     */
    private fun getDefaultPageViewedProperties(page: Page): Properties {
        val properties = Properties()
        properties.putValue(PageViewedProperties.PageName.propertyName, page.screenName)
        return properties
    }

    /**
     * Holds the single event name used by every overload in this class.
     */
    enum class MixPanelEvent(val eventName: String) {
        PageViewed("Page Viewed"),
    }

    /**
     * Keys for the Page Viewed payload, and the overloads add only the subset that fits their
     * entity.
     */
    enum class PageViewedProperties(val propertyName: String) {
        Client("client"),
        PageName("page_name"),
        ClassId("class_id"),
        ClassName("class_name"),
        TeacherId("teacher_id"),
        TeacherName("teacher_name"),
        ProgramId("program_id"),
        ProgramName("program_name"),
        CollectionId("collection_id"),
        CollectionName("collection_name"),
        CollectionIsCurated("collection_is_curated"),
        StyleId("style_id"),
        StyleName("style_name"),
        LiveStreamId("livestream_id"),
        LiveStreamName("livestream_name"),
        UrlBase("url_base"),
        PathId("path_id"),
        PathName("path_name"),
        SearchGroupingId("search_grouping_id"),
        SearchGroupingName("search_grouping_name")

    }

    /**
     * screenName is the exact page_name value sent; Courses and CoursePurchase both map to
     * "courses", so analytics cannot tell those two screens apart.
     */
    enum class Page(val screenName: String) {
        Filter("filter"),
        ForYou("for you"),
        LibraryLanding("library - landing"),
        LibraryClasses("library - classes"),
        LibraryPrograms("library - programs"),
        LibraryFavorites("library - favorites"),
        LibraryHistory("library - history"),
        LibraryCollections("library - collections"),
        LibraryTeacher("library - teachers"),
        LibraryCourses("library - courses"),
        Search("search"),
        ClassDetails("class details"),
        ProgramDetails("program details"),
        TeacherDetails("teacher details"),
        CourseDetails("course details"),
        CollectionDetails("collection details"),
        HomePage("home page"),
        Programs("programs"),
        Styles("styles"),
        StyleDetails("style details"),
        Teachers("teachers"),
        AccountSettings("account settings"),
        OfflineVideoQuality("offline video quality"),
        AboutStrava("about strava"),
        OurManifesto("our manifesto"),
        SettingsSupport("settings - support"),
        SettingsPayment("settings - payment"),
        SettingsConnect("settings - connect"),
        SettingsDevices("settings - devices"),
        SettingsCommunication("settings - communication"),
        Login("login"),
        Signup("sign up"),
        Courses("courses"),
        CoursePurchase("courses"),
        Levels("levels"),
        MyProgram("my program"),
        MyCollection("my collection"),
        MyCourse("my course"),
        LandingYoga("landing - yoga"),
        LandingPilates("landing - pilates"),
        LandingMedication("landing - meditation"),
        LandingBeginners("landing - beginners"),
        LandingConditioning("landing - conditioning"),
        LandingDelta("landing - delta"),
        LandingDevices("landing - devices"),
        LandingStrava("landing - strava"),
        LandingYogaAlliance("landing - yoga alliance"),
        SettingsProfile("settings - profile"),
        SettingsAbout("settings - about"),
        LibraryDownloads("library - downloads"),
        LibraryScheduled("library - scheduled"),
        SearchCurated("search curated")
    }
}
