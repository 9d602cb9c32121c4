package com.cs.preview;

import android.view.View;

/**
 * Provides interface to access to preview in-code actions
 */
public interface PreviewHost {
  /**
   * Controls the preview whose view is returned by getPreviewView().
   */
  void startPreview();
  void stopPreview();

  View getPreviewView();
}
