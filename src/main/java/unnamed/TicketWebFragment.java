/*
 * Fragment that shows a ticket page in a WebView. setTicketData must be called before the view is
 * created, because onViewCreated reads the title and query parameters from it. The address is
 * testHost plus "/detail?" with the parameters appended. TicketWebViewClient keeps link navigation
 * inside this WebView, and WebPageNavigator lets the bottom bar reload the page and move through
 * its history.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.movie.R;
import com.baidu.video.model.movie.TicketPickData;
import com.baidu.video.ui.widget.ThirdaryTitleBar;
import com.baidu.video.ui.widget.WebViewBottomRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class TicketWebFragment extends BaseFragment {
	private PlaybackListener pageListener = new WebPageNavigator(this);
	private TicketPickData ticketData;
	private ThirdaryTitleBar titleBar;
	private WebViewBottomRefreshView refreshView;
	WebView webView;

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// resolved against the container.
		View rootView = inflater.inflate(R.layout.buy_ticket_webview_layout,
				null);
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		webView = (WebView) view.findViewById(R.id.page_webview);
		titleBar = (ThirdaryTitleBar) view.findViewById(R.id.titlebar);
		// The title goes into the bar's tag, not its text.
		titleBar.setTag(ticketData.getTitle());
		titleBar.setOnClickListener(new TicketTitleBarListener(this));
		refreshView = (WebViewBottomRefreshView) view
				.findViewById(R.id.page_bottom_view);
		refreshView.setPageListener(pageListener);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setSavePassword(false);
		webSettings.setDomStorageEnabled(true);
		WebView webView2 = webView;
		List params = ticketData.getParams();
		String url = new StringBuilder(String.valueOf(UrlConfig.testHost)).append(
				"/detail?").toString();
		List nameValuePairs = new ArrayList();
		// A null or empty parameter list leaves the pair list empty and the URL unchanged.
		if (params != null && params.size() > 0) {
			nameValuePairs.addAll(params);
		}
		// The base built above always ends with "?", so only the first branch runs here: the query
		// string is appended directly, e.g. testHost + "/detail?" +
		// QueryBuilder.toQueryString(pairs). The other branches cover a base that already has a
		// query, ends with "/", or has neither.
		if (nameValuePairs.size() != 0) {
			if (url.endsWith("?")) {
				url = new StringBuilder(String.valueOf(url)).append(QueryBuilder.toQueryString(nameValuePairs)).toString();
			} else if (url.indexOf('?') != -1) {
				url = new StringBuilder(String.valueOf(url)).append("&")
						.append(QueryBuilder.toQueryString(nameValuePairs)).toString();
			} else if (url.endsWith("/")) {
				url = new StringBuilder(String.valueOf(url)).append("?").append(QueryBuilder.toQueryString(nameValuePairs)).toString();
			} else {
				url = new StringBuilder(String.valueOf(url)).append("/?").append(QueryBuilder.toQueryString(nameValuePairs)).toString();
			}
		}
		webView2.loadUrl(url);
		webView.setWebViewClient(new TicketWebViewClient(this));
	}

	public final void setTicketData(TicketPickData data) {
		ticketData = data;
	}
}
