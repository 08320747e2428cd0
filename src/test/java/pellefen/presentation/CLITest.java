/*
 * Types a whole session as one space-separated string into a new CLI, captures what it prints, and
 * checks menus, totals, saving, packing and input errors. Each session ends with the 0 that quits,
 * after which the output ends in "Bye bye!".
 */
package pellefen.presentation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pellefen.data.File;
import pellefen.logic.PelleFen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Runs the CLI on typed input and reads what it prints.
 *
 */
class CLITest {

	/**
	 * The five items weigh 3+5+7+5+2=22 kg for 9+28+35+30+14=116 CHF; the trailing 0 ends the item
	 * entry, so a menu choice can follow.
	 */
	private static final String ITEMS = "1 Seil 3 9 1 Funk 5 28 1 Zelt 7 35 1 Kocher 5 30 1 Karte 2 14 0 ";

	@TempDir
	Path folder;


	@BeforeEach
	void start() {
		System.setProperty("user.dir", folder.toString());
	}


	@Test
	void addsItemsAndShowsTheTotals() {
		String output = run(ITEMS + "2 0");
		assertTrue(output.contains("Kocher: 5kg, 30CHF"));
		assertTrue(output.endsWith("Gewicht: 22kg\nProfit:  116CHF\nBye bye!\n"));
	}


	@Test
	void savesAndOpensAnExpedition() {
		// With nothing saved, option 3 reports no expedition; then 4 saves as Berg, and a new CLI
		// lists and opens it with 3 1.
		assertTrue(run("3 0").endsWith("Keine Expedition gespeichert\nBye bye!\n"));
		run(ITEMS + "4 Berg 0");
		String output = run("3 1 0");
		assertTrue(output.contains("1. Berg"));
		assertTrue(output.contains("Gewicht: 22kg\nProfit:  116CHF"));
	}


	@Test
	void packsWithTheChosenLimitAndAlgorithm() {
		// 5 sets the limit to 10, 6 3 selects ProfitDensityFirst, and 7 packs, listing the items
		// in density order.
		String output = run(ITEMS + "5 10 6 3 7 0");
		assertTrue(output.contains("ProfitDensityFirst ausgewählt"));
		assertTrue(output.endsWith("Karte:  2kg, 14CHF \nKocher: 5kg, 30CHF \nSeil:   3kg, 9CHF \nTOTAL\nGewicht: 10kg\nProfit:  53CHF\nBye bye!\n"));
	}


	@Test
	void asksAgainForAWholeNumberAndForItemsBeforePacking() {
		// Packing with no items is refused; x is rejected as a whole number, so the stored item is
		// 3 kg, 9 CHF.
		String output = run("7 1 Seil x 3 9 0 0");
		assertTrue(output.contains("Bitte erst Gegenstände erfassen oder Expedition öffnen!"));
		assertTrue(output.contains("Bitte eine Ganzzahl eingeben!\nProfit in CHF: "));
		assertTrue(output.contains("Gewicht: 3kg\nProfit:  9CHF"));
	}


	private String run(String input) {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		// The console is restored in finally, so a failing run does not swallow later output.
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			new CLI(new PelleFen(new File())).work();
		} finally {
			System.setOut(console);
		}
		// Platform line separators become \n, so the expected strings match on any system.
		return output.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
	}
}
