/*
 * Static request helpers for shop listing, comments, orders and payment, each passing a URL
 * template to the shared EasyAPI instance along with a caller tag and the arguments. The template
 * lists parameter names after the '?', and the arguments follow in the same order. Adding or
 * reordering a parameter therefore means editing the string and the argument list together. Every
 * method is void; the tag is handed to EasyAPI with each call.
 */
package com.talnolin.controllers;

import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.utils.SecurityUtils;

import java.io.File;
import java.util.List;

public class BookingController {

	public static void getShopCategory(String token, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/shop/category?token", tag, token);
	}
	
	/*****
	 * 获取店铺列表
	 * @param token 用户验证
	 * @param categoryName 营业范围
	 * @param time 时间
	 * @param pid 宠物ID
	 */
	public static void getShops(String token, String categoryName, long time, String pid, Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/app/reservation/shoplist?token,categoryName,time,pid", tag,
				token, categoryName, time, pid);
	}
	
	public static void getShopComments(String token, String shopID, String scid, int count,Object tag) {
		EasyAPI.getInstance().execute("http://203.0.113.10/shop/comment?token,sid,@scid,count", tag, token, shopID,
				scid, count);
	}
	
	public static void writeComment(String token, String orderID, String content, List<File> pics,Object tag) {
		// Only the first three pictures are sent: for a list of two files, pic1 and pic2 get them
		// and pic3 is null, and a null or empty list sends null for all three.
		EasyAPI.getInstance().execute("http://203.0.113.10/shop/comment/write?token,orderId,@content,@pic1,@pic2,@pic3",
				tag, token, orderID, content, 
				pics == null || pics.size() <= 0 ? null : pics.get(0), 
				pics == null || pics.size() <= 1 ? null : pics.get(1), 
				pics == null || pics.size() <= 2 ? null : pics.get(2));
	}
	
	/*****
	 * 支付
	 * @param token 用户验证码
	 * @param gid 商户ID和门店ID
	 * @param tel 手机号
	 * @param name 联系人姓名
	 * @param amount 服务金额
	 * @param paytype 支付方式
	 * @param sid 服务ID
	 * @param servicetime 服务时间
	 * @param remmark 备注
	 */
	public static void pay( String token, String gid, String tel, String name, String amount, int paytype,
			int sid, long servicetime, String remmark, String categoryName, String pid,Object tag, String client) {
		
		// The signature is the MD5 of name, amount and paytype joined by underscores; for example
		// name "A", amount "30" and paytype 1 hash the string "A_30_1".
		String signature = SecurityUtils.getMd5(name + "_" + amount + "_" + paytype);//签名

		// Only paytype 1 sends the client parameter; other pay types use the same template without
		// it.
		if(paytype==1){
			EasyAPI.getInstance().execute(
					"http://203.0.113.10/pay/order?token,gid,tel,name,amount,paytype,signature,sid,servicetime,@remark,categoryname,pid,client",
					tag,
					token, gid, tel, name, amount, paytype, signature, sid, 
					servicetime, remmark, categoryName, pid, client);
		}else{
			EasyAPI.getInstance().execute(
					"http://203.0.113.10/pay/order?token,gid,tel,name,amount,paytype,signature,sid,servicetime,@remark,categoryname,pid",
					tag, 
					token, gid, tel, name, amount, paytype, signature, sid, 
					servicetime, remmark, categoryName, pid);
		}
		
	}

	public static void updatePay(String token, String order_id, String status, Object tag) {
		
		// Here the order id comes before the token, matching this template's order_id,access_token
		// order rather than the token-first order used elsewhere.
		EasyAPI.getInstance().execute("http://203.0.113.10/pay/update?order_id,access_token,status", tag, order_id,
				token, status);
		
	}
	
	public static void getOrderStatus(String token, String order_id, Object tag) {
		
		EasyAPI.getInstance().execute("http://203.0.113.10/pay/query?order_id,access_token", tag, order_id, token);
	}

	
	public static void getMyOrder(String token, String categoryName, Object tag){
		
		EasyAPI.getInstance().execute("http://203.0.113.10/my/order/get?token,categoryName", tag, token, categoryName);
	}
	
	public static void delOrder(String token, String orderID, Object tag) {
		
		EasyAPI.getInstance().execute("http://203.0.113.10/my/order/delete?token,orderID", tag, token, orderID);
	}
}
