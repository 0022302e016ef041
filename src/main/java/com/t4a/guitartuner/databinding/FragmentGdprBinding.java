/*
 * Inflates the privacy layout, or takes an already inflated root, and looks up its thirteen views
 * by id, failing fast when one is absent. inflate delegates to bind, which fills the public final
 * fields once through the private constructor, so every field is non-null for the binding's life.
 * Views are looked up in declaration order.
 */
package com.t4a.guitartuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t4a.guitartuner.R;

/**
 * Typed handles to the views of R.layout.fragment_gdpr; the root view must be a ScrollView.
 */
public final class FragmentGdprBinding implements ViewBinding {
  /**
   * Held as a ScrollView so getRoot returns the layout's root without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button gdprButton;

  @NonNull
  public final CheckBox gdprCheckbox1;

  @NonNull
  public final CheckBox gdprCheckbox2;

  @NonNull
  public final CheckBox gdprCheckbox3;

  @NonNull
  public final TextView gdprMoreInfo1;

  @NonNull
  public final TextView gdprMoreInfo2;

  @NonNull
  public final TextView gdprMoreInfo3;

  @NonNull
  public final TextView gdprTitle1;

  @NonNull
  public final TextView gdprTitle2;

  @NonNull
  public final TextView gdprTitle3;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  /**
   * Private: only bind creates instances, after each view has been checked.
   */
  private FragmentGdprBinding(@NonNull ScrollView rootView,
      @NonNull Button gdprButton,
      @NonNull CheckBox gdprCheckbox1,
      @NonNull CheckBox gdprCheckbox2,
      @NonNull CheckBox gdprCheckbox3,
      @NonNull TextView gdprMoreInfo1,
      @NonNull TextView gdprMoreInfo2,
      @NonNull TextView gdprMoreInfo3,
      @NonNull TextView gdprTitle1,
      @NonNull TextView gdprTitle2,
      @NonNull TextView gdprTitle3,
      @NonNull ImageButton imageButton1,
      @NonNull ImageButton imageButton2,
      @NonNull ImageButton imageButton3) {
    this.rootView = rootView;
    this.gdprButton = gdprButton;
    this.gdprCheckbox1 = gdprCheckbox1;
    this.gdprCheckbox2 = gdprCheckbox2;
    this.gdprCheckbox3 = gdprCheckbox3;
    this.gdprMoreInfo1 = gdprMoreInfo1;
    this.gdprMoreInfo2 = gdprMoreInfo2;
    this.gdprMoreInfo3 = gdprMoreInfo3;
    this.gdprTitle1 = gdprTitle1;
    this.gdprTitle2 = gdprTitle2;
    this.gdprTitle3 = gdprTitle3;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout params; attaching happens once below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate and bind share one lookup path, so both fail the same way on a missing view.
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a view is missing the break leaves id naming it;
   * e.g. with gdprCheckbox2 absent, the button and gdprCheckbox1 are found, id is
   * R.id.gdprCheckbox2, and the exception names that resource.
   */
  @NonNull
  public static FragmentGdprBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any break skips the return and falls through to the error.
    missingId: {
      id = R.id.gdprButton;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // has it.
      Button gdprButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprButton == null) {
        break missingId;
      }

      id = R.id.gdprCheckbox1;
      CheckBox gdprCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckbox1 == null) {
        break missingId;
      }

      id = R.id.gdprCheckbox2;
      CheckBox gdprCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckbox2 == null) {
        break missingId;
      }

      id = R.id.gdprCheckbox3;
      CheckBox gdprCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckbox3 == null) {
        break missingId;
      }

      id = R.id.gdprMoreInfo1;
      TextView gdprMoreInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprMoreInfo1 == null) {
        break missingId;
      }

      id = R.id.gdprMoreInfo2;
      TextView gdprMoreInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (gdprMoreInfo2 == null) {
        break missingId;
      }

      id = R.id.gdprMoreInfo3;
      TextView gdprMoreInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (gdprMoreInfo3 == null) {
        break missingId;
      }

      id = R.id.gdprTitle1;
      TextView gdprTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprTitle1 == null) {
        break missingId;
      }

      id = R.id.gdprTitle2;
      TextView gdprTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (gdprTitle2 == null) {
        break missingId;
      }

      id = R.id.gdprTitle3;
      TextView gdprTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (gdprTitle3 == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentGdprBinding((ScrollView) rootView, gdprButton, gdprCheckbox1, gdprCheckbox2, gdprCheckbox3, gdprMoreInfo1, gdprMoreInfo2, gdprMoreInfo3, gdprTitle1, gdprTitle2, gdprTitle3, imageButton1, imageButton2, imageButton3);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives the exception; there is no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
