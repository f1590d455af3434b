/*
 * Shows one currency-transfer petition, passed in as a serialized argument, as labelled rows built
 * from its untyped field map, and lists its attachments as tappable rows. While it builds the
 * rows, onLoaded also copies each shown value into the defaultValues bundle. That bundle feeds the
 * repeat and revoke callbacks to the host activity and supplies the petition id for saving a
 * template or fetching the PDF. Network work goes through the injected presenter: loading,
 * template saving, export and attachment download each add a subscription, and the results come
 * back through onLoaded, onError, onRegistryExported, onAttachmentDownloaded and the save-template
 * methods. Export and attachment clicks both pass through requestPermissionExt, which asks for
 * storage permission only below Android Q. defaultValues is created only inside onLoaded.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.petitions.http.dto.AttachmentInfo;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;

import spike.views.Singletoast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class CurrencyPetitionDetailsFragment extends BaseFragment implements
		View.OnClickListener
{
	/**
	 * Host activity, kept only when it implements Callback; set in onActivityAttach and cleared in
	 * onDetach, so repeat and revoke clicks do nothing without it.
	 */
	private Callback callback;

	/**
	 * Form-style values gathered from the petition in onLoaded, keyed by field names such as
	 * "payeeIban" or "payeeBankAbaBlz@edit". It is handed whole to onRepeat and onRevoke, and its
	 * "originPetitionId" entry is used for template saving and PDF export.
	 */
	private Bundle defaultValues;

	/**
	 * Request codes passed to requestPermissions; requestPermissionExt and
	 * onRequestPermissionsResult compare against them to decide which action to resume after the
	 * permission prompt.
	 */
	private static final int REQUEST_PERMISSION_EXT_EXPORT = 49;

	private static final int REQUEST_PERMISSION_EXT_ATTACHMENT = 50;

	private static final String EXTRA_PETITION = "extra_petition";

	private static final String PERMISSION_READ_EXT = Manifest.permission.READ_EXTERNAL_STORAGE;

	private static final String PERMISSION_WRITE_EXT = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	@Inject
	CurrencyPetitionDetailsPresenter presenter;

	@BindView(R.id.lce)
	PmLceLayout lce;

	@BindView(R.id.linear_layout)
	LinearLayout linearLayout;

	@BindView(R.id.layout_attachments)
	public ViewGroup layoutAttachments;

	@BindView(R.id.revoke)
	Button revoke;

	/**
	 * Attachment tapped last; held in a field because the download may have to wait for the
	 * asynchronous permission result before it can use it.
	 */
	private AttachmentInfo currentAttachmentInfo;

	/**
	 * Stores the petition as a Serializable argument; onLoaded reads it back once and then clears
	 * the arguments.
	 */
	public static CurrencyPetitionDetailsFragment newInstance(PetitionHistoryUniversal petition)
	{
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_PETITION, petition);

		CurrencyPetitionDetailsFragment fragment = new CurrencyPetitionDetailsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void onActivityAttach(BaseActivity activity)
	{
		super.onActivityAttach(activity);

		// Injection must come first so presenter is non-null when it is attached to this view.
		App.injector().inject(this);
		presenter.attach(this);

		if (activity instanceof Callback)
		{
			this.callback = (Callback)activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_currency_petition_details, container, false);
		bind(view);

		// The fragment itself is the reload listener; onClick simply reruns startRequest after an
		// error.
		lce.setOnErrorReloadClickListener(this);

		return view;
	}

	@Override
	protected void startRequest()
	{
		// The progress state stays until onLoaded hides it or onError replaces it with the error
		// view.
		lce.showProgress();
		addSubscription(presenter.load());
	}

	/**
	 * Builds the detail rows from petition.fieldValues and fills defaultValues in the same pass. A
	 * field is used only when it is a non-empty String; amounts may also be a Double. Missing or
	 * differently typed fields are skipped without a row. taxRegionCodeMap is consulted only to
	 * turn the feePayer code into a readable label.
	 */
	@SuppressLint("DefaultLocale")
	@SuppressWarnings("unchecked")
	void onLoaded(Map<?, ?> taxRegionCodeMap)
	{
		hideProgress();

		PetitionHistoryUniversal petition = (PetitionHistoryUniversal)getArguments().getSerializable(EXTRA_PETITION);
		// After clearing, a second call of onLoaded on the same instance would find no petition
		// argument.
		getArguments().clear();
		setArguments(null);

		// Filled before the type check below, so repeat and revoke still receive the id, number
		// and "shouldExpand" flag even when the field values are not a map.
		defaultValues = new Bundle();
		defaultValues.putString("shouldExpand", "true");
		if (petition.id != null)
		{
			defaultValues.putString("originPetitionId", String.valueOf(petition.id));
		}

		if (!TextUtils.isEmpty(petition.number))
		{
			defaultValues.putString("number", petition.number);
		}

		// Gson turns untyped JSON objects into LinkedTreeMap; for any other shape the method
		// returns before build() and showContent(), leaving no rows.
		if (!(petition.fieldValues instanceof LinkedTreeMap))
		{
			return;
		}

		PmLayoutBuilder layoutBuilder = new PmLayoutBuilder(linearLayout, PmLayoutBuilder.NOP_MAPPER)
			.add(R.string.field_info_name, R.string.currency_operations_transfer);

		// Unchecked cast; the keys are the JSON property names of the petition's field values.
		final Map<String, Object> values = (LinkedTreeMap<String, Object>)petition.fieldValues;

		final Object number = values.get("number");
		if (number instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) number))
			{
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payment_number), ((String) number));
			}
		}

		final Object date = values.get("orderDate");
		if (date instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)date))
			{
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payment_date),
					Format.convertDate((String)date, Format.FORMAT_SERVER, Format.FORMAT_STANDARD));
			}
		}

		// beneficiaryAttribute may arrive as a plain string or as an object with a "name" entry;
		// the object form is unwrapped first so both shapes share the string check below. Example:
		// {"name":"corporate"} becomes "corporate", which is stored and shown with the corporate
		// label.
		Object beneficiaryAttribute = values.get("beneficiaryAttribute");
		if (beneficiaryAttribute instanceof LinkedTreeMap)
		{
			final Map<String, Object> beneficiaryAttributeMap = (Map<String, Object>)beneficiaryAttribute;
			beneficiaryAttribute = beneficiaryAttributeMap.get("name");
		}
		if (beneficiaryAttribute instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)beneficiaryAttribute))
			{
				defaultValues.putString("beneficiaryAttribute", (String)beneficiaryAttribute);
				// An unknown code gives a null description: the raw code is still stored in
				// defaultValues, but no row is added.
				String description = getPayeeTypeCodeDescription((String)beneficiaryAttribute);
				if (description != null)
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payment_type_payee), description);
				}
			}
		}


		// Unwrapped the same way as beneficiaryAttribute; "1b" maps to its fixed label, while a
		// code missing from getPaymentTypeCodeDescription, such as "7", is stored but shows no
		// row.
		Object paymentTypeCode = values.get("paymentTypeCode");
		if (paymentTypeCode instanceof LinkedTreeMap)
		{
			final Map<String, Object> paymentTypeCodeMap = (Map<String, Object>)paymentTypeCode;
			paymentTypeCode = paymentTypeCodeMap.get("name");
		}
		if (paymentTypeCode instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)paymentTypeCode))
			{
				defaultValues.putString("paymentTypeCode", (String)paymentTypeCode);
				String description = getPaymentTypeCodeDescription((String)paymentTypeCode);
				if (description != null)
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payment_type_code), description);
				}
			}
		}

		final Object payerAccount = values.get("payerAccount");
		if (payerAccount instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)payerAccount))
			{
				// The sender header appears only when a payer account is present.
				layoutBuilder = layoutBuilder.addHeader("Отправитель");
				defaultValues.putString("payerAccount", (String)payerAccount);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payer_account),
					Format.accountNumber((String)payerAccount));
			}
		}

		final Object amount = values.get("amount");
		final Object currency = values.get("currency");

		// Gson reads JSON numbers as Double, so String.valueOf turns 1500 into "1500.0" in
		// defaultValues. The currency is stored only when non-empty; without it the amount is
		// formatted with no currency.
		if (amount instanceof Double)
		{
			defaultValues.putString("amount", String.valueOf(amount));
			if (currency instanceof String && !TextUtils.isEmpty((CharSequence)currency))
			{
				defaultValues.putString("currency", (String)currency);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_amount), Format.amount((Double)amount, (String)currency));
			}
			else
			{
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_amount), Format.amount((Double)amount));
			}
		}
		else if (amount instanceof String)
		{
			// String amounts are stored exactly as received, so "1500.00" stays "1500.00".
			if (!TextUtils.isEmpty((String)amount))
			{
				defaultValues.putString("amount", (String)amount);
				if (currency instanceof String && !TextUtils.isEmpty((CharSequence)currency))
				{
					defaultValues.putString("currency", (String)currency);
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_amount), Format.amount((String)amount, (String)currency));
				}
				else
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_amount), Format.amount((String)amount));
				}
			}
		}

		// The recipient section header is added once, before the first recipient field shown
		boolean groupHeaderDrawn = false;

		// The first recipient field present draws the header; each later field checks
		// groupHeaderDrawn so the header appears once.
		final Object payeeBankSwift = values.get("payeeBankSwift");
		if (payeeBankSwift instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) payeeBankSwift))
			{
				layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
				groupHeaderDrawn = true;

				defaultValues.putString("payeeBankSwift", (String) payeeBankSwift);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_bank_swift), (String) payeeBankSwift);
			}
		}

		final Object payeeBankName = values.get("payeeBankName");
		if (payeeBankName instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)payeeBankName))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("payeeBankName", (String)payeeBankName);
				// The city is stored on its own key, but the row text joins four raw map values
				// through String.format, so an absent entry prints as the text null, e.g. "Bank,
				// DE, null, Berlin".
				final Object payeeBankCity = values.get("payeeBankCity");
				if (payeeBankCity instanceof String)
				{
					defaultValues.putString("payeeBankCity", (String)payeeBankCity);
				}
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_intermediary_bank_name),
					String.format("%s, %s, %s, %s",
						payeeBankName,
						values.get("payeeBankCountryCode"),
						values.get("payeeBankCountry"),
						values.get("payeeBankCity")));
			}
		}

		Object payeeBankBlz = values.get("payeeBankBlz");
		if (payeeBankBlz instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)payeeBankBlz))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				// BLZ and ABA write the same three keys; when both are present, the ABA block runs
				// later and its values replace the BLZ ones in defaultValues, while both rows are
				// still shown.
				defaultValues.putString("payeeBankAbaBlzSwitch", "true");
				defaultValues.putString("payeeBankAbaBlz@edit", (String)payeeBankBlz);
				defaultValues.putString("payeeBankAbaBlz", "BLZ");
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_petition_details_blz), (String)payeeBankBlz);
			}
		}

		Object payeeBankAba = values.get("payeeBankAba");
		if (payeeBankAba instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)payeeBankAba))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("payeeBankAbaBlzSwitch", "true");
				defaultValues.putString("payeeBankAbaBlz@edit", (String)payeeBankAba);
				defaultValues.putString("payeeBankAbaBlz", "ABA");
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_petition_details_aba), (String)payeeBankAba);
			}
		}

		// IBAN takes precedence; payeeAccount is read only when the IBAN is absent or empty, and
		// either one is stored under the "payeeIban" key.
		final Object payeeIban = values.get("payeeIban");
		if (payeeIban instanceof String && !TextUtils.isEmpty((CharSequence) payeeIban))
		{
			if (!groupHeaderDrawn)
			{
				layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
				groupHeaderDrawn = true;
			}

			defaultValues.putString("payeeIban", (String) payeeIban);
			layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_iban_account), (String) payeeIban);
		}
		else {
			final Object payeeAccount = values.get("payeeAccount");
			if (payeeAccount instanceof String)
			{
				if (!TextUtils.isEmpty((CharSequence) payeeAccount))
				{
					if (!groupHeaderDrawn)
					{
						layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
						groupHeaderDrawn = true;
					}

					defaultValues.putString("payeeIban", (String) payeeAccount);
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_iban_account), (String) payeeAccount);
				}
			}
		}

		final Object payeeName = values.get("payeeName");
		if (payeeName instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) payeeName))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("payeeName", (String) payeeName);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_name), (String) payeeName);
			}
		}

		final Object payeeAddress = values.get("payeeAddress");
		if (payeeAddress instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) payeeAddress))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("payeeAddress", (String) payeeAddress);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_address), (String) payeeAddress);
			}
		}

		final Object intermediaryBankSwift = values.get("intermediaryBankSwift");
		if (intermediaryBankSwift instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) intermediaryBankSwift))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}
				// Either an intermediary SWIFT or an intermediary name turns on
				// "intermediaryBankSwitch".
				defaultValues.putString("intermediaryBankSwitch", "true");
				defaultValues.putString("intermediaryBankSwift", (String) intermediaryBankSwift);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_intermediary_bank_swift), (String) intermediaryBankSwift);
			}
		}

		final Object intermediaryBankName = values.get("intermediaryBankName");
		if (intermediaryBankName instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)intermediaryBankName))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("intermediaryBankSwitch", "true");
				defaultValues.putString("intermediaryBankName", (String)intermediaryBankName);
				final Object intermediaryBankCity = values.get("intermediaryBankCity");
				if (intermediaryBankCity instanceof String)
				{
					defaultValues.putString("intermediaryBankCity", (String)intermediaryBankCity);
				}
				final Object intermediaryBankCountry = values.get("intermediaryBankCountry");
				if (intermediaryBankCountry instanceof String)
				{
					defaultValues.putString("intermediaryBankCountry", (String)intermediaryBankCountry);
				}
				// Same four-part text as the payee bank row, with absent parts printed as null.
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_intermediary_bank_name),
					String.format("%s, %s, %s, %s",
						intermediaryBankName,
						values.get("intermediaryBankCountryCode"),
						values.get("intermediaryBankCountry"),
						values.get("intermediaryBankCity")));
			}
		}

		final Object intermediaryBankBlz = values.get("intermediaryBankBlz");
		if (intermediaryBankBlz instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)intermediaryBankBlz))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				// Same overwrite rule as the payee bank: an intermediary ABA, handled after BLZ,
				// replaces the BLZ values in defaultValues.
				defaultValues.putString("intermediaryBankAbaBlzSwitch", "true");
				defaultValues.putString("intermediaryBankAbaBlz", "BLZ");
				defaultValues.putString("intermediaryBankAbaBlz@edit", (String)intermediaryBankBlz);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_petition_details_blz), (String)intermediaryBankBlz);
			}
		}

		final Object intermediaryBankAba = values.get("intermediaryBankAba");
		if (intermediaryBankAba instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)intermediaryBankAba))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
					groupHeaderDrawn = true;
				}

				defaultValues.putString("intermediaryBankAbaBlzSwitch", "true");
				defaultValues.putString("intermediaryBankAbaBlz", "ABA");
				defaultValues.putString("intermediaryBankAbaBlz@edit", (String)intermediaryBankAba);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_petition_details_aba), (String)intermediaryBankAba);
			}
		}

		// Stored on its own key but shown under the same IBAN/account label as payeeIban.
		final Object payeeBankAccount = values.get("payeeBankAccount");
		if (payeeBankAccount instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)payeeBankAccount))
			{
				if (!groupHeaderDrawn)
				{
					layoutBuilder = layoutBuilder.addHeader("Получатель/бенефициар");
				}

				defaultValues.putString("payeeBankAccount", (String)payeeBankAccount);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_payee_iban_account), (String)payeeBankAccount);
			}
		}

		// Purpose and additional info follow the recipient fields without a header of their own.
		final Object purpose = values.get("purpose");
		if (purpose instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)purpose))
			{
				defaultValues.putString("purpose", (String) purpose);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_purpose), (String)purpose);
			}
		}

		final Object additionalInfo = values.get("additionalInfo");
		if (additionalInfo instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)additionalInfo))
			{
				defaultValues.putString("additionalInfo", (String) additionalInfo);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_additional_info), (String)additionalInfo);
			}
		}

		final Object feePayer = values.get("feePayer");
		if (feePayer instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence) feePayer))
			{
				defaultValues.putString("feePayer", (String) feePayer);
				// Looks the code up in the presenter-supplied map; when the entry is absent, not a
				// String or empty, the raw code is shown instead. Example: feePayer "X" with no
				// map entry gives a row reading "X".
				Object feePayerLabel = taxRegionCodeMap.get(feePayer);
				if (feePayerLabel instanceof String)
				{
					if (!TextUtils.isEmpty((CharSequence) feePayerLabel))
					{
						layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_payer), (String) feePayerLabel);
					}
					else
					{
						layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_payer), (String) feePayer);
					}
				}
				else
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_payer), (String) feePayer);
				}
			}
		}

		final Object feeAccount = values.get("feeAccount");
		if (feeAccount instanceof String)
		{
			if (!TextUtils.isEmpty((CharSequence)feeAccount))
			{
				defaultValues.putString("feeAccount", (String) feeAccount);
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_account), Format.accountNumber((String)feeAccount));
			}
		}

		// Fee amount and currency are only displayed; unlike the transfer amount they are not
		// copied into defaultValues.
		final Object feeAmount = values.get("feeAmount");
		final Object feeCurrency = values.get("feeCurrency");

		if (feeAmount instanceof Double)
		{
			if (feeCurrency instanceof String && !TextUtils.isEmpty((CharSequence)feeCurrency))
			{
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_amount), Format.amount((Double)feeAmount, (String)feeCurrency));
			}
			else
			{
				layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_amount), Format.amount((Double)feeAmount));
			}
		}
		else if (feeAmount instanceof String)
		{
			if (!TextUtils.isEmpty((String)feeAmount))
			{
				if (feeCurrency instanceof String && !TextUtils.isEmpty((CharSequence)feeCurrency))
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_amount), Format.amount((String)feeAmount, (String)feeCurrency));
				}
				else
				{
					layoutBuilder = layoutBuilder.add(getString(R.string.currency_transfer_fee_amount), Format.amount((String)feeAmount));
				}
			}
		}

		// Attachment rows go into layoutAttachments, a container separate from linearLayout, which
		// stays hidden when there are none; petition.attachments must be non-null here.
		if (!petition.attachments.isEmpty())
		{
			layoutBuilder.addHeader(getString(R.string.currency_petition_details_attachments_header));

			for (AttachmentInfo attachmentInfo : petition.attachments)
			{
				addAttachmentView(getContext(), attachmentInfo);
			}

			layoutAttachments.setVisibility(View.VISIBLE);
		}

		// Nothing is rendered until build() runs over the accumulated rows.
		layoutBuilder.build();

		// Revoke stays visible only for petitions in the ACCEPTED state.
		if (petition.state != DocumentState.ACCEPTED)
		{
			revoke.setVisibility(View.GONE);
		}

		lce.showContent();
	}

	/**
	 * Adds one single-line, clickable attachment row; middle ellipsizing keeps both the start of a
	 * long file name and its extension visible. A tap records the attachment and then goes through
	 * the permission flow before downloading.
	 */
	private void addAttachmentView(Context context, AttachmentInfo attachmentInfo)
	{
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setTextColor(ContextCompat.getColor(context, R.color.blue_day));

		int padding = context.getResources()
			.getDimensionPixelSize(R.dimen.screen_default_padding_small);
		textView.setPadding(padding, padding, padding, padding);
		textView.setCompoundDrawablePadding(padding);

		textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attachment, 0, 0, 0);
		textView.setBackgroundResource(Drawables.getSelectableItemBackground(context));

		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(attachmentInfo.name);
		textView.setLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

		textView.setOnClickListener(v ->
		{
			currentAttachmentInfo = attachmentInfo;
			requestPermissionExt(REQUEST_PERMISSION_EXT_ATTACHMENT);
		});

		layoutAttachments.addView(textView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
	}

	/**
	 * Exact, case-sensitive match on two codes; any other value, including "Corporate", returns
	 * null and suppresses the row.
	 */
	private String getPayeeTypeCodeDescription(String payeeTypeCode)
	{
		if ("corporate".equals(payeeTypeCode))
		{
			return "Компании (Юр.лицо)";
		}
		else if ("physical".equals(payeeTypeCode))
		{
			return "Частному лицу (Физ. лицо)";
		}
		return null;
	}

	/**
	 * Exact string match against a fixed set of codes; anything else returns null, which onLoaded
	 * treats as no row.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private String getPaymentTypeCodeDescription(String paymentTypeCode)
	{
		String description = null;

		if ("6".equals(paymentTypeCode))
		{
			description = "6 - Перевод собств. ср-в/Перевод родственнику";
		}
		else if ("4".equals(paymentTypeCode))
		{
			description = "4 - Оплата товаров";
		}
		else if ("1b".equals(paymentTypeCode))
		{
			description = "1b - Оплата лечения";
		}
		else if ("1a".equals(paymentTypeCode))
		{
			description = "1a - Оплата обучения";
		}
		else if ("1d".equals(paymentTypeCode))
		{
			description = "1d - Туристические услуги";
		}
		else if ("1".equals(paymentTypeCode))
		{
			description = "1 - Оплата других услуг";
		}
		else if ("5".equals(paymentTypeCode))
		{
			description = "5 - Покупка недвижимости";
		}
		else if ("8".equals(paymentTypeCode))
		{
			description = "8 - Займ";
		}
		else if ("99".equals(paymentTypeCode))
		{
			description = "99 - Прочее";
		}

		return description;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		// The title set here is switched back to the petitions list title in shouldBackpress.
		requireActivity().setTitle(R.string.currency_operations_transfer);
	}

	@OnClick(R.id.template)
	protected void onClickTemplate()
	{
		// The typed name and the stored "originPetitionId" go to the presenter; that id is null
		// when the petition had none.
		showDialog(new PmEditTextDialog.Builder(getContext())
			.setTitle(R.string.save_payment_template_title)
			.setHint(R.string.save_payment_template_hint)
			.setPositiveButton(R.string.save_payment_template_save, (dialog, text) ->
			{
				showProgress();
				addSubscription(presenter.saveTemplate(text, defaultValues.getString("originPetitionId")));
			})
			.setNegativeButton(R.string.cancel, null)
			.build());
	}

	/**
	 * Result callbacks for template saving; both clear the progress started in onClickTemplate.
	 */
	public void onSavePaymentTemplateCompleted()
	{
		hideProgress();
		Singletoast.show(getContext(), R.string.save_payment_template_completed);
	}

	public void onSavePaymentTemplateError(String error)
	{
		hideProgress();
		Singletoast.show(getContext(), error);
	}

	@OnClick(R.id.repeat)
	void onRepeatClick()
	{
		if (callback != null)
		{
			callback.onRepeat(defaultValues);
		}
	}

	@OnClick(R.id.btn_export)
	void onExportClick()
	{
		requestPermissionExt(REQUEST_PERMISSION_EXT_EXPORT);
	}

	/**
	 * From Android Q on, runs the requested action at once with no storage check. Below Q the
	 * action runs only when read and write are both granted; otherwise both are requested under
	 * the given code and onRequestPermissionsResult resumes the action. A code other than the two
	 * known ones does nothing when permissions are granted.
	 */
	void requestPermissionExt(int requestPermissionExport)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			if (REQUEST_PERMISSION_EXT_EXPORT == requestPermissionExport)
			{
				onExport();
			}
			else if (REQUEST_PERMISSION_EXT_ATTACHMENT == requestPermissionExport)
			{
				onDownloadAttachment(currentAttachmentInfo);
			}
		}
		else if (ActivityCompat.checkSelfPermission(requireContext(),
			PERMISSION_READ_EXT) == PackageManager.PERMISSION_GRANTED)
		{
			if (ActivityCompat.checkSelfPermission(requireContext(),
				PERMISSION_WRITE_EXT) == PackageManager.PERMISSION_GRANTED)
			{
				if (REQUEST_PERMISSION_EXT_EXPORT == requestPermissionExport)
				{
					onExport();
				}
				else if (REQUEST_PERMISSION_EXT_ATTACHMENT == requestPermissionExport)
				{
					onDownloadAttachment(currentAttachmentInfo);
				}
			}
			else
			{
				requestPermissions(new String[]
					{PERMISSION_READ_EXT, PERMISSION_WRITE_EXT},
					requestPermissionExport);
			}
		}
		else
		{
			requestPermissions(new String[]
				{PERMISSION_READ_EXT, PERMISSION_WRITE_EXT},
				requestPermissionExport);
		}
	}

	/**
	 * Both results must be granted, in the order they were requested; a denial, a short result
	 * array or an unknown code shows the no-permission toast and defers to super. Successful paths
	 * return early, so super is not called for them.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		if (requestCode == REQUEST_PERMISSION_EXT_EXPORT)
		{
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
				onExport();
				return;
			}
		}
		else if (requestCode == REQUEST_PERMISSION_EXT_ATTACHMENT)
		{
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
				onDownloadAttachment(currentAttachmentInfo);
				return;
			}
		}

		Singletoast.show(requireContext(), getString(R.string.no_write_permission));

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void onExport()
	{
		// Exports by petition id from defaultValues; the result arrives in onRegistryExported.
		showProgress();
		addSubscription(presenter.downloadPetitionPdf(defaultValues.getString("originPetitionId")));
	}

	/**
	 * Opens the downloaded PDF in any viewing app; the grant flags let that app access the URI,
	 * and when no app can handle it a short toast is shown instead.
	 */
	void onRegistryExported(Uri outputUri)
	{
		hideProgress();

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(outputUri, "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(requireContext(), R.string.err_no_app, Toast.LENGTH_SHORT).show();
		}
	}

	void onDownloadAttachment(AttachmentInfo attachment)
	{
		showProgress();
		// Downloads by attachment id and name; the result arrives in onAttachmentDownloaded.
		addSubscription(presenter.downloadPetitionAttachment(attachment.id, attachment.name));
	}

	void onAttachmentDownloaded(Uri outputUri, String contentType)
	{
		hideProgress();

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Drops any MIME parameters, e.g. "application/pdf; charset=binary" becomes
		// "application/pdf", so matching apps are found by plain type.
		intent.setDataAndType(outputUri, contentType.split(";")[0]);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(requireContext(), R.string.err_no_app, Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.revoke)
	void onRevokeClick()
	{
		if (callback != null)
		{
			callback.onRevoke(defaultValues);
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Detaching the presenter and dropping the callback keeps this fragment from holding the
		// activity after it is gone.
		presenter.detach();

		if (callback != null)
		{
			callback = null;
		}
	}

	/**
	 * Pops this fragment itself and restores the list title; returning false goes with handling
	 * the back press here.
	 */
	@Override
	public boolean shouldBackpress()
	{
		requireActivity().setTitle(R.string.currency_operations_petitions);
		getParentFragmentManager().popBackStack();
		return false;
	}

	@Override
	public void onError(String message)
	{
		// Replaces the content with an error view whose reload button reruns startRequest through
		// onClick.
		lce.showError(message);
	}

	@Override
	public void onClick(View v)
	{
		startRequest();
	}

	/**
	 * Implemented by the host activity; both actions receive the defaultValues bundle built in
	 * onLoaded.
	 */
	public interface Callback
	{
		void onRepeat(Bundle values);

		void onRevoke(Bundle values);
	}
}
