/*
 * Formats messages and writes them to Android's Log under one tag. Debug-level messages are
 * dropped unless setEnabled(true) was called. When kept, they are prefixed with a caller location
 * read from the current thread's stack trace at stackDepth. Warn and error messages are always
 * written. Reports of 4000 characters or more are split by line and then into 4000-character
 * chunks.
 */
package support2

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

internal abstract class Logger2 {

  private val tag: String
  private var enabled = false
  /**
   * Clamped by callerLocation into 0..stack size - 1, and the clamped value is stored, so it stays
   * for later calls.
   */
  private var stackDepth: Int

  /**
   * Constructor defaults to 5, which is the depth where we get the caller of Logger. Change this
   * value based on the depth of the caller (which is the part you want to have a hyperlink to in
   * the logs).
   *
   * @param tag identify the logs from this logger
   * @param stackDepth the depth to look for the caller of Logger.
   */
  internal constructor(tag: String = "", stackDepth: Int = 5) {
    this.tag = tag
    this.stackDepth = stackDepth
  }

  private fun callerLocation(): String {
    val stackTraceElements = Thread.currentThread().stackTrace
    val len = stackTraceElements.size
    // Example: depth 5 with a 3-frame stack becomes 2, and -1 becomes 0.
    if (stackDepth >= len) {
      stackDepth = len - 1
    } else if (stackDepth < 0) {
      stackDepth = 0
    }
    var caller: StackTraceElement? = null
    // Scans from stackDepth toward the stack bottom, skipping frames whose class name equals this
    // object's runtime class. It reports the first other frame as "Class#method:line ", or an
    // empty string if none is found.
    for (i in min(stackDepth, len) until len) {
      if (stackTraceElements[i].className != this.javaClass.name) {
        caller = stackTraceElements[i]
        break
      }
    }
    return if (caller != null) {
      caller.className +
              '#'.toString() +
              caller.methodName +
              ':'.toString() +
              caller.lineNumber +
              ' '

    } else {
      ""
    }
  }

  /**
   * Serializes logging on this instance, which also covers the stackDepth update in
   * callerLocation.
   */
  @Synchronized
  private fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
    // Android priorities at or below Log.DEBUG, such as VERBOSE, are gated by enabled; higher ones
    // always pass.
    if (priority <= Log.DEBUG && !enabled) {
      return
    }
    val report = StringWriter(256)
    if (priority <= Log.DEBUG) {
      report.append(callerLocation())
    }
    // Formats only when args are present, so a "%" in a message without args is written as is; a
    // null message becomes "null".
    val toLog: String = if (message != null && message.isNotEmpty() && args.isNotEmpty()) {
      String.format(message, *args)
    } else {
      message ?: "null"
    }
    report.append(toLog)
    if (throwable != null) {
      report.append("\nCaused by: ")
      // The throwable's stack trace is written into the same buffer, after the "Caused by: "
      // marker.
      val writer = PrintWriter(report, /*autoflush*/false)
      throwable.printStackTrace(writer)
      writer.flush()
    }
    val reportStr = report.toString()
    when {
      reportStr.length < 4000 && priority == Log.ASSERT -> {
        Log.wtf(tag, reportStr)

      }
      reportStr.length < 4000 -> {
        Log.println(priority, tag, reportStr)
      }
      else -> {
        // Example: a single 9000-character line is written as 4000, 4000 and 1000 characters. Each
        // line of a multi-line report is its own Log call, even when short.
        val lines = reportStr.split("\n")
        lines.forEach { line ->
          val lineChunks = line.chunked(4000)
          lineChunks.forEach {
            if (priority == Log.ASSERT) {
              Log.wtf(tag, it)
            } else {
              Log.println(priority, tag, it)
            }
          }
        }
      }
    }
  }

  internal fun debug(message: String?, vararg args: Any?) {
    log(Log.DEBUG, null, message, *args)
  }

  internal fun debugThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
    log(Log.DEBUG, throwable, message, *args)
  }

  internal fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
    log(Log.ERROR, throwable, message, *args)
  }

  internal fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  internal fun setStackDepth(stackDepth: Int) {
    this.stackDepth = stackDepth
  }

  internal fun warn(message: String?, vararg args: Any?) {
    log(Log.WARN, null, message, *args)
  }

  internal fun warnThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
    log(Log.WARN, throwable, message, *args)
  }

  companion object 
}
