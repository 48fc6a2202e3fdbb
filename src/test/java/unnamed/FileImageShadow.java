package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric's ImageDecoder can't read a file URI on this JVM (the splash and the floating ad show
 * downloaded files that way): the file is decoded as a bitmap. Set for all tests in robolectric.properties.
 */
@Implements(ImageView.class)
public class FileImageShadow extends ShadowView {
    @RealObject
    private ImageView real;

    @Implementation
    protected void setImageURI(Uri uri) {
        real.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
    }
}
