package pellefen.logic;

/**
 * An item of an expedition with a name, a weight in kg and a profit in CHF.
 *
 */
public class Item {

	private String name;
	private int weight;
	private int profit;


	public Item(String name, int weight, int profit) {
		this.name = name;
		this.weight = weight;
		this.profit = profit;
	}


	public String getName() {
		return name;
	}


	public int getWeight() {
		return weight;
	}


	public int getProfit() {
		return profit;
	}


	/**
	 * Copies through the constructor instead of Object.clone, so Item needs no Cloneable and
	 * declares no checked exception.
	 */
	@Override
	public Item clone() {
		return new Item(name, weight, profit);
	}
}
