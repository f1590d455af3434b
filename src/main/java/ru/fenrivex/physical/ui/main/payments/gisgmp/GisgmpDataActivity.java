/*
 * Collects one search value for a charge request and sends it through the presenter. onCreate
 * reads the wake type from the intent, builds zero to two tabs for it, sets the title and starts a
 * history load. Selecting a tab hides every input field and shows only the fields tied to that
 * tab's integer tag, filling their suggestion lists from the stored history. The proceed button
 * checks the selected tab's input, picks a document type string and asks the presenter to create
 * the request. The presenter then calls back onReceiveResult, onReceiveHistory or onError, and
 * each of these clears the progress indicator.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.params.IbankGisgmpQrUinfields;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.textHistoryView.TextHistoryView;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;

import spike.views.Singletoast;

public class GisgmpDataActivity extends ToolbarActivity {

    /**
     * Intent extra key. Its value chooses the toolbar title, the tabs and which history list
     * fieldUin shows.
     */
    private static final String EXTRA_WAKE_TYPE = "wake_type";

    /**
     * Tags stored on each tab and switched on in updateTabsVisibility and onButtonProceedClick.
     * They are tags, not positions, so a tab's position in the bar can differ from its tag.
     */
    private static final int TAB_UIN = 0;
    private static final int TAB_INN = 1;
    private static final int TAB_PENALTY_DRIVE = 2;
    private static final int TAB_SNILS = 4;
    private static final int TAB_DOC_NUMBER = 5;

    /**
     * Type strings passed to the presenter as the request type; onButtonProceedClick picks one for
     * each tab.
     */
    private static final String DOCUMENT_TYPE_DL = "driverLicense";
    private static final String DOCUMENT_TYPE_PERSON_DOC = "personDoc";
    private static final String DOCUMENT_TYPE_REG_NUMBER = "registrationNumber";
    private static final String DOCUMENT_TYPE_SNILS = "snils";
    private static final String DOCUMENT_TYPE_INN = "inn";
    private static final String DOCUMENT_TYPE_UIN_TAX = "uinTax";
    private static final String DOCUMENT_TYPE_UIN_ROAD_RULES = "uinRoadRules";
    private static final String DOCUMENT_TYPE_UIN_OTHER = "uinOther";

    private final GisgmpDataActivityRouter router = new GisgmpDataActivityRouter(this);

    /**
     * Assigned during App.injector().inject in onCreate. It is package-private so the member
     * injector can write it.
     */
    @Inject
    GisgmpDataPresenter presenter;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.field_uin)
    TextHistoryView fieldUin;
    @BindView(R.id.field_inn)
    TextHistoryView fieldInn;
    @BindView(R.id.field_snils)
    TextHistoryView fieldSnils;
    @BindView(R.id.field_ccn)
    TextHistoryView fieldCcn;
    @BindView(R.id.field_dln)
    TextHistoryView fieldDln;
    @BindView(R.id.tab_doc_number)
    View tabDocNumber;
    @BindView(R.id.field_doc_type)
    PmSpinner<DocumentTypeModelView> fieldDocType;
    @BindView(R.id.field_doc_number)
    PmEditField fieldDocNUmber;

    /**
     * Null until onReceiveHistory runs. updateTabsVisibility fills suggestion lists only once it
     * is set.
     */
    GisgmpHistoryResponse history;
    /**
     * Never null after onCreate; it is empty when the intent carried no extra.
     */
    String wakeType;

    /**
     * Sets no wake type, so onCreate uses an empty wake type: the general title and no tabs.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, GisgmpDataActivity.class);
    }

    /**
     * Puts the wake type into the extra that onCreate reads. Only "1", "2" and "3" produce tabs
     * and a specific title.
     */
    public static Intent getStartIntent(Context context, String wakeType) {
        Intent startIntent = new Intent(context, GisgmpDataActivity.class);
        startIntent.putExtra(EXTRA_WAKE_TYPE, wakeType);
        return startIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_gisgmp_data);
        // Binding needs the content view to be set first. Every bound field used below is null
        // before this call.
        ButterKnife.bind(this);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_payment_qr);
        // Tapping the QR icon opens the scanner with the field list taken from the front params.
        // When a result intent comes back, its "QR" string replaces fieldUin's value; a null
        // intent leaves the field unchanged.
        imageView.setOnClickListener(v ->
                router.scanUin((requestCode, resultCode, data) -> {
                    if (data != null) {
                        String uin = data.getStringExtra("QR");
                        fieldUin.setCurrentValue(uin);
                    }
                }, App.core().getIsFrontParams().get(IbankGisgmpQrUinfields.class).value())
        );
        fieldUin.addCustomButton(imageView);

        wakeType = getIntent().getStringExtra(EXTRA_WAKE_TYPE);
        // A Java switch on a null String throws NullPointerException, so getTitle and createTabs
        // need this empty default, which matches no case.
        if (wakeType == null) {
            wakeType = "";
        }
        setupTabs(wakeType);

        fieldDocType.setIconEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle(wakeType));
        }

        fieldDocType.setAdapter(new PmSpinner.Adapter<DocumentTypeModelView>(this) {
            @Override
            public CharSequence getItemTitle(DocumentTypeModelView item) {
                return item.title;
            }
        });
        fieldDocType.setItems(DocumentTypeModelView.init());
        // Starts the history load after the tabs and fields are set up. onReceiveHistory or
        // onError hides the progress shown here.
        startRequest();

    }

    private void startRequest() {
        showProgress();
        addSubscription(presenter.loadHistory());
    }

    /**
     * Any value other than "1", "2" or "3", including the empty default, gets the general data
     * title.
     */
    private String getTitle(String wake) {
        switch (wake) {
            case "1":
                return getString(R.string.gisgmp_item_fns);
            case "2":
                return getString(R.string.gisgmp_item_gibdd);
            case "3":
                return getString(R.string.gisgmp_item_duty);
        }

        return getString(R.string.gisgmp_data_title);
    }

    /**
     * TabLayout selects the first tab added, so "1" opens on the INN tab, "2" on the penalty tab
     * and "3" on the SNILS tab. Any other value adds no tabs.
     */
    private void createTabs(String wake) {
        switch (wake) {
            case "1":
                createInnTab();
                createUinTab();
                break;
            case "2":
                createPenaltyDriveTab();
                createUinTab();
                break;
            case "3":
                createSnilsTab();
                createDocNumberTab();
                break;
        }
    }

    private void createUinTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_uin);
        tab.setTag(TAB_UIN);
        tabs.addTab(tab);
    }

    private void createInnTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_inn);
        tab.setTag(TAB_INN);
        tabs.addTab(tab);
    }

    private void createPenaltyDriveTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_find_penalty);
        tab.setTag(TAB_PENALTY_DRIVE);
        tabs.addTab(tab);
    }

    private void createSnilsTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_snils);
        tab.setTag(TAB_SNILS);
        tabs.addTab(tab);
    }

    private void createDocNumberTab() {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(R.string.gisgmp_data_tab_doc_number);
        tab.setTag(TAB_DOC_NUMBER);
        tabs.addTab(tab);
    }

    /**
     * The tabs are created before the listener is added, so the automatic selection of the first
     * tab never reaches it. The final updateTabsVisibility call applies the initial state instead.
     */
    private void setupTabs(String wake) {
        createTabs(wake);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabsVisibility();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int tabsCount = tabs.getTabCount();
        for (int i = 0; i < tabsCount; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_simple);
            }
        }
        updateTabsVisibility();
    }

    /**
     * With no tabs, getSelectedTabPosition gives -1 and getTabAt returns null. Field visibility
     * then stays as the layout declares it, but the keyboard is still hidden.
     */
    private void updateTabsVisibility() {
        TabLayout.Tab tab = null;
        tab = tabs.getTabAt(tabs.getSelectedTabPosition());
        if (tab != null) {
            // The tag is the Integer set by a create*Tab method and is unboxed here. Each case
            // hides every field first, so only the selected tab's fields stay visible.
            switch ((int) tab.getTag()) {
                case TAB_UIN: {
                    hideAllFields();
                    fieldUin.setVisibility(View.VISIBLE);
                    if (history != null) {
                        // The fieldUin tab exists only for wake types "1" and "2", and each of
                        // them takes its own history list.
                        if (wakeType.equals("1")) {
                            fieldUin.setHistoryItems(history.uinTax);
                        }
                        if (wakeType.equals("2")) {
                            fieldUin.setHistoryItems(history.uinRoadRules);
                        }
                    }
                    break;
                }
                case TAB_INN: {
                    hideAllFields();
                    fieldInn.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldInn.setHistoryItems(history.inn);
                    }
                    break;
                }
                case TAB_PENALTY_DRIVE: {
                    hideAllFields();
                    fieldDln.setVisibility(View.VISIBLE);
                    fieldCcn.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldDln.setHistoryItems(history.driverLicense);
                        fieldCcn.setHistoryItems(history.registrationNumber);
                    }
                    break;
                }
                case TAB_SNILS: {
                    hideAllFields();
                    fieldSnils.setVisibility(View.VISIBLE);
                    if (history != null) {
                        fieldSnils.setHistoryItems(history.snils);
                    }
                    break;
                }
                case TAB_DOC_NUMBER: {
                    hideAllFields();
                    // The document-number group gets no history list.
                    tabDocNumber.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        hideSoftKeyboard();
    }

    private void hideAllFields() {
        fieldCcn.setVisibility(View.GONE);
        fieldDln.setVisibility(View.GONE);
        fieldUin.setVisibility(View.GONE);
        fieldInn.setVisibility(View.GONE);
        fieldSnils.setVisibility(View.GONE);
        tabDocNumber.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_proceed)
    void onButtonProceedClick() {
        String value = null;
        String type = null;
        String docType = null;

        TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
        if (tab != null) {
            switch ((int) tab.getTag()) {
                case TAB_UIN: {
                    value = fieldUin.getCurrentValue();
                    // Empty input passes this check and is caught by the empty check below.
                    // Otherwise only lengths 20 and 25 pass; for example, 19 characters shows the
                    // error and stops.
                    if (!TextUtils.isEmpty(value) && value.length() != 20
                            && value.length() != 25) {
                        onError("УИН состоит из 20 или 25 знаков");
                        return;
                    }
                    if (wakeType.equals("1")) {
                        type = DOCUMENT_TYPE_UIN_TAX;
                    }
                    if (wakeType.equals("2")) {
                        type = DOCUMENT_TYPE_UIN_ROAD_RULES;
                    }
                    break;
                }
                case TAB_INN: {
                    type = DOCUMENT_TYPE_INN;
                    value = fieldInn.getCurrentValue();
                    break;
                }
                case TAB_PENALTY_DRIVE: {
                    // Only one of the two fields may be filled; when both are, the error stops the
                    // request.
                    if (!TextUtils.isEmpty(fieldCcn.getCurrentValue()) && !TextUtils.isEmpty(fieldDln.getCurrentValue())) {
                        onError("Необходимо заполнить только одно из полей");
                        return;
                    }
                    // fieldCcn is used when it is filled. Otherwise fieldDln is used even when
                    // empty, and the empty check below rejects that.
                    if (!TextUtils.isEmpty(fieldCcn.getCurrentValue())) {
                        value = fieldCcn.getCurrentValue();
                        type = DOCUMENT_TYPE_REG_NUMBER;
                    } else {
                        value = fieldDln.getCurrentValue();
                        type = DOCUMENT_TYPE_DL;
                    }
                    break;
                }
                case TAB_SNILS: {
                    type = DOCUMENT_TYPE_SNILS;
                    value = fieldSnils.getCurrentValue();
                    break;
                }
                case TAB_DOC_NUMBER: {
                    type = DOCUMENT_TYPE_PERSON_DOC;
                    value = fieldDocNUmber.getCurrentValue();
                    // docType stays null on every other tab, and also here when the spinner has no
                    // selection.
                    if (fieldDocType.getCurrentValue() != null) {
                        docType = fieldDocType.getCurrentValue().id;
                    }
                    break;
                }
            }
        }

        // Also covers the case with no selected tab, where value and type are still null.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(type)) {
            Singletoast.show(GisgmpDataActivity.this, R.string.gisgmp_data_error_empty);
            return;
        }

        // The progress shown here is hidden by onReceiveResult or onError.
        showProgress();
        addSubscription(presenter.createRequest(docType, value, type));
    }

    /**
     * Hides progress before showing the message, so neither validation errors nor presenter
     * failures leave the indicator running.
     */
    @Override
    public void onError(String message) {
        hideProgress();
        super.onError(message);
    }

    /**
     * Called by the presenter once a request is created; it opens the request list.
     */
    public void onReceiveResult() {
        hideProgress();
        router.showRequests();
    }

    /**
     * Re-runs updateTabsVisibility so the field already on screen gets its suggestions.
     */
    public void onReceiveHistory(GisgmpHistoryResponse history) {
        hideProgress();
        this.history = history;
        updateTabsVisibility();
    }

}
