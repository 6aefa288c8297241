/*
 * Lists doctors fetched from a fixed endpoint and opens DoctorDetailActivity for the one tapped.
 * initView finds the list and swipe layout, and setListener wires the item tap and
 * pull-to-refresh. getJSONByRequest sends the request through EasyAPI with this activity as
 * receiver. onResult stops the spinner; on code 0 it replaces the doctors field with the returned
 * list and sets a new adapter over that same list, and on any other code it shows the error view.
 */
package com.talnolin.activities.doctor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.vo.Doctor;
import com.talnolin.vo.apis.QuestionIndexData;

import java.util.ArrayList;

public class DoctorListActivity extends BaseActivityLB {
	/**
	 * Replaced, not appended, in onResult; item taps index into it, so it has to be the list the
	 * adapter shows.
	 */
	ArrayList<Doctor> doctors = new ArrayList<>();
	ListView lv_public;
	SwipeRefreshLayout swipeRefreshLayout;
	private ListViewLoader mLoader;
	@Override
	protected Object setTitle() {
		return "医生列表";
	}

	@Override
	protected int getContentView() {
		return R.layout.doctor_list_activity;
	}

	@Override
	public void initView() {
		swipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
		lv_public = (ListView) getViewById(R.id.lv_public);
	}

	@Override
	public void setListener() {
		lv_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DoctorListActivity.this, DoctorDetailActivity.class);
				Doctor doctor = doctors.get(position);
				// getDid is a string but DoctorDetailActivity reads the id with getIntExtra, so it
				// is parsed here; a non-numeric id throws NumberFormatException.
				intent.putExtra(DoctorDetailActivity.DOCTOR_ID, Integer.parseInt(doctor.getDid()));
				intent.putExtra(DoctorDetailActivity.DOCTOR_NAME, doctor.getdName());
				startActivity(intent);
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isRefresh is not used by getJSONByRequest, so a refresh sends the same request
				// as the first load.
				getJSONByRequest(true);
			}
		});
	}

	@Override
	public  void getJSONByRequest(boolean isRefresh) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/doctorlist", this);
	}

	public void onResult(APIEvent event) {
		// Done first, so the spinner stops on success and on error alike.
		swipeRefreshLayout.setRefreshing(false);
		APIData<QuestionIndexData> data = event.getData();
		Lg.e("--data----" + data.toString());
		if (data.code == 0) {
			dismissErrorView();
			doctors = data.getData().getDoctors();
			// A new adapter is built on each successful result, bound to the freshly assigned
			// doctors list.
			lv_public.setAdapter(new CommonAdapter<Doctor>(this, doctors,
					R.layout.doctor_list_item) {

				@Override
				public void convert(ViewHolder holder, Doctor item) {
					holder.setText(R.id.doctor_name, item.getdName())
							.setText(R.id.hospital_tv, item.getHospital())
							.setText(R.id.hospital_address_tv, item.getLocation())
							.setCirclyImageByUrl(R.id.doctor_head_iv, item.getdIconUrl(),null);
				}
			});
		} else {
			showErrorView();
		}
	}
}
