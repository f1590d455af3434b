/*
 * Turns user choices on the main screen into navigation. It builds the side-menu entries for the
 * current user and maps a tapped entry or a banner key to an activity, a page, a dialog or a
 * prefilled document. It also forwards badge counts to the host. Every action goes through the
 * MainActivity passed in at construction: the router starts an intent, calls the host directly or
 * delegates to the parent router. Unknown banner keys fall back to the parent's handling, and the
 * QR entry point first asks for the camera permission when it is missing.
 */
package ru.fenrivex.physical.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CardIssuePetitionSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.LoanOpeningPetitionSpec;
import ru.fenrivex.physical.documents.specs.P2pTransferSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.offers.OffersActivity;
import ru.fenrivex.physical.ui.main.drawer.DrawerItem;
import ru.fenrivex.physical.ui.main.drawer.DrawerItemType;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.DepositSettingsHelper;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;
import ru.cytanex.api.model.BankMessage;

import spike.views.Singletoast;

import timber.log.Timber;

class MainActivityRouter extends BaseMainActivityRouter {
    /**
     * Request code handed to host.requestPermissions for the camera prompt; the callback below
     * receives it back but does not check it.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 5;

    /**
     * All navigation in this router goes through host, which is passed to the parent constructor
     * and used from there.
     */
    MainActivityRouter(MainActivity host) {
        super(host);
    }

    /**
     * Формируем выпадающий список меню
     */
    List<DrawerItem> createDrawerList(boolean isForeignUser, boolean hasPersonalManager) {
        // Capacity 10 is only an initial size. At most six items are added (two role-specific
        // ones, messaging, documents, the optional manager and logout), so the list never has to
        // grow.
        List<DrawerItem> list = new ArrayList<>(10);

        // Foreign users get a single petitions entry instead of requisites and settings. For
        // example, a foreign user with a manager ends up with five items: petitions, messaging,
        // documents, manager and logout.
        if (isForeignUser) {
            // иностранным клиентам оставили только несколько кнопок
            list.add(new DrawerItem.Builder(host)
                    .setType(DrawerItemType.ID_FOREIGN_USER_PETITIONS)
                    .setTitle(R.string.loan_petitions_title)
                    .setIcon(R.drawable.ic_menu_questionaries)
                    .build());
        } else {
            list.add(new DrawerItem.Builder(host)
                    .setType(DrawerItemType.ID_REQUISITES)
                    .setTitle(R.string.main_drawer_requisites)
                    .setIcon(R.drawable.ic_menu_requisites)
                    .build());
            list.add(new DrawerItem.Builder(host)
                    .setType(DrawerItemType.ID_SETTINGS)
                    .setTitle(R.string.main_drawer_settings)
                    .setIcon(R.drawable.ic_menu_settings)
                    .build());
        }

        // Сообщения для всех
        list.add(new DrawerItem.Builder(host)
                .setType(DrawerItemType.ID_BANK_MESSAGING)
                .setTitle(R.string.main_drawer_bank_messaging)
                .setIcon(R.drawable.ic_menu_bank_messaging)
                .build());

        list.add(new DrawerItem.Builder(host)
                .setType(DrawerItemType.ID_DOCUMENTS)
                .setTitle(R.string.main_drawer_documents)
                .setIcon(R.drawable.ic_menu_documents)
                .build());

        // The manager entry appears only when the caller says one is assigned; clicking it opens
        // PersonalManagerActivity through showPersonalManager.
        if (hasPersonalManager) {
            list.add(new DrawerItem.Builder(host)
                    .setType(DrawerItemType.ID_PERSONAL_MANAGER)
                    .setTitle(R.string.drawer_personal_manager)
                    .setIcon(R.drawable.ic_menu_manager)
                    .build());
        }

        list.add(new DrawerItem.Builder(host)
                .setType(DrawerItemType.ID_LOGOUT)
                .setTitle(R.string.main_drawer_logout)
                .setIcon(R.drawable.ic_menu_logout)
                .build());

        // Display order comes from DrawerItem's own ordering, not from the order of the add calls
        // above, so reordering those calls does not change the menu.
        Collections.sort(list);

        return list;
    }

    /**
     * Обрабатываем нажатие на строку главного меню (выпадающего списка)
     */
    void onDrawerItemClick(DrawerItem drawerItem) {
        // Dispatches on the item type; any type without a case here is ignored.
        switch (drawerItem.getDrawerItemType()) {
            case ID_QUESTIONAIRES:
                // анкеты
                startActivity(QuestionaryListActivity.getStartIntent(host));
                break;
            case ID_REQUISITES:
                // информация о клиенте
                startActivity(CustomerDetailsActivity.getStartIntent(host));
                break;
            case ID_TEMPLATES:
                // избранное
                startActivity(CustomerTemplatesActivity.getStartIntent(host));
                break;
            case ID_NOTIFICATIONS:
                // уведомления
                showNotifications();
                break;
            case ID_BANK_MESSAGING:
                // сообщения
                showBankMessages();
                break;
            case ID_DOCUMENTS:
                // все документы
                showDocumentsCreateList();
                break;
            case ID_INVITE_FRIEND:
                // пригласить друга
                inviteFriend();
                // Here return has the same effect as break, because nothing follows the switch.
                return;
            case ID_OFFERS:
                // спецпредложения
                showOffers();
                return;
            case ID_SETTINGS:
                // настройки
                showSettings();
                break;
            case ID_LOGOUT:
                // Logout is handed straight to the host instead of opening a screen.
                host.logout();
                break;
            case ID_FOREIGN_USER_PETITIONS:
                // заявки для иностранных клиентов
                showForeignUserPetitions();
                break;
            case ID_PERSONAL_MANAGER:
                // персональный менеджер
                showPersonalManager();
                break;
        }
    }

    void showForeignUserPetitions() {
        startActivity(LoanPetitionsActivity.getStartIntent(host));
    }

    void showOffers() {
        startActivity(OffersActivity.getStartIntent(host));
    }

    /**
     * Started for a result, so the host gets requestCode back in its activity-result callback and
     * can match the result to this message screen.
     */
    void showRequiredMessageOffer(BankMessage requiredMessage, int requestCode) {
        Intent intent = RequiredMessageActivity.getStartIntent(host, requiredMessage);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * Forwards the count to the host's badge for the messaging entry and logs it for debugging.
     */
    void updateBankMessagingBadgeCount(int badgeCount) {
        host.updateDrawerItemCount(DrawerItemType.ID_BANK_MESSAGING, badgeCount);
        Timber.d("ID_BANK_MESSAGING: count=%d", badgeCount);
    }

    /**
     * Same pattern as the messaging badge, but for the questionnaire entry.
     */
    void updateQuestionaryBadgeCount(int count) {
        host.updateDrawerItemCount(DrawerItemType.ID_QUESTIONAIRES, count);
        Timber.d("ID_QUESTIONAIRES: count=%d", count);
    }

    void showPersonalManager() {
        startActivity(PersonalManagerActivity.getStartIntent(host));
    }

    @Override
    void openBannerUrl(String url) {
        // A switch on a null String would throw NullPointerException, so a banner without a key is
        // ignored.
        if (url == null) {
            return;
        }

        // Maps a banner key to a destination, and several keys share one target. For example,
        // "currency_rates" and "payments" both just select the PaymentListFragment page.
        switch (url) {
            case "questionary":
                startActivity(QuestionaryListActivity.getStartIntent(host));
                break;
            case "loan_petitions":
                startActivity(LoanPetitionsActivity.getStartIntent(host));
                break;
            case "qr_payments":
                // Goes through the permission check instead of opening the QR screen directly.
                openQrScanActivity();
                break;

            case "issue_card":
                // Each document key builds a fresh document from its spec and opens it in
                // DocumentActivity through openDocument.
                openDocument(new CardIssuePetitionSpec().createDocument(null));
                break;

            case "currency_rates":
            case "e-wallet":
            case "bank_payment_templates":
            case "social_networks":
                selectPage(PaymentListFragment.class);
                break;
            case "currency_exchange":
                openDocument(new CurrencyExchangeSpec().createDocument(null));
                break;
            case "loan_new_petition":
            case "loan_issue":
                openDocument(new LoanOpeningPetitionSpec().createDocument(null));
                break;
            case "loan_calc":
                startActivity(LoanCalcActivity.getStartIntent(host));
                break;
            case "open_deposit":
                startActivity(DepositSettingsActivity.getStartIntent(host));
                break;

            case "create_payment":
                openDocument(new ExternalTransferSpec().createDocument(null));
                break;
            case "p2p":
                openDocument(new P2pTransferSpec().createDocument(null));
                break;
            case "account_transfer":
                openDocument(new AccountTransferSpec().createDocument(null));
                break;
            case "payments":
                selectPage(PaymentListFragment.class);
                break;
            case "templates":
                // переходим на экран с избранным
                startActivity(CustomerTemplatesActivity.getStartIntent(host));
                break;
            case "payment_types":
                startActivity(BankTemplateCategoryActivity.getStartIntent(host));
                break;
            case "invite":
                inviteFriend();
                break;


            case "open_oms":
                // Opening a metal account is left to the deposit helper, which receives the host
                // activity.
                DepositSettingsHelper.openMetalAccount(host);
                break;
            case "loan_change_limit":

                break;
            case "loan_repayment":

                break;

            // Keys not matched here are passed on to the parent router.
            default:
                super.openBannerUrl(url);
                break;
        }
    }

    void openQrScanActivity() {
        // If the camera is already allowed, the QR payment screen opens at once. Otherwise the
        // host asks for the permission and the callback below continues.
        if (ActivityCompat.checkSelfPermission(host, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createPaymentFromQr();
        } else {
            // The callback ignores requestCode. When access is granted it opens the QR payment
            // screen; when it is denied it only shows a toast and opens nothing.
            BaseActivity.OnRequestPermissionResultListener callback = (requestCode, granted) -> {
                if (granted) {
                    createPaymentFromQr();
                } else {
                    Singletoast.show((Context) host, R.string.camera_permission_required);
                }
            };
            host.requestPermissions(REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA}, callback);
        }
    }

    /**
     * Открываем диалог "Пригласить друга"
     */
    private void inviteFriend() {
        // A new dialog is built on each call, bound to the host activity.
        InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(host);
        inviteFriendDialog.show();
    }

    /**
     * Создаем платеж из QR-кода
     */
    private void createPaymentFromQr() {
        startActivity(QrPaymentActivity.getStartIntent(host));
    }

    /**
     * Shared by every banner key that opens a prefilled document; DocumentActivity builds the
     * intent from the host and the document.
     */
    private void openDocument(IDocument document) {
        startActivity(DocumentActivity.fromDocument(host, document));
    }
}
