/*
 * The three states of a load: running, done, failed.
 */
package cn.renneno.music.repository;

public enum Status {
    LOADING,
    LOADED,
    ERROR
}
