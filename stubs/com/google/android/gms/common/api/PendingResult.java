// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: a call's
// result, awaited or delivered to a callback.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
    R await();

    void setResultCallback(ResultCallback<? super R> callback);
}
