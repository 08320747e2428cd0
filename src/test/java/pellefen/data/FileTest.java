/*
 * Checks through PelleFen how File saves and loads expeditions as text files in the working
 * directory: saving one name twice, skipping malformed lines, and refusing names that climb out of
 * the folder.
 */
package pellefen.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pellefen.logic.Container;
import pellefen.logic.Item;
import pellefen.logic.Logic;
import pellefen.logic.PelleFen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Saves and loads expeditions through PelleFen into a temporary working directory.
 *
 */
class FileTest {

	@TempDir
	Path folder;

	private Logic logic;


	@BeforeEach
	void start() throws Exception {
		// Each test gets a fresh work subfolder as user.dir, so the temporary folder above it can
		// show whether anything escaped.
		System.setProperty("user.dir", Files.createDirectory(folder.resolve("work")).toString());
		logic = new PelleFen(new File());
	}


	@Test
	void savingTwiceUnderOneNameLoadsTheItemsOnce() {
		Container allItems = new Container("Berg");
		allItems.add(new Item("Seil", 3, 9));
		allItems.add(new Item("Funk", 5, 28));
		logic.save(allItems);
		// Saving the loaded expedition under the same name must replace the file, not append to
		// it: 2 items, 3+5=8 kg and 9+28=37 CHF.
		logic.save(logic.load("Berg"));
		Container loaded = logic.load("Berg");
		assertEquals(2, loaded.size());
		assertEquals(8, loaded.getWeight());
		assertEquals(37, loaded.getProfit());
		assertEquals(List.of("Berg"), logic.getContainerNames());
	}


	@Test
	void skipsBlankAndShortLinesWhenLoading() throws Exception {
		// The blank line and the two-field Funk line are dropped, which leaves Seil and Zelt with
		// 9+35=44 CHF.
		Files.writeString(folder.resolve("work/Berg.txt"), "Seil; 3; 9\n\nFunk; 5\nZelt; 7; 35\n");
		Container loaded = logic.load("Berg");
		assertEquals(2, loaded.size());
		assertEquals(44, loaded.getProfit());
	}


	@Test
	void refusesNamesThatLeaveTheFolder() throws Exception {
		Files.writeString(folder.resolve("x.txt"), "Seil; 3; 9\n");
		// A name starting with ../ would point at the temporary folder, where y.txt must not
		// appear and the existing x.txt must not load.
		logic.save(new Container("../y"));
		assertFalse(Files.exists(folder.resolve("y.txt")));
		assertNull(logic.load("../x"));
	}
}
