/*
 * A Fragment that inflates the dummy layout and is built through newInstance, which stores the
 * vacancy type string in its arguments bundle.
 */
package com.selvefen.mobile.screens.vacancy_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R

class VacancyListFragment : Fragment(R.layout.dummy_layout) {

    companion object {
        /**
         * Bundle key for the vacancy type written by newInstance.
         */
        private const val ARGS_VACANCY_LIST_TYPE = "args_type"

        fun newInstance(vacancyType: String, vacancyListRouterSource: VacancyListRouterSource) =
            VacancyListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_VACANCY_LIST_TYPE, vacancyType)
                }
            }
    }
}
