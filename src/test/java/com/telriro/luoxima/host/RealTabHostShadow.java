package com.telriro.luoxima.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadow in place of Robolectric's ShadowTabHost, whose tab indicators never reach the
 * TabWidget: with it the real TabHost runs.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
