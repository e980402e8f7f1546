/*
 * Caches a social row's image and text views and stores itself as the row's tag, which is how
 * SocialItemAdapter.getView finds it again when the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SocialItemViewHolder {
	final SocialItemAdapter adapter;

    ImageView image;

    TextView text;

    public SocialItemViewHolder(SocialItemAdapter adapter,View paramView) {
		this.adapter = adapter;
		this.image = ((ImageView) paramView
				.findViewById(Ids.sapi_social_item_image));
		this.text = ((TextView) paramView
				.findViewById(Ids.sapi_social_item_text));
		paramView.setTag(this);
	}
}
