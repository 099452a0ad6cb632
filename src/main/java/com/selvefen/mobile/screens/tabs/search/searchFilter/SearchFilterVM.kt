/*
 * Loads the search filter catalog and per-modality subfilters as LiveData, narrows the catalog to
 * the options the chosen modalities allow, and turns the user's selections into a query string.
 * filterDataWithModalitySubfilters pairs the two loads, and both results go to
 * removeEmptyFiltersFromFilterData, which builds a refined catalog and prunes selections that are
 * no longer offered. Selections live in selectedFilterData, which a caller may replace with its
 * own LiveData. updateFilterString matches those selections against whatever catalog is held in
 * filterData, picks field names by currentType and publishes the result through filterString.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.models.server.ModalitySubfiltersResponse
import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.utilities.Combined2LiveData
import com.selvefen.mobile.utilities.compareAndGetIndexes
import kotlinx.coroutines.Dispatchers

/**
 * Both APIs are used only through flows turned into LiveData by the two getters below.
 */
class SearchFilterVM(val unregisteredApi: UnregisteredApi, val commonApi: CommonApi) : ViewModel() {

    var modalitySubfiltersResponse: ModalitySubfiltersResponse? = null
    var searchFilterResponse: SearchFilterResponse? = null
    /**
     * Read when a getter or updateFilterString runs, so it must be set before either is used; it
     * picks the subfilter slug and the level field name.
     */
    var currentType:FilterType=FilterType.ALL

    /**
     * Only the names matter: the lowercased name is the slug sent for subfilters, except for the
     * two "my" types, which map to hyphenated slugs.
     */
    enum class FilterType{
        ALL,
        PROGRAMS,
        MYPROGRAMS,
        MYCLASSES,
        FAVORITES
    }

    /**
     * Catalog that updateFilterString treats as the full set of options when it matches
     * selections.
     */
    var filterData:MutableLiveData<SearchFilterResponse> = MutableLiveData()
    /**
     * Starts as an empty response, so the pruning and string building see null lists, not a null
     * value, until a caller swaps in its own LiveData.
     */
    private var selectedFilterData:MutableLiveData<SearchFilterResponse> = MutableLiveData(SearchFilterResponse())
    /**
     * Output of updateFilterString; each call overwrites the previous string.
     */
    var filterString:MutableLiveData<String> = MutableLiveData()

    /**
     * Each call builds a new Combined2LiveData over fresh getter results, so it starts new loads
     * instead of reusing earlier ones; the lambda pairs the two events, and either one may be
     * null.
     */
    fun filterDataWithModalitySubfilters(): Combined2LiveData<Event<SearchFilterResponse>, Event<ModalitySubfiltersResponse>, Pair<Event<SearchFilterResponse>?, Event<ModalitySubfiltersResponse>?>> =
        Combined2LiveData(remoteFilterData, modalitySubfiltes) { t1, t2 ->
            t1 to t2
        }

    /**
     * A getter, not a stored value: each read wraps a new getSearchFilters() flow, collected on IO
     * within viewModelScope.
     */
    val remoteFilterData:LiveData<Event<SearchFilterResponse>> get() = unregisteredApi.getSearchFilters().asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    /**
     * Like remoteFilterData, each read builds a new LiveData, and the slug comes from currentType
     * at that moment.
     */
    val modalitySubfiltes: LiveData<Event<ModalitySubfiltersResponse>> get() {
        // For example, ALL gives "all", PROGRAMS gives "programs" and FAVORITES gives "favorites".
        var modalityName = currentType.name.lowercase()
        if(currentType==FilterType.MYPROGRAMS){
            modalityName="my-programs"
        }else if(currentType==FilterType.MYCLASSES){
            modalityName="my-classes"
        }
        return commonApi.getModalitySubfilters(modalityName).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }


    /**
     * Replaces data.modalities with a list lacking every modality whose attributes block is null.
     * The result shares that same modalities list with data.
     */
    fun removeEmptyFiltersFromFilterData(data: SearchFilterResponse, modalitySubfiltersResponse: ModalitySubfiltersResponse): SearchFilterResponse {
        // Names are compared in lower case, so a server modality named "Yoga" is dropped too when
        // the yoga block is absent.
        if (modalitySubfiltersResponse.data?.attributes?.yoga == null) {
            data.modalities = data.modalities?.filterNot { it?.name?.lowercase()=="yoga" }
        }
        if (modalitySubfiltersResponse.data?.attributes?.pilates == null) {
            data.modalities = data.modalities?.filterNot { it?.name?.lowercase()=="pilates" }
        }
        if (modalitySubfiltersResponse.data?.attributes?.meditation == null) {
            data.modalities = data.modalities?.filterNot { it?.name?.lowercase()=="meditation" }
        }
        if (modalitySubfiltersResponse.data?.attributes?.fitness == null) {
            data.modalities = data.modalities?.filterNot { it?.name?.lowercase()=="fitness" }
        }
        if (modalitySubfiltersResponse.data?.attributes?.education == null) {
            data.modalities = data.modalities?.filterNot { it?.name?.lowercase()=="education" }
        }

        // Only modalities and sort are copied; every other category starts null, so the first
        // modality processed fills it and later ones add to it.
        var refinedModalityData=SearchFilterResponse()
        refinedModalityData.modalities=data.modalities
        refinedModalityData.sort = data.sort

        // Picks which modalities drive refinement: the user's selected modalities when that list
        // is a non-empty ArrayList, otherwise every remaining modality in data. If a cast fails or
        // the selected list is null, the fallback branch takes over; if data's list also fails the
        // cast, no category is filled and they stay null.
        this.selectedFilterData.value?.modalities?.let { selectedData->
            (selectedData as? ArrayList<SearchFilterResponse.Modality>)?.let { selectedModalities ->
                if (selectedModalities.isEmpty())
                    (data.modalities as? ArrayList<SearchFilterResponse.Modality>)
                        ?.let { updateFiltersByModalities(refinedModalityData, modalitySubfiltersResponse, data, it) }
                else {

                    updateFiltersByModalities(refinedModalityData, modalitySubfiltersResponse, data, selectedModalities)
                }
            } ?: (data.modalities as? ArrayList<SearchFilterResponse.Modality>)?.let { updateFiltersByModalities(refinedModalityData, modalitySubfiltersResponse, data, it) }
        }?: (data.modalities as? ArrayList<SearchFilterResponse.Modality>)?.let { updateFiltersByModalities(refinedModalityData, modalitySubfiltersResponse, data, it) }


        // drop selections that are no longer offered for the chosen modalities
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Below API 24, stale selections are kept. Matching uses each item's equals.
            this.selectedFilterData.value?.run { durations = durations?.filter { refinedModalityData.durations?.contains(it) == true } }
            // Each category is pruned on its own; a null selection list stays null, and if the
            // refined category is null every selection in it is dropped.
            this.selectedFilterData.value?.run { levels = levels?.filter { refinedModalityData.levels?.contains(it) == true } }
            this.selectedFilterData.value?.run { intensities = intensities?.filter { refinedModalityData.intensities?.contains(it) == true } }
            this.selectedFilterData.value?.run { styles = styles?.filter { refinedModalityData.styles?.contains(it) == true } }
            this.selectedFilterData.value?.run { livestream = livestream?.filter { refinedModalityData.livestream?.contains(it) == true } }
            this.selectedFilterData.value?.run { outcomes = outcomes?.filter { refinedModalityData.outcomes?.contains(it) == true } }
            this.selectedFilterData.value?.run { teachers = teachers?.filter { refinedModalityData.teachers?.contains(it) == true } }
            this.selectedFilterData.value?.run { props = props?.filter { refinedModalityData.props?.contains(it) == true } }
            this.selectedFilterData.value?.run { bodyParts = bodyParts?.filter { refinedModalityData.bodyParts?.contains(it) == true } }

        }

        // Besides this result, the call can change selectedFilterData's value and data.modalities.
        return refinedModalityData
    }

    /**
     * Keeps the non-null items whose key, given by function, appears among the non-null entries of
     * attributeList. For example, items with ids "10" and "20" and attributeList ["20", null] give
     * only the "20" item. A null attributeList leaves the category unrestricted and returns a
     * mutable copy of data, nulls included; a null data gives an empty list.
     */
    private fun <F : Any> validateFilterDataAttribute(data: List<F?>?,
                                                attributeList: List<String?>?,
                                                function: (F) -> String?
    ) : MutableList<F?> = attributeList?.let {
        data?.filter { e ->
            e != null && function(e) in attributeList.filterNotNull()
        }?.toMutableList()
    } ?: data?.toMutableList() ?: mutableListOf()

    /**
     * Adds this modality's allowed options to each category of refinedData and de-duplicates, so
     * calling it once per selected modality yields the union across them. It mutates refinedData
     * in place and returns the same object.
     */
    private fun validateFilterDataByAttributes(searchFilterResponse: SearchFilterResponse,
                                               refinedData: SearchFilterResponse,
                                               attributes: ModalitySubfiltersResponse.Data.Practices.Attributes?
    ): SearchFilterResponse {


        // The null check separates the first modality, which sets the list, from later ones, which
        // append to it.
        if(refinedData.styles==null)
            refinedData.styles =
                validateFilterDataAttribute(searchFilterResponse.styles, attributes?.style) { it.id.toString() }
        else
            refinedData.styles = refinedData.styles?.plus(validateFilterDataAttribute(searchFilterResponse.styles, attributes?.style) { it.id.toString() })
        // distinct().toMutableList() always makes a new list.
        refinedData.styles=refinedData.styles?.distinct()?.toMutableList()

        // Durations, levels, outcomes, body parts, livestream, intensities and props use a string
        // id as the key, while styles and teachers use id.toString().
        if(refinedData.durations==null)
            refinedData.durations =
                validateFilterDataAttribute(searchFilterResponse.durations,attributes?.duration){ it.id }
        else
            refinedData.durations = refinedData.durations?.plus(validateFilterDataAttribute(searchFilterResponse.durations,attributes?.duration){ it.id })
        refinedData.durations=refinedData.durations?.distinct()?.toMutableList()

        if(refinedData.teachers==null)
            refinedData.teachers= validateFilterDataAttribute(searchFilterResponse.teachers,attributes?.teachers){
                it.id.toString() } else
            refinedData.teachers = refinedData.teachers?.plus(validateFilterDataAttribute(searchFilterResponse.teachers,attributes?.teachers){ it.id.toString()
            })
        refinedData.teachers=refinedData.teachers?.distinct()?.toMutableList()


        if(refinedData.outcomes==null)
            refinedData.outcomes= validateFilterDataAttribute(searchFilterResponse.outcomes,attributes?.outcomes){
                it.id } else
            refinedData.outcomes = refinedData.outcomes?.plus(validateFilterDataAttribute(searchFilterResponse.outcomes,attributes?.outcomes){
                it.id })
        refinedData.outcomes=refinedData.outcomes?.distinct()?.toMutableList()

        /**match sub-outcomes with outcomes*/
        searchFilterResponse.outcomes?.forEach { outcome ->
            refinedData.outcomes?.let { refinedOutcomes ->
                val index = refinedOutcomes.indexOf(outcome)

                (if (index == -1){
                        // Outcomes excluded by the attributes are not added back.
                        Unit
                }
                else {
                    // refinedOutcomes holds the same Outcome objects as
                    // searchFilterResponse.outcomes, because filtering keeps references, so
                    // setting suboutcomes here also changes the source outcome.
                    if (refinedData.outcomes!![index]?.suboutcomes  == null){
                        refinedData.outcomes!![index]?.suboutcomes = validateFilterDataAttribute(outcome?.suboutcomes,attributes?.suboutcomes){ it.id }
                    } else {
                        // The allowed suboutcomes are merged into the list already present, then
                        // de-duplicated with equals.
                        refinedData.outcomes!![index]?.suboutcomes = refinedData.outcomes!![index]?.suboutcomes?.plus(validateFilterDataAttribute(outcome?.suboutcomes,attributes?.suboutcomes){ it.id })
                        refinedData.outcomes!![index]?.suboutcomes = refinedData.outcomes!![index]?.suboutcomes?.distinct()?.toMutableList()
                    }
                    Unit
                }) ?: run {
                    outcome?.suboutcomes = validateFilterDataAttribute(outcome?.suboutcomes,attributes?.suboutcomes){ it.id }
                    refinedData.outcomes = refinedData.outcomes?.plus(outcome)
                }
            }
        }
        // Levels are matched on the same key whatever currentType is; only updateFilterString's
        // field name changes with the type.
        if(refinedData.levels==null)
            refinedData.levels= validateFilterDataAttribute(searchFilterResponse.levels,attributes?.level){
                it.id } else
            refinedData.levels = refinedData.levels?.plus(validateFilterDataAttribute(searchFilterResponse.levels,attributes?.level){
                it.id })
        refinedData.levels=refinedData.levels?.distinct()?.toMutableList()

        if(refinedData.bodyParts==null)
            refinedData.bodyParts=
                validateFilterDataAttribute(searchFilterResponse.bodyParts,attributes?.bodyPart){ it.id } else
            refinedData.bodyParts = refinedData.bodyParts?.plus(validateFilterDataAttribute(searchFilterResponse.bodyParts,attributes?.bodyPart){ it.id})
        refinedData.bodyParts=refinedData.bodyParts?.distinct()?.toMutableList()

        if(refinedData.livestream==null)
            refinedData.livestream=
                validateFilterDataAttribute(searchFilterResponse.livestream,attributes?.livestream){ it.id } else
            refinedData.livestream = refinedData.livestream?.plus(validateFilterDataAttribute(searchFilterResponse.livestream,attributes?.livestream){ it.id})
        refinedData.livestream=refinedData.livestream?.distinct()?.toMutableList()
        if(refinedData.intensities==null)
            refinedData.intensities=
                validateFilterDataAttribute(searchFilterResponse.intensities,attributes?.intensity){ it.id} else
            refinedData.intensities = refinedData.intensities?.plus(validateFilterDataAttribute(searchFilterResponse.intensities,attributes?.intensity){ it.id})
        refinedData.intensities=refinedData.intensities?.distinct()?.toMutableList()

        if(refinedData.props==null)
            refinedData.props=
            validateFilterDataAttribute(searchFilterResponse.props,attributes?.props){ it.id}
        else
            refinedData.props = refinedData.props?.plus(validateFilterDataAttribute(searchFilterResponse.props,attributes?.props){ it.id})

        refinedData.props = refinedData.props?.distinct()?.toMutableList()

        // Callers ignore this return value and rely on the in-place changes to refinedData.
        return refinedData
    }

    /**
     * Each modality's attribute block narrows the shared refinedModalityData in turn, so the
     * result depends on every modality in the list, not just the last one.
     */
    private fun updateFiltersByModalities(refinedModalityData: SearchFilterResponse,modalitySubfiltersResponse: ModalitySubfiltersResponse, data: SearchFilterResponse,selectedModality: ArrayList<SearchFilterResponse.Modality>) {
        selectedModality.forEach {
            // Names other than these five fall through and add nothing.
            when(it?.name?.lowercase()){
                "yoga"->validateFilterDataByAttributes(data, refinedModalityData,modalitySubfiltersResponse.data?.attributes?.yoga)
                "pilates"->validateFilterDataByAttributes(data, refinedModalityData,modalitySubfiltersResponse.data?.attributes?.pilates)
                "meditation"->validateFilterDataByAttributes(data, refinedModalityData,modalitySubfiltersResponse.data?.attributes?.meditation)
                "fitness"->validateFilterDataByAttributes(data, refinedModalityData,modalitySubfiltersResponse.data?.attributes?.fitness)
                "education"->validateFilterDataByAttributes(data, refinedModalityData,modalitySubfiltersResponse.data?.attributes?.education)
            }
        }
    }


    /**
     * Appends one parenthesised group for a category when both lists are present, joining each
     * entry as "filterName:key". For example, selected durations with ids "5" and "7" give
     * "(duration:5,duration:7),". An entry whose key is null adds an empty string between its
     * commas.
     */
    private fun <T : Any> fillFilterString(filterString: String, list: List<T?>?, selectedList: List<T?>?,function: (T) -> String?, filterName:String): String {
        var tempString = filterString
        // Null entries are removed from both lists before compareAndGetIndexes, and only the
        // values of the map it returns are used.
        val selectedUidMappedWithIndex = selectedList?.filterNotNull()?.let { list?.filterNotNull()?.compareAndGetIndexes(it) }

        selectedUidMappedWithIndex?.let { map->
            tempString += "("
            tempString+=map.values.joinToString(",") { filter -> function(filter)?.let {  "$filterName:$it"} ?: ""}
            tempString+="),"
            // Logs every group added to standard output.
            println("$filterName added to filter string: $tempString")
        }
        return tempString
    }

    /**
     * Builds the string in a fixed order of categories, with suboutcomes last and the hasMusic
     * flag after them.
     */
    fun updateFilterString(){

        var updatedString=""
        updatedString = fillFilterString(updatedString, filterData.value?.durations, selectedFilterData.value?.durations, { it.id },"duration")



        // Program types filter levels on "programLevel.id", every other type on "level.id".
        if(currentType==FilterType.PROGRAMS || currentType==FilterType.MYPROGRAMS)
        updatedString = fillFilterString(updatedString, filterData.value?.levels, selectedFilterData.value?.levels, { it.id },"programLevel.id")
        else
        updatedString = fillFilterString(updatedString, filterData.value?.levels, selectedFilterData.value?.levels, { it.id },"level.id")

        updatedString = fillFilterString(updatedString, filterData.value?.intensities, selectedFilterData.value?.intensities, { it.id },"intensity.id")
        updatedString = fillFilterString(updatedString, filterData.value?.styles, selectedFilterData.value?.styles, { it.id.toString() },"style.id")
        updatedString = fillFilterString(updatedString, filterData.value?.modalities, selectedFilterData.value?.modalities, { it.name },"modality")
        updatedString = fillFilterString(updatedString, filterData.value?.teachers, selectedFilterData.value?.teachers, { it.id.toString() },"teachers.id")
        updatedString = fillFilterString(updatedString, filterData.value?.bodyParts, selectedFilterData.value?.bodyParts, { it.id },"tags.id")
        updatedString = fillFilterString(updatedString, filterData.value?.outcomes, selectedFilterData.value?.outcomes, { it.id },"outcomes.id")
        updatedString = fillFilterString(updatedString, filterData.value?.props, selectedFilterData.value?.props, { it.id },"props.prop.id")

        // Flattens every catalog outcome's suboutcomes into one list; every outcome and its
        // suboutcomes must be non-null here, or the !! operators throw.
        val subOutcomes = filterData.value?.outcomes?.let { data ->
            val updatedSuboutcomeList = mutableListOf<SearchFilterResponse.Outcome.Suboutcome?>()
            data.forEach {
                updatedSuboutcomeList.addAll(it!!.suboutcomes!!)
            }
            updatedSuboutcomeList
        }

        val selectedSubOutcomes = selectedFilterData.value?.outcomes?.let { selectedOutcome ->
            val updatedSuboutcomeList = mutableListOf<SearchFilterResponse.Outcome.Suboutcome?>()
            selectedOutcome.forEach {
                updatedSuboutcomeList.addAll(it!!.suboutcomes!!)
            }
            updatedSuboutcomeList
        }
        // Suboutcomes are matched across all outcomes together, not per parent outcome.
        updatedString = fillFilterString(updatedString, subOutcomes, selectedSubOutcomes, { it.id },"suboutcomes.id")
        // hasMusic is written only when it is non-null, and its group gets no trailing comma.
        selectedFilterData.value?.let {values->
            values.hasMusic?.let {boolean->
                if(boolean) updatedString+="(hasMusic:true)" else updatedString+="(hasMusic:false)"
            }
        }

        // Drops the comma after the last group, so "(duration:5)," becomes "(duration:5)"; when
        // hasMusic is last, the string ends in ")" and nothing is removed.
        filterString.value=updatedString.removeSuffix(",")

    }

    /**
     * Stores the caller's LiveData itself, so later pruning in removeEmptyFiltersFromFilterData
     * changes the value the caller holds.
     */
    fun setSelectedFilterData(selectedPrograms: MutableLiveData<SearchFilterResponse>) {
        selectedFilterData=selectedPrograms
    }

    /**
     * Returns the same LiveData instance that the methods above read and prune.
     */
    fun getSelectedFilterData() = selectedFilterData
}
