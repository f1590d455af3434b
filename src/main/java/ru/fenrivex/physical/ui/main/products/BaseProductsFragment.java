/*
 * Hosts the products tab: a swipe-to-refresh list of expandable product sections filled from the
 * injected presenter. Clicks route to detail screens, web pages or Flutter screens. The presenter
 * is attached when the activity attaches and sends results back through onReceiveResult or
 * onError, while the lce layout switches between progress, content and error. While the wallet is
 * available, a broadcast receiver on the application context takes wallet info and rewrites the
 * wallet section in place. Focus requests are queued until data is present, and onReceiveResult
 * runs that queue.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.text.ParseException;
import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.ChannelUtils;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.fenrivex.physical.utils.FlutterMethodCallArgs;
import ru.weldavel.cbrpm.Wallet;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.INode;
import spike.utils.expandablelist.TagNode;
import spike.views.Singletoast;

/**
 * List of user accounts and other products.
 */
public abstract class BaseProductsFragment extends BaseFragment implements TabPagerFragment,
        ProductsAdapter.Listener {

    /**
     * Presenter for this fragment.
     */
    @Inject BaseProductsPresenter presenter;

    /**
     * Content.
     */
    @BindView (R.id.lce) PmLceLayout lce;

    /**
     * Refresh.
     */
    @BindView(R.id.refresh) SwipeRefreshLayout refresh;

    /**
     * List.
     */
    @BindView(R.id.list) RecyclerView list;

    /**
     * Adapter.
     */
    private ProductsAdapter adapter;

    /**
     * Router.
     */
    protected final ProductsFragmentRouter router = new ProductsFragmentRouter(this);

    @Override @SuppressWarnings("CodeBlock2Expr")
    protected void onActivityAttach(BaseActivity activity) {
        // Injection has to come before attach, since presenter is the injected field.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_main;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.products_title);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_products, container, false);
        bind(rootView);

        // Create adapter
        adapter = new ProductsAdapter(getContext());
        adapter.setListener(BaseProductsFragment.this);
        list.setAdapter(adapter);
        // The error state's reload button goes through startRequest, which shows progress first. A
        // pull to refresh calls loadData directly, since the refresh spinner is already showing.
        lce.setOnReloadClickListener(lceLayout -> startRequest());
        refresh.setOnRefreshListener(() -> presenter.loadData(true));
        refresh.setColorSchemeResources(R.color.colorPrimary);

        // Registers or drops the wallet receiver depending on presenter.isWalletAvailable();
        // onDestroyView undoes the registration.
        setupReceiver();

        return rootView;
    }

    private void updateWalletInfo(Wallet wallet) {
        // Does nothing for foreign users or while the adapter is empty, since the header lookup
        // below needs a filled dataset.
        if (presenter.isForeignUser() || adapter.getItemCount() == 0) {
            return;
        }

        Products.Header walletHeader;
        // The wallet section is the header at child index 2 for corporate users and at 3
        // otherwise, so these indices depend on the section order in the dataset.
        if (presenter.isCorporate()) {
            walletHeader = (Products.Header) adapter.getDataset().getChild(2);
        } else {
            walletHeader = (Products.Header) adapter.getDataset().getChild(3);
        }

        // Old children are cleared first. Then a link to issue a wallet (when there is none) or a
        // wallet row is inserted, and the whole list is redrawn.
        walletHeader.clear();

        if (wallet == null) {
            walletHeader.insert(createIssueWalletItem());
        } else {
            walletHeader.insert(new Products.WalletItem(wallet, true));
        }

        adapter.notifyDataSetChanged();
    }

    private TagNode createIssueWalletItem() {
        // The link gets a flutterChannelName, so onLinkItemClick opens the Flutter screen with
        // this request rather than a petition or intent.
        LinkView.Data linkData = new LinkView.Data();
        linkData.imageLinkId = R.drawable.ic_add_product;
        linkData.endImageLinkId = R.drawable.ic_cbr_logo;
        linkData.titleId = R.string.wallet_issue;
        linkData.flutterChannelName = "rdb_activity_channel";
        linkData.flutterRequestData = new FlutterMethodCallArgs(
                "rdb_activity_engine",
                "rdb_activity_channel",
                "navigateTo",
                false,
                false
        );
        linkData.flutterRequestData.addAdditionalArg("navigateUrl", "petition/wallet_agreement");
        return new Products.LinkItem(linkData);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subscribe to presenter updates.
        addSubscription(presenter.updates());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        presenter.loadData(true);
    }

    @Override
    public void reloadData() {
        // Skipped when no view exists, because the adapter and lce belong to the view.
        if (getView() != null) {
            // попробуем перепроверить состояние кошелька
            setupReceiver();

            // Always reset adapter data
            adapter.setDataset(null, presenter.isWalletAvailable());
            lce.showProgress();
            presenter.loadData(true);
        }
    }

    private BroadcastReceiver eventReceiver;

    private void setupReceiver() {
        if (presenter.isWalletAvailable()) {
            // Only one receiver is kept; a repeated call while one is registered does nothing.
            if (eventReceiver == null) {
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Wallet wallet;
                        try {
                            // A ParseException drops the broadcast without touching any state.
                            wallet = Wallet.fromJson((HashMap) intent.getSerializableExtra("wallet"));
                        } catch (ParseException e) {
                            return;
                        }
                        // The wallet is active only when present and in state open or ready. A
                        // state of blocked marks it inactive, yet the header still gets a wallet
                        // row.
                        boolean isWalletBlocked = wallet == null || !wallet.state.equals("open") && !wallet.state.equals("ready");
                        presenter.setWalletActive(!isWalletBlocked);
                        updateWalletInfo(wallet);
                    }
                };
                IntentFilter filter = new IntentFilter("walletInfo");
                // API 33 and later need an explicit export flag; RECEIVER_NOT_EXPORTED limits
                // delivery to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Registered on the application context, so it stays active past the view
                    // until it is unregistered here or in onDestroyView.
                    getContext().getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getContext().getApplicationContext().registerReceiver(receiver, filter);
                }
                eventReceiver = receiver;
            }
        } else if (eventReceiver != null) {
            // When the wallet stops being available, the receiver is removed.
            getContext().getApplicationContext().unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
    }

    /**
     * Data successfully received.
     */
    public void onReceiveResult(ExpandableList dataset) {
        // Stops the spinner before replacing the data, then shows content and runs any focus
        // actions queued while data was missing.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        adapter.setDataset(dataset, presenter.isWalletAvailable());
        lce.showContent();
        getDeferredActions().process();

        hideActiveDialog();
    }

    /**
     * Error.
     */
    public void onError(String message) {
        // During a pull to refresh the list stays as it is and the error goes to the base handler;
        // otherwise the lce layout switches to its error state with the message.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
            hideActiveDialog();
            super.onError(message);
        } else {
            hideActiveDialog();
            lce.showError(message);
        }
    }

    // ------------------------------------------------------------------------

    @Override
    public void onHeaderItemClick(Products.Header header) {
        presenter.saveHeaderState(header);
    }

    @Override
    public void onCardItemClick(Card card) {
        router.showCard(card);
    }

    @Override
    public void onCardSwitchClick(Card card, int index) {
        // A non-cancellable progress dialog covers the request; onCardStateUpdate or
        // onCardStateChangeError hides it.
        showProgress().setCancelable(false);
        presenter.suspendResumeCard(card, index);
    }

    public void onCardStateUpdate(int index) {
        hideProgress();
        // The index is the adapter position from onCardSwitchClick. update() runs on success and
        // failure alike, and nothing is redrawn if that node is no longer a card item.
        INode node = adapter.getDataset().get(index);
        if (node instanceof Products.CardItem) {
            ((Products.CardItem) node).update();
            adapter.notifyItemChanged(index);
        }
    }

    public void onCardStateChangeError(String message, int index) {
        hideProgress();
        Singletoast.show(getContext(), message);
        INode node = adapter.getDataset().get(index);
        if (node instanceof Products.CardItem) {
            ((Products.CardItem) node).update();
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onAccountItemClick(Account account) {
        router.showAccount(account);
    }

    @Override
    public void onMetalItemClick(MetalAccount account) {

    }

    @Override
    public void onWalletItemClick(Wallet wallet) {
        // Null or blocked wallets do nothing. Wallets in state close or notOpen open the agreement
        // route, and all others open the details route for their id.
        if (wallet != null && !wallet.state.equals("blocked")) {
            FlutterMethodCallArgs args = new FlutterMethodCallArgs(
                    "rdb_activity_engine",
                    "rdb_activity_channel",
                    "navigateTo",
                    true,
                    false
            );
            if (wallet.state.equals("close") || wallet.state.equals("notOpen")) {
                args.addAdditionalArg("navigateUrl", "petition/cbr_pm_agreement");
            } else {
                args.addAdditionalArg("navigateUrl", String.format("cbr_pm/details/%s", wallet.id));
            }
            ChannelUtils.openFlutterActivity(getContext(), args);
        }
    }

    @Override
    public void onWalletRefreshClick() {
        // Asks the Flutter side to refresh the wallet state. Then it clears walletLoaded on the
        // first child of the wallet header (index 2 or 3, as in updateWalletInfo) and redraws; the
        // cast expects that child to be a wallet row.
        ChannelUtils.callMethodFromFlutter(new FlutterMethodCallArgs(
                "rdb_activity_engine",
                "rdb_activity_channel",
                "refreshWalletState",
                false,
                false
        ));
        ((Products.WalletItem)((Products.Header) adapter.getDataset().getChild(presenter.isCorporate() ? 2 : 3)).getChildren().get(0)).walletLoaded = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWalletUnblockButtonClick() {
        FlutterMethodCallArgs args = new FlutterMethodCallArgs(
                "rdb_activity_engine",
                "rdb_activity_channel",
                "navigateTo",
                false,
                false
        );
        args.addAdditionalArg("navigateUrl", "cbr_pm/unblock");
        ChannelUtils.openFlutterActivity(getContext(), args);
    }

    @Override
    public void onDepositItemClick(Deposit deposit) {
        router.showDeposit(deposit);
    }

    @Override
    public void onLoanItemClick(Loan loan) {
        router.showLoan(loan);
    }

    @Override
    public void onLoanCardItemClick(LoanCard card) {
        router.showLoanCard(card);
    }

    @Override
    public void onButtonLoanStatusClick() {
        router.showLoanPetitions();
    }

    @Override
    public void onButtonLoanCalcClick() {
        router.showLoanCalc();
    }

    @Override
    public void onButtonLoanHelpClick() {
        router.showLoanHelp();
    }

    @Override
    public void onButtonLoanRepayClick() {
        router.showLoanRepay();
    }

    @Override
    public void onLinkItemClick(Products.LinkItem item) {
        // A Flutter channel name takes priority. Otherwise a petition spec is opened if present,
        // and separately the item's intent is run or, with no intent, the impossibleToOpen message
        // is shown.
        if (item.model.flutterChannelName != null) {
            ChannelUtils.openFlutterActivity(getContext(), item.model.flutterRequestData);
        }
        else {
            if (item.spec != null) {
                router.openPetition(item.spec);
            }

            if (item.model.intent != null) {
                router.runActivity(item.model.intent);
            } else {
                Singletoast.show(getContext(), item.impossibleToOpen, Toast.LENGTH_SHORT);
            }
        }
    }

    // ------------------------------------------------------------------------

    public void focusMyFinance() {
        // Each focus method passes a header tag; focusSection compares it with Header.getTag().
        focusSection(1);
    }

    public void focusCards() {
        focusSection(2);
    }

    public void focusDeposits() {
        focusSection(16);
    }

    public void focusMetals() {
        focusSection(32);
    }

    public void focusLoans() {
        focusSection(64);
    }

    public void focusLoanCards() {
        focusSection(128);
    }

    private void focusSection(int sectionId) {
        // Expands the first header whose tag matches, saves its state through the presenter and
        // redraws. If no header matches, nothing changes.
        DeferredQueue.Action action = () -> {
            ExpandableList dataList = adapter.getDataset();
            for (int i = 0, cnt = dataList.getChildCount(); i < cnt; i++) {
                Products.Header header = (Products.Header) dataList.getChild(i);
                if (header.getTag() == sectionId) {

                    dataList.expand(header);
                    presenter.saveHeaderState(header);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        };

        // Without a view or dataset, the action is queued and later run by
        // getDeferredActions().process() in onReceiveResult.
        if (getView() == null || adapter.getDataset() == null) {
            getDeferredActions().post(action);
        } else {
            action.run();
        }
    }

    void onLoanRepayTemplateLoaded(String token) {
        // Both template callbacks close the progress dialog before acting.
        hideProgress();
        router.openLoanRepayTemplate(token);
    }

    void onLoanRepayTemplateLoadError(String error) {
        hideProgress();
        Singletoast.show(getContext(), error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the receiver was registered on the application context, which is not
        // released with the view.
        if (eventReceiver != null) {
            getContext().getApplicationContext().unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
    }
}
