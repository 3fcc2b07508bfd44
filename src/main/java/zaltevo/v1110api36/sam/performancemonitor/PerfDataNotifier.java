/*
 * Keeps a set of PerfDataListener objects and forwards each event or map of updated data to every
 * registered listener. All four methods synchronize on the same set, so registration and delivery
 * never overlap.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Notifies PerfDataListener objects of PerfData and PerfDataEvent objects.
 */
public class PerfDataNotifier
{
  /**
   * A HashSet collapses duplicate registrations by equals, so registering the same listener twice
   * results in one delivery, and delivery order is unspecified.
   */
  private final Set<PerfDataListener> m_PerfDataListeners = new HashSet<PerfDataListener>();

  public void addPerfDataListener(PerfDataListener listener)
  {
    synchronized (m_PerfDataListeners)
    {
      m_PerfDataListeners.add(listener);
    }
  }

  public void notifyEvents(PerfDataEvent event)
  {
    synchronized (m_PerfDataListeners)
    {
      // Listeners are called while the lock is held, so another thread's add or remove waits until
      // every listener has returned.
      for (PerfDataListener listener : m_PerfDataListeners)
      {
        listener.notify(event);
      }
    }
  }

  public void notifyUpdatedPerfData(Map<ManagementObjectReference, PerfData> updatedMap)
  {
    synchronized (m_PerfDataListeners)
    {
      for (PerfDataListener listener : m_PerfDataListeners)
      {
        listener.updatePerformanceData(updatedMap);
      }
    }
  }

  public void removePerfDataListener(PerfDataListener listener)
  {
    synchronized (m_PerfDataListeners)
    {
      m_PerfDataListeners.remove(listener);
    }
  }

}
