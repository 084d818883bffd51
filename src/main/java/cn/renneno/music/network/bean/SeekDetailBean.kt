package cn.renneno.music.network.bean

/**
 * 求助详情 (getOpernFindInfo): the request with its related scores.
 */
class SeekDetailBean(val seek: SeekBean) : BaseBean()
