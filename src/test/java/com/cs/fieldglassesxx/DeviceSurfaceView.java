/*
 * Gives every SurfaceView holder a Surface by wrapping Robolectric's fake holder in a proxy that
 * answers getSurface with one Surface and forwards every other call, callbacks included, to the
 * fake.
 */
package com.cs.fieldglassesxx;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;

/** A device's preview holder has a Surface (Robolectric's has none, so the preview would wait for one). */
@Implements(SurfaceView.class)
public class DeviceSurfaceView extends ShadowSurfaceView {
    private SurfaceHolder holder;

    @Implementation
    protected SurfaceHolder getHolder() {
        // Built once per view, so each call returns the same holder and Surface.
        if (holder == null) {
            SurfaceHolder fake = getFakeSurfaceHolder();
            Surface surface = new Surface();
            holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                    (p, m, args) -> m.getName().equals("getSurface") ? surface : m.invoke(fake, args));
        }
        return holder;
    }
}
