/*
 * Shows a pet model contest screen: a banner for the current phase, a two-column grid of entries
 * loaded page by page, plus search, sorting, voting and a link to the apply screen.
 * getJSONByRequest requests the current phase, and onResult stores it, picks phaseid and calls
 * getPetModelsList. onPetModelsResult then either rebuilds the grid adapter or appends to it. The
 * fields page, isRefresh, more, searchContent and sorttype are shared by the listeners and the
 * result handlers, and they decide which request is sent and how its result is shown. Votes and
 * new applications update the loaded list in place instead of reloading it.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.ScaleScreenImageView;
import com.talnolin.vo.PetModelsActivityInfoBean;
import com.talnolin.vo.PetModelsListBean;

import java.util.ArrayList;
import java.util.List;

public class PetModelsListActivity extends BaseActivityLB {

    /**
     * Built anew for each refresh result; load-more results are appended to it.
     */
    CommonAdapter<PetModelsListBean.PetmodelapplyVosEntity> adapter;
    List<PetModelsListBean.PetmodelapplyVosEntity> petmodelapplyVos;
    /**
     * Holds the entry whose vote button was pressed last, so onVoteResult knows which item to
     * update.
     */
    PetModelsListBean.PetmodelapplyVosEntity petModeObj;

    @Bind(R.id.pet_models_iv)
    ScaleScreenImageView petModelsIv;

    @Bind(R.id.search_et_common)
    EditText petModelsSearchEt;
    @Bind(R.id.pet_models_gv)
    GridView petModelsGv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    @Bind(R.id.apply_iv)
    View apply_iv;
    @Bind(R.id.prize_iv)
    View prize_iv;
    @Bind(R.id.sort_iv)
    View sort_iv;
    @Bind(R.id.share_petmodels_iv)
    ImageView title_iv_right;
    @Bind(R.id.back_petmodels_iv)
    ImageView title_iv_left;
    @Bind(R.id.myVotes_tv)
    TextView myVotes_tv;
    /**
     * Side length in pixels of each square pet photo, set in initView.
     */
    int picWidth;
    PetModelsActivityInfoBean.PetmodelPhaseVoEntity petmodelPhaseVo;
    /**
     * Last page requested. Refresh, search, clearing the search text and sorting reset it to 1.
     * Load-more raises it, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Stays 1 when the phase response has no phase object; otherwise it takes that phase's id.
     */
    int phaseid = 1;
    String searchContent;
    int sorttype;
    int count = 30; //每页显示30
    /**
     * True when the last list response held at least one entry. Load-more asks for the next page
     * only while this is true, so an empty page stops paging.
     */
    boolean more;
    DisplayImageOptions options;
    PetModelsActivityInfoBean petModelsInfo;
    public static final int APPLY_REQUEST_CODE = 22;
    /**
     * Tells onPetModelsResult whether to replace the grid (true) or append to it (false).
     */
    boolean isRefresh = true;

    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        setTitleLayoutIsVisible(false);
        return R.layout.activity_pet_models;
    }

    @Override
    public void initView() {
        // Screen width minus 20dp, split into two columns. For example, on a 1080 px screen where
        // dp2px gives 60, this yields (1080 - 60) / 2 = 510 px.
        picWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 20)) / 2;
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).build();
        Lg.e("---picWidth----" + picWidth + "----" + ScreenUtils.dp2px(this, 20));
        petModelsIv.setBackgroundResource(R.color.common_all_background);
    }

    @Override
    public void setListener() {
        apply_iv.setOnClickListener(this);
        prize_iv.setOnClickListener(this);
        sort_iv.setOnClickListener(this);
        title_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://203.0.113.1/app/petmodel/share";
                GeneralUtils.showWebviewShare(PetModelsListActivity.this, url, "宠物模特有奖评选活动开始啦", null);
            }
        });
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                isRefresh = true;
                // The page field is reset inside the argument because getPetModelsList takes the
                // page as a parameter and does not touch the field itself.
                getPetModelsList(page = 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isRefresh = false;
                if (more) {
                    getPetModelsList(++page);
                }
                return false;
            }
        });
        petModelsSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is read on every editor action, but only the search action with
                // non-empty text sends a request from page 1. The current sorttype and phaseid
                // still apply to that request.
                searchContent = petModelsSearchEt.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的关键词");
                    } else {
                        getPetModelsList(page = 1);
                    }
                }
                return false;
            }
        });
        petModelsSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Lg.e("------" + s.toString());
                // Emptying the search box drops the keyword and reloads page 1, so the grid goes
                // back to the unfiltered list without pressing search.
                if (s.length() == 0) {
                    searchContent = "";
                    isRefresh = true;
                    getPetModelsList(page = 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_iv:  /*去报名*/

                // A value of 1 blocks a second application. Otherwise the apply screen opens with
                // APPLY_REQUEST_CODE, so onActivityResult can add the new entry when it returns.
                if (petModelsInfo.isapplupetmodel == 1) {
                    T.show("您已报名,不能重复报名,您也可以换其他账号报名");
                } else {
                    forward(PetModelsApplyActivity.class, APPLY_REQUEST_CODE, null);
                }
                break;
            case R.id.prize_iv:  /*奖项*/
                // The award link comes from the phase loaded in onResult, so this button does
                // nothing until a phase is known.
                if (petmodelPhaseVo == null) {
                    break;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("share", false);
                intent.putExtra("url", petmodelPhaseVo.awardlink);
                intent.putExtra("title", "宠物模特奖项规则");
                startActivity(intent);
                break;
            case R.id.sort_iv:  /*排序*/

                isRefresh = true;
                // The selected state of sort_iv records the current order. Each press flips
                // between sorttype 1 (selected) and sorttype 0 (not selected) and reloads from
                // page 1.
                if (sort_iv.isSelected()) {
                    sorttype = 0;
                    getPetModelsList(page = 1);
                    sort_iv.setSelected(false);
                } else {
                    sorttype = 1;
                    getPetModelsList(page = 1);
                    sort_iv.setSelected(true);
                }
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        showDialog("数据加载中...");
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petmodel/getCurrentphase?token", this, Global.getAccessToken());
    }

    /**
     * On code 0 this goes on to the list request and leaves the loading dialog from
     * getJSONByRequest open for onPetModelsResult to close. On any other code the dialog is closed
     * here.
     */
    public void onResult(APIEvent event) {
        APIData<PetModelsActivityInfoBean> data = event.getData();
        if (data.code == 0) {
            petModelsInfo = data.getData();
            petmodelPhaseVo = data.getData().petmodelPhaseVo;
            if (petmodelPhaseVo == null) {
                phaseid = 1;
            } else {
                phaseid = petmodelPhaseVo.id;
            }
            getPetModelsList(page);
        } else {
            dismissDialog();
            T.show("数据加载失败,请稍后重试");
        }
    }


    /**
     * The parameter shadows the page field, so callers that restart paging assign the field in the
     * argument. A page-1 request forces isRefresh so its result rebuilds the grid; other pages
     * keep the isRefresh value the caller set. Whatever searchContent holds, including null or
     * empty, is sent as the name value.
     */
    private void getPetModelsList(int page) {
        if (page == 1) {
            isRefresh = true;
        }
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petmodel/getapplylist?token,name,phaseid,page,sorttype,count", this, Global.getAccessToken(),
                searchContent, phaseid, page, sorttype, count);
    }

    public void onPetModelsResult(APIEvent event) {
        // The dialog is closed first on every outcome, which also covers the one opened in
        // getJSONByRequest.
        dismissDialog();
        APIData<PetModelsListBean> data = event.getData();
        if (data.code == 0) {
            petmodelapplyVos = data.getData().petmodelapplyVos;
            // A null or empty page clears more; the "nothing found" hint appears only when a
            // keyword was searched.
            if (petmodelapplyVos == null || petmodelapplyVos.size() == 0) {
                more = false;
                Lg.e("-------");
                if (!TextUtils.isEmpty(searchContent)) {
                    T.show("暂无您要搜索的内容,请更换搜索关键词试试");
                }
            } else {
                hideKeyboard();
                more = true;
            }

            /*列表item*/
            if (isRefresh) {
                myVotes_tv.setText("我的得票总数: " + data.getData().myvotenum + " 票");
                ImageLoader.getInstance().displayImage(petmodelPhaseVo == null ? null : petmodelPhaseVo.image, petModelsIv, ViewHolder.options);
                adapter = new CommonAdapter<PetModelsListBean.PetmodelapplyVosEntity>(this, petmodelapplyVos, R.layout.item_vote_gride) {

                    @Override
                    public void convert(ViewHolder holder, final PetModelsListBean.PetmodelapplyVosEntity item) {
                        String age;
                        // Age is counted in months. 0 shows as 1 month, 1 to 11 show as months,
                        // and 12 or more show as years rounded up: for example, 13 becomes ceil(13
                        // / 12.0) = 2 years, and 24 stays 2 years.
                        if (item.age == 0) {
                            age = "1个月";
                        } else if (item.age < 12) {
                            age = item.age + "个月";
                        } else {
                            age = (int) Math.ceil(item.age / 12.0) + "岁";  //向上取整
                        }

                        holder
                                .setText(R.id.pet_declaration_tv, item.manifesto)
                                .setText(R.id.pet_nickname_tv, item.name + "(编号: " + item.number + ")")
                                .setText(R.id.pet_total_votes_tv, "当前总票数: " + item.votenum + "票")
                                .setRadioButton(R.id.pet_info_tv, item.variety + " " + age, item.sex == 1, null)
                                .setRadioButton(R.id.vote_rbtn, "", item.isvote == 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Remembering the tapped item lets onVoteResult update
                                        // this exact entry without a reload.
                                        petModeObj = item;
                                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petmodel/vote?token,id", PetModelsListActivity.this, Global.getAccessToken(), item.id);
                                    }
                                });
                        ImageView pet_head_iv = (ImageView) holder.getView(R.id.pet_head_iv);
                        // Each photo is forced to a picWidth by picWidth square so the two columns
                        // line up.
                        pet_head_iv.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
                        ImageLoader.getInstance().displayImage(item.image, pet_head_iv, options);
                        pet_head_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<String> bigImageList = new ArrayList<String>();
                                bigImageList.add(item.image);
                                GoBigPicAct(baseActivity, 0, bigImageList);
                            }
                        });
                    }
                };
                petModelsGv.setAdapter(adapter);
                bgaRefreshLayout.endRefreshing();
            } else {
                // A load-more result is added to the existing adapter, so the grid keeps its
                // earlier pages.
                bgaRefreshLayout.endLoadingMore();
                adapter.addMore(petmodelapplyVos);
                adapter.notifyDataSetChanged();
            }
        } else if (isRefresh) {
            bgaRefreshLayout.endRefreshing();
        } else {
            bgaRefreshLayout.endLoadingMore();
            page--;
        }
    }

    public void onVoteResult(APIEvent event) {
        APIData data = event.getData();
        if (data.code == 0) {
            // Code 0 adds one to the remembered entry's count and marks it voted, then redraws the
            // grid; code 2 is reported as a repeat vote.
            petModeObj.votenum = petModeObj.votenum + 1;
            petModeObj.isvote = 1;
            adapter.notifyDataSetChanged();
            T.show("投票成功");
        } else if (data.code == 2) {
            T.show("不能重复投票");
        } else {
            T.show("投票失败,您可以尝试重新投票");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case APPLY_REQUEST_CODE:

                    // Only while sorttype is 0 is the entry returned by the apply screen inserted
                    // at position 0 of the adapter's list. With sorttype 1, the list stays
                    // unchanged until the next reload.
                    if (sorttype == 0) {
                        PetModelsListBean.PetmodelapplyVosEntity obj = data.getParcelableExtra("petModeApply");
                        if (obj != null) {
                            adapter.getDatas().add(0, obj);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
