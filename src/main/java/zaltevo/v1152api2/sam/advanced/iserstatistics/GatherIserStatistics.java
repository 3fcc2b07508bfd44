package zaltevo.v1152api2.sam.advanced.iserstatistics;

import zaltevo.v1152api2.sam.advanced.InterfaceStatistics;
import zaltevo.v1152api2.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1152api2.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1152api2.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

/**
 * Gathers iSER over InfiniBand statistics by combining IB and iSCSI statistics.
 */
public class GatherIserStatistics
    extends InterfaceStatistics
{
    private GatherIbStatistics m_IbStatistics;
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * Constructor.
     *
     * @param storageArrayFacade represents the storage array to refresh.
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    /**
     * This method collects all of the statistical data on the storage array for both iSCSI and IB.
     *
     * @throws ManagementOperationFailedException if the collection failed.
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException  {
        TRACE_COMPONENT.println(Level.INFO,
            "Fetching iSER over InfiniBand statistics from storage array",
            new Object[0]);

        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();
        
        TRACE_COMPONENT.println(Level.INFO,
                "Fetched iSER over InfiniBand statistics from storage array on: {0}",
                new Object[] { new Date() });
    }


    /**
     * Get the relative or baseline start/end times for the ISER statistics.
     * @param start true if the start times are desired.
     * @return the statistics times for the requested statistics.
     */
    @Override
    public long[] getStatisticsTimes(boolean start)
    {
        return m_IbStatistics.getStatisticsTimes(start);
    }

    /**
     * This method will store the raw statistical data to a file.
     */
    @Override
    protected void storeRawStatistics(String fileName)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving iSER over InfiniBand raw statistical data to a file: {0}",
            new Object[] { fileName } );

        CSVWriter csvWriter = new CSVWriter(validateFilename(fileName));
        InterfaceStatisticsDataModel ibStatsModel = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiStatsModel = getIscsiStatistics().getTargetProtocolStatistics();

        csvWriter.openWriter();

        // Write off the boot and current times.
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();

        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        csvWriter.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Write off the raw IB Statistics.
        csvWriter.setTitle(ibStatsModel.getRawTitle());

        writeStatistics(csvWriter, 
                ibStatsModel.getRawData(), 
                ibStatsModel.getParameters());
        if(getIbStatistics().isInvalid(true)){
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }
        if(getIbStatistics().isStuck(true)){
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }
        
        writeLegend(csvWriter, 
                ibStatsModel.getParameterDescription(), 
                ibStatsModel.getLegendHeader());

        // Write off the iSCSI Statistics
        csvWriter.setTitle(iscsiStatsModel.getRawTitle());

        writeStatistics(csvWriter, 
                iscsiStatsModel.getRawData(), 
                iscsiStatsModel.getParameters());

        writeLegend(csvWriter, 
                iscsiStatsModel.getParameterDescription(), 
                iscsiStatsModel.getLegendHeader());

        // Close things off
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw statistical data on: {0}", new Object[] { new Date() });
    }

    /**
     * This method will store the relative statistical data to a file.
     */
    @Override
    protected void storeRelativeStatistics(String fileName)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving iSER over InfiniBand relative statistical data to a file: {0}",
            new Object[] { fileName } );

        CSVWriter csvWriter = new CSVWriter(validateFilename(fileName));
        InterfaceStatisticsDataModel ibStatsModel = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiStatsModel = getIscsiStatistics().getTargetProtocolStatistics();

        csvWriter.openWriter();

        // Write off the boot and current times.
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();

        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        csvWriter.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // Write off the relative IB Statistics.
        csvWriter.setTitle(ibStatsModel.getRelativeTitle());

        writeStatistics(csvWriter, 
                ibStatsModel.getRelativeData(), 
                ibStatsModel.getParameters());
        if(getIbStatistics().isInvalid(false)){
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }
        if(getIbStatistics().isStuck(false)){
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }
        
        writeLegend(csvWriter, 
                ibStatsModel.getParameterDescription(), 
                ibStatsModel.getLegendHeader());

        // Write off the iSCSI Statistics
        csvWriter.setTitle(iscsiStatsModel.getRelativeTitle());

        writeStatistics(csvWriter, 
                iscsiStatsModel.getRelativeData(), 
                iscsiStatsModel.getParameters());

        writeLegend(csvWriter, 
                iscsiStatsModel.getParameterDescription(), 
                iscsiStatsModel.getLegendHeader());

        // Close things off
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand relative statistical data on: {0}", new Object[] { new Date() });
    }

    /**
     * This method will store all of the statistical data to a file.
     */
    @Override
    protected void storeStatistics(String fileName)
        throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving iSER over InfiniBand raw and relative statistical data to a file: {0}",
            new Object[] { fileName } );

        CSVWriter csvWriter = new CSVWriter(validateFilename(fileName));
        InterfaceStatisticsDataModel ibStatsModel = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiStatsModel = getIscsiStatistics().getTargetProtocolStatistics();

        csvWriter.openWriter();

        // Write off the boot and current times.
        csvWriter.setTitle(getStatisticsCollectionTime(false));
        csvWriter.writeTitle();
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        csvWriter.setTitle(getStorageArrayName());
        csvWriter.writeTitle();

        csvWriter.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        csvWriter.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // Write off the raw and relative IB Statistics.
        csvWriter.setTitle(ibStatsModel.getRawTitle());

        writeStatistics(csvWriter, 
                ibStatsModel.getRawData(), 
                ibStatsModel.getParameters());

        csvWriter.setTitle(ibStatsModel.getRelativeTitle());

        writeStatistics(csvWriter, 
                ibStatsModel.getRelativeData(), 
                ibStatsModel.getParameters());
        if(getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false)){
            csvWriter.write(GatherIbStatistics.INVALID_LABEL);
        }
        if(getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false)){
            csvWriter.write(GatherIbStatistics.STUCK_LABEL);
        }

        writeLegend(csvWriter, 
                ibStatsModel.getParameterDescription(),
                ibStatsModel.getLegendHeader());


        // Write off the iSCSI Raw and Relative Statistics
        csvWriter.setTitle(iscsiStatsModel.getRawTitle());

        writeStatistics(csvWriter, 
                iscsiStatsModel.getRawData(), 
                iscsiStatsModel.getParameters());

        csvWriter.setTitle(iscsiStatsModel.getRelativeTitle());

        writeStatistics(csvWriter, 
                iscsiStatsModel.getRelativeData(), 
                iscsiStatsModel.getParameters());

        writeLegend(csvWriter, 
                iscsiStatsModel.getParameterDescription(), 
                iscsiStatsModel.getLegendHeader());


        // Close things off
        csvWriter.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw and relative statistical data on: {0}", new Object[] { new Date() });        
    }

    @Override
    protected void setBaseline() throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * This method returns the underlying IB statistics gathering object.
     *
     * @return an IB statistics gathering object.
     */
    GatherIbStatistics getIbStatistics()
    {
        return m_IbStatistics;
    }

    /**
     * This method returns the underlying iSCSI statistics gathering object.
     *
     * @return an iSCSI statistics gathering object.
     */
    GatherIscsiStatistics getIscsiStatistics()
    {
        return m_IscsiStatistics;
    }

}
