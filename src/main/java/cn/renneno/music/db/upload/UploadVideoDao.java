/*
 * Declares the upload-task queries of tb_upload_video: find, insert and delete tasks by course,
 * path, crop path or object key, update their status, crop path, object key and timing, and fetch
 * the latest task or all of them.
 */
package cn.renneno.music.db.upload;

import java.util.List;

/**
 * Room DAO of tb_upload_video; VideoUploadDaoImpl is its implementation.
 */
public interface UploadVideoDao {
    List<ImageUploadTask> getByCourse(int course);

    void deleteByCourse(int course);

    ImageUploadTask getByCoursePath(int course, String path);

    void deleteByCoursePath(int course, String path);

    void insert(ImageUploadTask task);

    void updateStatusByObjectKey(String cropPath, int progress);

    void updateStatusByCoursePath(int course, String path, int progress);

    ImageUploadTask getLatestUpload();

    void clearCropPath(int course, String path);

    void updateUploadInfo(int course, String path, String cropPath, long duration, long startTime, long endTime);

    void updateObjectKey(String cropPath, String objectKey);

    void deleteByPath(String path);

    void deleteAll();

    List<ImageUploadTask> getAll();

    void deleteByCropPath(String cropPath);

    void deleteByObjectKey(String objectKey);
}
