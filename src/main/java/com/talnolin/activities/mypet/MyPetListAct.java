/*
 * Lists the user's pet profiles in a swipe-menu list, loaded from the user profile through
 * UserController.getProfile and delivered to onResult. Tapping a row opens PetFilingActivity for
 * editing, swiping or long-pressing deletes through UserController.delPet with the reply handled
 * in onPetDeleted, and the header's right button opens PetFilingActivity to add a pet. The static
 * pets list and the index field are shared by all these paths. index records which row an edit or
 * delete targets, and onActivityResult or onPetDeleted later acts on pets at that position.
 */
package com.talnolin.activities.mypet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetController;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.UserData;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class MyPetListAct extends BaseActivityLB {

    /**
     * Request code for editing an existing pet, for which onActivityResult replaces the entry at
     * index; adding a pet uses 4.
     */
    public static final int REQUEST_CODE = 1;// 编辑宠物档案请求码
    /**
     * Static, so it is shared across instances of this screen. onResult points it at the same list
     * object it passes to the adapter.
     */
    public static ArrayList<Pet> pets = new ArrayList<>();// 宠物档案列表
    private SwipeMenuListView swipeMenuLv;
    private CommonAdapter adapter;
    /**
     * Position of the row last tapped or chosen for deletion, read later by onPetDeleted and
     * onActivityResult.
     */
    private int index;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected Object setTitle() {
        return "我的宠物";
    }

    @Override
    protected int getContentView() {
        return R.layout.swipemenu_lv;
    }

    @Override
    public void initView() {
        swipeMenuLv = ((SwipeMenuListView) findViewById(R.id.swipeMenuLv));
        swipeRefreshLayout.setColorSchemeColors(0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.deep_green_color_399335);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole profile rather than a single page.
                getJSONByRequest(false);
            }
        });

        // Gives every row one delete item, 90 dp wide, with a red background and a clear icon.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 生成一个delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ScreenUtils.dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.clear_ic);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipeMenuLv.setMenuCreator(creator);

        swipeMenuLv
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu,
                                                int index) {
                        // 删除
                        MyPetListAct.this.index = position;
                        // The callback's third parameter, index, shadows the field, so the field
                        // is set through MyPetListAct.this. It must be set before delPet so that
                        // onPetDeleted removes the right entry.
                        showDialog("正在删除");
                        UserController.delPet(
                                Global.getAccessToken(), pets.get(position).getPid(), getInstance()
                        );
                    }
                });

        swipeMenuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                index = position;

                // Started for a result, so the edited pet is delivered to
                // onActivityResult.
                intent = new Intent(MyPetListAct.this, PetFilingActivity.class);
                intent.putExtra("isreg", false);
                intent.putExtra("pet", pets.get(position));
                getInstance().startActivityForResult(intent, REQUEST_CODE);
                Lg.e("------onItemClick-------");
            }
        });

        swipeMenuLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press asks for confirmation first, and returning true consumes the press
                // so the item click does not also fire.
                GeneralUtils.showAlertDialog(getInstance(), "提示", "是否删除宠物档案", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set only after confirmation, so a cancelled dialog leaves index
                        // unchanged.
                        index = position;
                        showDialog("正在删除");
                        UserController.delPet(
                                Global.getAccessToken(), pets.get(position).getPid(), getInstance()
                        );
                    }
                });
                return true;
            }
        });


// 跳转到新增宠物档案页面
        clickRight_tv("新增档案", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyPetListAct.this, PetFilingActivity.class);
                intent.putExtra("isreg", false);
                // Request code 4 marks an added pet, and unlike the edit path no pet extra is
                // passed.
                startActivityForResult(intent, 4);
            }
        });

    }


    @Override
    public void getJSONByRequest(boolean isRefresh) {
        this.isRefresh = isRefresh;
        UserController.getProfile(Global.getAccessToken(), this);
    }


    /**
     * Handles the profile reply. It stops the refresh spinner, then on success rebuilds the
     * adapter over the returned pets and attaches it. On failure the list and the adapter stay as
     * they were.
     */
    public void onResult(APIEvent event) {
        swipeRefreshLayout.setRefreshing(false);
        APIData<UserData> data = event.getData();
        if (data.isSuccess()) {
            pets = data.data.pets;
            adapter = new CommonAdapter<Pet>(this, data.data.pets, R.layout.question_pet_item, true) {

                @Override
                public void convert(final ViewHolder holder, final Pet item) {
                    View.OnClickListener islectet = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            index = holder.getPosition();
                            intent = new Intent(MyPetListAct.this, PetFilingActivity.class);
                            intent.putExtra("isreg", false);
                            intent.putExtra("pet", item);
                            getInstance().startActivityForResult(intent, 1);
                        }

                    };
                    // Each row hides its checkbox and shows the pet's description and circular
                    // icon.
                    holder.setHideView(R.id.pet_item_checkbox)// 为了隐藏此多选框
                            .setText(R.id.pet_item_content, item.getPetdesc()).setCirclyImageByUrl(R.id.pet_item_icon,
                            item.getPeticon(), null);
                }

            };

            swipeMenuLv.setAdapter(adapter);
        }


    }

    /**
     * Handles the delete reply. Code 0 removes the pet at index through PetController and from the
     * list, then returns RESULT_OK and closes the screen. Code 1 and any other code only report
     * the failure and keep the list.
     */
    public void onPetDeleted(APIEvent event) {
        dismissDialog();
        int code = event.getData().getCode();
        if (code == 0) {
            com.talnolin.utils.T.show("删除宠物成功");
            // Runs before pets.remove so that both act on the same pet at index.
            PetController.delPet(pets.get(index));
            pets.remove(index);
            setResult(RESULT_OK);
            finish();
        } else if (code == 1) {
            com.talnolin.utils.T.show("删除宠物失败，未找到该宠物ID");
        } else {
            com.talnolin.utils.T.show("删除宠物失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result redraws the list first, whatever the request code.
        if (resultCode == RESULT_OK && adapter != null) {//宠物档案修改后宠物列表刷新
            adapter.notifyDataSetChanged();
        }

        if (data != null) {
            Pet pet = data.getParcelableExtra("pet");
            Lg.e("---pet-----" + pet);
            if (pet != null) {// 宠物档案回传的结果为空时候不进行添加
                // For REQUEST_CODE the returned pet replaces the one at index: editing row 2
                // removes pets[2] and inserts the new pet at 2, so the order is kept. For 4 the
                // pet is appended unless an equal one is already present.
                switch (requestCode) {
                    case REQUEST_CODE:
                        PetController.addPet(pet);
                        if (pets == null) {
                            pets = new ArrayList<>();
                        }
                        pets.remove(index);
                        pets.add(index, pet);
                        adapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // contains uses Pet's equals, so whether a pet counts as a duplicate
                        // depends on that method.
                        if (!pets.contains(pet)) {
                            pets.add(pet);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        }
    }
}
