/*
 * Binds the views of the dialog_login_visitor_select layout to final fields: three linear layouts
 * besides the root, two image views and one text view. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up every child by ID and stops at the first absent one,
 * throwing with that ID's resource name; otherwise it constructs the binding, and getRoot returns
 * the inflated root.
 */
package org.cocos2dx.javascript.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.utils.ImageFilterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

public final class DialogLoginVisitorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout because bind casts the cl_account view to that type. A view of another
   * type under that ID fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clAccount;

  @NonNull
  public final ImageFilterView ivAgree;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvAgree;

  private DialogLoginVisitorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clAccount, @NonNull ImageFilterView ivAgree,
      @NonNull ImageFilterView ivLogo, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llLogin, @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.clAccount = clAccount;
    this.ivAgree = ivAgree;
    this.ivLogo = ivLogo;
    this.llAgree = llAgree;
    this.llLogin = llLogin;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVisitorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVisitorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the branch below, so the
    // view handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_login_visitor_select, parent, false);
    // Calling this with attachToParent true and a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVisitorSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the ID that was just not found, and the code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.cl_account;
      LinearLayout clAccount = (LinearLayout) rootView.findViewById(id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageFilterView ivAgree = (ImageFilterView) rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageFilterView ivLogo = (ImageFilterView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = (LinearLayout) rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root cast fails if the
      // layout's top element is not a LinearLayout.
      return new DialogLoginVisitorSelectBinding((LinearLayout) rootView, clAccount, ivAgree,
          ivLogo, llAgree, llLogin, tvAgree);
    }
    // For example, if only tv_agree is missing, the five earlier lookups pass and the message
    // names R.id.tv_agree's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
