/*
 * Holds an error message and integer code that can be written to a Parcel as a safe parcelable,
 * built directly or from a Throwable, and turned into an ErrorInfo carrying the same two values.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l43;
import com.google.android.gms.internal.ads.tp2;

import s8.z2_2;

public final class ErrorParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorParcel> CREATOR = new ErrorParcelCreator();
    public final String message;
    public final int code;

    ErrorParcel(String message, int code) {
        // A null message becomes an empty string, so message is never null.
        this.message = message == null ? "" : message;
        this.code = code;
    }

    public static ErrorParcel fromThrowable(Throwable throwable) {
        z2_2 error = tp2.a(throwable);
        String message = throwable.getMessage();
        // If l43.d accepts the throwable's own message, the converted error's x text is used
        // instead; the code always comes from its w field.
        if (l43.d(throwable.getMessage())) {
            message = error.x;
        }
        return new ErrorParcel(message, error.w);
    }

    public final ErrorInfo toErrorInfo() {
        return new ErrorInfo(this.message, this.code);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 identify message and code to the reading side.
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 1, this.message, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, this.code);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
