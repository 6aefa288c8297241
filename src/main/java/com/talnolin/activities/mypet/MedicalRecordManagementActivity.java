/*
 * Lists the user's pets that already have a medical record and routes to the screens for adding or
 * viewing records. getJSONByRequest asks for the user profile with the access token. onResult
 * handles the response: it keeps the full pet list in petList, filters the pets flagged with a
 * record into pets, and CreateAdapter shows pets in lv_public. The add button reads petList and
 * the row clicks read pets, so both depend on a successful onResult having run first. Any
 * RESULT_OK coming back from a started screen reloads the profile.
 */
package com.talnolin.activities.mypet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.talnolin.vo.apis.UserData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MedicalRecordManagementActivity extends BaseActivityLB {

    /**
     * These are bundle keys shared with the details and new-record screens. PET holds one Pet,
     * PET_LIST holds a list of pets, and IS_NEW_RECORD is a flag the add button sets to true.
     */
    public static String PET = "pet";
    public static String PET_LIST = "pet_list";
    public static String IS_NEW_RECORD = "isNewRecord";


    /**
     * Holds the pets whose isexistmedicalrecord is 1, rebuilt on each successful onResult. Row
     * positions of lv_public index into this list.
     */
    ArrayList<Pet> pets;
    /**
     * Holds every pet from the last successful profile response. It stays empty until then, so the
     * add button falls through to the pet filing screen.
     */
    ArrayList<Pet> petList=new ArrayList<>();

    @Bind(R.id.lv_public)
    ListView lv_public;


    CommonAdapter<Pet> adapter;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;



    @Override
    protected Object setTitle() {
        return R.string.bing_li;
    }

    @Override
    protected int getContentView() {
        return R.layout.a_lv_public;
    }


    @Override
    public void initView() {
        // Pulling to refresh only stops the spinner; it does not request the profile again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setListener() {
        clickRight_tv(R.string.new_records, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With at least one pet, this opens the new-record screen with an empty
                // MedicalRecordObj and all pets to choose from. Without pets, the user is sent to
                // add one first.
                if (petList!=null&&petList.size()>0){
                    for (int i = 0; i < petList.size(); i++) {
                        Lg.e("----新增宠物---"+petList.get(i).toString());
                    }
                    bundle=new Bundle();
                    bundle.putBoolean(IS_NEW_RECORD,true);
                    bundle.putParcelableArrayList(PET_LIST,petList);
                    bundle.putParcelable(MedicalRecordManagementDetailsActivity.RECORD, new MedicalRecordObj());
                    forward(NewRecordsActivity1.class, 1,bundle);
                }else{
                    T.show(getString(R.string.Please_add_pet_materials));
                    forward(PetFilingActivity.class);
                }
            }
        });

        lv_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bundle = new Bundle();
                // position indexes pets, the list the adapter was built from.
                bundle.putParcelable(PET, pets.get(position));
                forward(MedicalRecordManagementDetailsActivity.class, 2, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a successful result from either the new-record screen or
        // the details screen reloads the profile.
        if (resultCode==Activity.RESULT_OK){
            getJSONByRequest(true);
            Lg.e("------onActivityResult-----");
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // isRefresh is ignored; each call fetches the whole profile, and onResult rebuilds the
        // list from it.
        showLoadingView();
        EasyAPI.getInstance().execute("https://203.0.113.10/user/profile?token", this, Global.getAccessToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onResult(APIEvent event) {
        dismissLoadingView();
        APIData<UserData> data = event.getData();

        // Example: three pets flagged 1, 0 and 1 leave the first and third in pets. contains()
        // skips a pet that was already added.
        if (data.code == 0) {
            pets = new ArrayList<>();
            dismissErrorView();
            petList = data.getData().pets;
            // An empty or missing pet list sends the user to add a pet instead of showing the
            // list.
            if (petList != null&&petList.size()>0) {
                /**
                 * 遍历出pets中有病历
                 *
                 */
                for (Pet pet : petList) {
                    Lg.e("--pet.getPetname()---" + pet.getPetname() + "--是否有病历--" + pet.isexistmedicalrecord);
                    if (pet.isexistmedicalrecord == 1) {
                        if (!pets.contains(pet)) {
                            Lg.e("---------" + pet.toString());
                            pets.add(pet);
                        }
                    }
                }
                CreateAdapter();
            }else{
                T.show(getString(R.string.Please_add_pet_materials));
                forward(PetFilingActivity.class);
            }

        } else {
            showErrorView();
        }
    }

    /**
     * Shows pets in lv_public. The wu_bing_li_ll view is hidden while there is at least one pet
     * and shown otherwise.
     */
    private void CreateAdapter() {
        Lg.e("----CreateAdapter()------");
        if (pets != null && pets.size() > 0) {
            findViewById(R.id.wu_bing_li_ll).setVisibility(View.GONE);

            // The adapter is built only once. Later calls reattach it and hand it the new pets
            // through addData(pets, true).
            if (adapter == null) {
                Lg.e("----adapter == null------");
                adapter = new CommonAdapter<Pet>(MedicalRecordManagementActivity.this, pets, R.layout.item_new_record) {
                    @Override
                    public void convert(ViewHolder holder, final Pet item) {
                        Lg.e("---item----" + item.toString());
                        // Tapping the description opens the details screen for this pet, the same
                        // as a row click does.
                        holder.setText(R.id.desc_tv, item.getPetdesc(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle = new Bundle();
                                bundle.putParcelable(PET, item);
                                forward(MedicalRecordManagementDetailsActivity.class, 2, bundle);
                            }
                        });
                        // The shared row layout has a selection button; here it is hidden and an
                        // arrow is shown instead.
                        holder.getView(R.id.select_rbtn).setVisibility(View.GONE);
                        holder.getView(R.id.right_arrow_iv).setVisibility(View.VISIBLE);

                        Picasso.with(MedicalRecordManagementActivity.this)
                                .load(item.getPeticon())
                                .placeholder(R.drawable.default_load_img90)
                                .transform(new RoundedTransformation(100, 0))
                                .into((ImageView) holder.getView(R.id.circle_iv));
                    }
                };
                lv_public.setAdapter(adapter);
            } else {
                Lg.e("----adapter != null------");
                lv_public.setAdapter(adapter);
                adapter.addData(pets, true);
            }
        } else {
            findViewById(R.id.wu_bing_li_ll).setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.addData(pets, true);
            }
        }
    }

}
