/*
 * Holds the current search keyword as a MutableLiveData shared by whoever writes and observes it.
 */
package cn.renneno.music.ui.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> keyword = new MutableLiveData<String>();

    public final MutableLiveData<String> getKeyword() {
        return this.keyword;
    }
}
