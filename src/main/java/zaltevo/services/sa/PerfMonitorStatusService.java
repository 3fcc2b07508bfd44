package zaltevo.services.sa;

/**
 * Tells whether the performance monitor of a storage array is running.
 */
public interface PerfMonitorStatusService
{
    public boolean isPerformanceMonitorRunning();
}
