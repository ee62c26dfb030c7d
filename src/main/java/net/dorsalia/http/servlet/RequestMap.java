/*
 * Exposes a request's parameters as a mutable name-to-values map, backed by a private copy so that
 * put, remove and clear change the copy rather than the request's own map.
 */
package net.dorsalia.http.servlet;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * HttpServletRequest Map
 */
public class RequestMap extends AbstractMap<String, String[]> implements Serializable {
	/**
	 * id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Request parameter store 
	 */
	private final Map<String, String[]> parameters;

	/**
	 * Constructor
	 * @param request
	 */
	public RequestMap(final HttpServletRequest request) {
		// The copy is taken once, so later changes to the request are not seen, and the value
		// arrays are shared rather than cloned.
		parameters = new HashMap<String, String[]>(request.getParameterMap());
	}

	@Override
	public void clear() {
		if (parameters != null)
			parameters.clear();
	}

	@Override
	public Set<java.util.Map.Entry<String, String[]>> entrySet() {
		// AbstractMap derives size, containsKey and the other inherited methods from this view, so
		// they follow the copy.
		return parameters.entrySet();
	}

	@Override
	public String[] get(Object key) {
		return parameters.get(key);
	}

	@Override
	public String[] put(String key, String[] value) {
		return parameters.put(key, value);
	}

	@Override
	public String[] remove(Object key) {
		return parameters.remove(key);
	}

}
