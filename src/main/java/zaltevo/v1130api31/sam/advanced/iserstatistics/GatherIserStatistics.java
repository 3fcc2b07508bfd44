package zaltevo.v1130api31.sam.advanced.iserstatistics;

import zaltevo.v1130api31.sam.advanced.InterfaceStatistics;
import zaltevo.v1130api31.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1130api31.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1130api31.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

/**
 * Class which is responsible for gathering iSER statistics data and saving the data into a file.
 *
 */
public class GatherIserStatistics extends InterfaceStatistics {

    private GatherIbStatistics m_IbStatistics;
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * Constructor for GatherIserStatistics class.
     *
     * @param storageArrayFacade the connection to storage array to collect data from
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade) {
        super (storageArrayFacade);
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);           
    }

    /**
     * Retrieves the iSER statistics from the storage array.
     *
     * @throws ManagementOperationFailedException
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER statistics from storage array");
        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();
        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER statistics from storage array on: {0}", new Date());
    }

    /** {@inheritDoc} */
    @Override
    public long[] getStatisticsTimes(boolean isStart) {
        return m_IbStatistics.getStatisticsTimes(isStart);
    }

    /**
     * Save iSER raw statistics data to a file.
     *
     * @param filename The fully qualified file name to store the data in.
     *
     * @throws IOException if an I/O error has occurred.
     */
    @Override
    protected void storeRawStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw statistical data to a file: {0}", filename);
        CSVWriter writer = new CSVWriter(filename);

        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
                
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        if (getIbStatistics().isInvalid(true)) {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        
        if (getIbStatistics().isStuck(true)) {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }    
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());
        
        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw statistical data on: {0}", new Date());
    }


   /**
    * Save iSER relative statistics data to a file.
    *
    * @param filename The fully qualified file name to store the data in.
    *
    * @throws IOException if an I/O error has occurred.
    */
    @Override
    protected void storeRelativeStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER relative statistical data to a file: {0}", filename);
        CSVWriter writer = new CSVWriter(filename);
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
                
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        if (getIbStatistics().isInvalid(false)) {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        
        if (getIbStatistics().isStuck(false)) {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());
        
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER relative statistical data on: {0}", new Date());
    }


    /**
     * Save both, raw and relative iSER statistics data into a file.
     *
     * @param filename The fully qualified file name to store the data in.
     *
     * @throws IOException if an I/O error has occurred.
     */
    @Override
    protected void storeStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw and relative statistical data to a file: {0}", filename);
        CSVWriter writer = new CSVWriter(filename);
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Mark that a statistics collection has succeeded
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        if (getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false)) {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        
        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false)) {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }    
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());
        
        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw and relative statistical data on: {0}", new Date());
    }

    /**
     * Establish a baseline for iSER statistics on the storage array.
     *
     * @throws ManagementOperationFailedException
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException {
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * Get infiniBand statistics
     *
     * @return the InfiniBand statistics gatherer
     */
    GatherIbStatistics getIbStatistics() {
        return m_IbStatistics;
    }
    
    /**
     * Get Iscsi statistics
     *
     * @return the iSCSI statistics gatherer
     */
    GatherIscsiStatistics getIscsiStatistics() {
        return m_IscsiStatistics;
    }

}
