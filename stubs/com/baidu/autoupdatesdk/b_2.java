// Stand-in for the Baidu auto-update SDK's kind of check result (obfuscated, not served by any
// registry); UpdateCheckCallback only receives it.
package com.baidu.autoupdatesdk;

public final class b_2 {
}
