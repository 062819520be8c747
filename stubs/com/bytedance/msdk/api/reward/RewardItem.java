// Stand-in for the ad SDK's reward: the extra data the ad network reports with it and whether the
// reward was verified.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;
    private final boolean verified;

    public RewardItem(Map<String, Object> customData, boolean verified) {
        this.customData = customData;
        this.verified = verified;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public boolean rewardVerify() {
        return verified;
    }
}
