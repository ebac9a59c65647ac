/*
 * Wraps the mainMenu object from JSON and exposes it again as secondaryMenu. Equality and hashing
 * depend on mainMenu alone, and a null menu hashes to 0.
 */
package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.google.gson.annotations.SerializedName

class JanusMenus {
    @SerializedName("mainMenu")
    val mainMenu: SecondaryMenuJson? = null

    /**
     * The main menu is shown as the secondary menu bar of the event picker.
     */
    val secondaryMenu: SecondaryMenuJson?
        get() = mainMenu

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj is JanusMenus) {
            // The is check above means the !! below cannot fail.
            val that = obj as JanusMenus?

            return mainMenu == that!!.mainMenu
        }

        return false
    }

    override fun hashCode(): Int {
        return if (mainMenu != null) mainMenu.hashCode() else 0
    }

    override fun toString(): String {
        return "JanusMenus(mainMenu=$mainMenu)"
    }
}
