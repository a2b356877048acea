/*
 * Settings screen for trading parameters, shown inside a TasSettingsMain parent. onCreateView
 * creates a PreferenceStore first, because initSettingViews() reads stored values from it to fill
 * two spinners, two numeric inputs and two switches. It then wires the remaining spinner listener.
 * onResume() pushes the stored spinner choices into the views and repairs an out-of-range stored
 * value, while onStop() writes the two numeric inputs back to the store. Switch and spinner
 * changes are handled by separate listener classes that each receive this fragment.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.BaseFragment;
import com.taldevan.smaetrader.mobile_core.ctrl.TaldeVanEditText;
import com.taldevan.smaetrader.mobile_core.utils.Switch;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

/**
 * 参数设置
 */
public class ParamSettings extends BaseFragment {

    private View rootView;                                                                 // 视图
    private Spinner quotationColorSpinner;                  //行情颜色设置
    private Spinner entrustListSpinner;                     //交易当天委托设置
    private TaldeVanEditText openNumInput;                             //开仓数量
    private TaldeVanEditText valueNumInput;
    private Switch tradeConfirmSwitch;                     // 交易前确认 总开关
    private Switch autoRefreshSwitch;                      // 报价界面自动刷新 总开关
    PreferenceStore accountSettings;                      // 参数配置

    /**
     * These listener objects are created with the fragment itself before any view exists; they are
     * attached only after initSettingViews() has found the views.
     */
    AdapterView.OnItemSelectedListener entrustListSelectListener = new TradeDaySelectListener(this);
    CompoundButton.OnCheckedChangeListener tradeConfirmCheckListener = new TradeConfirmCheckListener(this);
    CompoundButton.OnCheckedChangeListener autoRefreshCheckListener = new AutoRefreshCheckListener(this);


    public ParamSettings(){ }

    private void bindEntrustListListener(){
        entrustListSpinner.setOnItemSelectedListener(entrustListSelectListener);
    }

    //根据配置参数对spinner选项的显示
    private int mapSpinnerIndex(int source){
        // Maps a stored value to a spinner position: 1 gives 1, 3 gives 2, and any other value, 0
        // or 2 included, gives 0.
        int index = 0;
        switch (source){
            case 1:
                index=1;break;
            case 3:
                index=2;break;
        }
        return index;
    }

    // 界面启动时的默认内容赋值。
    private void initSettingViews(){
        // 行情颜色设置
        quotationColorSpinner = (Spinner) rootView.findViewById(R.id.tas_sw_quotation_color);
        String[] btn2 = getResources().getStringArray(R.array.param_settings_spinner);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner_text, btn2);
        quotationColorSpinner.setAdapter(adapter2);
        // Unlike the entrust spinner, this one gets its listener here, before onResume() sets its
        // position from getStatus().
        quotationColorSpinner.setOnItemSelectedListener(new ExpandTypeSelectListener(this));

        //交易当天委托设置
        entrustListSpinner = (Spinner) rootView.findViewById(R.id.tas_sw_entrust_list);
        String[] btn = getResources().getStringArray(R.array.param_entrust_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner_text, btn);
        entrustListSpinner.setAdapter(adapter);

        //开仓数量
        openNumInput = (TaldeVanEditText) rootView.findViewById(R.id.tas_open_num);
        // configure() receives the stored value and the fixed numeric arguments. If it throws, the
        // trace is printed and the field keeps its inflated state.
        try {
            openNumInput.configure(accountSettings.getStoredCode001(), 0.0, 1000.0, 1.0, 0,
                RangeInclusion.INCLUDE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        valueNumInput = (TaldeVanEditText) rootView.findViewById(R.id.tas_value_num);
        try {
            // Same setup as the open quantity field except the fourth argument, 0.1 instead of
            // 1.0.
            valueNumInput.configure(accountSettings.getStoredCode002(), 0.0, 1000.0, 0.1, 0,
                    RangeInclusion.INCLUDE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tradeConfirmSwitch = (Switch) rootView.findViewById(R.id.tas_trade_confirm);
        // Each switch is set from the store before its listener is attached, so this initial
        // setChecked is not delivered to that listener.
        tradeConfirmSwitch.setChecked(accountSettings.getFlag004());
        tradeConfirmSwitch.setOnCheckedChangeListener(tradeConfirmCheckListener);

        autoRefreshSwitch = (Switch) rootView.findViewById(R.id.tas_sw_auto_refresh);
        autoRefreshSwitch.setChecked(accountSettings.getFlag005());
        autoRefreshSwitch.setOnCheckedChangeListener(autoRefreshCheckListener);
    }

    /**
     * 重写父类
     */
    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.param_settings, container, false);
        ((TasSettingsMain) getParentFragment()).setTitleText(R.string.prama_settings);

        // The store must exist before initSettingViews(), which reads from it.
        accountSettings = new PreferenceStore();

        initSettingViews();

        bindEntrustListListener();
        return rootView;
    }
    @Override
    public void onStop(){
        super.onStop();
        // Blank or whitespace-only text is saved as "0"; other text is saved trimmed, so " 25 "
        // becomes "25".
        accountSettings.setStoredCode001("".equals(openNumInput.getText().toString().trim()) ? "0" : openNumInput.getText().toString().trim());
        accountSettings.setStoredCode002("".equals(valueNumInput.getText().toString().trim()) ? "0" : valueNumInput.getText().toString().trim());
    }
    @Override
    public void onResume(){
        super.onResume();
        int tradeDays = accountSettings.getRetryCount();
        // 若配置参数对应的spinner选项超出选项数，则将spinner选项归0并保存该配置
        if( entrustListSpinner.getAdapter().getCount()<mapSpinnerIndex(tradeDays)+1){
            entrustListSpinner.setSelection(0);
            accountSettings.setRetryCount(0);
        }else{
            entrustListSpinner.setSelection(mapSpinnerIndex(accountSettings.getRetryCount()));
        }
        // getStatus() is used directly as the position, without the mapping applied to the entrust
        // spinner.
        quotationColorSpinner.setSelection(accountSettings.getStatus());
    }
}
