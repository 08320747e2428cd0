package pellefen.logic.selectionengines;

import pellefen.logic.Container;
import pellefen.logic.Item;

import java.util.List;

/**
 * Tries every combination of the items (2^n) and returns
 * one with the highest profit within the weight limit.
 *
 */
public class AllCombinationsSelectionEngine implements SelectionEngine {

	@Override
	public String getName() {
		return "AllCombinations";
	}


	@Override
	public Container pack(Container allItems, int weightLimit) {
		List<Item> items = allItems.getItems();
		Container bestItems = new Container();
		// Bit i of combination selects item i, e.g. 5 (binary 101) takes items 0 and 2. Starting
		// at 1 skips the empty set, which bestItems already is.
		for (long combination = 1; combination < 1L << items.size(); combination++) {
			Container selectedItems = new Container();
			for (int i = 0; i < items.size(); i++) {
				if ((combination >> i & 1) == 1) {
					selectedItems.add(items.get(i));
				}
			}
			// Strict > keeps the first combination found among equal profits.
			if (selectedItems.getWeight() <= weightLimit && selectedItems.getProfit() > bestItems.getProfit()) {
				bestItems = selectedItems;
			}
		}
		return bestItems;
	}
}
