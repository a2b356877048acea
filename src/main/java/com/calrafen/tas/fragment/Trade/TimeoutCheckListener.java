/*
 * Handles a click on the close button. It blocks repeat clicks for one second, then checks how
 * stale the position's quote is: a value above five minutes shows a confirm dialog whose buttons
 * either cancel or close anyway, otherwise the position is closed at once.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

//平仓点击事件
class TimeoutCheckListener implements View.OnClickListener {

    final LimitClosedFragment fragment;

    TimeoutCheckListener(LimitClosedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //设置平仓按钮不可点击
        fragment.closeButton.setClickable(false);
        //1秒后重新设置平仓按钮可点击
        new Handler().postDelayed(new EnableButtonTask(this), 1000);

        // Both lookups use the quantity limit plus goods code key; a quote absent from the map
        // fails here before any dialog appears.
        String atTime1 = GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + fragment.closeData.getHolderDetailData().getGoodsCode()).getAtTime1();
        String tempGoodsName = GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + fragment.closeData.getHolderDetailData().getGoodsCode()).getGoodsName();
        double timeout = DateUtils.parseMillis(atTime1);

        //行情时间与当前时间相差超过5分钟,弹出不符合盘中交易时间的对话框
        if (timeout > 300000 && timeout > 0) {
            String overTime = GlobalApplication.getInstance().getString(R.string.tas_time_over, tempGoodsName, "5");

            final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(GlobalApplication.getInstance().getString(R.string.tas_tips))
                    .setMessage(overTime)
                    .setNegativeButton(GlobalApplication.getInstance().getString(R.string.cancel),new DismissDialogListener(this))
                    .setPositiveButton(GlobalApplication.getInstance().getString(R.string.OK),new ConfirmCloseListener(this))
                    .create();
            dialog.show();
        } else {
            //行情时间未超时,直接平仓
            fragment.confirmClose();
        }
    }
}
