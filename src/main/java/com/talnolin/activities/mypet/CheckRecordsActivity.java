/*
 * Shows one medical record: the record, its picture URLs and a pet list arrive as intent extras in
 * initView, which fills the text fields, splits the medicine string into tags, and sets up a
 * picture grid and a single-choice pet list. Tapping a pet stores its pid and position and redraws
 * the list, so convert checks only that row's radio button. Tapping a picture opens it in the
 * large-picture viewer with the full URL list. No request is made here; getJSONByRequest is empty.
 */
package com.talnolin.activities.mypet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.controllers.ImageController;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.AdaptableTextView;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckRecordsActivity extends BaseActivityLB {

    @Bind(R.id.medical_record_lv)
    ListViewForScrollView medical_record_lv;
    @Bind(R.id.disease_tv)
    TextView disease_tv;
    @Bind(R.id.disease_time_tv)
    TextView disease_time_tv;
    @Bind(R.id.hospitalizing_time_tv)
    TextView hospitalizing_time_tv;
    @Bind(R.id.hospital_tv)
    TextView hospital_tv;
    @Bind(R.id.doctors_tv)
    TextView doctors_tv;
    @Bind(R.id.result_tv)
    TextView result_tv;
    @Bind(R.id.remark_tv)
    TextView remark_tv;
    @Bind(R.id.drug_et)
    TextView drug_et;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.customGv)
    GridViewForScrollView customGv;
    /**
     * Both defaults are replaced in initView by the values read from the intent.
     */
    private MedicalRecordObj recordObj = new MedicalRecordObj();
    private ArrayList<String> picURLS = new ArrayList<>();
    boolean fromhelpFt;
    @Override
    protected Object setTitle() {
        return "病历详情";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_check_records;
    }

    //获取宠物列表
    private List<Pet> petList;
    //选中的宠物ID
    private String petId;
    /**
     * Starts at 0, so the first pet row shows checked before any tap.
     */
    private int mCheckedPosition;
    private CommonAdapter<Pet> adapter;
    private ArrayList<String> list;
    private ArrayList<String> namelist = new ArrayList<>();
    private GridAdapter gvAdapter;

    @Override
    public void initView() {
        intent = getIntent();
        // Requires the intent to carry extras; the record, picture list and pet list are read with
        // keys defined by the two management activities.
        recordObj = (MedicalRecordObj) intent.getExtras().getParcelable(MedicalRecordManagementDetailsActivity.RECORD);
        picURLS = intent.getExtras().getStringArrayList(MedicalRecordManagementDetailsActivity.PIC_URLS);
        petList = intent.getExtras().getParcelableArrayList(MedicalRecordManagementActivity.PET_LIST);
        fromhelpFt = intent.getExtras().getBoolean("fromHelpFt");
        // The grid adapter keeps the same picture list that setListener later hands to the viewer.
        gvAdapter = new GridAdapter(picURLS);
        customGv.setAdapter(gvAdapter);
        medical_record_lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        hospitalizing_time_tv.setText(recordObj.seedoctor);
        disease_time_tv.setText(recordObj.attackdate);
        disease_tv.setText(recordObj.disease);
        hospital_tv.setText(recordObj.hospital);
        // Empty values show a placeholder, as a hint for doctor and medicine or as text for
        // conclusion and remark.
        if (TextUtils.isEmpty(recordObj.doctor)) {
            doctors_tv.setHint("主人很懒还未完善");
        } else {
            doctors_tv.setText(recordObj.doctor);
        }

        if (TextUtils.isEmpty(recordObj.medicine)) {
            drug_et.setVisibility(View.VISIBLE);
            drug_et.setHint("主人很懒还未完善");
        }
        result_tv.setText(TextUtils.isEmpty(recordObj.conclusion) ? "主人很懒还未完善" : recordObj.conclusion);
        remark_tv.setText(TextUtils.isEmpty(recordObj.mark) ? "无" : recordObj.mark);
        // Medicine is a comma-separated list; e.g. "A,B" gives the two tags A and B. Without
        // medicine, namelist stays empty and setTag hides the flow layout.
        if (!TextUtils.isEmpty(recordObj.medicine)) {
            namelist = new ArrayList<>(Arrays.asList(recordObj.medicine.split(",")));
        }
        setTag(namelist);

        medical_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Pet pet = adapter.getItem(i);
                petId = pet.getPid();
                mCheckedPosition = i;
                // Redrawing all rows lets convert recheck every radio button against the new
                // mCheckedPosition.
                adapter.notifyDataSetChanged();

            }
        });
        adapter = new CommonAdapter<Pet>(this, petList, R.layout.item_new_record) {

            @Override
            public void convert(com.talnolin.base.ViewHolder holder, Pet item) {
                AdaptableTextView textView = holder.getView(R.id.desc_tv);
                textView.setText(item.getPetdesc());
                ImageController.getInstance().displayRoundImage(item.getPeticon(), (ImageView) holder.getView(R.id.circle_iv));
                RadioButton rbtn = holder.getView(R.id.select_rbtn);
                // Each pass applies the same test, leaving the button checked only when this row's
                // position equals mCheckedPosition.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (holder.getPosition() == mCheckedPosition) {
                        rbtn.setChecked(true);
                    } else {
                        rbtn.setChecked(false);
                    }
                }

                // With a single pet there is nothing to choose, so its radio button is hidden.
                if (getCount() == 1) {
                    rbtn.setVisibility(View.GONE);
                }
            }


        };
        medical_record_lv.setAdapter(adapter);

    }


    @Override
    public void setListener() {
        customGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped index and all URLs so the viewer opens on the chosen picture.
                BaseActivityLB.GoBigPicAct(CheckRecordsActivity.this, position, picURLS);
            }
        });
    }


    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }

    /**
     * Shows one tag view per string, inflated from item_drug_layout against flowLayout without
     * attaching it; a null or empty list hides the flow layout instead.
     */
    public void setTag(List<String> tag) {
        if (tag != null && tag.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setAdapter(new TagAdapter<String>(tag) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {

                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_drug_layout, flowLayout, false);
                    tv.setText(tag);
                    return tv;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Grid of record pictures backed by a URL list; item ids are simply positions.
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<String> picURLS;

        public GridAdapter(ArrayList<String> picURLS) {
            this.picURLS = picURLS;
        }

        @Override
        public int getCount() {
            return picURLS.size();
        }

        @Override
        public Object getItem(int position) {
            return picURLS.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells get a ViewHolder and a hidden delete icon once; recycled cells reuse the
            // holder from their tag, so only the image is reloaded.
            if (convertView == null) {
                convertView = LayoutInflater.from(CheckRecordsActivity.this).inflate(R.layout.item_new_records_pic_layout, null);
                holder = new ViewHolder(convertView);
                holder.del_pic_iv.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(picURLS.get(position), holder.pic_iv);
            return convertView;
        }

        public class ViewHolder {
            public ImageView pic_iv;
            public ImageView del_pic_iv;

            public ViewHolder(View itemView) {
                // Three square cells per row share the screen width minus 32dp; e.g. a 1080px
                // screen at density 3 gives (1080 - 96) / 3 = 328px per side.
                int pic_width = (ScreenUtils.getScreenWidth(CheckRecordsActivity.this) - ScreenUtils.dp2px(CheckRecordsActivity.this, 32)) / 3;
                pic_iv = (ImageView) itemView.findViewById(R.id.big_pic_iv);
                del_pic_iv = (ImageView) itemView.findViewById(R.id.del_pic_iv);
                pic_iv.setLayoutParams(new RelativeLayout.LayoutParams(pic_width, pic_width));
            }
        }

    }
}
