package zaltevo.v0912api03.sam.jal;

import java.util.Hashtable;

//------------------------------------------------------------------
/** 
 * An ObjectGraph is an in memory cache of ManagementObjects 
 * representing the selected storage array.
 *
 */
public class ObjectGraph 
{
    /**
     * The cache of objects
     */
    private Hashtable m_ObjectCache;

    //------------------------------------------------------------------
    /**
     * Creates an ObjectGraph.
     *
     */
    public ObjectGraph()
    {
        m_ObjectCache = new Hashtable();
    }
    //------------------------------------------------------------------
    /**
     * Add a ManagementObject to the ObjectGraph. If the ManagementObject is already
     * in the db, it will be overwritten.
     *
     * @param objToCache A ManagementObjectVersion to replace the 
     * ObjectGraph's copy with.
     */
    public synchronized void updateManagementObject(ManagementObjectVersion objToCache) 
    {
        m_ObjectCache.put(objToCache.getReference(), objToCache);
    }
    //------------------------------------------------------------------
    /**
     * Remove a ManagementObject from the ObjectGraph. 
     *
     * @param targetObject The ManagementObjectReference of the 
     * object to delete.
     */
    public synchronized void deleteManagementObject
        (ManagementObjectReference targetObject)
    {
        m_ObjectCache.remove(targetObject);
    }
    //------------------------------------------------------------------
    /**
     * Resolve a ManagementObjectReference to a ManagementObject.
     *
     * @param cntrlRef The ManagementObjectReference to resolve.
     * @return The ManagementObjectVersion which is associated with the 
     * ManagementObjectReference.
     */
    public synchronized ManagementObjectVersion resolveReference(
        ManagementObjectReference cntrlRef)
    {
        return ((ManagementObjectVersion)m_ObjectCache.get(cntrlRef));
    }
    //------------------------------------------------------------------
    /**
     * Returns the number of objects cached in this ObjectGraph
     *
     * @return The number of objects in the ObjectGraph.
     */
    public int size()
    {
        return m_ObjectCache.size();
    }
    //------------------------------------------------------------------
    /**
     * Remove all elements from the cache.
     */
    public synchronized void clear()
    {
        m_ObjectCache.clear();
    }
}
