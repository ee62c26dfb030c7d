/*
 * Checks that RequestMap, built over a request whose parameter map is fixed, reports those
 * parameters, takes edits without changing the request's map, and keeps its entries through Java
 * serialization.
 */
package net.dorsalia.http.servlet;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class RequestMapTest {
	/** The request's own parameters */
	private final Map<String, String[]> params = new HashMap<>();
	{
		params.put("a", new String[] { "1" });
		params.put("b", new String[] { "2", "3" });
	}

	/** Map of a request handing out params unmodifiable */
	private final RequestMap map = new RequestMap((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> Collections.unmodifiableMap(params)));

	@Test
	public void reads() {
		// Size counts keys, so two values under "b" still give 2.
		assertEquals(2, map.size());
		assertArrayEquals(params.get("b"), map.get("b"));
		assertTrue(map.containsKey("a"));
		assertNull(map.get("c"));
	}

	@Test
	public void edits() {
		map.put("c", params.get("a"));
		map.remove("a");
		assertEquals("[b, c]", map.keySet().toString());
		// Same array instance, not a copy.
		assertSame(params.get("a"), map.get("c"));
		map.clear();
		assertEquals(0, map.size());
		// Edits stay in the map; the request's parameters still hold a and b.
		assertEquals("[a, b]", params.keySet().toString());
	}

	@Test
	public void serializes() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The proxy's lambda handler isn't serializable, so this passes only if entries, not the
		// request, are written.
		new ObjectOutputStream(bytes).writeObject(map);
		RequestMap copy = (RequestMap) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(2, copy.size());
		assertArrayEquals(params.get("b"), copy.get("b"));
	}
}
