package ru.fenrivex.physical.ui.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.fenrivex.physical.AppDriver;
import ru.fenrivex.physical.AppTest;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import standin.bank.StandInBank;

/** Petitions, state charges and the documents list, run through the app's screens against the stand-in bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PetitionsJobsTest {

    private static final String INN = "770112345678";
    private static final String ACCOUNT = "40817810000000000001";

    private StandInBank bank;

    @Before
    public void setUp() throws Exception {
        bank = AppDriver.startBank();
    }

    @After
    public void tearDown() throws Exception {
        bank.close();
    }

    /** Opens the drawer of the main screen and clicks its item. */
    private static void drawer(MainActivity main, int item) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        String text = main.getString(item);
        AppDriver.waitFor("drawer", () -> AppDriver.texts(main.findViewById(R.id.drawer_list)).contains(text));
        AppDriver.clickText(main.findViewById(R.id.drawer_list), text);
    }

    /** Selects the main screen's tab of that title. */
    private static void tab(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        String text = main.getString(title);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
    }

    /** Pulls the list down as a finger would, so it reloads from the bank. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the text on the screen, then clicks it. */
    private static void click(Activity activity, String text) {
        on(activity, text, () -> AppDriver.texts(activity.getWindow().getDecorView()).contains(text));
        AppDriver.clickText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the condition; a failure names what the screen shows. */
    private static <T> T on(Activity activity, String what, Supplier<T> condition) {
        try {
            return AppDriver.waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on:\n" + AppDriver.screenText(activity), e);
        }
    }

    /** Step one's "create" button of a document form, once the form has loaded. */
    private static void submitForm(Activity activity) {
        View button = on(activity, "form", () -> {
            View b = activity.findViewById(R.id.btn_create_payment);
            return b != null && b.isShown() ? b : null;
        });
        button.performClick();
    }

    /** Step two: enters the code the bank sent by SMS (or the given one) and signs. */
    private static void sign(Activity activity, StandInBank bank, String code) {
        PmEditField field = on(activity, "sign step", () -> {
            View f = activity.findViewById(R.id.field_code);
            return f != null && f.isShown() ? (PmEditField) f : null;
        });
        String sms = AppDriver.waitFor("SMS", () -> bank.lastSms(AppTest.LOGIN));
        field.setCurrentValue(code != null ? code : sms);
        activity.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void statementPetitionFromDocumentsListIsSignedAndListed() {
        MainActivity main = AppTest.login(bank);
        drawer(main, R.string.main_drawer_documents);
        DocumentsActivity documents = AppDriver.next(DocumentsActivity.class);
        documents.findViewById(R.id.btn_create_document).performClick();
        DocumentsCreationListActivity create = AppDriver.next(DocumentsCreationListActivity.class);
        click(create, "Выписка по счёту");
        StatementPetitionActivity petition = AppDriver.next(StatementPetitionActivity.class);
        submitForm(petition);
        sign(petition, bank, null);
        String result = AppDriver.waitFor("signed", () -> {
            String t = AppDriver.screenText(petition);
            return t.contains("Исполнен") ? t : null;
        });
        DocumentsActivity again = AppDriver.launch(DocumentsActivity.class, DocumentsActivity.getStartIntent(petition));
        String list = AppDriver.waitFor("listed", () -> {
            String t = AppDriver.screenText(again);
            return t.contains("Исполнен") ? t : null;
        });
        assertTrue(result + "\n" + list, list.contains("Выписка"));
    }

    @Test
    public void chargesFoundByInnOpenAsBudgetPayment() {
        MainActivity main = AppTest.login(bank);
        tab(main, R.string.payments_title);
        click(main, main.getString(R.string.payments_gisgmp));
        GisgmpCategoryActivity category = AppDriver.next(GisgmpCategoryActivity.class);
        category.findViewById(R.id.fns_title).performClick();
        GisgmpDataActivity data = AppDriver.next(GisgmpDataActivity.class);
        ((PmEditField) data.findViewById(R.id.field_inn)).setCurrentValue(INN);
        data.findViewById(R.id.btn_proceed).performClick();
        GisgmpRequestListActivity requests = AppDriver.next(GisgmpRequestListActivity.class);
        click(requests, "ИНН " + INN);
        GisgmpChargeListActivity charges = AppDriver.next(GisgmpChargeListActivity.class);
        // both of the seed's charges are the INN's: the tax and the traffic fine
        on(charges, "charges", () -> AppDriver.texts(charges.getWindow().getDecorView()).contains("Штраф по постановлению 18810177230000000001"));
        click(charges, "Налог на имущество физических лиц");
        DocumentActivity payment = AppDriver.next(DocumentActivity.class);
        // the budget payment is filled from the charge: its UIN, KBK, payee and amount
        String form = on(payment, "budget form", () -> {
            String t = AppDriver.screenText(payment);
            return t.contains("18209965240000000002") && t.contains("1 830.00") ? t : null;
        });
        assertTrue(form, form.contains("18210601020041000110") && form.contains("УФК по г. Москве (ИФНС № 1)"));
    }

    @Test
    public void chargeSearchRefusesShortUin() {
        MainActivity main = AppTest.login(bank);
        tab(main, R.string.payments_title);
        click(main, main.getString(R.string.payments_gisgmp));
        GisgmpCategoryActivity category = AppDriver.next(GisgmpCategoryActivity.class);
        category.findViewById(R.id.gibdd_title).performClick();
        GisgmpDataActivity data = AppDriver.next(GisgmpDataActivity.class);
        ((TabLayout) data.findViewById(R.id.tabs)).getTabAt(1).select();
        ((PmEditField) data.findViewById(R.id.field_uin)).setCurrentValue("1881017723");
        data.findViewById(R.id.btn_proceed).performClick();
        String shown = AppDriver.waitFor("refusal", () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast == null ? null : AppDriver.screenText(toast.getView());
        });
        assertEquals("УИН состоит из 20 или 25 знаков", shown);
        assertNull(Shadows.shadowOf(data).getNextStartedActivity());
    }

    @Test
    public void currentAccountOpenedFromProductsShowsInProducts() {
        MainActivity main = AppTest.login(bank);
        click(main, main.getString(R.string.open_account_title));
        DocumentActivity petition = AppDriver.next(DocumentActivity.class);
        submitForm(petition);
        sign(petition, bank, null);
        AppDriver.waitFor("signed", () -> AppDriver.screenText(petition).contains("Исполнен") ? true : null);
        pullToRefresh(main.findViewById(R.id.refresh));
        on(main, "new account", () -> AppDriver.screenText(main).contains("Текущий счёт RUB") ? true : null);
    }
}
