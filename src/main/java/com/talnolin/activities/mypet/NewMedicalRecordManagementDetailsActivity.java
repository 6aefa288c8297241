/*
 * Shows one pet's medical records page by page. The pet comes from the launching intent, its
 * description and icon fill the header, and PetController.getMedicalRecordDetails fetches a page
 * for that pet, with the reply handled in onGetData. Pull-to-refresh and an OK result from the
 * record screen reset to page 1 and replace the adapter, while scrolling to the last row asks for
 * the next page, which is appended to the adapter already shown. The fields page, isRefresh,
 * isLoading and noMore carry this state between a request and its reply.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.squareup.picasso.Picasso;
import com.swipemenulistview.SwipeMenuListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewMedicalRecordManagementDetailsActivity extends BaseActivityLB {

    private Pet pet;
    private CircleImageView circle_iv;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuListView lv_public;
    private CommonAdapter<MedicalRecordObj> adapter;
    private List<MedicalRecordObj> recordList = new ArrayList<>();
    /**
     * Set by each request and read by its reply to choose between replacing the adapter and
     * appending to it.
     */
    private boolean isRefresh;
    /**
     * True from a request until its reply, so scrolling cannot start a second load in the
     * meantime.
     */
    private boolean isLoading;
    /**
     * Set from each reply: true when the page came back empty, which stops scroll-triggered loads.
     * A later non-empty reply, such as one from a refresh, clears it.
     */
    private boolean noMore;
    private StringBuilder recordId=new StringBuilder();
    public static String RECORD = "MedicalRecordObj";
    public static String PIC_URLS = "picURLS";
    /**
     * Image URLs handed to the record screen. Replaced on every click with the clicked record's
     * image URLs.
     */
    private ArrayList<String> arrayList=new ArrayList<String>();
    private LinearLayout newmedicalrecordmanagemnet_linear;
    private TextView newmedicalrecordmanagemnet_textview;
    /**
     * Page number sent with each request, starting at 1. It is incremented before a scroll load
     * and reset to 1 for a refresh.
     */
    private int page = 1;

    @Bind(R.id.desc_tv)
    TextView desc_tv;
    public static final String FROM_HELP_FT ="fromHelpFt";

    @Override
    protected Object setTitle() {
        return "查看病历";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_medical_record_management_details;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the record screen reloads from the first page as a refresh.
        if (resultCode == RESULT_OK) {
            page = 1;
            getJSONByRequest(true);
        }
    }

    @Override
    public void initView() {

        intent = getIntent();
        // getExtras must not be null here, so the screen has to be started with a bundle. A
        // missing pet is tolerated, and the header filling and the loading are then skipped.
        pet = intent.getExtras().getParcelable(MedicalRecordManagementActivity.PET);

        circle_iv = (CircleImageView) findViewById(R.id.circle_iv);


        findViewById(R.id.ll_right).setVisibility(View.GONE);
        if (pet != null && !TextUtils.isEmpty(pet.getPetdesc())) {
            desc_tv.setText(pet.getPetdesc());
        }
        if (pet != null && !TextUtils.isEmpty(pet.getPeticon())) {
            Picasso.with(this).load(pet.getPeticon()).into(circle_iv);
        }

        findViewById(R.id.ll_right).setVisibility(View.GONE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        lv_public = (SwipeMenuListView) findViewById(R.id.swipeMenuLv);
        newmedicalrecordmanagemnet_textview = (TextView)findViewById(R.id.newmedicalrecordmanagemnet_textview);
        newmedicalrecordmanagemnet_linear = (LinearLayout)findViewById(R.id.newmedicalrecordmanagemnet_linear);
    }

    @Override
    public void setListener() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so that the reply replaces the list instead of appending to it.
                page = 1;
                getJSONByRequest(true);
            }
        });
        lv_public.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        Lg.v("已经停止：SCROLL_STATE_IDLE");
                        // 判定是否滚动到底部
                        if (!isLoading && !noMore && view.getLastVisiblePosition() == view.getCount() - 1) {

                            // Loads only when the list is idle, no load is running, no reply has
                            // returned an empty page, and the last row is visible. For example,
                            // with 10 rows, a last visible position of 9 requests the next page.
                            page++;
                            getJSONByRequest(false);
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Lg.v("正在滚动：SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        Lg.v("开始滚动：SCROLL_STATE_FLING");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Without a pet no request is sent, so isLoading stays false and no dialog appears.
        if (pet != null) {
            showDialog("加载中");
            isLoading = true;
            PetController.getMedicalRecordDetails(null, pet.getPid(), page, this);
        }
    }

    /**
     * Every reply clears the spinner, the dialog and the loading flag before the code is checked,
     * so a failed load can be retried by scrolling or refreshing.
     */
    public void onGetData(APIEvent event) {
        refreshLayout.setRefreshing(false);
        dismissDialog();
        isLoading = false;
        APIData<Pet> data = event.getData();
        if (data.getCode() == 0) {
            // recordList now holds only this page, not all the records loaded so far.
            recordList = data.getData().medicalrecords;
            noMore = recordList.size() == 0;
            // The empty message appears only when a refresh returns nothing; an empty further page
            // keeps the list visible.
            if (recordList.size()==0 && isRefresh){
                newmedicalrecordmanagemnet_textview.setVisibility(View.VISIBLE);
                newmedicalrecordmanagemnet_linear.setVisibility(View.GONE);
            }else {
                newmedicalrecordmanagemnet_textview.setVisibility(View.GONE);
                newmedicalrecordmanagemnet_linear.setVisibility(View.VISIBLE);
            }
            // Keeps the adapter already on screen so an appended page can go into it. The new
            // adapter below is built for every reply but kept only on a refresh.
            CommonAdapter<MedicalRecordObj> shown = adapter;
            adapter = new CommonAdapter<MedicalRecordObj>(this, recordList, R.layout.item_record_details) {
                @Override
                public void convert(final ViewHolder holder, final MedicalRecordObj item) {
                    View.OnClickListener click = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                             // Images are stored as one ';'-separated string, e.g. "a.jpg;b.jpg"
                             // gives two URLs. A single URL without ';' gives one URL.
                             if (!TextUtils.isEmpty(item.images)){
                                 String[]strings = item.images.split(";");
                                 arrayList = new ArrayList<>(Arrays.asList(strings));
                             } else {
                                 arrayList = new ArrayList<String>();
                             }
                             ArrayList<Pet> pet_list = new ArrayList<>();
                             // Nothing opens when pet is null, because the bundle is built and
                             // forwarded only inside this check.
                             if (pet != null) {
                                 pet_list.add(pet);
                                 bundle = new Bundle();
                                 bundle.putParcelableArrayList(MedicalRecordManagementActivity.PET_LIST, pet_list);
                                 bundle.putParcelable(RECORD, item);
                                 bundle.putStringArrayList(PIC_URLS,arrayList);
                                 bundle.putBoolean(FROM_HELP_FT, true);
                                 // Opens the record screen with request code 1, and an OK result
                                 // coming back reloads page 1 through onActivityResult.
                                 forward(CheckRecordsActivity.class, 1, bundle);
                             }
                        }
                    };
                    recordId.append(item.id+",");
                    Lg.e("----recordId---"+recordId.toString());
                    holder.setText(R.id.disease_tv, "病症 : " + item.disease, click);
                    holder.setText(R.id.disease_time_tv, "发病时间 : " + item.attackdate, click);
                    holder.setText(R.id.hospitalizing_time_tv, "就医时间 : " + item.seedoctor, click);
                    holder.setText(R.id.hospital_tv, "就医医院 : " + item.hospital, click);
                    holder.getView(R.id.hospital_tv).getRootView().setOnClickListener(click);
                    final String[] strings;
                    if (!TextUtils.isEmpty(item.images)){

                         strings = item.images.split(";");
                        // Only the first image is shown in the row. Tapping it passes all the
                        // split URLs to GoBigPicAct with index 0.
                        holder.setImageByUrl(R.id.big_iv, strings[0],new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoBigPicAct(NewMedicalRecordManagementDetailsActivity.this, 0, strings);
                            }
                        });
                    }else {
                        // Used when the record has no images.
                        holder.setLinearLayout(R.id.ll_bigPic);
                    }
                }

            };
            // On a refresh the new adapter replaces the list's contents. Otherwise this page is
            // added to the shown adapter and the new one is dropped, so the field keeps pointing
            // at the adapter on screen.
            if (isRefresh) {
                lv_public.setAdapter(adapter);
            } else {
                shown.addMore(recordList);
                adapter = shown;
            }
        } else {
            com.talnolin.utils.T.show("获取数据失败");
        }
    }
}
