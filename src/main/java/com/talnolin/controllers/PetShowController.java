/*
 * Static request helpers for pet show posts: listing, detail, like, comment, reply, delete and
 * publish. Each sends a URL template and its ordered arguments through EasyAPI. The listing and
 * detail calls read the token from Global.getAccessToken, while the others take it as a parameter.
 */
package com.talnolin.controllers;

import com.talnolin.Global;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.utils.Lg;

import java.io.File;
import java.util.List;

public class PetShowController {
	
	/*****
	 * 删除自己的阅兵
	 * @param tag
	 * @param token
	 * @param showID
	 */
	public static void delPetShow(Object tag, String token, int showID) {
		
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/delmyshow?token,showid", tag, token, showID);
	}

	/*******获取宠物阅兵首页数据
	 * @param page 请求当前页的页码
	 * @param tag Activity
	 */
	public static void getPetShowData(Object tag, int page,int count) {
		// The argument order page, token, count follows the template, which puts the token second
		// here.
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/index?page,token,count", tag, page,
				Global.getAccessToken(),count);
	}
/*******获取自己的宠物阅兵首页数据
 * @param page 请求当前页的页码
 * @param tag Activity
 */
public static void getMyPetShowData(Object tag, int page,int count) {
	EasyAPI.getInstance().execute("http://203.0.113.10/app/show/myshow?page,token,count", tag, page,
			Global.getAccessToken(), count);
}
	public static void getPetShowDetails(Object tag, int id) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/detail?id,token", tag, id,Global.getAccessToken());
	}
	
	public static void getLike(Object tag, String token, int showID) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/up?token,showid", tag, token, showID);
	}
	
	public static void postComment(Object tag, String token, int showID, String content) {
		
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/comment?token,showid,content", tag, token, showID,
				content);
	}
	
	public static void postCommentReply(Object tag, String token, int showID, int upid, String content) {
		
		// Replies use the same comment path as postComment and add upid between showid and
		// content.
		EasyAPI.getInstance().execute("http://203.0.113.10/app/show/comment?token,showid,upid,content", tag, token,
				showID, upid, content);
	}
	

	/**
	 * 发布宠物秀
	 * @param token
	 * @param content
	 * @param picFiles
	 * @param videoFile
	 * @param videoThumbFile
	 */
	public static void releasePetShow(Object tag, String token, String content, List<File> picFiles, File videoFile, File videoThumbFile) {
			
			// Slot layout: 0 is the token, 1 the content, 2 to 10 are pic1 to pic9, 11 is the
			// video and 12 its thumbnail; the last two of the 15 entries stay null.
			Object[] args = new Object[15];
			
			args[0] = token;
			args[1] = content;
			
			if(picFiles != null && picFiles.size() > 0){
				for(int i = 0; i < picFiles.size(); i++){
					if(i < picFiles.size()){
						// At most nine pictures fit: picture i goes to slot i+2, so the first file
						// fills @pic1 and the ninth fills slot 10, @pic9.
						args[i + 2] = picFiles.get(i);
						Lg.e("-----图片路径----"+ args[i + 2] +"------"+ (picFiles.get(i).length()/1024));
					}
				}
			}
			// The video and thumbnail are attached only if the file exists on disk; otherwise
			// their slots stay null.
			if (videoFile != null && videoFile.exists()) {
				args[11] = videoFile;
				Lg.e("-----视频路径------" + videoFile.getAbsolutePath());
			}
			
			if (videoThumbFile != null && videoThumbFile.exists()) {
				args[12] = videoThumbFile;
				Lg.e("-----视频缩略图路径------" + videoThumbFile.getAbsolutePath());
			}
			
			EasyAPI.getInstance().execute(
					"http://203.0.113.10/app/show/issued?token,@content,@pic1,@pic2,@pic3,@pic4,@pic5,@pic6,@pic7,@pic8,@pic9,@video,@videoalbum",
					tag, args);
		}
}
