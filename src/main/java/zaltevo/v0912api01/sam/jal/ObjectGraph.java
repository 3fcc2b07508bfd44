/*
 * Keeps every ManagementObjectVersion in a Hashtable keyed by its reference, so objects can
 * resolve references to one another. An update replaces any entry with the same reference, and
 * resolveReference returns null for references the table does not hold.
 */
package zaltevo.v0912api01.sam.jal;

import java.util.Hashtable;

public class ObjectGraph
{

    public ObjectGraph()
    {
        m_ObjectCache = new Hashtable();
    }

    public synchronized void updateManagementObject(ManagementObjectVersion managementobjectversion)
    {
        // Hashtable rejects null keys, so an object whose getReference returns null throws
        // NullPointerException here.
        m_ObjectCache.put(managementobjectversion.getReference(), managementobjectversion);
    }

    public synchronized void deleteManagementObject(ManagementObjectReference managementobjectreference)
    {
        m_ObjectCache.remove(managementobjectreference);
    }

    public synchronized ManagementObjectVersion resolveReference(ManagementObjectReference managementobjectreference)
    {
        return (ManagementObjectVersion)m_ObjectCache.get(managementobjectreference);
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
