/*
 * Collects the app's server endpoints as string constants, each made of BASE_URL followed by a
 * path and, usually, a "?" with a comma-separated list of parameter names, some of them prefixed
 * with "@". The @Request annotation on a constant records how that call is described: a result
 * class, a name, and where given the HTTP method, multipart, field processor, error handling or
 * cache time. The constants are fixed to BASE_URL when the class loads. server(), path() and
 * toServer() let a caller send any constant to another host chosen by a system property at run
 * time: path() cuts off scheme and host, and toServer() puts server() in their place. Several
 * constants share an identical address and differ only in their annotation.
 */
package com.talnolin.hardcore;

import com.talnolin.adapter.question.QuestionListAdapter;
import com.talnolin.base.annotation.Request;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.common.MockFieldProcessor;
import com.talnolin.controllers.common.UserFieldProcessor;
import com.talnolin.vo.Category;
import com.talnolin.vo.CityListBean;
import com.talnolin.vo.CommentBean;
import com.talnolin.vo.ExchangeRecordBean;
import com.talnolin.vo.ExpenseCalendarBean;
import com.talnolin.vo.ExpertsSayObj;
import com.talnolin.vo.HomeMode;
import com.talnolin.vo.HomeSearchBean;
import com.talnolin.vo.HotNewsBean;
import com.talnolin.vo.JiFenPoductBean;
import com.talnolin.vo.JiFenStoreDetailsBean;
import com.talnolin.vo.LogisticsBean;
import com.talnolin.vo.MockData;
import com.talnolin.vo.OpeningBankBean;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.Pet;
import com.talnolin.vo.PetModelsActivityInfoBean;
import com.talnolin.vo.PetModelsListBean;
import com.talnolin.vo.PetShowAllObj;
import com.talnolin.vo.PetShowObj;
import com.talnolin.vo.ShareObj;
import com.talnolin.vo.ShoppingCartBean;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.StoreCategoryBean;
import com.talnolin.vo.StoreListBean;
import com.talnolin.vo.StoreOrderListBean;
import com.talnolin.vo.UnreadMsgNumBean;
import com.talnolin.vo.UserAddressListBean;
import com.talnolin.vo.VCode;
import com.talnolin.vo.VIPBean;
import com.talnolin.vo.VideoAllObj;
import com.talnolin.vo.WithdrawBean;
import com.talnolin.vo.WithdrawaRecordBean;
import com.talnolin.vo.YouHuiBean;
import com.talnolin.vo.apis.CategoryData;
import com.talnolin.vo.apis.CommentData;
import com.talnolin.vo.apis.DoctorData;
import com.talnolin.vo.apis.DoctorsAuthBean;
import com.talnolin.vo.apis.FAQData;
import com.talnolin.vo.apis.FAQTagData;
import com.talnolin.vo.apis.PetData;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.QuestionIndexData;
import com.talnolin.vo.apis.ShopCommentData;
import com.talnolin.vo.apis.ShopData;
import com.talnolin.vo.apis.UserData;
import com.talnolin.vo.apis.page.PageCommentData;
import com.talnolin.vo.apis.page.PageMsgData;
import com.talnolin.vo.apis.page.PageOrderData;
import com.talnolin.vo.apis.page.PageQuestionData;
import com.sortlistview.SortModel;

/**
 * Holds only static members, so endpoints are read straight from the class and the annotations are
 * read from its fields; nothing here keeps per-instance state.
 */
public class URLS {

    /**
     * 服务器地址
     */
    public static final String BASE_URL = "http://203.0.113.1/";

    /**
     * 实际请求的服务器地址：系统属性 melviren.server（如 http://127.0.0.1:8080/），没有时为BASE_URL
     */
    public static String server() {
        // Looks the property up on every call, so changing it at run time affects later toServer()
        // results. When it is unset the default is BASE_URL, and toServer() then rebuilds the same
        // address.
        return System.getProperty("melviren.server", BASE_URL);
    }

    /**
     * url中主机之后的部分，如 http://203.0.113.10/user/login?mobile 为 user/login?mobile
     */
    public static String path(String url) {
        int start = url.indexOf('/', url.indexOf("://") + 3);
        return start < 0 ? "" : url.substring(start + 1);
    }

    /**
     * 把url的主机换成server()
     */
    public static String toServer(String url) {
        // Joins by plain concatenation, so the server() value must end with "/" or the host and
        // the first path segment run together. With the default it returns the input unchanged for
        // every constant built on BASE_URL.
        return server() + path(url);
    }

    /*-----公共-------*/

    /**
     * 获取验证码
     */
    @Request(name = "VCode", result = VCode.class, fieldProcessor = UserFieldProcessor.class)
    public static final String GENERAL_VCODE = BASE_URL + "code/get?mobile,operate";

    //宠物模特当前活动信息
    @Request(name = "Result", result = PetModelsActivityInfoBean.class)
    public static final String GET_PET_MODELS_ACTIVITY_INFO = BASE_URL + "app/petmodel/getCurrentphase?token";
    //宠物模特列表
    @Request(name = "PetModelsResult", result = PetModelsListBean.class)
    public static final String PET_MODELS_ACTIVITY_LIST = BASE_URL + "app/petmodel/getapplylist?token,name,phaseid,page,sorttype,count";
    //宠物模特参赛
    @Request(name = "ApplyResult", result = PetModelsListBean.class, method = "POST", isMultipart = true)
    public static final String PET_MODELS_APPLY = BASE_URL + "app/petmodel/apply?token,phaseid,photo,name,type,sex,variety,birthdate,manifesto";
    //宠物模特投票
    @Request(name = "VoteResult", result = ExpertsSayObj.class, method = "POST", isMultipart = true)
    public static final String PET_MODELS_VOTE = BASE_URL + "app/petmodel/vote?token,id";

    /**
     * 帮助首页
     */
    @Request(name = "GetTag", result = FAQTagData.class, fieldProcessor = MockFieldProcessor.class)
    public static final String FAQ_TAG = BASE_URL + "faq/tag?token";
    /**
     * 获取tags对应的FAQ
     */
    @Request(result = FAQData.class, fieldProcessor = MockFieldProcessor.class)
    public static final String FAQ_SEARCH = BASE_URL + "faq/search?token,tag";

    /**
     * 意见提交
     */
    @Request(name = "SuggestAdded", result = MockData.class, fieldProcessor = MockFieldProcessor.class,
            method = "POST")
    public static final String SUGGEST_PUT = BASE_URL + "suggest/add?token,question,@contact";

    /**
     * 消息获取
     */
    @Request(result = PageMsgData.class)
    public static final String MSG_GET = BASE_URL + "msg/read?token,@mid,count,@type";

    @Request(result = PageMsgData.class, method = "POST", name = "Deletemsg")
    public static final String MSG_DELETE = BASE_URL + "msg/delete?token,@mid";

    //设置消息已读
    @Request(result = PageMsgData.class, name = "MsgReadResult")
    public static final String SET_MSG_READ = BASE_URL + "/msg/ setread?token,mid";

    /**
     * 订单删除
     */
    @Request(result = MockData.class, name = "OrderDeleted")
    public static final String ORDER_DEL = BASE_URL + "my/order/delete?token,orderID";

    /*-用户模块-开始*/
    public static final String GET_MY_INVITE_CODER = BASE_URL + "app/invitation";

    //获取银行类别
    @Request(result = OpeningBankBean.class, name = "Result")
    public static final String GET_BANK_TYPE = BASE_URL + "app/doctor/banklist?";

    //未读消息数
    @Request(result = UnreadMsgNumBean.class, name = "GetUnreadMsg")
    public static final String GET_UNREAD_MSG_NUM = BASE_URL + "msg/unreadnum?token";

    //获取各个模块的消息
    @Request(result = PageMsgData.class, name = "CommentResult")
    public static final String GET_COMMENT_MSG = BASE_URL + "msg/read?token,@mid,count,@type";

    //获取各个模块的消息
    @Request(result = PageMsgData.class, name = "SystemResult")
    public static final String GET_SYSTEM_MSG = BASE_URL + "msg/read?token,@mid,count,@type";

    //提交定位信息
    @Request(name = "GetLoctionResult", result = YouHuiBean.class)
    public static final String COMMINT_LOCTION = BASE_URL + "app/user/uploaduserposition?token,province,city,area,position";

    /**
     * Resets a password from a mobile number and a received code. Like registration and login it
     * is a POST with UserFieldProcessor and handleerror set to true.
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "POST", name = "ModifyPwd")
    public static final String USER_FINDPASSWORD = BASE_URL + "user/code?mobile,code,newpassword,operate";

    /**
     * Same address as PET_PROFILE. The two differ only in that this one adds UserFieldProcessor;
     * both use the name "Result" and UserData.
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, name = "Result")
    public static final String USER_PROFILE = BASE_URL + "user/profile?token";

    /**
     * Repeats USER_PROFILE's address without a field processor, so the same response can be
     * requested under a separate constant.
     */
    @Request(result = UserData.class, name = "Result")
    public static final String PET_PROFILE = BASE_URL + "user/profile?token";

    @Request(result = UserData.class, method = "POST", isMultipart = true, name = "ProfileModified")
    public static final String USER_UPDATE_PROFILE = BASE_URL + "my/info/update?token,@icon,nickname";

    //修改密码接口
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, method = "POST", name = "ModifyPWD")
    public static final String USER_UPDATEPROFILE = BASE_URL + "user/update?token,oldpassword,newpassword,@nickname";

    /**
     * Registration by mobile number: a POST with invite code, verification code and device fields
     * (phonemodels, imei).
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "POST", name = "Register")
    public static final String USER_REG = BASE_URL + "user/register?invitecode,mobile,@nickname,password,vcode,phonemodels,imei";

    /**
     * Shares the "Register" name and path with USER_REG but is sent as GET. It swaps the invite
     * and device fields for otheruid and type.
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "GET", name = "Register")
    public static final String USER_REG_THIRD = BASE_URL + "user/register?mobile,@nickname,password,vcode,otheruid,type";

    //绑定手机号
    @Request(method = "GET", result = UserData.class, name = "BindResult")
    public static final String BIND_PHONE_NUM = BASE_URL + "bindingmobile?token,mobile,code,@invitecode";

    /**
     * Same path and "Login" name as USER_LOGIN_THIRD. This variant sends mobile and password; both
     * send type.
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "POST", name = "Login")
    public static final String USER_LOGIN = BASE_URL + "user/login?mobile,password,type";

    /**
     * Logs in with othertoken and otheruid instead of a password, on the same path as USER_LOGIN.
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "POST", name = "Login")
    public static final String USER_LOGIN_THIRD = BASE_URL + "user/login?othertoken,otheruid,type";

    /**
     * 第三方登录注册
     */
    @Request(result = UserData.class, fieldProcessor = UserFieldProcessor.class, handleerror = true, method = "POST", name = "Register")
    public static final String USER_THIRD = BASE_URL + "user/otherregister?@nickname,password,otheruid,type,@icon,phonemodels,imei";

    /**
     * The result type is the nested IsDoctor class of QuestionListAdapter rather than one of the
     * vo beans.
     */
    @Request(result = QuestionListAdapter.IsDoctor.class, name = "Result")
    public static final String USER_IS_DOCTOR = BASE_URL + "app/doctor/userisdoctor?token";

    /**
     * 发布宠物秀
     */
    @Request(result = PetShowAllObj.class, method = "POST", isMultipart = true, name = "GetData")
    public static final String RELEASE_PET_SHOW = BASE_URL + "app/show/issued?token,@content,@pic1,@pic2,@pic3,@pic4,@pic5,@pic6,@pic7,@pic8,@pic9,@video,@videoalbum";

    /**
     * 宠物秀
     */
    @Request(result = PetShowAllObj.class)
    public static final String PET_SHOW = BASE_URL + "app/show/index?page,token,count";

    /**
     * Fetches one show by id. It shares the "GetData" name and PetShowAllObj result with the
     * release and my-show endpoints.
     */
    @Request(result = PetShowAllObj.class, name = "GetData")
    public static final String PET_SHOW_DETAILS = BASE_URL + "app/show/detail?id,token";

    /**
     * 我的宠物秀
     */
    @Request(result = PetShowAllObj.class, name = "GetData")
    public static final String MY_PET_SHOW = BASE_URL + "app/show/myshow?page,token,count";

    /**
     * 删除宠物秀
     */
    @Request(result = PetShowObj.class, name = "DelResult")
    public static final String PET_SHOW_DEL = BASE_URL + "app/show/delmyshow?token,showid";

    /**
     * 宠物秀-留言
     */
    @Request(result = PetShowAllObj.class, name = "GetCommentReply", method = "POST")
    public static final String PET_SHOW_COMMENT_reply = BASE_URL + "app/show/comment?token,showid,upid,content";

    /**
     * 宠物秀-留言
     */
    @Request(result = PetShowAllObj.class, name = "GetComment", method = "POST")
    public static final String PET_SHOW_COMMENT = BASE_URL + "app/show/comment?token,showid,content";

    /**
     * 宠物秀-点赞
     */
    @Request(result = PetShowObj.class, name = "GetLike", method = "POST")
    public static final String PET_SHOW_LIKE = BASE_URL + "app/show/up?token,showid";

    /**
     * 删除留言
     */
    @Request(result = APIData.class, method = "POST", name = "DelCommentResult")
    public static final String DEL_PET_SHOW_COMMENTS = BASE_URL + "app/show/delmycomment?token,id";

    /**
     * Paged statement list keyed by page and count; the same ExpenseCalendarBean result is reused
     * by JIFEN_ADDRESS.
     */
    @Request(result = ExpenseCalendarBean.class, name = "Result")
    public static final String GET_STATEMENT = BASE_URL + "app/storedvlue/getmerecord?token,page,count";

    /**
     * Reads the saved withdrawal account; the paired save is WITHDRAW_IFNO_COMMINT.
     */
    @Request(result = WithdrawBean.class, name = "Result")
    public static final String GET_WITHDRAW_ACCOUNT = BASE_URL + "app/withdrawals/getaccount?token";

    /**
     * Has no "?" and no parameter list, unlike the other withdrawal endpoints.
     */
    @Request(result = WithdrawBean.class, name = "DeclareResult")
    public static final String WITHDRAW_DECLARE = BASE_URL + "app/withdrawals/declare";

    /**
     * POST that sends only the amount under money. Its result is typed as StoreBean.
     */
    @Request(result = StoreBean.class, name = "ConfirmResult", method = "POST")
    public static final String WITHDRAW_CONFIRM = BASE_URL + "app/withdrawals?token,money";

    /**
     * Paged by page alone, without a count parameter.
     */
    @Request(result = WithdrawaRecordBean.class, name = "Result")
    public static final String WITHDRAW_RECORD = BASE_URL + "app/withdrawals/record?token,page";

    /**
     * Result is plain Object, so no specific bean is named for this response.
     */
    @Request(result = Object.class, method = "POST", name = "Result")
    public static final String WITHDRAW_IFNO_COMMINT = BASE_URL + "app/withdrawals/saveaccount?token,name,account";

    /**
     * Goods comment list, paged by page and count and filtered by goodsid and type.
     */
    @Request(result = CommentBean.class, name = "Result")
    public static final String GET_COMMENT_LIST = BASE_URL + "app/petstore/goodscommentlist?token,page,count,goodsid,type";

    @Request(name = "DelResult", result = StoreListBean.class)
    public static final String DEL_SHOPPING_CART = BASE_URL + "app/petstore/delshoppingcart?token,@id";

    /**
     * Shares the name "AddShoppingCartResult" with CHANGE_SHOPPING_CART_NUM, so both responses are
     * reported under one name.
     */
    @Request(name = "AddShoppingCartResult", result = StoreListBean.class, method = "POST")
    public static final String ADD_TO_SHOPPING_CART = BASE_URL + "app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number";

    /**
     * Changes the quantity of an existing cart entry by id and number, under the add-to-cart
     * result name.
     */
    @Request(name = "AddShoppingCartResult", result = StoreListBean.class, method = "POST")
    public static final String CHANGE_SHOPPING_CART_NUM = BASE_URL + "app/petstore/updateshopingcartgoodsnum?token,id,number";

    /**
     * Submits comments for a whole order by orderid, in one comments field.
     * HISTORY_COMMIT_COMMENT_LIST is per goods.
     */
    @Request(name = "Result", result = StoreListBean.class, method = "POST")
    public static final String COMMIT_COMMENT_LIST = BASE_URL + "app/petstore/neworder/goodscomment?token,orderid,comments";

    /**
     * The "neworder" cancel takes id; HISTORY_CANCEL_MY_STORE_ORDER uses the same result name but
     * takes ordernumber.
     */
    @Request(name = "CancelOrderResult", result = StoreOrderListBean.class, method = "POST")
    public static final String CANCEL_MY_STORE_ORDER = BASE_URL + "app/petstore/neworder/cancelmyorder?token,id";

    /**
     * Shares the name "ConfirmReceiptResult" and the id parameter with HISTORY_CONFIRM_RECEIPT,
     * but on the "neworder" path.
     */
    @Request(name = "ConfirmReceiptResult", result = StoreOrderListBean.class, method = "POST")
    public static final String CONFIRM_RECEIPT = BASE_URL + "app/petstore/neworder/confirmationofgoods?token,id";

    /**
     * Balance query typed as ShopData under "GetBalanceResult".
     */
    @Request(name = "GetBalanceResult", result = ShopData.class)
    public static final String GET_BALANCE = BASE_URL + "app/storedvlue/getmestorerdvalue?token";

    /**
     * Older order creation with name, phone and address sent inline; SUBMIT_ORDER_WEIXIN sends an
     * addressid instead.
     */
    @Request(name = "Result", result = OrderAction.class, method = "POST")
    public static final String SUBMIT_ORDER_ZH = BASE_URL + "app/petstore/createorder?token,name,phone,address,paytype,goods,@remark";

    @Request(name = "Result", result = OrderAction.class, method = "POST")
    public static final String SUBMIT_ORDER_WEIXIN = BASE_URL + "app/petstore/neworder/createorder?token,addressid,paytype,goods,@remark,@client";

    /**
     * Buys a stored-value card by id and paytype, returning the same OrderAction type as the order
     * endpoints.
     */
    @Request(name = "Result", result = OrderAction.class, method = "POST")
    public static final String MEMBER_CARD = BASE_URL + "app/storedvlue/buycard?token,id,paytype";

    /**
     * Same path as GO_PAY_WEIXIN but without client. The pay type here is spelled "Paytype", with
     * a capital P.
     */
    @Request(name = "PayResult", result = OrderAction.class, method = "POST")
    public static final String GO_PAY_ZHI = BASE_URL + "app/petstore/paysinglegoods?token,id,Paytype";

    /**
     * Adds client to the GO_PAY_ZHI parameter list; both use the name "PayResult".
     */
    @Request(name = "PayResult", result = OrderAction.class, method = "POST")
    public static final String GO_PAY_WEIXIN = BASE_URL + "app/petstore/paysinglegoods?token,id,Paytype,client";

    /**
     * "neworder" delete keyed by orderid; HISTORY_DEL_MY_STORE_ORDER is keyed by ordernumber.
     */
    @Request(name = "DelOrderResult", result = StoreOrderListBean.class, method = "POST")
    public static final String DEL_MY_STORE_ORDER = BASE_URL + "app/petstore/neworder/delmyorder?token,orderid";

    /**
     * Search that sends no token, only the content.
     */
    @Request(name = "SearchContent", result = HomeSearchBean.class)
    public static final String HOME_SEARCH = BASE_URL + "app/index/search?content";

    /**
     * Booking payment on pay/order. BOOKING_PAY_ORDER_WEIXIN is the same list with client
     * appended.
     */
    @Request(name = "Pay", result = OrderAction.class, method = "POST")
    public static final String BOOKING_PAY_ORDER_ZH = BASE_URL + "pay/order?token,gid,tel,name,amount,paytype,signature,sid,servicetime,@remark,categoryname,pid";
    /**
     * Identical to BOOKING_PAY_ORDER_ZH apart from the trailing client parameter.
     */
    @Request(name = "Pay", result = OrderAction.class, method = "POST")
    public static final String BOOKING_PAY_ORDER_WEIXIN = BASE_URL + "pay/order?token,gid,tel,name,amount,paytype,signature,sid,servicetime,@remark,categoryname,pid,client";

    /**
     * Keyed by order_id and access_token rather than token, unlike most endpoints here.
     */
    @Request(name = "PayResult", result = OrderAction.class)
    public static final String BOOKING_PAY_QUERY = BASE_URL + "pay/query?order_id,access_token";

    /**
     * POST that sends status for an order_id, under the name "Canceled".
     */
    @Request(name = "Canceled", result = OrderAction.class, method = "POST")
    public static final String BOOKING_PAY_UPDATE = BASE_URL + "pay/update?order_id,access_token,status";

    /**
     * Booking order detail by torderid alone, with no token.
     */
    @Request(result = PageOrderData.class, name = "Result")
    public static final String BOOKING_ORDER_DETAILS = BASE_URL + "app/torder/torderdetail?torderid";

    /**
     * Has no name attribute, unlike most annotated constants in this class.
     */
    @Request(result = ShopData.class)
    public static final String BOOKING_LIST = BASE_URL + "app/reservation/shoplist?token,categoryName,time,pid";

    /**
     * Shares the "GetData" name and SortModel result with GET_VarietiesPetFood; both take a single
     * type.
     */
    @Request(name = "GetData", result = SortModel.class)
    public static final String GET_VarietiesPet = BASE_URL + "app/pettype?type";

    /**
     * Result is plain Object. Required fields are listed bare and the rest carry "@".
     */
    @Request(name = "GetData", result = Object.class, method = "POST")
    public static final String GET_medical_record_add = BASE_URL + "app/medicalrecord/add?token,petid,disease,attackdate,seedoctor,@hospital,@medicine,@doctor,conclusion,@mark,@images";

    /**
     * Deletes all records for a pet by pid, under "DelAllResult".
     */
    @Request(name = "DelAllResult", result = Pet.class)
    public static final String DEL_ALL_medical_record = BASE_URL + "app/medicalrecord/deleteAll?token,pid";

    /**
     * Deletes a single record by id, under "DelResult".
     */
    @Request(name = "DelResult", result = Pet.class)
    public static final String DEL_medical_record = BASE_URL + "app/medicalrecord/delete?token,id";

    /**
     * Same shape as GET_VarietiesPet against the pet food path.
     */
    @Request(name = "GetData", result = SortModel.class)
    public static final String GET_VarietiesPetFood = BASE_URL + "app/petfood?type";

    /**
     * Lists records for one petid, paged by page only.
     */
    @Request(name = "GetData", result = Pet.class)
    public static final String GET_medical_record = BASE_URL + "app/medicalrecord?token,petid,page";

    /**
     * Multipart POST with up to nine picture fields plus video and album. The URL is split over
     * two literals that are joined when the class loads.
     */
    @Request(result = QuestionData.class, method = "POST", isMultipart = true,
            name = "Write")
    public static final String QUESTION_WRITE = BASE_URL + "question/write?token,pid,type,@content," +
            "@pic1,@pic2,@pic3,@pic4,@pic5,@pic6,@pic7,@pic8,@pic9,@video,@videoalbum,ttype";

    @Request(result = PageQuestionData.class)
    public static final String MY_QUESTION_GET = BASE_URL + "my/question/get?token,ttype,@tid,count";
    /**
     * Deletes by tid, which is required here but carries "@" in MY_QUESTION_GET.
     */
    @Request(result = PageQuestionData.class, name = "DeleteQuestion")
    public static final String MY_QUESTION_DEL = BASE_URL + "my/question/delete?token,ttype,tid";
    /**
     * Order list filtered by categoryName, with no paging parameters.
     */
    @Request(result = PageOrderData.class)
    public static final String MY_ORDER_GET = BASE_URL + "my/order/get?token,categoryName";

    /**
     * Question list paged by page and count and filtered by ttype.
     */
    @Request(result = PageQuestionData.class)
    public static final String QUESTION_GET = BASE_URL + "question/get?token,ttype,page,count";
    /**
     * Answers to one question (tid), paged by page and count.
     */
    @Request(result = PageCommentData.class)
    public static final String QUESTION_ANSWER_GET = BASE_URL + "answer/get?token,tid,page,count";
    @Request(result = CommentData.class,
            method = "POST",
            name = "Answer")
    public static final String QUESTION_ANSWER_WRITE = BASE_URL + "answer/write?token,tid,@cid,content";
    //删除回答的评论
    @Request(result = APIData.class, method = "POST", name = "DelCommentResult")
    public static final String DEL_HELP_COMMENT = BASE_URL + "/answer/delcomment?token,id";
    /**
     * 医生
     * 问答列表
     */
    @Request(name = "Result", result = QuestionIndexData.class)
    public static final String DOCTOR_LIST = BASE_URL + "app/doctorlist";
    /**
     * Category list that needs only the token and has no name attribute.
     */
    @Request(result = CategoryData.class)
    public static final String BOOKING_CATEGORY = BASE_URL + "shop/category?token";
    @Request(result = ShopCommentData.class)
    public static final String BOOKING_COMMENT = BASE_URL + "shop/comment?token,sid,@scid,count";
    /**
     * Multipart comment with up to three pictures; the result is typed as Category.
     */
    @Request(result = Category.class,
            method = "POST", name = "SendComment",
            isMultipart = true)
    public static final String BOOKING_COMMENT_WRITE = BASE_URL + "shop/comment/write?token,orderId,@content," +
            "@pic1,@pic2,@pic3";
    /**
     * Reuses FAQ_TAG's FAQTagData result under the name "GetAD". It ends in "?" with no parameter
     * names.
     */
    @Request(name = "GetAD", result = FAQTagData.class)
    public static final String FAQ_AD = BASE_URL + "app/ad?";

    /**
     * 宠物增加
     */
    @Request(result = PetData.class, method = "POST", isMultipart = true, fieldProcessor = MockFieldProcessor.class, name = "Addpet")
    public static final String PET_ADD = BASE_URL + "/pet/add?token,@peticon," +
            "petname,pettype,petsex,petvariety,petbirthday,petvaccine,@petvaccinetime," +
            "petprophylactic,petrepellent,petmedical,@petmedicalname," +
            "petweight,@pid,petfood";

    public static final String PET_Add = BASE_URL + "app/pet/add?";

    //主页
    @Request(result = HomeMode.class, name = "Index")
    public static final String HOME = BASE_URL + "app/index/v1.1?token,page";

    //分享
    @Request(result = ShareObj.class, name = "Result")
    public static final String SHARE = BASE_URL + "/app/index/sharesign";

    /**
     * Paged list that sends no token.
     */
    @Request(result = HotNewsBean.class, name = "Result")
    public static final String HOT_NEWS = BASE_URL + "app/creativework?page,count";

    //商城
    @Request(name = "Result", result = StoreListBean.class, method = "POST")
    public static final String ADD_SHIPPING_ADDRESS_LIST = BASE_URL + "app/petstore/adduseraddress?token,@id,name,phone,provinceid,cityid,areaid,address";

    /**
     * Deletes a shipping address by id with POST, returning UserAddressListBean.
     */
    @Request(name = "DelAddressResult", result = UserAddressListBean.class, method = "POST")
    public static final String DEL_SHIPPING_ADDRESS_LIST = BASE_URL + "app/petstore/deluseraddress?token,id";

    /**
     * Reads the user's address list with only the token.
     */
    @Request(name = "Result", result = UserAddressListBean.class)
    public static final String GET_SHIPPING_ADDRESS_LIST = BASE_URL + "app/petstore/getuseraddress?token";

    //获取城市列表
    @Request(name = "GetCityResult", result = CityListBean.class, cache = 1200000)
    public static final String GET_CITY_LIST = BASE_URL + "app/petstore/getdistrict";

    //商城首页
    @Request(name = "Result", result = StoreBean.class)
    public static final String STORE_HOME = BASE_URL + "app/petstore/index?token,page,count,version";

    //加入购物车数量获取
    @Request(name = "Result", result = ShoppingCartBean.class)
    public static final String GET_SHOPPING_CART_COUNT = BASE_URL + "app/petstore/getshopingcartnum?token";

    //最新代金券
    @Request(name = "Result", result = YouHuiBean.class)
    public static final String STORE_COUPON = BASE_URL + "app/storecoupon";

    //商城分类
    @Request(name = "Result", result = StoreCategoryBean.class)
    public static final String STORE_CATEGORY = BASE_URL + "app/petstore/types?";

    //搜索商品
    @Request(name = "GetResult", result = StoreListBean.class)
    public static final String STORE_SEARCH_LIST = BASE_URL + "app/petstore/goodssearch?name,page,count,sort";

    /**
     * Uses the name "GetResult" like STORE_SEARCH_LIST but is typed as StoreBean rather than
     * StoreListBean.
     */
    @Request(name = "GetResult", result = StoreBean.class)
    public static final String STORE_LIST = BASE_URL + "app/petstore/goodslist?token,typeid,page,count";

    @Request(name = "Result", result = StoreListBean.class, method = "POST")
    public static final String HISTORY_COMMIT_COMMENT_LIST = BASE_URL + "app/petstore/goodscomment?token,ordernumber,goodsid,@comment,grade";

    /**
     * Cancel on the older path, keyed by ordernumber.
     */
    @Request(name = "CancelOrderResult", result = StoreOrderListBean.class, method = "POST")
    public static final String HISTORY_CANCEL_MY_STORE_ORDER = BASE_URL + "app/petstore/cancelmyorder?token,ordernumber";

    /**
     * Same id parameter and result name as CONFIRM_RECEIPT, on the older path.
     */
    @Request(name = "ConfirmReceiptResult", result = StoreOrderListBean.class, method = "POST")
    public static final String HISTORY_CONFIRM_RECEIPT = BASE_URL + "app/petstore/confirmationofgoods?token,id";

    /**
     * Delete on the older path, keyed by ordernumber.
     */
    @Request(name = "DelOrderResult", result = StoreOrderListBean.class, method = "POST")
    public static final String HISTORY_DEL_MY_STORE_ORDER = BASE_URL + "app/petstore/delmyorder?token,ordernumber";

    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String HISTORY_GET_MY_STORE_ORDER = BASE_URL + "app/petstore/myorder?token,page,type,@name";

    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String SEARCH_MY_STORE_ORDER = BASE_URL + "app/petstore/neworder/searchorder?token,page,type,@content";

    /**
     * Older order detail, keyed by ordernumber.
     */
    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String HISTORY_GET_MY_STORE_ORDER_DETAILS = BASE_URL + "app/petstore/orderdetail?token,ordernumber";

    /**
     * "neworder" order list paged by page and filtered by type.
     */
    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String GET_MY_STORE_ORDER = BASE_URL + "app/petstore/neworder/myorder?token,page,type";

    /**
     * "neworder" order detail keyed by id.
     */
    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String GET_MY_STORE_ORDER_DETAILS = BASE_URL + "app/petstore/neworder/orderdetail?token,id";

    //查询物流
    @Request(name = "WuLiu", result = LogisticsBean.class)
    public static final String EXPRESS = BASE_URL + "app/petstore/neworder/getorderlogistics?token,orderid,type";

    //达人说
    //列表
    @Request(name = "Result", result = ExpertsSayObj.class)
    public static final String expertssay = BASE_URL + "app/expertssay?type,page,@content";

    //搜索
    @Request(name = "Result", result = ExpertsSayObj.class)
    public static final String EXPERTSSAY_SEARCH = BASE_URL + "app/expertssay/search?page,@content";

    /**
     * Returns ShoppingCartBean, the same type as GET_SHOPPING_CART_COUNT, for the full cart
     * contents.
     */
    @Request(name = "Result", result = ShoppingCartBean.class)
    public static final String SEE_SHOPPING_CART = BASE_URL + "app/petstore/getmeshoppingcart?token";

    /**
     * Same name and result type as RELATED_PRODUCTS, but looked up from an expertssay id.
     */
    @Request(name = "RelatedProductsResult", result = StoreBean.class)
    public static final String EXPERTS_SAY_RELATED_PRODUCTS = BASE_URL + "app/expertssay/relatedgoods?id";

    //兑换记录详情
    @Request(name = "Result", result = StoreOrderListBean.class)
    public static final String GET_MY_EXCHANGE_DETAILS = BASE_URL + "app/creditstore/recorddetail?token,recordid";

    /**
     * Points-store goods list, paged by page and count.
     */
    @Request(name = "Result", result = JiFenPoductBean.class)
    public static final String GET_JIFEN_STORE_PRODUCT = BASE_URL + "app/creditstore/goods?token,page,count";

    /**
     * Goods detail by id alone, with no token.
     */
    @Request(name = "Result", result = JiFenStoreDetailsBean.class)
    public static final String GET_JIFEN_STORE_DETAILS = BASE_URL + "app/creditstore/goodsdetail?id";

    /**
     * Exchange record list, paged by page and count, typed as ExchangeRecordBean.
     */
    @Request(name = "Result", result = ExchangeRecordBean.class)
    public static final String GET_JIFEN_RECORD = BASE_URL + "app/creditstore/record?token,page,count";

    /**
     * Saves an address with POST but is typed as ExpenseCalendarBean.
     */
    @Request(name = "Result", result = ExpenseCalendarBean.class, method = "POST")
    public static final String JIFEN_ADDRESS = BASE_URL + "app/creditstore/saveaddress?token,name,phone,city,address";

    @Request(name = "Result", result = JiFenPoductBean.class, method = "POST")
    public static final String JIFEN_COMMIT = BASE_URL + "app/creditstore/exchange?token,goodsid,number,@paytype";

    /**
     * Card list typed as VIPBean; buying one goes through MEMBER_CARD.
     */
    @Request(name = "Result", result = VIPBean.class)
    public static final String GET_RECHARGEABLE_CARD = BASE_URL + "app/storedvlue/cards?token";

    /**
     * Store-side counterpart of EXPERTS_SAY_RELATED_PRODUCTS, keyed by goods id.
     */
    @Request(name = "RelatedProductsResult", result = StoreBean.class)
    public static final String RELATED_PRODUCTS = BASE_URL + "app/petstore/relatedgoods?id";

    //商品详情
    @Request(name = "Result", result = StoreListBean.class)
    public static final String STORE_DETAILS = BASE_URL + "app/petstore/goodsdetail?id";

    //专题商品列表
    @Request(name = "Result", result = StoreListBean.class)
    public static final String STORE_SUBJECT_LIST = BASE_URL + "app/petstore/specialgoodslist?specialid,page";

    //查询视频
    @Request(name = "GetData", result = VideoAllObj.class)
    public static final String VIDEO = BASE_URL + "app/videzone?page";

    //视频播放计数
    @Request(name = "GetData", result = VideoAllObj.class)
    public static final String VIDEO_PLAY_COUNT = BASE_URL + "app/videzone/playvideo?id";

    /**
     * Deletes a pet by pid with MockData as the result, on a path without the "app/" prefix.
     */
    @Request(name = "PetDeleted", result = MockData.class)
    public static final String PET_DEL = BASE_URL + "pet/delete?token,pid";

    /**
     * Fetches pets by uid, so another user's id can be passed alongside the token.
     */
    @Request(result = PetData.class)
    public static final String PET_GET = BASE_URL + "pet/get?token,uid";

    /**
     * Doctor detail by did, without a name attribute.
     */
    @Request(result = DoctorData.class)
    public static final String DOC_DETAIL = BASE_URL + "doctor/detail?token,did";

    /**
     * Paged answers for a user uid, typed as PageQuestionData.
     */
    @Request(result = PageQuestionData.class)
    public static final String DOC_ANSWERS = BASE_URL + "answer/before?token,uid,page,count";


    /**
     * Multipart doctor application. Identity, work and account fields are required; bank name,
     * description, skill and honor certificates carry "@".
     */
    @Request(name = "Result", result = DoctorsAuthBean.class, method = "POST", isMultipart = true)
    public static final String DOCTORS_AUTH = BASE_URL + "app/doctor/doctorsubm?token,name,phone,worktime," +
            "hospital,location,certificate,accounttype,@bankname,uname,account,@desc,@skill,@honorCertificates";

    /**
     * Reads the doctor application, typed like DOCTORS_AUTH but under the name "GetResult".
     */
    @Request(name = "GetResult", result = DoctorsAuthBean.class)
    public static final String GET_DOCTORS_AUTH = BASE_URL + "app/doctor/issubm?token";


}
