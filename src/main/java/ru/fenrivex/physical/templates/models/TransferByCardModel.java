/*
 * Builds and drives a card-to-card transfer form that looks up the payee's account from the typed
 * card number. The constructor injects a TransferByCardModelPresenter, and requestLayout ties the
 * presenter's attach and detach to the root view's window. Each change of payeeCard cancels the
 * held lookup and, for a 16-character value, starts a new one through the presenter. Its answer
 * returns in onPayeeRequisites and is dispatched as payeeAccount. isStillLoading lets a caller
 * hold off behind a progress dialog while a lookup is pending. getPaymentObject builds the
 * card_transfer request with a masked card line in the purpose.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Subscription;

import spike.views.Singletoast;

public class TransferByCardModel extends AbstractTransferByModel implements PresenterView,
    View.OnAttachStateChangeListener {
  public static final String PETITION_CODE = "card_transfer";
  public static final String FIELD_PAYEE_CARD_PAN = "payeeCardPan";
  public static final String FIELD_PAYEE_CARD = "payeeCard";
  public static final String PETITION_ID = "petitionId";
  public static final String TEMPLATE_ID = "template_id";
  private static final String FIELD_AMOUNT = "amount";
  private static final String FIELD_PURPOSE = "purpose";
  private static final String FIELD_PAYER_CARD = "payerCard";
  private static final String FIELD_CURRENCY = "currency";
  private static final String FIELD_PRIORITY = "priority";
  private static final String FIELD_ORDER_DATE = "orderDate";
  private static final String FIELD_PAYER_ACCOUNT = "payerAccount";
  private AssetPicker fieldCard;
  private TEdit fieldPurpose;
  /**
   * The single pending payee lookup. addSubscription, clearSubscriptions and isStillLoading all
   * work on this one slot.
   */
  private Subscription payeeRequisitesSubscription;
  @Inject TransferByCardModelPresenter presenter;
  private PmProgressDialog progressDialog;
  /**
   * Set only by getEditPaymentTemplate.
   */
  private String maskedPan;

  private TransferByCardModel(Context context, List<Asset<?>> assets,
                              List<TemplateBlock> templateBlocks, List<TemplateField> fields,
                              Bundle defValues) {
    super(context, templateBlocks, fields, defValues, null);
    // Injection runs after the superclass constructor, so presenter is still null while that
    // constructor executes.
    App.injector().inject(this);

    dataBinders.put(FIELD_PAYER_CARD, (model, view) ->
        ((AssetPicker) view).setAssets(assets));
  }

  @Override protected void requestLayout() {
    super.requestLayout();
    // From here on, window attach and detach of the root view reach the two listener methods
    // below.
    mRootView.addOnAttachStateChangeListener(this);
  }

  @Override public PetitionsSaveRequest getPaymentObject() {
    String payeeCardPan = getFieldValue(FIELD_PAYEE_CARD);
    PetitionsSaveRequest paymentRequest = new PetitionsSaveRequest();
    paymentRequest.itemCode = PETITION_CODE;

    paymentRequest.fields = new HashMap<>();
    paymentRequest.fields.put(FIELD_PAYEE_CARD_PAN, payeeCardPan);
    paymentRequest.fields.put(FIELD_AMOUNT, getAmount());
    paymentRequest.fields.put(FIELD_PRIORITY, "5");
    paymentRequest.fields.put(FIELD_ORDER_DATE, "auto");
    // Hides six middle digits. For 1234567890123456 the groups match 123456, 789012 and 3, giving
    // 123456******3456. A value shorter than 13 characters has no match and is used unmasked.
    String maskedPayee = payeeCardPan.replaceAll("(.{6})(.{6})(.d*)", "$1******$3");
    // The purpose always ends with the transfer_by_card_purpose line for the masked card: alone if
    // nothing was typed, otherwise after a newline. The same text is then built again as the
    // field's pretty value.
    paymentRequest.fields.put(FIELD_PURPOSE,
        fieldPurpose.getValue().isEmpty() ? getContext().getString(R.string.transfer_by_card_purpose, maskedPayee)
            : fieldPurpose.getValue() + "\n" +
                getContext().getString(R.string.transfer_by_card_purpose, maskedPayee));
    fieldPurpose.setPrettyValue(fieldPurpose.getValue().isEmpty()
        ? getContext().getString(R.string.transfer_by_card_purpose, maskedPayee)
        : fieldPurpose.getValue() + "\n" +
            getContext().getString(R.string.transfer_by_card_purpose, maskedPayee));

    Asset<?> selectedAsset = getSelectedAsset();
    if (selectedAsset != null) {
      // payerCard is sent only for a CardAsset, while currency and payerAccount come from any
      // picked asset.
      if (selectedAsset instanceof CardAsset) {
        paymentRequest.fields.put(FIELD_PAYER_CARD, selectedAsset.id());
      }
      paymentRequest.fields.put(FIELD_CURRENCY, selectedAsset.currency());
      paymentRequest.fields.put(FIELD_PAYER_ACCOUNT, selectedAsset.accountNumber());
    }
    // A template_id default wins: template_id 42 is sent as petitionId template_42. A petitionId
    // default is copied unchanged only when no template_id is present.
    if (mDefaultValues != null) {
      if (mDefaultValues.containsKey(TEMPLATE_ID)) {
        paymentRequest.fields
            .put(PETITION_ID, "template_" + mDefaultValues.getString(TEMPLATE_ID));
      } else if (mDefaultValues.containsKey(PETITION_ID)) {
        paymentRequest.fields.put(PETITION_ID, mDefaultValues.getString(PETITION_ID));
      }
    }
    return paymentRequest;
  }

  @Override protected Set<String> getExcludedInfoFields() {
    Set<String> excludedInfoFields = super.getExcludedInfoFields();
    excludedInfoFields.add(FIELD_PAYER_CARD);
    return excludedInfoFields;
  }

  @Override public Asset<?> getSelectedAsset() {
    return fieldCard.getSelectedAsset();
  }

  @Override protected void onLayoutCreated(ViewGroup layout) {
    // fieldCard and fieldPurpose stay null until this runs, and getSelectedAsset and
    // getPaymentObject depend on them.
    this.fieldCard = (AssetPicker) getViewByFieldName(FIELD_PAYER_CARD);
    fieldPurpose = (TEdit) getViewByFieldName(FIELD_PURPOSE);
    fieldPurpose.addCharactersLeftObserver(160);
    fieldPurpose.setMaxLength(350);
    fieldPurpose.getEditText().setMaxLines(Integer.MAX_VALUE);
  }

  @Override public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
    EditPaymentTemplateRequest.Template template = super.getEditPaymentTemplate();
    // Uses the same mask as getPaymentObject, so a 16-digit card keeps its first six and last four
    // digits.
    maskedPan = getFieldValue(FIELD_PAYEE_CARD).replaceAll("(.{6})(.{6})(.d*)", "$1******$3");
    template.payee.card = new Card();
    template.payee.card.pan = maskedPan;
    return template;
  }

  @Override public String getPetitionCode() {
    return PETITION_CODE;
  }

  @Override public void dispatchValueChanged(String fieldName, String newValue) {
    super.dispatchValueChanged(fieldName, newValue);
    // Every edit of payeeCard first cancels a pending lookup. A 16-character value starts a new
    // one, and null or any other length clears payeeAccount at once with an empty string. The
    // nested dispatch uses payeeAccount, so it never re-enters this branch.
    if (FIELD_PAYEE_CARD.equals(fieldName)) {
      clearSubscriptions();
      if (newValue != null && newValue.length() == 16) {
        addSubscription(presenter.getPayeeRequisites(newValue));
      } else {
        onPayeeRequisites("");
      }
    }
  }

  /**
   * Keeps only the newest lookup: an active predecessor is unsubscribed before being replaced, so
   * a stale answer is not delivered.
   */
  @Override public void addSubscription(Subscription subscription) {
    if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed()) {
      payeeRequisitesSubscription.unsubscribe();
    }
    payeeRequisitesSubscription = subscription;
  }

  /**
   * Ignores its argument and drops whatever subscription is held.
   */
  @Override public void removeSubscription(Subscription subscription) {
    clearSubscriptions();
  }

  @Override public void clearSubscriptions() {
    if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed()) {
      payeeRequisitesSubscription.unsubscribe();
    }
    payeeRequisitesSubscription = null;
  }

  @Override public void onError(String message) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    Singletoast.show(getContext(), message);
  }

  @Override public void onViewAttachedToWindow(View v) {
    presenter.attach(this);
  }

  @Override public void onViewDetachedFromWindow(View v) {
    // The lookup is cancelled before the presenter lets go of this model.
    clearSubscriptions();
    presenter.detach();
  }

  /**
   * Reached with the looked-up account from the presenter, or with an empty string from
   * dispatchValueChanged. Either way a showing dialog is hidden and the value is pushed into
   * payeeAccount.
   */
  void onPayeeRequisites(String payeeRequisites) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    dispatchValueChanged("payeeAccount", payeeRequisites);
  }

  /**
   * Returns true while a held subscription is not yet unsubscribed, showing a non-cancellable
   * dialog created once and reused afterwards. onPayeeRequisites or onError hides it. With no
   * pending lookup it returns false and shows nothing.
   */
  public boolean isStillLoading() {
    if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed()) {
      if (progressDialog == null) {
        progressDialog = PmProgressDialog.fromContext(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
      }
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
      return true;
    }
    return false;
  }

  public static class Builder extends AbstractTemplateModel.Builder<TransferByCardModel> {
    private static final String VALUE_DESTINATION_PAN = "destination_pan";
    private static final String VALUE_SOURCE_PAN = "source_pan";
    private List<Asset<?>> assets;

    public Builder(Context context) {
      super(context);
    }

    public void setAssets(List<Asset<?>> assets) {
      this.assets = assets;
    }

    /**
     * Null defaults are passed through as is. "payer.account" takes priority over source_pan for
     * the payer card. destination_pan, when present, replaces the payee card.
     */
    @Override public TransferByCardModel build() {
      if (defaultValues != null) {
        String amount = defaultValues.getString("amount");
        defaultValues.putString("amount", amount);
        if (defaultValues.containsKey(VALUE_DESTINATION_PAN)) {
          defaultValues.putString(FIELD_PAYEE_CARD,
              defaultValues.getString(VALUE_DESTINATION_PAN));
        }
        if (defaultValues.containsKey("payer.account")) {
          defaultValues.putString(FIELD_PAYER_CARD,
              defaultValues.getString("payer.account"));
        } else if (defaultValues.containsKey(VALUE_SOURCE_PAN)) {
          defaultValues.putString(FIELD_PAYER_CARD,
              defaultValues.getString(VALUE_SOURCE_PAN));
        }
      }
      // The payee card has only a notEmpty rule. The 16-character length matters only for starting
      // the lookup.
      TemplateBuilder tBuilder = new TemplateBuilder(context)
          .addBlock(0)
          .addAccountCombo(FIELD_PAYER_CARD,
              R.string.asset_picker_payer_card)
          .addCardEdit(FIELD_PAYEE_CARD, R.string.client_transfer_card_field,
              AbstractTemplateModel.Rules.notEmpty(context))
          .addEdit(FIELD_PURPOSE, R.string.transfer_purpose, R.string.purpose_length_hint)
          .addAmountEdit(FIELD_AMOUNT,
              R.string.payments_amount, 0).buildBlock();

      tBuilder.build();

      return new TransferByCardModel(context, assets, tBuilder.getBlocks(), tBuilder.getFields(),
          defaultValues);
    }

  }
}
