/*
 * Builds the navigation directions for the three destinations reachable from account settings. Two
 * directions carry one argument, packed into a Bundle under a fixed key, and the third carries
 * none. Callers use only the companion factory functions, which return the private data classes as
 * NavDirections. The arguments Bundle is built anew on each read, and a runtime type check chooses
 * how the argument is stored.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.OnboardingResponse.UserOnboarding.SectionType
import com.selvefen.mobile.core.models.server.PersonalizeResponse.UserPersonalizeQuestion
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class AccountSettingsFragmentDirections private constructor() {
  private data class AccountSettingsToEditSettingsFragment(
    val section: SectionType
  ) : NavDirections {
    override val actionId: Int get() = R.id.account_settings_to_edit_settings_fragment

    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable, and the receiver must read "section" with the matching getter.
        if (Parcelable::class.java.isAssignableFrom(SectionType::class.java)) {
            putParcelable("section", this@AccountSettingsToEditSettingsFragment.section as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SectionType::class.java)) {
            putSerializable("section", this@AccountSettingsToEditSettingsFragment.section as
                    Serializable)
        } else {
            // An enum takes the Serializable branch because every Kotlin or Java enum implements
            // Serializable. This throw is therefore reached only for other types, and it fails
            // when arguments is read, not when the direction is created.
            throw UnsupportedOperationException(SectionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  private data class AccountSettingsToQuestionSettingsFragment(
    val question: UserPersonalizeQuestion
  ) : NavDirections {
    override val actionId: Int get() = R.id.account_settings_to_question_settings_fragment

    /**
     * The same Parcelable-before-Serializable choice applies here to the "question" key.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(UserPersonalizeQuestion::class.java)) {
            putParcelable("question", this@AccountSettingsToQuestionSettingsFragment.question as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserPersonalizeQuestion::class.java)) {
            putSerializable("question", this@AccountSettingsToQuestionSettingsFragment.question as
                    Serializable)
        } else {
            throw UnsupportedOperationException(UserPersonalizeQuestion::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  companion object {
    fun accountSettingsToEditSettingsFragment(section: SectionType): NavDirections =
        AccountSettingsToEditSettingsFragment(section)

    fun accountSettingsToQuestionSettingsFragment(question: UserPersonalizeQuestion): NavDirections
        = AccountSettingsToQuestionSettingsFragment(question)

    /**
     * This direction carries no arguments; ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun accountSettingsToOnboard4Fragment(): NavDirections =
      ActionOnlyNavDirections(R.id.account_settings_to_onboard_4_fragment)
  }
}
