/*
 * Loading zips the two requests into one list, with the bank's items first and the notification
 * service's items after them. Saving splits the list by each item's system field. The bank request
 * is sent on every save, followed by the service request only when there are service items. The
 * activity gets a single success or a single error for the whole save.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.customer.dto.CustomerSettingsDto;
import ru.cytanex.apijson.customer.dto.SpammerSettingsChannel;
import ru.cytanex.apijson.customer.dto.SpammerSettingsVisibleEvent;
import ru.cytanex.apijson.customer.http.responses.GetSpammerSettingsResponse;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Customer notification settings come from two systems: the bank's XML settings (SYSTEM_ISFRONT)
 * and the JSON notification service (SYSTEM_SPAMMER). They are shown as one list and each part is
 * saved back to its own system.
 */
public class CustomerNtfsPresenter extends Presenter<CustomerNtfsActivity> {

    private final IsFrontApi api;
    private final JsonApi jsonApi;

    @Inject
    public CustomerNtfsPresenter(IsFrontApi api, JsonApi jsonApi) {
        this.api = api;
        this.jsonApi = jsonApi;
    }

    public Subscription loadData() {
        // zip needs one value from each side. Only the service side has onErrorReturn, so a failed
        // bank request fails the whole load, while a failed service request only leaves the
        // service half empty.
        return Observable.zip(
                api.getCustomerNs().map(NtfsUtils::settingsToItems),
                // The notification service is a separate system; when it does not answer, the
                // bank's own settings are still shown.
                jsonApi.getSpammerSettings().toObservable()
                        .map(CustomerNtfsPresenter::spammerToItems)
                        .onErrorReturn(e -> {
                            Timber.w(e, "getSpammerSettings:");
                            return Collections.emptyList();
                        }),
                (isfront, spammer) -> {
                    // Bank items come first, so service items always sit at the end of the shown
                    // list; 3 bank items and 2 service items give rows 0–2 and 3–4.
                    final List<NtfsItem> items = new ArrayList<>(isfront);
                    items.addAll(spammer);
                    return items;
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<NtfsItem>>() {
                    @Override
                    protected void callOnNext(CustomerNtfsActivity target, List<NtfsItem> value) {
                        target.onReceiveResult(value);
                    }
                });
    }

    /**
     * Every item is sent, each to the system it came from; the spammer part is skipped when the
     * list has none.
     */
    public Subscription saveSettings(List<NtfsItem> items) {
        final List<NtfsItem> isfront = new ArrayList<>();
        final List<NtfsItem> spammer = new ArrayList<>();
        // Any system value other than SYSTEM_SPAMMER is treated as a bank item.
        for (NtfsItem item : items) {
            (item.system == NtfsItem.SYSTEM_SPAMMER ? spammer : isfront).add(item);
        }

        final EditCustomerNsRequest req = new EditCustomerNsRequest();
        req.settings = NtfsUtils.itemsToSettings(isfront);
        // Mapped to Object so the bank response and the service response can share one stream
        // type.
        Observable<Object> save = api.editCustomerNs(req).map(response -> (Object) response);
        if (!spammer.isEmpty()) {
            // concatWith subscribes to the service request only after the bank request completes.
            // A bank error ends the chain before the service is called.
            save = save.concatWith(jsonApi.changeSpammerSettings(itemsToSpammer(spammer)).toObservable());
        }

        // toList gathers both responses into one value, so callOnNext runs once for the whole
        // save. A failure on either side goes to onSaveSettingsError instead.
        return save.toList()
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<Object>>() {
                    @Override
                    protected void callOnNext(CustomerNtfsActivity target, List<Object> value) {
                        target.onSaveSettingsSuccess();
                    }

                    @Override
                    protected void callOnError(CustomerNtfsActivity target, Throwable e, String message) {
                        target.onSaveSettingsError(message);
                    }
                });
    }

    /**
     * One item per visible event, its channels giving the flags: PUSH_SMS the SMS/PUSH bit, EMAIL
     * the e-mail bit.
     */
    private static List<NtfsItem> spammerToItems(GetSpammerSettingsResponse response) {
        final List<NtfsItem> items = new ArrayList<>();
        // A missing event list gives no items. A missing channel map, or an event with no entry in
        // it, gives an item with no flags.
        if (response.visibleEvents == null) {
            return items;
        }
        for (SpammerSettingsVisibleEvent event : response.visibleEvents) {
            final NtfsItem item = new NtfsItem(event.id, event.name, NtfsItem.SYSTEM_SPAMMER);
            final List<SpammerSettingsChannel> channels =
                    response.channels != null ? response.channels.get(event.id) : null;
            if (channels != null) {
                for (SpammerSettingsChannel channel : channels) {
                    if (SpammerSettingsChannel.PUSH_SMS.equals(channel.enumType)) {
                        // Channel types other than PUSH_SMS and EMAIL are ignored. Channels
                        // PUSH_SMS and EMAIL together give FLAG_SMS | FLAG_EMAIL.
                        item.flags |= NtfsItem.FLAG_SMS;
                    } else if (SpammerSettingsChannel.EMAIL.equals(channel.enumType)) {
                        item.flags |= NtfsItem.FLAG_EMAIL;
                    }
                }
            }
            // Computed after all channels are read, so flagsStr matches the final flags.
            item.flagsStr = NtfsUtils.flagsToString(item.flags);
            items.add(item);
        }
        return items;
    }

    /**
     * Builds the map sent to the service. Each item's type is a key, and the value is the list of
     * channels its flags select. An item with no flags maps to an empty list, which is still sent.
     */
    private static CustomerSettingsDto itemsToSpammer(List<NtfsItem> items) {
        final CustomerSettingsDto dto = new CustomerSettingsDto();
        dto.channels = new HashMap<>();
        for (NtfsItem item : items) {
            final List<String> channels = new ArrayList<>(2);
            if ((item.flags & NtfsItem.FLAG_SMS) > 0) {
                channels.add(SpammerSettingsChannel.PUSH_SMS);
            }
            if ((item.flags & NtfsItem.FLAG_EMAIL) > 0) {
                channels.add(SpammerSettingsChannel.EMAIL);
            }
            dto.channels.put(item.type, channels);
        }
        return dto;
    }
}
