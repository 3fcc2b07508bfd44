/*
 * Keeps a set of PerfDataListener objects and forwards events and collected data maps to each one.
 * Every access holds the set's own lock, so adding or removing a listener waits until a broadcast
 * finishes, and callbacks run on the caller's thread while that lock is held.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PerfDataNotifier
{
    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are called is not defined.
     */
    private final Set<PerfDataListener> m_PerfDataListeners = new HashSet<>();

    public void addPerfDataListener( PerfDataListener listener)
    {
        synchronized( m_PerfDataListeners )
        {
            m_PerfDataListeners.add(listener);
        }
    }

    public void notifyEvents( PerfDataEvent event)
    {
        synchronized ( m_PerfDataListeners )
        {
            for( PerfDataListener listener: m_PerfDataListeners )
            {
                listener.notify( event );
            }
        }
    }

    public void notifyUpdatedPerfData( Map<ManagementObjectReference, PerfData> perfDataMap)
    {
        synchronized( m_PerfDataListeners )
        {
            for( PerfDataListener listener: m_PerfDataListeners )
            {
                listener.updatePerformanceData( perfDataMap );
            }
        }
    }

    public void removePerfDataListener(PerfDataListener listener)
    {
        synchronized( m_PerfDataListeners )
        {
            m_PerfDataListeners.remove( listener);
        }
    }
}
