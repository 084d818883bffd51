/*
 * Models the play-URL payload: the wrapper holds an optional Detail whose only field is video_url,
 * and both levels base equals, hashCode and toString on that single value.
 */
package cn.renneno.music.network.bean

class DetailCoursePlayUrlBean : BaseBean() {
    var list: Detail? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailCoursePlayUrlBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DetailCoursePlayUrlBean(list=$list)"
    }



    class Detail {
        /**
         * Because it is lateinit, calling equals, hashCode or toString on a Detail before
         * video_url is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var video_url:String


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false
            if (video_url != other.video_url) return false
            return true
        }

        override fun hashCode(): Int {
            return video_url.hashCode()
        }

        override fun toString(): String {
            return "Detail(video_url=$video_url)"
        }


    }
}
