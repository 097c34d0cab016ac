/*
 * Groups static helpers with no shared state. They build a verifier, a Bundle of url and title, a
 * one-segment Path and a list of supported languages, check device ids, and write an escaped
 * string to an okio sink. Only obtainDatabase remembers anything, and it does so in the ViewEffect
 * the caller passes in. The class itself has no fields, and its constructors only route through
 * setup.
 */
package webview

import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.os.Bundle

import androidx.core.os.bundleOf

import callbacks.Callback

import device.DeviceIdConstants

import effect.ViewEffect

import json.JsonEscapes

import languages.SupportedLanguage

import listeners.Listener

import locales.FrameworkLocale

import okio.BufferedSink

import providers.Provider

import storage.SQLiteDatabaseWrapper

import com.google.android.gms.common.util.Clock

import verification.DefaultLogger
import verification.VerificationMode
import verification.Verifier

import java.util.Locale

class AppUtils() : Callback, Provider, Listener {
    constructor(kind: Int) : this() {
        setup(kind)
    }

    constructor(trapIndex: Int, value: Int) : this() {
        setupWithValue(trapIndex, value)
    }

    constructor(clock: Clock) : this()

    // No kind needs any initialisation.
    private fun setup(kind: Int) {
    }

    /**
     * Indices 1 to 29 are passed to setup unchanged; every other index, such as 0, 30 or a
     * negative one, becomes setup(0).
     */
    private fun setupWithValue(trapIndex: Int, value: Int) {
        when (trapIndex) {
            1 -> setup(1)
            2 -> setup(2)
            3 -> setup(3)
            4 -> setup(4)
            5 -> setup(5)
            6 -> setup(6)
            7 -> setup(7)
            8 -> setup(8)
            9 -> setup(9)
            10 -> setup(10)
            11 -> setup(11)
            12 -> setup(12)
            13 -> setup(13)
            14 -> setup(14)
            15 -> setup(15)
            16 -> setup(16)
            17 -> setup(17)
            18 -> setup(18)
            19 -> setup(19)
            20 -> setup(20)
            21 -> setup(21)
            22 -> setup(22)
            23 -> setup(23)
            24 -> setup(24)
            25 -> setup(25)
            26 -> setup(26)
            27 -> setup(27)
            28 -> setup(28)
            29 -> setup(29)
            else -> setup(0)
        }
    }
    companion object {
        @JvmStatic
        fun createVerifier(target: Any, verificationMode: VerificationMode): Verifier {
            // The verifier always logs through DefaultLogger; only the target and mode vary
            // between calls.
            return Verifier(target, verificationMode, DefaultLogger)
        }

        /**
         * Keys are the literal strings "url" and "title", so whoever reads the bundle must use
         * those same keys.
         */
        @JvmStatic
        fun createArgs(url: String, title: String): Bundle = bundleOf(
            "url" to url,
            "title" to title
        )

        /**
         * Builds a path holding one straight segment: moveTo sets the start without drawing, and
         * lineTo draws to the end point.
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        @JvmStatic
        fun convertLocales(frameworkLocales: ArrayList<FrameworkLocale>): ArrayList<SupportedLanguage> {
            // Keeps the input order and returns a new list of the same size. Only a name equal to
            // "zh" is changed, to name-region with the region lowercased: ("zh","TW") gives
            // "zh-tw", ("zh","HK") gives "zh-cn", and ("en","US") stays "en". The name is compared
            // as is, so "ZH" is left unchanged.
            return ArrayList(frameworkLocales.map { langCountry ->
                // Check if the language is Chinese ("zh").
                val langCode = if (langCountry.name == Locale("zh").language) {
                    // Lowercasing with Locale.ROOT gives the same result whatever the default
                    // locale is.
                    val regionCode = when (langCountry.value.lowercase(Locale.ROOT)) {
                        "cn", "tw" -> langCountry.value.lowercase(Locale.ROOT)
                        else -> "cn" // Default to "cn" if region is not recognized.
                    }
                    "${langCountry.name}-$regionCode"
                } else {
                    langCountry.name
                }
                SupportedLanguage(langCountry.label, langCode)
            })
        }

        @JvmStatic
        fun obtainDatabase(
            refHolder: ViewEffect,
            sqLiteDatabase: SQLiteDatabase
        ): SQLiteDatabaseWrapper {
            // The holder serves as a one-slot cache across calls. A null value, or a wrapper
            // around a different database, leads to a new wrapper. A non-null value of any other
            // type makes this cast throw ClassCastException.
            val refDatabase = refHolder.value as SQLiteDatabaseWrapper?
            if (refDatabase != null && refDatabase.delegate == sqLiteDatabase) {
                return refDatabase
            } else {
                // Storing the new wrapper means later calls with this same database get it back
                // instead of building another.
                val frameworkDatabase = SQLiteDatabaseWrapper(sqLiteDatabase)
                refHolder.value = frameworkDatabase
                return frameworkDatabase
            }
        }

        /**
     * Returns true if this is a valid device id: not empty and not blacklisted.
     *
     * @param deviceId The device ID to be validated.
     */

        @JvmStatic
        fun isValidDeviceId(deviceId: String): Boolean {
            return when {
                deviceId.isEmpty() -> false
                deviceId in DeviceIdConstants.BLACKLISTED_DEVICE_IDS -> false
                else -> true
            }
        }

        /**
         * Writes byte 34, then value with escaping, then byte 34 again. Characters are copied in
         * runs: unescaped ones only advance i. The pending run from runStart to i is flushed just
         * before each replacement and once at the end, so a string with nothing to escape goes out
         * in a single write.
         */
        @JvmStatic
        fun writeJsonString(sink: BufferedSink, value: String) {
            val replacements = JsonEscapes.REPLACEMENT_CHARS
            sink.writeByte(34)

            var i = 0
            var runStart = 0
            val length = value.length
            while (i < length) {
                val c = value[i]
                val replacement: String =
                    when {
                        c < '\u0080' -> {
                            // Codes below 128 are looked up in the replacement table by char code;
                            // a null entry means the character is copied unchanged.
                            if (replacements[c.code] == null) {
                                i++
                                continue
                            }
                            replacements[c.code]!!
                        }
                        // U+2028 and U+2029 are escaped even though every other character from 128
                        // up is copied as is.
                        c == '\u2028' -> "\\u2028"
                        c == '\u2029' -> "\\u2029"
                        else -> {
                            // Surrogate halves land here, so a pair is never split between a run
                            // and an escape.
                            i++
                            continue
                        }
                    }
                if (runStart < i) {
                    sink.writeUtf8(value, runStart, i)
                }
                sink.writeUtf8(replacement)
                i++
                runStart = i
            }

            // Flushes the trailing run. It is empty when the last character was replaced, and it
            // covers the whole string when nothing was.
            if (runStart < length) {
                sink.writeUtf8(value, runStart, length)
            }

            sink.writeByte(34)
        }

    }
}
