/*
 * Loads an account's transaction statement and exports it as a PDF, for a view that implements
 * AccountStatementView. loadStatement asks IsFrontApi for the transactions in a date range, wraps
 * each one in a model view and hands the list to the view on the main thread. exportStatement asks
 * the API for a file path and builds a full URL from the demo or the regular endpoint. It takes a
 * file name from the URL's query, downloads the body with OkHttp into a cache subfolder and
 * reports the file or the error to the view. Both methods return their Subscription so the caller
 * can cancel it.
 */
package ru.fenrivex.physical.ui.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountTransactionModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

import spike.i.I;

public abstract class AbstractStatementPresenter<T extends AccountStatementView> extends Presenter<T> {

    /**
     * Three-character currency code that isRubAccount compares with characters 5 to 7 of an
     * account number.
     */
    private static final String RUB_CODE = "810";
    private final IsFrontApi isFrontApi;
    private final Session session;
    /**
     * Export format passed to the API; exportStatement always asks for this one.
     */
    private static final String FORMAT_PDF = "pdf";

    public AbstractStatementPresenter(IsFrontApi isFrontApi, Session session) {
        this.isFrontApi = isFrontApi;
        this.session = session;
    }

    public Subscription loadStatement(final Account account, Date dateFrom, Date dateTo) {
        // A null account sends a null number to the API; both dates go through Format.toServerDate
        // first.
        return isFrontApi.accountStatement(account == null ? null : account.number, Format.toServerDate(dateFrom), Format.toServerDate(dateTo))
            .map(result -> I.of(result.transactions)
                .map(transaction -> {
                    // Every transaction takes the currency of the statement account from the
                    // response, not the counterparty's currency.
                    AccountTransactionModelView mv = new AccountTransactionModelView(transaction, result.account.currency, session.isCorporate());
                    // Template saving stays allowed only if the model view already allowed it and
                    // both the counterparty account and the requested account pass isRubAccount. A
                    // null account therefore turns it off for every transaction in the list.
                    mv.saveTemplateAllowed &= (isRubAccount(transaction.counterparty.account) && isRubAccount(account));
                    return mv;
                }).toList())
            .compose(this.<List<AccountTransactionModelView>>toMainThread())
            .subscribe(new PmSub<List<AccountTransactionModelView>>() {
                @Override
                protected void callOnNext(T view, List<AccountTransactionModelView> statements) {
                    view.onReceiveResult(statements);
                }
            });
    }

    /**
     * Example: a number starting "12345810" gives substring(5, 8) = "810" and returns true. Null,
     * empty or shorter-than-8 numbers return false before substring can throw.
     */
    private static boolean isRubAccount(@Nullable Account account) {
        return account != null
            && !TextUtils.isEmpty(account.number)
            && account.number.length() >= 8
            && RUB_CODE.equals(account.number.substring(5, 8));
    }

    public Subscription exportStatement(String accountNumber, Date dateFrom, Date dateTo) {
        // The API result is treated as a path that getUrl appends to the endpoint.
        return isFrontApi.exportAccountStatement(accountNumber, Format.toServerDate(dateFrom), Format.toServerDate(dateTo), FORMAT_PDF)
                .flatMap(fileUrl -> {
                    // The client, URL and target file are resolved once for each API result,
                    // before the inner download Observable is subscribed.
                    final OkHttpClient okHttpClient = App.core().getOkHttp();
                    URL url = getUrl(fileUrl);
                    File file = getFile(url);
                    return Observable.create(new Observable.OnSubscribe<File>() {
                        @Override
                        public void call(Subscriber<? super File> subscriber) {
                            // The call runs synchronously through execute(), on whichever thread
                            // subscribes to this Observable.
                            Request request = new Request.Builder().url(url).build();
                            InputStream is = null;
                            OutputStream os = null;
                            try {
                                Response response = okHttpClient.newCall(request).execute();
                                // On an unsuccessful response or empty body nothing is written,
                                // and an error is reported instead of a file.
                                if (response.isSuccessful() && response.body() != null) {
                                    is = response.body().byteStream();
                                    os = new FileOutputStream(file);
                                    // Copies the body in 1024-byte chunks until read returns -1 at
                                    // end of stream.
                                    byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = is.read(buffer)) != -1) {
                                        os.write(buffer, 0, length);
                                    }
                                    os.flush();
                                    os.close();
                                    is.close();
                                    // The file is emitted only after both streams are flushed and
                                    // closed, so the view never receives a partly written file.
                                    subscriber.onNext(file);
                                    subscriber.onCompleted();
                                } else {
                                    response.close();
                                    // The HTTP status code is put into the error message handed to
                                    // onStatementExportError.
                                    subscriber.onError(new IOException("Statement download failed: " + response.code()));
                                }
                            } catch (IOException e) {
                                subscriber.onError(e);
                            } finally {
                                // The finally block also closes streams that were left open when
                                // an IOException broke off the copy.
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (os != null) {
                                        os.close();
                                    }
                                } catch (IOException e) {
                                    subscriber.onError(e);
                                }
                            }
                        }
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<File>() {
                    @Override
                    protected void callOnNext(T view, File file) {
                        view.onStatementExported(file);
                    }

                    // Export failures go to the view's own error callback instead of the default
                    // PmSub handling.
                    @Override
                    protected void callOnError(T view, Throwable error, String msg) {
                        view.onStatementExportError(error);
                    }
                });
    }

    /**
     * Chooses the endpoint by session type, removes every "/api_xml/" occurrence from it and
     * appends the file path. If the resulting URL is malformed, the exception goes to
     * RxJavaHooks.onError and null is returned.
     */
    private URL getUrl(String fileUrl) {
        String endpoint;
        if (session.isDemoUser()) {
            endpoint = App.core().getConfig().getDemoEndpoint();
        } else {
            endpoint = App.core().getConfig().getEndpoint();
        }
        URL url = null;
        endpoint = endpoint.replace("/api_xml/", "");
        try {
            url = new URL(endpoint + fileUrl);
        } catch (MalformedURLException e) {
            RxJavaHooks.onError(e);
        }
        return url;
    }

    /**
     * Creates the "statements" folder in the app cache on first use and resolves the name inside
     * it. A name such as "../x", whose canonical path leaves that folder, throws
     * IllegalArgumentException, and so does a failure to canonicalize.
     */
    private File getFile(String fileName) {
        File cacheDir = new File(getViewContext().getCacheDir(), "statements");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        File file = new File(cacheDir, fileName);
        try {
            // The trailing separator keeps a sibling such as "statements2/x" from passing the
            // prefix test.
            String basePath = cacheDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Invalid file name: " + fileName);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return file;
    }

    /**
     * Example: the query "id=7&fileName=st.pdf" gives "st.pdf". Without a fileName parameter, the
     * first query part, such as "id=7", becomes the file name.
     */
    private File getFile(URL url) {
        String[] split = url.getQuery().split("&");
        for (String query : split) {
            if (query.startsWith("fileName=")) {
                return getFile(query.replaceAll("fileName=", ""));
            }
        }
        return getFile(split[0]);
    }
}
