/*
 * Requests an in-app review flow from the Play review API and launches it once the request
 * succeeds. requestReview and onActivityResult share requestReviewFlow and differ only in the
 * fallback. A failed request from requestReview opens the store URL held in resources, while one
 * from onActivityResult does nothing. The outcome is handled later, in a Task completion listener,
 * not before these methods return.
 */
package app.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class RatingPrompt {

    public static final RatingPrompt INSTANCE = new RatingPrompt();

    private RatingPrompt() {
    }

    public final void requestReview(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        requestReviewFlow(activity, true);
    }

    /**
     * requestCode and resultCode are not read, so any activity result starts a fresh review
     * request, without the store fallback.
     */
    public final void onActivityResult(Activity activity, int requestCode, int resultCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        requestReviewFlow(activity, false);
    }

    private final void requestReviewFlow(Activity activity, boolean openMarketOnFailure) {
        final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        Intrinsics.checkNotNullExpressionValue(reviewManager, "create(...)");
        Task res = reviewManager.requestReviewFlow();
        res.addOnCompleteListener(task -> RatingPrompt.onReviewFlowComplete(reviewManager, activity, openMarketOnFailure, task));
    }

    private static final void onReviewFlowComplete(ReviewManager reviewManager, Activity activity, boolean openMarketOnFailure, Task request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Only a successful task holds a ReviewInfo; calling getResult on a failed one would
        // throw, which is why the failure branch never reads it.
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
            reviewManager.launchReviewFlow(activity, reviewInfo);
        } else if (openMarketOnFailure) {
            INSTANCE.openMarket(activity);
        }
    }

    private final void openMarket(Activity activity) {
        String marketUrl = activity.getString(R.string.sansyo_market_url);
        Uri uri = Uri.parse(marketUrl);
        // If no app handles the VIEW intent, the ActivityNotFoundException is swallowed and the
        // fallback ends without any visible effect.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
        }
    }
}
