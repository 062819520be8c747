/*
 * Binds the dialog_privacy_hit layout's three text views to final fields under a LinearLayout
 * root. inflate creates the tree and passes its root to bind. bind resolves the three views by ID
 * in field order and throws NullPointerException naming the first missing one; otherwise the
 * private constructor stores them.
 */
package org.cocos2dx.javascript.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

public final class DialogPrivacyHitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  private DialogPrivacyHitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the optional
    // addView below adds the root itself.
    View root = inflater.inflate(R.layout.dialog_privacy_hit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyHitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id on the lookup that failed, and that ID is used for the error below.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast runs last, after all three children are found.
      return new DialogPrivacyHitBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_content is absent, tvCancel was found first and the message names
    // tv_content's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
