package cn.renneno.music.ui.detail.course

/**
 * The share dialog and the pay success screen name the course share view model this way.
 */
typealias CourseSharePromoteViewModel = CourseShareViewModel
