package zaltevo.shared;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Garbage Collector friendly Map that uses SoftReference to store Values.
 * Can be configured to retain N number of elements
 * in memory to prevent from being garbage collected by JVM.
 * Use the parameterized constructor to configure this value.
 * Default value is 100
 */

@SuppressWarnings({"UnnecessaryModifier", "MultipleTypeNamesPerFile", "EqualsAndHashcode", "NullableProblems", "NonSynchronizedMethodOverridesSynchronizedMethod"})
public class SoftHashMap extends AbstractMap
{
    private final static int DEFAULT_HARD_CACHE_MAXIMUM = 100;

    // inner HashMap with SoftReference objects as values
    // (HashMap is used since it supports null keys)
    private final Map mi_HashMap = new HashMap();
    private final int m_HardCacheMaximum;


    /**
     * "hard" cache
     * as we are using soft references, they can be garbage collected
     * we will make sure to keep items in this soft reference cache
     */
    private final LinkedList m_HardCache = new LinkedList();


    // reference queue for cleared SoftValue objects
    private final ReferenceQueue m_ReferenceQueue = new ReferenceQueue();


    /**
     * Creates a new <code>SoftHashMap</code>
     */
    public SoftHashMap()
    {
        this(DEFAULT_HARD_CACHE_MAXIMUM);
    }

    /**
     * Constructor
     * @param hardCacheMaximum - Number of elements that you must retain in memory
     * to avoid garbage collection by JVM.
     */
    public SoftHashMap(int hardCacheMaximum)
    {
        super();
        m_HardCacheMaximum = hardCacheMaximum;
    }

    /**
     * @param key the key whose associated value is to be returned.
     * @return the value associated with the key, or null
     * if there was no mapping for the key.
     * (A <tt>null</tt> return can also indicate that
     * the map previously associated <tt>null</tt> with the
     * specified key,
     * if the implementation supports null values.)
     * @see java.util.Map#get
     */
    public synchronized Object get(Object key)
    {
        Object    result    = null;

        // We get the SoftReference represented by that key
        SoftReference softRef = (SoftReference)mi_HashMap.get(key);
        if (softRef != null)
        {
            // From the SoftReference we get the value, which can be
            // null if it was not in the map, or it was removed in
            // the processQueue() method defined below
            result = softRef.get();
            if (result == null)
            {
                // If the value has been garbage collected, remove the
                // entry from the HashMap.
                mi_HashMap.remove(key);
            }
            else
            {
                // We now add this object to the beginning of the hard
                // reference queue
                m_HardCache.addFirst(result);
                if (m_HardCache.size() > m_HardCacheMaximum)
                {
                    // Remove the last entry if beyond limit set
                    m_HardCache.removeLast();
                }
            }
        }
        return result;
    }

    /**
     * We define our own subclass of SoftReference which contains not only the
     * value but also the key to make it easier to find the entry in the HashMap
     * after it's been garbage collected.
     */
    private static final class SoftValue extends SoftReference
    {
        private final Object mi_Key;

        /**
         * @param referent the object to be have a reference created for it
         * @param key      the key by which the object is indexed
         * @param queue    the reference queue to which the new reference is to be added
         */
        private SoftValue(Object referent, Object key, ReferenceQueue queue)
        {
            super(referent, queue);
            mi_Key = key;
        }
    }

    /**
     * Here we go through the ReferenceQueue and remove garbage collected
     * SoftValue objects from the HashMap by looking them
     * up using the SoftValue.mi_key data member.
     */
    private void processQueue()
    {
        SoftValue softValue;
        while ((softValue = (SoftValue)m_ReferenceQueue.poll()) != null)
        {
            mi_HashMap.remove(softValue.mi_Key); // we can access private data!
        }
    }

    /**
     * Here we put the key, value pair into the HashMap using a SoftValue
     * object.
     *
     * @param key   key that value will be linked to
     * @param value value associated to key item
     * @return Old value if any associated with this key. Null if none
     * @see java.util.Map#put
     */
    public synchronized Object put(Object key, Object value)
    {
        processQueue(); // throw out garbage collected values first
        SoftReference softRef = (SoftReference)mi_HashMap.put(key, new SoftValue(value, key, m_ReferenceQueue));

        // Return the previous value, if it is still reachable
        return softRef != null ? softRef.get() : null;
    }

    /**
     * Remove item associated with key.
     * Returns old value if any associated with this key.
     * Returns null if none associated with this key.
     *
     * @param key Key used to remove item
     * @return old value if any associated with this key.
     *         Null if none associated with the key
     */
    public synchronized Object remove(Object key)
    {
        processQueue(); // throw out garbage collected values first
        SoftReference softRef = (SoftReference)mi_HashMap.remove(key);

        // Return the previous value, if it is still reachable
        return softRef != null ? softRef.get() : null;
    }

    /**
     * Clear all entries in Map and empty the Reference Queue
     */
    public synchronized void clear()
    {
        processQueue(); // throw out garbage collected values first
        m_HardCache.clear();
        mi_HashMap.clear();
    }

    /**
     * Returns the size of Map
     */
    public synchronized int size()
    {
        processQueue(); // throw out garbage collected values first
        return mi_HashMap.size();
    }

    /**
     * we do not support this operation. Throws Runtime Exception when attempt is made to
     * invoke this method.
     *
     */
    public Set entrySet()
    {
        throw new UnsupportedOperationException();
    }
}
