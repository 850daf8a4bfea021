/*
 * Full-screen translucent dialog shown after a welcome offer is activated. newInstance puts the
 * OfferDetails in the arguments Bundle and keeps the close callback in a field. onCreateView
 * inflates the layout, injects dependencies and binds views. setUp records an analytics state,
 * loads the first value proposition image with Picasso and, only when accessibility is off, runs a
 * five-second confetti burst from two emitters. Tapping the done button notifies the callback and
 * then dismisses the dialog.
 */
package com.dorredor.android.sydarex.ui.offers.available;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails;
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.analytics.model.OffersAnalyticDataKt;
import com.dorredor.android.sydarex.ui.base.DDBaseDialogFragment;
import com.plattysoft.leonids.ParticleSystem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class WelcomeOfferSuccessFragment extends DDBaseDialogFragment {

    /**
     * Key under which newInstance stores the serialized OfferDetails and getOfferDetailsFromBundle
     * reads them back.
     */
    private static String ARGUMENT_OFFER_DETAILS = "ARGUMENT_OFFER_DETAILS";
    public static String Tag = "WelcomeOfferSuccessFragment";

    @BindView(R.id.txt_activated_offer_description)
    TextView mActivatedOfferDescription;

    @BindView(R.id.offerCircularImage)
    ImageView mOfferCircularImage;

    @BindView(R.id.confettiViewGroup)
    ViewGroup confettiViewGroup;

    @Inject
    AnalyticsRepository analyticsRepository;

    private ParticleSystem emitterA;
    private ParticleSystem emitterB;
    /**
     * Kept only in this field, not in the Bundle, so it may be null and is checked before use.
     */
    private WelcomeOfferDialogInterface welcomeOfferDialogInterface;

    public static WelcomeOfferSuccessFragment newInstance(OfferDetails offerDetails, WelcomeOfferDialogInterface welcomeOfferDialogInterface) {
        WelcomeOfferSuccessFragment fragment = new WelcomeOfferSuccessFragment();
        fragment.setWelcomeOfferDialogInterface(welcomeOfferDialogInterface);

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_OFFER_DETAILS, offerDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Keeps this same instance, including its callback field, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_offer_success, container);
        // Injection has to happen before setUp uses analyticsRepository. Binding fills the
        // @BindView fields from the view that was just inflated.
        getActivityComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        analyticsRepository.trackState(OffersAnalyticDataKt.getWELCOME_OFFER_ACTIVATE_SUCCESS_STATE(), false);
        setWelcomeOfferImage(getOfferDetailsFromBundle());
        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Confetti is skipped whenever accessibility is enabled, and a null manager counts as
        // disabled.
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            setupConfetti();
        }
    }

    private void setWelcomeOfferImage(OfferDetails offerDetails) {
        // Null details or an empty image list return early and leave the image view at its layout
        // visibility.
        if (offerDetails == null || offerDetails.getImages().isEmpty()) {
            return;
        }
        List<Image> images = offerDetails.getImages();
        for (int i = 0; i < images.size(); i++) {
            String imageURL = images.get(i).getUrl();
            String imageType = images.get(i).getType();

            // Loads only the first image that has a non-empty URL and a type matching
            // VALUE_PROPOSITION_IMAGE, compared ignoring case. The break ends the scan after that
            // image.
            if (!TextUtils.isEmpty(imageURL) && Image.ImageType.VALUE_PROPOSITION_IMAGE.toString().equalsIgnoreCase(imageType)) {
                mOfferCircularImage.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(imageURL)
                        .noFade()
                        .fit()
                        .centerInside()
                        .into(mOfferCircularImage, new Callback() {
                            @Override
                            public void onSuccess() {}

                            @Override
                            public void onError(Exception e) {
                                // A failed load hides the view instead of leaving it shown and
                                // empty.
                                mOfferCircularImage.setVisibility(View.GONE);
                            }
                        });
                break;
            }
        }

    }

    private OfferDetails getOfferDetailsFromBundle() {
        Bundle bundle = getArguments();
        // Returns null when the key is absent. getArguments must be non-null, which holds when the
        // fragment was built through newInstance.
        return (bundle.containsKey(ARGUMENT_OFFER_DETAILS) ? (OfferDetails) bundle.getSerializable(ARGUMENT_OFFER_DETAILS) : null);
    }

    private void setupConfetti() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each emitter keeps up to 80 particles, and each particle lives 10000 ms.
        emitterA = new ParticleSystem(confettiViewGroup, 80, getResources().getDrawable(R.drawable.sydarex_points, null), 10000);
        // Speeds of 0 to 0.4 over angles of 45 to 135 degrees fan particles downward in screen
        // coordinates, and acceleration at 90 degrees pulls them down. The emitter sits at one
        // third of the screen width, 20 px above the top, and emits 4 particles per second. For
        // example, a width of 1080 gives x = 360.
        emitterA.setSpeedModuleAndAngleRange(0f, 0.4f, 45, 135)
                .setRotationSpeed(20)
                .setAcceleration(0.00005f, 90)
                .setScaleRange(0.25f, 1f)
                .emit(displayMetrics.widthPixels / 3, -20, 4);

        emitterB = new ParticleSystem(confettiViewGroup, 80, getResources().getDrawable(R.drawable.sydarex_points, null), 10000);
        // Mirrors emitterA at two thirds of the width, computed with integer division first. A
        // width of 1000 gives 1000 / 3 = 333, and 333 * 2 = 666.
        emitterB.setSpeedModuleAndAngleRange(0f, 0.4f, 45, 135)
                .setRotationSpeed(20)
                .setAcceleration(0.00005f, 90)
                .setScaleRange(0.25f, 1f)
                .emit(displayMetrics.widthPixels / 3 * 2, -20, 4);

        // After 5000 ms both emitters stop producing new particles. Particles already in flight
        // keep running until their 10000 ms lifetime ends.
        new Handler().postDelayed(() -> {
            emitterA.stopEmitting();
            emitterB.stopEmitting();
        }, 5000);
    }

    @OnClick(R.id.confetti_done)
    void onCloseIconClick() {
        // The callback may never have been set, but the dialog is dismissed either way.
        if (welcomeOfferDialogInterface != null) {
            welcomeOfferDialogInterface.onDialogClosed();
        }
        dismiss();
    }

    public void setWelcomeOfferDialogInterface(WelcomeOfferDialogInterface welcomeOfferDialogInterface) {
        this.welcomeOfferDialogInterface = welcomeOfferDialogInterface;
    }
}
