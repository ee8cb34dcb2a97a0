package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for Google+ sharing: builds a send intent with the text, content URL and deep link. */
public class PlusShare {

	public static final String EXTRA_CONTENT_URL = "com.google.android.gms.plus.CONTENT_URL";
	public static final String EXTRA_CONTENT_DEEP_LINK_ID = "com.google.android.gms.plus.CONTENT_DEEP_LINK_ID";

	public static class Builder {

		private final Intent intent = new Intent(Intent.ACTION_SEND);

		/**
		 * This stub ignores the context, while the library's builder uses it to prepare the share
		 * intent.
		 */
		public Builder(Context context) {
		}

		public Builder setType(String mimeType) {
			intent.setType(mimeType);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			intent.putExtra(EXTRA_CONTENT_URL, uri);
			return this;
		}

		public Builder setContentDeepLinkId(String deepLinkId) {
			intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
