/*
 * Binds the dialog_bind_tip layout, whose root is a LinearLayout holding three TextViews and an
 * inner LinearLayout. inflate builds the tree and attaches it only on request, and bind finds
 * iv_cancel, iv_ok, ll_agree and tv_tip by ID before building the binding.
 */
package org.cocos2dx.javascript.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

/**
 * A view binding class for the layout <code>dialog_bind_tip.xml</code>.
 */
public final class DialogBindTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ivCancel;

  public final TextView ivOk;

  public final LinearLayout llAgree;

  public final TextView tvTip;

  private DialogBindTipBinding(LinearLayout rootView, TextView ivCancel,
      TextView ivOk, LinearLayout llAgree, TextView tvTip) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.llAgree = llAgree;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBindTipBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogBindTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_bind_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBindTipBinding bind(View rootView) {
    int id;
    // A lookup returning null breaks out with id naming that view, and the code after the block
    // throws a NullPointerException with its resource name. For example, a layout without tv_tip
    // fails only after the first three views are found.
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      TextView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogBindTipBinding((LinearLayout) rootView, ivCancel, ivOk, llAgree, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
