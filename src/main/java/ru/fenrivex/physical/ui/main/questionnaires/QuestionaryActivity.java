/*
 * Shows one questionnaire as a web page and turns its end page into an activity result. onCreate
 * reads the Questionary passed by getStartIntent, sets the title, prepares the WebView and loads
 * the link behind a progress state. The WebView client checks each URL: ordinary pages reveal the
 * content, while a URL matching the result pattern hides the page and finishes the screen with
 * RESULT_OK for success or RESULT_CANCELED for anything else.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Questionary;

import spike.views.Singletoast;

import timber.log.Timber;

/**
 * Экран анкеты.
 *
 * Отображает всю анкету (из данных, полученных в {@link Questionary}).
 */

public class QuestionaryActivity extends ToolbarActivity {

    private static final String EXTRA_DATA = "data";
    /**
     * Must match the whole URL; for example a URL ending in /questionary/mp_success yields group
     * success, while mp_error or any other word takes the error path. A query string after the
     * word stops the match, since \w does not cover '?' or '='.
     */
    private static final Pattern PATTERN_RESULT = Pattern.compile(".+/questionary/mp_(\\w+)");
    private static final String RESULT_ERROR = "error";
    private static final String RESULT_SUCCESS = "success";

    public static Intent getStartIntent(Context context, Questionary questionary) {
        Intent result = new Intent(context, QuestionaryActivity.class);
        result.putExtra(EXTRA_DATA, questionary);
        return result;
    }

    @BindView(R.id.web_content) WebView webView;
    @BindView(R.id.lce) PmLceLayout lce;

    private Questionary questionary;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the extra set by getStartIntent; without it questionary is null and reading its
        // title below throws.
        questionary = (Questionary) getIntent().getSerializableExtra(EXTRA_DATA);

        setContentView(R.layout.activity_questionary);
        getToolbar().setTitle(questionary.title);

        ButterKnife.bind(this);
        setupWebView();

        // Default result, so leaving by Back or by any path other than the success page reports
        // cancellation to the caller.
        setResult(RESULT_CANCELED);

        startRequest();
    }


    private void setupWebView() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Timber.d("QuestionaryActivity.onPageStarted: %s", url);

                // Hides the result page as soon as it starts loading, so it is not shown before
                // onPageFinished closes the screen.
                if (PATTERN_RESULT.matcher(url).matches()) {
                    webView.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("QuestionaryActivity.onPageFinished: %s", url);

                Matcher matcher = PATTERN_RESULT.matcher(url);

                if (matcher.matches()) {

                    String res = matcher.group(1);

                    switch (res) {
                        case RESULT_SUCCESS:
                            finishWithSuccess();
                            break;

                        case RESULT_ERROR:
                        // Any result word other than success, including error, closes the screen
                        // as cancelled.
                        default:
                            finishWithError();
                            break;
                    }
                } else {
                    // Every finished non-result page, including the first, replaces the progress
                    // state with the content.
                    lce.showContent();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the request on any certificate error instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Timber.d("QuestionaryActivity.onReceivedError: %d /// %s", errorCode, failingUrl);
            }
        });


        HtmlUtils.prepareWebViewForExternal(webView, true);

    }

    private void startRequest() {

        lce.showProgress();

        webView.loadUrl(questionary.link);
    }

    private void finishWithSuccess() {
        Singletoast.show(this, R.string.questionary_complete);
        setResult(RESULT_OK);
        finish();
    }

    private void finishWithError() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
