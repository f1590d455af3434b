package ru.fenrivex.physical.google.deps.components;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.documents.DocumentsActivity;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.UinQrScanActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.BonusAccountStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity;

/**
 * Implements every inject overload Injector declares. Because the class is concrete, each method
 * added to Injector needs a matching override here or the build fails. Each override only forwards
 * to the inject method named after its parameter type, so all per-type work lives in those
 * methods. The class is final, so the set of targets can only change by editing this file.
 */
public final class DaggerInjector implements Injector {

    /**
     * The deposit, loan, loan payment and loan card activities each forward to their own inject
     * method, as every other target does.
     */
    @Override public void inject(DepositPagerActivity target) {
        injectDepositPagerActivity(target);
    }

    @Override public void inject(LoanPagerActivity target) {
        injectLoanPagerActivity(target);
    }

    @Override public void inject(LoanPaymentsActivity target) {
        injectLoanPaymentsActivity(target);
    }

    @Override public void inject(LoanCardPagerActivity target) {
        injectLoanCardPagerActivity(target);
    }

    @Override public void inject(PasswordRecoveryActivity target) { injectPasswordRecoveryActivity(target); }

    @Override public void inject(SettingsActivity target) { injectSettingsActivity(target); }

    @Override public void inject(CustomerNtfsActivity target) { injectCustomerNtfsActivity(target); }

    @Override public void inject(UserNtfsActivity target) { injectUserNtfsActivity(target); }

    @Override public void inject(PushSettingsActivity target) { injectPushSettingsActivity(target); }

    @Override public void inject(BannersActivity target) { injectBannersActivity(target); }

    @Override public void inject(NtfsListActivity target) { injectNtfsListActivity(target); }

    @Override public void inject(NtfsViewActivity target) { injectNtfsViewActivity(target); }

    @Override public void inject(BankMessageActivity target) { injectBankMessageActivity(target); }

    @Override public void inject(CustomerMessageActivity target) { injectCustomerMessageActivity(target); }

    @Override public void inject(CreateMessageActivity target) { injectCreateMessageActivity(target); }

    @Override public void inject(PinEnrollActivity target) { injectPinEnrollActivity(target); }

    @Override public void inject(FingerprintActivity target) { injectFingerprintActivity(target); }

    /**
     * Java picks an overload from the argument's compile-time type, not its runtime class. A
     * caller holding only an AbstractMessageActivity reference always reaches this method, even
     * when a more specific overload exists for the actual object. Callers that need that overload
     * must pass the more specific type.
     */
    @Override public void inject(AbstractMessageActivity target) { injectAbstractMessageActivity(target); }

    @Override public void inject(LoginMethodChooserActivity target) { injectLoginMethodChooserActivity(target); }

    @Override public void inject(NewsListFragment target) { injectNewsListFragment(target); }

    /**
     * Reached whenever the argument's declared type is BaseCardFragment, whatever the object's
     * runtime class. Overloads are resolved at compile time, so a more specific overload is used
     * only when the caller's reference already has that type.
     */
    @Override public void inject(BaseCardFragment target) { injectBaseCardFragment(target); }

    @Override public void inject(IsFrontLoginFragment target) { injectIsFrontLoginFragment(target); }

    @Override public void inject(PinLoginFragment target) { injectPinLoginFragment(target); }

    @Override public void inject(PinEnrollFragment target) { injectPinEnrollFragment(target); }

    /**
     * Same rule as the other base-typed overloads: a caller holding only a BaseProductsFragment
     * reference lands here, even if the object's runtime class has its own overload.
     */
    @Override public void inject(BaseProductsFragment target) { injectBaseProductsFragment(target); }

    @Override public void inject(LoginHolderFragment target) { injectLoginHolderFragment(target); }

    @Override public void inject(HistoryFragment target) { injectHistoryFragment(target); }

    @Override public void inject(ChangeLoginFragment target) { injectChangeLoginFragment(target); }

    @Override public void inject(ChangePasswordFragment target) { injectChangePasswordFragment(target); }

    @Override public void inject(BannerFragment target) { injectBannerFragment(target); }

    @Override public void inject(BankMessageListFragment target) { injectBankMessageListFragment(target); }

    @Override public void inject(CustomerMessageListFragment target) { injectCustomerMessageListFragment(target); }

    @Override public void inject(CardStatementTab target) { injectCardStatementTab(target); }

    @Override public void inject(AccountStatementTab target) { injectAccountStatementTab(target); }

    @Override public void inject(BonusAccountStatementTab target) { injectBonusAccountStatementTab(target); }

    @Override public void inject(AccountRequisitesTab target) { injectAccountRequisitesTab(target); }

    @Override public void inject(LoanCardPropertiesTab target) { injectLoanCardPropertiesTab(target); }

    /**
     * The signing and settings dialogs are injected through this interface as well, each with its
     * own overload.
     */
    @Override public void inject(AuthDialog target) { injectAuthDialog(target); }

    @Override public void inject(DocumentSigningDialog target) { injectDocumentSigningDialog(target); }

    @Override public void inject(SbpDefaultBankDialog target) { injectSbpDefaultBankDialog(target); }

    @Override public void inject(PreIsFrontLoginSigningDialog target) { injectPreIsFrontLoginSigningDialog(target); }

    @Override public void inject(TariffsHelperDialog target) { injectTariffsHelperDialog(target); }

    @Override public void inject(ChangePasswordDialog target) { injectChangePasswordDialog(target); }

    @Override public void inject(RegistrationSigningDialog target) { injectRegistrationSigningDialog(target); }

    @Override public void inject(SbpSettingsFragment target) { injectSbpSettingsFragment(target); }

    @Override public void inject(SbpVerifyFragment target) { injectSbpVerifyFragment(target); }

    /**
     * The SBP transfer and SBP QR transfer fragments are distinct targets. Passing one where the
     * other's overload is expected does not compile unless their types are related.
     */
    @Override public void inject(SbpTransferFragment target) { injectSbpTransferFragment(target); }

    @Override public void inject(SbpQrTransferFragment target) { injectSbpQrTransferFragment(target); }

    @Override public void inject(SbpDefaultBankFragment target) { injectSbpDefaultBankFragment(target); }

    @Override public void inject(PhoneTransferFragment target) { injectPhoneTransferFragment(target); }

    /**
     * DepositOpeningPetition comes from the templates.models package, not a UI package. Model
     * objects are therefore injected through this same interface, and not only activities,
     * fragments and dialogs.
     */
    @Override public void inject(DepositOpeningPetition target) { injectDepositOpeningPetition(target); }

    @Override public void inject(WebLoginByQrActivity target) { injectWebLoginByQrActivity(target); }

    @Override public void inject(NagReaderActivity target) { injectNagReaderActivity(target); }

    @Override public void inject(UinQrScanActivity target) { injectUinQrScanActivity(target); }

    @Override public void inject(CustomerDetailsActivity target) { injectCustomerDetailsActivity(target); }

    @Override public void inject(QrPaymentActivity target) { injectQrPaymentActivity(target); }

    @Override public void inject(BankTemplateCategoryActivity target) { injectBankTemplateCategoryActivity(target); }

    @Override public void inject(CustomerTemplatesActivity target) { injectCustomerTemplatesActivity(target); }

    @Override public void inject(GisgmpDataActivity target) { injectGisgmpDataActivity(target); }

    @Override public void inject(LoanPetitionsActivity target) { injectLoanPetitionsActivity(target); }

    @Override public void inject(AutoRegistrationActivity target) { injectAutoRegistrationActivity(target); }

    @Override public void inject(DepositSettingsActivity target) { injectDepositSettingsActivity(target); }

    @Override public void inject(DocumentActivity target) { injectDocumentActivity(target); }

    @Override public void inject(QuestionaryListActivity target) { injectQuestionaryListActivity(target); }

    @Override public void inject(LoanCalcActivity target) { injectLoanCalcActivity(target); }

    @Override public void inject(GisgmpChargeListActivity target) { injectGisgmpChargeListActivity(target); }

    @Override public void inject(GisgmpRequestListActivity target) { injectGisgmpRequestListActivity(target); }

    @Override public void inject(SbpSubscriptionActivity target) { injectSbpSubscriptionActivity(target); }

    @Override public void inject(DocumentsActivity target) { injectDocumentsActivity(target); }

    @Override public void inject(DocumentsCreationListActivity target) { injectDocumentsCreationListActivity(target); }

    @Override public void inject(StatementPetitionActivity target) { injectStatementPetitionActivity(target); }

    @Override public void inject(CurrencyTemplatesActivity target) { injectCurrencyTemplatesActivity(target); }

    @Override public void inject(AccountStatementDownloadFragment target) { injectAccountStatementDownloadFragment(target); }

    @Override public void inject(CurrencyRatesFragment target) { injectCurrencyRatesFragment(target); }

    /**
     * A reference typed BaseHistoryDetailsFragment binds here at compile time. The card, deposit,
     * exchange, self, SBP and bank-template detail fragments reach their own overloads only when
     * passed under those types.
     */
    @Override public void inject(BaseHistoryDetailsFragment target) { injectBaseHistoryDetailsFragment(target); }

    @Override public void inject(ExchangeHistoryDetailsFragment target) { injectExchangeHistoryDetailsFragment(target); }

    @Override public void inject(DepositHistoryDetailsFragment target) { injectDepositHistoryDetailsFragment(target); }

    @Override public void inject(CardHistoryDetailsFragment target) { injectCardHistoryDetailsFragment(target); }

    @Override public void inject(SelfHistoryDetailsFragment target) { injectSelfHistoryDetailsFragment(target); }

    @Override public void inject(SbpHistoryDetailsFragment target) { injectSbpHistoryDetailsFragment(target); }

    @Override public void inject(BankTemplateHistoryDetailsFragment target) { injectBankTemplateHistoryDetailsFragment(target); }

    /**
     * Step one and step two of foreign user registration each have their own overload. A shared
     * supertype reference would not reach either one.
     */
    @Override public void inject(ForeignUserRegistrationStepOneFragment target) { injectForeignUserRegistrationStepOneFragment(target); }

    @Override public void inject(ForeignUserRegistrationStepTwoFragment target) { injectForeignUserRegistrationStepTwoFragment(target); }

    @Override public void inject(PaymentListFragment target) { injectPaymentListFragment(target); }

    @Override public void inject(TransferByPhoneFragment target) { injectTransferByPhoneFragment(target); }

    @Override public void inject(TransferByCardFragment target) { injectTransferByCardFragment(target); }

    @Override public void inject(TransferByAccountFragment target) { injectTransferByAccountFragment(target); }

    /**
     * This overload takes the petition fragment. The DepositOpeningPetition model has its own
     * overload higher up, and the two are not interchangeable.
     */
    @Override public void inject(DepositOpeningPetitionFragment target) { injectDepositOpeningPetitionFragment(target); }

    @Override public void inject(DefaultDocumentSignFragment target) { injectDefaultDocumentSignFragment(target); }

    @Override public void inject(BankTemplateFragment target) { injectBankTemplateFragment(target); }

    @Override public void inject(AccountTransferFragment target) { injectAccountTransferFragment(target); }

    @Override public void inject(InternalTransferFragment target) { injectInternalTransferFragment(target); }

    /**
     * A separate overload from InternalTransferFragment. Removing either one changes which
     * overload callers of that type bind to, or stops them compiling.
     */
    @Override public void inject(InternalTransferFragmentLegacy target) { injectInternalTransferFragmentLegacy(target); }

    @Override public void inject(ExternalTransferFragment target) { injectExternalTransferFragment(target); }

    @Override public void inject(BudgetTransferFragment target) { injectBudgetTransferFragment(target); }

    @Override public void inject(CurrencyExchangeFragment target) { injectCurrencyExchangeFragment(target); }

    @Override public void inject(CurrencyTransferFragment target) { injectCurrencyTransferFragment(target); }

    @Override public void inject(CurrencyTransferRevokeFragment target) { injectCurrencyTransferRevokeFragment(target); }

    @Override public void inject(CurrencyPetitionsFragment target) { injectCurrencyPetitionsFragment(target); }

    @Override public void inject(CurrencyExchangesFragment target) { injectCurrencyExchangesFragment(target); }

    @Override public void inject(CurrencyPetitionDetailsFragment target) { injectCurrencyPetitionDetailsFragment(target); }

    @Override public void inject(MetalExchangeFragment target) { injectMetalExchangeFragment(target); }

    @Override public void inject(P2pTransferFragment target) { injectP2pTransferFragment(target); }

    /**
     * The last overload. A new target type must be declared in Injector and given a matching
     * override here; otherwise callers will not compile, or will bind to a supertype's overload if
     * one exists.
     */
    @Override public void inject(SignedDocumentFragment target) { injectSignedDocumentFragment(target); }
}
