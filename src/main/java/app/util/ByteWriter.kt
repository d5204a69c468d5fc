/*
 * Collects bytes in an in-memory buffer that grows on each write, and returns a copy through the
 * companion snapshot function. Single bytes, little-endian longs and ASCII strings are appended in
 * call order, and nothing is ever removed.
 */
package app.util

import java.io.ByteArrayOutputStream

/**
 * ByteArrayOutputStream のラッパー
 * 1バイトやStringをAsciiのバイト配列に書き込み、最終的にバイト配列のスナップショットを作成する
 */
class ByteWriter {
    private val buffer = ByteArrayOutputStream()

    private fun toByteArray() = buffer.toByteArray()

    fun writeBytes(bytes : ByteArray) {
        if (bytes.isEmpty()) return
        buffer.write(bytes)
    }

    fun writeByte(value: Byte) {
        // The mask keeps only the low 8 bits, so a negative byte such as -1 is written as 255.
        buffer.write(value.toInt() and 0xff)
    }

    fun writeZeroByte() { buffer.write(0) }

    /**
     * 8バイト数値書き込み
     */
    fun writeLong(value: Long) {
        // Writes the least significant byte first; for example, 0x0102 is written as 02 01 00 00
        // 00 00 00 00.
        writeByte((value and 0xFF).toByte())
        writeByte((value.shr(8) and 0xFF).toByte())
        writeByte((value.shr(16) and 0xFF).toByte())
        writeByte((value.shr(24) and 0xFF).toByte())
        writeByte((value.shr(32) and 0xFF).toByte())
        writeByte((value.shr(40) and 0xFF).toByte())
        writeByte((value.shr(48) and 0xFF).toByte())
        writeByte(value.shr(56).toByte())
    }

    /**
     * ASCII フォーマットで書き込み
     */
    fun writeAscii(str: String) {
        if (str.isEmpty()) return
        str.forEach {
            // Any character with code 0x7F or higher throws, and the characters written before it
            // stay in the buffer.
            require(it.code < 0x7F) {
                "Non-ascii character '$it' in string"
            }
            buffer.write(it.code)
        }
    }


    companion object {
        /**
         * ByteWriter からバイト配列スナップショットを作成
         */
        fun snapshot(b : ByteWriter) : ByteArray = b.toByteArray()
    }
}
