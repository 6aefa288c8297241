/*
 * Screen for composing a help request about one of the user's pets. The user picks a pet from rows
 * built from the profile request and marks one of two category checkboxes. The request carries
 * text only, up to nine pictures chosen in LocalAlbumActivity, or one video from RecorderActivity,
 * and onRight submits it through QuestionController.writeQuestion. Picture selection lives in the
 * LocalImageHelper singleton, and the grid, the add tile and the submission all read its checked
 * items, so the clear calls in onCreate, showKeyboard and showVideo are what drop earlier picks.
 * Video state is the pair mVideoPath and mVideoThumbPath, set after a recorder result and cleared
 * when another mode is chosen.
 */
package com.talnolin.activities.question;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.activities.album.RecorderActivity;
import com.talnolin.activities.mypet.PetFilingActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.QuestionController;
import com.talnolin.controllers.UserController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.FixGridLayout;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.UserData;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReleaseHelpActivity extends HeadActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * picture result from a video result.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int SELECT_VIDEO = 1;

    @Bind(R.id.question_write_keyboad_checkbox)
    RadioButton mKeyboardView;

    @Bind(R.id.question_write_pic_checkbox)
    RadioButton mPicView;
    @Bind(R.id.question_write_video_checkbox)
    RadioButton mVideoView;

    /**
     * The add tile and its params; the tile is kept as the last child of mGridLayout and is
     * present only while fewer than nine pictures are checked.
     */
    private ViewGroup.LayoutParams mAddParams;
    private ImageView mAddBtn;
    @Bind(R.id.question_write_pic_layout)
    FixGridLayout mGridLayout;

    @Bind(R.id.question_write_choice_yiliao)
    CheckBox mHealthCheckbox;
    @Bind(R.id.question_write_choice_yanghu)
    CheckBox mMaintounCheckbox;

    @Bind(R.id.question_write_video_thumbil_layout)
    View mThumbirlLayout;
    @Bind(R.id.question_write_video_thumbil)
    ImageView mVideoThumbView;
    @Bind(R.id.question_write_content)
    EditText mContentEditText;

    /**
     * Path of the recorded video and of its saved PNG thumbnail; a non-null mVideoPath makes
     * onRight submit type 3.
     */
    private String mVideoPath, mVideoThumbPath;


    /**
     * mLoader parses the layout described by mModel in onCreate and is the same loader handed to
     * the profile request in getPets.
     */
    private ViewLoader mLoader;
    private PetViewModel mModel;

    @Bind(R.id.question_write_video)
    View videoLayout;
    @Bind(R.id.question_write_pic)
    View picLayout;
    @Bind(R.id.question_write_keyboard)
    View keyboardLayout;
    @Bind(R.id.write_petlist_layout)
    LinearLayout myPetList;

    /**
     * Null until a pet row or its checkbox is tapped, and onRight refuses to submit while it is
     * null. mViewHolders keeps one holder per row added by addPet.
     */
    private PetViewHolder mSelectedPet;
    private List<PetViewHolder> mViewHolders;


    /**
     * Runs on first start and again each time the user comes back from the album or recorder
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalAlbumActivity.updateGallery(ReleaseHelpActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 208 scaled size matches the grid cell size set below and the picture tiles in
        // addPic, so the add tile fills exactly one cell.
        mAddBtn = new ImageView(this);
        mAddParams = new ActionBar.LayoutParams(ViewUtils.scaleViewSize(208), ViewUtils.scaleViewSize(208));
        mAddBtn.setImageResource(R.drawable.tianjia_btn);
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        // Clearing the shared selection first keeps pictures left over from an earlier visit to
        // this screen from being shown or submitted.
        LocalImageHelper.getInstance().clear();
        mViewHolders = new ArrayList<>();
        mLoader = new ViewLoader();
        mModel = new PetViewModel();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The layout comes from PetViewModel.getLayoutId through the loader; ButterKnife.bind must
        // follow setContentView because it looks the views up in the content view.
        View view = mLoader.parseView(mModel, mInflater, this, false);
        setContentView(view);
        ButterKnife.bind(this);

        mGridLayout.setmCellHeight(ViewUtils.scaleViewSize(208));
        mGridLayout.setmCellWidth(ViewUtils.scaleViewSize(208));

        keyboardLayout.setOnClickListener(this);
        mKeyboardView.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        mPicView.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mHealthCheckbox.setOnClickListener(this);
        mMaintounCheckbox.setOnClickListener(this);
        mThumbirlLayout.setOnClickListener(this);
        // Same nine-picture limit as in showPic, addPic and mDelPicListener: with 8 checked items
        // the tile is added, with 9 it is left out.
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(mAddBtn, mAddParams);
        }

        // Health is preselected as the category; getPets then requests the profile whose pets fill
        // myPetList.
        showHealth();
        getPets();
    }

    @Override
    public void onClick(View v) {
        // The mode switches and the pet rows share this listener; each pair of cases maps a
        // container and its radio button, or a row and its checkbox, to the same action.
        switch (v.getId()) {
            case R.id.question_write_video_thumbil_layout:
                // Tapping the thumbnail area discards the video; without clearing both paths
                // onRight would still submit type 3.
                mVideoThumbView.setImageBitmap(null);
                v.setVisibility(View.GONE);
                mVideoPath = null;
                mVideoThumbPath = null;
                break;
            case R.id.question_write_keyboard:
            case R.id.question_write_keyboad_checkbox:
                showKeyboard();
                break;
            case R.id.question_write_pic:
            case R.id.question_write_pic_checkbox:
                showPic();
                break;
            case R.id.question_write_video:
            case R.id.question_write_video_checkbox:
                showVideo();
                break;
            case R.id.question_write_choice_yiliao:
                showHealth();
                break;
            case R.id.question_write_choice_yanghu:
                showMaintoun();
                break;
            case R.id.item_pet:
            case R.id.pet_item_checkbox:
                // addPet tags both the row and its checkbox with their PetViewHolder, so either
                // tap selects the same holder.
                mSelectedPet = (PetViewHolder) v.getTag();
                refreshChecked();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the pet checkboxes act as a single choice: only the holder equal to mSelectedPet ends
     * up checked, even when the tapped checkbox has just toggled itself off.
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
     * These two methods keep the category checkboxes mutually exclusive, so exactly one is checked
     * when onRight reads mHealthCheckbox.
     */
    private void showHealth() {
        mHealthCheckbox.setChecked(true);
        mMaintounCheckbox.setChecked(false);
    }

    private void showMaintoun() {
        mHealthCheckbox.setChecked(false);
        mMaintounCheckbox.setChecked(true);
    }

    /**
     * Text-only mode drops the video paths and every picture, from the grid and from
     * LocalImageHelper, so onRight falls back to type 1. removeAllViews also takes out the add
     * tile, which showPic puts back.
     */
    private void showKeyboard() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(200));
        mKeyboardView.setChecked(true);
        mThumbirlLayout.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.GONE);
        mVideoPath = null;
        mVideoThumbPath = null;
        mGridLayout.removeAllViews();
        LocalImageHelper.getInstance().clear();
    }

    /**
     * Keeps pictures already chosen but drops any video, then moves the add tile to the end before
     * opening the album.
     */
    private void showPic() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(100));
        mPicView.setChecked(true);
        mThumbirlLayout.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeView(mAddBtn);
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(mAddBtn, mAddParams);
        }

        mVideoPath = null;
        mVideoThumbPath = null;
        takePhoto();
    }

    /**
     * Video mode clears all pictures and the add tile; the thumbnail area is shown at once and is
     * filled by showVideo(String) when the recorder returns.
     */
    private void showVideo() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(100));
        mVideoView.setChecked(true);
        mGridLayout.setVisibility(View.GONE);
        mThumbirlLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        LocalImageHelper.getInstance().clear();
        takeVideo();
    }

    @Override
    protected void onRight(View view) {
        // A pet is required before any content is checked.
        if (mSelectedPet == null) {
            T.show("请先选择宠物");
            return;
        }

        // 1 = text only, 2 = pictures, 3 = video
        int type = 1;
        List<File> pictures = null;
        List<LocalImageHelper.LocalFile> images = LocalImageHelper.getInstance().getCheckedItems();
        // Pictures raise the type to 2, and a video checked afterwards overrides it to 3 while the
        // picture list is still passed; for example two checked images plus a set mVideoPath give
        // type 3 with a two-file list.
        if (images != null && images.size() > 0) {
            pictures = new ArrayList<>();
            for (LocalImageHelper.LocalFile file : images) {
                pictures.add(new File(file.getPath()));
            }
            type = 2;
        }

        File video = null, videoThumb = null;
        if (mVideoPath != null) {
            video = new File(mVideoPath);
            // A missing thumbnail path sends null for videoThumb rather than stopping the
            // submission.
            videoThumb = mVideoThumbPath != null ? new File(mVideoThumbPath) : null;
            type = 3;
        }

        String content = mContentEditText.getText().toString();
        // Empty text is rejected only for text-only posts; with pictures or a video the content
        // may be empty.
        if (type == 1 && TextUtils.isEmpty(content)) {
            T.show("请输入求助内容");
            return;
        }
        // This dialog is dismissed again in onWrite.
        showDialog("正在提交...");
        // category: 1 = health, 2 = care
        QuestionController.writeQuestion(Global.getAccessToken(), mSelectedPet.pet.getPid(), type, content, pictures, video, videoThumb, mHealthCheckbox.isChecked() ? 1 : 2, this);
    }

    /**
     * getTitleText and getRightId supply the header's title string and its right-hand layout.
     */
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.question_write_title);
    }

    @Override
    protected int getRightId() {
        return R.layout.question_write_headright;
    }

    /**
     * The chosen pictures come back through LocalImageHelper, not through the result intent.
     */
    private void takePhoto() {
        Intent intent = new Intent(getApplicationContext(), LocalAlbumActivity.class);
        startActivityForResult(intent, SELECT_PICTURE);
    }

    /**
     * The recorder's result intent carries the video path in its "path" extra.
     */
    private void takeVideo() {
        Intent intent = new Intent(getApplicationContext(), RecorderActivity.class);
        startActivityForResult(intent, SELECT_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, only reports a retry prompt and
        // leaves the current attachments unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // Every checked item goes to addPic, including ones already on screen; addPic
                    // skips a file whose tile is already in the grid.
                    List<LocalImageHelper.LocalFile> selects = LocalImageHelper.getInstance().getCheckedItems();
                    if (selects != null && selects.size() > 0) {
                        for (LocalImageHelper.LocalFile image : selects) {
                            addPic(image);
                        }
                    } else {
                        T.show("请重新选择图片");
                    }
                    break;
                case SELECT_VIDEO:
                    if (data != null) {
                        String videoPath = data.getStringExtra("path");
                        showVideo(videoPath);
                    } else {
                        T.show("请重新选择视频");
                    }
                    break;
            }
        } else {
            T.show("请重新选择");
        }
    }

    /**
     * createVideoThumbnail returns null for a file it cannot read, extractThumbnail then returns
     * null as well, and saveVideoThumb skips a null bitmap. OPTIONS_RECYCLE_INPUT recycles the
     * first bitmap once the 320-scaled square crop is made.
     */
    private void showVideo(String videoPath) {
        mVideoPath = videoPath;
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        thumb = ThumbnailUtils.extractThumbnail(thumb, ViewUtils.scaleViewSize(320), ViewUtils.scaleViewSize(320), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        mVideoThumbView.setImageBitmap(thumb);
        mThumbirlLayout.setVisibility(View.VISIBLE);
        // The question_write_video_del view inside the thumbnail area is made visible; a tap on
        // that area is handled in onClick and discards the video.
        mThumbirlLayout.findViewById(R.id.question_write_video_del).setVisibility(View.VISIBLE);
        saveVideoThumb(thumb);
    }

    /**
     * The PNG is written on a worker thread. mVideoThumbPath is assigned only when that thread
     * runs, and it is cleared again if the write fails. The quality
     * argument of 100 has no effect on PNG, which is lossless.
     */
    private void saveVideoThumb(final Bitmap bm) {
        if (bm != null) {
            new Thread() {
                @Override
                public void run() {
                    String dir = Global.getDir().getPath("cimg_cache");
                    // A millisecond timestamp names each file, so recording again writes a new PNG
                    // in cimg_cache rather than overwriting the last one; mkdirs creates the
                    // folder on first use.
                    mVideoThumbPath = dir + "/" + System.currentTimeMillis() + "_thumb" + ".png";
                    File file = new File(mVideoThumbPath);
                    file.getParentFile().mkdirs();
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        mVideoThumbPath = null;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }


    private void addPic(final LocalImageHelper.LocalFile file) {
        // Tiles are tagged with their LocalFile, so a file equal to an existing tile's tag is
        // ignored; the add tile has no tag, and under the equals contract a comparison with null
        // is false.
        int count = mGridLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mGridLayout.getChildAt(i);
            if (file.equals(child.getTag())) {
                return;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout rlLayout = (RelativeLayout) inflater.inflate(R.layout.question_write_pic_item, null);
        ImageView img = (ImageView) rlLayout.getChildAt(0);
        String uri = file.getOriginalUri();
        Lg.e("----LocalImageHelper.LocalFile-----" + file.toString());
        Lg.e("----file.getThumbnailUri()-----" + uri);
        if (TextUtils.isEmpty(uri)) {
            uri = "file://" + file.getPath();
            Lg.e("----file.getOriginalUri()-----" + uri);
        }
        Picasso.with(this).load(uri).resize(ViewUtils.scaleViewSize(208), ViewUtils.scaleViewSize(208)).into(img);
        ViewUtils.relayoutViewHierarchy(rlLayout);
        rlLayout.setTag(file);
        rlLayout.setOnClickListener(mDelPicListener);
        rlLayout.setTag(file);
        mGridLayout.addView(rlLayout);
        // Removing and re-adding the add tile keeps it after the newest picture and leaves it out
        // once nine are checked.
        mGridLayout.removeView(mAddBtn);
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(mAddBtn, mAddParams);
        }
    }

    /**
     * Deletes a picture tile on tap. The tag set in addPic names the LocalFile to remove from the
     * shared selection, so it is no longer submitted, and the add tile moves back to the end. For
     * example, with 9 checked and no tile, deleting one leaves 8 and the tile returns.
     */
    private View.OnClickListener mDelPicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) v.getTag();
            LocalImageHelper.getInstance().remove(file);
            mGridLayout.removeView(v);
            mGridLayout.removeView(mAddBtn);
            if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
                mGridLayout.addView(mAddBtn, mAddParams);
            }

        }
    };

    /**
     * Gives ViewLoader the screen layout and its content area id, and receives the profile data
     * requested in getPets.
     */
    private class PetViewModel extends CommonViewModel<UserData> {

        @Override
        public int getLayoutId() {
            return R.layout.activity_question_write;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }


        @Override
        public void onRetry() {
            // Retrying re-issues the same profile request.
            getPets();
        }

        @Override
        public void onNewData(UserData data) {
            // Each pet becomes one selectable row; a null or empty list is handled as empty data.
            List<Pet> pets = data.getPets();
            if (pets != null && pets.size() > 0) {
                for (Pet pet : pets) {
                    addPet(pet);
                }
            } else {
                onEmptyData();
            }
        }

        @Override
        public boolean onEmptyData() {
            T.show(getString(R.string.Please_add_pet_materials));
            startActivity(new Intent(ReleaseHelpActivity.this, PetFilingActivity.class).putExtra("isreg", false));
            return true;
        }
    }

    private void getPets() {
        UserController.getProfile(Global.getAccessToken(), mLoader);
    }

    /**
     * Handles the submission result. Code 0 with non-null data closes the screen with RESULT_OK
     * and puts the QuestionData in the "data" extra; otherwise the screen stays open and any
     * server message is appended to the failure text. On success the text adds the credit gained
     * when addcredit is non-zero, or the add_jifen_num string when it is 0.
     */
    public void onWrite(APIEvent event) {
        APIData<QuestionData> data = event.getData();
        dismissDialog();

        QuestionData mData = data.getData();
        Lg.e("questionData:" + data.getCode() + "," + data.getMsg() + "," + data.getData());
        if (data.getCode() == 0 && mData != null) {
            T.show("提交求助成功" + (data.data.addcredit == 0 ? getString(R.string.add_jifen_num) : "\n积分+" + data.data.addcredit));
            Intent intent = new Intent();
            intent.putExtra("data", mData);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.show(TextUtils.isEmpty(data.msg) ? "提交求助失败" : "提交求助失败:" + data.msg);
        }
    }

    /**
     * Builds one pet row: the arrow is hidden, the checkbox is shown, and both the row and its
     * checkbox carry the holder as tag and send clicks to onClick. The icon is loaded rounded at a
     * 91 scaled size only when the pet has an icon URL.
     */
    private void addPet(Pet pet) {
        View view = LayoutInflater.from(this).inflate(R.layout.question_pet_item, null);
        ViewUtils.relayoutViewHierarchy(view);

        PetViewHolder vh = new PetViewHolder();
        ButterKnife.bind(vh, view);
        vh.contentView.setText(pet.getPetdesc());
        vh.arrowView.setVisibility(View.GONE);
        vh.checkBoxView.setVisibility(View.VISIBLE);
        vh.checkBoxView.setOnClickListener(this);
        vh.pet = pet;

        vh.checkBoxView.setTag(vh);
        view.setTag(vh);
        view.setOnClickListener(this);
        if (!TextUtils.isEmpty(pet.getPeticon())) {
            Picasso.with(this).load(pet.getPeticon()).resize(ViewUtils.scaleViewSize(91), ViewUtils.scaleViewSize(91)).transform(new RoundedTransformation(100, 0)).into(vh.iconView);
        }

        myPetList.addView(view);
        mViewHolders.add(vh);
    }

    /**
     * Holds one row's views, filled by its ButterKnife binder, plus the Pet whose pid onRight
     * submits.
     */
    static public class PetViewHolder {
        @Bind(R.id.pet_item_icon)
        ImageView iconView;
        @Bind(R.id.pet_item_content)
        TextView contentView;
        @Bind(R.id.pet_item_checkbox)
        CheckBox checkBoxView;
        @Bind(R.id.pet_item_arrow)
        View arrowView;
        Pet pet;
    }
}
