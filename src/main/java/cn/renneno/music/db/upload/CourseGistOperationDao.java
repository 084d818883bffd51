/*
 * Declares the operations on recorded outline edits of a course: observe them, look one up by
 * path, insert, rename by path, and delete by course, vid, path or action.
 */
package cn.renneno.music.db.upload;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Room DAO of tb_course_gist_operation, the pending outline edits of a course;
 * CourseGistOperationDaoImpl is its implementation.
 */
public interface CourseGistOperationDao {
    LiveData<List<CourseGistOperation>> observeByCourse(int course);

    LiveData<List<CourseGistOperation>> loadByCourseId(int course);

    CourseGistOperation findOperation(int course, String path);

    void insertOperation(CourseGistOperation operation);

    void deleteOperationsByCourse(int course);

    void deleteOperationById(int course, int vid);

    void deleteOperationsByPath(int course, String path);

    void renameOperation(int course, String path, String name);

    void delete(int course, int action);
}
