package pellefen;

import pellefen.data.File;
import pellefen.logic.Logic;
import pellefen.logic.PelleFen;
import pellefen.presentation.CLI;
import pellefen.presentation.rest.RestServer;

/**
 * Starts ExMan: without argument the CLI, with a port number as argument the REST server.
 *
 */
public class Main {

	public static void main(String[] args) {
		Logic logic = new PelleFen(new File());
		if (args.length == 0) {
			new CLI(logic).work();
		} else {
			// A port argument that is not a number makes Integer.parseInt throw
			// NumberFormatException before any server is built.
			new RestServer(logic, Integer.parseInt(args[0]));
		}
	}
}
