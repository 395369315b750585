package cs.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps each link that the user follows inside the WebView it was given, so the tab's history
 * grows and Back can walk through it.
 */
public class CloudSearcherWebView extends WebViewClient
{
	private WebView webView;

	public CloudSearcherWebView(WebView webView)
	{
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		webView.loadUrl(url);
		return true;
	}
}
