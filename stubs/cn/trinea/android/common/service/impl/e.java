// Stand-in for the image-callback interface of trinea's ImageCache, under the name its callers
// use (cn.trinea.android.common.service.impl.e).
package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.view.View;

public interface e {

    /** The image at the url was loaded (or found in the cache) for the view. */
    void a(String url, Bitmap bitmap, View view);

    /** The image at the url could not be loaded. */
    void a(String url, View view);
}
