/*
 * Shows the undo list alongside account summary fields that PositionControl.updateAccountSummary
 * fills. The UndoControl presenter loads entries into undoItems, and onInitData hands them to an
 * UndoAdapter on the list. onInitData runs on certain MessageEvents and through the refresh
 * handler, which gets a message once the event bus is ready. MuchEvents report operation results
 * in dialogs and query failures in toasts. Both event handlers do nothing while a trade fragment
 * is set and its selected page is not 2. A RefreshScheduler is started each time the fragment
 * becomes visible and is cancelled when it is hidden or destroyed.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.common.UndoDialogPopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.global.RefreshScheduler;
import com.calrafen.tas.trade.control.PositionControl;
import com.calrafen.tas.trade.control.UndoControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.adapter.UndoAdapter;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

public final class UndoFragment
        extends EvenBusFragment
        implements MuchEventListener,
        MessageEventListener
{
    /**
     * Created in the no-argument constructor, which every construction path runs.
     */
    View.OnClickListener clickListener;
    Toast toast;
    public TextView jzText;
    private TradeFragment tradeFragment;
    ListView undoList;
    View headView;
    TextView emptyView;
    public TextView bzText;
    public ColorTextView fdText;
    public ColorTextView fxText;
    /**
     * Created in onCreateView and then filled by the presenter. The same list object is given to
     * the UndoAdapter, so onInitData needs the view to exist first.
     */
    ArrayList undoItems;
    UndoControl undoPresenter;
    String undoTitle;
    String undoTips;
    String undoMessage;
    int retryCount=0;
    /**
     * Read from the PreferenceStore status in onCreateView before bindViews passes it to the two
     * ColorTextViews.
     */
    private int tag=0;
    /**
     * Written to the saved state and restored in onCreate under the "TestFragment:Content" key.
     */
    private String content = "???";
    private PreferenceStore prefStore;
    UndoDialogPopup progressDialog;
    public TextView kyText;
    /**
     * Set each time the fragment becomes visible. onInitData cancels it and sets it to null once
     * data has loaded while it is running, and onDestroy cancels it as well.
     */
    private RefreshScheduler refreshScheduler;

    private AlertDialog dialog;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread whatever thread sends
     * them.
     */
    Handler refreshHandler;

    LimitClosedFragment limitClosedFragment;

    /**
     * Sets up the click listener and the main-looper refresh handler. The other constructor calls
     * this one first.
     */
    public UndoFragment(){
        this.clickListener=new UndoActionClickListener(this);
        this.refreshHandler=new UndoEmptyHandler(this, Looper.getMainLooper());
    };

    public UndoFragment(TradeFragment fragment){
        this();
        setTradeFragment(fragment);
    }

    public TradeFragment getTradeFragment()
    {
        return this.tradeFragment;
    }


    void hideHeadView()
    {
        this.headView.setVisibility(View.GONE);
    }

    /**
     * The dialog is kept in a field so that MuchEvent 500 can dismiss it. The confirm listener
     * receives the id of the entry to undo.
     */
    public void showUndoDialog(Activity activity, final String undoID){
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.prompt_str)
                .setMessage(R.string.tas_un_tips)
                .setPositiveButton(R.string.OK, new UndoConfirmListener(this, undoID))
                .setNegativeButton(R.string.cancel, new UndoCancelListener(this))
                .create();
        this.dialog.show();
    }

    /**
     * Shows exactly one of the empty-text view and the list, depending on whether undoItems has
     * entries.
     */
    void refreshEmptyView()
    {
        if (this.undoItems.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.undoList.setVisibility(View.GONE);
        } else if (!this.undoItems.isEmpty()) {
            this.emptyView.setVisibility(View.GONE);
            this.undoList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, here the UI thread of onCreateView. The
     * load therefore runs after view creation returns rather than inside bindViews.
     */
    private synchronized void postRefresh()
    {
        new Handler().post(new UndoLoadRunnable(this));
    }

    private void bindViews(View view)
    {
        this.undoList = (ListView) view.findViewById(R.id.undo_info_list);
        this.headView = view.findViewById(R.id.tas_lis_head_view);
        this.emptyView = (TextView) view.findViewById(R.id.tas_show_area);
        this.bzText = (TextView) view.findViewById(R.id.zybzj_text);
        this.jzText = (TextView) view.findViewById(R.id.jz_text);
        this.fdText = (ColorTextView) view.findViewById(R.id.fd_text);
        // tag has to be read before this point, which is why onCreateView sets it before calling
        // bindViews.
        this.fdText.setChangeTag(tag);
        this.kyText = (TextView) view.findViewById(R.id.ky_text);
        this.fxText = (ColorTextView) view.findViewById(R.id.fx_text);
        this.fxText.setChangeTag(tag);
        postRefresh();
        this.undoList.setOnItemClickListener(new UndoItemClickListener(this));
    }

    /**
     * Refreshes the summary, reloads undoItems through the presenter, then updates the list. When
     * data arrives while a scheduler is running, the scheduler is stopped and the empty text is
     * cleared. With no items, the header is hidden and the no-data text is set. In both branches,
     * an existing adapter is reused through setItems and a new one is created only when none
     * exists.
     */
    @Override
    public void onInitData()
    {
        PositionControl.updateAccountSummary(this.jzText, this.kyText, this.fdText, this.fxText, this.bzText, this.getActivity());
        this.undoPresenter.loadUndoList(this.undoItems);
        if ((this.refreshScheduler != null) && (this.refreshScheduler.isRunning()))
        {
            this.refreshScheduler.cancelRefresh();
            this.refreshScheduler = null;
            this.emptyView.setText("");
        }
        if (this.undoItems.isEmpty())
        {
            hideHeadView();
            this.emptyView.setText(R.string.tas_no_undo_data);
            if (this.undoList.getAdapter() != null) {
                ((UndoAdapter)this.undoList.getAdapter()).setItems(this.undoItems);
            }else {
                this.undoList.setAdapter(new UndoAdapter(this.undoItems));
            }
        }else{
            refreshEmptyView();
            if (!this.undoItems.isEmpty())
            {
                if (this.undoList.getAdapter() != null) {
                    ((UndoAdapter)this.undoList.getAdapter()).setItems(this.undoItems);
                }else{
                    this.undoList.setAdapter(new UndoAdapter(this.undoItems));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // undoItems and the stored status must exist before bindViews, which reads tag and posts
        // the first load.
        View view = inflater.inflate(R.layout.undo_item, container, false);
        this.undoItems = new ArrayList();
        this.prefStore = new PreferenceStore();
        this.tag = this.prefStore.getStatus();
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle param)
    {
        super.onCreate(param);
        // Created in onCreate, which runs before onCreateView, so the presenter exists before the
        // views and any later event.
        setUndoPresenter(new UndoControl(this));
        if ((param != null) && (param.containsKey("TestFragment:Content")))
        {
            this.content = param.getString("TestFragment:Content");
        }
    }

    public void setTradeFragment(TradeFragment param)
    {
        this.tradeFragment = param;
    }

    public void setUndoPresenter(UndoControl param)
    {
        this.undoPresenter = param;
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    public void onEventBusReady()
    {
        super.onEventBusReady();
        // An empty message (what 0) is sent to the refresh handler once the event bus can deliver
        // events.
        Message message = Message.obtain();
        this.refreshHandler.sendMessage(message);
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // The header is shown again during a refresh. The empty text is blanked only when there
        // are no items, so the old no-data text is hidden while loading.
        this.headView.setVisibility(View.VISIBLE);
        if (this.undoItems.isEmpty()) {
            this.emptyView.setText("");
        }
    }

    @Override
    public void onHiddenChanged(boolean param)
    {
        super.onHiddenChanged(param);
        // Becoming visible creates a new scheduler, starts it with delay 0 and requests the undo
        // list. Hiding only cancels the scheduler and keeps the reference, which onDestroy checks
        // later.
        if (!param)
        {
            this.refreshScheduler = new RefreshScheduler(this);
            this.refreshScheduler.startRefresh(0L);
            this.undoPresenter.requestUndo();
        }
        else if (this.refreshScheduler != null)
        {
            this.refreshScheduler.cancelRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle param)
    {
        super.onSaveInstanceState(param);
        // Pairs with the key read in onCreate.
        param.putString("TestFragment:Content", this.content);
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent)
    {
        // Events are skipped while a trade fragment is set and showing a page other than index 2,
        // and when the event is null. With no trade fragment set, every non-null event is
        // processed.
        if (((this.tradeFragment != null) && (this.tradeFragment.getSelectedPage() != 2)) || (messageEvent == null)) {
            return;
        }
        // This id hides the header before reloading. The two ids below reload without touching the
        // header.
        if ("17104946".equals(messageEvent.mEventId))
        {
            AppLog.log("UndoFragment", "收到刷新消息");
            hideHeadView();
            onInitData();
        }
        else if (("10001002".equals(messageEvent.mEventId)) || ("17104930".equals(messageEvent.mEventId)))
        {
            onInitData();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent muchEvent)
    {
        if ((this.tradeFragment != null) && (this.tradeFragment.getSelectedPage() != 2)) {
            return;
        }
        if (muchEvent.mEventId == 101)
        {
            // A result whose SERIAL differs from the presenter's current index is dropped, and a
            // missing SERIAL reads as 0. For example, with index 3 a result carrying SERIAL 2 is
            // ignored, while a result with no bundle passes on.
            if ((muchEvent.mBundle != null) && (this.undoPresenter != null) && (muchEvent.mBundle.getInt("SERIAL", 0) != this.undoPresenter.getIndex())) {
                return;
            }
            this.hideProgress();
            // A result dialog appears only when none is already showing and a bundle is present.
            // RETCODE 0 shows the success text, and any other code is turned into a message by
            // GlobalApplication.getErrorMessage.
            if (!isDialogShowing() && (muchEvent.mBundle != null))
            {
                if (muchEvent.mBundle.getInt("RETCODE") == 0) {
                    this.showDialog(getActivity(), R.string.prompt_str, getActivity().getString(R.string.tas_operate_success));
                }else {
                    String str = GlobalApplication.getErrorMessage(muchEvent.mBundle.getInt("RETCODE"));
                    this.showDialog(getActivity(), R.string.prompt_str, str);
                }
            }
        } else if (muchEvent.mEventId == 201)
        {
            return;
        }else if (muchEvent.mEventId == 500) {
            // Event 500 closes both the undo confirmation dialog and the progress popup if they
            // exist.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }else if (muchEvent.mEventId == 1002){
            if (muchEvent.mBundle != null){
                String codeFun=muchEvent.mBundle.getString("FUNCODE");
                // Each of the two function codes hides the header and shows its own query-failure
                // toast. Any other code is ignored.
                if ("196834".equals(codeFun)){
                    this.hideHeadView();
                    Toast.makeText(this.getActivity(),getActivity().getString(R.string.tas_trade_undo)+getActivity().getString(R.string.query_err),Toast.LENGTH_SHORT).show();
                }
                if ("17104945".equals(codeFun)){
                    this.hideHeadView();
                    Toast.makeText(this.getActivity(),getActivity().getString(R.string.tas_entrust_list)+getActivity().getString(R.string.query_err),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Exceptions from the summary update are caught so they do not propagate out of onResume.
        try
        {
            PositionControl.updateAccountSummary(this.jzText, this.kyText, this.fdText, this.fxText, this.bzText, this.getActivity());
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels the scheduler and sets it to null, and dismisses the progress popup if it is
        // showing.
        if (this.refreshScheduler != null)
        {
            this.refreshScheduler.cancelRefresh();
            this.refreshScheduler = null;
        }
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
        {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

}
