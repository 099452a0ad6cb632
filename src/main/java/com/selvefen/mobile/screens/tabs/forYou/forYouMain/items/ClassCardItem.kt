/*
 * Shows one class as a card in a Groupie list. bind fills the text views from the Class model and
 * picks a video poster, a thumbnail or, for audio classes, the teacher avatar. It points the more
 * button at a dialog route chosen by the current navigation destination. bind also registers a
 * classChanged receiver and starts a reload that collects the ClassTransformer flow to toggle the
 * favourite icon. unbind unregisters that receiver and cancels the job, so bind must run before
 * unbind.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.content.BroadcastReceiver
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemClassCardBinding
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramFragmentDirections
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragmentDirections
import com.selvefen.mobile.utilities.ProtectUtils
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassCardItem(val navController:NavController,val prefs: Prefs, val scope: LifecycleCoroutineScope, val classeLoader: ClassTransformer,val classe: Class,val spanSize:Int,val enableMatchParentWidth:Boolean,val shelveGroup:String?=null,val shelveId:String?=null):BindableItem<ItemClassCardBinding>() {
    /**
     * Set only in bind; unbind reads it, so unbind without an earlier bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var classChangedReceiver: BroadcastReceiver
    /**
     * Keeps the running collection so a later reload or unbind can cancel it, leaving at most one
     * per item.
     */
    private var reloadJob: Job? = null
    override fun initializeViewBinding(view: View): ItemClassCardBinding {
        return ItemClassCardBinding.bind(view)
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // spanCount divided by itself is 1 for any nonzero spanCount, so each card takes one
        // column.
        return  spanCount/spanCount
    }

    override fun bind(viewBinding: ItemClassCardBinding, position: Int) {


        val context = viewBinding.root.context
        // Reloads only when the broadcast payload is a Class whose id matches this card's class.
        classChangedReceiver=registerReceiver(context, BroadcastEvent.classChanged){
            if((it as? Class)?.id==classe.id){
                reload(viewBinding)
            }


        }
        // Changes the recycled view's existing layout params in place so the card spans its
        // parent.
        if(enableMatchParentWidth){
            viewBinding.root.layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
        }
        viewBinding.ivMore.setDebouncedClickListener {
            ProtectUtils.runProtected(context,prefs){

                when (navController.currentDestination?.id) {
                    R.id.classDashboardFragment -> navController.navigate(ClassesDashboardFragmentDirections.actionClassDashboardFragmentToMoreDialog(
                        ClassEx(`class` = classe)
                    ))
                    R.id.program_fragment -> navController.navigate(ProgramFragmentDirections.actionProgramFragmentToMoreDialog(
                        ClassEx(`class` = classe)
                    ))
                    R.id.SearchContainerFragment -> navController.navigate(
                        SearchContainerFragmentDirections
                        .actionSearchFragmentToMoreDialog(
                            ClassEx(`class` = classe)
                        )
                    )
                    R.id.SearchGroupsDetailFragment -> navController.navigate(
                        SearchGroupsDetailFragmentDirections
                        .actionSearchGroupFragmentToMoreDialog(
                            ClassEx(`class` = classe)
                        )
                    )

                    else -> TODO("This navigation is not implemented:" + navController.currentDestination)
                }
            }
        }


        // Seconds become milliseconds as a Long before multiplying, so 1800 seconds gives 1800000;
        // a missing duration gives 0.
        val duration=(classe.classDuration?.durationSec?:0).toLong()*1000
        // A level named X appends " Level X"; with no level name nothing is appended.
        viewBinding.tvDurationAndLevel.text  =getDurationBreakdown(duration)+(classe.level?.name?.let { " Level $it" }?:"")
        viewBinding.tvClassName.text=classe.title
        viewBinding.tvClassType.text=classe.type?.uppercase()
        // Missing style or teacher parts become empty strings rather than the text "null".
        viewBinding.tvClassShortDescription.text="${classe.style?.name.orEmpty()} with ${classe.teachers?.firstOrNull()?.firstName.orEmpty()} ${classe.teachers?.firstOrNull()?.lastName.orEmpty()}"
        viewBinding.tvTopClassName.text=classe.style?.modality?.name?.uppercase()
        // Views are recycled, so visibility and colour are reset here in case an audio card
        // changed them earlier.
        viewBinding.tvMeditationPanel.visibility= View.GONE
        viewBinding.ivBackground.visibility=View.VISIBLE
        viewBinding.gradient.visibility=View.VISIBLE
        viewBinding.tvTopClassName.setTextColor(ContextCompat.getColor(viewBinding.tvTopClassName.context, R.color.white))
        // Image priority is poster, then thumbnail, then audio avatar; with none of these no image
        // is loaded.
        if(classe.video?.posterImage!=null){
            viewBinding.ivBackground.loadUrl(classe.video?.posterImage?:"")
        }else if(classe.video?.thumbnailImage!=null){
            viewBinding.ivBackground.loadUrl(classe.video?.thumbnailImage?:"")
        }else if(classe.audio!=null){
            // Audio-only classes show the teacher's avatar instead of a video image
            viewBinding.tvMeditationPanel.visibility=View.VISIBLE

            viewBinding.tvMeditationBackground.loadUrl(classe.teachers?.firstOrNull()?.avatarImage?:"",true)

            // INVISIBLE keeps the background's layout space, unlike GONE.
            viewBinding.ivBackground.visibility=View.INVISIBLE
             viewBinding.tvTopClassName.setTextColor(ContextCompat.getColor(viewBinding.tvTopClassName.context, R.color.gray9))

            viewBinding.gradient.visibility=View.GONE
            

        }
        reload(viewBinding)
    }

    // Loads the class and shows the favourite icon when it is favorited
    private fun reload(viewBinding: ItemClassCardBinding) {
        // Cancelling first stops a broadcast reload and the bind reload from both writing the
        // icon.
        reloadJob?.cancel()
        reloadJob = scope.launch {
            withContext(Dispatchers.IO){
                // Collects on IO and treats every emission, not only the first. An id of null
                // throws at the !! operator.
                classeLoader(classe.id!!).collect(){

                    // Non-success emissions are skipped, so the icon keeps whatever state the view
                    // already had.
                    if (it.status == Status.SUCCESS) {
                        // View changes must run on the main thread, so only this update leaves IO.
                        withContext(Dispatchers.Main) {
                            viewBinding.ivFavorites.visibility=if(it.data?.`class`?.favoritedClass!=null) View.VISIBLE else View.GONE
                            }
                        }
                    }

            }
        }
    }

    /**
     * Undoes what bind set up, so a recycled view is not updated by this item's receiver or flow.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemClassCardBinding>) {
        LocalBroadcastManager.getInstance(viewHolder.binding.root.context)
            .unregisterReceiver(classChangedReceiver)
        reloadJob?.cancel()
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int {
        return R.layout.item_class_card
    }
}
