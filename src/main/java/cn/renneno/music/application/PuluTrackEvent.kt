package cn.renneno.music.application

/** An event on its way to the SDK: its id and its parameters (PuluMobileEvent field names). */
data class PuluTrackEvent(val eventId: String, val parameters: Map<String, String>)
