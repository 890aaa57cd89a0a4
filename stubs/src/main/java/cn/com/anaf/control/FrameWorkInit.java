// Stand-in for the page/data framework's start-up call: keeps the configuration.
package cn.com.anaf.control;

import java.util.Properties;

public class FrameWorkInit {

	public static Properties config = new Properties();

	public static void init(Properties properties) {
		config = properties;
	}
}
