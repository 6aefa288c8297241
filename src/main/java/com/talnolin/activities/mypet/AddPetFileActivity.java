/*
 * Shows the add-pet-file form: onCreate sets the layout, finds the nickname field and five row
 * layouts, and registers one shared click listener on every row.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;

public class AddPetFileActivity extends HeadActivity {

	private EditText petNickNameEdit;

	private View weightView;
	private View vaccinateTimeView;
	private View otherMedicalView;
	private View birthdayView;
	private View varietiesView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pet_add_pet_file);

		// Only the nickname field is kept with its EditText type; the rows are used as plain tap
		// targets.
		petNickNameEdit = (EditText)findViewById(R.id.nickname_et);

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

	/**
	 * Overrides HeadActivity's title hook with the add_pet_file string resource.
	 */
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.add_pet_file);
	}

	/**
	 * One listener instance serves all five rows, so its onClick receives the tapped row as v.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
}
