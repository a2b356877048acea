/*
 * onStart sends a sign query. Its reply arrives as a MessageEvent that loads records from the
 * shared cache and posts code 1 to a main-looper handler, which copies them into the adapter,
 * hides the spinner and shows either the list or the empty text. A MuchEvent with the checked
 * function code shows a link error instead. A tap locks the list for 500 ms through TimeoutTimer
 * and pushes a SignQueryFragment through the parent.
 */
package com.calrafen.tas.fragment.sign;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.fragment.sign.signQuery.SignQueryFragment;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.message.tas.global.BankDataCache;

import java.util.ArrayList;

/**
 * Lists the customer's existing bank sign records and opens the query screen for a tapped record.
 * Must be hosted inside SignUnSignFragmentMain, since it casts getParentFragment() to that class.
 */
public class SignUnSignFragment extends EvenBusFragment implements View.OnClickListener, AdapterView.OnItemClickListener,MuchEventListener,MessageEventListener {


    private View rootView;
    private ListView listView;
    private SignInfoAdapter adapter;
    private TextView emptyText;
    private String TAG="SignUnSignFragment";
    /**
     * Starts empty so the adapter and updateVisibility work before any reply; a reply replaces
     * this reference rather than filling the list.
     */
    private ArrayList signList=new ArrayList();
    private ProgressBar progressBar;

    private void findViews() {
        progressBar=(ProgressBar)rootView.findViewById(R.id.sign_apply_progress);
        listView = (ListView) rootView.findViewById(R.id.lv_sign_main);
        emptyText=(TextView)rootView.findViewById(R.id.sign_text_main_center);
    }

    final void hideProgress2(){

        progressBar.setVisibility(View.GONE);
    }


    private void initAdapter() {

        adapter=new SignInfoAdapter(this,signList);
        listView.setAdapter(adapter);
    }



    private void bindListeners() {

        listView.setOnItemClickListener(this);

    }

    /**
     * Code 1 is the only one MessageHandler acts on; the refresh runs on the main looper after the
     * current callback returns.
     */
    private void sendRefreshMessage(){
        Message msg=Message.obtain();
        msg.what=1;
        handler.sendMessage(msg);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sign, container, false);
        findViews();
        bindListeners();
        initAdapter();
        return rootView;
    }


    final  void updateAdapter(){
        // The adapter clones what it is given, so this must run again every time signList is
        // reassigned.
        adapter.setList(signList);
    }
    public void updateVisibility(){

        if(signList.size()>0){
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

        }else {

            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
      // signType is assigned only at its declaration in SignUnSignFragmentMain, so this check
      // passes and a query goes out each time this fragment starts.
      if( ((SignUnSignFragmentMain)getParentFragment()).getSignType().equals("2")){
            BankCustomerSignQuery bcsq = new BankCustomerSignQuery();
            bcsq.send(bcsq.buildSignQueryRequest("2"));
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


        /**
         * A single 500 ms countdown, started by each item tap; its onFinish re-enables the list.
         */
        CountDownTimer timer=new TimeoutTimer(this,500L,500L);


    public void enableList(){
        listView.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling keeps onFinish from touching the list after the fragment is destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if(event.mEventId.equals("17105102")){
           // The adapter keeps showing its old copy until the posted refresh reaches
           // updateAdapter.
           signList= BankDataCache.getInstance().getMessageRecords();
            sendRefreshMessage();
        }
    }



    @Override
    public void onEventMainThread(MuchEvent event) {

        // The null checks let an event without a bundle pass silently. On a match, the spinner and
        // list are hidden and the empty-text view shows the error message.
        if(event != null && event.mBundle != null && "17105101".equals(event.mBundle.getString("FUNCODE"))){
            DialogHelper.getInstance().showLinkError(getActivity());
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyText.setText(getActivity().getString(R.string.tas_sign_request_error));
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This field is created during construction, so it exists before any event can post a refresh
     * to it.
     */
    Handler handler= new MessageHandler(this,Looper.getMainLooper());

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list stays disabled until the timer re-enables it, so a quick second tap cannot push
        // a second detail screen.
        listView.setEnabled(false);
        timer.start();
        BankCustomerSignQueryData bcsq=(BankCustomerSignQueryData) listView.getItemAtPosition(position);
        Bundle bd=new Bundle();
        // The record is stored under the key "SignUnSignFragment" (the TAG value), and the detail
        // screen must read it back with that same key.
        bd.putParcelable(TAG,bcsq);
        SignQueryFragment fragment=new SignQueryFragment();
        fragment.setArguments(bd);
        ((SignUnSignFragmentMain)getParentFragment()).showFragment(fragment);


    }
}
