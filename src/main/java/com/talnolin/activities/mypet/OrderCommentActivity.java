/*
 * Screen where the user writes a comment on an order and attaches local pictures before submitting
 * it. onCreate reads the parcelled order from the intent, resets the shared LocalImageHelper
 * selection and fills in the shop name, amount and service time. Tapping the empty image sets a
 * limit of 3 and opens LocalAlbumActivity. On return, onActivityResult adds a thumbnail for each
 * checked file, and tapping a thumbnail removes it from both the helper and picLayout. send
 * collects the checked files that exist on disk and calls BookingController.writeComment with this
 * activity. onSendComment handles an APIEvent reply.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.controllers.BookingController;
import com.talnolin.controllers.ImageController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.album.LocalImageHelper.LocalFile;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.apis.OrderData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderCommentActivity extends HeadActivity {
    @Bind(R.id.comment_text)
    EditText commentText;

    @Bind(R.id.comment_title_text)
    TextView commentTitleText;

    @Bind(R.id.comment_date_text)
    TextView commentDateText;

    @Bind(R.id.datail_price_text)
    TextView datailPriceText;

    @Bind(R.id.pic_empty_img)
    ImageView emptyImg;

    @Bind(R.id.pic_layout)
    LinearLayout picLayout;

    /**
     * Kept so onSendComment can hand the launching intent back with RESULT_OK.
     */
    Intent intent;
    private OrderData mOrderData;
    /**
     * Request code sent by addImg and matched in onActivityResult.
     */
    private static final int SELECT_PICTURE = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        mOrderData = intent.getParcelableExtra("order");
        setContentView(R.layout.pet_order_detail);
        // Clears any selection left in the shared helper singleton, so its checked items reflect
        // only picks made on this screen.
        LocalImageHelper.getInstance().clear();
        // Must come after setContentView because binding looks up views in the inflated layout,
        // and the setText calls below need those fields.
        ButterKnife.bind(this);
        commentTitleText.setText(mOrderData.getShop().getSname());
        datailPriceText.setText(getResources().getString(R.string.order_detail_price,String.valueOf(mOrderData.getOrder().getAmount()) ));
        Date checkDate = new Date();
        checkDate.setTime(mOrderData.getOrder().getServiceTime());
        // Date.setTime reads the service time as milliseconds since the epoch, and "00" is
        // appended to the text that GeneralUtils.getNoSecond returns.
        commentDateText.setText(GeneralUtils.getNoSecond(checkDate)+"00");
        
    }
    
    @OnClick(R.id.send_btn)
    public void send(){
        String comment=commentText.getText().toString();
       // Empty text returns here, before any dialog is shown or upload starts.
       if(TextUtils.isEmpty(comment)){
            T.show("请输入评论内容");
            return ;
        }
       List<File> files=new ArrayList<File>();
       List<LocalFile> localfiles=LocalImageHelper.getInstance().getCheckedItems();
       File tmp;
       // Only checked paths that exist on disk are added, so files can end up shorter than the
       // checked list, or empty.
       if(localfiles!=null&&localfiles.size()>0){
           for(LocalFile file:localfiles){
               tmp=new File(file.getPath());
               if(tmp!=null&&tmp.exists()){
                   files.add(tmp);
               }
           }
       }
       
       // The dialog stays open until onSendComment dismisses it.
       showDialog("正在发表评论...");
       BookingController.writeComment(Global.getAccessToken(), mOrderData.getOrder().getOrderID(), comment, files, this);
    }
    
    public void onSendComment(APIEvent event){
        
        // Dismissed first so the dialog closes on both success and failure.
        dismissDialog();
        int code=event.getData().getCode();
        // Code 0 sets RESULT_OK on the original intent and closes the screen. Any other code
        // passes the reply's msg to T.show and keeps the typed comment.
        if(code==0){
            T.show("评论成功");
            setResult(RESULT_OK, intent);
            finish();
        }else{
            T.show(event.getData().msg);
        }
        
    
    }
    
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.order_comment);
    }

    @OnClick(R.id.pic_empty_img)
    public void addImg() {
        // Passes the same limit of 3 that addPic checks when deciding whether to hide emptyImg.
        LocalImageHelper.getInstance().setMaxSize(3);
        Intent intent = new Intent(getApplicationContext(), LocalAlbumActivity.class);
        startActivityForResult(intent, SELECT_PICTURE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the existing thumbnails untouched and only shows
        // a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    List<LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    if (files != null && files.size() > 0) {
                        // The whole checked list is passed again after each pick, and addPic skips
                        // files that are already shown.
                        for (LocalFile file : files) {
                            addPic(file);
                        }
                    } else {
                        T.show("请重新选择图片");
                    }
                    break;
            }
        } else {
            T.show("请重新选择");
        }
    }

    private void addPic(LocalFile file) {
        // Each thumbnail container carries its LocalFile as its tag, so a match with file means it
        // is already displayed.
        int childCount = picLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = picLayout.getChildAt(i);
            if (file.equals(view.getTag())) {
                return;
            }
        }
        // Scales 170 into the thumbnail side length, which is used as the image's minimum size and
        // as the container's width and height.
        int size = ViewUtils.scaleViewSize(170);
        RelativeLayout layout = new RelativeLayout(this);

        ImageView imageView = new ImageView(this);
        imageView.setMinimumHeight(size);
        imageView.setMinimumWidth(size);
        RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageController.getInstance().displayImage(file.getPath(), imageView);

        ImageView delImg = new ImageView(this);
        delParams.setMargins(0, 0, 10, 0);
        delImg.setLayoutParams(delParams);
        delImg.setImageResource(R.drawable.question_write_del_btn);
        layout.addView(imageView);
        layout.addView(delImg, delParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        layout.setTag(file);
        // The tag gives the file to remove from the helper, and then the view is removed from
        // picLayout. emptyImg comes back once fewer than 3 items remain checked.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalFile file = (LocalFile) v.getTag();
                LocalImageHelper.getInstance().remove(file);
                picLayout.removeView(v);
                if (LocalImageHelper.getInstance().getCheckedItems().size() < 3) {
                    emptyImg.setVisibility(View.VISIBLE);
                }
            }
        });
        params.leftMargin = ViewUtils.scaleViewSize(15);
        // Index 0 places the newest thumbnail before all existing children.
        picLayout.addView(layout, 0, params);
        // With 3 checked items the add image is hidden; for example, picking 3 files hides it
        // after the third addPic call.
        if (LocalImageHelper.getInstance().getCheckedItems().size() >= 3) {
            emptyImg.setVisibility(View.GONE);
        }
    }
}
