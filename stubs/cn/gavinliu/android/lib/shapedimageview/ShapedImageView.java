// Stand-in for ShapedImageView (cn.gavinliu.android.lib.shapedimageview), which the registry does not serve.
// The layouts use it as an image view; it shows its image as an ImageView does.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapedImageView extends AppCompatImageView {

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
