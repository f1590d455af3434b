/*
 * Builds and drives a card-to-account transfer form. The nested Builder copies dotted default keys
 * onto field names and lays out one block with the payer asset picker, payee account, purpose and
 * amount, then constructs the model. onLayoutCreated caches the three views that the other methods
 * read, so getSelectedAsset, getPaymentObject and getEditPaymentTemplate can only run after it.
 * getPaymentObject turns the field values and picked asset into a card_transfer_by_account
 * PetitionsSaveRequest, and getEditPaymentTemplate puts the payee account into a template edit
 * request.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.utils.formatters.SimpleTextFormatter;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.i.I;

public class TransferByAccountModel extends AbstractTransferByModel {
  public static final String PETITION_CODE = "card_transfer_by_account";
  /**
   * Required payee account length. Builder.build passes it to the exactLength rule, and the
   * formatter mask in onLayoutCreated has the same 5+3+1+4+7 = 20 X slots.
   */
  public static final int ACCOUNT_LEN = 20;
  private static final String FIELD_PAYER_CARD = "payerCard";
  private static final String FIELD_CURRENCY = "currency";
  private static final String FIELD_PRIORITY = "priority";
  private static final String FIELD_ORDER_DATE = "orderDate";
  private static final String FIELD_PAYER_ACCOUNT = "payerAccount";
  private TEdit fieldPayeeAccount;
  private TEdit fieldPurpose;
  private AssetPicker fieldCard;
  /**
   * Account prefixes given through Builder.setSpecialConto, checked by getPaymentObject before it
   * extends the purpose. The field stays null if the setter was never called.
   */
  private final List<String> specialConto;

  private TransferByAccountModel(Context context, List<Asset<?>> assets,
                                 List<TemplateBlock> templateBlocks, List<TemplateField> fields,
                                 Bundle defValues, List<String> specialConto) {
    super(context, templateBlocks, fields, defValues, null);
    this.specialConto = specialConto;
    // When the payerCard view is bound, the asset list from Builder.setAssets is handed to the
    // AssetPicker as its choices.
    dataBinders.put(FIELD_PAYER_CARD, (model, view) ->
        ((AssetPicker) view).setAssets(assets));
  }

  @Override public PetitionsSaveRequest getPaymentObject() {
    PetitionsSaveRequest paymentRequest = new PetitionsSaveRequest();
    paymentRequest.itemCode = PETITION_CODE;

    paymentRequest.fields = new HashMap<>();
    paymentRequest.fields.put("amount", getAmount());
    // Priority and order date are always sent as the fixed values 5 and auto.
    paymentRequest.fields.put(FIELD_PRIORITY, "5");
    paymentRequest.fields.put(FIELD_ORDER_DATE, "auto");
    // The purpose is extended only when the prefix check of the payee account against specialConto
    // comes out false and isPhysical accepts the account. The transfer_by_account_purpose line
    // then becomes the whole purpose if the user typed nothing, or is appended after a newline.
    // The result is stored as the pretty value and sent.
    if (!I.of(specialConto).contains(number -> fieldPayeeAccount.getValue().startsWith(number))
        && isPhysical(fieldPayeeAccount.getValue())) {
      fieldPurpose.setPrettyValue(fieldPurpose.getValue().isEmpty()
          ? getContext().getString(R.string.transfer_by_account_purpose, fieldPayeeAccount.getValue())
          : fieldPurpose.getValue() + "\n" +
              getContext().getString(R.string.transfer_by_account_purpose, fieldPayeeAccount.getValue()));
      paymentRequest.fields.put("purpose", fieldPurpose.getPrettyValue());
    } else {
      // In the other case the typed purpose is sent as is, and the pretty value is not touched.
      paymentRequest.fields.put("purpose", fieldPurpose.getValue());
    }
    paymentRequest.fields.put("payeeAccount", fieldPayeeAccount.getValue());

    // Payer keys are added only when an asset is picked. Any asset supplies currency and
    // payerAccount, but payerCard (the asset id) is sent only for a CardAsset.
    Asset<?> selectedAsset = getSelectedAsset();
    if (selectedAsset != null) {
      if (selectedAsset instanceof CardAsset) {
        paymentRequest.fields.put(FIELD_PAYER_CARD, selectedAsset.id());
      }
      paymentRequest.fields.put(FIELD_CURRENCY, selectedAsset.currency());
      paymentRequest.fields.put(FIELD_PAYER_ACCOUNT, selectedAsset.accountNumber());
    }
    return paymentRequest;
  }

  /**
   * Extends the superclass set in place with both payer keys and returns that same set.
   */
  @Override protected Set<String> getExcludedInfoFields() {
    Set<String> excludedInfoFields = super.getExcludedInfoFields();
    excludedInfoFields.add(FIELD_PAYER_ACCOUNT);
    excludedInfoFields.add(FIELD_PAYER_CARD);
    return excludedInfoFields;
  }

  @Override public Asset<?> getSelectedAsset() {
    // fieldCard is null until onLayoutCreated has run.
    return fieldCard.getSelectedAsset();
  }

  @Override protected void onLayoutCreated(ViewGroup layout) {
    fieldCard = (AssetPicker) getViewByFieldName(FIELD_PAYER_CARD);
    fieldPayeeAccount = (TEdit) getViewByFieldName("payeeAccount");
    SimpleTextFormatter textFormatter = new SimpleTextFormatter("X", "0-9", "XXXXX XXX X XXXX XXXXXXX");
    fieldPayeeAccount.setTextFormatter(textFormatter);
    fieldPurpose = (TEdit) getViewByFieldName("purpose");
    // Two separate numbers: the characters-left observer gets 160, while input is capped at 350.
    // The unlimited maxLines lets the box grow with the text.
    fieldPurpose.addCharactersLeftObserver(160);
    fieldPurpose.setMaxLength(350);
    fieldPurpose.getEditText().setMaxLines(Integer.MAX_VALUE);
  }

  @Override public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
    EditPaymentTemplateRequest.Template template = super.getEditPaymentTemplate();
    template.payee.account = new Account(fieldPayeeAccount.getValue());
    return template;
  }

  @Override public String getPetitionCode() {
    return PETITION_CODE;
  }

  public static class Builder extends AbstractTemplateModel.Builder<TransferByAccountModel> {
    private List<Asset<?>> assets;
    private List<String> specialConto;

    public Builder(Context context) {
      super(context);
    }

    public void setSpecialConto(List<String> specialConto) {
      this.specialConto = specialConto;
    }

    public void setAssets(List<Asset<?>> assets) {
      this.assets = assets;
    }

    @Override public TransferByAccountModel build() {
      // A missing Bundle is replaced by an empty one so the key checks can run. payer.account and
      // payee.account are then copied onto the payerCard and payeeAccount field names, and the
      // dotted keys stay in place.
      if (defaultValues == null) {
        defaultValues = new Bundle();
      }

      if (defaultValues.containsKey("payer.account")) {
        defaultValues.putString(FIELD_PAYER_CARD,
            defaultValues.getString("payer.account"));
      }
      if (defaultValues.containsKey("payee.account")) {
        defaultValues.putString("payeeAccount",
            defaultValues.getString("payee.account"));
      }

      // Block 0 holds the picker, payee account, purpose and amount in that order.
      // tBuilder.build() is called before the blocks and fields are read out.
      TemplateBuilder tBuilder = new TemplateBuilder(context)
          .addBlock(0)
          .addAccountCombo(FIELD_PAYER_CARD,
              R.string.asset_picker_payer_card)
          .addEditInt("payeeAccount", R.string.client_transfer_account_field, 0,
              AbstractTemplateModel.Rules.with(context).exactLength(ACCOUNT_LEN))
          .addEdit("purpose", R.string.transfer_purpose, R.string.purpose_length_hint)
          .addAmountEdit("amount",
              R.string.payments_amount, 0).buildBlock();

      tBuilder.build();

      return new TransferByAccountModel(context, assets, tBuilder.getBlocks(),
          tBuilder.getFields(), defaultValues, specialConto);
    }
  }
}
