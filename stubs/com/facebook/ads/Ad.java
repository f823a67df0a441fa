// Stand-in for Facebook Audience Network's Ad: any ad of the network.
package com.facebook.ads;

public interface Ad {
}
