// Stand-in for the update module (UpdateInfo): the update check's answer as the about screen hands it on.
package update.core.data.model

class UpdateInfo(
    val verName: String,
    val version: String,
    val verChannel: String,
    val verPath: String,
    val verForceVersion: String,
    val verDesc: String
)
