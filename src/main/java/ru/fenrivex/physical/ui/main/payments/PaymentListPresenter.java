/*
 * Builds the expandable list for the payments screen and delivers it to the attached fragment.
 * loadData waits for cards (skipped for corporate sessions), the root payment types and the
 * customer's templates. It stores the templates and payment types in fields, builds an
 * ExpandableList, and hands it to the view on the main thread. After the first result it follows
 * later template changes and rebuilds the list from the new templates and the stored payment
 * types. Header expansion lives in Store as a bitmask: nodes read it while being built, and
 * saveHeaderState writes it back.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.CustomerTemplates;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.items.dto.PaymentTypeResponse;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.utils.expandablelist.ExpandableList;

import timber.log.Timber;

public class PaymentListPresenter extends Presenter<PaymentListFragment> {

    /**
     * How many templates the recents row shows: 3 normally, 5 when R.bool.large_layout is true.
     */
    private static final int RECENTS_ITEM_COUNT_NORMAL = 3;
    private static final int RECENTS_ITEM_COUNT_LARGE = 5;

    /**
     * Fallback mask passed to Store when reading header flags; 0x1 | 0x4 | 0x8 gives 13, with the
     * transfers and payments bits set.
     */
    private static final int DEFAULT_FLAGS = Payments.HEADER_TRANSFERS | Payments.HEADER_PAYMENTS | Payments.HEADER_OTHER;

    private final Session session;
    private final Store store;
    private final JsonApi jsonApi;

    /**
     * Written by the loadData combiner and the update stream, then read by createDataset; they
     * must be set before a dataset is built.
     */
    private List<Template> customerTemplates;
    private List<PaymentTypeResponse> payments;

    /**
     * Template update stream started after the first loadData result; cancelled on detach and
     * before each reload.
     */
    private Subscription customerTemplatesSub;

    @Inject
    public PaymentListPresenter(Session session, Store store, JsonApi jsonApi) {
        this.session = session;
        this.store = store;
        this.jsonApi = jsonApi;
    }

    /**
     * Stops template updates before the base detach so no more rebuilds reach a detached view. The
     * subscription returned by loadData stays with its caller.
     */
    @Override
    public void detach() {
        if (customerTemplatesSub != null && !customerTemplatesSub.isUnsubscribed()) {
            customerTemplatesSub.unsubscribe();
            customerTemplatesSub = null;
        }

        super.detach();
    }

    /**
     * Sets or clears this header's tag bit in the stored mask. Example: with flags 13, collapsing
     * transfers (tag 1) gives 13 & ~1 = 12, and expanding it again gives 13.
     */
    public void saveHeaderState(Payments.Header header) {
        int flags = store.getPaymentsHeaderFlags(DEFAULT_FLAGS);
        if (header.isExpanded()) {
            flags |= header.getTag();
        } else {
            flags &= ~header.getTag();
        }
        store.setPaymentsHeaderFlags(flags);
    }

    /**
     * The caller owns the returned subscription for the combined load; refresh is passed as both
     * arguments to the templates firstOrLoad.
     */
    public Subscription loadData(boolean refresh) {
        // Cancels any running update stream so a reload does not leave two streams rebuilding the
        // list.
        if (customerTemplatesSub != null && !customerTemplatesSub.isUnsubscribed()) {
            customerTemplatesSub.unsubscribe();
        }

        // For corporate sessions a single null is emitted so combineLatest still fires; the cards
        // value is never read by the combiner.
        final Observable<?> cardsObs = session.isCorporate()
                ? Observable.just(null)
                : session.cards().firstOrLoad(false, false);

        Observable<CustomerTemplates.Data> templateObs = session.customerTemplates().firstOrLoad(refresh, refresh);

        // combineLatest emits once all three sources have emitted, and again each time any of them
        // emits. Each emission overwrites both fields and rebuilds the whole dataset on the io
        // scheduler.
        return Observable.combineLatest(cardsObs,
                jsonApi.paymentType("root").toObservable(),
                templateObs,
                (cards, payments, customerTemplates) -> {
                    this.customerTemplates = customerTemplates.templates;
                    this.payments = payments;
                    return createDataset();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ExpandableList>() {
                    @Override
                    protected void callOnNext(PaymentListFragment pm, ExpandableList result) {
                        Timber.d("%s", result);
                        // The update stream only starts once a first full dataset has reached the
                        // view.
                        customerTemplatesSub = customerTemplatesUpdates();
                        pm.onReceiveResult(result);
                    }
                });
    }

    /**
     * Asks the server whether the template's payment type has a paged edit form, then passes the
     * template and the answer to the view. Example: paymentTypeId "42" gives itemCode "pt_42".
     */
    Subscription checkForMultiStep(Template template) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "pt_" + template.payment.paymentTypeId;
        request.templateType = "edit_form";
        request.systemType = "default";

        return jsonApi.getPetitionInfo(request)
                .map(response -> response.typeInfo != null && response.typeInfo.pages != null && !response.typeInfo.pages.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(PaymentListFragment view, Boolean multiStep) {
                        view.onMultiStepChecked(template, multiStep);
                    }
                });
    }

    /**
     * Returns null when no view is attached. Order: recents, QR (only with a camera), taxes,
     * currency, transfers, then payment services. Foreign users get none of the QR, taxes,
     * currency or transfer entries. Corporate users get the transfers header but not QR, taxes,
     * currency or payment services.
     */
    private ExpandableList createDataset() {
        PaymentListFragment view = getView();
        if (view == null) {
            return null;
        }

        boolean corporate = session.isCorporate();
        Context context = view.getContext();
        ExpandableList dataset = new ExpandableList();

        Payments.RecentsItem recentsNode = createRecentsNode(context);
        if (recentsNode != null) {
            dataset.insert(recentsNode);
        }
        if (!session.isForeignUser()) {
            if (!corporate) {
                if (isCameraAvailable()) {
                    dataset.insert(new Payments.Item(
                            "qr",
                            context.getString(R.string.payments_qr),
                            ContextCompat.getDrawable(context, R.drawable.ic_payment_qr)
                    ));
                }
                dataset.insert(new Payments.Item(
                        "gisgmp",
                        context.getString(R.string.payments_gisgmp),
                        ContextCompat.getDrawable(context, R.drawable.ic_payment_taxes)
                ));
                dataset.insert(new Payments.Item(
                        "currency",
                        context.getString(R.string.payments_currency),
                        ContextCompat.getDrawable(context, R.drawable.ic_transfer_currency)
                ));
            }

            dataset.insert(createTransfersNode(context));
        }

        if (!corporate) {
            Payments.Header paymentServicesNode = createPaymentServicesNode(context);
            // The payment services header is only inserted when it has children.
            if (paymentServicesNode.getChildren().size() > 0) {
                dataset.insert(paymentServicesNode);
            }
        }


        return dataset;
    }

    /**
     * Returns null when there are no templates. Otherwise it returns the first templates up to the
     * limit plus a trailing "other templates" entry. Example: 7 templates on a normal layout give
     * 3 + 1 = 4 items, and 2 templates on a large layout give 2 + 1 = 3.
     */
    private Payments.RecentsItem createRecentsNode(Context context) {
        if (customerTemplates.isEmpty()) {
            return null;
        }

        Payments.RecentsItem recents = new Payments.RecentsItem();
        int limit = context.getResources().getBoolean(R.bool.large_layout)
                ? RECENTS_ITEM_COUNT_LARGE
                : RECENTS_ITEM_COUNT_NORMAL;
        int count = Math.min(limit, customerTemplates.size());
        for (int i = 0; i < count; i++) {
            int iconRes = 0;
            Template data = customerTemplates.get(i);
            String iconUrl = null;
            // Card transfer codes match ignoring case, while "sbp" must match exactly.
            if ("card_transfer".equalsIgnoreCase(data.codePetition)
                    || "card_by_phone_transfer".equalsIgnoreCase(data.codePetition)
                    || "card_transfer_by_account".equalsIgnoreCase(data.codePetition)) {

                iconRes = Drawables.getDefaultTemplateIcon();
            } else if ("sbp".equals(data.codePetition)) {
                iconRes = R.drawable.ic_sbp_small;
            } else {
                // Bank templates get a server icon URL built from the endpoint, such as endpoint +
                // "download/items/icon/pt_42". Their iconRes stays 0, so they also take the
                // customer-template icon below.
                IDocumentSpec spec = DocumentFactory.getDocumentSpec(data.payment, false);
                if (spec instanceof BankTemplateSpec) {
                    iconUrl = jsonApi.getEndpoint()
                            .concat("download/items/icon/")
                            .concat("pt_")
                            .concat(data.payment.paymentTypeId);
                } else {
                    iconRes = spec.getDefaultTemplateIcon();
                }

                // Covers bank templates and any spec whose default template icon is 0.
                if (iconRes == 0) {
                    iconRes = spec.getDefaultCustomerTemplateIcon();
                }
            }

            // The template's own icon URL is only a fallback; a bank-template URL computed above
            // wins.
            if (iconUrl == null && data.icon != null) {
                iconUrl = data.icon.url;
            }

            recents.items.add(new RecentPaymentsView.Item(data.name, iconRes, iconUrl, data));
        }

        // Trailing entry with no template attached, opening the full template list.
        recents.items.add(new RecentPaymentsView.Item(
                context.getString(R.string.payments_customer_templates),
                R.drawable.ic_payment_recent_other));

        return recents;
    }

    /**
     * Restores expansion before filling the header. Foreign users get a titled header with no
     * items. Order: account, internal (non-corporate), external, budget, SBP (non-corporate).
     * Account, external and budget icons come from their document specs' default template icons.
     */
    private Payments.Header createTransfersNode(Context context) {
        Payments.Header transfers = new Payments.Header(Payments.HEADER_TRANSFERS);
        restoreHeaderState(transfers);
        transfers.title = context.getString(R.string.payments_header_transfers);
        if (session.isForeignUser()) {
            return transfers;
        }

        boolean corporate = session.isCorporate();
        transfers.addItem("transfer_client",
                context.getString(R.string.payments_transfer_account),
                ContextCompat.getDrawable(context,
                        new AccountTransferSpec().getDefaultTemplateIcon()));
        if (!corporate) {
            transfers.addItem("transfer_internal",
                    context.getString(R.string.payments_transfer_client),
                    ContextCompat.getDrawable(context, Drawables.getDefaultTemplateIcon()));
        }
        transfers.addItem("transfer_external",
                context.getString(R.string.payments_transfer_external),
                ContextCompat.getDrawable(context,
                        new ExternalTransferSpec().getDefaultTemplateIcon()));
        transfers.addItem("transfer_budget",
                context.getString(R.string.budget_transfer_title),
                ContextCompat.getDrawable(context,
                        new BudgetTransferSpec().getDefaultTemplateIcon()));
        if (!corporate) {
            transfers.addItem("sbp",
                    context.getString(R.string.payments_transfer_sbp),
                    ContextCompat.getDrawable(context, R.drawable.ic_history_phone));
        }


        return transfers;
    }

    /**
     * Starts with the all-counterparties entry, then adds one item per root payment type in the
     * order the server returned them; payments must already be set.
     */
    private Payments.Header createPaymentServicesNode(Context context) {
        Payments.Header paymentServices = new Payments.Header(Payments.HEADER_PAYMENTS);
        restoreHeaderState(paymentServices);
        paymentServices.title = context.getString(R.string.payments_header_payments);
        paymentServices.addItem("all_counterparties",
                context.getString(R.string.payments_all_counterparties),
                ContextCompat.getDrawable(context, R.drawable.ic_payment_all_counterparties));

        for (PaymentTypeResponse type : payments) {
            paymentServices.addTemplateCategory(context, type);
        }

        return paymentServices;
    }

    /**
     * A header is expanded when its tag bit is set in the stored mask. Example: with flags 12,
     * transfers (1) gives 12 & 1 = 0 and is collapsed, while payments (4) gives 4 and is expanded.
     */
    private void restoreHeaderState(Payments.Header header) {
        int flags = store.getPaymentsHeaderFlags(DEFAULT_FLAGS);
        header.setExpanded((flags & header.getTag()) > 0);
    }

    /**
     * Each later template emission replaces the stored templates and rebuilds the whole dataset,
     * reusing the payment types from the last loadData.
     */
    private Subscription customerTemplatesUpdates() {
        // The first emission is already handled by loadData
        return session.customerTemplates().rawStream(true)
                .skip(1)
                .map(customerTemplates -> {
                    this.customerTemplates = customerTemplates.templates;
                    return createDataset();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ExpandableList>() {
                    @Override
                    protected void callOnNext(PaymentListFragment pm, ExpandableList result) {
                        Timber.d("%s", result);
                        pm.onReceiveResult(result);
                    }
                });
    }

    /**
     * Reads the feature from the application context, so it works without a view.
     */
    private boolean isCameraAvailable() {
        return App.core().getContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }

    /**
     * Returns null for corporate sessions or when there is no default card; otherwise it returns
     * payer arguments built from the default card.
     */
    public Bundle getArguments() {
        if (session.isCorporate()) {
            return null;
        }

        Card card = session.cards().getDefault();
        return card != null ? TemplateArgs.payer(card) : null;
    }
}
