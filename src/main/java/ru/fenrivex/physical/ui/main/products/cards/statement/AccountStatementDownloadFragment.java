/*
 * Screen that downloads a card statement for a chosen date range and offers the PDF to other apps.
 * The card comes from the fragment arguments. The period starts as the last month and can be
 * changed in a date picker. The download button hands the card and both dates to the presenter.
 * The presenter is attached in onActivityAttach and detached in onDetach, and the result arrives
 * through onStatementDownloaded or onError, both of which hide the progress shown by download.
 */
package ru.fenrivex.physical.ui.main.products.cards.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.pickers.PmDatePickerDialog;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.model.Card;

/**
 * Lets the user pick a period and download the card's statement as a PDF, then share it. It is
 * shown over the card screen and closes with Back or the toolbar's close button.
 */
public class AccountStatementDownloadFragment extends BaseFragment {

    /**
     * This is the key under which newInstance stores the card and onCreate reads it back.
     */
    private static final String ARG_CARD = "card";

    @Inject
    AccountStatementDownloadPresenter presenter;

    private Card card;
    private Date start;
    private Date end;
    private Button btnPeriod;

    public static AccountStatementDownloadFragment newInstance(Card card) {
        AccountStatementDownloadFragment fragment = new AccountStatementDownloadFragment();
        Bundle args = new Bundle();
        // The card goes in as a Serializable argument, so it comes back with the arguments when
        // the fragment is recreated.
        args.putSerializable(ARG_CARD, card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since presenter stays null until the injector fills
        // it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This undoes the attach made in onActivityAttach.
        presenter.detach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws for a fragment made without newInstance, so this factory is the
        // only working way to create the screen.
        card = (Card) requireArguments().getSerializable(ARG_CARD);

        // The last month is offered first.
        Calendar calendar = Calendar.getInstance();
        end = calendar.getTime();
        // Example: end is now and start is the same time one calendar month earlier; on the 31st,
        // a start month with fewer days falls back to its last day.
        calendar.add(Calendar.MONTH, -1);
        start = calendar.getTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement_download, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.card_action_download_statement);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        // The close icon pops the back stack, undoing the transaction that added this screen.
        toolbar.setNavigationOnClickListener(v -> close());

        TextView textName = view.findViewById(R.id.text_name);
        textName.setText(Format.cardName(card));

        btnPeriod = view.findViewById(R.id.btn_period);
        btnPeriod.setOnClickListener(v -> pickPeriod());
        view.findViewById(R.id.btn_download).setOnClickListener(v -> download());
        // updatePeriod writes to btnPeriod, so it can only run after the button has been found
        // above.
        updatePeriod();
        return view;
    }

    private void pickPeriod() {
        // The picker opens on the current range; its listener replaces both dates and then
        // relabels the button.
        PmDatePickerDialog dialog = new PmDatePickerDialog(getContext(), start, end);
        dialog.setListener((from, till) -> {
            start = from;
            end = till;
            updatePeriod();
        });
        showDialog(dialog);
    }

    private void updatePeriod() {
        // Both dates are formatted with Format.toStandardDate and filled into the two placeholders
        // of the statement_download_period string.
        btnPeriod.setText(getString(R.string.statement_download_period,
                Format.toStandardDate(start), Format.toStandardDate(end)));
    }

    private void download() {
        // Progress is shown first, and the presenter's returned subscription is handed to the base
        // fragment's addSubscription.
        showProgress();
        addSubscription(presenter.download(card, start, end));
    }

    /**
     * The PDF is offered to other apps with read access to its URI.
     */
    void onStatementDownloaded(File file) {
        hideProgress();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // The file is exposed through the URI from UriUtils.getPublicUri, and the read grant lets
        // the chosen app open that URI.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getPublicUri(getContext(), file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser titled with statement_download_share lets the user pick the receiving app each
        // time.
        Activities.safeStart(getContext(), Intent.createChooser(intent, getString(R.string.statement_download_share)));
    }

    @Override
    public void onError(String msg) {
        // Progress is hidden before the base class handles the message, so a failed download does
        // not leave the spinner on screen.
        hideProgress();
        super.onError(msg);
    }

    private void close() {
        getParentFragmentManager().popBackStack();
    }
}
