package ru.fenrivex.physical.google.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService_MembersInjector;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment_MembersInjector;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.TransferByCardModel;
import ru.fenrivex.physical.templates.models.TransferByCardModel_MembersInjector;
import ru.fenrivex.physical.templates.models.TransferByPhoneModel;
import ru.fenrivex.physical.templates.models.TransferByPhoneModel_MembersInjector;
import ru.fenrivex.physical.templates.views.TVat;
import ru.fenrivex.physical.templates.views.TVat_MembersInjector;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog_MembersInjector;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AbstractAccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDownloadAccountStatementAction;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField_MembersInjector;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField_MembersInjector;

/**
 * Injector whose dependencies all come from one CoreComponent. Each core getter is called at
 * injection time and its result goes through checkNotNullFromComponent, so a null from the
 * component throws NullPointerException during injection instead of surfacing later as a null
 * field.
 */
public final class DaggerInjector implements Injector {
  /**
   * Assigned only through the Builder. build() will not construct an injector without it.
   */
  private final CoreComponent coreComponent;

  /**
   * The only way to create this injector. It needs exactly one input, the CoreComponent.
   */
  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {}

    /**
     * A null argument is rejected here with NullPointerException, so the failure points at the
     * caller that passed it rather than at build().
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if coreComponent() was never called.
     * Calling build() twice gives two injectors that share the same CoreComponent.
     */
    public Injector build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new DaggerInjector(coreComponent);
    }
  }

  @Override
  public void inject(final HistoryDetailsActivity historyDetailsActivity) {

  }

  @Override
  public void inject(final AccountFragment accountFragment) {

  }

  @Override
  public void inject(final CardDownloadAccountStatementAction downloadAccountStatementAction) {

  }

  /**
   * Fields are set in the order written. If getSessionController() returns null, the exception is
   * thrown after jsonApi and session are already assigned, leaving the action partly injected.
   */
  private CardDefaultAction injectCardDefaultAction(CardDefaultAction instance) {
    CardDefaultAction_MembersInjector.injectJsonApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    CardDefaultAction_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    CardDefaultAction_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
    return instance;
  }

  /**
   * Only the presenter is injected. The same instance that was passed in is returned, so callers
   * can inject and use it in one expression.
   */
  private TVat injectTVat(TVat instance) {
    TVat_MembersInjector.injectPresenter(instance, tVatPresenter());
    return instance;
  }

  /**
   * Each transfer model below receives only its presenter, built by its own factory method.
   */
  private SbpTransferModel injectSbpTransferModel(SbpTransferModel instance) {
    SbpTransferModel_MembersInjector.injectPresenter(instance, sbpTransferModelPresenter());
    return instance;
  }

  private CurrencyTransferModel injectCurrencyTransferModel(CurrencyTransferModel instance) {
    CurrencyTransferModel_MembersInjector.injectPresenter(instance, currencyTransferModelPresenter());
    return instance;
  }

  private TransferByCardModel injectTransferByCardModel(TransferByCardModel instance) {
    TransferByCardModel_MembersInjector.injectPresenter(instance, transferByCardModelPresenter());
    return instance;
  }

  private TransferByPhoneModel injectTransferByPhoneModel(TransferByPhoneModel instance) {
    TransferByPhoneModel_MembersInjector.injectPresenter(instance, transferByPhoneModelPresenter());
    return instance;
  }

  /**
   * The session is set before the config. A null config therefore still leaves the session
   * assigned.
   */
  private PersonalManagerActivity injectPersonalManagerActivity(PersonalManagerActivity instance) {
    PersonalManagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    PersonalManagerActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
    return instance;
  }

  private SbpTransferSignFragment injectSbpTransferSignFragment(SbpTransferSignFragment instance) {
    // The fields declared on the abstract sign fragment, Picasso and the SMS retriever starter,
    // are set first. The subclass presenter is set last, so the base-class fields are already in
    // place when the presenter is assigned.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpTransferSignFragment_MembersInjector.injectPresenter(instance, sbpTransferSignPresenter());
    return instance;
  }

  /**
   * Same base-class-first order as the other sign fragments, with this fragment's own presenter
   * added last.
   */
  private SbpQrTransferSignFragment injectSbpQrTransferSignFragment(SbpQrTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpQrTransferSignFragment_MembersInjector.injectPresenter(instance, sbpQrTransferSignPresenter());
    return instance;
  }

  /**
   * Only the shared sign-fragment fields are injected here. This type gets no presenter from this
   * method.
   */
  private BaseDocumentSignFragment injectBaseDocumentSignFragment(BaseDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    return instance;
  }

  /**
   * Base-class fields first, then the JSON sign presenter.
   */
  private DefaultJsonDocumentSignFragment injectDefaultJsonDocumentSignFragment(
      DefaultJsonDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    DefaultJsonDocumentSignFragment_MembersInjector.injectPresenter(instance, defaultJsonSignPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected. The activity takes nothing directly from the core component.
   */
  private NtfsRegistrationActivity injectNtfsRegistrationActivity(NtfsRegistrationActivity instance) {
    NtfsRegistrationActivity_MembersInjector.injectPresenter(instance, ntfsRegistrationPresenter());
    return instance;
  }

  /**
   * The history, payment and phone-transfer adapters each take only Picasso from the core
   * component.
   */
  private HistoryAdapter injectHistoryAdapter(HistoryAdapter instance) {
    HistoryAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private PaymentListAdapter injectPaymentListAdapter(PaymentListAdapter instance) {
    PaymentListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private PhoneTransferListAdapter injectPhoneTransferListAdapter(PhoneTransferListAdapter instance) {
    PhoneTransferListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  /**
   * The pull fragment gets only its presenter. The pull sign fragment below also gets the shared
   * sign-fragment fields.
   */
  private SbpPullFragment injectSbpPullFragment(SbpPullFragment instance) {
    SbpPullFragment_MembersInjector.injectPresenter(instance, sbpPullPresenter());
    return instance;
  }

  /**
   * Base-class fields first, then the pull sign presenter.
   */
  private SbpPullSignFragment injectSbpPullSignFragment(SbpPullSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpPullSignFragment_MembersInjector.injectPresenter(instance, sbpPullSignPresenter());
    return instance;
  }

  private SbpPullConfirmFragment injectSbpPullConfirmFragment(SbpPullConfirmFragment instance) {
    SbpPullConfirmFragment_MembersInjector.injectPresenter(instance, sbpPullConfirmPresenter());
    return instance;
  }

  /**
   * Session first, then the me2me checker. A null checker leaves the session already set.
   */
  private SbpConfirmationStarterActivity injectSbpConfirmationStarterActivity(
      SbpConfirmationStarterActivity instance) {
    SbpConfirmationStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    SbpConfirmationStarterActivity_MembersInjector.injectMe2meChecker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMe2meChecker()));
    return instance;
  }

  /**
   * Like the QR starter, the agreements activity, the metal pager and the settings starter, this
   * activity receives only the session.
   */
  private SbpAddAllowedBankStarterActivity injectSbpAddAllowedBankStarterActivity(
      SbpAddAllowedBankStarterActivity instance) {
    SbpAddAllowedBankStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private SbpQrStarterActivity injectSbpQrStarterActivity(SbpQrStarterActivity instance) {
    SbpQrStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Only the presenter is injected, from its own factory method.
   */
  private SbpPullAddAllowedBankFragment injectSbpPullAddAllowedBankFragment(
      SbpPullAddAllowedBankFragment instance) {
    SbpPullAddAllowedBankFragment_MembersInjector.injectPresenter(instance, sbpPullAddAllowedBankPresenter());
    return instance;
  }

  /**
   * The lights editor and the report dialog each get only their presenter.
   */
  private TLightsInnEdit injectTLightsInnEdit(TLightsInnEdit instance) {
    TLightsInnEdit_MembersInjector.injectPresenter(instance, tLightsPresenter());
    return instance;
  }

  private LightsReportRequestDialog injectLightsReportRequestDialog(
      LightsReportRequestDialog instance) {
    LightsReportRequestDialog_MembersInjector.injectPresenter(instance, lightsReportRequestPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected.
   */
  private AccountOpenFragment injectAccountOpenFragment(AccountOpenFragment instance) {
    AccountOpenFragment_MembersInjector.injectPresenter(instance, accountOpenPresenter());
    return instance;
  }

  private SbpOpenAgreementsActivity injectSbpOpenAgreementsActivity(
      SbpOpenAgreementsActivity instance) {
    SbpOpenAgreementsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * The clipboard manager belongs to the abstract requisites tab base class and is set before the
   * subclass presenter.
   */
  private AccountPropertiesTab injectAccountPropertiesTab(AccountPropertiesTab instance) {
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
    AccountPropertiesTab_MembersInjector.injectPresenter(instance, accountRequisitesPresenter());
    return instance;
  }

  /**
   * The conditions tab is not given the clipboard manager. Only its presenter is set.
   */
  private AccountConditionsTab injectAccountConditionsTab(AccountConditionsTab instance) {
    AccountConditionsTab_MembersInjector.injectPresenter(instance, accountConditionsPresenter());
    return instance;
  }

  /**
   * Same order as AccountPropertiesTab: the base-class clipboard manager first, then the currency
   * requisites presenter.
   */
  private CurrencyAccountPropertiesTab injectCurrencyAccountPropertiesTab(
      CurrencyAccountPropertiesTab instance) {
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
    CurrencyAccountPropertiesTab_MembersInjector.injectPresenter(instance, currencyAccountRequisitesPresenter());
    return instance;
  }

  /**
   * Only the session is injected.
   */
  private MetalPagerActivity injectMetalPagerActivity(MetalPagerActivity instance) {
    MetalPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private SbpaySettingStarterActivity injectSbpaySettingStarterActivity(
      SbpaySettingStarterActivity instance) {
    SbpaySettingStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * The settings and accounts fragments each get only their presenter.
   */
  private SbpaySettingsFragment injectSbpaySettingsFragment(SbpaySettingsFragment instance) {
    SbpaySettingsFragment_MembersInjector.injectPresenter(instance, sbpaySettingsPresenter());
    return instance;
  }

  private SbpayAccountsFragment injectSbpayAccountsFragment(SbpayAccountsFragment instance) {
    SbpayAccountsFragment_MembersInjector.injectPresenter(instance, sbpayAccountsPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected.
   */
  private TransferByAccountHistoryDetailsFragment injectTransferByAccountHistoryDetailsFragment(
      TransferByAccountHistoryDetailsFragment instance) {
    TransferByAccountHistoryDetailsFragment_MembersInjector.injectPresenter(instance, transferByAccountHistoryDetailsPresenter());
    return instance;
  }

  /**
   * The input method manager is set before the presenter, so a null manager from the core
   * component stops injection before the presenter is assigned.
   */
  private PmAutoCompleteDictionaryField injectPmAutoCompleteDictionaryField(
      PmAutoCompleteDictionaryField instance) {
    PmAutoCompleteDictionaryField_MembersInjector.injectImm(instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
    PmAutoCompleteDictionaryField_MembersInjector.injectPresenter(instance, autoCompleteDictionaryPresenter());
    return instance;
  }

  /**
   * The attachments field and the ATM fragment each get only their presenter.
   */
  private PmAttachmentsField injectPmAttachmentsField(PmAttachmentsField instance) {
    PmAttachmentsField_MembersInjector.injectPresenter(instance, attachmentsFieldPresenter());
    return instance;
  }

  private AtmsFragment injectAtmsFragment(AtmsFragment instance) {
    AtmsFragment_MembersInjector.injectPresenter(instance, atmsPresenter());
    return instance;
  }

  /**
   * The service takes five core dependencies, set in this order. A null from any getter throws,
   * and the fields after it are left unset.
   */
  private PmGcmListenerService injectPmGcmListenerService(PmGcmListenerService instance) {
    PmGcmListenerService_MembersInjector.injectPushApiClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPushApiClient()));
    PmGcmListenerService_MembersInjector.injectDbHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    PmGcmListenerService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationManager()));
    PmGcmListenerService_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNtfsStore()));
    PmGcmListenerService_MembersInjector.injectAuthCodeManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
    return instance;
  }
}
