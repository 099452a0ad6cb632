/*
 * Holds the goal being edited and turns each save request into a create or edit call, exposing its
 * Event result as LiveData. Edits go through goal and save clicks go through saveClicked. On every
 * click, result switches to a fresh API flow that reads goal at that moment.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.models.domain.Goal
import com.selvefen.mobile.core.models.server.EditGoalRequest
import com.selvefen.mobile.core.models.server.GoalResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class SetGoalFragmentVM(
    val commonApi: CommonApi
) : ViewModel() {
    val saveClicked = MutableLiveData<Unit>()

    // A goal without an id is created, otherwise the existing one is edited
    val result: LiveData<Event<GoalResponse>> = saveClicked.switchMap {
        val g = goal.value
        // isActive is false only when status is exactly "hidden"; a null goal or a null status
        // counts as active.
        val isActive = !(g?.status == "hidden")
        if (g?.id.isNullOrBlank()) {
            commonApi.createGoal(1, g?.target ?: 0)
        } else {
            commonApi.editGoal(
                g?.id!!,
                EditGoalRequest(
                    isActive,
                    g?.id,
                    g?.target
                )
            )
        }.asLiveData()
    }

    fun clickSave() {
        saveClicked.value = Unit
    }

    val goal = MutableLiveData<Goal>()

    fun hide() {
        // The status is set before the save so that the request built in result already sees
        // "hidden".
        setStatus("hidden")
        clickSave()
    }

    fun setTarget(newVal: Int) {
        goal.value = goal.value?.copy(target = newVal)
    }

    fun setStatus(status: String) {
        goal.value = goal.value?.copy(status = status)
    }
}
