/*
 * Collects the views of the menu_preferences layout into one object of final fields, so callers
 * reach each control without doing their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated view
 * straight to bind. bind looks up twenty-six required children by id in a fixed order. It fails
 * with a NullPointerException naming the first id it cannot find. The root itself must be a
 * ConstraintLayout and fills two of the fields. The object holds only view references and has no
 * other state.
 */
package com.t4a.guitartuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t4a.guitartuner.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * view tree it was built from. To reach the views of a newly inflated layout, build a new binding.
 */
public final class MenuPreferencesBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class before construction;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideH80;

  /**
   * Not looked up by id: bind puts the root view itself in this field, so it and getRoot hold the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout leftDrawer;

  @NonNull
  public final AppCompatButton openTutorialButton;

  @NonNull
  public final ScrollView prefsScrollviewContainer;

  @NonNull
  public final ConstraintLayout prefsScrollviewLayout;

  @NonNull
  public final AppCompatButton removeAdsButton;

  /**
   * Bound from id settings_additional_info_checkbox. Field names are camel case even where the
   * layout ids use underscores, so search the layout by the id used in bind, not by this name.
   */
  @NonNull
  public final AppCompatCheckBox settingsAdditionalInfoCheckbox;

  @NonNull
  public final TextView settingsAdditionalInfoLabel;

  @NonNull
  public final TextView settingsLanguageLabel;

  @NonNull
  public final AppCompatSpinner settingsLanguageSpinner;

  @NonNull
  public final AppCompatCheckBox settingsLeftHandedCheckbox;

  @NonNull
  public final TextView settingsLeftHandedLabel;

  /**
   * Declared as the platform ImageButton, unlike the two AppCompatImageButton help buttons, so
   * only ImageButton methods are reachable through this field without a cast.
   */
  @NonNull
  public final ImageButton settingsMenuCloseButton;

  @NonNull
  public final TextView settingsMenuTitle;

  @NonNull
  public final TextView settingsNoteLanguageLabel;

  @NonNull
  public final AppCompatSpinner settingsNoteLanguageSpinner;

  /**
   * BubbleSeekBar comes from the com.xw.repo library, not the platform or AppCompat, so its
   * listener and value methods are that library's.
   */
  @NonNull
  public final BubbleSeekBar settingsPitchStandardSeekbar;

  @NonNull
  public final TextView settingsPitchStandardText;

  @NonNull
  public final AppCompatButton settingsPrivacyButton;

  @NonNull
  public final AppCompatImageButton settingsReferenceFrequencyHelpButton;

  @NonNull
  public final AppCompatImageButton settingsSensitivityHelpButton;

  @NonNull
  public final TextView settingsSensitivityLabel;

  @NonNull
  public final BubbleSeekBar settingsSensitivitySeekbar;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final AppCompatCheckBox stringDetectionCheckbox;

  @NonNull
  public final TextView stringDetectionLabel;

  @NonNull
  public final AppCompatTextView versionNumberTextView;

  /**
   * Private so that instances come only from bind, which checks each view before passing it in.
   * The arguments are stored as given, with no checks of their own.
   */
  private MenuPreferencesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideH80,
      @NonNull ConstraintLayout leftDrawer, @NonNull AppCompatButton openTutorialButton,
      @NonNull ScrollView prefsScrollviewContainer,
      @NonNull ConstraintLayout prefsScrollviewLayout, @NonNull AppCompatButton removeAdsButton,
      @NonNull AppCompatCheckBox settingsAdditionalInfoCheckbox,
      @NonNull TextView settingsAdditionalInfoLabel, @NonNull TextView settingsLanguageLabel,
      @NonNull AppCompatSpinner settingsLanguageSpinner,
      @NonNull AppCompatCheckBox settingsLeftHandedCheckbox,
      @NonNull TextView settingsLeftHandedLabel, @NonNull ImageButton settingsMenuCloseButton,
      @NonNull TextView settingsMenuTitle, @NonNull TextView settingsNoteLanguageLabel,
      @NonNull AppCompatSpinner settingsNoteLanguageSpinner,
      @NonNull BubbleSeekBar settingsPitchStandardSeekbar,
      @NonNull TextView settingsPitchStandardText, @NonNull AppCompatButton settingsPrivacyButton,
      @NonNull AppCompatImageButton settingsReferenceFrequencyHelpButton,
      @NonNull AppCompatImageButton settingsSensitivityHelpButton,
      @NonNull TextView settingsSensitivityLabel, @NonNull BubbleSeekBar settingsSensitivitySeekbar,
      @NonNull Toolbar settingsToolbar, @NonNull AppCompatCheckBox stringDetectionCheckbox,
      @NonNull TextView stringDetectionLabel, @NonNull AppCompatTextView versionNumberTextView) {
    this.rootView = rootView;
    this.guideH80 = guideH80;
    this.leftDrawer = leftDrawer;
    this.openTutorialButton = openTutorialButton;
    this.prefsScrollviewContainer = prefsScrollviewContainer;
    this.prefsScrollviewLayout = prefsScrollviewLayout;
    this.removeAdsButton = removeAdsButton;
    this.settingsAdditionalInfoCheckbox = settingsAdditionalInfoCheckbox;
    this.settingsAdditionalInfoLabel = settingsAdditionalInfoLabel;
    this.settingsLanguageLabel = settingsLanguageLabel;
    this.settingsLanguageSpinner = settingsLanguageSpinner;
    this.settingsLeftHandedCheckbox = settingsLeftHandedCheckbox;
    this.settingsLeftHandedLabel = settingsLeftHandedLabel;
    this.settingsMenuCloseButton = settingsMenuCloseButton;
    this.settingsMenuTitle = settingsMenuTitle;
    this.settingsNoteLanguageLabel = settingsNoteLanguageLabel;
    this.settingsNoteLanguageSpinner = settingsNoteLanguageSpinner;
    this.settingsPitchStandardSeekbar = settingsPitchStandardSeekbar;
    this.settingsPitchStandardText = settingsPitchStandardText;
    this.settingsPrivacyButton = settingsPrivacyButton;
    this.settingsReferenceFrequencyHelpButton = settingsReferenceFrequencyHelpButton;
    this.settingsSensitivityHelpButton = settingsSensitivityHelpButton;
    this.settingsSensitivityLabel = settingsSensitivityLabel;
    this.settingsSensitivitySeekbar = settingsSensitivitySeekbar;
    this.settingsToolbar = settingsToolbar;
    this.stringDetectionCheckbox = stringDetectionCheckbox;
    this.stringDetectionLabel = stringDetectionLabel;
    this.versionNumberTextView = versionNumberTextView;
  }

  /**
   * Returns the top view, the one to place in a window or parent. For a binding made by the
   * one-argument inflate it has no parent yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element in XML are not turned
   * into LayoutParams; the caller must supply them when attaching the root.
   */
  @NonNull
  public static MenuPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than parent. A non-null parent is still used to build LayoutParams
    // for the root, and the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.menu_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MenuPreferencesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: any break missingId skips the return and falls through to the throw after the
    // block. Only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.guideH80;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // checks run in a fixed order and stop at the first miss, so only one missing id is reported
      // even if several views are absent.
      Guideline guideH80 = ViewBindings.findChildViewById(rootView, id);
      if (guideH80 == null) {
        break missingId;
      }

      // The root itself serves as leftDrawer. If the layout root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of the missing-id error. It runs only after
      // guideH80 has been found.
      ConstraintLayout leftDrawer = (ConstraintLayout) rootView;

      id = R.id.openTutorialButton;
      AppCompatButton openTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (openTutorialButton == null) {
        break missingId;
      }

      id = R.id.prefsScrollviewContainer;
      ScrollView prefsScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (prefsScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.prefsScrollviewLayout;
      ConstraintLayout prefsScrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefsScrollviewLayout == null) {
        break missingId;
      }

      id = R.id.removeAdsButton;
      AppCompatButton removeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      id = R.id.settings_additional_info_checkbox;
      AppCompatCheckBox settingsAdditionalInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdditionalInfoCheckbox == null) {
        break missingId;
      }

      id = R.id.settingsAdditionalInfoLabel;
      TextView settingsAdditionalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdditionalInfoLabel == null) {
        break missingId;
      }

      id = R.id.settingsLanguageLabel;
      TextView settingsLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageLabel == null) {
        break missingId;
      }

      id = R.id.settings_language_spinner;
      AppCompatSpinner settingsLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.settingsLeftHandedCheckbox;
      AppCompatCheckBox settingsLeftHandedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsLeftHandedCheckbox == null) {
        break missingId;
      }

      id = R.id.settingsLeftHandedLabel;
      TextView settingsLeftHandedLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLeftHandedLabel == null) {
        break missingId;
      }

      id = R.id.settingsMenuCloseButton;
      ImageButton settingsMenuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuCloseButton == null) {
        break missingId;
      }

      id = R.id.settingsMenuTitle;
      TextView settingsMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuTitle == null) {
        break missingId;
      }

      id = R.id.settingsNoteLanguageLabel;
      TextView settingsNoteLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsNoteLanguageLabel == null) {
        break missingId;
      }

      id = R.id.settingsNoteLanguageSpinner;
      AppCompatSpinner settingsNoteLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsNoteLanguageSpinner == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to BubbleSeekBar at this assignment. A
      // layout that puts another view class under this id therefore fails here with
      // ClassCastException, not with the missing-id error.
      id = R.id.settings_pitch_standard_seekbar;
      BubbleSeekBar settingsPitchStandardSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsPitchStandardSeekbar == null) {
        break missingId;
      }

      id = R.id.settingsPitchStandardText;
      TextView settingsPitchStandardText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPitchStandardText == null) {
        break missingId;
      }

      id = R.id.settings_privacy_button;
      AppCompatButton settingsPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyButton == null) {
        break missingId;
      }

      id = R.id.settings_reference_frequency_help_button;
      AppCompatImageButton settingsReferenceFrequencyHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsReferenceFrequencyHelpButton == null) {
        break missingId;
      }

      id = R.id.settings_sensitivity_help_button;
      AppCompatImageButton settingsSensitivityHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSensitivityHelpButton == null) {
        break missingId;
      }

      id = R.id.settings_sensitivity_label;
      TextView settingsSensitivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsSensitivityLabel == null) {
        break missingId;
      }

      id = R.id.settings_sensitivity_seekbar;
      BubbleSeekBar settingsSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.stringDetectionCheckbox;
      AppCompatCheckBox stringDetectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stringDetectionCheckbox == null) {
        break missingId;
      }

      id = R.id.stringDetectionLabel;
      TextView stringDetectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (stringDetectionLabel == null) {
        break missingId;
      }

      id = R.id.versionNumberTextView;
      AppCompatTextView versionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionNumberTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and once already cast as leftDrawer, so
      // both fields refer to one object.
      return new MenuPreferencesBinding((ConstraintLayout) rootView, guideH80, leftDrawer,
          openTutorialButton, prefsScrollviewContainer, prefsScrollviewLayout, removeAdsButton,
          settingsAdditionalInfoCheckbox, settingsAdditionalInfoLabel, settingsLanguageLabel,
          settingsLanguageSpinner, settingsLeftHandedCheckbox, settingsLeftHandedLabel,
          settingsMenuCloseButton, settingsMenuTitle, settingsNoteLanguageLabel,
          settingsNoteLanguageSpinner, settingsPitchStandardSeekbar, settingsPitchStandardText,
          settingsPrivacyButton, settingsReferenceFrequencyHelpButton, settingsSensitivityHelpButton,
          settingsSensitivityLabel, settingsSensitivitySeekbar, settingsToolbar,
          stringDetectionCheckbox, stringDetectionLabel, versionNumberTextView);
    }
    // getResourceName returns the full package:type/entry name. For example, if openTutorialButton
    // is the first view missing, the message ends with the name whose entry is openTutorialButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
