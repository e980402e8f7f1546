/*
 * Feeds a sectioned city list to an expandable list view. Each group is an ItemHolder from
 * CityList, holding a header name and a list of CityEntry children. notifyDataSetChanged copies
 * those groups into a local list, and the count, lookup and view methods then read that list by
 * group and child index. Header rows and city rows are recycled through view holders kept in their
 * tags. Each city row gets a click listener that carries its indices back to clickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class CityListAdapter extends BaseExpandableAdapter {
    /**
     * Package-visible so CityItemClickListener can read it on each click; it stays null until
     * setCityClickListener is called.
     */
    OnCityClickListener clickListener;
    private CityList cityData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Snapshot of the groups in cityData; only notifyDataSetChanged refreshes it.
     */
    private List items = new ArrayList();

    @Override
    public final Object getChild(int paramInt1, int paramInt2) {
        return getCity(paramInt1, paramInt2);
    }

    public CityListAdapter(Context paramContext, CityList paramCityList) {
        this.context = paramContext;
        this.cityData = paramCityList;
        this.inflater = ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Fills items before the list view first asks for counts; without this call the adapter
        // would report zero groups.
        notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetChanged() {
        this.items.clear();
        // The groups are copied as they are now, so later changes in cityData appear only after
        // another call to this method.
        this.items.addAll(this.cityData.getGroups());
        super.notifyDataSetChanged();
    }

    public final void setCityClickListener(OnCityClickListener paramOnCityClickListener) {
        this.clickListener = paramOnCityClickListener;
    }

    public final CityEntry getCity(int paramInt1, int paramInt2) {
        return (CityEntry) ((ItemHolder) this.items.get(paramInt1)).getItems().get(paramInt2);
    }

    @Override
    public final int getGroupCount() {
        return this.items.size();
    }

    @Override
    public final int getChildrenCount(int paramInt) {
        return ((ItemHolder) this.items.get(paramInt)).getItems().size();
    }

    @Override
    public final int getGlobalPosition(int paramInt) {
        // Flat position of a group's header, where each earlier group takes its header plus its
        // children. Example: with groups of 3 and 5 cities, group 1 gives 0+3+1 = 4 and group 2
        // gives 4+5+1 = 10. An out-of-range group gives 0.
        int i = 0;
        if ((paramInt >= 0) && (paramInt < this.items.size())) {
            i = 0;
            for (int j = 0; j < paramInt; j++) {
                i = i + ((ItemHolder) this.items.get(j)).getItems().size() + 1;
            }
        }
        return i;
    }

    @Override
    public final View getGroupView(int paramInt, View paramView) {
        ItemHolder localItemHolder = (ItemHolder) this.items.get(paramInt);
        CityHeaderViewHolder localHeaderViewHolder = null;
        // Reuse only a view whose tag is a header holder; a recycled city row carries an
        // CityItemViewHolder and causes a fresh inflate instead.
        if ((paramView != null) && ((paramView.getTag() instanceof CityHeaderViewHolder))) {
            localHeaderViewHolder = (CityHeaderViewHolder) paramView.getTag();
        }
        if (localHeaderViewHolder == null) {
            localHeaderViewHolder = new CityHeaderViewHolder(this);
            paramView = this.inflater.inflate(R.layout.city_list_header, null);
            localHeaderViewHolder.titleText = ((TextView) paramView.findViewById(R.id.header_text));
            paramView.setTag(localHeaderViewHolder);
        }
        localHeaderViewHolder.titleText.setText(localItemHolder.getName());
        return paramView;
    }

    @Override
    public final View getChildView(int paramInt1, int paramInt2, View paramView) {
        CityEntry localCityEntry = getCity(paramInt1, paramInt2);
        CityItemViewHolder localItemViewHolder = null;
        // As with headers, a view is reused only when its tag is an item holder; any other view
        // leads to a fresh inflate.
        if ((paramView != null) && ((paramView.getTag() instanceof CityItemViewHolder))) {
            localItemViewHolder = (CityItemViewHolder) paramView.getTag();
        }
        if (localItemViewHolder == null) {
            localItemViewHolder = new CityItemViewHolder(this);
            paramView = this.inflater.inflate(R.layout.city_list_item, null);
            localItemViewHolder.nameText = ((TextView) paramView.findViewById(R.id.cityName));
            paramView.setTag(localItemViewHolder);
        }
        localItemViewHolder.nameText.setText(localCityEntry.name);
        // A new listener is set on every bind, because a recycled row would otherwise report the
        // indices of the city it showed before.
        paramView.findViewById(R.id.section_list_item).setOnClickListener(new CityItemClickListener(this, paramInt1, paramInt2));
        return paramView;
    }
}
