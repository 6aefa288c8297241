/*
 * Shows a screen with its title bar hidden and puts a fixed notice into the description text view;
 * it sets no listeners and makes no requests, so the close icon is only looked up.
 */
package com.talnolin.activities.question;

import android.widget.ImageView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;

public class DialogAct extends BaseActivityLB {

	@Override
	protected Object setTitle() {
		return null;
	}

	@Override
	protected int getContentView() {
		return R.layout.question_viewprofile;
	}

	@Override
	public void initView() {
		// The title bar is hidden before the views are looked up, and the notice text is set in
		// code rather than taken from the layout.
		setTitleLayoutIsVisible(false);
		petDesc=(TextView)findViewById(R.id.dialog_pet_desc);
		dialog_pet_close=(ImageView)findViewById(R.id.dialog_pet_close);
		petDesc.setText("温馨提示：宠物医生每天都有手术或门诊，无法立即为您回复帮助。但当天一定会有坐镇医生给出专业解答。点击带“医”字标识的头像可查看相关医生介绍 ");
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void getJSONByRequest(boolean flag) {
		
	}

	/**
	 * Both views are assigned only in initView.
	 */
	TextView petDesc;
	ImageView dialog_pet_close;
}
