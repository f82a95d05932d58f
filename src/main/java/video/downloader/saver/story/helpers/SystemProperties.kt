package video.downloader.saver.story.helpers

/**
 * Reads Android system properties (android.os.SystemProperties is hidden, so through reflection,
 * as HelpFuncs does).
 */
object SystemProperties {
    /** The property's value, or "" when it is unset or cannot be read. */
    fun getProp(name: String): String = try {
        // get is static, so invoke takes null as the receiver; a missing class or method, or a
        // blocked call, falls into the catch.
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
