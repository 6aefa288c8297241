/*
 * Creates or edits a pet's medical record and uploads it as a multipart form. initView reads the
 * pet list and a new/edit flag from the intent and fills the form from the record. It also hands
 * the image grid the picture list held by the LocalImageHelper singleton. The album and
 * drug-picker screens report back through onActivityResult, which refreshes that grid and the drug
 * tags. The title-bar button validates the form and posts the upload to a background
 * HandlerThread, where postRecord retries failures and finally quits that thread's looper; the
 * button's text also decides whether the record id is sent.
 */
package com.talnolin.activities.mypet;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntity;
import ch.boye.httpclientandroidlib.entity.mime.content.FileBody;
import ch.boye.httpclientandroidlib.entity.mime.content.StringBody;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.activities.home.AddDrugActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.controllers.ImageController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.album.LocalImageHelper.LocalFile;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.AdaptableTextView;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.views.pickerview.DatePopupWindow;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新建病历
 */
public class NewRecordsActivity1 extends BaseActivityLB {
  /**
   * Request code for the drug picker; onActivityResult tells its result apart from SELECT_PICTURE
   * (1) by this value.
   */
  public static final int REQUEST_CODE = 11;
  public String         petId;                                // 宠物ID
  private CommonAdapter<Pet> adapter;
  List<Pet>             petList;
  /**
   * Row of medical_record_lv whose radio button is drawn checked; it starts at 0, matching the
   * first pet that initView picks as petId.
   */
  int                   mCheckedPosition;                     // 标记宠物选中位置
  @Bind(R.id.select_pet_tv)
  View                  select_pet_tv;                        // 选择宠物
  @Bind(R.id.medical_record_lv)
  ListViewForScrollView medical_record_lv;

  MedicalRecordObj      recordObj = new MedicalRecordObj();
  @Bind(R.id.disease_tv)
  EditText              disease_tv;                           // 病症
  @Bind(R.id.disease_time_tv)
  TextView              disease_time_tv;                      // 发病时间
  @Bind(R.id.hospitalizing_time_tv)
  TextView              hospitalizing_time_tv;                // 就医时间
  @Bind(R.id.hospital_tv)
  EditText              hospital_tv;                          // 就诊医院
  @Bind(R.id.doctors_tv)
  EditText              doctors_tv;                           // 医生
  @Bind(R.id.drug_tv)
  TextView              drug_tv;                              // 药品
  @Bind(R.id.result_tv)
  EditText              result_tv;                            // 诊断结果
  @Bind(R.id.remark_tv)
  EditText              remark_tv;
  @Bind(R.id.drug_et)
  EditText              drug_et;
  private ImageView     mAddBtn;
  private ViewGroup.LayoutParams mAddParams;
  @Bind(R.id.add_pic_iv)
  ImageView             add_pic_iv;
  @Bind(R.id.flowLayout)
  TagFlowLayout         flowLayout;
  @Bind(R.id.customGv)
  GridViewForScrollView customGv;
  GridAdapter           gvAdapter;
  private DatePopupWindow mTimePicker;
  private static final int SELECT_PICTURE = 1;                // 选择图片
  boolean               is_new_record;                        // 是否新建病历
  int                   pic_width;                            // 图片宽度
  private String        disease_str;                          // 发病症状
  private String        disease_time_str;                     // 发病时间
  private String        hospitalizing_time_str;               // 就诊时间
  private String        hospital_str;                         // 就诊医院
  private String        drug_str;                             // 药品名
  private String        doctors_str;                          // 医生名
  private String        result_str;                           // 诊断结果
  private String        remark_str;                           // 备注
  List<LocalFile>       localFiles;
  /**
   * In edit mode each URL becomes a LocalFile in the shared checked-items list, so existing
   * pictures show in the same grid as newly picked ones.
   */
  ArrayList<String>     picURLS   = new ArrayList<String>();  // 病历日志图片（修改时显示用）
  @Override
  protected void onResume() {
    super.onResume();
    LocalAlbumActivity.updateGallery(NewRecordsActivity1.this);
  }

  @Override
  protected Object setTitle() {
    return is_new_record ? getString(R.string.new_records) : "修改病历";
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_new_records;
  }

  @Override
  public void getJSONByRequest(boolean isRefresh) {
  }

  /**
   * 接收数据（宠物列表、是否新建）；修改时载入传入的病历及其图片
   */
  @Override
  public void initView() {
    // One third of the screen width, e.g. 360 px on a 1080 px wide screen.
    pic_width = ScreenUtils.getScreenWidth(this) / 3;
    intent = getIntent();
    mAddBtn = new ImageView(this);
    // The helper is a singleton that outlives this screen, so it is cleared first to drop pictures
    // left from an earlier visit; at most 20 may be checked.
    LocalImageHelper.getInstance().clear();
    LocalImageHelper.getInstance().setMaxSize(20);
    petList = intent.getExtras().getParcelableArrayList(MedicalRecordManagementActivity.PET_LIST);
    // With pets, the first one is preselected; with none, the user is sent to create one.
    if (petList != null && petList.size() != 0) {
      petId = petList.get(0).getPid();
    } else {
      forward(PetFilingActivity.class);
    }
    is_new_record = intent.getExtras().getBoolean(MedicalRecordManagementActivity.IS_NEW_RECORD, false);
    if (is_new_record) {
      recordObj = new MedicalRecordObj();
      // The title-bar text set here is compared with R.string.modify in postRecord, so it also
      // decides whether an id part is uploaded.
      submitRecord(getString(com.easemob.easeui.R.string.save));
    } else {
      select_pet_tv.setVisibility(View.GONE);
      submitRecord(getString(R.string.modify));
      // The listener registered by submitRecord above reads recordObj only when clicked, so
      // assigning it after that call is fine.
      recordObj = (MedicalRecordObj) intent.getExtras()
          .getParcelable(MedicalRecordManagementDetailsActivity.RECORD);
      picURLS = intent.getExtras().getStringArrayList(MedicalRecordManagementDetailsActivity.PIC_URLS);
      if (picURLS != null && picURLS.size() > 0) {
        add_pic_iv.setVisibility(View.GONE);
        for (int i = 0; i < picURLS.size(); i++) {
          LocalFile localFile = new LocalFile();
          localFile.setOriginalUri(picURLS.get(i));
          LocalImageHelper.getInstance().getCheckedItems().add(localFile);
        }
      }
    }
    // The grid adapter keeps this list object, so later additions to the helper's checked items
    // appear after a refresh.
    addPic2Gv(LocalImageHelper.getInstance().getCheckedItems());
    medical_record_lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    hospitalizing_time_tv.setText(recordObj.seedoctor);
    disease_time_tv.setText(recordObj.attackdate);
    disease_tv.setText(recordObj.disease);
    hospital_tv.setText(recordObj.hospital);
    doctors_tv.setText(recordObj.doctor);
    drug_et.setText(recordObj.medicine);
    result_tv.setText(recordObj.conclusion);
    remark_tv.setText(recordObj.mark);
    if (!TextUtils.isEmpty(recordObj.medicine)) {
      // Rebuilds the drug tags from the stored comma-separated names, e.g. "A,B" becomes [A, B];
      // an empty value leaves namelist empty and setTag hides the tags.
      namelist = new ArrayList<String>(Arrays.asList(recordObj.medicine.split(",")));
    }
    setTag(namelist);
    mTimePicker = new DatePopupWindow(this, DatePopupWindow.Type.NO_HOUR_MIN);
    // Records the tapped pet as the one to upload, then redraws the list so only that row's radio
    // button stays checked.
    medical_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Pet pet = (Pet) adapter.getItem(position);
        petId = pet.getPid();
        Lg.e("---选中的宠物ID--petId--1--" + petId);
        mCheckedPosition = position;
        adapter.notifyDataSetChanged();
      }
    });
    adapter = new CommonAdapter<Pet>(this, petList, R.layout.item_new_record) {
      @Override
      public void convert(ViewHolder holder, Pet item) {
        AdaptableTextView textView = holder.getView(R.id.desc_tv);
        textView.setText(item.getPetdesc());
        ImageController.getInstance().displayRoundImage(item.getPeticon(),
            (ImageView) holder.getView(R.id.circle_iv));
        RadioButton rbtn = holder.getView(R.id.select_rbtn);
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
    mAddBtn.setImageResource(R.drawable.tianjia_btn);
    mAddBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        takePhoto();
      }
    });
  }

  ArrayList<String> namelist = new ArrayList<String>();

  /**
   * Shows one tag per drug name using item_drug_layout, or hides the flow layout when the list is
   * null or empty.
   */
  public void setTag(List<String> tag) {
    if (tag != null && tag.size() > 0) {
      flowLayout.setVisibility(View.VISIBLE);
      flowLayout.setAdapter(new TagAdapter<String>(tag) {
        @Override
        public View getView(FlowLayout parent, int position, String name) {
          TextView tv =
              (TextView) getLayoutInflater().inflate(R.layout.item_drug_layout, flowLayout, false);
          tv.setText(name);
          return tv;
        }
      });
    } else {
      flowLayout.setVisibility(View.GONE);
    }
  }

  ArrayList<String> list;

  /**
   * Only the first call creates the adapter and click handler, both bound to the list passed in
   * then. Later calls just refresh, and the list they pass is not used.
   */
  private void addPic2Gv(final List<LocalFile> localFiles) {
    if (gvAdapter == null) {
      customGv = (GridViewForScrollView) findViewById(R.id.customGv);
      gvAdapter = new GridAdapter(NewRecordsActivity1.this, localFiles);
      customGv.setAdapter(gvAdapter);

      customGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The cell after the last picture is the add cell, so with 3 pictures position 3 opens
          // the album.
          if (position == localFiles.size()) {
            takePhoto();
          } else {
            Log.e("我点击的是", position + "");
            list = new ArrayList<>();
            for (int i = 0; i < localFiles.size(); i++) {
              String str = localFiles.get(i).getPath();
              if (!TextUtils.isEmpty(str)) {
                list.add(str.startsWith("http") ? str : "file://" + str);
              }
            }
            int index = position;
            GoBigPicAct(NewRecordsActivity1.this, index, list);
          }
        }
      });
    } else {
      gvAdapter.notifyDataSetChanged();
    }
  }

  private void takePhoto() {
    Intent intent1 = new Intent(this.getApplicationContext(), LocalAlbumActivity.class);
    startActivityForResult(intent1, SELECT_PICTURE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any cancelled or failed result, from the album or the drug picker, only shows a toast and
    // leaves the form unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case SELECT_PICTURE:
          // The album screen puts its selection into the LocalImageHelper singleton rather than
          // into the result intent, so it is read back from there.
          files = LocalImageHelper.getInstance().getCheckedItems();
          if (files != null && files.size() > 0) {
            for (LocalFile f : files) {
              Lg.e(
                  "-----选中的原图大小-----" + new File(f.getPath()).length() / 1024 + "---原略图--"
                      + new File(Uri.decode(f.getOriginalUri())).length());
            }
            addPic2Gv(files);
          } else {
            Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();
          }
          break;
        case REQUEST_CODE:
          namelist = data.getStringArrayListExtra("drug_name");
          sb = new StringBuffer();
          // Builds the drug string with a trailing comma, e.g. [A, B] gives "A,B,". Because sb is
          // now set, submitRecord uses this text instead of joining namelist.
          ArrayList<String> list = namelist == null ? new ArrayList<String>() : namelist;
          for (int i = 0; i < list.size(); i++) {
            Lg.e("----药名-----" + list.get(i));
            sb.append(list.get(i) + ",");
          }
          setTag(list);
          break;
      }
    } else {
      Toast.makeText(this, "请重新选择", Toast.LENGTH_SHORT).show();
    }
  }

  StringBuffer sb;

  /**
   * mTimePicker is created in initView, so initView must run before this method.
   */
  @Override
  public void setListener() {
    drug_tv.setOnClickListener(click);
    add_pic_iv.setOnClickListener(click);
    disease_time_tv.setOnClickListener(click);
    hospitalizing_time_tv.setOnClickListener(click);
    mTimePicker.setOnTimeSelectListener(mTimeSelectListener);
  }

  List<LocalFile> files = new ArrayList<LocalFile>();
  View.OnClickListener click = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.disease_time_tv:
          // Remembers which date field was tapped, because the single picker callback writes its
          // result into viewTime.
          viewTime = v;
          mTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);// 底部弹出
          hideKeyboard();
          break;
        case R.id.hospitalizing_time_tv:
          viewTime = v;
          mTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);// 底部弹出
          hideKeyboard();
          break;
        case R.id.drug_tv:
          bundle = new Bundle();
          // The current names are passed along so the drug picker can start from them; its answer
          // returns as REQUEST_CODE.
          bundle.putStringArrayList("drug_name", namelist);
          forward(AddDrugActivity.class, REQUEST_CODE, bundle);
          break;
        case R.id.add_pic_iv:
          takePhoto();
          break;
      }
    }
  };
  View                   viewTime;
  private DatePopupWindow.OnTimeSelectListener mTimeSelectListener =
      new DatePopupWindow.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
          // A date later than now is rejected, and the field keeps its old text.
          if (date.getTime() > new Date().getTime()) {
            T.show("请选择正确的日期");
          } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            // Rebuilds the date from its parts with seconds set to zero before formatting it for
            // display.
            Date d = getNewDate(year, month, day, h, m);
            String dateStr = GeneralUtils.getRecordsDate(d);
            ((TextView) viewTime).setText(dateStr);
            String disease_time = disease_time_tv.getText().toString();
            String hospital_time = hospitalizing_time_tv.getText().toString();
            if (!TextUtils.isEmpty(disease_time)) {
              if (!TextUtils.isEmpty(hospital_time)) {
                // After both fields have text, the onset time must not be later than the visit
                // time. Otherwise the field just set is cleared, whichever of the two it was.
                if (GeneralUtils.data2Long(disease_time) > GeneralUtils.data2Long(hospital_time)) {
                  T.show("就医时间不能早于发病时间");
                  ((TextView) viewTime).setText("");
                }
              }
            }
          }
        }
      };

  /**
   * Sets the title-bar button's text and its handler, which reads every field and checks them in
   * order. The first empty required value stops the submit with a message.
   */
  private void submitRecord(String title) {
    clickRight_tv(title, new View.OnClickListener() {
      @TargetApi(19)
      @Override
      public void onClick(View v) {
        disease_str = disease_tv.getText().toString().trim(); // 症状
        disease_time_str = disease_time_tv.getText().toString().trim(); // 发病时间
        hospitalizing_time_str = hospitalizing_time_tv.getText().toString().trim(); // 就诊时间
        hospital_str = hospital_tv.getText().toString().trim(); // 就诊医院
        doctors_str = doctors_tv.getText().toString().trim(); // 医生
        localFiles = LocalImageHelper.getInstance().getCheckedItems(); // 病历图片
        // sb is null until the drug picker returns, so drugs loaded from the record are joined
        // here, e.g. [A, B] gives "A,B".
        if (sb == null) sb = new StringBuffer(TextUtils.join(",", namelist));
        drug_str = sb.toString(); // 药品名
        result_str = result_tv.getText().toString().trim(); // 诊断结果
        remark_str = remark_tv.getText().toString().trim(); // 备注
        if (TextUtils.isEmpty(petId)) {
          T.show("请选择宠物");
        } else if (TextUtils.isEmpty(disease_str)) {
          T.show("请输入病症");
        } else if (TextUtils.isEmpty(disease_time_str)) {
          T.show("请选择发病时间");
        } else if (TextUtils.isEmpty(hospitalizing_time_str)) {
          T.show("请选择就医时间");
        } else if (TextUtils.isEmpty(hospital_str)) {
          T.show("请输入就医医院");
        } else if (TextUtils.isEmpty(result_str)) {
          T.show("请输入诊断结果");
        } else if (localFiles == null || localFiles.size() == 0) {
          T.show("请选择您的病历图片");
        } else {
          showDialog("正在提交");
          // Each submit that passes validation starts a new HandlerThread, and mBackgroundRunnable
          // runs postRecord on it off the main thread.
          HandlerThread thread = new HandlerThread("MyHandlerThread");
          thread.start();
          backgroundHandler = new Handler(thread.getLooper());
          backgroundHandler.post(mBackgroundRunnable);
        }
      }
    });
  }

  /**
   * Counts upload attempts after an exception. It is never reset, so at most 3 retries happen over
   * the life of the screen.
   */
  int retryCount;

  /**
   * Runs on the background looper, so Looper.myLooper() below is that thread's looper, and
   * quitting it ends the thread.
   */
  private void postRecord(String access_token, String petid, String disease, String attackdate,
      String seedoctor, String hospital, String medicine, String doctor, String conclusion,
      String mark, String id) {
    try {
      BasicHttpParams httpPara = new BasicHttpParams();
      // 设置超时时间
      HttpConnectionParams.setConnectionTimeout(httpPara, 10 * 1000);
      HttpConnectionParams.setSoTimeout(httpPara, 10 * 1000);
      HttpClient client = new DefaultHttpClient(httpPara);
      HttpPost post = new HttpPost(com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/medicalrecord/add"));
      MultipartEntity builder = new MultipartEntity();
      builder.addPart("token", new StringBody(access_token, Charset.forName("UTF-8")));
      builder.addPart("petid", new StringBody(petid, Charset.forName("UTF-8")));
      builder.addPart("disease", new StringBody(disease, Charset.forName("UTF-8")));
      builder.addPart("attackdate", new StringBody(attackdate, Charset.forName("UTF-8")));
      builder.addPart("seedoctor", new StringBody(seedoctor, Charset.forName("UTF-8")));
      builder.addPart("hospital", new StringBody(hospital, Charset.forName("UTF-8")));
      builder.addPart("medicine", new StringBody(medicine, Charset.forName("UTF-8")));
      builder.addPart("doctor", new StringBody(doctor, Charset.forName("UTF-8")));
      builder.addPart("conclusion", new StringBody(conclusion, Charset.forName("UTF-8")));
      builder.addPart("mark", new StringBody(mark, Charset.forName("UTF-8")));
      if (getRight_tvString().equals(getString(R.string.modify))) {
        builder.addPart("id", new StringBody(id, Charset.forName("UTF-8")));
      }
      if (localFiles != null && localFiles.size() > 0) {
        for (int i = 0; i < localFiles.size(); i++) {
          // Every picture is sent under the same part name "images", one file part each, read from
          // its local path.
          builder.addPart("images", new FileBody(new File(localFiles.get(i).getPath()), "image/*"));
          Lg.e("---images-----" + localFiles.get(i).getPath());
        }
      }
      post.setEntity(builder);
      HttpResponse resp = client.execute(post);
      // Only HTTP 200 counts as success. The screen then returns RESULT_OK to its caller and
      // closes.
      if (resp.getStatusLine().getStatusCode() == 200) {
        dismissDialog();
        Lg.e("----200----");
        T.show("添加成功");
        setResult(RESULT_OK);
        finish();
        Looper.myLooper().quit();
      } else {
        dismissDialog();
        Lg.e("--添加病历失败-!=200----");
        T.show("添加失败");
        Looper.myLooper().quit();
      }
    } catch (Exception e) {
      e.printStackTrace();
      dismissDialog();
      if (retryCount < 3) {
        retryCount++;
        // Re-posts the same runnable to the same handler, so the retry runs again on this thread
        // with the field values read at submit time.
        backgroundHandler.post(mBackgroundRunnable);
      } else {
        Looper.myLooper().quit();
      }
      Lg.e("添加病历异常信息---------" + e.getMessage());
    }
  }

  Handler  backgroundHandler;
  Runnable mBackgroundRunnable = new Runnable() {
    @Override
    public void run() {
      postRecord(Global.getAccessToken(), petId, disease_str, disease_time_str, hospitalizing_time_str,
          hospital_str, drug_str, doctors_str, result_str, remark_str, recordObj.id);
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops any queued upload and stops the background looper when the screen goes away; the
    // handler is null if nothing was submitted.
    if (backgroundHandler != null) {
      backgroundHandler.removeCallbacks(mBackgroundRunnable);
      backgroundHandler.getLooper().quit();
    }
  }

  /**
   * month is 1-based here, e.g. 3 for March, while Calendar.MONTH counts from 0, hence month - 1.
   */
  private Date getNewDate(int year, int month, int day, int h, int m) {
    // 这里选择的月份少一个月
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month - 1);
    calendar.set(Calendar.DATE, day);
    // 小时
    calendar.set(Calendar.HOUR_OF_DAY, h);
    calendar.set(Calendar.MINUTE, m);
    calendar.set(Calendar.SECOND, 0);
    return calendar.getTime();
  }
}
