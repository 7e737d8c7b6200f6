// Stand-in for the Baidu auto-update SDK's check callback (obfuscated, not served by any
// registry), as UpdateCheckCallback implements it: the update found, or null for none.
package com.baidu.autoupdatesdk;

public interface d {

	void a(AppUpdateInfo info, b_2 type);
}
