/*
 * Shows one pet's medical records page by page and lets the user open a record, delete one, or
 * delete all of them. getJSONByRequest asks PetController for the current page, and onGetData
 * either replaces the list on a refresh or appends to it for a later page. page, isLoading, noMore
 * and isRefresh carry that paging state between the scroll listener, the refresh listener and the
 * result. Swiping a row deletes one record, with its position saved in index until onDelResult
 * runs. The title-bar icon deletes all records, handled in onDelAllResult. A successful
 * delete-all, or a single delete that empties the list, sets RESULT_OK and finishes, which makes
 * the list screen reload.
 */
package com.talnolin.activities.mypet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.squareup.picasso.Picasso;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalRecordManagementDetailsActivity extends BaseActivityLB {

    /**
     * These are the bundle keys for the record being opened and for its list of image URLs. Both
     * are put into the bundle sent to NewRecordsActivity1.
     */
    public static String RECORD = "MedicalRecordObj";
    public static String PIC_URLS = "picURLS";

    CircleImageView circle_iv;
    ImageView big_iv;

    SwipeRefreshLayout refreshLayout;

    /**
     * pet is taken from the starting intent in initView. Its pid scopes every page request and the
     * delete-all.
     */
    private Pet pet;//当前宠物
    /**
     * Holds the records of the page last received or, after a later page, the adapter's full list
     * from getDatas(). onDelResult removes the deleted position from this list.
     */
    private List<MedicalRecordObj> recordList = new ArrayList<>();
    StringBuilder recordId = new StringBuilder();
    private SwipeMenuListView lv_public;
    /**
     * isRefresh tells onGetData whether to replace the adapter. isLoading blocks a second page
     * request while one is pending. noMore is set when a page comes back empty, and it stops
     * scrolling from asking for more.
     */
    boolean isRefresh;
    boolean isLoading;
    boolean noMore;


    @Bind(R.id.desc_tv)
    TextView desc_tv;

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
        if (resultCode == Activity.RESULT_OK) {
            Lg.e("--onActivityResult---");
            page = 1;
            getJSONByRequest(true);
        }
    }



    @Override
    public void initView() {
        intent = getIntent();
        // The starting intent must carry a Pet under MedicalRecordManagementActivity.PET; pet is
        // used by every request below.
        pet = intent.getExtras().getParcelable(MedicalRecordManagementActivity.PET);
        big_iv = (ImageView) findViewById(R.id.big_iv);
        circle_iv = (CircleImageView) findViewById(R.id.circle_iv);
        desc_tv.setText(pet.getPetdesc());
        findViewById(R.id.ll_right).setVisibility(View.GONE);
        Picasso.with(this).load(pet.getPeticon()).into(circle_iv);
        findViewById(R.id.ll_right).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        lv_public = (SwipeMenuListView) findViewById(R.id.swipeMenuLv);

        // Each row gets one swipe action: a 90 dp delete button with the clear icon on a red
        // background.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(ScreenUtils.dp2px(MedicalRecordManagementDetailsActivity.this, 90));
                deleteItem.setIcon(R.drawable.clear_ic);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_public.setMenuCreator(creator);

        lv_public.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // remember which record is being deleted for onDelResult
                MedicalRecordManagementDetailsActivity.this.index = position;
                showDialog("正在删除");
                // The request carries the id of the adapter item at the swiped position.
                // onDelResult then removes the entry at index.
                PetController.delMedicalRecord(MedicalRecordManagementDetailsActivity.this, Global.getAccessToken(), adapter.getItem(position).id);

            }
        });
    }

    @Override
    public void setListener() {
        // A pull resets to page 1 and asks for a refresh, so onGetData puts the first page in a
        // new adapter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Lg.e("------ page = 1;---");
                page = 1;
                getJSONByRequest(true);
            }
        });

        lv_public.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Lg.v("已经停止：SCROLL_STATE_IDLE");
                        //滚动到底部
                        if (!isLoading && !noMore && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            page++;
                            getJSONByRequest(false);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Lg.v("正在滚动：SCROLL_STATE_TOUCH_SCROLL");
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Lg.v("开始滚动：SCROLL_STATE_FLING");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {


            }
        });

        lv_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens the record in the new-record screen, with this pet as the
                // only entry in the pet list.
                MedicalRecordObj item = (MedicalRecordObj) parent.getItemAtPosition(position);
                // arrayList is rebuilt on every tap from this record's ';'-separated images.
                arrayList = new ArrayList<>();
                if (!TextUtils.isEmpty(item.images)) {
                    // Example: images "a.jpg;b.jpg" gives ["a.jpg", "b.jpg"], while an empty or
                    // null string leaves the list empty.
                    arrayList.addAll(Arrays.asList(item.images.split(";")));
                }
                ArrayList<Pet> pet_list = new ArrayList<>();
                pet_list.add(pet);
                bundle = new Bundle();
                bundle.putParcelableArrayList(MedicalRecordManagementActivity.PET_LIST, pet_list);
                bundle.putParcelable(MedicalRecordManagementDetailsActivity.RECORD, item);
                bundle.putStringArrayList(PIC_URLS, arrayList);
                forward(NewRecordsActivity1.class, 1, bundle);
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // The flag is stored because onGetData needs it once the response arrives.
        this.isRefresh = isRefresh;
        showDialog("加载中");
        // Set before the request so the scroll listener cannot start another page; it is cleared
        // in onGetData.
        isLoading = true;
        PetController.getMedicalRecordDetails(Global.getAccessToken(), pet.getPid(), page, MedicalRecordManagementDetailsActivity.this);
    }

    /**
     * Position of the swiped record, read by onDelResult. A second swipe before the first result
     * arrives overwrites it.
     */
    int index;

    public void onDelResult(APIEvent event) {
        dismissDialog();
        APIData data = event.getData();
        Lg.e("---删除结果-----" + data.toString());
        // On success the row is removed locally instead of reloading the page. If no rows remain,
        // RESULT_OK tells the list screen to reload and this screen closes.
        if (data.getCode() == 0) {
            recordList.remove(index);
            adapter.notifyDataSetChanged();
            T.show("删除成功");
            if (adapter != null) {
                if (adapter.getCount() == 0) {
                    Lg.e("---删除结果-----");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

        } else {
            T.show("删除失败");
        }
    }


    /**
     * Image URLs of the record last tapped. The list is rebuilt on each tap and passed under
     * PIC_URLS.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    CommonAdapter<MedicalRecordObj> adapter;
    /**
     * The 1-based page number sent with each request. It is set to 1 on pull-to-refresh or a
     * returned RESULT_OK, and increased by the scroll listener.
     */
    int page = 1;

    /**
     * A refresh shows the page just received in a new adapter; a further page is added to the shown one.
     */
    public void onGetData(APIEvent event) {
        // The spinner, the dialog and isLoading are reset before the code check, so a failed
        // response also allows the next request.
        refreshLayout.setRefreshing(false);
        dismissDialog();
        isLoading = false;
        final APIData<Pet> data = event.getData();
        if (data.getCode() == 0) {
            Lg.e("--data--" + data.toString());
            recordList = data.getData().medicalrecords;
            // An empty page marks the end of the records; a non-empty page clears noMore again.
            noMore = recordList.size() == 0;
            for (MedicalRecordObj r : recordList) {
                Lg.e("---MedicalRecordObj-" + r.toString());
            }
            // shown keeps the adapter that is currently on screen, because adapter is replaced on
            // the next line.
            CommonAdapter<MedicalRecordObj> shown = adapter;
            adapter = new CommonAdapter<MedicalRecordObj>(MedicalRecordManagementDetailsActivity.this, recordList, R.layout.item_record_details) {
                @Override
                public void convert(ViewHolder holder, final MedicalRecordObj item) {
                    View.OnClickListener click = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            arrayList = new ArrayList<>();
                            if (!TextUtils.isEmpty(item.images)) {
                                arrayList.addAll(Arrays.asList(item.images.split(";")));
                            }
                            ArrayList<Pet> pet_list = new ArrayList<>();
                            pet_list.add(pet);
                            bundle = new Bundle();
                            bundle.putParcelableArrayList(MedicalRecordManagementActivity.PET_LIST, pet_list);
                            bundle.putParcelable(MedicalRecordManagementDetailsActivity.RECORD, item);
                            bundle.putStringArrayList(PIC_URLS, arrayList);
                            forward(NewRecordsActivity1.class, 1, bundle);
                        }
                    };
                    recordId.append(item.id + ",");
                    Lg.e("----recordId---" + recordId.toString());
                    // Each text line opens the same record screen as a row click.
                    holder.setText(R.id.disease_tv, "病症 : " + item.disease, click);
                    holder.setText(R.id.disease_time_tv, "发病时间 : " + item.attackdate, click);
                    holder.setText(R.id.hospitalizing_time_tv, "就医时间 : " + item.seedoctor, click);
                    holder.setText(R.id.hospital_tv, "就医医院 : " + item.hospital, click);
                    // Only a string containing ';' gets the tap-to-enlarge handler. Example: "x;y"
                    // shows x and opens the viewer at index 0 over both URLs. A single URL without
                    // ';' is loaded as it is, with no handler.
                    if (!TextUtils.isEmpty(item.images) && item.images.contains(";")) {
                        final String[] strings = item.images.split(";");
                        holder.setImageByUrl(R.id.big_iv, strings[0], new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoBigPicAct(MedicalRecordManagementDetailsActivity.this, 0, strings);
                            }
                        });
                    } else {
                        holder.setImageByUrl(R.id.big_iv, item.images);
                    }
                }
            };
            // A refresh attaches the new adapter. A later page is appended to shown and the new
            // adapter is dropped, with adapter and recordList pointing back at the shown data.
            if (isRefresh) {
                lv_public.setAdapter(adapter);
            } else {
                shown.addMore(recordList);
                adapter = shown;
                recordList = shown.getDatas();
            }
            // The delete-all icon is set only when there is at least one record.
            if (adapter.getCount() == 0) {
                Lg.e("-----adapter.getCount() == 0------");
            } else {
                clickRight_iv(R.drawable.clear_ic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showToastPop();
                    }
                });
            }
        } else {
            T.show("获取数据失败");
        }
    }

    private void showToastPop() {
        View view = getLayoutInflater().inflate(R.layout.logout_layout_pop, null);
        // The popup is full-screen and focusable; its two buttons either close it or confirm the
        // delete.
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        pop.setAnimationStyle(R.style.AlertDialogStyle);
        pop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.CENTER, 0, 0);
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("删除中");
                pop.dismiss();
                // Deletes every record of this pet by pid; the answer is handled in
                // onDelAllResult.
                PetController.delAllMedicalRecord(MedicalRecordManagementDetailsActivity.this, Global.getAccessToken(), pet.getPid());
            }
        });
    }


    public void onDelAllResult(APIEvent event) {
        dismissDialog();
        APIData<Pet> data = event.getData();
        Lg.e("--onDelAllResult--" + data.getCode());
        // After a full delete there is nothing left to show, so the screen returns RESULT_OK and
        // closes.
        if (data.getCode() == 0) {
            T.show("全部删除成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            T.show("删除失败");
        }
    }

}
