// Stand-in for Google Play services (built on androidx, which this app doesn't use): the result
// type of GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common;

public class ConnectionResult {
}
