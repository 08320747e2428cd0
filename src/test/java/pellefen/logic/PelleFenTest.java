/*
 * Packs five items under a 10 kg limit with each engine name and checks the chosen items in their
 * order, their profit, and that the input keeps its order.
 */
package pellefen.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import pellefen.data.File;

import java.util.List;

/**
 * Packs the worked example of the selection engines through PelleFen, where the engines part ways.
 *
 */
class PelleFenTest {

	/**
	 * ProfitDensityFirst sorts Karte 7, Kocher 6, Funk 5.6, Zelt 5, Seil 3 CHF/kg; Funk and Zelt
	 * no longer fit after 7 kg, so Seil closes 10 kg at 53 CHF. Only the exhaustive and Pareto
	 * engines reach the best 58 CHF.
	 */
	@ParameterizedTest
	@CsvSource({
		"Simple, Seil Funk Karte, 51",
		"HeavyFirst, Zelt Seil, 44",
		"ProfitDensityFirst, Karte Kocher Seil, 53",
		"AllCombinations, Funk Kocher, 58",
		"Pareto, Funk Kocher, 58"})
	void packsWithEachEngineAndKeepsTheItems(String algorithm, String expected, int profit) {
		Container allItems = new Container("Berg");
		allItems.add(new Item("Seil", 3, 9));
		allItems.add(new Item("Funk", 5, 28));
		allItems.add(new Item("Zelt", 7, 35));
		allItems.add(new Item("Kocher", 5, 30));
		allItems.add(new Item("Karte", 2, 14));
		Container selectedItems = new PelleFen(new File()).pack(allItems, 10, algorithm);
		assertEquals(expected, String.join(" ", names(selectedItems)));
		assertEquals(profit, selectedItems.getProfit());
		// The engines must not reorder the caller's container.
		assertEquals(List.of("Seil", "Funk", "Zelt", "Kocher", "Karte"), names(allItems));
	}


	private List<String> names(Container container) {
		return container.getItems().stream().map(Item::getName).toList();
	}
}
