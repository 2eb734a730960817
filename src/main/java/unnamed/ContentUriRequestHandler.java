/*
 * Lets Picasso load images whose URI uses the content scheme by opening them through the app's
 * ContentResolver and reporting them as loaded from disk.
 */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentUriRequestHandler extends RequestHandler {
    public final Context context;

    public ContentUriRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(PicassoRequest request) {
        // An exact, case-sensitive match; a URI with no scheme yields null and is declined.
        return "content".equals(request.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(PicassoRequest request, int networkPolicy) throws IOException {
        InputStream is = this.openContentStream(request);
        return new RequestHandler.Result(is, Picasso.LoadedFrom.DISK);
    }

    public InputStream openContentStream(PicassoRequest request) throws FileNotFoundException {
        // Throws FileNotFoundException when the resolver cannot open the URI, and load passes it
        // on as its IOException.
        return this.context.getContentResolver().openInputStream(request.uri);
    }
}
