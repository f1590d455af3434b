/*
 * Downloads message attachments cache-first. A disk LRU cache limited to 10485760 bytes is checked
 * first. On a miss, the attachment is fetched through the subclass's loadAttachment,
 * Base64-decoded, written to the cache, and its MIME type is recorded in Store metadata under
 * PROVIDER, keyed by the cached file name. The cache is prepared lazily inside either path and
 * closed on detach. The result, a shareable URI plus MIME type, goes to the activity's
 * onAttachmentDownloaded, and failures go to onAttachmentDownloadError.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.MemoryUtils;
import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

import spike.utils.SimpleDiskLruCache;

import timber.log.Timber;

public abstract class AbstractMessageActivityPresenter<T extends AbstractMessageActivity> extends Presenter<T> {

    /**
     * Key of the metadata provider whose map holds MIME types keyed by cached file name.
     */
    public static final String PROVIDER = "message_attachment_provider";

    /**
     * Pairs the URI from UriUtils.getPublicUri for a cached file with that file's MIME type.
     */
    private static class Data {
        final Uri uri;
        final String mimeType;

        public Data(Context context, File file, String mimeType) {
            this.uri = UriUtils.getPublicUri(context, file);
            this.mimeType = mimeType;
        }
    }

    protected final Context context;
    protected final IsFrontApi api;
    protected final Store store;
    private final SimpleDiskLruCache cache;

    public AbstractMessageActivityPresenter(Context context, IsFrontApi api, Store store) {
        this.context = context;
        this.api = api;
        this.store = store;
        // 10485760 bytes is 10 × 1024 × 1024, the cache size limit.
        cache = new SimpleDiskLruCache(store.getAttachmentsCacheDir(),
                10485760L, true);
    }

    @Override
    public void detach() {
        super.detach();
        // The cache is only prepared once a download runs, so close is skipped when no download
        // ever opened it.
        if (cache.isPrepared()) {
            cache.close();
        }
    }

    public Subscription downloadAttachment(final MessageAttachment attachment) {
        // fromCache completes with no item on a miss, so switchIfEmpty subscribes to the network
        // path only then. A cache hit never touches the network.
        return fromCache(attachment)
                .switchIfEmpty(fromNetwork(attachment))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(
                        new PmSub<Data>() {
                            @Override
                            protected void callOnNext(T activity, Data file) {
                                activity.onAttachmentDownloaded(file.uri, file.mimeType);
                            }

                            @Override
                            protected void callOnError(T activity, Throwable e, String errorMessage) {
                                activity.onAttachmentDownloadError(errorMessage);
                            }
                        }
                );
    }

    private Observable<Data> fromCache(final MessageAttachment attachment) {
        return Observable.create(new Observable.OnSubscribe<Data>() {
            @Override
            public void call(Subscriber<? super Data> subscriber) {
                try {
                    if (!cache.isPrepared()) {
                        cache.prepare();
                    }

                    Timber.d("fromNetwork: %s", cache.toString());

                    // A hit returns the cached file. A miss returns null, and the observable then
                    // completes empty.
                    final File file = cache.get(key(attachment.id, attachment.filename));
                    if (file != null) {
                        Timber.d("downloadAttachment: loaded from cache: dest=%s, id=%s, filename=%s",
                                file.getName(), attachment.id, attachment.filename);

                        // The metadata is read and saved back unchanged. The MIME type comes from
                        // the provider's map by file name, and a file with no entry gets a null
                        // type.
                        final Store.CacheMetadata metadata = store.getCacheMetadata();
                        final Store.CacheMetadata.Provider provider = metadata.get(PROVIDER);
                        store.saveCacheMetadata(metadata);

                        final Map<String,String> contentTypes = provider.map();
                        final Data data = new Data(context, file, contentTypes.get(file.getName()));
                        subscriber.onNext(data);
                    } else {
                        Timber.d("downloadAttachment: no cache: id=%s, filename=%s",
                                attachment.id, attachment.filename);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Fatal errors are rethrown; other exceptions reach the subscriber as onError
                    // and so go to callOnError.
                    Exceptions.throwOrReport(e, subscriber);
                }
            }
        });
    }

    private Observable<Data> fromNetwork(final MessageAttachment attachment) {
        return loadAttachment(attachment.id)
                .map(new Func1<MessageAttachment, Data>() {
                    @Override
                    public Data call(MessageAttachment loaded) {
                        final byte[] encodedBase64 = loaded.content.getBytes();
                        // Requires free memory of 1.5 × the encoded length before decoding. For
                        // 1,000,000 Base64 bytes that is 1,500,000, and a failed check ends the
                        // download with this error.
                        if (!MemoryUtils.hasEnoughMemory((long)(encodedBase64.length * 1.5))) {
                            throw new IllegalStateException("Not enough memory");
                        }

                        try {
                            final byte[] data = Base64.decode(encodedBase64, Base64.DEFAULT);
                            final String key = key(attachment.id, attachment.filename);

                            if (!cache.isPrepared()) {
                                cache.prepare();
                            }
                            // The returned file's name is the key under which the MIME type is
                            // stored below, which is how fromCache finds it later.
                            final File file = cache.put(key, new ByteArrayInputStream(data));
                            Timber.d("fromNetwork: %s", cache.toString());

                            // save mimetype to metadata
                            {
                                final Store.CacheMetadata metadata = store.getCacheMetadata();
                                final Store.CacheMetadata.Provider provider = metadata.get(PROVIDER);
                                provider.map().put(file.getName(), loaded.mimeType);
                                store.saveCacheMetadata(metadata);
                            }

                            Timber.d("downloadAttachment: saved cache: dest=%s, id=%s, filename=%s",
                                    file.getName(), attachment.id, attachment.filename);

                            return new Data(context, file, loaded.mimeType);
                        } catch (Exception e) {
                            // Wraps any checked or unchecked failure so the map can throw it, and
                            // the download ends in onError.
                            throw new RuntimeException(e.getMessage(), e);
                        }
                    }
                });
    }

    private String key(String docId, String filename) {
        // The key is the id, a dash, and the hex hash of the filename. For id "7" and filename
        // "a", "a".hashCode() is 97, so the key is "7-61". Two filenames with the same hash under
        // one id share a key.
        return docId + '-' + Integer.toHexString(filename.hashCode());
    }

    /**
     * Fetches the attachment by id. The result's content must be Base64 text and its mimeType is
     * recorded for the file.
     */
    protected abstract Observable<MessageAttachment> loadAttachment(String docId);
}
