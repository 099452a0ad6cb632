/*
 * Shows one program inside a child container, as either the user's enrolled version or the general
 * version, and switches between the two. On view creation it asks the view model for the user's
 * programs. A match on the program id loads the full user program; no match, no data or an error
 * loads the general program. Each load shows an indeterminate spinner and hides the container
 * until data arrives, then adds the matching child fragment. Quitting the user program or
 * enrolling from the general one starts the other load and removes the current child fragments.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.utilities.addFragmentLossIfNotExist

import kotlinx.android.synthetic.main.fragment_program_screen.*

import org.koin.android.ext.android.inject

class ProgramFragment : Fragment(R.layout.fragment_program_screen) {
    val args: ProgramFragmentArgs by navArgs()
    val vm: ProgramFragmentVM by inject()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MoreBottomDialogFragment.moreDialogListener(this) {}
        // When the screen is reached with an enrollment result, the user program is loaded
        // straight away, alongside the fetch of the user's programs below.
        args.enrollResult?.let { enrollData ->
            print("successfully enrolled with result: $enrollData")
            enrollData.program?.id?.let {
                fetchFullUserProgram(it)
            }
        }

        // The spinner and hidden container are set before any request, so nothing stale shows
        // while loading.
        loadingProgress.visibility = View.VISIBLE
        loadingProgress.isIndeterminate = true
        fragment_program_container.visibility =
            View.INVISIBLE


        fetchUserPrograms()
    }

    fun fetchUserPrograms() {
        vm.getUserPrograms().observe(viewLifecycleOwner,
            {
                when (it.status) {
                    Status.SUCCESS -> {
                        // Fall back to the general program when the user is not enrolled in this one
                        it.data?.let { data ->

                            data.programs?.filter {
                                // The elvis below also catches this chain: no matching entry, or a
                                // match whose id is null, makes the lambda return null and
                                // triggers the general program. A match with an id returns Unit,
                                // which is non-null, so no fallback runs.
                                it?.program?.id == args.programId
                            }?.firstOrNull()
                                ?.let {
                                    it.id?.let {
                                        fetchFullUserProgram(it)
                                    }
                                }
                        } ?: kotlin.run {
                            fetchFullGeneralProgram()
                        }
                    }
                    // A failed list request is treated like not being enrolled.
                    Status.ERROR -> {
                        fetchFullGeneralProgram()
                    }
                    else -> {}
                }
            })
    }

    /**
     * Loads one user program by its id and shows it in the container once it arrives. A failure
     * falls back to the general program.
     */
    fun fetchFullUserProgram(userProgramId: String) {

        loadingProgress.visibility = View.VISIBLE
        loadingProgress.isIndeterminate = true
        fragment_program_container.visibility =
            View.INVISIBLE

        vm.getUserProgramById(userProgramId).observe(viewLifecycleOwner,
            {
                when (it.status) {

                    Status.SUCCESS -> {

                        // A success with null data leaves the spinner running and the container
                        // hidden.
                        it.data?.let { data ->
                            loadingProgress.visibility = View.INVISIBLE
                            loadingProgress.isIndeterminate = false
                            fragment_program_container.visibility =
                                View.VISIBLE


                            childFragmentManager.addFragmentLossIfNotExist(
                                R.id.fragment_program_container,
                                buildUserProgramFragment(
                                    data
                                )
                            )

                        }
                    }

                    Status.ERROR -> {
                        fetchFullGeneralProgram()
                    }
                    else -> {}
                }
            })

    }

    /**
     * The quit callback starts the general program load first, then removes every current child
     * fragment in a separate commit each, which empties the container for the new fragment.
     */
    fun buildUserProgramFragment(response: UserProgramResponse) =
        UserProgramFragment.newInstance(
            response
        ) {
            println("should quit from user program")
            fetchFullGeneralProgram()

            childFragmentManager.fragments.forEach {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }


    /**
     * The enroll callback loads the user program from the enrollment's program id and clears the
     * container the same way as quitting does.
     */
    fun buildGeneralProgramFragment(
        response: FullProrgamResponse
    ) = GeneralProgramFragment.newInstance(
        response
    ) { enrollData ->
        println("enroll data: $enrollData")
        enrollData.program?.id?.let {
            fetchFullUserProgram(it)
        }
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    fun fetchFullGeneralProgram() {
        loadingProgress.visibility = View.VISIBLE
        loadingProgress.isIndeterminate = true
        fragment_program_container.visibility =
            View.INVISIBLE

        // The general program is always looked up by the navigation argument, never by a user
        // program id.
        vm.getProgramInfo(args.programId).observe(viewLifecycleOwner,
            {
                when (it.status) {

                    Status.SUCCESS -> {
                        it.data?.let { data ->
                            loadingProgress.visibility = View.INVISIBLE
                            loadingProgress.isIndeterminate = false
                            fragment_program_container.visibility =
                                View.VISIBLE

                            childFragmentManager.addFragmentLossIfNotExist(
                                R.id.fragment_program_container,
                                buildGeneralProgramFragment(data)
                            )

                        }
                    }

                    // There is no further fallback here: the spinner stops and the container stays
                    // hidden.
                    Status.ERROR -> {
                        // The error is only printed; nothing retries.
                        println("error: ${it.error}")
                        loadingProgress.visibility = View.INVISIBLE
                        loadingProgress.isIndeterminate = false
                    }
                    else -> {}
                }
            })

    }
}
