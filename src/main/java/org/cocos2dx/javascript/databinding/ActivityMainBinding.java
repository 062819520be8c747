/*
 * Binds the activity_main layout by looking up five TextViews under a LinearLayout root. inflate
 * creates the tree and attaches it only on request, and bind checks each required view in turn,
 * stopping at the first missing one.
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
 * A view binding class for the layout <code>activity_main.xml</code>.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDevice;

  public final TextView tvHykb;

  public final TextView tvLoad;

  public final TextView tvStart;

  public final TextView tvTap;

  private ActivityMainBinding(LinearLayout rootView, TextView tvDevice,
      TextView tvHykb, TextView tvLoad, TextView tvStart,
      TextView tvTap) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
    this.tvHykb = tvHykb;
    this.tvLoad = tvLoad;
    this.tvStart = tvStart;
    this.tvTap = tvTap;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so a null parent with true
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Lookups run in the order tv_device, tv_hykb, tv_load, tv_start, tv_tap. If tv_device and
    // tv_hykb are found but tv_load is not, id holds R.id.tv_load and only that name is reported.
    missingId: {
      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_hykb;
      TextView tvHykb = rootView.findViewById(id);
      if (tvHykb == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = rootView.findViewById(id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      TextView tvTap = rootView.findViewById(id);
      if (tvTap == null) {
        break missingId;
      }

      // Returned only once all five views were found.
      return new ActivityMainBinding((LinearLayout) rootView, tvDevice, tvHykb, tvLoad, tvStart,
          tvTap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
