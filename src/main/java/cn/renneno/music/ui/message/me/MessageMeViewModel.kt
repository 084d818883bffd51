/*
 * Holds a loading flag as LiveData; MessageMeActivity sets it to true when it is created.
 */
package cn.renneno.music.ui.message.me

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MessageMeViewModel constructor(application: Application) :
    AndroidViewModel(application) {
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
}
