package zaltevo.v1125api15.sam.advanced.iserstatistics;

import zaltevo.v1125api15.sam.advanced.InterfaceStatistics;
import zaltevo.v1125api15.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1125api15.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1125api15.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

/**
 * Provides access to the iSER statistics of the storage array, combining the InfiniBand statistics and the iSCSI
 * target protocol statistics obtained through the {@link StorageArrayFacade}. The raw, relative or both kinds of
 * statistics can be written to a CSV file.
 */
public class GatherIserStatistics extends InterfaceStatistics
{
    private GatherIbStatistics m_IbStatistics;
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * Constructs the <code>GatherIserStatistics</code>  object from the provided storage array facade.
     *
     * @param  storageArrayFacade from which the statistics will be retrieved
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    /**
     * Collect the InfiniBand and iSCSI statistics.
     *
     * @throws  ManagementOperationFailedException from storage array facade when retrieving the statistics
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER statistics from storage array");

        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();
        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER statistics from storage array on: {0}", new Date());
    }

    /**
     * Gets the statistics times, taken from the InfiniBand statistics.
     *
     * @param   raw  passed on to the InfiniBand statistics
     *
     * @return  the statistics times of the InfiniBand statistics
     */
    @Override
    public long[] getStatisticsTimes(boolean raw)
    {
        return m_IbStatistics.getStatisticsTimes(raw);
    }

    /**
     * Format and write the raw iSER statistics data to a file.
     *
     * @param   fileName  name of file for data to be stored
     *
     * @throws  IOException  if error occurs while storing statistics
     */
    @Override
    protected void storeRawStatistics(String fileName) throws IOException
    {
        CSVWriter csvWriter;
        InterfaceStatisticsDataModel statistics;
        InterfaceStatisticsDataModel statisticsIscsi;

        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw statistical data to a file: {0}", fileName);

        // open file
        csvWriter = new CSVWriter(fileName);
        statistics = getIbStatistics().getIbStatistics();
        statisticsIscsi = getIscsiStatistics().getTargetProtocolStatistics();
        csvWriter.openWriter();

        // write collection time information
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();

        // write name of storage array
        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        // write section for times
        csvWriter.writeSectionReport(getBootTimesAsStringArray(),
                                          Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // write IB statistics section
        csvWriter.setTitle(statistics.getRawTitle());
        writeStatistics(csvWriter, statistics.getRawData(), statistics.getParameters());

        // write if data is invalid
        if (getIbStatistics().isInvalid(true)) {
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }

        // write if data is stuck at baseline
        if (getIbStatistics().isStuck(true)) {
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }

        // write legend section
        writeLegend(csvWriter, statistics.getParameterDescription(), statistics.getLegendHeader());

        // write ISCSI statistics section
        csvWriter.setTitle(statisticsIscsi.getRawTitle());
        writeStatistics(csvWriter, statisticsIscsi.getRawData(), statisticsIscsi.getParameters());

        // write legend section
        writeLegend(csvWriter, statisticsIscsi.getParameterDescription(),
                                 statisticsIscsi.getLegendHeader());

        // close file
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw statistical data on: {0}", new Date());
    }

    /**
     * Format and write the relative iSER statistics data to a file.
     *
     * @param   fileName  name of file for data to be stored
     *
     * @throws  IOException  if error occurs while storing statistics
     */
    @Override
    protected void storeRelativeStatistics(String fileName) throws IOException
    {
        CSVWriter csvWriter;
        InterfaceStatisticsDataModel statistics;
        InterfaceStatisticsDataModel statisticsIscsi;

        TRACE_COMPONENT.println(Level.INFO, "Saving iSER relative statistical data to a file: {0}", fileName);

        // open file
        csvWriter = new CSVWriter(fileName);
        statistics = getIbStatistics().getIbStatistics();
        statisticsIscsi = getIscsiStatistics().getTargetProtocolStatistics();
        csvWriter.openWriter();

        // write collection time information
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();

        // write name of storage array
        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        // write section for times
        csvWriter.writeSectionReport(getBaselineTimes(),
                                          Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // write IB statistics section
        csvWriter.setTitle(statistics.getRelativeTitle());
        writeStatistics(csvWriter, statistics.getRelativeData(), statistics.getParameters());

        // write if data is invalid
        if (getIbStatistics().isInvalid(false)) {
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }

        // write if data is stuck at baseline
        if (getIbStatistics().isStuck(false)) {
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }

        // write legend section
        writeLegend(csvWriter, statistics.getParameterDescription(), statistics.getLegendHeader());

        // write ISCSI statistics section
        csvWriter.setTitle(statisticsIscsi.getRelativeTitle());
        writeStatistics(csvWriter, statisticsIscsi.getRelativeData(), statisticsIscsi.getParameters());

        // write legend section
        writeLegend(csvWriter, statisticsIscsi.getParameterDescription(),
                                 statisticsIscsi.getLegendHeader());

        // close file
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER relative statistical data on: {0}", new Date());
    }

    /**
     * Format and write the raw and the relative iSER statistics data to a file.
     *
     * @param   fileName  name of file for data to be stored
     *
     * @throws  IOException  if error occurs while storing statistics
     */
    @Override
    protected void storeStatistics(String fileName) throws IOException
    {
        CSVWriter csvWriter;
        InterfaceStatisticsDataModel statistics;
        InterfaceStatisticsDataModel statisticsIscsi;

        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw and relative statistical data to a file: {0}", fileName);

        // open file
        csvWriter = new CSVWriter(fileName);
        statistics = getIbStatistics().getIbStatistics();
        statisticsIscsi = getIscsiStatistics().getTargetProtocolStatistics();
        csvWriter.openWriter();

        // write collection time information
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        // write name of storage array
        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        // write section for times
        csvWriter.writeSectionReport(getBootTimesAsStringArray(),
                                          Resource.getString("STAT_OUT_RAW_STATISTICS"));
        csvWriter.writeSectionReport(getBaselineTimes(),
                                          Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // write IB statistics section
        csvWriter.setTitle(statistics.getRawTitle());
        writeStatistics(csvWriter, statistics.getRawData(), statistics.getParameters());
        csvWriter.setTitle(statistics.getRelativeTitle());
        writeStatistics(csvWriter, statistics.getRelativeData(), statistics.getParameters());

        // write if raw or relative data is invalid
        if (getIbStatistics().isInvalid(true)
                || getIbStatistics().isInvalid(false)) {
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }

        // write if raw or relative data is stuck at baseline
        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false)) {
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }

        // write legend section
        writeLegend(csvWriter, statistics.getParameterDescription(), statistics.getLegendHeader());

        // write ISCSI statistics section
        csvWriter.setTitle(statisticsIscsi.getRawTitle());
        writeStatistics(csvWriter, statisticsIscsi.getRawData(), statisticsIscsi.getParameters());
        csvWriter.setTitle(statisticsIscsi.getRelativeTitle());
        writeStatistics(csvWriter, statisticsIscsi.getRelativeData(), statisticsIscsi.getParameters());
        writeLegend(csvWriter, statisticsIscsi.getParameterDescription(),
                                 statisticsIscsi.getLegendHeader());

        // close file
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw and relative statistical data on: {0}", new Date());
    }

    /**
     * Set baseline for the relative iSER statistics.
     *
     * @throws  ManagementOperationFailedException from the storage array facade when setting the baseline
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * Gets the infiniband statistics.
     *
     * @return  the m_IbStatistics are returned
     */
    GatherIbStatistics getIbStatistics()
    {
        return m_IbStatistics;
    }

    /**
     * Gets the iscsi statistics.
     *
     * @return  the m_IscsiStatistics are returned
     */
    GatherIscsiStatistics getIscsiStatistics()
    {
        return m_IscsiStatistics;
    }
}  // end GatherIserStatistics
