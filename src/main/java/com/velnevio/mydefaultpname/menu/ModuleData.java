package com.velnevio.mydefaultpname.menu;

/**
 * Data of the module a menu item belongs to. No menu builder sets one, so a menu item's module
 * data is null.
 */
public final class ModuleData {
}
