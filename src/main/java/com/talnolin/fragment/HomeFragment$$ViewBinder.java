/*
 * Copies views out of an inflated layout into the matching fields of a HomeFragment, then clears
 * those fields again. bind looks up each resource ID with findRequiredView. For typed fields it
 * also calls castView to check the view against the field's declared type. Fields declared as
 * plain View take the found view directly. unbind sets to null every field that bind fills. The
 * binder writes straight into HomeFragment's package-private fields, so it has to stay in the same
 * package as the fragment.
 */
package com.talnolin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;

import com.melviren.R;
import com.talnolin.views.BannerLayout;

/**
 * T is bounded by HomeFragment, so one binder serves HomeFragment and any subclass of it, and
 * every field it writes is visible through T.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that views are searched under, and finder decides how the lookup is done.
     * Lookups run top to bottom. If one throws, every field assigned before it stays set and every
     * field after it stays null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is not in the layout rather than returning null.
        // castView fails when the view's class does not fit the field type. The quoted text only
        // feeds their error messages.
        view = finder.findRequiredView(source, R.id.home_tab1, "field 'home_tab1'");
        target.home_tab1 = finder.castView(view, R.id.home_tab1, "field 'home_tab1'");
        view = finder.findRequiredView(source, R.id.home_tab11, "field 'home_tab11'");
        target.home_tab11 = finder.castView(view, R.id.home_tab11, "field 'home_tab11'");
        view = finder.findRequiredView(source, R.id.home_tab2, "field 'home_tab2'");
        target.home_tab2 = finder.castView(view, R.id.home_tab2, "field 'home_tab2'");
        view = finder.findRequiredView(source, R.id.home_tab22, "field 'home_tab22'");
        target.home_tab22 = finder.castView(view, R.id.home_tab22, "field 'home_tab22'");
        view = finder.findRequiredView(source, R.id.home_tab3, "field 'home_tab3'");
        target.home_tab3 = finder.castView(view, R.id.home_tab3, "field 'home_tab3'");
        view = finder.findRequiredView(source, R.id.home_tab33, "field 'home_tab33'");
        target.home_tab33 = finder.castView(view, R.id.home_tab33, "field 'home_tab33'");
        view = finder.findRequiredView(source, R.id.home_tab4, "field 'home_tab4'");
        target.home_tab4 = finder.castView(view, R.id.home_tab4, "field 'home_tab4'");
        view = finder.findRequiredView(source, R.id.home_tab44, "field 'home_tab44'");
        target.home_tab44 = finder.castView(view, R.id.home_tab44, "field 'home_tab44'");
        view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
        target.bannerLayout = finder.castView(view, R.id.bannerLayout, "field 'bannerLayout'");
        // expert_layout and the other plain View fields skip castView because any view can be
        // stored in a View field.
        view = finder.findRequiredView(source, R.id.expert_layout, "field 'expert_layout'");
        target.expert_layout = view;
        view = finder.findRequiredView(source, R.id.autodiagnosis_layout, "field 'autodiagnosis_layout'");
        target.autodiagnosis_layout = view;
        view = finder.findRequiredView(source, R.id.doctor_layout, "field 'doctor_layout'");
        target.doctor_layout = view;
        view = finder.findRequiredView(source, R.id.help_layout, "field 'help_layout'");
        target.help_layout = view;
        // Here the ID and the field name differ (search_et_common goes into diagnosis_search_et).
        // The message names the field, so an error points at the Java field and not at the layout
        // ID.
        view = finder.findRequiredView(source, R.id.search_et_common, "field 'diagnosis_search_et'");
        target.diagnosis_search_et = finder.castView(view, R.id.search_et_common, "field 'diagnosis_search_et'");
        view = finder.findRequiredView(source, R.id.home_lv, "field 'home_lv'");
        target.home_lv = finder.castView(view, R.id.home_lv, "field 'home_lv'");
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
        target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");
        view = finder.findRequiredView(source, R.id.notice1_layout, "field 'notice1_layout'");
        target.notice1_layout = view;
        view = finder.findRequiredView(source, R.id.notice_run_layout, "field 'notice_run_layout'");
        target.notice_run_layout = view;
        view = finder.findRequiredView(source, R.id.type1_tv, "field 'type1_tv'");
        target.type1_tv = finder.castView(view, R.id.type1_tv, "field 'type1_tv'");
        view = finder.findRequiredView(source, R.id.notice1_tv, "field 'notice1_tv'");
        target.notice1_tv = finder.castView(view, R.id.notice1_tv, "field 'notice1_tv'");
        view = finder.findRequiredView(source, R.id.type2_tv, "field 'type2_tv'");
        target.type2_tv = finder.castView(view, R.id.type2_tv, "field 'type2_tv'");
        view = finder.findRequiredView(source, R.id.notice2_tv, "field 'notice2_tv'");
        target.notice2_tv = finder.castView(view, R.id.notice2_tv, "field 'notice2_tv'");
        view = finder.findRequiredView(source, R.id.type2_layout, "field 'type2_layout'");
        target.type2_layout = view;
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        // The comment-entry views use IDs named after a question list but are stored as mEditor,
        // question_write_send and mEditLayout. HomeFragment's send button and showEditText work
        // through these fields.
        view = finder.findRequiredView(source, R.id.question_list_edittext, "field 'mEditor'");
        target.mEditor = finder.castView(view, R.id.question_list_edittext, "field 'mEditor'");
        view = finder.findRequiredView(source, R.id.send_question_btn, "field 'question_write_send'");
        target.question_write_send = finder.castView(view, R.id.send_question_btn, "field 'question_write_send'");
        view = finder.findRequiredView(source, R.id.question_list_editlayout, "field 'mEditLayout'");
        target.mEditLayout = view;
        view = finder.findRequiredView(source, R.id.common_content, "field 'common_content'");
        target.common_content = finder.castView(view, R.id.common_content, "field 'common_content'");
        view = finder.findRequiredView(source, R.id.notice_layout, "field 'notice_layout'");
        target.notice_layout = view;
        view = finder.findRequiredView(source, R.id.notice_tv, "field 'notice_tv'");
        target.notice_tv = finder.castView(view, R.id.notice_tv, "field 'notice_tv'");
        view = finder.findRequiredView(source, R.id.hot_sale_recyclerView, "field 'hot_sale_recyclerView'");
        target.hot_sale_recyclerView = finder.castView(view, R.id.hot_sale_recyclerView, "field 'hot_sale_recyclerView'");
    }

    /**
     * unbind clears exactly the fields that bind set. After it runs, any code that still reads one
     * of them gets null, including delayed tasks that update the ticker text views.
     */
    @Override public void unbind(T target) {
        target.home_tab1 = null;
        target.home_tab11 = null;
        target.home_tab2 = null;
        target.home_tab22 = null;
        target.home_tab3 = null;
        target.home_tab33 = null;
        target.home_tab4 = null;
        target.home_tab44 = null;
        target.bannerLayout = null;
        target.expert_layout = null;
        target.autodiagnosis_layout = null;
        target.doctor_layout = null;
        target.help_layout = null;
        target.diagnosis_search_et = null;
        target.home_lv = null;
        target.to_top_iv = null;
        target.notice1_layout = null;
        target.notice_run_layout = null;
        target.type1_tv = null;
        target.notice1_tv = null;
        target.type2_tv = null;
        target.notice2_tv = null;
        target.type2_layout = null;
        target.bgaRefreshLayout = null;
        target.mEditor = null;
        target.question_write_send = null;
        target.mEditLayout = null;
        target.common_content = null;
        target.notice_layout = null;
        target.notice_tv = null;
        target.hot_sale_recyclerView = null;
    }
}
