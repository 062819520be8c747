/*
 * Binds the dialog_cer_check layout: two EditTexts and a LinearLayout found by ID under a
 * LinearLayout root. inflate creates the tree and attaches it only on request, and bind returns
 * the binding or throws a NullPointerException naming the first view it could not find.
 */
package org.cocos2dx.javascript.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.cocos2dx.javascript.R;

/**
 * A view binding class for the layout <code>dialog_cer_check.xml</code>.
 */
public final class DialogCerCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etId;

  public final EditText etName;

  public final LinearLayout llSubmit;

  private DialogCerCheckBinding(LinearLayout rootView, EditText etId,
      EditText etName, LinearLayout llSubmit) {
    this.rootView = rootView;
    this.etId = etId;
    this.etName = etName;
    this.llSubmit = llSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCerCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCerCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then adds the root to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_cer_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCerCheckBinding bind(View rootView) {
    int id;
    // Checked in the order et_id, et_name, ll_submit. id always holds the view being looked up, so
    // on a break it names the missing one.
    missingId: {
      id = R.id.et_id;
      EditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = rootView.findViewById(id);
      if (llSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DialogCerCheckBinding((LinearLayout) rootView, etId, etName, llSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
