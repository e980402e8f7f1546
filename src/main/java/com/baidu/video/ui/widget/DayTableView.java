package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DayTableDismissListener;
import unnamed.DayTableItemListener;
import unnamed.DayTableMenuAdapter;
import unnamed.DayTableMenuItemClickListener;
import unnamed.DayTableSelectListener;
import unnamed.PopupMenuHelper;

/**
 * The day table: one tab per day (today, tomorrow) and, at the end, a control that opens a menu of
 * types. A picked day goes to the listener's onPositionSelected, a picked type to onTextSelected.
 */
public class DayTableView extends LinearLayout implements View.OnClickListener {
    private final TabMenuView dayTabs;
    private final MenuControl menuControl;
    private List dayList = new ArrayList();
    private List menuItems = new ArrayList();
    private String selectedDay = "";
    private String selectedItem = "";
    private DayTableItemListener itemListener;

    public DayTableView(Context context) {
        this(context, null);
    }

    public DayTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        dayTabs = new TabMenuView(context);
        final DayTableSelectListener dayListener = new DayTableSelectListener(this);
        dayTabs.setOnMenuClickListener(index -> dayListener.onIndexSelected(index));
        addView(dayTabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menuControl = new MenuControl(context);
        menuControl.setOnClickListener(this);
        addView(menuControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The day tabs; the first is selected. */
    public void setDateList(List labels) {
        dayList = new ArrayList(labels);
        dayTabs.setMenuList(dayList);
        dayTabs.setSelected(dayList.isEmpty() ? -1 : 0);
        selectedDay = dayList.isEmpty() ? "" : (String) dayList.get(0);
    }

    /** The types of the menu; the selection stays when the new list holds it, else the first. */
    public void setTypeList(List types) {
        menuItems = new ArrayList(types);
        if (!menuItems.contains(selectedItem)) {
            selectedItem = menuItems.isEmpty() ? "" : (String) menuItems.get(0);
        }
        menuControl.setCtrlText(selectedItem);
    }

    public String getCurrentType() {
        return selectedItem;
    }

    public void setCtrlViewVisibility(int visibility) {
        menuControl.setVisibility(visibility);
    }

    public void setOnItemClickListener(DayTableItemListener listener) {
        itemListener = listener;
    }

    /** The control opens the type menu under itself. */
    @Override
    public void onClick(View v) {
        if (menuItems.isEmpty()) {
            return;
        }
        PopupMenuHelper menu = new PopupMenuHelper(getContext(), menuControl);
        menu.setAdapter(new DayTableMenuAdapter(this, getContext(), menuItems));
        menu.setOnItemClickListener(new DayTableMenuItemClickListener(this));
        menu.setOnDismissListener(new DayTableDismissListener(this));
        menuControl.setExpanded(true);
        menu.show();
    }

    public static MenuControl getMenuControl(DayTableView view) {
        return view.menuControl;
    }

    public static void setSelectedItem(DayTableView view, String item) {
        view.selectedItem = item;
    }

    public static List getMenuItems(DayTableView view) {
        return view.menuItems;
    }

    public static String getSelectedItem(DayTableView view) {
        return view.selectedItem;
    }

    public static DayTableItemListener getItemListener(DayTableView view) {
        return view.itemListener;
    }

    public static void setSelectedDay(DayTableView view, String day) {
        view.selectedDay = day;
    }

    public static List getDayList(DayTableView view) {
        return view.dayList;
    }

    public static String getSelectedDay(DayTableView view) {
        return view.selectedDay;
    }

    /** The type control: the selected type with an arrow that shows whether the menu is open. */
    public static class MenuControl extends TextView {
        private String text = "";
        private boolean expanded;

        public MenuControl(Context context) {
            super(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            setPadding(pad, pad, pad, pad);
            setTextColor(0xFF333333);
            refresh();
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            refresh();
        }

        public void setCtrlText(String text) {
            this.text = text == null ? "" : text;
            refresh();
        }

        private void refresh() {
            setText(text + (expanded ? " \u25b2" : " \u25bc"));
        }
    }
}
