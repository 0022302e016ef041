/*
 * Collects the views of the pro_dialog layout into final fields. Callers reach bind through
 * inflate, or call bind directly on an existing view. bind requires the root to be a ScrollView
 * and five children to be found by id, and throws a NullPointerException naming the first missing
 * id.
 */
package com.t4a.guitartuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t4a.guitartuner.R;

public final class ProDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buyProButton;

  @NonNull
  public final ConstraintLayout dialogProLayout;

  /**
   * Same object as rootView: bind casts the root into both, so getRoot and this field return one
   * ScrollView.
   */
  @NonNull
  public final ScrollView dialogProRoot;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  private ProDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton buyProButton,
      @NonNull ConstraintLayout dialogProLayout, @NonNull ScrollView dialogProRoot,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buyProButton = buyProButton;
    this.dialogProLayout = dialogProLayout;
    this.dialogProRoot = dialogProRoot;
    this.headerImage = headerImage;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the ScrollView root is returned and addView
    // attaches it afterwards. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.pro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw below; the constructor runs only if all five
    // lookups succeed.
    missingId: {
      id = R.id.buyProButton;
      AppCompatButton buyProButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProButton == null) {
        break missingId;
      }

      id = R.id.dialogProLayout;
      ConstraintLayout dialogProLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogProLayout == null) {
        break missingId;
      }

      // The cast runs after buyProButton and dialogProLayout are found, so a missing one of those
      // is reported even when the root is not a ScrollView. Otherwise a non-ScrollView root ends
      // in ClassCastException here.
      ScrollView dialogProRoot = (ScrollView) rootView;

      id = R.id.header_image;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProDialogBinding((ScrollView) rootView, buyProButton, dialogProLayout,
          dialogProRoot, headerImage, message, title);
    }
    // Reached only by a break. id still holds the id whose lookup returned null, for example
    // R.id.header_image when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
