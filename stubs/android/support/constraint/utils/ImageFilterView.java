// Stand-in for the support library's ImageFilterView (served only as an AAR): a plain ImageView.
package android.support.constraint.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageFilterView extends ImageView {
    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
