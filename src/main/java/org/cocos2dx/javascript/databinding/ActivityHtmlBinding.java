/*
 * Binds the activity_html layout. inflate builds the view tree and attaches it only when asked,
 * and bind finds the space and web views by ID and keeps them with the LinearLayout root. A
 * missing view ends in a NullPointerException naming its resource.
 */
package org.cocos2dx.javascript.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;

import org.cocos2dx.javascript.R;

/**
 * A view binding class for the layout <code>activity_html.xml</code>.
 */
public final class ActivityHtmlBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Space space;

  public final WebView web;

  private ActivityHtmlBinding(LinearLayout rootView, Space space,
      WebView web) {
    this.rootView = rootView;
    this.space = space;
    this.web = web;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHtmlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHtmlBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityHtmlBinding((LinearLayout) rootView, space, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
