/*
 * Base screen for filling in a payment document: it inflates the form layout, asks the presenter
 * for the template model, shows that model's form and submits it from the create button.
 * startRequest shows progress and subscribes loadTemplate. The presenter answers through
 * onReceiveModel, onError, onPaymentCreated and onCreatePaymentError, and results reach the host
 * activity through CreateDocumentCallbacks. Several paths share the create button's enabled state.
 * It is disabled while a payment is submitted, and it is re-enabled on a validation failure, on a
 * create error or one second after success. It also follows the required checkbox. The optional
 * schedule checkbox and date field decide whether a future date is sent with the payment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Payment;

import rx.Completable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

/**
 * Базовый фрагмент заполнения любых документов;
 * <p>
 * форма документа находится в MVP Presenter;
 * View - это {@link AbstractDocumentFragment},
 * Model - эта {@link AbstractTemplateModel}
 */
public abstract class AbstractDocumentFragment<V extends AbstractTemplateModel> extends BaseFragment implements IDocumentFragment {

    /**
     * These match the item keys that the fee block reads from each fee control.
     */
    public static final String CURRENCY = "currency", NAME = "name", AMOUNT = "amount", ERROR = "error";

    protected static final String ARG_DEFAULT_VALUES = "default_values";

    @BindView(R.id.lce)
    public PmLceLayout lce;

    @BindView(R.id.layout_content)
    public ViewGroup layoutContent;

    @BindView(R.id.checkbox_schedule)
    public CheckBox checkboxSchedule;

    @BindView(R.id.field_schedule_date)
    public PmDateField fieldScheduleDate;

    @BindView(R.id.checkbox_required)
    public CheckBox requiredCheckBox;

    @BindView(R.id.btn_create_payment)
    public Button btnCreatePayment;

    @BindView(R.id.transfer_warning)
    public CardView transferWarning;

    @BindView(R.id.transfer_warning_text)
    public TextView transferWarningText;

    @BindView(R.id.tariffs_text_button)
    public TextView tariffsTextButton;

    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    /**
     * Valid only between attach and detach; it is null outside that span.
     */
    protected CreateDocumentCallbacks callbacks;

    protected IDocument document;

    @Override
    public final void setDocument(IDocument document) {
        this.document = document;
    }

    public final IDocument getDocument() {
        return document;
    }

    @Override
    public final String getTitle() {
        // Requires setDocument to have been called first.
        return document.getTitle(App.core().getContext());
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // The host activity must implement CreateDocumentCallbacks, or this cast throws
        // ClassCastException.
        callbacks = (CreateDocumentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bind(view);

        // Retrying from the error state reruns the whole template request.
        lce.setOnReloadClickListener(v -> startRequest());

        // The earliest selectable schedule date is tomorrow at the current time of day;
        // Calendar.add rolls over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // The schedule checkbox is made visible only when the document spec allows scheduled
        // payments; otherwise its layout visibility is left as it is.
        if (document != null && document.getDocumentSpec() != null && document.getDocumentSpec().allowScheduledPayment()) {
            fieldScheduleDate.setMinDate(calendar.getTime());
            checkboxSchedule.setVisibility(View.VISIBLE);
        }

        // Syncs the date field with the checkbox's initial state, since the checked listener fires
        // only on later changes.
        updateFieldScheduleVisibility();

        // The warning starts hidden until showTransferWarning receives text.
        if (transferWarning != null)
            transferWarning.setVisibility(View.GONE);

        return view;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_document;
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        addSubscription(loadTemplate());
    }

    protected abstract Subscription loadTemplate();

    @OnClick(R.id.btn_create_payment)
    void onButtonCreatePaymentClick() {
        createPayment();
    }

    /**
     * Общий обработчик создания платежа
     */
    public void createPayment() {
        // Disabled first so that repeated taps cannot start a second submission; each outcome path
        // turns it back on.
        btnCreatePayment.setEnabled(false);

        if (getPresenter().validateModel()) {
            showProgress();
            // Passes the schedule date, which is null unless one was chosen, and the required
            // checkbox state, which is null when the checkbox is hidden.
            addSubscription(getPresenter().createPayment(getScheduleDate(), getContoCheckbox()));
        } else {

            Singletoast.show(getContext(), R.string.payments_error_validation);
            btnCreatePayment.setEnabled(true);
        }
    }

    protected abstract AbstractDocumentPresenter<?, ?> getPresenter();

    protected Date getScheduleDate() {
        // Null when the date field is missing or hidden, so a date that was picked and then
        // unchecked is not sent.
        return fieldScheduleDate == null ? null : fieldScheduleDate.getVisibility() == View.VISIBLE
            ? fieldScheduleDate.getSelectedDate() : null;
    }

    @OnCheckedChanged(R.id.checkbox_schedule)
    @Optional
    void onCheckboxScheduleCheckedChanged() {
        updateFieldScheduleVisibility();
    }

    public void onReceiveModel(V model) {
        // Inserted at index 0 so that the form sits above the views already in layoutContent.
        layoutContent.addView(model.getLayout(), 0);
        lce.showContent();

        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();

        // With skip_first_step set, the draft is built straight from the serialized payment
        // argument and handed to the activity as restored, which skips manual entry.
        if (args.getBoolean("skip_first_step", false)) {
            Payment payment = (Payment) args.getSerializable("payment");
            DocumentDraft draft = getPresenter().createDocumentDraft(payment, model, getScheduleDate());
            callbacks.onDocumentRestored(draft);
        }
    }

    public void onPaymentCreated(DocumentDraft draft) {
        callbacks.onDocumentCreated(draft);

        // The delay keeps the button disabled while the next screen opens; held with the fragment's
        // subscriptions, so a fragment gone before it ends (signed at once) is not touched.
        addSubscription(Completable
            .timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> btnCreatePayment.setEnabled(true)));
    }

    public void showTransferWarning(String text) {
        // Empty text does nothing, and a warning that is already visible stays as it was.
        if (!TextUtils.isEmpty(text) && transferWarning != null && transferWarningText != null) {
            transferWarning.setVisibility(View.VISIBLE);
            // The HTML is turned into styled text, and LinkMovementMethod makes its links
            // tappable.
            Spanned spanned = HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(text));
            transferWarningText.setClickable(true);
            transferWarningText.setMovementMethod(LinkMovementMethod.getInstance());
            transferWarningText.setText(spanned);
        }
    }

    public void showRequiredCheckbox(boolean show, boolean block, String text) {
        if (requiredCheckBox == null)
            return;

        // Hiding the checkbox also re-enables the create button.
        if (!show) {
            requiredCheckBox.setVisibility(View.GONE);
            btnCreatePayment.setEnabled(true);
            return;
        }

        requiredCheckBox.setVisibility(View.VISIBLE);
        requiredCheckBox.setText(text);

        // Unchecking comes before setEnabled because, when the box was checked, it fires
        // onRequiredChecked and disables the button; the next line then lets block decide the
        // final state.
        requiredCheckBox.setChecked(false);
        btnCreatePayment.setEnabled(!block);
    }

    /**
     * Three states: null when the checkbox is absent or hidden, otherwise whether it is checked.
     */
    protected Boolean getContoCheckbox() {
        return this.requiredCheckBox == null || this.requiredCheckBox.getVisibility() == View.GONE
            ? null : this.requiredCheckBox.isChecked();
    }

    @OnCheckedChanged(R.id.checkbox_required)
    @Optional
    void onRequiredChecked(CompoundButton btn, boolean checked) {
        // The button follows the checkbox, so a required checkbox that is shown must be ticked
        // before submitting.
        btnCreatePayment.setEnabled(checked);
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    public void onCreatePaymentError(String error) {
        // Ends the progress shown by createPayment and re-enables the button so the user can
        // retry.
        hideProgress();
        Singletoast.show(getContext(), error, Toast.LENGTH_LONG);
        btnCreatePayment.setEnabled(true);
    }

    private void updateFieldScheduleVisibility() {
        if (checkboxSchedule == null || fieldScheduleDate == null)
            return;

        // The date field shows only while the schedule checkbox is both visible and checked.
        boolean show = checkboxSchedule.getVisibility() == View.VISIBLE && checkboxSchedule.isChecked();
        fieldScheduleDate.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
