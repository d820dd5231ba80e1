// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {
	public final String errorMessage;

	/**
	 * Takes only a message; the SDK's AdError also carries an error code, which this stub lacks.
	 */
	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
