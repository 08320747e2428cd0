package pellefen.data;

import pellefen.logic.Container;

import java.util.List;

/**
 * Data interface for persisting containers to any datastore (file, db, sftp, etc.).
 * 
 */
public interface Data {
	/**
	 * Stores all items under the container's own name.
	 */
	void save(Container allItems);
	
	Container load(String containerName);
	
	List<String> getContainerNames();
}
