/*
 * Hosts a ClosedFragment as a child in ProductionContentZone and passes events on to it. The
 * entrust id given to the constructor chooses the mode. "1" sends the goods code and buy/sell side
 * with tye 1, and any other non-empty id is sent as ENTRUSTID with tye 0. An empty id builds no
 * child. Events are handled only when a parent TradeFragment is set and closeType is not 1.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;

public class ToClosedFragment extends EvenBusFragment implements MuchEventListener {

    private MainFragmentActivity mainActivity;

    private TextView backButton;

    private TextView titleText;

    private Fragment closedFragment;

    /**
     * Set in initViews: 1 for entrust id "1", otherwise 0. It stays 0 when no child is built.
     */
    private int closeType;

    /**
     * This and buySell default to empty strings with the two-argument constructor; they are read
     * only when the entrust id is "1".
     */
    private String goodsCode = "";

    private String buySell = "";

    public String entrustId;

    private TradeFragment tradeFragment;

    private View.OnClickListener backClickListener = new ToClosedCloseClickListener(this);

    public ToClosedFragment(String position, TradeFragment tradeFragment) {
        setEntrustId(position);
        setTradeFragment(tradeFragment);
    }

    /**
     * Runs the two-argument constructor first, then stores the extra values that initViews copies
     * into the child's arguments.
     */
    public ToClosedFragment(String position, TradeFragment tradeFragment, String goodsCode, String buySell) {
        this(position, tradeFragment);
        this.goodsCode = goodsCode;
        this.buySell = buySell;
    }

    private void initViews(View view_) {
        backButton = (TextView) view_.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(backClickListener);

        titleText = (TextView) view_.findViewById(R.id.tas_title);
        titleText.setText(R.string.sale_byCurrentPrice);
        // With an empty entrust id no child fragment is created, so closedFragment stays null, and
        // event 201 is then ignored.
        if (!"".equals(this.getEntrustId())) {
            mainActivity = (MainFragmentActivity) getActivity();
            closedFragment = new ClosedFragment(tradeFragment);
            Bundle bundle = new Bundle();
            // Example: id "1" gives GOODSCODE, BUYORSELL and tye 1. An id such as "A7" gives
            // ENTRUSTID "A7" and tye 0.
            if (getEntrustId() != null && "1".equals(getEntrustId())) {
                bundle.putString("GOODSCODE", goodsCode);
                bundle.putString("BUYORSELL", buySell);
                bundle.putInt("tye", 1);
                closeType = 1;
            } else {
                bundle.putString("ENTRUSTID", getEntrustId());
                bundle.putInt("tye", 0);
                closeType = 0;
            }
            closedFragment.setArguments(bundle);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.ProductionContentZone, closedFragment, "closed");
            // Commits even after state has been saved; Android then accepts that the change may be
            // lost on restore instead of throwing.
            ft.commitAllowingStateLoss();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_closed_trade, container, false);
        initViews(view);

        return view;
    }

    public String getEntrustId() {
        return entrustId;
    }

    public void setTradeFragment(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void setEntrustId(String entrustId) {
        this.entrustId = entrustId;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Event 101 ends the progress display and shows a result dialog, 201 reloads the child, and
     * 1002 with FUNCODE 196833 shows a toast. With closeType 1, every event here is ignored.
     */
    @Override
    public void onEventMainThread(MuchEvent uuoEvent) {
        if (tradeFragment != null && closeType != 1) {
            if (uuoEvent.mEventId == 101) {
                hideProgress();
                // Skips the dialog when one is already showing, so a repeated 101 does not stack
                // dialogs.
                if (!isDialogShowing()) {
                    // RETCODE 0 shows the close confirmation with ToClosedFragmentConfirmListener
                    // on OK. Any other code is turned into text by
                    // GlobalApplication.getErrorMessage.
                    if (uuoEvent.mBundle.getInt("RETCODE") == 0) {
                        showDialog(getActivity(), R.string.prompt_str, GlobalApplication.getInstance().getString(R.string.prompt_str_content_close),
                                R.string.OK, new ToClosedFragmentConfirmListener(this));
                    } else {
                        String appendErrorMsg = GlobalApplication.getErrorMessage(uuoEvent.mBundle.getInt("RETCODE"));
                        showDialog(getActivity(), R.string.prompt_str, appendErrorMsg);
                    }
                }
            } else if (uuoEvent.mEventId == 201) {
                if (closedFragment != null) {
                    ((ClosedFragment) closedFragment).onInitData();
                }
            } else if (uuoEvent.mEventId == 1002) {
                // Dismisses the activity's progress display and shows a toast built from two
                // string resources.
                if (uuoEvent.mBundle != null
                        && "196833".equals(uuoEvent.mBundle.getString("FUNCODE"))) {
                    ((BaseActivity) getActivity()).dismissProgress();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.tas_trade_close) + getActivity().getString(R.string.query_err), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Each time the fragment resumes with a non-empty entrust id, it clicks the child's listButton
     * and moves the child's pager to page 1 without animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((null != entrustId) && !"".equals(entrustId)) {
            ((ClosedFragment) closedFragment).listButton.performClick();
            ((ClosedFragment) closedFragment).getViewPager().setCurrentItem(1, false);
        }
    }
}
