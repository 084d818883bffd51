// Stand-in for the update module (UpdateTypeEnum): whether the update dialog may be skipped.
package com.example.updatemodule.dialog

enum class UpdateTypeEnum {
    SelectsUpdate,
    ForceUpdate
}
