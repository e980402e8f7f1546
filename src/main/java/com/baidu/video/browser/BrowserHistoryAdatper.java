package com.baidu.video.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.BrowseHistoryRecord;
import unnamed.HistoryChildHolder;
import unnamed.HistoryEntryHolder;
import unnamed.HistoryGroupHolder;
import unnamed.HistorySectionHolder;
import unnamed.StringUtils2;
import unnamed.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's visited pages, grouped by site (newest first): a group row shows the site and how
 * many of its pages were visited, a child row one page.
 */
public class BrowserHistoryAdatper extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<HistorySectionHolder> sections = new ArrayList<HistorySectionHolder>();
    private final List<List<HistoryEntryHolder>> entries = new ArrayList<List<HistoryEntryHolder>>();

    public BrowserHistoryAdatper(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** The visited pages (BrowseHistoryRecord, newest first). */
    public void setRecords(List records) {
        sections.clear();
        entries.clear();
        for (Object item : records) {
            BrowseHistoryRecord record = (BrowseHistoryRecord) item;
            String site = UrlUtils.getDomain(record.url);
            int index = 0;
            while (index < sections.size() && !sections.get(index).text.equals(site)) {
                index++;
            }
            if (index == sections.size()) {
                HistorySectionHolder section = new HistorySectionHolder(this);
                section.text = site;
                sections.add(section);
                entries.add(new ArrayList<HistoryEntryHolder>());
            }
            HistoryEntryHolder entry = new HistoryEntryHolder(this);
            entry.url = record.url;
            entry.title = StringUtils2.isEmpty(record.title) ? record.url : record.title;
            entries.get(index).add(entry);
        }
        notifyDataSetChanged();
    }

    public String getChildUrl(int groupPosition, int childPosition) {
        return entries.get(groupPosition).get(childPosition).url;
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return entries.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entries.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.browser_history_group, parent, false);
            holder = new HistoryGroupHolder(this, (byte) 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.browser_history_group_title);
            holder.urlView = (TextView) convertView.findViewById(R.id.browser_history_group_count);
            convertView.setTag(holder);
        } else {
            holder = (HistoryGroupHolder) convertView.getTag();
        }
        holder.titleView.setText(sections.get(groupPosition).text);
        holder.urlView.setText(String.valueOf(getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.browser_history_child, parent, false);
            holder = new HistoryChildHolder(this, (byte) 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.browser_history_child_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.browser_history_child_icon);
            convertView.setTag(holder);
        } else {
            holder = (HistoryChildHolder) convertView.getTag();
        }
        holder.titleView.setText(entries.get(groupPosition).get(childPosition).title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
