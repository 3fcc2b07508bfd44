package zaltevo.services.sa;

/**
 * Adds the historical performance data the client collects for a storage array.
 */
public interface PerfMonitorStatusServiceV2 extends PerfMonitorStatusService
{
    public boolean isHistoricalPerformanceDataCollected();

    /**
     * Writes the collected performance data to a CSV file.
     *
     * @param fileName the file to write
     * @throws Exception if the data cannot be read or written
     */
    public void saveDataToCSVFile(String fileName) throws Exception;
}
