// Stand-in for an outside media helper (not served by any registry): VideoLayoutItem only
// creates one and calls nothing on it.
package com.common.media;

public class MediaHelper {
}
