// Stand-in for the update module (DownloadEnum): the update dialog's download states.
package com.example.updatemodule.dialog

enum class DownloadEnum {
    None,
    Progress,
    Success,
    Error
}
