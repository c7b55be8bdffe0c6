// Stand-in for android.app.wallpaper.WallpaperDescription (SDK 36), written for this project:
// Robolectric 4.18.1's ShadowWallpaperManager names it in its signatures, and SDK 35 lacks it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
