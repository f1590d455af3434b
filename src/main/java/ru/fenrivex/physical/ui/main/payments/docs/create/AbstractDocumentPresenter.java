/*
 * Base presenter for document-creation screens: a subclass loads a template model and subscribes
 * it to modelSubscriber, whose ModelSub stores it in model, registers sessionPing on it and passes
 * it to the view. createPayment runs the subclass's createPaymentRequest, delivers on the main
 * thread and gives the resulting DocumentDraft to the view. Failures go through
 * onCreatePaymentError, which shows API errors beside matching fields or joined in one message.
 * The draft helpers read the attached view's document and the received model, so they need both to
 * be present.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.SbpPullAddAllowedBankSpec;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonError;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import spike.i.I;

public abstract class AbstractDocumentPresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel> extends Presenter<T> {

    /** Префиксы счетов по вкладу, запрещенные для списания при оплате услуг и переводах */
    private static final Pattern termDepositPrefixes = Pattern.compile("^(423|426)(0[^1]|[1-9])\\d+");
    /**
     * Keeps an asset only when it has a non-empty account number that the pattern does not match
     * in full. For example, 42305... or 4261... is dropped, while 42301... is kept, because after
     * 423 the next characters neither form 0 followed by something other than 1 nor start with
     * 1-9.
     */
    protected static final I.Predicate<Asset<?>> PREDICATE_NO_TERM_DEPOSIT = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> p) {
            String accountNumber = p.accountNumber();
            if (TextUtils.isEmpty(accountNumber)) return false;
            return !termDepositPrefixes.matcher(accountNumber).matches();
        }
    };

    /**
     * Registered on each model that ModelSub receives and removed in detach; any field edit keeps
     * the session alive by pinging the controller, but only while the controller is running.
     */
    protected final TemplateModel.EventListener sessionPing = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(final String field, final String value) {
            final SessionController controller = App.core().getSessionController();
            if (controller.isRunning()) {
                controller.ping(false);
            }
        }
    };

    protected final Session session;
    /**
     * Null until ModelSub delivers a model; methods that read it either check for null or assume
     * it was already received.
     */
    protected M model;

    public AbstractDocumentPresenter(Session session) {
        this.session = session;
    }

    /**
     * Unregisters the listener before the base detach, so field edits on the model stop pinging
     * the session once the view is gone.
     */
    @Override
    public void detach() {
        if (model != null) {
            model.unregisterEventListener(sessionPing);
        }
        super.detach();
    }

    /**
     * Валидация модели.
     *
     * @return true, если все поля в модели валидны
     */
    public boolean validateModel() {
        // No model yet counts as invalid.
        return model != null && model.validateFields();
    }

    /**
     * Subscribes to the subclass request; PmSub passes the outcome to the attached view, with the
     * draft going to onPaymentCreated and failures to onCreatePaymentError below.
     */
    public Subscription createPayment(final Date scheduleDate, Boolean finalizeSchedule) {
        return createPaymentRequest(scheduleDate, finalizeSchedule)
                .compose(toMainThread())
                .subscribe(new PmSub<DocumentDraft>() {
                    @Override
                    protected void callOnNext(final T view, final DocumentDraft data) {
                        view.onPaymentCreated(data);
                    }

                    @Override
                    protected void callOnError(final T view, final Throwable e, String errorMessage) {
                        onCreatePaymentError(view, e, errorMessage);
                    }
                });
    }

    /**
     * Errors of the two API kinds, and JSON errors converted through ApiException.create, carry
     * error lists that go to showCreatePaymentErrors. Any other throwable shows the ready message
     * and still tells the model about external errors.
     */
    protected void onCreatePaymentError(final T view, final Throwable e, String errorMessage) {
        if (e instanceof ApiException) {
            showCreatePaymentErrors(view, ((ApiException) e).getErrors());
        } else if (e instanceof IsFrontApiException) {
            showCreatePaymentErrors(view, ((IsFrontApiException) e).getErrors());
        } else if (e instanceof JsonError) {
            showCreatePaymentErrors(view, ApiException.create((JsonError) e).getErrors());
        } else {
            view.onCreatePaymentError(errorMessage);
            if (model != null) {
                model.onCreatePaymentExternalErrors();
            }
        }
    }

    protected DocumentDraft createDocumentDraft(final Payment p, final AbstractTemplateModel model, Date scheduleDate) {
        return createDocumentDraft(p.id, model, scheduleDate);
    }

    protected DocumentDraft createDocumentDraft(final Document d, final AbstractTemplateModel model, Date scheduleDate) {
        final DocumentDraft draft = createDocumentDraft(d.id, model, scheduleDate);
        // debitAmount is copied only when the document has one; otherwise the draft keeps its
        // default.
        if (d.debitAmount != null) {
            draft.debitAmount = d.debitAmount;
        }
        return draft;
    }

    protected DocumentDraft createDocumentDraft(final String id, final AbstractTemplateModel model, Date scheduleDate) {
        return fillDocumentDraft(new DocumentDraft(), id, model, scheduleDate);
    }

    protected DocumentDraft createDocumentDraft(final Double id, final AbstractTemplateModel model, Date scheduleDate) {
        // The id is cut to a whole number before becoming text, so 12345.0 gives "12345" and 12.9
        // gives "12".
        return fillDocumentDraft(new DocumentDraft(), String.valueOf(id.longValue()), model, scheduleDate);
    }

    protected DocumentDraft createDocumentDraft(final Object orderId, final AbstractTemplateModel model, Date scheduleDate) {
        // Chooses the overload by the runtime type of the order id; a null, or any type other than
        // String or Double, throws IllegalArgumentException.
        if (orderId instanceof String) {
            return createDocumentDraft((String) orderId, model, scheduleDate);
        } else if (orderId instanceof Double) {
            return createDocumentDraft((Double) orderId, model, scheduleDate);
        } else {
            throw new IllegalArgumentException("paymentId type unsupported!");
        }
    }

    /**
     * Fills a draft supplied by the caller, so subclasses can pass their own DocumentDraft type
     * and get it back typed; needs an attached view to read the document.
     */
    protected <D extends DocumentDraft> D fillDocumentDraft(final D draft, final String id,
                                              final AbstractTemplateModel model, Date scheduleDate) {
        draft.document = getView().getDocument();
        draft.paymentId = id;
        draft.amount = model.getAmountNumeric();
        draft.payerAsset = model.getSelectedAsset();
        // Only these three specs carry a payee asset; for other documents payeeAsset stays as the
        // new draft had it.
        if (draft.document.getDocumentSpec() instanceof CurrencyExchangeSpec ||
                draft.document.getDocumentSpec() instanceof AccountTransferSpec ||
                draft.document.getDocumentSpec() instanceof SbpPullAddAllowedBankSpec) {
            draft.payeeAsset = model.getSelectedAssetPayee();
        }
        draft.scheduleDate = scheduleDate;
        draft.icon.resource = draft.document.getTemplateIcon();
        // Each info field name is turned into its view and then into a draft field holding the raw
        // and pretty values. Empty fields are skipped, so draft.fields can end up empty.
        I.of(model.getInfoFieldsNames()).<TemplateView>reify(model::getViewByFieldName)
                .map(infoView -> {
                    final TemplateField field = infoView.getField();
                    return DocumentDraft.createField(field.name).value(model.getFieldValue(field)).label(field.label).prettyValue(infoView.getPrettyValue()).build();
                })
                .skip(DocumentDraft.Field::isEmpty)
                .collect(draft.fields); // может быть пустой коллекцией!
        draft.editPaymentTemplate = model.getEditPaymentTemplate();
        // When present, the edit template is tagged with this draft's payment id, which may be
        // null, and with the model's petition code.
        if (draft.editPaymentTemplate != null) {
            draft.editPaymentTemplate.paymentId = draft.paymentId;
            draft.editPaymentTemplate.codePetition = model.getPetitionCode();
        }

        return draft;
    }

    /**
     * Unlike fillDocumentDraft, the amount and the shown fields come from the server payment
     * rather than the model, though the payer asset still needs a received model.
     */
    protected DocumentDraft createDocumentDraftFromPayment(final Payment payment, Date scheduleDate) {
        final DocumentDraft draft = new DocumentDraft();
        draft.paymentId = payment.id;
        draft.document = getView().getDocument();
        draft.amount = payment.amount;
        draft.payerAsset = model.getSelectedAsset();
        draft.scheduleDate = scheduleDate;
        draft.icon.resource = draft.document.getTemplateIcon();
        if (payment.paymentFields != null) {
            for (Field field : payment.paymentFields) {
                TemplateField templateField = model.getFieldByName(field.name);
                // Fields whose template control is hidden or hidden static text are not shown;
                // fields with no matching template field are kept.
                if (templateField != null && Strings.oneOf(templateField.control.type, "hidden", "hidden_static_text")) {
                    continue;
                }
                // The label is also used as the field name.
                DocumentDraft.createField(field.label).label(field.label).value(field.text).addTo(draft.fields);
            }
        }
        return draft;
    }

    /**
     * Without a model, nothing is shown. Errors with text are sorted first, and each field code is
     * used once, so a field shows the first textual error for its code. Later errors for the same
     * code, and errors with no matching view, go into the dialog text if they have any. For
     * example, [amount with no text, "Limit" with no field, amount with "Too big"] sorts to
     * "Limit", "Too big", then the empty one: the amount view shows "Too big", the dialog shows
     * "Limit", and the empty duplicate adds nothing.
     */
    private void showCreatePaymentErrors(final T view, final List<IsFrontApiError> errors) {
        if (model == null) return;

        final Set<String> errorFields = new HashSet<>();
        final StringBuilder sb = I.of(errors)
                .sort(new Comparator<IsFrontApiError>() {
                    @Override
                    public int compare(IsFrontApiError error, IsFrontApiError errorToCompare) {
                        // сначала ошибки с текстом
                        boolean text1Empty = TextUtils.isEmpty(error.text);
                        boolean text2Empty = TextUtils.isEmpty(errorToCompare.text);
                        return text1Empty == text2Empty ? 0 : text1Empty ? 1 : -1;
                    }
                })
                .collect(new StringBuilder(), new I.BiConsumer<StringBuilder, IsFrontApiError>() {
            @Override
            public void accept(StringBuilder sb, IsFrontApiError error) {
                final boolean useMessage = !TextUtils.isEmpty(error.text);
                if (!TextUtils.isEmpty(error.field)) {
                    TemplateView field = model.getFieldByErrorCode(error.field);
                    if (field != null && errorFields.add(error.field)) {
                        // ошибку показываем у найденного поля
                        field.showError(useMessage ? error.text : view.getString(R.string.payments_error));
                        return;
                    }
                }
                // иначе помещаем в окно
                if (useMessage) {
                    // Messages are joined one per line.
                    if (sb.length() > 0) sb.append("\n");
                    sb.append(error.text);
                }
            }
        });

        if (sb.length() > 0) {
            // была хотя бы одна ошибка с текстом
            view.onCreatePaymentError(sb.toString());

        } else {
            // некорректные (пустые) уведомления об ошибке
            view.onCreatePaymentError(view.getString(R.string.payments_error_validation));
        }
        // Runs after the messages on every path past the null check.
        model.onCreatePaymentExternalErrors();
    }

    /**
     * Each call returns a new ModelSub, which subclasses use as the subscriber for their model
     * stream.
     */
    protected Observer<M> modelSubscriber() {
        return new ModelSub();
    }

    /**
     * Subclasses build the request from model, which must already be received, and map the
     * response to a draft.
     */
    protected abstract Observable<DocumentDraft> createPaymentRequest(final Date scheduleDate, Boolean finalizeSchedule);

    public class ModelSub extends PmSub<M> {
        protected ModelSub() {
        }

        @Override
        protected void callOnNext(final T view, final M model) {
            // The model is stored before the view sees it, so calls made from onReceiveModel, such
            // as validateModel or createPayment, already find it.
            AbstractDocumentPresenter.this.model = model;
            AbstractDocumentPresenter.this.model.registerEventListener(sessionPing);
            view.onReceiveModel(AbstractDocumentPresenter.this.model);
        }
    }
}
