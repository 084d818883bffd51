/*
 * Shapes event parameters for PuluTrackEvent. Both builders keep insertion order through
 * LinkedHashMap, and both return null to drop an event rather than send it with bad fields.
 */
package cn.renneno.music.application

object TrackEventFactory {

    /** Keys trimmed and values as text; null (the event is rejected) when a key is blank. */
    fun normalizeParameters(parameters: Map<String, Any>): Map<String, String>? {
        val normalized = LinkedHashMap<String, String>()
        for ((key, value) in parameters) {
            val name = key.trim()
            if (name.isEmpty()) {
                return null
            }
            // A key that trims to a name already seen overwrites it: " a" to 1 then "a" to 2
            // leaves a=2. An empty map gives an empty map, not null.
            normalized[name] = value.toString()
        }
        return normalized
    }

    /**
     * An event of a detail page, its fields put where the action record holds them: the service
     * as report_from, the name, the model as element_id, the target url, the custom data as
     * ext_info. Null without a service or an event id; empty fields are left out.
     */
    fun buildDetailEvent(
        serviceId: String?,
        eventId: String,
        eventName: String,
        modelId: String,
        target: String,
        customData: String
    ): PuluTrackEvent? {
        val service = PuluRequestParams.trimToNull(serviceId) ?: return null
        val id = PuluRequestParams.trimToNull(eventId) ?: return null
        val parameters = LinkedHashMap<String, String>()
        // report_from goes in first. For example, service " s1 ", name "" and model "m" give
        // {report_from=s1, element_id=m}.
        parameters["report_from"] = service
        mapOf("name" to eventName, "element_id" to modelId, "url" to target, "ext_info" to customData)
            .forEach { (key, value) -> PuluRequestParams.trimToNull(value)?.let { parameters[key] = it } }
        return PuluTrackEvent(id, parameters)
    }
}
