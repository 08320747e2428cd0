package pellefen.logic.selectionengines;

import pellefen.logic.Container;
import pellefen.logic.Item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Pareto (Nemhauser-Ullmann) method: adds the items one at a time to the packings
 * that no other packing dominates (none is as light and more profitable),
 * and returns the most profitable of them.
 *
 */
public class ParetoSelectionEngine implements SelectionEngine {

	/**
	 * Lighter first, then more profitable first at equal weight.
	 */
	private final Comparator<Container> LIGHT_FIRST = Comparator.comparingInt(Container::getWeight)
			.thenComparing(Comparator.comparingInt(Container::getProfit).reversed());


	@Override
	public String getName() {
		return "Pareto";
	}


	@Override
	public Container pack(Container allItems, int weightLimit) {
		List<Container> packings = new ArrayList<>();
		packings.add(new Container());
		for (Item item: allItems.getItems()) {
			List<Container> candidates = new ArrayList<>(packings);
			for (Container packing: packings) {
				if (packing.getWeight() + item.getWeight() <= weightLimit) {
					Container extended = new Container();
					packing.getItems().forEach(extended::add);
					extended.add(item);
					candidates.add(extended);
				}
			}
			candidates.sort(LIGHT_FIRST);
			packings.clear();
			for (Container candidate: candidates) {
				// Kept only if more profitable than the last kept, lighter packing; dominated
				// packings and equal-profit ties fall out.
				if (packings.isEmpty() || candidate.getProfit() > packings.get(packings.size() - 1).getProfit()) {
					packings.add(candidate);
				}
			}
		}
		// Never empty, because the first sorted candidate is always kept. The last kept packing
		// has the highest profit.
		return packings.get(packings.size() - 1);
	}
}
