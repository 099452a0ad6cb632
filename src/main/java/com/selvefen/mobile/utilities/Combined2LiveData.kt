/*
 * A MediatorLiveData that keeps the latest value from each of two sources and sets value to
 * combine of both whenever either emits; a source that has not emitted yet is passed as null, and
 * removeSource throws.
 */
package com.selvefen.mobile.utilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class Combined2LiveData<T, K, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    private val combine: (data1: T?, data2: K?) -> S
) :
    MediatorLiveData<S>() {

    private var data1: T? = null
    private var data2: K? = null

    init {
        super.addSource(source1) {
            data1 = it
            value = combine(data1, data2)
        }
        super.addSource(source2) {
            data2 = it
            value = combine(data1, data2)
        }
    }

    override fun <T> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
