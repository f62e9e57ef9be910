/*
 * Holds the custom permission name the ad SDK requires, as a compile-time constant.
 */
package com.talvalia.gangqingteacher;

public final class Manifest {
    public static final class permission {
        /**
         * 穿山甲SDK所需的自定义权限
         */
        public static final String TT_PANGOLIN = "com.talvalia.gangqingteacher.openadsdk.permission.TT_PANGOLIN";
    }
}
