/*
 * Declares no members; Ads.showFullScreenVideo loads InterstialVideo, not this class.
 */
package com.galmelia.sdk;

public class FullScreen {
}
