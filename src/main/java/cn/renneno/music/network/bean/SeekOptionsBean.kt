/*
 * Wraps three lists of key/name options: song types, opern types and tonalitys.
 */
package cn.renneno.music.network.bean

/**
 * Description: 求助选项内容【求助类型/歌曲类型/选配调性】
 */
data class SeekOptionsBean(val list: OptionsBean): BaseBean(){
    data class OptionsBean(val song_types:List<OptionBean>, val opern_types:List<OptionBean>, val tonalitys:List<OptionBean>)
    data class OptionBean(val key:String,val name:String)
}
