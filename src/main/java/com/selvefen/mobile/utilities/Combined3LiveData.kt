/*
 * A MediatorLiveData that keeps the latest value from each of three sources and sets value to
 * combine of all three whenever any of them emits, passing null for sources that have not emitted
 * yet.
 */
package com.selvefen.mobile.utilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class Combined3LiveData<T, K, M, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    source3: LiveData<M>,
    private val combine: (data1: T?, data2: K?, data3: M?) -> S
) :
    MediatorLiveData<S>() {

    private var data1: T? = null
    private var data2: K? = null
    private var data3: M? = null

    init {
        super.addSource(source1) {
            data1 = it
            value = combine(data1, data2, data3)
        }
        super.addSource(source2) {
            data2 = it
            value = combine(data1, data2, data3)
        }
        super.addSource(source3) {
            data3 = it
            value = combine(data1, data2, data3)
        }
    }

    /**
     * The sources are fixed at construction, and any attempt to remove one throws.
     */
    override fun <T> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
