/*
 * Builds the question, answer, message, doctor, FAQ, pet and suggestion requests by handing
 * EasyAPI a URL whose query part lists parameter names, followed by a tag and then the values in
 * the same order as those names. Every method is static and returns nothing, so a response can be
 * tied to its call only through the tag object passed in. No state is kept between calls.
 */
package com.talnolin.controllers;

import com.talnolin.base.dao.wrapper.EasyAPI;

import java.io.File;
import java.util.List;

public class QuestionController {

	public static void menu(String token, Object tag, int page) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/index/v1.1?token,page", tag, token, page);
	}

	public static void search(Object tag, String search_content) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/index/search?content", tag, search_content);
	}

	public static void getQuestions(String token, int ttype, int page, int count, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/question/get?token,ttype,page,count", tag, token, ttype, page, count);
	}

	public static void getMyQuestion(String token, int ttype, String tid, int count, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/my/question/get?token,ttype,@tid,count", tag, token, ttype, tid, count);
	}

	public static void getAnswer(String token, String tid, int current_page, int countPerPage, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/answer/get?token,tid,page,count", tag, token, tid, current_page, countPerPage);
	}

	public static void answer(String token, String tid, String cid, String content, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/answer/write?token,tid,@cid,content", tag, token, tid, cid, content);
	}

	public static void getPetProfile(String token, String uid, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/pet/get?token,uid", tag, token, uid);
	}

	public static void writeQuestion(String token, String pid, int type, String content, List<File> picFiles, File video, File videoalbum,
			int ttype, Object tag) {
		
		// The slots line up with the sixteen names in the URL: token, pid, type and content at 0
		// to 3, pic1 to pic9 at 4 to 12, video at 13, videoalbum at 14 and ttype at 15; any slot
		// not filled stays null.
		Object[] args = new Object[16];
		args[0] = token;
		args[1] = pid;
		args[2] = type;
		args[3] = content;
		args[15] = ttype;
		// Picture i goes to slot 4 + i, so the first picture becomes pic1 at slot 4 and a ninth
		// becomes pic9 at slot 12; the nine picture names leave room for at most nine files.
		if (picFiles != null && picFiles.size() > 0) {
			for (int i = 0; i < picFiles.size(); i++) {
				if( i < picFiles.size() )
					args[4 + i] = picFiles.get(i);
			}
		}
		// A file is attached only when it exists on disk, so a missing video leaves slot 13 null
		// rather than sending a path to nothing.
		if( video != null && video.exists() ) {
			args[13] = video;
		}
		if( videoalbum != null && videoalbum.exists() ) {
			args[14] = videoalbum;
		}
		EasyAPI.getInstance().execute("http://203.0.113.10/question/write?token,pid,type,@content,@pic1,@pic2,@pic3,@pic4,@pic5,@pic6,@pic7,@pic8,@pic9,@video,@videoalbum,ttype", tag, args);
	}

	public static void getMessage(String token, String mid, int count, int msg_type, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/msg/read?token,@mid,count,@type", tag, token, mid, count, msg_type);
	}

	public static void deleteMessage(String token, String mid, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/msg/delete?token,@mid", tag, token, mid);
	}

	public static void getDoctor(String token, String did, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/doctor/detail?token,did", tag, token, did);
	}

	public static void getDoctorAnswer(String token, String uid, int current_page, int countPerPage, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/answer/before?token,uid,page,count", tag, token, uid, current_page, countPerPage);
	}

	public static void getFAQKeyword(String token, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/faq/tag?token", tag, token);
	}

	public static void getAD(Object tag) {
		// The URL lists no names, so only the tag is passed and the request carries no values.
		EasyAPI.getInstance().execute("http://203.0.113.10/app/ad?", tag);
	}

	public static void getFAQSearch(String token, String tag, Object obj) {
		// Here the String tag is a query value sent under the name tag, while obj is the object
		// that identifies the call.
		EasyAPI.getInstance().execute("http://203.0.113.10/faq/search?token,tag", obj, token, tag);
	}

	public static void delMyQuestion(String token, int ttype, String tid, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/my/question/delete?token,ttype,tid", tag, token, ttype, tid);
	}

	public static void addSuggest(String token, String content, String contact, Object tag) {
		// The suggestion text is sent under the name question, not content.
		EasyAPI.getInstance().execute("http://203.0.113.10/suggest/add?token,question,@contact", tag, token, content, contact);
	}

}
