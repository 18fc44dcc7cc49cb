// Stand-in for the Google Play billing library's result callback. It does nothing real.
package com.ace.google;

public interface GoogleListener
{
	void onComplete();
}
