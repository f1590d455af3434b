/*
 * Pre-login screen hosting tabbed fragments, a support menu and the hand-off after login. onCreate
 * injects the presenter and flavor, binds views, builds the pager from the flavor's fragment list
 * and opens the tab named in the start intent. If push is enabled, it also tracks unread
 * notifications and requests the notification permission. When LoginHolderFragment reports
 * success, the presenter checks for unread news and calls preCheckNewsStatus back, and
 * InfoActivityRouter then shows the news reader or moves on to the main screen. An
 * ExternalResource from the intent is read once and carried to the main screen.
 */
package ru.fenrivex.physical.ui.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.ui.widgets.ActionPopupMenu;
import ru.fenrivex.physical.utils.ChannelUtils;
import ru.fenrivex.physical.utils.content.ExternalResource;

public class InfoActivity extends BaseActivity implements LoginHolderFragment.Callbacks {

    /**
     * These values are used directly as ViewPager positions, so each must match the index of its
     * fragment in the flavor's list.
     */
    public static final int TAB_LOGIN   = 0;
    public static final int TAB_ATMS    = 2;
    public static final int TAB_OFFERS  = 3;
    public static final int TAB_PAYMENTS= 4;
    public static final int TAB_NEWS    = 5;

    private static final String EXTRA_SELECTED_TAB = "selected_tab";
    private static final String EXTRA_RESOURCE = "resource";
    /**
     * Last menu built; kept so updateNtfsBadgeCount can dismiss it when the unread state changes.
     */
    private ActionPopupMenu actionPopupMenu;
    private final InfoActivityRouter router = new InfoActivityRouter(this);

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Controls the highlight on the notifications entry of the support menu; set from the
     * presenter's unread count.
     */
    private boolean hasUnreadNtfs = false;

    /**
     * The tab is stored as an int extra; onCreate reads it and falls back to TAB_LOGIN when it is
     * absent.
     */
    public static Intent getStartIntent(Context context, @Tab int tab) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(EXTRA_SELECTED_TAB, tab);
        return intent;
    }

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, TAB_LOGIN);
    }

    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    public static Intent getStartIntent(Context context, @Tab int tab, ExternalResource resource) {
        Intent intent = getStartIntent(context, tab);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    @Inject
    InfoPresenter presenter;
    @Inject
    Flavor flavor;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.btn_support)
    Button btnSupport;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);

        ChannelUtils.registerEngine(this, "rdb_activity_engine", "rdb_activity_channel");

        setupToolbar();
        setupTabsAndPager();

        Intent intent = getIntent();
        pager.setCurrentItem(intent.getIntExtra(EXTRA_SELECTED_TAB, TAB_LOGIN));

        // Both subscriptions feed updateNtfsBadgeCount: one reads the unread count now, the other
        // reads it again each time the notifications store reports an update.
        if (presenter.isPushServiceEnabled()) {
            addSubscription(presenter.getUnreadNtfsCount());
            addSubscription(presenter.checkNtfsUpdates());
            checkNtfsPermissionApi33();
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older versions
     * skip the request; 101 is the request code passed with it.
     */
    protected void checkNtfsPermissionApi33() {
        //notifications permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    private void setupToolbar() {
        // The title is cleared before the toolbar becomes the action bar, so it shows no title
        // text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setupTabsAndPager() {
        pager.setAdapter(createPagerAdapter());
        tabs.setupWithViewPager(pager);
        // Hides the soft keyboard as soon as a page starts moving, so a keyboard opened on one tab
        // does not stay over the next.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hideSoftKeyboard();
            }
            @Override public void onPageSelected(int position) {}
            @Override public void onPageScrollStateChanged(int state) {}
        });
        // Must run after setupWithViewPager, which creates the tabs from the adapter; before that
        // there are no tabs to restyle.
        for (int i = 0, count = tabs.getTabCount(); i < count; i++) {
            TabLayout.Tab item = tabs.getTabAt(i);
            if (item != null)
            item.setCustomView(R.layout.tab_simple);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        // The stored intent is replaced only when the new one carries a resource, so
        // getExternalResource sees the latest resource while other new intents keep the old
        // extras.
        if (intent.hasExtra(EXTRA_RESOURCE))
            setIntent(intent);
        super.onNewIntent(intent);
    }

    private PagerAdapter createPagerAdapter() {
        return new FragmentListPagerAdapter(
                getSupportFragmentManager(),
                flavor.getInfoActivityFragments()
        );
    }

    @Override protected boolean isSessionAware() {
        return false;
    }

    /**
     * The menu is rebuilt on every click, so the notifications entry reflects the current push
     * setting and hasUnreadNtfs; the entry appears only when push is enabled.
     */
    @OnClick(R.id.btn_support)
    void onButtonContactSupportClick(View view) {
        ActionPopupMenu.Builder builder = ActionPopupMenu.Builder.from(this, view);
        if (presenter.isPushServiceEnabled()) {
             builder.add(R.string.action_ntfs, hasUnreadNtfs, item -> router.showNotifications());
        }
        actionPopupMenu = builder.add(R.string.action_contact_support, false, item -> Activities.makeCall(this, App.core().getConfig().getContactPhone()))
                .add(R.string.action_visit_website, false, item -> Activities.openUrl(this, App.core().getConfig().getSiteUrl()))
                .build();
        actionPopupMenu.show();
    }

    /**
     * An open menu is dismissed rather than updated, because its highlight is fixed when it is
     * built; the next click builds a new one. For example, a count of 3 sets the flag and 0 clears
     * it.
     */
    public void updateNtfsBadgeCount(int count) {
        hasUnreadNtfs = count > 0;
        if (actionPopupMenu != null) {
            actionPopupMenu.dismiss();
            actionPopupMenu = null;
        }
    }

    @Override public void onLoginSuccess() {
        addSubscription(presenter.preCheckNews());
    }

    /**
     * REQ_NAG_READ returns when the news reader closes; loading continues whatever the result
     * code, using the resource still held in the intent.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == InfoActivityRouter.REQ_NAG_READ) {
            router.continueLoading(getExternalResource());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads and then removes the resource extra, so a second call returns null and the resource is
     * passed on at most once.
     */
    private ExternalResource getExternalResource() {
        Intent intent = getIntent();
        ExternalResource res = null;
        if (intent.hasExtra(EXTRA_RESOURCE)) {
            res = intent.getParcelableExtra(EXTRA_RESOURCE);
            intent.removeExtra(EXTRA_RESOURCE);
        }
        return res;
    }

    /**
     * showNag is true when the presenter found an unread news item, and false when it found none
     * or the request failed.
     */
    public void preCheckNewsStatus(Boolean showNag) {
        router.onLoginSuccess(getExternalResource(), showNag);
    }

    @IntDef({TAB_LOGIN, TAB_ATMS, TAB_OFFERS, TAB_NEWS, TAB_PAYMENTS})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Tab {}
}
