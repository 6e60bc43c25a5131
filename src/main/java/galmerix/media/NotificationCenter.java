/*
 * Callback that MediaGalleryController calls once an album scan finishes.
 */
package galmerix.media;

public interface NotificationCenter {
    void didMediaLoaded();
}
