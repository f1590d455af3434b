/*
 * Makes the two network calls of automatic registration through JsonApi, running each on an I/O
 * thread and delivering results to the attached activity on the Android main thread. checkClient
 * sends the card or account value plus phone and, on success, only signals onCheckClientReceived.
 * confirmPhone stores the phone under the "phone" key and passes the returned guid to
 * onGuidReceived.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;
import ru.cytanex.apijson.user.http.requests.CheckClientRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoRegistrationPresenter extends Presenter<AutoRegistrationActivity>
{
  private final JsonApi jsonApi;

  @Inject
  AutoRegistrationPresenter(JsonApi jsonApi)
  {
    this.jsonApi = jsonApi;
  }

  Subscription confirmPhone(final String phone)
  {
    return jsonApi
            .storageCache("phone", new HashMap<String, String>() {{
              put("phone", phone);
            }})
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<StorageCacheResponse>() {

              @Override
              protected void callOnNext(AutoRegistrationActivity target, StorageCacheResponse authResponse)
              {
                target.onGuidReceived(authResponse.guid);
              }
            });
  }

  protected Subscription checkClient(String fromValue, String phone)
  {
    CheckClientRequest checkClientRequest = new CheckClientRequest(fromValue, phone);
    return jsonApi
            .checkClient(checkClientRequest)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<JsonSuccessResponse>() {
              @Override
              protected void callOnNext(AutoRegistrationActivity target, JsonSuccessResponse response)
              {
                target.onCheckClientReceived();
              }

              // Overridden so the server's message reaches the activity's onError, which hides
              // progress.
              @Override
              protected void callOnError(AutoRegistrationActivity target, Throwable error, String message)
              {
                target.onError(message);
              }
            });
  }
}
