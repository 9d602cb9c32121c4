package com.cs.overlay;

import android.app.Activity;
import android.view.View;

import com.cs.logging.ErrorLogger;
import com.cs.preview.PreviewHost;

/*
 * OverlayController
 *
 * This is the base class that is used to manage an Overlay.
 *
 */


public class OverlayController implements OverlayClickListener
{
    /**
     * May be null; every lifecycle method checks it before use.
     */
    protected Overlay overlay = null;
    protected OverlayHost host = null;
    protected Activity activity = null;
    protected int width = 1024;
    protected int height = 780;
    protected PreviewHost previewHost = null;

    public OverlayController(Activity activity, Overlay overlay, OverlayHost host)
    {
        this.overlay = overlay;
        this.host = host;
        this.activity = activity;
    }

    /**
     * Clicks are ignored here; subclasses can override this.
     */
    @Override
    public void onClick(View v)
    {
    }

    /**
     * Exceptions from show are logged as not fatal, not rethrown, so a failing overlay
     * does not reach the caller.
     */
    public void show()
    {
        try
        {
            if (this.overlay != null)
            {
                this.overlay.show();
            }
        } catch (Exception ex)
        {
            ErrorLogger.getInstance().logException(this.activity, ex, false);
        }
    }

    /**
     * Same null check and logging as show.
     */
    public void prepare()
    {
        try
        {
            if (this.overlay != null)
            {
                this.overlay.prepare();
            }
        } catch (Exception ex)
        {
            ErrorLogger.getInstance().logException(this.activity, ex, false);
        }
    }

    public void hide()
    {
        try
        {
            if (overlay != null)
            {
                this.overlay.hide();
            }

        } catch (Exception ex)
        {
            ErrorLogger.getInstance().logException(this.activity, ex, false);
        }
    }


}
