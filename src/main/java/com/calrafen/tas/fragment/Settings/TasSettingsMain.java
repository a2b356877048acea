/*
 * Hosts the settings pages in one child container. onCreateView takes the child FragmentManager,
 * wires the back button and pushes TasSettingsFragment as the first back-stack entry.
 * replaceFragment pushes further pages onto that same stack, and setTitle writes the shared title
 * bar. The back button pops the stack and hands control to the host activity once the root page is
 * leaving.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.view.MainFragmentActivity;

public class TasSettingsMain extends BaseFragment  implements View.OnClickListener {
    private View rootView;
    private FragmentManager fragmentManager;
    private TextView backButton;
    private void initBackButton() {
        backButton = (TextView)rootView.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tas_settings_main, container, false);
        // The child manager keeps these pages' back stack apart from the activity's, and the back
        // handler counts only these entries.
        fragmentManager=getChildFragmentManager();
        initBackButton();
        showSettingsFragment();
        return rootView;
    }

    /**
     * 显示设置界面fragment
     */
    private void showSettingsFragment() {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.tas_settings_container, new TasSettingsFragment());
        // Putting the root page on the back stack makes it entry 1, the count the back handler
        // tests for.
        trans.addToBackStack((String) null);
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Needs the host from getResources(), so call it only while attached and after onCreateView has set
     * rootView.
     */
    public void setTitleText(int id) {
        this.setTitle(getResources().getString(id));
    }
    public void setTitle(String title) {
        TextView titleView = (TextView)rootView.findViewById(R.id.tas_title);
        titleView.setText(title);
    }
    /**
     * Always replaces into tas_settings_container and pushes onto the back stack.
     * commitAllowingStateLoss lets the commit pass after state is saved, but such a change can be
     * lost on restore.
     */
    public void replaceFragment(Fragment fragment, String tag, int viewId) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.tas_settings_container, fragment);
        trans.addToBackStack((String) null);

        trans.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tas_back_settings:
                 // popBackStack is queued, so the count read right after it still includes the
                 // popped entry. With only the root page (count 1), it pops again and calls
                 // handleBack. With one subpage open (count 2), the single pop returns to the
                 // settings list.
                 if (this.fragmentManager != null && this.fragmentManager.getBackStackEntryCount() > 0) {
                    this.fragmentManager.popBackStack();
                    if (this.fragmentManager.getBackStackEntryCount() == 1) {
                        this.fragmentManager.popBackStack();
                        ((MainFragmentActivity) getActivity()).handleBack();
                    }
                }
                break;
            default:
                break;
        }
    }
}
