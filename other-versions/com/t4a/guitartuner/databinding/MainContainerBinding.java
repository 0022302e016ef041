/*
 * Binds the views of the main_container layout to typed final fields, so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from
 * R.layout.main_container and hand its root to bind. bind looks up each required child by resource
 * ID, casts the root to ConstraintLayout, wraps the tuningSelector child in its own
 * TuningSelectorLayoutBinding, and passes everything to the private constructor. bind either
 * returns an instance in which every looked-up child was checked non-null, or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.t4a.guitartuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.t4a.guitartuner.R;
import com.t4a.guitartuner.ui.tuner.ChromaticView;
import com.t4a.guitartuner.ui.tuner.FrequencyView;
import com.t4a.guitartuner.ui.tuner.ModernBackgroundView;
import com.t4a.guitartuner.ui.tuner.ModernForegroundView;

/**
 * All fields are final and set once in the constructor, so the set of referenced views cannot
 * change after bind returns.
 */
public final class MainContainerBinding implements ViewBinding {

    /**
     * Root of the inflated tree. It is the same object as mainContainer, since bind passes the
     * cast rootView for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ChromaticView chromaticView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View dummyView;

    @NonNull
    public final Guideline guidelineH60;

    @NonNull
    public final Guideline guidelineV10;

    @NonNull
    public final Guideline guidelineV90;

    @NonNull
    public final Toolbar header;

    @NonNull
    public final View instrumentGuidelineV50;

    @NonNull
    public final AppCompatImageView instrumentNeckView;

    @NonNull
    public final AppCompatImageView instrumentView;

    /**
     * Not looked up by ID. bind casts the root view itself, so this is identical to the value
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final FrequencyView masterFrequencyView;

    @NonNull
    public final ModernBackgroundView modernBackgroundView;

    @NonNull
    public final View modernBackgroundViewConstraints;

    @NonNull
    public final ModernForegroundView modernForegroundView;

    @NonNull
    public final ToggleButton playStringButton;

    @NonNull
    public final AppCompatImageView removeAdsBannerView;

    @NonNull
    public final MaterialButton removeAdsButtonTop;

    @NonNull
    public final AppCompatImageButton settingsBtn;

    @NonNull
    public final AppCompatImageButton stringDetectionButton;

    @NonNull
    public final View topViewGuide;

    @NonNull
    public final View tunerBackground;

    /**
     * A nested binding over the view found under R.id.tuningSelector, rather than the raw view, so
     * callers reach that sub-layout through it.
     */
    @NonNull
    public final TuningSelectorLayoutBinding tuningSelector;

    @NonNull
    public final AppCompatButton tuningSelectorButton;

    /**
     * Private, so instances come only from bind, which has already checked each child. The
     * constructor does no checks of its own and only stores each argument.
     */
    private MainContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull ChromaticView chromaticView, @NonNull ComposeView composeView, @NonNull View dummyView,
            @NonNull Guideline guidelineH60, @NonNull Guideline guidelineV10, @NonNull Guideline guidelineV90,
            @NonNull Toolbar header, @NonNull View instrumentGuidelineV50,
            @NonNull AppCompatImageView instrumentNeckView, @NonNull AppCompatImageView instrumentView,
            @NonNull ConstraintLayout mainContainer, @NonNull FrequencyView masterFrequencyView,
            @NonNull ModernBackgroundView modernBackgroundView,
            @NonNull View modernBackgroundViewConstraints,
            @NonNull ModernForegroundView modernForegroundView, @NonNull ToggleButton playStringButton,
            @NonNull AppCompatImageView removeAdsBannerView, @NonNull MaterialButton removeAdsButtonTop,
            @NonNull AppCompatImageButton settingsBtn, @NonNull AppCompatImageButton stringDetectionButton,
            @NonNull View topViewGuide, @NonNull View tunerBackground,
            @NonNull TuningSelectorLayoutBinding tuningSelector,
            @NonNull AppCompatButton tuningSelectorButton) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.chromaticView = chromaticView;
        this.composeView = composeView;
        this.dummyView = dummyView;
        this.guidelineH60 = guidelineH60;
        this.guidelineV10 = guidelineV10;
        this.guidelineV90 = guidelineV90;
        this.header = header;
        this.instrumentGuidelineV50 = instrumentGuidelineV50;
        this.instrumentNeckView = instrumentNeckView;
        this.instrumentView = instrumentView;
        this.mainContainer = mainContainer;
        this.masterFrequencyView = masterFrequencyView;
        this.modernBackgroundView = modernBackgroundView;
        this.modernBackgroundViewConstraints = modernBackgroundViewConstraints;
        this.modernForegroundView = modernForegroundView;
        this.playStringButton = playStringButton;
        this.removeAdsBannerView = removeAdsBannerView;
        this.removeAdsButtonTop = removeAdsButtonTop;
        this.settingsBtn = settingsBtn;
        this.stringDetectionButton = stringDetectionButton;
        this.topViewGuide = topViewGuide;
        this.tunerBackground = tunerBackground;
        this.tuningSelector = tuningSelector;
        this.tuningSelectorButton = tuningSelectorButton;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, which is the view that
     * was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The resulting root is detached, and with no
     * parent to generate layout params from, the root's own layout attributes are not applied
     * until a caller adds it somewhere.
     */
    @NonNull
    public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the method calls
     * parent.addView on it directly.
     */
    @NonNull
    public static MainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than parent. parent is still passed so the root gets layout params generated from it.
        View root = inflater.inflate(R.layout.main_container, parent, false);
        // Attaching after inflation keeps root pointing at the layout root, which bind needs. Had
        // inflate attached the view itself, it would have returned parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree. rootView must be a ConstraintLayout, or the cast
     * throws ClassCastException once the lookups before it have succeeded.
     */
    @NonNull
    public static MainContainerBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. After a break it still names the view that was
        // missing, which the error path then reports.
        int id;
        // Labelled block used as a single exit: any failed lookup breaks out to the code after the
        // block, and reaching the return means all lookups succeeded. Lookups run in a fixed
        // order, so when several views are missing only the first is reported. For example, if
        // both header and settingsBtn are absent, the message names header.
        missingId: {
            id = R.id.adViewContainer;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }
            id = R.id.chromaticView;
            ChromaticView chromaticView = ViewBindings.findChildViewById(rootView, id);
            if (chromaticView == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.dummyView;
            View dummyView = ViewBindings.findChildViewById(rootView, id);
            if (dummyView == null) {
                break missingId;
            }
            id = R.id.guidelineH60;
            Guideline guidelineH60 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineH60 == null) {
                break missingId;
            }
            id = R.id.guidelineV10;
            Guideline guidelineV10 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV10 == null) {
                break missingId;
            }
            id = R.id.guidelineV90;
            Guideline guidelineV90 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV90 == null) {
                break missingId;
            }
            id = R.id.header;
            Toolbar header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.instrumentGuidelineV50;
            View instrumentGuidelineV50 = ViewBindings.findChildViewById(rootView, id);
            if (instrumentGuidelineV50 == null) {
                break missingId;
            }
            id = R.id.instrumentNeckView;
            AppCompatImageView instrumentNeckView = ViewBindings.findChildViewById(rootView, id);
            if (instrumentNeckView == null) {
                break missingId;
            }
            id = R.id.instrumentView;
            AppCompatImageView instrumentView = ViewBindings.findChildViewById(rootView, id);
            if (instrumentView == null) {
                break missingId;
            }
            // Not an ID lookup: the root itself fills mainContainer, after the lookups above have
            // succeeded.
            ConstraintLayout mainContainer = (ConstraintLayout) rootView;

            id = R.id.masterFrequencyView;
            FrequencyView masterFrequencyView = ViewBindings.findChildViewById(rootView, id);
            if (masterFrequencyView == null) {
                break missingId;
            }
            id = R.id.modernBackgroundView;
            ModernBackgroundView modernBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (modernBackgroundView == null) {
                break missingId;
            }
            id = R.id.modernBackgroundViewConstraints;
            View modernBackgroundViewConstraints = ViewBindings.findChildViewById(rootView, id);
            if (modernBackgroundViewConstraints == null) {
                break missingId;
            }
            id = R.id.modernForegroundView;
            ModernForegroundView modernForegroundView = ViewBindings.findChildViewById(rootView, id);
            if (modernForegroundView == null) {
                break missingId;
            }
            id = R.id.playStringButton;
            ToggleButton playStringButton = ViewBindings.findChildViewById(rootView, id);
            if (playStringButton == null) {
                break missingId;
            }
            id = R.id.removeAdsBannerView;
            AppCompatImageView removeAdsBannerView = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsBannerView == null) {
                break missingId;
            }
            id = R.id.removeAdsButtonTop;
            MaterialButton removeAdsButtonTop = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsButtonTop == null) {
                break missingId;
            }
            id = R.id.settingsBtn;
            AppCompatImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingsBtn == null) {
                break missingId;
            }
            id = R.id.stringDetectionButton;
            AppCompatImageButton stringDetectionButton = ViewBindings.findChildViewById(rootView, id);
            if (stringDetectionButton == null) {
                break missingId;
            }
            id = R.id.topViewGuide;
            View topViewGuide = ViewBindings.findChildViewById(rootView, id);
            if (topViewGuide == null) {
                break missingId;
            }
            id = R.id.tunerBackground;
            View tunerBackground = ViewBindings.findChildViewById(rootView, id);
            if (tunerBackground == null) {
                break missingId;
            }
            // Found as a plain View first, so the null check covers the sub-layout's absence
            // before any conversion is attempted.
            id = R.id.tuningSelector;
            View tuningSelector = ViewBindings.findChildViewById(rootView, id);
            if (tuningSelector == null) {
                break missingId;
            }
            // Wraps the found view by calling the nested binding's bind. The returned object, not
            // the raw view, is what the tuningSelector field stores.
            TuningSelectorLayoutBinding binding_tuningSelector = TuningSelectorLayoutBinding.bind(tuningSelector);

            id = R.id.tuningSelectorButton;
            AppCompatButton tuningSelectorButton = ViewBindings.findChildViewById(rootView, id);
            if (tuningSelectorButton == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast root fills both
            // rootView and mainContainer.
            return new MainContainerBinding((ConstraintLayout) rootView, adViewContainer, chromaticView,
                    composeView, dummyView, guidelineH60, guidelineV10, guidelineV90, header,
                    instrumentGuidelineV50, instrumentNeckView, instrumentView, mainContainer, masterFrequencyView,
                    modernBackgroundView, modernBackgroundViewConstraints, modernForegroundView, playStringButton,
                    removeAdsBannerView, removeAdsButtonTop, settingsBtn, stringDetectionButton, topViewGuide,
                    tunerBackground, binding_tuningSelector, tuningSelectorButton);
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // named ID rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so a missing required view fails at bind time instead
        // of yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
