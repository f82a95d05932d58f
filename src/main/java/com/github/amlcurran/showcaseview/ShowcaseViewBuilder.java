package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.TreeMap;

/**
 * A helper wrapper for use when creating a {@link com.github.amlcurran.showcaseview.ShowcaseView}.<br />
 * This builder class can be used to position the button of the showcaseView in an arbitrary position.
 *
 */
public class ShowcaseViewBuilder extends com.github.amlcurran.showcaseview.ShowcaseView.Builder {

    private ShowcaseView mShowcaseView;
    private TreeMap<Integer, Integer> mButtonAlignRules;
    private int[] mButtonMargins;

    public ShowcaseViewBuilder(Activity activity, boolean blockTouches) {
        super(activity, blockTouches);
        mButtonAlignRules = new TreeMap<Integer, Integer>();
        // These are dimension resource ids, not pixel values; they are only resolved when the
        // button layout params are generated.
        mButtonMargins = new int[]{R.dimen.button_margin, R.dimen.button_margin, R.dimen.button_margin, R.dimen.button_margin};
    }

    public ShowcaseViewBuilder(Activity activity) {
        // This constructor leaves the rule map empty, so build() keeps the button's own default
        // position unless rules are added.
        this(activity, false);
        // default is bottom right of the parent
        setButtonAlignment(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Sets the margins for the button.
     * @param leftId left margin resource id
     * @param topId top margin resource id
     * @param rightId right margin resource id
     * @param bottomId bottom margin resource id
     */
    public ShowcaseViewBuilder setButtonMargins(int leftId, int topId, int rightId, int bottomId) {
        mButtonMargins = new int[]{leftId, topId, rightId, bottomId};
        return this;
    }

    /**
     * Sets alignment rules for {@link android.widget.Button button} using theses rules: <br />
     * <code>LEFT_OF</code>, <code>RIGHT_OF</code>, <code>ABOVE</code>, <code>BELOW</code>, <code>ALIGN_*</code>,
     * <code>ALIGN_PARENT_*</code> (top, right, bottom, left, start or end)
     *
     * @param rule any rule constant from {@link android.widget.RelativeLayout}
     */
    public ShowcaseViewBuilder setButtonAlignment(int rule) {
        mButtonAlignRules.clear();
        return addButtonAlignmentRule(rule, null);
    }

    /**
     * Sets alignment rules for {@link android.widget.Button button} using theses rules: <br />
     * <code>LEFT_OF</code>, <code>RIGHT_OF</code>, <code>ABOVE</code>, <code>BELOW</code>, <code>ALIGN_*</code>,
     * <code>ALIGN_PARENT_*</code> (top, right, bottom, left, start or end)
     *
     * @param rules any rule constants from {@link android.widget.RelativeLayout}
     */
    public ShowcaseViewBuilder setButtonAlignment(int... rules) {
        // Calling this with no arguments clears every rule, which makes build() skip
        // repositioning.
        mButtonAlignRules.clear();
        for (int rule : rules) {
            addButtonAlignmentRule(rule, null);
        }
        return this;
    }

    /**
     * Adds alignment rules for {@link android.widget.Button button} using theses rules: <br />
     * <code>LEFT_OF</code>, <code>RIGHT_OF</code>, <code>ABOVE</code>, <code>BELOW</code>, <code>ALIGN_*</code>,
     * <code>ALIGN_PARENT_*</code> (top, right, bottom, left, start or end)
     *
     * @param rule any rule constant from {@link android.widget.RelativeLayout}
     */
    public ShowcaseViewBuilder addButtonAlignmentRule(int rule) {
        return addButtonAlignmentRule(rule, null);
    }

    /**
     * Adds alignment rules for {@link android.widget.Button button} using theses rules: <br />
     * <code>LEFT_OF</code>, <code>RIGHT_OF</code>, <code>ABOVE</code>, <code>BELOW</code>, <code>ALIGN_*</code>,
     * <code>ALIGN_PARENT_*</code> (top, right, bottom, left, start or end).
     *
     * @param rule    any rule constant from {@link android.widget.RelativeLayout}
     * @param subView any subview of the one used in the {@link com.github.amlcurran.showcaseview.ShowcaseView} builder,
     *                acts as the parameter in <code>rule</code>
     */
    public ShowcaseViewBuilder addButtonAlignmentRule(int rule, View subView) {
        // The map is keyed by rule, so adding a rule that is already present replaces its earlier
        // anchor view; a null value marks a rule with no anchor, such as ALIGN_PARENT_BOTTOM.
        mButtonAlignRules.put(rule, subView != null ? subView.getId() : null);
        return this;
    }

    /**
     * Builds the {@link com.github.amlcurran.showcaseview.ShowcaseView} and, if any alignment rules
     * were given, positions its button accordingly.
     */
    @Override
    public ShowcaseView build() {
        mShowcaseView = super.build();
        // With no rules the button position is left untouched, and the margins are not applied
        // either.
        if (!mButtonAlignRules.isEmpty()) {
            mShowcaseView.setButtonPosition(generateButtonLayoutParams());
        }
        return mShowcaseView;
    }

    /**
     * Generates layout parameters from values provided with overloaded methods.
     *
     * @return Button layout params
     */
    protected RelativeLayout.LayoutParams generateButtonLayoutParams() {
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // TreeMap iterates in ascending rule-constant order, not in the order the rules were
        // added.
        for (Integer rule : mButtonAlignRules.keySet()) {
            Integer subViewId = mButtonAlignRules.get(rule);
            if (subViewId != null) {
                buttonLayoutParams.addRule(rule, subViewId);
            } else {
                // The one-argument addRule sets the rule with no anchor view, as needed for
                // ALIGN_PARENT_* rules.
                buttonLayoutParams.addRule(rule);
            }
        }
        // Reads resources through mShowcaseView, so this must run after build() assigns it.
        // getDimension returns pixels as a float and the cast truncates, e.g. 12.75 becomes 12.
        buttonLayoutParams.setMargins((int) mShowcaseView.getResources().getDimension(mButtonMargins[0]),
                (int) mShowcaseView.getResources().getDimension(mButtonMargins[1]),
                (int) mShowcaseView.getResources().getDimension(mButtonMargins[2]),
                (int) mShowcaseView.getResources().getDimension(mButtonMargins[3])
        );
        return buttonLayoutParams;
    }
}
