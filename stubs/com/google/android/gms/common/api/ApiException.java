// Stand-in for Play services' failed call, carrying its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        // A null message prints as null here; Play services prints nothing.
        super(status.code() + ": " + status.message());
        this.status = status;
    }
}
