/*
 * Builds a nine-patch chunk for a bitmap so it can be stretched as a NinePatch or
 * NinePatchDrawable. Vertical stretch bands are added as fractions of the bitmap height.
 * toChunkBytes fills in whole-width and whole-height divisions when none were added, then
 * serialises the chunk. toNinePatch and toNinePatchDrawable pass that chunk on.
 */
package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBuilder(
    private val resources: Resources?,
    private val bitmap: Bitmap
) {

    private val xDivisions: MutableList<Int> = mutableListOf()
    private val yDivisions: MutableList<Int> = mutableListOf()
    private val width: Int = bitmap.width
    private val height: Int = bitmap.height


    /**
     * Fractions are scaled by the height and truncated, so 0.25 and 0.75 on a 200-pixel bitmap add
     * 50 and 150.
     */
    fun addYDivisions(start: Float, stop: Float): NinePatchBuilder {
        yDivisions.add((start * height).toInt())
        yDivisions.add((stop * height).toInt())
        return this
    }

    fun toNinePatch(): NinePatch? {
        val chunk = toChunkBytes()
        return if (null != bitmap)
            NinePatch(bitmap, chunk, null)
        else
            null
    }

    fun toNinePatchDrawable(): NinePatchDrawable? {
        val ninePatch = toNinePatch()
        return if (null != ninePatch)
            NinePatchDrawable(resources, ninePatch)
        else
            null
    }

    fun toChunkBytes(): ByteArray {
        // Defaults are stored in the lists themselves, so later calls reuse them.
        if (xDivisions.isEmpty()) {
            xDivisions.add(0)
            xDivisions.add(width)
        }

        if (yDivisions.isEmpty()) {
            yDivisions.add(0)
            yDivisions.add(height)
        }

        // 8 + xDivCount + yDivCount + colorCount
        val colorCount = 9 // 3 * 3
        // The first eight ints hold the four count bytes plus the seven zero ints. With default
        // divisions the chunk is 8 + 2 + 2 + 9 = 21 ints, which is 84 bytes.
        val chunkSize = 8 + xDivisions.size + yDivisions.size + colorCount
        val buffer: ByteBuffer = ByteBuffer
            .allocate(chunkSize * 4)
            .order(ByteOrder.nativeOrder())


        buffer.put(1.toByte())
        buffer.put(xDivisions.size.toByte()) //<- numXDivs
        buffer.put(yDivisions.size.toByte()) //<- numYDivs
        buffer.put(colorCount.toByte())        //<- numColors
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)

        for (i in xDivisions) {
            buffer.putInt(i)
        }

        for (i in yDivisions) {
            buffer.putInt(i)
        }

        for (i in 0 until colorCount) {
            buffer.putInt(1)              //<- mColor
        }

        return buffer.array()
    }

}
