/*
 * Base for loadables that keep the last fetched response in a file named after its hash, with the
 * directory and saved hash supplied by the subclass. cacheLoad reads the file back only when the
 * given hash equals the saved one, while externalLoad fetches by hash and writes the result
 * through saveToCache, which records the hash once the file exists. Non-fatal cache failures do
 * not reach the subscriber: reads complete empty and writes are only logged, so callers can fall
 * back with switchIfEmpty.
 */
package ru.fenrivex.physical.api.data;

import java.io.File;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

import spike.rx.Loadable;
import spike.rx.RxReference;

import timber.log.Timber;

public abstract class DiskCacheLoadable<L, C, F> extends Loadable<L, F> {

    /**
     * Converts C to and from a file; both constructors reject null.
     */
    private final DataSerializer<C> dataSerializer;

    protected DiskCacheLoadable(DataSerializer<C> serializer) {
        if (serializer == null) throw new IllegalArgumentException("diskSerializer == null");
        this.dataSerializer = serializer;
    }

    protected DiskCacheLoadable(DataSerializer<C> serializer, RxReference<L, F> reference) {
        super(reference);
        if (serializer == null) throw new IllegalArgumentException("diskSerializer == null");
        this.dataSerializer = serializer;
    }

    /**
     * Emits at most one cached value and then completes, on the io scheduler. Example:
     * externalHash "h1" with saved hash "h1" and a readable file emits its content; externalHash
     * null or "h2" deletes the "h1" file and completes empty.
     */
    protected Observable<C> cacheLoad(final String externalHash) {
        return Observable.<C>create(subscriber -> {
            try {
                final File cacheDir = getCacheDir();
                if (!checkCacheDir(cacheDir)) {
                    Timber.d("cacheLoad: cache dir is not accessible");
                    subscriber.onCompleted();
                    return;
                }

                final String localHash = getSavedHash();
                final boolean changed = (externalHash == null) || !externalHash.equals(localHash);
                Timber.d("cacheLoad: externalHash=%s, savedHash=%s, changed=%b", externalHash, localHash, changed);
                if (changed) {
                    deleteCached(localHash);
                    subscriber.onCompleted();
                    return;
                }
                final File file = new File(cacheDir, localHash);
                if (file.exists()) {
                    final C data;
                    try {
                        final long ts = System.nanoTime();
                        data = dataSerializer.read(file);
                        Timber.d("%s.readData: %dms", DiskCacheLoadable.this.getClass().getSimpleName(), (System.nanoTime() - ts) / 1000000L);
                    } catch (Exception e) {
                        Timber.e(e, "readData failed:");
                        // throwIfFatal rethrows errors such as VirtualMachineError so they are not
                        // turned into an empty result; other read errors drop the cached file.
                        Exceptions.throwIfFatal(e);
                        Timber.d("cacheLoad: drop cache due to read error");
                        deleteCached(localHash);
                        if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                        return;
                    }

                    if (data != null) {
                        Timber.d("cacheLoad: file='%s', size=%db", file, file.length());
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        }
                    } else {
                        Timber.d("cacheLoad: data == null, drop cache");
                        deleteCached(localHash);
                        if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                    }
                } else {
                    Timber.w("cacheLoad: file '%s' does not exist", file);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                Timber.e(e, "cacheLoad:");
                Exceptions.throwIfFatal(e);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Takes only the first item from loadFromExternal and caches it under externalHash, so the
     * saved hash becomes the one asked for, not one carried in the response.
     */
    protected Observable<C> externalLoad(final String externalHash) {
        return loadFromExternal(externalHash)
                .first()
                .doOnNext(data -> saveToCache(data, externalHash));
    }

    protected void deleteCached(String localHash) {
        // A null hash means nothing was saved, so there is no file to delete.
        if (localHash == null) {
            Timber.d("deleteCached: no previously stored value");
            return;
        }
        final File file = new File(getCacheDir(), localHash);
        if (file.exists()) {
            if (file.delete()) Timber.d("deleteCached: deleted '%s'", file);
            else Timber.w("deleteCached: cannot delete '%s'", file);
        } else {
            Timber.d("deleteCached: file '%s' does not exist", file);
        }
    }

    /**
     * The hash is saved only after the file is written and found on disk, so a failed or thrown
     * write leaves the saved hash unchanged.
     */
    protected void saveToCache(C data, String hash) {
        try {
            final File cacheDir = getCacheDir();
            if (!checkCacheDir(cacheDir)) {
                Timber.e("saveToCache: cache dir is not accessible");
                return;
            }

            // The hash itself is the file name inside the cache directory.
            final File file = new File(cacheDir, hash);
            final long ts = System.nanoTime();
            dataSerializer.write(data, file);
            Timber.d("%s.writeData: %dms", DiskCacheLoadable.this.getClass().getSimpleName(), (System.nanoTime() - ts) / 1000000L);
            if (file.exists()) {
                saveHash(hash);
                Timber.d("saveToCache: file '%s', size=%db", file, file.length());
            } else {
                Timber.d("saveToCache: file '%s' does not exist", file);
            }
        } catch (Exception e) {
            Timber.e(e, "saveToCache:");
            Exceptions.throwIfFatal(e);
        }
    }

    /**
     * A null, missing or non-directory cache dir disables both reading and writing; the directory
     * is not created here.
     */
    private boolean checkCacheDir(final File cacheDir) {
        return cacheDir != null && cacheDir.exists() && cacheDir.isDirectory();
    }

    protected abstract File getCacheDir();

    protected abstract String getSavedHash();

    protected abstract void saveHash(String hash);

    protected abstract Observable<C> loadFromExternal(String externalHash);

    /**
     * Reads and writes one cached value per file; exceptions from either are caught by cacheLoad
     * and saveToCache.
     */
    public interface DataSerializer<T> {
        void write(T data, File file) throws Exception;

        T read(File file) throws Exception;
    }

}
