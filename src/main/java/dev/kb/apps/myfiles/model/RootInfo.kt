package dev.kb.apps.myfiles.model

/** A root that a documents provider publishes. */
class RootInfo(val authority: String, val rootId: String?, val title: String?, val documentId: String?)
