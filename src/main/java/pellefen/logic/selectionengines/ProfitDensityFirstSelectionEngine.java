package pellefen.logic.selectionengines;

import pellefen.logic.Item;

import java.util.Comparator;

/**
 * Takes the items with the highest profit per kg first as long as they fit.
 *
 */
public class ProfitDensityFirstSelectionEngine extends GreedySelectionEngine {

	public ProfitDensityFirstSelectionEngine() {
		// Profit per kg as a double, e.g. Karte 14CHF/2kg = 7 ranks before Kocher 30/5 = 6.
		super("ProfitDensityFirst", Comparator.comparingDouble((Item item) -> (double) item.getProfit() / item.getWeight()).reversed());
	}
}
