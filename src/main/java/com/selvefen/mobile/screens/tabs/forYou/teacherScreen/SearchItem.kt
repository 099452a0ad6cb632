/*
 * A Groupie list row that shows a search field and passes its text to onSearch when the Search or
 * Enter key is released. The fragment passed in is kept but not read by any code in this class.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment

import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.SearchItemBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem

class SearchItem(val fragment: Fragment,val onSearch: (String) -> Unit): BindableItem<SearchItemBinding>() {

    override fun initializeViewBinding(view: View): SearchItemBinding {
        return SearchItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.search_item
    }

    /**
     * Runs each time the row is bound. setOnKeyListener keeps only one listener, so binding the
     * same view again replaces the earlier listener instead of adding another.
     */
    override fun bind(viewBinding: SearchItemBinding, position: Int) {
        viewBinding.root.findViewById<TextInputEditText>(R.id.searchTextInput)
            .setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    // Only ACTION_UP is matched, so one key press fires onSearch once. The
                    // matching key-down returns false and still reaches the field.
                    if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)
                        && event.action == KeyEvent.ACTION_UP) {
                        val searchText = viewBinding.root.findViewById<TextInputLayout>(R.id.textInputLayout)
                            .editText
                            ?.text.toString()
                        onSearch(searchText)
                        // Returning true consumes the release, so the field does not handle it
                        // further.
                        return true
                    }
                    return false
                }
            })
    }
}
