/*
 * Binds the settings FAQ screen layout by holding final references to its row containers, icon
 * frames and text views, so callers reach them without looking them up again. Either inflate
 * overload builds the tree from R.layout.activity_settings_faq and hands it to bind; bind can also
 * be called directly on an existing tree. bind checks every required id in a fixed order and
 * throws on the first one missing, so a returned binding has every field non-null. Apart from
 * these references the object keeps no state.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivitySettingsFaqBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the same view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout appVersionItem;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final ConstraintLayout faqItem;

    @NonNull
    public final FrameLayout icAppVersionItem;

    @NonNull
    public final FrameLayout icFaqItem;

    @NonNull
    public final FrameLayout icPremiumItem;

    @NonNull
    public final FrameLayout icPrivacyItem;

    @NonNull
    public final FrameLayout icSendLogsItem;

    @NonNull
    public final FrameLayout icShareAppItem;

    @NonNull
    public final FrameLayout icSupportItem;

    @NonNull
    public final TextView premiumEndsTxt;

    @NonNull
    public final ConstraintLayout premiumItem;

    @NonNull
    public final ConstraintLayout privacyItem;

    /**
     * This row is a LinearLayout while the other rows are ConstraintLayouts; each declared type
     * must match the layout element, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout privacyPolicyItem;

    @NonNull
    public final TextView sectionLabelFaq;

    @NonNull
    public final ConstraintLayout sendLogsItem;

    @NonNull
    public final ConstraintLayout shareAppItem;

    @NonNull
    public final ConstraintLayout supportItem;

    /**
     * Private, so instances come only from bind, and only after all eighteen lookups returned
     * non-null views; each field is set once here.
     */
    private ActivitySettingsFaqBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout appVersionItem, @NonNull TextView appVersionTv,
            @NonNull ConstraintLayout faqItem, @NonNull FrameLayout icAppVersionItem,
            @NonNull FrameLayout icFaqItem, @NonNull FrameLayout icPremiumItem,
            @NonNull FrameLayout icPrivacyItem, @NonNull FrameLayout icSendLogsItem,
            @NonNull FrameLayout icShareAppItem, @NonNull FrameLayout icSupportItem,
            @NonNull TextView premiumEndsTxt, @NonNull ConstraintLayout premiumItem,
            @NonNull ConstraintLayout privacyItem, @NonNull LinearLayout privacyPolicyItem,
            @NonNull TextView sectionLabelFaq, @NonNull ConstraintLayout sendLogsItem,
            @NonNull ConstraintLayout shareAppItem, @NonNull ConstraintLayout supportItem) {
        this.rootView = rootView;
        this.appVersionItem = appVersionItem;
        this.appVersionTv = appVersionTv;
        this.faqItem = faqItem;
        this.icAppVersionItem = icAppVersionItem;
        this.icFaqItem = icFaqItem;
        this.icPremiumItem = icPremiumItem;
        this.icPrivacyItem = icPrivacyItem;
        this.icSendLogsItem = icSendLogsItem;
        this.icShareAppItem = icShareAppItem;
        this.icSupportItem = icSupportItem;
        this.premiumEndsTxt = premiumEndsTxt;
        this.premiumItem = premiumItem;
        this.privacyItem = privacyItem;
        this.privacyPolicyItem = privacyPolicyItem;
        this.sectionLabelFaq = sectionLabelFaq;
        this.sendLogsItem = sendLogsItem;
        this.shareAppItem = shareAppItem;
        this.supportItem = supportItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind received, which the ViewBinding interface requires.
        return rootView;
    }

    @NonNull
    public static ActivitySettingsFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, inflation gets no parent to build layout params from and nothing is
        // attached, so the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.activity_settings_faq, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing id throws only after the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, not only one from inflate; rootView must be a
     * LinearLayout because of the cast in the return.
     */
    @NonNull
    public static ActivitySettingsFaqBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed. Checks
        // run in the order written: if both faq_item and support_item are absent, the block is
        // left at faq_item and only that name is reported.
        missingId: {
            id = R.id.appVersion_item;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the id, which is what lets each check break instead of throwing.
            ConstraintLayout appVersionItem = ViewBindings.findChildViewById(rootView, id);
            if (appVersionItem == null) {
                break missingId;
            }

            id = R.id.appVersion_tv;
            TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (appVersionTv == null) {
                break missingId;
            }

            id = R.id.faq_item;
            ConstraintLayout faqItem = ViewBindings.findChildViewById(rootView, id);
            if (faqItem == null) {
                break missingId;
            }

            id = R.id.ic_appVersion_item;
            FrameLayout icAppVersionItem = ViewBindings.findChildViewById(rootView, id);
            if (icAppVersionItem == null) {
                break missingId;
            }

            id = R.id.ic_faq_item;
            FrameLayout icFaqItem = ViewBindings.findChildViewById(rootView, id);
            if (icFaqItem == null) {
                break missingId;
            }

            id = R.id.ic_premium_item;
            FrameLayout icPremiumItem = ViewBindings.findChildViewById(rootView, id);
            if (icPremiumItem == null) {
                break missingId;
            }

            id = R.id.ic_privacy_item;
            FrameLayout icPrivacyItem = ViewBindings.findChildViewById(rootView, id);
            if (icPrivacyItem == null) {
                break missingId;
            }

            id = R.id.ic_sendLogs_item;
            FrameLayout icSendLogsItem = ViewBindings.findChildViewById(rootView, id);
            if (icSendLogsItem == null) {
                break missingId;
            }

            id = R.id.ic_shareApp_item;
            FrameLayout icShareAppItem = ViewBindings.findChildViewById(rootView, id);
            if (icShareAppItem == null) {
                break missingId;
            }

            id = R.id.ic_support_item;
            FrameLayout icSupportItem = ViewBindings.findChildViewById(rootView, id);
            if (icSupportItem == null) {
                break missingId;
            }

            id = R.id.premiumEndsTxt;
            TextView premiumEndsTxt = ViewBindings.findChildViewById(rootView, id);
            if (premiumEndsTxt == null) {
                break missingId;
            }

            id = R.id.premium_item;
            ConstraintLayout premiumItem = ViewBindings.findChildViewById(rootView, id);
            if (premiumItem == null) {
                break missingId;
            }

            id = R.id.privacy_item;
            ConstraintLayout privacyItem = ViewBindings.findChildViewById(rootView, id);
            if (privacyItem == null) {
                break missingId;
            }

            id = R.id.privacyPolicy_item;
            LinearLayout privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyItem == null) {
                break missingId;
            }

            id = R.id.sectionLabel_faq;
            TextView sectionLabelFaq = ViewBindings.findChildViewById(rootView, id);
            if (sectionLabelFaq == null) {
                break missingId;
            }

            id = R.id.sendLogs_item;
            ConstraintLayout sendLogsItem = ViewBindings.findChildViewById(rootView, id);
            if (sendLogsItem == null) {
                break missingId;
            }

            id = R.id.shareApp_item;
            ConstraintLayout shareAppItem = ViewBindings.findChildViewById(rootView, id);
            if (shareAppItem == null) {
                break missingId;
            }

            id = R.id.support_item;
            ConstraintLayout supportItem = ViewBindings.findChildViewById(rootView, id);
            if (supportItem == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a LinearLayout, even though every child was found.
            return new ActivitySettingsFaqBinding((LinearLayout) rootView, appVersionItem,
                    appVersionTv, faqItem, icAppVersionItem, icFaqItem, icPremiumItem,
                    icPrivacyItem, icSendLogsItem, icShareAppItem, icSupportItem, premiumEndsTxt,
                    premiumItem, privacyItem, privacyPolicyItem, sectionLabelFaq, sendLogsItem,
                    shareAppItem, supportItem);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name, so the message shows a readable name; it can itself throw if the id is not in
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to catch it; it is raised inside bind
        // before any binding object exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
