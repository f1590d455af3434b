package ru.fenrivex.physical.google.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity_MembersInjector;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment_MembersInjector;
import ru.fenrivex.physical.ui.documents.DocumentsActivity;
import ru.fenrivex.physical.ui.documents.DocumentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment_MembersInjector;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity_MembersInjector;

/**
 * Fills the injectable fields of activities and fragments. Presenters come from this class's own
 * presenter methods. Shared services come from the core component.
 */
public final class DaggerInjector implements Injector {
  /**
   * Every shared service below is fetched from this component again on each injection and is never
   * stored in this class. Whether two screens end up with the same object depends on what the
   * component's getters return.
   */
  private final CoreComponent coreComponent;

  /**
   * Each inject method writes into the instance it is given and returns that same object, so a
   * caller can fill and use it in one expression. None of them checks the instance for null first.
   */
  private CustomerDetailsActivity injectCustomerDetailsActivity(
      CustomerDetailsActivity instance) {
    // Presenter values are passed on without a null check, unlike the component getters used
    // elsewhere in this class.
    CustomerDetailsActivity_MembersInjector.injectPresenter(instance, customerDetailsPresenter());
    return instance;
  }

  private QrPaymentActivity injectQrPaymentActivity(QrPaymentActivity instance) {
    // Component getters are wrapped in checkNotNullFromComponent. A null from the getter throws
    // NullPointerException here, so no screen is left half-filled with a null service.
    AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(instance, Preconditions.checkNotNullFromComponent(coreComponent.getQrCameraWidget()));
    // The camera widget field belongs to the scan base class and is set before the subclass's
    // presenter, so supertype fields are always filled first.
    QrPaymentActivity_MembersInjector.injectPresenter(instance, qrPaymentPresenter());
    return instance;
  }

  private BankTemplateCategoryActivity injectBankTemplateCategoryActivity(
      BankTemplateCategoryActivity instance) {
    BankTemplateCategoryActivity_MembersInjector.injectPresenter(instance, bankTemplateCategoryActivityPresenter());
    return instance;
  }

  private CustomerTemplatesActivity injectCustomerTemplatesActivity(
      CustomerTemplatesActivity instance) {
    CustomerTemplatesActivity_MembersInjector.injectPresenter(instance, customerTemplatesActivityPresenter());
    return instance;
  }

  private GisgmpDataActivity injectGisgmpDataActivity(GisgmpDataActivity instance) {
    GisgmpDataActivity_MembersInjector.injectPresenter(instance, gisgmpDataPresenter());
    return instance;
  }

  private LoanPetitionsActivity injectLoanPetitionsActivity(LoanPetitionsActivity instance) {
    LoanPetitionsActivity_MembersInjector.injectPresenter(instance, loanPetitionsPresenter());
    return instance;
  }

  private AutoRegistrationActivity injectAutoRegistrationActivity(
      AutoRegistrationActivity instance) {
    AutoRegistrationActivity_MembersInjector.injectPresenter(instance, autoRegistrationPresenter());
    return instance;
  }

  private DepositSettingsActivity injectDepositSettingsActivity(
      DepositSettingsActivity instance) {
    DepositSettingsActivity_MembersInjector.injectPresenter(instance, depositSettingsPresenter());
    return instance;
  }

  private DocumentActivity injectDocumentActivity(DocumentActivity instance) {
    // This activity has no presenter; the session is its only injected field.
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private QuestionaryListActivity injectQuestionaryListActivity(
      QuestionaryListActivity instance) {
    QuestionaryListActivity_MembersInjector.injectPresenter(instance, questionaryListPresenter());
    return instance;
  }

  private LoanCalcActivity injectLoanCalcActivity(LoanCalcActivity instance) {
    LoanCalcActivity_MembersInjector.injectPresenter(instance, loanCalcPresenter());
    return instance;
  }

  private GisgmpChargeListActivity injectGisgmpChargeListActivity(
      GisgmpChargeListActivity instance) {
    GisgmpChargeListActivity_MembersInjector.injectPresenter(instance, gisgmpChargeListPresenter());
    return instance;
  }

  private GisgmpRequestListActivity injectGisgmpRequestListActivity(
      GisgmpRequestListActivity instance) {
    GisgmpRequestListActivity_MembersInjector.injectPresenter(instance, gisgmpRequestListPresenter());
    return instance;
  }

  private SbpSubscriptionActivity injectSbpSubscriptionActivity(
      SbpSubscriptionActivity instance) {
    // The call goes through DocumentActivity's member injector, so this activity inherits the
    // session field from DocumentActivity. Changing that field there changes this screen too.
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    // The session controller is declared on this class itself, so it is set after the inherited
    // session, keeping the supertype-first order.
    SbpSubscriptionActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
    return instance;
  }

  /**
   * Note the difference from DocumentActivity: this plural-named activity takes a presenter, not a
   * session.
   */
  private DocumentsActivity injectDocumentsActivity(DocumentsActivity instance) {
    DocumentsActivity_MembersInjector.injectPresenter(instance, documentsPresenter());
    return instance;
  }

  private DocumentsCreationListActivity injectDocumentsCreationListActivity(
      DocumentsCreationListActivity instance) {
    DocumentsCreationListActivity_MembersInjector.injectPresenter(instance, documentsCreationListPresenter());
    return instance;
  }

  private StatementPetitionActivity injectStatementPetitionActivity(
      StatementPetitionActivity instance) {
    // This activity also receives DocumentActivity's inherited session field and nothing of its
    // own. A field added to this class would need its own injector call here.
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private CurrencyTemplatesActivity injectCurrencyTemplatesActivity(
      CurrencyTemplatesActivity instance) {
    CurrencyTemplatesActivity_MembersInjector.injectPresenter(instance, currencyTemplatesActivityPresenter());
    return instance;
  }

  private AccountStatementDownloadFragment injectAccountStatementDownloadFragment(
      AccountStatementDownloadFragment instance) {
    AccountStatementDownloadFragment_MembersInjector.injectPresenter(instance, accountStatementDownloadPresenter());
    return instance;
  }

  private CurrencyRatesFragment injectCurrencyRatesFragment(CurrencyRatesFragment instance) {
    CurrencyRatesFragment_MembersInjector.injectPresenter(instance, currencyRatesPresenter());
    return instance;
  }

  private BaseHistoryDetailsFragment injectBaseHistoryDetailsFragment(
      BaseHistoryDetailsFragment instance) {
    // The base history fragment is filled on its own here. Each concrete history fragment below
    // has its own injector call and presenter method, and none of them goes through this one.
    BaseHistoryDetailsFragment_MembersInjector.injectPresenter(instance, baseHistoryDetailsPresenter());
    return instance;
  }

  private ExchangeHistoryDetailsFragment injectExchangeHistoryDetailsFragment(
      ExchangeHistoryDetailsFragment instance) {
    ExchangeHistoryDetailsFragment_MembersInjector.injectPresenter(instance, exchangeHistoryDetailsPresenter());
    return instance;
  }

  private DepositHistoryDetailsFragment injectDepositHistoryDetailsFragment(
      DepositHistoryDetailsFragment instance) {
    DepositHistoryDetailsFragment_MembersInjector.injectPresenter(instance, depositHistoryDetailsPresenter());
    return instance;
  }

  private CardHistoryDetailsFragment injectCardHistoryDetailsFragment(
      CardHistoryDetailsFragment instance) {
    CardHistoryDetailsFragment_MembersInjector.injectPresenter(instance, cardHistoryDetailsPresenter());
    return instance;
  }

  private SelfHistoryDetailsFragment injectSelfHistoryDetailsFragment(
      SelfHistoryDetailsFragment instance) {
    SelfHistoryDetailsFragment_MembersInjector.injectPresenter(instance, selfHistoryDetailsPresenter());
    return instance;
  }

  private SbpHistoryDetailsFragment injectSbpHistoryDetailsFragment(
      SbpHistoryDetailsFragment instance) {
    SbpHistoryDetailsFragment_MembersInjector.injectPresenter(instance, sbpHistoryDetailsPresenter());
    return instance;
  }

  private BankTemplateHistoryDetailsFragment injectBankTemplateHistoryDetailsFragment(
      BankTemplateHistoryDetailsFragment instance) {
    BankTemplateHistoryDetailsFragment_MembersInjector.injectPresenter(instance, bankTemplateHistoryDetailsPresenter());
    return instance;
  }

  private ForeignUserRegistrationStepOneFragment injectForeignUserRegistrationStepOneFragment(
      ForeignUserRegistrationStepOneFragment instance) {
    ForeignUserRegistrationStepOneFragment_MembersInjector.injectPresenter(instance, foreignUserRegistrationStepOnePresenter());
    return instance;
  }

  private ForeignUserRegistrationStepTwoFragment injectForeignUserRegistrationStepTwoFragment(
      ForeignUserRegistrationStepTwoFragment instance) {
    ForeignUserRegistrationStepTwoFragment_MembersInjector.injectPresenter(instance, foreignUserRegistrationStepTwoPresenter());
    return instance;
  }

  private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
    PaymentListFragment_MembersInjector.injectPresenter(instance, paymentListPresenter());
    return instance;
  }

  private TransferByPhoneFragment injectTransferByPhoneFragment(
      TransferByPhoneFragment instance) {
    TransferByPhoneFragment_MembersInjector.injectPresenter(instance, transferByPhonePresenter());
    return instance;
  }

  private TransferByCardFragment injectTransferByCardFragment(TransferByCardFragment instance) {
    TransferByCardFragment_MembersInjector.injectPresenter(instance, transferByCardPresenter());
    return instance;
  }

  private TransferByAccountFragment injectTransferByAccountFragment(
      TransferByAccountFragment instance) {
    TransferByAccountFragment_MembersInjector.injectPresenter(instance, transferByAccountPresenter());
    return instance;
  }

  private DepositOpeningPetitionFragment injectDepositOpeningPetitionFragment(
      DepositOpeningPetitionFragment instance) {
    DepositOpeningPetitionFragment_MembersInjector.injectPresenter(instance, depositOpeningPetitionPresenter());
    return instance;
  }

  private DefaultDocumentSignFragment injectDefaultDocumentSignFragment(
      DefaultDocumentSignFragment instance) {
    // Image loader and SMS retriever starter are fields of the abstract sign fragment. Every sign
    // fragment subclass needs them set the same way before its own presenter.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    // The presenter is assigned last, after both inherited fields have passed the null check. If
    // either getter returns null, the presenter is never set.
    DefaultDocumentSignFragment_MembersInjector.injectPresenter(instance, defaultDocumentSignPresenter());
    return instance;
  }

  private BankTemplateFragment injectBankTemplateFragment(BankTemplateFragment instance) {
    BankTemplateFragment_MembersInjector.injectPresenter(instance, bankTemplatePresenter());
    return instance;
  }

  private AccountTransferFragment injectAccountTransferFragment(
      AccountTransferFragment instance) {
    AccountTransferFragment_MembersInjector.injectPresenter(instance, accountTransferPresenter());
    return instance;
  }

  private InternalTransferFragment injectInternalTransferFragment(
      InternalTransferFragment instance) {
    InternalTransferFragment_MembersInjector.injectPresenter(instance, internalTransferPresenter());
    return instance;
  }

  private InternalTransferFragmentLegacy injectInternalTransferFragmentLegacy(
      InternalTransferFragmentLegacy instance) {
    // The legacy fragment has its own presenter method, separate from the one used by
    // InternalTransferFragment. Swapping the two would hand a fragment a presenter of the wrong
    // type.
    InternalTransferFragmentLegacy_MembersInjector.injectPresenter(instance, internalTransferPresenterLegacy());
    return instance;
  }

  private ExternalTransferFragment injectExternalTransferFragment(
      ExternalTransferFragment instance) {
    ExternalTransferFragment_MembersInjector.injectPresenter(instance, externalTransferPresenter());
    return instance;
  }

  private BudgetTransferFragment injectBudgetTransferFragment(BudgetTransferFragment instance) {
    BudgetTransferFragment_MembersInjector.injectPresenter(instance, budgetTransferPresenter());
    return instance;
  }

  private CurrencyExchangeFragment injectCurrencyExchangeFragment(
      CurrencyExchangeFragment instance) {
    CurrencyExchangeFragment_MembersInjector.injectPresenter(instance, currencyExchangePresenter());
    return instance;
  }

  private CurrencyTransferFragment injectCurrencyTransferFragment(
      CurrencyTransferFragment instance) {
    CurrencyTransferFragment_MembersInjector.injectPresenter(instance, currencyTransferPresenter());
    return instance;
  }

  private CurrencyTransferRevokeFragment injectCurrencyTransferRevokeFragment(
      CurrencyTransferRevokeFragment instance) {
    CurrencyTransferRevokeFragment_MembersInjector.injectPresenter(instance, currencyTransferRevokePresenter());
    return instance;
  }

  private CurrencyPetitionsFragment injectCurrencyPetitionsFragment(
      CurrencyPetitionsFragment instance) {
    // The input method manager belongs to the abstract currency petitions fragment and is set
    // before the subclass presenter. A null from the component throws here.
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
    // Only the concrete petitions fragment's presenter is set here. The abstract base contributes
    // just the input method manager.
    CurrencyPetitionsFragment_MembersInjector.injectPresenter(instance, currencyPetitionsPresenter());
    return instance;
  }

}
