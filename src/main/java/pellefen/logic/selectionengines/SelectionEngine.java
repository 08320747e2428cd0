package pellefen.logic.selectionengines;

import pellefen.logic.Container;

/**
 * Selection engine for optimization. Takes an container with items and
 * returns new container with best optimized item selection.
 * 
 *
 */
public interface SelectionEngine {	
	/**
	 * This name is the key the engine is stored under and selected by.
	 */
	String getName();

	Container pack(Container allItems, int weightLimit);
}
