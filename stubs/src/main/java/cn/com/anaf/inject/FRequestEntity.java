// Stand-in for the page/data framework's request entity: only its list paging parameters.
package cn.com.anaf.inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FRequestEntity {

	/** Next page of a list: its items go into the previous response's data.<listKey> array. */
	public static class ListRequestParams {

		private JSONObject previousResponse;
		private String listKey;

		public ListRequestParams(JSONObject previousResponse, String listKey) {
			this.previousResponse = previousResponse;
			this.listKey = listKey;
		}

		/** Appends reply's items to the previous response and returns it (reply when there is none). */
		public JSONObject merge(JSONObject reply) {
			if (previousResponse == null || previousResponse.optJSONObject("data") == null) {
				return reply;
			}
			JSONObject data = previousResponse.optJSONObject("data");
			JSONObject replyData = reply.optJSONObject("data");
			JSONArray items = replyData == null ? null : replyData.optJSONArray(listKey);
			if (items == null) {
				return previousResponse;
			}
			JSONArray list = data.optJSONArray(listKey);
			if (list == null) {
				try {
					data.put(listKey, items);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return previousResponse;
			}
			for (int i = 0; i < items.length(); i++) {
				list.put(items.opt(i));
			}
			return previousResponse;
		}
	}
}
