/*
 * Builds iSER statistics from two helpers created on the same facade, an InfiniBand gatherer and
 * an iSCSI gatherer, and writes their data models into one CSV report. collectStatistics refreshes
 * both helpers, and getStatisticsTimes reports only the InfiniBand helper's times. The raw,
 * relative and combined store methods share one order: open the writer, write the collection time
 * and array name titles and the boot or baseline time sections, then the InfiniBand table with its
 * invalid and stuck labels and legend, then the iSCSI target protocol table and legend, then
 * close. setBaseline resets the baseline through one iSER call on the facade.
 */
package zaltevo.v1153api1.sam.advanced.iserstatistics;

import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

public class GatherIserStatistics extends InterfaceStatistics
{
    /**
     * InfiniBand helper whose data model, invalid and stuck flags and timestamps feed every report
     * this class writes.
     */
    private GatherIbStatistics m_IbStatistics;
    
    //The GatherIscsiStatistics is needed to obtain some statistics for the iSER transport.
    private GatherIscsiStatistics m_IscsiStatistics;
    /**
     * <p>
     * Constructs a new GatherIserStatistics object
     * </p>
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        
        // The ib statistics are used to obtain a portion of the required raw data
        // used in the calculations necessary to obtain the iSER statistics.
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);

        //The iscsi statistics are used to obtain the remaining portion of the raw data.
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER over InfiniBand statistics from storage array");      
        // InfiniBand data is collected first. If that throws, the iSCSI helper is not refreshed
        // and the exception escapes before the closing trace line.
        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();
        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER over InfiniBand statistics from storage array on: {0}", new Date());       
    }

    /**
     * Returns only the InfiniBand helper's times; the iSCSI helper's times are not consulted.
     */
    @Override
    public long[] getStatisticsTimes(boolean isStart)
    {
        return m_IbStatistics.getStatisticsTimes(isStart);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void storeRawStatistics(String filename) throws IOException
    {
        // Writes raw counters only: the titles, the boot times section, and the InfiniBand and
        // iSCSI target protocol raw tables, each followed by its legend.
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw statistical data to a file: {0}", filename);  
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        
        // The report reuses the InfiniBand model and the iSCSI target protocol model, because this
        // class keeps no data model of its own.
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        
        // openWriter must come before every title and table, and an IOException from any write
        // leaves the method before closeWriter runs.
        writer.openWriter();
        
        // Title ************************************************************************
        writer.setTitle(getStatisticsCollectionTime(false));
        // Each title is set just before the call that writes it, so two setTitle calls in a row
        // would lose the first.
        writer.writeTitle();

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        
        // The raw report is headed by boot times, where the relative report uses baseline times.
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        
        // Do the title, data, and legend for Ib *****************************************
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        // The flags are checked with true here and with false in the relative report, and each
        // label is written after its table and before the legend.
        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), 
                ibData.getLegendHeader());
        
        // Do the title, data, and legend for iSCSI target statistics ********************
        writer.setTitle(iscsiData.getRawTitle());
        // The iSCSI table gets no invalid or stuck labels, because only the InfiniBand helper is
        // checked.
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), 
                    iscsiData.getLegendHeader());
        writer.closeWriter();  
        
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw statistical data on: {0}", new Date());   
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void storeRelativeStatistics(String filename) throws IOException
    {
        // Same layout as the raw report, but uses baseline times with the relative tables and the
        // flags checked with false.
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand relative statistical data to a file: {0}", filename);  
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        
        writer.openWriter();
        
        // Title ********************************************************************************
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
        
        // Do the title, data, and legend for Ib ****************************************************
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
        writeLegend(writer, ibData.getParameterDescription(), 
                ibData.getLegendHeader());
        
        // Do the title, data, and legend for iSCSI target statistics *******************************
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());      
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());
        writer.closeWriter();  
        
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand relative statistical data on: {0}", new Date());   
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void storeStatistics(String filename) throws IOException
    {
        // Combined report: the raw and relative tables of each interface type share one legend and
        // one set of labels.
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw and relative statistical data to a file: {0}", filename);
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        
        writer.openWriter();
        
        // Title ********************************************************************************
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        
        // Only this combined report marks a successful collection on the inherited status
        // generator; the raw and relative reports leave it untouched.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        // Boot times come before baseline times, matching the raw-then-relative order of the
        // tables below.
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
        
        // Do the title, data, and legend for Ib statistics *****************************************
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        // Each label is written at most once. For example, a valid raw check with an invalid
        // relative check still yields a single INVALID_LABEL after both InfiniBand tables.
        if (getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());
        
        //Do the raw and relative titles, data, and legend for iSCSI target statistics ***************
        writer.setTitle(iscsiData.getRawTitle());
        // The iSCSI raw and relative tables follow the InfiniBand block and share one legend.
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());      
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters()); 
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());
        
        writer.closeWriter();   
        
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw and relative statistical data on: {0}", new Date());   
    }

    /**
     * Uses one iSER baseline call on the facade rather than a separate baseline on each of the two
     * helpers.
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }    
    
    /**
     * Package-private accessors that the store methods use instead of reading the fields directly.
     */
    GatherIbStatistics getIbStatistics()
    {
        return m_IbStatistics;
    }

    GatherIscsiStatistics getIscsiStatistics()
    {
        return m_IscsiStatistics;
    }    
}
