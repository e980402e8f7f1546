/*
 * Copies one product video entry from JSON and grades it into a tier from the search type bits.
 * isAvailable then combines the tier with the requiresVip flag and DeviceInfo.isVip to decide
 * whether the card is listed.
 */
package unnamed;

import org.json.JSONObject;

public final class VideoCard {
	public String id;
	public String url;
	public String title;
	public String img;
	public int playFilter;
	public float rating;
	public String update;
	public int tier;
	public boolean requiresVip;

	private VideoCard(JSONObject json, byte dummy) {
		this.tier = -1;
		this.id = json.optString("id");
		// With flags 0 the mask gives 0, so every card starts at tier -1 until computeTier is
		// called with a real type.
		this.tier = computeTier(0);
		this.url = json.optString("url");
		this.title = json.optString("title");
		this.img = json.optString("img_url");
		this.playFilter = json.optInt("play_filter");
		this.update = json.optString("update");
		this.rating = (float) json.optDouble("rating");
	}

	public VideoCard(JSONObject json) {
		this(json, (byte) 0);
	}

	public final boolean isAvailable() {
		boolean visible = false;
		if (this.tier != -1)
			visible = !requiresVip || !DeviceInfo.isVip();
		return visible;
	}

	public final int computeTier(int flags) {
		// Only bits 1 to 4 are looked at, and exactly one of them must be set: 2, 4, 8 and 16 give
		// tiers 1 to 4. For example 10 masks to 10 and yields -1.
		switch (flags & 0x1E) {
		case 2:
			this.tier = 1;
			break;
		case 4:
			this.tier = 2;
			break;
		case 8:
			this.tier = 3;
			break;
		case 16:
			this.tier = 4;
			break;
		default:
			this.tier = -1;
		}
		return this.tier;
	}
}
