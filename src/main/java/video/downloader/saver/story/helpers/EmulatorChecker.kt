/*
 * Decides whether the app is likely running on an emulator, using fields of android.os.Build and
 * the ro.kernel.qemu system property. A single lazy top-level Boolean holds the answer: the first
 * read evaluates the whole expression, and every later read returns the cached value, so a change
 * in these values later in the process is never seen. Any one matching rule is enough to give
 * true. The rules for the reference board and the build host carry exclusion lists of
 * manufacturers, boards and models, so that real devices sharing those traits are not flagged.
 */
package video.downloader.saver.story.helpers

import android.os.Build

/**
 * Because && binds tighter than ||, the expression is an OR of separate groups: the full
 * sdk_gphone fingerprint set, generic or unknown fingerprints, emulator model names, a
 * QC_Reference_Phone board from an unlisted maker, a Genymotion manufacturer, a Build host outside
 * the listed pairs, generic brand with generic device, a google_sdk product, or ro.kernel.qemu
 * equal to "1". For example, a samsung device on board taro built on host BuildX hits a host-rule
 * exclusion, so only the other groups can make it true. Evaluation stops at the first true group,
 * so the qemu property is read only when all earlier groups fail.
 */
val isProbablyRunningOnEmulator: Boolean by lazy {
    (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
            && Build.FINGERPRINT.endsWith(":user/release-keys")
            && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google"
            && Build.MODEL.startsWith("sdk_gphone_"))
            || Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            // reference board reported by a manufacturer outside the known real-device makers
            || "QC_Reference_Phone" == Build.BOARD &&
            !Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Vivo", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("OnePlus", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Lenovo", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("OPPO", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("LGE", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Alcatel", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("WIKO", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("asus", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("nubia", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("SPA Condor Electronics", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("SUNMI", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("HTC", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Hisense", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Haier", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("LT", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("KYOCERA", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("OnePlus", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("SUGAR", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Viettel", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Vodafone", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("Sony", ignoreCase = true) &&
            !Build.MANUFACTURER.equals("NEC", ignoreCase = true) ||
            Build.MANUFACTURER.contains("Genymotion") ||
            // build host named "Build...", except on known real devices
            Build.HOST.startsWith("Build") &&
            !Build.MANUFACTURER.equals("Sony", ignoreCase = true) &&
            !(Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
            Build.BOARD.equals("taro", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
            Build.BOARD.equals("universal8895", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
            Build.BOARD.equals("exynos2100", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("OnePlus", ignoreCase = true) &&
            Build.MODEL.equals("ONEPLUS A3010", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("OnePlus", ignoreCase = true) &&
            Build.BOARD.equals("msm8998", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("OnePlus", ignoreCase = true) &&
            Build.BOARD.equals("taro", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("asus", ignoreCase = true) &&
            Build.BOARD.equals("msm8937", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("asus", ignoreCase = true) &&
            Build.BOARD.equals("msm8916", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("asus", ignoreCase = true) &&
            Build.BOARD.equals("msmnile", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) &&
            Build.BOARD.equals("vili", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) &&
            Build.BOARD.equals("MSM8937", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("ELEVATE", ignoreCase = true) &&
            Build.BOARD.equals("mt6755", ignoreCase = true)) &&
            !(Build.MANUFACTURER.equals("mobiistar", ignoreCase = true) &&
            Build.MODEL.equals("Zumbo_S_2017_Lite", ignoreCase = true)) ||
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
            ||
            Build.PRODUCT == "google_sdk"
            ||
            SystemProperties.getProp("ro.kernel.qemu") == "1" // kernel qemu
}
