/*
 * A static list that live screens add themselves to and take themselves out of. getClients picks
 * out those of one callback type for notifying.
 */
package com.allen.csdn.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens, so that one screen can tell the others of a login or a collect.
 */
public class ClientFactory {

	/**
	 * Holds strong references until removeClients is called. Duplicates are allowed, so a client
	 * added twice is notified twice, and one remove takes out one occurrence.
	 */
	private static final List<Object> clients = new ArrayList<Object>();

	public static void addClients(Object client) {
		clients.add(client);
	}

	public static void removeClients(Object client) {
		clients.remove(client);
	}

	/**
	 * The registered clients that are of the given type.
	 */
	public static <T> List<T> getClients(Class<T> type) {
		// A new list each call, so a client that calls removeClients while being notified does not
		// change the list being looped over.
		List<T> found = new ArrayList<T>();
		for (Object client : clients) {
			if (type.isInstance(client)) {
				found.add(type.cast(client));
			}
		}
		return found;
	}
}
