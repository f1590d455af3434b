/*
 * Declares one void inject method per screen, dialog or model class, in the shape Dagger treats as
 * a members-injection method when a component interface extends this one. A class calls the
 * matching overload with an instance to have that instance's @Inject fields and methods filled
 * from the component's bindings. The overload is picked by the argument's compile-time type, and
 * Dagger injects only the members of that declared type and its supertypes, not those added by a
 * subclass.
 */
package ru.fenrivex.physical.deps.components;

import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.BonusAccountStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;

interface BaseInjector {
    
    void inject(DepositOpeningPetition object);

    /**
     * The remaining overloads are independent of one another, and their order does not matter.
     * Adding a screen means adding its import and one line here.
     */
    void inject(NewsItemActivity object);
    void inject(NewsListFragment object);
    void inject(AuthDialog object);
    void inject(DocumentSigningDialog object);
    void inject(PreIsFrontLoginSigningDialog object);
    void inject(RegistrationSigningDialog object);
    void inject(InfoActivity object);
    void inject(PasswordRecoveryActivity object);
    void inject(LoginHolderFragment object);
    void inject(LoginMethodChooserActivity object);
    void inject(FingerprintActivity object);
    void inject(IsFrontLoginFragment object);
    void inject(ChangePasswordDialog object);
    void inject(PinEnrollActivity object);
    void inject(PinEnrollFragment object);
    void inject(PinLoginFragment object);
    void inject(MainActivity object);
    void inject(BannerFragment object);
    void inject(BannersActivity object);
    void inject(HistoryFragment object);
    void inject(AbstractMessageActivity object);
    void inject(BankMessageActivity object);
    void inject(BankMessageListFragment object);
    void inject(CreateMessageActivity object);
    void inject(CustomerMessageActivity object);
    void inject(CustomerMessageListFragment object);
    void inject(SbpQrTransferFragment object);
    void inject(SbpTransferFragment object);
    void inject(PhoneTransferFragment object);
    void inject(BaseProductsFragment object);
    void inject(AccountPagerActivity object);
    void inject(AccountRequisitesTab object);
    void inject(AccountStatementTab object);
    void inject(BonusAccountStatementTab object);
    /**
     * Base card fragment. A subclass needs its own overload, called with the subclass type, for
     * its own injected members to be set.
     */
    void inject(BaseCardFragment object);
    void inject(CardPagerActivity object);
    void inject(CardStatementTab object);
    void inject(DepositPagerActivity object);
    void inject(LoanCardPagerActivity object);
    void inject(LoanCardPropertiesTab object);
    void inject(LoanPagerActivity object);
    void inject(LoanPaymentsActivity object);
    void inject(SettingsActivity object);
    void inject(ChangeLoginFragment object);
    void inject(ChangePasswordFragment object);
    void inject(CustomerNtfsActivity object);
    void inject(UserNtfsActivity object);
    void inject(PushSettingsActivity object);
    void inject(SbpDefaultBankDialog object);
    void inject(SbpDefaultBankFragment object);
    void inject(SbpSettingsFragment object);
    void inject(SbpVerifyFragment object);
    void inject(TariffsHelperDialog object);
    void inject(NtfsListActivity object);
    void inject(NtfsViewActivity object);
    /**
     * A class with no overload here has no injection entry point. Calling inject with it does not
     * compile unless its static type is assignable to one of the listed parameter types, in which
     * case that overload runs and injects only that type's members.
     */
    void inject(SplashActivity object);
}
