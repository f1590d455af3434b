/*
 * Asks the API to export a card statement as a PDF for a date range, gets back a link, downloads
 * it into a folder under the app cache and hands the file to the fragment. download builds the
 * request from the card. It runs the export call and the blocking fetch on the io scheduler and
 * delivers the result on the main thread through PmSub. fetch resolves the link against the live
 * or demo endpoint, chosen by the session, and streams the response body to disk.
 */
package ru.fenrivex.physical.ui.main.products.cards.statement;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Has the bank build a card statement file for a period and downloads it into the app's cache.
 */
public class AccountStatementDownloadPresenter extends Presenter<AccountStatementDownloadFragment> {

    private static final String FORMAT_PDF = "pdf";
    private static final String CACHE_DIR = "statements";

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public AccountStatementDownloadPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    public Subscription download(Card card, Date from, Date till) {
        // The cache folder is resolved here, on the calling thread, so fetch needs no view context
        // when it runs on the io thread.
        final File cacheDir = new File(getViewContext().getCacheDir(), CACHE_DIR);
        // The full PAN is sent when the card has one, else the masked one; a card with no balance
        // sends a null currency.
        final String number = card.pan != null ? card.pan : card.maskedPan;
        final String currency = card.balance == null ? null : card.balance.currency;
        // fromCallable wraps the blocking fetch, so an IOException from it reaches the subscriber
        // as an error instead of being thrown on the io thread.
        return api.exportCardStatement(number, Format.toServerDate(from), null, Format.toServerDate(till), currency, FORMAT_PDF)
                .flatMap(link -> Observable.fromCallable(() -> fetch(link, cacheDir)))
                .subscribeOn(Schedulers.io())
                .compose(toMainThread())
                .subscribe(new PmSub<File>() {
                    @Override
                    protected void callOnNext(AccountStatementDownloadFragment view, File file) {
                        view.onStatementDownloaded(file);
                    }
                });
    }

    /**
     * The link is relative to the host of the API endpoint (without its "/api_xml/" part); the
     * file is named by the link's fileName parameter or its last path segment.
     */
    private File fetch(String link, File cacheDir) throws IOException {
        String endpoint = session.isDemoUser()
                ? App.core().getConfig().getDemoEndpoint()
                : App.core().getConfig().getEndpoint();
        // Every "/api_xml/" in the endpoint is removed before the link is appended; an endpoint
        // ending in "/api_xml/" with a link "/files/a.pdf" becomes the endpoint's host part
        // followed by "/files/a.pdf".
        String url = endpoint.replace("/api_xml/", "") + link;

        Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("fileName");
        if (name == null) name = uri.getLastPathSegment();
        // Example: a link carrying fileName=st.pdf saves as st.pdf; without that parameter
        // "/files/a.pdf" saves as a.pdf; a URL with no path segment falls back to statement.pdf.
        if (name == null) name = "statement." + FORMAT_PDF;

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        File file = new File(cacheDir, name);
        // A name such as "../x" must not lead out of the cache folder.
        if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }

        Request request = new Request.Builder().url(url).build();
        // The response is closed by try-with-resources on every path, including when the
        // non-success check throws.
        try (Response response = App.core().getOkHttp().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // A file of the same name already in the folder is overwritten; bytes are copied in 8
            // KB chunks until read returns -1.
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            }
        }
        return file;
    }
}
