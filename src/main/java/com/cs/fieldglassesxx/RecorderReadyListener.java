/*
 * Lets ScreenRecorder hand back a prepared MediaRecorder once startCapture has set it up.
 */
package com.cs.fieldglassesxx;

import android.media.MediaRecorder;

interface RecorderReadyListener {
    void onRecorderReady(MediaRecorder recorder);
}
