/*
 * Loads the customer's payment templates and groups, sending the hash saved in Store so the server
 * can report whether they changed, and keeping the last response as an XML file on disk. On a
 * change the new response is cached under its new hash and used; otherwise the cached copy for the
 * saved hash is read, and if that yields nothing the templates are fetched with a null hash and
 * cached. The response is then split into a Data object, and any error gives an empty Data.
 */
package ru.fenrivex.physical.api.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateGlobalGroup;

import rx.Observable;

import spike.i.I;

import timber.log.Timber;

public class CustomerTemplates extends DiskCacheLoadable<CustomerTemplates.Data, PaymentTemplatesResponse, Boolean> {

    /**
     * The text "null", used as a marker so loadFromExternal(String) calls the API with a real null
     * hash.
     */
    private static final String NULL = String.valueOf((Object) null);

    private final IsFrontApi api;
    private final Store store;

    public CustomerTemplates(IsFrontApi api, Store store) {
        super(new XmlDataSerializer());
        this.api = api;
        this.store = store;
    }

    @Override
    protected Observable<Data> loadFromExternal(Boolean ignore) {
        final String hash = store.getCustomerPaymentTemplatesHash();
        return loadFromExternal(hash)
                .flatMap(response -> {
                    if (response.changed.value) {
                        Timber.d("loadFromExternal: changed=true");
                        final String changedHash = response.changed.hash;
                        // The old file goes before the new one is written; saveToCache then
                        // records changedHash as the saved hash.
                        deleteCached(hash);
                        saveToCache(response, changedHash);
                        return Observable.just(response);
                    }
                    // cacheLoad completes empty when the saved hash no longer matches or the file
                    // is missing or unreadable, which triggers the fresh load.
                    return cacheLoad(hash)
                            .switchIfEmpty(
                                        loadFromExternal(NULL)
                                                .doOnNext((freshResponse) -> saveToCache(freshResponse, freshResponse.changed.hash))
                            );
                })
                .map(response -> {
                    final Data data = new Data();
                    if (response.group != null) data.groups.addAll(response.group);
                    if (response.templates != null) data.templates.addAll(response.templates);
                    return data;
                })
                .onErrorReturn(throwable -> new Data());
    }

    @Override
    protected void saveToCache(PaymentTemplatesResponse data, String hash) {
        // the change marker is left out of the cached copy and restored afterwards
        PaymentTemplatesResponse.Changed changed = data.changed;
        data.changed = null;
        super.saveToCache(data, hash);
        data.changed = changed;
    }

    @Override
    protected Observable<PaymentTemplatesResponse> loadFromExternal(String hash) {
        Timber.d("loadFromExternal: %s", hash);
        // Only the NULL marker is turned into null; any other hash, including an actual null, is
        // passed unchanged.
        return api.paymentTemplates(NULL.equals(hash) ? null : hash);
    }

    @Override
    protected File getCacheDir() {
        return store.getCustomerTemplatesCacheDir();
    }

    @Override
    protected String getSavedHash() {
        return store.getCustomerPaymentTemplatesHash();
    }

    @Override
    protected void saveHash(String hash) {
        store.saveCustomerPaymentTemplatesHash(hash);
    }

    private static class XmlDataSerializer implements DataSerializer<PaymentTemplatesResponse> {

        private final static Serializer SERIALIZER = new IsFrontApiPersister();

        @Override
        public void write(PaymentTemplatesResponse data, File file) throws Exception {
            SERIALIZER.write(data, file);
        }

        @Override
        public PaymentTemplatesResponse read(File file) throws Exception {
            return SERIALIZER.read(PaymentTemplatesResponse.class, file, false);
        }
    }

    public static class Data {
        public final List<Template> templates = new ArrayList<>(0);
        public final List<TemplateGlobalGroup> groups = new ArrayList<>(0);

        /**
         * Returns the id of the first group whose name contains "Мои", else the first group's id,
         * else null; e.g. groups "A" and "Мои шаблоны" give the second one's id.
         */
        public String getDefaultTemplateGroupId() {
            return I.of(groups)
                    .maybi()
                    .first(templateGroup -> templateGroup.name.contains("Мои"))
                    .map(templateGroup -> templateGroup.id)
                    .orReturn(groups.isEmpty() ? null : groups.get(0).id);
        }
    }

}
