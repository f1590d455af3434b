/*
 * Builds the form model for confirming an SBP pull request, saves it as a petition, and can reject
 * the request. loadTemplate joins the same six sources as the add-allowed-bank flow, but keeps
 * assets that allow outgoing payments and prefers the default card's id for the account fields.
 * createPaymentRequest sends the model's payment object and wraps the returned petition id in a
 * document draft; rejectRequest sends a reject call whose result is not used.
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
import ru.fenrivex.physical.templates.models.SbpPullConfirmModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class SbpPullConfirmPresenter extends AbstractDocumentPresenter<SbpPullConfirmFragment, SbpPullConfirmModel> {
	private final JsonApi jsonApi;
	private final IsFrontParams isFrontParams;

	@Inject
	SbpPullConfirmPresenter(JsonApi api, IsFrontParams isFrontParams, Session session) {
		super(session);
		this.jsonApi = api;
		this.isFrontParams = isFrontParams;
	}

	/**
	 * Emits only once all six sources have emitted, and again whenever any of them emits; with
	 * null defaultValues a fresh bundle is filled instead of the caller's.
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
					// Keeps assets with a non-null account number listed in sbpAccounts that also
					// pass allowOut; unlike the add-allowed-bank presenter, no card-account
					// predicate is applied.
					List<Asset<?>> assets = AssetUtils.from(mainAccounts, cards)
						.filter(asset -> {
							String accountNumber = asset.accountNumber();
							return accountNumber != null && sbpAccounts.contains(accountNumber);
						})
						.filter(Asset::allowOut)
						.toList();

					Bundle extras = defaultValues;
					if (extras == null) extras = new Bundle();
					Bundle args = extras;

					SbpBankInfo bankInfo = I.of(allowedBanks)
						.first(bank -> Objects.equals(bank.bankId, args.get("bankId")));

					SbpPullConfirmModel.Builder modelBuilder = new SbpPullConfirmModel.Builder(getViewContext());
					// Holds "true" only when both status.allowed and status.inpaymentsAllowed are
					// true.
					extras.putString("inpaymentsAllowed", String.valueOf(status.allowed && status.inpaymentsAllowed));
					extras.putString("phone", status.identifierValue);
					extras.putString("nextPullAccountNumber", status.defaultPullAccountNumber);

					// A default card overrides the status accounts: with card id c,
					// sbpAccountNumber, defaultPullAccountNumber and payerAccountNumber all become
					// c; with no default card the first two come from status and
					// payerAccountNumber is not written.
					Card card = session.cards().getDefault();
					if (card != null) {
						extras.putString("sbpAccountNumber", card.id);
						extras.putString("defaultPullAccountNumber", card.id);
						extras.putString("payerAccountNumber", card.id);
					} else {
						extras.putString("sbpAccountNumber", status.defaultAccountNumber);
						extras.putString("defaultPullAccountNumber", status.defaultPullAccountNumber);
					}
					if (bankInfo != null) extras.putString("bankName", bankInfo.bankName);
					if (!TextUtils.isEmpty(tariffUrl))
						extras.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffUrl));

					modelBuilder.putDefaultValues(extras);
					return modelBuilder
							.setSbpEnabled(status.allowed && status.inpaymentsAllowed)
							.setAssets(assets)
							.build();
				}
		)
		//@formatter:on
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(modelSubscriber());
	}

	@Override
	protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean oldDate) {
		return jsonApi.savePetition(model.getPaymentObject()).toObservable()
			.map(response -> SbpPullConfirmPresenter.this.createDocumentDraft(response.petitionId, model, date));
	}

	/**
	 * Fire-and-forget: both the response and any error are dropped, and the subscription is not
	 * kept.
	 */
	public void rejectRequest() {
		jsonApi.rejectPullRequest()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(response -> {
			}, error -> {
			});
	}
}
