/*
 * Connects the notification screen to the API. loadData fetches the user's settings, converts them
 * with NtfsUtils.settingsToItems and gives the list to the attached activity. saveSettings turns
 * edited items back into Settings and reports either success or the error message. Each method
 * returns its Subscription for the caller to keep.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

public class UserNtfsPresenter extends Presenter<UserNtfsActivity> {

    private final IsFrontApi api;

    @Inject
    public UserNtfsPresenter(IsFrontApi api) {
        this.api = api;
    }

    public Subscription loadData() {
        // The conversion is applied before toMainThread is composed, so the activity receives
        // finished item lists. Errors here go to PmSub's own handling, because only callOnNext is
        // overridden.
        return this.api.getUserNs()
                .map(NtfsUtils::settingsToItems)
                .compose(this.toMainThread())
                .subscribe(new PmSub<List<NtfsItem>>() {
                    @Override
                    protected void callOnNext(UserNtfsActivity target, List<NtfsItem> value) {
                        target.onReceiveResult(value);
                    }
                });
    }

    public Subscription saveSettings(List<NtfsItem> items) {
        EditUserNsRequest req = new EditUserNsRequest();
        req.settings = NtfsUtils.itemsToSettings(items);

        return api.editUserNs(req)
                .compose(this.toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(UserNtfsActivity target, SuccessResponse value) {
                        target.onSaveSettingsSuccess();
                    }

                    @Override
                    protected void callOnError(UserNtfsActivity target, Throwable e,
                            String message) {
                        target.onSaveSettingsError(message);
                    }
                });
    }

}
