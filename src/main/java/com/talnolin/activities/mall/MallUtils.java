/*
 * Maps a mall order status code to its label and, in the same call, shows, hides or relabels the
 * two action buttons for that state.
 */
package com.talnolin.activities.mall;

import android.view.View;
import android.widget.TextView;

/**
 * 商城订单状态：返回状态文字，并按状态设置订单的左右两个操作按钮。
 * 状态码与按钮对应 MyOrderAdapter、MallOrderDetailsAct 里的点击处理：
 * 0 已取消（删除订单），1 待评价（删除订单 / 去评价），2 待付款（取消订单 / 去付款），
 * 5 待发货（提醒发货），6 待收货（查看物流 / 确认收货），7 已完成（删除订单）。
 */
public class MallUtils {

    /**
     * Every branch touches both TextViews, so neither may be null. Example: status 5 returns 待发货,
     * hides leftTv and shows rightTv as 提醒发货.
     */
    public static String getOrderStatus(int status, TextView leftTv, TextView rightTv) {
        String text;
        switch (status) {
            case 0:
                text = "已取消";
                setButton(leftTv, "删除订单");
                setButton(rightTv, null);
                break;
            case 1:
                text = "待评价";
                setButton(leftTv, "删除订单");
                setButton(rightTv, "去评价");
                break;
            case 2:
                text = "待付款";
                setButton(leftTv, "取消订单");
                setButton(rightTv, "去付款");
                break;
            case 5:
                text = "待发货";
                setButton(leftTv, null);
                setButton(rightTv, "提醒发货");
                break;
            case 6:
                text = "待收货";
                setButton(leftTv, "查看物流");
                setButton(rightTv, "确认收货");
                break;
            case 7:
                text = "已完成";
                setButton(leftTv, "删除订单");
                setButton(rightTv, null);
                break;
            // Any code not listed above, such as 3 or 4, returns 未知 with both buttons hidden.
            default:
                text = "未知";
                setButton(leftTv, null);
                setButton(rightTv, null);
                break;
        }
        return text;
    }

    /**
     * text 为 null 时隐藏按钮
     */
    private static void setButton(TextView button, String text) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            // Showing a button sets its text and always forces VISIBLE, so a button hidden for one
            // status shows again when the same views are later set for another status.
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }
}
