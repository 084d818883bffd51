package cn.renneno.music.utils

// Android log tags are limited to 23 characters
private fun truncateTag(o: Any, c: Class<*>): String {
    val name = c.simpleName
    // A 30-character class name keeps only its first 23 characters.
    return if (name.length <= 23) name else name.substring(0, 23)
}

fun Any.getLogTag(): String = truncateTag(this, javaClass)
