/*
 * Named container whose item list is replaced by setItems; getItems hands out the live internal
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemHolder {
	private ArrayList<Object> items = new ArrayList<Object>();
	private String name;
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Clearing first makes this a replace, while the list object itself stays the same.
	 */
	public void setItems(List<?> items) {
		this.items.clear();
		this.items.addAll(items);
	}
	
	public ArrayList<Object> getItems() {
		return items;
	}
	
	public String getName() {
		return name;
	}
}
