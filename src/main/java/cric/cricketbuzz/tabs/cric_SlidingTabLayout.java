/*
 * Builds one tab view per page of a ViewPager's adapter inside a horizontal strip, links taps to
 * page changes and page changes back to the highlighted tab, and paints a coloured bar under the
 * selected tab. setCustomTabView and setDistributeEvenly are read only while setViewPager builds
 * the tabs, so they must be called first. Indicator colours can change at any time because the
 * strip redraws. The strip keeps the selected index that both the tabs' selected state and the
 * underline follow.
 */
package cric.cricketbuzz.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled from its adapter. The selected tab is
 * underlined; tapping a tab selects its page, and swiping pages moves the selection.
 */
public class cric_SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private Typeface mTypeface;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;

    public cric_SlidingTabLayout(Context context) {
        this(context, null);
    }

    public cric_SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, which is what lets weighted
        // tabs share the width when distribution is even.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId, and its title goes into the text view textViewId in
     * the given typeface.
     */
    public void setCustomTabView(Typeface typeface, int layoutResId, int textViewId) {
        mTypeface = typeface;
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Colours of the selected tab's underline, taken in turn by page position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.mColors = colors;
        mTabStrip.invalidate();
    }

    /**
     * When true, the tabs share the whole width equally.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Old tabs are cleared so a repeat call rebuilds the row instead of appending to it.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with the strip as root, without attaching, gives the tab LinearLayout
            // params, which the cast below relies on.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            TextView title = (TextView) tabView.findViewById(mTabViewTextViewId);
            title.setText(adapter.getPageTitle(i));
            title.setTypeface(mTypeface);
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 makes the LinearLayout split its width equally, so three
                // tabs each take a third.
                lp.width = 0;
                lp.weight = 1;
            }
            // The loop index is copied to a final local so each click listener keeps its own page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabStrip.select(position);
                // Scrolls so the newly selected tab's left edge sits at the start of the visible
                // area.
                smoothScrollTo(mTabStrip.getChildAt(position).getLeft(), 0);
            }
        });
        // Marks the pager's current page at once, since onPageSelected fires only on later
        // changes.
        mTabStrip.select(viewPager.getCurrentItem());
    }

    /**
     * Holds the tabs and draws the underline below the selected one.
     */
    private static class TabStrip extends LinearLayout {
        private static final int INDICATOR_HEIGHT_DP = 3;
        private final Paint mPaint = new Paint();
        private int[] mColors = {0xFF33B5E5};
        private int mSelected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this flag the underline is never
            // drawn.
            setWillNotDraw(false);
        }

        void select(int position) {
            mSelected = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mSelected);
            if (tab != null) {
                // Converts the 3 dp height to pixels, e.g. 6 px at density 2.0; the cast drops any
                // fraction.
                int height = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
                // Colours cycle by position: with two colours, page 3 uses the second one.
                mPaint.setColor(mColors[mSelected % mColors.length]);
                canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mPaint);
            }
        }
    }
}
