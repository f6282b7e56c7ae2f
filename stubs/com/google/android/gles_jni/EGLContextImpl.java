// Stand-in for the device's EGL driver (Android's com.google.android.gles_jni.EGLContextImpl):
// an EGL context with no GL behind it, so EGL10's constants load without native code.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// Null here; a device context returns its GL.
		return null;
	}
}
