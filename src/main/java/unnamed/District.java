/*
 * Groups the cinemas of one district and narrows them to those with show times matching a name.
 * setItems replaces the cinema list. filterCinemas rebuilds matchedCinemas by calling
 * Cinema.filterByTime on each cinema, which also updates that cinema's own filtered times.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class District extends ItemHolder {

    @Override
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final void setItems(List items) {
        // Copies the references into this list, so later changes to the caller's list do not reach
        // it.
        synchronized (cinemas)
            {
                cinemas.clear();
                cinemas.addAll(items);
            }
    }

    @Override
    public final ArrayList getItems()
    {
        synchronized (cinemas)
        {
            return cinemas;
        }

    }

    public final ArrayList getMatchedCinemas() {
        synchronized (matchedCinemas)
        {
            return matchedCinemas;
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    private final ArrayList cinemas = new ArrayList();
    private final ArrayList matchedCinemas = new ArrayList();

    /**
     * Returns whether any cinema matched; it holds the cinemas lock and then, inside each
     * filterByTime, the Cinema class lock.
     */
    public final boolean filterCinemas(String s)
    {
        synchronized (cinemas)
        {
            matchedCinemas.clear();
            Iterator iterator = cinemas.iterator();
            Cinema cinema;
            while(iterator.hasNext()){
            	cinema = (Cinema)iterator.next();
                if(cinema.filterByTime(s))
                    matchedCinemas.add(cinema);
            }


            return matchedCinemas.size() > 0;
        }

    }

    public String name;
}
