/*
 * Gives CustomizedViewModel a page loader that ignores its first argument and fetches rank pages
 * from the API.
 */
package cn.renneno.music.ui.main.rank

import android.app.Application
import cn.renneno.music.api.Api
import cn.renneno.music.ui.main.customized.CustomizedViewModel

class RankCustomizedViewModel(
    application: Application
) : CustomizedViewModel(
    { _, page: Int ->
        Api.apiService.getCustomizedRank(0, page)
    }, application
)
