/*
 * Drives registration for NtfsRegistrationActivity. It fetches the phone list from JsonApi, then
 * registers at once, shows the picker or fails, and registers the device with PushRegistrator for
 * the chosen phone. Results reach the attached activity on the main thread through PmSub
 * callbacks. A failed registration resets the stored push settings before the error is shown.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NtfsRegistrationPresenter extends Presenter<NtfsRegistrationActivity> {

    private final JsonApi jsonApi;

    private final PushRegistrator pushRegistrator;

    private final Store store;

    @Inject
    public NtfsRegistrationPresenter(JsonApi jsonApi, PushRegistrator pushRegistrator, Store store) {
        this.jsonApi = jsonApi;
        this.pushRegistrator = pushRegistrator;
        this.store = store;
    }

    Subscription startRegistrationProcess() {
        // Only observeOn is set here, so the request runs on whatever scheduler getCryptoPhones
        // uses; results come back on the main thread.
        return jsonApi.getCryptoPhones()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<String>>() {
                    @Override
                    protected void callOnNext(NtfsRegistrationActivity activity, List<String> phones) {
                        // With exactly one phone, the picker is skipped and registration starts at
                        // once. With none there is nothing to pick, so the flow ends as on an error;
                        // several phones go to the activity.
                        if (phones != null && phones.size() == 1) {
                            // The progress the activity showed on create stays up until this
                            // registration completes or fails.
                            registerDevice(phones.get(0));
                        } else if (phones == null || phones.isEmpty()) {
                            activity.onError(activity.getString(R.string.ntfs_register_no_phones));
                        } else
                            activity.onPhonesReceived(phones);
                    }
                });
    }

    Subscription registerDevice(String phone) {
        // Registration runs on the io scheduler and its result is handled on the main thread. The
        // emitted value is ignored; only success matters.
        return pushRegistrator.registerDevice(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Object>() {
                    @Override
                    protected void callOnNext(NtfsRegistrationActivity activity, Object _nothing_) {
                        activity.onDeviceConfirmationCompleted();
                    }

                    @Override
                    protected void callOnError(NtfsRegistrationActivity activity, Throwable throwable, String localizedMessage) {
                        resetPushOfferSettings();
                        activity.onError(localizedMessage);
                    }
                });
    }

    /**
     * Leaves push off and registration forced and offered again, with no disable date, so a later
     * start can retry.
     */
    private void resetPushOfferSettings() {
        store.setForcePushRegistration(true);
        store.setPushDisableDate(null);
        store.setPushServiceEnabled(false);
        store.setNtfsRegistrationOfferDisabled(false);
    }
}
