// Stand-in for the device's EGL driver (Android's com.google.android.gles_jni.EGLImpl, which
// EGLContext.getEGL() creates): a display that initializes and offers one config, so libGDX's
// OpenGL ES 2 check passes without native code; everything else fails (false / EGL_NO_*).
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private EGLDisplay display = new EGLDisplayImpl(1);
	private EGLConfig config = new EGLConfig() {
	};

	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return display;
	}

	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		return true;
	}

	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	/**
	 * Reports one config for any attribute list, unlike a real driver, which returns only configs
	 * matching it.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
		numConfig[0] = 1;
		if (configs != null && configSize > 0) {
			configs[0] = config;
		}
		return true;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
		return false;
	}

	/**
	 * Always gives EGL_NO_CONTEXT, where a real driver creates a context.
	 */
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
		return EGL_NO_CONTEXT;
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
		return EGL_NO_SURFACE;
	}

	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
		return EGL_NO_SURFACE;
	}

	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
		return EGL_NO_SURFACE;
	}

	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return false;
	}

	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		return false;
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
		return false;
	}

	public EGLContext eglGetCurrentContext() {
		return EGL_NO_CONTEXT;
	}

	public EGLDisplay eglGetCurrentDisplay() {
		return EGL_NO_DISPLAY;
	}

	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	/**
	 * Always EGL_SUCCESS, even after the calls here that fail.
	 */
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return false;
	}

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	public String eglQueryString(EGLDisplay display, int name) {
		return null;
	}

	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	public boolean eglReleaseThread() {
		return false;
	}

	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	public boolean eglWaitGL() {
		return false;
	}

	public boolean eglWaitNative(int engine, Object bindTarget) {
		return false;
	}
}
