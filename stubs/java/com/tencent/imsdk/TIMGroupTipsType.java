// Stand-in for com.tencent.imsdk.TIMGroupTipsType: a member joined or quit a group.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit
}
