/*
 * Keeps a HashMap's entries together with a list of keys in first-insertion order, which keySet
 * returns; put, putAll, remove and clear update that list along with the map. values and entrySet
 * still come from HashMap in its own order.
 */
package zaltevo.v1153api1.sam.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * A HashMap whose keySet returns the keys in the order in which they were
 * first added to the map.
 */
public class KeyOrderedHashMap extends HashMap
{
    private OrderedSet m_KeySet = new OrderedSet();

    public KeyOrderedHashMap()
    {
        super();
    }

    public KeyOrderedHashMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    public KeyOrderedHashMap(int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
    }

    public Set keySet()
    {
        return m_KeySet;
    }

    /**
     * A key that is already present keeps its first position because the list ignores duplicates;
     * only its value is replaced.
     */
    public Object put(Object key, Object value)
    {
        m_KeySet.add(key);
        return super.put(key, value);
    }

    public Object remove(Object key)
    {
        m_KeySet.remove(key);
        return super.remove(key);
    }

    /**
     * Goes through put for each entry so every new key is recorded in the list, in the given map's
     * iteration order.
     */
    public void putAll(Map map)
    {
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    public void clear()
    {
        m_KeySet.clear();
        super.clear();
    }

    /**
     * A linked list that rejects duplicates with a linear contains check, so each add takes longer
     * as the number of keys grows.
     */
    private class OrderedSet extends LinkedList implements Set
    {
        public boolean add(Object object)
        {
            if (contains(object))
                return false;
            return super.add(object);
        }

        public boolean addAll(Collection collection)
        {
            Iterator iterator = collection.iterator();
            boolean modified = false;
            while (iterator.hasNext())
            {
                modified |= add(iterator.next());
            }
            return modified;
        }
    }
}
