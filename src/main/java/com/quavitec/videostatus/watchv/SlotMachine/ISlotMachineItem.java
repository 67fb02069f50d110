/*
 * A reel entry: anything that supplies the View a reel displays.
 */
package com.quavitec.videostatus.watchv.SlotMachine;

import android.view.View;

public interface ISlotMachineItem {
	public View getView();
}
