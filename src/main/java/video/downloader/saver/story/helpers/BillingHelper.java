/*
 * Tracks whether the user holds premium access bought as one-time Google Play products, and lets
 * the UI start a purchase. The constructor builds a BillingClient and connects. Once setup
 * succeeds, it fetches details for the three plans, queries owned purchases and, depending on
 * mPurchases, the purchase history. Each path adds a fixed period per product ID to a purchase
 * time, stores the result under "PremiumEndsMillis" and sets a "havePremium" flag in Preferences.
 * showProductInfo opens the Play purchase screen from cached details, and finished purchases come
 * back through the listener built in initBilling, which records the expiry and consumes them.
 */
package video.downloader.saver.story.helpers;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import video.downloader.saver.story.App;

public class BillingHelper {

    /**
     * Set true only when setup reports OK, and set false when setup fails or the service
     * disconnects.
     */
    public boolean connected = false;
    /**
     * Built once in initBilling, which the constructor always runs; every query, consume and
     * purchase flow goes through it.
     */
    private BillingClient mBillingClient;

    /**
     * Cached details for the three plans, filled by getProductDetails callbacks; each stays null
     * until its response arrives with at least one item.
     */
    private ProductDetails
            month_1_details, month_4_details, year_details;

    /**
     * Replaced only when the history callback receives a non-empty list.
     */
    private List<PurchaseHistoryRecord> mPurchasesHistory = new ArrayList<>();
    /**
     * Stays empty until the queryPurchases callback receives a non-empty list; the history check
     * in onBillingSetupFinished reads it.
     */
    private List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Starts setup and connection at once, so a new instance begins Play queries and Preferences
     * writes as soon as it is created.
     */
    public BillingHelper(){
        initBilling();
    }

    private void initBilling() {


        /**Слушатель изменений состояния покупок*/
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // Only OK responses with a list count; canceled or failed flows leave the stored
                // premium state untouched.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null


                ) {
                    // An empty list changes nothing either.
                    if (purchases.size()>0){

                        // The flag is set before handlePurchase computes the expiry, so premium is
                        // granted even if the product ID matches none of the three codes.
                        Preferences.setValue(App.getContext(), "havePremium", true);

                        LogHelper.info(BillingHelper.class, "BillingResult_buy:\n" + billingResult.toString());
                        LogHelper.info(BillingHelper.class,"Купили премиум: ");
                        LogHelper.info(BillingHelper.class, "PURCHASES_buy:\n" + HelpFuncs.Gson().toJson(purchases, new TypeToken<List<Purchase>>() {
                        }.getType()));

                        // Only the first purchase of the update is processed and consumed here;
                        // any others in the same list are not.
                        handlePurchase(purchases.get(0));
                    }
                }
            }
        };

        /**Инициализация платёжной системы*/
        mBillingClient = BillingClient.newBuilder(App.getContext())
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build();

        /**Подключаемся к клиенту платежной системы*/
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {

                connected = false;

            }

            /**Когда подключение клиента произошло успешно*/
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Product details, owned purchases and history are requested only after setup
                // succeeds, because the client cannot serve queries before then.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    connected = true;
                    // Three separate queries, one per plan; their callbacks may fill the detail
                    // fields in any order.
                    getProductDetails(InappProduct.MONTH_1);
                    getProductDetails(InappProduct.MONTH_4);
                    getProductDetails(InappProduct.YEAR);
                    // Asynchronous: this returns before its callback updates mPurchases or
                    // Preferences.
                    queryPurchases();

                    //проверка чека
                    if (mPurchases.size() <= 0)
                    {
                        // mPurchases holds data at this point only if a queryPurchases callback
                        // has already run, so the history is queried whenever it is still empty.
                        queryPurchasesHistory();
                    }


                }
                else {
                    connected = false;
                }
            }
        });
    }

    private void queryPurchasesHistory(){

        // The history includes purchases that were already consumed, which queryPurchases no
        // longer lists, so it can still supply an expiry after consumption.
        mBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchasesList) {
                // Any exception in the evaluation below is caught and ignored, ending it with
                // whatever Preferences writes had already happened.
                try{
                    LogHelper.info(BillingHelper.class, "PURCHASES_HISTORY_check:\n" + HelpFuncs.Gson().toJson(purchasesList, new TypeToken<List<Purchase>>() {
                    }.getType()));

                    // A null or empty history means nothing was ever bought, and the else branch
                    // clears premium.
                    if (purchasesList!= null && purchasesList.size()>0){
                        // Stays false unless a record is still within its period; the loop stops
                        // at the first such record.
                        boolean aListItemFound = false;
                        /**Если перебирая все покупки, найдётся хоть одна действующая, то isPremium = true*/
                        for (PurchaseHistoryRecord purchase : purchasesList) {

                            /**Вычисляем, когда истечёт премиум*/
                            long mStartInMillis = 0;
                            // The first product ID picks the period. An ID other than "1", "2" or
                            // "3" leaves the expiry at 0, which never counts as active. A null ID
                            // throws and is caught by the try.
                            switch (Objects.requireNonNull(purchase.getProducts().get(0))) {
                                case "1":
                                    // 2,592,000,000 ms is 30 days: a purchase at 1,000,000,000,000
                                    // ms expires at 1,002,592,000,000.
                                    mStartInMillis = purchase.getPurchaseTime() + 2592000000L;
                                    break;
                                case "2":
                                    // 10,368,000,000 ms is 120 days.
                                    mStartInMillis = purchase.getPurchaseTime() + 10368000000L;
                                    break;
                                case "3":
                                    // 31,536,000,000 ms is 365 days.
                                    mStartInMillis = purchase.getPurchaseTime() + 31536000000L;
                                    break;
                            }

                            LogHelper.info(BillingHelper.class,"Pends: "+mStartInMillis + ", current millis: "+ HelpFuncs.getCurrentMillis());

                            // Written for every record examined, so after the loop it holds the
                            // expiry of the active record found, or of the last record checked.
                            Preferences.setValue(App.getContext(), "PremiumEndsMillis", mStartInMillis);

                            /**Проверка не истёк ли премиум*/
                            aListItemFound = (mStartInMillis == -1L
                                    || (mStartInMillis > 0 && HelpFuncs.getCurrentMillis() < mStartInMillis));
                            // For example, expiry 1,002,592,000,000 with current time
                            // 1,001,000,000,000 is active, so the loop stops and later records are
                            // not examined.
                            if (aListItemFound) break;
                        }
                        /**Если нашли хотя бы одну действующую покупку, то isPremium = true*/
                        if (aListItemFound){
                            Preferences.setValue(App.getContext(), "havePremium", true);
                        }
                        else
                        {
                            // No record is within its period: premium is turned off, and the
                            // expiry written by the last loop pass is reset to 0.
                            Preferences.setValue(App.getContext(), "havePremium", false);
                            Preferences.setValue(App.getContext(), "PremiumEndsMillis", 0L);
                        }

                        mPurchasesHistory = purchasesList;
                    }
                    else {
                        // No history at all clears both keys.
                        Preferences.setValue(App.getContext(), "havePremium", false);
                        Preferences.setValue(App.getContext(), "PremiumEndsMillis", 0L);
                    }
                }
                catch (Exception e){}
            }
        });
    }

    private void queryPurchases(){

        // Lists in-app purchases Play still reports as owned; each one reached by the loop below
        // is consumed, so it drops out of later queries.
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {

                        // Logging failures are swallowed so they cannot stop the evaluation below.
                        try{
                            LogHelper.info(BillingHelper.class, "PURCHASES_check:\n" + HelpFuncs.Gson().toJson(purchases, new TypeToken<List<Purchase>>() {
                            }.getType()));
                        }
                        catch(Exception e){}

                        // This callback and the history callback write the same two keys, so
                        // whichever finishes last decides the stored premium state.
                        if (purchases.size() > 0) {
                            /**Если перебирая все покупки, найдётся хоть одна действующая, то isPremium = true*/
                            boolean aListItemFound = false;

                            for (Purchase purchase : purchases) {

                                // Every purchase the loop reaches is consumed before its state is
                                // checked, whatever that state is; items after an active one are
                                // not reached because of the break.
                                consumePurchase(purchase);

                                /**Отменённые и не подтверждённые покупки не учитываются*/
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                    /**Вычисляем, когда истечёт премиум*/
                                    long mStartInMillis = 0;
                                    // Same period table as the history path: 30, 120 or 365 days.
                                    switch (Objects.requireNonNull(purchase.getProducts().get(0))) {
                                        case "1":
                                            mStartInMillis = purchase.getPurchaseTime() + 2592000000L;
                                            break;
                                        case "2":
                                            mStartInMillis = purchase.getPurchaseTime() + 10368000000L;
                                            break;
                                        case "3":
                                            mStartInMillis = purchase.getPurchaseTime() + 31536000000L;
                                            break;
                                    }

                                    LogHelper.info(BillingHelper.class,"Pends: "+mStartInMillis + ", current millis: "+ HelpFuncs.getCurrentMillis());

                                    // Written for each purchased item, so the final value belongs
                                    // to the active item found or to the last purchased item
                                    // checked.
                                    Preferences.setValue(App.getContext(), "PremiumEndsMillis", mStartInMillis);

                                    /**Проверка не истёк ли премиум*/
                                    aListItemFound = (mStartInMillis == -1L
                                                        || (mStartInMillis > 0 && HelpFuncs.getCurrentMillis() < mStartInMillis));
                                }

                                /**Если нашли действующую покупку, то дальше перебирать нет смысла*/
                                if (aListItemFound) break;
                            }

                            /**Если нашли хотя бы одну действующую покупку, то isPremium = true*/
                            if (aListItemFound){
                                Preferences.setValue(App.getContext(), "havePremium", true);
                            }
                            else
                            {
                                // Nothing active among owned purchases: premium off and expiry 0.
                                Preferences.setValue(App.getContext(), "havePremium", false);
                                Preferences.setValue(App.getContext(), "PremiumEndsMillis", 0L);
                            }

                            // Replaced only by a non-empty list, so an empty response keeps the
                            // previous one.
                            mPurchases = purchases;
                        }
                        else {
                            // An empty owned list clears premium, even if the history callback had
                            // stored an active period, and vice versa.
                            Preferences.setValue(App.getContext(), "havePremium", false);
                            Preferences.setValue(App.getContext(), "PremiumEndsMillis", 0L);
                        }
                    }
                }
        );
    }

    /**Получение сведений о товаре*/
    private void getProductDetails(InappProduct inappProduct) {

        // Maps each plan to its Play product ID; the same IDs key the expiry switches above and
        // below.
        String productCode = "";
        switch (inappProduct){
            case MONTH_1:
                productCode = "1";
                break;
            case MONTH_4:
                productCode = "2";
                break;
            case YEAR:
                productCode = "3";
                break;
        }

        // The product list holds just this one ID, typed as an in-app product.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.from(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productCode)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))


                        .build();

        // The response can arrive in any order relative to the other two queries; an empty result
        // leaves the matching field unchanged.
        mBillingClient.queryProductDetailsAsync(

                queryProductDetailsParams,


                new ProductDetailsResponseListener() {




                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {

                        // Process the result.

                        if (productDetailsList.size() > 0){

                            // inappProduct is captured from the enclosing call, so each callback
                            // fills only its own plan's field.
                            switch (inappProduct){
                                case MONTH_1:
                                    // Only the first entry is kept, since the query asked for a
                                    // single ID.
                                    month_1_details = productDetailsList.get(0);
                                    break;
                                case MONTH_4:
                                    month_4_details = productDetailsList.get(0);
                                    break;
                                case YEAR:
                                    year_details = productDetailsList.get(0);
                                    break;
                            }

                        }


                    }
                }
        );

    }

    /**
     * Opens the Play purchase screen for the chosen plan over the given activity; the outcome
     * reaches the listener in initBilling, not this method.
     */
    public void showProductInfo(Activity activity, InappProduct inappProduct){
        // Stays null if the plan's details have not arrived yet or came back empty.
        ProductDetails productDetails = null;
        switch (inappProduct){
            case MONTH_1:
                productDetails = month_1_details;
                break;
            case MONTH_4:
                productDetails = month_4_details;
                break;
            case YEAR:
                productDetails = year_details;
                break;
        }



        // A single-element list with no offer token, since the plans are one-time in-app products.
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.from(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)

                                // For One-time products, "setOfferToken" method shouldn't be called.


                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

// Launch the billing flow
        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams);



    }

    /**
     * Applies the same 30/120/365-day table to a freshly bought purchase, stores the expiry, then
     * consumes the purchase.
     */
    void handlePurchase(Purchase purchase) {

        /**Вычисляем, когда истечёт премиум*/
        long mStartInMillis = 0;
        switch (Objects.requireNonNull(purchase.getProducts().get(0))) {
            case "1":
                mStartInMillis = purchase.getPurchaseTime() + 2592000000L;
                break;
            case "2":
                mStartInMillis = purchase.getPurchaseTime() + 10368000000L;
                break;
            case "3":
                mStartInMillis = purchase.getPurchaseTime() + 31536000000L;
                break;
        }
        // An unknown product ID stores 0 here, while the caller has already set havePremium to
        // true.
        Preferences.setValue(App.getContext(), "PremiumEndsMillis", mStartInMillis);

        // Consuming lets the same one-time product be bought again; afterwards premium depends on
        // the stored expiry and on the history query, which still lists consumed purchases.
        consumePurchase(purchase);

    }

    /**
     *  МОМЕНТАЛЬНОЕ(!!!) Подтверждение покупки
     *
     */
    void consumePurchase(Purchase purchase) {

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // The result is ignored; a failed consume leaves the purchase owned, so the next
        // queryPurchases lists it and sends it here again.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken) {
            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);

    }

    /**Доступные инаппы*/
    public enum InappProduct{MONTH_1, MONTH_4, YEAR}
}
