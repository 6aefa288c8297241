/*
 * Static entry point for pet data. Type lookups, food lookups and medical-record requests go
 * through EasyAPI with a URL template whose listed names match the argument order. addPet and
 * delPet make no request and only notify the registered PetListener objects in this process. The
 * listener list is a single static ArrayList shared by all callers.
 */
package com.talnolin.controllers;

import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.utils.Lg;
import com.talnolin.vo.Pet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PetController {
	
	public static interface PetListener {
		void onAdd(Pet pet);
		void onDel(Pet pet);
	}

	/**
	 * Listeners must not register or unregister from inside onAdd or onDel, because the for-each
	 * loops in addPet and delPet would then throw ConcurrentModificationException.
	 */
	private static List<PetListener> listeners = new ArrayList<PetListener>();
	
	public static void getVarietiesPet(int type, Object tag) {
		
		EasyAPI.getInstance().execute("http://203.0.113.10/app/pettype?type", tag, type);
	}
	
	public static void getFoodPet(int petType, Object tag){
		EasyAPI.getInstance().execute("http://203.0.113.10/app/petfood?type", tag, petType);
	}
	
	public static void addListener(PetListener listener) {
		
		// contains uses equals, so registering the same listener twice leaves one entry and one
		// callback per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public static void removeListener(PetListener listener) {
		
		listeners.remove(listener);
	}
	
	public static void addPet(Pet pet) {
		
		for (PetListener listener : listeners) {
			listener.onAdd(pet);
		}
	}
	
	public static void delPet(Pet pet) {
		
		for (PetListener listener : listeners) {
			listener.onDel(pet);
		}
	}

	/*****
	 * 上传宠物病历
	 * @param token
	 * @param petId
	 * @param disease_str
	 * @param disease_time_str
	 * @param hospitalizing_time_str
	 * @param hospital_str
	 * @param drug_str
	 * @param doctors_str
	 * @param result_str
	 * @param remark_str
	 * @param picFiles
	 * @param tag
	 */
	public static void submitMedicalRecord(String token, String petId, String disease_str, String disease_time_str,
			String hospitalizing_time_str, String hospital_str, String drug_str, String doctors_str, String result_str,
			String remark_str, List<File> picFiles, Object tag) {
		
		// Only the first eleven slots line up with the eleven names in the template; the remaining
		// entries stay null.
		Object[] args = new Object[50];
		args[0] = token;
		args[1] = petId;
		args[2] = disease_str;
		args[3] = disease_time_str;
		args[4] = hospitalizing_time_str;
		args[5] = hospital_str;
		args[6] = drug_str;
		args[7] = doctors_str;
		args[8] = result_str;
		args[9] = remark_str;
		// The picture list goes in as a single List argument for the @images name, not as one
		// entry per file.
		args[10] = picFiles;
		
		EasyAPI.getInstance().execute(
				"http://203.0.113.10/app/medicalrecord/add?token,petid,disease,attackdate,seedoctor,@hospital,@medicine,@doctor,conclusion,@mark,@images",
				tag, args);
		
		Lg.e("-----上传宠物病历------");
		
	}

	/*****
	 * 获取宠物病历记录
	 * @param token
	 * @param petId
	 * @param page 页
	 * @param tag
	 */
	public static void getMedicalRecordDetails(String token, String petId, int page, Object tag) {

		EasyAPI.getInstance().execute("http://203.0.113.10/app/medicalrecord?token,petid,page", tag, token, petId, page);
		
	}

	/*****
	 * 删除宠物病历
	 * @param tag
	 * @param token
	 * @param recordId
	 */
	public static void delMedicalRecord(Object tag, String token, String recordId) {

		EasyAPI.getInstance().execute("http://203.0.113.10/app/medicalrecord/delete?token,id", tag, token, recordId);
		
	}
	/*****
	 * 删除宠物的所有病历
	 * @param tag
	 * @param token
	 * @param pid
	 */
	public static void delAllMedicalRecord(Object tag, String token, String pid){
		EasyAPI.getInstance().execute("http://203.0.113.10/app/medicalrecord/deleteAll?token,pid", tag, token, pid);
	}
}
