/*
 * Builds the home screen: a paged feed of pet-show posts, a banner carousel, a rotating hot-news
 * ticker, an announcement bar, a horizontal hot-sale strip and shortcut tiles that open other
 * screens. onCreateView inflates the layout once through a ViewLoader driven by IndexViewModel,
 * binds the views and requests page 1. IndexViewModel.onNewData passes each response to fillData,
 * which fills the sections; banners, hot news and the announcement are updated only when page is
 * 1. Pull-to-refresh goes back to page 1, while load-more advances page only while the previous
 * response carried posts. The selected post lives in the static petShowObj, which list clicks, the
 * comment box, comment results and onActivityResult all share.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.home.BookingAct;
import com.talnolin.activities.home.DoctorsAuthActivity;
import com.talnolin.activities.home.ExpertsSayActivity;
import com.talnolin.activities.home.HomeSearchActivtity;
import com.talnolin.activities.home.HotNewsActivity;
import com.talnolin.activities.home.PetModelsListActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.activities.mypet.MedicalRecordManagementActivity;
import com.talnolin.adapter.question.PetShowListAdapter;
import com.talnolin.base.App;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.PetShowController;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.BannerLayout;
import com.talnolin.vo.Banner;
import com.talnolin.vo.Doctor;
import com.talnolin.vo.HomeMode;
import com.talnolin.vo.PetShowAllObj;
import com.talnolin.vo.PetShowObj;
import com.talnolin.vo.YouHuiBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the send button, the back-to-top button and the shortcut tiles. Each of
 * these views is registered with this fragment in initListener.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Request code whose OK result reloads the current page in onActivityResult.
     */
    private final int questionDetailActivityRequestCode = 11;
    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;


    /**
     * 首页广告的模型。
     */
    private List<Banner> bannerList = new ArrayList<>();


    /**
     * 专家列表数据
     */
    private ArrayList<Doctor> doctors = new ArrayList<>();

    /**
     * Holds the most recently loaded ticker animation. Both the ticker runnable and handler
     * overwrite it.
     */
    Animation anim;

    /**
     * 宠迷广场
     */
    List<PetShowObj> showIndexVos = new ArrayList<>();


    /**
     * The 1-based page of the latest request. fillData reads this field to decide whether to reset
     * sections, so it must be updated before index is called.
     */
    private int page = 1;
    @Bind(R.id.common_content)
    BGAStickyNavLayout common_content;
    @Bind(R.id.expert_layout)
    View expert_layout;
    @Bind(R.id.autodiagnosis_layout)
    View autodiagnosis_layout;
    @Bind(R.id.doctor_layout)
    View doctor_layout;
    @Bind(R.id.help_layout)
    View help_layout;
    @Bind(R.id.search_et_common)
    EditText diagnosis_search_et;
    @Bind(R.id.home_lv)
    ListView home_lv;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    @Bind(R.id.home_tab1)
    TextView home_tab1;
    @Bind(R.id.home_tab11)
    TextView home_tab11;
    @Bind(R.id.home_tab2)
    TextView home_tab2;
    @Bind(R.id.home_tab22)
    TextView home_tab22;
    @Bind(R.id.home_tab3)
    TextView home_tab3;
    @Bind(R.id.home_tab33)
    TextView home_tab33;
    @Bind(R.id.home_tab4)
    TextView home_tab4;
    @Bind(R.id.home_tab44)
    TextView home_tab44;


    /**
     * 最新热帖的标题
     */
    @Bind(R.id.notice1_layout)
    View notice1_layout;
    @Bind(R.id.notice_run_layout)
    View notice_run_layout;
    @Bind(R.id.type1_tv)
    TextView type1_tv;
    @Bind(R.id.notice1_tv)
    TextView notice1_tv;
    @Bind(R.id.type2_tv)
    TextView type2_tv;
    @Bind(R.id.notice2_tv)
    TextView notice2_tv;
    @Bind(R.id.type2_layout)
    View type2_layout;
    private PetShowListAdapter petShowListAdapter;

    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    @Bind(R.id.question_list_edittext)
    EditText mEditor;
    @Bind(R.id.send_question_btn)
    TextView question_write_send;

    @Bind(R.id.question_list_editlayout)
    View mEditLayout;
    /**
     * HomeFragment的一个单例。
     */
    public static HomeFragment homeFragment;

    public static String DOCTOR_MODEL = "doctorModel";

    /**
     * Static, so it is shared by every HomeFragment instance. It holds the post last picked from
     * the list or passed to setData or showEditText, and comment posting and result handling read
     * its id and counters.
     */
    public static PetShowObj petShowObj;

    private boolean inited;

    /**
     * mLoader inflates the view from mModel and shows the loading state. mModel's onNewData is
     * where data reaches fillData.
     */
    private ViewLoader mLoader;
    private IndexViewModel mModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only the first time. Later calls reuse the cached rootView, so the listeners,
        // the first page request and the coupon request are not repeated.
        if (rootView == null) {
            // The static homeFragment field points at whichever instance built its view most
            // recently.
            homeFragment = HomeFragment.this;
            inited = false;
            mModel = new IndexViewModel();
            mLoader = new ViewLoader();
            rootView = mLoader.parseView(mModel, LayoutInflater.from(getActivity()), (BaseActivity) getActivity(), true);
            // Binding has to come after parseView because the fields are looked up inside
            // rootView. Every later step in this branch uses the bound fields.
            ButterKnife.bind(this, rootView);
            mLoader.showLoadingView();

            page = 1;
            index(page);


            // The comment box starts hidden; it only appears through showEditText.
            mEditor.setHint("我来评论...");
            mEditLayout.setVisibility(View.GONE);
            initListener();
            getStoreCoupon();
        } else {
            // A view can have only one parent. The cached root is detached from its previous
            // container so the caller can attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Banner height is screen width times 5/16 using integer math. For example, 1080 px gives
        // 5400 / 16 = 337. This runs on every call, not only the first.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity()) * 5 / 16);
        bannerLayout.setLayoutParams(lp);
        return rootView;
    }

    /**
     * Static list, replaced whenever a successful coupon response arrives. It is shared across
     * instances.
     */
    public static List<YouHuiBean.PetstoreCouponsBean> petstoreCoupons = new ArrayList<YouHuiBean.PetstoreCouponsBean>();

    private void getStoreCoupon() {
        // The fragment itself is handed over as the receiver; onResult unpacks a YouHuiBean
        // payload.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/storecoupon", this);
    }

    public void onResult(APIEvent event) {
        APIData<YouHuiBean> data = event.getData();
        // On failure the previously stored coupon list stays as it was.
        if (data.isSuccess()) {
            petstoreCoupons = data.data.petstoreCoupons;
        }
    }


    /**
     * Ticker cursor. Each tick advances it by one or two and it is never reset, because the index
     * is always taken modulo the list size.
     */
    int count = 0;

    private void setHotNew(final List<HomeMode.CreativeworksBean> creativeworks) {

        // Cancelling the old task before replacing it keeps a page-1 refresh from running two
        // ticker loops at once.
        handler.removeCallbacks(hotNewTask);
        hotNewTask = new Runnable() {

            public void run() {
                // With three items and count at 0, the first line shows item 0. Because 3 - 0 is
                // not 1, the second line shows item 1 and count ends at 2. On the next tick index
                // is 2, so only one line shows and count becomes 3, which wraps to item 0.
                int index = count++ % creativeworks.size();
                type1_tv.setText(creativeworks.get(index).type);
                notice1_tv.setText(creativeworks.get(index).title);

                // When the first line shows the last item in the list, the second line is hidden
                // instead of wrapping to the start. A one-item list therefore always shows a
                // single line.
                if (creativeworks.size() - index == 1) {
                    type2_layout.setVisibility(View.GONE);
                } else {
                    type2_layout.setVisibility(View.VISIBLE);
                    index = count++ % creativeworks.size();
                    type2_tv.setText(creativeworks.get(index).type);
                    notice2_tv.setText(creativeworks.get(index).title);
                }


                // The slide-in animation is loaded fresh on every tick and attached to the ticker
                // container.
                anim = AnimationUtils.loadAnimation(App.getInstance(), R.anim.push_up_in);

                notice_run_layout.setAnimation(anim);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the slide-in ends, a worker thread waits 4000 ms and then signals
                        // handler to slide out. The next tick is posted 5000 ms after this run
                        // began, so the slide-out comes before the next slide-in.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(4000);
                                    // The worker only sends a message. The view work runs in
                                    // handleMessage on the handler's thread, not on this
                                    // background thread.
                                    handler.sendEmptyMessage(0);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Reschedules this same Runnable, so the loop continues until it is removed
                // from the handler.
                handler.postDelayed(this, 5000);
            }
        };
        // A delay of 0 runs the first tick as soon as the handler's queue reaches it.
        handler.postDelayed(hotNewTask, 0);
    }

    private Runnable hotNewTask;

    /**
     * handleMessage never checks what, so MSG_WHAT from onResume and 0 from the ticker both
     * trigger the slide-out.
     */
    private static final int MSG_WHAT = 0x1;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Every message loads push_up_out onto the ticker container.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            anim = AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.push_up_out);
            notice_run_layout.setAnimation(anim);
        }
    };


    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, which stops the self-reposting
        // ticker loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        home_lv.setFocusable(false);
        handler.sendEmptyMessage(MSG_WHAT);
        IndexActivity.handler.sendEmptyMessage(0);
    }

    /**
     * 事件绑定
     */
    private void initListener() {
        home_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is stored in the static field so the details screen's result
                // (request code 0) can update its counters. It is also sent as the data and id
                // extras.
                petShowObj = (PetShowObj) petShowListAdapter.getItem(position);
                Lg.e("---传的对象是----" + petShowObj.hashCode());
                Intent intent = new Intent(getActivity(), PetShowDetailsActivity.class);
                intent.putExtra("data", petShowObj);
                intent.putExtra("id", petShowObj.id);
                intent.putExtra("fromHomeFt", true);
                getActivity().startActivityForResult(intent, 0);
            }
        });

        to_top_iv.setOnClickListener(this);

        question_write_send.setOnClickListener(this);
        expert_layout.setOnClickListener(this);
        autodiagnosis_layout.setOnClickListener(this);
        doctor_layout.setOnClickListener(this);
        help_layout.setOnClickListener(this);
        notice1_layout.setOnClickListener(this);


        /**
         * 搜索框相关的控件
         */

        //搜索框的监听事件
        diagnosis_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Other actions return false so they get their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = diagnosis_search_et.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show(getResources().getString(R.string.Please_enter_your_search_content));
                    } else {
                        intent = new Intent(getActivity(), HomeSearchActivtity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    }
                    // The keyboard is hidden whether or not a search started. Returning true marks
                    // the action as consumed.
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        BGANormalRefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);

        bgaRefreshLayout.setRefreshViewHolder(mRefreshViewHolder);

        bgaRefreshLayout.setIsShowLoadingMoreView(true);


        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            /**
             * 下拉刷新时触发
             */
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resetting bannerList means the carousel is rebuilt only if the page-1 response
                // brings banners.
                bannerList = new ArrayList<>();
                page = 1;
                index(page);
                getStoreCoupon();
            }

            /**
             * 上拉加载更多时触发。
             */
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                Lg.e("----加载更多--1---");
                // More is requested only while the last response had posts. Either way the method
                // returns false.
                if (more) {
                    Lg.e("----加载更多-----");
                    index(++page);
                }
                return false;
            }
        });

        home_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible index plus the visible
                // count passes 3. For example, 1 + 3 = 4 shows it and 0 + 3 = 3 hides it.
                if (firstVisibleItem + visibleItemCount > 3) {
                    to_top_iv.setVisibility(View.VISIBLE);
                } else {
                    to_top_iv.setVisibility(View.GONE);
                }
            }
        });

    }

    private void index(int page) {
        // The parameter shadows the page field. The data comes back through mLoader to
        // IndexViewModel, which calls fillData.
        QuestionController.menu(Global.getAccessToken(), mLoader, page);
    }


    /**
     * intent is reused by every navigation branch and overwritten on each use.
     */
    private String searchContent;
    private Intent intent;
    /**
     * Set to true after a response that has posts and to false after one that has none. Only
     * load-more reads it.
     */
    private boolean more = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_question_btn: //发表评论
                // Only an empty string is rejected. The content is not trimmed, so a run of spaces
                // passes this check. The post id comes from the static petShowObj, which must be
                // set first.
                String content = mEditor.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    T.show("请输入评论内容");
                    return;
                }
                mEditLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state instead of forcing it closed.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The fragment is passed to the controller; onGetComment handles a PetShowAllObj
                // response.
                PetShowController.postComment(this, Global.getAccessToken(), petShowObj.id, content);
                break;
            case R.id.to_top_iv:
                // Both the outer sticky layout and the list are reset, because the list sits
                // inside the scrollable container.
                common_content.setScrollY(0);
                home_lv.setSelection(0);
                to_top_iv.setVisibility(View.GONE);
                break;
            case R.id.expert_layout:
                intent = new Intent(getActivity(), ExpertsSayActivity.class);
                // Each tile passes its label as the target screen's title: expert uses home_tab2,
                // autodiagnosis home_tab1, help home_tab3 and doctor home_tab4.
                intent.putExtra("title", home_tab2.getText().toString().trim());
                getActivity().startActivity(intent);
                break;
            case R.id.autodiagnosis_layout:
                intent = new Intent(getActivity(), BookingAct.class);
                intent.putExtra("title", home_tab1.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.help_layout:
                intent = new Intent(getActivity(), MedicalRecordManagementActivity.class);
                intent.putExtra("title", home_tab3.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.doctor_layout:
                intent = new Intent(getActivity(), DoctorsAuthActivity.class);
                intent.putExtra("title", home_tab4.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.notice1_layout:
                startActivity(HotNewsActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * 接收传递过来的数据
     *
     * @param data
     */
    public void setData(PetShowObj data) {
        // Although written through this, petShowObj is static, so the value is shared by all
        // instances.
        this.petShowObj = data;
        Lg.e("---接收的对象是----" + data.hashCode());
    }

    public void showEditText(PetShowObj data) {
        Lg.e("---接收的对象是----" + data.hashCode());
        petShowObj = data;
        // Opens the comment box for this post and shows the keyboard on the editor. The send
        // button then posts against the post stored here.
        mEditLayout.setVisibility(View.VISIBLE);
        showKeyboard(mEditor);
    }

    public void onGetComment(APIEvent event) {
        Lg.e("--onAnswer---" + event.getData().toString());
        APIData<PetShowAllObj> data = event.getData();
        // Code 0 means success. The local count on the shared post object goes up by one and the
        // list redraws, so the number changes without reloading.
        if (data.getCode() == 0) {
            petShowObj.commentssum++;
            petShowListAdapter.notifyDataSetChanged();
            mEditor.setText("");
            T.show("评论成功");
        } else {
            T.show("提交评论失败，请重试...");
        }
    }

    public static final String HOME_MENUS = "homeMenus";

    /**
     * 填充首页的数据
     *
     * @param data
     */
    private void fillData(HomeMode data) {
        // Ends the pull-to-refresh spinner on every response, whatever the page.
        bgaRefreshLayout.endRefreshing();

        // These sections are set only on page 1. Responses for later pages leave the ticker and
        // the announcement as they were.
        if (page == 1 && data.creativeworks != null && data.creativeworks.size() != 0) {
            notice1_layout.setVisibility(View.VISIBLE);
            setHotNew(data.creativeworks);
        } else if (page == 1) {
            notice1_layout.setVisibility(View.GONE);
        }

        if (page == 1 && !TextUtils.isEmpty(data.announcement)) {
            notice_layout.setVisibility(View.VISIBLE);
            notice_tv.setText(data.announcement);
        } else if (page == 1) {
            notice_layout.setVisibility(View.GONE);
        }


        inited = true;

        // bannerList becomes the response's list object. Later refreshes replace the field with a new empty list.
        if (page == 1 && data.banners != null && data.banners.size() > 0) {
            bannerList = data.banners;
            // The click listener captures this list and bannerlist. Taps then index the same lists
            // the carousel was built from, even after a refresh replaces bannerList.
            final List<Banner> shownBanners = bannerList;
            final List<String> bannerlist = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                bannerlist.add(bannerList.get(i).imageurl);
            }
            bannerLayout.setViewUrls(bannerlist);
            // Auto-play is turned on only when there is more than one banner.
            bannerLayout.setIsAutoPlay(bannerlist.size() > 1);//大于1个才播放

            /** 首页的banner点击事件 */
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A modelnumber of 1 opens the models list. Any other value opens a web page,
                    // using scheme as the URL and the banner image as the share image.
                    if (shownBanners.get(position).modelnumber == 1) {
                        startActivity(PetModelsListActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", shownBanners.get(position).scheme);
                        intent.putExtra("img_url", bannerlist.get(position));
                        intent.putExtra("share", true);
                        startActivity(intent);
                    }
                }
            });
        }

        Lg.e((data.showIndexVos == null ? 0 : data.showIndexVos.size()) + "----- (data.showIndexVos == null)-----" + (data.showIndexVos == null));
        //宠迷广场数据，

        if (data.showIndexVos != null && data.showIndexVos.size() != 0) {
            // A new adapter is created on the first load or on page 1, which drops the old posts
            // on refresh. Later pages append through addAll. For example, 10 posts on page 1 and 8
            // on page 2 give 18 rows.
            this.more = true;
            showIndexVos = data.showIndexVos;
            if (petShowListAdapter == null) {
                petShowListAdapter = new PetShowListAdapter(true, getActivity(), this);
                home_lv.setAdapter(petShowListAdapter);
            } else if (page == 1) {
                petShowListAdapter = new PetShowListAdapter(true, getActivity(), this);
                home_lv.setAdapter(petShowListAdapter);
            }
            petShowListAdapter.addAll(showIndexVos);

        } else {
            // An empty or missing post list stops load-more until a later response has posts
            // again.
            more = false;
        }
        // The hot-sale strip is refreshed from every response, not only page 1.
        setHotSale(data.homeGoods);
    }

    @Bind(R.id.hot_sale_recyclerView)
    RecyclerView hot_sale_recyclerView;
    /**
     * 设置数据
     *
     * @param homeGoods
     */
    private void setHotSale(final List<HomeMode.HomeGoodsBean> homeGoods) {
        // With no goods, the method returns early and leaves the strip exactly as it was.
        if (homeGoods == null || homeGoods.size() == 0) {
            return;
        }
        hot_sale_recyclerView.setVisibility(View.VISIBLE);
        hot_sale_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Each call builds a new adapter over the given list and replaces the previous one.
        CommonAdapter<HomeMode.HomeGoodsBean> mAdapter = new CommonAdapter<HomeMode.HomeGoodsBean>(getActivity(), homeGoods, R.layout.item_home_hot_sale_layout) {
            @Override
            protected void convert(ViewHolder holder, HomeMode.HomeGoodsBean homeGoodsBean, int position) {
                ImageView iv = holder.getView(R.id.hot_sale_iv);
                // Every bound item gets fixed 290 x 168 layout parameters before its image loads.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(290, 168);
                iv.setLayoutParams(lp);
                ViewUtils.relayoutViewHierarchy(iv);
                ImageLoader.getInstance().displayImage(homeGoodsBean.image, iv, com.talnolin.base.ViewHolder.options);
            }
        };
        hot_sale_recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                Intent it = new Intent(getActivity(), StoreDetailsActivtiy.class);
                // The goods id is read from the list captured at setup, using the clicked
                // position.
                it.putExtra("id", homeGoods.get(position).goodsid);
                it.putExtra("is_from_home", true);
                startActivity(it);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }


    /**
     * Fills the metrics from the default display of the host activity, so it needs the fragment to
     * be attached.
     */
    private DisplayMetrics getScreenDen() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case questionDetailActivityRequestCode:
                    index(page);
                    break;
                // Request code 99 is handled the same way as request code 11: the current page is
                // reloaded.
                case 99:
                    index(page);
                    break;
                case 0:
                    Lg.e("-----home----");
                    // Both values default to 0 when absent. The early return happens only when
                    // both are negative. For example, commentnum 5 and likenum 2 set commentssum
                    // to 5 and upsum to 2, then the list redraws.
                    int answerCount = data.getIntExtra("commentnum", 0);
                    int likenum = data.getIntExtra("likenum", 0);
                    Lg.e("--answerCount--" + answerCount + "--likenum---" + likenum);
                    if (likenum < 0 && answerCount < 0) return;
                    if (petShowObj == null) {
                        return;
                    }
                    petShowObj.commentssum = answerCount;
                    petShowObj.upsum = likenum;

                    // The adapter exists only after some response has carried posts.
                    if (petShowListAdapter != null) {
                        petShowListAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Tells mLoader which layout to inflate and which view holds the content, and routes data and
     * retries back into the fragment.
     */
    private class IndexViewModel extends CommonViewModel<HomeMode> {

        @Override
        public int getLayoutId() {
            return R.layout.fragment_home;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            Lg.e("---onRetry()---");
            // The assignment resets the page field to 1 before the request, so fillData treats the
            // retried response as a first page.
            index(page = 1);
        }

        @Override
        public void onNewData(HomeMode data) {
            Lg.e("----onNewData----");
            // Every loaded page, first or later, goes through fillData.
            fillData(data);
        }
    }

    @Bind(R.id.notice_layout)
    View notice_layout;
    @Bind(R.id.notice_tv)
    TextView notice_tv;
}
