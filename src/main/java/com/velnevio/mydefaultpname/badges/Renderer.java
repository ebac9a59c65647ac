/*
 * Single-method contract letting callers run whichever renderer BadgeViewFactory chose.
 */
package com.velnevio.mydefaultpname.badges;

public interface Renderer {

	public void render();

}
