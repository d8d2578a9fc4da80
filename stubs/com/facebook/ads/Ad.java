// Stand-in for com.facebook.ads.Ad (Facebook Audience Network SDK, not served): the common type of every ad object.
package com.facebook.ads;

/**
 * Declares no methods, unlike the Audience Network Ad interface, which declares methods such as
 * destroy and getPlacementId.
 */
public interface Ad {
}
