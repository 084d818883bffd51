/*
 * Pairs a DataState with its data, which may be null.
 */
package cn.renneno.music.network.utils

import cn.renneno.music.repository.DataState

data class ResponseData<out T>(val dataState: DataState, val data: T?)
