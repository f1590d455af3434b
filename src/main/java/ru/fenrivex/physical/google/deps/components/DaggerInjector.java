package ru.fenrivex.physical.google.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.templates.models.DepositOpeningPetitionModelPresenter_Factory;
import ru.fenrivex.physical.ui.common.news.NewsItemPresenter;
import ru.fenrivex.physical.ui.common.news.NewsListPresenter;
import ru.fenrivex.physical.ui.common.signing.AuthPresenter;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningPresenter;
import ru.fenrivex.physical.ui.info.InfoPresenter;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryPresenter;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter_Factory;
import ru.fenrivex.physical.ui.login.fp.FingerprintPresenter;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginPresenter;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialogPresenter;
import ru.fenrivex.physical.ui.login.pin.PinEnrollPresenter;
import ru.fenrivex.physical.ui.login.pin.PinLoginPresenter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrPresenter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrPresenter_Factory;
import ru.fenrivex.physical.ui.main.MainPresenter;
import ru.fenrivex.physical.ui.main.history.HistoryPresenter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListPresenter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.BaseProductsPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementPresenter;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardPresenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementPresenter;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTabPresenter;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsPresenter;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginPresenter;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsPresenter;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyPresenter;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialogPresenter;
import ru.fenrivex.physical.ui.nagnews.NagReaderPresenter;
import ru.fenrivex.physical.ui.nagnews.NagReaderPresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewPresenter;
import ru.fenrivex.physical.ui.splash.SplashPresenter;
import ru.fenrivex.physical.ui.splash.SplashPresenter_Factory;

/*
 * The private presenter factory methods pull their dependencies from the core component.
 */
public final class DaggerInjector implements Injector {
  /**
   * Every presenter method reads its dependencies from this field at call time, so which instances
   * get shared is decided by the core component's getters, not here.
   */
  private final CoreComponent coreComponent;

  /**
   * The constructor does no null check of its own; a null core component only shows up as a
   * NullPointerException when the first presenter method reads from it.
   */
  private DaggerInjector(CoreComponent coreComponent) {

    this.coreComponent = coreComponent;
  }

  /**
   * The constructor is private, so code outside this class must go through builder(); each call
   * returns a new Builder object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new SplashPresenter; no instance is kept or reused by this class.
   */
  private SplashPresenter splashPresenter() {
    // Each checkNotNullFromComponent wraps one core component getter and throws
    // NullPointerException if that getter returns null, so a missing dependency fails when the
    // presenter is created rather than later inside it. The factory's newInstance takes the same
    // arguments as the presenter's constructor, in the same order.
    return SplashPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getConfig()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()));
  }

  private InfoPresenter infoPresenter() {
    return new InfoPresenter(
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private NewsItemPresenter newsItemPresenter() {
    return new NewsItemPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Java evaluates arguments left to right, so if several of these twelve getters return null, the
   * first one in this list is the one reported.
   */
  private MainPresenter mainPresenter() {
    return new MainPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getSessionController()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getLocationManager()), 
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()), 
        checkNotNullFromComponent(coreComponent.getMe2meChecker()), 
        checkNotNullFromComponent(coreComponent.getFlavor()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getPushRegistrator()));
  }

  private LoanPaymentsPresenter loanPaymentsPresenter() {
    return new LoanPaymentsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private PasswordRecoveryPresenter passwordRecoveryPresenter() {
    return new PasswordRecoveryPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private CustomerNtfsPresenter customerNtfsPresenter() {
    return new CustomerNtfsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private UserNtfsPresenter userNtfsPresenter() {
    return new UserNtfsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private PushSettingsPresenter pushSettingsPresenter() {
    return new PushSettingsPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()), 
        checkNotNullFromComponent(coreComponent.getPushApiClient()));
  }

  private NtfsListPresenter ntfsListPresenter() {
    return new NtfsListPresenter(
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
  }

  private NtfsViewPresenter ntfsViewPresenter() {
    return new NtfsViewPresenter(
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
  }

  private BankMessageActivityPresenter bankMessageActivityPresenter() {
    return new BankMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private CustomerMessageActivityPresenter customerMessageActivityPresenter() {
    return new CustomerMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private CreateMessageActivityPresenter createMessageActivityPresenter() {
    return new CreateMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * The same ten dependencies, in the same order, go to IsFrontLoginPresenter below. If two
   * parameters share a type, swapping them would still compile, so the order here must be checked
   * against the constructor.
   */
  private FingerprintPresenter fingerprintPresenter() {
    return new FingerprintPresenter(
        checkNotNullFromComponent(coreComponent.getPushApiClient()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getConfig()), 
        checkNotNullFromComponent(coreComponent.getSessionController()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getNotificationManager()));
  }

  private NewsListPresenter newsListPresenter() {
    return new NewsListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private BaseCardPresenter baseCardPresenter() {
    return new BaseCardPresenter(
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private IsFrontLoginPresenter isFrontLoginPresenter() {
    // The order matches the fingerprint presenter above: push client, isFront API, JSON API,
    // store, GCM client, session, config, session controller, params, notification manager.
    return new IsFrontLoginPresenter(
        checkNotNullFromComponent(coreComponent.getPushApiClient()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getConfig()), 
        checkNotNullFromComponent(coreComponent.getSessionController()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getNotificationManager()));
  }

  private PinLoginPresenter pinLoginPresenter() {
    // Unlike the two login presenters above, session comes before store here. The order must
    // follow this constructor's own parameter list rather than being copied from a sibling.
    return new PinLoginPresenter(
        checkNotNullFromComponent(coreComponent.getPushApiClient()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()), 
        checkNotNullFromComponent(coreComponent.getConfig()), 
        checkNotNullFromComponent(coreComponent.getSessionController()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getNotificationManager()));
  }

  private PinEnrollPresenter pinEnrollPresenter() {
    return new PinEnrollPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private BaseProductsPresenter baseProductsPresenter() {
    return new BaseProductsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * The presenter is created through its factory's newInstance with only the me2me checker, and a
   * new instance is returned on every call.
   */
  private LoginHolderPresenter loginHolderPresenter() {
    return LoginHolderPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getMe2meChecker()));
  }

  private HistoryPresenter historyPresenter() {
    return new HistoryPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private ChangeLoginPresenter changeLoginPresenter() {
    return new ChangeLoginPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private ChangePasswordPresenter changePasswordPresenter() {
    return new ChangePasswordPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private BankMessageListPresenter bankMessageListPresenter() {
    return new BankMessageListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private CustomerMessageListPresenter customerMessageListPresenter() {
    return new CustomerMessageListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private CardStatementPresenter cardStatementPresenter() {
    return new CardStatementPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private AccountStatementPresenter accountStatementPresenter() {
    return new AccountStatementPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private AccountRequisitesPresenter accountRequisitesPresenter() {
    return new AccountRequisitesPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private LoanCardPropertiesTabPresenter loanCardPropertiesTabPresenter() {
    return new LoanCardPropertiesTabPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * AuthPresenter and DocumentSigningPresenter take the same three dependencies in the same order.
   * A change to one constructor does not carry over to the other.
   */
  private AuthPresenter authPresenter() {
    return new AuthPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  private DocumentSigningPresenter documentSigningPresenter() {
    return new DocumentSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Signing-related presenters all receive the auth code manager. This one pairs it with the JSON
   * API rather than the isFront API.
   */
  private SbpDefaultBankDialogPresenter sbpDefaultBankDialogPresenter() {
    return new SbpDefaultBankDialogPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  private PreIsFrontLoginSigningPresenter preIsFrontLoginSigningPresenter() {
    return new PreIsFrontLoginSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  private TariffsHelperDialogPresenter tariffsHelperDialogPresenter() {
    return new TariffsHelperDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getConfig()));
  }

  private ChangePasswordDialogPresenter changePasswordDialogPresenter() {
    return new ChangePasswordDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private RegistrationSigningPresenter registrationSigningPresenter() {
    return new RegistrationSigningPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * The declared return type is Object, so a caller gets no static presenter type and must cast
   * before using it.
   */
  private Object sbpSettingsPresenter() {
    return SbpSettingsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * SbpVerifyPresenter and SbpDefaultBankPresenter take the same five dependencies in the same
   * order. Keep them aligned with their own constructors if either one changes.
   */
  private SbpVerifyPresenter sbpVerifyPresenter() {
    return new SbpVerifyPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  private SbpTransferPresenter sbpTransferPresenter() {
    // This goes through the factory's newInstance, while the QR transfer presenter below uses its
    // constructor. The two also take session, JSON API and params in different orders.
    return SbpTransferPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  private SbpQrTransferPresenter sbpQrTransferPresenter() {
    return new SbpQrTransferPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  private SbpDefaultBankPresenter sbpDefaultBankPresenter() {
    return new SbpDefaultBankPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * The return type is Object here as well, so any caller has to cast. The only dependency is the
   * JSON API.
   */
  private Object phoneTransferPresenter() {
    return PhoneTransferPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Like the phone transfer method above, this returns Object and takes only the JSON API.
   */
  private Object depositOpeningPetitionModelPresenter() {
    return DepositOpeningPetitionModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * This presenter and the nag reader below are each built through their factory with the JSON API
   * alone, giving a new instance per call.
   */
  private WebLoginByQrPresenter webLoginByQrPresenter() {
    return WebLoginByQrPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private NagReaderPresenter nagReaderPresenter() {
    return NagReaderPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private CustomerDetailsPresenter customerDetailsPresenter() {
    return new CustomerDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

}
