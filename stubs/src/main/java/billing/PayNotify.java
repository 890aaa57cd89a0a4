// Stand-in for the payment providers' servers (Alipay, WeChat, UnionPay): after a paid answer they notify the
// merchant's notify URL, as the provider would; on the server stand-in when the choumei.server property is set.
package billing;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayNotify {

	/** The value of key in an order string key="value"&... (quotes optional), or "". */
	public static String param(String info, String key) {
		Matcher m = Pattern.compile("(^|&)" + key + "=\"?([^\"&]*)").matcher(info == null ? "" : info);
		return m.find() ? m.group(2) : "";
	}

	/** POSTs the form to the notify URL; with choumei.server set, to that prefix plus the URL's path. */
	public static void post(String url, String form) {
		String server = System.getProperty("choumei.server");
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server == null ? url
					: server + url.replaceFirst("^\\w+://[^/]*/", "")).openConnection();
			c.setDoOutput(true);
			OutputStream os = c.getOutputStream();
			os.write(form.getBytes("UTF-8"));
			os.close();
			c.getInputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
