package widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * A row of ad images of equal width. With the size of one image known, the row is as high as
 * that ratio gives for its share of the width; otherwise the images decide the height.
 */
class MultiImageView(context: Context) : LinearLayout(context) {

    private var imageWidth = 0
    private var imageHeight = 0

    init {
        orientation = HORIZONTAL
    }

    fun setImages(urls: List<String>, width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        removeAllViews()
        for (url in urls) {
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(image, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            Glide.with(context).load(url).into(image)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0 && imageWidth > 0 && imageHeight > 0) {
            val height = MeasureSpec.getSize(widthMeasureSpec) / childCount * imageHeight / imageWidth
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
