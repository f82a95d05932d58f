package video.downloader.saver.story.ui.activity.premium;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import video.downloader.saver.story.App;
import video.downloader.saver.story.databinding.ActivityPremiumBinding;
import video.downloader.saver.story.helpers.BillingHelper.InappProduct;

/**
 * The premium plans; each starts the store's purchase flow through App.billingHelper, which marks
 * the app premium when the store reports the purchase.
 */
public class PremiumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A plain AppCompatActivity: no presenter and no injection; all work goes through
        // App.billingHelper.
        super.onCreate(savedInstanceState);
        ActivityPremiumBinding binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This screen neither closes on purchase nor stores premium itself.
        binding.monthBtn.setOnClickListener(v -> App.billingHelper.showProductInfo(this, InappProduct.MONTH_1));
        binding.month4Btn.setOnClickListener(v -> App.billingHelper.showProductInfo(this, InappProduct.MONTH_4));
        binding.yearBtn.setOnClickListener(v -> App.billingHelper.showProductInfo(this, InappProduct.YEAR));
        // BillingHelper sells no lifetime product, so there is no forever plan to offer.
        binding.alwaysBtn.setVisibility(View.GONE);
        // Both buttons close the screen without buying, and nothing is stored.
        binding.cancelBtn.setOnClickListener(v -> finish());
        binding.backBtn.setOnClickListener(v -> finish());
    }
}
