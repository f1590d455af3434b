package ru.fenrivex.physical.google.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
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
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.InfoActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity_MembersInjector;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField;

/**
 * Routes each injection target to its own private injectX method by overload. Every dependency
 * comes either from coreComponent or from this class's presenter methods. Callers see only the
 * Injector interface.
 */
public final class DaggerInjector implements Injector {
	/**
	 * This is the single source for session, store, flavor and session controller, and it is
	 * final, so every target injected by this instance reads from the same component. Its getters
	 * are called afresh on each injection, so whether targets share an object depends on how
	 * coreComponent scopes it.
	 */
	private final CoreComponent coreComponent;

	/**
	 * Java picks an overload from the argument's static type at compile time, not from its runtime
	 * class. A target held in a variable of a supertype gets that supertype's overload, or fails
	 * to compile if no overload exists for it.
	 */
	@Override
	public void inject(PersonalManagerActivity activity) {
		injectPersonalManagerActivity(activity);
	}

    @Override
    public void inject(SbpUpdatePullBankListFragment fragment) {
        injectSbpUpdatePullBankListFragment(fragment);
    }

    @Override
	public void inject(CurrencySignedDocumentFragment fragment) {
		injectCurrencySignedDocumentFragment(fragment);
	}

	@Override
	public void inject(SbpSignedDocumentFragment fragment) {
		injectSbpSignedDocumentFragment(fragment);
	}

	@Override
	public void inject(CloseCardPetitionFragment fragment) {
		injectCloseCardPetitionFragment(fragment);
	}

	@Override
	public void inject(CloseDepositPetitionFragment fragment) {
		injectCloseDepositPetitionFragment(fragment);
	}

	@Override
	public void inject(CloseAccountPetitionFragment fragment) {
		injectCloseAccountPetitionFragment(fragment);
	}

	@Override
	public void inject(LoanOpeningPetitionFragment fragment) {
		injectLoanOpeningPetitionFragment(fragment);
	}

	@Override
	public void inject(CardIssuePetitionFragment fragment) {
		injectCardIssuePetitionFragment(fragment);
	}

	@Override
	public void inject(LoanChangeLimitPetitionFragment fragment) {
		injectLoanChangeLimitPetitionFragment(fragment);
	}

	@Override
	public void inject(LoanAdvancedRepaymentFragment fragment) {
		injectLoanAdvancedRepaymentFragment(fragment);
	}

	@Override
	public void inject(BankTemplateAbsFragment fragment) {
		injectBankTemplateAbsFragment(fragment);
	}

    @Override
    public void inject(SbpC2bSubscriptionSigningFragment fragment) {
        injectSbpC2bSubscriptionSigningFragment(fragment);

    }

    @Override
    public void inject(SbpDeleteSubscriptionSigningFragment fragment) {
        injectSbpDeleteSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpCreateSubscriptionSigningFragment fragment) {
        injectSbpCreateSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpEditSubscriptionSigningFragment fragment) {
        injectSbpEditSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpCreateSubscriptionFragment fragment) {
        injectSbpCreateSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpDeleteSubscriptionFragment fragment) {
        injectSbpDeleteSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpEditSubscriptionFragment fragment) {
        injectSbpEditSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpEditIdenticalSubscriptionFragment fragment) {
        injectSbpEditIdenticalSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpSubscriptionsListFragment fragment) {
        injectSbpSubscriptionsListFragment(fragment);
    }

    @Override
	public void inject(StatementPetitionFragment fragment) {
		injectStatementPetitionFragment(fragment);
	}

	@Override
	public void inject(OpenDepositDialog dialog) {
		injectOpenDepositDialog(dialog);
	}

	@Override
	public void inject(InviteFriendDialog dialog) {
		injectInviteFriendDialog(dialog);
	}
	@Override
	public void inject(SaveForeignCardDialog dialog) {
		injectSaveForeignCardDialog(dialog);
	}

	@Override
	public void inject(BankTemplateCategoryAdapter adapter) {
		injectBankTemplateCategoryAdapter(adapter);
	}

	@Override
	public void inject(CustomerTemplatesAdapter adapter) {
		injectCustomerTemplatesAdapter(adapter);
	}

	@Override
	public void inject(PmCountryPhoneField field) {
		injectPmCountryPhoneField(field);
	}

	@Override public void inject(TBicEdit view) {
		injectTBicEdit(view);
	}

	@Override public void inject(TAmount view) {
		injectTAmount(view);
	}

	@Override public void inject(RecentPaymentsView view) {
		injectRecentPaymentsView(view);
	}

	@Override public void inject(CardRenameAction cardRenameAction) {
		injectCardRenameAction(cardRenameAction);
	}

	@Override public void inject(AccountRenameAction accountRenameAction) {
		injectAccountRenameAction(accountRenameAction);
	}

	@Override public void inject(CardRemoveAction action) {
		injectCardRemoveAction(action);
	}

	@Override public void inject(CardDefaultAction action) {
		injectCardDefaultAction(action);
	}

	@Override public void inject(TVat view) {
		injectTVat(view);
	}

	@Override public void inject(SbpTransferModel model) {
		injectSbpTransferModel(model);
	}

	@Override public void inject(CurrencyTransferModel model) {
		injectCurrencyTransferModel(model);
	}

	@Override public void inject(TransferByCardModel model) {
		injectTransferByCardModel(model);
	}

	@Override public void inject(TransferByPhoneModel model) {
		injectTransferByPhoneModel(model);
	}

	@Override public void inject(SbpTransferSignFragment fragment) {
		injectSbpTransferSignFragment(fragment);
	}

	@Override public void inject(SbpQrTransferSignFragment fragment) {
		injectSbpQrTransferSignFragment(fragment);
	}

	/**
	 * A fragment referenced as BaseDocumentSignFragment lands here even when its runtime class has
	 * an overload of its own. It then receives only what this overload sets.
	 */
	@Override public void inject(BaseDocumentSignFragment fragment) {
		injectBaseDocumentSignFragment(fragment);
	}

	@Override public void inject(DefaultJsonDocumentSignFragment fragment) {
		injectDefaultJsonDocumentSignFragment(fragment);
	}

	@Override public void inject(NtfsRegistrationActivity activity) {
		injectNtfsRegistrationActivity(activity);
	}

	@Override public void inject(HistoryAdapter adapter) {
		injectHistoryAdapter(adapter);
	}

	@Override public void inject(PaymentListAdapter adapter) {
		injectPaymentListAdapter(adapter);
	}

	@Override public void inject(PhoneTransferListAdapter adapter) {
		injectPhoneTransferListAdapter(adapter);
	}

	@Override public void inject(SbpPullFragment fragment) {
		injectSbpPullFragment(fragment);
	}

	@Override public void inject(SbpPullSignFragment fragment) {
	    injectSbpPullSignFragment(fragment);
	}

	@Override public void inject(SbpPullConfirmFragment fragment) {
	    injectSbpPullConfirmFragment(fragment);
	}

	@Override public void inject(SbpConfirmationStarterActivity activity) {
		injectSbpConfirmationStarterActivity(activity);
	}

	@Override public void inject(SbpAddAllowedBankStarterActivity activity) {
	    injectSbpAddAllowedBankStarterActivity(activity);
	}

	@Override public void inject(SbpQrStarterActivity activity) {
	    injectSbpQrStarterActivity(activity);
	}

	@Override public void inject(SbpPullAddAllowedBankFragment fragment) {
	    injectSbpPullAddAllowedBankFragment(fragment);
	}

	@Override public void inject(TLightsInnEdit view) {
		injectTLightsInnEdit(view);
	}

	@Override public void inject(LightsReportRequestDialog dialog) {
		injectLightsReportRequestDialog(dialog);
	}

	@Override public void inject(AccountOpenFragment fragment) {
		injectAccountOpenFragment(fragment);
	}

	@Override public void inject(SbpOpenAgreementsActivity activity) {
		injectSbpOpenAgreementsActivity(activity);
	}

	@Override public void inject(AccountPropertiesTab tab) {
		injectAccountPropertiesTab(tab);
	}

	@Override public void inject(AccountConditionsTab tab) {
		injectAccountConditionsTab(tab);
	}

	@Override public void inject(CurrencyAccountPropertiesTab tab) {
		injectCurrencyAccountPropertiesTab(tab);
	}

	@Override public void inject(MetalPagerActivity activity) {
		injectMetalPagerActivity(activity);
	}

	@Override public void inject(SbpaySettingStarterActivity activity) {
		injectSbpaySettingStarterActivity(activity);
	}

	@Override public void inject(SbpaySettingsFragment fragment) {
		injectSbpaySettingsFragment(fragment);
	}

	@Override public void inject(SbpayAccountsFragment fragment) {
		injectSbpayAccountsFragment(fragment);
	}

	@Override public void inject(TransferByAccountHistoryDetailsFragment fragment) {
		injectTransferByAccountHistoryDetailsFragment(fragment);
	}

	@Override public void inject(PmAutoCompleteDictionaryField view) {
		injectPmAutoCompleteDictionaryField(view);
	}

	@Override public void inject(PmAttachmentsField view) {
		injectPmAttachmentsField(view);
	}

	@Override public void inject(AtmsFragment view) {
		injectAtmsFragment(view);
	}

	@Override public void inject(PmGcmListenerService view) {
		injectPmGcmListenerService(view);
	}

	/**
	 * Each private injectX assigns fields and returns the same instance so it can be used in an
	 * expression. The public inject overloads ignore that return value. Until this runs the
	 * target's injected fields stay unset, so it must be called before the target reads them.
	 */
	private SplashActivity injectSplashActivity(SplashActivity instance) {
		// splashPresenter() is called once per injection. Injecting the same activity twice
		// replaces the presenter field with whatever the second call returns.
		SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
		return instance;
	}

	private InfoActivity injectInfoActivity(InfoActivity instance) {
		InfoActivity_MembersInjector.injectPresenter(instance, infoPresenter());
		// checkNotNullFromComponent throws NullPointerException when getFlavor() returns null.
		// Injection then fails at this line instead of leaving flavor null for a later read. The
		// presenter above is already assigned by the time this throws.
		InfoActivity_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(coreComponent.getFlavor()));
		return instance;
	}

	private NewsItemActivity injectNewsItemActivity(NewsItemActivity instance) {
		NewsItemActivity_MembersInjector.injectPresenter(instance, newsItemPresenter());
		return instance;
	}

	private MainActivity injectMainActivity(MainActivity instance) {
		MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
		return instance;
	}

	private AccountPagerActivity injectAccountPagerActivity(AccountPagerActivity instance) {
		// The session is stored by reference as of injection time. If coreComponent later hands
		// out a different session, this activity keeps the one it was given until it is injected
		// again. The same holds for the other pager activities below.
		AccountPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	private CardPagerActivity injectCardPagerActivity(CardPagerActivity instance) {
		CardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	private DepositPagerActivity injectDepositPagerActivity(DepositPagerActivity instance) {
		DepositPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	private LoanPagerActivity injectLoanPagerActivity(LoanPagerActivity instance) {
		LoanPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	private LoanPaymentsActivity injectLoanPaymentsActivity(LoanPaymentsActivity instance) {
		// loanPaymentsPresenter() is called once per injection, as with the other presenter-backed
		// activities. Each injection therefore takes a fresh result from that method rather than
		// one cached in this class.
		LoanPaymentsActivity_MembersInjector.injectPresenter(instance, loanPaymentsPresenter());
		return instance;
	}

	private LoanCardPagerActivity injectLoanCardPagerActivity(LoanCardPagerActivity instance) {
		LoanCardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity instance) {
		PasswordRecoveryActivity_MembersInjector.injectPresenter(instance, passwordRecoveryPresenter());
		return instance;
	}

	private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
		// Three separate getter calls, each checked for null in this order. If the session or
		// session controller check throws, the earlier fields are already assigned, so the
		// activity is left partly injected.
		SettingsActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
		SettingsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		SettingsActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
		return instance;
	}

	private CustomerNtfsActivity injectCustomerNtfsActivity(CustomerNtfsActivity instance) {
		CustomerNtfsActivity_MembersInjector.injectPresenter(instance, customerNtfsPresenter());
		return instance;
	}

	private UserNtfsActivity injectUserNtfsActivity(UserNtfsActivity instance) {
		UserNtfsActivity_MembersInjector.injectPresenter(instance, userNtfsPresenter());
		return instance;
	}
}
