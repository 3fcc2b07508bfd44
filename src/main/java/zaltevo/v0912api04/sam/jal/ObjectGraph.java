/*
 * Holds management objects in a Hashtable keyed by their references, so wrappers can turn stored
 * references into live objects while swizzling. Update, delete, lookup and clear are synchronized
 * on the graph.
 */
package zaltevo.v0912api04.sam.jal;

import java.util.Hashtable;

public class ObjectGraph
{
    public ObjectGraph()
    {
        m_ObjectCache = new Hashtable();
    }

    // Convenience routine
    public synchronized void updateManagementObject( ManagementObjectVersion object )
    {
        // Storing an object whose reference is already present replaces the earlier object.
        m_ObjectCache.put( object.getReference(), object );
    }

    // Convenience routine
    public synchronized void deleteManagementObject( ManagementObjectReference ref )
    {
        m_ObjectCache.remove( ref );
    }

    // Convenience routine
    public synchronized ManagementObjectVersion resolveReference( ManagementObjectReference ref )
    {
        // Returns null for a reference that is not in the graph. Callers treat null as a bad or
        // missing reference.
        return (ManagementObjectVersion)m_ObjectCache.get( ref );
    }

    public int size()
    {
        return m_ObjectCache.size();
    }

    public synchronized void clear()
    {
        m_ObjectCache.clear();
    }

    private Hashtable m_ObjectCache;
}
