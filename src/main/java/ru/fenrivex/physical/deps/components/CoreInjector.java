/*
 * Declares one contract through which a single object can be handed an instance of any of the
 * screen, dialog, adapter, model, view and field classes imported above, with one void inject
 * overload per class. No method returns a value, so whatever an implementation does can take
 * effect only through the object passed in. Java picks among the overloads at compile time from
 * the argument's declared type, so the matching signature is fixed before the program runs. The
 * interface also inherits every method of BaseInjector, so an implementor must provide both sets.
 */
package ru.fenrivex.physical.deps.components;

import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.models.TransferByCardModel;
import ru.fenrivex.physical.templates.models.TransferByPhoneModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TVat;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.documents.DocumentsActivity;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment;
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
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.UinQrScanActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDownloadAccountStatementAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField;

/**
 * Every method here is abstract with no default body. Adding an overload therefore obliges each
 * implementing class to add a matching method. Removing one breaks any caller whose argument type
 * has no other applicable overload. A reference of this type can be used wherever a BaseInjector
 * is expected, but calls to the overloads below need a reference of this type.
 */
public interface CoreInjector extends BaseInjector {

  /**
   * A literal null argument matches every overload and fails to compile as ambiguous. A null held
   * in a variable of a declared type compiles to that type's overload, and what then happens
   * depends on the implementation.
   */
  void inject(CloseAccountPetitionFragment fragment);

  void inject(SbpSubscriptionActivity fragment);

  void inject(SbpC2bSubscriptionSigningFragment fragment);

  void inject(SbpCreateSubscriptionFragment fragment);

  void inject(SbpCreateSubscriptionSigningFragment fragment);

  void inject(SbpDeleteSubscriptionFragment fragment);

  void inject(SbpDeleteSubscriptionSigningFragment fragment);

  void inject(SbpEditIdenticalSubscriptionFragment fragment);

  void inject(SbpEditSubscriptionFragment fragment);

  void inject(SbpEditSubscriptionSigningFragment fragment);

  void inject(SbpSubscriptionsListFragment fragment);

  /**
   * Overloads are not limited to screens: these four take model classes from the templates.models
   * package. Each still needs its own signature, because matching goes by the argument's exact
   * type or a supertype of it, not by name.
   */
  void inject(CurrencyTransferModel model);

  void inject(SbpTransferModel model);

  void inject(TransferByCardModel model);

  void inject(TransferByPhoneModel model);

  /**
   * The templates.views types below get separate overloads too. Take an argument whose declared
   * type is a subclass of one of them and has no overload of its own: it falls back to that
   * supertype's overload.
   */
  void inject(TAmount model);

  void inject(TBicEdit model);

  void inject(TVat model);

  void inject(LightsReportRequestDialog model);

  void inject(TLightsInnEdit model);

  void inject(SaveForeignCardDialog dialog);

  void inject(InviteFriendDialog dialog);

  void inject(CurrencyRatesFragment fragment);

  void inject(DocumentsActivity activity);

  void inject(DocumentsCreationListActivity activity);

  void inject(StatementPetitionActivity activity);

  void inject(StatementPetitionFragment fragment);

  void inject(AutoRegistrationActivity activity);

  void inject(ForeignUserRegistrationStepOneFragment fragment);

  void inject(ForeignUserRegistrationStepTwoFragment fragment);

  void inject(WebLoginByQrActivity activity);

  /**
   * Adapters are accepted as well as activities and fragments. The argument must be an instance
   * that already exists, since the method only receives it and returns nothing.
   */
  void inject(HistoryAdapter adapter);

  void inject(HistoryDetailsActivity activity);

  void inject(BankTemplateHistoryDetailsFragment fragment);

  /**
   * BaseHistoryDetailsFragment and the detail fragments after it each have their own overload. If
   * one of those classes extends the base class, Java picks its specific overload only when the
   * argument is declared with that subclass type. The same object referenced as
   * BaseHistoryDetailsFragment reaches this base overload instead, because overloads are not
   * chosen at runtime.
   */
  void inject(BaseHistoryDetailsFragment fragment);

  void inject(CardHistoryDetailsFragment fragment);

  void inject(DepositHistoryDetailsFragment fragment);

  void inject(ExchangeHistoryDetailsFragment fragment);

  void inject(SbpHistoryDetailsFragment fragment);

  void inject(SelfHistoryDetailsFragment fragment);

  void inject(TransferByAccountHistoryDetailsFragment fragment);

  void inject(PersonalManagerActivity activity);

  void inject(PaymentListAdapter adapter);

  void inject(PaymentListFragment fragment);

  void inject(CurrencyExchangesFragment fragment);

  void inject(CurrencyPetitionDetailsFragment fragment);

  void inject(CurrencyPetitionsFragment fragment);

  void inject(DocumentActivity activity);

  void inject(P2pTransferFragment activity);

  void inject(AccountOpenFragment activity);

  void inject(CardIssuePetitionFragment fragment);

  void inject(CloseCardPetitionFragment fragment);

  void inject(CloseDepositPetitionFragment fragment);

  void inject(CurrencyTransferRevokeFragment fragment);

  void inject(DepositOpeningPetitionFragment fragment);

  void inject(LoanAdvancedRepaymentFragment fragment);

  void inject(LoanChangeLimitPetitionFragment fragment);

  void inject(LoanOpeningPetitionFragment fragment);

  void inject(SbpConfirmationStarterActivity activity);

  void inject(SbpPullAddAllowedBankFragment activity);

  void inject(SbpPullConfirmFragment activity);

  void inject(SbpPullFragment activity);

  void inject(SbpaySettingsFragment activity);

  void inject(BankTemplateAbsFragment fragment);

  void inject(BankTemplateFragment fragment);

  void inject(AccountTransferFragment fragment);

  void inject(BudgetTransferFragment fragment);

  void inject(CurrencyExchangeFragment fragment);

  void inject(CurrencyTransferFragment fragment);

  void inject(ExternalTransferFragment fragment);

  /**
   * InternalTransferFragment and InternalTransferFragmentLegacy are distinct parameter types, so
   * each needs its own entry. Dropping either one stops calls with that type from compiling,
   * unless the type inherits from another type listed here.
   */
  void inject(InternalTransferFragment fragment);

  void inject(InternalTransferFragmentLegacy fragment);

  void inject(MetalExchangeFragment fragment);

  void inject(TransferByAccountFragment fragment);

  void inject(TransferByCardFragment fragment);

  void inject(TransferByPhoneFragment fragment);

  /**
   * The same compile-time rule applies to the signing fragments. A call in code that holds the
   * instance as BaseDocumentSignFragment resolves here, not to DefaultDocumentSignFragment or the
   * other signing overloads that follow.
   */
  void inject(BaseDocumentSignFragment fragment);

  void inject(DefaultDocumentSignFragment fragment);

  void inject(DefaultJsonDocumentSignFragment fragment);

  void inject(SbpPullSignFragment fragment);

  void inject(SbpQrTransferSignFragment fragment);

  void inject(SbpTransferSignFragment fragment);

  void inject(CurrencySignedDocumentFragment fragment);

  void inject(SbpSignedDocumentFragment fragment);

  void inject(SignedDocumentFragment fragment);

  void inject(GisgmpChargeListActivity activity);

  void inject(GisgmpDataActivity activity);

  void inject(GisgmpRequestListActivity activity);

  void inject(UinQrScanActivity activity);

  void inject(QrPaymentActivity fragment);

  void inject(BankTemplateCategoryActivity fragment);

  /**
   * Several adapter, view and action types in this run use a parameter named fragment. The name
   * has no effect on matching; only the declared parameter type decides which overload applies.
   */
  void inject(BankTemplateCategoryAdapter fragment);

  void inject(CurrencyTemplatesActivity fragment);

  void inject(CustomerTemplatesActivity fragment);

  void inject(CustomerTemplatesAdapter fragment);

  void inject(PhoneTransferListAdapter fragment);

  void inject(RecentPaymentsView fragment);

  void inject(AccountFragment fragment);

  void inject(AccountRenameAction fragment);

  void inject(AccountConditionsTab fragment);

  void inject(AccountPropertiesTab fragment);

  void inject(CurrencyAccountPropertiesTab fragment);

  void inject(CardDefaultAction fragment);

  void inject(CardDownloadAccountStatementAction fragment);

  void inject(CardRemoveAction fragment);

  void inject(CardRenameAction fragment);

  void inject(AccountStatementDownloadFragment fragment);

  void inject(DepositSettingsActivity activity);

  /**
   * Dialogs such as OpenDepositDialog follow the same pattern. Each type appears in exactly one
   * overload, since two methods with the same parameter type in one interface would not compile.
   */
  void inject(OpenDepositDialog dialog);

  void inject(LoanCalcActivity activity);

  void inject(LoanPetitionsActivity fragment);

  void inject(MetalPagerActivity activity);

  void inject(QuestionaryListActivity activity);

  void inject(CustomerDetailsActivity activity);

  void inject(SbpAddAllowedBankStarterActivity activity);

  void inject(SbpOpenAgreementsActivity activity);

  void inject(SbpQrStarterActivity activity);

  void inject(SbpUpdatePullBankListFragment activity);

  void inject(SbpayAccountsFragment activity);

  void inject(SbpaySettingStarterActivity activity);

  void inject(NagReaderActivity activity);

  void inject(NtfsRegistrationActivity activity);

  /**
   * The widget field overloads close the list. Declaration order inside the interface has no
   * bearing on which overload is chosen, so a new one can go at any position as long as its
   * parameter type is not already used.
   */
  void inject(PmAttachmentsField field);

  void inject(PmCountryPhoneField field);

  void inject(PmAutoCompleteDictionaryField field);
}
