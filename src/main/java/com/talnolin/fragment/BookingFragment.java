/*
 * Booking screen where the user picks a pet, a service category, a time slot and a phone number,
 * then passes these choices to BookingListActivity. Categories load through a ViewLoader driven by
 * the inner CategoryViewModel. Pets come from a profile request whose result onAPIEvent renders,
 * and from PetController add and delete callbacks; each pet is drawn as a row whose tag is its
 * holder, so onClick can recover it. A bottom PopupWindow with three number pickers fills the
 * selection fields, and nextMonth turns them into a date on mOrder and in the date text. The root
 * view is built once and reused across onCreateView calls.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.booking.BookingListActivity;
import com.talnolin.activities.mypet.PetFilingActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.BookingController;
import com.talnolin.controllers.ImageController;
import com.talnolin.controllers.PetController;
import com.talnolin.controllers.UserController;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.CustomNumberPicker;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Category;
import com.talnolin.vo.OrderRecord;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.CategoryData;
import com.talnolin.vo.apis.UserData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BookingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holder of the ticked pet row; it is null until a pet is chosen or after that pet is deleted,
     * and startShopList will not proceed while it is null.
     */
    private PetViewHolder mSelectedPet;

    /**
     * Per-row state for a category: the bound views plus the Category the row shows. The same
     * instance is the row's tag, so onClick can map the clicked view back to it.
     */
    public static class CategoryViewHolder {
        @Bind(R.id.category_img)
        ImageView imageView;
        @Bind(R.id.category_text)
        TextView textView;
        @Bind(R.id.category_selected)
        ImageView selectView;
        Category category;
    }

    /**
     * Per-row state for a pet; it is set as the tag on both the row and its checkbox, so a click
     * on either selects the same holder.
     */
    public static class PetViewHolder {
        @Bind(R.id.pet_item_icon)
        CircleImageView iconView;
        @Bind(R.id.pet_item_content)
        TextView contentView;
        @Bind(R.id.pet_item_checkbox)
        CheckBox checkBoxView;
        @Bind(R.id.pet_item_arrow)
        View arrowView;
        Pet pet;
    }

    /**
     * Category holders in display order; refreshSelected walks this list to mark only
     * selectedCategory.
     */
    private List<CategoryViewHolder> mHolders;
    /**
     * Null means no category is chosen; onResume resets it, so each return to the screen needs a
     * fresh pick.
     */
    private CategoryViewHolder selectedCategory;
    @Bind(R.id.booking_btn)
    Button bookingBtn;
    @Bind(R.id.booking_pet_empty)
    View addPetView;
    /**
     * Pet holders matching the rows in myPetList; addPet and delPet keep the list and the rows in
     * step.
     */
    private List<PetViewHolder> mViewHolders;
    @Bind(R.id.booking_category_datalayout)
    LinearLayout dataLayout;
    @Bind(R.id.date_text)
    TextView mDateText;
    @Bind(R.id.mobile_text)
    EditText mMobileEditor;
    @Bind(R.id.date_layout)
    View mDateLayout;
    @Bind(R.id.booking_petlist_layout)
    LinearLayout myPetList;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Builds the root layout from mModel and switches between loading, empty and content states;
     * getCategory passes it to the category request.
     */
    private ViewLoader mLoader;
    /**
     * Cached so that later onCreateView calls reuse the inflated tree instead of rebuilding it and
     * fetching again.
     */
    View rootView;
    private CategoryViewModel mModel;
    public static final int REQUEST_CODE = 9;
    /**
     * Registered with PetController in onCreateView, so pets added or deleted through
     * PetController update this list.
     */
    private PetController.PetListener mPetListener = new PetController.PetListener() {
        @Override
        public void onAdd(Pet pet) {
            addPet(pet);
        }

        @Override
        public void onDel(Pet pet) {
            delPet(pet);
        }
    };
    Calendar calendar;
    /**
     * Seven date picker labels, where index 0 is today; they are rebuilt each time the popup
     * opens.
     */
    String[] days;
    String[] hours;
    /**
     * Two-digit day of month for each date picker index, filled by getTomorrowDataAndWeek together
     * with selectedDate.
     */
    String[] day = new String[7];
    /**
     * Minute picker steps: picker value i shows minutes[i], so the minute equals the value times
     * 15.
     */
    String[] minutes = {"00", "15", "30", "45"};
    PopupWindow timePop;
    /**
     * A yyyy-MM-dd string for each date picker index; nextMonth reads the year and month from
     * selectedDate[dateValue].
     */
    String[] selectedDate = new String[7];
    /**
     * dateValue is the date picker index, with 0 meaning today. selectedDay, selectedHour and
     * selectedMinute hold the picker choices, and nextMonth replaces a 0 in any of them with a
     * default.
     */
    int dateValue, selectedDay, selectedMinute, selectedHour, currentYear, currentMonth;
    private OrderRecord mOrder;

    /**
     * Each time the fragment resumes, it clears the shown time, zeroes the order month and drops
     * the category choice. It then repaints the rows so no category appears selected. The pet
     * selection is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDateText.setText(new String());
        mOrder.setMonth(0);
        selectedCategory = null;//刷新判断
        refreshSelected();
    }

    /**
     * On the first call this method builds all state, binds the views, fills the phone field and
     * starts both requests. Later calls return the same rootView after detaching it from any old
     * parent, because a view cannot be added to a second parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            mViewHolders = new ArrayList<>();
            mHolders = new ArrayList<>();
            mLoader = new ViewLoader();
            PetController.addListener(mPetListener);
            mModel = new CategoryViewModel();
            mOrder = new OrderRecord();
            rootView = mLoader.parseView(mModel, LayoutInflater.from(getActivity()), (BaseActivity) getActivity());
            // Binding has to follow parseView, since the annotated fields are looked up in the
            // tree it returns, and every line below uses those fields.
            ButterKnife.bind(this, rootView);
            mLoader.showLoadingView();
            // The number comes from Global.getBundleMobile when the isOtherLogin preference is
            // true, and otherwise from Global.getMobile; false is passed as the default.
            mMobileEditor.setText((Boolean) SPUtils.get("isOtherLogin", false) ? Global.getBundleMobile() : Global.getMobile());
            bookingBtn.setOnClickListener(this);
            mDateLayout.setOnClickListener(this);
            getPets();
            getCategory();
            swipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
            swipeRefreshLayout.setProgressBackgroundColor(R.color.deep_green_color_399335);
            // Pull-to-refresh reloads only the pet profile; categories are not requested again.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPets();
                }
            });
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * A single listener serves every clickable view here. Category and pet rows carry their holder
     * as the tag, which is read back to update the selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bookint_category_item:
                selectedCategory = (CategoryViewHolder) v.getTag();
                refreshSelected();
                break;
            case R.id.date_layout:
                timepop(v);
                break;
            case R.id.booking_btn:
                startShopList();
                break;
            case R.id.booking_pet_empty:
                startPetFilling();
                break;
            // A click on the row or on its checkbox selects the same pet, since both carry the
            // holder as the tag.
            case R.id.item_pet:
            case R.id.pet_item_checkbox:
                mSelectedPet = (PetViewHolder) v.getTag();
                refreshChecked();
                break;
            default:
                break;
        }
    }

    /**
     * Ticks only mSelectedPet's checkbox and clears the others, which gives single-choice
     * behaviour over plain checkboxes; with null, every box is cleared. equals is identity here,
     * because PetViewHolder does not override it.
     */
    private void refreshChecked() {
        for (PetViewHolder holder : mViewHolders) {
            if (holder.equals(mSelectedPet)) {
                holder.checkBoxView.setChecked(true);
            } else {
                holder.checkBoxView.setChecked(false);
            }
        }
    }

    /**
     * Opens pet creation; the result comes back to onActivityResult under REQUEST_CODE.
     */
    private void startPetFilling() {
        Intent intent = new Intent(getActivity(), PetFilingActivity.class);
        intent.putExtra("isreg", false);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Checks, in order, that a pet is chosen, a time is set, the phone is non-empty and valid by
     * StringUtils.isPhoneNumberValid, and a category is chosen. The first failing check shows its
     * toast and nothing starts. On success, mOrder gets the name, phone and category name and is
     * sent along with the category and pet as extras.
     */
    private void startShopList() {
        if (mSelectedPet == null) {
            T.show("请先选择宠物");
        } else if (TextUtils.isEmpty(mDateText.getText().toString().trim())) {
            T.show("请选择预约时间");
        } else {
            String mobile = mMobileEditor.getText().toString();
            Lg.e("---mobile----" + mobile);
            if (!TextUtils.isEmpty(mobile) && StringUtils.isPhoneNumberValid(mobile)) {
                if (selectedCategory == null) {
                    T.show("请先选择分类");
                } else {
                    mOrder.setName(Global.getUserName());
                    mOrder.setMobile(mMobileEditor.getText().toString());
                    mOrder.setCategoryName(selectedCategory.category.getCategoryname());
                    Intent intent = new Intent(getActivity(), BookingListActivity.class);
                    intent.putExtra("category", selectedCategory.category);
                    intent.putExtra("pet", mSelectedPet.pet);
                    intent.putExtra("order", mOrder);
                    startActivity(intent);
                }
            } else {
                T.show("请输入正确的手机号码");
            }
        }
    }

    private void getPets() {
        // Requests the user's profile with the current access token and hands this fragment to the
        // controller; onAPIEvent builds the pet rows from the profile.
        UserController.getProfile(Global.getAccessToken(), this);
    }

    private void getCategory() {
        BookingController.getShopCategory(Global.getAccessToken(), mLoader);
    }

    /**
     * Marks only selectedCategory's row as selected. equals is identity, because
     * CategoryViewHolder does not override it, so null clears every row.
     */
    private void refreshSelected() {
        for (CategoryViewHolder holder : mHolders) {
            if (holder.equals(selectedCategory)) {
                holder.selectView.setSelected(true);
            } else {
                holder.selectView.setSelected(false);
            }
        }
    }

    /**
     * Inflates one row, binds a holder, stores the holder as the row's tag, and appends the row to
     * dataLayout with weight 1 and a scaled height of 150.
     */
    private void addCategory(Category category) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.booking_category_item, null);
        CategoryViewHolder viewHolder = new CategoryViewHolder();
        ButterKnife.bind(viewHolder, view);
        viewHolder.textView.setText(category.getCategoryname());
        view.setTag(viewHolder);
        viewHolder.category = category;
        ImageController.getInstance().displayImage(category.getCategoryicon(), viewHolder.imageView);
        view.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.scaleViewSize(150));
        params.weight = 1;
        ViewUtils.relayoutViewHierarchy(view);
        dataLayout.addView(view, params);
        mHolders.add(viewHolder);
    }

    /**
     * Tells mLoader which layout to inflate and where the content goes, retries the category
     * request, and turns category data into rows.
     */
    private class CategoryViewModel extends CommonViewModel<CategoryData> {
        @Override
        public int getLayoutId() { return R.layout.pet_booking; }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            getCategory();
        }

        /**
         * Appends one row per category to dataLayout, without removing rows added earlier. A null
         * or empty list shows the loader's empty view.
         */
        @Override
        public void onNewData(CategoryData data) {
            swipeRefreshLayout.setRefreshing(false);
            List<Category> categoryList = data.getCategorys();
            if (null != categoryList && categoryList.size() > 0) {
                for (Category category : categoryList) {
                    addCategory(category);
                }
            } else {
                mLoader.showEmptyView();
            }
        }
    }

    /**
     * Handles the profile response. Code 0 with user data and a non-empty pet list shows the list,
     * builds or updates one row per pet, and selects the first holder. Any other outcome shows the
     * add-pet prompt. The refresh spinner stops in every case.
     */
    public void onAPIEvent(APIEvent event) {
        swipeRefreshLayout.setRefreshing(false);
        APIData<UserData> data = event.getData();
        UserData userData = data.getData();
        if (data.getCode() == 0 && null != userData) {
            List<Pet> pets = userData.getPets();
            if (null != pets && pets.size() > 0) {
                myPetList.setVisibility(View.VISIBLE);
                addPetView.setVisibility(View.GONE);
                for (Pet pet : pets) {
                    addPet(pet);
                }
                Lg.e("---mViewHolders.size()--" + mViewHolders.size());
                if (mViewHolders.size() > 0) {
                    // The top row in mViewHolders becomes the chosen pet, replacing any earlier
                    // choice.
                    mSelectedPet = mViewHolders.get(0);
                    refreshChecked();
                }
            } else {
                onEmptyPetData();
            }
        } else {
            onEmptyPetData();
        }
    }

    /**
     * Swaps the pet list for the add-pet view and makes that view clickable, so a tap reaches
     * startPetFilling through onClick. It always returns true.
     */
    public boolean onEmptyPetData() {
        myPetList.setVisibility(View.GONE);
        addPetView.setVisibility(View.VISIBLE);
        addPetView.setOnClickListener(this);
        return true;
    }

    /**
     * Only an OK result for REQUEST_CODE with a non-null pet extra is passed to
     * PetController.addPet; this method adds no row itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Pet pet = data.getParcelableExtra("pet");
                if (pet != null) {
                    PetController.addPet(pet);
                }
            }
        }
    }

    /**
     * month is 1-based, as parsed from yyyy-MM-dd, so it is reduced by one for Calendar; for
     * example, 3 becomes Calendar month 2, which is March. Seconds are set to zero, but
     * milliseconds keep the current instant's value.
     */
    private Date getNewDate(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Finds the row whose holder's pet has the same pid, removes both the row and its holder, and
     * clears mSelectedPet if that holder was selected. When no rows remain, the add-pet prompt is
     * shown. Nothing happens while getActivity is null.
     */
    private void delPet(Pet pet) {
        if (getActivity() != null) {
            View found = null;
            PetViewHolder holder1 = null;
            int count = myPetList.getChildCount();
            // Each child of myPetList is expected to carry a PetViewHolder tag, which addPet sets;
            // if two rows match, the last one wins.
            for (int i = 0; i < count; ++i) {
                View holder = myPetList.getChildAt(i);
                PetViewHolder holder2 = (PetViewHolder) holder.getTag();
                if (holder2.pet.getPid().equals(pet.getPid())) {
                    holder1 = holder2;
                    found = holder;
                }
            }
            if (found != null) {
                myPetList.removeView(found);
                mViewHolders.remove(holder1);
                if (holder1 == mSelectedPet) {
                    mSelectedPet = null;
                }
            }
            if (myPetList.getChildCount() == 0) {
                onEmptyPetData();
            }
        }

    }

    /**
     * Adds or updates a pet row by pid. An existing row is reused; otherwise a new row is
     * inflated, bound and appended. In both cases the text, tags and click handlers are refreshed
     * from the given Pet, the arrow is hidden and the checkbox is shown.
     */
    private void addPet(Pet pet) {
        if (getActivity() != null) {
            myPetList.setVisibility(View.VISIBLE);
            addPetView.setVisibility(View.GONE);
            View found = null;
            PetViewHolder holder1 = null;
            int count = myPetList.getChildCount();
            for (int i = 0; i < count; ++i) {
                View holder = myPetList.getChildAt(i);
                PetViewHolder holder2 = (PetViewHolder) holder.getTag();
                if (holder2.pet.getPid().equals(pet.getPid())) {
                    holder1 = holder2;
                    found = holder;
                }
            }
            if (found == null) {
                found = LayoutInflater.from(getActivity()).inflate(R.layout.question_pet_item, null);
                ViewUtils.relayoutViewHierarchy(found);
                holder1 = new PetViewHolder();
                ButterKnife.bind(holder1, found);
                myPetList.addView(found);
                mViewHolders.add(holder1);
            }
            holder1.contentView.setText(pet.getPetdesc());
            holder1.arrowView.setVisibility(View.GONE);
            holder1.checkBoxView.setVisibility(View.VISIBLE);
            holder1.checkBoxView.setOnClickListener(this);
            holder1.pet = pet;
            holder1.checkBoxView.setTag(holder1);
            found.setTag(holder1);
            found.setOnClickListener(this);
            // The icon loads only for a non-empty URL, resized to a scaled 91 square and rounded;
            // with no URL, a reused row keeps its earlier image.
            if (!TextUtils.isEmpty(pet.getPeticon())) {
                Picasso.with(getActivity()).load(pet.getPeticon()).placeholder(R.drawable.default_load_img90).resize(ViewUtils.scaleViewSize(91), ViewUtils.scaleViewSize(91)).transform(new RoundedTransformation(100, 0)).into(holder1.iconView);
            }
        }
    }


    /**
     * Builds a new popup on every call, resets the day and minute choices, and presets the pickers
     * to a slot after the current time. The picker listeners then keep the selection fields in
     * step, and ok_tv passes them to nextMonth.
     */
    public void timepop(View v) {
        dateValue = 0;
        selectedDay = 0;
        selectedMinute = 0;
        calendar = Calendar.getInstance();
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_time, null);
        timePop = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that the focusable popup closes when the user touches
        // outside it.
        timePop.setBackgroundDrawable(new BitmapDrawable());
        timePop.setAnimationStyle(R.style.timepopwindow_anim_style);
        if (!timePop.isShowing()) {
            timePop.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        CustomNumberPicker date_picker = (CustomNumberPicker) view.findViewById(R.id.date_picker);
        CustomNumberPicker hour_picker = (CustomNumberPicker) view.findViewById(R.id.hour_picker);
        CustomNumberPicker minute_picker = (CustomNumberPicker) view.findViewById(R.id.minute_picker);
        date_picker.setNumberPickerDividerColor(date_picker);
        hour_picker.setNumberPickerDividerColor(hour_picker);
        minute_picker.setNumberPickerDividerColor(minute_picker);
        // Index i is i days from today; getTomorrowDataAndWeek also fills day[i] and
        // selectedDate[i] as a side effect.
        days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = getTomorrowDataAndWeek(i);
        }
        date_picker.setDisplayedValues(days);
        date_picker.setMaxValue(days.length - 1);
        date_picker.setMinValue(0);
        date_picker.setWrapSelectorWheel(false);
        date_picker.getChildAt(0).setFocusable(false);

        // hours holds 9 through 20 as text, matching the hour picker's range of 9 to 20; nextMonth
        // uses hours[0], which is 9, as the default hour.
        hours = new String[12];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.valueOf(i + 9);
        }
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);//当前小时
        hour_picker.setMaxValue(20);
        hour_picker.setMinValue(9);
        // Within 9 to 20, the hour is preset to the next hour; for example, at 14 it becomes 15
        // and selectedHour takes that value. Outside that range, selectedHour keeps its previous
        // value.
        if (9 <= currentHour && currentHour <= 20) {
            hour_picker.setValue(currentHour + 1);
            selectedHour = hour_picker.getValue();
        }
        hour_picker.setWrapSelectorWheel(false);
        hour_picker.getChildAt(0).setFocusable(false);
        minute_picker.setDisplayedValues(minutes);
        minute_picker.setMaxValue(minutes.length - 1);
        minute_picker.setMinValue(0);
        minute_picker.setWrapSelectorWheel(false);
        minute_picker.getChildAt(0).setFocusable(false);
        int currentMinute = calendar.get(Calendar.MINUTE);//当前分钟
        // Steps the minute picker forward until its minute passes the current one; for example, at
        // minute 20 it goes to 15, then 30, and stops. If it reaches 45 and is still not past the
        // current minute, it goes back to 00 and moves the hour up by one.
        for (int i = 0; i < minutes.length; i++) {
            if (selectedMinute <= currentMinute) {
                minute_picker.setValue(minute_picker.getValue() + 1);
                selectedMinute = Integer.parseInt(minutes[minute_picker.getValue()]);
                if (45 <= selectedMinute && selectedMinute <= currentMinute) {
                    minute_picker.setValue(0);
                    selectedMinute = Integer.parseInt(minutes[minute_picker.getValue()]);
                    hour_picker.setValue(selectedHour + 1);
                    selectedHour = hour_picker.getValue();
                    break;
                }
            }
        }

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePop.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextMonth reads the selection fields before the popup is dismissed.
                nextMonth();
                timePop.dismiss();
            }
        });
        date_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // day[newVal] holds the two-digit day of month for that index, so "07" parses to
                // 7.
                selectedDay = Integer.parseInt(day[newVal]);
                dateValue = newVal;
                Lg.e("--newVal--" + newVal + "---picker---" + selectedDay);
            }
        });
        int finalCurrentHour = currentHour;
        hour_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Lg.e("---currentHour---" + finalCurrentHour + "--newVal--" + newVal + "---picker---" + picker.getValue());
                selectedHour = newVal;
            }
        });
        minute_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMinute = Integer.parseInt(minutes[newVal]);
                Lg.e("----selectedMinute---" + selectedMinute);
            }
        });
        // All three pickers share the same scroll logic, each through its own listener instance
        // that holds the hour and minute captured when the popup opened.
        date_picker.setOnScrollListener(new MyScrollListener(finalCurrentHour, currentMinute, hour_picker, minute_picker));
        hour_picker.setOnScrollListener(new MyScrollListener(finalCurrentHour, currentMinute, hour_picker, minute_picker));
        minute_picker.setOnScrollListener(new MyScrollListener(finalCurrentHour, currentMinute, hour_picker, minute_picker));
    }

    /**
     * When a picker stops scrolling while today is the chosen date (dateValue 0), pulls the hour
     * and minute pickers back toward the time the popup opened; other days are left alone.
     */
    class MyScrollListener implements NumberPicker.OnScrollListener {
        int finalCurrentHour;
        int currentMinute;
        CustomNumberPicker hour_picker;
        CustomNumberPicker minute_picker;

        public MyScrollListener(int finalCurrentHour, int minute, CustomNumberPicker hour_picker, CustomNumberPicker minute_picker) {
            this.finalCurrentHour = finalCurrentHour;
            currentMinute = minute;
            this.hour_picker = hour_picker;
            this.minute_picker = minute_picker;
        }

        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            // 0 is NumberPicker.OnScrollListener.SCROLL_STATE_IDLE, meaning the wheel has settled.
            if (scrollState == 0) {
                if (dateValue == 0) {
                    switch (view.getId()) {
                        case R.id.date_picker:
                            // Choosing today again sets the hour to the current hour, then steps
                            // the minute picker forward while its minute is below the current
                            // minute.
                            hour_picker.setValue(finalCurrentHour);
                            selectedHour = hour_picker.getValue();
                            for (int i = 0; i < minutes.length; i++) {
                                if (selectedMinute < currentMinute) {
                                    minute_picker.setValue(minute_picker.getValue() + 1);
                                    selectedMinute = Integer.parseInt(minutes[minute_picker.getValue()]);
                                    Lg.e(currentMinute + "---(selectedMinute < minute)----" + selectedMinute + "------" + (selectedMinute < currentMinute));
                                }
                            }
                            break;
                        case R.id.hour_picker:
                            // An hour earlier than the current one snaps back to the current hour;
                            // for example, 11 chosen at 14 becomes 14. setValue does not call the
                            // value-change listener, so selectedHour keeps the scrolled value.
                            if ((finalCurrentHour <= 20 && finalCurrentHour > selectedHour)) {
                                view.setValue(finalCurrentHour);
                            }
                            break;
                        case R.id.minute_picker:
                            // A minute later than now is set to its own step index, minute / 15,
                            // so 30 becomes 2. Otherwise, when the hour is also before now, the
                            // picker steps forward past the current minute.
                            if (selectedMinute > currentMinute) {
                                view.setValue(selectedMinute / 15);
                            } else {
                                for (int i = 0; i < minutes.length; i++) {
                                    if (selectedMinute < currentMinute && selectedHour < finalCurrentHour) {
                                        view.setValue(view.getValue() + 1);
                                        selectedMinute = Integer.parseInt(minutes[view.getValue()]);
                                        Lg.e(currentMinute + "---(selectedMinute < minute)----" + selectedMinute + "------" + (selectedMinute < currentMinute));
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Turns the popup selection into mOrder's date parts and a Date, then validates it: a time no
     * more than one hour after now gets a toast and leaves the date text empty. Only a later time
     * is formatted into mDateText.
     */
    public void nextMonth() {
        // The year and month come from the chosen index's yyyy-MM-dd string, so choosing a day
        // that falls in the next month gives that month.
        String[] dates = selectedDate[dateValue].split("-");
        currentYear = Integer.valueOf(dates[0]);
        currentMonth = Integer.valueOf(dates[1]);
        Lg.e("---currentYear---" + currentYear + "---currentMonth---" + currentMonth
                + "---selectedDay---" + selectedDay + "----selectedHour----" + selectedHour + "----selectedMinute-----" + selectedMinute);
        // A 0 falls back to the first entry: day[0], which is today, hours[0], which is 9, or
        // minutes[0], which is 00.
        selectedDay = selectedDay == 0 ? Integer.parseInt(day[0]) : selectedDay;
        selectedHour = selectedHour == 0 ? Integer.parseInt(hours[0]) : selectedHour;
        selectedMinute = selectedMinute == 0 ? Integer.parseInt(minutes[0]) : selectedMinute;
        // mOrder is updated before the checks, so a rejected time still leaves its values on the
        // order; startShopList relies on the empty date text instead.
        mOrder.setDay(selectedDay);
        mOrder.setMonth(currentMonth);
        mOrder.setYear(currentYear);
        mOrder.setHour(selectedHour);
        mOrder.setMinute(selectedMinute);
        Date newDate = getNewDate(currentYear, currentMonth, selectedDay, selectedHour, selectedMinute);
        mOrder.setDate(newDate);
        mDateText.setText(new String());
        // 1 * 60 * 60 * 1000 is one hour in milliseconds. For example, at 14:10 a slot of 15:00 is
        // 50 minutes away and is rejected, while 15:15 is 65 minutes away and passes.
        if (newDate.getTime() - new Date().getTime() <= 1 * 60 * 60 * 1000) {//时间比较
            T.show("预约的时间要晚于当前一个小时");
        } else if (newDate.getTime() < new Date().getTime()) {
            if (selectedHour == 20 && selectedMinute == 45) {
                T.show("当前为商家休息时间,请重新选择");
            } else {
                T.show("预约时间不能早于当前时间");
            }
        } else {
            String dateContent = GeneralUtils.CheckDateIsTodayMMdd(newDate);
            mDateText.setText(dateContent);
        }
    }

    /**
     * Returns the label for the day number days from today: the text from
     * GeneralUtils.CheckDateIsToday, then " 周" and a weekday character. It also stores that day's
     * two-digit day of month in day[number] and its yyyy-MM-dd string in selectedDate[number].
     */
    private String getTomorrowDataAndWeek(int number) {
        Date date = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(cal.DATE, number);
        date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatterDD = new SimpleDateFormat("dd");
        String tomorrow = GeneralUtils.CheckDateIsToday(date);
        int todayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        day[number] = formatterDD.format(date);
        selectedDate[number] = formatter.format(date);
        Lg.e(tomorrow + "----todayOfWeek----" + (todayOfWeek - 1) + "--num---" + number + "---" + formatterDD.format(date) + "---所选日期---" + selectedDate[number]);
        String week = null;
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one maps
        // Sunday to case 0.
        switch (todayOfWeek - 1) {
            case 0:
                week = "日";
                break;
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week = "六";
                break;
        }
        return tomorrow + " 周" + week;
    }
}
