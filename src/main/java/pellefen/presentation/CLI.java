/*
 * Runs a numbered console menu over one working container: items can be entered, shown, loaded,
 * saved and packed with a weight limit and chosen algorithm. The fields allItems, limit and
 * selectedAlgorithm carry state between menu choices, and every numeric input passes through
 * readInt, which repeats until it gets an integer in range. Loading, saving, listing and packing
 * are delegated to Logic.
 */
package pellefen.presentation;

import pellefen.logic.Container;
import pellefen.logic.Item;
import pellefen.logic.Logic;

import java.util.List;
import java.util.Scanner;

/**
 * A simple command line interface for using the application. 
 * 
 *
 */
public class CLI {
	
	/**
	 * Highest option accepted by the menu loop in work.
	 */
	private final int MAX_MENU_POINTS = 9;
	
	private Logic logic;
	
	private Container allItems;
	/**
	 * Stays 0 until the user sets it, since readInt() accepts only values of 1 or more; tryToPack
	 * uses 0 to mean unset.
	 */
	private int limit;
	private List<String> algorithmNames;
	/**
	 * The sentinel "none" marks that no algorithm is chosen yet; tryToPack checks for it.
	 */
	private String selectedAlgorithm;
	
	private Scanner input;
	

	public CLI(Logic logic) {
		this.logic = logic;
		allItems = new Container();
		// Fetched once; setAlgorithm indexes into this list with the user's 1-based choice.
		algorithmNames = logic.getAlgorithmNames();
		selectedAlgorithm = "none";
		input = new Scanner(System.in);
	}
	

	public void work() {
		// The menu is printed once before the loop and is not shown again after each action.
		showMenu();
		int option;
		do {
			option = readInt(0, MAX_MENU_POINTS);
			switch (option) {
			case 1: add();
				break;
			case 2: show(allItems);
				break;
			case 3: open();
				break;
			case 4: save();
				break;
			case 5: setLimit();
				break;
			case 6: setAlgorithm();
				break;
			case 7: tryToPack();
				break;
			case 8: showHelp();
				break;
			case 9: info();
				break;
			case 0: exit();
				break;
			}
		} while(option != 0);
	}
	
	
	private void showMenu() {
		System.out.println("Expedition");
		System.out.println("1. erfassen");
		System.out.println("2. anzeigen");
		System.out.println("3. öffnen");
		System.out.println("4. speichern");
		System.out.println("5. Limite setzen");
		System.out.println("6. Algorithmus wählen");
		System.out.println("7. Packung optimieren");
		System.out.println("8. Hilfe");
		System.out.println("9. Info");
		System.out.println("0. App beenden");
		System.out.println();
		System.out.print("Ihre Wahl: ");
	}	
	
	
	private void add() {
		System.out.println("Gegenstand erfassen");
		input.reset();
		do {
			System.out.print("Name: ");
			// next() reads one whitespace-delimited token, so a name cannot contain spaces.
			String name = input.next();
			System.out.print("Gewicht in kg: ");
			// readInt() rejects zero and negative numbers, so every weight and profit entered here
			// is at least 1.
			int weight = readInt();
			System.out.print("Profit in CHF: ");
			int profit = readInt();
			Item item = new Item(name, weight, profit);
			allItems.add(item);
			System.out.println("noch ein Gegenstand? (0 = nein, 1 = ja)");
		} while (readInt(0, 1) != 0);
		show(allItems);
	}

	
	private void show(Container allItems) {
		int length = getMaxNameLength(allItems);
		for (Item item: allItems.getItems()) {
			// Pads to the longest name so values line up, e.g. names Rope and Lantern give length
			// 7, so Rope gets 3 spaces.
			String spaces = getSpaces(length - item.getName().length());
			System.out.println(item.getName() + ": " + spaces + item.getWeight() + "kg, " + item.getProfit() + "CHF ");
		}
		System.out.println("TOTAL");
		System.out.println("Gewicht: " + allItems.getWeight() + "kg");
		System.out.println("Profit:  " + allItems.getProfit() + "CHF");
	}
	
	
	private void open() {
		System.out.println("öffnen");
		List<String> names = logic.getContainerNames();
		if (names.isEmpty()) {
			System.out.println("Keine Expedition gespeichert");
			return;
		}
		for (int i = 0; i < names.size(); i++) {
			System.out.println((i + 1) + ". " + names.get(i));
		}
		System.out.print("Ihre Wahl: ");
		int number = readInt(1, names.size());
		// Converts the 1-based choice to a list index, e.g. choice 2 loads names.get(1); the
		// loaded container replaces the current one.
		allItems = logic.load(names.get(number - 1));
		show(allItems);
	}

	
	private void save() {
		System.out.println("speichern");
		System.out.print("Name der Expedition: ");
		String name = input.next();
		// Renames the working container, so the given name becomes the file name used by the data
		// store.
		allItems.setName(name);
		logic.save(allItems);
		System.out.println("Expedition gespeichert");
	}

	
	private void setLimit() {
		System.out.print("Limite in kg: ");
		limit = readInt();
		System.out.println("Limite gesetzt");
	}

	
	private void setAlgorithm() {
		System.out.println("Algorithmus wählen");
		showAlgorithms();
		int number = readInt(1, algorithmNames.size());
		selectedAlgorithm = algorithmNames.get(number - 1);
		System.out.println(selectedAlgorithm + " ausgewählt");
	}

	
	private void showAlgorithms() {
		for (int i = 0; i < algorithmNames.size(); i++) {
			System.out.println((i + 1) + ". " + algorithmNames.get(i));
		}
		System.out.println();
		System.out.print("Ihre Wahl: ");
	}


	private void tryToPack() {
		if (allItems.size() == 0) {
			System.out.println("Bitte erst Gegenstände erfassen oder Expedition öffnen!");
		} else {
			if (limit == 0) {
				setLimit();
			}
			if (selectedAlgorithm.equals("none")) {
				setAlgorithm();
			}
			pack();
		}
	}

	
	private void pack() {
		System.out.println("Packe mit Algorithmus " + selectedAlgorithm + " ...");
		// Measures wall-clock time around the logic call only, not the printing.
		long time = System.currentTimeMillis();
		Container selectedItems = logic.pack(allItems, limit, selectedAlgorithm);
		System.out.println("... Rechenzeit: " + (System.currentTimeMillis() - time) + " ms");
		System.out.println("Selektierte Kombination:");
		show(selectedItems);
	}
	
	
	private void showHelp() {
		String text = "";
		text += "Mögliche Gegenstände für eine Expedition erfassen und speichern, oder eine bestehende Expedition öffnen.\n";
		text += "Beim Speichern werden immer alle möglichen Gegenstände verwendet.\n";
		text += "Packungen werden berechnet, aber nicht gespeichert.\n";
		text += "Limite setzen und mit gewünschtem Algorithmus Packung erstellen.\n";
		System.out.println(text);
	}

	
	private void info() {
		System.out.println("(c) A. Muster");
	}
	
	
	private void exit() {
		System.out.println("Bye bye!");
	}	
	

	private int readInt() {
		// Accepts any positive integer.
		return readInt(1, Integer.MAX_VALUE);
	}
	
	
	/**
	 * Non-integer tokens are consumed and reported, out-of-range integers are reported, and the
	 * loop returns the first integer within min and max inclusive.
	 */
	private int readInt(int min, int max) {
		int value = 0;
		while (input.hasNext()) {
			if (!input.hasNextInt()) {
				System.out.println("Bitte eine Ganzzahl eingeben!");
				input.next();
			} else {
				value = input.nextInt();
				if (value >= min && value <= max) {
					break;
				} else {
					System.out.println("Bitte eine Ganzzahl im gültigen Bereich eingeben!");
				}			
			}
		}
		return value;
	}
	
	
	/**
	 * Returns 0 for an empty container, so show prints no padding.
	 */
	private int getMaxNameLength(Container allItems) {
		int maxLength = 0;
		for (Item item: allItems.getItems()) {
			if (item.getName().length() > maxLength) {
				maxLength = item.getName().length();
			}
		}
		return maxLength;
	}
	
	
	/**
	 * A zero or negative amount yields an empty string.
	 */
	private String getSpaces(int amount) {
		StringBuilder spaces = new StringBuilder();
		for (int i = 0; i < amount; i++) {
			spaces.append(" ");
		}
		return spaces.toString();
	}
}
