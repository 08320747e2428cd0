package pellefen.logic;

import java.util.List;

/**
 * Application logic runs an expedition optimization and data persistence.
 * 
 *
 */
public interface Logic {
	List<String> getContainerNames();
	
	Container load(String containerName);
	
	void save(Container allItems);
	
	List<String> getAlgorithmNames();
	
	/**
	 * Returns a new container with the items chosen within weightLimit.
	 */
	Container pack(Container allItems, int weightLimit, String algorithm);
}
