/*
 * Builds the NavDirections objects that the main screen hands to the Navigation component to move
 * to one of several destinations. Each companion function returns one of two kinds of object: an
 * ActionOnlyNavDirections that carries only an action id, or one of two private data classes that
 * also pack their values into a Bundle whenever the navigator reads arguments. The constructor is
 * private, so callers can reach only the companion functions, and the concrete direction types
 * stay hidden behind the NavDirections interface.
 */
package com.selvefen.mobile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.screens.auth.FacebookData
import com.selvefen.mobile.screens.auth.SignInOptions
import java.io.Serializable

class MainFragmentDirections private constructor() {
  /**
   * Carries two nullable values for the sign-up action; both may be null, and as a data class two
   * instances holding equal values compare equal.
   */
  private data class ActionShowSignUpAuthFragment(
    val facebookData: FacebookData?,
    val signInOptions: SignInOptions?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_showSignUpAuthFragment

    /**
     * Builds a fresh Bundle on every read. Each value is stored according to its declared class,
     * not its runtime value: a Parcelable type goes through putParcelable, otherwise a
     * Serializable type goes through putSerializable, otherwise the getter throws
     * UnsupportedOperationException. A null value is still written under its key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java)) {
        result.putParcelable("facebookData", this.facebookData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
        result.putSerializable("facebookData", this.facebookData as Serializable?)
      } else {
        throw UnsupportedOperationException("${FacebookData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
        result.putParcelable("signInOptions", this.signInOptions as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
        result.putSerializable("signInOptions", this.signInOptions as Serializable?)
      } else {
        throw UnsupportedOperationException("${SignInOptions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Because displayTitle defaults to the empty string, the displayTitle key is present in every
   * Bundle this class builds.
   */
  private data class ActionMainFragmentToJoinUs(
    val displayTitle: String = ""
  ) : NavDirections {
    override val actionId: Int get() = R.id.action__MainFragment__to__JoinUs

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("displayTitle", this.displayTitle)
      return result
    }
  }

  companion object {
    fun actionShowSignUpAuthFragment(facebookData: FacebookData?,
        signInOptions: SignInOptions?): NavDirections =
        ActionShowSignUpAuthFragment(facebookData, signInOptions)

    /**
     * Actions without arguments share ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    fun actionMainFragmentToAuthFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__AuthFlow)

    fun actionMainFragmentToOnboardFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__OnboardFlow)

    fun actionMainFragmentToModalOnboardFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__ModalOnboardFlow)

    fun actionMainFragmentToOfflineFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__OfflineFragment)

    fun actionMainFragmentToReauthenticateDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__ReauthenticateDialog)

    /**
     * The default here matches the data class default, so a call with no argument yields a Bundle
     * with an empty displayTitle.
     */
    fun actionMainFragmentToJoinUs(displayTitle: String = ""): NavDirections =
        ActionMainFragmentToJoinUs(displayTitle)

    fun actionMainFragmentToAlreadySubscribed(): NavDirections =
        ActionOnlyNavDirections(R.id.action__MainFragment__to__AlreadySubscribed)
  }
}
