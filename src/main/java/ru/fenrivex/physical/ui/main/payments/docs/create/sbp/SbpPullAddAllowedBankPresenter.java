/*
 * Builds the form model for adding an allowed bank in the SBP pull flow and saves the result as a
 * petition. loadTemplate joins six sources (SBP account numbers, accounts, cards, SBP status, the
 * C2CPush bank list and the tariff URL) into one model delivered to modelSubscriber on the main
 * thread; createPaymentRequest later sends the model's payment object and wraps the returned
 * petition id in a document draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpPullAddAllowedBankModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class SbpPullAddAllowedBankPresenter extends AbstractDocumentPresenter<SbpPullAddAllowedBankFragment, SbpPullAddAllowedBankModel> {
	private final JsonApi jsonApi;
	private final IsFrontParams isFrontParams;

	@Inject
	SbpPullAddAllowedBankPresenter(JsonApi api, IsFrontParams isFrontParams, Session session) {
		super(session);
		this.jsonApi = api;
		this.isFrontParams = isFrontParams;
	}

	/**
	 * combineLatest emits only after all six sources have emitted at least once, and rebuilds the
	 * model whenever any of them emits again.
	 */
	Subscription loadTemplate(Bundle defaultValues) {
		//@formatter:off
		return Observable.combineLatest(
			session.sbpAccounts().firstOrLoad(false, false),
			session.accounts().firstOrLoad(false, false),
			session.cards().firstOrLoad(false, false),
			jsonApi.sbpStatus(true).toObservable(),
			jsonApi.sbpBankList(SbpScenario.C2CPush).toObservable(),
			isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
			(sbpAccounts, mainAccounts, cards, status, allowedBanks, tariffUrl) -> {
				// Keeps only assets passing PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS whose
				// account number is non-null and listed in sbpAccounts.
				List<Asset<?>> assets = AssetUtils.from(mainAccounts, cards)
					.filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
					.filter(asset -> {
						String accountNumber = asset.accountNumber();
						return accountNumber != null && sbpAccounts.contains(accountNumber);
					})
					.toList();

				// With non-null defaultValues the puts below write into that same bundle, not a
				// copy.
				Bundle extras = defaultValues;
				if (extras == null) extras = new Bundle();
				// args is an effectively final alias so the lambda below can read it.
				Bundle args = extras;

				// Looks up the bank whose bankId equals the bankId extra; the result is checked
				// for null before use.
				SbpBankInfo bankInfo = I.of(allowedBanks)
					.first(bank -> Objects.equals(bank.bankId, args.get("bankId")));

				SbpPullAddAllowedBankModel.Builder modelBuilder = new SbpPullAddAllowedBankModel.Builder(getViewContext());
				// Stored as a string: allowed=true with inpaymentsAllowed=false gives "false".
				extras.putString("allowed", String.valueOf(status.allowed && status.inpaymentsAllowed));
				extras.putString("defaultAccountNumber", status.defaultAccountNumber);
				extras.putString("defaultPullAccountNumber", status.defaultPullAccountNumber);
				extras.putString("phone", status.identifierValue);
				if (bankInfo != null) extras.putString("bankName", bankInfo.bankName);
				if (!TextUtils.isEmpty(tariffUrl))
					extras.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffUrl));

				modelBuilder.putDefaultValues(extras);
				return modelBuilder
					.setAssets(assets)
					.setSbpEnabled(status.allowed && status.inpaymentsAllowed)
					.build();
			}
		)
		//@formatter:on
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(modelSubscriber());
	}

	/**
	 * Saves the model's payment object as a petition and turns the returned petitionId, with the
	 * given date, into a draft.
	 */
	@Override
	protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean oldDate) {
		return jsonApi.savePetition(model.getPaymentObject()).toObservable()
			.map(response -> SbpPullAddAllowedBankPresenter.this.createDocumentDraft(response.petitionId, model, date));
	}
}
