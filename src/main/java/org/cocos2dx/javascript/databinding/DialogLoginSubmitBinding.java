/*
 * Binds the views of the dialog_login_submit layout to typed, final fields: two text inputs, four
 * image views, three linear layouts and two text views under a LinearLayout root. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves every child by ID and
 * only then calls the private constructor, and it can also be called on a tree inflated elsewhere.
 * Each field then refers to a view inside the tree that getRoot returns, so the binding keeps that
 * whole tree reachable for as long as it is held.
 */
package org.cocos2dx.javascript.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.utils.ImageFilterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

public final class DialogLoginSubmitBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageFilterView ivAgree;

  @NonNull
  public final ImageFilterView ivHykb;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final ImageFilterView ivTap;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvGetCode;

  private DialogLoginSubmitBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull ImageFilterView ivAgree, @NonNull ImageFilterView ivHykb,
      @NonNull ImageFilterView ivLogo, @NonNull ImageFilterView ivTap,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llOtherLogin, @NonNull TextView tvAgree,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivAgree = ivAgree;
    this.ivHykb = ivHykb;
    this.ivLogo = ivLogo;
    this.ivTap = ivTap;
    this.llAgree = llAgree;
    this.llLogin = llLogin;
    this.llOtherLogin = llOtherLogin;
    this.tvAgree = tvAgree;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build the root's layout params from, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can make the root's layout params
    // from it. The attach flag is false here so the call returns the inflated root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_login_submit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSubmitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this labeled block with id still holding the ID that was just searched for,
    // so the code after the block knows which view was absent. The label and the later String
    // share a name without clashing, because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.et_code;
      // findViewById searches the root and its descendants. The cast assumes the layout declares
      // this ID on an EditText; a view of another type fails with ClassCastException rather than
      // the missing-view error.
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageFilterView ivAgree = (ImageFilterView) rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_hykb;
      ImageFilterView ivHykb = (ImageFilterView) rootView.findViewById(id);
      if (ivHykb == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageFilterView ivLogo = (ImageFilterView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_tap;
      ImageFilterView ivTap = (ImageFilterView) rootView.findViewById(id);
      if (ivTap == null) {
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

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = (LinearLayout) rootView.findViewById(id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = (TextView) rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing child is reported
      // before any mismatch in the root's type.
      return new DialogLoginSubmitBinding((LinearLayout) rootView, etCode, etMobile, ivAgree,
          ivHykb, ivLogo, ivTap, llAgree, llLogin, llOtherLogin, tvAgree, tvGetCode);
    }
    // For example, if only et_mobile is absent, id is R.id.et_mobile here, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
