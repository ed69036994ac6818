/*
 * Resolves layout resources to their binding classes, and bindable-property ids back to their
 * names. getLayoutId turns a root tag string into a layout id. getDataBinder takes that id and the
 * inflated root view and calls the matching class's static bind. convertBrIdToString reads names
 * from InnerBrLookup.sKeys, whose indexes follow BR's numbering. Both switches list the same 64
 * layouts in the same order, so a layout added to only one of them gets 0 from its tag or null
 * from its id. No instance state is kept, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import cn.dorridor.engoo.R;

/**
 * What the data-binding build tool generates for each app: the binding class of every layout that
 * is bound, looked up by layout id or by the root tag "layout/<name>_0".
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Calls the static bind of the binding class for layoutId and passes the component on to it.
     * Ids that match no case fall out of the switch and return null; 0, which getLayoutId returns
     * for a tag it doesn't know, is one such id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this compiles only while the R.layout
        // fields are final constants. Java also rejects two equal labels, so each layout id maps
        // to exactly one class.
        switch (layoutId) {
            case R.layout.activity_booking:
                return cn.dorridor.engoo.databinding.ActivityBookingBinding.bind(view, bindingComponent);
            case R.layout.activity_change_password:
                return cn.dorridor.engoo.databinding.ActivityChangePasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_lesson_plan_list:
                return cn.dorridor.engoo.databinding.ActivityLessonPlanListBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return cn.dorridor.engoo.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_material_select:
                return cn.dorridor.engoo.databinding.ActivityMaterialSelectBinding.bind(view, bindingComponent);
            case R.layout.activity_payment_plan:
                return cn.dorridor.engoo.databinding.ActivityPaymentPlanBinding.bind(view, bindingComponent);
            case R.layout.activity_teacher_detail:
                return cn.dorridor.engoo.databinding.ActivityTeacherDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_teacher_filter:
                return cn.dorridor.engoo.databinding.ActivityTeacherFilterBinding.bind(view, bindingComponent);
            case R.layout.activity_user_profile:
                return cn.dorridor.engoo.databinding.ActivityUserProfileBinding.bind(view, bindingComponent);
            case R.layout.activity_web:
                return cn.dorridor.engoo.databinding.ActivityWebBinding.bind(view, bindingComponent);
            // A binding class name can't be derived from its layout name. fragment_change_password
            // binds to ChangePasswordFragmentBinding, not FragmentChangePasswordBinding, so always
            // read the class from its case.
            case R.layout.fragment_change_password:
                return cn.dorridor.engoo.databinding.ChangePasswordFragmentBinding.bind(view, bindingComponent);
            case R.layout.activity_comment:
                return cn.dorridor.engoo.databinding.CommentActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_comment:
                return cn.dorridor.engoo.databinding.CommentFragmentBinding.bind(view, bindingComponent);
            case R.layout.activity_country_filter:
                return cn.dorridor.engoo.databinding.CountryFilterActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_country_filter:
                return cn.dorridor.engoo.databinding.CountryFilterFragmentBinding.bind(view, bindingComponent);
            case R.layout.activity_coupon:
                return cn.dorridor.engoo.databinding.CouponActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_coupon:
                return cn.dorridor.engoo.databinding.CouponFragmentBinding.bind(view, bindingComponent);
            // select_datetime_spinners binds to DatetimeSpinnersBinding, which drops the layout's
            // first word from the class name.
            case R.layout.select_datetime_spinners:
                return cn.dorridor.engoo.databinding.DatetimeSpinnersBinding.bind(view, bindingComponent);
            case R.layout.fragment_booking:
                return cn.dorridor.engoo.databinding.FragmentBookingBinding.bind(view, bindingComponent);
            case R.layout.fragment_lesson_history_detail:
                return cn.dorridor.engoo.databinding.FragmentLessonHistoryDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_lesson_history_list:
                return cn.dorridor.engoo.databinding.FragmentLessonHistoryListBinding.bind(view, bindingComponent);
            case R.layout.fragment_lesson_plan:
                return cn.dorridor.engoo.databinding.FragmentLessonPlanBinding.bind(view, bindingComponent);
            case R.layout.fragment_lesson_plan_list:
                return cn.dorridor.engoo.databinding.FragmentLessonPlanListBinding.bind(view, bindingComponent);
            case R.layout.fragment_material:
                return cn.dorridor.engoo.databinding.FragmentMaterialBinding.bind(view, bindingComponent);
            case R.layout.fragment_material_select:
                return cn.dorridor.engoo.databinding.FragmentMaterialSelectBinding.bind(view, bindingComponent);
            case R.layout.fragment_payment_plan:
                return cn.dorridor.engoo.databinding.FragmentPaymentPlanBinding.bind(view, bindingComponent);
            case R.layout.fragment_setting:
                return cn.dorridor.engoo.databinding.FragmentSettingBinding.bind(view, bindingComponent);
            case R.layout.fragment_splash:
                return cn.dorridor.engoo.databinding.FragmentSplashBinding.bind(view, bindingComponent);
            case R.layout.fragment_teacher_detail:
                return cn.dorridor.engoo.databinding.FragmentTeacherDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_teacher_filter:
                return cn.dorridor.engoo.databinding.FragmentTeacherFilterBinding.bind(view, bindingComponent);
            case R.layout.fragment_teacher_list:
                return cn.dorridor.engoo.databinding.FragmentTeacherListBinding.bind(view, bindingComponent);
            // fragment_teacher_list_group_by_lesson and fragment_teacher_list are separate ids
            // with separate classes; the switch matches the exact id, never a name prefix.
            case R.layout.fragment_teacher_list_group_by_lesson:
                return cn.dorridor.engoo.databinding.FragmentTeacherListGroupByLessonBinding.bind(view, bindingComponent);
            case R.layout.fragment_teacher_search:
                return cn.dorridor.engoo.databinding.FragmentTeacherSearchBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_profile_top:
                return cn.dorridor.engoo.databinding.FragmentUserProfileTopBinding.bind(view, bindingComponent);
            case R.layout.fragment_web:
                return cn.dorridor.engoo.databinding.FragmentWebBinding.bind(view, bindingComponent);
            // The activity and fragment incoming-lesson-detail layouts bind to different classes:
            // IncomingLessonDetailActivityBinding here, and IncomingLessonDetailBinding for the
            // fragment layout in the next case.
            case R.layout.activity_incoming_lesson_detail:
                return cn.dorridor.engoo.databinding.IncomingLessonDetailActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_incoming_lesson_detail:
                return cn.dorridor.engoo.databinding.IncomingLessonDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_incoming_lesson_list:
                return cn.dorridor.engoo.databinding.IncomingLessonListBinding.bind(view, bindingComponent);
            case R.layout.activity_introduction:
                return cn.dorridor.engoo.databinding.IntroductionActivityBinding.bind(view, bindingComponent);
            case R.layout.item_country:
                return cn.dorridor.engoo.databinding.ItemCountryBinding.bind(view, bindingComponent);
            // item_lesson_card binds to LessonCardBinding without its prefix, while item_country
            // above keeps it in ItemCountryBinding.
            case R.layout.item_lesson_card:
                return cn.dorridor.engoo.databinding.LessonCardBinding.bind(view, bindingComponent);
            case R.layout.fragment_lesson_date_picker:
                return cn.dorridor.engoo.databinding.LessonDatePickerBinding.bind(view, bindingComponent);
            case R.layout.activity_lesson_history_detail:
                return cn.dorridor.engoo.databinding.LessonHistoryDetailActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_lesson_history_list:
                return cn.dorridor.engoo.databinding.LessonHistoryListActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_lesson_plan:
                return cn.dorridor.engoo.databinding.LessonPlanActivityBinding.bind(view, bindingComponent);
            // LessonPlanBinding and LessonPlanListBinding belong to item_lesson_plan and
            // partial_lesson_plan_list. They don't belong to fragment_lesson_plan or
            // fragment_lesson_plan_list, which have the Fragment-prefixed classes.
            case R.layout.item_lesson_plan:
                return cn.dorridor.engoo.databinding.LessonPlanBinding.bind(view, bindingComponent);
            case R.layout.item_lesson_plan_category:
                return cn.dorridor.engoo.databinding.LessonPlanCategoryBinding.bind(view, bindingComponent);
            case R.layout.partial_lesson_plan_footer:
                return cn.dorridor.engoo.databinding.LessonPlanFooterBinding.bind(view, bindingComponent);
            case R.layout.partial_lesson_plan_list:
                return cn.dorridor.engoo.databinding.LessonPlanListBinding.bind(view, bindingComponent);
            case R.layout.item_lesson_time_category:
                return cn.dorridor.engoo.databinding.LessonTimeCategoryBinding.bind(view, bindingComponent);
            // partial_list_footer binds to ListFooterBinding and partial_lesson_plan_footer to
            // LessonPlanFooterBinding; both drop the partial_ prefix. partial_calendar_body
            // further down keeps it in PartialCalendarBodyBinding.
            case R.layout.partial_list_footer:
                return cn.dorridor.engoo.databinding.ListFooterBinding.bind(view, bindingComponent);
            case R.layout.item_material:
                return cn.dorridor.engoo.databinding.MaterialBinding.bind(view, bindingComponent);
            case R.layout.partial_navigation_tab:
                return cn.dorridor.engoo.databinding.NavigationTabBinding.bind(view, bindingComponent);
            case R.layout.partial_booking_lesson_list_header:
                return cn.dorridor.engoo.databinding.PartialBookingLessonListHeaderBinding.bind(view, bindingComponent);
            case R.layout.partial_calendar_body:
                return cn.dorridor.engoo.databinding.PartialCalendarBodyBinding.bind(view, bindingComponent);
            case R.layout.partial_calendar_header:
                return cn.dorridor.engoo.databinding.PartialCalendarHeaderBinding.bind(view, bindingComponent);
            case R.layout.partial_calendar_teacher_detail:
                return cn.dorridor.engoo.databinding.PartialCalendarTeacherDetailBinding.bind(view, bindingComponent);
            case R.layout.partial_lesson_plan_card:
                return cn.dorridor.engoo.databinding.PartialLessonPlanCardBinding.bind(view, bindingComponent);
            case R.layout.item_region:
                return cn.dorridor.engoo.databinding.RegionBinding.bind(view, bindingComponent);
            case R.layout.item_teacher_comment:
                return cn.dorridor.engoo.databinding.TeacherCommentBinding.bind(view, bindingComponent);
            // The three view_ layouts drop their prefix as well; for example, view_teacher_info
            // binds to TeacherInfoBinding.
            case R.layout.view_teacher_info:
                return cn.dorridor.engoo.databinding.TeacherInfoBinding.bind(view, bindingComponent);
            case R.layout.view_teacher_item:
                return cn.dorridor.engoo.databinding.TeacherItemBinding.bind(view, bindingComponent);
            case R.layout.view_teacher_search_item:
                return cn.dorridor.engoo.databinding.TeacherSearchItemBinding.bind(view, bindingComponent);
            // A new layout needs a case here and a matching tag case in getLayoutId. Otherwise its
            // tag resolves to 0 and no binding is returned.
            case R.layout.partial_transfer_ticket:
                return cn.dorridor.engoo.databinding.TransferTicketBinding.bind(view, bindingComponent);
        }
        // Reached for any id that isn't listed, including ids of layouts that have no binding
        // class.
        return null;
    }

    /**
     * Variant for a layout bound from several root views at once. No id is mapped here, so every
     * call returns null whatever views are passed.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag to its layout id by exact, case-sensitive match. "layout/fragment_web_0"
     * gives R.layout.fragment_web, while "layout/fragment_web" or "Layout/fragment_web_0" gives 0.
     * Android resource ids are never 0, so 0 reliably means no match.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so this returns 0 for null before
        // the switch, the same answer as for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Each key is "layout/" plus the layout name plus "_0", and the keys cover the same 64
        // layouts as getDataBinder; keep the two lists in step.
        switch (tag) {
            case "layout/activity_booking_0":
                return R.layout.activity_booking;
            case "layout/activity_change_password_0":
                return R.layout.activity_change_password;
            case "layout/activity_lesson_plan_list_0":
                return R.layout.activity_lesson_plan_list;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_material_select_0":
                return R.layout.activity_material_select;
            case "layout/activity_payment_plan_0":
                return R.layout.activity_payment_plan;
            case "layout/activity_teacher_detail_0":
                return R.layout.activity_teacher_detail;
            case "layout/activity_teacher_filter_0":
                return R.layout.activity_teacher_filter;
            case "layout/activity_user_profile_0":
                return R.layout.activity_user_profile;
            case "layout/activity_web_0":
                return R.layout.activity_web;
            case "layout/fragment_change_password_0":
                return R.layout.fragment_change_password;
            case "layout/activity_comment_0":
                return R.layout.activity_comment;
            case "layout/fragment_comment_0":
                return R.layout.fragment_comment;
            case "layout/activity_country_filter_0":
                return R.layout.activity_country_filter;
            case "layout/fragment_country_filter_0":
                return R.layout.fragment_country_filter;
            case "layout/activity_coupon_0":
                return R.layout.activity_coupon;
            case "layout/fragment_coupon_0":
                return R.layout.fragment_coupon;
            case "layout/select_datetime_spinners_0":
                return R.layout.select_datetime_spinners;
            case "layout/fragment_booking_0":
                return R.layout.fragment_booking;
            case "layout/fragment_lesson_history_detail_0":
                return R.layout.fragment_lesson_history_detail;
            case "layout/fragment_lesson_history_list_0":
                return R.layout.fragment_lesson_history_list;
            case "layout/fragment_lesson_plan_0":
                return R.layout.fragment_lesson_plan;
            case "layout/fragment_lesson_plan_list_0":
                return R.layout.fragment_lesson_plan_list;
            case "layout/fragment_material_0":
                return R.layout.fragment_material;
            case "layout/fragment_material_select_0":
                return R.layout.fragment_material_select;
            case "layout/fragment_payment_plan_0":
                return R.layout.fragment_payment_plan;
            case "layout/fragment_setting_0":
                return R.layout.fragment_setting;
            case "layout/fragment_splash_0":
                return R.layout.fragment_splash;
            case "layout/fragment_teacher_detail_0":
                return R.layout.fragment_teacher_detail;
            case "layout/fragment_teacher_filter_0":
                return R.layout.fragment_teacher_filter;
            case "layout/fragment_teacher_list_0":
                return R.layout.fragment_teacher_list;
            case "layout/fragment_teacher_list_group_by_lesson_0":
                return R.layout.fragment_teacher_list_group_by_lesson;
            case "layout/fragment_teacher_search_0":
                return R.layout.fragment_teacher_search;
            case "layout/fragment_user_profile_top_0":
                return R.layout.fragment_user_profile_top;
            case "layout/fragment_web_0":
                return R.layout.fragment_web;
            case "layout/activity_incoming_lesson_detail_0":
                return R.layout.activity_incoming_lesson_detail;
            case "layout/fragment_incoming_lesson_detail_0":
                return R.layout.fragment_incoming_lesson_detail;
            case "layout/fragment_incoming_lesson_list_0":
                return R.layout.fragment_incoming_lesson_list;
            case "layout/activity_introduction_0":
                return R.layout.activity_introduction;
            case "layout/item_country_0":
                return R.layout.item_country;
            case "layout/item_lesson_card_0":
                return R.layout.item_lesson_card;
            case "layout/fragment_lesson_date_picker_0":
                return R.layout.fragment_lesson_date_picker;
            case "layout/activity_lesson_history_detail_0":
                return R.layout.activity_lesson_history_detail;
            case "layout/activity_lesson_history_list_0":
                return R.layout.activity_lesson_history_list;
            case "layout/activity_lesson_plan_0":
                return R.layout.activity_lesson_plan;
            case "layout/item_lesson_plan_0":
                return R.layout.item_lesson_plan;
            case "layout/item_lesson_plan_category_0":
                return R.layout.item_lesson_plan_category;
            case "layout/partial_lesson_plan_footer_0":
                return R.layout.partial_lesson_plan_footer;
            case "layout/partial_lesson_plan_list_0":
                return R.layout.partial_lesson_plan_list;
            case "layout/item_lesson_time_category_0":
                return R.layout.item_lesson_time_category;
            case "layout/partial_list_footer_0":
                return R.layout.partial_list_footer;
            case "layout/item_material_0":
                return R.layout.item_material;
            case "layout/partial_navigation_tab_0":
                return R.layout.partial_navigation_tab;
            case "layout/partial_booking_lesson_list_header_0":
                return R.layout.partial_booking_lesson_list_header;
            case "layout/partial_calendar_body_0":
                return R.layout.partial_calendar_body;
            case "layout/partial_calendar_header_0":
                return R.layout.partial_calendar_header;
            case "layout/partial_calendar_teacher_detail_0":
                return R.layout.partial_calendar_teacher_detail;
            case "layout/partial_lesson_plan_card_0":
                return R.layout.partial_lesson_plan_card;
            case "layout/item_region_0":
                return R.layout.item_region;
            case "layout/item_teacher_comment_0":
                return R.layout.item_teacher_comment;
            case "layout/view_teacher_info_0":
                return R.layout.view_teacher_info;
            case "layout/view_teacher_item_0":
                return R.layout.view_teacher_item;
            case "layout/view_teacher_search_item_0":
                return R.layout.view_teacher_search_item;
            case "layout/partial_transfer_ticket_0":
                return R.layout.partial_transfer_ticket;
        }
        // Every unknown tag ends here with the same "not found" value as null.
        return 0;
    }

    /**
     * Returns the property name for a BR id: 0 gives "_all", 45 gives "onClick" and 66 gives
     * "writtenWords". The range check turns -1, 67 or any other id outside the array into null
     * instead of an ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }

    /**
     * Keeping the array in a nested class means the JVM builds it only when convertBrIdToString
     * first touches InnerBrLookup, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Index i must hold the name of the BR field whose value is i, for all 67 entries. If a
         * name is inserted here without renumbering BR, every later lookup shifts by one.
         */
        static final String[] sKeys = {
            "_all", "ages", "birthday", "book", "bookingEnabled", "changeValid", "college", "concatWord", "countries", "countryName", "coupon", "couponCode", "datetimeEnd", "datetimeStart", "editable", "email", "enIntro", "error", "evaluation", "evaluationComment", "evaluationEnabled", "evaluationStatus", "favorite", "fetching", "filter", "freeWord", "gender", "genders", "good", "handler", "helper", "history", "hobby", "id", "image", "inputFilter", "lesson", "lessonPlan", "lessonStyle", "materialName", "member", "model", "nativeTeacher", "nickname", "numberOfLessons", "onClick", "overThreeYears", "paymentMethod", "plan", "planDetails", "presenter", "pronunciation", "qqId", "sentence", "skype", "state", "studentWish", "substituteLessonFlag", "talkToolPriority", "teacher", "teacherName", "teacherTypes", "ticket", "transferTicket", "valid", "viewModel", "writtenWords"
        };
    }
}
