/*
 * Binds the item_accout layout, whose root is a ConstraintLayout, to final fields for the root,
 * two image views and a text view. inflate builds the tree and defers to bind. bind reuses the
 * root as clAccount and looks up the other three by ID, throwing NullPointerException with the
 * first absent one's resource name. rootView and clAccount therefore refer to the same object.
 */
package org.cocos2dx.javascript.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.utils.ImageFilterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

public final class ItemAccoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through it apply to the root of the inflated tree.
   */
  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ImageFilterView ivPhone;

  @NonNull
  public final ImageFilterView ivRemove;

  @NonNull
  public final TextView tvPhone;

  private ItemAccoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccount, @NonNull ImageFilterView ivPhone,
      @NonNull ImageFilterView ivRemove, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clAccount = clAccount;
    this.ivPhone = ivPhone;
    this.ivRemove = ivRemove;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and only when asked for.
    View root = inflater.inflate(R.layout.item_accout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // No ID is set before clAccount is taken, because the root needs no lookup and cannot be
    // missing; the first ID that can be reported is iv_phone. A root of another type fails at that
    // cast with ClassCastException before any lookup.
    missingId: {
      // The root view itself serves as clAccount.
      ConstraintLayout clAccount = (ConstraintLayout) rootView;

      id = R.id.iv_phone;
      ImageFilterView ivPhone = (ImageFilterView) rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageFilterView ivRemove = (ImageFilterView) rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView is cast again here, so the constructor receives the same object twice.
      return new ItemAccoutBinding((ConstraintLayout) rootView, clAccount, ivPhone, ivRemove,
          tvPhone);
    }
    // For example, with iv_phone present but iv_remove absent, id is R.id.iv_remove, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
