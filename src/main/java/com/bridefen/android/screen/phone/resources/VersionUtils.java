/*
 * String helpers for version text: one picks the second slash-separated part, and compareVersions
 * orders two versions segment by segment, with isOlderVersion testing for a negative result.
 */
package com.bridefen.android.screen.phone.resources;

public class VersionUtils {

  /** 获得以“/”分隔的字符串的第二个部分，不足两部分时返回原字符串。 */
  public static String getSecondSegment(String version) {
    // version must not be null; "a/b/c" gives "b", and text without a slash comes back whole.
    String[] segments = version.split("/");
    if (segments.length < 2) {
      return version;
    }
    return segments[1];
  }

  /** 判断version1是否是version2之前的版本。 */
  public static boolean isOlderVersion(String version1, String version2) {
    return compareVersions(version1, version2) < 0;
  }

  /**
   * 比较两个版本。
   * 
   * @param version1
   *            表示一个版本
   * @param version2
   *            表示另一个版本
   * @return 如果version1在version2之前，返回负数，之后返回正数，相同返回0
   */
  public static int compareVersions(String version1, String version2) {
    if (version1 == null && version2 == null) {
      return 0;
    }
    if (version1 == null) {
      return -1;
    }
    if (version2 == null) {
      return 1;
    }
    String[] segments1 = version1.split("[^a-zA-Z0-9]+");
    String[] segments2 = version2.split("[^a-zA-Z0-9]+");
    int minLength = Math.min(segments1.length, segments2.length);
    // Running the loop to minLength inclusive lets the index reach the end of the shorter array,
    // so "1.2" against "1.2.0" returns -1.
    for (int i = 0; i <= minLength; i++) {
      if (i == segments1.length) {
        return i == segments2.length ? 0 : -1;
      }
      if (i == segments2.length) {
        return 1;
      }
      // A segment that isn't an int becomes Integer.MAX_VALUE and sorts after any number. Parsed
      // values are never negative because "-" is a separator, so the subtraction below cannot
      // overflow.
      int value1 = Integer.MAX_VALUE;
      try {
        value1 = Integer.parseInt(segments1[i]);
      } catch (Exception ex) {
      }
      int value2 = Integer.MAX_VALUE;
      try {
        value2 = Integer.parseInt(segments2[i]);
      } catch (Exception ex) {
      }
      if (value1 == value2) {
        // Equal ints with different text, as in "01" against "1", fall back to string order, as do
        // two non-numeric segments.
        int diff = segments1[i].compareTo(segments2[i]);
        if (diff != 0) {
          return diff;
        }
        continue;
      }
      return value1 - value2;
    }
    return 0;
  }
}
