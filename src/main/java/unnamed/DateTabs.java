/*
 * Builds two date tabs when constructed, for today and the following day, each kept as a yyyyMMdd
 * key in dates and a prefixed label in labels at the same index.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateTabs
{
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");

    private static final SimpleDateFormat labelFormat = new SimpleDateFormat(
            "(MM.dd)");

    private final List dates;

    private final List labels;

    private Date today;

    public DateTabs()
    {
        dates = new ArrayList();
        labels = new ArrayList();
        today = new Date();
        addDay(today, "\u4ECA\u5929");
        Calendar instance = Calendar.getInstance();
        instance.setTime(today);
        // Calendar rolls month and year over, so the last day of a month moves to the first of the
        // next.
        instance.set(5, instance.get(5) + 1);
        addDay(instance.getTime(), "\u660E\u5929");
    }

    private void addDay(Date date, String prefix) {
        // The label is the prefix followed by the date in parentheses; for example, a prefix P on
        // March 5 gives P(03.05).
        String label = new StringBuilder(String.valueOf(prefix)).append(labelFormat.format(date)).toString();
        dates.add(dateFormat.format(date));
        labels.add(label);
    }

    public final String getFirstDate()
    {
        return (String)dates.get(0);
    }

    public final List getDates()
    {
        return dates;
    }

    public final List getLabels()
    {
        return labels;
    }

}
