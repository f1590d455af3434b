/*
 * Payments tab screen. It asks the presenter for an ExpandableList of payment groups, shows the
 * list through a new PaymentListAdapter and turns row clicks into navigation via
 * PaymentListFragmentRouter. The presenter is injected and attached when the activity attaches and
 * detached on detach. Loads run as subscriptions whose results arrive through onReceiveResult or
 * onError. Item clicks are dispatched on the item's string id, recent-payment clicks on the shape
 * of the chosen template, and the QR entry first goes through a camera permission check.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByAccountSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.widgets.ActionPopupMenu;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.PermissionUtils;
import ru.cytanex.api.model.Template;

import spike.utils.expandablelist.ExpandableList;
import spike.views.Singletoast;

public class PaymentListFragment extends BaseFragment implements TabPagerFragment, PaymentListAdapter.Listener {
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created together with the fragment and bound to it, so every navigation starts activities
     * from this fragment.
     */
    private final PaymentListFragmentRouter router = new PaymentListFragmentRouter(this);

    @Inject
    PaymentListPresenter presenter;

    /**
     * Ids compared with Payments.Item.itemId in onItemClick; an id not listed here is treated as a
     * template category code.
     */
    static final String ID_GISGMP = "gisgmp";
    static final String ID_QR = "qr";
    static final String ID_TRANSFER_BUDGET = "transfer_budget";
    static final String ID_TRANSFER_EXTERNAL = "transfer_external";
    static final String ID_TRANSFER_CLIENT = "transfer_client";
    static final String ID_TRANSFER_INTERNAL = "transfer_internal";
    static final String ID_ALL_COUNTERPARTIES = "all_counterparties";
    static final String ID_CURRENCY = "currency";
    static final String ID_SBP = "sbp";

    /**
     * Request code echoed back to onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 133;

    public static PaymentListFragment newInstance() {
        return newInstance(null);
    }

    public static PaymentListFragment newInstance(Bundle args) {
        PaymentListFragment fragment = new PaymentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.payments_title);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_payments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_list, container, false);
        bind(view);
        // The error state's reload button reruns the same first load as startRequest.
        lce.setOnReloadClickListener(v -> startRequest());
        return view;
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData(false));
    }

    // PaymentListAdapter.Listener

    @Override
    public void onHeaderItemClick(Payments.Header header) {
        // The adapter has already toggled the header before calling this, so saveHeaderState sees
        // the new expansion flag.
        presenter.saveHeaderState(header);
    }

    @Override
    public void onItemClick(View view, Payments.Item item) {
        if (item.itemId == null) {
            return;
        }
        // Arguments given to the fragment take priority; a fragment built without them, such as
        // one from newInstance(), uses the presenter's instead.
        Bundle args = getArguments() == null ? presenter.getArguments() : getArguments();
        switch (item.itemId) {
            case ID_TRANSFER_BUDGET:
                router.createDocument(new BudgetTransferSpec(), args);
                break;
            case ID_TRANSFER_CLIENT:
                router.createDocument(new AccountTransferSpec(), args);
                break;
            case ID_TRANSFER_EXTERNAL:
                router.createDocument(new ExternalTransferSpec(), args);
                break;
            case ID_TRANSFER_INTERNAL:
                // Internal transfer offers three document kinds in a popup anchored at the tapped
                // row; each choice creates its own spec's document with the same args.
                IDocumentSpec spec0 = new TransferByPhoneSpec();
                IDocumentSpec spec1 = new TransferByCardSpec();
                IDocumentSpec spec2 = new TransferByAccountSpec();
                ActionPopupMenu.Builder builder = ActionPopupMenu.Builder.from(requireContext(), view);
                builder.add(spec0, actionRes -> router.createDocument(spec0, args));
                builder.add(spec1, actionRes -> router.createDocument(spec1, args));
                builder.add(spec2, actionRes -> router.createDocument(spec2, args));
                builder.show();
                break;
            case ID_GISGMP:
                router.showGisgmpForm();
                break;
            case ID_ALL_COUNTERPARTIES:
                router.showAllCounterparties(args);
                break;
            case ID_SBP:
                router.openPhoneTransfer(args);
                break;
            case ID_CURRENCY:
                router.openCurrencyOperations(args);
                break;
            case ID_QR:
                openQrScanActivity();
                break;
            default:
                // Any other id is passed on as a template category code, so categories need no
                // case of their own here.
                router.showTemplateCategory(item.itemId, args);
                break;
        }
    }

    @Override
    public void onRecentsItemClick(RecentPaymentsView.Item item) {
        // With no template, the recents entry opens the full list of customer templates.
        if (item.template == null) {
            router.showCustomerTemplates(getArguments());
        } else if (!TextUtils.isEmpty(item.template.payment.paymentTypeId)) {
            showProgress();
            addSubscription(presenter.checkForMultiStep(item.template));
        } else {
            // Without a payment type the check is skipped and the document is built as
            // single-step.
            router.createCustomerTemplate(item.template, getArguments(), false);
        }
    }

    /**
     * Callback for checkForMultiStep; it ends the progress started in onRecentsItemClick before
     * navigating.
     */
    void onMultiStepChecked(Template template, boolean multiStep) {
        hideProgress();
        router.createCustomerTemplate(template, getArguments(), multiStep);
    }

    public void onReceiveResult(ExpandableList dataset) {
        // Each result gets a fresh adapter, so the earlier adapter and its dataset are dropped
        // from the list.
        PaymentListAdapter adapter = new PaymentListAdapter(getContext());
        adapter.setListener(this);
        adapter.setDataset(dataset);
        list.setAdapter(adapter);
        lce.showContent();
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    @Override
    public void reloadData() {
        // lce is bound only in onCreateView, so a reload requested while there is no view is
        // ignored.
        if (getView() != null) {
            // Dropping running subscriptions first keeps an older load from delivering its result
            // after this one.
            clearSubscriptions();
            lce.showProgress();
            addSubscription(presenter.loadData(true));
        }
    }

    private void openQrScanActivity() {
        // When the camera is already allowed, the QR screen opens at once; otherwise the system
        // prompt is shown and the answer comes back in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            router.createPaymentFromQr();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            requestPermissions(permissions, REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (REQUEST_PERMISSION_CAMERA == requestCode) {
            if (PermissionUtils.grantedAll(grantResults)) {
                router.createPaymentFromQr();
            } else {
                // On denial the user only sees why, and the QR screen is not opened.
                Singletoast.show(getContext(), R.string.camera_permission_required);
            }
        }
    }
}
