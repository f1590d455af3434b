/*
 * Wires the app's activities, fragments, dialogs, views, adapters, actions, models and one push
 * listener service with their collaborators, all drawn from a single CoreComponent supplied
 * through the nested Builder. A caller builds the injector once with
 * builder().coreComponent(...).build() and then hands each object to the matching inject overload,
 * which forwards to a private inject method that writes fields through that class's
 * members-injector helper. Presenters are never cached: each injection calls a private factory
 * method that constructs a new presenter from core provisions fetched at that moment. Every core
 * provision passes through checkNotNullFromComponent, so a null from the core component throws
 * NullPointerException during injection instead of leaving a null field behind.
 */
package ru.fenrivex.physical.google.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import dagger.internal.Preconditions;
import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService;
import ru.fenrivex.physical.google.gcm.PmGcmListenerService_MembersInjector;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment_MembersInjector;
import ru.fenrivex.physical.google.ui.common.atms.AtmsPresenter;
import ru.fenrivex.physical.petitions.CloseAccountPetitionPresenter;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListPresenter;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel;
import ru.fenrivex.physical.templates.models.CurrencyTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.templates.models.DepositOpeningPetitionModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition_MembersInjector;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.models.SbpTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.SbpTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.TransferByCardModel;
import ru.fenrivex.physical.templates.models.TransferByCardModelPresenter;
import ru.fenrivex.physical.templates.models.TransferByCardModel_MembersInjector;
import ru.fenrivex.physical.templates.models.TransferByPhoneModel;
import ru.fenrivex.physical.templates.models.TransferByPhoneModelPresenter;
import ru.fenrivex.physical.templates.models.TransferByPhoneModel_MembersInjector;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAmount_MembersInjector;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TBicEditPresenter;
import ru.fenrivex.physical.templates.views.TBicEdit_MembersInjector;
import ru.fenrivex.physical.templates.views.TVat;
import ru.fenrivex.physical.templates.views.TVatPresenter;
import ru.fenrivex.physical.templates.views.TVatPresenter_Factory;
import ru.fenrivex.physical.templates.views.TVat_MembersInjector;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestDialog_MembersInjector;
import ru.fenrivex.physical.templates.views.lights.LightsReportRequestPresenter;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit_MembersInjector;
import ru.fenrivex.physical.templates.views.lights.TLightsPresenter_Factory;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialogPresenter;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialogPresenter;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsItemPresenter;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.news.NewsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsListPresenter;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment_MembersInjector;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesPresenter;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.AuthDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.AuthPresenter;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningPresenter;
import ru.fenrivex.physical.ui.documents.DocumentsActivity;
import ru.fenrivex.physical.ui.documents.DocumentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.documents.DocumentsPresenter;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListActivity_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.DocumentsCreationListPresenter;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionActivity;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionPresenter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.InfoActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.InfoPresenter;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryPresenter;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationPresenter;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationPresenter_Factory;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOneFragment_MembersInjector;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepOnePresenter;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoFragment_MembersInjector;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationStepTwoPresenter;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter_Factory;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.FingerprintPresenter;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginPresenter;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialogPresenter;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollPresenter;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinLoginPresenter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrPresenter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrPresenter_Factory;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.MainPresenter;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannerFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryPresenter;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsPresenter_Factory;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsPresenter_Factory;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity;
import ru.fenrivex.physical.ui.main.manager.PersonalManagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListPresenter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListPresenter;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter;
import ru.fenrivex.physical.ui.main.payments.PaymentListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.PaymentListPresenter;
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.exchange.CurrencyExchangesPresenter;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionDetailsPresenter;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.currency.petitions.CurrencyPetitionsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountOpenPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplatePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferPresenterLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhonePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.UinQrScanActivity;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.search.currency.CurrencyTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView_MembersInjector;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.BaseProductsPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AbstractAccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountConditionsTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.BonusAccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.CurrencyAccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardPresenter;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDownloadAccountStatementAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadPresenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementPresenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsPresenter;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialogPresenter;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTabPresenter;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcPresenter;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsPresenter;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsPresenter;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity;
import ru.fenrivex.physical.ui.main.products.metals.MetalPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListPresenter;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginPresenter;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.settings.PushSettingsPresenter;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog_MembersInjector;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity_MembersInjector;
import ru.fenrivex.physical.ui.nagnews.NagReaderPresenter;
import ru.fenrivex.physical.ui.nagnews.NagReaderPresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.NtfsViewPresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegistrationPresenter;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity_MembersInjector;
import ru.fenrivex.physical.ui.splash.SplashPresenter;
import ru.fenrivex.physical.ui.splash.SplashPresenter_Factory;
import ru.fenrivex.physical.ui.widgets.AttachmentsFieldPresenter;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField_MembersInjector;
import ru.fenrivex.physical.ui.widgets.country.CountryDictionaryPresenter_Factory;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField_MembersInjector;
import ru.fenrivex.physical.ui.widgets.dictionary.AutoCompleteDictionaryPresenter_Factory;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField_MembersInjector;

/*
 * The private presenter factory methods pull their dependencies from the core component.
 */
public final class DaggerInjector implements Injector {
  /**
   * The only source of dependencies, assigned once in the constructor and read by every factory
   * and inject method; provisions are fetched from it on each use and never stored in this class.
   */
  private final CoreComponent coreComponent;

  /**
   * Private, so an injector can only come from Builder.build(), which has already rejected a
   * missing or null core component; that is why no null check is repeated here.
   */
  private DaggerInjector(CoreComponent coreComponent) {

    this.coreComponent = coreComponent;
  }

  /**
   * Entry point for construction: the returned Builder needs coreComponent(...) before build(),
   * otherwise build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SplashPresenter through its factory's static newInstance, passing six core
   * provisions in constructor order; the getters run left to right, and the first one that yields
   * null throws NullPointerException before any presenter exists.
   */
  private SplashPresenter splashPresenter() {
    return SplashPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getConfig()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()));
  }

  /**
   * Creates a fresh InfoPresenter from the store, the notifications database helper and the JSON
   * API; its only caller, injectInfoActivity, sets the flavor on the activity separately.
   */
  private InfoPresenter infoPresenter() {
    return new InfoPresenter(
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * New NewsItemPresenter on every call, built from the IsFront API, the JSON API and the session
   * in that order; only injectNewsItemActivity uses it.
   */
  private NewsItemPresenter newsItemPresenter() {
    return new NewsItemPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * The widest presenter in this class, taking twelve core provisions including context, location
   * manager, Me2meChecker and push registrator; because each is null-checked while the argument
   * list is evaluated, one missing provision aborts MainActivity injection before its presenter
   * field is written.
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

  /**
   * Needs only the IsFront API; every LoanPaymentsActivity injection receives its own instance.
   */
  private LoanPaymentsPresenter loanPaymentsPresenter() {
    return new LoanPaymentsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Single-dependency presenter whose only caller is injectPasswordRecoveryActivity.
   */
  private PasswordRecoveryPresenter passwordRecoveryPresenter() {
    return new PasswordRecoveryPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Customer notification settings presenter over both the IsFront and JSON APIs.
   */
  private CustomerNtfsPresenter customerNtfsPresenter() {
    return new CustomerNtfsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Unlike the customer notification presenter, this one receives only the IsFront API and no JSON
   * API.
   */
  private UserNtfsPresenter userNtfsPresenter() {
    return new UserNtfsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Combines the JSON API, the store, the GCM client and the push API client; consumed only by
   * injectPushSettingsActivity.
   */
  private PushSettingsPresenter pushSettingsPresenter() {
    return new PushSettingsPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getGcmClient()), 
        checkNotNullFromComponent(coreComponent.getPushApiClient()));
  }

  /**
   * Reads from the local notifications database helper alone; no network API is handed to it.
   */
  private NtfsListPresenter ntfsListPresenter() {
    return new NtfsListPresenter(
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
  }

  /**
   * Same single dependency as ntfsListPresenter, but a separate instance is built for each
   * NtfsViewActivity injection, so the list and view screens never share one.
   */
  private NtfsViewPresenter ntfsViewPresenter() {
    return new NtfsViewPresenter(
        checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
  }

  /**
   * Needs context, both APIs and the store; built after the shared message-activity fields have
   * been written in injectBankMessageActivity.
   */
  private BankMessageActivityPresenter bankMessageActivityPresenter() {
    return new BankMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Compared with the bank message presenter it receives no JSON API, only context, the IsFront
   * API and the store.
   */
  private CustomerMessageActivityPresenter customerMessageActivityPresenter() {
    return new CustomerMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * One-dependency presenter for composing a message; its activity gets no session or config from
   * this class.
   */
  private CreateMessageActivityPresenter createMessageActivityPresenter() {
    return new CreateMessageActivityPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Takes ten provisions in exactly the same order as isFrontLoginPresenter, starting with the
   * push API client; pinLoginPresenter uses the same set but puts the session ahead of the store,
   * so argument order must be kept matched to each constructor when editing.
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

  /**
   * Built from the IsFront API and the session; each NewsListFragment gets its own instance.
   */
  private NewsListPresenter newsListPresenter() {
    return new NewsListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Card screen presenter that needs only the session.
   */
  private BaseCardPresenter baseCardPresenter() {
    return new BaseCardPresenter(
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same ten provisions and order as fingerprintPresenter; the fragment that receives it is also
   * given the store directly by injectIsFrontLoginFragment.
   */
  private IsFrontLoginPresenter isFrontLoginPresenter() {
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

  /**
   * Same ten provisions as the other login presenters, but here the session comes fourth and the
   * store fifth, ahead of the GCM client.
   */
  private PinLoginPresenter pinLoginPresenter() {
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

  /**
   * Needs the IsFront API and the store; used for PinEnrollFragment, while PinEnrollActivity
   * receives store and session as fields instead of a presenter.
   */
  private PinEnrollPresenter pinEnrollPresenter() {
    return new PinEnrollPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Product list presenter built from the IsFront API, session, store and IsFront params.
   */
  private BaseProductsPresenter baseProductsPresenter() {
    return new BaseProductsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Delegates construction to the factory's newInstance with the Me2meChecker as its only
   * dependency; no network API is passed.
   */
  private LoginHolderPresenter loginHolderPresenter() {
    return LoginHolderPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getMe2meChecker()));
  }

  /**
   * History presenter that needs only the JSON API; the fragment also receives an input method
   * manager separately.
   */
  private HistoryPresenter historyPresenter() {
    return new HistoryPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Login change presenter over the IsFront API, session and store.
   */
  private ChangeLoginPresenter changeLoginPresenter() {
    return new ChangeLoginPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Password change presenter for the settings fragment; the dialog variant,
   * changePasswordDialogPresenter, receives only the IsFront API.
   */
  private ChangePasswordPresenter changePasswordPresenter() {
    return new ChangePasswordPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Bank message list presenter built from the IsFront API and the session.
   */
  private BankMessageListPresenter bankMessageListPresenter() {
    return new BankMessageListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Customer message list presenter; unlike the bank list it gets no session.
   */
  private CustomerMessageListPresenter customerMessageListPresenter() {
    return new CustomerMessageListPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Card statement presenter built from the IsFront API and the session.
   */
  private CardStatementPresenter cardStatementPresenter() {
    return new CardStatementPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Shared by injectAccountStatementTab and injectBonusAccountStatementTab; each call builds a
   * separate instance, so the two tabs never share presenter state.
   */
  private AccountStatementPresenter accountStatementPresenter() {
    return new AccountStatementPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Feeds both AccountRequisitesTab and AccountPropertiesTab; each injection gets its own instance
   * from the IsFront API.
   */
  private AccountRequisitesPresenter accountRequisitesPresenter() {
    return new AccountRequisitesPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Takes only the IsFront params, so building it needs no API or session.
   */
  private LoanCardPropertiesTabPresenter loanCardPropertiesTabPresenter() {
    return new LoanCardPropertiesTabPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Auth dialog presenter built from the IsFront API, session and auth code manager.
   */
  private AuthPresenter authPresenter() {
    return new AuthPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Same three provisions in the same order as authPresenter, yet a distinct presenter class for
   * the document signing dialog.
   */
  private DocumentSigningPresenter documentSigningPresenter() {
    return new DocumentSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Needs the JSON API and the auth code manager, the same pair used by
   * registrationSigningPresenter.
   */
  private SbpDefaultBankDialogPresenter sbpDefaultBankDialogPresenter() {
    return new SbpDefaultBankDialogPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Built from the IsFront API and the auth code manager; no session is involved.
   */
  private PreIsFrontLoginSigningPresenter preIsFrontLoginSigningPresenter() {
    return new PreIsFrontLoginSigningPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Tariffs helper presenter taking IsFront params, session and config in that order.
   */
  private TariffsHelperDialogPresenter tariffsHelperDialogPresenter() {
    return new TariffsHelperDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getConfig()));
  }

  /**
   * One-dependency presenter for the password change dialog.
   */
  private ChangePasswordDialogPresenter changePasswordDialogPresenter() {
    return new ChangePasswordDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Same pair as sbpDefaultBankDialogPresenter, the JSON API then the auth code manager.
   */
  private RegistrationSigningPresenter registrationSigningPresenter() {
    return new RegistrationSigningPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
  }

  /**
   * Created through the factory's newInstance from the IsFront API, session, JSON API and IsFront
   * params; it is declared as Object and the value goes straight to SbpSettingsFragment's
   * members-injector helper.
   */
  private Object sbpSettingsPresenter() {
    return SbpSettingsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Takes five provisions in the same order as sbpDefaultBankPresenter and
   * defaultJsonSignPresenter: IsFront API, JSON API, session, auth code manager, store.
   */
  private SbpVerifyPresenter sbpVerifyPresenter() {
    return new SbpVerifyPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Built via the factory's newInstance from the JSON API, IsFront params and session, the same
   * three in the same order as the pull, pull-confirm and pull add-bank presenters.
   */
  private SbpTransferPresenter sbpTransferPresenter() {
    return SbpTransferPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same three provisions as sbpTransferPresenter but ordered session, JSON API, IsFront params,
   * and constructed directly rather than through a factory.
   */
  private SbpQrTransferPresenter sbpQrTransferPresenter() {
    return new SbpQrTransferPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Five provisions in the same order as sbpVerifyPresenter; its fragment also gets Picasso and
   * the SMS retriever starter before this presenter is built.
   */
  private SbpDefaultBankPresenter sbpDefaultBankPresenter() {
    return new SbpDefaultBankPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Created through the factory's newInstance with the JSON API only and returned as Object to the
   * phone transfer fragment's helper.
   */
  private Object phoneTransferPresenter() {
    return PhoneTransferPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Presenter for the DepositOpeningPetition model object, built from the JSON API alone; the
   * petition fragment instead uses depositOpeningPetitionPresenter, which also takes the session.
   */
  private Object depositOpeningPetitionModelPresenter() {
    return DepositOpeningPetitionModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Needs only the JSON API; built through the factory's newInstance for each QR web login
   * activity.
   */
  private WebLoginByQrPresenter webLoginByQrPresenter() {
    return WebLoginByQrPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Built through the factory's newInstance from the JSON API; one per NagReaderActivity
   * injection.
   */
  private NagReaderPresenter nagReaderPresenter() {
    return NagReaderPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Customer details presenter built from the IsFront API and the session.
   */
  private CustomerDetailsPresenter customerDetailsPresenter() {
    return new CustomerDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * One of four petition presenters (loan opening, card issue, loan limit change, early repayment)
   * that take the IsFront API and then the session.
   */
  private LoanOpeningPetitionPresenter loanOpeningPetitionPresenter(
  ) {
    return new LoanOpeningPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Same two provisions in the same order as loanOpeningPetitionPresenter.
   */
  private CardIssuePetitionPresenter cardIssuePetitionPresenter(
  ) {
    return new CardIssuePetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Same IsFront API and session pair as the other loan petition presenters.
   */
  private LoanChangeLimitPetitionPresenter loanChangeLimitPetitionPresenter(
  ) {
    return new LoanChangeLimitPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Same IsFront API and session pair; each LoanAdvancedRepaymentFragment gets a new instance.
   */
  private LoanAdvancedRepaymentPresenter loanAdvancedRepaymentPresenter(
  ) {
    return new LoanAdvancedRepaymentPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Needs four provisions ordered session, IsFront API, JSON API, IsFront params, which differs
   * from bankTemplatePresenter's IsFront API, session, IsFront params.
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
   * Six provisions ordered IsFront API, JSON API, IsFront params, session, auth code manager,
   * store, the same sequence as the transfer, QR transfer and pull signing presenters.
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
   * The delete, create and edit subscription signing presenters all take the IsFront API, session,
   * auth code manager, store, notification manager and notifications database helper in this
   * order.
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

  /**
   * Same six provisions and order as sbpDeleteSubscriptionSigningPresenter.
   */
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

  /**
   * Same six provisions and order as the delete and create signing presenters.
   */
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

  /**
   * Create, delete and edit subscription presenters share the order JSON API, session, IsFront
   * params.
   */
  private SbpCreateSubscriptionPresenter sbpCreateSubscriptionPresenter(
  ) {
    return new SbpCreateSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * Same three provisions and order as sbpCreateSubscriptionPresenter.
   */
  private SbpDeleteSubscriptionPresenter sbpDeleteSubscriptionPresenter(
  ) {
    return new SbpDeleteSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * Same three provisions and order as the create and delete subscription presenters.
   */
  private SbpEditSubscriptionPresenter sbpEditSubscriptionPresenter(
  ) {
    return new SbpEditSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * Same three provisions as the edit presenter but ordered session, IsFront params, JSON API.
   */
  private SbpEditIdenticalSubscriptionPresenter sbpEditIdenticalSubscriptionPresenter(
  ) {
    return new SbpEditIdenticalSubscriptionPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Subscription list presenter built from the JSON API and the session.
   */
  private SbpSubscriptionsListPresenter sbpSubscriptionsListPresenter(
  ) {
    return new SbpSubscriptionsListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Statement petition presenter taking the session before the JSON API.
   */
  private StatementPetitionPresenter statementPetitionPresenter(
  ) {
    return new StatementPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Deposit opening dialog presenter built from the IsFront API and IsFront params, with no
   * session.
   */
  private OpenDepositDialogPresenter openDepositDialogPresenter(
  ) {
    return new OpenDepositDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * Single-dependency presenter for the invite dialog.
   */
  private InviteFriendDialogPresenter inviteFriendDialogPresenter(
  ) {
    return new InviteFriendDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  /**
   * Foreign card saving presenter built from the IsFront API and the session.
   */
  private SaveForeignCardDialogPresenter saveForeignCardDialogPresenter(
  ) {
    return new SaveForeignCardDialogPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Created through the factory's newInstance with the session only; returned as Object and handed
   * to PmCountryPhoneField after that field's Picasso is set.
   */
  private Object countryDictionaryPresenter(
  ) {
    return CountryDictionaryPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * BIC edit view presenter built directly from the IsFront API.
   */
  private TBicEditPresenter tBicEditPresenter(
  ) {
    return new TBicEditPresenter(checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Built through the factory's newInstance from the IsFront API for each TVat view.
   */
  private TVatPresenter tVatPresenter(
  ) {
    return TVatPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  /**
   * Created through the factory's newInstance with the JSON API and handed as Object to the
   * SbpTransferModel helper.
   */
  private Object sbpTransferModelPresenter(
  ) {
    return SbpTransferModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Same shape as sbpTransferModelPresenter: factory newInstance, JSON API only, returned as
   * Object.
   */
  private Object currencyTransferModelPresenter(
  ) {
    return CurrencyTransferModelPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Card transfer model presenter constructed directly from the JSON API.
   */
  private TransferByCardModelPresenter transferByCardModelPresenter(
  ) {
    return new TransferByCardModelPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Phone transfer model presenter constructed directly from the JSON API.
   */
  private TransferByPhoneModelPresenter transferByPhoneModelPresenter(
  ) {
    return new TransferByPhoneModelPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same six provisions and order as sbpC2bSubscriptionSigningPresenter; built after the signing
   * fragment's Picasso and SMS retriever fields are written.
   */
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

  /**
   * Identical provisions and order to sbpTransferSignPresenter, but a separate class used for QR
   * transfer signing.
   */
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
   * Five provisions in the same order as sbpVerifyPresenter; unlike the SBP signing presenters it
   * gets no IsFront params.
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
   * Notification registration presenter combining the JSON API, push registrator and store.
   */
  private NtfsRegistrationPresenter ntfsRegistrationPresenter(
  ) {
    return new NtfsRegistrationPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getPushRegistrator()),
        checkNotNullFromComponent(coreComponent.getStore())
    );
  }

  /**
   * Built through the factory's newInstance from the JSON API, IsFront params and session.
   */
  private SbpPullPresenter sbpPullPresenter(
  ) {
    return SbpPullPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Same six provisions and order as the other SBP signing presenters.
   */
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

  /**
   * Factory newInstance with the same three provisions and order as sbpPullPresenter.
   */
  private SbpPullConfirmPresenter sbpPullConfirmPresenter(
  ) {
    return SbpPullConfirmPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Factory newInstance with the same JSON API, IsFront params and session as the other pull
   * presenters.
   */
  private SbpPullAddAllowedBankPresenter sbpPullAddAllowedBankPresenter(
  ) {
    return SbpPullAddAllowedBankPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Created through the factory's newInstance from the IsFront API and handed as Object to
   * TLightsInnEdit.
   */
  private Object tLightsPresenter(
  ) {
    return TLightsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  /**
   * Report request dialog presenter built from the IsFront API and the session.
   */
  private LightsReportRequestPresenter lightsReportRequestPresenter(
  ) {
    return new LightsReportRequestPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Built through the factory's newInstance from the JSON API and the session.
   */
  private AccountOpenPresenter accountOpenPresenter(
  ) {
    return AccountOpenPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getSession())
    );
  }

  /**
   * Account conditions presenter constructed from the JSON API alone.
   */
  private AccountConditionsPresenter accountConditionsPresenter(
  ) {
    return new AccountConditionsPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Takes the JSON API before the IsFront API; used only by injectCurrencyAccountPropertiesTab.
   */
  private CurrencyAccountRequisitesPresenter currencyAccountRequisitesPresenter(
  ) {
    return new CurrencyAccountRequisitesPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontApi())
    );
  }

  /**
   * Built from session, JSON API and IsFront params in that order.
   */
  private SbpaySettingsPresenter sbpaySettingsPresenter(
  ) {
    return new SbpaySettingsPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi()),
        checkNotNullFromComponent(coreComponent.getIsFrontParams())
    );
  }

  /**
   * Built from the session and the JSON API.
   */
  private SbpayAccountsPresenter sbpayAccountsPresenter(
  ) {
    return new SbpayAccountsPresenter(
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Factory newInstance with IsFront API, session and JSON API, the order shared by most history
   * detail presenters; returned as Object.
   */
  private Object transferByAccountHistoryDetailsPresenter(
  ) {
    return TransferByAccountHistoryDetailsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Factory newInstance with the JSON API only, returned as Object; its field is injected after
   * the input method manager.
   */
  private Object autoCompleteDictionaryPresenter(
  ) {
    return AutoCompleteDictionaryPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi())
    );
  }

  /**
   * Attachments field presenter constructed from the JSON API.
   */
  private AttachmentsFieldPresenter attachmentsFieldPresenter(
  ) {
    return new AttachmentsFieldPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * ATM presenter built from the IsFront API, location manager, config and GCM client.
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
   * Gives a splash activity a new presenter; the helper's return value is dropped because this
   * interface method is void.
   */
  @Override public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Sets the presenter and then the flavor on an info activity.
   */
  @Override public void inject(InfoActivity infoActivity) {
    injectInfoActivity(infoActivity);
  }

  /**
   * Routes a news item activity to its presenter injection.
   */
  @Override public void inject(NewsItemActivity newsItemActivity) {
    injectNewsItemActivity(newsItemActivity);
  }

  /**
   * Main activity receives only a presenter, but building it reads twelve core provisions, so this
   * call throws if any of them is null.
   */
  @Override public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Account pager activity gets the session as a field; no presenter is created for it.
   */
  @Override public void inject(AccountPagerActivity accountPagerActivity) {
    injectAccountPagerActivity(accountPagerActivity);
  }

  /**
   * Card pager activity likewise receives only the session.
   */
  @Override public void inject(CardPagerActivity cardPagerActivity) {
    injectCardPagerActivity(cardPagerActivity);
  }

    /**
     * Session-only injection, same pattern as the other pager activities.
     */
    @Override public void inject(DepositPagerActivity target) {
        injectDepositPagerActivity(target);
    }

    /**
     * Session-only injection for the loan pager.
     */
    @Override public void inject(LoanPagerActivity target) {
        injectLoanPagerActivity(target);
    }

    /**
     * Loan payments activity gets a presenter that needs only the IsFront API.
     */
    @Override public void inject(LoanPaymentsActivity target) {
        injectLoanPaymentsActivity(target);
    }

    /**
     * Session-only injection for the loan card pager.
     */
    @Override public void inject(LoanCardPagerActivity target) {
        injectLoanCardPagerActivity(target);
    }

    /**
     * One presenter from one core provision.
     */
    @Override public void inject(PasswordRecoveryActivity target) { injectPasswordRecoveryActivity(target); }

    /**
     * Store, session and session controller are written as fields; no presenter is involved.
     */
    @Override public void inject(SettingsActivity target) { injectSettingsActivity(target); }

    /**
     * Customer notification settings get a presenter over both APIs.
     */
    @Override public void inject(CustomerNtfsActivity target) { injectCustomerNtfsActivity(target); }

    /**
     * User notification settings get a presenter over the IsFront API only.
     */
    @Override public void inject(UserNtfsActivity target) { injectUserNtfsActivity(target); }

    /**
     * Push settings activity gets its presenter.
     */
    @Override public void inject(PushSettingsActivity target) { injectPushSettingsActivity(target); }

    /**
     * Banners activity gets the session and then the store.
     */
    @Override public void inject(BannersActivity target) { injectBannersActivity(target); }

    /**
     * Notification list activity gets a presenter reading the local database.
     */
    @Override public void inject(NtfsListActivity target) { injectNtfsListActivity(target); }

    /**
     * Notification view activity gets its own separately built presenter.
     */
    @Override public void inject(NtfsViewActivity target) { injectNtfsViewActivity(target); }

    /**
     * Chosen when the argument's static type is BankMessageActivity: shared message-activity
     * fields first, then the bank presenter.
     */
    @Override public void inject(BankMessageActivity target) { injectBankMessageActivity(target); }

    /**
     * Chosen for a static type of CustomerMessageActivity: session and config, then the customer
     * presenter.
     */
    @Override public void inject(CustomerMessageActivity target) { injectCustomerMessageActivity(target); }

    /**
     * Create message activity gets only its presenter.
     */
    @Override public void inject(CreateMessageActivity target) { injectCreateMessageActivity(target); }

    /**
     * PIN enroll activity gets store and session as fields.
     */
    @Override public void inject(PinEnrollActivity target) { injectPinEnrollActivity(target); }

    /**
     * Fingerprint activity gets a presenter built from ten provisions.
     */
    @Override public void inject(FingerprintActivity target) { injectFingerprintActivity(target); }

    /**
     * Java picks overloads by the argument's compile-time type, so a bank or customer message
     * activity passed through an AbstractMessageActivity variable lands here and gets session and
     * config but no presenter.
     */
    @Override public void inject(AbstractMessageActivity target) { injectAbstractMessageActivity(target); }

    /**
     * Login method chooser gets store and session.
     */
    @Override public void inject(LoginMethodChooserActivity target) { injectLoginMethodChooserActivity(target); }

    /**
     * News list fragment gets its presenter.
     */
    @Override public void inject(NewsListFragment target) { injectNewsListFragment(target); }

    /**
     * Card fragment gets a session-only presenter.
     */
    @Override public void inject(BaseCardFragment target) { injectBaseCardFragment(target); }

    /**
     * IsFront login fragment gets its presenter and then the store.
     */
    @Override public void inject(IsFrontLoginFragment target) { injectIsFrontLoginFragment(target); }

    /**
     * PIN login fragment gets its presenter.
     */
    @Override public void inject(PinLoginFragment target) { injectPinLoginFragment(target); }

    /**
     * PIN enroll fragment gets a presenter, unlike the PIN enroll activity.
     */
    @Override public void inject(PinEnrollFragment target) { injectPinEnrollFragment(target); }

    /**
     * Product list fragment gets its presenter.
     */
    @Override public void inject(BaseProductsFragment target) { injectBaseProductsFragment(target); }

    /**
     * Login holder fragment gets its presenter and then the store.
     */
    @Override public void inject(LoginHolderFragment target) { injectLoginHolderFragment(target); }

    /**
     * History fragment gets its presenter and an input method manager.
     */
    @Override public void inject(HistoryFragment target) { injectHistoryFragment(target); }

    /**
     * Login change fragment gets its presenter.
     */
    @Override public void inject(ChangeLoginFragment target) { injectChangeLoginFragment(target); }

    /**
     * Password change fragment gets its presenter.
     */
    @Override public void inject(ChangePasswordFragment target) { injectChangePasswordFragment(target); }

    /**
     * Banner fragment gets only Picasso.
     */
    @Override public void inject(BannerFragment target) { injectBannerFragment(target); }

    /**
     * Bank message list fragment gets its presenter.
     */
    @Override public void inject(BankMessageListFragment target) { injectBankMessageListFragment(target); }

    /**
     * Customer message list fragment gets its presenter.
     */
    @Override public void inject(CustomerMessageListFragment target) { injectCustomerMessageListFragment(target); }

    /**
     * Card statement tab gets its presenter.
     */
    @Override public void inject(CardStatementTab target) { injectCardStatementTab(target); }

    /**
     * Account statement tab gets its presenter.
     */
    @Override public void inject(AccountStatementTab target) { injectAccountStatementTab(target); }

    /**
     * Writes the same presenter field through the same AccountStatementTab helper as the plain
     * statement tab, so both overloads give the same result.
     */
    @Override public void inject(BonusAccountStatementTab target) { injectBonusAccountStatementTab(target); }

    /**
     * Requisites tab gets a clipboard manager and then a presenter.
     */
    @Override public void inject(AccountRequisitesTab target) { injectAccountRequisitesTab(target); }

    /**
     * Loan card properties tab gets a presenter built from IsFront params.
     */
    @Override public void inject(LoanCardPropertiesTab target) { injectLoanCardPropertiesTab(target); }

    /**
     * Auth dialog gets its presenter.
     */
    @Override public void inject(AuthDialog target) { injectAuthDialog(target); }

    /**
     * Document signing dialog gets its presenter.
     */
    @Override public void inject(DocumentSigningDialog target) { injectDocumentSigningDialog(target); }

    /**
     * SBP default bank dialog gets its presenter.
     */
    @Override public void inject(SbpDefaultBankDialog target) { injectSbpDefaultBankDialog(target); }

    /**
     * Pre-login signing dialog gets its presenter.
     */
    @Override public void inject(PreIsFrontLoginSigningDialog target) { injectPreIsFrontLoginSigningDialog(target); }

    /**
     * Tariffs dialog gets its presenter.
     */
    @Override public void inject(TariffsHelperDialog target) { injectTariffsHelperDialog(target); }

    /**
     * Password change dialog gets its presenter.
     */
    @Override public void inject(ChangePasswordDialog target) { injectChangePasswordDialog(target); }

    /**
     * Registration signing dialog gets its presenter.
     */
    @Override public void inject(RegistrationSigningDialog target) { injectRegistrationSigningDialog(target); }

    /**
     * SBP settings fragment gets its presenter.
     */
    @Override public void inject(SbpSettingsFragment target) { injectSbpSettingsFragment(target); }

    /**
     * Verify fragment gets Picasso, the SMS retriever starter and a presenter.
     */
    @Override public void inject(SbpVerifyFragment target) { injectSbpVerifyFragment(target); }

    /**
     * SBP transfer fragment gets its presenter.
     */
    @Override public void inject(SbpTransferFragment target) { injectSbpTransferFragment(target); }

    /**
     * SBP QR transfer fragment gets its presenter.
     */
    @Override public void inject(SbpQrTransferFragment target) { injectSbpQrTransferFragment(target); }

    /**
     * Default bank fragment gets the signing-fragment fields and a presenter.
     */
    @Override public void inject(SbpDefaultBankFragment target) { injectSbpDefaultBankFragment(target); }

    /**
     * Phone transfer fragment gets its presenter.
     */
    @Override public void inject(PhoneTransferFragment target) { injectPhoneTransferFragment(target); }

    /**
     * A model object rather than a screen; it receives the model presenter, not the one given to
     * DepositOpeningPetitionFragment.
     */
    @Override public void inject(DepositOpeningPetition target) { injectDepositOpeningPetition(target); }

    /**
     * QR web login activity gets its presenter.
     */
    @Override public void inject(WebLoginByQrActivity target) { injectWebLoginByQrActivity(target); }

    /**
     * Nag reader activity gets its presenter.
     */
    @Override public void inject(NagReaderActivity target) { injectNagReaderActivity(target); }

    /**
     * UIN QR scan activity receives only the camera widget through the abstract QR scan helper.
     */
    @Override public void inject(UinQrScanActivity target) { injectUinQrScanActivity(target); }

    /**
     * Customer details activity gets its presenter.
     */
    @Override public void inject(CustomerDetailsActivity target) { injectCustomerDetailsActivity(target); }

    /**
     * QR payment activity gets the camera widget and then its presenter.
     */
    @Override public void inject(QrPaymentActivity target) { injectQrPaymentActivity(target); }

    /**
     * Bank template category activity gets its presenter.
     */
    @Override public void inject(BankTemplateCategoryActivity target) { injectBankTemplateCategoryActivity(target); }

    /**
     * Customer templates activity gets its presenter.
     */
    @Override public void inject(CustomerTemplatesActivity target) { injectCustomerTemplatesActivity(target); }

    /**
     * GIS GMP data activity gets its presenter.
     */
    @Override public void inject(GisgmpDataActivity target) { injectGisgmpDataActivity(target); }

    /**
     * Loan petitions activity gets its presenter.
     */
    @Override public void inject(LoanPetitionsActivity target) { injectLoanPetitionsActivity(target); }

    /**
     * Auto registration activity gets its presenter.
     */
    @Override public void inject(AutoRegistrationActivity target) { injectAutoRegistrationActivity(target); }

    /**
     * Deposit settings activity gets its presenter.
     */
    @Override public void inject(DepositSettingsActivity target) { injectDepositSettingsActivity(target); }

    /**
     * Document activity gets only the session.
     */
    @Override public void inject(DocumentActivity target) { injectDocumentActivity(target); }

    /**
     * Questionnaire list activity gets its presenter.
     */
    @Override public void inject(QuestionaryListActivity target) { injectQuestionaryListActivity(target); }

    /**
     * Loan calculator activity gets its presenter.
     */
    @Override public void inject(LoanCalcActivity target) { injectLoanCalcActivity(target); }

    /**
     * Charge list activity gets its presenter.
     */
    @Override public void inject(GisgmpChargeListActivity target) { injectGisgmpChargeListActivity(target); }

    /**
     * Request list activity gets its presenter.
     */
    @Override public void inject(GisgmpRequestListActivity target) { injectGisgmpRequestListActivity(target); }

    /**
     * Subscription activity gets session and session controller.
     */
    @Override public void inject(SbpSubscriptionActivity target) { injectSbpSubscriptionActivity(target); }

    /**
     * Documents activity gets its presenter.
     */
    @Override public void inject(DocumentsActivity target) { injectDocumentsActivity(target); }

    /**
     * Document creation list activity gets its presenter.
     */
    @Override public void inject(DocumentsCreationListActivity target) { injectDocumentsCreationListActivity(target); }

    /**
     * Statement petition activity gets only the session, through the document activity helper.
     */
    @Override public void inject(StatementPetitionActivity target) { injectStatementPetitionActivity(target); }

    /**
     * Currency templates activity gets its presenter.
     */
    @Override public void inject(CurrencyTemplatesActivity target) { injectCurrencyTemplatesActivity(target); }

    /**
     * Statement download fragment gets its presenter.
     */
    @Override public void inject(AccountStatementDownloadFragment target) { injectAccountStatementDownloadFragment(target); }

    /**
     * Currency rates fragment gets its presenter.
     */
    @Override public void inject(CurrencyRatesFragment target) { injectCurrencyRatesFragment(target); }

    /**
     * Base history details fragment gets the base presenter; detail subclasses have their own
     * overloads.
     */
    @Override public void inject(BaseHistoryDetailsFragment target) { injectBaseHistoryDetailsFragment(target); }

    /**
     * Exchange history details fragment gets its presenter.
     */
    @Override public void inject(ExchangeHistoryDetailsFragment target) { injectExchangeHistoryDetailsFragment(target); }

    /**
     * Deposit history details fragment gets its presenter.
     */
    @Override public void inject(DepositHistoryDetailsFragment target) { injectDepositHistoryDetailsFragment(target); }

    /**
     * Card history details fragment gets its presenter.
     */
    @Override public void inject(CardHistoryDetailsFragment target) { injectCardHistoryDetailsFragment(target); }

    /**
     * Self-transfer history details fragment gets its presenter.
     */
    @Override public void inject(SelfHistoryDetailsFragment target) { injectSelfHistoryDetailsFragment(target); }

    /**
     * SBP history details fragment gets its presenter.
     */
    @Override public void inject(SbpHistoryDetailsFragment target) { injectSbpHistoryDetailsFragment(target); }

    /**
     * Bank template history details fragment gets its presenter.
     */
    @Override public void inject(BankTemplateHistoryDetailsFragment target) { injectBankTemplateHistoryDetailsFragment(target); }

    /**
     * First foreign registration step gets its presenter.
     */
    @Override public void inject(ForeignUserRegistrationStepOneFragment target) { injectForeignUserRegistrationStepOneFragment(target); }

    /**
     * Second foreign registration step gets its presenter.
     */
    @Override public void inject(ForeignUserRegistrationStepTwoFragment target) { injectForeignUserRegistrationStepTwoFragment(target); }

    /**
     * Payment list fragment gets its presenter.
     */
    @Override public void inject(PaymentListFragment target) { injectPaymentListFragment(target); }

    /**
     * Phone transfer fragment variant gets its presenter.
     */
    @Override public void inject(TransferByPhoneFragment target) { injectTransferByPhoneFragment(target); }

    /**
     * Card transfer fragment gets its presenter.
     */
    @Override public void inject(TransferByCardFragment target) { injectTransferByCardFragment(target); }

    /**
     * Account transfer fragment gets its presenter.
     */
    @Override public void inject(TransferByAccountFragment target) { injectTransferByAccountFragment(target); }

    /**
     * Deposit opening petition fragment gets its presenter.
     */
    @Override public void inject(DepositOpeningPetitionFragment target) { injectDepositOpeningPetitionFragment(target); }

    /**
     * Default signing fragment gets Picasso, the SMS retriever starter and a presenter.
     */
    @Override public void inject(DefaultDocumentSignFragment target) { injectDefaultDocumentSignFragment(target); }

    /**
     * Bank template fragment gets its presenter.
     */
    @Override public void inject(BankTemplateFragment target) { injectBankTemplateFragment(target); }

    /**
     * Account transfer fragment gets its presenter.
     */
    @Override public void inject(AccountTransferFragment target) { injectAccountTransferFragment(target); }

    /**
     * Internal transfer fragment gets its presenter.
     */
    @Override public void inject(InternalTransferFragment target) { injectInternalTransferFragment(target); }

    /**
     * Legacy internal transfer fragment gets the legacy presenter.
     */
    @Override public void inject(InternalTransferFragmentLegacy target) { injectInternalTransferFragmentLegacy(target); }

    /**
     * External transfer fragment gets its presenter.
     */
    @Override public void inject(ExternalTransferFragment target) { injectExternalTransferFragment(target); }

    /**
     * Budget transfer fragment gets its presenter.
     */
    @Override public void inject(BudgetTransferFragment target) { injectBudgetTransferFragment(target); }

    /**
     * Currency exchange fragment gets its presenter.
     */
    @Override public void inject(CurrencyExchangeFragment target) { injectCurrencyExchangeFragment(target); }

    /**
     * Currency transfer fragment gets its presenter.
     */
    @Override public void inject(CurrencyTransferFragment target) { injectCurrencyTransferFragment(target); }

    /**
     * Currency transfer revoke fragment gets its presenter.
     */
    @Override public void inject(CurrencyTransferRevokeFragment target) { injectCurrencyTransferRevokeFragment(target); }

    /**
     * Currency petitions fragment gets an input method manager and a presenter.
     */
    @Override public void inject(CurrencyPetitionsFragment target) { injectCurrencyPetitionsFragment(target); }

    /**
     * Currency exchanges fragment gets an input method manager and a presenter.
     */
    @Override public void inject(CurrencyExchangesFragment target) { injectCurrencyExchangesFragment(target); }

    /**
     * Currency petition details fragment gets its presenter.
     */
    @Override public void inject(CurrencyPetitionDetailsFragment target) { injectCurrencyPetitionDetailsFragment(target); }

    /**
     * Metal exchange fragment gets its presenter.
     */
    @Override public void inject(MetalExchangeFragment target) { injectMetalExchangeFragment(target); }

    /**
     * P2P transfer fragment gets its presenter.
     */
    @Override public void inject(P2pTransferFragment target) { injectP2pTransferFragment(target); }

    /**
     * Signed document fragment gets Picasso and a presenter.
     */
    @Override public void inject(SignedDocumentFragment target) { injectSignedDocumentFragment(target); }

	/**
	 * Personal manager activity gets session and config.
	 */
	@Override
	public void inject(PersonalManagerActivity activity) {
		injectPersonalManagerActivity(activity);
	}

    /**
     * Pull bank list fragment gets its presenter.
     */
    @Override
    public void inject(SbpUpdatePullBankListFragment fragment) {
        injectSbpUpdatePullBankListFragment(fragment);
    }

    /**
     * Currency signed document fragment gets Picasso and its own presenter.
     */
    @Override
	public void inject(CurrencySignedDocumentFragment fragment) {
		injectCurrencySignedDocumentFragment(fragment);
	}

	/**
	 * SBP signed document fragment is wired like SignedDocumentFragment, with Picasso and the same
	 * presenter kind.
	 */
	@Override
	public void inject(SbpSignedDocumentFragment fragment) {
		injectSbpSignedDocumentFragment(fragment);
	}

	/**
	 * Card closing petition fragment gets its presenter.
	 */
	@Override
	public void inject(CloseCardPetitionFragment fragment) {
		injectCloseCardPetitionFragment(fragment);
	}

	/**
	 * Deposit closing petition fragment gets its presenter.
	 */
	@Override
	public void inject(CloseDepositPetitionFragment fragment) {
		injectCloseDepositPetitionFragment(fragment);
	}

	/**
	 * Account closing petition fragment gets its presenter.
	 */
	@Override
	public void inject(CloseAccountPetitionFragment fragment) {
		injectCloseAccountPetitionFragment(fragment);
	}

	/**
	 * Loan opening petition fragment gets its presenter.
	 */
	@Override
	public void inject(LoanOpeningPetitionFragment fragment) {
		injectLoanOpeningPetitionFragment(fragment);
	}

	/**
	 * Card issue petition fragment gets its presenter.
	 */
	@Override
	public void inject(CardIssuePetitionFragment fragment) {
		injectCardIssuePetitionFragment(fragment);
	}

	/**
	 * Loan limit change fragment gets its presenter.
	 */
	@Override
	public void inject(LoanChangeLimitPetitionFragment fragment) {
		injectLoanChangeLimitPetitionFragment(fragment);
	}

	/**
	 * Early repayment fragment gets its presenter.
	 */
	@Override
	public void inject(LoanAdvancedRepaymentFragment fragment) {
		injectLoanAdvancedRepaymentFragment(fragment);
	}

	/**
	 * Bank template fragment variant gets its presenter.
	 */
	@Override
	public void inject(BankTemplateAbsFragment fragment) {
		injectBankTemplateAbsFragment(fragment);
	}

    /**
     * C2B subscription signing fragment gets the signing-fragment fields and its presenter.
     */
    @Override
    public void inject(SbpC2bSubscriptionSigningFragment fragment) {
        injectSbpC2bSubscriptionSigningFragment(fragment);

    }

    /**
     * Delete subscription signing fragment gets the signing-fragment fields and its presenter.
     */
    @Override
    public void inject(SbpDeleteSubscriptionSigningFragment fragment) {
        injectSbpDeleteSubscriptionSigningFragment(fragment);
    }

    /**
     * Create subscription signing fragment gets the signing-fragment fields and its presenter.
     */
    @Override
    public void inject(SbpCreateSubscriptionSigningFragment fragment) {
        injectSbpCreateSubscriptionSigningFragment(fragment);
    }

    /**
     * Edit subscription signing fragment gets the signing-fragment fields and its presenter.
     */
    @Override
    public void inject(SbpEditSubscriptionSigningFragment fragment) {
        injectSbpEditSubscriptionSigningFragment(fragment);
    }

    /**
     * Create subscription fragment gets its presenter.
     */
    @Override
    public void inject(SbpCreateSubscriptionFragment fragment) {
        injectSbpCreateSubscriptionFragment(fragment);
    }

    /**
     * Delete subscription fragment gets its presenter.
     */
    @Override
    public void inject(SbpDeleteSubscriptionFragment fragment) {
        injectSbpDeleteSubscriptionFragment(fragment);
    }

    /**
     * Edit subscription fragment gets its presenter.
     */
    @Override
    public void inject(SbpEditSubscriptionFragment fragment) {
        injectSbpEditSubscriptionFragment(fragment);
    }

    /**
     * Identical-subscription edit fragment gets Picasso and two presenters, written in sequence.
     */
    @Override
    public void inject(SbpEditIdenticalSubscriptionFragment fragment) {
        injectSbpEditIdenticalSubscriptionFragment(fragment);
    }

    /**
     * Subscription list fragment gets its presenter.
     */
    @Override
    public void inject(SbpSubscriptionsListFragment fragment) {
        injectSbpSubscriptionsListFragment(fragment);
    }

    /**
     * Statement petition fragment gets its presenter.
     */
    @Override
	public void inject(StatementPetitionFragment fragment) {
		injectStatementPetitionFragment(fragment);
	}

	/**
	 * Deposit opening dialog gets its presenter.
	 */
	@Override
	public void inject(OpenDepositDialog dialog) {
		injectOpenDepositDialog(dialog);
	}

	/**
	 * Invite dialog gets its presenter.
	 */
	@Override
	public void inject(InviteFriendDialog dialog) {
		injectInviteFriendDialog(dialog);
	}
	/**
	 * Foreign card dialog gets its presenter.
	 */
	@Override
	public void inject(SaveForeignCardDialog dialog) {
		injectSaveForeignCardDialog(dialog);
	}

	/**
	 * Template category adapter gets only Picasso.
	 */
	@Override
	public void inject(BankTemplateCategoryAdapter adapter) {
		injectBankTemplateCategoryAdapter(adapter);
	}

	/**
	 * Customer templates adapter gets only Picasso.
	 */
	@Override
	public void inject(CustomerTemplatesAdapter adapter) {
		injectCustomerTemplatesAdapter(adapter);
	}

	/**
	 * Country phone field gets Picasso and a dictionary presenter.
	 */
	@Override
	public void inject(PmCountryPhoneField field) {
		injectPmCountryPhoneField(field);
	}

	/**
	 * BIC edit view gets its presenter.
	 */
	@Override public void inject(TBicEdit view) {
		injectTBicEdit(view);
	}

	/**
	 * Amount view gets only an input method manager.
	 */
	@Override public void inject(TAmount view) {
		injectTAmount(view);
	}

	/**
	 * Recent payments view gets only Picasso.
	 */
	@Override public void inject(RecentPaymentsView view) {
		injectRecentPaymentsView(view);
	}

	/**
	 * Card rename action gets the IsFront API and the session.
	 */
	@Override public void inject(CardRenameAction cardRenameAction) {
		injectCardRenameAction(cardRenameAction);
	}

	/**
	 * Account rename action gets the IsFront API and the session.
	 */
	@Override public void inject(AccountRenameAction accountRenameAction) {
		injectAccountRenameAction(accountRenameAction);
	}

	/**
	 * Card removal action gets the IsFront API, session and session controller.
	 */
	@Override public void inject(CardRemoveAction action) {
		injectCardRemoveAction(action);
	}

	/**
	 * Default card action gets the JSON API, session and session controller.
	 */
	@Override public void inject(CardDefaultAction action) {
		injectCardDefaultAction(action);
	}

	/**
	 * VAT view gets its presenter.
	 */
	@Override public void inject(TVat view) {
		injectTVat(view);
	}

	/**
	 * SBP transfer model gets its presenter.
	 */
	@Override public void inject(SbpTransferModel model) {
		injectSbpTransferModel(model);
	}

	/**
	 * Currency transfer model gets its presenter.
	 */
	@Override public void inject(CurrencyTransferModel model) {
		injectCurrencyTransferModel(model);
	}

	/**
	 * Card transfer model gets its presenter.
	 */
	@Override public void inject(TransferByCardModel model) {
		injectTransferByCardModel(model);
	}

	/**
	 * Phone transfer model gets its presenter.
	 */
	@Override public void inject(TransferByPhoneModel model) {
		injectTransferByPhoneModel(model);
	}

	/**
	 * SBP transfer signing fragment gets the signing-fragment fields and its presenter.
	 */
	@Override public void inject(SbpTransferSignFragment fragment) {
		injectSbpTransferSignFragment(fragment);
	}

	/**
	 * QR transfer signing fragment gets the signing-fragment fields and its presenter.
	 */
	@Override public void inject(SbpQrTransferSignFragment fragment) {
		injectSbpQrTransferSignFragment(fragment);
	}

	/**
	 * Writes only the Picasso and SMS retriever fields shared by signing fragments; since
	 * overloads bind by static type, a signing subclass passed as BaseDocumentSignFragment gets no
	 * presenter from this path.
	 */
	@Override public void inject(BaseDocumentSignFragment fragment) {
		injectBaseDocumentSignFragment(fragment);
	}

	/**
	 * JSON signing fragment gets the signing-fragment fields and its presenter.
	 */
	@Override public void inject(DefaultJsonDocumentSignFragment fragment) {
		injectDefaultJsonDocumentSignFragment(fragment);
	}

	/**
	 * Notification registration activity gets its presenter.
	 */
	@Override public void inject(NtfsRegistrationActivity activity) {
		injectNtfsRegistrationActivity(activity);
	}

	/**
	 * History adapter gets only Picasso.
	 */
	@Override public void inject(HistoryAdapter adapter) {
		injectHistoryAdapter(adapter);
	}

	/**
	 * Payment list adapter gets only Picasso.
	 */
	@Override public void inject(PaymentListAdapter adapter) {
		injectPaymentListAdapter(adapter);
	}

	/**
	 * Phone transfer list adapter gets only Picasso.
	 */
	@Override public void inject(PhoneTransferListAdapter adapter) {
		injectPhoneTransferListAdapter(adapter);
	}

	/**
	 * Pull fragment gets its presenter.
	 */
	@Override public void inject(SbpPullFragment fragment) {
		injectSbpPullFragment(fragment);
	}

	/**
	 * Pull signing fragment gets the signing-fragment fields and its presenter.
	 */
	@Override public void inject(SbpPullSignFragment fragment) {
	    injectSbpPullSignFragment(fragment);
	}

	/**
	 * Pull confirmation fragment gets its presenter.
	 */
	@Override public void inject(SbpPullConfirmFragment fragment) {
	    injectSbpPullConfirmFragment(fragment);
	}

	/**
	 * Confirmation starter activity gets the session and the Me2meChecker.
	 */
	@Override public void inject(SbpConfirmationStarterActivity activity) {
		injectSbpConfirmationStarterActivity(activity);
	}

	/**
	 * Add-allowed-bank starter activity gets only the session.
	 */
	@Override public void inject(SbpAddAllowedBankStarterActivity activity) {
	    injectSbpAddAllowedBankStarterActivity(activity);
	}

	/**
	 * QR starter activity gets only the session.
	 */
	@Override public void inject(SbpQrStarterActivity activity) {
	    injectSbpQrStarterActivity(activity);
	}

	/**
	 * Pull add-bank fragment gets its presenter.
	 */
	@Override public void inject(SbpPullAddAllowedBankFragment fragment) {
	    injectSbpPullAddAllowedBankFragment(fragment);
	}

	/**
	 * INN edit view gets its presenter.
	 */
	@Override public void inject(TLightsInnEdit view) {
		injectTLightsInnEdit(view);
	}

	/**
	 * Report request dialog gets its presenter.
	 */
	@Override public void inject(LightsReportRequestDialog dialog) {
		injectLightsReportRequestDialog(dialog);
	}

	/**
	 * Account opening fragment gets its presenter.
	 */
	@Override public void inject(AccountOpenFragment fragment) {
		injectAccountOpenFragment(fragment);
	}

	/**
	 * Agreements activity gets only the session.
	 */
	@Override public void inject(SbpOpenAgreementsActivity activity) {
		injectSbpOpenAgreementsActivity(activity);
	}

	/**
	 * Properties tab gets a clipboard manager and the requisites presenter.
	 */
	@Override public void inject(AccountPropertiesTab tab) {
		injectAccountPropertiesTab(tab);
	}

	/**
	 * Conditions tab gets its presenter.
	 */
	@Override public void inject(AccountConditionsTab tab) {
		injectAccountConditionsTab(tab);
	}

	/**
	 * Currency properties tab gets a clipboard manager and the currency requisites presenter.
	 */
	@Override public void inject(CurrencyAccountPropertiesTab tab) {
		injectCurrencyAccountPropertiesTab(tab);
	}

	/**
	 * Metal pager activity gets only the session.
	 */
	@Override public void inject(MetalPagerActivity activity) {
		injectMetalPagerActivity(activity);
	}

	/**
	 * SBPay settings starter activity gets only the session.
	 */
	@Override public void inject(SbpaySettingStarterActivity activity) {
		injectSbpaySettingStarterActivity(activity);
	}

	/**
	 * SBPay settings fragment gets its presenter.
	 */
	@Override public void inject(SbpaySettingsFragment fragment) {
		injectSbpaySettingsFragment(fragment);
	}

	/**
	 * SBPay accounts fragment gets its presenter.
	 */
	@Override public void inject(SbpayAccountsFragment fragment) {
		injectSbpayAccountsFragment(fragment);
	}

	/**
	 * Account transfer history details fragment gets its presenter.
	 */
	@Override public void inject(TransferByAccountHistoryDetailsFragment fragment) {
		injectTransferByAccountHistoryDetailsFragment(fragment);
	}

	/**
	 * Dictionary field gets an input method manager and then its presenter.
	 */
	@Override public void inject(PmAutoCompleteDictionaryField view) {
		injectPmAutoCompleteDictionaryField(view);
	}

	/**
	 * Attachments field gets its presenter.
	 */
	@Override public void inject(PmAttachmentsField view) {
		injectPmAttachmentsField(view);
	}

	/**
	 * ATM fragment gets its presenter.
	 */
	@Override public void inject(AtmsFragment view) {
		injectAtmsFragment(view);
	}

	/**
	 * Push listener service gets five collaborators, none of them a presenter.
	 */
	@Override public void inject(PmGcmListenerService view) {
		injectPmGcmListenerService(view);
	}

	/**
	 * The presenter is built while the call's arguments are evaluated, so a null core provision
	 * throws before the field is written and the activity stays untouched.
	 */
	private SplashActivity injectSplashActivity(SplashActivity instance) {
		SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
		return instance;
	}

	/**
	 * Presenter first, then flavor: if getFlavor() yields null, the exception comes after the
	 * presenter field was already set, leaving the activity partly injected.
	 */
	private InfoActivity injectInfoActivity(InfoActivity instance) {
		InfoActivity_MembersInjector.injectPresenter(instance, infoPresenter());
		InfoActivity_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(coreComponent.getFlavor()));
		return instance;
	}

	/**
	 * Builds and writes the news item presenter in one step; the returned instance is ignored by
	 * the public overload.
	 */
	private NewsItemActivity injectNewsItemActivity(NewsItemActivity instance) {
		NewsItemActivity_MembersInjector.injectPresenter(instance, newsItemPresenter());
		return instance;
	}

	/**
	 * Twelve null checks run inside mainPresenter() before this single field write.
	 */
	private MainActivity injectMainActivity(MainActivity instance) {
		MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
		return instance;
	}

	/**
	 * Session is fetched and null-checked at injection time, so the activity holds whatever
	 * session object the core component returned at that moment.
	 */
	private AccountPagerActivity injectAccountPagerActivity(AccountPagerActivity instance) {
		AccountPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	/**
	 * Same single session write as the account pager, through the card pager's own helper.
	 */
	private CardPagerActivity injectCardPagerActivity(CardPagerActivity instance) {
		CardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	/**
	 * Session-only write through the deposit pager's helper.
	 */
	private DepositPagerActivity injectDepositPagerActivity(DepositPagerActivity instance) {
		DepositPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	/**
	 * Session-only write through the loan pager's helper.
	 */
	private LoanPagerActivity injectLoanPagerActivity(LoanPagerActivity instance) {
		LoanPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	/**
	 * Writes a presenter built from the IsFront API.
	 */
	private LoanPaymentsActivity injectLoanPaymentsActivity(LoanPaymentsActivity instance) {
		LoanPaymentsActivity_MembersInjector.injectPresenter(instance, loanPaymentsPresenter());
		return instance;
	}

	/**
	 * Session-only write through the loan card pager's helper.
	 */
	private LoanCardPagerActivity injectLoanCardPagerActivity(LoanCardPagerActivity instance) {
		LoanCardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		return instance;
	}

	/**
	 * Writes a presenter built from the IsFront API.
	 */
	private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity instance) {
		PasswordRecoveryActivity_MembersInjector.injectPresenter(instance, passwordRecoveryPresenter());
		return instance;
	}

	/**
	 * Three field writes in order store, session, session controller; a null later in the sequence
	 * leaves the earlier fields already set.
	 */
	private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
		SettingsActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
		SettingsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
		SettingsActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
		return instance;
	}

	/**
	 * Writes a presenter built from both APIs.
	 */
	private CustomerNtfsActivity injectCustomerNtfsActivity(CustomerNtfsActivity instance) {
		CustomerNtfsActivity_MembersInjector.injectPresenter(instance, customerNtfsPresenter());
		return instance;
	}

	/**
	 * Writes a presenter built from the IsFront API alone.
	 */
	private UserNtfsActivity injectUserNtfsActivity(UserNtfsActivity instance) {
		UserNtfsActivity_MembersInjector.injectPresenter(instance, userNtfsPresenter());
		return instance;
	}

    /**
     * Writes a presenter built from four provisions, including the GCM and push API clients.
     */
    private PushSettingsActivity injectPushSettingsActivity(PushSettingsActivity instance) {
        PushSettingsActivity_MembersInjector.injectPresenter(instance, pushSettingsPresenter());
        return instance;
    }

    /**
     * Writes session before store; each getter is null-checked separately.
     */
    private BannersActivity injectBannersActivity(BannersActivity instance) {
        BannersActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        BannersActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    /**
     * Writes a presenter backed by the notifications database helper.
     */
    private NtfsListActivity injectNtfsListActivity(NtfsListActivity instance) {
        NtfsListActivity_MembersInjector.injectPresenter(instance, ntfsListPresenter());
        return instance;
    }

    /**
     * Writes its own presenter instance, never the one built for the list activity.
     */
    private NtfsViewActivity injectNtfsViewActivity(NtfsViewActivity instance) {
        NtfsViewActivity_MembersInjector.injectPresenter(instance, ntfsViewPresenter());
        return instance;
    }

    /**
     * Base-class fields come first through AbstractMessageActivity's helper, then the bank
     * presenter, which needs context, both APIs and store.
     */
    private BankMessageActivity injectBankMessageActivity(BankMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        BankMessageActivity_MembersInjector.injectPresenter(instance, bankMessageActivityPresenter());
        return instance;
    }

    /**
     * Same base session and config writes as the bank message activity, followed by the customer
     * presenter.
     */
    private CustomerMessageActivity injectCustomerMessageActivity(CustomerMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        CustomerMessageActivity_MembersInjector.injectPresenter(instance, customerMessageActivityPresenter());
        return instance;
    }

    /**
     * Only the presenter is written; unlike the other message activities it receives no session or
     * config from this method.
     */
    private CreateMessageActivity injectCreateMessageActivity(CreateMessageActivity instance) {
        CreateMessageActivity_MembersInjector.injectPresenter(instance, createMessageActivityPresenter());
        return instance;
    }

    /**
     * Store then session, written as plain fields.
     */
    private PinEnrollActivity injectPinEnrollActivity(PinEnrollActivity instance) {
        PinEnrollActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        PinEnrollActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    /**
     * Writes a presenter whose construction reads ten core provisions.
     */
    private FingerprintActivity injectFingerprintActivity(FingerprintActivity instance) {
        FingerprintActivity_MembersInjector.injectPresenter(instance, fingerprintPresenter());
        return instance;
    }

    /**
     * Writes only the fields declared on the abstract message activity; subclass presenters are
     * set only by their own inject methods.
     */
    private AbstractMessageActivity injectAbstractMessageActivity(AbstractMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        return instance;
    }

    /**
     * Store then session, the same pair as the PIN enroll activity.
     */
    private LoginMethodChooserActivity injectLoginMethodChooserActivity(LoginMethodChooserActivity instance) {
        LoginMethodChooserActivity_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        LoginMethodChooserActivity_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the session.
     */
    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
        NewsListFragment_MembersInjector.injectPresenter(instance, newsListPresenter());
        return instance;
    }

    /**
     * Writes a session-only presenter.
     */
    private BaseCardFragment injectBaseCardFragment(BaseCardFragment instance) {
        BaseCardFragment_MembersInjector.injectPresenter(instance, baseCardPresenter());
        return instance;
    }

    /**
     * Presenter is built and written before the store field, so a null store aborts after the
     * presenter is in place.
     */
    private IsFrontLoginFragment injectIsFrontLoginFragment(IsFrontLoginFragment instance) {
        IsFrontLoginFragment_MembersInjector.injectPresenter(instance, isFrontLoginPresenter());
        IsFrontLoginFragment_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    /**
     * Writes a presenter whose construction reads ten core provisions.
     */
    private PinLoginFragment injectPinLoginFragment(PinLoginFragment instance) {
        PinLoginFragment_MembersInjector.injectPresenter(instance, pinLoginPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the store.
     */
    private PinEnrollFragment injectPinEnrollFragment(PinEnrollFragment instance) {
        PinEnrollFragment_MembersInjector.injectPresenter(instance, pinEnrollPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from four provisions.
     */
    private BaseProductsFragment injectBaseProductsFragment(BaseProductsFragment instance) {
        BaseProductsFragment_MembersInjector.injectPresenter(instance, baseProductsPresenter());
        return instance;
    }

    /**
     * Presenter first, then store; a null store aborts after the presenter was set.
     */
    private LoginHolderFragment injectLoginHolderFragment(LoginHolderFragment instance) {
        LoginHolderFragment_MembersInjector.injectPresenter(instance, loginHolderPresenter());
        LoginHolderFragment_MembersInjector.injectStore(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    /**
     * Presenter first, then the input method manager from the core component.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        HistoryFragment_MembersInjector.injectPresenter(instance, historyPresenter());
        HistoryFragment_MembersInjector.injectInputMethodManager(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
        return instance;
    }

    /**
     * Writes a presenter built from API, session and store.
     */
    private ChangeLoginFragment injectChangeLoginFragment(ChangeLoginFragment instance) {
        ChangeLoginFragment_MembersInjector.injectPresenter(instance, changeLoginPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the store.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
        ChangePasswordFragment_MembersInjector.injectPresenter(instance, changePasswordPresenter());
        return instance;
    }

    /**
     * Only Picasso is written; the banner fragment gets no presenter here.
     */
    private BannerFragment injectBannerFragment(BannerFragment instance) {
        BannerFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the session.
     */
    private BankMessageListFragment injectBankMessageListFragment(BankMessageListFragment instance) {
        BankMessageListFragment_MembersInjector.injectPresenter(instance, bankMessageListPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API alone.
     */
    private CustomerMessageListFragment injectCustomerMessageListFragment(CustomerMessageListFragment instance) {
        CustomerMessageListFragment_MembersInjector.injectPresenter(instance, customerMessageListPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the session.
     */
    private CardStatementTab injectCardStatementTab(CardStatementTab instance) {
        CardStatementTab_MembersInjector.injectPresenter(instance, cardStatementPresenter());
        return instance;
    }

    /**
     * Writes a fresh account statement presenter.
     */
    private AccountStatementTab injectAccountStatementTab(AccountStatementTab instance) {
        AccountStatementTab_MembersInjector.injectPresenter(instance, accountStatementPresenter());
        return instance;
    }

    /**
     * Goes through the AccountStatementTab helper rather than one of its own, writing a separate
     * account statement presenter instance.
     */
    private BonusAccountStatementTab injectBonusAccountStatementTab(BonusAccountStatementTab instance) {
        AccountStatementTab_MembersInjector.injectPresenter(instance, accountStatementPresenter());
        return instance;
    }

    /**
     * Clipboard manager through the abstract requisites helper first, then the presenter through
     * the tab's own helper.
     */
    private AccountRequisitesTab injectAccountRequisitesTab(AccountRequisitesTab instance) {
        AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
        AccountRequisitesTab_MembersInjector.injectPresenter(instance, accountRequisitesPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from IsFront params only.
     */
    private LoanCardPropertiesTab injectLoanCardPropertiesTab(LoanCardPropertiesTab instance) {
        LoanCardPropertiesTab_MembersInjector.injectPresenter(instance, loanCardPropertiesTabPresenter());
        return instance;
    }

    /**
     * Writes a presenter built with the auth code manager.
     */
    private AuthDialog injectAuthDialog(AuthDialog instance) {
        AuthDialog_MembersInjector.injectPresenter(instance, authPresenter());
        return instance;
    }

    /**
     * Writes a presenter built with the auth code manager.
     */
    private DocumentSigningDialog injectDocumentSigningDialog(DocumentSigningDialog instance) {
        DocumentSigningDialog_MembersInjector.injectPresenter(instance, documentSigningPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the JSON API and the auth code manager.
     */
    private SbpDefaultBankDialog injectSbpDefaultBankDialog(SbpDefaultBankDialog instance) {
        SbpDefaultBankDialog_MembersInjector.injectPresenter(instance, sbpDefaultBankDialogPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API and the auth code manager.
     */
    private PreIsFrontLoginSigningDialog injectPreIsFrontLoginSigningDialog(PreIsFrontLoginSigningDialog instance) {
        PreIsFrontLoginSigningDialog_MembersInjector.injectPresenter(instance, preIsFrontLoginSigningPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from params, session and config.
     */
    private TariffsHelperDialog injectTariffsHelperDialog(TariffsHelperDialog instance) {
        TariffsHelperDialog_MembersInjector.injectPresenter(instance, tariffsHelperDialogPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the IsFront API.
     */
    private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
        ChangePasswordDialog_MembersInjector.injectPresenter(instance, changePasswordDialogPresenter());
        return instance;
    }

    /**
     * Writes a presenter built from the JSON API and the auth code manager.
     */
    private RegistrationSigningDialog injectRegistrationSigningDialog(RegistrationSigningDialog instance) {
        RegistrationSigningDialog_MembersInjector.injectPresenter(instance, registrationSigningPresenter());
        return instance;
    }

    /**
     * The presenter value is typed Object here and passed unchanged to the fragment's helper.
     */
    private SbpSettingsFragment injectSbpSettingsFragment(SbpSettingsFragment instance) {
        SbpSettingsFragment_MembersInjector.injectPresenter(instance, sbpSettingsPresenter());
        return instance;
    }

    /**
     * Picasso and the SMS retriever starter go through the abstract signing-fragment helper before
     * the verify presenter is built and written.
     */
    private SbpVerifyFragment injectSbpVerifyFragment(SbpVerifyFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpVerifyFragment_MembersInjector.injectPresenter(instance, sbpVerifyPresenter());
        return instance;
    }

    /**
     * Writes a presenter built through its factory.
     */
    private SbpTransferFragment injectSbpTransferFragment(SbpTransferFragment instance) {
        SbpTransferFragment_MembersInjector.injectPresenter(instance, sbpTransferPresenter());
        return instance;
    }

    /**
     * Writes a presenter constructed directly from three provisions.
     */
    private SbpQrTransferFragment injectSbpQrTransferFragment(SbpQrTransferFragment instance) {
        SbpQrTransferFragment_MembersInjector.injectPresenter(instance, sbpQrTransferPresenter());
        return instance;
    }

    /**
     * Same two abstract signing-fragment writes as the verify fragment, then the default bank
     * presenter.
     */
    private SbpDefaultBankFragment injectSbpDefaultBankFragment(SbpDefaultBankFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpDefaultBankFragment_MembersInjector.injectPresenter(instance, sbpDefaultBankPresenter());
        return instance;
    }

    /**
     * Writes an Object-typed presenter built from the JSON API.
     */
    private PhoneTransferFragment injectPhoneTransferFragment(PhoneTransferFragment instance) {
        PhoneTransferFragment_MembersInjector.injectPresenter(instance, phoneTransferPresenter());
        return instance;
    }

    /**
     * Writes the model presenter into the petition model object.
     */
    private DepositOpeningPetition injectDepositOpeningPetition(DepositOpeningPetition instance) {
        DepositOpeningPetition_MembersInjector.injectPresenter(instance, depositOpeningPetitionModelPresenter());
        return instance;
    }

    /**
     * Writes a presenter built through its factory.
     */
    private WebLoginByQrActivity injectWebLoginByQrActivity(WebLoginByQrActivity instance) {
        WebLoginByQrActivity_MembersInjector.injectPresenter(instance, webLoginByQrPresenter());
        return instance;
    }

    /**
     * Writes a presenter built through its factory.
     */
    private NagReaderActivity injectNagReaderActivity(NagReaderActivity instance) {
        NagReaderActivity_MembersInjector.injectPresenter(instance, nagReaderPresenter());
        return instance;
    }

    /**
     * Only the QR camera widget is written, through the abstract QR scan helper; no presenter is
     * set for this activity here.
     */
    private UinQrScanActivity injectUinQrScanActivity(UinQrScanActivity instance) {
        AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getQrCameraWidget()));
        return instance;
    }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private CustomerDetailsActivity injectCustomerDetailsActivity(
      CustomerDetailsActivity instance) {
    CustomerDetailsActivity_MembersInjector.injectPresenter(instance, customerDetailsPresenter());
    return instance;
  }

  /**
   * Camera widget through the abstract QR scan helper first, then the QR payment presenter.
   */
  private QrPaymentActivity injectQrPaymentActivity(QrPaymentActivity instance) {
    AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(instance, Preconditions.checkNotNullFromComponent(coreComponent.getQrCameraWidget()));
    QrPaymentActivity_MembersInjector.injectPresenter(instance, qrPaymentPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from session, params and JSON API.
   */
  private BankTemplateCategoryActivity injectBankTemplateCategoryActivity(
      BankTemplateCategoryActivity instance) {
    BankTemplateCategoryActivity_MembersInjector.injectPresenter(instance, bankTemplateCategoryActivityPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and JSON API.
   */
  private CustomerTemplatesActivity injectCustomerTemplatesActivity(
      CustomerTemplatesActivity instance) {
    CustomerTemplatesActivity_MembersInjector.injectPresenter(instance, customerTemplatesActivityPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private GisgmpDataActivity injectGisgmpDataActivity(GisgmpDataActivity instance) {
    GisgmpDataActivity_MembersInjector.injectPresenter(instance, gisgmpDataPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API.
   */
  private LoanPetitionsActivity injectLoanPetitionsActivity(LoanPetitionsActivity instance) {
    LoanPetitionsActivity_MembersInjector.injectPresenter(instance, loanPetitionsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built through its factory from the JSON API.
   */
  private AutoRegistrationActivity injectAutoRegistrationActivity(
      AutoRegistrationActivity instance) {
    AutoRegistrationActivity_MembersInjector.injectPresenter(instance, autoRegistrationPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and IsFront params.
   */
  private DepositSettingsActivity injectDepositSettingsActivity(
      DepositSettingsActivity instance) {
    DepositSettingsActivity_MembersInjector.injectPresenter(instance, depositSettingsPresenter());
    return instance;
  }

  /**
   * Only the session is written.
   */
  private DocumentActivity injectDocumentActivity(DocumentActivity instance) {
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Writes a presenter built from the session only.
   */
  private QuestionaryListActivity injectQuestionaryListActivity(
      QuestionaryListActivity instance) {
    QuestionaryListActivity_MembersInjector.injectPresenter(instance, questionaryListPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API.
   */
  private LoanCalcActivity injectLoanCalcActivity(LoanCalcActivity instance) {
    LoanCalcActivity_MembersInjector.injectPresenter(instance, loanCalcPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API and the session.
   */
  private GisgmpChargeListActivity injectGisgmpChargeListActivity(
      GisgmpChargeListActivity instance) {
    GisgmpChargeListActivity_MembersInjector.injectPresenter(instance, gisgmpChargeListPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private GisgmpRequestListActivity injectGisgmpRequestListActivity(
      GisgmpRequestListActivity instance) {
    GisgmpRequestListActivity_MembersInjector.injectPresenter(instance, gisgmpRequestListPresenter());
    return instance;
  }

  /**
   * Reuses DocumentActivity's helper for the session, then adds the session controller through its
   * own helper.
   */
  private SbpSubscriptionActivity injectSbpSubscriptionActivity(
      SbpSubscriptionActivity instance) {
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    SbpSubscriptionActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private DocumentsActivity injectDocumentsActivity(DocumentsActivity instance) {
    DocumentsActivity_MembersInjector.injectPresenter(instance, documentsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private DocumentsCreationListActivity injectDocumentsCreationListActivity(
      DocumentsCreationListActivity instance) {
    DocumentsCreationListActivity_MembersInjector.injectPresenter(instance, documentsCreationListPresenter());
    return instance;
  }

  /**
   * Only the session is written, through DocumentActivity's helper rather than one of its own.
   */
  private StatementPetitionActivity injectStatementPetitionActivity(
      StatementPetitionActivity instance) {
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private CurrencyTemplatesActivity injectCurrencyTemplatesActivity(
      CurrencyTemplatesActivity instance) {
    CurrencyTemplatesActivity_MembersInjector.injectPresenter(instance, currencyTemplatesActivityPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private AccountStatementDownloadFragment injectAccountStatementDownloadFragment(
      AccountStatementDownloadFragment instance) {
    AccountStatementDownloadFragment_MembersInjector.injectPresenter(instance, accountStatementDownloadPresenter());
    return instance;
  }

  /**
   * Writes a presenter that also needs the application context.
   */
  private CurrencyRatesFragment injectCurrencyRatesFragment(CurrencyRatesFragment instance) {
    CurrencyRatesFragment_MembersInjector.injectPresenter(instance, currencyRatesPresenter());
    return instance;
  }

  /**
   * Writes the base history details presenter.
   */
  private BaseHistoryDetailsFragment injectBaseHistoryDetailsFragment(
      BaseHistoryDetailsFragment instance) {
    BaseHistoryDetailsFragment_MembersInjector.injectPresenter(instance, baseHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and JSON API.
   */
  private ExchangeHistoryDetailsFragment injectExchangeHistoryDetailsFragment(
      ExchangeHistoryDetailsFragment instance) {
    ExchangeHistoryDetailsFragment_MembersInjector.injectPresenter(instance, exchangeHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter whose constructor takes the JSON API before the session.
   */
  private DepositHistoryDetailsFragment injectDepositHistoryDetailsFragment(
      DepositHistoryDetailsFragment instance) {
    DepositHistoryDetailsFragment_MembersInjector.injectPresenter(instance, depositHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes an Object-typed presenter built through its factory.
   */
  private CardHistoryDetailsFragment injectCardHistoryDetailsFragment(
      CardHistoryDetailsFragment instance) {
    CardHistoryDetailsFragment_MembersInjector.injectPresenter(instance, cardHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and JSON API.
   */
  private SelfHistoryDetailsFragment injectSelfHistoryDetailsFragment(
      SelfHistoryDetailsFragment instance) {
    SelfHistoryDetailsFragment_MembersInjector.injectPresenter(instance, selfHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and JSON API.
   */
  private SbpHistoryDetailsFragment injectSbpHistoryDetailsFragment(
      SbpHistoryDetailsFragment instance) {
    SbpHistoryDetailsFragment_MembersInjector.injectPresenter(instance, sbpHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and JSON API.
   */
  private BankTemplateHistoryDetailsFragment injectBankTemplateHistoryDetailsFragment(
      BankTemplateHistoryDetailsFragment instance) {
    BankTemplateHistoryDetailsFragment_MembersInjector.injectPresenter(instance, bankTemplateHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, store and config.
   */
  private ForeignUserRegistrationStepOneFragment injectForeignUserRegistrationStepOneFragment(
      ForeignUserRegistrationStepOneFragment instance) {
    ForeignUserRegistrationStepOneFragment_MembersInjector.injectPresenter(instance, foreignUserRegistrationStepOnePresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API.
   */
  private ForeignUserRegistrationStepTwoFragment injectForeignUserRegistrationStepTwoFragment(
      ForeignUserRegistrationStepTwoFragment instance) {
    ForeignUserRegistrationStepTwoFragment_MembersInjector.injectPresenter(instance, foreignUserRegistrationStepTwoPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from session, store and JSON API.
   */
  private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
    PaymentListFragment_MembersInjector.injectPresenter(instance, paymentListPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from session, JSON API and params.
   */
  private TransferByPhoneFragment injectTransferByPhoneFragment(
      TransferByPhoneFragment instance) {
    TransferByPhoneFragment_MembersInjector.injectPresenter(instance, transferByPhonePresenter());
    return instance;
  }

  /**
   * Writes a presenter built from session, JSON API and params.
   */
  private TransferByCardFragment injectTransferByCardFragment(TransferByCardFragment instance) {
    TransferByCardFragment_MembersInjector.injectPresenter(instance, transferByCardPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from session, JSON API and params.
   */
  private TransferByAccountFragment injectTransferByAccountFragment(
      TransferByAccountFragment instance) {
    TransferByAccountFragment_MembersInjector.injectPresenter(instance, transferByAccountPresenter());
    return instance;
  }

  /**
   * Writes the fragment presenter, which needs the session unlike the model presenter.
   */
  private DepositOpeningPetitionFragment injectDepositOpeningPetitionFragment(
      DepositOpeningPetitionFragment instance) {
    DepositOpeningPetitionFragment_MembersInjector.injectPresenter(instance, depositOpeningPetitionPresenter());
    return instance;
  }

  /**
   * The two abstract signing-fragment writes first, then the default signing presenter with its
   * four provisions.
   */
  private DefaultDocumentSignFragment injectDefaultDocumentSignFragment(
      DefaultDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    DefaultDocumentSignFragment_MembersInjector.injectPresenter(instance, defaultDocumentSignPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and params.
   */
  private BankTemplateFragment injectBankTemplateFragment(BankTemplateFragment instance) {
    BankTemplateFragment_MembersInjector.injectPresenter(instance, bankTemplatePresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private AccountTransferFragment injectAccountTransferFragment(
      AccountTransferFragment instance) {
    AccountTransferFragment_MembersInjector.injectPresenter(instance, accountTransferPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and params.
   */
  private InternalTransferFragment injectInternalTransferFragment(
      InternalTransferFragment instance) {
    InternalTransferFragment_MembersInjector.injectPresenter(instance, internalTransferPresenter());
    return instance;
  }

  /**
   * Writes the legacy presenter, which takes the same three provisions as the current one.
   */
  private InternalTransferFragmentLegacy injectInternalTransferFragmentLegacy(
      InternalTransferFragmentLegacy instance) {
    InternalTransferFragmentLegacy_MembersInjector.injectPresenter(instance, internalTransferPresenterLegacy());
    return instance;
  }

  /**
   * Writes a presenter built from four provisions.
   */
  private ExternalTransferFragment injectExternalTransferFragment(
      ExternalTransferFragment instance) {
    ExternalTransferFragment_MembersInjector.injectPresenter(instance, externalTransferPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from four provisions.
   */
  private BudgetTransferFragment injectBudgetTransferFragment(BudgetTransferFragment instance) {
    BudgetTransferFragment_MembersInjector.injectPresenter(instance, budgetTransferPresenter());
    return instance;
  }

  private CurrencyExchangeFragment injectCurrencyExchangeFragment(
      CurrencyExchangeFragment instance) {
    CurrencyExchangeFragment_MembersInjector.injectPresenter(instance, currencyExchangePresenter());
    return instance;
  }

  /**
   * Writes a presenter built from four provisions, the IsFront API last.
   */
  private CurrencyTransferFragment injectCurrencyTransferFragment(
      CurrencyTransferFragment instance) {
    CurrencyTransferFragment_MembersInjector.injectPresenter(instance, currencyTransferPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the session and the JSON API.
   */
  private CurrencyTransferRevokeFragment injectCurrencyTransferRevokeFragment(
      CurrencyTransferRevokeFragment instance) {
    CurrencyTransferRevokeFragment_MembersInjector.injectPresenter(instance, currencyTransferRevokePresenter());
    return instance;
  }

  /**
   * Input method manager through the abstract currency-petitions helper first, then the fragment's
   * own presenter.
   */
  private CurrencyPetitionsFragment injectCurrencyPetitionsFragment(
      CurrencyPetitionsFragment instance) {
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
    CurrencyPetitionsFragment_MembersInjector.injectPresenter(instance, currencyPetitionsPresenter());
    return instance;
  }

  /**
   * Shares the abstract currency-petitions input method manager write with
   * CurrencyPetitionsFragment, then writes the exchanges presenter.
   */
  private CurrencyExchangesFragment injectCurrencyExchangesFragment(
      CurrencyExchangesFragment instance) {
    AbstractCurrencyPetitionsFragment_MembersInjector.injectInputMethodManager(instance,
        checkNotNullFromComponent(coreComponent.getInputMethodManager()));

    CurrencyExchangesFragment_MembersInjector.injectPresenter(instance, currencyExchangesPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private CurrencyPetitionDetailsFragment injectCurrencyPetitionDetailsFragment(
      CurrencyPetitionDetailsFragment instance) {
    CurrencyPetitionDetailsFragment_MembersInjector.injectPresenter(instance, currencyPetitionDetailsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, session and params.
   */
  private MetalExchangeFragment injectMetalExchangeFragment(MetalExchangeFragment instance) {
    MetalExchangeFragment_MembersInjector.injectPresenter(instance, metalExchangePresenter());
    return instance;
  }

  /**
   * Writes a presenter built from API, params and session.
   */
  private P2pTransferFragment injectP2pTransferFragment(P2pTransferFragment instance) {
    P2pTransferFragment_MembersInjector.injectPresenter(instance, p2pTransferPresenter());
    return instance;
  }

  /**
   * Picasso through the abstract signed-document helper, then a signed document presenter built
   * from the IsFront API and the session.
   */
  private SignedDocumentFragment injectSignedDocumentFragment(SignedDocumentFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
    return instance;
  }

  /**
   * Same Picasso write as the signed document fragment, then a currency-specific presenter that
   * also takes the JSON API.
   */
  private CurrencySignedDocumentFragment injectCurrencySignedDocumentFragment(
      CurrencySignedDocumentFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    CurrencySignedDocumentFragment_MembersInjector.injectPresenter(instance, currencySignedDocumentPresenter());
    return instance;
  }

  /**
   * Uses SignedDocumentFragment's helper and a signed document presenter rather than a dedicated
   * one, so it is wired like SignedDocumentFragment itself.
   */
  private SbpSignedDocumentFragment injectSbpSignedDocumentFragment(
      SbpSignedDocumentFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API and the session.
   */
  private SbpUpdatePullBankListFragment injectSbpUpdatePullBankListFragment(
      SbpUpdatePullBankListFragment instance) {
    SbpUpdatePullBankListFragment_MembersInjector.injectPresenter(instance, sbpUpdatePullBankListPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private CloseCardPetitionFragment injectCloseCardPetitionFragment(
      CloseCardPetitionFragment instance) {
    CloseCardPetitionFragment_MembersInjector.injectPresenter(instance, closeCardPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API and the session.
   */
  private CloseDepositPetitionFragment injectCloseDepositPetitionFragment(
      CloseDepositPetitionFragment instance) {
    CloseDepositPetitionFragment_MembersInjector.injectPresenter(instance, closeDepositPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API and the session.
   */
  private CloseAccountPetitionFragment injectCloseAccountPetitionFragment(
      CloseAccountPetitionFragment instance) {
    CloseAccountPetitionFragment_MembersInjector.injectPresenter(instance, closeAccountPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private LoanOpeningPetitionFragment injectLoanOpeningPetitionFragment(
      LoanOpeningPetitionFragment instance) {
    LoanOpeningPetitionFragment_MembersInjector.injectPresenter(instance, loanOpeningPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private CardIssuePetitionFragment injectCardIssuePetitionFragment(
      CardIssuePetitionFragment instance) {
    CardIssuePetitionFragment_MembersInjector.injectPresenter(instance, cardIssuePetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private LoanChangeLimitPetitionFragment injectLoanChangeLimitPetitionFragment(
      LoanChangeLimitPetitionFragment instance) {
    LoanChangeLimitPetitionFragment_MembersInjector.injectPresenter(instance, loanChangeLimitPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private LoanAdvancedRepaymentFragment injectLoanAdvancedRepaymentFragment(
      LoanAdvancedRepaymentFragment instance) {
    LoanAdvancedRepaymentFragment_MembersInjector.injectPresenter(instance, loanAdvancedRepaymentPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from four provisions.
   */
  private BankTemplateAbsFragment injectBankTemplateAbsFragment(BankTemplateAbsFragment instance) {
    BankTemplateAbsFragment_MembersInjector.injectPresenter(instance, bankTemplateAbsPresenter());
    return instance;
  }

  /**
   * The abstract signing-fragment fields are written before the C2B presenter is built, so a null
   * among its six provisions leaves Picasso and the SMS starter set.
   */
  private SbpC2bSubscriptionSigningFragment injectSbpC2bSubscriptionSigningFragment(
      SbpC2bSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpC2bSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpC2bSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same two abstract signing-fragment writes, then the delete signing presenter with six
   * provisions.
   */
  private SbpDeleteSubscriptionSigningFragment injectSbpDeleteSubscriptionSigningFragment(
      SbpDeleteSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpDeleteSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpDeleteSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same two abstract signing-fragment writes, then the create signing presenter.
   */
  private SbpCreateSubscriptionSigningFragment injectSbpCreateSubscriptionSigningFragment(
      SbpCreateSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpCreateSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpCreateSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same two abstract signing-fragment writes, then the edit signing presenter.
   */
  private SbpEditSubscriptionSigningFragment injectSbpEditSubscriptionSigningFragment(
      SbpEditSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance,
        checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));

    SbpEditSubscriptionSigningFragment_MembersInjector.injectPresenter(instance, sbpEditSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from JSON API, session and params.
   */
  private SbpCreateSubscriptionFragment injectSbpCreateSubscriptionFragment(
      SbpCreateSubscriptionFragment instance) {
    SbpCreateSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpCreateSubscriptionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from JSON API, session and params.
   */
  private SbpDeleteSubscriptionFragment injectSbpDeleteSubscriptionFragment(
      SbpDeleteSubscriptionFragment instance) {
    SbpDeleteSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpDeleteSubscriptionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from JSON API, session and params.
   */
  private SbpEditSubscriptionFragment injectSbpEditSubscriptionFragment(
      SbpEditSubscriptionFragment instance) {
    SbpEditSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpEditSubscriptionPresenter());
    return instance;
  }

  /**
   * Three writes in sequence: Picasso through the abstract signed-document helper, a signed
   * document presenter through SignedDocumentFragment's helper, then its own subscription
   * presenter; each presenter is built just before its write.
   */
  private SbpEditIdenticalSubscriptionFragment injectSbpEditIdenticalSubscriptionFragment(
      SbpEditIdenticalSubscriptionFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());

    SbpEditIdenticalSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpEditIdenticalSubscriptionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API and the session.
   */
  private SbpSubscriptionsListFragment injectSbpSubscriptionsListFragment(
      SbpSubscriptionsListFragment instance) {
    SbpSubscriptionsListFragment_MembersInjector.injectPresenter(instance, sbpSubscriptionsListPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the session and the JSON API.
   */
  private StatementPetitionFragment injectStatementPetitionFragment(
      StatementPetitionFragment instance) {
    StatementPetitionFragment_MembersInjector.injectPresenter(instance, statementPetitionPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and params.
   */
  private OpenDepositDialog injectOpenDepositDialog(OpenDepositDialog instance) {
    OpenDepositDialog_MembersInjector.injectPresenter(instance, openDepositDialogPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API.
   */
  private InviteFriendDialog injectInviteFriendDialog(InviteFriendDialog instance) {
    InviteFriendDialog_MembersInjector.injectPresenter(instance, inviteFriendDialogPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private SaveForeignCardDialog injectSaveForeignCardDialog(SaveForeignCardDialog instance) {
    SaveForeignCardDialog_MembersInjector.injectPresenter(instance, saveForeignCardDialogPresenter());
    return instance;
  }

  /**
   * Only Picasso is written for this adapter.
   */
  private BankTemplateCategoryAdapter injectBankTemplateCategoryAdapter(
      BankTemplateCategoryAdapter instance) {
    BankTemplateCategoryAdapter_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  /**
   * Only Picasso is written for this adapter.
   */
  private CustomerTemplatesAdapter injectCustomerTemplatesAdapter(CustomerTemplatesAdapter instance) {
    CustomerTemplatesAdapter_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  /**
   * Picasso first, then the Object-typed country dictionary presenter built from the session.
   */
  private PmCountryPhoneField injectPmCountryPhoneField(PmCountryPhoneField instance) {
    PmCountryPhoneField_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    PmCountryPhoneField_MembersInjector.injectPresenter(instance, countryDictionaryPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API.
   */
  private TBicEdit injectTBicEdit(TBicEdit instance) {
    TBicEdit_MembersInjector.injectPresenter(instance, tBicEditPresenter());
    return instance;
  }

  /**
   * The amount view's only field from this class is the input method manager.
   */
  private TAmount injectTAmount(TAmount instance) {
    TAmount_MembersInjector.injectImm(instance,
        checkNotNullFromComponent(coreComponent.getInputMethodManager()));

    return instance;
  }

  /**
   * Only Picasso is written for this view.
   */
  private RecentPaymentsView injectRecentPaymentsView(RecentPaymentsView instance) {
    RecentPaymentsView_MembersInjector.injectPicasso(instance,
        checkNotNullFromComponent(coreComponent.getPicasso()));

    return instance;
  }

  /**
   * API then session, written as plain fields; this action gets no presenter.
   */
  private CardRenameAction injectCardRenameAction(CardRenameAction instance) {
    CardRenameAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    CardRenameAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    return instance;
  }

  /**
   * Same API and session writes as the card rename action, through the account action's helper.
   */
  private AccountRenameAction injectAccountRenameAction(AccountRenameAction instance) {
    AccountRenameAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    AccountRenameAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    return instance;
  }

  /**
   * API, session and session controller, in that order.
   */
  private CardRemoveAction injectCardRemoveAction(CardRemoveAction instance) {
    CardRemoveAction_MembersInjector.injectApi(instance,
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));

    CardRemoveAction_MembersInjector.injectSession(instance,
        checkNotNullFromComponent(coreComponent.getSession()));

    CardRemoveAction_MembersInjector.injectSessionController(instance,
        checkNotNullFromComponent(coreComponent.getSessionController()));

    return instance;
  }

  /**
   * Holds the single required input before any injector exists; build() may be called more than
   * once, each time creating a new injector over the same core component.
   */
  public static final class Builder {
    /**
     * Stays null until coreComponent(...) is called; build() checks it.
     */
    private CoreComponent coreComponent;

    /**
     * Private, so builders come only from DaggerInjector.builder().
     */
    private Builder() {}

    /**
     * Rejects null at once through Preconditions.checkNotNull, so the error points at the call
     * that supplied it; a second call replaces the earlier value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming CoreComponent if coreComponent(...) was never called;
     * otherwise returns a new injector typed as the Injector interface.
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
   * JSON API, session and session controller, in that order; the other card actions take the
   * IsFront API instead of the JSON API.
   */
  private CardDefaultAction injectCardDefaultAction(CardDefaultAction instance) {
    CardDefaultAction_MembersInjector.injectJsonApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    CardDefaultAction_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    CardDefaultAction_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
    return instance;
  }

  /**
   * Writes a presenter built through its factory.
   */
  private TVat injectTVat(TVat instance) {
    TVat_MembersInjector.injectPresenter(instance, tVatPresenter());
    return instance;
  }

  /**
   * Writes an Object-typed presenter built from the JSON API.
   */
  private SbpTransferModel injectSbpTransferModel(SbpTransferModel instance) {
    SbpTransferModel_MembersInjector.injectPresenter(instance, sbpTransferModelPresenter());
    return instance;
  }

  /**
   * Writes an Object-typed presenter built from the JSON API.
   */
  private CurrencyTransferModel injectCurrencyTransferModel(CurrencyTransferModel instance) {
    CurrencyTransferModel_MembersInjector.injectPresenter(instance, currencyTransferModelPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private TransferByCardModel injectTransferByCardModel(TransferByCardModel instance) {
    TransferByCardModel_MembersInjector.injectPresenter(instance, transferByCardModelPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private TransferByPhoneModel injectTransferByPhoneModel(TransferByPhoneModel instance) {
    TransferByPhoneModel_MembersInjector.injectPresenter(instance, transferByPhoneModelPresenter());
    return instance;
  }

  /**
   * Session then config; no presenter.
   */
  private PersonalManagerActivity injectPersonalManagerActivity(PersonalManagerActivity instance) {
    PersonalManagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    PersonalManagerActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
    return instance;
  }

  /**
   * Abstract signing-fragment fields first, then the SBP transfer signing presenter with six
   * provisions.
   */
  private SbpTransferSignFragment injectSbpTransferSignFragment(SbpTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpTransferSignFragment_MembersInjector.injectPresenter(instance, sbpTransferSignPresenter());
    return instance;
  }

  /**
   * Abstract signing-fragment fields first, then the QR transfer signing presenter.
   */
  private SbpQrTransferSignFragment injectSbpQrTransferSignFragment(SbpQrTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpQrTransferSignFragment_MembersInjector.injectPresenter(instance, sbpQrTransferSignPresenter());
    return instance;
  }

  /**
   * Only the two abstract signing-fragment fields are written; no presenter is created.
   */
  private BaseDocumentSignFragment injectBaseDocumentSignFragment(BaseDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    return instance;
  }

  /**
   * Abstract signing-fragment fields first, then the JSON signing presenter.
   */
  private DefaultJsonDocumentSignFragment injectDefaultJsonDocumentSignFragment(
      DefaultJsonDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    DefaultJsonDocumentSignFragment_MembersInjector.injectPresenter(instance, defaultJsonSignPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from JSON API, push registrator and store.
   */
  private NtfsRegistrationActivity injectNtfsRegistrationActivity(NtfsRegistrationActivity instance) {
    NtfsRegistrationActivity_MembersInjector.injectPresenter(instance, ntfsRegistrationPresenter());
    return instance;
  }

  /**
   * Only Picasso is written for this adapter.
   */
  private HistoryAdapter injectHistoryAdapter(HistoryAdapter instance) {
    HistoryAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  /**
   * Only Picasso is written for this adapter.
   */
  private PaymentListAdapter injectPaymentListAdapter(PaymentListAdapter instance) {
    PaymentListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  /**
   * Only Picasso is written for this adapter.
   */
  private PhoneTransferListAdapter injectPhoneTransferListAdapter(PhoneTransferListAdapter instance) {
    PhoneTransferListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  /**
   * Writes a presenter built through its factory.
   */
  private SbpPullFragment injectSbpPullFragment(SbpPullFragment instance) {
    SbpPullFragment_MembersInjector.injectPresenter(instance, sbpPullPresenter());
    return instance;
  }

  /**
   * Abstract signing-fragment fields first, then the pull signing presenter.
   */
  private SbpPullSignFragment injectSbpPullSignFragment(SbpPullSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpPullSignFragment_MembersInjector.injectPresenter(instance, sbpPullSignPresenter());
    return instance;
  }

  /**
   * Writes a presenter built through its factory.
   */
  private SbpPullConfirmFragment injectSbpPullConfirmFragment(SbpPullConfirmFragment instance) {
    SbpPullConfirmFragment_MembersInjector.injectPresenter(instance, sbpPullConfirmPresenter());
    return instance;
  }

  /**
   * Session then Me2meChecker, written as plain fields.
   */
  private SbpConfirmationStarterActivity injectSbpConfirmationStarterActivity(
      SbpConfirmationStarterActivity instance) {
    SbpConfirmationStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    SbpConfirmationStarterActivity_MembersInjector.injectMe2meChecker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMe2meChecker()));
    return instance;
  }

  /**
   * Only the session is written.
   */
  private SbpAddAllowedBankStarterActivity injectSbpAddAllowedBankStarterActivity(
      SbpAddAllowedBankStarterActivity instance) {
    SbpAddAllowedBankStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Only the session is written.
   */
  private SbpQrStarterActivity injectSbpQrStarterActivity(SbpQrStarterActivity instance) {
    SbpQrStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Writes a presenter built through its factory.
   */
  private SbpPullAddAllowedBankFragment injectSbpPullAddAllowedBankFragment(
      SbpPullAddAllowedBankFragment instance) {
    SbpPullAddAllowedBankFragment_MembersInjector.injectPresenter(instance, sbpPullAddAllowedBankPresenter());
    return instance;
  }

  /**
   * Writes an Object-typed presenter built from the IsFront API.
   */
  private TLightsInnEdit injectTLightsInnEdit(TLightsInnEdit instance) {
    TLightsInnEdit_MembersInjector.injectPresenter(instance, tLightsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the IsFront API and the session.
   */
  private LightsReportRequestDialog injectLightsReportRequestDialog(
      LightsReportRequestDialog instance) {
    LightsReportRequestDialog_MembersInjector.injectPresenter(instance, lightsReportRequestPresenter());
    return instance;
  }

  /**
   * Writes a presenter built through its factory.
   */
  private AccountOpenFragment injectAccountOpenFragment(AccountOpenFragment instance) {
    AccountOpenFragment_MembersInjector.injectPresenter(instance, accountOpenPresenter());
    return instance;
  }

  /**
   * Only the session is written.
   */
  private SbpOpenAgreementsActivity injectSbpOpenAgreementsActivity(
      SbpOpenAgreementsActivity instance) {
    SbpOpenAgreementsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Clipboard manager through the abstract requisites helper, then a fresh account requisites
   * presenter, the same kind used by AccountRequisitesTab.
   */
  private AccountPropertiesTab injectAccountPropertiesTab(AccountPropertiesTab instance) {
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
    AccountPropertiesTab_MembersInjector.injectPresenter(instance, accountRequisitesPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private AccountConditionsTab injectAccountConditionsTab(AccountConditionsTab instance) {
    AccountConditionsTab_MembersInjector.injectPresenter(instance, accountConditionsPresenter());
    return instance;
  }

  /**
   * Same clipboard write as the other requisites tabs, followed by the currency requisites
   * presenter.
   */
  private CurrencyAccountPropertiesTab injectCurrencyAccountPropertiesTab(
      CurrencyAccountPropertiesTab instance) {
    AbstractAccountRequisitesTab_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
    CurrencyAccountPropertiesTab_MembersInjector.injectPresenter(instance, currencyAccountRequisitesPresenter());
    return instance;
  }

  /**
   * Only the session is written.
   */
  private MetalPagerActivity injectMetalPagerActivity(MetalPagerActivity instance) {
    MetalPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Only the session is written.
   */
  private SbpaySettingStarterActivity injectSbpaySettingStarterActivity(
      SbpaySettingStarterActivity instance) {
    SbpaySettingStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Writes a presenter built from session, JSON API and params.
   */
  private SbpaySettingsFragment injectSbpaySettingsFragment(SbpaySettingsFragment instance) {
    SbpaySettingsFragment_MembersInjector.injectPresenter(instance, sbpaySettingsPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the session and the JSON API.
   */
  private SbpayAccountsFragment injectSbpayAccountsFragment(SbpayAccountsFragment instance) {
    SbpayAccountsFragment_MembersInjector.injectPresenter(instance, sbpayAccountsPresenter());
    return instance;
  }

  /**
   * Writes an Object-typed presenter built through its factory.
   */
  private TransferByAccountHistoryDetailsFragment injectTransferByAccountHistoryDetailsFragment(
      TransferByAccountHistoryDetailsFragment instance) {
    TransferByAccountHistoryDetailsFragment_MembersInjector.injectPresenter(instance, transferByAccountHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Input method manager first, then the Object-typed dictionary presenter.
   */
  private PmAutoCompleteDictionaryField injectPmAutoCompleteDictionaryField(
      PmAutoCompleteDictionaryField instance) {
    PmAutoCompleteDictionaryField_MembersInjector.injectImm(instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
    PmAutoCompleteDictionaryField_MembersInjector.injectPresenter(instance, autoCompleteDictionaryPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from the JSON API.
   */
  private PmAttachmentsField injectPmAttachmentsField(PmAttachmentsField instance) {
    PmAttachmentsField_MembersInjector.injectPresenter(instance, attachmentsFieldPresenter());
    return instance;
  }

  /**
   * Writes a presenter built from four provisions.
   */
  private AtmsFragment injectAtmsFragment(AtmsFragment instance) {
    AtmsFragment_MembersInjector.injectPresenter(instance, atmsPresenter());
    return instance;
  }

  /**
   * Five field writes in order; the store field takes getNtfsStore(), not the getStore() used by
   * every other target, and a null at any step leaves the earlier fields set.
   */
  private PmGcmListenerService injectPmGcmListenerService(PmGcmListenerService instance) {
    PmGcmListenerService_MembersInjector.injectPushApiClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPushApiClient()));
    PmGcmListenerService_MembersInjector.injectDbHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    PmGcmListenerService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationManager()));
    PmGcmListenerService_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNtfsStore()));
    PmGcmListenerService_MembersInjector.injectAuthCodeManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
    return instance;
  }

  /**
   * Statement download presenter built from the IsFront API and the session.
   */
  private AccountStatementDownloadPresenter accountStatementDownloadPresenter() {
    return new AccountStatementDownloadPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Account transfer presenter built from the IsFront API and the session.
   */
  private AccountTransferPresenter accountTransferPresenter() {
    return new AccountTransferPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Built through the factory's newInstance from the JSON API.
   */
  private AutoRegistrationPresenter autoRegistrationPresenter() {
    return AutoRegistrationPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Template category presenter taking session, IsFront params and JSON API in that order.
   */
  private BankTemplateCategoryActivityPresenter bankTemplateCategoryActivityPresenter() {
    return new BankTemplateCategoryActivityPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * History detail presenter with the common order IsFront API, session, JSON API.
   */
  private BankTemplateHistoryDetailsPresenter bankTemplateHistoryDetailsPresenter() {
    return new BankTemplateHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Takes IsFront API, session, IsFront params; compare bankTemplateAbsPresenter, which starts
   * with the session.
   */
  private BankTemplatePresenter bankTemplatePresenter() {
    return new BankTemplatePresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Base history details presenter with IsFront API, session, JSON API.
   */
  private BaseHistoryDetailsPresenter baseHistoryDetailsPresenter() {
    return new BaseHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Four provisions ordered IsFront API, session, IsFront params, JSON API, the same as currency
   * exchange and external transfer.
   */
  private BudgetTransferPresenter budgetTransferPresenter() {
    return new BudgetTransferPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Account closing presenter taking the JSON API before the session.
   */
  private CloseAccountPetitionPresenter closeAccountPetitionPresenter() {
    return new CloseAccountPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Card closing presenter taking the IsFront API and the session, unlike the account and deposit
   * closing presenters, which take the JSON API.
   */
  private CloseCardPetitionPresenter closeCardPetitionPresenter() {
    return new CloseCardPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Deposit closing presenter taking the JSON API and the session.
   */
  private CloseDepositPetitionPresenter closeDepositPetitionPresenter() {
    return new CloseDepositPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same four provisions and order as budgetTransferPresenter.
   */
  private CurrencyExchangePresenter currencyExchangePresenter() {
    return new CurrencyExchangePresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Exchanges list presenter taking the JSON API and the session.
   */
  private CurrencyExchangesPresenter currencyExchangesPresenter() {
    return new CurrencyExchangesPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Petition details presenter taking the JSON API alone.
   */
  private CurrencyPetitionDetailsPresenter currencyPetitionDetailsPresenter() {
    return new CurrencyPetitionDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Petitions list presenter taking the JSON API and the session.
   */
  private CurrencyPetitionsPresenter currencyPetitionsPresenter() {
    return new CurrencyPetitionsPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Needs the application context besides the IsFront API and the session.
   */
  private CurrencyRatesPresenter currencyRatesPresenter() {
    return new CurrencyRatesPresenter(
        checkNotNullFromComponent(coreComponent.getContext()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * IsFront API, session, JSON API, the common history-details order.
   */
  private CurrencySignedDocumentPresenter currencySignedDocumentPresenter() {
    return new CurrencySignedDocumentPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Currency templates presenter taking the JSON API alone.
   */
  private CurrencyTemplatesActivityPresenter currencyTemplatesActivityPresenter() {
    return new CurrencyTemplatesActivityPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Four provisions ordered session, JSON API, IsFront params, IsFront API; differs from the
   * exchange and budget presenters, which put the IsFront API first.
   */
  private CurrencyTransferPresenter currencyTransferPresenter() {
    return new CurrencyTransferPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Revoke presenter taking session then JSON API.
   */
  private CurrencyTransferRevokePresenter currencyTransferRevokePresenter() {
    return new CurrencyTransferRevokePresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Customer templates presenter taking IsFront API, session, JSON API.
   */
  private CustomerTemplatesActivityPresenter customerTemplatesActivityPresenter() {
    return new CustomerTemplatesActivityPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * The one history details presenter here that takes the JSON API before the session.
   */
  private DepositHistoryDetailsPresenter depositHistoryDetailsPresenter() {
    return new DepositHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Petition fragment presenter taking the JSON API and the session; the model object uses
   * depositOpeningPetitionModelPresenter instead.
   */
  private DepositOpeningPetitionPresenter depositOpeningPetitionPresenter() {
    return new DepositOpeningPetitionPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Deposit settings presenter taking the IsFront API and IsFront params.
   */
  private DepositSettingsPresenter depositSettingsPresenter() {
    return new DepositSettingsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * IsFront API, session, JSON API, the common history-details order.
   */
  private ExchangeHistoryDetailsPresenter exchangeHistoryDetailsPresenter() {
    return new ExchangeHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same four provisions and order as budgetTransferPresenter.
   */
  private ExternalTransferPresenter externalTransferPresenter() {
    return new ExternalTransferPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * First foreign registration step presenter taking IsFront API, store and config.
   */
  private ForeignUserRegistrationStepOnePresenter foreignUserRegistrationStepOnePresenter() {
    return new ForeignUserRegistrationStepOnePresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getConfig()));
  }

  /**
   * Second foreign registration step presenter taking only the IsFront API.
   */
  private ForeignUserRegistrationStepTwoPresenter foreignUserRegistrationStepTwoPresenter() {
    return new ForeignUserRegistrationStepTwoPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Charge list presenter taking the JSON API and the session.
   */
  private GisgmpChargeListPresenter gisgmpChargeListPresenter() {
    return new GisgmpChargeListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Data presenter taking the JSON API alone.
   */
  private GisgmpDataPresenter gisgmpDataPresenter() {
    return new GisgmpDataPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Request list presenter taking the JSON API alone.
   */
  private GisgmpRequestListPresenter gisgmpRequestListPresenter() {
    return new GisgmpRequestListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Internal transfer presenter taking IsFront API, session, IsFront params.
   */
  private InternalTransferPresenter internalTransferPresenter() {
    return new InternalTransferPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Same three provisions and order as internalTransferPresenter.
   */
  private InternalTransferPresenterLegacy internalTransferPresenterLegacy() {
    return new InternalTransferPresenterLegacy(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Loan calculator presenter taking the IsFront API alone.
   */
  private LoanCalcPresenter loanCalcPresenter() {
    return new LoanCalcPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Metal exchange presenter taking IsFront API, session, IsFront params.
   */
  private MetalExchangePresenter metalExchangePresenter() {
    return new MetalExchangePresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * P2P presenter taking IsFront API, IsFront params, session, with the params ahead of the
   * session.
   */
  private P2pTransferPresenter p2pTransferPresenter() {
    return new P2pTransferPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Payment list presenter taking session, store and JSON API.
   */
  private PaymentListPresenter paymentListPresenter() {
    return new PaymentListPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getStore()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * QR payment presenter taking IsFront API, JSON API, session.
   */
  private QrPaymentPresenter qrPaymentPresenter() {
    return new QrPaymentPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Questionnaire list presenter taking the session alone.
   */
  private QuestionaryListPresenter questionaryListPresenter() {
    return new QuestionaryListPresenter(
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * IsFront API, session, JSON API, the common history-details order.
   */
  private SbpHistoryDetailsPresenter sbpHistoryDetailsPresenter() {
    return new SbpHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Pull bank list presenter taking the JSON API and the session.
   */
  private SbpUpdatePullBankListPresenter sbpUpdatePullBankListPresenter() {
    return new SbpUpdatePullBankListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * IsFront API, session, JSON API, the common history-details order.
   */
  private SelfHistoryDetailsPresenter selfHistoryDetailsPresenter() {
    return new SelfHistoryDetailsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Called by three inject methods, for the signed, SBP signed and identical-subscription
   * fragments; each call builds a new instance from the IsFront API and the session.
   */
  private SignedDocumentPresenter signedDocumentPresenter() {
    return new SignedDocumentPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Transfer presenter taking session, JSON API, IsFront params, the order shared with the card
   * and phone transfer presenters.
   */
  private TransferByAccountPresenter transferByAccountPresenter() {
    return new TransferByAccountPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Same three provisions and order as transferByAccountPresenter.
   */
  private TransferByCardPresenter transferByCardPresenter() {
    return new TransferByCardPresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Same three provisions and order as transferByAccountPresenter.
   */
  private TransferByPhonePresenter transferByPhonePresenter() {
    return new TransferByPhonePresenter(
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getJsonApi()), 
        checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Built through the factory's newInstance in the common history-details order and returned as
   * Object.
   */
  private Object cardHistoryDetailsPresenter() {
    return CardHistoryDetailsPresenter_Factory.newInstance(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        checkNotNullFromComponent(coreComponent.getSession()),
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Loan petitions presenter taking the IsFront API alone.
   */
  private LoanPetitionsPresenter loanPetitionsPresenter() {
    return new LoanPetitionsPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()));
  }

  /**
   * Documents presenter taking the JSON API alone.
   */
  private DocumentsPresenter documentsPresenter() {
    return new DocumentsPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Document creation list presenter taking the JSON API alone.
   */
  private DocumentsCreationListPresenter documentsCreationListPresenter() {
    return new DocumentsCreationListPresenter(
        checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Default signing presenter taking IsFront API, session, auth code manager and store; its
   * fragment gets Picasso and the SMS retriever starter before this is built.
   */
  private DefaultDocumentSignPresenter defaultDocumentSignPresenter() {
    return new DefaultDocumentSignPresenter(
        checkNotNullFromComponent(coreComponent.getIsFrontApi()), 
        checkNotNullFromComponent(coreComponent.getSession()), 
        checkNotNullFromComponent(coreComponent.getAuthCodeManager()), 
        checkNotNullFromComponent(coreComponent.getStore()));
  }
}
