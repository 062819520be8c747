/*
 * Binds the activity_reward_video layout: three buttons, a radio group with three radio buttons
 * and a TextView, all found by ID under a LinearLayout root. inflate builds the tree and attaches
 * it only on request. bind checks the eight views one at a time and builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException that names the first missing
 * ID.
 */
package org.cocos2dx.javascript.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

/**
 * A view binding class for the layout <code>activity_reward_video.xml</code>.
 */
public final class ActivityRewardVideoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btLoadReward;

  public final Button btLoadShowReward;

  public final Button btShowReward;

  public final RadioButton radioBidding;

  /**
   * Held separately from the three radio buttons; bind looks each of them up from the root, not
   * from inside this group.
   */
  public final RadioGroup radioGroup;

  public final RadioButton radioHorizontal;

  public final RadioButton radioVertical;

  public final TextView tvAdUnitId;

  private ActivityRewardVideoBinding(LinearLayout rootView,
      Button btLoadReward, Button btLoadShowReward, Button btShowReward,
      RadioButton radioBidding, RadioGroup radioGroup,
      RadioButton radioHorizontal, RadioButton radioVertical,
      TextView tvAdUnitId) {
    this.rootView = rootView;
    this.btLoadReward = btLoadReward;
    this.btLoadShowReward = btLoadShowReward;
    this.btShowReward = btShowReward;
    this.radioBidding = radioBidding;
    this.radioGroup = radioGroup;
    this.radioHorizontal = radioHorizontal;
    this.radioVertical = radioVertical;
    this.tvAdUnitId = tvAdUnitId;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRewardVideoBinding inflate(LayoutInflater inflater) {
    // The one-argument form returns a detached tree, and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityRewardVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRewardVideoBinding bind(View rootView) {
    int id;
    // findViewById searches the whole tree under rootView, so nesting in the layout does not
    // matter. The order decides which ID is reported: if both bt_show_reward and radio_vertical
    // are missing, bt_show_reward is named because it is checked first.
    missingId: {
      id = R.id.bt_load_reward;
      Button btLoadReward = rootView.findViewById(id);
      if (btLoadReward == null) {
        break missingId;
      }

      id = R.id.bt_load_show_reward;
      Button btLoadShowReward = rootView.findViewById(id);
      if (btLoadShowReward == null) {
        break missingId;
      }

      id = R.id.bt_show_reward;
      Button btShowReward = rootView.findViewById(id);
      if (btShowReward == null) {
        break missingId;
      }

      id = R.id.radio_bidding;
      RadioButton radioBidding = rootView.findViewById(id);
      if (radioBidding == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_horizontal;
      RadioButton radioHorizontal = rootView.findViewById(id);
      if (radioHorizontal == null) {
        break missingId;
      }

      id = R.id.radio_vertical;
      RadioButton radioVertical = rootView.findViewById(id);
      if (radioVertical == null) {
        break missingId;
      }

      id = R.id.tv_ad_unit_id;
      TextView tvAdUnitId = rootView.findViewById(id);
      if (tvAdUnitId == null) {
        break missingId;
      }

      return new ActivityRewardVideoBinding((LinearLayout) rootView, btLoadReward, btLoadShowReward,
          btShowReward, radioBidding, radioGroup, radioHorizontal, radioVertical, tvAdUnitId);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
