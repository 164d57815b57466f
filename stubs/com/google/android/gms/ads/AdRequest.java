/*
 * Builds ad requests that carry nothing, unlike the SDK's requests, whose builder also takes
 * keywords and other targeting.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad request: it carries nothing.
 */
public class AdRequest {

	/**
	 * Builds an ad request.
	 */
	public static class Builder {

		/**
		 * @return A new ad request.
		 */
		public AdRequest build () {
			return new AdRequest();
		}
	}
}
