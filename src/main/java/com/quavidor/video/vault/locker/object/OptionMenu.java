package com.quavidor.video.vault.locker.object;

/**
 * Menu entry that pairs a display title with an int resource id.
 */
public class OptionMenu {
	public   String title;
	public   int resource;
}
