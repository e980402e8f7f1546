/*
 * List adapter for rows holding an image and a text, read from a list of HashMaps under the keys
 * "ItemImage" (an Integer drawable resource id) and "ItemText" (a String). getView binds both keys
 * itself through a SocialItemViewHolder kept as each row's tag, so the from and to arrays passed
 * to SimpleAdapter take no part in drawing rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class SocialItemAdapter extends SimpleAdapter {
	private ArrayList items;
	private LayoutInflater inflater;

	public SocialItemAdapter(Context paramContext, ArrayList paramList,
			int paramInt, String[] paramArrayOfString,
			int[] paramArrayOfInt) {
		super(paramContext, paramList, paramInt, paramArrayOfString,
				paramArrayOfInt);
		this.items = paramList;
		this.inflater = ((LayoutInflater) paramContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final Object getItem(int paramInt) {
		return super.getItem(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return super.getItemId(paramInt);
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		SocialItemViewHolder localSocialItemViewHolder;
		// A new row is inflated with no parent and gets a holder, which tags itself onto the row.
		// A recycled row already carries its holder.
		if (paramView == null) {
			paramView = this.inflater.inflate(Layouts.layout_sapi_social_item,
					null);
			localSocialItemViewHolder = new SocialItemViewHolder(this, paramView);
		} else {
			localSocialItemViewHolder = (SocialItemViewHolder) paramView.getTag();
		}
		// Every item must hold an Integer under "ItemImage", or unboxing throws. A null "ItemText"
		// keeps whatever text a recycled row last showed.
		int i = ((Integer) ((HashMap) this.items.get(paramInt))
				.get("ItemImage")).intValue();
		localSocialItemViewHolder.image.setImageResource(i);
		String str = (String) ((HashMap) this.items.get(paramInt))
				.get("ItemText");
		if (str != null)
			localSocialItemViewHolder.text.setText(str);
		return paramView;
	}

	@Override
	public final SimpleAdapter.ViewBinder getViewBinder() {
		return super.getViewBinder();
	}

	@Override
	public final void setViewBinder(SimpleAdapter.ViewBinder paramViewBinder) {
		super.setViewBinder(paramViewBinder);
	}
}
