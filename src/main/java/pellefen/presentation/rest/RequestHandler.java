/*
 * Exposes the logic over HTTP with JSON: DynExpress annotations bind each method to a path and
 * request method, and the wildcard handlers answer any other path. Containers travel as JSON,
 * converted by one shared Gson instance in send and receive. Errors in load, save and pack are
 * caught and answered as plain text rather than as exceptions, so clients must tell JSON replies
 * from text messages.
 */
package pellefen.presentation.rest;

import com.google.gson.Gson;

import pellefen.logic.Container;
import pellefen.logic.Item;
import pellefen.logic.Logic;

import express.DynExpress;
import express.http.RequestMethod;
import express.http.request.Request;
import express.http.response.Response;
import express.utils.MediaType;

import java.util.List;

/**
 * Handles the different types of requests.
 * 	GET  /exman                                ->  gibt Info und Beschreibung der Schnittstelle zurück
 * 	GET  /exman/expeditions                    ->  holt alle Expeditionsnamen
 * 	GET  /exman/expedition/:name               ->  holt eine Expedition mit Name (Bsp: /exman/expedition/Mars)
 * 	POST /exman/expedition                     ->  speichert eine Expedition (ohne Parameter, Name der Expedition steht im Container)
 * 	GET  /exman/algorithms                     ->  holt alle Algorithmennamen
 * 	POST /exman/pack?limit=20&algorithm=Simple ->  packt Expedition (Expedition steht in Anfrage-Body)
 * 
 *
 */
public class RequestHandler {

	private Logic logic;
	
	private Gson gson;
	
	
	public RequestHandler(Logic logic) {
		this.logic = logic;
		gson = new Gson();
	}
	
	
	@DynExpress(context = "/exman")
	public void info(Request req, Response res) {
		String help = """
			PelleFen REST-Schnittstelle mit JSON. Version 1.0:
				
			GET  /exman                                ->  gibt diese Beschreibung zurueck
			GET  /exman/expeditions                    ->  holt alle Expeditionsnamen
			GET  /exman/expedition/:name               ->  holt eine Expedition mit Name (Bsp: /exman/expedition/Mars)
			POST /exman/expedition                     ->  speichert eine Expedition (der Name ist in der Expedition)
			GET  /exman/algorithms                     ->  holt alle Algorithmennamen
			POST /exman/pack?limit=20&algorithm=Simple ->  packt Expedition mit Limite und Algorithmus. Gibt selektierte Items zurueck.
				
			Beispiel JSON-Format einer Expedition:
			{
			    "name":"Mars",
			    "items":[
			        {"name":"Roboter","weight":184,"profit":12400},
			        {"name":"Messstation","weight":144,"profit":8900}
			     ]
			}
				
			(c) A. Muster""";
		res.send(help);
	}
	
	
	@DynExpress(context = "/exman/expeditions")
	public void getContainerNames(Request req, Response res) {
		List<String> names = logic.getContainerNames();
		// An empty list is answered with plain text instead of an empty JSON array.
		if (names.size() > 0) {
			send(res, names);
		} else {
			res.send("No expeditions available.");
		}
	}
	
	
	@DynExpress(context = "/exman/expedition/:name")
	public void load(Request req, Response res) {
		try {
			// Taken from the path, e.g. /exman/expedition/Mars gives "Mars"; a null from
			// logic.load means the file was missing or could not be read.
			String name = req.getParam("name");
			Container container = logic.load(name);
			if (container != null) {
				send(res, container);
			} else {
				res.send("Could not find expedition " + name + ".");
			}
		} catch (Exception e) {
			res.send("Could not load. Please check your request.");
		}
	}
	
	
	@DynExpress(context = "/exman/expedition", method = RequestMethod.POST)
    public void save(Request req, Response res) {
		try {
			// The body must be a JSON Container; its own name field decides which file is written.
			Container container = receive(req);
			logic.save(container);
			res.send("Save done.");
		} catch (Exception e) {
			res.send("Could not save. Please check your request.");
		}
    }
	
	
	@DynExpress(context = "/exman/algorithms")
	public void getAlgorithmNames(Request req, Response res) {
		List<String> algorithms = logic.getAlgorithmNames();
		send(res, algorithms);
	}


	@DynExpress(context = "/exman/pack", method = RequestMethod.POST)
	public void pack(Request req, Response res) {
		try {
			String weightLimit = req.getQuery("limit");
			// A missing or non-numeric limit throws here and is answered by the catch below.
			int limit = Integer.parseInt(weightLimit);
			String algorithm = req.getQuery("algorithm");
			Container container = receive(req);
			// Requests with more than 20 items are refused before any engine runs.
			if (container.size() <= 20) {
				Container selectedItems = logic.pack(container, limit, algorithm);
				if (algorithm.equals("Pareto")) {
					// For the Pareto engine the result is rebuilt as a new unnamed container of
					// cloned items before serialization.
					selectedItems = convert(selectedItems);
				}
				// Every packing reply carries this fixed name, whichever algorithm produced it.
				selectedItems.setName("Packung");
				send(res, selectedItems);
			} else {
				res.send("Could not pack. 20 items exceeded.");
			}
		} catch (Exception e) {
			res.send("Could not pack. Please check your request.");
		}
	}
	
	
	/**
	 * Catch-all for GET requests to paths not matched by the handlers above.
	 */
	@DynExpress(context = "*")
	public void showError(Request req, Response res) {
		res.send("The requested URL was not found. Please check your request.");
	}
	
	
	/**
	 * Catch-all for POST requests to paths not matched by the handlers above.
	 */
	@DynExpress(context = "*", method = RequestMethod.POST)
	public void showPostError(Request req, Response res) {
		res.send("The requested URL was not found. Please check your request.");
	}


	// make json of intern object and send over http
	private void send(Response response, Object object) {
		String json = gson.toJson(object);
		response.setContentType(MediaType._json);
		response.send(json);
	}
	
	
	//get json throuh http and make intern object
	private Container receive(Request request) throws Exception {
		// new String without a charset decodes the body with the platform default charset.
		String json = new String(request.getBody().readAllBytes());
		return gson.fromJson(json, Container.class);
	}
	
	
	// copies the selected items into a new container
	private Container convert(Container container) {
		Container copy = new Container();
		for (Item item: container.getItems()) {
			copy.add(item.clone());
		}
		return copy;
	}
}
