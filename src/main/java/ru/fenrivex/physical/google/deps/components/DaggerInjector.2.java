package ru.fenrivex.physical.google.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.google.ui.common.atms.AtmsPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListPresenter;
import ru.fenrivex.physical.templates.models.CurrencyTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.SbpTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.TransferByCardModelPresenter;
import ru.fenrivex.physical.templates.models.TransferByPhoneModelPresenter;
import ru.fenrivex.physical.templates.views.TBicEditPresenter;
import ru.fenrivex.physical.templates.views.TVatPresenter;
import ru.fenrivex.physical.templates.views.TVatPresenter_Factory;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestPresenter;
import ru.fenrivex.physical.templates.views.lights.TLightsPresenter_Factory;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialogPresenter;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialogPresenter;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionPresenter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsPresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationPresenter;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.widgets.AttachmentsFieldPresenter;
import ru.fenrivex.physical.ui.widgets.country.CountryDictionaryPresenter_Factory;
import ru.fenrivex.physical.ui.widgets.dictionary.AutoCompleteDictionaryPresenter_Factory;

/**
 * Implements Injector by pulling every dependency from coreComponent at the moment a presenter is
 * built. Nothing is cached here: each private method constructs a separate presenter per call, so
 * any sharing of objects comes only from what the CoreComponent getters return.
 */
public final class DaggerInjector implements Injector {
  /**
   * This is the only dependency source in the class. Its getters are queried again for every
   * presenter built, so a getter that starts returning null breaks every presenter that uses it,
   * not just the first one created.
   */
  private final CoreComponent coreComponent;

  /**
   * Every argument goes through checkNotNullFromComponent, which throws NullPointerException when
   * a CoreComponent getter returns null. A missing binding therefore fails here, while the
   * presenter is being built, instead of later inside it. Arguments are evaluated left to right,
   * so the first null stops the remaining getters from being called. The argument order must
   * follow the presenter's constructor parameter order.
   */
  private LoanOpeningPetitionPresenter loanOpeningPetitionPresenter(
  ) {
    return new LoanOpeningPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private CardIssuePetitionPresenter cardIssuePetitionPresenter(
  ) {
    return new CardIssuePetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private LoanChangeLimitPetitionPresenter loanChangeLimitPetitionPresenter(
  ) {
    return new LoanChangeLimitPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private LoanAdvancedRepaymentPresenter loanAdvancedRepaymentPresenter(
  ) {
    return new LoanAdvancedRepaymentPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Session comes first here, unlike the petition presenters above, which start with IsFrontApi.
   * The order follows this constructor, not a shared convention, so keep it when adding or
   * removing dependencies.
   */
  private BankTemplateAbsPresenter bankTemplateAbsPresenter(
  ) {
    return new BankTemplateAbsPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * The same six dependencies, in the same order, are passed to sbpTransferSignPresenter,
   * sbpQrTransferSignPresenter and sbpPullSignPresenter. Nothing is shared between these methods,
   * so changing the dependency set of one signing flow means editing each method separately.
   */
  private SbpC2bSubscriptionSigningPresenter sbpC2bSubscriptionSigningPresenter(
  ) {
    return new SbpC2bSubscriptionSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  /**
   * The delete, create and edit signing presenters take an identical list. Unlike the c2b,
   * transfer and pull signing presenters, it includes the notification manager and the
   * notifications DB helper, and it has no JsonApi or IsFrontParams.
   */
  private SbpDeleteSubscriptionSigningPresenter sbpDeleteSubscriptionSigningPresenter(
  ) {
    return new SbpDeleteSubscriptionSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore()),
        checkNotNullFromComponent(coreComponent.getNotificationManager()),
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper())
    );
  }

  private SbpCreateSubscriptionSigningPresenter sbpCreateSubscriptionSigningPresenter(
  ) {
    return new SbpCreateSubscriptionSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore()),
        checkNotNullFromComponent(coreComponent.getNotificationManager()),
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper())
    );
  }

  private SbpEditSubscriptionSigningPresenter sbpEditSubscriptionSigningPresenter(
  ) {
    return new SbpEditSubscriptionSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore()),
        checkNotNullFromComponent(coreComponent.getNotificationManager()),
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper())
    );
  }

  private SbpCreateSubscriptionPresenter sbpCreateSubscriptionPresenter(
  ) {
    return new SbpCreateSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  private SbpDeleteSubscriptionPresenter sbpDeleteSubscriptionPresenter(
  ) {
    return new SbpDeleteSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  private SbpEditSubscriptionPresenter sbpEditSubscriptionPresenter(
  ) {
    return new SbpEditSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * The order is Session, IsFrontParams, JsonApi, while the plain edit presenter above uses
   * JsonApi, Session, IsFrontParams. Copying an argument list between the two methods without
   * reordering it will not match this constructor.
   */
  private SbpEditIdenticalSubscriptionPresenter sbpEditIdenticalSubscriptionPresenter(
  ) {
    return new SbpEditIdenticalSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private SbpSubscriptionsListPresenter sbpSubscriptionsListPresenter(
  ) {
    return new SbpSubscriptionsListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private StatementPetitionPresenter statementPetitionPresenter(
  ) {
    return new StatementPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private OpenDepositDialogPresenter openDepositDialogPresenter(
  ) {
    return new OpenDepositDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  private InviteFriendDialogPresenter inviteFriendDialogPresenter(
  ) {
    return new InviteFriendDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  private SaveForeignCardDialogPresenter saveForeignCardDialogPresenter(
  ) {
    return new SaveForeignCardDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * The return type is Object, so a caller must cast the result to the presenter type before using
   * it. The same holds for sbpTransferModelPresenter, currencyTransferModelPresenter,
   * tLightsPresenter, transferByAccountHistoryDetailsPresenter and
   * autoCompleteDictionaryPresenter.
   */
  private Object countryDictionaryPresenter(
  ) {
    return CountryDictionaryPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private TBicEditPresenter tBicEditPresenter(
  ) {
    return new TBicEditPresenter(checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  private TVatPresenter tVatPresenter(
  ) {
    // This presenter is built through its generated factory's newInstance rather than a direct
    // constructor call. It still yields a new presenter on every call, and the same null check
    // applies to the argument.
    return TVatPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  private Object sbpTransferModelPresenter(
  ) {
    return SbpTransferModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private Object currencyTransferModelPresenter(
  ) {
    return CurrencyTransferModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private TransferByCardModelPresenter transferByCardModelPresenter(
  ) {
    return new TransferByCardModelPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private TransferByPhoneModelPresenter transferByPhoneModelPresenter(
  ) {
    return new TransferByPhoneModelPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  private SbpTransferSignPresenter sbpTransferSignPresenter(
  ) {
    return new SbpTransferSignPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  private SbpQrTransferSignPresenter sbpQrTransferSignPresenter(
  ) {
    return new SbpQrTransferSignPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  /**
   * This takes one dependency fewer than the other signing presenters: there is no IsFrontParams.
   * The remaining five keep the same relative order.
   */
  private DefaultJsonSignPresenter defaultJsonSignPresenter(
  ) {
    return new DefaultJsonSignPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  /**
   * This is the only presenter here that needs the push registrator. A null from
   * getPushRegistrator therefore affects only this method.
   */
  private NtfsRegistrationPresenter ntfsRegistrationPresenter(
  ) {
    return new NtfsRegistrationPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getPushRegistrator()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  private SbpPullPresenter sbpPullPresenter(
  ) {
    // The pull, pull-confirm and add-allowed-bank presenters take JsonApi, IsFrontParams and
    // Session in that order. The pull signing presenter below also takes IsFrontApi,
    // AuthCodeManager and Store, and puts IsFrontApi first.
    return SbpPullPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private SbpPullSignPresenter sbpPullSignPresenter(
  ) {
    return new SbpPullSignPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  private SbpPullConfirmPresenter sbpPullConfirmPresenter(
  ) {
    return SbpPullConfirmPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private SbpPullAddAllowedBankPresenter sbpPullAddAllowedBankPresenter(
  ) {
    return SbpPullAddAllowedBankPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private Object tLightsPresenter(
  ) {
    return TLightsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  private LightsReportRequestPresenter lightsReportRequestPresenter(
  ) {
    return new LightsReportRequestPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * This is built through AccountOpenPresenter_Factory even though it returns the concrete
   * AccountOpenPresenter type. The arguments are JsonApi then Session.
   */
  private AccountOpenPresenter accountOpenPresenter(
  ) {
    return AccountOpenPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  private AccountConditionsPresenter accountConditionsPresenter(
  ) {
    return new AccountConditionsPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Here JsonApi precedes IsFrontApi, which is the reverse of the signing presenters. Keep this
   * order in line with the constructor.
   */
  private CurrencyAccountRequisitesPresenter currencyAccountRequisitesPresenter(
  ) {
    return new CurrencyAccountRequisitesPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  private SbpaySettingsPresenter sbpaySettingsPresenter(
  ) {
    return new SbpaySettingsPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  private SbpayAccountsPresenter sbpayAccountsPresenter(
  ) {
    return new SbpayAccountsPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * This is the only factory-built presenter here with three arguments. The order is IsFrontApi,
   * Session, JsonApi.
   */
  private Object transferByAccountHistoryDetailsPresenter(
  ) {
    return TransferByAccountHistoryDetailsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private Object autoCompleteDictionaryPresenter(
  ) {
    return AutoCompleteDictionaryPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  private AttachmentsFieldPresenter attachmentsFieldPresenter(
  ) {
    return new AttachmentsFieldPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * This is the only presenter here that needs the location manager, config and GCM client. A null
   * from any of those getters fails this presenter's creation with NullPointerException, while the
   * other presenters are unaffected.
   */
  private AtmsPresenter atmsPresenter(
  ) {
    return new AtmsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getLocationManager()),
        checkNotNullFromComponent(coreComponent.getConfig()),
        checkNotNullFromComponent(coreComponent.getGcmClient())
    );
  }

  /**
   * Each inject overload forwards to its matching injectXxx helper. Overloads are chosen by the
   * argument's compile-time type, so a subclass of one of these activities gets its parent's
   * injection unless it has its own overload.
   */
  @Override public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override public void inject(InfoActivity infoActivity) {
    injectInfoActivity(infoActivity);
  }

  @Override public void inject(NewsItemActivity newsItemActivity) {
    injectNewsItemActivity(newsItemActivity);
  }

  @Override public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override public void inject(AccountPagerActivity accountPagerActivity) {
    injectAccountPagerActivity(accountPagerActivity);
  }

  @Override public void inject(CardPagerActivity cardPagerActivity) {
    injectCardPagerActivity(cardPagerActivity);
  }

}
