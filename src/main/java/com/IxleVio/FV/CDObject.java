/*
 * Holds a name, an adjustable time and a cooldown flag that starts false and flips on each toggle;
 * nothing here counts time down.
 */
package com.IxleVio.FV;

public class CDObject {

	private String name;
	private int time;
	public boolean cooldown = false;

	public CDObject(String name, int time){
		this.name = name;
		this.time = time;
	}

	public String getName(){
		return name;
	}

	public int getTime(){
		return time;
	}

	public void setTime(int time){
		this.time = time;
	}

	public boolean onCoolDown(){
		return cooldown;
	}

	public void toggleCoolDown(){
		cooldown = !cooldown;
	}
}
