/*
 * Turns a method name and an argument map from the Flutter channel into a Single that drives the
 * native CbrpmJni calls. Most per-user cases follow one pattern: read the alias and key type, open
 * a handle with userOpen, make one native call, close the handle, and emit the native CbrpmResult
 * after logging its status in hexadecimal. Certificate requests go through createUserCertRequest,
 * which creates a fresh user and generates a key before building the request. Argument keys are
 * the string constants declared at the top.
 */
package ru.weldavel.cbrpm.zaltevio;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Base64;
import java.util.HashMap;

import ru.ZalteVio.JCSP.NCSPConfig;

public interface CbrpmProcessor {
    /**
     * Keys of the argument map the Dart side sends; each case below reads only the keys it needs.
     */
    String KEY_TYPE = "KEY_TYPE";
    String CIPHER_TYPE = "CIPHER_TYPE";
    String HASH_TYPE = "HASH_TYPE";
    String CERT_TYPE = "CERT_TYPE";
    String UUID = "UUID";
    String TEMPLATE_OID = "TEMPLATE_OID";
    String SUBJECT = "SUBJECT";
    String ALT_NAME_IN = "ALT_NAME_IN";
    String CERT = "CERT";
    String CRL = "CRL";
    String OFFLINE = "OFFLINE";
    String LICENSE = "LICENSE";
    String TO_SIGN_BYTES = "TO_SIGN_BYTES";
    String TO_DECRYPT_BYTES = "TO_DECRYPT_BYTES";
    String TO_ENCRYPT_BYTES = "TO_ENCRYPT_BYTES";
    String TO_HASH_BYTES = "TO_HASH_BYTES";
    String REMOTE_USER_HANDLE = "REMOTE_USER_HANDLE";
    String USER_HANDLE = "USER_HANDLE";

    /**
     * Counts as success only when NCSPConfig.init returns zero; any other code is failure.
     */
    default boolean initCrypto(Context applicationContext) {
        return NCSPConfig.init(applicationContext) == 0;
    }

    /**
     * Builds a certificate request for a newly created user. Key generation and the request run on
     * subscription, on the computation scheduler. A null template OID selects the no-template
     * request. The handle is closed after the request, and the request's CbrpmResult is what gets
     * emitted, not the key-generation result.
     */
    default Single<CbrpmResult> createUserCertRequest(String alias, int keyType, String templateOid,
                                                      String subject, String altNameIn) {
        // userNew and userSetUid run right away on the calling thread, before the Single exists,
        // so they happen even if nobody subscribes.
        final Long handle = CbrpmJni.userNew().payload;
        Log.i("TAGcbr", "userNew: " + handle);

        int userSetUid = CbrpmJni.userSetUid(handle, alias).status;
        // %08X pads the status to eight hex digits; for example, status 255 logs as 0x000000FF.
        Log.i("TAGcbr", "userSetUid: " + String.format("0x%08X", userSetUid));

        if (templateOid == null) {
            return Single
                    .fromCallable(() -> CbrpmJni.userGenKey(handle, keyType))
                    .map(gen -> CbrpmJni.userReqCertNoTemplate(handle, subject, altNameIn))
                    .subscribeOn(Schedulers.computation())
                    .flatMap(cbrpmResult -> {
                        CbrpmJni.userClose(handle);
                        return Single.just(cbrpmResult);
                    });
        } else {
            return Single
                    .fromCallable(() -> CbrpmJni.userGenKey(handle, keyType))
                    .map(gen -> CbrpmJni.userReqCert(handle, subject, altNameIn, templateOid))
                    .subscribeOn(Schedulers.computation())
                    .flatMap(cbrpmResult -> {
                        CbrpmJni.userClose(handle);
                        return Single.just(cbrpmResult);
                    });
        }
    }

    /**
     * Picks the Single for one channel method. UUID and KEY_TYPE are mostly read outside
     * fromCallable, so they are taken when processMethod is called; values read inside are taken
     * only on subscription. A missing KEY_TYPE unboxes null and throws NullPointerException at
     * once instead of failing the Single.
     */
    default Single<CbrpmResult> processMethod(String method,
                                              HashMap<String, ?> arguments,
                                              Context applicationContext) {
        // A null argument map becomes an empty one, so lookups return null instead of throwing.
        // The unchecked cast assumes the map holds Object values.
        final HashMap<String, Object> finalArguments = arguments != null ? (HashMap<String, Object>) arguments : new HashMap<>();

        switch (method) {
            // Initializes the provider. When a non-empty LICENSE is passed, it also creates and
            // closes a temporary user handle before applying the licence. The emitted result has
            // no payload and a status of 0 on success or -1 on failure.
            case "initCrypto": {
                return Single
                        .fromCallable(() -> {
                            boolean isInited = initCrypto(applicationContext);
                            String passedLicence = (String) finalArguments.get(LICENSE);
                            // An absent or empty licence skips the licence step but still reports
                            // initialization success.
                            if (isInited && passedLicence != null && !passedLicence.isEmpty()) {
                                CbrpmJni.userNew();
                                Long tmpHandle = CbrpmJni.userNew().payload;
                                CbrpmJni.userClose(tmpHandle);
                                CbrpmJni.setLicense(passedLicence);
                            }
                            return isInited;
                        })
                        .map(isInited -> {
                            CbrpmResult<Long> tmpResult = new CbrpmResult<>();
                            tmpResult.status = isInited ? 0 : -1;
                            return tmpResult;
                        });
            }

            // Applies the LICENSE argument and emits a default result: status 0 and a null
            // payload.
            case "cbrpm_set_license":
                return Single.fromCallable(() -> {
                    CbrpmJni.setLicense(((String) finalArguments.get(LICENSE)));
                    return new CbrpmResult<>();
                });

            case "cbrpm_id":
                return Single.fromCallable(() -> {
                    CbrpmResult<String> result = CbrpmJni.id();
                    // A null id is replaced by an empty string, so the reply carries a string even
                    // when the native layer returns none.
                    if (result.payload == null) {
                        result.payload = "";
                    }
                    return result;
                });

            // Decrypts TO_DECRYPT_BYTES with the user opened under UUID and KEY_TYPE, and closes
            // the handle before emitting the result.
            case "cbrpm_decrypt_user": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    // The Long payload is unboxed when passed to the native call, so a null handle
                    // throws NullPointerException inside fromCallable and fails the Single; the
                    // same holds for every case that opens a user.
                    Long userHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni.userDecrypt(userHandle, (byte[]) finalArguments.get(TO_DECRYPT_BYTES));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(userHandle);
                    return result;
                });
            }

            // KEY_TYPE is still required here, because it is unboxed before the Single is built,
            // even when UUID is absent.
            case "cbrpm_user_fingerprint": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    // With no UUID, a brand-new user handle is used instead of an opened one, so
                    // the fingerprint belongs to that fresh user.
                    Long tmpUserHandle = alias == null ?
                            CbrpmJni.userNew().payload :
                            CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<String> result = CbrpmJni.userFingerprint(tmpUserHandle);
                    CbrpmJni.userClose(tmpUserHandle);
                    // Replaced after the handle is closed, so the reply carries an empty string
                    // when no fingerprint came back.
                    if (result.payload == null) {
                        result.payload = "";
                    }
                    return result;
                });
            }

            // CERT_TYPE is unboxed on subscription, so a missing value fails the Single with
            // NullPointerException; no user handle is involved.
            case "cbrpm_cert_to_store": {
                return Single.fromCallable(() -> {
                    CbrpmResult<Long> result = CbrpmJni.sertToStore(
                            (byte[]) finalArguments.get(CERT),
                            (int) finalArguments.get(CERT_TYPE)
                    );
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            // Adds the CRL bytes to the store directly, without any user handle.
            case "cbrpm_crl_to_store": {
                return Single.fromCallable(() -> {
                    CbrpmResult<Long> result = CbrpmJni.crlToStore(
                            (byte[]) finalArguments.get(CRL)
                    );
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            // Reads the certificate bound to the opened user, and closes the handle before
            // emitting the bytes.
            case "cbrpm_user_cert": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni.userCert(tmpUserHandle);
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // OFFLINE must be a Boolean in the map; it is unboxed on subscription.
            case "cbrpm_set_offline": {
                return Single.fromCallable(() -> {
                    CbrpmResult<Long> result = CbrpmJni.setOffline((boolean) finalArguments.get(OFFLINE));
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            // A missing TEMPLATE_OID stays null, which makes createUserCertRequest use the
            // no-template request.
            case "create_cert_request": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);
                String templateOid = (String) finalArguments.get(TEMPLATE_OID);
                String subject = (String) finalArguments.get(SUBJECT);
                String altNameIn = (String) finalArguments.get(ALT_NAME_IN);

                return createUserCertRequest(alias, keyType, templateOid, subject, altNameIn)
                        .doOnEvent((result, throwable) -> {
                            Log.i(method, String.format("0x%08X", result.status));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Log.i(method, "Generatet certificate: " + Base64.getEncoder().encodeToString((byte[]) result.payload));
                            }
                        });
            }

            // Produces a detached signature over TO_SIGN_BYTES, following the open, call, close
            // pattern.
            case "cbrpm_sign_message_detached": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni
                            .userSignMessageDetached(tmpUserHandle, (byte[]) finalArguments.get(TO_SIGN_BYTES));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // Same flow as the detached case, but calls userSignMessage.
            case "cbrpm_sign_message": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni
                            .userSignMessage(tmpUserHandle, (byte[]) finalArguments.get(TO_SIGN_BYTES));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // Here TO_SIGN_BYTES is passed to userSignHash as the hash data, not as a message.
            case "cbrpm_sign_hash": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni
                            .userSignHash(tmpUserHandle, (byte[]) finalArguments.get(TO_SIGN_BYTES));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // CIPHER_TYPE is unboxed on subscription and passed as the native algorithm code along
            // with the plaintext.
            case "cbrpm_encrypt_user": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni
                            .userEncrypt(tmpUserHandle,(byte[]) finalArguments.get(TO_ENCRYPT_BYTES), (int) finalArguments.get(CIPHER_TYPE));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // Binds the CERT bytes to the opened user; in this case the handle is closed before
            // the status is logged.
            case "cbrpm_user_set_cert": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<Long> result = CbrpmJni.userSetCert(tmpUserHandle, (byte[]) finalArguments.get(CERT));
                    CbrpmJni.userClose(tmpUserHandle);
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            // HASH_TYPE picks the native hash algorithm and must be an Integer in the map; it is
            // unboxed on subscription.
            case "cbrpm_hash_user": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<byte[]> result = CbrpmJni
                            .userHash(tmpUserHandle, (byte[])finalArguments.get(TO_HASH_BYTES), (int)finalArguments.get(HASH_TYPE));
                    Log.i(method, String.format("0x%08X", result.status));
                    CbrpmJni.userClose(tmpUserHandle);
                    return result;
                });
            }

            // Emits the native self-test result for the opened user; the handle is closed before
            // logging.
            case "cbrpm_user_selftest": {
                String alias = (String) finalArguments.get(UUID);
                int keyType = (int) finalArguments.get(KEY_TYPE);

                return Single.fromCallable(() -> {
                    Long tmpUserHandle = CbrpmJni.userOpen(alias, keyType).payload;
                    CbrpmResult<Long> result = CbrpmJni.userSelfTest(tmpUserHandle);
                    CbrpmJni.userClose(tmpUserHandle);
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            // Destroys the user by UUID alone; KEY_TYPE is neither read nor needed.
            case "cbrpm_user_destroy": {
                return Single.fromCallable(() -> {
                    CbrpmResult<Long> result = CbrpmJni.userDestroy((String) finalArguments.get(UUID));
                    Log.i(method, String.format("0x%08X", result.status));
                    return result;
                });
            }

            default:
                // An unknown method name fails the Single; the plugin logs this and answers with
                // an error.
                return Single.error(new RuntimeException(String.format("Unsupported method: %s", method)));
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, holding the text and a single Cancel button that
     * dismisses it. The context must be able to show a window, such as an Activity.
     */
    default void alert(String text, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
