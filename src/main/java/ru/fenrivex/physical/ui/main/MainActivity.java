package ru.fenrivex.physical.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.drawer.DrawerItem;
import ru.fenrivex.physical.ui.main.drawer.DrawerItemAdapter;
import ru.fenrivex.physical.ui.main.drawer.DrawerItemType;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.ui.widgets.ActionPopupMenu;
import ru.fenrivex.physical.utils.content.ExternalResource;
import ru.fenrivex.physical.utils.content.ResourceHandlerImpl;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Customer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import spike.views.Singletoast;

import timber.log.Timber;

/**
 * The main screen after login: the flavour's pages under tabs, the drawer with the customer picker
 * and menu, and the FAB for QR payments. On first start it checks for a required bank message,
 * then shows banners and offers to trust the device and to set up a quick login.
 */
public class MainActivity extends BaseActivity {

    private static final String EXTRA_RESOURCE = "resource";

    private static final int REQUEST_REQUIRED_MESSAGE = 1;
    private static final int REQUEST_BANNERS = 2;

    private final MainActivityRouter router = new MainActivityRouter(this);

    @Inject
    MainPresenter presenter;

    Toolbar toolbar;
    TabLayout tabs;
    ViewPager pager;
    DrawerLayout drawer;
    RecyclerView drawerList;
    FloatingActionButton fab;
    Button btnSupport;

    List<BaseFragment> pagerFragments;

    private DrawerItemAdapter drawerAdapter;
    private ActionPopupMenu actionPopupMenu;
    private Subscription ntfsSubscription;
    private boolean hasUnreadNtfs = false;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // An open main screen is brought back instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The resource (a screen to open) is handled once the main screen is up; null opens nothing.
     */
    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = getStartIntent(context);
        if (resource != null) {
            intent.putExtra(EXTRA_RESOURCE, resource);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setupToolbar();
        setupPager();
        setupDrawer();

        addSubscription(presenter.questionaryCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(router::updateQuestionaryBadgeCount, e -> Timber.e(e, "questionaryCount")));
        addSubscription(presenter.unreadBankMessagesCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(router::updateBankMessagingBadgeCount, e -> Timber.e(e, "unreadBankMessagesCount")));

        if (presenter.isPushServiceEnabled()) {
            subscribeNtfsCount();
        }
        if (presenter.needForcePush()) {
            addSubscription(presenter.backgroundPushRegistration());
        }

        // The checks and offers run once per login, not again after a configuration change.
        if (savedInstanceState == null) {
            presenter.sendDeviceData();
            handleExternalResource();
            showProgress();
            addSubscription(presenter.getRequiredMessage());
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    private void setupToolbar() {
        toolbar.setTitle(presenter.getUserGreeting());
        setSupportActionBar(toolbar);
    }

    private void setupPager() {
        pagerFragments = presenter.getMainActivityFragments();
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pagerFragments));
        // Every page is kept, so switching tabs does not reload them.
        pager.setOffscreenPageLimit(pagerFragments.size());
        tabs.setupWithViewPager(pager);
        for (int i = 0, count = tabs.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            BaseFragment page = pagerFragments.get(i);
            if (tab != null && page instanceof TabPagerFragment) {
                tab.setIcon(((TabPagerFragment) page).getTabIconRes());
            }
        }
    }

    private void setupDrawer() {
        drawerAdapter = new DrawerItemAdapter(this);
        drawerAdapter.setDataset(router.createDrawerList(presenter.isForeignUser(), presenter.hasPersonalManager()));
        drawerAdapter.setListener(new DrawerItemAdapter.Listener() {
            @Override
            public void onDrawerItemClick(DrawerItem item) {
                closeDrawer();
                router.onDrawerItemClick(item);
            }

            @Override
            public void onCustomerChanged(Customer customer) {
                closeDrawer();
                showProgress();
                addSubscription(presenter.changeCustomer(customer));
            }
        });
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);
        updateCustomers();

        // Large layouts keep the menu on screen and have no drawer.
        if (drawer != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.main_drawer_open, R.string.main_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
        }
    }

    private void updateCustomers() {
        Customer current = presenter.getCurrentCustomer();
        drawerAdapter.setCustomers(presenter.getCustomers(), current == null ? null : current.id);
    }

    private void closeDrawer() {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        // A page may use Back itself, e.g. to close its filter.
        BaseFragment page = pagerFragments.get(pager.getCurrentItem());
        if (page.shouldBackpress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExternalResource();
    }

    /**
     * Opens the screen the main screen was started for, once: the extra is removed.
     */
    private void handleExternalResource() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_RESOURCE)) {
            ExternalResource resource = intent.getParcelableExtra(EXTRA_RESOURCE);
            intent.removeExtra(EXTRA_RESOURCE);
            if (resource != null && !new ResourceHandlerImpl().handle(this, resource)) {
                Timber.w("Unhandled resource: %s", resource.name());
            }
        }
    }

    //region Start-up checks

    public void onRequiredMessageChecked(BankMessage message) {
        hideProgress();
        if (message != null) {
            router.showRequiredMessageOffer(message, REQUEST_REQUIRED_MESSAGE);
        } else {
            showBanners();
        }
    }

    private void showBanners() {
        if (presenter.showBanners()) {
            startActivityForResult(BannersActivity.getStartIntent(this), REQUEST_BANNERS);
        } else {
            showOffers();
        }
    }

    /**
     * At most one offer per start: trusting this device comes first, then a quick login method.
     * Offers are shown apart from the active dialog, which the products page closes when its data arrives.
     */
    private void showOffers() {
        if (presenter.shouldShowAddTrustedDeviceDialog()) {
            new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.main_trusted_device_title)
                    .setMessage(R.string.main_trusted_device_message)
                    .setPositiveButton(R.string.main_trusted_device_add, (dialog, which) -> {
                        showProgress();
                        addSubscription(presenter.addTrustedDevice());
                    })
                    .setNegativeButton(R.string.main_later, null).show();
        } else if (presenter.shouldShowLoginMethodActivity()) {
            startActivity(LoginMethodChooserActivity.getStartIntent(this));
        } else if (presenter.shouldShowPinEnrollAlert()) {
            new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setTitle(R.string.main_pin_offer_title)
                    .setMessage(R.string.main_pin_offer_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> startActivity(PinEnrollActivity.getStartIntent(this)))
                    .setNegativeButton(R.string.main_later, null).show();
        }
    }

    public void onAddTrustedDeviceSuccess() {
        hideProgress();
        Singletoast.show(this, R.string.main_trusted_device_added);
    }

    public void onAddTrustedDeviceError(String message) {
        hideProgress();
        Singletoast.show(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REQUIRED_MESSAGE) {
            showBanners();
        } else if (requestCode == REQUEST_BANNERS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                router.openBannerUrl(data.getStringExtra(BannersActivity.EXTRA_BANNER_URL));
            } else {
                showOffers();
            }
        }
    }

    //endregion

    //region Customers

    public void onCustomerChanged(Customer customer) {
        hideProgress();
        toolbar.setTitle(presenter.getUserGreeting());
        updateCustomers();
        // The pages show the new customer's data.
        for (BaseFragment page : pagerFragments) {
            if (page.isAdded()) {
                page.reloadData();
            }
        }
    }

    public void onCustomerChangeError(String message) {
        hideProgress();
        Singletoast.show(this, message);
        // The picker goes back to the customer that is still current.
        updateCustomers();
    }

    //endregion

    //region Badges

    public void updateDrawerItemCount(DrawerItemType type, int count) {
        drawerAdapter.updateDrawerItemCount(type, count);
    }

    public void notifyPushUpdate(Boolean isServiceActive) {
        if (Boolean.TRUE.equals(isServiceActive)) {
            subscribeNtfsCount();
        } else {
            if (ntfsSubscription != null) {
                removeSubscription(ntfsSubscription);
                ntfsSubscription.unsubscribe();
                ntfsSubscription = null;
            }
            updateNtfsBadgeCount(0);
        }
    }

    private void subscribeNtfsCount() {
        addSubscription(presenter.getUnreadNtfsCount());
        if (ntfsSubscription == null) {
            ntfsSubscription = presenter.checkNtfsUpdates();
            addSubscription(ntfsSubscription);
        }
    }

    /**
     * An open menu is closed, so the new state shows the next time it opens.
     */
    public void updateNtfsBadgeCount(Integer count) {
        hasUnreadNtfs = count != null && count > 0;
        if (actionPopupMenu != null) {
            actionPopupMenu.dismiss();
            actionPopupMenu = null;
        }
    }

    //endregion

    void onFabClick() {
        router.openQrScanActivity();
    }

    void onButtonContactSupportClick(View view) {
        ActionPopupMenu.Builder builder = ActionPopupMenu.Builder.from(this, view);
        if (presenter.isPushServiceEnabled()) {
            builder.add(R.string.action_ntfs, hasUnreadNtfs, item -> router.showNotifications());
        }
        actionPopupMenu = builder
                .add(R.string.action_contact_support, false, item -> Activities.makeCall(this, App.core().getConfig().getContactPhone()))
                .add(R.string.action_visit_website, false, item -> Activities.openUrl(this, App.core().getConfig().getSiteUrl()))
                .build();
        actionPopupMenu.show();
    }

    public void logout() {
        presenter.logout();
    }
}
