// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

/**
 * An ad as the listeners receive it.
 */
public interface Ad {
}
