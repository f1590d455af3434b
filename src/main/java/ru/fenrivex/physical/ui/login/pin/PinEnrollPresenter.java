/*
 * Enrolls PIN login: it makes fresh key bytes, registers their Base64 form with the server,
 * encrypts the bytes under the PIN and device id, saves that cipher, and then records the PIN-auth
 * flag and an upper-case SHA-256 hash of the key in Store. Each enrollMobileKey call runs the
 * chain once. The view hears of success only when the chain completes, and only if it is still
 * attached.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.util.Base64;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Subscription;

public class PinEnrollPresenter extends Presenter<PinEnrollFragment> {

    private final IsFrontApi api;
    private final Store store;

    @Inject
    public PinEnrollPresenter(IsFrontApi api, Store store) {
        this.api = api;
        this.store = store;
    }

    public Subscription enrollMobileKey(String pin) {
        // The same mkey array is captured by the Base64 step, the encryption step and the hash
        // step, so the key registered with the server is the one that is stored and hashed.
        final byte[] mkey = CryptographyHelper.getPinBytes();
        final String mkeyEncoded = Base64.encodeToString(mkey, Base64.DEFAULT);

        // Nothing is saved unless addMobileKey emits, because map ignores the server's value and
        // only moves the chain on. The Boolean that savePinCipher emits becomes the PIN-auth flag
        // in doOnNext.
        return api.addMobileKey(mkeyEncoded)
                .map(it -> encodeKey(pin, mkey))
                .flatMap(store::savePinCipher)
                .doOnNext(enabled -> {
                    store.setPinAuthEnabled(enabled);
                    // Locale.ROOT keeps the upper-casing the same whatever the device language is.
                    String mkeyHash = IsFrontApiUtils.sha256(mkey).toUpperCase(Locale.ROOT);
                    store.setMkeyHash(mkeyHash);
                })
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    public void onCompleted() {
                        PinEnrollFragment view = getView();
                        if (view != null) {
                            view.onEnrollSuccess();
                        }
                    }
                });
    }

    private CipherBundle encodeKey(String pin, byte[] mkey) {
        try {
            return CryptographyHelper.encode(store.getDeviceId(), mkey, pin);
        } catch (Exception e) {
            // A checked failure from encode is rethrown unchecked, so it ends the chain through
            // onError instead of escaping the lambda.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
