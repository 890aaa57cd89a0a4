// Stand-in for the page/data framework's settings.
package cn.com.anaf.control;

public class ConfigKey {

	/** true: the framework would answer with made-up data. */
	public static boolean useAnologData;

	public static void setUseAnologData(boolean use) {
		useAnologData = use;
	}
}
