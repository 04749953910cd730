// Stand-in for the zxinglibrary scanner settings (com.yzq.zxinglibrary is not served); members keep the names its callers use.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * What the scan screen shows and does, handed to it as the "zxingConfig" extra. Every switch is on
 * until a caller turns it off.
 */
public class ZxingConfig implements Serializable {

    /** Beep when a code is read. */
    private boolean playBeep = true;
    /** Vibrate when a code is read. */
    private boolean shake = true;
    /** Show the bottom bar with the flash and album buttons. */
    private boolean showBottomLayout = true;
    private boolean showFlashLight = true;
    private boolean showAlbum = true;
    /** Scan the whole preview instead of the frame alone. */
    private boolean fullScreenScan = true;
    /** Colour resources of the viewfinder: frame line, scan line and corners. */
    private int frameLineColor;
    private int scanLineColor;
    private int cornerColor;

    /** Sets whether the whole preview is scanned. */
    public void a(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    /** Sets whether the bottom bar shows. */
    public void b(boolean showBottomLayout) {
        this.showBottomLayout = showBottomLayout;
    }

    /** Sets whether the flash button shows. */
    public void c(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    /** Sets whether the album button shows. */
    public void d(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    /** Sets whether a read code beeps. */
    public void f(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /** Sets whether a read code vibrates. */
    public void g(boolean shake) {
        this.shake = shake;
    }

    /** Sets the frame line colour resource. */
    public void a(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    /** Sets the scan line colour resource. */
    public void b(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    /** Sets the corner colour resource. */
    public void c(int cornerColor) {
        this.cornerColor = cornerColor;
    }

    /** Whether a read code beeps. */
    public boolean f() {
        return playBeep;
    }

    /** Whether a read code vibrates. */
    public boolean g() {
        return shake;
    }

    /** Whether the bottom bar shows. */
    public boolean h() {
        return showBottomLayout;
    }

    /** Whether the flash button shows. */
    public boolean i() {
        return showFlashLight;
    }

    /** Whether the album button shows. */
    public boolean j() {
        return showAlbum;
    }
}
