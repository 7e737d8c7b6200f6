// Stand-in for the Baidu auto-update SDK's update-finished callback (obfuscated, not served by
// any registry), as UpdateDismissCallback implements it.
package com.baidu.autoupdatesdk;

public interface j {

	void a();
}
