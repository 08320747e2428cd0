/*
 * Builds an Express server, binds every route declared in RequestHandler and starts listening, so
 * constructing the object is all it takes to run the service. The banner lines around listen
 * report startup progress on the console.
 */
package pellefen.presentation.rest;

import pellefen.logic.Logic;

import express.Express;

/**
 * Starts the REST-server.
 * 
 *
 */
public class RestServer {

	
	public RestServer(Logic logic, int port) {
		Express server = new Express();
		server.bind(new RequestHandler(logic));
		System.out.println("_______________________________________________________");
		System.out.println("| ExMan is starting...");
		// The ready message is printed only after listen returns.
		server.listen(port);
		System.out.println("| ExMan is ready on port " + port);
		System.out.println("| Type: \"http://localhost/exman\" in browser for help.");
		System.out.println("| Type: Ctrl + C for exit.");
	}
}
