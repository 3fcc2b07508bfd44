package zaltevo.v1153api1.sam.performancemonitor;

public interface PerfTotalMetrics
{
    /**
     * This method is called to crunch the new log sample for all totals columns.
     *
     * @param deltaLogSample The new log sample to fold into all totals.
     */
    void updateTotalMetrics (PerfDelta deltaLogSample);
}
