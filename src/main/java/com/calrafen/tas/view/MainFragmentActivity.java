/*
 * Runs the main trading screen. It applies a night or light theme from a stored count, builds a
 * five-button bottom bar with a sliding indicator image, and swaps content fragments in one
 * container under the tags "menu", "login", "trade" and "other". The navigation methods look
 * fragments up by those tags to decide what to remove and what to show next, and handleBack
 * decides between going back to the menu and offering to exit. Event callbacks, update-service
 * callbacks and a Handler fed with numbered message codes update the risk ratio and gain/loss
 * text, reconnect notices and error dialogs. A progress dialog is paired with a 30-second timer
 * that showProgress arms and dismissTimers cancels.
 */
package com.calrafen.tas.view;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calrafen.tas.R;
import com.calrafen.tas.business.control.BusinessControl;
import com.calrafen.tas.business.control.identification.IdentificationController;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.fragment.Trade.MenuFragment;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.fragment.information.InformationFragmentMain;
import com.calrafen.tas.fragment.market.MaketFragmentMain;
import com.calrafen.tas.fragment.notice.NoticeFragmentMain;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.ChildIndexHelper;
import com.calrafen.tas.trade.control.MoreControl;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.EventPoster;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataListener;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Registered as the update service's listener and force-cancel listener in onCreate, and removed
 * from both in onDestroy; the two onEventMainThread overloads take message events and numeric-id
 * events.
 */
public class MainFragmentActivity extends BaseActivity implements MuchEventListener, MessageEventListener, FunUpDataListener, FunUpDataService.ForceCancel {

    /**
     * Log tag passed to AppLog.
     */
    private final String tag = "MainFragmentActivity";
    private PreferenceStore preferenceStore;
    //全局变量
    public static MainFragmentActivity instance;//唯一实例
    /**
     * Stays null until showMenu assigns the support manager; resetFragments checks for null, but
     * the other navigation methods assume showMenu has already run.
     */
    public android.support.v4.app.FragmentManager fragmentManager;//全局Fragment管理器
    public int counter = 0;
    //布局组件
    private ViewFlipper toolsFlipper;//工具提示图标
    private TextView riskRatioText;//风险率文本框
    private ColorTextView gainDeficitText;//盈亏文本框
    private TextView mainButton, businessButton;
    private TextView selfButton, traderButton;
    private TextView infoButton;
    private ImageView moveImage;
    LinearLayout buttonZone;
    TextView userNameText;
    private IdentificationController identificationControl;

    BusinessControl businessControl;
    ChildIndexHelper childIndexHelper;
    List pendingItems = new ArrayList();
    private MenuFragment menuFragment;
    /**
     * moveWidth is the indicator bitmap's width in pixels; moveOffset is the left margin that
     * centres it inside one tab.
     */
    private int moveWidth, moveOffset;
    /**
     * Index of the highlighted tab; selectTab animates from this index and skips a request for the
     * same index.
     */
    int currentTab = 0;
    private int tabWidth = 0;
    /**
     * Created lazily by scheduleTimeout and set back to null by dismissTimers, because a cancelled
     * Timer cannot schedule again and a TimerTask cannot be scheduled twice.
     */
    private Timer timer2 = null;
    private TimerTask timerTask2 = null;
    /**
     * Counts countClick calls; it returns to zero on the fourth call and in restartLogin.
     */
    private int clickCount = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    private NotificationManager notificationManager = null;

    /**
     * Starts the update service with the installed version code (as a string), the package name,
     * the app icon and the update URL. If the package lookup throws, the exception is only printed
     * and neither the service start nor the preference clearing below happens.
     */
    private void startUpdateService() {
        Intent intent = new Intent();
        PackageManager pm = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
            intent.setClass(this, FunUpDataService.class);
            intent.putExtra(FunUpDataService.EXTRA_VERSION_CODE, info.versionCode + "");// 当前版本号
            intent.putExtra(FunUpDataService.EXTRA_PACKAGE_NAME, info.packageName);
            intent.putExtra(FunUpDataService.EXTRA_ICON_RES, R.drawable.tas_icon);
            intent.putExtra(FunUpDataService.EXTRA_UPDATE_URL, AppConfig.updateInfoUrl);
            startService(intent);

            // The flag is lowered before the two stores are cleared, so the clearing runs once for
            // each time the flag is raised.
            if (AppConfig.loginRequired) {
                AppConfig.loginRequired = false;
                new PreferenceStore("db_lmt_pre").clearAll();
                new PreferenceStore("preference_tas").clearAll();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the default display's pixel size in the public screen fields.
     */
    private void readScreenMetrics() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
    }

    /**
     * A JSONException from authenticate is printed and swallowed, so callers get no sign that the
     * check did not start.
     */
    private void verifyIdentification() {
        try {
            identificationControl.authenticate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initBottomIndicator() {

        this.moveWidth = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_move).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Splits the screen evenly between the bar's children. Example: a 1080 px screen with 5
        // buttons gives tabWidth 216; a 120 px bitmap then gives moveOffset (216 - 120) / 2 = 48.
        // Integer division drops any remainder.
        this.tabWidth = dm.widthPixels / buttonZone.getChildCount();
        this.moveOffset = (this.tabWidth - this.moveWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(this.moveOffset, 0);
        // The matrix moves the indicator right by moveOffset, which puts it at the centre of the
        // first tab; selectTab's animations start from that position.
        moveImage.setImageMatrix(matrix);
    }

    /**
     * If an "other" fragment is on screen, handleBack removes it and pops its back-stack entry
     * first. showMenu then adds a fresh menu or, with no login id, the login or trade screen.
     */
    final void resetFragments() {
        if (fragmentManager == null) return;
        boolean vertical = fragmentManager.findFragmentByTag("other") != null;
        if (vertical) handleBack();
        showMenu();
    }


    /**
     * Removes every tagged fragment in a single transaction and pops one back-stack entry when
     * "other" exists. commitAllowingStateLoss lets this run even after the activity has saved its
     * state.
     */
    final void detachMainFragments() {
        Fragment other = fragmentManager.findFragmentByTag("other");
        Fragment login = fragmentManager.findFragmentByTag("login");
        Fragment trade = fragmentManager.findFragmentByTag("trade");
        Fragment menu = fragmentManager.findFragmentByTag("menu");
        android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        if (other != null) {
            trans.remove(other);
            fragmentManager.popBackStack();
        }
        if (menu != null) {
            trans.remove(menu);
        }
        if (trade != null || login != null) {
            if (trade != null) {
                trans.remove(trade);
            }
            if (login != null) {
                trans.remove(login);
            }
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * With a menu present it only calls showMenu, which adds another new menu fragment. Otherwise
     * it empties the activity's back stack and each child manager's back stack, lets handleBack
     * choose the next screen, and recurses while an "other" fragment is still found after the
     * pending transactions run.
     */
    final void popToMenu() {
        Fragment menu = fragmentManager.findFragmentByTag("menu");
        Fragment other = fragmentManager.findFragmentByTag("other");
        Fragment login = fragmentManager.findFragmentByTag("login");
        Fragment trade = fragmentManager.findFragmentByTag("trade");
        if (menu != null) {
            showMenu();
        } else {
            // The whole back stack is popped; the nested managers are then emptied separately.
            while (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            }
            popBackStackFully(other);
            popBackStackFully(login);
            popBackStackFully(trade);
            popBackStackFully(menu);
            handleBack();
            // The pending removals must run now so that the findFragmentByTag check below sees the
            // result of handleBack.
            fragmentManager.executePendingTransactions();
            if (fragmentManager.findFragmentByTag("other") != null) {
                popToMenu();
            }
        }
    }

    /**
     * Stops the business service and resets the global state before restartLogin shows the
     * progress dialog and authenticates again.
     */
    final void resetSession() {
        GlobalApplication.getInstance().stopBusinessService();
        GlobalApplication.getInstance().resetAll();
        restartLogin();
    }

    private void initFlipperAnimations() {
        // Expects at least two animation ids: index 0 is used for views entering the flipper and
        // index 1 for views leaving it.
        int anims[] = GlobalApplication.getRandomAnimations();
        toolsFlipper.setInAnimation(AnimationUtils.loadAnimation(this, anims[0]));

        toolsFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, anims[1]));
    }

    /**
     * Formats the global balanceJ value with the app's default amount pattern.
     */
    private String formatGainDeficit() {
        DecimalFormat nf = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
        return nf.format(GlobalApplication.balanceJ);
    }

    private String formatRiskRatio() {
        DecimalFormat nf = new DecimalFormat(GlobalApplication.getInstance().defaultAmount);
        // Multiplies balanceM by 100 to get a percentage. Example: 0.1234 becomes 12.34 with a
        // two-decimal pattern, and updateRiskAndGain appends the "%".
        return nf.format(GlobalApplication.balanceM * 100.0);
    }

    final void notifyLogout() {
        new EventPoster().postLogout();
    }

    /**
     * Pops one child entry immediately, then calls itself until the child back stack is empty, so
     * the recursion depth equals the number of entries; a null fragment does nothing.
     */
    private void popBackStackFully(Fragment frag) {
        if (frag != null && frag.getChildFragmentManager() != null && frag.getChildFragmentManager().getBackStackEntryCount() > 0) {
            frag.getChildFragmentManager().popBackStackImmediate();
            popBackStackFully(frag);
        }
    }

    /**
     * Schedules a single run of MainTimerTask after mills milliseconds. Scheduling a task that is
     * already scheduled throws IllegalStateException, so callers run dismissTimers first, as
     * showProgress does.
     */
    private void scheduleTimeout(int mills) {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (timerTask2 == null) {
            timerTask2 = new MainTimerTask(this);
        }
        timer2.schedule(timerTask2, mills);
    }

    /**
     * Only the button whose id equals buttonId is selected and gets the highlight colour; the
     * others take the colour from the theme attribute. An id that matches no button leaves all
     * five unselected.
     */
    private void updateBottomButtons(int buttonId) {
        TypedValue colorAttr = new TypedValue();
        // With resolveRefs true, resourceId holds the colour resource behind the attribute, which
        // getColor then reads.
        this.getTheme().resolveAttribute(R.attr.tas_main_bottom_text_color, colorAttr, true);
        mainButton.setSelected(mainButton.getId() == buttonId);
        mainButton.setTextColor(mainButton.getId() == buttonId ? this.getResources().getColor(R.color.weibo_orange) : this.getResources().getColor(colorAttr.resourceId));

        businessButton.setSelected(businessButton.getId() == buttonId);
        businessButton.setTextColor(businessButton.getId() == buttonId ? this.getResources().getColor(R.color.weibo_orange) : this.getResources().getColor(colorAttr.resourceId));

        selfButton.setSelected(selfButton.getId() == buttonId);
        selfButton.setTextColor(selfButton.getId() == buttonId ? this.getResources().getColor(R.color.weibo_orange) : this.getResources().getColor(colorAttr.resourceId));

        traderButton.setSelected(traderButton.getId() == buttonId);
        traderButton.setTextColor(traderButton.getId() == buttonId ? this.getResources().getColor(R.color.weibo_orange) : this.getResources().getColor(colorAttr.resourceId));

        infoButton.setSelected(infoButton.getId() == buttonId);
        infoButton.setTextColor(infoButton.getId() == buttonId ? this.getResources().getColor(R.color.weibo_orange) : this.getResources().getColor(colorAttr.resourceId));
    }

    /**
     * Single-button notice; touching outside does not dismiss it, so the user has to press OK.
     */
    private void showMessageDialog(int message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.prompt_str)
                .setMessage(message).setPositiveButton(R.string.OK, new EmptyDialogClickListener(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * OK runs ActionClickListener and Cancel runs EmptyDialogClickListener.
     */
    private void showConfirmDialog(int message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.prompt_str)
                .setMessage(message).setPositiveButton(R.string.OK,
                        new ActionClickListener(this)).setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this)
                ).create();
        dialog.show();
    }

    /**
     * The error code is formatted into the message text, and OK is handled by
     * LogoutConfirmListener.
     */
    private void showLoadError(int errorCode) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.tas_tips)
                .setMessage(getString(R.string.tas_datas_load_error, errorCode))
                .setPositiveButton(R.string.OK, new LogoutConfirmListener(this)).create();
        dialog.show();

    }

    /**
     * An empty login id shows the not-logged-in text; otherwise the account label, a full-width
     * colon and the id are shown.
     */
    public void updateUserName() {
        userNameText.setText("".equals(GlobalApplication.getInstance().getLoginId()) ? getString(R.string.tas_trade_unload) : getString(R.string.user_account) + "：" + GlobalApplication.getInstance().getLoginId());
        userNameText.setTextColor(getResources().getColor(R.color.white));
        userNameText.invalidate();
    }

    /**
     * True only while the label holds exactly the reconnect_notice text.
     */
    public boolean isReconnecting() {
        return userNameText.getText().toString().equals(getString(R.string.reconnect_notice));
    }

    /**
     * One listener instance serves all five bottom buttons.
     */
    private View.OnClickListener clickListener = new NavButtonClickListener(this);

    public void bindButtonListeners() {
        mainButton.setOnClickListener(clickListener);
        businessButton.setOnClickListener(clickListener);
        selfButton.setOnClickListener(clickListener);
        traderButton.setOnClickListener(clickListener);
        infoButton.setOnClickListener(clickListener);
    }

    /**
     * Receives the what codes sent from this class: 1 reconnect, 2 after four clicks, 3 login
     * error, 6 refresh, 7 data error.
     */
    Handler handler = new MainMessageHandler(this);

    /**
     * Each call makes a new MenuFragment and re-reads the support manager. It uses plain commit,
     * so it must run before the activity saves its state.
     */
    public void showMenu() {
        menuFragment = new MenuFragment();
        fragmentManager = getSupportFragmentManager();

        // Without a login id, tab 3 is selected and the login or trade screen is shown in place of
        // the menu.
        if ("".equals(GlobalApplication.getInstance().getLoginId())) {
            selectTab(3);
            showLoginOrTrade();
        } else {
            updateBottomButtons(this.mainButton.getId());
            android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.add(R.id.Containers, menuFragment, "menu");
            trans.commit();
        }
    }

    public void hideBottomZone() {
        findViewById(R.id.BottomZone).setVisibility(View.GONE);
    }

    public void showBottomZone() {
        findViewById(R.id.BottomZone).setVisibility(View.VISIBLE);
    }

    public void showLoginOrTrade() {

        // Status code 0 shows the login form; any other status shows the trade screen.
        if (GlobalApplication.getInstance().getStatusCode() == 0) {
            showFragment(new LoginAccountFragment(), "login", 0);
        } else {
            showFragment(new TradeFragment(), "trade", 0);
        }
    }

    /**
     * Market, notice, information and choices all use the "trade" tag, so handleBack treats them
     * like the trade screen: it removes them, selects tab 0 and shows the menu.
     */
    public void showMarket() {
        this.selectTab(1);
        this.showFragment(new MaketFragmentMain(), "trade", 0);
    }

    public void showNotice() {
        this.showFragment(new NoticeFragmentMain(), "trade", 0);
    }

    public void showInformation() {
        this.selectTab(4);
        this.showFragment(new InformationFragmentMain(), "trade", 0);
    }

    public void showChoices() {
        selectTab(2);
        showFragment(new ChoicesFragment(), "trade", 0);
    }

    /**
     * Dismisses any progress dialog, removes the menu only if it is visible, and adds the
     * fragment. A null or empty tag becomes "other". Only addToStack == 1 pushes a back-stack
     * entry. Example: showFragment(f, null, 1) adds f as "other" with an entry, which handleBack
     * later pops.
     */
    public void showFragment(BaseFragment fragment, String tag, int addToStack) {
        dismissProgress();
        android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        Fragment menuFrag = fragmentManager.findFragmentByTag("menu");
        if (menuFrag != null && menuFrag.isVisible()) {
            trans.remove(menuFrag);
        }
        trans.add(R.id.Containers, fragment, "".equals(tag) || tag == null ? "other" : tag);
        if (addToStack == 1) {
            trans.addToBackStack((String) null);
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * Checks in this order: a login form shows the exit dialog and returns false; an "other"
     * fragment is removed with its entry popped and true is returned; a trade-tagged fragment is
     * removed, tab 0 and the menu are shown, and true is returned; with none of these, the back
     * stack is emptied, the exit dialog is shown and false is returned. onKeyDown returns the
     * result to consume or pass on the key.
     */
    public boolean handleBack() {

        Fragment other = fragmentManager.findFragmentByTag("other");
        Fragment login = fragmentManager.findFragmentByTag("login");
        if (login != null) {
            MenuFragment.showExitDialog(this);
        } else {
            Fragment trade = fragmentManager.findFragmentByTag("trade");
            if (other != null) {
                android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.remove(other);
                fragmentManager.popBackStack();
                trans.commit();
                return true;
            } else if (trade != null || login != null) {
                if (trade != null) {
                    android.support.v4.app.FragmentTransaction trans2 = fragmentManager.beginTransaction();
                    trans2.remove(trade);
                    trans2.commit();
                }
                if (login != null) {
                    android.support.v4.app.FragmentTransaction trans2 = fragmentManager.beginTransaction();
                    trans2.remove(login);
                    trans2.commit();
                }
                selectTab(0);
                showMenu();
                System.gc();
                return true;
            } else {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    // popBackStack is asynchronous, so the count does not fall during the loop and
                    // one pop is queued for each entry.
                    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                        fragmentManager.popBackStack();
                    }
                }
                MenuFragment.showExitDialog(this);
            }
        }

        return false;
    }

    /**
     * Applies the theme and the static text colours before any layout is inflated, because
     * setTheme has no effect on views created before it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        preferenceStore = new PreferenceStore();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Count 0 selects night and 1 selects light; any other value keeps the manifest theme and
        // leaves the static colours as they were.
        if (preferenceStore.getCtCount() == 0) {
            this.setTheme(R.style.TasThemeNight);
            AppConfig.colorResId = R.color.white;
            TabPageIndicator.textColor = getResources().getColor(R.color.white);
            SwitchButton.textColor = getResources().getColor(R.color.white);
        } else if (preferenceStore.getCtCount() == 1) {
            this.setTheme(R.style.TasThemeLight);
            AppConfig.colorResId = R.color.tas_normal_textcolor;
            TabPageIndicator.textColor = getResources().getColor(R.color.tas_normal_textcolor);
            SwitchButton.textColor = getResources().getColor(R.color.tas_normal_textcolor);
        }

        // When the system re-creates the activity, it relaunches the launcher entry with CLEAR_TOP
        // and finishes, so no view is built from the old state.
        if (savedInstanceState != null) {
            // 被系统回收后从启动页重新打开
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            readScreenMetrics();
            FunUpDataService.setListener(this);
            FunUpDataService.forceCancelListener = this;
            GlobalApplication.getInstance().setMainActivity(this);
            setContentView(R.layout.fragmentactivity_main);
            // childIndexHelper has to exist before setupViews, because showMenu may call
            // selectTab, which uses it.
            childIndexHelper = new ChildIndexHelper(this);
            preferenceStore = new PreferenceStore();
            GlobalApplication.getInstance().setTradeActivity(this);
            identificationControl = new IdentificationController(this);
            // setupViews follows setContentView because it looks up views; passing true shows the
            // first screen through showMenu.
            setupViews(true);
            startUpdateService();
        }
    }

    /**
     * Resetting the click counter, then showing the progress dialog (which arms the 30-second
     * timer), comes before authentication starts.
     */
    public void restartLogin() {
        this.clickCount = 0;
        showProgress(getString(R.string.tas_waiting));
        startIdentificationCheck();
    }

    @Override
    protected void onNoNetwork() {
    }

    /**
     * Refreshes the visible menu if there is one, otherwise the "other" fragment; login and trade
     * fragments are not refreshed. Both casts require those fragments to extend BaseFragment.
     */
    public void refreshCurrentFragment() {
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        BaseFragment menuFrag = (BaseFragment) manager.findFragmentByTag("menu");
        if (menuFrag != null && menuFrag.isVisible()) {
            menuFrag.refreshData();
        } else {
            BaseFragment otherFrag = (BaseFragment) manager.findFragmentByTag("other");
            if (otherFrag != null) {
                otherFrag.refreshData();
            }
        }
    }

    /**
     * Reports state 0, stops both services, and clears the static update-service listeners so the
     * service no longer points at this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalApplication.getInstance().onStateChanged(0);
        GlobalApplication.getInstance().stopBusinessService();
        GlobalApplication.getInstance().stopTradeService();
        FunUpDataService.setListener(null);
        FunUpDataService.forceCancelListener = null;
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            // For these two event ids, the first hold-list item recalculates its amounts and
            // supplies the displayed values; an empty list changes nothing, and any exception
            // falls back to the globally formatted values.
            if ("10001002".equals(event.mEventId) || "17104930".equals(event.mEventId)) {

                try {
                    if (!GlobalApplication.getInstance().getHoldList().isEmpty()) {
                        AccountCostData item = (AccountCostData) GlobalApplication.getInstance().getHoldList().get(0);
                        item.calcAmount();

                        updateRiskAndGain(item.getRiskRatio(), item.getGainDeficit());
                    }
                } catch (Exception e) {
                    updateRiskAndGain(formatRiskRatio(), formatGainDeficit());
                }
            }
        }

    }

    /**
     * Cancels both and drops the references so the next scheduleTimeout builds new ones.
     */
    public void dismissTimers() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timerTask2 != null) {
            timerTask2.cancel();
            timerTask2 = null;
        }
    }

    public void startIdentificationCheck() {
        verifyIdentification();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When the application is ready, Back only shows the exit dialog and consumes the
                // key; otherwise in-app navigation handles it.
                if (GlobalApplication.isReady) {
                    MenuFragment.showExitDialog(this);
                    return true;
                } else {
                    return handleBack();
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with checkNetwork in onResume.
        stopNetworkCheck();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        AppLog.debug(tag, "onResume");
        super.onResume();
        checkNetwork();
        // Status 1 with both texts hidden sends the reconnect message; status 2 with either text
        // visible shows the reconnect notice.
        if (GlobalApplication.getInstance().getStatusCode() == 1) {
            if (!this.riskRatioText.isShown() && !this.gainDeficitText.isShown()) {
                requestReconnect();
            }
        } else if (GlobalApplication.getInstance().getStatusCode() == 2) {
            if (this.riskRatioText.isShown() || this.gainDeficitText.isShown()) {
                showReconnectNotice();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态，避免恢复旧的Fragment
        super.onSaveInstanceState(new Bundle());
    }

    public void showReconnectNotice() {
        runOnUiThread(new ReconnectNoticeTask(this));
    }

    /**
     * Either branch shows text equal to the current formatRiskRatio() and formatGainDeficit(), so
     * the arguments only affect the result when they already match those values. Synchronized
     * because it can be called from more than one thread.
     */
    public synchronized void updateRiskAndGain(String riskRatio, String gainDeficit) {
        if (!riskRatio.equals(formatRiskRatio())) {
            this.riskRatioText.setText(formatRiskRatio() + "%");
        } else {
            this.riskRatioText.setText(riskRatio + "%");
        }
        if (!gainDeficit.equals(formatGainDeficit())) {
            this.gainDeficitText.setTextWithPlusMinus(formatGainDeficit());
        } else {
            this.gainDeficitText.setTextWithPlusMinus(gainDeficit);
        }
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Reuses progressDialog2, so showProgress must have run first; any exception, including a
     * missing dialog, is printed and the data thread is not started.
     */
    public void startDataLoad() {
        try {
            GlobalApplication.getInstance().setUserToken(identificationControl.getToken());
            progressDialog2.setMessage(getString(R.string.tas_waiting));
            businessControl = new BusinessControl();
            businessControl.setActivity(MainFragmentActivity.this);
            // DataRefreshTask runs on a new thread and gets the activity, where businessControl
            // has just been set.
            Thread mThread = new Thread(new DataRefreshTask(MainFragmentActivity.this));
            mThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Made fresh by each showProgress call; the previous one is dismissed if it is showing.
     */
    ProgressDialog progressDialog2;

    /**
     * Code 6 asks the handler to refresh.
     */
    public void requestRefresh() {
        Message message = Message.obtain();
        message.what = 6;
        handler.sendMessage(message);
    }

    public void openLogin() {
        // Starts the business service with an empty bundle and the login action string.
        this.startBusinessService(new Bundle(), "com.taldevan.Business.login");
    }

    /**
     * Synchronized so that calls from several threads each count. Example: calls 1 to 3 only
     * increment; call 4 resets to zero and sends code 2.
     */
    public synchronized void countClick() {
        clickCount++;
        if (clickCount == 4) {
            clickCount = 0;
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    public void showVerifyFailure() {
        // The timers are cancelled only when a progress dialog was showing; the dialog below
        // cannot be cancelled and offers only an exit button.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
            MainFragmentActivity.this.dismissTimers();
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.tas_tips)
                .setMessage(R.string.tas_verify_failure).setNegativeButton(R.string.exit, new MenuConfirmClickListener(this)).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void switchTabById(int id) {
        // Turns a button id into its child index within the bar; selectTab ignores -1.
        selectTab(childIndexHelper.indexOfChildWithId(this.buttonZone.getId(), id));
    }

    public void requestReconnect() {
        Message message = Message.obtain();
        // Code 1 asks the handler to reconnect.
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onCancel() {
        // Forwarded to the UI thread because the update service may call this from another thread.
        runOnUiThread(new MenuOpenTask(MainFragmentActivity.this));
    }

    public void startIdentification(int index) {
        // Only records the address index; authentication starts separately through
        // startIdentificationCheck.
        identificationControl.setAddressIndex(index);
    }

    public void startFlipper() {
        toolsFlipper.startFlipping();
    }

    public boolean isFlipperRunning() {
        return toolsFlipper.isFlipping();
    }

    public void stopFlipper() {
        // When either value text is visible, the flipper moves one view forward before stopping.
        if (this.riskRatioText.isShown() || this.gainDeficitText.isShown()) {
            toolsFlipper.showNext();
            toolsFlipper.stopFlipping();
        } else {
            toolsFlipper.stopFlipping();
        }
    }

    public void refreshGainDeficitView() {
        // Locks on the view itself; postInvalidate lets this run off the UI thread.
        synchronized (gainDeficitText) {
            this.gainDeficitText.setChangeTag(GlobalApplication.dataVersion);
            this.gainDeficitText.refreshColor();
            this.gainDeficitText.postInvalidate();
        }
    }

    @Override
    public void onNewVersion(String label) {

    }

    @Override
    public void onUpdateFailed() {
    }

    public void showProgress(String message) {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        progressDialog2 = new ProgressDialog(MainFragmentActivity.this);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage(message);
        progressDialog2.show();
        // The old timer is cancelled before a new 30-second (1000 * 30 = 30000 ms) timeout is
        // armed, because the same task cannot be scheduled twice.
        dismissTimers();
        scheduleTimeout(1000 * 30);
    }

    public void setupViews(boolean reset) {
        // Views must be looked up first; initBottomIndicator also needs the bar's child count.
        initViews();
        bindButtonListeners();
        initBottomIndicator();
        if (reset) showMenu();
    }

    public void initViews() {
        toolsFlipper = (ViewFlipper) findViewById(R.id.tas_tools_flipper);
        initFlipperAnimations();
        riskRatioText = (TextView) findViewById(R.id.tas_risk_ratio);
        gainDeficitText = (ColorTextView) findViewById(R.id.tas_gain_deficit);
        // Seeds the gain/loss view's change tag from the stored status; refreshGainDeficitView
        // later replaces it with the global data version.
        gainDeficitText.setChangeTag(preferenceStore.getStatus());
        mainButton = (TextView) findViewById(R.id.MainButton);
        businessButton = (TextView) findViewById(R.id.BusinessButton);
        selfButton = (TextView) findViewById(R.id.SelfButton);
        traderButton = (TextView) findViewById(R.id.TraderButton);
        infoButton = (TextView) findViewById(R.id.InfoButton);
        moveImage = (ImageView) findViewById(R.id.tas_move_image);
        buttonZone = (LinearLayout) findViewById(R.id.ButtonZone);
        userNameText = (TextView) findViewById(R.id.main_userName);
        // Runs last because it needs userNameText.
        updateUserName();
    }

    @Override
    public void onNoUpdate() {
    }

    /**
     * Does nothing for the current index or -1. Otherwise it highlights the button at that index
     * and slides the indicator by tab widths, keeping it where it ends. Example: with tabWidth
     * 216, going from tab 0 to tab 3 animates from 0 to 648 px on top of the moveOffset matrix
     * shift.
     */
    public void selectTab(int index) {
        if (currentTab == index || index == -1) return;
        updateBottomButtons(childIndexHelper.getChildIdAt(this.buttonZone.getId(), index));
        TranslateAnimation animation = new TranslateAnimation(this.currentTab * this.tabWidth,
                this.tabWidth * index, 0, 0);
        currentTab = index;
        animation.setFillAfter(true);
        animation.setDuration(250);
        moveImage.startAnimation(animation);
    }

    public void notifyLoginError(String error) {
        dismissProgress();
        // The code is parsed as an integer and mapped to text, which the handler gets under
        // "unsuccess" with code 3.
        String errMsg = GlobalApplication.getErrorMessage(Integer.valueOf(error).intValue());
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        message.what = 3;
        bundle.putString("unsuccess", errMsg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Passes the raw error text, not a mapped one, with code 7.
     */
    public void notifyDataError(String error) {
        dismissProgress();
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        message.what = 7;
        bundle.putString("unsuccess", error);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Sends the same code-3 message as notifyLoginError but dismisses the progress dialog
     * afterwards, and for error "0" also posts a logout event.
     */
    public void handleLoginError(String error) {

        String errMsg = GlobalApplication.getErrorMessage(Integer.valueOf(error).intValue());
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        message.what = 3;
        bundle.putString("unsuccess", errMsg);
        message.setData(bundle);
        handler.sendMessage(message);
        dismissProgress();
        AppLog.error(this.tag, "--------onLoginError-------");
        if (error != null) {
            if ("0".equals(error)) {
                notifyLogout();
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Event 1001 reacts to the trade connection status and 2001 only logs the sync flag;
        // status or flag 0 does nothing.
        if (event.mEventId == 1001) {
            if (GlobalApplication.getInstance().getStatusCode() != 0) {
                if (GlobalApplication.getInstance().getStatusCode() == 1) {
                    AppLog.debug(this.tag, "（交易系统）尝试重连中");
                    if (riskRatioText.isShown() || gainDeficitText.isShown()) {
                        showReconnectNotice();
                    }
                } else if (GlobalApplication.getInstance().getStatusCode() == 2) {
                    AppLog.debug(this.tag, "（交易系统）再次尝试重连");
                }
            }
        } else if (event.mEventId == 2001) {
            if (GlobalApplication.getInstance().getSyncFlag() != 0) {
                if (GlobalApplication.getInstance().getSyncFlag() == 1) {
                    AppLog.debug(this.tag, "（分析系统）尝试重连中");
                } else if (GlobalApplication.getInstance().getSyncFlag() == 2) {
                    AppLog.debug(this.tag, "（分析系统）再次尝试重连");
                }
            }
        } else if (event.mEventId == 500) {
            Bundle bundle = event.mBundle;
            if (bundle != null) {
                // Codes 12 and 10001, or a missing bundle, show the same notice; other codes show
                // no dialog, but loading still goes on.
                int code = bundle.getInt("RETURNCODE");
                if (code == 12) {
                    this.showMessageDialog(R.string.tas_load_others);
                } else if (code == 10001) {
                    this.showMessageDialog(R.string.tas_load_others);
                }
            } else {
                this.showMessageDialog(R.string.tas_load_others);
            }
            MoreControl moreControl = new MoreControl();
            moreControl.loadMore();
            // Runs the follow-up task 200 ms later on the looper of this callback's thread.
            new Handler().postDelayed(new ZeroMessageTask(MainFragmentActivity.this), 200);
        } else if (event.mEventId == 201) {
        } else if (event.mEventId == 302) {
            Bundle bundle = event.mBundle;
            // A missing bundle reports code 0.
            int code = bundle != null ? bundle.getInt("errorCode") : 0;
            showLoadError(code);
        } else if (event.mEventId == 1021) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.prompt_str)
                    .setMessage(R.string.tas_trade_address_failure).setPositiveButton(R.string.OK, new MenuDismissClickListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (event.mEventId == 1003) {
            // A bundle with click set resets the session; otherwise a confirm dialog appears, with
            // the address-failure text when linkCount is 1 and the other text for any other count.
            if (event.mBundle != null && event.mBundle.getBoolean("click")) {
                this.resetSession();
            } else {
                this.showConfirmDialog(GlobalApplication.getInstance().linkCount == 1 ? R.string.tas_trade_business_address_failure : R.string.tas_trade_business_uri_null);
            }
        } else if (event.mEventId == 1004) {
            if (event.mBundle != null && event.mBundle.getBoolean("click")) {
                this.resetSession();
            } else {
                this.showConfirmDialog(GlobalApplication.getInstance().linkCount == 1 ? R.string.tas_trade_address_failure : R.string.tas_trade_uri_null);
            }
        } else if (801 == event.mEventId) {
            if (event.mBundle != null) {
                event.mBundle.getString("MsgType");
                event.mBundle.getString("Title");
            }
        }
    }
}
