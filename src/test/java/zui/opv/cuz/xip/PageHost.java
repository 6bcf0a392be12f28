package zui.opv.cuz.xip;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the browser's part for a WebView, which Robolectric doesn't load: it fetches the pages,
 * follows redirects, runs the two kinds of script the app sends (setting a field's value, calling
 * a page function that navigates with a field's value), and tells the WebViewClient. As a
 * browser does, it replaces the page with a script's last value when that is a string.
 */
@Implements(WebView.class)
public class PageHost extends ShadowWebView {
	private static final Pattern SET_VALUE = Pattern.compile("document\\.getElementById\\('(\\w+)'\\)\\.value='(.*)';(void\\(0\\);)?", Pattern.DOTALL);
	private static final Pattern CALL = Pattern.compile("(\\w+)\\(\\);");

	private String page = "";
	private final Map<String, String> fields = new HashMap<String, String>();

	@Implementation
	@Override
	protected void loadUrl(String url) {
		if (url.startsWith("javascript:"))
			script(url.substring("javascript:".length()));
		else
			navigate(url);
	}

	private void script(String js) {
		Matcher set = SET_VALUE.matcher(js);
		Matcher call = CALL.matcher(js);
		if (set.matches()) {
			fields.put(set.group(1), set.group(2).replace("\\'", "'").replace("\\n", "\n").replace("\\r", "\r").replace("\\\\", "\\"));
			// a script whose last value is a string replaces the page with that string
			if (set.group(3) == null) {
				page = fields.get(set.group(1));
				fields.clear();
			}
		} else if (call.matches()) {
			Matcher fn = Pattern.compile("function " + call.group(1)
					+ "\\(\\)\\{location\\.href='([^']*)'\\+encodeURIComponent\\(document\\.getElementById\\('(\\w+)'\\)\\.value\\);\\}").matcher(page);
			if (fn.find())
				navigate(resolve(fn.group(1)) + URLEncoder.encode(fields.getOrDefault(fn.group(2), ""), StandardCharsets.UTF_8));
		}
	}

	private String resolve(String href) {
		try {
			return new URL(new URL(getUrl()), href).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void navigate(String url) {
		String finalUrl = url;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream()) {
				page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			finalUrl = conn.getURL().toString();
		} catch (Exception e) {
			page = "";
		}
		fields.clear();
		super.loadUrl(finalUrl, null);
		final String loaded = finalUrl;
		final WebView view = (WebView) realView();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				WebViewClient client = getWebViewClient();
				if (client != null) {
					client.onPageStarted(view, loaded, null);
					client.onPageFinished(view, loaded);
				}
			}
		});
	}

	private Object realView() {
		return org.robolectric.util.ReflectionHelpers.getField(this, "realWebView");
	}
}
