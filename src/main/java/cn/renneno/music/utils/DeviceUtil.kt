/*
 * Derives device identifiers, network addresses and a few device facts. The lazy properties
 * compute each value once per process, reading the application context from AppApplication, so it
 * must be set before first access. The two ID builders store their result in shared preferences,
 * so later launches return the same string. fetchIpAddress tries a fixed list of HTTP sources in
 * order and falls back to the Wi-Fi address. The rest are standalone helpers: MD5 hex, a
 * screen-size tablet test and checks for installed packages.
 */
package cn.renneno.music.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import cn.renneno.music.application.AppApplication
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object DeviceUtil {
    /**
     * The !! throws if AppApplication.appContext is still null on first access; a failure then
     * recurs on the next access, because nothing was cached.
     */
    val ANDROIDID_MD5: String by lazy {
        computeAndroidIdMd5(AppApplication.appContext!!)
    }
    val DEVICEID: String by lazy {
        computeDeviceId(AppApplication.appContext!!)
    }
    val IMEI: String by lazy {
        readImei(AppApplication.appContext!!)
    }
    val OAID: String by lazy {
        readOaid(AppApplication.appContext!!)
    }
    /**
     * Holds the DataStore value as of the first read; later changes to DataStore.getHttpUa() are not
     * seen here.
     */
    val UA: String by lazy {
        DataStore.getHttpUa()
    }
    val IPADDRESS: String by lazy {
        DataStore.getIpPublicAddress()
    }

    private fun computeAndroidIdMd5(context: Context): String {
        // A stored value wins, so the ID is computed at most once per install and stays the same
        // across launches.
        var androidIdMd5 = DataStore.getConfigPrefs().getString("android_id_md5", null)
        if (androidIdMd5 == null) {
            var androidId: String? = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // A blank ID or this fixed value gets a random UUID instead; it is persisted below, so
            // it stays stable until preferences are cleared.
            if(androidId.isNullOrBlank() || androidId == "9774d56d682e549c") {
                androidId = UUID.randomUUID().toString()
            } else {
                androidId = md5(androidId)
            }
            // The MD5 hex has no dashes, so this only affects the UUID branch: 36 characters
            // become 32.
            androidIdMd5 = androidId.replace(oldValue = "-", newValue = "")
            DataStore.getConfigPrefs().edit().putString("android_id_md5", androidIdMd5).apply()
        }
        return androidIdMd5
    }

    @SuppressLint("HardwareIds")
    private fun computeDeviceId(context: Context): String {
        // Uses the "config" preferences file directly from the context, under its own key,
        // independent of the MD5 variant above.
        val sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        var deviceId = sharedPrefs.getString("deviceId", null)
        if (deviceId == null) {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (androidId.isNullOrBlank() || androidId == "9774d56d682e549c") {
                deviceId = UUID.randomUUID().toString()
            } else {
                // build a stable UUID from the Android ID hash
                val id = androidId.hashCode()
                // Both halves come from one 32-bit hash; id = 1 gives
                // 00000000-0000-0001-0000-000100000000, which becomes 32 hex digits once the
                // dashes are removed.
                deviceId = UUID(id.toLong(), id.toLong() shl 32).toString()
            }
            deviceId = deviceId.replace(oldValue = "-", newValue = "")
            sharedPrefs.edit().putString("deviceId", deviceId).apply()
        }
        return deviceId
    }

    @SuppressLint("MissingPermission")
    private fun readImei(context: Context): String {
        val api = Build.VERSION.SDK_INT
        var deviceId = ""
        // Only API 28 and below try TelephonyManager; newer releases, a null IMEI or any thrown
        // exception all leave the empty string.
        if (api <= 28) {
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                tm.imei?.let {
                    deviceId = it
                }
            } catch (ex: Exception) {
            }
        }
        return deviceId
    }

    /**
     * Ignores the context and returns the value AppApplication already holds.
     */
    private fun readOaid(context: Context): String {
        return AppApplication.oaid
    }

    /**
     * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, so a 16-byte digest
     * gives 32 characters; returns "" if MD5 is unavailable.
     */
    fun md5(text: String): String {
        try {
            val bytes: ByteArray =
                MessageDigest.getInstance("MD5").digest(text.toByteArray())
            val result = StringBuffer()
            for (b in bytes) {
                var temp: String
                // Single-digit hex is zero-padded, so byte 0x0A gives "a" from toHexString and
                // "0a" in the result.
                if (Integer.toHexString(0xFF and b.toInt()).also { temp = it }.length == 1) result.append(
                    "0"
                ).append(
                    temp
                ) else result.append(temp)
            }
            return result.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getWifiIpAddress(context: Context?): String {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Turns Wi-Fi on if it is off before reading the current connection's address.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return intToIp(ipAddress)
    }

    /**
     * The int holds the first octet in its lowest byte: 0x0101A8C0 gives 192.168.1.1. Masking with
     * 0xFF keeps negative ints correct despite the sign-extending shr.
     */
    private fun intToIp(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }

    /**
     * If the system property "app.server" is set, it replaces the host of all four entries, which
     * then differ only by path.
     */
    private val IP_SOURCES = arrayOf(
        "${System.getProperty("app.server", "http://pv.sohu.com")}/cityjson",
        "${System.getProperty("app.server", "http://pv.sohu.com")}/cityjson?ie=utf-8",
        "${System.getProperty("app.server", "http://ip.chinaz.com")}/getip.aspx",
        "${System.getProperty("app.server", "http://ip168.com")}/"
    )

    /**
     * Callers pass depth 0. Each non-200 response, exception or unparsed body moves to the next
     * index, and past the last one it returns the Wi-Fi address. Every step does blocking network
     * I/O with 5-second timeouts.
     */
    fun fetchIpAddress(context: Context?, depth: Int): String {
        if (depth >= IP_SOURCES.size) {
            return getWifiIpAddress(context)
        }
        try {
            val url: URL = java.net.URL(IP_SOURCES[depth])
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.readTimeout = 5000
            conn.connectTimeout = 5000
            conn.doInput = true
            conn.useCaches = false
            val code = conn.responseCode
            if (code == 200) {
                val inStream = conn.inputStream
                val reader = BufferedReader(InputStreamReader(inStream, "UTF-8"))
                val sb = StringBuilder()
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader.close()
                conn.disconnect()
                Log.e("DeviceUtil", sb.toString())
                // For the first two sources, the body wraps a JSON object in other text, so this
                // takes from the first "{" through the first "}": "x = {...};" yields "{...}".
                // This only works for an object without nested braces.
                if (depth == 0 || depth == 1) {
                    val startIndex = sb.indexOf("{")
                    val endIndex = sb.indexOf("}") + 1
                    val jsonString = sb.substring(startIndex, endIndex)
                    val rootOjb = JSONObject(jsonString)
                    return rootOjb.getString("cip")
                } else if (depth == 2) {
                    val rootOjb = JSONObject(sb.toString())
                    return rootOjb.getString("ip")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fetchIpAddress(context, depth + 1)
    }

    /**
     * @return true if it is a tablet and false if it is a phone
     */
    fun isTablet(context: Context): Boolean {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp: Display = wm.defaultDisplay
        val dm = DisplayMetrics()
        disp.getMetrics(dm)
        // Pixels divided by dpi gives inches. For example, 1080×1920 at 420 dpi is about 2.57×4.57
        // inches, a 5.24-inch diagonal, which is under 7, so it counts as a phone.
        val screenWidth = dm.widthPixels / dm.xdpi
        val screenHeight = dm.heightPixels / dm.ydpi
        val size =
            Math.sqrt(Math.pow(screenWidth.toDouble(), 2.0) + Math.pow(screenHeight.toDouble(), 2.0))
        return size >= 7
    }

    fun isQqInstalled(context: Context): Boolean {
        // Scans every installed package for an exact name match; a null package manager or package
        // list counts as not installed.
        val pm = context.getPackageManager() ?: return false
        val packages: List<PackageInfo> = pm.getInstalledPackages(0) ?: return false
        for (pi in packages) {
            if (pi.packageName.equals("com.tencent.mobileqq")) {
                return true
            }
        }
        return false
    }

    fun isWechatInstalled(context: Context): Boolean {
        val pm = context.getPackageManager() ?: return false
        val packages: List<PackageInfo> = pm.getInstalledPackages(0) ?: return false
        for (pi in packages) {
            if (pi.packageName.equals("com.tencent.mm")) {
                return true
            }
        }
        return false
    }
}
