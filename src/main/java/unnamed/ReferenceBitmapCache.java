/*
 * Bitmap cache that holds each bitmap through a Reference supplied by the subclass's
 * createReference, so a lookup returns null once the referent is cleared. The backing map is
 * synchronized per call; keys() locks it while copying because iterating a synchronized map's view
 * requires that.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class ReferenceBitmapCache implements BitmapCache {

  private final Map<String, Reference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

  @Override
  public void clear() {
    bitmaps.clear();
  }

  public abstract Reference<Bitmap> createReference(Bitmap bitmap);

  @Override
  public Bitmap get(String url) {
    Reference<Bitmap> bitmapReference = bitmaps.get(url);
    return bitmapReference != null ? bitmapReference.get() : null;
  }

  @Override
  public Collection<String> keys() {
    synchronized (bitmaps) {
      return new HashSet<String>(bitmaps.keySet());
    }
  }

  @Override
  public Bitmap remove(String key) {
    Reference<Bitmap> bmpRef = bitmaps.remove(key);
    return bmpRef == null ? null : bmpRef.get();
  }

  @Override
  public boolean put(String key, Bitmap value) {
    // Replaces any earlier entry for the key and always reports success.
    bitmaps.put(key, createReference(value));
    return true;
  }
}
