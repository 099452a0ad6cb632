/*
 * Single-method callback that receives the chosen VacancyItem so the implementer can open that
 * vacancy's screen.
 */
package com.selvefen.mobile.screens.vacancy_list

interface VacancyListRouterSource {
    fun navigateToVacancyScreen(item: VacancyItem)
}
