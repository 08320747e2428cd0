/*
 * Sorts a copy of the items with the comparator a subclass passes in, then walks them once and
 * adds each item whose weight still fits under the limit. A too-heavy item is skipped rather than
 * ending the loop, so a later, lighter item can still fill the room.
 */
package pellefen.logic.selectionengines;

import pellefen.logic.Container;
import pellefen.logic.Item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Greedy selection engine: goes through the items in its order and
 * takes each one that still fits.
 *
 */
public abstract class GreedySelectionEngine implements SelectionEngine {

	private String name;
	private Comparator<Item> order;


	protected GreedySelectionEngine(String name, Comparator<Item> order) {
		this.name = name;
		this.order = order;
	}


	@Override
	public String getName() {
		return name;
	}


	@Override
	public Container pack(Container allItems, int weightLimit) {
		List<Item> items = new ArrayList<>(allItems.getItems());
		// List.sort is stable, so items the comparator calls equal keep their given order, and the
		// caller's container stays unsorted.
		items.sort(order);
		Container selectedItems = new Container();
		for (Item item: items) {
			if (selectedItems.getWeight() + item.getWeight() <= weightLimit) {
				selectedItems.add(item);
			}
		}
		return selectedItems;
	}
}
