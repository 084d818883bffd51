// Stand-in for the update module (UpDataInfoModel): the update check's answer as the main screen hands it on.
package update.lib.info.model

class UpDataInfoModel(
    val verName: String,
    val version: String,
    val verChannel: String,
    val verPath: String,
    val verForceVersion: String,
    val verDesc: String
)
