package com.telriro.luoxima.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Empty shadow in place of Robolectric's ShadowTabSpec, so that the real TabSpec runs.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
