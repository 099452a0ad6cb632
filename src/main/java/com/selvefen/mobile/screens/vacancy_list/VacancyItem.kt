/*
 * Empty class with no members; it is the item type passed to VacancyListRouterSource.
 */
package com.selvefen.mobile.screens.vacancy_list

class VacancyItem
