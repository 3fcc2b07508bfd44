/*
 * Accumulates running performance totals for one volume. updateTotalMetrics folds each
 * VolumePerfDelta into cumulative request, read, write, cache-hit and read/write-time counters,
 * and adds elapsed time only when the delta is newer than the last one it accepted. The minimum,
 * maximum, total MB, sampling count and current observation time are changed only through their
 * setters, so callers must fill those separately.
 */
package zaltevo.v1153api1.sam.performancemonitor;

public class VolumePerfTotalMetrics implements PerfTotalMetrics {
  private long m_MaxIOPerSecond;
  private double m_MaxLatency;
  private double m_MaxMBPerSecond;
  private long m_MinIOPerSecond;
  private double m_MinLatency;
  private double m_TotalMB;
  private double m_MinMBPerSecond;
  private long m_TotalFlashReadCacheHits;
  private long m_TotalReadCacheHits;
  private long m_TotalReadRequests;
  private long m_TotalRequests;
  private int m_TotalSamplings;
  /**
   * Gate for time accumulation: holds the observation time of the newest delta whose interval was
   * added to m_TotalTimeInSec.
   */
  private long m_LastObservationTimeInSec;
  private long m_CurrentObservationTimeInSec;
  /**
   * Sum of the time intervals of accepted deltas only, so it can be smaller than the span covered
   * by all counted requests.
   */
  private long m_TotalTimeInSec;
  private long m_ReadWriteTimeTotal;
  private long m_TotalWriteCacheHits;
  private long m_TotalWriteRequests;
  
  public VolumePerfTotalMetrics() {
    m_MaxIOPerSecond = 0;
    m_MaxLatency = 0;
    m_MaxMBPerSecond = 0;
    // Minimums start at Long.MAX_VALUE rather than zero, so until a setter replaces them they read
    // as this sentinel and not as a real low value.
    m_MinIOPerSecond = Long.MAX_VALUE;
    // The long sentinel widens to a double here (about 9.22e18), so compare m_MinLatency and
    // m_MinMBPerSecond against that double, not against the exact long value.
    m_MinLatency = Long.MAX_VALUE;
    m_TotalMB = 0;
    m_MinMBPerSecond = Long.MAX_VALUE;
    m_TotalFlashReadCacheHits = 0;
    m_TotalReadCacheHits = 0;
    m_TotalReadRequests = 0;
    m_TotalRequests = 0;
    m_TotalSamplings = 0;
    m_LastObservationTimeInSec = 0L;
    m_CurrentObservationTimeInSec = 0L;
    m_TotalTimeInSec = 0L;
    m_ReadWriteTimeTotal = 0L;
    m_TotalWriteCacheHits = 0L;
    m_TotalWriteRequests = 0L;
  }
  
  public long getMaxIOPerSecond() { return m_MaxIOPerSecond; }
  public double getMaxLatency() { return m_MaxLatency; }
  public double getMaxMBPerSecond() { return m_MaxMBPerSecond; }
  public long getMinIOPerSecond() { return m_MinIOPerSecond; }
  public double getMinLatency() { return m_MinLatency; }
  public double getTotalMB() { return m_TotalMB; }
  public double getMinMBPerSecond() { return m_MinMBPerSecond; }
  public int getSamplings() { return m_TotalSamplings; }
  public long getTotalFlashReadCacheHits() { return m_TotalFlashReadCacheHits; }
  public long getTotalReadCacheHits() { return m_TotalReadCacheHits; }
  public long getTotalReadRequests() { return m_TotalReadRequests; }
  public long getTotalRequests() { return m_TotalRequests; }
  public long getTotalWriteCacheHits() { return m_TotalWriteCacheHits; }
  public long getTotalWriteRequests() { return m_TotalWriteRequests; }
  public long getLastObservationTimeInSec() { return m_LastObservationTimeInSec; }
  public long getCurrentObservationTimeInSec() { return m_CurrentObservationTimeInSec; }
  public long getTotalTimeInSec() { return m_TotalTimeInSec; }
  public long getReadWriteTimeTotal() { return m_ReadWriteTimeTotal; }
  
  public void setMaxIOPerSecond(long maxIOPerSecond) { m_MaxIOPerSecond = maxIOPerSecond; }
  public void setMaxLatency(double maxLatency) { m_MaxLatency = maxLatency; }
  public void setMaxMBPerSecond(double maxMBPerSecond) { m_MaxMBPerSecond = maxMBPerSecond; }
  public void setMinIOPerSecond(long minIOPerSecond) { m_MinIOPerSecond = minIOPerSecond; }
  public void setMinLatency(double minLatency) { m_MinLatency = minLatency; }
  public void setTotalMB(double totalMB) { m_TotalMB = totalMB; }
  public void setMinMBPerSecond(double minMBPerSecond) { m_MinMBPerSecond = minMBPerSecond; }
  public void setSamplings(int samplings) { m_TotalSamplings = samplings; }
  public void setTotalFlashReadCacheHits(long totalFlashReadCacheHits) { m_TotalFlashReadCacheHits = totalFlashReadCacheHits; }
  public void setTotalReadCacheHits(long totalCacheReadHits) { m_TotalReadCacheHits = totalCacheReadHits; }
  public void setTotalReadRequests(long totalReadRequests) { m_TotalReadRequests = totalReadRequests; }
  public void setTotalRequests(long totalRequests) { m_TotalRequests = totalRequests; }
  public void setTotalWriteCacheHits(long totalWriteCacheHits) { m_TotalWriteCacheHits = totalWriteCacheHits; }
  public void setTotalWriteRequests(long totalWriteRequests) { m_TotalWriteRequests = totalWriteRequests; }
  public void setLastObservationTimeInSec(long lastObservationTimeInSec) { m_LastObservationTimeInSec = lastObservationTimeInSec; }
  public void setCurrentObservationTimeInSec(long currentObservationTimeInSec) { m_CurrentObservationTimeInSec = currentObservationTimeInSec; }
  public void setTotalTimeInSec(long totalTimeInSec) { m_TotalTimeInSec = totalTimeInSec; }
  public void setReadWriteTimeTotal(long readWriteTimeTotal) { m_ReadWriteTimeTotal = readWriteTimeTotal; }
  
  /**
   * Adds one delta's counts to the running totals; minimums, maximums, MB, samplings and current
   * observation time are left unchanged here.
   */
  public void updateTotalMetrics(PerfDelta perfDelta) {
    // Any PerfDelta that is not a VolumePerfDelta makes this cast throw ClassCastException before
    // any total changes.
    VolumePerfDelta entityPerfDelta = (VolumePerfDelta)perfDelta;
    
    setTotalRequests(getTotalRequests() + entityPerfDelta.getIODelta());
    
    setTotalWriteRequests(getTotalWriteRequests() + entityPerfDelta.getWriteDelta());
    
    setTotalReadRequests(getTotalReadRequests() + entityPerfDelta.getReadDelta());
    
    setTotalReadCacheHits(getTotalReadCacheHits() + entityPerfDelta.getReadCacheHitsDelta());
    
    setTotalWriteCacheHits(getTotalWriteCacheHits() + entityPerfDelta.getWriteCacheHitsDelta());
    
    setTotalFlashReadCacheHits(getTotalFlashReadCacheHits() + entityPerfDelta.getFlashReadCacheHitsDelta());
    
    setReadWriteTimeTotal(getReadWriteTimeTotal() + entityPerfDelta.getReadWriteTimeTotal());
    // Counters above are added for every delta, but time only for a strictly newer one: with
    // last=100, a delta at 160 with interval 60 adds 60 and sets last=160, while a repeated delta
    // at 160 adds its requests but no time.
    if (entityPerfDelta.getObservationTimeInSec() > getLastObservationTimeInSec()) {
      setTotalTimeInSec(getTotalTimeInSec() + entityPerfDelta.getTimeIntervalInSec());
      setLastObservationTimeInSec(entityPerfDelta.getObservationTimeInSec());
    } 
  }
}
