/*
 * Keeps the app's small persistent state in one private SharedPreferences file named "prefs", and
 * cached or secret data as files under the context's cache and files directories. The flags cover
 * push registration, PIN and fingerprint login, the last user, known banners and UI header flags.
 * PIN and fingerprint cipher bundles are written and read as lazy RxJava Observables on the io
 * scheduler, and nothing happens until one is subscribed. Turning PIN, fingerprint or push off
 * also removes the matching cipher file or push key. purgeAll wipes both directories and every
 * preference, so lazily generated IDs are created again on the next read.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.cytanex.crypto.CipherBundle;

import rx.Observable;
import rx.schedulers.Schedulers;

import spike.i.I;
import spike.utils.device.DeviceIdBuilder;

import timber.log.Timber;

/**
 * Abstract base that also supplies the push-key and install-id accessors of NtfsStore; subclasses
 * get the shared context through the protected field.
 */
public abstract class Store implements NtfsStore {

    public static final int VERSION_CODE_UNKNOWN = -1;
    private static final String NAME = "prefs";
    private static final String FORCE_PUSH_REGISTRATION = "force_push_registration";
    private static final String PUSH_DISABLE_DATE = "push_disable_date";
    private static final String VERSION_CODE = "version_code";
    private static final String DEVICE_TOKEN = "device_token";
    /**
     * Only used for prefix matching in resetPinAlert, so it must stay equal to the text of
     * SHOW_PIN_ALERT_FORMAT before "%s".
     */
    private static final String SHOW_PIN_ALERT_FORMAT = "show_pin_alert@%s";
    private static final String SHOW_PIN_ALERT_STR = "show_pin_alert@";
    private static final String LAST_USER_NAME = "last_user_name";
    private static final String LAST_USER_FOREIGN = "last_user_foreign";
    private static final String MKEY_HASH = "pin_key_hex";
    private static final String PIN_ATTEMPTS_COUNT = "pin_attempts_count";
    private static final String DEVICE_ID = "device_id";
    private static final String PUSH_SERVICE_ENABLED = "push_service_enabled";
    private static final String BANK_PAYMENT_TEMPLATES_HASH = "bank_payment_templates_hash";
    private static final String CUSTOMER_PAYMENT_TEMPLATES_HASH = "customer_payment_templates_hash";
    private static final String PAYMENTS_HEADERS_FLAGS = "payments_state_flags";
    private static final String PRODUCTS_HEADERS_FLAGS = "products_state_flags";
    private static final String LAZY_MODE = "lazy_mode";
    private static final String PIN_AUTH_ENABLED = "pin_auth_enabled";
    /**
     * One key per customer; for customer id 42 the key is "customer_known_banners@42".
     */
    private static final String CUSTOMER_KNOWN_BANNERS_FORMAT = "customer_known_banners@%d";
    /**
     * Cipher files live in the files directory, not the cache directory, so clearing the cache
     * directory leaves them in place.
     */
    private static final String FILE_PIN_CIPHER = "pin_cipher.data";
    private static final String FILE_FP_CIPHER = "fp_cipher.data";
    private static final String FILE_CACHE_METADATA = "cache_metadata";
    private static final String DIR_BANK_PAYMENT_TEMPLATES_CACHE = "bank_templates";
    private static final String DIR_CUSTOMER_PAYMENT_TEMPLATES_CACHE = "customer_templates";
    private static final String DIR_MESSAGE_ATTACHMENTS_CACHE = "message_attachments";
    private static final String DIR_PICASSO_CACHE = "picasso";
    private static final String INSTALL_ID = "install_id";
    private static final String FP_AUTH_ENABLED = "fp_auth_enabled";

    private static final String PUSH_KEY_HASH = "push_key_hash";
    private static final String PUSH_KEY_HEX = "push_key_hex";

    private final SharedPreferences prefs;

    private final Gson gson;

    protected final Context context;

    // region Constructor
    public Store(final Context context) {
        // All getters and setters read and write this single private preferences file.
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.context = context;
        gson = new Gson();
    }
    // endregion

    // region SharedPrefs

    /**
     * Сохраняет значение, указывающее требуется ли принудительная регистрация push токена.
     * @param forceRegistration true - требуется принудительная регистрация push токена.
     */
    public void setForcePushRegistration( boolean forceRegistration ) {
        // apply() writes to disk in the background, but the in-memory value is visible to the next
        // get at once; this holds for every setter here.
        prefs.edit().putBoolean(FORCE_PUSH_REGISTRATION, forceRegistration).apply();
    }

    /**
     * Указывает требуется ли принудительная регистрация push токена.
     * @return true - требуется принудительная регистрация push токена (по умолчанию).
     */
    public boolean getForcePushRegistration() {
        // Missing key means true, so a fresh install forces push registration until something
        // stores false.
        return prefs.getBoolean(FORCE_PUSH_REGISTRATION, true);
    }

    /**
     * Сохраняет дату отключения push уведомлений.
     * @param pushDisableDate дата отключения
     */
    public void setPushDisableDate(String pushDisableDate){
        prefs.edit().putString(PUSH_DISABLE_DATE, pushDisableDate).apply();
    }

    /**
     * Получает дату отключения push уведомлений.
     * @return дата отключения или null
     */
    public String getPushDisableDate(){
        return prefs.getString(PUSH_DISABLE_DATE, null);
    }

    /**
     * Сохраняет значение версии приложения.
     * @param versionCode версия приложения
     */
    public void setVersionCode(int versionCode) {
        prefs.edit().putInt(VERSION_CODE, versionCode).apply();
    }

    /**
     * Получает сохранённую версию приложения.
     * @return значение, указывающее версию приложения, или {@link #VERSION_CODE_UNKNOWN}
     */
    public int getVersionCode() {
        return prefs.getInt(VERSION_CODE, VERSION_CODE_UNKNOWN);
    }

    /**
     *  Сохраняет токен устройства для push уведомлений.
     *  @param token токен устройства
     */
    public void setDeviceToken( String token ) {
        prefs.edit().putString(DEVICE_TOKEN, token).apply();
    }

    /**
     * Получает токен устройства для push уведомлений.
     * @return токен устройства для push уведомлений
     */
    public String getDeviceToken() {
        return prefs.getString(DEVICE_TOKEN, null);
    }

    /**
     * Флаг для активации попапа "Поставьте PIN"
     */
    public void setShowPinAlert(String username, boolean show) {
        // Locale.ROOT keeps the key stable across device locales; for user "user1" the key is
        // "show_pin_alert@user1".
        final String key = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, username);
        prefs.edit().putBoolean(key, show).apply();
    }

    /**
     * Требуется ли показывать попап "Поставьте PIN" на пользователя.
     * (Актуально, пока PIN не поставлен)
     * @param username имя пользователя
     */
    public boolean showPinAlert(String username) {
        final String key = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, username);
        // If PIN login is enabled, this is false for every user, whatever the per-user flag says;
        // a user with no stored flag gets true.
        return !isPinAuthEnabled() && prefs.getBoolean(key, true);
    }

    /**
     * Сброс флага для активации попапа "Поставьте PIN" для любых пользователей
     */
    public void resetPinAlert() {
        // Every per-user alert key found in the stored keys is set back to true, so each user sees
        // the PIN prompt again; users never stored already default to true.
        I.of(prefs.getAll().keySet())
            .filter(s -> s != null && s.startsWith(SHOW_PIN_ALERT_STR))
            .withEach(s -> prefs.edit().putBoolean(s, true).apply());
    }


    /**
     * Сохраняет данные пользователя, последний, залогиненный на устройстве.
     *
     * @param userName            имя пользователя
     * @param lastUserIsForeigner флаг - иностранец ли пользователь
     */
    public void saveUserName(final String userName, boolean lastUserIsForeigner) {
        // One editor, so the name and the foreigner flag are written in a single apply.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LAST_USER_NAME, userName);
        editor.putBoolean(LAST_USER_FOREIGN, lastUserIsForeigner);
        editor.apply();
    }

    /**
     * Возвращает имя (из сохранённых) последнего залогиненного пользователя на устройстве.
     *
     * @return имя/null
     */
    public String getLastUserName() {
        return prefs.getString(LAST_USER_NAME, null);
    }

    /**
     * Проверяет, иностранный ли пользователь последним логинился на устройство.
     *
     * @return true - иностранный.
     */
    public boolean isLastUserForeign() {
        return prefs.getBoolean(LAST_USER_FOREIGN, false);
    }

    public void setProductHeadersFlags(int flags) {
        prefs.edit().putInt(PRODUCTS_HEADERS_FLAGS, flags).apply();
    }

    public int getProductHeadersFlags(int defaultFlags) {
        return prefs.getInt(PRODUCTS_HEADERS_FLAGS, defaultFlags);
    }

    public void setPaymentsHeaderFlags(int flags) {
        prefs.edit().putInt(PAYMENTS_HEADERS_FLAGS, flags).apply();
    }

    public int getPaymentsHeaderFlags(int defaultFlags) {
        return prefs.getInt(PAYMENTS_HEADERS_FLAGS, defaultFlags);
    }

    public void addCustomerKnownBanner(long id, String bannerId) {
        // Adding a banner id that is already known writes nothing.
        final Set<String> known = getCustomerKnownBanners(id);
        if (known.contains(bannerId)) {
            return;
        }
        // The set returned by SharedPreferences must not be modified, so a copy is changed and
        // stored instead.
        final Set<String> updated = new HashSet<>(known);
        updated.add(bannerId);
        final String key = String.format(Locale.ROOT, CUSTOMER_KNOWN_BANNERS_FORMAT, id);
        prefs.edit().putStringSet(key, updated).apply();
    }

    public Set<String> getCustomerKnownBanners(long customerId) {
        final String key = String.format(Locale.ROOT, CUSTOMER_KNOWN_BANNERS_FORMAT, customerId);
        // Gives an empty set when the customer has no stored banners.
        return prefs.getStringSet(key, Collections.emptySet());
    }

    public String getDeviceId() {
        // The first computed ID is cached, so later calls return it even if the device source
        // would now give another value; purgeAll clears it.
        final String saved = prefs.getString(DEVICE_ID, null);
        if (saved != null) return saved;

        final String deviceId = new DeviceIdBuilder(context)
            .androidId().firstAvailable().toString();
        prefs.edit().putString(DEVICE_ID, deviceId).apply();
        return deviceId;
    }

    @Override
    public void setPushServiceEnabled(boolean enabled) {
        // Disabling also erases the stored push key hash and hex; enabling leaves them as they
        // are.
        prefs.edit().putBoolean(PUSH_SERVICE_ENABLED, enabled).apply();
        if (!enabled) {
            clearPushKey();
        }
    }

    @Override
    public boolean isPushServiceEnabled() {
        // Push is off until it is explicitly enabled.
        return prefs.getBoolean(PUSH_SERVICE_ENABLED, false);
    }

    public void saveBankPaymentTemplatesHash(String templatesHash) {
        prefs.edit().putString(BANK_PAYMENT_TEMPLATES_HASH, templatesHash).apply();
    }

    public void saveCustomerPaymentTemplatesHash(String templatesHash) {
        prefs.edit().putString(CUSTOMER_PAYMENT_TEMPLATES_HASH, templatesHash).apply();
    }

    public String getBankPaymentTemplatesHash() {
        return prefs.getString(BANK_PAYMENT_TEMPLATES_HASH, null);
    }

    public String getCustomerPaymentTemplatesHash() {
        return prefs.getString(CUSTOMER_PAYMENT_TEMPLATES_HASH, null);
    }

    @Override
    public void setPushKeyHex(String pushKeyHex) {
        prefs.edit().putString(PUSH_KEY_HEX, pushKeyHex).apply();
    }

    @Override
    public void setPushKeyHash(String pushKeyHash) {
        prefs.edit().putString(PUSH_KEY_HASH, pushKeyHash).apply();
    }

    @Override
    public String getPushKeyHex() {
        return prefs.getString(PUSH_KEY_HEX, null);
    }

    @Override
    public String getPushKeyHash() {
        return prefs.getString(PUSH_KEY_HASH, null);
    }

    private void clearPushKey() {
        // Storing null through putString removes the key, so the push-key getters return null
        // afterwards.
        prefs.edit().putString(PUSH_KEY_HASH, null).apply();
        prefs.edit().putString(PUSH_KEY_HEX, null).apply();
    }

    public void setPinAttemptsCount(int pinAttemptsCount) {
        prefs.edit().putInt(PIN_ATTEMPTS_COUNT, pinAttemptsCount).apply();
    }

    public void setMkeyHash(String mkeyHex) {
        prefs.edit().putString(MKEY_HASH, mkeyHex).apply();
    }

    public String getMkeyHash() {
        return prefs.getString(MKEY_HASH, null);
    }

    public int getPinAttemptsCount() {
        // Missing key reads as zero attempts; setPinAuthEnabled also resets the count to zero.
        return prefs.getInt(PIN_ATTEMPTS_COUNT, 0);
    }

    public void setLazyMode(boolean lazyMode) {
        prefs.edit().putBoolean(LAZY_MODE, lazyMode).apply();
    }

    public File getCacheDir() {
        return context.getCacheDir();
    }

    public File getFilesDir() {
        return context.getFilesDir();
    }

    @Override
    public String getInstallId() {
        // Generated once as a random UUID and then reused; after purgeAll clears the preferences a
        // new ID is generated.
        String installId = prefs.getString(INSTALL_ID, null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALL_ID, installId).apply();
        }
        return installId;
    }

    public File getBankTemplatesCacheDir() {
        // Created on demand; getDir throws IllegalStateException if the folder cannot be made.
        return getDir(getCacheDir(), DIR_BANK_PAYMENT_TEMPLATES_CACHE);
    }

    public File getCustomerTemplatesCacheDir() {
        return getDir(getCacheDir(), DIR_CUSTOMER_PAYMENT_TEMPLATES_CACHE);
    }

    public File getAttachmentsCacheDir() {
        return getDir(getCacheDir(), DIR_MESSAGE_ATTACHMENTS_CACHE);
    }

    public File getPicassoCacheDir() {
        return getDir(getCacheDir(), DIR_PICASSO_CACHE);
    }

    /**
     * Overwrites the whole metadata file with the Gson JSON of the object; write failures become
     * unchecked RuntimeExceptions.
     */
    public void saveCacheMetadata(CacheMetadata metadata) {
        try {
            final File file = new File(getCacheDir(), FILE_CACHE_METADATA);
            final String content = gson.toJson(metadata);
            final FileWriter writer = new FileWriter(file);
            writer.write(content);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Never returns null: a missing file, a read error, or content that Gson parses to null each
     * yields a new empty CacheMetadata.
     */
    public CacheMetadata getCacheMetadata() {
        final File file = new File(getCacheDir(), FILE_CACHE_METADATA);
        if (file.exists()) {
            try {
                final CacheMetadata metadata = gson.fromJson(new FileReader(file), CacheMetadata.class);
                if (metadata != null) {
                    return metadata;
                }
            } catch (IOException e) {
                Timber.e(e, "getCacheMetadata:");
            }
        }
        return new CacheMetadata();
    }

    /**
     * The attempt counter is reset whether PIN login is being turned on or off; turning it off
     * also starts deleting the PIN cipher file.
     */
    public void setPinAuthEnabled(boolean enabled) {
        prefs.edit().putBoolean(PIN_AUTH_ENABLED, enabled).apply();
        setPinAttemptsCount(0);
        if (!enabled) {
            purgePinCipher();
        }
    }

    public boolean isPinAuthEnabled() {
        return prefs.getBoolean(PIN_AUTH_ENABLED, false);
    }

    /**
     * Returns a cold Observable, so the file is written only when it is subscribed to, on the io
     * scheduler; it emits true on success.
     */
    public Observable<Boolean> savePinCipher(CipherBundle bundle) {
        return saveCipher(FILE_PIN_CIPHER, bundle);
    }

    public Observable<CipherBundle> readPinCipher() {
        return readCipher(FILE_PIN_CIPHER);
    }

    public void purgePinCipher() {
        purgeCipher(FILE_PIN_CIPHER);
    }

    /**
     * Turning fingerprint login off starts deleting its cipher file in the background.
     */
    public void setFpAuthEnabled(boolean enabled) {
        prefs.edit().putBoolean(FP_AUTH_ENABLED, enabled).apply();
        if (!enabled) {
            purgeFpCipher();
        }
    }

    public boolean isFpAuthEnabled() {
        return prefs.getBoolean(FP_AUTH_ENABLED, false);
    }

    public Observable<Boolean> saveFpCipher(CipherBundle cipherBundle) {
        return saveCipher(FILE_FP_CIPHER, cipherBundle);
    }

    public Observable<CipherBundle> readFpCipher() {
        return readCipher(FILE_FP_CIPHER);
    }

    public void purgeFpCipher() {
        purgeCipher(FILE_FP_CIPHER);
    }

    // endregion

    // region Inner classes
    public static class CacheMetadata {

        /**
         * The short JSON names "p" and "m" make up the stored format; changing them would make
         * older files load as empty maps, because the field initializers stay in place for missing
         * keys.
         */
        @SerializedName("p")
        private Map<String, Provider> providers = new HashMap<>();

        /**
         * Get-or-create: an unknown provider name is added as an empty Provider, so callers can
         * edit its map and then persist the whole object with saveCacheMetadata.
         */
        public Provider get(String providerName) {
            Provider provider = providers.get(providerName);
            if (provider == null) {
                provider = new Provider();
                providers.put(providerName, provider);
            }
            return provider;
        }

        public static class Provider {

            @SerializedName("m")
            private Map<String, String> map = new HashMap<>();

            /**
             * Returns the live map, so changes go into the metadata object itself.
             */
            public Map<String, String> map() {
                return map;
            }
        }
    }
    // endregion

    // region Cipher utils

    private Observable<Boolean> saveCipher(String fileName, CipherBundle cipherBundle) {
        final Context context = this.context;
        final File filesDir = context.getFilesDir();
        final File file = new File(filesDir, fileName);
        // Builds the path in the files directory and hands it to writeCipherBundle; the write is
        // deferred until subscription.
        return writeCipherBundle(cipherBundle, file);
    }

    private Observable<CipherBundle> readCipher(String fileName) {
        final Context context = this.context;
        final File filesDir = context.getFilesDir();
        final File file = new File(filesDir, fileName);
        return readCipherBundle(file);
    }

    private void purgeCipher(String fileName) {
        final Context context = this.context;
        final File filesDir = context.getFilesDir();
        final File pinCipherFile = new File(filesDir, fileName);
        // Deletion runs on a new thread, so this method returns before the file is gone and
        // reports no result.
        new Thread(new DeleteFileRunnable(pinCipherFile)).start();
    }

    /**
     * Reads salt, data and iv in that order, matching writeCipherBundle; a missing file or a wrong
     * object type reaches the subscriber as onError.
     */
    private static Observable<CipherBundle> readCipherBundle(final File input) {
        return Observable.fromCallable(() -> {
            final ObjectInputStream ois = new ObjectInputStream(new FileInputStream(input));
            try {
                final byte[] salt = (byte[]) ois.readObject();
                final byte[] data = (byte[]) ois.readObject();
                final byte[] iv = (byte[]) ois.readObject();
                ois.close();
                return new CipherBundle(salt, data, iv);
            } finally {
                ois.close();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes salt, data and iv as three serialized objects in this order, which readCipherBundle
     * relies on.
     */
    private static Observable<Boolean> writeCipherBundle(CipherBundle bundle, File input) {
        return Observable.fromCallable(() -> {
            final ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(input));
            try {
                oos.writeObject(bundle.salt);
                oos.writeObject(bundle.data);
                oos.writeObject(bundle.iv);
                oos.close();
            } finally {
                oos.close();
            }
            return true;
        })
            .doOnError(throwable -> Timber.d(throwable, "Error saving bundle: %s", Integer.toHexString(bundle.hashCode())))
            .doOnCompleted(() -> Timber.d("Saved bundle: %s", Integer.toHexString(bundle.hashCode())))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Deletes a plain file off the calling thread; directories and missing files are skipped.
     */
    private static class DeleteFileRunnable implements Runnable {

        private final File file;

        DeleteFileRunnable(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            try {
                if (file.exists() && !file.isDirectory() && file.delete()) {
                    Timber.d("deleted file: %s", file);
                }
            } catch (Exception e) {
                Timber.e(e, "run: ");
            }
        }

    }
    // endregion

    // region Misc
    public void migrateData(String fromUserName, String toUserName) {
        // Copies the effective alert flag from the old name to the new one; with PIN login enabled
        // this stores false for the new user.
        setShowPinAlert(toUserName, showPinAlert(fromUserName));
        // Keeps the foreigner flag of the last user while replacing the stored name.
        saveUserName(toUserName, isLastUserForeign());

        final String key = String.format(Locale.ROOT, SHOW_PIN_ALERT_FORMAT, fromUserName);
        // The old user's key is removed only after its value has been read above.
        prefs.edit().remove(key).apply();
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * Clears the cipher file, both directories and every preference, so install and device IDs are
     * generated anew on the next read.
     */
    public void purgeAll() {
        purgePinCipher();
        deleteDir(getCacheDir());
        deleteDir(getFilesDir());
        prefs.edit().clear().apply();
        Timber.d("purgeAll: shared preferences cleared");
    }

    /**
     * Uses mkdir, not mkdirs, so the parent directory must already exist; here it is always the
     * context cache directory.
     */
    private File getDir(File root, String name) {
        final File dir = new File(root, name);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                throw new IllegalStateException("Cannot create '" + dir + "'");
            }
        }
        return dir;
    }

    /**
     * Empties the directory but keeps the directory itself; a null or missing directory is only
     * logged.
     */
    private void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            Timber.i("purgeAll: '%s' does not exist", dir);
            return;
        }
        final File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            Timber.d("purgeAll: clear '%s'...", dir);
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * Depth-first: children are deleted before the file itself, since File.delete fails on a
     * non-empty directory; failures are logged and the walk goes on.
     */
    private void delete(final File file) {
        if (file == null || !file.exists()) {
            return;
        }
        final File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                delete(f);
            }
        }
        if (!file.delete()) {
            Timber.e("Cannot delete: '%s'", file);
        }
    }
    // endregion

    public boolean isLazyMode() {
        // Always returns false; the value saved by setLazyMode is not read here.
        return false;
    }
}
