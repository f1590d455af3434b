/*
 * Drives a currency-exchange form with payer and payee asset pickers and two linked amount fields,
 * keeping the debit and credit amounts consistent through exchange rates. The Builder lays out one
 * block with two account combos and two amount edits, wraps the generic and individual rate lists
 * in RateConverter instances, and constructs the model. A picker change enters through
 * dispatchValueChanged, which narrows or clears the other selection, refreshes the whole-number
 * rules and recomputes the amounts from the debit side. Editing an amount field recomputes the
 * other field on IME done or next, on release of the back key, and on every focus change. Each
 * recomputation tries the individual rate table first, falls back to the generic one, and raises a
 * guard flag while it writes both fields; getPaymentObject turns the final state into an exchange
 * request.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Credit;
import ru.cytanex.api.model.Debit;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.RateInfo;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class CurrencyExchangeTransferModel extends AbstractTemplateModel {

	/**
	 * Field names serve as layout lookup keys and as keys in the default values.
	 */
	public static final String FIELD_AMOUNT_DEBIT  = "debitAmount";
	public static final String FIELD_AMOUNT_CREDIT = "creditAmount";

	/**
	 * Conversions try the individual table first and fall back to this one; only this table
	 * decides hasRates and resolveType.
	 */
	private final RateConverter genericRateConverter;
	private final RateConverter individualRateConverter;

	/**
	 * Currency codes whose amounts are rounded to whole numbers; updatePickerState derives the two
	 * allow-decimal flags from this set.
	 */
	private final Set<String> metals;
	/**
	 * Per-currency lower bound for the credit amount, applied to the credit field and by
	 * checkCreditAmount.
	 */
	private final Map<String, Double> minAmounts;

	/**
	 * Both amount handlers return at once while this is true, so nested recomputation is blocked
	 * while both fields are being written.
	 */
	private boolean veryImportantVariable = false; // conversion in process
	private boolean debitAllowDecimal  = true;
	private boolean creditAllowDecimal = true;

	private TAmount fieldAmountDebit;
	private TAmount fieldAmountCredit;

	private AssetPicker payerPicker;
	private AssetPicker payeePicker;

	/**
	 * Union of every from and to code in both rate tables; the pickers first list only assets in
	 * these currencies.
	 */
	private HashSet<String> currencies;

	/**
	 * Kept so updatePickerState can refilter the payee list against a narrower currency set.
	 */
	private List<Asset<?>> mAssetsIn;

	private CurrencyExchangeTransferModel(Context context, IsFrontApi api,
										  List<Asset<?>> assetsOut, List<Asset<?>> assetsIn, List<TemplateBlock> blocks,
										  List<TemplateField> fields, RateConverter genericRates, RateConverter individualRates,
										  Set<String> metals, Map<String, Double> minAmounts, Bundle savedState) {
		// fillCurrencies must run after the set is created; the binder below reads the set only
		// when it is invoked later.
		super(context, blocks, fields, savedState);
		this.genericRateConverter = genericRates;
		this.individualRateConverter = individualRates;
		currencies = new HashSet<>();
		mAssetsIn = assetsIn;
		fillCurrencies(genericRates);
		fillCurrencies(individualRates);
		this.metals = metals;
		this.minAmounts = minAmounts;

		// The payer-field binder fills the payee picker as well, so both lists start filtered to
		// currencies that appear in some rate.
		dataBinders.put("payer.account", (model, pickerView) -> {
			((AssetPicker) getViewByFieldName("payee.account")).setAssets(assetsCurrencyFilter(mAssetsIn, currencies));
			((AssetPicker) pickerView).setAssets(assetsCurrencyFilter(assetsOut, currencies));
		});
	}

	/**
	 * Adds both ends of every rate, so rates USD->RUB and EUR->RUB yield {USD, RUB, EUR}.
	 */
	private void fillCurrencies(RateConverter converter) {
		final List<Rate> rates = converter.getRates();
		for (Rate r : rates) {
			currencies.add(r.from);
			currencies.add(r.to);
		}
	}

	@Override
	protected Set<String> getExcludedInfoFields() {
		final Set<String> excluded = super.getExcludedInfoFields();
		excluded.add("payer.account");
		return excluded;
	}

	/**
	 * Local handling runs before the superclass sees the change, so pickers and amounts are
	 * already updated by then.
	 */
	@Override
	public void dispatchValueChanged(String fieldName, String value) {
		switch (fieldName) {
			case "payee.account":
				final Asset payeeAsset = payeePicker.getSelectedAsset();
				if (payeeAsset != null) {
					// With minAmounts {"XAU": 1.0}, choosing a payee in XAU sets the credit lower
					// bound to 1.0; other currencies clear it.
					if (minAmounts.containsKey(payeeAsset.currency())) {
						fieldAmountCredit.setLowerBound(minAmounts.get(payeeAsset.currency()));
					} else {
						fieldAmountCredit.setLowerBound(null);
					}
				}
				// Passing the payer picker as sender leaves the payee list unfiltered and clears
				// the payer selection if the pair turns out invalid.
				updatePickerState(payerPicker);
				onAmountDebitChanged();
				break;

			case "payer.account":
				// Passing the payee picker refilters the payee list to currencies reachable from
				// the payer currency, and clears the payee selection on an invalid pair.
				updatePickerState(payeePicker);
				onAmountDebitChanged();
				break;
		}

		super.dispatchValueChanged(fieldName, value);
	}
	// initialize
	@Override
	protected void onLayoutCreated(ViewGroup layout) {
		// All four views are resolved here, and the amount handlers do nothing while either picker
		// is still null.
		payerPicker = (AssetPicker) getViewByFieldName("payer.account");
		payeePicker = (AssetPicker) getViewByFieldName("payee.account");
		payeePicker.setPayerMode(false);

		fieldAmountDebit  = (TAmount) getViewByFieldName(FIELD_AMOUNT_DEBIT);
		fieldAmountCredit = (TAmount) getViewByFieldName(FIELD_AMOUNT_CREDIT);

		// The debit amount is tied to the payer account and the credit amount to the payee
		// account.
		setupField(fieldAmountDebit,  "payer.account", this::onAmountDebitChanged);
		setupField(fieldAmountCredit, "payee.account", this::onAmountCreditChanged);

		((TAssetPicker) payeePicker).setTextNotSelected(R.string.picker_account_not_selected);
		((TAssetPicker) payerPicker).setTextNotSelected(R.string.picker_account_not_selected);
	}
	@Override
	protected void onPostInitialized() {
		// When a preset debit amount exists, a payee change is replayed so the lower bound, picker
		// state and credit amount are computed from it.
		if (mDefaultValues.containsKey(FIELD_AMOUNT_DEBIT)) {
			dispatchValueChanged("payee.account", payeePicker.getValue());
		}
	}
	// listeners of an amount field
	private static void setupField(TAmount field, final String assetFieldName, final OnChangeAction action) {
		field.setAssetFieldName(assetFieldName);
		field.setVisibilityFlags(7);

		final PmEditText editText = field.getEditText();
		// Returning false leaves the key event unconsumed, so normal back handling still happens.
		editText.setOnKeyPreImeListener((keyCode, keyEvent) -> {
			if (editText.hasFocus() && checkKeyEvent(keyCode, keyEvent)) {
				action.call();
			}
			return false;
		});
		editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
			if (checkAction(actionId)) {
				action.call();
			}
			return false;
		});
		// обработчик фокуса по умолчанию уже установлен,
		// поэтому нам нужно получить его и вызвать перед своим обработчиком
		View.OnFocusChangeListener originalListener = editText.getOnFocusChangeListener();

		editText.setOnFocusChangeListener((view, hasFocus) -> {
			if (originalListener != null) {
				originalListener.onFocusChange(view, hasFocus);
			}
			// Runs both when focus is gained and when it is lost; text is selected only on gaining
			// focus.
			action.call();
			if (hasFocus) {
				editText.selectAll();
			}
		});
	}

	private static boolean checkKeyEvent(int keyCode, KeyEvent event) {
		// Only the release of the back key counts, so one press triggers one recomputation.
		return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Реакция на изменение числового поля "сумма списания"
	 */
	private void onAmountDebitChanged() {
		// No work is done while the guard is set, before the layout exists, or until both assets
		// are selected.
		if (veryImportantVariable || payerPicker == null || payeePicker == null) {
			return;
		}
		final Asset payerAsset = payerPicker.getSelectedAsset();
		final Asset payeeAsset = payeePicker.getSelectedAsset();
		if (payerAsset == null || payeeAsset == null) {
			return;
		}
		veryImportantVariable = true;

		double amountDebit = fieldAmountDebit.getAmount();
		// For a metal payer the typed amount is rounded first, e.g. 2.6 becomes 3.
		if (!debitAllowDecimal) {
			amountDebit = Math.round(amountDebit);
		}

		RateConverter c;
		RateConverter.Result resultDebit, resultCredit;
		String payerCurrency = payerAsset.currency();
		String payeeCurrency = payeeAsset.currency();

		// In these calls false is used to get a credit amount from a debit amount and true for the
		// reverse.
		if (!creditAllowDecimal) {
			c = individualRateConverter;
			resultCredit = c.convert(payerCurrency, payeeCurrency, amountDebit, false);
			if (resultCredit.rate == null) {
				c = genericRateConverter;
				resultCredit = c.convert(payerCurrency, payeeCurrency, amountDebit, false);
			}

			double amountCredit = resultCredit.amount;
			// Example: debit 1000 converts to 3.7, which is rounded to 4; if the payee minimum is
			// 5 it becomes 5. The debit is then recomputed from 5.
			amountCredit = checkCreditAmount(Math.round(amountCredit), payeeCurrency);

			// The converter that produced the first result is reused, so both directions come from
			// one table.
			resultDebit = c.convert(payerCurrency, payeeCurrency, amountCredit, true);

			fieldAmountDebit.setValue(resultDebit.amount);
			fieldAmountCredit.setValue(amountCredit);
		} else {
			c = individualRateConverter;
			resultDebit  = c.convert(payerCurrency, payeeCurrency, amountDebit, false);
			if (resultDebit.rate == null) {
				c = genericRateConverter;
				resultDebit = c.convert(payerCurrency, payeeCurrency, amountDebit, false);
			}

			// Holds the converted credit-side amount, which is then raised to the payee minimum if
			// it falls below it.
			double amountDebitRounded = resultDebit.amount;

			amountDebitRounded = checkCreditAmount(amountDebitRounded, payeeCurrency);

			resultDebit  = c.convert(payerCurrency, payeeCurrency, amountDebitRounded, true);
			// Debit is derived from the clamped credit and credit again from that debit, so both
			// fields show a pair the converter agrees on.
			resultCredit = c.convert(payerCurrency, payeeCurrency, resultDebit.amount, false);

			fieldAmountDebit.setValue(resultDebit.amount);
			fieldAmountCredit.setValue(resultCredit.amount);
		}
		// The hint rate comes from the debit-to-credit conversion.
		updateHint(payerAsset, payeeAsset, resultCredit);

		veryImportantVariable = false;
	}
	/**
	 * @param amountCredit - предполагаемая сумма пополнения
	 * @return - сумма пополнения, не меньше минимально допустимой в валюте currency
	 */
	private double checkCreditAmount(double amountCredit, String currency) {
		// With a minimum of 5, an input of 3 returns 5 and an input of 7 returns 7; a currency
		// with no entry returns its input unchanged.
		if (minAmounts.containsKey(currency)) {
			final double minCreditAmount = minAmounts.get(currency);
			if (amountCredit < minCreditAmount) {
				return minCreditAmount;
			}
		}
		return amountCredit;
	}

	/**
	 * Реакция на изменение числового поля "сумма пополнения"
	 */
	private void onAmountCreditChanged() {
		// Mirrors onAmountDebitChanged with the credit field as the source.
		if (veryImportantVariable || payerPicker == null || payeePicker == null) {
			return;
		}
		final Asset payerAsset = payerPicker.getSelectedAsset();
		final Asset payeeAsset = payeePicker.getSelectedAsset();
		if (payerAsset == null || payeeAsset == null) {
			return;
		}
		veryImportantVariable = true;

		double amountVCredit = fieldAmountCredit.getAmount();
		if (!creditAllowDecimal) {
			amountVCredit = Math.round(amountVCredit);
		}

		RateConverter c;
		RateConverter.Result resultDebit, resultCredit;
		String payerCurrency = payerAsset.currency();
		String payeeCurrency = payeeAsset.currency();

		if (!debitAllowDecimal) {
			c = individualRateConverter;
			resultDebit = c.convert(payerCurrency, payeeCurrency, amountVCredit, true);
			if (resultDebit.rate == null) {
				c = genericRateConverter;
				resultDebit = c.convert(payerCurrency, payeeCurrency, amountVCredit, true);
			}

			double amountDebit = resultDebit.amount;
			// Example: credit 100 needs debit 2.6, which is rounded to 3, and the credit is then
			// recomputed from 3.
			amountDebit = Math.round(amountDebit);
			resultCredit = c.convert(payerCurrency, payeeCurrency, amountDebit, false);

			fieldAmountDebit.setValue(amountDebit);
			fieldAmountCredit.setValue(resultCredit.amount);
		} else {
			c = individualRateConverter;
			resultDebit = c.convert(payerCurrency, payeeCurrency, amountVCredit, true);
			if (resultDebit.rate == null) {
				c = genericRateConverter;
				resultDebit = c.convert(payerCurrency, payeeCurrency, amountVCredit, true);
			}

			// A credit-to-debit-to-credit-to-debit round trip aligns both fields with the
			// converter's own rounding.
			resultCredit = c.convert(payerCurrency, payeeCurrency, resultDebit.amount, false);
			resultDebit  = c.convert(payerCurrency, payeeCurrency, resultCredit.amount, true);

			fieldAmountDebit.setValue(resultDebit.amount);
			fieldAmountCredit.setValue(resultCredit.amount);
		}

		updateHint(payerAsset, payeeAsset, resultDebit);

		veryImportantVariable = false;
	}

	/**
	 * В зависимости от выбранной валюты устанавливает подсказки с курсом
	 */
	private void updateHint(Asset<?> payerAsset, Asset<?> payeeAsset,
							RateConverter.Result result) {
		String debitHint, creditHint;

		// An empty result, compared by reference, clears both current values and leaves the hints
		// as they were.
		if (result == RateConverter.RESULT_EMPTY) {
			fieldAmountDebit.setCurrentValue(null);
			fieldAmountCredit.setCurrentValue(null);
			return;
		}

		String currencyFormat, currencyReference;

		// For a "sell" rate the price is shown in the payer currency per one payee unit; for any
		// other type it is shown in the payee currency per one payer unit.
		if ("sell".equals(result.rate.type)) {
			currencyFormat    = payerAsset.currency();
		} else {
			currencyFormat    = payeeAsset.currency();
		}
		if ("sell".equals(result.rate.type)) {
			currencyReference = payeeAsset.currency();
		} else {
			currencyReference = payerAsset.currency();
		}

		// The rate is value divided by scale, so value 7550 with scale 100 gives 75.50.
		creditHint = String.format("1 %s = %s",
				currencyReference,
				Format.amount(result.rate.value * 1.0 /
						result.rate.scale, currencyFormat)
		);

		fieldAmountDebit.setHint(creditHint);

		// This hint is placed on the credit field; its value is also divided by scale.
		debitHint = String.format("%s = 1 %s",
				Format.amount(result.rate.value * 1.0 /
						result.rate.scale, currencyFormat),
				currencyReference
		);

		fieldAmountCredit.setHint(debitHint);
	}

	/**
	 * установить доступность выпадашек только в зависимости от типа ратесов
	 */
	private void updatePickerState(AssetPicker sender) {
		// This block runs only for a payer change; the updater is disabled while the payee list is
		// replaced.
		if (payerPicker.getSelectedAsset() != null && sender == payeePicker) {
			((TAssetPicker) payeePicker).setUpdaterEnabled(false);
			// The rate type for the payer currency is resolved from the generic table only.
			String type = this.genericRateConverter.resolveType(payerPicker.getSelectedAsset().currency());
			HashSet<String> set = getRates(payerPicker.getSelectedAsset().currency(), type);
			payeePicker.setAssets(assetsCurrencyFilter(mAssetsIn, set));
			((TAssetPicker) payeePicker).setUpdaterEnabled(true);
		}

		if (payerPicker != null && payeePicker != null) {
			final Asset payerAsset = payerPicker.getSelectedAsset();
			final Asset payeeAsset = payeePicker.getSelectedAsset();

			if (payerAsset != null && payeeAsset != null) {
				final boolean identity = identity(payerAsset, payeeAsset);

				final String payerCurrency = payerAsset.currency();
				final String payeeCurrency = payeeAsset.currency();

				// Metal currencies switch their side to whole-number amounts.
				debitAllowDecimal = !metals.contains(payerCurrency);
				creditAllowDecimal = !metals.contains(payeeCurrency);

				final boolean identicalCurrency = (payerCurrency != null && payerCurrency.equals(payeeCurrency));

				final boolean hasRates = hasRates(payerAsset, payeeAsset);

				// The sender's selection is cleared if both sides share a currency, are the same
				// account, or have no generic rate, e.g. RUB to RUB.
				if (identicalCurrency || (identity || !hasRates)) {
					sender.setSelectedAsset(null);
				}
			}
		}
	}

	/**
	 * проверка на равенство счетов
	 */
	private boolean identity(Asset<?> payerAsset, Asset<?> payeeAsset) {
		// Assets count as equal if they are the same object or have equal non-null account
		// numbers; two null numbers do not match.
		if (payerAsset == null || payeeAsset == null)
			return false;
		if (payerAsset == payeeAsset)
			return true;
		final String identStr1 = payerAsset.accountNumber();
		final String identStr2 = payeeAsset.accountNumber();
		return identStr1 != null && identStr2 != null && identStr1.equals(identStr2);
	}

	private boolean hasRates(Asset<?> payerAsset, Asset<?> payeeAsset) {
		final String payerCurrency = payerAsset.currency();
		final String payeeCurrency = payeeAsset.currency();

		// A pair present only in the individual table counts as having no rates here, so
		// updatePickerState clears the selection.
		return genericRateConverter.has(payerCurrency, payeeCurrency);
	}

	public Double getDebitAmount() {
		return fieldAmountDebit.getAmount();
	}

	@Override
	public CreateCurrencyExchangeRequest getPaymentObject() {
		// The document number is sent as "auto" and dated with the current date.
		final CreateCurrencyExchangeRequest.Builder builder = new CreateCurrencyExchangeRequest.Builder();
		builder.setNumber("auto");
		builder.setDate(getCurrentDate());

		// Used as the source currency for the rate lookup when no payer is selected.
		String paying = "RUB";
		final Double amountDebit = fieldAmountDebit.getAmount();
		final Asset asset = payerPicker.getSelectedAsset();

		if (asset != null) {
			Debit debit = new Debit();
			debit.amount = amountDebit;
			debit.currency = asset.currency();
			paying = debit.currency;

			final String assetId = asset.id();
			// Only account and card assets fill a reference; any other asset type leaves both
			// empty.
			if (asset instanceof AccountAsset) {
				debit.account = new Account(assetId);
			} else if (asset instanceof CardAsset) {
				debit.card = new Card(assetId);
			}

			builder.setDebit(debit);
		}

		final Asset payeeAsset = payeePicker.getSelectedAsset();

		if (payeeAsset != null) {
			Credit credit = new Credit();
			credit.amount = fieldAmountCredit.getAmount();
			credit.currency = payeeAsset.currency();

			String assetId = payeeAsset.id();

			if (payeeAsset instanceof AccountAsset) {
				credit.account = new Account(assetId);
			} else if (payeeAsset instanceof CardAsset) {
				credit.card = new Card(assetId);
			}

			// The rate info is always marked as not custom.
			credit.rateInfo = new RateInfo();
			credit.rateInfo.custom = false;

			// The rate is found again here, individual table first. If neither table has the pair,
			// the rate info is left without scale and rate.
			RateConverter.Result result = this.individualRateConverter.convert(paying, payeeAsset.currency(), amountDebit, false);

			Rate rate = result.rate;

			if (rate == null) {
				result = this.genericRateConverter.convert(paying, payeeAsset.currency(), amountDebit, false);
				rate = result.rate;
			}

			if (rate != null) {
				// Scale and rate are sent as strings.
				credit.rateInfo.scale = String.valueOf(rate.scale);
				credit.rateInfo.rate = String.valueOf(rate.value);
			}

			builder.setCredit(credit);
		}

		return builder.build();
	}

	/**
	 * Returns a new list in the input order, holding only assets whose currency is in the set.
	 */
	private List<Asset<?>> assetsCurrencyFilter(List<Asset<?>> assetList, HashSet<String> currencySet) {
		List<Asset<?>> result = new ArrayList<>();

		for (Asset<?> asset : assetList) {
			if (currencySet.contains(asset.currency())) {
				result.add(asset);
			}
		}

		return result;
	}

	/**
	 * Union of matching currencies from the generic and individual tables.
	 */
	private HashSet<String> getRates(String baseCurrency, String type) {
		HashSet<String> set = new HashSet<>();
		set.addAll(getRates(baseCurrency, type, genericRateConverter));
		set.addAll(getRates(baseCurrency, type, individualRateConverter));
		return set;
	}

	/**
	 * Rates of the given type add their target when they start at the base; other rates add their
	 * source when they end at the base. With type "sell" and base USD, sell USD->RUB adds RUB and
	 * buy EUR->USD adds EUR.
	 */
	private HashSet<String> getRates(String baseCurrency, String type, RateConverter converter) {
		HashSet<String> set = new HashSet<>();
		for (Rate rate : converter.getRates()) {
			if (rate.type.equals(type)) {
				if (rate.from.equals(baseCurrency)) {
					set.add(rate.to);
				}
			} else {
				if (rate.to.equals(baseCurrency)) {
					set.add(rate.from);
				}
			}
		}
		return set;
	}

	private static boolean checkAction(int actionId) {
		// Only IME done and next trigger a recomputation.
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_NEXT:
				return true;

			default:
				return false;
		}
	}
	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
		return null;
	}

	/**
	 * Collects the assets, rates and settings, then builds the layout and the model in build().
	 */
	public static class Builder extends AbstractTemplateModel.Builder<CurrencyExchangeTransferModel> {

		private List<Asset<?>> assetsIn;
		private List<Asset<?>> assetsOut;

		/**
		 * Rate lists and metals default to empty; their setters turn null back into empty.
		 */
		private List<Rate> ratesGeneric = Collections.emptyList();
		private List<Rate> ratesIndividual = Collections.emptyList();
		private List<Map<String, String>> ratesMap = Collections.emptyList();

		private Set<String> metals = Collections.emptySet();
		/**
		 * Stays null unless setMinAmounts is called; the setter maps null to an empty map.
		 */
		private Map<String, Double> minAmounts;


		public Builder(Context context) {
			super(context);
		}

		public void setAssetsOut(List<Asset<?>> assets) {
			assetsOut = assets;
		}

		public void setAssetsIn(List<Asset<?>> assets) {
			assetsIn = assets;
		}

		public void setRatesMap(List<Map<String, String>> ratesMap) {
			this.ratesMap = ratesMap;
		}

		public void setGenericRates(List<Rate> ratesGeneric) {
			this.ratesGeneric = (ratesGeneric != null) ? ratesGeneric : Collections.emptyList();
		}

		public void setIndividualRates(List<Rate> ratesIndividual) {
			this.ratesIndividual = (ratesIndividual != null) ? ratesIndividual : Collections.emptyList();
		}

		public void setMetals(Set<String> metals) {
			this.metals = (metals != null) ? metals : Collections.emptySet();
		}

		public void setMinAmounts(Map<String, Double> minAmounts) {
			this.minAmounts = (minAmounts != null) ? minAmounts : Collections.emptyMap();
		}

		@Override
		public CurrencyExchangeTransferModel build() {
			// One block holds, in order, the payer and payee combos and then the debit and credit
			// amount fields.
			TemplateBuilder builder = new TemplateBuilder(context)
					.addBlock(0)
					.addAccountCombo("payer.account", R.string.asset_picker_payer_any)
					.addAccountCombo("payee.account", R.string.asset_picker_payee_any)
					.addAmountEdit(FIELD_AMOUNT_DEBIT, R.string.currency_exchange_amount_out, 0)
					.addAmountEdit(FIELD_AMOUNT_CREDIT, R.string.currency_exchange_amount_in, 0)
					.buildBlock();
			// Runs before the blocks and fields are read for the constructor.
			builder.build();

			// Both converters share ratesMap; the builder's default values are passed as the
			// saved-state bundle.
			return new CurrencyExchangeTransferModel(
					context, isFrontApi, assetsOut, assetsIn, builder.getBlocks(), builder.getFields(),
					new RateConverter(ratesGeneric, ratesMap),
					new RateConverter(ratesIndividual, ratesMap),
					metals, minAmounts, defaultValues);
		}

	}

	/**
	 * Callback that each amount field's listeners run to recompute the other field.
	 */
	interface OnChangeAction {
		void call();
	}
}
