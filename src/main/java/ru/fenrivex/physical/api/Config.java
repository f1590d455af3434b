package ru.fenrivex.physical.api;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.weldavel.push.PushApiClient;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The app's configuration. The bank's address is one setting, the system property
 * {@value #BANK_URL_PROPERTY} (default {@value #DEFAULT_BANK_URL}); the XML, JSON and push clients
 * are built on it. The rest (application ids, demo access, contacts, offers) is fetched from the
 * bank at start.
 */
public class Config {

    public static final String BANK_URL_PROPERTY = "bank.url";
    public static final String DEFAULT_BANK_URL = "https://mobile.bank.example/";

    /** Path of the configuration document, relative to the bank's address. */
    static final String CONFIG_PATH = "config";
    static final String XML_API_PATH = "api_xml/";

    private static final Gson GSON = new Gson();

    private final OkHttpClient okHttp;
    private volatile Data data = new Data();

    /**
     * The push client takes its address from {@link #getBankUrl()} as well, so nothing is set on
     * it here.
     */
    public Config(OkHttpClient okHttp, PushApiClient push) {
        this.okHttp = okHttp;
    }

    /**
     * The bank's address, always ending with "/".
     */
    public static String getBankUrl() {
        String url = System.getProperty(BANK_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BANK_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Loads the configuration document; emits true once it is in place. On failure the previous
     * values stay.
     */
    public Observable<Boolean> fetch() {
        return Observable.fromCallable(() -> {
            final Request request = new Request.Builder()
                    .url(getBankUrl() + CONFIG_PATH)
                    .get()
                    .build();
            try (Response response = okHttp.newCall(request).execute()) {
                final ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("config: HTTP " + response.code());
                }
                final Data loaded = GSON.fromJson(body.charStream(), Data.class);
                if (loaded == null) {
                    throw new IOException("config: empty document");
                }
                data = loaded;
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The XML API's address; the JSON API's is the same without "api_xml/".
     */
    public String getEndpoint() {
        return getBankUrl() + XML_API_PATH;
    }

    /**
     * The demo bank's XML API address, or the bank's own when the configuration names none.
     */
    public String getDemoEndpoint() {
        String endpoint = data.demoEndpoint;
        if (endpoint == null || endpoint.isEmpty()) {
            return getEndpoint();
        }
        if (!endpoint.endsWith("/")) endpoint += "/";
        return endpoint.endsWith(XML_API_PATH) ? endpoint : endpoint + XML_API_PATH;
    }

    public String getAppId() {
        return data.appId;
    }

    public String getPushAppId() {
        return data.pushAppId;
    }

    public Boolean isDemoEnabled() {
        return data.demoEnabled;
    }

    public String getDemoAppId() {
        return data.demoAppId;
    }

    public String getDemoLogin() {
        return data.demoLogin;
    }

    public String getDemoPassword() {
        return data.demoPassword;
    }

    public String getDemoSmsCode() {
        return data.demoSmsCode;
    }

    public String getSiteUrl() {
        return data.siteUrl;
    }

    public String getContactPhone() {
        return data.contactPhone;
    }

    public Double getDefaultRegionLatitude() {
        return data.defaultRegionLatitude;
    }

    public Double getDefaultRegionLongitude() {
        return data.defaultRegionLongitude;
    }

    /**
     * The bank's products offered before login; null until the configuration is loaded.
     */
    public List<Product> getProducts() {
        return data.products;
    }

    /**
     * A product offer: its kind, the customer role it is meant for (empty for everybody), texts
     * (HTML) and the page to open.
     */
    public static class Product {
        @SerializedName("type") public String type;
        @SerializedName("role") public String role;
        @SerializedName("title") public String title;
        @SerializedName("desc") public String desc;
        @SerializedName("url") public String url;
    }

    /**
     * The configuration document, JSON at {@code <bank>/config}: app_id, push_app_id, demo_enabled,
     * demo_endpoint, demo_app_id, demo_login, demo_password, demo_sms_code, site_url,
     * contact_phone, default_region_latitude, default_region_longitude and
     * products [{type, role, title, desc, url}]; any may be absent.
     */
    static class Data {
        @SerializedName("app_id") String appId;
        @SerializedName("push_app_id") String pushAppId;
        @SerializedName("demo_enabled") Boolean demoEnabled;
        @SerializedName("demo_endpoint") String demoEndpoint;
        @SerializedName("demo_app_id") String demoAppId;
        @SerializedName("demo_login") String demoLogin;
        @SerializedName("demo_password") String demoPassword;
        @SerializedName("demo_sms_code") String demoSmsCode;
        @SerializedName("site_url") String siteUrl;
        @SerializedName("contact_phone") String contactPhone;
        @SerializedName("default_region_latitude") Double defaultRegionLatitude;
        @SerializedName("default_region_longitude") Double defaultRegionLongitude;
        @SerializedName("products") List<Product> products;
    }
}
