/*
 * Drives the payment history detail screens, offering two actions: exporting a payment as a PDF
 * and saving a payment as a template. exportDocument fetches the document from the server as a
 * base64 string, writes the decoded bytes to the external cache, and hands a shareable Uri to the
 * view. saveTemplate loads the customer's templates to learn the default group, then sends a
 * template request. Both run their work on the io scheduler and deliver results on the main thread
 * through PmSub callbacks that receive the attached view. A view must be attached before
 * exportDocument is called, because it touches the view synchronously.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Generic over the fragment type so that subclasses such as the bank template presenter get
 * callbacks typed to their own fragment.
 */
public class AbstractHistoryDetailsPresenter<T extends AbstractHistoryDetailsFragment> extends Presenter<T>{

    private final IsFrontApi api;
    /**
     * Protected so subclasses can make their own requests; the bank template presenter uses
     * jsonApi for petition info.
     */
    protected final Session session;
    protected final JsonApi jsonApi;

    @Inject
    public AbstractHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        this.api = api;
        this.session = session;
        this.jsonApi = jsonApi;
    }

    /**
     * Returns the live Subscription, which the caller keeps so the request can be cancelled with
     * the screen.
     */
    @SuppressWarnings("ConstantConditions")
    public Subscription exportDocument(final Payment payment) {
        getView().showProgress();
        String docType;
        // The first matching type wins, and any other payment is exported with the generic
        // "payment" type.
        if (payment instanceof CurrencyExchangePayment) {
            docType = "currency_exchange_request";
        } else if (payment instanceof Inpayment) {
            docType = "inpayment";
        } else {
            docType = "payment";
        }
        final String documentType = docType;

        return api.exportDocument(payment.id, documentType, "pdf")
                .map(base64String -> {
                    try {
                        // Malformed base64 throws here and is caught below like any other failure.
                        byte[] data = Base64.decode(base64String, Base64.DEFAULT);

                        File outDir = new File(getViewContext().getExternalCacheDir(), "documents");
                        // A directory that is missing and cannot be created becomes an
                        // IOException, so it reaches the same error path.
                        if (!outDir.exists() && !outDir.mkdirs()) {
                            throw new IOException();
                        }

                        // For an Inpayment numbered 15, the name is "inpayment_15_" + date +
                        // ".pdf", so exporting the same payment again overwrites the earlier file.
                        String name = documentType + "_" + payment.number + "_" + payment.date + ".pdf";
                        File file = new File(outDir.getAbsolutePath() + File.separator + name);
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(data);
                        fos.close();

                        return UriUtils.getPublicUri(getViewContext(), file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Ошибка загрузки документа!");
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<T>.PmSub<Uri>() {
                    @Override
                    protected void callOnNext(T view, Uri result) {
                        view.hideProgress();
                        view.onDownloadCompleted(result);
                    }

                    @Override
                    protected void callOnError(T view, Throwable e, String error) {
                        view.hideProgress();
                        view.onError(error);
                    }
                });
    }

    public Subscription saveTemplate(String name, Payment payment) {
        // Templates are read first because the new template needs their default group id, and
        // flatMap then chains the edit request onto that result.
        return session.customerTemplates().firstOrLoad(false, false)
                .flatMap(customerTemplates -> {
                    final EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
                    template.paymentId = payment.id;
                    // The template points back at the source payment through its id and type code.
                    template.codePetition = payment.typeCode;
                    EditPaymentTemplateRequest request = new EditPaymentTemplateRequest();
                    request.template = template;
                    request.template.groupId = customerTemplates.getDefaultTemplateGroupId();

                    // A null payment.payer would throw inside flatMap and surface through
                    // callOnError.
                    request.template.payer = new EditPaymentTemplateRequest.Template.Payer();
                    request.template.payer.account = payment.payer.account;
                    request.template.payer.card = payment.payer.card;

                    request.template.name = name;

                    return api.editPaymentTemplate(request);
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(T view, SuccessResponse result) {
                        // Asks the session to refresh its cached templates so that the new
                        // template shows up.
                        session.customerTemplates().requestUpdate(true);
                        view.onSavePaymentTemplateCompleted();
                    }

                    @Override
                    protected void callOnError(T view, Throwable e, String error) {
                        // Progress is hidden first, then the base PmSub error handling runs.
                        view.hideProgress();
                        super.callOnError(view, e, error);
                    }
                });
    }
}
