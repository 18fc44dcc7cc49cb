// Stand-in for the T store billing library's result callback. It does nothing real.
package com.ace.tstore;

public interface TstoreListener
{
	void onComplete();
}
