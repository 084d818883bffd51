/*
 * JNA structure of six int fields that maps one native note event, with FieldOrder fixing the
 * memory layout order. The no-argument constructor allocates fresh memory, while the Pointer
 * constructor overlays an existing native block.
 */
package renrevel.library.sheetplayer

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("type", "time", "duration", "measure", "note", "track")
class NoteEvent : Structure, Structure.ByReference {
    // 事件类型
    @JvmField
    var type = 0

    // 时间
    @JvmField
    var time = 0

    // 持续时间
    @JvmField
    var duration = 0

    // 第几小节
    @JvmField
    var measure = 0

    // 音符键值
    @JvmField
    var note = 0

    // 音轨号
    @JvmField
    var track = 0

    constructor() : super()
    constructor(p: Pointer) : super(p)
}
