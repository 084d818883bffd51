/*
 * Names three tb_upload_video status values, each enum constant carrying its stored integer in
 * value.
 */
package cn.renneno.music.db.upload

/**
 * Upload states of tb_upload_video.status, as VideoUploadDaoImpl writes them: 0 waiting (also what
 * a reset writes), 1 cropping, 2 uploading, 4 finished, -1 crop failed, -2 upload failed.
 */
enum class UploadStatus(val value: Int) {
    Init(0),
    CROP_ERROR(-1),
    UPLOAD_ERROR(-2),
}
