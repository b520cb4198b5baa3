/*
 * Swaps Robolectric's shadows of the tab host classes for empty ones and answers one platform
 * check, so the real TabHost code can start tab activities in tests.
 */
package com.torrolia;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test support for the host, not part of the app: Robolectric's own shadows of TabActivity,
 * ActivityGroup, TabHost and TabHost.TabSpec never start a tab's Intent. These empty shadows,
 * registered in robolectric.properties, replace them, so Android's real code runs and TabHost
 * starts the tab activities through LocalActivityManager as on a device.
 */
public class HostShadows {

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** Starting an activity asks this; its system context is null under Robolectric. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class SdkSandboxActivityAuthorityShadow {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Answering false for every intent sends each activity start down the ordinary path,
            // so the sandbox check never needs a system context.
            return false;
        }
    }
}
