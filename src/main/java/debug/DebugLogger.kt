package debug

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the latest ad steps in memory, each line with its time, for the debug screen.
 */
object DebugLogger {

    private const val MAX_LINES = 200

    private val lines = ArrayList<String>()

    @Synchronized
    fun log(msg: String) {
        val time = SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date())
        lines.add("$time $msg")
        if (lines.size > MAX_LINES) {
            lines.removeAt(0)
        }
    }

    @Synchronized
    fun getLogLines(): List<String> = ArrayList(lines)
}
