/*
 * Stand-in for ActionBar-PullToRefresh, which no package registry serves:
 * a small working replacement with only what this app calls.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

/** Told when the user has pulled a {@code PullToRefreshLayout} far enough to refresh. */
public interface OnRefreshListener {

    /** Called once per pull; the layout stays refreshing until {@code setRefreshComplete()}. */
    void onRefreshStarted(View view);
}
