package zaltevo.v1153api1.sam.jal;

import java.util.Hashtable;

/**
 * A thin cache of objects. Clients use an object's unique ManagementObjectReference to update and retrieve the object.
 */
public class ObjectGraph {

  /**
   * A table keyed by reference and the values are the objects.
   */
  private Hashtable m_ObjectCache = new Hashtable();

  /**
   * Insert the new object or replace the old.
   */
  public synchronized void updateManagementObject(ManagementObjectVersion obj) {
    m_ObjectCache.put(obj.getReference(), obj);
  }

  /**
   * Remove the object from the cache.
   */
  public synchronized void deleteManagementObject(ManagementObjectReference ref) {
    m_ObjectCache.remove(ref);
  }

  /**
   * Search the cache for the associated value which is the object. Returns null if
   * not found.
   */
  synchronized public ManagementObjectVersion resolveReference(ManagementObjectReference ref) {
    return (ManagementObjectVersion)m_ObjectCache.get(ref);
  }

  /**
   * Returns the number of objects in the cache.
   */
  public int size() {
    return m_ObjectCache.size();
  }

  /**
   * Clear all objects from the cache.
   */
  synchronized public void clear() {
    m_ObjectCache.clear();
  }
}
