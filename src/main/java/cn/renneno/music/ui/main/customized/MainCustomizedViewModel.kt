/*
 * Customized view model whose pages are fetched by calling getCustomizedMenu with the page and
 * size.
 */
package cn.renneno.music.ui.main.customized

import android.app.Application
import cn.renneno.music.api.Api

class MainCustomizedViewModel(application: Application) :
    CustomizedViewModel({ page, size -> Api.apiService.getCustomizedMenu(page, size) }, application) {
}
