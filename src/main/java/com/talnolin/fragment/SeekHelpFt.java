/*
 * Shows two HealthFragment tabs, types 1 and 2 under the medical and care section titles, in a
 * ViewPager with a tab strip, and manages a FloatService while it is on screen. The root view is
 * inflated and wired once, then reused on later onCreateView calls. initView publishes a Handler
 * through the static handler field: message 256 shows a tip dialog, and message WHAT is stored and
 * starts FloatService. onResume starts the service again when the IS_HELP preference is true or a
 * WHAT message was stored, while pause, stop and destroy ask it to close. Activity results that
 * carry question data are forwarded to the tab matching the question's talk type.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.adapter.CommonFragmentAdapter;
import com.talnolin.base.App;
import com.talnolin.base.dao.APIData;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.FloatService;
import com.talnolin.views.PagerSlidingTabStrip;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.UserData;

/**
 * 求助：医疗专区与养护专区
 */
public class SeekHelpFt extends BaseFragment {

    @Bind(R.id.store_vp)
    ViewPager mPager;
    @Bind(R.id.pageTab)
    PagerSlidingTabStrip mTab;
    protected CommonFragmentAdapter adapter;
    private ViewLoader mLoader;
    private boolean refresh;
    String[] titles = new String[]{"医疗专区", "养护专区"};
    private boolean my;
    /**
     * Message code that starts FloatService in the handler. onResume also checks the stored
     * message against it.
     */
    public static final int WHAT = 99;
    /**
     * Preference key read in onResume; a true value means FloatService should start there.
     */
    public static final String IS_HELP = "is_help";
    /**
     * Static entry point for other code to post messages to this fragment. It holds myHandler, and
     * onDestroy clears it only while it still does.
     */
    public static Handler handler;
    private Handler myHandler;
    /**
     * Copy of the last WHAT message, kept so that onResume can start the service again.
     */
    Message message;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ft_seek_help, null);

            ButterKnife.bind(this, rootView);
            initView();
        } else {
            // On a repeat call the cached view may still sit in its old container, so it is
            // detached and the new container can add it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Lg.e("log", "---position--" + SPUtils.get(IS_HELP, false));

        // Either condition starts FloatService every time the fragment resumes.
        if ((boolean) SPUtils.get(IS_HELP, false)
                || (message != null && message.what == WHAT)) {
            Intent intent = new Intent(getActivity(), FloatService.class);
            getActivity().startService(intent);
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Lg.e("-----isVisibleToUser-----" + isVisibleToUser);
    }

    /**
     * onPause, onStop and onDestroy each send message 1 to FloatService.closeHandler when that
     * handler exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        Lg.e("-----onPause()-----");
        if (FloatService.closeHandler != null) {
            FloatService.closeHandler.sendEmptyMessage(1);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        if (FloatService.closeHandler != null) {
            FloatService.closeHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (FloatService.closeHandler != null) {
            FloatService.closeHandler.sendEmptyMessage(1);
        }
        // Pending messages are dropped so that none runs after destroy. The static handler is
        // cleared only if it still points at this instance's handler, which leaves a newer
        // instance's handler in place.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (handler == myHandler) {
            handler = null;
        }

    }

    private class MyPetViewModel extends CommonViewModel<UserData> {
        @Override
        public int getLayoutId() {
            return R.layout.pet_activity_mypet;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onNewData(UserData data) {

        }

        @Override
        public boolean onEmptyData() {
            mLoader.showContentView();
            return true;
        }

        @Override
        public boolean onErrorData(APIData apiData) {
            mLoader.showContentView();
            return true;
        }
    }

    protected void initView() {
        // Tab 0 holds type 1 and tab 1 holds type 2, and onActivityResult relies on this order.
        HealthFragment nosurgery = new HealthFragment();
        nosurgery.setMy(my);
        nosurgery.setType(1);
        HealthFragment surgery = new HealthFragment();
        surgery.setMy(my);
        surgery.setType(2);
        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        adapter = new CommonFragmentAdapter(getActivity().getSupportFragmentManager());
        adapter.setFragments(new Fragment[]{nosurgery, surgery});
        adapter.setTitles(titles);
        mPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so one neighbouring tab stays loaded.
        mPager.setOffscreenPageLimit(0);

        mTab.setViewPager(mPager);
        initTabs();
        // The same Handler is kept in myHandler for cleanup in onDestroy and is exposed through
        // the static handler.
        handler = myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 256) {
                    GeneralUtils.showPet(
                            mActivity,
                            "温馨提示：宠物医生每天都有手术或门诊，无法立即为您回复帮助。但当天一定会有坐镇医生给出专业解答。点击带“医”字标识的头像可查看相关医生介绍 \n");
                } else if (msg.what == WHAT) {
                    // A copy is kept because the Looper recycles the dispatched message after
                    // handleMessage returns. The service is started through the application
                    // context.
                    message = Message.obtain(msg);
                    Lg.e("---启动服务-----");
                    Intent intent = new Intent(App.getInstance(),
                            FloatService.class);
                    App.getInstance().startService(intent);
                }
            }

        };

    }

    /**
     * Styles the tab strip; sizes are passed through ViewUtils.scaleViewSize.
     */
    private void initTabs() {
        mTab.setShouldExpand(true);
        mTab.setUnderlineHeight(ViewUtils.scaleViewSize(2));
        mTab.setIndicatorColor(getResources().getColor(R.color.common_pager_title_selected));
        mTab.setTextColor(getResources().getColor(R.color.common_pager_title_selector));
        mTab.setTextSize(ViewUtils.scaleViewSize(28));
        mTab.setIndicatorHeight(ViewUtils.scaleViewSize(2));
        mTab.setTabBackground(0);
        mTab.setTabPaddingLeftRight(0);
        mTab.setIndicatorPadding(ViewUtils.scaleViewSize(80));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // Only results that carry a QuestionData extra are forwarded. A talk type of "1" goes
            // to the first tab, and any other type goes to the second.
            QuestionData q = (QuestionData) data.getParcelableExtra("data");
            if (q != null) {
                refresh = true;
                if (q.getTalk().getTtype().equals("1")) {
                    adapter.getItem(0).onActivityResult(requestCode,
                            resultCode, data);
                } else {
                    adapter.getItem(1).onActivityResult(requestCode,
                            resultCode, data);
                }
            }
        }
    }
}
