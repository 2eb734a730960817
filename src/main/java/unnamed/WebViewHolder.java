/*
 * Holds a Context strongly and a WebView and WebContainer weakly, so the holder alone keeps
 * neither of the latter alive. destroy sets isDestory, clears and nulls both references and drops
 * the context; afterwards, or once either object is collected, the getters return null, which is
 * why each checks for a null reference before calling get.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    private static final String TAG = StringDecoder.decode("");
    public boolean isDestory = false;
    public Context mContext;
    public WeakReference<WebView> webViewReference;
    public WeakReference<WebContainer> containerReference;

    public WebViewHolder(Context context, WebView webView, WebContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    public void destroy(){
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
            webViewReference = null;
        }
        if (containerReference != null) {
            containerReference.clear();
            containerReference = null;
        }
        mContext = null;
    }

    public WebContainer getContainer() {
        if (containerReference == null) {
            return null;
        }
        return containerReference.get();
    }


    public WebView getWebView() {
        if (webViewReference == null) {
            return null;
        }
        return webViewReference.get();
    }
}
