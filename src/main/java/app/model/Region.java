/*
 * Serializable name and type strings, readable through getters and null after construction.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Region implements Serializable{
private String name;
private String type;
public Region() {
	super();
	new ArrayList<>();
}
public String getType() {
	return type;
}
public String getName() {
	return name;
}

}
