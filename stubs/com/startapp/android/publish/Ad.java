/* Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: see README. */
package com.startapp.android.publish;

/** Any ad that the listeners report on. */
public class Ad {
}
