/*
 * Builds the Gson that Api2 uses to read responses: nulls are written out, and Int, Float, Long
 * and Date get lenient adapters. Each number adapter reads the value as a string, so JSON null or
 * text that does not parse becomes zero instead of an error. The date adapter tries a fixed local
 * pattern first and ISO 8601 second, sharing one formatter under a lock.
 */
package cn.renneno.music.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * gson 工厂
 */
class GsonFactory() {
    companion object GsonFactoryHolder {
        fun createGson(): Gson {
            return GsonBuilder().run {
                serializeNulls()
                registerTypeAdapter(Int::class.java, IntegerAdapter())
                registerTypeAdapter(Float::class.java, FloatAdapter())
                registerTypeAdapter(Long::class.java, LongAdapter())
                registerTypeAdapter(Date::class.java, DateAdapter())
                create()
            }
        }
    }

    /**
     * 日期序列化反序列化工具
     */
    private class DateAdapter : TypeAdapter<Date>() {
        /**
         * SimpleDateFormat keeps parse state, so write and parseDate are synchronized on the
         * adapter to share it.
         */
        private val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        @Synchronized
        @Throws(IOException::class)
        override fun write(out: JsonWriter, date: Date?) {
            if (date == null) {
                out.nullValue()
            } else {
                out.value(localFormat.format(date))
            }
        }

        override fun read(`in`: JsonReader): Date? {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return null
            }
            val date = `in`.nextString()
            // An empty string reads as null rather than being parsed.
            return if ("" == date) null else parseDate(date)
        }

        @Synchronized
        private fun parseDate(json: String): Date {
            // A value the local pattern rejects, such as one with a T between date and time, falls
            // through to ISO8601Utils. If that fails too, the raw text is wrapped in
            // JsonSyntaxException.
            return try {
                localFormat.parse(json)
            } catch (e: ParseException) {
                try {
                    ISO8601Utils.parse(
                        json,
                        ParsePosition(0)
                    )
                } catch (e1: ParseException) {
                    throw JsonSyntaxException(json, e1)
                }
            }
        }
    }

    private class FloatAdapter : TypeAdapter<Number>() {
        override fun read(`in`: JsonReader): Number {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return 0
            }
            val value = `in`.nextString()
            // "2.5" gives 2.5f and "abc" gives 0.0f; nextString also accepts a JSON number token.
            return value.toFloatOrNull() ?: 0.0f
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    private class LongAdapter : TypeAdapter<Number>() {
        override fun read(`in`: JsonReader): Number {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return 0
            }
            val value = `in`.nextString()
            // "9000000000" fits a Long and is kept, while "1.5" fails toLongOrNull and reads as
            // 0L.
            return value.toLongOrNull() ?: 0L
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }


    private class IntegerAdapter : TypeAdapter<Number>() {
        override fun read(`in`: JsonReader): Number {
            if (`in`.peek() === JsonToken.NULL) {
                `in`.nextNull()
                return 0
            }
            val value = `in`.nextString()
            // "12" gives 12, but "3.7" fails toIntOrNull and reads as 0.
            return value.toIntOrNull() ?: 0
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }
}
