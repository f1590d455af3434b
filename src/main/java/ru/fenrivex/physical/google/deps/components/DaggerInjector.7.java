package ru.fenrivex.physical.google.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment_MembersInjector;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAmount_MembersInjector;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TBicEdit_MembersInjector;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment_MembersInjector;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField_MembersInjector;

// Wires dependencies into UI objects. Each injection helper passes the object's presenter or
// platform services from the core component into the matching members injector.
public final class DaggerInjector implements Injector {
  /**
   * Every platform service below is read through this component's getter each time a helper runs.
   * The helpers keep no copy of their own.
   */
  private final CoreComponent coreComponent;

  /**
   * Returns the instance it was given, as every helper here does, so a caller can inject and use
   * the result in one expression.
   */
  private CurrencyExchangesFragment injectCurrencyExchangesFragment(
      CurrencyExchangesFragment instance) {
    // Base-class members go in before the subclass's own presenter, the order Dagger keeps for
    // members injection. A new member on the AbstractCurrencyPetitionsFragment base belongs before
    // the presenter call here as well.
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance,
        checkNotNullFromComponent(coreComponent.getInputMethodManager()));

    CurrencyExchangesFragment_MembersInjector.injectPresenter(instance, currencyExchangesPresenter());
    return instance;
  }

  private CurrencyPetitionDetailsFragment injectCurrencyPetitionDetailsFragment(
      CurrencyPetitionDetailsFragment instance) {
    CurrencyPetitionDetailsFragment_MembersInjector.injectPresenter(instance, currencyPetitionDetailsPresenter());
    return instance;
  }

  private MetalExchangeFragment injectMetalExchangeFragment(MetalExchangeFragment instance) {
    MetalExchangeFragment_MembersInjector.injectPresenter(instance, metalExchangePresenter());
    return instance;
  }

  private P2pTransferFragment injectP2pTransferFragment(P2pTransferFragment instance) {
    P2pTransferFragment_MembersInjector.injectPresenter(instance, p2pTransferPresenter());
    return instance;
  }

  private SignedDocumentFragment injectSignedDocumentFragment(SignedDocumentFragment instance) {
    // The Picasso field lives in the AbstractSignedDocumentFragment base. Every signed-document
    // helper sets it through the base injector: this one, the currency and SBP variants, and the
    // edit-identical fragment. checkNotNullFromComponent throws NullPointerException if the core
    // component returns null, so a missing service fails at injection rather than leaving a null
    // field.
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
    return instance;
  }

  private CurrencySignedDocumentFragment injectCurrencySignedDocumentFragment(
      CurrencySignedDocumentFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    CurrencySignedDocumentFragment_MembersInjector.injectPresenter(instance, currencySignedDocumentPresenter());
    return instance;
  }

  private SbpSignedDocumentFragment injectSbpSignedDocumentFragment(
      SbpSignedDocumentFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    // No injector of its own is called here. The SignedDocumentFragment injector takes this type,
    // so the presenter it sets is the one that class declares, supplied by the same
    // signedDocumentPresenter() used in injectSignedDocumentFragment.
    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
    return instance;
  }

  private SbpUpdatePullBankListFragment injectSbpUpdatePullBankListFragment(
      SbpUpdatePullBankListFragment instance) {
    SbpUpdatePullBankListFragment_MembersInjector.injectPresenter(instance, sbpUpdatePullBankListPresenter());
    return instance;
  }

  private CloseCardPetitionFragment injectCloseCardPetitionFragment(
      CloseCardPetitionFragment instance) {
    CloseCardPetitionFragment_MembersInjector.injectPresenter(instance, closeCardPetitionPresenter());
    return instance;
  }

  private CloseDepositPetitionFragment injectCloseDepositPetitionFragment(
      CloseDepositPetitionFragment instance) {
    CloseDepositPetitionFragment_MembersInjector.injectPresenter(instance, closeDepositPetitionPresenter());
    return instance;
  }

  private CloseAccountPetitionFragment injectCloseAccountPetitionFragment(
      CloseAccountPetitionFragment instance) {
    CloseAccountPetitionFragment_MembersInjector.injectPresenter(instance, closeAccountPetitionPresenter());
    return instance;
  }

  private LoanOpeningPetitionFragment injectLoanOpeningPetitionFragment(
      LoanOpeningPetitionFragment instance) {
    LoanOpeningPetitionFragment_MembersInjector.injectPresenter(instance, loanOpeningPetitionPresenter());
    return instance;
  }

  private CardIssuePetitionFragment injectCardIssuePetitionFragment(
      CardIssuePetitionFragment instance) {
    CardIssuePetitionFragment_MembersInjector.injectPresenter(instance, cardIssuePetitionPresenter());
    return instance;
  }

  private LoanChangeLimitPetitionFragment injectLoanChangeLimitPetitionFragment(
      LoanChangeLimitPetitionFragment instance) {
    LoanChangeLimitPetitionFragment_MembersInjector.injectPresenter(instance, loanChangeLimitPetitionPresenter());
    return instance;
  }

  private LoanAdvancedRepaymentFragment injectLoanAdvancedRepaymentFragment(
      LoanAdvancedRepaymentFragment instance) {
    LoanAdvancedRepaymentFragment_MembersInjector.injectPresenter(instance, loanAdvancedRepaymentPresenter());
    return instance;
  }

  private BankTemplateAbsFragment injectBankTemplateAbsFragment(BankTemplateAbsFragment instance) {
    BankTemplateAbsFragment_MembersInjector.injectPresenter(instance, bankTemplateAbsPresenter());
    return instance;
  }

  private SbpC2bSubscriptionSigningFragment injectSbpC2bSubscriptionSigningFragment(
      SbpC2bSubscriptionSigningFragment instance) {
    // The four SBP signing helpers share the AbstractDocumentSignFragment base, which takes both
    // Picasso and the SMS retriever starter. Each helper repeats these two calls before its own
    // presenter, so a new base member has to be added to all four.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpC2bSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpC2bSubscriptionSigningPresenter());
    return instance;
  }

  private SbpDeleteSubscriptionSigningFragment injectSbpDeleteSubscriptionSigningFragment(
      SbpDeleteSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpDeleteSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpDeleteSubscriptionSigningPresenter());
    return instance;
  }

  private SbpCreateSubscriptionSigningFragment injectSbpCreateSubscriptionSigningFragment(
      SbpCreateSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpCreateSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpCreateSubscriptionSigningPresenter());
    return instance;
  }

  private SbpEditSubscriptionSigningFragment injectSbpEditSubscriptionSigningFragment(
      SbpEditSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpEditSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpEditSubscriptionSigningPresenter());
    return instance;
  }

  private SbpCreateSubscriptionFragment injectSbpCreateSubscriptionFragment(
      SbpCreateSubscriptionFragment instance) {
    SbpCreateSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpCreateSubscriptionPresenter());
    return instance;
  }

  private SbpDeleteSubscriptionFragment injectSbpDeleteSubscriptionFragment(
      SbpDeleteSubscriptionFragment instance) {
    SbpDeleteSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpDeleteSubscriptionPresenter());
    return instance;
  }

  private SbpEditSubscriptionFragment injectSbpEditSubscriptionFragment(
      SbpEditSubscriptionFragment instance) {
    SbpEditSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpEditSubscriptionPresenter());
    return instance;
  }

  private SbpEditIdenticalSubscriptionFragment injectSbpEditIdenticalSubscriptionFragment(
      SbpEditIdenticalSubscriptionFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    // This fragment also receives the presenter field declared by SignedDocumentFragment, through
    // that class's injector, before its own presenter is set on the next call. It ends up with two
    // presenter fields filled, and dropping either call leaves one of them unset.
    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());

    SbpEditIdenticalSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpEditIdenticalSubscriptionPresenter());
    return instance;
  }

  private SbpSubscriptionsListFragment injectSbpSubscriptionsListFragment(
      SbpSubscriptionsListFragment instance) {
    SbpSubscriptionsListFragment_MembersInjector.injectPresenter(instance, sbpSubscriptionsListPresenter());
    return instance;
  }

  private StatementPetitionFragment injectStatementPetitionFragment(
      StatementPetitionFragment instance) {
    StatementPetitionFragment_MembersInjector.injectPresenter(instance, statementPetitionPresenter());
    return instance;
  }

  private OpenDepositDialog injectOpenDepositDialog(OpenDepositDialog instance) {
    // Dialogs take only a presenter, with no platform services from the core component.
    OpenDepositDialog_MembersInjector.injectPresenter(instance, openDepositDialogPresenter());
    return instance;
  }

  private InviteFriendDialog injectInviteFriendDialog(InviteFriendDialog instance) {
    InviteFriendDialog_MembersInjector.injectPresenter(instance, inviteFriendDialogPresenter());
    return instance;
  }

  private SaveForeignCardDialog injectSaveForeignCardDialog(SaveForeignCardDialog instance) {
    SaveForeignCardDialog_MembersInjector.injectPresenter(instance, saveForeignCardDialogPresenter());
    return instance;
  }

  private BankTemplateCategoryAdapter injectBankTemplateCategoryAdapter(
      BankTemplateCategoryAdapter instance) {
    // Adapters and views here take only Picasso and no presenter.
    BankTemplateCategoryAdapter_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  private CustomerTemplatesAdapter injectCustomerTemplatesAdapter(CustomerTemplatesAdapter instance) {
    CustomerTemplatesAdapter_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  private PmCountryPhoneField injectPmCountryPhoneField(PmCountryPhoneField instance) {
    PmCountryPhoneField_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    // The phone field takes both Picasso and the country dictionary presenter. No other helper
    // here uses that presenter.
    PmCountryPhoneField_MembersInjector.injectPresenter(instance, countryDictionaryPresenter());
    return instance;
  }

  private TBicEdit injectTBicEdit(TBicEdit instance) {
    TBicEdit_MembersInjector.injectPresenter(instance, tBicEditPresenter());
    return instance;
  }

  private TAmount injectTAmount(TAmount instance) {
    // TAmount names its input method manager field imm. It is the same core component service the
    // currency fragments receive through their base class.
    TAmount_MembersInjector.injectImm(instance,
        checkNotNullFromComponent(coreComponent.getInputMethodManager()));

    return instance;
  }

  private RecentPaymentsView injectRecentPaymentsView(RecentPaymentsView instance) {
    RecentPaymentsView_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  private CardRenameAction injectCardRenameAction(CardRenameAction instance) {
    // Actions take the front API and the session directly from the core component, with no
    // presenter in between.
    CardRenameAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    CardRenameAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    return instance;
  }

  private AccountRenameAction injectAccountRenameAction(AccountRenameAction instance) {
    AccountRenameAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    AccountRenameAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    return instance;
  }

  private CardRemoveAction injectCardRemoveAction(CardRemoveAction instance) {
    CardRemoveAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    CardRemoveAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    // Unlike the rename actions, removal also takes the session controller. The API and session
    // are set first, in the same order as in the other actions.
    CardRemoveAction_MembersInjector.injectSessionController(instance,
        checkNotNullFromComponent(coreComponent.getSessionController()));

    return instance;
  }
}
