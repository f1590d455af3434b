/*
 * Base presenter for currency exchange documents. It gathers source and target assets, individual
 * and general rates and three parameters from IsFrontParams, builds a
 * CurrencyExchangeTransferModel from them, and later sends that model as a currency exchange
 * request. Subclasses decide only which assets appear on each side, through getAssetsOut and
 * getAssetsIn, because loading and request creation are final. The model built by loadTemplate
 * goes to modelSubscriber, and createPaymentRequest reads the presenter's model, so loading must
 * deliver before a request is made.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.api.params.IbankCurrencyExchangeMinimalAmount;
import ru.fenrivex.physical.api.params.IbankMetalAvailableCurrencies;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.CurrencyExchangeTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

public abstract class AbstractCurrencyExchangePresenter<T extends AbstractDocumentFragment>
        extends AbstractApiXmlDocumentPresenter<T, CurrencyExchangeTransferModel> {

    /**
     * Source of the rate, metal and minimal amount parameters that loadTemplate reads.
     */
    private final IsFrontParams isFrontParams;

    public AbstractCurrencyExchangePresenter(
            IsFrontApi api, Session session, IsFrontParams isFrontParams)
    {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    protected final Subscription loadTemplate(Bundle defaultValues) {

        final Customer customer= session.getCurrentCustomer();
        // Only a Boolean.TRUE isCorporate gives "corporate"; a missing customer or a null flag
        // falls back to "physical". The same string selects both rate lists below.
        final String customerType = (customer != null && customer.isCorporate != null && customer.isCorporate)
                ? "corporate"
                : "physical";

        // combineLatest waits until all seven sources have emitted at least once, so a source that
        // never emits leaves the form without a model. If any source emits again, a new model is
        // built from the latest values and delivered again.
        return Observable
                .combineLatest(

                        // Выбираем счета и карты для списания;
                        getAssetsOut(),

                        // Выбираем счета для зачисления;
                        getAssetsIn(),

                        // Индивидуальные курсы валют для клиента;
                        api.getRatesForCustomer(customerType, null, null, true),

                        // Общие курсы валют;
                        api.getRates(customerType, null, null),

                        // Параметры
                        isFrontParams.getOrLoad(IbankAvailableCurrencyRate.class),
                        isFrontParams.getOrLoad(IbankMetalAvailableCurrencies.class),
                        isFrontParams.getOrLoad(IbankCurrencyExchangeMinimalAmount.class),

                        (assetsOut, assetsIn, individualRates, genericRates,
                                 ratesParam, metalsParam, minAmountParam) -> {

                            final CurrencyExchangeTransferModel.Builder builder
                                    = new CurrencyExchangeTransferModel.Builder(getViewContext());

                            // Заполнение полей значениями по-умолчанию;
                            builder.putDefaultValues(defaultValues);

                            // Сервис, взаимодействие с которым осуществляют поля модели;
                            builder.setIsFrontApi(api);

                            // Счета и карты для списания;
                            builder.setAssetsOut(assetsOut);

                            // Счета для зачисления;
                            builder.setAssetsIn(assetsIn);

                            // Курсы валют;
                            builder.setRatesMap(ratesParam.value());
                            // The customer-specific rates and the general rates are passed side by
                            // side, so the model holds both lists as well as the rate map from
                            // ratesParam.
                            builder.setIndividualRates(individualRates);
                            builder.setGenericRates(genericRates);

                            // Параметры;
                            builder.setMetals(metalsParam.value());
                            builder.setMinAmounts(minAmountParam.value());
                            return builder.build();
                        })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Возвращает список счетов для списания (по всем разновидностям обмена валют).
     */
    protected abstract Observable<List<Asset<?>>> getAssetsOut();

    /**
     * Возвращает список счетов для зачисления (по всем разновидностям обмена валют).
     */
    protected abstract Observable<List<Asset<?>>> getAssetsIn();

    /**
     * This method is final, so every subclass sends the model's payment object to
     * createCurrencyExchange and builds the draft from response.document. As with loading, it
     * requires a model that loadTemplate has already delivered.
     */
    @Override
    protected final Observable<DocumentDraft> createPaymentRequest(Date schedule, Boolean chs) {

        return api.createCurrencyExchange(model.getPaymentObject())
                .map(response -> {
                    final DocumentDraft draft = createDocumentDraft(response.document, model, schedule);

                    // The amount comes from model.getDebitAmount, so the draft shows the debit
                    // side rather than the credit side.
                    draft.amount = model.getDebitAmount();

                    // These lookups rely on the model having views named creditAmount and
                    // debitAmount.
                    final String creditAmountValue =
                            model.getViewByFieldName("creditAmount")
                                    .getPrettyValue();

                    final String debitAmountValue =
                            model.getViewByFieldName("debitAmount")
                                    .getPrettyValue();

                    DocumentDraft.createField("creditAmount")
                            .label("Сумма зачисления").value(creditAmountValue);

                    DocumentDraft.createField("debitAmount")
                            .label(getViewContext().getString(R.string.field_debit_amount)).value(debitAmountValue);
                    return draft;
                });
    }
}
