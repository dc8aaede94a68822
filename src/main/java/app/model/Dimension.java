/*
 * Serializable holder of an integer width and height with a text label; all are 0 or null until
 * their setters run.
 */
package app.model;

import java.io.Serializable;

public class Dimension implements Serializable {
private String label;
private int width;
private int height;
public int getWidth() {
	return width;
}
public int getHeight() {
	return height;
}
public String getLabel() {
	return label;
}
public void setWidth(int width2) {
	width=width2;
}
public void setHeight(int height2) {
	height=height2;
}
public void setLabel(String string) {
	label=string;
}

}
