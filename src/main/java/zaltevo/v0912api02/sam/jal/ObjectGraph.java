/*
 * Holds management objects in a Hashtable keyed by each object's own reference, so that wrappers
 * can turn stored references into live objects. Writes, removals, lookups and clear are
 * synchronized on the graph.
 */
package zaltevo.v0912api02.sam.jal;

import java.util.Hashtable;

/**
 * An object graph: a table of management objects keyed by their
 * references.
 *
 **/

public class ObjectGraph {

	private Hashtable m_ObjectCache;

	public ObjectGraph() {
		m_ObjectCache = new Hashtable();
	}

	public synchronized void updateManagementObject(ManagementObjectVersion objRef) {
		// An object whose reference is already present replaces the earlier entry, and a null
		// reference makes Hashtable throw NullPointerException.
		m_ObjectCache.put(objRef.getReference(), objRef);
	}

	public synchronized void deleteManagementObject(ManagementObjectReference objRef) {
		m_ObjectCache.remove(objRef);
	}

	public synchronized ManagementObjectVersion resolveReference(ManagementObjectReference ref) {
		// Returns null for an unknown reference, which callers treat as unresolved.
		return (ManagementObjectVersion)m_ObjectCache.get(ref);
	}

	public int size() {
		return m_ObjectCache.size();
	}

	public synchronized void clear() {
		m_ObjectCache.clear();
	}

}
