package com.dorredor.android.sydarex.di.component

import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.di.scope.PerActivity
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedActivity
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessActivity
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersActivity
import com.dorredor.android.sydarex.gamification.view.activity.gamefailed.GameFailedActivity
import com.dorredor.android.sydarex.presentation.authentication.ContinueWithoutPhysicalCardActivity
import com.dorredor.android.sydarex.presentation.authentication.SendCardOnboardingActivity
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.barcodescanner.BarcodeScanningActivity
import com.dorredor.android.sydarex.presentation.catalogue.CataloguePageActivity
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity
import com.dorredor.android.sydarex.presentation.custom.CatalogueCarousel
import com.dorredor.android.sydarex.presentation.custom.FuelProgressBar
import com.dorredor.android.sydarex.presentation.custom.NewFuelProgressBar
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel
import com.dorredor.android.sydarex.presentation.custom.RedeemPointsCarousel
import com.dorredor.android.sydarex.presentation.custom.VelocityAutosweepTile
import com.dorredor.android.sydarex.presentation.custom.WelcomeOfferOnboardingTileV2
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.FuelDocketDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteBottomSheetFragment
import com.dorredor.android.sydarex.presentation.fuel.NewFuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarousel
import com.dorredor.android.sydarex.presentation.fuel.v2.FuelOnboardingActivityV2
import com.dorredor.android.sydarex.presentation.member.AddGenderActivity
import com.dorredor.android.sydarex.presentation.member.AddressSearchActivity
import com.dorredor.android.sydarex.presentation.member.EditEmailActivity
import com.dorredor.android.sydarex.presentation.member.EditNameActivity
import com.dorredor.android.sydarex.presentation.member.EnterManualAddressActivity
import com.dorredor.android.sydarex.presentation.member.MyDetailsActivity
import com.dorredor.android.sydarex.presentation.member.PersonalDetailsActivity
import com.dorredor.android.sydarex.presentation.member.UpdateResidentialAddressActivity
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity
import com.dorredor.android.sydarex.presentation.offers.OfferListActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemOnBoardingActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemTransactionActivity
import com.dorredor.android.sydarex.presentation.redeem.SetEftposPinActivity
import com.dorredor.android.sydarex.presentation.settings.AuthenticationSettingsActivity
import com.dorredor.android.sydarex.presentation.settings.CommunicationPreferencesActivity
import com.dorredor.android.sydarex.presentation.settings.DollarOffPreferenceActivity
import com.dorredor.android.sydarex.presentation.settings.EditMobileNumberActivity
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity
import com.dorredor.android.sydarex.presentation.settings.HelpAndSupportActivity
import com.dorredor.android.sydarex.presentation.settings.MobileNumberInformationActivity
import com.dorredor.android.sydarex.presentation.settings.AccountDetailsActivity
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesActivity
import com.dorredor.android.sydarex.presentation.settings.ReplaceCardActivity
import com.dorredor.android.sydarex.presentation.settings.SettingsFragment
import com.dorredor.android.sydarex.presentation.settings.TermsAndConditionsActivity
import com.dorredor.android.sydarex.presentation.settings.VelocityAutoTransferActivity
import com.dorredor.android.sydarex.presentation.settings.VerificationCodeInformationActivity
import com.dorredor.android.sydarex.presentation.settings.VerifyMobileNumberActivity
import com.dorredor.android.sydarex.presentation.startup.MaxOnboardingActivity
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.presentation.startup.StartupMessageActivity
import com.dorredor.android.sydarex.presentation.startup.UpdateAppVersionActivity
import com.dorredor.android.sydarex.presentation.startup.VelocityOnboardingFragment
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.SendCardConfirmationBottomSheetFragment
import com.dorredor.android.sydarex.presentation.startup.bottom_sheet.WhyPostalAddressBottomSheetFragment
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivity
import com.dorredor.android.sydarex.presentation.surveys.ProviderOnboardingActivityV2
import com.dorredor.android.sydarex.presentation.surveys.SurveyOnboardingActivity
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarousel
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment
import com.dorredor.android.sydarex.presentation.velocity.VelocitySignInActivity
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsActivity
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationActivity
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeActivity
import com.dorredor.android.sydarex.ui.home.GrantPermissionsActivity
import com.dorredor.android.sydarex.ui.home.HomeFragment
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MyCardDialogFragment
import com.dorredor.android.sydarex.ui.home.NotificationsAlreadyConfirmedActivity
import com.dorredor.android.sydarex.ui.newoffers.DynamicallyCategorisedOffersFragment
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.dorredor.android.sydarex.presentation.authentication.ConfirmSkipAddressActivity
import com.dorredor.android.sydarex.presentation.authentication.FingerprintVerifyActivity
import com.dorredor.android.sydarex.presentation.authentication.PasscodeConfirmActivity
import com.dorredor.android.sydarex.presentation.authentication.PasscodeDoneActivity
import com.dorredor.android.sydarex.presentation.authentication.PasscodeEnterActivity
import com.dorredor.android.sydarex.presentation.authentication.PasscodeStartActivity
import com.dorredor.android.sydarex.presentation.authentication.PasscodeVerifyActivity
import com.dorredor.android.sydarex.presentation.catalogue.CatalogueActivity
import com.dorredor.android.sydarex.presentation.close_account.confirmation.CloseAccountConfirmationActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelOfferDetailsActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelOnboardingActivity
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteActivity
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelCarousel
import com.dorredor.android.sydarex.presentation.redeem.RedeemSuccessDialogFragment
import com.dorredor.android.sydarex.presentation.settings.SetupPasscodeActivity
import com.dorredor.android.sydarex.presentation.startup.FuelDocketSplashFragment
import com.dorredor.android.sydarex.presentation.startup.PingOnboardingActivity
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {
    // Gamification Classes
    fun inject(activity: GameOfferClaimedActivity)

    fun inject(activity: GameSuccessActivity)

    fun inject(activity: CollectedGameOffersActivity)

    fun inject(activity: GameFailedActivity)

    // Authentication
    fun inject(activity: ContinueWithoutPhysicalCardActivity)

    fun inject(activity: SendCardOnboardingActivity)

    fun inject(activity: WelcomeActivity)

    // Barcode
    fun inject(activity: BarcodeScanningActivity)

    // Catalogue
    fun inject(activity: CataloguePageActivity)

    // Close Account
    fun inject(activity: CloseAccountActivity)

    // Custom
    fun inject(view: CatalogueCarousel)

    /**
     * Custom views are listed alongside activities and fragments. Layout inflation creates them,
     * not Dagger, so each one must call inject on a component itself.
     */
    fun inject(view: FuelProgressBar)

    fun inject(view: NewFuelProgressBar)

    fun inject(view: OfferCarousel)

    fun inject(view: RedeemPointsCarousel)

    fun inject(view: VelocityAutosweepTile)

    fun inject(view: WelcomeOfferOnboardingTileV2)

    // Feedback
    fun inject(fragment: FeedbackBottomSheetFragment)

    // Fuel
    fun inject(view: FuelDocketBottomSheetFragment)

    /**
     * The parameter is named view but takes an activity. Dagger picks the overload by type only,
     * so the name has no effect.
     */
    fun inject(view: FuelDocketDetailsActivity)

    fun inject(fragment: FuelToggleCompleteBottomSheetFragment)

    fun inject(activity: NewFuelOfferDetailsActivity)

    fun inject(view: FuelOfferCarousel)

    fun inject(activity: FuelOnboardingActivityV2)

    // Member
    fun inject(activity: AddGenderActivity)

    fun inject(activity: AddressSearchActivity)

    fun inject(activity: EditEmailActivity)

    fun inject(activity: EditNameActivity)

    fun inject(activity: EnterManualAddressActivity)

    fun inject(activity: PersonalDetailsActivity)

    fun inject(activity: UpdateResidentialAddressActivity)

    fun inject(activity: VerifyEmailActivity)

    // Offers
    fun inject(activity: OfferDetailsActivity)

    fun inject(activity: OfferListActivity)

    // Redeem
    fun inject(activity: RedeemOnBoardingActivity)

    fun inject(activity: RedeemSuccessActivity)

    fun inject(activity: RedeemTransactionActivity)

    fun inject(activity: SetEftposPinActivity)

    // Settings
    fun inject(activity: AuthenticationSettingsActivity)

    fun inject(activity: CommunicationPreferencesActivity)

    fun inject(activity: DollarOffPreferenceActivity)

    fun inject(activity: EditMobileNumberActivity)

    fun inject(activity: FuelToggleActivity)

    fun inject(activity: HelpAndSupportActivity)

    fun inject(activity: MobileNumberInformationActivity)

    fun inject(activity: PartnerPreferencesActivity)

    fun inject(activity: AccountDetailsActivity)

    fun inject(activity: MyDetailsActivity)

    fun inject(activity: ReplaceCardActivity)

    fun inject(fragment: SettingsFragment)

    fun inject(activity: TermsAndConditionsActivity)

    fun inject(activity: VelocityAutoTransferActivity)

    fun inject(activity: VerificationCodeInformationActivity)

    fun inject(activity: VerifyMobileNumberActivity)

    // Startup
    fun inject(activity: MaxOnboardingActivity)

    fun inject(activity: OnboardingActivity)

    fun inject(activity: RegistrationCompleteActivity)

    fun inject(activity: SplashActivity)

    fun inject(activity: StartupMessageActivity)

    fun inject(activity: UpdateAppVersionActivity)

    fun inject(fragment: VelocityOnboardingFragment)

    fun inject(fragment: SendCardConfirmationBottomSheetFragment)

    fun inject(fragment: WhyPostalAddressBottomSheetFragment)

    // Survey
    fun inject(activity: ProviderOnboardingActivity)

    fun inject(activity: ProviderOnboardingActivityV2)

    fun inject(activity: SurveyOnboardingActivity)

    fun inject(view: SurveyCarousel)

    // Transactions
    fun inject(fragment: TransactionHistoryFragment)

    // Velocity
    fun inject(view: VelocitySignInActivity)

    /**
     * The entries from here on carry no section heading. Their order does not matter to Dagger.
     */
    fun inject(activity: BiometricOnboardingActivity)

    fun inject(activity: GameInstructionsActivity)

    fun inject(activity: GamePreparationActivity)

    fun inject(activity: GameSessionPreparationActivity)

    fun inject(activity: GameWelcomeActivity)

    fun inject(activity: GrantPermissionsActivity)

    fun inject(fragment: HomeFragment)

    fun inject(activity: MainActivity)

    fun inject(fragment: MyCardDialogFragment)

    fun inject(activity: NotificationsAlreadyConfirmedActivity)

    fun inject(fragment: DynamicallyCategorisedOffersFragment)

    fun inject(fragment: WelcomeOfferSuccessFragment)

    // Legacy screens
    fun inject(activity: ConfirmSkipAddressActivity)

    fun inject(activity: FingerprintVerifyActivity)

    fun inject(activity: PasscodeConfirmActivity)

    fun inject(activity: PasscodeDoneActivity)

    fun inject(activity: PasscodeEnterActivity)

    fun inject(activity: PasscodeStartActivity)

    fun inject(activity: PasscodeVerifyActivity)

    fun inject(activity: CatalogueActivity)

    fun inject(activity: CloseAccountConfirmationActivity)

    fun inject(activity: FuelOfferDetailsActivity)

    fun inject(activity: FuelOnboardingActivity)

    fun inject(activity: FuelToggleCompleteActivity)

    fun inject(view: FuelCarousel)

    fun inject(fragment: RedeemSuccessDialogFragment)

    fun inject(activity: SetupPasscodeActivity)

    fun inject(fragment: FuelDocketSplashFragment)

    fun inject(activity: PingOnboardingActivity)
}
