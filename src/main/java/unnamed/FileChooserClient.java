/*
 * Routes WebView file-chooser requests to the FileChooserCallback supplied at construction. The a
 * and b overrides both forward their ValueCallback and accept type to openFileChooserCallBack, and
 * b drops its capture argument. onShowFileChooser forwards only the Uri array callback and ignores
 * the chooser parameters.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserClient extends WebChromeClient implements DWebView.a_2 {
    private FileChooserCallback listener;

    public FileChooserClient(FileChooserCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a(ValueCallback uploadMsg, String acceptType) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public void b(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        listener.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the request is handled, so the listener must eventually
        // call filePathCallback.
        return true;
    }

    public interface FileChooserCallback {
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String fileType);

    }
}
