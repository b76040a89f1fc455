/*
 * Declares an empty model class that holds no data and has no behavior.
 */
package dev.kb.apps.myfiles.model

class DocumentInfo
