/*
 * Activity screen whose creation is handled by HeadActivity; it declares a list view model and
 * loader field.
 */
package com.talnolin.activities.home;

import android.os.Bundle;

import com.talnolin.activities.HeadActivity;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.ListViewModel;

public class DoctorActivity extends HeadActivity {

    private ListViewModel model;
    private ListViewLoader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
