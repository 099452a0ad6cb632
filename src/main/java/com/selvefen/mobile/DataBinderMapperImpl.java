/*
 * Maps Android layout resource ids and root-view tags to the binding classes the data binding
 * runtime builds for them. getDataBinder first turns an R.layout id into a dense internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP and checks that the view carries a tag. It then uses integer
 * division to send that number to one of two switch helpers, each holding up to 50 cases. Each
 * case compares the tag against the expected resource path and constructs the matching binding.
 * getLayoutId goes the other way, from tag string to layout id. convertBrIdToString names binding
 * variable ids, and collectDependencies hands the runtime the library mappers it must also
 * consult.
 */
package com.selvefen.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.databinding.AddNewCollectionDialogBindingImpl;
import com.selvefen.mobile.databinding.AddNewExistingCollectionDialogBindingImpl;
import com.selvefen.mobile.databinding.AddNewNoteDialogBindingImpl;
import com.selvefen.mobile.databinding.ClassCollectionFragmentBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsBackItemBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsItemDescriptionCardBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsItemHeaderBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsItemIconsCardBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsItemNameAndDurationCardBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsItemVideoThumbnailCardBindingImpl;
import com.selvefen.mobile.databinding.ClassDetailsScheduleCardBindingImpl;
import com.selvefen.mobile.databinding.ClassFeedbackFragmentBindingImpl;
import com.selvefen.mobile.databinding.ClassFeedbackThankYouFragmentBindingImpl;
import com.selvefen.mobile.databinding.ClassFragmentBindingImpl;
import com.selvefen.mobile.databinding.ClassNoteItemBindingImpl;
import com.selvefen.mobile.databinding.CollectionClasseListItemBindingImpl;
import com.selvefen.mobile.databinding.CollectionDetailsDescriptionItemBindingImpl;
import com.selvefen.mobile.databinding.CollectionDetailsFragmentBindingImpl;
import com.selvefen.mobile.databinding.CollectionDetailsTitleItemBindingImpl;
import com.selvefen.mobile.databinding.EmptyFragmentBindingImpl;
import com.selvefen.mobile.databinding.FeedbackOptionItemBindingImpl;
import com.selvefen.mobile.databinding.FragmentCollectionOptionsDialogBindingImpl;
import com.selvefen.mobile.databinding.FragmentMoreDialogBindingImpl;
import com.selvefen.mobile.databinding.FragmentReauthenticateBindingImpl;
import com.selvefen.mobile.databinding.FragmentSearchSearchGroupsDetailBindingImpl;
import com.selvefen.mobile.databinding.FragmentSigninAuthBindingImpl;
import com.selvefen.mobile.databinding.FragmentSignupAuthBindingImpl;
import com.selvefen.mobile.databinding.FragmentStartTrialAuthBindingImpl;
import com.selvefen.mobile.databinding.HomeViewPagerBindingImpl;
import com.selvefen.mobile.databinding.InfoWebviewFragmentBindingImpl;
import com.selvefen.mobile.databinding.ItemAnnouncementCardBindingImpl;
import com.selvefen.mobile.databinding.ItemBeginnerToggleBindingImpl;
import com.selvefen.mobile.databinding.ItemCardBindingImpl;
import com.selvefen.mobile.databinding.ItemCarouselBindingImpl;
import com.selvefen.mobile.databinding.ItemClassCardBindingImpl;
import com.selvefen.mobile.databinding.ItemCollectionCardBindingImpl;
import com.selvefen.mobile.databinding.ItemEditButtonBindingImpl;
import com.selvefen.mobile.databinding.ItemEmptyClassesBindingImpl;
import com.selvefen.mobile.databinding.ItemExpandableHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemForYouHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemForYouLiveHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemLibraryCollectionCardBindingImpl;
import com.selvefen.mobile.databinding.ItemLibrarySavedClassesBindingImpl;
import com.selvefen.mobile.databinding.ItemLibraryTeacherBindingImpl;
import com.selvefen.mobile.databinding.ItemLiveCardBindingImpl;
import com.selvefen.mobile.databinding.ItemLiveCardDialogBindingImpl;
import com.selvefen.mobile.databinding.ItemMeditationTimerListBindingImpl;
import com.selvefen.mobile.databinding.ItemPathCardBindingImpl;
import com.selvefen.mobile.databinding.ItemProgramCardBindingImpl;
import com.selvefen.mobile.databinding.ItemProgramHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemSearchGroupBindingImpl;
import com.selvefen.mobile.databinding.ItemSearchResultTypeSwitchHeaderBindingImpl;
import com.selvefen.mobile.databinding.ItemSquareCardBindingImpl;
import com.selvefen.mobile.databinding.ItemStartTrialBindingImpl;
import com.selvefen.mobile.databinding.ItemSubtitleBindingImpl;
import com.selvefen.mobile.databinding.ItemTimerFilterBindingImpl;
import com.selvefen.mobile.databinding.ItemTitleBindingImpl;
import com.selvefen.mobile.databinding.ItemTitleLoginBindingImpl;
import com.selvefen.mobile.databinding.ItemTitleViewAllBindingImpl;
import com.selvefen.mobile.databinding.ItemUserProgramBigHeaderBindingImpl;
import com.selvefen.mobile.databinding.LessonDetailsFragmentBindingImpl;
import com.selvefen.mobile.databinding.LessonGroupItemBindingImpl;
import com.selvefen.mobile.databinding.LessonItemBindingImpl;
import com.selvefen.mobile.databinding.LevelBigDetailsItemHeaderBindingImpl;
import com.selvefen.mobile.databinding.ListLayoutBindingImpl;
import com.selvefen.mobile.databinding.LiveScheduleDialogBindingImpl;
import com.selvefen.mobile.databinding.LiveViewBindingImpl;
import com.selvefen.mobile.databinding.OfflineFragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep0FragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep1FragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep2FragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep2SpecificStyleFragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep2SpecificStyleItemBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep3FragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep3SpecificTeacherFragmentBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep3SpecificTeacherItemBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep3TeachersBigItemBindingImpl;
import com.selvefen.mobile.databinding.OnboardStep4FragmentBindingImpl;
import com.selvefen.mobile.databinding.PathDetailsFragmentBindingImpl;
import com.selvefen.mobile.databinding.RenameCollectionDialogBindingImpl;
import com.selvefen.mobile.databinding.SearchItemBindingImpl;
import com.selvefen.mobile.databinding.SetGoalItemBindingImpl;
import com.selvefen.mobile.databinding.ShowMoreItemBindingImpl;
import com.selvefen.mobile.databinding.SignupButtonItemBindingImpl;
import com.selvefen.mobile.databinding.SorryFragmentBindingImpl;
import com.selvefen.mobile.databinding.StyleDetailsItemHeaderBindingImpl;
import com.selvefen.mobile.databinding.StyleDetailsItemHeaderBindingW600dpImpl;
import com.selvefen.mobile.databinding.StyleDetailsItemHeaderTabletBindingImpl;
import com.selvefen.mobile.databinding.TeacherBigDetailsItemHeaderBindingImpl;
import com.selvefen.mobile.databinding.TeacherBigDetailsItemHeaderBindingW600dpImpl;
import com.selvefen.mobile.databinding.TeacherDescriptionItemBindingImpl;
import com.selvefen.mobile.databinding.TeacherDescriptionItemBindingW600dpImpl;
import com.selvefen.mobile.databinding.TeacherStylesItemCardBindingImpl;
import com.selvefen.mobile.databinding.TeacherStylesItemDetailsBindingImpl;
import com.selvefen.mobile.databinding.WebviewFragmentBindingImpl;
import com.selvefen.mobile.databinding.WeeklyGoalItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in static initializers, so
 * separate instances give identical answers. No method here writes to a table after it is filled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 94 without gaps, in alphabetical order of the layout
   * name. 0 is never used because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ADDNEWCOLLECTIONDIALOG = 1;

  private static final int LAYOUT_ADDNEWEXISTINGCOLLECTIONDIALOG = 2;

  private static final int LAYOUT_ADDNEWNOTEDIALOG = 3;

  /**
   * Example of the numbering: class_collection_fragment is the fourth layout alphabetically, so it
   * gets 4, and (4 - 1) / 50 = 0 routes it to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CLASSCOLLECTIONFRAGMENT = 4;

  private static final int LAYOUT_CLASSDETAILSBACKITEM = 5;

  private static final int LAYOUT_CLASSDETAILSITEMDESCRIPTIONCARD = 6;

  private static final int LAYOUT_CLASSDETAILSITEMHEADER = 7;

  private static final int LAYOUT_CLASSDETAILSITEMICONSCARD = 8;

  private static final int LAYOUT_CLASSDETAILSITEMNAMEANDDURATIONCARD = 9;

  private static final int LAYOUT_CLASSDETAILSITEMVIDEOTHUMBNAILCARD = 10;

  private static final int LAYOUT_CLASSDETAILSSCHEDULECARD = 11;

  private static final int LAYOUT_CLASSFEEDBACKFRAGMENT = 12;

  private static final int LAYOUT_CLASSFEEDBACKTHANKYOUFRAGMENT = 13;

  private static final int LAYOUT_CLASSFRAGMENT = 14;

  private static final int LAYOUT_CLASSNOTEITEM = 15;

  private static final int LAYOUT_COLLECTIONCLASSELISTITEM = 16;

  private static final int LAYOUT_COLLECTIONDETAILSDESCRIPTIONITEM = 17;

  private static final int LAYOUT_COLLECTIONDETAILSFRAGMENT = 18;

  private static final int LAYOUT_COLLECTIONDETAILSTITLEITEM = 19;

  private static final int LAYOUT_EMPTYFRAGMENT = 20;

  private static final int LAYOUT_FEEDBACKOPTIONITEM = 21;

  private static final int LAYOUT_FRAGMENTCOLLECTIONOPTIONSDIALOG = 22;

  private static final int LAYOUT_FRAGMENTMOREDIALOG = 23;

  private static final int LAYOUT_FRAGMENTREAUTHENTICATE = 24;

  private static final int LAYOUT_FRAGMENTSEARCHSEARCHGROUPSDETAIL = 25;

  private static final int LAYOUT_FRAGMENTSIGNINAUTH = 26;

  private static final int LAYOUT_FRAGMENTSIGNUPAUTH = 27;

  private static final int LAYOUT_FRAGMENTSTARTTRIALAUTH = 28;

  /**
   * With number 29, (29 - 1) / 50 = 0, so this layout is also served by the first helper.
   */
  private static final int LAYOUT_HOMEVIEWPAGER = 29;

  private static final int LAYOUT_INFOWEBVIEWFRAGMENT = 30;

  private static final int LAYOUT_ITEMANNOUNCEMENTCARD = 31;

  private static final int LAYOUT_ITEMBEGINNERTOGGLE = 32;

  private static final int LAYOUT_ITEMCARD = 33;

  private static final int LAYOUT_ITEMCAROUSEL = 34;

  private static final int LAYOUT_ITEMCLASSCARD = 35;

  private static final int LAYOUT_ITEMCOLLECTIONCARD = 36;

  private static final int LAYOUT_ITEMEDITBUTTON = 37;

  private static final int LAYOUT_ITEMEMPTYCLASSES = 38;

  private static final int LAYOUT_ITEMEXPANDABLEHEADER = 39;

  private static final int LAYOUT_ITEMFORYOUHEADER = 40;

  private static final int LAYOUT_ITEMFORYOULIVEHEADER = 41;

  private static final int LAYOUT_ITEMHEADER = 42;

  private static final int LAYOUT_ITEMLIBRARYCOLLECTIONCARD = 43;

  private static final int LAYOUT_ITEMLIBRARYSAVEDCLASSES = 44;

  private static final int LAYOUT_ITEMLIBRARYTEACHER = 45;

  private static final int LAYOUT_ITEMLIVECARD = 46;

  private static final int LAYOUT_ITEMLIVECARDDIALOG = 47;

  private static final int LAYOUT_ITEMMEDITATIONTIMERLIST = 48;

  private static final int LAYOUT_ITEMPATHCARD = 49;

  /**
   * Last number of the first block: (50 - 1) / 50 = 0, so internalGetViewDataBinding0 builds this
   * layout.
   */
  private static final int LAYOUT_ITEMPROGRAMCARD = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
   * Inserting a layout before this point renumbers everything after it and moves the block
   * boundary, so cases must shift between the helpers to match.
   */
  private static final int LAYOUT_ITEMPROGRAMHEADER = 51;

  private static final int LAYOUT_ITEMSEARCHGROUP = 52;

  private static final int LAYOUT_ITEMSEARCHRESULTTYPESWITCHHEADER = 53;

  private static final int LAYOUT_ITEMSQUARECARD = 54;

  private static final int LAYOUT_ITEMSTARTTRIAL = 55;

  private static final int LAYOUT_ITEMSUBTITLE = 56;

  private static final int LAYOUT_ITEMTIMERFILTER = 57;

  private static final int LAYOUT_ITEMTITLE = 58;

  private static final int LAYOUT_ITEMTITLELOGIN = 59;

  private static final int LAYOUT_ITEMTITLEVIEWALL = 60;

  private static final int LAYOUT_ITEMUSERPROGRAMBIGHEADER = 61;

  private static final int LAYOUT_LESSONDETAILSFRAGMENT = 62;

  private static final int LAYOUT_LESSONGROUPITEM = 63;

  private static final int LAYOUT_LESSONITEM = 64;

  private static final int LAYOUT_LEVELBIGDETAILSITEMHEADER = 65;

  private static final int LAYOUT_LISTLAYOUT = 66;

  private static final int LAYOUT_LIVESCHEDULEDIALOG = 67;

  private static final int LAYOUT_LIVEVIEW = 68;

  private static final int LAYOUT_OFFLINEFRAGMENT = 69;

  /**
   * With number 70, (70 - 1) / 50 = 1 (integer division of 69), so this layout is handled by the
   * second helper.
   */
  private static final int LAYOUT_ONBOARDSTEP0FRAGMENT = 70;

  private static final int LAYOUT_ONBOARDSTEP1FRAGMENT = 71;

  private static final int LAYOUT_ONBOARDSTEP2FRAGMENT = 72;

  private static final int LAYOUT_ONBOARDSTEP2SPECIFICSTYLEFRAGMENT = 73;

  private static final int LAYOUT_ONBOARDSTEP2SPECIFICSTYLEITEM = 74;

  private static final int LAYOUT_ONBOARDSTEP3FRAGMENT = 75;

  private static final int LAYOUT_ONBOARDSTEP3SPECIFICTEACHERFRAGMENT = 76;

  private static final int LAYOUT_ONBOARDSTEP3SPECIFICTEACHERITEM = 77;

  private static final int LAYOUT_ONBOARDSTEP3TEACHERSBIGITEM = 78;

  private static final int LAYOUT_ONBOARDSTEP4FRAGMENT = 79;

  private static final int LAYOUT_PATHDETAILSFRAGMENT = 80;

  private static final int LAYOUT_RENAMECOLLECTIONDIALOG = 81;

  private static final int LAYOUT_SEARCHITEM = 82;

  private static final int LAYOUT_SETGOALITEM = 83;

  private static final int LAYOUT_SHOWMOREITEM = 84;

  private static final int LAYOUT_SIGNUPBUTTONITEM = 85;

  private static final int LAYOUT_SORRYFRAGMENT = 86;

  /**
   * One internal number covers two resource variants of this layout, the default one and the
   * w600dp one; the view's tag decides which binding class is built.
   */
  private static final int LAYOUT_STYLEDETAILSITEMHEADER = 87;

  /**
   * A separate layout resource, not a variant of number 87: its tag has no w600dp form and it has
   * its own R.layout id and its own entry in both lookup tables.
   */
  private static final int LAYOUT_STYLEDETAILSITEMHEADERTABLET = 88;

  /**
   * Like number 87, this number stands for both the default and the w600dp variant of one layout
   * id.
   */
  private static final int LAYOUT_TEACHERBIGDETAILSITEMHEADER = 89;

  /**
   * Also shared by a default and a w600dp variant; both tags reach this single number through the
   * same R.layout id.
   */
  private static final int LAYOUT_TEACHERDESCRIPTIONITEM = 90;

  private static final int LAYOUT_TEACHERSTYLESITEMCARD = 91;

  private static final int LAYOUT_TEACHERSTYLESITEMDETAILS = 92;

  private static final int LAYOUT_WEBVIEWFRAGMENT = 93;

  /**
   * Highest internal number. Numbers must stay at or below 100 for the two-way split in
   * getDataBinder, because (101 - 1) / 50 = 2 matches no case there and would return null.
   */
  private static final int LAYOUT_WEEKLYGOALITEM = 94;

  /**
   * Keyed by R.layout id and valued by internal number, sized for the 94 layouts registered below.
   * Only layouts listed here can be bound by getDataBinder; any other id reads back as 0 and
   * yields a null result.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(94);

  static {
    // Each put pairs one layout resource with its constant. A layout that has a switch case but is
    // missing here is never reached, because this lookup gates the whole dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_collection_dialog, LAYOUT_ADDNEWCOLLECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_existing_collection_dialog, LAYOUT_ADDNEWEXISTINGCOLLECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_note_dialog, LAYOUT_ADDNEWNOTEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_collection_fragment, LAYOUT_CLASSCOLLECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_back_item, LAYOUT_CLASSDETAILSBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_item_description_card, LAYOUT_CLASSDETAILSITEMDESCRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_item_header, LAYOUT_CLASSDETAILSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_item_icons_card, LAYOUT_CLASSDETAILSITEMICONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_item_name_and_duration_card, LAYOUT_CLASSDETAILSITEMNAMEANDDURATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_item_video_thumbnail_card, LAYOUT_CLASSDETAILSITEMVIDEOTHUMBNAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_details_schedule_card, LAYOUT_CLASSDETAILSSCHEDULECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_feedback_fragment, LAYOUT_CLASSFEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_feedback_thank_you_fragment, LAYOUT_CLASSFEEDBACKTHANKYOUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_fragment, LAYOUT_CLASSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_note_item, LAYOUT_CLASSNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_classe_list_item, LAYOUT_COLLECTIONCLASSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_details_description_item, LAYOUT_COLLECTIONDETAILSDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_details_fragment, LAYOUT_COLLECTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_details_title_item, LAYOUT_COLLECTIONDETAILSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_option_item, LAYOUT_FEEDBACKOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_options_dialog, LAYOUT_FRAGMENTCOLLECTIONOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_dialog, LAYOUT_FRAGMENTMOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reauthenticate, LAYOUT_FRAGMENTREAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_search_groups_detail, LAYOUT_FRAGMENTSEARCHSEARCHGROUPSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin_auth, LAYOUT_FRAGMENTSIGNINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_auth, LAYOUT_FRAGMENTSIGNUPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_trial_auth, LAYOUT_FRAGMENTSTARTTRIALAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_pager, LAYOUT_HOMEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_webview_fragment, LAYOUT_INFOWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement_card, LAYOUT_ITEMANNOUNCEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_beginner_toggle, LAYOUT_ITEMBEGINNERTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card, LAYOUT_ITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_card, LAYOUT_ITEMCLASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_card, LAYOUT_ITEMCOLLECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_button, LAYOUT_ITEMEDITBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_classes, LAYOUT_ITEMEMPTYCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_header, LAYOUT_ITEMEXPANDABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_you_header, LAYOUT_ITEMFORYOUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_you_live_header, LAYOUT_ITEMFORYOULIVEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_library_collection_card, LAYOUT_ITEMLIBRARYCOLLECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_library_saved_classes, LAYOUT_ITEMLIBRARYSAVEDCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_library_teacher, LAYOUT_ITEMLIBRARYTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_card, LAYOUT_ITEMLIVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_card_dialog, LAYOUT_ITEMLIVECARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meditation_timer_list, LAYOUT_ITEMMEDITATIONTIMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_path_card, LAYOUT_ITEMPATHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_card, LAYOUT_ITEMPROGRAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_header, LAYOUT_ITEMPROGRAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_group, LAYOUT_ITEMSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_type_switch_header, LAYOUT_ITEMSEARCHRESULTTYPESWITCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_card, LAYOUT_ITEMSQUARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_start_trial, LAYOUT_ITEMSTARTTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle, LAYOUT_ITEMSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer_filter, LAYOUT_ITEMTIMERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_login, LAYOUT_ITEMTITLELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_view_all, LAYOUT_ITEMTITLEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_program_big_header, LAYOUT_ITEMUSERPROGRAMBIGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_details_fragment, LAYOUT_LESSONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_group_item, LAYOUT_LESSONGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item, LAYOUT_LESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_big_details_item_header, LAYOUT_LEVELBIGDETAILSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_layout, LAYOUT_LISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_schedule_dialog, LAYOUT_LIVESCHEDULEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_view, LAYOUT_LIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_fragment, LAYOUT_OFFLINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step0_fragment, LAYOUT_ONBOARDSTEP0FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step1_fragment, LAYOUT_ONBOARDSTEP1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step2_fragment, LAYOUT_ONBOARDSTEP2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step2_specific_style_fragment, LAYOUT_ONBOARDSTEP2SPECIFICSTYLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step2_specific_style_item, LAYOUT_ONBOARDSTEP2SPECIFICSTYLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step3_fragment, LAYOUT_ONBOARDSTEP3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step3_specific_teacher_fragment, LAYOUT_ONBOARDSTEP3SPECIFICTEACHERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step3_specific_teacher_item, LAYOUT_ONBOARDSTEP3SPECIFICTEACHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step3_teachers_big_item, LAYOUT_ONBOARDSTEP3TEACHERSBIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_step4_fragment, LAYOUT_ONBOARDSTEP4FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.path_details_fragment, LAYOUT_PATHDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_collection_dialog, LAYOUT_RENAMECOLLECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_goal_item, LAYOUT_SETGOALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_more_item, LAYOUT_SHOWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_button_item, LAYOUT_SIGNUPBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sorry_fragment, LAYOUT_SORRYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.style_details_item_header, LAYOUT_STYLEDETAILSITEMHEADER);
    // The tablet header has its own R.layout id, so it gets its own entry rather than sharing
    // number 87 like the w600dp variant does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.style_details_item_header_tablet, LAYOUT_STYLEDETAILSITEMHEADERTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_big_details_item_header, LAYOUT_TEACHERBIGDETAILSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_description_item, LAYOUT_TEACHERDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_styles_item_card, LAYOUT_TEACHERSTYLESITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_styles_item_details, LAYOUT_TEACHERSTYLESITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    // Last of the 94 entries. The w600dp variants add no entries here, because they share R.layout
    // ids with their default layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekly_goal_item, LAYOUT_WEEKLYGOALITEM);
  }

  /**
   * Handles internal numbers 1 through 50. Each case accepts exactly one tag string: the resource
   * path of that layout's root view with the _0 suffix. On a match it constructs the binding with
   * the given component and view. A different tag, including a non-String object, fails the equals
   * check and raises IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value taken from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id, which is
    // why the cases use the LAYOUT_ constants.
    switch(internalId) {
      case  LAYOUT_ADDNEWCOLLECTIONDIALOG: {
        // The literal is on the left of equals, so a tag of any type is compared without a cast. A
        // non-String tag is simply unequal; getDataBinder has already rejected null.
        if ("layout/add_new_collection_dialog_0".equals(tag)) {
          return new AddNewCollectionDialogBindingImpl(component, view);
        }
        // Throwing rather than returning null signals that the layout is known but its root view
        // carries the tag of some other resource.
        throw new IllegalArgumentException("The tag for add_new_collection_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDNEWEXISTINGCOLLECTIONDIALOG: {
        if ("layout/add_new_existing_collection_dialog_0".equals(tag)) {
          return new AddNewExistingCollectionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_new_existing_collection_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDNEWNOTEDIALOG: {
        if ("layout/add_new_note_dialog_0".equals(tag)) {
          return new AddNewNoteDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_new_note_dialog is invalid. Received: " + tag);
      }
      // Example: R.layout.class_collection_fragment maps to 4, and (4 - 1) / 50 = 0 sends it here.
      // The binding is built only if the tag is layout/class_collection_fragment_0.
      case  LAYOUT_CLASSCOLLECTIONFRAGMENT: {
        if ("layout/class_collection_fragment_0".equals(tag)) {
          return new ClassCollectionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_collection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSBACKITEM: {
        if ("layout/class_details_back_item_0".equals(tag)) {
          return new ClassDetailsBackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_back_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSITEMDESCRIPTIONCARD: {
        if ("layout/class_details_item_description_card_0".equals(tag)) {
          return new ClassDetailsItemDescriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_item_description_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSITEMHEADER: {
        if ("layout/class_details_item_header_0".equals(tag)) {
          return new ClassDetailsItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSITEMICONSCARD: {
        if ("layout/class_details_item_icons_card_0".equals(tag)) {
          return new ClassDetailsItemIconsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_item_icons_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSITEMNAMEANDDURATIONCARD: {
        if ("layout/class_details_item_name_and_duration_card_0".equals(tag)) {
          return new ClassDetailsItemNameAndDurationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_item_name_and_duration_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSITEMVIDEOTHUMBNAILCARD: {
        if ("layout/class_details_item_video_thumbnail_card_0".equals(tag)) {
          return new ClassDetailsItemVideoThumbnailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_item_video_thumbnail_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSDETAILSSCHEDULECARD: {
        if ("layout/class_details_schedule_card_0".equals(tag)) {
          return new ClassDetailsScheduleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_details_schedule_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSFEEDBACKFRAGMENT: {
        if ("layout/class_feedback_fragment_0".equals(tag)) {
          return new ClassFeedbackFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_feedback_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSFEEDBACKTHANKYOUFRAGMENT: {
        if ("layout/class_feedback_thank_you_fragment_0".equals(tag)) {
          return new ClassFeedbackThankYouFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_feedback_thank_you_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSFRAGMENT: {
        if ("layout/class_fragment_0".equals(tag)) {
          return new ClassFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSNOTEITEM: {
        if ("layout/class_note_item_0".equals(tag)) {
          return new ClassNoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for class_note_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCLASSELISTITEM: {
        if ("layout/collection_classe_list_item_0".equals(tag)) {
          return new CollectionClasseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_classe_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONDETAILSDESCRIPTIONITEM: {
        if ("layout/collection_details_description_item_0".equals(tag)) {
          return new CollectionDetailsDescriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_details_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONDETAILSFRAGMENT: {
        if ("layout/collection_details_fragment_0".equals(tag)) {
          return new CollectionDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONDETAILSTITLEITEM: {
        if ("layout/collection_details_title_item_0".equals(tag)) {
          return new CollectionDetailsTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_details_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYFRAGMENT: {
        if ("layout/empty_fragment_0".equals(tag)) {
          return new EmptyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKOPTIONITEM: {
        if ("layout/feedback_option_item_0".equals(tag)) {
          return new FeedbackOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONOPTIONSDIALOG: {
        if ("layout/fragment_collection_options_dialog_0".equals(tag)) {
          return new FragmentCollectionOptionsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_options_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREDIALOG: {
        if ("layout/fragment_more_dialog_0".equals(tag)) {
          return new FragmentMoreDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREAUTHENTICATE: {
        if ("layout/fragment_reauthenticate_0".equals(tag)) {
          return new FragmentReauthenticateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reauthenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSEARCHGROUPSDETAIL: {
        if ("layout/fragment_search_search_groups_detail_0".equals(tag)) {
          return new FragmentSearchSearchGroupsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_search_groups_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNINAUTH: {
        if ("layout/fragment_signin_auth_0".equals(tag)) {
          return new FragmentSigninAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signin_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPAUTH: {
        if ("layout/fragment_signup_auth_0".equals(tag)) {
          return new FragmentSignupAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTTRIALAUTH: {
        if ("layout/fragment_start_trial_auth_0".equals(tag)) {
          return new FragmentStartTrialAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_trial_auth is invalid. Received: " + tag);
      }
      // Example: home_view_pager has number 29, and (29 - 1) / 50 = 0 routes it to this helper and
      // this case.
      case  LAYOUT_HOMEVIEWPAGER: {
        if ("layout/home_view_pager_0".equals(tag)) {
          return new HomeViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_INFOWEBVIEWFRAGMENT: {
        if ("layout/info_webview_fragment_0".equals(tag)) {
          return new InfoWebviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_webview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANNOUNCEMENTCARD: {
        if ("layout/item_announcement_card_0".equals(tag)) {
          return new ItemAnnouncementCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_announcement_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBEGINNERTOGGLE: {
        if ("layout/item_beginner_toggle_0".equals(tag)) {
          return new ItemBeginnerToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beginner_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARD: {
        if ("layout/item_card_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAROUSEL: {
        if ("layout/item_carousel_0".equals(tag)) {
          return new ItemCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSCARD: {
        if ("layout/item_class_card_0".equals(tag)) {
          return new ItemClassCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONCARD: {
        if ("layout/item_collection_card_0".equals(tag)) {
          return new ItemCollectionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITBUTTON: {
        if ("layout/item_edit_button_0".equals(tag)) {
          return new ItemEditButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYCLASSES: {
        if ("layout/item_empty_classes_0".equals(tag)) {
          return new ItemEmptyClassesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLEHEADER: {
        if ("layout/item_expandable_header_0".equals(tag)) {
          return new ItemExpandableHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORYOUHEADER: {
        if ("layout/item_for_you_header_0".equals(tag)) {
          return new ItemForYouHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_you_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORYOULIVEHEADER: {
        if ("layout/item_for_you_live_header_0".equals(tag)) {
          return new ItemForYouLiveHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_you_live_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIBRARYCOLLECTIONCARD: {
        if ("layout/item_library_collection_card_0".equals(tag)) {
          return new ItemLibraryCollectionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_collection_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIBRARYSAVEDCLASSES: {
        if ("layout/item_library_saved_classes_0".equals(tag)) {
          return new ItemLibrarySavedClassesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_saved_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIBRARYTEACHER: {
        if ("layout/item_library_teacher_0".equals(tag)) {
          return new ItemLibraryTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECARD: {
        if ("layout/item_live_card_0".equals(tag)) {
          return new ItemLiveCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECARDDIALOG: {
        if ("layout/item_live_card_dialog_0".equals(tag)) {
          return new ItemLiveCardDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_card_dialog is invalid. Received: " + tag);
      }
      // Number 48 sits near the end of the first block: (48 - 1) / 50 = 0.
      case  LAYOUT_ITEMMEDITATIONTIMERLIST: {
        if ("layout/item_meditation_timer_list_0".equals(tag)) {
          return new ItemMeditationTimerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meditation_timer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPATHCARD: {
        if ("layout/item_path_card_0".equals(tag)) {
          return new ItemPathCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_path_card is invalid. Received: " + tag);
      }
      // Case 50 closes this helper; getDataBinder never passes numbers 51 and above here.
      case  LAYOUT_ITEMPROGRAMCARD: {
        if ("layout/item_program_card_0".equals(tag)) {
          return new ItemProgramCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_card is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number with no case here, which the (id - 1) / 50 split never
    // produces for 1 to 50. The null travels back through getDataBinder to its caller.
    return null;
  }

  /**
   * Handles internal numbers 51 through 94, with the same tag check as
   * internalGetViewDataBinding0. Three layouts here accept two tags each, one from the default
   * layout folder and one from layout-w600dp, and build a different binding class for each.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of this helper, matching LAYOUT_ITEMPROGRAMHEADER = 51, the first number whose
      // (id - 1) / 50 equals 1.
      case  LAYOUT_ITEMPROGRAMHEADER: {
        if ("layout/item_program_header_0".equals(tag)) {
          return new ItemProgramHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGROUP: {
        if ("layout/item_search_group_0".equals(tag)) {
          return new ItemSearchGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTTYPESWITCHHEADER: {
        if ("layout/item_search_result_type_switch_header_0".equals(tag)) {
          return new ItemSearchResultTypeSwitchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_type_switch_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSQUARECARD: {
        if ("layout/item_square_card_0".equals(tag)) {
          return new ItemSquareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_square_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTARTTRIAL: {
        if ("layout/item_start_trial_0".equals(tag)) {
          return new ItemStartTrialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_trial is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBTITLE: {
        if ("layout/item_subtitle_0".equals(tag)) {
          return new ItemSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMERFILTER: {
        if ("layout/item_timer_filter_0".equals(tag)) {
          return new ItemTimerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timer_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLE: {
        if ("layout/item_title_0".equals(tag)) {
          return new ItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLELOGIN: {
        if ("layout/item_title_login_0".equals(tag)) {
          return new ItemTitleLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLEVIEWALL: {
        if ("layout/item_title_view_all_0".equals(tag)) {
          return new ItemTitleViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPROGRAMBIGHEADER: {
        if ("layout/item_user_program_big_header_0".equals(tag)) {
          return new ItemUserProgramBigHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_program_big_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LESSONDETAILSFRAGMENT: {
        if ("layout/lesson_details_fragment_0".equals(tag)) {
          return new LessonDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lesson_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LESSONGROUPITEM: {
        if ("layout/lesson_group_item_0".equals(tag)) {
          return new LessonGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lesson_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LESSONITEM: {
        if ("layout/lesson_item_0".equals(tag)) {
          return new LessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lesson_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LEVELBIGDETAILSITEMHEADER: {
        if ("layout/level_big_details_item_header_0".equals(tag)) {
          return new LevelBigDetailsItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for level_big_details_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTLAYOUT: {
        if ("layout/list_layout_0".equals(tag)) {
          return new ListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVESCHEDULEDIALOG: {
        if ("layout/live_schedule_dialog_0".equals(tag)) {
          return new LiveScheduleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_schedule_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEVIEW: {
        if ("layout/live_view_0".equals(tag)) {
          return new LiveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFLINEFRAGMENT: {
        if ("layout/offline_fragment_0".equals(tag)) {
          return new OfflineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_fragment is invalid. Received: " + tag);
      }
      // Example: onboard_step0_fragment has number 70, and (70 - 1) / 50 = 1, so this case lives
      // in the second helper.
      case  LAYOUT_ONBOARDSTEP0FRAGMENT: {
        if ("layout/onboard_step0_fragment_0".equals(tag)) {
          return new OnboardStep0FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step0_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP1FRAGMENT: {
        if ("layout/onboard_step1_fragment_0".equals(tag)) {
          return new OnboardStep1FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step1_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP2FRAGMENT: {
        if ("layout/onboard_step2_fragment_0".equals(tag)) {
          return new OnboardStep2FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP2SPECIFICSTYLEFRAGMENT: {
        if ("layout/onboard_step2_specific_style_fragment_0".equals(tag)) {
          return new OnboardStep2SpecificStyleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step2_specific_style_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP2SPECIFICSTYLEITEM: {
        if ("layout/onboard_step2_specific_style_item_0".equals(tag)) {
          return new OnboardStep2SpecificStyleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step2_specific_style_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP3FRAGMENT: {
        if ("layout/onboard_step3_fragment_0".equals(tag)) {
          return new OnboardStep3FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step3_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP3SPECIFICTEACHERFRAGMENT: {
        if ("layout/onboard_step3_specific_teacher_fragment_0".equals(tag)) {
          return new OnboardStep3SpecificTeacherFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step3_specific_teacher_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP3SPECIFICTEACHERITEM: {
        if ("layout/onboard_step3_specific_teacher_item_0".equals(tag)) {
          return new OnboardStep3SpecificTeacherItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step3_specific_teacher_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP3TEACHERSBIGITEM: {
        if ("layout/onboard_step3_teachers_big_item_0".equals(tag)) {
          return new OnboardStep3TeachersBigItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step3_teachers_big_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDSTEP4FRAGMENT: {
        if ("layout/onboard_step4_fragment_0".equals(tag)) {
          return new OnboardStep4FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboard_step4_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PATHDETAILSFRAGMENT: {
        if ("layout/path_details_fragment_0".equals(tag)) {
          return new PathDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for path_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RENAMECOLLECTIONDIALOG: {
        if ("layout/rename_collection_dialog_0".equals(tag)) {
          return new RenameCollectionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rename_collection_dialog is invalid. Received: " + tag);
      }
      // Example: search_item has number 82, and (82 - 1) / 50 = 1 (integer division of 81), so
      // getDataBinder reaches this case.
      case  LAYOUT_SEARCHITEM: {
        if ("layout/search_item_0".equals(tag)) {
          return new SearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETGOALITEM: {
        if ("layout/set_goal_item_0".equals(tag)) {
          return new SetGoalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_goal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWMOREITEM: {
        if ("layout/show_more_item_0".equals(tag)) {
          return new ShowMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPBUTTONITEM: {
        if ("layout/signup_button_item_0".equals(tag)) {
          return new SignupButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SORRYFRAGMENT: {
        if ("layout/sorry_fragment_0".equals(tag)) {
          return new SorryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sorry_fragment is invalid. Received: " + tag);
      }
      // Two accepted tags. The default-folder tag builds StyleDetailsItemHeaderBindingImpl and the
      // w600dp tag builds the W600dp class. Both share internal number 87 and
      // R.layout.style_details_item_header, so only the view's tag tells the variants apart.
      case  LAYOUT_STYLEDETAILSITEMHEADER: {
        if ("layout/style_details_item_header_0".equals(tag)) {
          return new StyleDetailsItemHeaderBindingImpl(component, view);
        }
        // Tested second here, but the order has no effect: the two tag strings differ, so a tag
        // can equal at most one of them.
        if ("layout-w600dp/style_details_item_header_0".equals(tag)) {
          return new StyleDetailsItemHeaderBindingW600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for style_details_item_header is invalid. Received: " + tag);
      }
      // Only one tag is accepted here, because the tablet header is a distinct resource rather
      // than a width-qualified copy of number 87.
      case  LAYOUT_STYLEDETAILSITEMHEADERTABLET: {
        if ("layout/style_details_item_header_tablet_0".equals(tag)) {
          return new StyleDetailsItemHeaderTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for style_details_item_header_tablet is invalid. Received: " + tag);
      }
      // Here the w600dp tag is tested before the default one. As in case 87, either order gives
      // the same result, since at most one literal can match.
      case  LAYOUT_TEACHERBIGDETAILSITEMHEADER: {
        if ("layout-w600dp/teacher_big_details_item_header_0".equals(tag)) {
          return new TeacherBigDetailsItemHeaderBindingW600dpImpl(component, view);
        }
        if ("layout/teacher_big_details_item_header_0".equals(tag)) {
          return new TeacherBigDetailsItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_big_details_item_header is invalid. Received: " + tag);
      }
      // Same two-tag pattern as case 89: a w600dp root view gets the W600dp binding class and a
      // default root view gets the plain one.
      case  LAYOUT_TEACHERDESCRIPTIONITEM: {
        if ("layout-w600dp/teacher_description_item_0".equals(tag)) {
          return new TeacherDescriptionItemBindingW600dpImpl(component, view);
        }
        if ("layout/teacher_description_item_0".equals(tag)) {
          return new TeacherDescriptionItemBindingImpl(component, view);
        }
        // Any other tag, such as one from a qualifier folder not listed here, ends in this
        // exception with the layout name and the received tag.
        throw new IllegalArgumentException("The tag for teacher_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEACHERSTYLESITEMCARD: {
        if ("layout/teacher_styles_item_card_0".equals(tag)) {
          return new TeacherStylesItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_styles_item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TEACHERSTYLESITEMDETAILS: {
        if ("layout/teacher_styles_item_details_0".equals(tag)) {
          return new TeacherStylesItemDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_styles_item_details is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWFRAGMENT: {
        if ("layout/webview_fragment_0".equals(tag)) {
          return new WebviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
      }
      // Last case, number 94, the top of the second block.
      case  LAYOUT_WEEKLYGOALITEM: {
        if ("layout/weekly_goal_item_0".equals(tag)) {
          return new WeeklyGoalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weekly_goal_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in 51 to 94, which getDataBinder does not produce for
    // registered layouts.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. Example: R.layout.item_program_header maps
   * to 51, its tag is read, (51 - 1) / 50 = 1 selects internalGetViewDataBinding1, and case 51
   * builds ItemProgramHeaderBindingImpl if the tag is layout/item_program_header_0. An unknown
   * layoutId returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key comes back as 0, which the next test turns into the null result at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the helper, so the null check and the string comparison
      // see the same value.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException before any case is chosen, so the helpers
      // never receive null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the 1-based numbers in blocks of 50: 1 to 50 give 0 and 51 to 100
      // give 1. With 94 layouts only these two blocks are used; numbers above 100 would need a
      // third case and helper.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and for any quotient other than 0 or 1.
    return null;
  }

  /**
   * Entry point for layouts inflated as several root views. No layout here is bound through this
   * path: a known layoutId only triggers the tag presence check on the first view, and every path
   * ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns at once, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same missing-tag failure as the single-view path, raised for a known layout even
        // though the method would otherwise return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id, through InnerLayoutIdLookup. A
   * layout's default and w600dp tags return the same id: layout-w600dp/teacher_description_item_0
   * and layout/teacher_description_item_0 both give R.layout.teacher_description_item.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is touched. 0 is also the answer for any tag not in
    // the table, so callers cannot tell these two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first use of sKeys here loads InnerLayoutIdLookup and runs its static block, so the
    // 97-entry map is not built until a tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a numeric id: 0 gives _all and 1 gives vm. Any other id
   * returns null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching sKeys loads InnerBrLookup on the first call; the two names are held from then on.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the runtime should also consult for layouts not found here. Every call
   * builds a new list holding fresh mapper instances; capacity 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper shipped with the insetter data binding extension library.
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding variable names, loaded on first access to sKeys, which happens in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the _all entry and id 1 is vm, the only named variable this table knows;
      // convertBrIdToString returns these strings unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId, loaded on first use. It holds 97
   * entries: one tag for each of the 94 layouts plus extra w600dp tags for
   * style_details_item_header, teacher_big_details_item_header and teacher_description_item.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 97 equals the number of puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Keys are the same tag strings the switch helpers compare against. If a key here differed
      // by one character from a helper's literal, getLayoutId and getDataBinder would disagree
      // about that layout.
      sKeys.put("layout/add_new_collection_dialog_0", R.layout.add_new_collection_dialog);
      sKeys.put("layout/add_new_existing_collection_dialog_0", R.layout.add_new_existing_collection_dialog);
      sKeys.put("layout/add_new_note_dialog_0", R.layout.add_new_note_dialog);
      sKeys.put("layout/class_collection_fragment_0", R.layout.class_collection_fragment);
      sKeys.put("layout/class_details_back_item_0", R.layout.class_details_back_item);
      sKeys.put("layout/class_details_item_description_card_0", R.layout.class_details_item_description_card);
      sKeys.put("layout/class_details_item_header_0", R.layout.class_details_item_header);
      sKeys.put("layout/class_details_item_icons_card_0", R.layout.class_details_item_icons_card);
      sKeys.put("layout/class_details_item_name_and_duration_card_0", R.layout.class_details_item_name_and_duration_card);
      sKeys.put("layout/class_details_item_video_thumbnail_card_0", R.layout.class_details_item_video_thumbnail_card);
      sKeys.put("layout/class_details_schedule_card_0", R.layout.class_details_schedule_card);
      sKeys.put("layout/class_feedback_fragment_0", R.layout.class_feedback_fragment);
      sKeys.put("layout/class_feedback_thank_you_fragment_0", R.layout.class_feedback_thank_you_fragment);
      sKeys.put("layout/class_fragment_0", R.layout.class_fragment);
      sKeys.put("layout/class_note_item_0", R.layout.class_note_item);
      sKeys.put("layout/collection_classe_list_item_0", R.layout.collection_classe_list_item);
      sKeys.put("layout/collection_details_description_item_0", R.layout.collection_details_description_item);
      sKeys.put("layout/collection_details_fragment_0", R.layout.collection_details_fragment);
      sKeys.put("layout/collection_details_title_item_0", R.layout.collection_details_title_item);
      sKeys.put("layout/empty_fragment_0", R.layout.empty_fragment);
      sKeys.put("layout/feedback_option_item_0", R.layout.feedback_option_item);
      sKeys.put("layout/fragment_collection_options_dialog_0", R.layout.fragment_collection_options_dialog);
      sKeys.put("layout/fragment_more_dialog_0", R.layout.fragment_more_dialog);
      sKeys.put("layout/fragment_reauthenticate_0", R.layout.fragment_reauthenticate);
      sKeys.put("layout/fragment_search_search_groups_detail_0", R.layout.fragment_search_search_groups_detail);
      sKeys.put("layout/fragment_signin_auth_0", R.layout.fragment_signin_auth);
      sKeys.put("layout/fragment_signup_auth_0", R.layout.fragment_signup_auth);
      sKeys.put("layout/fragment_start_trial_auth_0", R.layout.fragment_start_trial_auth);
      sKeys.put("layout/home_view_pager_0", R.layout.home_view_pager);
      sKeys.put("layout/info_webview_fragment_0", R.layout.info_webview_fragment);
      sKeys.put("layout/item_announcement_card_0", R.layout.item_announcement_card);
      sKeys.put("layout/item_beginner_toggle_0", R.layout.item_beginner_toggle);
      sKeys.put("layout/item_card_0", R.layout.item_card);
      sKeys.put("layout/item_carousel_0", R.layout.item_carousel);
      sKeys.put("layout/item_class_card_0", R.layout.item_class_card);
      sKeys.put("layout/item_collection_card_0", R.layout.item_collection_card);
      sKeys.put("layout/item_edit_button_0", R.layout.item_edit_button);
      sKeys.put("layout/item_empty_classes_0", R.layout.item_empty_classes);
      sKeys.put("layout/item_expandable_header_0", R.layout.item_expandable_header);
      sKeys.put("layout/item_for_you_header_0", R.layout.item_for_you_header);
      sKeys.put("layout/item_for_you_live_header_0", R.layout.item_for_you_live_header);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_library_collection_card_0", R.layout.item_library_collection_card);
      sKeys.put("layout/item_library_saved_classes_0", R.layout.item_library_saved_classes);
      sKeys.put("layout/item_library_teacher_0", R.layout.item_library_teacher);
      sKeys.put("layout/item_live_card_0", R.layout.item_live_card);
      sKeys.put("layout/item_live_card_dialog_0", R.layout.item_live_card_dialog);
      sKeys.put("layout/item_meditation_timer_list_0", R.layout.item_meditation_timer_list);
      sKeys.put("layout/item_path_card_0", R.layout.item_path_card);
      sKeys.put("layout/item_program_card_0", R.layout.item_program_card);
      sKeys.put("layout/item_program_header_0", R.layout.item_program_header);
      sKeys.put("layout/item_search_group_0", R.layout.item_search_group);
      sKeys.put("layout/item_search_result_type_switch_header_0", R.layout.item_search_result_type_switch_header);
      sKeys.put("layout/item_square_card_0", R.layout.item_square_card);
      sKeys.put("layout/item_start_trial_0", R.layout.item_start_trial);
      sKeys.put("layout/item_subtitle_0", R.layout.item_subtitle);
      sKeys.put("layout/item_timer_filter_0", R.layout.item_timer_filter);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_title_login_0", R.layout.item_title_login);
      sKeys.put("layout/item_title_view_all_0", R.layout.item_title_view_all);
      sKeys.put("layout/item_user_program_big_header_0", R.layout.item_user_program_big_header);
      sKeys.put("layout/lesson_details_fragment_0", R.layout.lesson_details_fragment);
      sKeys.put("layout/lesson_group_item_0", R.layout.lesson_group_item);
      sKeys.put("layout/lesson_item_0", R.layout.lesson_item);
      sKeys.put("layout/level_big_details_item_header_0", R.layout.level_big_details_item_header);
      sKeys.put("layout/list_layout_0", R.layout.list_layout);
      sKeys.put("layout/live_schedule_dialog_0", R.layout.live_schedule_dialog);
      sKeys.put("layout/live_view_0", R.layout.live_view);
      sKeys.put("layout/offline_fragment_0", R.layout.offline_fragment);
      sKeys.put("layout/onboard_step0_fragment_0", R.layout.onboard_step0_fragment);
      sKeys.put("layout/onboard_step1_fragment_0", R.layout.onboard_step1_fragment);
      sKeys.put("layout/onboard_step2_fragment_0", R.layout.onboard_step2_fragment);
      sKeys.put("layout/onboard_step2_specific_style_fragment_0", R.layout.onboard_step2_specific_style_fragment);
      sKeys.put("layout/onboard_step2_specific_style_item_0", R.layout.onboard_step2_specific_style_item);
      sKeys.put("layout/onboard_step3_fragment_0", R.layout.onboard_step3_fragment);
      sKeys.put("layout/onboard_step3_specific_teacher_fragment_0", R.layout.onboard_step3_specific_teacher_fragment);
      sKeys.put("layout/onboard_step3_specific_teacher_item_0", R.layout.onboard_step3_specific_teacher_item);
      sKeys.put("layout/onboard_step3_teachers_big_item_0", R.layout.onboard_step3_teachers_big_item);
      sKeys.put("layout/onboard_step4_fragment_0", R.layout.onboard_step4_fragment);
      sKeys.put("layout/path_details_fragment_0", R.layout.path_details_fragment);
      sKeys.put("layout/rename_collection_dialog_0", R.layout.rename_collection_dialog);
      sKeys.put("layout/search_item_0", R.layout.search_item);
      sKeys.put("layout/set_goal_item_0", R.layout.set_goal_item);
      sKeys.put("layout/show_more_item_0", R.layout.show_more_item);
      sKeys.put("layout/signup_button_item_0", R.layout.signup_button_item);
      sKeys.put("layout/sorry_fragment_0", R.layout.sorry_fragment);
      sKeys.put("layout/style_details_item_header_0", R.layout.style_details_item_header);
      // Second key for the same layout id: this w600dp tag maps back to
      // R.layout.style_details_item_header. INTERNAL_LAYOUT_ID_LOOKUP, by contrast, has only one
      // entry per layout id.
      sKeys.put("layout-w600dp/style_details_item_header_0", R.layout.style_details_item_header);
      // The tablet header has its own resource id, so this key does not share a value with the two
      // style_details_item_header keys above.
      sKeys.put("layout/style_details_item_header_tablet_0", R.layout.style_details_item_header_tablet);
      // The w600dp and default tags on this and the next line both resolve to
      // R.layout.teacher_big_details_item_header.
      sKeys.put("layout-w600dp/teacher_big_details_item_header_0", R.layout.teacher_big_details_item_header);
      sKeys.put("layout/teacher_big_details_item_header_0", R.layout.teacher_big_details_item_header);
      // The w600dp and default tags on this and the next line both resolve to
      // R.layout.teacher_description_item, the third of the three shared ids.
      sKeys.put("layout-w600dp/teacher_description_item_0", R.layout.teacher_description_item);
      sKeys.put("layout/teacher_description_item_0", R.layout.teacher_description_item);
      sKeys.put("layout/teacher_styles_item_card_0", R.layout.teacher_styles_item_card);
      sKeys.put("layout/teacher_styles_item_details_0", R.layout.teacher_styles_item_details);
      sKeys.put("layout/webview_fragment_0", R.layout.webview_fragment);
      // Last of the 97 entries.
      sKeys.put("layout/weekly_goal_item_0", R.layout.weekly_goal_item);
    }
  }
}
