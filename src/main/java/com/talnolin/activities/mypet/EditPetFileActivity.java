/*
 * Pet profile editing screen. onCreate inflates its layout and looks up the nickname input and the
 * vaccinateTime, otherMedical, weight, varieties and birthday rows. It attaches the one shared
 * onClickListener to all five rows, so a single handler receives every row tap and can tell the
 * rows apart by the view passed in. The title comes from the edit_pet_file string.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;

public class EditPetFileActivity extends HeadActivity {

	private EditText petNickNameEdit;
	private View vaccinateTimeView ,otherMedicalView,weightView,varietiesView,birthdayView;
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pet_edit_pet_file);
		petNickNameEdit = (EditText)  findViewById(R.id.nickname_et);
		vaccinateTimeView = findViewById(R.id.vaccinate_time_layout);
		otherMedicalView = findViewById(R.id.other_medical_layout);
		weightView = findViewById(R.id.weight_layout);
		varietiesView = findViewById(R.id.varieties_layout);
		birthdayView = findViewById(R.id.birthday_layout);
		vaccinateTimeView.setOnClickListener(onClickListener);
		otherMedicalView.setOnClickListener(onClickListener);
		weightView.setOnClickListener(onClickListener);
		birthdayView.setOnClickListener(onClickListener);
		varietiesView.setOnClickListener(onClickListener);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.edit_pet_file);
	}
}
