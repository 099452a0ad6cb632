/*
 * Builds the navigation requests that the classes dashboard screen hands to the Android Navigation
 * component. Each companion factory either returns an ActionOnlyNavDirections for actions without
 * arguments or wraps its arguments in a private data class. That class pairs a fixed action id
 * with an argument Bundle. The Bundle is rebuilt on every read of `arguments`: each object
 * argument is stored as Parcelable or Serializable, depending on what its declared class
 * implements, and if it implements neither an UnsupportedOperationException is thrown only at that
 * read, not when the factory is called.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.Goal
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.models.server.LivestreamsResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse.PathGrouping
import com.selvefen.mobile.core.models.server.Style
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; callers reach everything through the
 * companion factories.
 */
class ClassesDashboardFragmentDirections private constructor() {
  /**
   * Carries a Class to the lesson details destination; as a data class, equality and hashCode
   * depend only on `classe`, not on `actionId`.
   */
  private data class ForYouToLessonDetails(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int = R.id.for_you_to_lesson_details

    /**
     * The casts below only run after `isAssignableFrom` has confirmed the interface, so the
     * warning about casts that can never succeed does not apply at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A fresh Bundle is created on each read, so changes a caller makes to one returned Bundle
        // never leak into a later read.
        val result = Bundle()
        // The check uses the declared type Class, not the runtime class of `classe`; when a type
        // implements both interfaces, Parcelable wins because it is tested first.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          // This branch fires only if Class implements neither interface, and only when
          // `arguments` is read.
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the lesson action, but keyed "path" and carrying a PathGrouping.
   */
  private data class ForYouToPathDetails(
    val path: PathGrouping
  ) : NavDirections {
    override val actionId: Int = R.id.for_you_to_path_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PathGrouping::class.java)) {
          result.putParcelable("path", this.path as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PathGrouping::class.java)) {
          result.putSerializable("path", this.path as Serializable)
        } else {
          throw UnsupportedOperationException(PathGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * `goals` may be null; the nullable casts let null pass, so the Bundle then holds the key
   * "goals" mapped to null rather than omitting it.
   */
  private data class ActionClassDashboardFragmentToSetGoalFragment(
    val goals: Goal?
  ) : NavDirections {
    override val actionId: Int = R.id.action__ClassDashboardFragment__to__SetGoalFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
          // The `as Parcelable?` cast on null yields null instead of throwing, which keeps the
          // null-goal case working.
          result.putParcelable("goals", this.goals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
          result.putSerializable("goals", this.goals as Serializable?)
        } else {
          throw UnsupportedOperationException(Goal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Sends a non-null Livestream to live details under the key "livestream".
   */
  private data class ActionClassDashboardFragmentToLiveDetailsFragment(
    val livestream: Livestream
  ) : NavDirections {
    override val actionId: Int =
        R.id.action__ClassDashboardFragment__to__LiveDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Livestream::class.java)) {
          result.putParcelable("livestream", this.livestream as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
          result.putSerializable("livestream", this.livestream as Serializable)
        } else {
          throw UnsupportedOperationException(Livestream::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries only a String, so no Parcelable or Serializable check is needed and the cast warning
   * is not suppressed here.
   */
  private data class ActionActionClassDashboardFragmentToJoinUsDialog(
    val displayTitle: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action__action__ClassDashboardFragment__to__JoinUsDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "displayTitle" is always written, including when the caller relied on the
        // default value.
        result.putString("displayTitle", this.displayTitle)
        return result
      }
  }

  /**
   * Uses the same "classe" key as the lesson action, but the value is a ClassEx, so the receiving
   * screen must read it as that type.
   */
  private data class ActionClassDashboardFragmentToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    override val actionId: Int = R.id.action__ClassDashboardFragment_to_more_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(ClassEx::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * `lives` is nullable, handled like `goals`: a null response is stored under "lives" as null.
   */
  private data class ActionClassDashboardFragmentToLiveSchedule(
    val lives: LivestreamsResponse?
  ) : NavDirections {
    override val actionId: Int = R.id.action__ClassDashboardFragment_to_live_schedule

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
          // Example: if LivestreamsResponse implements Parcelable and `lives` is null,
          // putParcelable("lives", null) is called, and the Bundle has the key with no value.
          result.putParcelable("lives", this.lives as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
          result.putSerializable("lives", this.lives as Serializable?)
        } else {
          throw UnsupportedOperationException(LivestreamsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Differs from the JoinUsDialog action only in its action id; both put a single "displayTitle"
   * string.
   */
  private data class ActionClassDashboardFragmentToJoinUs(
    val displayTitle: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action__ClassDashboardFragment__to__JoinUs

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("displayTitle", this.displayTitle)
        return result
      }
  }

  /**
   * Has the same argument shape and key as the dashboard-to-more-dialog action, but is routed
   * through a different action id, so the two are not interchangeable at navigation time.
   */
  private data class ClassDetailsToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    override val actionId: Int = R.id.class_details_to_more_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(ClassEx::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Of the two add-to-collection actions, this one targets the new-collection route; both store
   * the Class under "classe".
   */
  private data class ClassDetailsToAddToNewCollection(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int = R.id.class_details_to_add_to_new_collection

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Identical Bundle contents to the new-collection action; only `actionId` decides which
   * destination opens.
   */
  private data class ClassDetailsToAddToExistingCollection(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int = R.id.class_details_to_add_to_existing_collection

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Sends a Style under the key "style" to style details.
   */
  private data class ActionClassDashboardFragmentToStyleDetails(
    val style: Style
  ) : NavDirections {
    override val actionId: Int = R.id.action__ClassDashboardFragment__to__StyleDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Style::class.java)) {
          result.putParcelable("style", this.style as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Style::class.java)) {
          result.putSerializable("style", this.style as Serializable)
        } else {
          throw UnsupportedOperationException(Style::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so the private data classes never escape
   * this file and callers depend only on `actionId` and `arguments`.
   */
  companion object {
    /**
     * Example: forYouToLessonDetails(c) gives actionId R.id.for_you_to_lesson_details, and if
     * Class implements Parcelable, its arguments hold "classe" mapped to c.
     */
    fun forYouToLessonDetails(classe: Class): NavDirections =
        ForYouToLessonDetails(classe)

    /**
     * ActionOnlyNavDirections carries just the id with an empty argument Bundle, so the
     * destination receives nothing from this call.
     */
    fun forYouToCollectionDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.for_you_to_collection_details)

    fun forYouToPathDetails(path: PathGrouping): NavDirections =
        ForYouToPathDetails(path)

    /**
     * Accepts null goals, in contrast with the livestream and style factories, whose parameters
     * are non-null.
     */
    fun actionClassDashboardFragmentToSetGoalFragment(goals: Goal?): NavDirections =
        ActionClassDashboardFragmentToSetGoalFragment(goals)

    fun actionClassDashboardFragmentToLiveDetailsFragment(livestream: Livestream): NavDirections =
        ActionClassDashboardFragmentToLiveDetailsFragment(livestream)

    /**
     * The default parameter mirrors the data class default, so calling with no argument and
     * calling the constructor directly produce equal objects.
     */
    fun actionActionClassDashboardFragmentToJoinUsDialog(displayTitle: String = ""): NavDirections =
        ActionActionClassDashboardFragmentToJoinUsDialog(displayTitle)

    fun actionClassDashboardFragmentToMoreDialog(classe: ClassEx): NavDirections =
        ActionClassDashboardFragmentToMoreDialog(classe)

    fun actionClassDashboardFragmentToLiveSchedule(lives: LivestreamsResponse?): NavDirections =
        ActionClassDashboardFragmentToLiveSchedule(lives)

    fun actionClassDashboardFragmentToJoinUs(displayTitle: String = ""): NavDirections =
        ActionClassDashboardFragmentToJoinUs(displayTitle)

    /**
     * Has no arguments, so it uses the plain id-only directions like the collection-details
     * factories.
     */
    fun actionClassDashboardFragmentToAlreadySubscribed(): NavDirections =
        ActionOnlyNavDirections(R.id.action__ClassDashboardFragment__to__AlreadySubscribed)

    /**
     * Differs from forYouToCollectionDetails only by action id; neither passes any collection
     * data.
     */
    fun actionClassDashboardFragmentToCollectionDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action__ClassDashboardFragment__to__CollectionDetails)

    /**
     * Returns a directions object whose Bundle matches actionClassDashboardFragmentToMoreDialog
     * for the same ClassEx; only the action id differs.
     */
    fun classDetailsToMoreDialog(classe: ClassEx): NavDirections =
        ClassDetailsToMoreDialog(classe)

    fun classDetailsToAddToNewCollection(classe: Class): NavDirections =
        ClassDetailsToAddToNewCollection(classe)

    fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
        ClassDetailsToAddToExistingCollection(classe)

    /**
     * The last factory follows the same rule as the others: a non-Parcelable, non-Serializable
     * Style only fails when `arguments` is read, typically during navigation.
     */
    fun actionClassDashboardFragmentToStyleDetails(style: Style): NavDirections =
        ActionClassDashboardFragmentToStyleDetails(style)
  }
}
