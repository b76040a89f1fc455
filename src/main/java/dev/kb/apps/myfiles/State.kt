/*
 * An empty class that screens give back as their display state.
 */
package dev.kb.apps.myfiles

class State
