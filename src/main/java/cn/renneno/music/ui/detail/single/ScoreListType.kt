/*
 * Subclasses TypeToken so the type BaseListBean<ScoreBean>, with its type argument, is available
 * at runtime for parsing.
 */
package cn.renneno.music.ui.detail.single

import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.ScoreBean
import com.google.gson.reflect.TypeToken

internal class ScoreListType : TypeToken<BaseListBean<ScoreBean>>()
