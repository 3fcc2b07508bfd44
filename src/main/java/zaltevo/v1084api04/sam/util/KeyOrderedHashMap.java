/*
 * A HashMap whose keySet() lists keys in the order they were first put, kept in a private linked
 * list alongside the map. put, putAll, remove and clear update both, and a repeated put leaves a
 * key in its first position. Other views, such as entrySet and values, keep HashMap order.
 */
package zaltevo.v1084api04.sam.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class KeyOrderedHashMap extends HashMap
{
    private OrderedSet m_KeySet;
    {
        // Set up in an instance initializer, so every constructor gets the list.
        m_KeySet = new OrderedSet();
    }

    public KeyOrderedHashMap()
    {
        super();
    }

    public KeyOrderedHashMap(int p_InitialCapacity)
    {
        super(p_InitialCapacity);
    }

    public KeyOrderedHashMap(int p_InitialCapacity, float p_LoadFactor)
    {
        super(p_InitialCapacity, p_LoadFactor);
    }

    public Set keySet()
    {
        return m_KeySet;
    }

    public Object put(Object p_Key, Object p_Value)
    {
        m_KeySet.add(p_Key);
        return super.put(p_Key, p_Value);
    }

    public void putAll(Map p_Map)
    {
        for (Iterator it = p_Map.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry l_Entry = (Map.Entry) it.next();
            put(l_Entry.getKey(), l_Entry.getValue());
        }
    }

    public void clear()
    {
        m_KeySet.clear();
        super.clear();
    }

    public Object remove(Object p_Key)
    {
        m_KeySet.remove(p_Key);
        return super.remove(p_Key);
    }

    private class OrderedSet extends LinkedList implements Set
    {
        public boolean add(Object p_Object)
        {
            // Rejecting duplicates keeps the Set contract. contains scans the list, so each put
            // takes time linear in the number of keys.
            if (contains(p_Object))
            {
                return false;
            }
            return super.add(p_Object);
        }

        public boolean addAll(Collection p_Collection)
        {
            boolean l_Result = false;
            for (Iterator it = p_Collection.iterator(); it.hasNext(); )
            {
                l_Result |= add(it.next());
            }
            return l_Result;
        }
    }

}
