/*
 * Sits between the user interfaces and the data store: persistence calls go straight to the Data
 * instance, and packing is dispatched to a selection engine chosen by name. Every public method is
 * synchronized, so concurrent callers, such as REST requests, run one at a time on a shared
 * instance. Engines are registered once in the constructor.
 */
package pellefen.logic;

import pellefen.data.Data;
import pellefen.logic.selectionengines.AllCombinationsSelectionEngine;
import pellefen.logic.selectionengines.HeavyFirstSelectionEngine;
import pellefen.logic.selectionengines.ParetoSelectionEngine;
import pellefen.logic.selectionengines.ProfitDensityFirstSelectionEngine;
import pellefen.logic.selectionengines.SelectionEngine;
import pellefen.logic.selectionengines.SimpleSelectionEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 
 * Application logic manages a data persistence and selection engines.
 *
 */
public class PelleFen implements Logic {

	private Data data;
	/**
	 * Keyed by each engine's own name; LinkedHashMap keeps registration order, which
	 * getAlgorithmNames returns.
	 */
	private Map<String, SelectionEngine> selectionEngines;
	
	
	public PelleFen(Data data) {
		this.data = data;
		// The order of these add calls is the order in which algorithm names are offered to users.
		selectionEngines = new LinkedHashMap<>();
		add(new SimpleSelectionEngine());
		add(new HeavyFirstSelectionEngine());
		add(new ProfitDensityFirstSelectionEngine());
		add(new AllCombinationsSelectionEngine());
		add(new ParetoSelectionEngine());
	}
	

	@Override
	public synchronized List<String> getContainerNames() {
		return data.getContainerNames();
	}
	
	
	@Override
	public synchronized Container load(String containerName) {
		return data.load(containerName);
	}
	
	
	@Override
	public synchronized void save(Container allItems) {
		data.save(allItems);
	}
	
	
	@Override
	public synchronized List<String> getAlgorithmNames() {
		List<String> names = new ArrayList<>();
		for (SelectionEngine engine: selectionEngines.values()) {
			names.add(engine.getName());
		}
		return names;
	}
	
	
	@Override
	public synchronized Container pack(Container allItems, int weightLimit, String algorithm) {
		// The algorithm string must match an engine name exactly as returned by getAlgorithmNames.
		return selectionEngines.get(algorithm).pack(allItems, weightLimit);
	}
	
	
	private void add(SelectionEngine engine) {
		// A second engine with an existing name would replace the first, keeping the first one's
		// position in the order.
		selectionEngines.put(engine.getName(), engine);
	}
}
