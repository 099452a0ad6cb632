/*
 * Renders a class's attributes as a two-column grid of icon cards inside a Groupie item and turns
 * taps on them into navigation. bind builds a fresh IconAdapter whose click handler switches on
 * the icon type, then collects the icons from the class in a fixed order and submits them. Whether
 * the class is a converted live stream decides the practice label and which set of navigation
 * directions is used: live-details or class-details. getSpanSize sets how wide this card is in the
 * parent grid.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.PropsItem
import com.selvefen.mobile.databinding.ClassDetailsItemIconsCardBinding
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import com.xwray.groupie.viewbinding.BindableItem

import android.view.View

class IconsDescriptionItem(
    val classe: Class,
    val findNavController: NavController,
    val spanSize: Int,
): BindableItem<ClassDetailsItemIconsCardBinding>() {
    override fun bind(viewBinding: ClassDetailsItemIconsCardBinding, position: Int) {
        // A null flag counts as not live.
        val isLiveClass = classe.isLiveStreamConvertedClass == true
        // A new adapter, and below it a new layout manager, are created on every bind, so a
        // recycled view keeps no icons or click handling from another class.
        val adapter =
            IconAdapter(object : IconAdapter.Interaction {
                override fun onClick(clicked: Icon) {
                    // Only Practice, Teacher and Level icons navigate. Props, Intensity and
                    // Duration taps fall through to the empty branch.
                    when (clicked.types) {
                        TYPES.Practice -> {
                            // Without a style the tap does nothing. The style itself is passed as
                            // the navigation argument.
                            classe.style?.let {
                                if (isLiveClass)
                                    findNavController.navigate(
                                        LiveDetailsFragmentDirections.liveDetailsToStyleFragment(it)
                                    )
                                else
                                    findNavController.navigate(
                                        ClassDetailsFragmentDirections.classDetailsToStyleFragment(it)
                                    )

                            }
                        }
                        TYPES.Teacher ->{
                            // The live path navigates without checking for a teacher, while the
                            // other path navigates only when a first teacher exists. Both pass the
                            // whole class and a null third argument.
                            if(isLiveClass)
                                findNavController.navigate(LiveDetailsFragmentDirections.liveDetailsToTeacherFragment(
                                    TeacherLevelFragment.Mode.TEACHER,
                                    classe,
                                    null)
                                )
                            else classe.teachers?.firstOrNull()?.let { teacher ->
                                findNavController.navigate(ClassDetailsFragmentDirections.classDetailsToTeacherFragment(
                                    TeacherLevelFragment.Mode.TEACHER,
                                    classe,
                                    null)
                                )
                            }
                        }
                        TYPES.Level -> {
                            // Opens the same teacher/level screen as the Teacher icon, in LEVEL
                            // mode, and only when the class has a level.
                            classe.level?.let { level ->
                                if(isLiveClass)
                                    findNavController.navigate(LiveDetailsFragmentDirections.liveDetailsToTeacherFragment(
                                        TeacherLevelFragment.Mode.LEVEL,
                                        classe,
                                        null)
                                    )
                                else findNavController.navigate(ClassDetailsFragmentDirections.classDetailsToTeacherFragment(
                                    TeacherLevelFragment.Mode.LEVEL,
                                    classe,
                                    null)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            })
        // Two columns, so icons pair up row by row in the order they are added below.
        viewBinding.list.layoutManager = GridLayoutManager(viewBinding.list.context,2)
        viewBinding.list.adapter = adapter

        // The order is level, practice, teacher, props, intensity, duration. Each icon is added
        // only when its source value is present, so the list may end up empty.
        val list = mutableListOf<Icon>()
        with(classe){
            level?.apply {
                list.add(Icon(
                    res = R.drawable.ic_levels,
                    text = name ?: "",
                    types = TYPES.Level
                ))
            }
            when{
                // Live classes label the practice icon with the style's modality name, and other
                // classes use the style's own name. A null name gives an empty label.
                isLiveClass ->{
                    style?.apply {
                        list.add(Icon(
                            res = R.drawable.ic_practice,
                            text = modality?.name ?: "",
                            types = TYPES.Practice
                        ))
                    }
                }
                else ->{
                    style?.apply {
                        list.add(Icon(
                            res = R.drawable.ic_practice,
                            text = name ?: "",
                            types = TYPES.Practice
                        ))
                    }
                }
            }

            // Added whenever the list is non-empty; the label uses only the first teacher's names.
            if(!teachers.isNullOrEmpty()){
                list.add(Icon(
                    res = R.drawable.ic_teacher,
                    text ="${teachers?.firstOrNull()?.firstName} ${teachers?.firstOrNull()?.lastName}",
                    types = TYPES.Teacher
                ))
            }
            props?.apply {
                // An empty props list adds no icon, the same as a null one.
                if(isNotEmpty()){
                    list.add(Icon(
                        res = R.drawable.ic_props,
                        text = getPropNames(this),
                        types = TYPES.Props
                    ))
                }
            }
            intensity?.let {
                // Only intensity names "1" to "4" get an icon, each with its own drawable and the
                // name itself as the label. Any other name, including null, adds nothing.
                when(it.name){
                    "1" -> {
                        list.add(Icon(
                            res = R.drawable.ic_intensity_1_standard,
                            text = "${it.name?:""}",
                            types = TYPES.Intensity
                        ))
                    }
                    "2" -> {
                        list.add(Icon(
                            res = R.drawable.ic_intensity_2_standard,
                            text = "${it.name?:""}",
                            types = TYPES.Intensity
                        ))
                    }
                    "3" -> {
                        list.add(Icon(
                            res = R.drawable.ic_intensity_3_standard,
                            text = "${it.name?:""}",
                            types = TYPES.Intensity
                        ))
                    }
                    "4" -> {
                        list.add(Icon(
                            res = R.drawable.ic_intensity_4_standard,
                            text = "${it.name?:""}",
                            types = TYPES.Intensity
                        ))
                    }
                    else -> {}
                }
            }
            classDuration?.apply {
                // The duration's id is shown as the minutes value, e.g. id 30 gives "30 mins". A
                // null id adds no icon.
                id?.let {
                    list.add(Icon(
                        res = R.drawable.ic_duration,
                        text = "$it mins",
                        types = TYPES.Duration
                    ))
                }
            }
        }
        // Submitted after the adapter is attached, so the grid fills once ListAdapter has diffed
        // the list.
        adapter.submitList(list)
    }

    // Joins the capitalized prop names and turns the last comma into an ampersand.
    private fun getPropNames(props: List<PropsItem>): String{
        // Example: names mat, block and strap give "Mat , Block , Strap", and replacing the last
        // comma gives "Mat , Block & Strap". A single prop has no comma and is returned unchanged.
        val names = props.map { it.prop?.name?.capitalize() }.joinToString(" , ")
        val position =  names.lastIndexOf(",")
        return if(position>-1){
            names.replaceRange(position,position+1,"&")
        }else
            names
    }

    /**
     * Integer division of the parent grid's span count: with spanCount 2, spanSize 1 fills the
     * whole row and spanSize 2 takes half of it.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount/spanSize
    }

    override fun getLayout(): Int =
        R.layout.class_details_item_icons_card

    override fun initializeViewBinding(view: View): ClassDetailsItemIconsCardBinding {
        return ClassDetailsItemIconsCardBinding.bind(view)
    }
}
