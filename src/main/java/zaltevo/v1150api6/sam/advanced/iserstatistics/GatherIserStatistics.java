package zaltevo.v1150api6.sam.advanced.iserstatistics;

import zaltevo.v1150api6.sam.advanced.InterfaceStatistics;
import zaltevo.v1150api6.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1150api6.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1150api6.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

/**
 * This class gathers the iSER over InfiniBand statistics by combining the
 * InfiniBand and iSCSI statistics of the storage array, and writes their
 * raw and relative data to .csv files.
 */
public class GatherIserStatistics extends InterfaceStatistics
{
    /**
     * Comment for <code>m_IbStatistics</code> - reference to GatherIbStatistics object.
     */
    private GatherIbStatistics m_IbStatistics;

    /**
     * Comment for <code>m_IscsiStatistics</code> - reference to GatherIscsiStatistics object.
     */
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * Constructor
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    /**
     * Collects statistics.
     *
     * @throws ManagementOperationFailedException if an error occurs
     * 		   while collecting statistics
     */
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER over InfiniBand statistics from storage array");

        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();

        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER over InfiniBand statistics from storage array on: {0}",
            new Date());
    }

    /**
     * Gets the statistics times for the InfiniBand interface only.
     *
     * @param isStart selects which statistics times are returned
     * @return the statistics times of the InfiniBand interface
     */
    public long[] getStatisticsTimes(boolean isStart)
    {
        return m_IbStatistics.getStatisticsTimes(isStart);
    }

    /**
     * This method writes the raw statistical data to a .csv file.
     * @param filename The file to write the statistical data to
     */
    protected void storeRawStatistics(String filename)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw statistical data to a file: {0}",
            filename);
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        // Write time of statistics collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Write the name of the array from which the statistics were collected.
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Write the raw statistics section report.
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Write the raw InfiniBand statistics.
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());

        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        // Write the raw iSCSI statistics.
        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw statistical data on: {0}", new Date());
    }

    /**
     * This method writes the relative statistical data to a .csv file.
     * @param filename The file to write the statistical data to
     */
    protected void storeRelativeStatistics(String filename)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand relative statistical data to a file: {0}",
            filename);
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        // Write time of statistics collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Write the name of the array from which the statistics were collected.
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Write the relative statistics section report.
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // Write the relative InfiniBand statistics.
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

        if (getIbStatistics().isInvalid(false))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(false))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        // Write the relative iSCSI statistics.
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand relative statistical data on: {0}",
            new Date());
    }

    /**
     * This method writes the raw and relative statistical data to one .csv file.
     * @param filename The file to write the statistical data to
     */
    protected void storeStatistics(String filename)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw and relative statistical data to a file:" +
            " {0}", filename);
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        // Write time of statistics collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Set the flag indicating that statistics were successfully collected.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        // Write the name of the array from which the statistics were collected.
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Write the raw statistics section report.
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Write the relative statistics section report.
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());

        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

        if (getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());

        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw and relative statistical data on: {0}",
            new Date());
    }

    /**
     * Sets the baseline for the iSER statistics.
     *
     * @throws ManagementOperationFailedException if an error occurs
     * 		   while setting the baseline
     */
    protected void setBaseline()
        throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * Gets the GatherIbStatistics object.
     * @return the GatherIbStatistics object.
     */
    GatherIbStatistics getIbStatistics()
    {
        return m_IbStatistics;
    }

    /**
     * Gets the GatherIscsiStatistics object.
     * @return the GatherIscsiStatistics object.
     */
    GatherIscsiStatistics getIscsiStatistics()
    {
        return m_IscsiStatistics;
    }

} // end class GatherIserStatistics
