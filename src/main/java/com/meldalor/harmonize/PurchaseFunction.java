/*
 * Wraps a DeveloperSupportActivity as a one-argument function so the Compose screen can report a
 * chosen tier; invoke casts the argument and forwards it to requestPurchase.
 */
package com.meldalor.harmonize;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.SupportTier;

final class PurchaseFunction extends FunctionReferenceImpl implements Function1 {
    PurchaseFunction(Object obj) {
        super(1, obj, DeveloperSupportActivity.class, "purchase", "purchase(Lcom/meldalor/harmonize/model/DeveloperSupportTier;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onPurchase((SupportTier) obj);
        return Unit.INSTANCE;
    }

    public final void onPurchase(SupportTier tier) {
        // A null tier throws here before any purchase starts.
        Intrinsics.checkNotNullParameter(tier, "p0");
        DeveloperSupportActivity.requestPurchase((DeveloperSupportActivity) this.receiver, tier);
    }
}
