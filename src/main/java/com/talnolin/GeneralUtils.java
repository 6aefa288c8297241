/*
 * Static helpers for an Android app: date formatting, phone and regex checks, order-status and
 * courier-name lookups, bottom share sheets that send text, a link and a thumbnail to QQ, WeChat
 * or Weibo, plain alert and copy dialogs, a quantity picker, and a WeChat Pay launcher. Each share
 * dialog builds its text and image URL once when it opens. Each platform button then passes them
 * to shareToQQ, shareWeixin or shareWeibo and dismisses the dialog. The QQ and WeChat SDK handles
 * come from the processors held by Global.getPlatform(), so that registry must be ready before a
 * share button is pressed. Static state includes the shared SimpleDateFormat instances, the
 * clickListener used by the quantity dialog, and flags read from MainActivity and FloatService.
 */
package com.talnolin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talnolin.activities.MainActivity;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.base.user.openplatform.impl.QQLoginProcessor;
import com.talnolin.base.user.openplatform.impl.WeixinLoginProcessor;
import com.talnolin.fragment.BaseFragment;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.model.album.ImageUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ToolUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.FloatService;
import com.talnolin.vo.PetShowObj;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.QuestionData;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeneralUtils {
    /**
     * Holds the listener passed to the latest showEditNumDialog call. Each call overwrites it, so
     * the OK button of any earlier dialog still on screen reports to the newest caller.
     */
    static ClickListener clickListener;
    /**
     * Each formatter is one shared instance built when the class loads, using the default locale
     * and time zone in effect at that moment.
     */
    public static SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm");
    /**
     * DATE_FORMATTER and DATE_FORMATTER1 use the same pattern and both give e.g. "2015-01-07
     * 20:15"; getDate uses DATE_FORMATTER.
     */
    public static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Digits only with no separators, e.g. "20150107201530" for 20:15:30 on 2015-01-07.
     */
    public static SimpleDateFormat DATE_FORMATTER_YMD_HMS = new SimpleDateFormat("yyyyMMddHHmmss");
    public static SimpleDateFormat DATE_FORMATTER1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat YMD_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year, month and day with Chinese unit labels, e.g. "2015年01月07日 20:15".
     */
    public static SimpleDateFormat DATE_CHINESES_FORMATTER = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat DATE_QUESTION_FORMATTER = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat YYYYMMDD_FORMATTER = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Stops after the hour and a colon with no minutes, e.g. "2015年01月07日 20:", which getNoSecond
     * returns.
     */
    public static SimpleDateFormat DATE_NOSECOND_FORMATER = new SimpleDateFormat("yyyy年MM月dd日 HH:");

    /**
     * 正则表达式
     *
     * @param value
     * @param pattern
     * @return
     */
    public static boolean checkPattern(String value, String pattern) {
        // The pattern is compiled again on every call. matches() needs the whole value to match,
        // so "abc1" fails against "\\d" even though it contains a digit.
        Pattern p = Pattern.compile(pattern);    //设置正则表达式
        Matcher m = p.matcher(value);       //设置与定义的正则表达式相匹配的字符
        return m.matches();
    }

    /**
     * 手机号判断
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        // Accepts exactly 11 characters: "13" plus any digit, "15" plus any digit except 4, or
        // "18" plus a character from the class [0,5-9], then eight digits. "13812345678" and
        // "15912345678" match; "15412345678", "14712345678" and any number with a leading "+86" do
        // not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");    //设置正则表达式
        Matcher m = p.matcher(phone);       //设置与定义的正则表达式相匹配的字符
        return m.matches();
    }

    /**
     * The MM-dd and HH:mm halves are joined by getCheckDate and CheckDateIsTodayMMdd; FORMAT_MM_dd
     * gives e.g. "01月07日" for CheckDateIsToday.
     */
    public static SimpleDateFormat CHECKOUT_PREFIX_FORMATTER = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat FORMAT_MM_dd = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat CHECKOUT_SUFFIX_FORMATTER = new SimpleDateFormat("HH:mm");

    public static String getNoSecond(Date date) {
        return DATE_NOSECOND_FORMATER.format(date);
    }

    public static String getYMDDate(Date date) {
        return YMD_FORMATTER.format(date);
    }

    public static String getChineseDate(Date date) {
        return DATE_CHINESES_FORMATTER.format(date);
    }

    public static String getQuestionDate(Date date) {
        return DATE_QUESTION_FORMATTER.format(date);
    }

    /**
     * 订单状态文字
     * @param status
     * @return
     */
    public static String getOrderStatus(int status){
        // Codes 0 and 1 share the awaiting-payment label. Every code without its own case, such as
        // 3, 4, 9, negatives or anything above 10, falls to the default payment-failed label.
        String text = "";
        switch (status){
            case 0:
            case 1:
                text = "待支付";
                break;
            case 2:
                text = "预约中";
                break;
            case 5:
                text = "已取消";
                break;
            case 6:
                text = "退款中";
                break;
            case 7:
                text = "已退款";
                break;
            case 8:
                text = "已完成";
                break;
            case 10:
                text = "已评价";
                break;
            default:
                text = "付款失败";
                break;
        }
        return text;
    }

    public static String getCheckDate(Date date) {
        String prefix_date = "";
        // DateUtils.isToday compares with the device's current local date. Example: 20:15 today on
        // Jan 7 gives "01-07 今天 20:15". Any other day leaves the prefix empty, so "01-07  20:15"
        // has two spaces between the parts.
        if (DateUtils.isToday(date.getTime())) {
            prefix_date = "今天";
        }
        return CHECKOUT_PREFIX_FORMATTER.format(date) + " " + prefix_date + " " + CHECKOUT_SUFFIX_FORMATTER.format(date);
    }

    public static String CheckDateIsTodayMMdd(Date date) {

        return CHECKOUT_PREFIX_FORMATTER.format(date) + " " + CHECKOUT_SUFFIX_FORMATTER.format(date);
    }

    public static String CheckDateIsToday(Date date) {

        // For today only "今天" comes back with no time. Other days give "MM月dd日" with no time
        // either.
        return DateUtils.isToday(date.getTime()) ? "今天" : FORMAT_MM_dd.format(date);
    }

    public static String isToday(long date) {

        // DateFormat.format accepts the long as a Number of epoch milliseconds, so no Date is
        // built. Today gives "今天 16:30"; other days give "2015-01-07 16:30".
        return (DateUtils.isToday(date) ? "今天" : YMD_FORMATTER.format(date)) + " " + CHECKOUT_SUFFIX_FORMATTER.format(date);
    }

    public static String getRecordsDate(Date date) {
        return YMD_FORMATTER.format(date);
    }


    public static long data2Long(String date) {
        long time = 0;
        try {
            // Only the yyyy-MM-dd prefix is read, so "2015-01-07 20:15" also parses, to local
            // midnight of Jan 7. On a ParseException the method returns 0, which cannot be told
            // apart from the epoch itself. Only ParseException is caught.
            time = YMD_FORMATTER.parse(date).getTime();
            Lg.e("---time---"+time);

        } catch (ParseException e) {
            e.printStackTrace();
            Lg.e("---time解析异常---"+e.getMessage());
        }
        return time;
    }

    //今天	"今天 16:30"
    //其他	"2015-01-07 20:15"
    public static String getDate(long time) {
        return DateUtils.isToday(time) ? "今天 " + TIME_FORMATTER.format(new Date(time)) : DATE_FORMATTER.format(new Date(time));
    }

    public static void showPet(Activity activity, String content) {
        // The content is sized below to the full display width and height, so the profile text
        // fills the screen.
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.question_viewprofile, null);
        // The inflated hierarchy goes through ViewUtils.relayoutViewHierarchy before
        // setContentView, as in every dialog built here.
        ViewUtils.relayoutViewHierarchy(view);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
        dialog.setContentView(view, params);
        TextView petDesc_tv = (TextView) dialog.findViewById(R.id.dialog_pet_desc);
        // A null or empty content shows the fixed "无内容" text instead of a blank view.
        petDesc_tv.setText((TextUtils.isEmpty(content) ? "无内容" : content));
        dialog.findViewById(R.id.dialog_pet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this close button writes the shared FloatService.dialogIsClose flag.
                // Dismissing with the back key or an outside touch leaves the flag unchanged.
                FloatService.dialogIsClose = true;
            }
        });
        dialog.show();
    }

    public static void showShare(final Activity activity, final QuestionData data, final DelQuestionListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);

        if(!activity.hasWindowFocus()){
            dialog.dismiss();
        }

        // The author's uid is compared with Global.getUID() at the end to choose between the
        // report and delete buttons.
        User user = data.getUser();
        data.getTalk();

        View view = LayoutInflater.from(activity).inflate(R.layout.answer_share, null);
        ViewUtils.relayoutViewHierarchy(view);
        // The width is 750 design units scaled by ViewUtils and the height wraps the content; the
        // same sizing is used by the other share sheets.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.scaleViewSize(750), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // BOTTOM gravity on the window attributes places the sheet at the bottom edge of the
        // screen.
        lp.gravity = Gravity.BOTTOM;
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final StringBuilder sb = new StringBuilder();
        // 内容为空时使用配置的分享语
        if (!TextUtils.isEmpty(data.getTalk().getContent())) {
            sb.append(data.getTalk().getContent());
        } else if( MainActivity.shareSigns != null ) {
            // When the post text is empty, every configured sign of type 2 is appended in list
            // order with no separator; pet posts use type 3 instead. If shareSigns is null or has
            // no type-2 entry, an empty text is shared.
            for (int i = 0 ; i < MainActivity.shareSigns.size() ; i++) {
                if (MainActivity.shareSigns.get(i).type == 2) sb.append(MainActivity.shareSigns.get(i).sign);
            }
        }

        String imageurl = "";
        // Image priority: the video cover, then the first picture, then the fixed logo URL. The
        // result is never empty, so the share methods always take their URL-based thumbnail
        // branch.
        if (!TextUtils.isEmpty(data.getTalk().getVideoalbum())) {
            imageurl = data.getTalk().getVideoalbum();
        } else if (data.getTalk().getPics() != null && !TextUtils.isEmpty(data.getTalk().getPics().get(0))) {
            imageurl = data.getTalk().getPics().get(0);
        } else {
            imageurl = "http://share.example/logo.png";
        }

        // Copied to a final local so the anonymous click listeners can capture it. sb is final for
        // the same reason and is read only when a button is clicked.
        final String finalImageurl = imageurl;
        dialog.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ gets the text as the summary and a single space as the title. The link is the
                // app download page, and false selects friend sharing rather than Qzone.
                shareToQQ(activity, sb.toString(), " ", finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",false,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true picks the WeChat timeline; the share_weixin button below sends the same
                // content with false, to a chat.
                shareWeixin(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",true,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",false,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers already run on the UI thread, so runOnUiThread runs the Runnable
                // at once rather than posting it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "该功能正在开发中", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The caller's listener does the deletion; this dialog only closes
                        // afterwards.
                        listener.del(data);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.findViewById(R.id.fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "该功能正在开发中", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
            }
        });
        Lg.e("---user.getUid()---"+user.getUid()+"--Global.getUID()--"+Global.getUID());
        // The author sees delete but not report. Anyone else sees report but not delete, and the
        // divider is hidden along with delete.
        if (user.getUid() == Global.getUID()) {
            Lg.e("----隐藏举报------");
            dialog.findViewById(R.id.report).setVisibility(View.GONE);
        } else {
            Lg.e("----隐藏删除------");
            dialog.findViewById(R.id.del).setVisibility(View.GONE);
            dialog.findViewById(R.id.share_divider).setVisibility(View.GONE);
        }
        dialog.show();
    }

    public static void showShare(final Activity activity, final PetShowObj data, final DelPetShowListener listener, BaseFragment fragment) {
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        if(!activity.hasWindowFocus()){
            dialog.dismiss();
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.answer_share, null);
        ViewUtils.relayoutViewHierarchy(view);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.scaleViewSize(750), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final StringBuilder sb = new StringBuilder();
        // 内容为空时使用配置的分享语
        if (!TextUtils.isEmpty(data.content)) {
            sb.append(data.content);
        } else if (MainActivity.shareSigns != null) {
            for (int i = 0 ; i < MainActivity.shareSigns.size() ; i++) {
                Lg.e("-----分享语遍历----"+MainActivity.shareSigns.get(i).toString());
                // Pet posts use signs of type 3, while question posts use type 2.
                if (MainActivity.shareSigns.get(i).type == 3) sb.append(MainActivity.shareSigns.get(i).sign);
            }
        }

        String imageurl = "";
        if (!TextUtils.isEmpty(data.videoalbum)) {
            imageurl = data.videoalbum;
        } else if (!TextUtils.isEmpty(data.images)) {
            // images holds semicolon-separated URLs, and only the first is used: "a.jpg;b.jpg"
            // gives "a.jpg".
            imageurl = data.images.split(";")[0];
        } else {
            imageurl = "http://share.example/logo.png";
        }

        if (TextUtils.isEmpty(sb.toString())) Lg.e("----分享语-空-----"+sb.toString());
        else Lg.e("----分享语------"+sb.toString());

        final String finalImageurl = imageurl;
        dialog.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(activity, sb.toString(), " ", finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",false,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",true,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, sb.toString(), finalImageurl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren",false,null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "该功能正在开发中", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.del(data);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.findViewById(R.id.fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "该功能正在开发中", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
            }
        });
        Lg.e("---user.getUid()---"+data.uid+"--Global.getUID()--"+Global.getUID());
        // Delete stays visible only when the poster is the current user and the sheet was not
        // opened from a HomeFragment.
        if (data.uid != Global.getUID() || fragment instanceof HomeFragment) {
            Lg.e("----隐藏删除------");
            dialog.findViewById(R.id.del).setVisibility(View.GONE);
            dialog.findViewById(R.id.share_divider).setVisibility(View.GONE);
        }
        Lg.e("----隐藏举报------");
        // For pet posts the report button is hidden for every user, owner or not.
        dialog.findViewById(R.id.report).setVisibility(View.GONE);
        dialog.show();
    }

    public static void showWebviewShare(final Activity activity, final String url, String title,String visitedFrom) {
        // Passes a null image URL, which the full overload replaces with the fixed logo URL.
        showWebviewShare( activity,  url,  null,  title, visitedFrom);
    }

    public static void showWebviewShare(final Activity activity, final String url, final String imgUrl, String title,String visitedFrom) {

        Lg.e("-----showWebviewShare----");
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);

        if(!activity.hasWindowFocus()){
            dialog.dismiss();
        }

        String imageurl = "";
        if(TextUtils.isEmpty(imgUrl)){
            imageurl = "http://share.example/logo.png";
        }else{
            imageurl = imgUrl;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.answer_share, null);
        // The operations row and its divider are hidden before relayout, so only the share targets
        // and the cancel button remain for web pages.
        view.findViewById(R.id.question_operations).setVisibility(View.GONE);
        view.findViewById(R.id.share_divider).setVisibility(View.GONE);
        ViewUtils.relayoutViewHierarchy(view);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.scaleViewSize(750), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // An empty url falls back to the app download page. The title is the share text, and
        // visitedFrom is passed on so "INVITE" swaps in the fixed invite copy on every platform.
        final String finalUrl = TextUtils.isEmpty(url) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren" : url;
        final String finalImageurl = imageurl;
        dialog.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(activity, title, " ", finalImageurl, finalUrl,false,visitedFrom);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, title, finalImageurl, finalUrl,true,visitedFrom);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeibo(activity, title, finalImageurl, finalUrl,visitedFrom);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixin(activity, title, finalImageurl, finalUrl,false,visitedFrom);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private static void shareWeixin(Activity activity, String text, String imageUrl, String url,boolean circle,String vistedFrom) {
        // The processor registered for WEIXIN must be a WeixinLoginProcessor, or this cast throws;
        // its IWXAPI sends the request at the end.
        WeixinLoginProcessor weixinLoginProcessor = (WeixinLoginProcessor) Global.getPlatform().getProcessor(PlatformType.WEIXIN);
        IWXAPI mWxApi = weixinLoginProcessor.getAPI();

        WXWebpageObject webpage = new WXWebpageObject();
        // The text goes into both extInfo and the message description.
        webpage.extInfo = text;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();

        msg.description = text;


        // An "INVITE" source replaces the title and description with fixed invite copy and ignores
        // text; only a timeline share later overwrites the title.
        if (!TextUtils.isEmpty(vistedFrom) && vistedFrom.equals("INVITE")) {
            msg.title = "晒猫晒狗，快来优宠管家找到知己!";
            msg.description = "皮宝宝？病宝宝？有宠物医生、养宠达人帮你搞定，怕啥!";
        }
        else{
            msg.description = text;
        }
        msg.mediaObject = webpage;


        try {
            // One-element arrays let the anonymous loading listener write results back, since the
            // captured locals must be effectively final.
            final Bitmap[] bmp = new Bitmap[1];
            if (!TextUtils.isEmpty(imageUrl)) {

                final File[] f = {ImageLoader.getInstance().getDiskCache().get(imageUrl)};

                if(f[0] == null){

                    // On a disk-cache miss, loadImage starts a load with ViewHolder.options, and
                    // its completion callback reads the disk cache again into f[0].
                    ImageLoader.getInstance().loadImage(imageUrl, ViewHolder.options, new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);


                            f[0] = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                            //f[0] 此方式获取的是缓存图
                        }
                    });
                }


                if (f[0] != null && f[0].exists()){
                    Lg.e("---微信分享的图片大小---"+f[0].length()/1024 );

                    // The cached file is decoded and passed through ImageUtils.zoomBitmap with 200
                    // before it becomes the WeChat thumbnail.
                    bmp[0] = ImageUtils.getBitmapByFile(f[0]);
                    bmp[0] = ImageUtils.zoomBitmap(bmp[0],200d);

                    msg.setThumbImage(bmp[0]);

                } else {
                    // Here the thumbnail is set to whatever bmp[0] holds at this point.
                    msg.setThumbImage(bmp[0]);
                }
            }else {
                //本地LOGO图片
                Lg.e("--分享到微信本地logo图片---");
                // With no image URL, the bundled share-logo drawable is drawn into a bitmap and
                // used as the thumbnail.
                bmp[0] = drawableToBitamp(activity.getResources().getDrawable(R.drawable.app_logo_share));
                msg.setThumbImage(bmp[0]);
            }

        } catch (Throwable ex) {
            // Any Throwable from the image work is logged, and the request below is still built
            // and sent.
            Lg.e("---微信分享异常------" + ex.getMessage());
            ex.printStackTrace();
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(circle){
            // A timeline post takes the share text as its title, which replaces the "INVITE" title
            // too. A chat message keeps the title set above.
            msg.title = text;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        mWxApi.sendReq(req);
    }



    public static Dialog createDialog(Context context,String text) {

        // The dialog is sized to 300 by 150 scaled units and made cancelable. It is returned
        // unshown, so the caller must call show().
        Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.scaleViewSize(300), ViewUtils.scaleViewSize(150));
        ViewUtils.relayoutViewHierarchy(view);
        dialog.setContentView(view, params);
        dialog.setCancelable(true);
        return dialog;
    }

    public static void shareToQQ(Activity activity, String text, String title, String imageUrl, String url,boolean Qzone,String visitedFrom) {
        ArrayList<String> images = new ArrayList<String>();
        QQLoginProcessor qqLoginProcessor = (QQLoginProcessor) Global.getPlatform().getProcessor(PlatformType.QQ);
        // The Tencent instance comes from the QQ processor in the shared platform registry, so a
        // processor of another type registered for QQ makes this cast throw.
        Tencent mTencent = qqLoginProcessor.getmTencentInstance();
        Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("appName", "优宠管家");
        params.putString("title", title);

        // An "INVITE" source replaces both the title and the summary with fixed invite copy.
        if (!TextUtils.isEmpty(visitedFrom) && visitedFrom.equals("INVITE")) {
            params.putString("title","晒猫晒狗，快来优宠管家找到知己!");
            params.putString("summary","皮宝宝？病宝宝？有宠物医生、养宠达人帮你搞定，怕啥!");
        }
        else{

            params.putString("summary", text);
        }


        // Qzone wants imageUrl as a string list, while friend sharing (req_type 1) wants a single
        // string. The listener gets type 0 for Qzone and 1 for friends.
        if (Qzone) {
            final ShareUIListener shareUIListener = new ShareUIListener(0,activity);
            images.add(imageUrl);
            // QQ空间
            params.putStringArrayList("imageUrl", images);
            mTencent.shareToQzone(activity, params, shareUIListener);
        } else {
            // QQ好友
            params.putInt("req_type", 1);
            params.putString("imageUrl", imageUrl);
            final ShareUIListener shareUIListener = new ShareUIListener(1,activity);
            mTencent.shareToQQ(activity, params, shareUIListener);
        }
    }

    private static Bitmap drawableToBitamp(Drawable drawable) {
        // The bitmap uses the drawable's intrinsic size. A drawable without one reports -1, which
        // Bitmap.createBitmap rejects with an exception.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Both opacity cases choose ARGB_8888, so the bitmap always carries an alpha channel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(w , h , config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }




    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the byte count depends only on
        // the pixel content.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Receives QQ share callbacks and shows a toast for success, error or cancel. Each toast goes
     * through runOnUiThread because the toast needs the UI thread, whatever thread the SDK calls
     * back on. shareType records the target at construction: 0 for Qzone, 1 for friends.
     */
    private static class ShareUIListener implements IUiListener {
        private Activity activity;
        private int shareType;

        public ShareUIListener(int sharetype,Activity activity) {
            super();

            shareType = sharetype;
            this.activity = activity;
        }

        @Override
        public void onComplete(Object o) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "QQ分享成功", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onError(UiError uiError) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public void onCancel() {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    private static void shareWeibo(final Activity activity, String text, String imageUrl, String url,String vistedFrom) {
        // The Weibo API object is created and registered with the app key on every share, rather
        // than kept between calls.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();

        // The title is the text and the link on two lines. For "INVITE" only the body text is
        // replaced; the title still carries the caller's text and link.
        textObject.title = text + "\n " + url;
        if (!TextUtils.isEmpty(vistedFrom) && vistedFrom.equals("INVITE")) {
            textObject.text = "皮宝宝？病宝宝？有宠物医生、养宠达人帮你搞定，怕啥!";
        }
        else{
            textObject.text = text + " " + url;
        }


        ImageObject imageObject = new ImageObject();
        try {
            if(!TextUtils.isEmpty(imageUrl)){
                // The cache lookup works as in shareWeixin, but the decoded bitmap goes to Weibo
                // at full size, with no zoom step.
                final File[] f = {ImageLoader.getInstance().getDiskCache().get(imageUrl)};
                if(f[0] == null){
                    ImageLoader.getInstance().loadImage(imageUrl,ViewHolder.options, new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            f[0] = ImageLoader.getInstance().getDiskCache().get(imageUrl);

                        }
                    });
                }


                Lg.e("--分享到微博的图片非空---"+(f[0] != null && f[0].exists()));
                if(f[0] != null && f[0].exists()){
                    Bitmap bmp = ImageUtils.getBitmapByFile(f[0]);
                    // A file that fails to decode falls back to the bundled logo drawable, as does
                    // a URL not yet in the disk cache.
                    if (bmp != null){
                        Lg.e("--分享到微博的图片非空---");
                        imageObject.setImageObject(bmp);
                    }

                    else {
                        imageObject.setImageObject(drawableToBitamp(activity.getResources().getDrawable(R.drawable.app_logo_share)));
                    }
                }else{  //本地LOGO图片
                    imageObject.setImageObject(drawableToBitamp(activity.getResources().getDrawable(R.drawable.app_logo_share)));
            }
            }else{
                  //本地LOGO图片
                Bitmap bmp = drawableToBitamp(activity.getResources().getDrawable(R.drawable.app_logo_share));
                imageObject.setImageObject(bmp);
            }



        } catch (Throwable ex) {
            // On any Throwable, imageObject keeps whatever it held when the failure happened, and
            // the request is still sent.
            ex.printStackTrace();
        }


        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // AuthInfo carries the app key, a redirect URL and the permission scopes the SDK may ask
        // for. It is passed with an empty token, so the SDK handles any authorization itself.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://203.0.113.1:8081/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Each listener callback posts a toast through runOnUiThread, as ShareUIListener does for
        // QQ.
        mWeiboShareAPI.sendRequest(activity, request, authInfo, "", new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException arg0) {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(activity, "微博分享失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onComplete(Bundle arg0) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(activity, "微博分享成功", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onCancel() {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }


    /**
     * Called on the UI thread by the delete button of the question share sheet, just before that
     * sheet closes.
     */
    public interface DelQuestionListener {
        public void del(QuestionData data);
    }

    /**
     * Called the same way by the delete button of the pet-post share sheet.
     */
    public interface DelPetShowListener {
        public void del(PetShowObj data);
    }


    public static void copy(final Activity activity, final String content) {
        View view = activity.getLayoutInflater().inflate(R.layout.copy_layout,
                null);
        // The custom view is inflated first so copy_tv can be found after
        // AlertDialog.Builder.show() has built and shown the dialog.
        final Dialog dialog = new AlertDialog.Builder(activity).setView(view)
                .show();
        TextView copy_tv = (TextView) view.findViewById(R.id.copy_tv);
        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The legacy android.text.ClipboardManager stores content as plain text; the toast
                // and the dismiss follow the copy.
                cmb.setText(content);
                T.show("文本内容已复制");
                dialog.dismiss();
            }
        });

    }

    public static View showAlertDialog(final Context context, String title,
                                       final String msg, final DialogInterface.OnClickListener listener) {
        // No custom view and default button labels; the listener handles only the positive button.
        return showAlertDialog(context, null, title, msg, null, null, listener);
    }

    public static View showAlertDialog(final Context context, int layout_id, String title,
                                       final String msg, final DialogInterface.OnClickListener listener) {
        View view = null;
        try{
            // The cast assumes an Activity context. Any exception, including a non-Activity
            // context or a bad layout id, is printed, and the dialog is shown with no custom view.
            view = ((Activity) context).getLayoutInflater().inflate(
                    layout_id, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return showAlertDialog(context, (view == null ? null : view), title,
                msg, null, null, listener);

    }

    public static View showAlertDialog(Context context, View view, String title,
                                       String msg, String tile_cancel, String title_ok,
                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (view != null) {
            builder.setView(view);
        }

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // Empty labels fall back to "是" for the positive button and "否" for the negative one. Only
        // the positive button gets the caller's listener; the negative one just dismisses.
        builder.setPositiveButton(TextUtils.isEmpty(title_ok) ? "是" : title_ok, listener);

        builder.setNegativeButton(TextUtils.isEmpty(tile_cancel) ? "否" : tile_cancel, null).show();
        // Returns the view that was passed in (null if none), not the dialog, so callers can find
        // child views of the shown dialog.
        return view;
    }

    public static interface ClickListener {
        void onClick(View view, int num);
    }

    public static void showEditNumDialog(Context context, final TextView tv, int count, final int repertory , final ClickListener listener){
        // Integer.MAX_VALUE as limitNum means "no purchase limit"; every check in the full
        // overload tests for that exact value.
        showEditNumDialog(context, tv, count, repertory, Integer.MAX_VALUE, listener);
    }


     /*
     * 显示修改商品数量的Dialog
     * context
     * count
     * */
    public static void showEditNumDialog(final Context context, final TextView tv, int count, final int repertory, final int limitNum, final ClickListener listener) {

        // Stored in the static field, so the OK handler calls whichever listener the most recent
        // call set.
        clickListener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_num_layout, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).show();
        // The count lives in an array so the button listeners can change it.
        final int[] num = {count};
        ImageView minus_iv = (ImageView) view.findViewById(R.id.minus_iv);
        ImageView plus_iv = (ImageView) view.findViewById(R.id.plus_iv);
        final EditText count_et = (EditText) view.findViewById(R.id.count_et);
        // The keyboard opens on the count field, and the caret is placed after the initial number
        // so typing adds to it.
        ToolUtils.showKeyboard(context, count_et);
        count_et.setText(String.valueOf(count));
        count_et.setSelection(String.valueOf(count).length());


        minus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1 and never takes the count to zero or below.
                if (num[0] > 1) {

                    count_et.setText(String.valueOf(--num[0]));
                }
            }
        });

        plus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus is refused with "库存不足" once num[0] reaches repertory. With no limit,
                // that is the only bound.
                if (num[0] >= repertory) {
                    T.show("库存不足");
                    return;
                } else if (limitNum == Integer.MAX_VALUE) {
                    count_et.setText(String.valueOf(++num[0]));
                } else {
                    if (num[0] >= limitNum) {
                        T.show("亲爱的铲屎官,特惠商品限买"+ limitNum +"个！");
                    }else{
                        count_et.setText(String.valueOf(++num[0]));
                    }
                }
            }
        });


        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = count_et.getText().toString().trim();
                // 输入为空时按0处理
                num[0] = TextUtils.isEmpty(input) ? 0 : Integer.parseInt(input);
                // Empty input counts as 0, and 0 or a negative number lands in the minimum-of-one
                // toast below with the dialog left open.
                if (num[0] >= 1) {
                    // With no limit, a count above the stock shows the out-of-stock toast and
                    // returns before tv or the listener change. For example, stock 5 and input 7
                    // give a toast and no callback.
                    if (limitNum == Integer.MAX_VALUE && num[0] > repertory) {
                        T.show("库存不足");
                        return;
                    }
                    // tv may be null here, so it is checked; the listener is still called with
                    // null in that case.
                    if(tv != null){
                        tv.setText(String.valueOf(num[0]));
                    }
                    if (clickListener != null) {
                        // The listener first gets the number as typed, before any limit clamp.
                        // With limit 3 and input 5 it gets 5 here, then 3 from the clamp branch
                        // below.
                        clickListener.onClick(tv, num[0]);
                    }

                    if ( limitNum == Integer.MAX_VALUE) {
                        if (num[0] > repertory ){
                            T.show("库存不足");
                        }else{
                            count_et.setText(String.valueOf(++num[0]));
                        }
                        // Without a limit, the dialog closes here after tv and the listener have
                        // the new count.
                        dialog.dismiss();
                    } else if (num[0] > limitNum) {
                        // When a limit is set and exceeded, OK forces the field, tv and the listener
                        // to limitNum, shows the limit toast, and leaves the dialog open. Otherwise
                        // the dialog is dismissed.
                        num[0] =  limitNum;
                        count_et.setText(String.valueOf(limitNum)); // 购物车数量控制
                        tv.setText(String.valueOf(limitNum));
                        if (clickListener != null) {
                            clickListener.onClick(tv, num[0]);
                        }
                        T.show("铲屎官大人该商品最多能买"+ limitNum + "个"+"\n"+"别太贪心哦"+"\n");
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // Counts below one show "最小为1件" and leave the dialog open for correction.
                    T.show("最小为1件");
                }
            }
        });
    }

    public static HashMap getExpressCompany() {
        // Maps courier codes to display names. A new raw map is built on each call, so callers may
        // change it, and an unknown code looks up to null.
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("ems", "ems快递");
        hashMap.put("guotongkuaidi", "国通快递");
        hashMap.put("huitongkuaidi", "汇通快递");
        hashMap.put("quanfengkuaidi", "全通快递");
        hashMap.put("shentong", "申通快递");
        hashMap.put("shunfeng", "顺丰速运");
        hashMap.put("tiantian", "天天快递");
        hashMap.put("yuantong", "圆通快递");
        hashMap.put("yunda", "韵达快递");
        hashMap.put("zhongtong", "中通速递");

        return hashMap;
    }


    public static void weixinPay(Context context,String action){
        try{
            // action is a query string such as "appid=x&partnerid=y&sign=a%2Bb". Empty segments
            // from "&&" are skipped.
            String[] array = action.split("&");

            HashMap<String, String> map = new HashMap<String, String>();

            for (String str : array) {
                if (!TextUtils.isEmpty(str)) {
                    // Each segment is split at its first '='. Only the value is URL-decoded as
                    // UTF-8, so "sign=a%2Bb" stores "a+b". A later duplicate key overwrites the
                    // earlier one. A segment with no '=' makes substring(0, -1) throw, which ends
                    // in the payment-failed toast with nothing sent.
                    int index = str.indexOf("=");
                    String key = str.substring(0, index);
                    String value = URLDecoder.decode(str.substring(index + 1, str.length()), "UTF-8");
                    map.put(key, value);
                }
            }

            // The API is created without an app id and then registered with the parsed appid
            // before the pay request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
            msgApi.registerApp(map.get("appid"));

            PayReq request = new PayReq();
            // Any key missing from action leaves its PayReq field null; the request is sent
            // anyway, and WeChat handles the incomplete request.
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");

            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            request.sign = map.get("sign");

            msgApi.sendReq(request);
        }catch (Throwable ex){
            ex.printStackTrace();
            Lg.e("----微信支付异常---"+ex.getMessage());
            T.show("支付失败");
        }

}
}
