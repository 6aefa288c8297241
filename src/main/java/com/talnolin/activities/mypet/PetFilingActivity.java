/*
 * A form screen for creating or editing a pet record. onCreate reads an optional Pet and an
 * "isreg" flag from the Intent, binds the views, sets default radio choices, and then overwrites
 * those defaults from the pet when one is given. Clicks open date dialogs, a padded health-list
 * dialog, or child screens for variety, food brand and photo. Their answers come back through
 * onActivityResult into varietyId, petFoodBrandId and mPic. confirm checks the form in a fixed
 * order and posts it with FinalHttp; jsonParse then reports the reply and finishes. The static
 * food-brand lists are shared with PetFoodBrandActivity and are cleared in onDestroy.
 */
package com.talnolin.activities.mypet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.GuideActivity;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.PetVarietiesActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.controllers.ImageController;
import com.talnolin.controllers.PetController;
import com.talnolin.controllers.UserController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.DateTimePickDialogUtil;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.pickerview.OptionsPopupWindow;
import com.talnolin.vo.BaseMode;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.PetData;
import com.sortlistview.SortModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class PetFilingActivity extends HeadActivity implements View.OnClickListener
{

	/**
	 * Request code for the photo picker. onActivityResult checks it separately from the data-based
	 * switch, because the chosen file is read from LocalImageHelper rather than from the result
	 * Intent.
	 */
	private static final int SELECT_PICTURE = 0;
	
	@Bind(R.id.profilephoto_ico)
	ImageView profilephotoBtn;
	
	/**
	 * Icon path sent as the "peticon" file in confirm. It is set from the album result or, when
	 * editing, from the pet's existing icon. confirm refuses to submit while it is empty.
	 */
	private String mPic;
	/**
	 * Variety id sent as "petvariety". initPet clears it when the stored value is not an integer,
	 * so a non-numeric stored variety forces the user to pick again.
	 */
	private String varietyId;
	@Bind(R.id.varieties_text)
	TextView varieties_text;
	private String varietyName;
	/**
	 * Comma-joined food-brand ids, for example "3,7", sent as "petfood". confirm requires it to be
	 * non-empty.
	 */
	private String petFoodBrandId;
	@Bind(R.id.vaccinate_time_text)
	TextView vaccinate_time_text;
	@Bind(R.id.birthday_text)
	TextView birthday_text;
	@Bind(R.id.weight_text)
	TextView weight_text;
	private String mBirth;
	@Bind(R.id.confirm_text)
	TextView confirm_text;
	
	private String title;
	@Bind(R.id.del_pet_iv)
	ImageView mDelBtn;
    /**
     * Registration-flow flag, defaulting to true when the extra is absent. When true, finish also
     * opens the next screen, and the saved pet is not returned as a result.
     */
    private boolean mReg;
    /**
     * Pet being edited, or null for a new record. Null hides the delete button and leaves pid out
     * of the request.
     */
    private Pet mPet;
    
	@Bind(R.id.nickname_et)
	EditText pet_nickname_edit;
	@Bind(R.id.dog_radio_btn)
	RadioButton dog_radio_btn;
	@Bind(R.id.cat_radio_btn)
	RadioButton cat_radio_btn;
	@Bind(R.id.brother_radio_btn)
	RadioButton brother_radio_btn;
	@Bind(R.id.sister_radio_btn)
	RadioButton sister_radio_btn;
	@Bind(R.id.vaccine_yes_radio_btn)
	
	RadioButton vaccine_yes_radio_btn;
	@Bind(R.id.vaccine_no_radio_btn)
	RadioButton vaccine_no_radio_btn;
	@Bind(R.id.sterilization_yes_radio_btn)
	RadioButton sterilization_yes_radio_btn;
	@Bind(R.id.sterilization_no_radio_btn)
	RadioButton sterilization_no_radio_btn;
	@Bind(R.id.insect_yes_radio_btn)
	RadioButton insect_yes_radio_btn;
	@Bind(R.id.insect_no_radio_btn)
	RadioButton insect_no_radio_btn;
	@Bind(R.id.medical_history_yes_radio_btn)
	RadioButton medical_history_yes_radio_btn;
	@Bind(R.id.medical_history_no_radio_btn)
	RadioButton medical_history_no_radio_btn;
	
	private Dialog catDialog;
	private Dialog dogDialog;
	
	private OptionsPopupWindow mHealthPicker;
	private OptionsPopupWindow mVarietiesPicker;
	private ArrayList<String> mVarieties;
	private ArrayList<String> mHealths;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These lists are static. After a food-brand result they point to the same list objects as
		// PetFoodBrandActivity's, so these clears empty those lists too.
		checkedPetFoodNameList.clear();
		checkedPetFoodIdList.clear();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LocalAlbumActivity.updateGallery(PetFilingActivity.this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mPet = getIntent().getParcelableExtra(PET);
		if(mPet!=null){
			Lg.e("--传过来的宠物对象--"+mPet.toString());
		}else{
			Lg.e("--传过来的宠物对象-空-");
		}
		mReg = getIntent().getBooleanExtra("isreg", true);
		
		// The "edit" title is used only when a pet is passed and isreg is explicitly false. A pet
		// passed without the flag still gets the "new" title.
		if (mPet!=null&&mReg==false) {
			title = "修改爱宠档案";
		} else {
			title = "新建爱宠档案";
		}
		
		setContentView(R.layout.pet_regist_filing);
		 ButterKnife.bind(this);
		
		// Order matters: initCheckView sets default radio states before initPet replaces them with
		// the pet's values. vDialog is built last, so it does not exist during initPet.
		initPicker();
		
		initCheckView();
		initClick();
		
		initPet();

		vDialog = initDialog(getResources().getStringArray(R.array.health),
				mVClickListener);
		
		 profilephotoBtn.setOnClickListener(this);
		 
	}

	private void showDialog(Dialog dialog) {

		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}
	
	private void dismissDialog(Dialog dialog)
	{

		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

	}

	private void initPet() {
		// The delete button is shown only for an existing pet. onClick's delete branch reads
		// mPet.getPid() and relies on this.
		mDelBtn.setVisibility(mPet!=null ? View.VISIBLE : View.GONE);
		if(mPet!=null){
			varieties_text.setText(mPet.getPetvariety());
			vaccinate_time_text.setText(mPet.getPetvaccinetime());
			
			// Integer codes follow the same mapping that confirm sends: pettype 0 = dog, petsex 0
			// = brother, and petvaccine 0 = vaccinated. Sterilization, repellent and medical
			// history use 1 for yes.
			if(mPet.getPettype()==0){
				dog_radio_btn.setChecked(true);
			}else{
				cat_radio_btn.setChecked(true);
			}
			
			if(mPet.getPetsex()==0){
				brother_radio_btn.setChecked(true);
			}else{
				sister_radio_btn.setChecked(true);
			}
			
			if(mPet.getPetvaccine()==0){
				vaccine_yes_radio_btn.setChecked(true);
				vaccinate_time_text.setText(mPet.getPetvaccinetime());
			}else{
				vaccine_no_radio_btn.setChecked(true);
				vaccinate_time_text.setText(null);
			}
			
			if(mPet.getPetprophylactic()==1){
				sterilization_yes_radio_btn.setChecked(true);
			}else{
				sterilization_no_radio_btn.setChecked(true);
			}
			
			if(mPet.getPetrepellent()==1){
				insect_yes_radio_btn.setChecked(true);
			}else{
				insect_no_radio_btn.setChecked(true);
			}
			
			if(mPet.getPetmedical()==1){
				medical_history_yes_radio_btn.setChecked(true);
				mHealthView.setText(mPet.getPetmedicalname());
			}else{
				medical_history_no_radio_btn.setChecked(true);
			}
			
			String name = mPet.getPetname();
			pet_nickname_edit.setText(name);
			pet_nickname_edit.setSelection(name.length());
			
			birthday_text.setText(mPet.getPetbirthday());
			
			mPic = mPet.getPeticon();
			
			
			varietyName = mPet.getVariety();
			varietyId = mPet.getPetvariety();
			
			try {
				// Integer.valueOf throws NumberFormatException for a non-numeric id. The catch
				// turns that case into an empty selection instead of showing a name whose id
				// cannot be submitted.
				Integer.valueOf(varietyId);//品种 id 为数字时才显示品种名
				varieties_text.setText(varietyName);
			} catch (Exception e) {
				e.printStackTrace();
				Lg.e("-----e----"+e.getMessage());
				varietyId = "";//品种 id 不是数字时清空
				varieties_text.setText("");
			}
			
			mVaccinate = mPet.getPetvaccinetime();
			
			pet_food_brand_tv.setText(mPet.getFood());
			petFoodBrandId = mPet.getCommonfood();
			mWeightEditText.setText(""+mPet.getPetweight());
			
			ImageController.getInstance().displayImage(mPet.getPeticon(), profilephotoBtn);
			
			// Rebuilds the parallel name and id lists from the stored strings, so the food-brand
			// screen opens with the current brands checked. For example, food "A、B" with
			// commonfood "3,7" gives names [A, B] and ids [3, 7].
			if (!TextUtils.isEmpty(mPet.getFood())) {
				// 把已经选择过的宠粮名称、id加入到集合
			
				if (mPet.getCommonfood().contains(",")) {
					// 选择了多个宠粮品牌
					String[] stringsName = mPet.getFood().split("、");
					String[] stringsId = mPet.getCommonfood().split(",");
					// The loop runs over the name count and indexes the id array with the same i,
					// so the two stored strings must hold the same number of entries.
					for (int i = 0; i < stringsName.length; i++) {
						checkedPetFoodNameList.add(stringsName[i]);
						checkedPetFoodIdList.add(stringsId[i]);
						Lg.e("-选中的--stringsName--"+stringsName[i]+"---stringsId-"+stringsId[i]);
					}
				} else {
					checkedPetFoodNameList.add(mPet.getFood());
					checkedPetFoodIdList.add(mPet.getCommonfood());
				}
			}		
			
		}
	}

	/**
	 * Parallel lists of the checked food-brand names and ids. Index i of one matches index i of
	 * the other. They are passed to PetFoodBrandActivity as extras and replaced from its static
	 * lists on return.
	 */
	public static ArrayList<String> checkedPetFoodNameList = new ArrayList<String>();
	public static ArrayList<String> checkedPetFoodIdList = new ArrayList<String>();
	@Override
	protected int getLeftId()
	{
		 // The header's left layout depends on mReg, which onCreate sets before setContentView.
		 return mReg ? R.layout.petfilling_left : R.layout.common_head_back;
	}

	@Override
	protected int getRightId()
	{

		return R.layout.petfilling_right;

	}

	@Override
	protected String getTitleText() {
		return title;
	}

	@Override
	protected void onLeft(View v)
	{
			// finish is overridden below, so in registration mode going back also launches the
			// next screen.
			finish();
	}

	@Override
	protected void onRight(View v)
	{
	}

	/**
	 * Defaults for a new record. initPet overrides each of them when editing.
	 */
	private void initCheckView()
	{
		dog_radio_btn.setChecked(true);
		
		brother_radio_btn.setChecked(true);
		
		vaccine_yes_radio_btn.setChecked(true);
		
		sterilization_no_radio_btn.setChecked(true);
		
		insect_no_radio_btn.setChecked(true);
		
		
		medical_history_no_radio_btn.setChecked(true);

	}

	private void initClick()
	{
		findViewById(R.id.varieties_layout).setOnClickListener(PetFilingActivity.this);
		
		findViewById(R.id.birthday_layout).setOnClickListener(PetFilingActivity.this);
		
		findViewById(R.id.vaccinate_time_layout).setOnClickListener(PetFilingActivity.this);
		
		findViewById(R.id.weight_layout).setOnClickListener(PetFilingActivity.this);
		
		findViewById(R.id.other_medical_layout).setOnClickListener(PetFilingActivity.this);
		
		pet_food_brand_tv.setOnClickListener(PetFilingActivity.this);
		
		confirm_text.setOnClickListener(PetFilingActivity.this);
		
		mDelBtn.setOnClickListener(this);
	}

	@Bind(R.id.health_text)
	TextView mHealthView;
	private Dialog vDialog;
	@Bind(R.id.pet_food_brand_tv)
	TextView pet_food_brand_tv;

	
	private final int requestCodePet = 1;
	private final int requestCodePetFood = 2;
	
	private AdapterView.OnItemClickListener mVClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id)
		{
			// Each row's tag is its text, as set by ArrayItemAdapter. Padding rows carry an empty
			// tag, so tapping them leaves the dialog open.
			String tag = (String) view.getTag();
			if (!TextUtils.isEmpty(tag))
			{
				mHealthView.setText(tag);
				dismissDialog(vDialog);
			}
		}

	};
	
	/**
	 * Builds a dialog holding a list of the given strings. The list is padded with blank rows, and
	 * its height is 300 units scaled by ViewUtils. Tapping a row goes to the listener.
	 */
	private Dialog initDialog(String[] arrays,AdapterView.OnItemClickListener listener)
	{
		final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_options,null);

		int height = ViewUtils.scaleViewSize(300);//dialog height
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,height);
		
		dialog.setContentView(view,params);

		ListView listView = (ListView) view.findViewById(R.id.common_listview);

		ArrayItemAdapter adapter = new ArrayItemAdapter(arrays,listView);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(listener);
		
		// Scrolls so that position 7 is the first visible row. With six leading blank rows, that
		// row is arrays[1].
		listView.setSelection(7);

		return dialog;
	}

	   @Override  
       public void finish()  
       {  
          // In registration mode, closing this screen continues to the guide on the first app
          // launch and to the index screen otherwise. Every path that calls finish here, including
          // back and a successful save, goes through this.
          if(mReg)  
          {  
        	  Class clazz = IndexActivity.class;
        	  if(Global.isFirstOpenSoftware())
        		  clazz = GuideActivity.class;
        	  Intent intent = new Intent(getApplicationContext(),clazz);
        	  startActivity(intent); 
          }  
          super.finish();  
       }  
		
	   /**
	    * Separators that must match the split in initPet: "、" joins names and "," joins ids.
	    */
	   public static final String DUN_HAO = "、";
	   public static final String DOU_HAO = ",";
			
	   
	   public static final String checkedPetFoodName = "checkedPetFoodName";
	   public static final String PET = "pet";
	   public static final String checkedPetFoodId = "checkedPetFoodId";
	   public static final String PET_FOOD_BRAND_KEY = "foodBrand";
	   @Override
	protected void onActivityResult(int requestCode , int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Variety and food-brand results are read only when the result carries data. The photo
		 // result is handled after the switch, whether or not data is null.
		 if (data != null) {
			 switch (requestCode) {
				case requestCodePet:
					
					SortModel sortModel = data.getParcelableExtra(PetVarietiesActivity.SORT_MODLE_KEY);
					if (sortModel!=null) {
						varietyName = sortModel.getName();
						varietyId = String.valueOf(sortModel.getId());
						varieties_text.setText(varietyName);
					} else {
						Lg.e("--null---");
					}
					
					break;
				case requestCodePetFood:
					final StringBuilder sbPetFoodBrandName = new StringBuilder();
					final StringBuilder sbPetFoodBrandId = new StringBuilder();
					
					// Both fields now refer to PetFoodBrandActivity's static lists, not copies, so
					// later changes to either side are visible to both.
					checkedPetFoodNameList = PetFoodBrandActivity.checkedPetFoodNameList;
					checkedPetFoodIdList = PetFoodBrandActivity.checkedPetFoodIdList;
					
					// Joins names and ids with a trailing separator after each item, then removes
					// the last one. For example, [A, B] and [3, 7] become "A、B" and "3,7".
					for (int i = 0; i <  PetFoodBrandActivity.checkedPetFoodNameList.size() ; i++) {
						sbPetFoodBrandName.append( 
								PetFoodBrandActivity.checkedPetFoodNameList.get(i)+ DUN_HAO
								);
						
						sbPetFoodBrandId.append(
								PetFoodBrandActivity.checkedPetFoodIdList.get(i) + DOU_HAO
								);
						
						Lg.e("---------"+PetFoodBrandActivity.checkedPetFoodNameList.get(i)+"--");
					}
					
					//移除sbName中最后一个'、'
					sbPetFoodBrandName.deleteCharAt(sbPetFoodBrandName.length() - 1);
					
					//移除sbId中最后一个','
					petFoodBrandId  = sbPetFoodBrandId.deleteCharAt(sbPetFoodBrandId.length() - 1).toString();
					
					Lg.e("--狗粮品牌--"+sbPetFoodBrandName.toString()+"---varietyId----"+petFoodBrandId);
					pet_food_brand_tv.setText(sbPetFoodBrandName.toString());
				default:
					break;
				}
		 }
		 
		if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PICTURE) {
			// The album screen stores its selection in the LocalImageHelper singleton. Only the
			// first file is used, since onClick capped the selection at one.
			List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
			if(files!=null && files.size() > 0)
			{
				mPic = files.get(0).getPath();
				ImageController.getInstance().displayImage(mPic, profilephotoBtn);
			}
			else
			{
				T.show("请重新选择图片");
			}
		}
	}


	/**
	 * Public static, so the value chosen here stays visible outside this instance: 1 for dog, 2
	 * for cat.
	 */
	public static int type = 1;
	@Override
	public void onClick(View v)
	{
		
		Intent intent ;
		
		switch (v.getId())
		{
		case R.id.profilephoto_ico:
			// Clears any earlier selection and allows a single image before the album screen
			// opens.
			LocalImageHelper.getInstance().clear();
			LocalImageHelper.getInstance().setMaxSize(1);
			intent = new Intent(getApplicationContext(), LocalAlbumActivity.class);
	        startActivityForResult(intent, SELECT_PICTURE);
			break;
		case R.id.varieties_layout:
			
			if(dog_radio_btn.isChecked()){
				type = 1;
			}else{
				type = 2;
			}
			
			intent = new Intent(PetFilingActivity.this, PetVarietiesActivity.class);
			intent.putExtra(PetVarietiesActivity.PET_TYPE, type);
			startActivityForResult(intent, requestCodePet);

			break;
			
		case R.id.birthday_layout:
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(PetFilingActivity.this, null);
			dateTimePicKDialog.dateTimePicKDialog(birthday_text);
			break;
			
		case R.id.vaccinate_time_layout:
			// The vaccination date can be picked only while "vaccinated" is selected; otherwise
			// the tap is ignored.
			if(vaccine_yes_radio_btn.isChecked()){
				DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(PetFilingActivity.this, null);
				dateTimePicKDialog2.dateTimePicKDialog(vaccinate_time_text);
			}
			break;
			
		case R.id.other_medical_layout:
			if(!medical_history_no_radio_btn.isChecked()){
				showDialog(vDialog);
			}
			break;
			
		case R.id.pet_food_brand_tv:
			
			// Only the static type is updated here. The intent carries the currently checked brand
			// names and ids.
			if(dog_radio_btn.isChecked()){
				type = 1;
			}else{
				type = 2;
			}
			
			intent = new Intent(PetFilingActivity.this, PetFoodBrandActivity.class);
			intent.putStringArrayListExtra(PetFilingActivity.checkedPetFoodName, checkedPetFoodNameList);
			intent.putStringArrayListExtra(PetFilingActivity.checkedPetFoodId, checkedPetFoodIdList);
			startActivityForResult(intent, requestCodePetFood);
			break;
			
		case R.id.confirm_text:
			confirm();
			break;
			
		case R.id.del_pet_iv:
			UserController.delPet(Global.getAccessToken(), mPet.getPid(), this);
			break;
		}

	}

	private String mVaccinate = "";
	@Bind(R.id.weight_edit)
	EditText mWeightEditText;
	
	/**
	 * Checks run in order, and only the first failure is shown as a toast. The checks are: name,
	 * icon, variety, birth date, vaccination date when vaccinated, birth date not in the future,
	 * vaccination date between birth and now, medical history when "yes", weight, and food brand.
	 * A date field that still shows the placeholder "请选择" counts as empty. Only when every check
	 * passes is the form posted.
	 */
	private void confirm()
	{

		String nickname = pet_nickname_edit.getText().toString();
		String mhealth = mHealthView.getText().toString();
	    String weight = mWeightEditText.getText().toString();
	    mBirth = birthday_text.getText().toString().trim();
	    mVaccinate = vaccinate_time_text.getText().toString().trim();
	    
	    if (TextUtils.isEmpty(nickname) || nickname.trim().equals("")) {
			T.show("请输入宠物名称");
		} else if (TextUtils.isEmpty(mPic)) {
			T.show("请选择宠物头像");
		}else if (TextUtils.isEmpty(varietyId)) {
			T.show("请选择品种");
			
		}else if(TextUtils.isEmpty(mBirth) || mBirth.equals("请选择"))
		{
			T.show("请选择出生日期");
			
		}else if(vaccine_yes_radio_btn.isChecked() && (TextUtils.isEmpty(mVaccinate) || mVaccinate.equals("请选择")))
		{
			T.show("请选择疫苗时间");
			
		}else if(strToDate(mBirth).getTime() > new Date().getTime())
		{
			T.show("请选择正确的出生日期");
			
		}else if(vaccine_yes_radio_btn.isChecked() && ( ( strToDate(mVaccinate).getTime() > new Date().getTime()) || (strToDate(mVaccinate).getTime() < strToDate(mBirth).getTime())))
		{
			T.show("请选择正确的疫苗接种日期");
		}else if(medical_history_yes_radio_btn.isChecked()&& TextUtils.isEmpty(mhealth))
		{
			T.show("请选择病史");
			
		}else if (TextUtils.isEmpty(weight) || weight.trim().equals("")) {
			T.show("请输入体重");
			
		}else if (TextUtils.isEmpty(petFoodBrandId)) {
			T.show("请选择宠粮品牌");
			
		} else {

			if (mPet!=null)//代表正在修改爱宠档案
			{
				showDialog("正在修改...");
			} else {
				showDialog("正在添加...");
			}
			
			AjaxParams params = new AjaxParams();
			
			params.put("token", Global.getAccessToken());
			
			// If AjaxParams rejects the file with FileNotFoundException, the request is still
			// sent, without peticon.
			try {
				 File file = new File(mPic);
				 
				 params.put("peticon", file);
				
			} catch (FileNotFoundException e) {
				
				e.printStackTrace();
			}
			
			params.put("petname", nickname);
			
			params.put("pettype", String.valueOf(dog_radio_btn.isChecked() ? 0:1));
			
			params.put("petsex", String.valueOf(brother_radio_btn.isChecked() ? 0:1));
			
			params.put("petvariety", varietyId);
			
			params.put("petbirthday", mBirth);
			
			params.put("petvaccine", String.valueOf(vaccine_yes_radio_btn.isChecked() ? 0:1));
			
			params.put("petvaccinetime", vaccine_yes_radio_btn.isChecked() ? mVaccinate : "");
			
			params.put("petprophylactic",String.valueOf(sterilization_yes_radio_btn.isChecked() ? 1:0));
			
			params.put("petrepellent", String.valueOf(insect_yes_radio_btn.isChecked() ? 1:0));
			
			params.put("petmedical", String.valueOf(medical_history_yes_radio_btn.isChecked() ? 1:0));
			
			// An empty medical-history text is sent as the placeholder "没有", so petmedicalname is
			// never empty.
			if (TextUtils.isEmpty(mhealth)) {
				mhealth = "没有";
			}
			
			params.put("petmedicalname", mhealth);
			
			params.put("petweight", String.valueOf(mWeightEditText.getText()));
			
			// pid is included only when editing. Its presence is what separates an update from an
			// add in this request.
			if(mPet!=null){
				Lg.e("--------mPet != null---------");
				params.put("pid", mPet.getPid());
			}
			
			params.put("petfood", petFoodBrandId);
			
			FinalHttp fh = new FinalHttp();  
			
			fh.post(com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/pet/add?"),params, new AjaxCallBack<String>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					dismissDialog();
					Lg.e("----请求异常信息-----"+t.getMessage()+"---errorNo---"+errorNo+"---strMsg---"+strMsg);
				}
				
				@Override
				public void onSuccess(String json) {
					super.onSuccess(json);
					Lg.e("----请求返回的数据---json------"+json);
					jsonParse(json);
				}
				
			});
			
		
		
		}
	}
	
	
	/**
	 * Success requires code 0 and a non-null data payload. The pet in the payload is preferred,
	 * with mPet as the fallback. Outside registration mode the pet is returned with RESULT_OK
	 * before finishing. Any other reply shows the server message and code, and the screen stays
	 * open.
	 */
	private void jsonParse(String json) {
		dismissDialog();
		BaseMode data = JSON.parseObject(json, BaseMode.class);
		Lg.e("----data---"+data.data);
		
		if (data.code == 0 && data.data != null) {
			com.talnolin.vo.Pet pet = JSON.parseObject(data.data, PetData.class).getPet();
			if(mPet!=null){
				T.show("修改宠物成功");
			}else{
				T.show("添加宠物成功");
			}
			if(pet==null)//服务器未返回宠物时沿用当前宠物
			{
				pet = mPet;
				Lg.e("pet==null");
			}
			if(!mReg)
			{
				Intent intent = new Intent();
				intent.putExtra(PetFilingActivity.PET, pet);
				setResult(RESULT_OK,intent);
			}
			finish();
		}else{
			if(mPet!=null){
				T.show("修改宠物失败："+data.msg+",code:"+data.code);
			}else{
				T.show("添加宠物失败："+data.msg+",code:"+data.code);
			}
		}
		
	}

	 /**
	  * Reply code 0 removes mPet from PetController and from MyPetListAct's static list, then
	  * finishes with RESULT_OK. Code 1 reports that the pet id was not found, and any other code
	  * reports a general failure.
	  */
	 public void onPetDeleted(APIEvent event)
	    {
	        int code = event.getData().getCode();

	        if (code == 0)
	        {
	            T.show("删除宠物成功");
	            PetController.delPet(mPet);
	            MyPetListAct.pets.remove(mPet);
	            setResult(RESULT_OK);
	            finish();
	        }
	        else if (code == 1)
	        {
	            T.show("删除宠物失败，未找到该宠物ID");
	        }
	        else
	        {
	            T.show("删除宠物失败");
	        }

	    }
	
	/** 使用PopWindow 选择病史 */
	private void initPicker() {

		
		// Fills the picker with the same health resource array that vDialog uses, so the option
		// indexes returned to mHealthSelectListener index into mHealths.
		mHealths = arrayToList(R.array.health);
		mHealthPicker = new OptionsPopupWindow(this);
		mHealthPicker.setPicker(mHealths);
		mHealthPicker.setOnoptionsSelectListener(mHealthSelectListener);
		
	}

	private OptionsPopupWindow.OnOptionsSelectListener varietyNameSelectListener = new OptionsPopupWindow.OnOptionsSelectListener() {

		@Override
		public void onOptionsSelect(int options1, int option2, int options3) {
			//返回的分别是三个级别的选中位置
			varietyName = mVarieties.get(options1);
			varieties_text.setText(varietyName);

		}
	};
	/**
	 * 将一个resid的数据获取以后转化成一个list
	 */
	private ArrayList<String> arrayToList(int array) {
		// Copies the string-array resource into a new mutable list, keeping its order.
		String[] stringArray = getResources().getStringArray(array);
		ArrayList<String> values = new ArrayList<String>();
		for (String value : stringArray) {
			values.add(value);
		}
		return values;
	}
	
	
	 /**    
	     * 按 yyyy-MM-dd 解析日期
	     */    
	    public Date strToDate(String strDate) {    
	        // Parses with a ParsePosition, so text that does not match yyyy-MM-dd makes the method
	        // return null instead of throwing.
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");    
	        ParsePosition pos = new ParsePosition(0);    
	        Date strtodate = formatter.parse(strDate, pos);    
	        return strtodate;    
	    }    
	
	private OptionsPopupWindow.OnOptionsSelectListener mHealthSelectListener = new OptionsPopupWindow.OnOptionsSelectListener()
	{
		@Override
		public void onOptionsSelect(int options1, int option2, int options3)
		{
			//返回的分别是三个级别的选中位置
			mHealthView.setText(mHealths.get(options1));

		}
	};

	/**
	 * Shows the strings with six blank rows before and six after. getCount adds 12, and getView
	 * shifts the position by 6. For example, 5 items give 17 rows, with items at positions 6 to
	 * 10.
	 */
	private class ArrayItemAdapter extends BaseAdapter
	{

		private String[] arrays;
		private ListView listView;

		public ArrayItemAdapter(String[] arrays,ListView listView)
		{
			this.arrays = arrays;
			this.listView = listView;
		}

		@Override
		public int getCount()
		{

			return arrays.length + 12;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_options,null);
				ViewUtils.relayoutViewHierarchy(convertView);
			}

			String text;

			// Positions outside the shifted range fall outside the array and get empty text.
			int index = position - 6;

			if (index >= 0 && index < arrays.length)
			{
				text = arrays[index];
			}
			else
			{
				text = "";
			}
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			textView.setText(text);
		
			// The row's tag holds the same text that is displayed, and the click listener reads
			// the tag rather than the adapter item, which is always null.
			convertView.setTag(text);

			return convertView;
		}

	}
}
