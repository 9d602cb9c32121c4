/*
 * An empty interface that serves only as the type of the host passed to overlay controllers.
 */
package com.cs.overlay;

public interface OverlayHost
{

}
