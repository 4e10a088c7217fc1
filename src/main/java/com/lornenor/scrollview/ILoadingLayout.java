package com.lornenor.scrollview;

/**
 * States of a pull header or footer: idle, pulled, pulled far enough to release, working.
 */
public interface ILoadingLayout {
	void normal();

	void pullToRefresh();

	void refreshing();

	void releaseToRefresh();
}
