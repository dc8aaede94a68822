/*
 * Formats log messages and writes them to logcat at a chosen level, splitting long text into
 * pieces of at most 3400 characters. error and info join their arguments in logInternal. Text that
 * parses as JSON is pretty-printed and split by printChunked, and all other text goes to
 * printMultiPart. Both paths end in printByLevel.
 */
package app.util

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object LogUtils {

    /**
     * Largest piece handed to one logcat call by the splitting helpers.
     */
    private const val LOG_LENGTH = 3400

    private val gson = GsonBuilder()
        .setPrettyPrinting()
        .create()

    @JvmStatic
    fun debug(tag: String, vararg msg: Any) {
    }

    @JvmStatic
    fun error(tag: String, vararg msg: Any) {
        logInternal(Log.ERROR, tag, *msg)
    }

    @JvmStatic
    fun info(tag: String, vararg msg: Any) {
        logInternal(Log.INFO, tag, *msg)

    }

    //日志打印

    private fun printChunked(level: Int, tag: String, data: String) {
        //对于单次Log较长情况，需要切割打印
        if (data.length > LOG_LENGTH) {
            var index = 0
            while (index < data.length) {
                // Away from the end, the piece is cut just after the first comma in the next 3400
                // characters, so pretty-printed JSON tends to break between entries. A comma at
                // offset 10 prints 11 characters and moves index by 11. A window with no comma is
                // printed whole and index moves by 3400.
                if (index + LOG_LENGTH < data.length) {
                    val chunkData = data.substring(index, index + LOG_LENGTH)
                    val newLineIndex = chunkData.indexOf(",") + 1
                    if (newLineIndex != 0) {
                        val lineData = data.substring(index, index + newLineIndex)
                        printByLevel(level, tag, lineData)
                        index += newLineIndex
                        continue
                    } else {
                        val lineData = data.substring(index, index + LOG_LENGTH)
                        printByLevel(level, tag, lineData)
                    }
                } else {
                    // The final piece takes the rest of the text. The following index +=
                    // LOG_LENGTH then passes the end and stops the loop.
                    printByLevel(level, tag, data.substring(index, data.length))
                }
                index += LOG_LENGTH
            }
        } else {
            printByLevel(level, tag, data)
        }
    }

    private fun printByLevel(level: Int, tag: String, data: String) {
        // Levels other than these five print nothing.
        when (level) {
            Log.DEBUG -> {
                Log.d(tag, "$data")
            }
            Log.VERBOSE -> {
                Log.v(tag, "$data")
            }
            Log.INFO -> {
                Log.i(tag, "$data")
            }
            Log.WARN -> {
                Log.w(tag, "$data")
            }
            Log.ERROR -> {
                Log.e(tag, "$data")
            }
        }
    }

    /**
     * Splits plain text into fixed 3400-character parts numbered from 0. For example, 7000
     * characters print as part 0 (0 to 3400), part 1 (3400 to 6800) and part 2 (6800 to 7000).
     */
    private fun printMultiPart(level: Int, tag: String, data: String) {
        if (data.length > LOG_LENGTH) {
            var index = 0
            while (index < data.length) {
                if (index + LOG_LENGTH < data.length) {
                    printByLevel(
                        level,
                        tag,
                        "multiPartLog-----${index / LOG_LENGTH}  ${data.substring(index, index + LOG_LENGTH)}"
                    )
                } else {
                    printByLevel(
                        level,
                        tag,
                        "multiPartLog-----${index / LOG_LENGTH}  ${data.substring(index, data.length)}"
                    )
                }
                index += LOG_LENGTH
            }
        } else {
            printByLevel(level, tag, data)
        }
    }

    private fun logInternal(level: Int, tag: String, vararg msg: Any) {
        val sb = StringBuffer("")
        for (index in msg.indices) {
            sb.append(msg[index])
            // Arguments are joined with " || " between them, so ("a", 1) becomes "a || 1".
            if (index < msg.size - 1) {
                sb.append(" || ")
            }
        }
        val data = sb.toString()
        // Only text that contains a brace or bracket is tried as JSON. If parsing throws, the text
        // is logged unformatted like any other text.
        var needPrint = data.contains("{")
        needPrint = needPrint || data.contains("[")
        if (!needPrint) {
            printMultiPart(level, tag, data)
        } else {
            //格式化json数据
            try {
                val je = JsonParser().parse(data)
                val prettyJsonStr = gson.toJson(je)
                printChunked(level, tag, prettyJsonStr)
            } catch (exp: Exception) {
                printMultiPart(level, tag, data)
            }
        }
    }
}

/** Debug line with this string as the tag. */
fun String.logDebug(msg: String) = LogUtils.debug(this, msg)

/** Error line with this string as the tag. */
fun String.logError(msg: String) = LogUtils.error(this, msg)
