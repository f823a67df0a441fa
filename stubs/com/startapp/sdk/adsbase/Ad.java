// Stand-in for StartApp's Ad: any ad of the network.
package com.startapp.sdk.adsbase;

public interface Ad {
}
