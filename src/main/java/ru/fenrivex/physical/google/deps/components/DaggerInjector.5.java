package ru.fenrivex.physical.google.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.news.NewsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.AuthDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannerFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.UinQrScanActivity;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AbstractAccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.BonusAccountStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog_MembersInjector;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity_MembersInjector;

// Injects dependencies into activities, fragments, dialogs, tabs and models, using the
// presenter providers and the core component.
public final class DaggerInjector implements Injector {

    /**
     * Source of every shared, non-presenter dependency below (session, store, config, Picasso,
     * clipboard, input method manager, SMS retriever starter, QR camera widget). Each getter
     * result is passed through checkNotNullFromComponent before use.
     */
    private final CoreComponent coreComponent;

    /**
     * Each inject method writes into the instance it is given and returns that same reference, so
     * a caller may inject and use the result in one expression.
     */
    private PushSettingsActivity injectPushSettingsActivity(PushSettingsActivity instance) {
        // The presenter is requested from its provider method at injection time. Injecting the
        // same screen twice asks the provider again rather than reusing a value held here.
        PushSettingsActivity_MembersInjector.injectPresenter(instance, pushSettingsPresenter());
        return instance;
    }

    private BannersActivity injectBannersActivity(BannersActivity instance) {
        // checkNotNullFromComponent throws NullPointerException if the core component hands back
        // null. A missing session therefore fails here during injection, not later when the
        // activity first reads the field.
        BannersActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        BannersActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    private NtfsListActivity injectNtfsListActivity(NtfsListActivity instance) {
        NtfsListActivity_MembersInjector.injectPresenter(instance, ntfsListPresenter());
        return instance;
    }

    private NtfsViewActivity injectNtfsViewActivity(NtfsViewActivity instance) {
        NtfsViewActivity_MembersInjector.injectPresenter(instance, ntfsViewPresenter());
        return instance;
    }

    private BankMessageActivity injectBankMessageActivity(BankMessageActivity instance) {
        // Members declared on AbstractMessageActivity are set first, then the subclass's own
        // presenter. The session and config steps must match injectAbstractMessageActivity, so a
        // new member on the base class has to be added to all three message-activity methods.
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        // Only the presenter belongs to BankMessageActivity itself. Leaving out the two calls
        // above would leave the inherited session and config unset, because nothing else here
        // fills them.
        BankMessageActivity_MembersInjector.injectPresenter(instance, bankMessageActivityPresenter());
        return instance;
    }

    private CustomerMessageActivity injectCustomerMessageActivity(CustomerMessageActivity instance) {
        // Same supertype-first order as injectBankMessageActivity. Only the presenter differs
        // between the two message activities.
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        CustomerMessageActivity_MembersInjector.injectPresenter(instance, customerMessageActivityPresenter());
        return instance;
    }

    private CreateMessageActivity injectCreateMessageActivity(CreateMessageActivity instance) {
        CreateMessageActivity_MembersInjector.injectPresenter(instance, createMessageActivityPresenter());
        return instance;
    }

    private PinEnrollActivity injectPinEnrollActivity(PinEnrollActivity instance) {
        // Store and session come straight from the core component. This activity receives no
        // presenter.
        PinEnrollActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        PinEnrollActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private FingerprintActivity injectFingerprintActivity(FingerprintActivity instance) {
        FingerprintActivity_MembersInjector.injectPresenter(instance, fingerprintPresenter());
        return instance;
    }

    /**
     * Covers just the base-class members. Concrete message activities repeat these two steps
     * instead of calling this method.
     */
    private AbstractMessageActivity injectAbstractMessageActivity(AbstractMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        return instance;
    }

    private LoginMethodChooserActivity injectLoginMethodChooserActivity(LoginMethodChooserActivity instance) {
        LoginMethodChooserActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        LoginMethodChooserActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
        NewsListFragment_MembersInjector.injectPresenter(instance, newsListPresenter());
        return instance;
    }

    private BaseCardFragment injectBaseCardFragment(BaseCardFragment instance) {
        BaseCardFragment_MembersInjector.injectPresenter(instance, baseCardPresenter());
        return instance;
    }

    private IsFrontLoginFragment injectIsFrontLoginFragment(IsFrontLoginFragment instance) {
        // The presenter comes from this injector while the store comes from the core component.
        // The two are independent, so their order does not matter for correctness here.
        IsFrontLoginFragment_MembersInjector.injectPresenter(instance, isFrontLoginPresenter());
        IsFrontLoginFragment_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    private PinLoginFragment injectPinLoginFragment(PinLoginFragment instance) {
        PinLoginFragment_MembersInjector.injectPresenter(instance, pinLoginPresenter());
        return instance;
    }

    private PinEnrollFragment injectPinEnrollFragment(PinEnrollFragment instance) {
        PinEnrollFragment_MembersInjector.injectPresenter(instance, pinEnrollPresenter());
        return instance;
    }

    private BaseProductsFragment injectBaseProductsFragment(BaseProductsFragment instance) {
        BaseProductsFragment_MembersInjector.injectPresenter(instance, baseProductsPresenter());
        return instance;
    }

    private LoginHolderFragment injectLoginHolderFragment(LoginHolderFragment instance) {
        LoginHolderFragment_MembersInjector.injectPresenter(instance, loginHolderPresenter());
        LoginHolderFragment_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        HistoryFragment_MembersInjector.injectPresenter(instance, historyPresenter());
        // The input method manager is a platform service exposed by the core component. Null is
        // rejected by the check just like the other component values.
        HistoryFragment_MembersInjector.injectInputMethodManager(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
        return instance;
    }

    private ChangeLoginFragment injectChangeLoginFragment(ChangeLoginFragment instance) {
        ChangeLoginFragment_MembersInjector.injectPresenter(instance, changeLoginPresenter());
        return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
        ChangePasswordFragment_MembersInjector.injectPresenter(instance, changePasswordPresenter());
        return instance;
    }

    private BannerFragment injectBannerFragment(BannerFragment instance) {
        // The banner fragment gets only the shared Picasso instance, with no presenter.
        BannerFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        return instance;
    }

    private BankMessageListFragment injectBankMessageListFragment(BankMessageListFragment instance) {
        BankMessageListFragment_MembersInjector.injectPresenter(instance, bankMessageListPresenter());
        return instance;
    }

    private CustomerMessageListFragment injectCustomerMessageListFragment(CustomerMessageListFragment instance) {
        CustomerMessageListFragment_MembersInjector.injectPresenter(instance, customerMessageListPresenter());
        return instance;
    }

    private CardStatementTab injectCardStatementTab(CardStatementTab instance) {
        CardStatementTab_MembersInjector.injectPresenter(instance, cardStatementPresenter());
        return instance;
    }

    private AccountStatementTab injectAccountStatementTab(AccountStatementTab instance) {
        AccountStatementTab_MembersInjector.injectPresenter(instance, accountStatementPresenter());
        return instance;
    }

    private BonusAccountStatementTab injectBonusAccountStatementTab(BonusAccountStatementTab instance) {
        // BonusAccountStatementTab is filled through AccountStatementTab's injector and receives
        // the same kind of presenter as the plain statement tab. If the bonus tab ever needs its
        // own presenter, this call has to change with it.
        AccountStatementTab_MembersInjector.injectPresenter(instance, accountStatementPresenter());
        return instance;
    }

    private AccountRequisitesTab injectAccountRequisitesTab(AccountRequisitesTab instance) {
        // The clipboard manager is a member of AbstractAccountRequisitesTab and is set before the
        // subclass presenter, following the supertype-first order used throughout.
        AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
        AccountRequisitesTab_MembersInjector.injectPresenter(instance, accountRequisitesPresenter());
        return instance;
    }

    private LoanCardPropertiesTab injectLoanCardPropertiesTab(LoanCardPropertiesTab instance) {
        LoanCardPropertiesTab_MembersInjector.injectPresenter(instance, loanCardPropertiesTabPresenter());
        return instance;
    }

    private AuthDialog injectAuthDialog(AuthDialog instance) {
        AuthDialog_MembersInjector.injectPresenter(instance, authPresenter());
        return instance;
    }

    private DocumentSigningDialog injectDocumentSigningDialog(DocumentSigningDialog instance) {
        DocumentSigningDialog_MembersInjector.injectPresenter(instance, documentSigningPresenter());
        return instance;
    }

    private SbpDefaultBankDialog injectSbpDefaultBankDialog(SbpDefaultBankDialog instance) {
        SbpDefaultBankDialog_MembersInjector.injectPresenter(instance, sbpDefaultBankDialogPresenter());
        return instance;
    }

    private PreIsFrontLoginSigningDialog injectPreIsFrontLoginSigningDialog(PreIsFrontLoginSigningDialog instance) {
        PreIsFrontLoginSigningDialog_MembersInjector.injectPresenter(instance, preIsFrontLoginSigningPresenter());
        return instance;
    }

    private TariffsHelperDialog injectTariffsHelperDialog(TariffsHelperDialog instance) {
        TariffsHelperDialog_MembersInjector.injectPresenter(instance, tariffsHelperDialogPresenter());
        return instance;
    }

    private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
        ChangePasswordDialog_MembersInjector.injectPresenter(instance, changePasswordDialogPresenter());
        return instance;
    }

    private RegistrationSigningDialog injectRegistrationSigningDialog(RegistrationSigningDialog instance) {
        RegistrationSigningDialog_MembersInjector.injectPresenter(instance, registrationSigningPresenter());
        return instance;
    }

    private SbpSettingsFragment injectSbpSettingsFragment(SbpSettingsFragment instance) {
        SbpSettingsFragment_MembersInjector.injectPresenter(instance, sbpSettingsPresenter());
        return instance;
    }

    private SbpVerifyFragment injectSbpVerifyFragment(SbpVerifyFragment instance) {
        // SbpVerifyFragment inherits Picasso and the SMS retriever starter from
        // AbstractDocumentSignFragment. These two steps must stay identical to those in
        // injectSbpDefaultBankFragment.
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        // The subclass presenter is set last, after the inherited document-signing members.
        SbpVerifyFragment_MembersInjector.injectPresenter(instance, sbpVerifyPresenter());
        return instance;
    }

    private SbpTransferFragment injectSbpTransferFragment(SbpTransferFragment instance) {
        SbpTransferFragment_MembersInjector.injectPresenter(instance, sbpTransferPresenter());
        return instance;
    }

    private SbpQrTransferFragment injectSbpQrTransferFragment(SbpQrTransferFragment instance) {
        SbpQrTransferFragment_MembersInjector.injectPresenter(instance, sbpQrTransferPresenter());
        return instance;
    }

    private SbpDefaultBankFragment injectSbpDefaultBankFragment(SbpDefaultBankFragment instance) {
        // Same inherited document-signing members as injectSbpVerifyFragment. Only the presenter
        // below differs.
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpDefaultBankFragment_MembersInjector.injectPresenter(instance, sbpDefaultBankPresenter());
        return instance;
    }

    private PhoneTransferFragment injectPhoneTransferFragment(PhoneTransferFragment instance) {
        PhoneTransferFragment_MembersInjector.injectPresenter(instance, phoneTransferPresenter());
        return instance;
    }

    private DepositOpeningPetition injectDepositOpeningPetition(DepositOpeningPetition instance) {
        // DepositOpeningPetition is a model, not a UI class, yet it is injected the same way with
        // its own presenter.
        DepositOpeningPetition_MembersInjector.injectPresenter(instance, depositOpeningPetitionModelPresenter());
        return instance;
    }

    private WebLoginByQrActivity injectWebLoginByQrActivity(WebLoginByQrActivity instance) {
        WebLoginByQrActivity_MembersInjector.injectPresenter(instance, webLoginByQrPresenter());
        return instance;
    }

    private NagReaderActivity injectNagReaderActivity(NagReaderActivity instance) {
        NagReaderActivity_MembersInjector.injectPresenter(instance, nagReaderPresenter());
        return instance;
    }

    private UinQrScanActivity injectUinQrScanActivity(UinQrScanActivity instance) {
        // The QR camera widget is a member of AbstractQrScanActivity. UinQrScanActivity gets
        // nothing beyond it, with no presenter.
        AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getQrCameraWidget()));
        return instance;
    }
}
