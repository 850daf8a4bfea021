package com.dorredor.android.sydarex.di.component;

import com.dorredor.android.sydarex.di.module.ActivityModule;
import com.dorredor.android.sydarex.di.module.ActivityModule_FailedGamePresenterFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideContextFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideGameInstructionPresenterFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideGamePreparationPresenterFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideGameSessionPreparationPresenterFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideGameSuccessPresenterInterfaceFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideGameWelcomePresenterFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import com.dorredor.android.sydarex.di.module.ActivityModule_ProvideShakeDetectorFactory;
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.access.usecase.RefreshUserDetailsUseCase;
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase;
import com.dorredor.android.sydarex.domain.card.usecase.RefreshSettingsTabUseCase;
import com.dorredor.android.sydarex.domain.card.usecase.RequestReplacementCardUseCase;
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase;
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase;
import com.dorredor.android.sydarex.domain.close_account.usecase.CloseAccountUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelCarouselContentsUseCaseV2;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketDetailsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketFuelPreferencesViewContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelOfferEmptySectionMessageUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductActivationContentViewUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductNotificationDetailsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.RefreshFuelDocketSplashContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelPreferenceUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.UpdateFuelDocketProductNotificationViewedUseCase;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.domain.home.usecase.GetGoogleWalletUrlUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetStandardMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityFastFollowMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetVelocityMemberUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.PinWidgetUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.RequestNotificationPermissionUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.SendLaunchAnalyticsUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.GetSydarexNumberUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.UpdateAddressFromSearchUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateEmailUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateMobileNumberUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidatePostcodeUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNameUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateStreetNumberUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSuburbUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSurnameUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateUnitNumberUseCase;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateVerificationCodeUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetAvailableBoostersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetAvailableOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetFilteredOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetMaxOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetNewOfferCountUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.settings.dollaroff.usecase.SetDollarOffPreferenceUseCase;
import com.dorredor.android.sydarex.domain.settings.usecase.GetVelocityAutoSweepPreferenceUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.GetOnboardingScreensUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowVelocityHomeViewUseCase;
import com.dorredor.android.sydarex.domain.surveys.usecase.GetSurveyCarouselContentsUseCase;
import com.dorredor.android.sydarex.domain.surveys.usecase.RefreshSurveysUseCase;
import com.dorredor.android.sydarex.domain.transactions.usecase.GetFilteredTransactionHistoryUseCase;
import com.dorredor.android.sydarex.domain.transactions.usecase.RefreshTransactionTabUseCase;
import com.dorredor.android.sydarex.domain.velocity.usecase.IsVelocitySignInSuccessfulUseCase;
import com.dorredor.android.sydarex.forsta.ForstaUseCase;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.common.ShakeDetector;
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedActivity;
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedActivity_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessActivity;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessActivity_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenterInterface;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenter_Factory;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessView;
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersActivity;
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersActivity_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.gamefailed.GameFailedActivity;
import com.dorredor.android.sydarex.gamification.view.activity.gamefailed.GameFailedActivity_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity;
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardPresenter;
import com.dorredor.android.sydarex.presentation.authentication.SendCardOnboardingActivity;
import com.dorredor.android.sydarex.presentation.authentication.SendCardOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.SendCardOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity;
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.WelcomePresenter;
import com.dorredor.android.sydarex.presentation.barcodescanner.BarcodeScanningActivity;
import com.dorredor.android.sydarex.presentation.barcodescanner.BarcodeScanningActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePageActivity;
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePageActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePagePresenter;
import com.dorredor.android.sydarex.presentation.catalogue.adapters.CatalogueTileAdapter;
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity;
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountPresenter;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarousel;
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarouselPresenter;
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarousel_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.FuelProgressBar;
import com.dorredor.android.sydarex.presentation.custom.FuelProgressBarPresenter;
import com.dorredor.android.sydarex.presentation.custom.FuelProgressBar_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.NewFuelProgressBar;
import com.dorredor.android.sydarex.presentation.custom.NewFuelProgressBarPresenter;
import com.dorredor.android.sydarex.presentation.custom.NewFuelProgressBar_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel;
import com.dorredor.android.sydarex.presentation.custom.OfferCarouselPresenter;
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.RedeemPointsCarousel;
import com.dorredor.android.sydarex.presentation.custom.RedeemPointsCarouselPresenter;
import com.dorredor.android.sydarex.presentation.custom.RedeemPointsCarousel_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.VelocityAutosweepTile;
import com.dorredor.android.sydarex.presentation.custom.VelocityAutosweepTilePresenter;
import com.dorredor.android.sydarex.presentation.custom.VelocityAutosweepTile_MembersInjector;
import com.dorredor.android.sydarex.presentation.custom.WelcomeOfferOnboardingTileV2;
import com.dorredor.android.sydarex.presentation.custom.WelcomeOfferOnboardingTileV2Presenter;
import com.dorredor.android.sydarex.presentation.custom.WelcomeOfferOnboardingTileV2_MembersInjector;
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetFragment;
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetFragment;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteBottomSheetFragment;
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteBottomSheetFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompletePresenter;
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity;
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsPresenter;
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarousel;
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarouselPresenter;
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarousel_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.v2.FuelOnboardingActivityV2;
import com.dorredor.android.sydarex.presentation.fuel.v2.FuelOnboardingActivityV2_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.v2.FuelOnboardingPresenterV2;
import com.dorredor.android.sydarex.presentation.member.AddGenderActivity;
import com.dorredor.android.sydarex.presentation.member.AddGenderActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.AddGenderPresenter;
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity;
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.AddressSearchPresenter;
import com.dorredor.android.sydarex.presentation.member.EditEmailActivity;
import com.dorredor.android.sydarex.presentation.member.EditEmailActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.EditEmailPresenter;
import com.dorredor.android.sydarex.presentation.member.EditNameActivity;
import com.dorredor.android.sydarex.presentation.member.EditNameActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.EditNamePresenter;
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressActivity;
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressPresenter;
import com.dorredor.android.sydarex.presentation.member.MyDetailsActivity;
import com.dorredor.android.sydarex.presentation.member.MyDetailsPresenter;
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsActivity;
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsPresenter;
import com.dorredor.android.sydarex.presentation.member.UpdateResidentialAddressActivity;
import com.dorredor.android.sydarex.presentation.member.UpdateResidentialAddressActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.UpdateResidentialAddressPresenter;
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity;
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.member.VerifyEmailPresenter;
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity;
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsPresenter;
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity;
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.offers.OfferListPresenter;
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter;
import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter;
import com.dorredor.android.sydarex.presentation.redeem.GetRedeemPointsUseCase;
import com.dorredor.android.sydarex.presentation.redeem.RedeemOnBoardingActivity;
import com.dorredor.android.sydarex.presentation.redeem.RedeemOnBoardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.redeem.RedeemOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTileAdapter;
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessActivity;
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessPresenter;
import com.dorredor.android.sydarex.presentation.redeem.RedeemTransactionActivity;
import com.dorredor.android.sydarex.presentation.redeem.RedeemTransactionActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.redeem.RedeemTransactionPresenter;
import com.dorredor.android.sydarex.presentation.redeem.SetEftposPinActivity;
import com.dorredor.android.sydarex.presentation.redeem.SetEftposPinActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.redeem.SetEftposPinPresenter;
import com.dorredor.android.sydarex.presentation.settings.AuthenticationSettingsActivity;
import com.dorredor.android.sydarex.presentation.settings.AuthenticationSettingsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.AuthenticationSettingsPresenter;
import com.dorredor.android.sydarex.presentation.settings.CommunicationPreferencesActivity;
import com.dorredor.android.sydarex.presentation.settings.CommunicationPreferencesActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.CommunicationPreferencesPresenter;
import com.dorredor.android.sydarex.presentation.settings.DollarOffPreferenceActivity;
import com.dorredor.android.sydarex.presentation.settings.DollarOffPreferenceActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.DollarOffPreferencePresenter;
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberActivity;
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberPresenter;
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity;
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.FuelTogglePresenter;
import com.dorredor.android.sydarex.presentation.settings.HelpAndSupportActivity;
import com.dorredor.android.sydarex.presentation.settings.HelpAndSupportActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.HelpAndSupportPresenter;
import com.dorredor.android.sydarex.presentation.settings.MobileNumberInformationActivity;
import com.dorredor.android.sydarex.presentation.settings.MobileNumberInformationActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.MobileNumberInformationPresenter;
import com.dorredor.android.sydarex.presentation.settings.AccountDetailsActivity;
import com.dorredor.android.sydarex.presentation.settings.AccountDetailsPresenter;
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesActivity;
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesPresenter;
import com.dorredor.android.sydarex.presentation.settings.ReplaceCardActivity;
import com.dorredor.android.sydarex.presentation.settings.ReplaceCardActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.ReplaceCardPresenter;
import com.dorredor.android.sydarex.presentation.settings.SettingsFragment;
import com.dorredor.android.sydarex.presentation.settings.SettingsFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.SettingsPresenter;
import com.dorredor.android.sydarex.presentation.settings.TermsAndConditionsActivity;
import com.dorredor.android.sydarex.presentation.settings.TermsAndConditionsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.TermsAndConditionsPresenter;
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferActivity;
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferPresenter;
import com.dorredor.android.sydarex.presentation.settings.VerificationCodeInformationActivity;
import com.dorredor.android.sydarex.presentation.settings.VerificationCodeInformationActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.VerificationCodeInformationPresenter;
import com.dorredor.android.sydarex.presentation.settings.VerifyMobileNumberActivity;
import com.dorredor.android.sydarex.presentation.settings.VerifyMobileNumberActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.settings.VerifyMobileNumberPresenter;
import com.dorredor.android.sydarex.presentation.startup.MaxOnboardingActivity;
import com.dorredor.android.sydarex.presentation.startup.MaxOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.MaxOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity;
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.OnboardingPresenter;
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity;
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompletePresenter;
import com.dorredor.android.sydarex.presentation.startup.SplashActivity;
import com.dorredor.android.sydarex.presentation.startup.SplashActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.SplashPresenter;
import com.dorredor.android.sydarex.presentation.startup.StartupMessageActivity;
import com.dorredor.android.sydarex.presentation.startup.StartupMessageActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.StartupMessagePresenter;
import com.dorredor.android.sydarex.presentation.startup.UpdateAppVersionActivity;
import com.dorredor.android.sydarex.presentation.startup.UpdateAppVersionActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.UpdateAppVersionPresenter;
import com.dorredor.android.sydarex.presentation.startup.VelocityOnboardingFragment;
import com.dorredor.android.sydarex.presentation.startup.VelocityOnboardingFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.VelocityOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SydarexBottomSheetDialogFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SydarexBottomSheetDialogPresenter;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SendCardConfirmationBottomSheetFragment;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.WhyPostalAddressBottomSheetFragment;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.WhyPostalAddressBottomSheetFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.WhyPostalAddressBottomSheetPresenter;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivity;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivityV2;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivityV2_MembersInjector;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingPresenterV2;
import com.dorredor.android.sydarex.presentation.surveys.SurveyOnboardingActivity;
import com.dorredor.android.sydarex.presentation.surveys.SurveyOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.surveys.SurveyOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarousel;
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarouselPresenter;
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarousel_MembersInjector;
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment;
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryPresenter;
import com.dorredor.android.sydarex.presentation.velocity.VelocitySignInActivity;
import com.dorredor.android.sydarex.presentation.velocity.VelocitySignInActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.velocity.VelocitySignInPresenter;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity;
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingPresenter;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsActivity;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsPresenter;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsPresenter_Factory;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationActivity;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenter_Factory;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationView;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenter_Factory;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationView;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeActivity;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenter;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenter_Factory;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeView;
import com.dorredor.android.sydarex.ui.home.GrantPermissionsActivity;
import com.dorredor.android.sydarex.ui.home.GrantPermissionsActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.home.GrantPermissionsPresenter;
import com.dorredor.android.sydarex.ui.home.HomeFragment;
import com.dorredor.android.sydarex.ui.home.HomeFragment_MembersInjector;
import com.dorredor.android.sydarex.ui.home.HomePresenter;
import com.dorredor.android.sydarex.ui.home.MainActivity;
import com.dorredor.android.sydarex.ui.home.MainActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.home.MainPresenter;
import com.dorredor.android.sydarex.ui.home.MyCardDialogFragment;
import com.dorredor.android.sydarex.ui.home.MyCardDialogFragment_MembersInjector;
import com.dorredor.android.sydarex.ui.home.MyCardPresenter;
import com.dorredor.android.sydarex.ui.home.NotificationsAlreadyConfirmedActivity;
import com.dorredor.android.sydarex.ui.home.NotificationsAlreadyConfirmedActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.home.NotificationsAlreadyConfirmedPresenter;
import com.dorredor.android.sydarex.ui.newoffers.DynamicallyCategorisedOffersFragment;
import com.dorredor.android.sydarex.ui.newoffers.DynamicallyCategorisedOffersFragment_MembersInjector;
import com.dorredor.android.sydarex.ui.newoffers.DynamicallyCategorisedOffersPresenter;
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment;
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment_MembersInjector;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.DoubleCheck;
import com.dorredor.android.sydarex.presentation.authentication.ConfirmSkipAddressActivity;
import com.dorredor.android.sydarex.presentation.authentication.ConfirmSkipAddressActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.ConfirmSkipAddressPresenter;
import com.dorredor.android.sydarex.presentation.authentication.FingerprintVerifyActivity;
import com.dorredor.android.sydarex.presentation.authentication.FingerprintVerifyActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.FingerprintVerifyPresenter;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeConfirmActivity;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeConfirmActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeConfirmPresenter;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeDoneActivity;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeDoneActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeDonePresenter;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeEnterActivity;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeEnterActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeEnterPresenter;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeStartActivity;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeStartActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeStartPresenter;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeVerifyActivity;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeVerifyActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.authentication.PasscodeVerifyPresenter;
import com.dorredor.android.sydarex.presentation.catalogue.CatalogueActivity;
import com.dorredor.android.sydarex.presentation.catalogue.CatalogueActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePresenter;
import com.dorredor.android.sydarex.presentation.close_account.confirmation.CloseAccountConfirmationActivity;
import com.dorredor.android.sydarex.presentation.close_account.confirmation.CloseAccountConfirmationActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.close_account.confirmation.CloseAccountConfirmationPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsActivity;
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingActivity;
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingPresenter;
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteActivity;
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelCarousel;
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelCarouselPresenter;
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessDialogFragment;
import com.dorredor.android.sydarex.presentation.settings.SetupPasscodeActivity;
import com.dorredor.android.sydarex.presentation.settings.SetupPasscodePresenter;
import com.dorredor.android.sydarex.presentation.startup.FuelDocketSplashFragment;
import com.dorredor.android.sydarex.presentation.startup.FuelDocketSplashFragment_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.FuelDocketSplashPresenter;
import com.dorredor.android.sydarex.presentation.startup.PingOnboardingActivity;
import com.dorredor.android.sydarex.presentation.startup.PingOnboardingActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.startup.PingOnboardingPresenter;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelCarouselContentsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketSplashContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelDocketSplashAsSeenUseCase;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Wires every screen, bottom sheet and custom view listed in ActivityComponent. Dependencies come
 * from ApplicationComponent and ActivityModule. The constructor is private and there are no static
 * members besides builder(), so a component is only ever obtained through a Builder.
 */
public final class DaggerActivityComponent {
  private DaggerActivityComponent() {}

  /**
   * Each call returns a new, empty Builder. Builders share no state, so components built from
   * different builders share only the objects passed into them.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs of a component. The setters reject null at once with
   * NullPointerException, so a bad argument fails at the call site rather than later during
   * injection.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * ActivityModule is optional: when it was never set, a default one is created and stored in
     * the builder's field. A second build() on the same builder therefore reuses that same module
     * object. ApplicationComponent is mandatory: checkBuilderRequirement throws
     * IllegalStateException naming ApplicationComponent when it was never set. Every build()
     * returns a new component with its own scoped caches. For example, two builds from one builder
     * give two different GamePreparationPresenter instances, even though they share the module and
     * application component.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ActivityComponentImpl(activityModule, applicationComponent);
    }
  }

  /**
   * Holds two kinds of bindings. The game presenters sit in Provider fields wrapped in
   * DoubleCheck: each is built at most once per component and shared by every inject() call on
   * that component. Everything else is built by a private factory method on every call. So two
   * screens, or two injections of the same screen, never share a presenter or use case created
   * here. Objects obtained from applicationComponent are requested again on every call; whether
   * they are the same object each time depends on that component, not on this class.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * All Provider fields are assigned only in initialize(), which the constructor calls, and are
     * never reassigned afterwards.
     */
    private Provider<SchedulerProvider> provideSchedulerProvider;

    private Provider<CompositeDisposable> provideCompositeDisposableProvider;

    /**
     * These three lookup providers ask applicationComponent again on every get(); nothing is
     * cached at this level.
     */
    private Provider<GameControllerInterface> getGameControllerProvider;

    private Provider<GameRepository> getGameRepositoryProvider;

    /**
     * Unscoped factory: each get() builds a new presenter. It is read only through the DoubleCheck
     * provider below, so in practice one instance exists per component.
     */
    private Provider<GamePreparationPresenter<GamePreparationView>>
        gamePreparationPresenterProvider;

    /**
     * Scoped binding handed to GamePreparationActivity. The first get() builds and caches the
     * presenter; later calls return that same instance.
     */
    private Provider<GamePreparationPresenterInterface<GamePreparationView>>
        provideGamePreparationPresenterProvider;

    /**
     * Unscoped factory, read only through the scoped provider below.
     */
    private Provider<GameSessionPreparationPresenter<GameSessionPreparationView>>
        gameSessionPreparationPresenterProvider;

    /**
     * Scoped per component; the same presenter goes to every GameSessionPreparationActivity this
     * component injects.
     */
    private Provider<GameSessionPreparationPresenterInterface<GameSessionPreparationView>>
        provideGameSessionPreparationPresenterProvider;

    /**
     * Needed only by the game welcome presenter factory; every get() looks the configuration up
     * again.
     */
    private Provider<Configuration> getConfigurationProvider;

    /**
     * Unscoped factory, read only through the scoped provider below.
     */
    private Provider<GameWelcomePresenter<GameWelcomeView>> gameWelcomePresenterProvider;

    /**
     * Scoped per component; every GameWelcomeActivity injected here receives the same presenter.
     */
    private Provider<GameWelcomePresenterInterface<GameWelcomeView>>
        provideGameWelcomePresenterProvider;

    /**
     * Unscoped factory, read only through the scoped provider below.
     */
    private Provider<GameInstructionsPresenter<DDBaseView>> gameInstructionsPresenterProvider;

    /**
     * Scoped per component; every GameInstructionsActivity injected here receives the same
     * presenter.
     */
    private Provider<GameInstructionPresenterInterface<DDBaseView>>
        provideGameInstructionPresenterProvider;

    /**
     * Already scoped: the module method result is cached on the first get().
     */
    private Provider<IFailedGamePresenter> failedGamePresenterProvider;

    /**
     * Unscoped factory, read only through the scoped provider below.
     */
    private Provider<GameSuccessPresenter<GameSuccessView>> gameSuccessPresenterProvider;

    /**
     * Scoped per component; every GameSuccessActivity injected here receives the same presenter.
     */
    private Provider<GameSuccessPresenterInterface<GameSuccessView>>
        provideGameSuccessPresenterInterfaceProvider;

    /**
     * The factory methods query this at injection time, not at construction. A getter that returns
     * null therefore surfaces as a NullPointerException when a screen is injected, not when the
     * component is built.
     */
    private final ApplicationComponent applicationComponent;

    private final ActivityModule activityModule;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Both fields are assigned before initialize() runs, and initialize() receives the same two
     * objects as parameters. The provider fields must be set before any inject call reads them,
     * which is why initialization happens inside the constructor.
     */
    private ActivityComponentImpl(ActivityModule activityModule, ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
      this.activityModule = activityModule;
      this.initialize(activityModule, applicationComponent);
    }

    /**
     * Creates a new LogoutUseCase from seventeen application-level dependencies on every call. It
     * is used by the Welcome, Splash, Settings, VerifyEmail and CloseAccount presenters and by
     * every DDBaseActivity injection, and each of those gets its own instance. Java evaluates the
     * arguments left to right. If several getters would return null, the first one in this list is
     * the one reported, and the constructor never runs.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPartnerRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationManager()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getGameController()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSurveyRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricDataStore()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfigurationDataStore()),
          Preconditions.checkNotNullFromComponent(applicationComponent.application()));
    }

    /**
     * The presenter receives its own LogoutUseCase. It takes getSharedConfiguration(), which is a
     * separate getter from the getConfiguration() used by WelcomeActivity's config field.
     */
    private WelcomePresenter welcomePresenter() {
      return new WelcomePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricDataStore()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSharedConfiguration()),
          logoutUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricAvailableUseCase()));
    }

    /**
     * Needs only the analytics repository; a new presenter on each call.
     */
    private SendCardOnboardingPresenter sendCardOnboardingPresenter() {
      return new SendCardOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Shared by type, not by instance. The ContinueWithoutPhysicalCard, AddressSearch, ReplaceCard
     * and RegistrationComplete presenters each receive a separate UpdatePostalAddressUseCase.
     */
    private UpdatePostalAddressUseCase updatePostalAddressUseCase() {
      return new UpdatePostalAddressUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAddressSearchRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Receives its own UpdatePostalAddressUseCase alongside the member and analytics repositories.
     */
    private ContinueWithoutPhysicalCardPresenter continueWithoutPhysicalCardPresenter() {
      return new ContinueWithoutPhysicalCardPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          updatePostalAddressUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Used by both SplashPresenter and OnboardingPresenter, each getting a distinct instance.
     */
    private RefreshFuelDocketSplashContentUseCase refreshFuelDocketSplashContentUseCase() {
      return new RefreshFuelDocketSplashContentUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getFuelDocketRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Built separately for SplashPresenter, MainPresenter and HomePresenter. The three instances
     * share only the velocity repository they read from.
     */
    private ShouldShowOnboardingScreenUseCase shouldShowOnboardingScreenUseCase() {
      return new ShouldShowOnboardingScreenUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Three of its thirteen arguments are built here: LogoutUseCase,
     * RefreshFuelDocketSplashContentUseCase and ShouldShowOnboardingScreenUseCase. The rest come
     * from applicationComponent and are null-checked in argument order.
     */
    private SplashPresenter splashPresenter() {
      return new SplashPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getStartupRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAuthenticationTokenRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          logoutUseCase(),
          refreshFuelDocketSplashContentUseCase(),
          shouldShowOnboardingScreenUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricDataStore()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricAvailableUseCase()));
    }

    /**
     * Analytics and startup repositories only; a new presenter per UpdateAppVersionActivity
     * injection.
     */
    private UpdateAppVersionPresenter updateAppVersionPresenter() {
      return new UpdateAppVersionPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getStartupRepository()));
    }

    /**
     * Same two repositories as the update-version presenter, passed in the opposite order to match
     * this constructor.
     */
    private StartupMessagePresenter startupMessagePresenter() {
      return new StartupMessagePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getStartupRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Backs the EditMobileNumber, EditName, AddGender, EditEmail and VelocityAutosweepTile
     * presenters, each with its own instance over the same token repository.
     */
    private GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase() {
      return new GetRequiredAuthorizationUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAuthenticationTokenRepository()));
    }

    /**
     * ValidateMobileNumberUseCase takes no dependencies and is created fresh for each presenter.
     */
    private EditMobileNumberPresenter editMobileNumberPresenter() {
      return new EditMobileNumberPresenter(
          new ValidateMobileNumberUseCase(),
          getRequiredAuthorizationUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Configuration is its only dependency.
     */
    private MobileNumberInformationPresenter mobileNumberInformationPresenter() {
      return new MobileNumberInformationPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Configuration is its only dependency, as for the mobile number information screen.
     */
    private VerificationCodeInformationPresenter verificationCodeInformationPresenter() {
      return new VerificationCodeInformationPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * The verification code validator has no dependencies and is built per presenter.
     */
    private VerifyMobileNumberPresenter verifyMobileNumberPresenter() {
      return new VerifyMobileNumberPresenter(
          new ValidateVerificationCodeUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Receives its own UpdatePostalAddressUseCase, separate from the one used by other address
     * screens.
     */
    private AddressSearchPresenter addressSearchPresenter() {
      return new AddressSearchPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAddressSearchRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          updatePostalAddressUseCase());
    }

    /**
     * One validator per address field, five in total, all dependency-free and created anew for
     * each presenter.
     */
    private EnterManualAddressPresenter enterManualAddressPresenter() {
      return new EnterManualAddressPresenter(
          new ValidateUnitNumberUseCase(),
          new ValidateStreetNumberUseCase(),
          new ValidateStreetNameUseCase(),
          new ValidateSuburbUseCase(),
          new ValidatePostcodeUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Offer repository only; used by MainPresenter.
     */
    private GetNewOfferCountUseCase getNewOfferCountUseCase() {
      return new GetNewOfferCountUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()));
    }

    /**
     * Built separately for MainPresenter and MyCardPresenter; both read the same four
     * application-level objects.
     */
    private GetGoogleWalletUrlUseCase getGoogleWalletUrlUseCase() {
      return new GetGoogleWalletUrlUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getWalletRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * The last two arguments are passed as returned by applicationComponent; no null check is
     * applied to them here. The game controller and game repository come straight from
     * applicationComponent, not from the lookup providers used by the game presenters.
     */
    private MainPresenter mainPresenter() {
      return new MainPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getGameController()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getGameRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueLocationUseCase()),
          shouldShowOnboardingScreenUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          getNewOfferCountUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          getGoogleWalletUrlUseCase(),
          applicationComponent.deviceHasAccelerometer(),
          applicationComponent.provideNetworkStatus());
    }

    /**
     * The context comes from ActivityModule, not from ApplicationComponent. A new ShakeDetector is
     * created per call, and only MainActivity receives one.
     */
    private ShakeDetector shakeDetector() {
      return ActivityModule_ProvideShakeDetectorFactory.provideShakeDetector(
          activityModule, ActivityModule_ProvideContextFactory.provideContext(activityModule));
    }

    /**
     * Biometric data store only.
     */
    private BiometricOnboardingPresenter biometricOnboardingPresenter() {
      return new BiometricOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricDataStore()));
    }

    /**
     * Appears in several graphs. A single HomePresenter ends up holding three separate
     * RefreshCataloguesUseCase instances: one direct, one inside its RefreshHomeTabUseCase, and
     * one inside the RefreshHomeTabUseCase nested in RefreshUserDetailsUseCase.
     */
    private RefreshCataloguesUseCase refreshCataloguesUseCase() {
      return new RefreshCataloguesUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueRepository()));
    }

    /**
     * Carries its own RefreshCataloguesUseCase. HomePresenter receives two instances of this class
     * (direct and via RefreshUserDetailsUseCase), and MyCardPresenter receives one.
     */
    private RefreshHomeTabUseCase refreshHomeTabUseCase() {
      return new RefreshHomeTabUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          refreshCataloguesUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Each caller gets a separate instance. GetGroupedOffersUseCase alone builds four.
     */
    private GetFilteredOffersUseCase getFilteredOffersUseCase() {
      return new GetFilteredOffersUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPartnerRepository()));
    }

    /**
     * Wraps a GetFilteredOffersUseCase of its own.
     */
    private GetAvailableBoostersUseCase getAvailableBoostersUseCase() {
      return new GetAvailableBoostersUseCase(getFilteredOffersUseCase());
    }

    /**
     * Wraps a GetFilteredOffersUseCase of its own.
     */
    private GetAvailableOffersUseCase getAvailableOffersUseCase() {
      return new GetAvailableOffersUseCase(getFilteredOffersUseCase());
    }

    /**
     * Wraps a GetFilteredOffersUseCase of its own.
     */
    private GetMaxOffersUseCase getMaxOffersUseCase() {
      return new GetMaxOffersUseCase(getFilteredOffersUseCase());
    }

    /**
     * Builds four GetFilteredOffersUseCase instances: one inside each of the boosters, available
     * and max use cases, plus one passed directly. Injecting HomeFragment creates eight, because
     * HomePresenter and the fragment each get their own grouped use case.
     */
    private GetGroupedOffersUseCase getGroupedOffersUseCase() {
      return new GetGroupedOffersUseCase(
          getAvailableBoostersUseCase(),
          getAvailableOffersUseCase(),
          getMaxOffersUseCase(),
          getFilteredOffersUseCase());
    }

    /**
     * Analytics, card, offer and notification repositories; used only by HomePresenter.
     */
    private SendLaunchAnalyticsUseCase sendLaunchAnalyticsUseCase() {
      return new SendLaunchAnalyticsUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationRepository()));
    }

    /**
     * Nested in both RefreshUserDetailsUseCase and RefreshOfferCategoriesUseCase, so a
     * HomePresenter holds two separate instances.
     */
    private RefreshSurveysUseCase refreshSurveysUseCase() {
      return new RefreshSurveysUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getSurveyRepository()));
    }

    /**
     * TransactionHistoryPresenter's instance is distinct from the one nested in HomePresenter's
     * RefreshUserDetailsUseCase.
     */
    private RefreshTransactionTabUseCase refreshTransactionTabUseCase() {
      return new RefreshTransactionTabUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()));
    }

    /**
     * Combines home tab, survey and transaction tab refreshes. Each nested use case is built fresh
     * here rather than shared with siblings in the same presenter.
     */
    private RefreshUserDetailsUseCase refreshUserDetailsUseCase() {
      return new RefreshUserDetailsUseCase(
          refreshHomeTabUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          refreshSurveysUseCase(),
          refreshTransactionTabUseCase());
    }

    /**
     * Velocity repository only.
     */
    private ShouldShowVelocityHomeViewUseCase shouldShowVelocityHomeViewUseCase() {
      return new ShouldShowVelocityHomeViewUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Card and velocity repositories.
     */
    private GetVelocityMemberUseCase getVelocityMemberUseCase() {
      return new GetVelocityMemberUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Card and member repositories.
     */
    private GetStandardMemberUseCase getStandardMemberUseCase() {
      return new GetStandardMemberUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Velocity repository only.
     */
    private GetVelocityFastFollowMemberUseCase getVelocityFastFollowMemberUseCase() {
      return new GetVelocityFastFollowMemberUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Embeds its own RefreshSurveysUseCase. It is reached from the HomePresenter,
     * DynamicallyCategorisedOffersPresenter, SetFuelPreferenceUseCase and
     * FuelOnboardingPresenterV2 graphs, each with a distinct instance.
     */
    private RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase() {
      return new RefreshOfferCategoriesUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          refreshSurveysUseCase());
    }

    /**
     * Preference repository only.
     */
    private RequestNotificationPermissionUseCase requestNotificationPermissionUseCase() {
      return new RequestNotificationPermissionUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * The largest graph here, rebuilt on every HomeFragment injection. Per injection it holds two
     * RefreshHomeTabUseCase, three RefreshCataloguesUseCase, four GetFilteredOffersUseCase and two
     * RefreshSurveysUseCase instances, none shared with any other presenter.
     */
    private HomePresenter homePresenter() {
      return new HomePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()),
          refreshHomeTabUseCase(),
          getGroupedOffersUseCase(),
          sendLaunchAnalyticsUseCase(),
          refreshUserDetailsUseCase(),
          shouldShowVelocityHomeViewUseCase(),
          getVelocityMemberUseCase(),
          getStandardMemberUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          getVelocityFastFollowMemberUseCase(),
          shouldShowOnboardingScreenUseCase(),
          refreshCataloguesUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueRepository()),
          refreshOfferCategoriesUseCase(),
          requestNotificationPermissionUseCase());
    }

    /**
     * Offer and preference repositories. HomePresenter's graph, OfferTilesPresenter, the dynamic
     * categories presenter and HomeFragment each get a separate instance.
     */
    private GetOfferCategoriesUseCase getOfferCategoriesUseCase() {
      return new GetOfferCategoriesUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Transaction repository only.
     */
    private GetFilteredTransactionHistoryUseCase getFilteredTransactionHistoryUseCase() {
      return new GetFilteredTransactionHistoryUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()));
    }

    /**
     * Its RefreshTransactionTabUseCase is separate from the one HomePresenter uses.
     */
    private TransactionHistoryPresenter transactionHistoryPresenter() {
      return new TransactionHistoryPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getTransactionRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          refreshTransactionTabUseCase(),
          getFilteredTransactionHistoryUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()));
    }

    /**
     * Card, member and preference repositories; used only by SettingsPresenter.
     */
    private RefreshSettingsTabUseCase refreshSettingsTabUseCase() {
      return new RefreshSettingsTabUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Receives its own LogoutUseCase and RefreshSettingsTabUseCase.
     */
    private SettingsPresenter settingsPresenter() {
      return new SettingsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()),
          logoutUseCase(),
          refreshSettingsTabUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricAvailableUseCase()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * The offer state fetcher is also injected into MainActivity. Whether both receive the same
     * object is decided by applicationComponent.
     */
    private DynamicallyCategorisedOffersPresenter dynamicallyCategorisedOffersPresenter() {
      return new DynamicallyCategorisedOffersPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          refreshOfferCategoriesUseCase(),
          getOfferCategoriesUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferStateFetcher()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Access and analytics repositories.
     */
    private RedeemOnboardingPresenter redeemOnboardingPresenter() {
      return new RedeemOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Card and analytics repositories.
     */
    private RedeemTransactionPresenter redeemTransactionPresenter() {
      return new RedeemTransactionPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * ForstaUseCase takes no dependencies; each presenter creates its own.
     */
    private RedeemSuccessPresenter redeemSuccessPresenter() {
      return new RedeemSuccessPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          new ForstaUseCase());
    }

    /**
     * Configuration is given both here and directly to SetEftposPinActivity through a separate
     * getter call.
     */
    private SetEftposPinPresenter setEftposPinPresenter() {
      return new SetEftposPinPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Carries a new ForstaUseCase per instance.
     */
    private ActivateOfferUseCase activateOfferUseCase() {
      return new ActivateOfferUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationViewContentRepository()),
          new ForstaUseCase());
    }

    /**
     * Carries a new ForstaUseCase per instance, separate from the one inside ActivateOfferUseCase.
     */
    private HideOfferUseCase hideOfferUseCase() {
      return new HideOfferUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          new ForstaUseCase());
    }

    /**
     * Holds two ForstaUseCase objects, one inside the activate use case and one inside the hide
     * use case.
     */
    private OfferDetailsPresenter offerDetailsPresenter() {
      return new OfferDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()),
          activateOfferUseCase(),
          hideOfferUseCase());
    }

    /**
     * Analytics repository only. OfferListActivity, OfferCarousel and FuelOfferCarousel each
     * receive a distinct adapter.
     */
    private OfferTileAdapter offerTileAdapter() {
      return new OfferTileAdapter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Builds a full offer graph of its own: grouped offers (with four filtered use cases),
     * activate, hide and categories. OfferListPresenter, OfferCarouselPresenter and
     * FuelOfferCarouselPresenter each embed a separate OfferTilesPresenter.
     */
    private OfferTilesPresenter offerTilesPresenter() {
      return new OfferTilesPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()),
          getGroupedOffersUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          activateOfferUseCase(),
          hideOfferUseCase(),
          getOfferCategoriesUseCase());
    }

    /**
     * Fuel docket and state management repositories. The OfferList and FuelOfferCarousel
     * presenters each get their own instance.
     */
    private GetProductNotificationDetailsUseCase getProductNotificationDetailsUseCase() {
      return new GetProductNotificationDetailsUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getFuelDocketRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getStateManagementRepository()));
    }

    /**
     * State management repository only; built separately for the same two presenters.
     */
    private UpdateFuelDocketProductNotificationViewedUseCase updateFuelDocketProductNotificationViewedUseCase() {
      return new UpdateFuelDocketProductNotificationViewedUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getStateManagementRepository()));
    }

    /**
     * Fuel docket repository only; built separately for the same two presenters.
     */
    private GetFuelOfferEmptySectionMessageUseCase getFuelOfferEmptySectionMessageUseCase() {
      return new GetFuelOfferEmptySectionMessageUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getFuelDocketRepository()));
    }

    /**
     * Embeds a complete OfferTilesPresenter plus the three fuel notification use cases, all new
     * for each OfferListActivity injection.
     */
    private OfferListPresenter offerListPresenter() {
      return new OfferListPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          offerTilesPresenter(),
          getProductNotificationDetailsUseCase(),
          updateFuelDocketProductNotificationViewedUseCase(),
          getFuelOfferEmptySectionMessageUseCase());
    }

    /**
     * Analytics and member repositories.
     */
    private PersonalDetailsPresenter personalDetailsPresenter() {
      return new PersonalDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * The surname validator has no dependencies and is created per presenter.
     */
    private EditNamePresenter editNamePresenter() {
      return new EditNamePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          new ValidateSurnameUseCase(),
          getRequiredAuthorizationUseCase());
    }

    /**
     * Member repository and authorization use case.
     */
    private AddGenderPresenter addGenderPresenter() {
      return new AddGenderPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          getRequiredAuthorizationUseCase());
    }

    /**
     * The email validator has no dependencies and is created per presenter.
     */
    private EditEmailPresenter editEmailPresenter() {
      return new EditEmailPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          new ValidateEmailUseCase(),
          getRequiredAuthorizationUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Receives its own LogoutUseCase.
     */
    private VerifyEmailPresenter verifyEmailPresenter() {
      return new VerifyEmailPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          logoutUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Address search and member repositories.
     */
    private UpdateAddressFromSearchUseCase updateAddressFromSearchUseCase() {
      return new UpdateAddressFromSearchUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAddressSearchRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Its only dependency is the address update use case built just above.
     */
    private UpdateResidentialAddressPresenter updateResidentialAddressPresenter() {
      return new UpdateResidentialAddressPresenter(updateAddressFromSearchUseCase());
    }

    /**
     * Velocity repository only.
     */
    private GetVelocityAutoSweepPreferenceUseCase getVelocityAutoSweepPreferenceUseCase() {
      return new GetVelocityAutoSweepPreferenceUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Six dependencies, including its own auto-sweep preference use case.
     */
    private PartnerPreferencesPresenter partnerPreferencesPresenter() {
      return new PartnerPreferencesPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          getVelocityAutoSweepPreferenceUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()));
    }

    /**
     * Configuration, analytics and single sign-on repositories.
     */
    private CommunicationPreferencesPresenter communicationPreferencesPresenter() {
      return new CommunicationPreferencesPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()));
    }

    /**
     * Carries its own RefreshOfferCategoriesUseCase and therefore its own RefreshSurveysUseCase.
     */
    private SetFuelPreferenceUseCase setFuelPreferenceUseCase() {
      return new SetFuelPreferenceUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          refreshOfferCategoriesUseCase());
    }

    /**
     * Reaches RefreshOfferCategoriesUseCase only through SetFuelPreferenceUseCase.
     */
    private FuelTogglePresenter fuelTogglePresenter() {
      return new FuelTogglePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          setFuelPreferenceUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Same three dependencies as the communication preferences presenter.
     */
    private HelpAndSupportPresenter helpAndSupportPresenter() {
      return new HelpAndSupportPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()));
    }

    /**
     * Configuration only.
     */
    private TermsAndConditionsPresenter termsAndConditionsPresenter() {
      return new TermsAndConditionsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Card repository only.
     */
    private RequestReplacementCardUseCase requestReplacementCardUseCase() {
      return new RequestReplacementCardUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()));
    }

    /**
     * Receives both a replacement card use case and its own UpdatePostalAddressUseCase.
     */
    private ReplaceCardPresenter replaceCardPresenter() {
      return new ReplaceCardPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          requestReplacementCardUseCase(),
          updatePostalAddressUseCase());
    }

    /**
     * Biometric data store only.
     */
    private AuthenticationSettingsPresenter authenticationSettingsPresenter() {
      return new AuthenticationSettingsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getBiometricDataStore()));
    }

    /**
     * Member repository only.
     */
    private GetSydarexNumberUseCase getSydarexNumberUseCase() {
      return new GetSydarexNumberUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()));
    }

    /**
     * Takes the application-level context from ApplicationComponent, unlike ShakeDetector, which
     * takes the context from ActivityModule.
     */
    private PinWidgetUseCase pinWidgetUseCase() {
      return new PinWidgetUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * Its RefreshHomeTabUseCase and Wallet URL use case are separate from those in HomePresenter
     * and MainPresenter.
     */
    private MyCardPresenter myCardPresenter() {
      return new MyCardPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          getGoogleWalletUrlUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getSydarexNumberUseCase(),
          refreshHomeTabUseCase(),
          pinWidgetUseCase());
    }

    /**
     * Game controller and repository come directly from applicationComponent, not through the
     * lookup providers.
     */
    private CollectedGameOffersPresenter collectedGameOffersPresenter() {
      return new CollectedGameOffersPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getGameController()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getGameRepository()));
    }

    /**
     * Offer repository only.
     */
    private GameOfferClaimedPresenter gameOfferClaimedPresenter() {
      return new GameOfferClaimedPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()));
    }

    /**
     * Preference and analytics repositories.
     */
    private ProviderOnboardingPresenter providerOnboardingPresenter() {
      return new ProviderOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Same two repositories as the first provider onboarding presenter.
     */
    private ProviderOnboardingPresenterV2 providerOnboardingPresenterV2() {
      return new ProviderOnboardingPresenterV2(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Wraps a new OfferTilesPresenter, so each OfferCarousel has its own offer graph.
     */
    private OfferCarouselPresenter offerCarouselPresenter() {
      return new OfferCarouselPresenter(offerTilesPresenter());
    }

    /**
     * Velocity and preference repositories.
     */
    private GetFuelCarouselContentsUseCaseV2 getFuelCarouselContentsUseCaseV2() {
      return new GetFuelCarouselContentsUseCaseV2(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Embeds a new OfferTilesPresenter and its own fuel notification use cases, distinct from
     * OfferListPresenter's.
     */
    private FuelOfferCarouselPresenter fuelOfferCarouselPresenter() {
      return new FuelOfferCarouselPresenter(
          offerTilesPresenter(),
          getFuelCarouselContentsUseCaseV2(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getProductNotificationDetailsUseCase(),
          updateFuelDocketProductNotificationViewedUseCase(),
          getFuelOfferEmptySectionMessageUseCase());
    }

    /**
     * Survey repository only. The survey carousel and survey onboarding presenters each get one.
     */
    private GetSurveyCarouselContentsUseCase getSurveyCarouselContentsUseCase() {
      return new GetSurveyCarouselContentsUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getSurveyRepository()));
    }

    /**
     * Preference and analytics repositories plus its own carousel contents use case.
     */
    private SurveyCarouselPresenter surveyCarouselPresenter() {
      return new SurveyCarouselPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          getSurveyCarouselContentsUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Survey and analytics repositories plus its own carousel contents use case.
     */
    private SurveyOnboardingPresenter surveyOnboardingPresenter() {
      return new SurveyOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getSurveyRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getSurveyCarouselContentsUseCase());
    }

    /**
     * Velocity and analytics repositories.
     */
    private NewFuelOfferDetailsPresenter newFuelOfferDetailsPresenter() {
      return new NewFuelOfferDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Carries its own RefreshOfferCategoriesUseCase.
     */
    private FuelOnboardingPresenterV2 fuelOnboardingPresenterV2() {
      return new FuelOnboardingPresenterV2(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          refreshOfferCategoriesUseCase());
    }

    /**
     * Velocity repository only.
     */
    private FuelToggleCompletePresenter fuelToggleCompletePresenter() {
      return new FuelToggleCompletePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Velocity, analytics and configuration.
     */
    private VelocityAutoTransferPresenter velocityAutoTransferPresenter() {
      return new VelocityAutoTransferPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * Preference repository only.
     */
    private SetDollarOffPreferenceUseCase setDollarOffPreferenceUseCase() {
      return new SetDollarOffPreferenceUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Preference repository plus its own set-preference use case.
     */
    private DollarOffPreferencePresenter dollarOffPreferencePresenter() {
      return new DollarOffPreferencePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          setDollarOffPreferenceUseCase());
    }

    /**
     * Velocity and analytics repositories.
     */
    private VelocityOnboardingPresenter velocityOnboardingPresenter() {
      return new VelocityOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Carries its own RefreshCataloguesUseCase, separate from HomePresenter's three.
     */
    private CatalogueCarouselPresenter catalogueCarouselPresenter() {
      return new CatalogueCarouselPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueLocationUseCase()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          refreshCataloguesUseCase());
    }

    /**
     * Same three application-level dependencies as the carousel presenter, without the refresh use
     * case.
     */
    private CataloguePagePresenter cataloguePagePresenter() {
      return new CataloguePagePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueLocationUseCase()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getCatalogueRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Card, velocity and analytics repositories plus an authorization use case.
     */
    private VelocityAutosweepTilePresenter velocityAutosweepTilePresenter() {
      return new VelocityAutosweepTilePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCardRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getRequiredAuthorizationUseCase());
    }

    /**
     * Preference and analytics repositories.
     */
    private WelcomeOfferOnboardingTileV2Presenter welcomeOfferOnboardingTileV2Presenter() {
      return new WelcomeOfferOnboardingTileV2Presenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Its sign-in check use case has no dependencies.
     */
    private VelocitySignInPresenter velocitySignInPresenter() {
      return new VelocitySignInPresenter(new IsVelocitySignInSuccessfulUseCase());
    }

    /**
     * Preference repository only.
     */
    private MaxOnboardingPresenter maxOnboardingPresenter() {
      return new MaxOnboardingPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Offer and preference repositories.
     */
    private GetFuelDocketDetailsUseCase getFuelDocketDetailsUseCase() {
      return new GetFuelDocketDetailsUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Velocity and preference repositories.
     */
    private GetFuelDocketFuelPreferencesViewContentUseCase getFuelDocketFuelPreferencesViewContentUseCase() {
      return new GetFuelDocketFuelPreferencesViewContentUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Fuel docket repository only.
     */
    private GetProductActivationContentViewUseCase getProductActivationContentViewUseCase() {
      return new GetProductActivationContentViewUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getFuelDocketRepository()));
    }

    /**
     * Holds three separate ForstaUseCase objects: one inside the hide use case, one inside the
     * activate use case, and one passed directly. It also holds its own SetFuelPreferenceUseCase
     * and, through it, its own RefreshOfferCategoriesUseCase.
     */
    private FuelDocketDetailsPresenter fuelDocketDetailsPresenter() {
      return new FuelDocketDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getFuelDocketDetailsUseCase(),
          getFuelDocketFuelPreferencesViewContentUseCase(),
          setFuelPreferenceUseCase(),
          hideOfferUseCase(),
          activateOfferUseCase(),
          getProductActivationContentViewUseCase(),
          new ForstaUseCase());
    }

    /**
     * Velocity repository only.
     */
    private GetOnboardingScreensUseCase getOnboardingScreensUseCase() {
      return new GetOnboardingScreensUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()));
    }

    /**
     * Its RefreshFuelDocketSplashContentUseCase is separate from SplashPresenter's.
     */
    private OnboardingPresenter onboardingPresenter() {
      return new OnboardingPresenter(
          getOnboardingScreensUseCase(),
          refreshFuelDocketSplashContentUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Configuration only.
     */
    private GetRedeemPointsUseCase getRedeemPointsUseCase() {
      return new GetRedeemPointsUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()));
    }

    /**
     * The redeem points state fetcher is also injected into MainActivity. Whether both get the
     * same object is decided by applicationComponent.
     */
    private RedeemPointsCarouselPresenter redeemPointsCarouselPresenter() {
      return new RedeemPointsCarouselPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          getRedeemPointsUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getRedeemPointsStateFetcher()));
    }

    /**
     * Preference repository only.
     */
    private GrantPermissionsPresenter grantPermissionsPresenter() {
      return new GrantPermissionsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()));
    }

    /**
     * Receives its own UpdatePostalAddressUseCase.
     */
    private RegistrationCompletePresenter registrationCompletePresenter() {
      return new RegistrationCompletePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          updatePostalAddressUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Analytics repository only.
     */
    private WhyPostalAddressBottomSheetPresenter whyPostalAddressBottomSheetPresenter() {
      return new WhyPostalAddressBottomSheetPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()));
    }

    /**
     * Forsta repository only.
     */
    private FeedbackBottomSheetPresenter feedbackBottomSheetPresenter() {
      return new FeedbackBottomSheetPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
    }

    /**
     * Close account repository only.
     */
    private CloseAccountUseCase closeAccountUseCase() {
      return new CloseAccountUseCase(
          Preconditions.checkNotNullFromComponent(applicationComponent.getCloseAccountRepository()));
    }

    /**
     * Receives a new CloseAccountUseCase and its own LogoutUseCase.
     */
    private CloseAccountPresenter closeAccountPresenter() {
      return new CloseAccountPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          closeAccountUseCase(),
          logoutUseCase());
    }

    /**
     * Order matters here. Each create() and DoubleCheck.provider() call receives a field's current
     * value, so a provider must be assigned before any later line passes it on. For example,
     * moving the configuration provider below the welcome presenter factory would hand that
     * factory null instead of a provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ActivityModule module, ApplicationComponent component) {
      // Neither provider is wrapped in DoubleCheck, so this component adds no caching; every get()
      // asks the module again.
      this.provideSchedulerProvider =
          ActivityModule_ProvideSchedulerProviderFactory.create(module);
      this.provideCompositeDisposableProvider =
          ActivityModule_ProvideCompositeDisposableFactory.create(module);
      // The game controller and repository are looked up from applicationComponent on each get().
      // All four scoped game presenters except instructions depend on them.
      this.getGameControllerProvider =
          new GetGameControllerProvider(component);
      this.getGameRepositoryProvider =
          new GetGameRepositoryProvider(component);
      // Scheduler, disposables, game controller and game repository, in the order the presenter
      // factory expects.
      this.gamePreparationPresenterProvider =
          GamePreparationPresenter_Factory.create(
              provideSchedulerProvider,
              provideCompositeDisposableProvider,
              getGameControllerProvider,
              getGameRepositoryProvider);
      // Wraps the module's binding so the first get() builds and stores the presenter. DoubleCheck
      // makes that first build happen once even under concurrent calls.
      this.provideGamePreparationPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideGamePreparationPresenterFactory.create(
                  module, this.gamePreparationPresenterProvider));
      // Same four inputs as the preparation presenter, but a separate factory and a separate
      // cached instance.
      this.gameSessionPreparationPresenterProvider =
          GameSessionPreparationPresenter_Factory.create(
              provideSchedulerProvider,
              provideCompositeDisposableProvider,
              getGameControllerProvider,
              getGameRepositoryProvider);
      // Scoped per component, like the preparation presenter.
      this.provideGameSessionPreparationPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideGameSessionPreparationPresenterFactory.create(
                  module, this.gameSessionPreparationPresenterProvider));
      // Must be assigned before the welcome presenter factory below, which is its only reader.
      this.getConfigurationProvider = new GetConfigurationProvider(component);
      // Unlike the other game presenters, this one also takes the configuration provider.
      this.gameWelcomePresenterProvider =
          GameWelcomePresenter_Factory.create(
              provideSchedulerProvider,
              provideCompositeDisposableProvider,
              getGameControllerProvider,
              getGameRepositoryProvider,
              getConfigurationProvider);
      this.provideGameWelcomePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideGameWelcomePresenterFactory.create(
                  module, this.gameWelcomePresenterProvider));
      // Needs only the scheduler and disposable providers; no game controller or repository.
      this.gameInstructionsPresenterProvider =
          GameInstructionsPresenter_Factory.create(
              provideSchedulerProvider, provideCompositeDisposableProvider);
      this.provideGameInstructionPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideGameInstructionPresenterFactory.create(
                  module, this.gameInstructionsPresenterProvider));
      // The module method receives the game controller provider directly, with no intermediate
      // presenter factory. The result is still cached on the first get().
      this.failedGamePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_FailedGamePresenterFactory.create(
                  module, this.getGameControllerProvider));
      // Same four inputs as the preparation presenter.
      this.gameSuccessPresenterProvider =
          GameSuccessPresenter_Factory.create(
              provideSchedulerProvider,
              provideCompositeDisposableProvider,
              getGameControllerProvider,
              getGameRepositoryProvider);
      // Scoped per component; the same success presenter goes to every GameSuccessActivity
      // injected here.
      this.provideGameSuccessPresenterInterfaceProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideGameSuccessPresenterInterfaceFactory.create(
                  module, this.gameSuccessPresenterProvider));
    }

    /**
     * Every inject overload hands off to a private method that fills fields and returns the same
     * instance. The overload is chosen by the argument's static type at the call site, so only the
     * members of that declared class and its listed base injectors are set.
     */
    @Override
    public void inject(GamePreparationActivity activity) {
      injectGamePreparationActivity(activity);
    }

    @Override
    public void inject(GameSessionPreparationActivity activity) {
      injectGameSessionPreparationActivity(activity);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    @Override
    public void inject(SendCardOnboardingActivity activity) {
      injectSendCardOnboardingActivity(activity);
    }

    @Override
    public void inject(ContinueWithoutPhysicalCardActivity activity) {
      injectContinueWithoutPhysicalCardActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(UpdateAppVersionActivity activity) {
      injectUpdateAppVersionActivity(activity);
    }

    @Override
    public void inject(StartupMessageActivity activity) {
      injectStartupMessageActivity(activity);
    }

    @Override
    public void inject(EditMobileNumberActivity activity) {
      injectEditMobileNumberActivity(activity);
    }

    @Override
    public void inject(MobileNumberInformationActivity activity) {
      injectMobileNumberInformationActivity(activity);
    }

    @Override
    public void inject(VerificationCodeInformationActivity activity) {
      injectVerificationCodeInformationActivity(activity);
    }

    @Override
    public void inject(VerifyMobileNumberActivity activity) {
      injectVerifyMobileNumberActivity(activity);
    }

    @Override
    public void inject(AddressSearchActivity activity) {
      injectAddressSearchActivity(activity);
    }

    @Override
    public void inject(EnterManualAddressActivity activity) {
      injectEnterManualAddressActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(BiometricOnboardingActivity activity) {
      injectBiometricOnboardingActivity(activity);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(WelcomeOfferSuccessFragment fragment) {
      injectWelcomeOfferSuccessFragment(fragment);
    }

    @Override
    public void inject(TransactionHistoryFragment fragment) {
      injectTransactionHistoryFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(DynamicallyCategorisedOffersFragment fragment) {
      injectDynamicallyCategorisedOffersFragment(fragment);
    }

    @Override
    public void inject(GameWelcomeActivity activity) {
      injectGameWelcomeActivity(activity);
    }

    @Override
    public void inject(GameInstructionsActivity activity) {
      injectGameInstructionsActivity(activity);
    }

    @Override
    public void inject(RedeemOnBoardingActivity activity) {
      injectRedeemOnBoardingActivity(activity);
    }

    @Override
    public void inject(RedeemTransactionActivity activity) {
      injectRedeemTransactionActivity(activity);
    }

    @Override
    public void inject(RedeemSuccessActivity activity) {
      injectRedeemSuccessActivity(activity);
    }

    @Override
    public void inject(SetEftposPinActivity activity) {
      injectSetEftposPinActivity(activity);
    }

    @Override
    public void inject(OfferDetailsActivity activity) {
      injectOfferDetailsActivity(activity);
    }

    @Override
    public void inject(OfferListActivity activity) {
      injectOfferListActivity(activity);
    }

    @Override
    public void inject(PersonalDetailsActivity activity) {
      injectPersonalDetailsActivity(activity);
    }

    @Override
    public void inject(EditNameActivity activity) {
      injectEditNameActivity(activity);
    }

    @Override
    public void inject(AddGenderActivity activity) {
      injectAddGenderActivity(activity);
    }

    @Override
    public void inject(EditEmailActivity activity) {
      injectEditEmailActivity(activity);
    }

    @Override
    public void inject(VerifyEmailActivity activity) {
      injectVerifyEmailActivity(activity);
    }

    @Override
    public void inject(UpdateResidentialAddressActivity activity) {
      injectUpdateResidentialAddressActivity(activity);
    }

    @Override
    public void inject(PartnerPreferencesActivity activity) {
      injectPartnerPreferencesActivity(activity);
    }

    /**
     * The older account details and my details screens: the presenter is set directly, as their
     * activities have no members injector.
     */
    @Override
    public void inject(AccountDetailsActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      activity.presenter = new AccountDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getVelocityRepository()),
          getVelocityAutoSweepPreferenceUseCase(),
          Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getSingleSignOnRepository()));
    }

    @Override
    public void inject(MyDetailsActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      activity.presenter = new MyDetailsPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getMemberRepository()),
          getRequiredAuthorizationUseCase());
    }

    @Override
    public void inject(CommunicationPreferencesActivity activity) {
      injectCommunicationPreferencesActivity(activity);
    }

    @Override
    public void inject(FuelToggleActivity activity) {
      injectFuelToggleActivity(activity);
    }

    @Override
    public void inject(HelpAndSupportActivity activity) {
      injectHelpAndSupportActivity(activity);
    }

    @Override
    public void inject(TermsAndConditionsActivity activity) {
      injectTermsAndConditionsActivity(activity);
    }

    @Override
    public void inject(ReplaceCardActivity activity) {
      injectReplaceCardActivity(activity);
    }

    @Override
    public void inject(AuthenticationSettingsActivity activity) {
      injectAuthenticationSettingsActivity(activity);
    }

    @Override
    public void inject(MyCardDialogFragment fragment) {
      injectMyCardDialogFragment(fragment);
    }

    @Override
    public void inject(CollectedGameOffersActivity activity) {
      injectCollectedGameOffersActivity(activity);
    }

    @Override
    public void inject(GameFailedActivity activity) {
      injectGameFailedActivity(activity);
    }

    @Override
    public void inject(GameOfferClaimedActivity activity) {
      injectGameOfferClaimedActivity(activity);
    }

    @Override
    public void inject(ProviderOnboardingActivity activity) {
      injectProviderOnboardingActivity(activity);
    }

    @Override
    public void inject(ProviderOnboardingActivityV2 providerOnboardingActivity) {
      injectProviderOnboardingActivityV2(providerOnboardingActivity);
    }

    @Override
    public void inject(OfferCarousel offerCarousel) {
      injectOfferCarousel(offerCarousel);
    }

    @Override
    public void inject(FuelOfferCarousel fuelOfferCarousel) {
      injectFuelOfferCarousel(fuelOfferCarousel);
    }

    @Override
    public void inject(SurveyCarousel surveyCarousel) {
      injectSurveyCarousel(surveyCarousel);
    }

    @Override
    public void inject(SurveyOnboardingActivity activity) {
      injectSurveyOnboardingActivity(activity);
    }

    @Override
    public void inject(NewFuelOfferDetailsActivity activity) {
      injectNewFuelOfferDetailsActivity(activity);
    }

    @Override
    public void inject(FuelOnboardingActivityV2 fuelOnboardingActivityV2) {
      injectFuelOnboardingActivityV2(fuelOnboardingActivityV2);
    }

    @Override
    public void inject(FuelToggleCompleteBottomSheetFragment fuelToggleCompleteBottomSheetFragment) {
      injectFuelToggleCompleteBottomSheetFragment(fuelToggleCompleteBottomSheetFragment);
    }

    @Override
    public void inject(VelocityAutoTransferActivity activity) {
      injectVelocityAutoTransferActivity(activity);
    }

    @Override
    public void inject(DollarOffPreferenceActivity activity) {
      injectDollarOffPreferenceActivity(activity);
    }

    @Override
    public void inject(FuelProgressBar fuelProgressBar) {
      injectFuelProgressBar(fuelProgressBar);
    }

    @Override
    public void inject(NewFuelProgressBar newFuelProgressBar) {
      injectNewFuelProgressBar(newFuelProgressBar);
    }

    @Override
    public void inject(VelocityOnboardingFragment fragment) {
      injectVelocityOnboardingFragment(fragment);
    }

    @Override
    public void inject(CatalogueCarousel catalogueCarousel) {
      injectCatalogueCarousel(catalogueCarousel);
    }

    @Override
    public void inject(CataloguePageActivity activity) {
      injectCataloguePageActivity(activity);
    }

    @Override
    public void inject(GameSuccessActivity activity) {
      injectGameSuccessActivity(activity);
    }

    @Override
    public void inject(VelocityAutosweepTile velocityAutosweepTile) {
      injectVelocityAutosweepTile(velocityAutosweepTile);
    }

    @Override
    public void inject(WelcomeOfferOnboardingTileV2 welcomeOfferOnboardingTileV2) {
      injectWelcomeOfferOnboardingTileV2(welcomeOfferOnboardingTileV2);
    }

    @Override
    public void inject(VelocitySignInActivity velocitySignInActivity) {
      injectVelocitySignInActivity(velocitySignInActivity);
    }

    @Override
    public void inject(MaxOnboardingActivity maxOnboardingActivity) {
      injectMaxOnboardingActivity(maxOnboardingActivity);
    }

    @Override
    public void inject(FuelDocketDetailsActivity activity) {
      injectFuelDocketDetailsActivity(activity);
    }

    @Override
    public void inject(FuelDocketBottomSheetFragment fuelDocketBottomSheetFragment) {
      injectFuelDocketBottomSheetFragment(fuelDocketBottomSheetFragment);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(RedeemPointsCarousel redeemPointsCarousel) {
      injectRedeemPointsCarousel(redeemPointsCarousel);
    }

    @Override
    public void inject(BarcodeScanningActivity barcodeScanningActivity) {
      injectBarcodeScanningActivity(barcodeScanningActivity);
    }

    @Override
    public void inject(GrantPermissionsActivity requestNotificationPermissionActivity) {
      injectGrantPermissionsActivity(requestNotificationPermissionActivity);
    }

    @Override
    public void inject(NotificationsAlreadyConfirmedActivity activity) {
      injectNotificationsAlreadyConfirmedActivity(activity);
    }

    @Override
    public void inject(RegistrationCompleteActivity activity) {
      injectRegistrationCompleteActivity(activity);
    }

    @Override
    public void inject(WhyPostalAddressBottomSheetFragment whyBottomSheetFragment) {
      injectWhyPostalAddressBottomSheetFragment(whyBottomSheetFragment);
    }

    @Override
    public void inject(SendCardConfirmationBottomSheetFragment sendCardConfirmationBottomSheetFragment) {
      injectSendCardConfirmationBottomSheetFragment(sendCardConfirmationBottomSheetFragment);
    }

    @Override
    public void inject(FeedbackBottomSheetFragment feedbackBottomSheetFragment) {
      injectFeedbackBottomSheetFragment(feedbackBottomSheetFragment);
    }

    @Override
    public void inject(CloseAccountActivity activity) {
      injectCloseAccountActivity(activity);
    }

    /**
     * The legacy screens: activities get the Forsta repository, then their presenter, built here
     * per injection; the views and fragments without a members injector are set directly.
     */
    @Override
    public void inject(ConfirmSkipAddressActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      ConfirmSkipAddressActivity_MembersInjector.injectPresenter(
          activity, new ConfirmSkipAddressPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(FingerprintVerifyActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      FingerprintVerifyActivity_MembersInjector.injectPresenter(
          activity, new FingerprintVerifyPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(PasscodeConfirmActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PasscodeConfirmActivity_MembersInjector.injectPresenter(
          activity, new PasscodeConfirmPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository())));
    }

    @Override
    public void inject(PasscodeDoneActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PasscodeDoneActivity_MembersInjector.injectPresenter(
          activity, new PasscodeDonePresenter(shouldShowOnboardingScreenUseCase()));
    }

    @Override
    public void inject(PasscodeEnterActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PasscodeEnterActivity_MembersInjector.injectPresenter(
          activity, new PasscodeEnterPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(PasscodeStartActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PasscodeStartActivity_MembersInjector.injectPresenter(
          activity, new PasscodeStartPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()), refreshUserDetailsUseCase()));
    }

    @Override
    public void inject(PasscodeVerifyActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PasscodeVerifyActivity_MembersInjector.injectPresenter(
          activity, new PasscodeVerifyPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(CatalogueActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      CatalogueActivity_MembersInjector.injectPresenter(
          activity, new CataloguePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(CloseAccountConfirmationActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      CloseAccountConfirmationActivity_MembersInjector.injectPresenter(
          activity, new CloseAccountConfirmationPresenter());
    }

    @Override
    public void inject(FuelOfferDetailsActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      FuelOfferDetailsActivity_MembersInjector.injectPresenter(
          activity, new FuelOfferDetailsPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getFuelRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
              getRequiredAuthorizationUseCase(),
              Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository())));
    }

    @Override
    public void inject(FuelOnboardingActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      FuelOnboardingActivity_MembersInjector.injectPresenter(
          activity, new FuelOnboardingPresenter(
              Preconditions.checkNotNullFromComponent(applicationComponent.getFuelRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository())));
    }

    @Override
    public void inject(FuelToggleCompleteActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      FuelToggleCompleteActivity_MembersInjector.injectPresenter(
          activity, fuelToggleCompletePresenter());
    }

    @Override
    public void inject(SetupPasscodeActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      activity.presenter = new SetupPasscodePresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getAccessRepository()));
    }

    @Override
    public void inject(PingOnboardingActivity activity) {
      BaseActivity_MembersInjector.injectForstaRepository(
          activity,
          Preconditions.checkNotNullFromComponent(applicationComponent.getForstaRepository()));
      PingOnboardingActivity_MembersInjector.injectPresenter(
          activity, new PingOnboardingPresenter(logoutUseCase()));
    }

    @Override
    public void inject(FuelCarousel view) {
      view.presenter = new FuelCarouselPresenter(
          Preconditions.checkNotNullFromComponent(applicationComponent.getPreferenceRepository()),
          Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
          new GetFuelCarouselContentsUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.getFuelRepository())));
      view.analyticsRepository = Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository());
    }

    @Override
    public void inject(RedeemSuccessDialogFragment fragment) {
      fragment.presenter = redeemSuccessPresenter();
    }

    @Override
    public void inject(FuelDocketSplashFragment fragment) {
      FuelDocketSplashFragment_MembersInjector.injectPresenter(
          fragment, new FuelDocketSplashPresenter(
              new GetFuelDocketSplashContentUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.getFuelDocketRepository())),
              new SetFuelDocketSplashAsSeenUseCase(
                  Preconditions.checkNotNullFromComponent(applicationComponent.getStateManagementRepository()),
                  Preconditions.checkNotNullFromComponent(applicationComponent.getConfiguration())),
              Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsRepository()),
              refreshOfferCategoriesUseCase()));
    }

    /**
     * Activities built on DDBaseActivity receive the Forsta repository and a new LogoutUseCase
     * into base fields before their own presenter. Base members are always set first.
     */
    private GamePreparationActivity injectGamePreparationActivity(
        GamePreparationActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      // Comes from the scoped provider: every GamePreparationActivity injected by this component
      // receives the same presenter object.
      GamePreparationActivity_MembersInjector.injectMPresenter(
          instance, provideGamePreparationPresenterProvider.get());
      return instance;
    }

    /**
     * Same base members as other DDBaseActivity screens, then the scoped session preparation
     * presenter.
     */
    private GameSessionPreparationActivity injectGameSessionPreparationActivity(
        GameSessionPreparationActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      GameSessionPreparationActivity_MembersInjector.injectMPresenter(
          instance, provideGameSessionPreparationPresenterProvider.get());
      return instance;
    }

    /**
     * Activities built on BaseActivity receive only the Forsta repository at base level; unlike
     * DDBaseActivity screens, they get no LogoutUseCase field.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      // The presenter carries its own LogoutUseCase, since WelcomeActivity has no base logout
      // field.
      WelcomeActivity_MembersInjector.injectPresenter(instance, welcomePresenter());
      WelcomeActivity_MembersInjector.injectBiometricDataStore(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getBiometricDataStore()));
      WelcomeActivity_MembersInjector.injectConfig(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getConfiguration()));
      return instance;
    }

    private SendCardOnboardingActivity injectSendCardOnboardingActivity(
        SendCardOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      SendCardOnboardingActivity_MembersInjector.injectPresenter(
          instance, sendCardOnboardingPresenter());
      return instance;
    }

    private ContinueWithoutPhysicalCardActivity injectContinueWithoutPhysicalCardActivity(
        ContinueWithoutPhysicalCardActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      ContinueWithoutPhysicalCardActivity_MembersInjector.injectPresenter(
          instance, continueWithoutPhysicalCardPresenter());
      return instance;
    }

    /**
     * The deep link repository is passed to both the presenter and the activity through separate
     * getter calls.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
      SplashActivity_MembersInjector.injectDeepLinkRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getDeepLinkRepository()));
      return instance;
    }

    private UpdateAppVersionActivity injectUpdateAppVersionActivity(
        UpdateAppVersionActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      UpdateAppVersionActivity_MembersInjector.injectPresenter(
          instance, updateAppVersionPresenter());
      return instance;
    }

    private StartupMessageActivity injectStartupMessageActivity(
        StartupMessageActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      StartupMessageActivity_MembersInjector.injectPresenter(
          instance, startupMessagePresenter());
      return instance;
    }

    private EditMobileNumberActivity injectEditMobileNumberActivity(
        EditMobileNumberActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      EditMobileNumberActivity_MembersInjector.injectPresenter(
          instance, editMobileNumberPresenter());
      return instance;
    }

    private MobileNumberInformationActivity injectMobileNumberInformationActivity(
        MobileNumberInformationActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      MobileNumberInformationActivity_MembersInjector.injectPresenter(
          instance, mobileNumberInformationPresenter());
      return instance;
    }

    private VerificationCodeInformationActivity injectVerificationCodeInformationActivity(
        VerificationCodeInformationActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      VerificationCodeInformationActivity_MembersInjector.injectPresenter(
          instance, verificationCodeInformationPresenter());
      return instance;
    }

    private VerifyMobileNumberActivity injectVerifyMobileNumberActivity(
        VerifyMobileNumberActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      VerifyMobileNumberActivity_MembersInjector.injectPresenter(
          instance, verifyMobileNumberPresenter());
      return instance;
    }

    private AddressSearchActivity injectAddressSearchActivity(AddressSearchActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      AddressSearchActivity_MembersInjector.injectPresenter(
          instance, addressSearchPresenter());
      return instance;
    }

    private EnterManualAddressActivity injectEnterManualAddressActivity(
        EnterManualAddressActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      EnterManualAddressActivity_MembersInjector.injectPresenter(
          instance, enterManualAddressPresenter());
      return instance;
    }

    /**
     * Receives six members. ShakeDetector is new per injection and built from the ActivityModule
     * context. The two state fetchers are requested from applicationComponent each time.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      MainActivity_MembersInjector.injectConfig(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getConfiguration()));
      MainActivity_MembersInjector.injectShakeDetector(instance, shakeDetector());
      MainActivity_MembersInjector.injectOfferStateFetcher(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getOfferStateFetcher()));
      MainActivity_MembersInjector.injectRedeemPointsStateFetcher(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getRedeemPointsStateFetcher()));
      return instance;
    }

    private BiometricOnboardingActivity injectBiometricOnboardingActivity(
        BiometricOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      BiometricOnboardingActivity_MembersInjector.injectPresenter(
          instance, biometricOnboardingPresenter());
      return instance;
    }

    /**
     * Fragments get no Forsta repository. The grouped offers and categories use cases set here are
     * separate instances from those inside HomePresenter.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectConfig(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getConfiguration()));
      HomeFragment_MembersInjector.injectPresenter(instance, homePresenter());
      HomeFragment_MembersInjector.injectAnalyticsDataStore(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getAnalyticsDataStore()));
      HomeFragment_MembersInjector.injectGetGroupedOffersUseCase(
          instance, getGroupedOffersUseCase());
      HomeFragment_MembersInjector.injectGetOfferCategoriesUseCase(
          instance, getOfferCategoriesUseCase());
      return instance;
    }

    /**
     * No presenter; analytics repository only.
     */
    private WelcomeOfferSuccessFragment injectWelcomeOfferSuccessFragment(
        WelcomeOfferSuccessFragment instance) {
      WelcomeOfferSuccessFragment_MembersInjector.injectAnalyticsRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getAnalyticsRepository()));
      return instance;
    }

    /**
     * Presenter only; no base-class members.
     */
    private TransactionHistoryFragment injectTransactionHistoryFragment(
        TransactionHistoryFragment instance) {
      TransactionHistoryFragment_MembersInjector.injectPresenter(
          instance, transactionHistoryPresenter());
      return instance;
    }

    /**
     * Presenter only; no base-class members.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenter());
      return instance;
    }

    /**
     * Presenter only; no base-class members.
     */
    private DynamicallyCategorisedOffersFragment injectDynamicallyCategorisedOffersFragment(
        DynamicallyCategorisedOffersFragment instance) {
      DynamicallyCategorisedOffersFragment_MembersInjector.injectPresenter(
          instance, dynamicallyCategorisedOffersPresenter());
      return instance;
    }

    /**
     * DDBaseActivity members, then the scoped welcome presenter shared across this component's
     * injections.
     */
    private GameWelcomeActivity injectGameWelcomeActivity(GameWelcomeActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      GameWelcomeActivity_MembersInjector.injectMPresenter(
          instance, provideGameWelcomePresenterProvider.get());
      return instance;
    }

    /**
     * DDBaseActivity members, then the scoped instructions presenter.
     */
    private GameInstructionsActivity injectGameInstructionsActivity(
        GameInstructionsActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      GameInstructionsActivity_MembersInjector.injectMPresenter(
          instance, provideGameInstructionPresenterProvider.get());
      return instance;
    }

    private RedeemOnBoardingActivity injectRedeemOnBoardingActivity(
        RedeemOnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      RedeemOnBoardingActivity_MembersInjector.injectPresenter(
          instance, redeemOnboardingPresenter());
      return instance;
    }

    private RedeemTransactionActivity injectRedeemTransactionActivity(
        RedeemTransactionActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      RedeemTransactionActivity_MembersInjector.injectPresenter(
          instance, redeemTransactionPresenter());
      return instance;
    }

    private RedeemSuccessActivity injectRedeemSuccessActivity(RedeemSuccessActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      RedeemSuccessActivity_MembersInjector.injectPresenter(
          instance, redeemSuccessPresenter());
      return instance;
    }

    private SetEftposPinActivity injectSetEftposPinActivity(SetEftposPinActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      SetEftposPinActivity_MembersInjector.injectPresenter(instance, setEftposPinPresenter());
      // Configuration is injected into the activity in addition to the copy inside its presenter.
      SetEftposPinActivity_MembersInjector.injectConfig(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getConfiguration()));
      return instance;
    }

    private OfferDetailsActivity injectOfferDetailsActivity(OfferDetailsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      OfferDetailsActivity_MembersInjector.injectPresenter(instance, offerDetailsPresenter());
      return instance;
    }

    /**
     * Adapter and presenter are independent new objects; the adapter's analytics repository is
     * requested separately from the presenter's.
     */
    private OfferListActivity injectOfferListActivity(OfferListActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      OfferListActivity_MembersInjector.injectAdapter(instance, offerTileAdapter());
      OfferListActivity_MembersInjector.injectPresenter(instance, offerListPresenter());
      return instance;
    }

    private PersonalDetailsActivity injectPersonalDetailsActivity(
        PersonalDetailsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      PersonalDetailsActivity_MembersInjector.injectPresenter(
          instance, personalDetailsPresenter());
      return instance;
    }

    private EditNameActivity injectEditNameActivity(EditNameActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      EditNameActivity_MembersInjector.injectPresenter(instance, editNamePresenter());
      return instance;
    }

    private AddGenderActivity injectAddGenderActivity(AddGenderActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      AddGenderActivity_MembersInjector.injectPresenter(instance, addGenderPresenter());
      return instance;
    }

    private EditEmailActivity injectEditEmailActivity(EditEmailActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      EditEmailActivity_MembersInjector.injectPresenter(instance, editEmailPresenter());
      return instance;
    }

    private VerifyEmailActivity injectVerifyEmailActivity(VerifyEmailActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      VerifyEmailActivity_MembersInjector.injectPresenter(instance, verifyEmailPresenter());
      return instance;
    }

    private UpdateResidentialAddressActivity injectUpdateResidentialAddressActivity(
        UpdateResidentialAddressActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      UpdateResidentialAddressActivity_MembersInjector.injectPresenter(
          instance, updateResidentialAddressPresenter());
      return instance;
    }

    private PartnerPreferencesActivity injectPartnerPreferencesActivity(
        PartnerPreferencesActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      PartnerPreferencesActivity_MembersInjector.injectPresenter(
          instance, partnerPreferencesPresenter());
      return instance;
    }

    private CommunicationPreferencesActivity injectCommunicationPreferencesActivity(
        CommunicationPreferencesActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      CommunicationPreferencesActivity_MembersInjector.injectPresenter(
          instance, communicationPreferencesPresenter());
      return instance;
    }

    private FuelToggleActivity injectFuelToggleActivity(FuelToggleActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      FuelToggleActivity_MembersInjector.injectPresenter(instance, fuelTogglePresenter());
      return instance;
    }

    private HelpAndSupportActivity injectHelpAndSupportActivity(HelpAndSupportActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      HelpAndSupportActivity_MembersInjector.injectPresenter(
          instance, helpAndSupportPresenter());
      return instance;
    }

    private TermsAndConditionsActivity injectTermsAndConditionsActivity(
        TermsAndConditionsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      TermsAndConditionsActivity_MembersInjector.injectPresenter(
          instance, termsAndConditionsPresenter());
      return instance;
    }

    private ReplaceCardActivity injectReplaceCardActivity(ReplaceCardActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      ReplaceCardActivity_MembersInjector.injectPresenter(instance, replaceCardPresenter());
      return instance;
    }

    private AuthenticationSettingsActivity injectAuthenticationSettingsActivity(
        AuthenticationSettingsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      AuthenticationSettingsActivity_MembersInjector.injectPresenter(
          instance, authenticationSettingsPresenter());
      return instance;
    }

    /**
     * Dialog fragment with no base-class members; the presenter is rebuilt on every injection.
     */
    private MyCardDialogFragment injectMyCardDialogFragment(MyCardDialogFragment instance) {
      MyCardDialogFragment_MembersInjector.injectPresenter(instance, myCardPresenter());
      return instance;
    }

    /**
     * Collected game offers use a BaseActivity screen and an unscoped presenter, unlike the
     * DDBaseActivity game screens.
     */
    private CollectedGameOffersActivity injectCollectedGameOffersActivity(
        CollectedGameOffersActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      CollectedGameOffersActivity_MembersInjector.injectPresenter(
          instance, collectedGameOffersPresenter());
      return instance;
    }

    /**
     * DDBaseActivity members, then the cached failed-game presenter.
     */
    private GameFailedActivity injectGameFailedActivity(GameFailedActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      GameFailedActivity_MembersInjector.injectMFailedGamePresenter(
          instance, failedGamePresenterProvider.get());
      return instance;
    }

    /**
     * BaseActivity screen with an unscoped presenter.
     */
    private GameOfferClaimedActivity injectGameOfferClaimedActivity(
        GameOfferClaimedActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      GameOfferClaimedActivity_MembersInjector.injectPresenter(
          instance, gameOfferClaimedPresenter());
      return instance;
    }

    private ProviderOnboardingActivity injectProviderOnboardingActivity(
        ProviderOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      ProviderOnboardingActivity_MembersInjector.injectPresenter(
          instance, providerOnboardingPresenter());
      return instance;
    }

    private ProviderOnboardingActivityV2 injectProviderOnboardingActivityV2(
        ProviderOnboardingActivityV2 instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      ProviderOnboardingActivityV2_MembersInjector.injectPresenter(
          instance, providerOnboardingPresenterV2());
      return instance;
    }

    /**
     * Custom view: no Forsta repository. Presenter and adapter are both new for each view
     * injected.
     */
    private OfferCarousel injectOfferCarousel(OfferCarousel instance) {
      OfferCarousel_MembersInjector.injectPresenter(instance, offerCarouselPresenter());
      OfferCarousel_MembersInjector.injectAdapter(instance, offerTileAdapter());
      return instance;
    }

    /**
     * Gets an OfferTileAdapter distinct from OfferCarousel's, and its own offer graph inside the
     * presenter.
     */
    private FuelOfferCarousel injectFuelOfferCarousel(FuelOfferCarousel instance) {
      FuelOfferCarousel_MembersInjector.injectPresenter(instance, fuelOfferCarouselPresenter());
      FuelOfferCarousel_MembersInjector.injectAdapter(instance, offerTileAdapter());
      return instance;
    }

    /**
     * Custom view with presenter only.
     */
    private SurveyCarousel injectSurveyCarousel(SurveyCarousel instance) {
      SurveyCarousel_MembersInjector.injectPresenter(instance, surveyCarouselPresenter());
      return instance;
    }

    private SurveyOnboardingActivity injectSurveyOnboardingActivity(
        SurveyOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      SurveyOnboardingActivity_MembersInjector.injectPresenter(
          instance, surveyOnboardingPresenter());
      return instance;
    }

    private NewFuelOfferDetailsActivity injectNewFuelOfferDetailsActivity(
        NewFuelOfferDetailsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      NewFuelOfferDetailsActivity_MembersInjector.injectPresenter(
          instance, newFuelOfferDetailsPresenter());
      return instance;
    }

    private FuelOnboardingActivityV2 injectFuelOnboardingActivityV2(
        FuelOnboardingActivityV2 instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      FuelOnboardingActivityV2_MembersInjector.injectPresenter(
          instance, fuelOnboardingPresenterV2());
      return instance;
    }

    /**
     * Bottom sheet with presenter only.
     */
    private FuelToggleCompleteBottomSheetFragment injectFuelToggleCompleteBottomSheetFragment(
        FuelToggleCompleteBottomSheetFragment instance) {
      FuelToggleCompleteBottomSheetFragment_MembersInjector.injectPresenter(
          instance, fuelToggleCompletePresenter());
      return instance;
    }

    private VelocityAutoTransferActivity injectVelocityAutoTransferActivity(
        VelocityAutoTransferActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      VelocityAutoTransferActivity_MembersInjector.injectPresenter(
          instance, velocityAutoTransferPresenter());
      return instance;
    }

    private DollarOffPreferenceActivity injectDollarOffPreferenceActivity(
        DollarOffPreferenceActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DollarOffPreferenceActivity_MembersInjector.injectPresenter(
          instance, dollarOffPreferencePresenter());
      return instance;
    }

    /**
     * The presenter has no dependencies and is created per view.
     */
    private FuelProgressBar injectFuelProgressBar(FuelProgressBar instance) {
      FuelProgressBar_MembersInjector.injectPresenter(instance, new FuelProgressBarPresenter());
      return instance;
    }

    /**
     * The presenter has no dependencies and is created per view.
     */
    private NewFuelProgressBar injectNewFuelProgressBar(NewFuelProgressBar instance) {
      NewFuelProgressBar_MembersInjector.injectPresenter(
          instance, new NewFuelProgressBarPresenter());
      return instance;
    }

    /**
     * Fragment with presenter only.
     */
    private VelocityOnboardingFragment injectVelocityOnboardingFragment(
        VelocityOnboardingFragment instance) {
      VelocityOnboardingFragment_MembersInjector.injectPresenter(
          instance, velocityOnboardingPresenter());
      return instance;
    }

    /**
     * A new CatalogueTileAdapter per carousel; CataloguePageActivity receives a different one.
     */
    private CatalogueCarousel injectCatalogueCarousel(CatalogueCarousel instance) {
      CatalogueCarousel_MembersInjector.injectPresenter(instance, catalogueCarouselPresenter());
      CatalogueCarousel_MembersInjector.injectAdapter(instance, new CatalogueTileAdapter());
      return instance;
    }

    /**
     * BaseActivity screen with its own presenter and a new CatalogueTileAdapter.
     */
    private CataloguePageActivity injectCataloguePageActivity(CataloguePageActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      CataloguePageActivity_MembersInjector.injectPresenter(instance, cataloguePagePresenter());
      CataloguePageActivity_MembersInjector.injectAdapter(instance, new CatalogueTileAdapter());
      return instance;
    }

    /**
     * DDBaseActivity members, then the scoped success presenter, typed as its interface.
     */
    private GameSuccessActivity injectGameSuccessActivity(GameSuccessActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      GameSuccessActivity_MembersInjector.injectMPresenter(
          instance, provideGameSuccessPresenterInterfaceProvider.get());
      return instance;
    }

    /**
     * Custom view with presenter only.
     */
    private VelocityAutosweepTile injectVelocityAutosweepTile(VelocityAutosweepTile instance) {
      VelocityAutosweepTile_MembersInjector.injectPresenter(
          instance, velocityAutosweepTilePresenter());
      return instance;
    }

    /**
     * Configuration is injected into the tile directly; its presenter does not receive it.
     */
    private WelcomeOfferOnboardingTileV2 injectWelcomeOfferOnboardingTileV2(
        WelcomeOfferOnboardingTileV2 instance) {
      WelcomeOfferOnboardingTileV2_MembersInjector.injectPresenter(
          instance, welcomeOfferOnboardingTileV2Presenter());
      WelcomeOfferOnboardingTileV2_MembersInjector.injectConfiguration(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getConfiguration()));
      return instance;
    }

    /**
     * A DDBaseActivity screen, so it receives a LogoutUseCase even though its presenter has no
     * application-level dependencies.
     */
    private VelocitySignInActivity injectVelocitySignInActivity(VelocitySignInActivity instance) {
      DDBaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      VelocitySignInActivity_MembersInjector.injectPresenter(
          instance, velocitySignInPresenter());
      return instance;
    }

    private MaxOnboardingActivity injectMaxOnboardingActivity(MaxOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      MaxOnboardingActivity_MembersInjector.injectPresenter(instance, maxOnboardingPresenter());
      return instance;
    }

    private FuelDocketDetailsActivity injectFuelDocketDetailsActivity(
        FuelDocketDetailsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      FuelDocketDetailsActivity_MembersInjector.injectPresenter(
          instance, fuelDocketDetailsPresenter());
      return instance;
    }

    /**
     * The presenter has no dependencies and is created per injection.
     */
    private FuelDocketBottomSheetFragment injectFuelDocketBottomSheetFragment(
        FuelDocketBottomSheetFragment instance) {
      FuelDocketBottomSheetFragment_MembersInjector.injectPresenter(
          instance, new FuelDocketBottomSheetPresenter());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      OnboardingActivity_MembersInjector.injectPresenter(instance, onboardingPresenter());
      return instance;
    }

    /**
     * Presenter and a new RedeemPointsTileAdapter, both per view.
     */
    private RedeemPointsCarousel injectRedeemPointsCarousel(RedeemPointsCarousel instance) {
      RedeemPointsCarousel_MembersInjector.injectPresenter(
          instance, redeemPointsCarouselPresenter());
      RedeemPointsCarousel_MembersInjector.injectAdapter(
          instance, new RedeemPointsTileAdapter());
      return instance;
    }

    /**
     * Receives only the barcode helper; no Forsta repository is injected for this activity.
     */
    private BarcodeScanningActivity injectBarcodeScanningActivity(
        BarcodeScanningActivity instance) {
      BarcodeScanningActivity_MembersInjector.injectBarcodeHelper(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getBarcodeHelper()));
      return instance;
    }

    private GrantPermissionsActivity injectGrantPermissionsActivity(
        GrantPermissionsActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      GrantPermissionsActivity_MembersInjector.injectPresenter(
          instance, grantPermissionsPresenter());
      return instance;
    }

    private NotificationsAlreadyConfirmedActivity injectNotificationsAlreadyConfirmedActivity(
        NotificationsAlreadyConfirmedActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      // The presenter has no dependencies and is created per injection.
      NotificationsAlreadyConfirmedActivity_MembersInjector.injectPresenter(
          instance, new NotificationsAlreadyConfirmedPresenter());
      return instance;
    }

    private RegistrationCompleteActivity injectRegistrationCompleteActivity(
        RegistrationCompleteActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      RegistrationCompleteActivity_MembersInjector.injectPresenter(
          instance, registrationCompletePresenter());
      return instance;
    }

    /**
     * Gets two presenters: a new base bottom sheet presenter and its own postal address presenter,
     * set in that order.
     */
    private WhyPostalAddressBottomSheetFragment injectWhyPostalAddressBottomSheetFragment(
        WhyPostalAddressBottomSheetFragment instance) {
      SydarexBottomSheetDialogFragment_MembersInjector.injectBottomSheetPresenter(
          instance, new SydarexBottomSheetDialogPresenter());
      WhyPostalAddressBottomSheetFragment_MembersInjector.injectWhyPostalAddressPresenter(
          instance, whyPostalAddressBottomSheetPresenter());
      return instance;
    }

    /**
     * Only the base bottom sheet presenter; this sheet has no presenter of its own.
     */
    private SendCardConfirmationBottomSheetFragment injectSendCardConfirmationBottomSheetFragment(
        SendCardConfirmationBottomSheetFragment instance) {
      SydarexBottomSheetDialogFragment_MembersInjector.injectBottomSheetPresenter(
          instance, new SydarexBottomSheetDialogPresenter());
      return instance;
    }

    /**
     * Presenter only; its Forsta repository comes through the presenter, not a base field.
     */
    private FeedbackBottomSheetFragment injectFeedbackBottomSheetFragment(
        FeedbackBottomSheetFragment instance) {
      FeedbackBottomSheetFragment_MembersInjector.injectPresenter(
          instance, feedbackBottomSheetPresenter());
      return instance;
    }

    private CloseAccountActivity injectCloseAccountActivity(CloseAccountActivity instance) {
      BaseActivity_MembersInjector.injectForstaRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              applicationComponent.getForstaRepository()));
      CloseAccountActivity_MembersInjector.injectPresenter(instance, closeAccountPresenter());
      return instance;
    }

    /**
     * Defers to applicationComponent on each get() with no caching. A null result throws
     * NullPointerException at that moment.
     */
    private static final class GetConfigurationProvider implements Provider<Configuration> {
      private final ApplicationComponent applicationComponent;

      GetConfigurationProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Configuration get() {
        return Preconditions.checkNotNullFromComponent(
            applicationComponent.getConfiguration());
      }
    }

    /**
     * Like the configuration lookup: a fresh query on each get(), null-checked.
     */
    private static final class GetGameControllerProvider implements Provider<GameControllerInterface> {
      private final ApplicationComponent applicationComponent;

      GetGameControllerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GameControllerInterface get() {
        return Preconditions.checkNotNullFromComponent(
            applicationComponent.getGameController());
      }
    }

    /**
     * Like the other lookups: a fresh query on each get(), null-checked.
     */
    private static final class GetGameRepositoryProvider implements Provider<GameRepository> {
      private final ApplicationComponent applicationComponent;

      GetGameRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GameRepository get() {
        return Preconditions.checkNotNullFromComponent(
            applicationComponent.getGameRepository());
      }
    }
  }
}
