/*
 * Keeps management objects in a Hashtable keyed by their ManagementObjectReference, so
 * swizzleReferences methods can turn a reference into the object registered for it.
 */
package zaltevo.v1084api04.sam.jal;

import java.util.Hashtable;

public class ObjectGraph
{
   private Hashtable m_ObjectCache;
   
   public ObjectGraph()
   {
      m_ObjectCache = new Hashtable();
   }
   
   
   public synchronized void updateManagementObject(ManagementObjectVersion obj)
   {
      // Replaces any earlier object registered under an equal reference; a null reference or
      // object throws NullPointerException.
      m_ObjectCache.put(obj.getReference(), obj);
   }

   
   public synchronized void deleteManagementObject(ManagementObjectReference ref)
   {
      m_ObjectCache.remove(ref);
   }
   
   
   public synchronized ManagementObjectVersion resolveReference(ManagementObjectReference ref)
   {
      return (ManagementObjectVersion)m_ObjectCache.get(ref);
   }

   
   public int size()
   {
      return m_ObjectCache.size();
   }
   
   
   public synchronized void clear()
   {
      m_ObjectCache.clear();
   }

}
