/*
 * Loads a bank template together with its blocks and the customer's assets, builds a
 * BankTemplateModel from them and hands it to the attached fragment, then turns that model into a
 * payment request when the user submits. loadTemplate must deliver first, because it stores the
 * model in the presenter, and createPaymentRequest reads the payment object, the template and the
 * edit template from that stored model. After the server creates the payment, the template's
 * viewPayment flag picks the route: the payment is either fetched again for viewing, or a draft is
 * built straight from the response.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.BankTemplateModel;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class BankTemplatePresenter extends AbstractBankTemplatePresenter<BankTemplateFragment, BankTemplateModel> {

    @Inject
    public BankTemplatePresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session, isFrontParams);
    }

    /**
     * The chain has three steps: the superclass loads the template, loadAssets adds the assets,
     * and the map builds the model. The two compose calls then apply the presenter's threading.
     * The returned Subscription lets the caller cancel the whole chain.
     */
    public Subscription loadTemplate(String templateId, final Bundle defaultValues) {
        return loadTemplate(templateId)
            .flatMap(this::loadAssets)
            .map(data -> {
                BankTemplateModel.Builder builder = new BankTemplateModel.Builder(getViewContext());

                // Заполнение полей значениями по-умолчанию;
                builder.putDefaultValues(defaultValues);

                builder.setIsFrontApi(api);
                builder.setTemplate(data.template);
                builder.setBlocks(data.templateBlocks);
                // Only assets that pass PREDICATE_NO_DEPOSIT_ACCOUNTS reach the model, so the form
                // may offer fewer entries than data.assets holds.
                builder.setAssets(
                        I.of(data.assets)
                                .filter(AssetUtils.PREDICATE_NO_DEPOSIT_ACCOUNTS)
                                .toList()
                );

                return builder.build();
            })
            .compose(withIo())
            .compose(toMainThread())
            .subscribe(new PmSub<BankTemplateModel>() {
                @Override
                protected void callOnNext(BankTemplateFragment view, BankTemplateModel model) {
                    // Reached only while a view is attached, because PmSub hands over the current
                    // fragment. The presenter keeps the model: validation and the request read it.
                    BankTemplatePresenter.this.model = model;
                    view.onReceiveModel(model);
                }
            });
    }

    /**
     * @param schedule Дата однократного запланированного перевода.
     * @param contoCheckbox флаг ЧС для транзитного п/п
     */
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date schedule, Boolean contoCheckbox) {

        // Requires a model already set by loadTemplate; before that, model is null and this line
        // throws. The flag is written even when it is null.
        final CreatePaymentRequest paymentRequest = model.getPaymentObject();
        paymentRequest.payment.contoCheckbox = contoCheckbox;

        // Without a date the request carries no schedule fields. With a date, it is converted to
        // the server format, and the count of 1 makes it a single scheduled run.
        if (schedule != null) {
            paymentRequest.payment.scheduleDate  = Format.toServerDate(schedule);
            paymentRequest.payment.scheduleCount = 1;
        }

        return api.createPayment(paymentRequest).flatMap(response -> {

            Template template = model.getTemplate();
            // Если указано, что платёж можно лишь просматривать, достаём платёж из ответа и дёргаем
            // payment.viewPayment, благодаря чему получаем полное представление платежа и возврат
            // из процедуры - это не новый документ, а его просмотр.
            if (template.viewPayment) {
                return viewPayment(response.payment.id, schedule, template);
            }

            return createDocumentData(response.payment, schedule, template);

        })
        .doOnNext(draft -> draft.editPaymentTemplate = model.getEditPaymentTemplate());
    }

    private Observable<DocumentDraft> createDocumentData(
            Payment payment, Date schedule, Template template)
    {
        // The draft is built from the payment in the create response, with no second request. A
        // template with no icon gives a null icon URL.
        final DocumentDraft draft = createDocumentDraft(payment, model, schedule);

        draft.fingerprintSignRequired = true;
        draft.icon.url = (template.icon == null) ? null : template.icon.url;

        return Observable.just(draft);
    }

    private Observable<DocumentDraft> viewPayment(
            String paymentId, Date schedule, Template template)
    {
        // Fetches the payment again by the id from the create response and builds the draft from
        // that copy. If this call fails, the whole createPaymentRequest stream fails.
        return api.viewPayment(paymentId).map(p -> {
            final DocumentDraft draft = createDocumentDraftFromPayment(p, schedule);
            draft.icon.url = (template.icon == null) ? null : template.icon.url;
            draft.fingerprintSignRequired = true;
            return draft;
        });
    }
}
