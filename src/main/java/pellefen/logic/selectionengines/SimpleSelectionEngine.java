package pellefen.logic.selectionengines;

/**
 * Takes the items in their given order as long as they fit.
 *
 */
public class SimpleSelectionEngine extends GreedySelectionEngine {

	public SimpleSelectionEngine() {
		// Every pair compares equal, so the stable sort keeps the given order.
		super("Simple", (item1, item2) -> 0);
	}
}
