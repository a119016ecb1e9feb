// Stand-in for the Baidu map SDK's overlay description: each kind builds its overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
