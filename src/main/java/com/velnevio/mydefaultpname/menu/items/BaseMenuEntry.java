package com.velnevio.mydefaultpname.menu.items;

/**
 * Base items for UI menus.
 * 
 */
public abstract class BaseMenuEntry extends MenuItem2 {
	
}
