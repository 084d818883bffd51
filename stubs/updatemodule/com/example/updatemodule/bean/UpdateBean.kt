// Stand-in for the update module (UpdateBean): what the update dialog shows and downloads.
package com.example.updatemodule.bean

class UpdateBean(
    var title: String? = null,
    var description: String? = null,
    var version: String? = null,
    var url: String? = null
)
