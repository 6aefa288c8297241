/*
 * Hosts a pet-show list fragment for the user's own posts, and lets the header's right button open
 * the release editor. initView runs from onCreate after the layout is set. It reuses a fragment
 * already attached to contentview or adds a new one, and in both cases calls setMy(true) on it.
 * The editor is started with request code 3, and onActivityResult forwards only that code's result
 * to the fragment.
 */
package com.talnolin.activities.PetShow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.utils.Lg;

public class MyPetShowActivity extends HeadActivity {

        /**
         * Set in initView during onCreate, so it is non-null by the time onActivityResult forwards
         * to it.
         */
        PetShowFt fragment;
        private ImageView mReddotView;
        private ImageView right_iv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_petshow);
        initView();
    }

    public  void  initView(){
        mReddotView = getViewById(R.id.reddot_iv);
        right_iv = getViewById(R.id.right_iv);
        right_iv.setImageResource(R.drawable.photo_ic);
        // The red dot from the shared header layout is hidden on this screen.
        mReddotView.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        fragment = (PetShowFt) fm.findFragmentById(R.id.contentview);
        // Looking the fragment up first avoids adding a second copy when the activity is recreated
        // with its fragment restored.
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            fragment = new PetShowFt();
            fragment.setMy(true);
            ft.add(R.id.contentview,fragment);
            ft.commit();
        } else {
            fragment.setMy(true);
        }
    }
    @Override
    protected void onRight(View view) {
        super.onRight(view);
         // Request code 3 is the one onActivityResult matches; the editor replies with RESULT_OK
         // and the posted item under "data".
         startActivityForResult(new Intent(this,ReleasePetShowActivity.class),3);
    }

    @Override
    protected int getRightId() {
        return R.layout.common_head_message;
    }

    @Override
    protected String getTitleText() {
        return  getResources().getString(R.string.my_pet_show);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("----MyPetShowActivity---onActivityResult------");
        switch (requestCode) {
            case 3:
                fragment.onActivityResult(requestCode, resultCode, data);
                break;
           default:
                break;
        }
    }
}
