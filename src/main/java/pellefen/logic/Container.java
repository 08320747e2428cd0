package pellefen.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * A named container of items, e.g. an expedition or a packing, with the totals of its items.
 *
 */
public class Container {

	private String name;
	private List<Item> items = new ArrayList<>();


	public Container() {
	}


	public Container(String name) {
		this.name = name;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void add(Item item) {
		items.add(item);
	}


	/**
	 * Returns the list itself, so adding to or removing from it changes this container and its
	 * totals.
	 */
	public List<Item> getItems() {
		return items;
	}


	public int size() {
		return items.size();
	}


	/**
	 * Recomputed from the items on each call; an empty container gives 0.
	 */
	public int getWeight() {
		int weight = 0;
		for (Item item: items) {
			weight += item.getWeight();
		}
		return weight;
	}


	public int getProfit() {
		int profit = 0;
		for (Item item: items) {
			profit += item.getProfit();
		}
		return profit;
	}
}
