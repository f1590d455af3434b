/*
 * Looks for a pending pull request from getPullData. If one exists, it wraps a start intent for
 * the SbpActivity confirmation document in an IntentResource; otherwise it emits null. Corporate
 * sessions skip the remote call and emit null straight away.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpPullConfirmSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.IntentResource;
import ru.cytanex.apijson.JsonApi;

import rx.Single;

public class Me2meChecker {

	private final JsonApi jsonApi;
	private final Session session;

	public Me2meChecker(JsonApi jsonApi, Session session) {
		this.jsonApi = jsonApi;
		this.session = session;
	}

	public Single<IntentResource> checkConfirmMe2me(Context context) {
		if(session.isCorporate())
			return Single.just(null);

		return jsonApi.getPullData()
			.map(pullData -> {
				if(pullData.isEmpty()) {
					return null;
				}
				Bundle bundle = new Bundle();
				bundle.putString("bankId", pullData.counterpartyBankSbpId);
				bundle.putString("counterpartyName", pullData.counterpartyName);
				// An empty currency defaults to "RUB" and an empty message to "". The amount is
				// formatted with Format.amount, and the bank id, name and fee are passed through
				// as they are.
				bundle.putString("currency", TextUtils.isEmpty(pullData.currency) ? "RUB" : pullData.currency);
				bundle.putString("message", TextUtils.isEmpty(pullData.message) ? "" : pullData.message);
				bundle.putString("fee", pullData.fee);
				bundle.putString("amount", Format.amount(pullData.amount));
				Intent startIntent = SbpActivity.getStartIntent(context, new SbpPullConfirmSpec().createDocument(bundle));
				return new IntentResource(startIntent);
			});
	}
}
