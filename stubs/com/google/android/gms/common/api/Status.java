// Stand-in for Play services' status of a call.
package com.google.android.gms.common.api;

public record Status(int code, String message, android.app.PendingIntent resolution, Object connectionResult) {}
