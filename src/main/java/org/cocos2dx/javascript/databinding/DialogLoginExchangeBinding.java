/*
 * Binds the dialog_login_exchange layout, which mixes support-library views (a ConstraintLayout,
 * four ImageFilterViews and a RecyclerView) with LinearLayouts and TextViews under a LinearLayout
 * root. inflate builds the tree and attaches it only on request. bind looks up all eleven views by
 * ID and either returns a binding that holds them or throws a NullPointerException naming the
 * first missing view.
 */
package org.cocos2dx.javascript.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.utils.ImageFilterView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

/**
 * A view binding class for the layout <code>dialog_login_exchange.xml</code>.
 */
public final class DialogLoginExchangeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clAccount;

  public final ImageFilterView ivLast;

  public final ImageFilterView ivLogo;

  public final ImageFilterView ivMore;

  public final ImageFilterView ivPhone;

  public final LinearLayout llAgree;

  public final LinearLayout llLogin;

  /**
   * Only the RecyclerView is bound; no adapter or layout manager is set here.
   */
  public final RecyclerView rvAccount;

  public final TextView tvOther;

  public final TextView tvPhone;

  public final TextView tvTime;

  private DialogLoginExchangeBinding(LinearLayout rootView,
      ConstraintLayout clAccount, ImageFilterView ivLast,
      ImageFilterView ivLogo, ImageFilterView ivMore,
      ImageFilterView ivPhone, LinearLayout llAgree,
      LinearLayout llLogin, RecyclerView rvAccount, TextView tvOther,
      TextView tvPhone, TextView tvTime) {
    this.rootView = rootView;
    this.clAccount = clAccount;
    this.ivLast = ivLast;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivPhone = ivPhone;
    this.llAgree = llAgree;
    this.llLogin = llLogin;
    this.rvAccount = rvAccount;
    this.tvOther = tvOther;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoginExchangeBinding inflate(LayoutInflater inflater) {
    // Returns a detached root; attaching and layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  public static DialogLoginExchangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the manual addView below is the only attach; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_login_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoginExchangeBinding bind(View rootView) {
    int id;
    // Lookups follow field order: cl_account, iv_last, iv_logo, iv_more, iv_phone, ll_agree,
    // ll_login, rv_account, tv_other, tv_phone, tv_time. If rv_account is absent, the first seven
    // are found, id is left at R.id.rv_account and the message names it; the four later views are
    // never searched.
    missingId: {
      id = R.id.cl_account;
      ConstraintLayout clAccount = rootView.findViewById(id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageFilterView ivLast = rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageFilterView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageFilterView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageFilterView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = rootView.findViewById(id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null, so every public field is set.
      return new DialogLoginExchangeBinding((LinearLayout) rootView, clAccount, ivLast, ivLogo,
          ivMore, ivPhone, llAgree, llLogin, rvAccount, tvOther, tvPhone, tvTime);
    }
    // The message is built by mapping the numeric ID to its package:type/name text through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
