package com.calrafen.tas.fragment.accessGlod.helper;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCostData;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;

/**
 * Helper class that computes the available (withdrawable) amount based on
 * the current holding information and the bank signing info.
 */
public class AvailableAmountCalculator {

    /**
     * Calculates the available amount.
     *
     * @param csdata bank signing data
     * @return available amount; -1 when there is no user id, 0 means nothing available
     */
    public double calculateAvailableAmount(BankCustomerSignQueryData csdata) {
        // Starts at 0, so a null first holding yields 0 rather than -1.
        double amount = 0;
        if ("".equals(GlobalApplication.getInstance().getLoginId())) {
            amount = -1;
        } else {
            /** account holding info */
            AccountCostData item = (AccountCostData) GlobalApplication.getInstance().getHoldList().get(0);
            if (item != null) {
                // calcAmount runs before the margin getters are read, so they reflect the current
                // values.
                item.calcAmount();
                /** equity available for withdrawal */
                double gain = Double.parseDouble(item.getCurrentBalance()) - item.getUsedMargin() - item.getFreezeMargin() - Double.parseDouble(item.getOutAmountFreeze()) - Double.parseDouble(item.getDeliveryFreeze()) - Double.parseDouble(item.getExFreezeAmount()) + Double.parseDouble(item.getGainDeficit());
                /** cash available for withdrawal */
                double inamount = 0d;
                /** the in-amount counts toward the withdrawable cash */
                if ("1".equals(csdata.getIsAllowinMoney())) {
                    // Example: balance 1000, in 200, out -50, out-freeze 30 gives 1120; with gain
                    // 900 and threshold 100 the result is 800.
                    inamount = Double.parseDouble(item.getBBalance()) + Double.parseDouble(item.getInAmount()) + Double.parseDouble(item.getOutAmount()) - Double.parseDouble(item.getOutAmountFreeze());
                    // The cash figure is capped by the withdrawable equity, then the withdrawal
                    // threshold is subtracted.
                    inamount = Math.min(inamount,gain) - Double.parseDouble(item.getOutMoneyThreshold());
                } else { /** the in-amount is left out */
                    // Same as above but without the in-amount, so the deposited funds are left out
                    // of the withdrawable cash.
                    inamount = Double.parseDouble(item.getBBalance()) + Double.parseDouble(item.getOutAmount()) - Double.parseDouble(item.getOutAmountFreeze());
                    inamount = Math.min(inamount,gain) - Double.parseDouble(item.getOutMoneyThreshold());
                }
                /** available amount, clamped to >= 0 */
                amount = inamount < 0 ? 0 : inamount;
            }
        }

        return amount;
    }
}
