/*
 * Holds the app's cache and download folders in a lazily created singleton. Each folder is
 * resolved through StorageUtils on first access, and every getter needs AppApplication.appContext
 * to be set already or it throws. cacheDir gathers the music folder, the image folder and both
 * video folders, skipping the video folders that come back null; reading it resolves all four.
 */
package cn.renneno.music.utils

import cn.renneno.music.application.AppApplication
import java.io.File

/**
 * 存储管理助手类
 */
class StorageHelper {
    
    companion object {
        val INSTANCE by lazy { StorageHelper() }
    }
    
    // 音乐缓存目录
    val musicCacheDir: File by lazy {
        StorageUtils.getDirectory(AppApplication.appContext!!, "music/mp3", true)
    }
    
    // 陪练缓存目录
    private val sparringCacheDir: File by lazy {
        StorageUtils.getDirectory(AppApplication.appContext!!, "music/sparring", true)
    }
    
    // 图片缓存目录
    val imageCacheDir: File by lazy {
        StorageUtils.getDirectory(AppApplication.appContext!!, "Examplesoft/Exampleapp/ImageCache", true)
    }
    
    // 视频缓存目录1
    val videoCacheDir1: File? by lazy {
        StorageUtils.getExternalDir(AppApplication.appContext!!, "txrtmp")
    }
    
    // 视频缓存目录2
    val videoCacheDir2: File? by lazy {
        StorageUtils.getExternalDir(AppApplication.appContext!!, "TXUGC")
    }
    
    // PDF下载目录
    val downloadDir: File by lazy {
        StorageUtils.getDirectory(AppApplication.appContext!!, "downloadpdf", true)
    }
    
    // 缓存目录列表
    val cacheDir: List<File> by lazy {
        listOfNotNull(musicCacheDir, imageCacheDir, videoCacheDir1, videoCacheDir2)
    }
}
