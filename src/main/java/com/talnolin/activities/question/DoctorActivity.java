/*
 * Screen that only calls HeadActivity's creation steps and sets no content view of its own.
 */
package com.talnolin.activities.question;

import android.os.Bundle;

import com.talnolin.activities.HeadActivity;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.ListViewModel;

/**
 * 宠物医生
 * 
 */
public class DoctorActivity extends HeadActivity
{
	private ListViewModel model;
	private ListViewLoader mLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
