/*
 * Bottom sheet for creating a collection: its layout is data-bound to the injected view model, the
 * create button stays disabled while the entered name is empty, and a create click calls the view
 * model. The LiveData returned for args.classe drives a loader, and on success the sheet closes
 * and posts the result data under CREATE_NEW_COLLECTION_RESPONSE.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.AddNewCollectionDialogBinding
import com.selvefen.mobile.utilities.loader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class AddToNewCollectionDialog : BottomSheetDialogFragment() {

	val args: AddToNewCollectionDialogArgs by navArgs()
	val vm: AddToNewCollectionDialogVM by inject()
	val classe by lazy { args.classe }
	private lateinit var binding: AddNewCollectionDialogBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.add_new_collection_dialog, container, false)
		binding.vm = vm
		// Without a lifecycle owner, the binding would not observe LiveData used in the layout, so
		// bound views would not update.
		binding.lifecycleOwner = this
		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle must run before the dialog is built, which is why it sits in onCreate and not
		// in a later callback.
		setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		
		requireView().findViewById<TextView>(R.id.btCreate).setDebouncedClickListener {
			vm.createCollection()
		}

		requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
			back()
		}

		vm.collecionName.observe(viewLifecycleOwner) {
			requireView().findViewById<TextView>(R.id.btCreate).isEnabled = it.isNotEmpty()
		}

		// Observed with viewLifecycleOwner, so the observer is dropped with the view; on ERROR
		// only the loader is hidden and the sheet stays open.
		vm.createCollection(args.classe).observe(viewLifecycleOwner) {
			when (it.status) {
				Status.SUCCESS -> {
					loader(false)
					back()
					setFragmentResult(CREATE_NEW_COLLECTION_RESPONSE, bundleOf(CREATE_NEW_COLLECTION_RESPONSE to it.data))
				}
				Status.LOADING -> loader(true)
				Status.ERROR -> loader(false)
				else -> {}
			}
		}
	}

	companion object {
		const val CREATE_NEW_COLLECTION_REQUEST = "create_new_collection_request"
		const val CREATE_NEW_COLLECTION_RESPONSE = "create_new_collection_response"
	}
}
