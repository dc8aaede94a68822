/*
 * Route result with a title, summary, duration and distance, and an ordered list of TripStep
 * entries. Each step has a name, instruction, icon and a distance string. WeatherInfo reuses
 * TripStep for its item list.
 */
package app.model;

import java.util.List;

public class Trip {
private String summary;
private String title;
private List<TripStep> steps;
private int duration;
private int distance;
public int getDuration() {
	return duration;
}
public int getStepCount() {
	return stepCount;
}
private int stepCount;
/**
 * Returns the list given to setSteps, not a copy; null until setSteps is called.
 */
public List<TripStep> getSteps() {
	return steps;
}
public String getTitle() {
	return title;
}
public String getSummary() {
	return summary;
}
public int getDistance() {
	return distance;
}
public void setDuration(int duration) {
	this.duration=duration;
	
}
public void setSteps(List<TripStep> lst) {
	this.steps=lst;
}
public void setTitle(String title) {
	this.title=title;
	
}
public void setSummary(String summary) {
	this.summary=summary;
	
}
public void setDistance(int distance) {
	this.distance=distance;
	
}
/**
 * Static nested, so steps can be built without a Trip. Its distance is text, unlike the trip's int
 * distance.
 */
public static class TripStep{
  private String name;
  private String instruction;
private String icon;
private String distance;
public TripStep(){}
public String getIcon() {
	return icon;
}
public String getDistance() {
	return distance;
}
public String getName() {
	return name;
}
public String getInstruction() {
	return instruction;
}
public void setIcon(String icon2) {
	this.icon=icon2;
	
}
public void setDistance(String distance2) {
	this.distance=distance2;
	
}
public void setName(String name2) {
	this.name=name2;
	
}
public void setInstruction(String instruction2) {
	this.instruction=instruction2;	
}
  
  
}
}
