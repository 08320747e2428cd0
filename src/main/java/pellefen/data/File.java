/*
 * Stores each container as a text file in the working directory, one "name; weight; profit" line
 * per item, and lists saved containers by their file names. The save, load and getContainerNames
 * methods share the directory held in current, and save and load build their file paths through
 * resolve. Failures do not propagate: save and getContainerNames print the stack trace, and load
 * returns null.
 */
package pellefen.data;

import pellefen.logic.Container;
import pellefen.logic.Item;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/*
 * Data format is (title do not need to be extracted from file):
 * name; weight; profit
 * ...
 */

/**
 * Saves and loads simple containers to / from directory 
 * where app is started (file names = <container-name>.txt).
 * 
 *
 */
public class File implements Data {

	private final String EXTENSION = ".txt";
	private final int NAME = 0;
	private final int WEIGHT = 1;
	private final int PROFIT = 2;
	/**
	 * Used both to join fields on save and to split them on load, so item names must not contain
	 * it or the fields shift on reading.
	 */
	private final String SEPARATOR = "; ";
	
	/**
	 * Working directory captured once at construction; every container path is resolved against
	 * it.
	 */
	private String current;
	
	
	public File() {
		this.current = System.getProperty("user.dir");
	}
	

	@Override
	public void save(Container allItems) {
		// CREATE with TRUNCATE_EXISTING overwrites an existing file completely; an item Rope
		// weighing 3 with profit 40 is written as the line "Rope; 3; 40".
		try (BufferedWriter file = Files.newBufferedWriter(resolve(allItems.getName()), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
			for (Item item: allItems.getItems()) {
				file.write(item.getName() + SEPARATOR + item.getWeight() + SEPARATOR + item.getProfit());
				file.newLine();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	

	@Override
	public Container load(String name) {
		Container allItems = new Container(name);
		try (BufferedReader file = Files.newBufferedReader(resolve(name))) {
			String line;
			while ((line = file.readLine()) != null) {
				String[] parameter = line.split(SEPARATOR);
				// Lines with fewer than three fields, such as blank lines, are skipped; fields
				// after the third are ignored.
				if (parameter.length <= PROFIT) {
					continue;
				}
				int weight = toInt(parameter[WEIGHT]);
				int profit = toInt(parameter[PROFIT]);
				Item item = new Item(parameter[NAME], weight, profit);
				allItems.add(item);
			}
			return allItems;
		} catch (IOException ex) {
			// A missing file, a read error or a name rejected by resolve all end here, so callers
			// must check for null.
			return null;
		}
	}
	

	@Override
	public List<String> getContainerNames() {
		List<String> containerNames= new ArrayList<>();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(current))) {
			for (Path path: files) {
				if (Files.isRegularFile(path) && path.toString().endsWith(EXTENSION)) {
					String name = path.getFileName().toString();
					// Strips the extension, e.g. "Mars.txt" gives "Mars"; a file named only ".txt"
					// splits into no parts and is skipped by the length check.
					String[] parameter = name.split(EXTENSION);
					if (parameter.length > 0) {
						containerNames.add(parameter[0]);
					}
				}
			}
	    } catch (IOException ex) {
	    	ex.printStackTrace();
	    }
		return containerNames;
	}
	

	private int toInt(String value) {
		return Integer.parseInt(value);
	}
	
	
	/**
	 * Normalizes the joined path and rejects names that leave the base directory, e.g. with base
	 * /app the name "../etc/x" resolves to /etc/x.txt, which does not start with /app, so an
	 * IOException is thrown.
	 */
	private Path resolve(String name) throws IOException {
		Path base = Paths.get(current).toAbsolutePath().normalize();
		Path path = base.resolve(name + EXTENSION).normalize();
		if (!path.startsWith(base) || path.equals(base)) {
			throw new IOException("Invalid container name: " + name);
		}
		return path;
	}
}
