// Stand-in for the teltara ad SDK's listener interface (obfuscated, not served by any registry),
// as AdListener implements it: a() is called when the banner has no ad to show and goes away.
package com.teltara.a;

public interface a_2 {

	void a();
}
