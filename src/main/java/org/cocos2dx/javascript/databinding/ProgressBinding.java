/*
 * Binds the progress layout's downProgressBar to a final field under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind finds the bar by ID or throws NullPointerException
 * with that ID's resource name, then builds the binding through the private constructor.
 */
package org.cocos2dx.javascript.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.cocos2dx.javascript.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downProgressBar;

  private ProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar downProgressBar) {
    this.rootView = rootView;
    this.downProgressBar = downProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params only. attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downProgressBar;
      // The cast requires the layout to declare this ID on a ProgressBar; another type gives
      // ClassCastException instead of the missing-view error.
      ProgressBar downProgressBar = (ProgressBar) rootView.findViewById(id);
      if (downProgressBar == null) {
        break missingId;
      }

      // Reached only after the bar is found; the root must itself be a LinearLayout for this cast.
      return new ProgressBinding((LinearLayout) rootView, downProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
