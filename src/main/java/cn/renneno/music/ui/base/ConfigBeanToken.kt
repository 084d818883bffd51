/*
 * Supplies the ConfigBean type that Config passes to its cache load.
 */
package cn.renneno.music.ui.base

import cn.renneno.music.network.bean.ConfigBean
import com.google.gson.reflect.TypeToken

class ConfigBeanToken : TypeToken<ConfigBean>()
