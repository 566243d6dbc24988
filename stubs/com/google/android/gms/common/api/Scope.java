// Stand-in for Play services' OAuth scope.
package com.google.android.gms.common.api;

/**
 * No empty-uri check here, unlike Play services, which throws.
 */
public record Scope(String uri) {}
