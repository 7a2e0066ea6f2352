/*
 * Stand-in for ActionBar-PullToRefresh, which no package registry serves:
 * a small working replacement with only what this app calls.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/** Entry point: {@code ActionBarPullToRefresh.from(activity).allChildrenArePullable().listener(l).setup(layout)}. */
public final class ActionBarPullToRefresh {

    private ActionBarPullToRefresh() {
    }

    /** Starts a setup for a layout inside the given activity. */
    public static SetupWizard from(Activity activity) {
        return new SetupWizard(activity);
    }

    /** Collects the options and wires them into a {@link PullToRefreshLayout}. */
    public static final class SetupWizard {
        private final Activity activity;
        private OnRefreshListener listener;

        SetupWizard(Activity activity) {
            this.activity = activity;
        }

        /** Accepted for compatibility; the layout always watches its content. */
        public SetupWizard allChildrenArePullable() {
            return this;
        }

        /** Sets who is told when a refresh starts. */
        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /** Hands the listener to the layout. */
        public void setup(PullToRefreshLayout layout) {
            // Unlike the library, no header is drawn over the action bar; activity goes unused.
            layout.setOnRefreshListener(listener);
        }
    }
}
