// Stand-in for the page/data framework's data bean: a map with lenient getters.
package cn.com.anaf.model.bean;

import java.util.HashMap;

/**
 * Keys starting with "_@" are request flags and are not sent.
 */
public class MyBean extends HashMap<String, Object> {

	public void putString(String key, String value) {
		put(key, value);
	}

	/** null if absent */
	public String getString(String key) {
		Object o = get(key);
		return o == null ? null : String.valueOf(o);
	}

	public int getInt(String key) {
		Object o = get(key);
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		try {
			return o == null ? 0 : Integer.parseInt(o.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean def) {
		Object o = get(key);
		if (o instanceof Boolean) {
			return (Boolean) o;
		}
		return o == null ? def : Boolean.parseBoolean(o.toString());
	}
}
