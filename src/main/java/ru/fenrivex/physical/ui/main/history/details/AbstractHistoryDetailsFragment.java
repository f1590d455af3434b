/*
 * Shows the details of one history payment: the payment is stored as a serializable argument, and
 * onViewCreated reads it back, fills the status, date, number and state texts, appends payer,
 * payee, fields, amount and signature blocks to root through PmLayoutBuilder, and then decides
 * which action buttons to show. Repeat, sign and edit clicks go to the router. Template saving and
 * PDF export go to the presenter that the subclass supplies. onSavePaymentTemplateCompleted and
 * onDownloadCompleted end those two flows. Sharing first checks the external storage write
 * permission, requests it when it is absent, and continues in onRequestPermissionsResult.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Signature;

import spike.i.I;
import spike.views.Singletoast;

/**
 * Фрагмент детализации истории для произвольного типа платежа.
 */
public abstract class AbstractHistoryDetailsFragment extends BaseFragment implements IDocumentHistoryDetailsFragment {

    /**
     * Protected so that subclasses can read the flag or put it into their own arguments.
     */
    protected static final String EXTRA_MULTISTEP = "multistep";
    private static final String EXTRA_DATA = "data";
    private static final String PERMISSION_READ_EXT = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PERMISSION_WRITE_EXT = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code that onRequestPermissionsResult matches to tell the storage request apart from
     * any other result this fragment receives.
     */
    private static final int REQUEST_PERMISSION_EXT = 1489;
    /**
     * MIME type set on both intents built for the exported document.
     */
    private static final String APPLICATION_PDF = "application/pdf";

    /** Основной контейнер, в который будут добавлены блоки с информацией. */
    @BindView(R.id.root)
    public ViewGroup root;
    /** Кнопка "Повторить указания". */
    @BindView(R.id.btn_repeat_answer)
    public Button btnRepeatAnswer;
    /** Кнопка "Подписать". */
    @BindView(R.id.btn_sign)
    public Button btnSign;
    /** Кнопка "Редактировать". */
    @BindView(R.id.btn_edit)
    public Button btnEdit;
    /** Кнопка "Поделиться". */
    @BindView(R.id.btn_share)
    public Button btnShare;
    /** Кнопка "Сохранить как шаблон". */
    @BindView(R.id.btn_create_template)
    public Button btnCreateTemplate;
    /** Статус документа и дата. */
    @BindView(R.id.text_payment_date)
    TextView textPaymentDate;
    /** Номер документа. */
    @BindView(R.id.text_number)
    TextView textNumber;
    /** Информация по состоянию документа. */
    @BindView(R.id.text_state_info)
    TextView textStateInfo;
    /** Для отложенного платежа информация о дате, на которую он запланирован. */
    @BindView(R.id.text_schedule_info)
    TextView textScheduleInfo;
    /**
     * The base addSbpIcon never touches this view, so subclasses that override the hook decide
     * whether it shows.
     */
    @BindView(R.id.sbp_logo)
    public AppCompatImageView sbpLogo;

    /** Признак многошагового документа. */
    protected boolean multistep;

    /**
     * Built together with the fragment. Repeat, sign and edit all navigate through this router.
     */
    protected final HistoryDetailsFragmentRouter router = new HistoryDetailsFragmentRouter(this);

    /** Добавляет аргументы в бандл. */
    protected static <T extends AbstractHistoryDetailsFragment> T processCommonArguments(AbstractPayment data, T fragment, boolean multistep) {
        // Replaces any arguments set before. getPayment casts the stored value to Payment, so data
        // should be a Payment instance even though the parameter type is wider.
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, data);
        args.putSerializable(EXTRA_MULTISTEP, multistep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getLayout, so an overriding layout must still contain every id
        // that the binding class requires.
        View view = inflater.inflate(getLayout(), container, false);
        bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        Payment payment = getPayment();
        // Without arguments or data, nothing is filled in and every button keeps the visibility it
        // has in the layout.
        if (payment == null) {
            return;
        }

        // Read only after the null check, so getTitle sees false until the view has been created
        // with a payment.
        multistep = getArguments().getBoolean(EXTRA_MULTISTEP);

        fillPaymentData(payment);
        setupButtons(payment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getPresenter must still return an instance at this point, because detach is called on it
        // without a null check.
        getPresenter().detach();
    }

    protected void setupButtons(Payment payment) {

        // isFee and clonable are nullable Booleans: null isFee counts as not a fee and null
        // clonable as not clonable, for example isFee null with clonable true on an outgoing
        // payment shows Repeat.
        boolean isInpayment = payment instanceof Inpayment;

        // Кнопка "Повторить указания".
        // Показывается для любых клонируемых платежей, кроме комиссий и входящих.
        if ((payment.isFee == null || !payment.isFee) && payment.clonable != null && payment.clonable && !isInpayment) {
            btnRepeatAnswer.setVisibility(View.VISIBLE);
        }

        // Кнопки "Редактировать" и "Подписать".
        // Показываются для документов в состоянии editable.
        if ("editable".equalsIgnoreCase(payment.state)) {
            btnEdit.setVisibility(View.VISIBLE);
            btnSign.setVisibility(View.VISIBLE);
        }

        // Кнопка "Сохранить как шаблон".
        // Показывается для клонируемых платежей, кроме входящих.
        if (!isInpayment && payment.clonable != null && payment.clonable) {
            // Buttons are only switched to visible here and never hidden, so their default
            // visibility comes from the layout.
            btnCreateTemplate.setVisibility(View.VISIBLE);
        }

        // Кнопка "Поделиться".
        // Показывается всегда.
        btnShare.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_share)
    protected void shareClicked() {
        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSION_WRITE_EXT);
        // Only the write permission is checked, but both read and write are requested. The answer
        // arrives in onRequestPermissionsResult under REQUEST_PERMISSION_EXT.
        if (ActivityCompat.checkSelfPermission(getContext(), PERMISSION_WRITE_EXT) == PackageManager.PERMISSION_GRANTED) {
            exportDocument();
        } else {
            requestPermissions(new String[]{PERMISSION_READ_EXT, PERMISSION_WRITE_EXT}, REQUEST_PERMISSION_EXT);
        }
    }

    @OnClick(R.id.btn_create_template)
    @SuppressWarnings("unused")
    protected void onClickTemplate() {
        // The positive button receives the entered text. Progress shown here is hidden in
        // onSavePaymentTemplateCompleted, and the payment is read again from arguments at click
        // time.
        AlertDialog dialog = new PmEditTextDialog.Builder(getContext())
                .setTitle(R.string.save_payment_template_title)
                .setHint(R.string.save_payment_template_hint)
                .setPositiveButton(R.string.save_payment_template_save, (dlg, text) -> {
                    showProgress();
                    addSubscription(getPresenter().saveTemplate(text, getPayment()));
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        showDialog(dialog);
    }

    @OnClick(R.id.btn_repeat_answer)
    @SuppressWarnings("unused")
    protected void onClickRepeatAnswer() {
        Payment payment = getPayment();
        Payment repeatingPayment = null;
        try {
            // If cloning is not supported, the stack trace is printed, repeatingPayment stays null
            // and the click does nothing.
            repeatingPayment = (Payment) payment.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (repeatingPayment != null) {
            // Копия уходит на повтор без идентификатора исходного документа.
            repeatingPayment.id = null;
            router.repeat(repeatingPayment);
        }
    }

    @OnClick(R.id.btn_sign)
    @SuppressWarnings("unused")
    protected void onClickSign() {
        // The stored payment is passed unchanged, with its id kept, unlike the repeat flow.
        router.sign(getPayment());
    }

    @OnClick(R.id.btn_edit)
    @SuppressWarnings("unused")
    protected void onClickEdit() {
        router.edit(getPayment());
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle() {
        // Falls back to the generic history title when there is no payment. Otherwise the spec
        // chosen by payment type and the multistep flag supplies the title.
        Payment payment = getPayment();
        if (payment == null) {
            return getString(R.string.activity_history_title);
        }
        return DocumentFactory.getDocumentSpec(payment, multistep).getHistoryTitle(getContext());
    }

    /**
     * Добавляет информативные поля документа.
     * Базовая реализация определяет, является ли документ входящим, и вызывает следующие функции:<br>
     * 1. {@link #addPayerBlock(Payment, boolean)}<br>
     * 2. {@link #addPayeeBlock(Payment, boolean)}<br>
     * 3. {@link #addFieldsBlock(Payment, boolean)}<br>
     * 4. {@link #addAmountBlock(Payment, boolean)}<br>
     * 5. {@link #addSbpIcon()}<br>
     * Затем при наличии подписей добавляет блок подписей.
     * @param payment Данные платежа.
     */
    protected void fillPaymentData(Payment payment) {

        boolean isInpayment = payment instanceof Inpayment;

        // The state text depends on the state, on the direction, and on whether SBP data is
        // present.
        String stateStr = Strings.getPaymentStateDescRes(payment.state, isInpayment, payment.sbpData != null);
        String dateStr;
        // Picks the shown time: incoming payments and unsigned outgoing ones use createDate, while
        // signed outgoing ones use the first signature's signTime. For example, an outgoing
        // payment with two signatures shows the time of signatures.get(0).
        if (isInpayment) {
            dateStr = Format.timestampToStandardDateTime(payment.createDate);
        } else if (payment.signatures == null || payment.signatures.isEmpty()) {
            dateStr = Format.timestampToStandardDateTime(payment.createDate);
        } else {
            dateStr = Format.timestampToStandardDateTime(payment.signatures.get(0).signTime);
        }

        // Добавляем дату и статус исполнения.
        textPaymentDate.setText(String.format("%1$s %2$s", stateStr, dateStr));

        // Добавляем номер документа.
        textNumber.setText(String.format(getString(R.string.payment_history_number), payment.number));

        // Добавляем причину отмены или отказа, если есть.
        if (!TextUtils.isEmpty(payment.stateInfo)) {
            // stateInfo is shown only for cancelled or rejected documents. A signed document gets
            // a fixed message instead, and the two states cannot both hold, so at most one branch
            // sets the text. These comparisons are case sensitive.
            if ("cancelled".equals(payment.state) || "rejected".equals(payment.state)) {
                textStateInfo.setText(getString(R.string.history_details_state_detail, payment.stateInfo));
                textStateInfo.setVisibility(View.VISIBLE);
            }
        }
        if ("signed".equals(payment.state)) {
            textStateInfo.setText(R.string.activity_history_singed_message);
            textStateInfo.setVisibility(View.VISIBLE);
        }

        // Добавляем параметры отложенного платежа.
        if (!TextUtils.isEmpty(payment.scheduleDate)) {
            // The server date string is converted to the standard display format before being
            // inserted into the template.
            String scheduleDate = Format.fromServerDate(payment.scheduleDate, Format.FORMAT_STANDARD);
            textScheduleInfo.setText(getString(R.string.history_details_schedule_date, scheduleDate));
            textScheduleInfo.setVisibility(View.VISIBLE);
        }

        // The blocks are built one after another on root in this order, so overrides in subclasses
        // keep their position in the screen.
        addPayerBlock(payment, isInpayment);
        addPayeeBlock(payment, isInpayment);
        addFieldsBlock(payment, isInpayment);
        addAmountBlock(payment, isInpayment);

        addSbpIcon();

        // A null or empty signature list adds no block at all.
        if (payment.signatures != null && !payment.signatures.isEmpty()) {
            addSignaturesBlock(payment.signatures);
        }

    }



    /**
     * Добавляет блок с информацией о сумме платежа ({@link PmLayoutBuilder}).
     * @param payment Данные платежа.
     * @param isInpayment Является ли документ входящим.
     */
    protected void addAmountBlock(Payment payment, boolean isInpayment) {
        PmLayoutBuilder amountBlock = new PmLayoutBuilder(root);
        // Amount always appears. Fee and total appear only when fee is not null, and total also
        // needs to be above zero. For example, amount 100 with fee 5 and total 105 gives three
        // rows, and a null fee gives one row even if total is set.
        amountBlock.add(getString(R.string.payment_amount), Format.amount(payment.amount, payment.currency));
        if (payment.fee != null) {
            amountBlock.add(getString(R.string.field_info_fee), Format.amount(payment.fee.amount, payment.fee.currency));
            if (payment.totalAmount != null && payment.totalAmount > 0) {
                // The total is formatted in the payment currency, while the fee keeps its own
                // currency.
                amountBlock.add(getString(R.string.payment_total_amount), Format.amount(payment.totalAmount, payment.currency));
            }
        }
        amountBlock.build();
    }

    /**
     * Добавляет блок с дополнительными информативными полями ({@link PmLayoutBuilder}).
     * Если документ имеет {@link Payment#paymentTypeId тип} и дополнительные поля, выводятся
     * название получателя и заполненные поля. Иначе выводятся реквизиты получателя и назначение платежа.
     * @param payment Данные платежа.
     * @param isInpayment Является ли документ входящим.
     */
    protected void addFieldsBlock(Payment payment, boolean isInpayment) {
        PmLayoutBuilder fieldsBlock = new PmLayoutBuilder(root);
        Payee payee = payment.payee;
        // The typed-fields branch needs both a paymentTypeId and a non-empty field list. A typed
        // payment without fields falls through to the requisites branch.
        if (!TextUtils.isEmpty(payment.paymentTypeId) && payment.paymentFields != null && !payment.paymentFields.isEmpty()) {
            if (payee != null && !TextUtils.isEmpty(payee.name)) {
                fieldsBlock.add(getString(R.string.transfer_payee_bank_template), payment.payee.name);
            }
            for (Field field : payment.paymentFields) {
                // Выводятся только заполненные поля.
                if (!TextUtils.isEmpty(field.text)) {
                    fieldsBlock.add(field.label, field.text);
                }
            }
        } else {

            // actualName wins over name when it is not null or empty. For example, name "A" with
            // actualName "B" shows "B".
            String payeeName = payment.payee.name;
            if (payee.actualName != null && !payee.actualName.isEmpty()) {
                payeeName = payee.actualName;
            }
            fieldsBlock.add(getString(R.string.history_details_payee_name), payeeName);
            fieldsBlock.add(getString(R.string.history_details_payee_inn), payee.inn);
            fieldsBlock.add(getString(R.string.history_details_payee_kpp), payee.kpp);
            // BIC and bank name are added only together, and only when the payee account carries a
            // bank.
            if (payee.account != null && payee.account.bank != null) {
                fieldsBlock.add(getString(R.string.history_details_payee_bank_bic), payee.account.bank.bic);
                fieldsBlock.add(getString(R.string.history_details_payee_bank_name), payee.account.bank.name);
            }
            if (payment.payee.type != null) {
                fieldsBlock.add(getString(R.string.transfer_payee_type), Payee.getTypeDescription(payment.payee.type));
            }
            if (!TextUtils.isEmpty(payment.uin)) {
                fieldsBlock.add(getString(R.string.transfer_code), payment.uin);
            }
            fieldsBlock.add(getString(R.string.history_details_purpose), payment.purpose);
        }
        fieldsBlock.build();

    }

    /**
     * Добавляет блок с информацией об отправителе/владельце счета ({@link PmLayoutBuilder}).
     * @param payment Данные платежа.
     * @param isInpayment Является ли документ входящим.
     */
    protected void addPayerBlock(Payment payment, boolean isInpayment) {

        // Incoming payments add the sender name first. The card or account row follows for both
        // directions.
        PmLayoutBuilder payerBlock = new PmLayoutBuilder(root);
        Payer payer = payment.payer;

        // Для входящего платежа выводится имя отправителя.
        if (isInpayment) {
            payerBlock.add(getString(R.string.history_details_payer_name), payer.name);
        }

        // Определяем, следует ли вывести информацию о карте или счете.
        // Информация о карте имеет приоритет, если она доступна.
        if (payer.card != null && (!TextUtils.isEmpty(payer.card.pan) || !TextUtils.isEmpty(payer.card.maskedPan))) {
            // Asterisks are stripped from the id before the lookup among the session cards, so
            // "12**34" is searched as "1234". A found card with a name puts that name on its own
            // line above the PAN.
            String id = payer.card.id == null ? null : payer.card.id.replace("*", "");
            Card card = App.core().getSession().cards().findById(id);
            payerBlock.add(getString(R.string.history_details_payer_card), (card != null && !TextUtils.isEmpty(card.name) ? card.name + "\n" : "") + Format.cardPan(payer.card));
        } else if (payer.account != null) {
            Account account = App.core().getSession().accounts().findById(payer.account.number);
            Deposit deposit = I.of(App.core().getSession().deposits().get()).first(el -> Objects.equals(el.account, payer.account.number));
            // A deposit whose account matches gives three lines: the custom name, or the default
            // name when the custom one is empty, then a fixed label with the contract number, then
            // the formatted account.
            if (deposit != null) {
                String accountName = TextUtils.isEmpty(deposit.customName) ? deposit.name : deposit.customName;
                payerBlock.add(getString(R.string.history_details_payer_account), String.format(Locale.getDefault(), "%s\n\u0414\u043e\u0433\u043e\u0432\u043e\u0440 %s\n%s", accountName, deposit.contractNumber, Format.accountNumber(payer.account)));
            } else {
                // Without a matching deposit, the account name from the session, when present,
                // goes on a line above the formatted account number.
                payerBlock.add(getString(R.string.history_details_payer_account), (account != null && !TextUtils.isEmpty(account.name) ? account.name + "\n" : "") + Format.accountNumber(payer.account));
            }
        }
        payerBlock.build();

    }

    /**
     * Добавляет блок с информацией о получателе средств ({@link PmLayoutBuilder}).
     * @param payment Данные платежа.
     * @param isInpayment Является ли документ входящим.
     */
    protected void addPayeeBlock(Payment payment, boolean isInpayment) {
        PmLayoutBuilder payeeBlock = new PmLayoutBuilder(root);

        Payee payee = payment.payee;

        // Блок получателя строится только для документов без дополнительных полей.
        if (payment.paymentFields == null || payment.paymentFields.isEmpty()) {

            // Определяем, следует ли вывести информацию о карте или счете.
            // Информация о карте имеет приоритет, если она доступна.
            if (payee.card != null && (!TextUtils.isEmpty(payee.card.pan) || !TextUtils.isEmpty(payee.card.maskedPan))) {
                // Same card and account resolution as the payer block, using the payee's card,
                // account and labels.
                String id = payee.card.id == null ? null : payee.card.id.replace("*", "");
                Card card = App.core().getSession().cards().findById(id);
                payeeBlock.add(getString(R.string.history_details_payee_card), (card != null && !TextUtils.isEmpty(card.name) ? card.name + "\n" : "") + Format.cardPan(payee.card));
            } else if (payee.account != null) {
                Account account = App.core().getSession().accounts().findById(payee.account.number);
                Deposit deposit = I.of(App.core().getSession().deposits().get()).first(el -> Objects.equals(el.account, payee.account.number));
                if (deposit != null) {
                    String accountName = TextUtils.isEmpty(deposit.customName) ? deposit.name : deposit.customName;
                    payeeBlock.add(getString(R.string.history_details_payee_account), String.format(Locale.getDefault(), "%s\n\u0414\u043e\u0433\u043e\u0432\u043e\u0440 %s\n%s", accountName, deposit.contractNumber, Format.accountNumber(payee.account)));
                } else {
                    payeeBlock.add(getString(R.string.history_details_payee_account), (account != null && !TextUtils.isEmpty(account.name) ? account.name + "\n" : "") + Format.accountNumber(payee.account));
                }
            }

            payeeBlock.build();
        }
    }

    private void addSignaturesBlock(List<Signature> signatures) {
        PmLayoutBuilder signaturesBlock = new PmLayoutBuilder(root);
        // One row per signature, in list order, with the signature type as the label and the
        // signer as the value.
        int count = signatures.size();
        for (int i = 0; i < count; i++) {
            Signature signature = signatures.get(i);
            signaturesBlock.add(signature.type, signature.signer);
        }
        signaturesBlock.build();
    }

    @Override
    public Payment getPayment() {
        // Returns null when no arguments were set. The cast fails if the stored data is not a
        // Payment.
        if (getArguments() == null) {
            return null;
        } else {
            return (Payment) getArguments().getSerializable(EXTRA_DATA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Export runs for this request code whenever the results array is not empty. An empty
        // array, which Android delivers when a request is interrupted, or any other code reports
        // the error and passes the result on to super.
        if ((requestCode == REQUEST_PERMISSION_EXT) && grantResults.length > 0) {
            exportDocument();
        } else {
            // Report the missing permission and pass the result on
            onError(getString(R.string.no_write_permission));
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onSavePaymentTemplateCompleted() {
        // Hides the progress that the template dialog's positive button showed.
        hideProgress();
        Singletoast.show(getContext(), R.string.save_payment_template_completed);
    }

    /**
     * Default layout. Subclasses may return another one that has the same bound ids.
     */
    public int getLayout() {
        return R.layout.fragment_history_details;
    }

    /**
     * V is inferred at each call site. The presenter handles saveTemplate, exportDocument and
     * detach for this fragment.
     */
    protected abstract <V extends AbstractHistoryDetailsPresenter<AbstractHistoryDetailsFragment>> V getPresenter();

    private void exportDocument() {
        // An unmounted external storage reports the same no-permission message, and no export is
        // started.
        if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            onError(getString(R.string.no_write_permission));
        } else {
            addSubscription(getPresenter().exportDocument(getPayment()));
        }
    }

    public void onDownloadCompleted(Uri uri) {
        // The chooser wraps the send intent, and the view intent is added as an extra initial
        // choice, so the user can either open or share the PDF.
        Intent viewIntent = getIntent(uri, Intent.ACTION_VIEW);
        Intent shareIntent = getIntent(uri, Intent.ACTION_SEND);
        Intent openInIntent = Intent.createChooser(shareIntent, getContext().getString(R.string.intent_chooser_open_in));
        try {
            openInIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{viewIntent});
            getContext().startActivity(openInIntent);
        } catch (ActivityNotFoundException exc) {
            // Raised when no activity can handle the chooser, which is reported as a missing
            // application.
            onError(getContext().getString(R.string.err_no_app));
        }
    }

    private Intent getIntent(Uri uri, String intentAction) {
        Intent intent = new Intent(intentAction);
        // The URI is set both as data and as EXTRA_STREAM, so view and send handlers each find it.
        // The flags let the chosen app read and write the URI, and NEW_TASK allows starting from a
        // plain context.
        intent.setDataAndType(uri, APPLICATION_PDF);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return intent;
    }

    /**
     * Empty hook called after the amount block. Subclasses override it to use sbpLogo.
     */
    protected void addSbpIcon() {
    }


}
