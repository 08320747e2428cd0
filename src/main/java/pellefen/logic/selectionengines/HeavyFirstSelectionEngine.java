package pellefen.logic.selectionengines;

import pellefen.logic.Item;

import java.util.Comparator;

/**
 * Takes the heaviest items first as long as they fit.
 *
 */
public class HeavyFirstSelectionEngine extends GreedySelectionEngine {

	public HeavyFirstSelectionEngine() {
		// Descending weight; List.sort is stable, so equal weights keep input order.
		super("HeavyFirst", Comparator.comparingInt(Item::getWeight).reversed());
	}
}
