/*
 * A TypeToken subclass keeps the generic type BaseListBean<MainDiscoverBean> at runtime, so Gson
 * parsing keeps the element type.
 */
package cn.renneno.music.ui.main.discover

import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.MainDiscoverBean
import com.google.gson.reflect.TypeToken

internal class MainDiscoverBeanListType : TypeToken<BaseListBean<MainDiscoverBean>>()
