/*
 * Collects iSER statistics by pairing an InfiniBand gatherer and an iSCSI gatherer built on the
 * same storage array facade, and saves what they hold to CSV. collectStatistics fetches from both.
 * Each store method then writes the same layout: collection time, array name, a boot and/or
 * baseline time section, the IB table(s) with optional invalid and stuck markers and the IB
 * legend, and finally the iSCSI target protocol table(s) and their legend. The store methods read
 * the data models the two gatherers currently hold. Statistics times and invalid or stuck checks
 * come only from the IB gatherer.
 */
package zaltevo.v1140api12.sam.advanced.iserstatistics;

import zaltevo.v1140api12.sam.advanced.InterfaceStatistics;
import zaltevo.v1140api12.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1140api12.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1140api12.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

/**
 * Gathers iSER over IB statistics data and stores it to a CSV file
 */
public class GatherIserStatistics extends InterfaceStatistics
{
    //member variables
    private GatherIbStatistics m_IbStatistics;
    /**
     * Both gatherers are created once in the constructor from the same facade and are not
     * reassigned here; subclasses and package code reach them through getIbStatistics and
     * getIscsiStatistics.
     */
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * constructor
     *
     * @param storageArrayFacade
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        // The superclass keeps the facade as m_StorageArrayFacade, which setBaseline uses; the two
        // gatherers get their own references to the same facade.
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    /**
     * collect statistics
     *
     * @throws zaltevo.v1140api12.sam.jal.ManagementOperationFailedException
     *
     */
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER over InfiniBand statistics from storage array", new Object[0]);
        // IB is fetched before iSCSI; if the IB fetch throws, the iSCSI fetch and the closing
        // trace line are skipped and the exception reaches the caller.
        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();
        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER over InfiniBand statistics from storage array on: {0}", new Object[]{new Date()});
    }

    /**
     * get statistics times
     *
     * @param isBoot
     * @return
     */
    public long[] getStatisticsTimes(boolean isBoot)
    {
        // Boot or baseline times come only from the IB gatherer; isBoot is passed through
        // unchanged and the iSCSI gatherer's times are never consulted.
        return m_IbStatistics.getStatisticsTimes(isBoot);
    }

    /**
     * store raw statistics
     *
     * @param file
     * @throws java.io.IOException
     */
    protected void storeRawStatistics(String file) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw statistical data to a file: {0}", new Object[]{file});
        // The file name goes through validateFilename before the writer is built, and both data
        // models are fetched before the file is opened.
        CSVWriter writer = new CSVWriter(validateFilename(file));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        writer.openWriter();

        // Each setTitle is followed by writeTitle or by a writeStatistics call, so a title set
        // here is written before the next title replaces it.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        //statistics file format: top->down is the least significant->to the most significant
        //1. column headers for IB
        //2. rows of IB data for controllers/ports of each controller

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //write boot times
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        //write IB data
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());


        // The raw variant passes true to the IB invalid and stuck checks, while the relative
        // variant passes false; each marker is written right after the IB table and before its
        // legend.
        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        // The IB legend closes the IB block, so its parameter descriptions appear once, after the
        // table and any markers.
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        //write iSCSI data
        writer.setTitle(iscsiData.getRawTitle());
        // The iSCSI block gets no invalid or stuck marker; only the IB gatherer is checked for
        // those states.
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());
        // The writer is closed only on this normal path; an IOException from an earlier write goes
        // to the caller before this line runs.
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw statistical data on: {0}", new Object[]{new Date()});
    }

    /**
     * store relative statistics
     *
     * @param file
     * @throws java.io.IOException
     */
    protected void storeRelativeStatistics(String file) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand relative statistical data to a file: {0}", new Object[]{file});
        // Same layout as storeRawStatistics, but it uses relative titles and data, baseline times
        // in place of boot times, and false for the IB checks.
        CSVWriter writer = new CSVWriter(validateFilename(file));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        writer.openWriter();

        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        //statistics file format: top->down is the least significant->to the most significant
        //1. column headers for IB
        //2. rows of IB data for controllers/ports of each controller

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //write baseline times
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        //write IB data
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

        // false selects the relative case, matching the relative IB table written just above.
        if (getIbStatistics().isInvalid(false))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(false))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        //write iSCSI data
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand relative statistical data on: {0}", new Object[]{new Date()});
    }

    /**
     * store raw and relative data
     *
     * @param file
     * @throws java.io.IOException
     */
    protected void storeStatistics(String file) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw and relative statistical data to a file: {0}", new Object[]{file});
        // Combines the raw and relative layouts in one file: both time sections, then raw and
        // relative tables for IB, then raw and relative tables for iSCSI.
        CSVWriter writer = new CSVWriter(validateFilename(file));
        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData = getIscsiStatistics().getTargetProtocolStatistics();
        writer.openWriter();


        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        // Of the three store methods, only this one marks a successful collection in the inherited
        // status generator, and it does so once the collection time title is written.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        //statistics file format: top->down is the least significant->to the most significant
        //1. column headers for IB
        //2. rows of IB data for controllers/ports of each controller

        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //write boot and baseline times
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        // The boot section comes first and the baseline section second, the same order as the raw
        // and relative tables below.
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        //write IB data
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());

        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

        // One marker covers both IB tables: it is written once if the raw or the relative data is
        // flagged, for example raw invalid and relative valid still yields a single INVALID_LABEL.
        if (getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }

        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }

        // The IB legend is written once after both IB tables, because they share the same
        // parameters.
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        //write iSCSI data
        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());

        writer.setTitle(iscsiData.getRelativeTitle());
        // Raw and relative iSCSI tables share iscsiData.getParameters(), so one legend follows
        // both.
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());

        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw and relative statistical data on: {0}", new Object[]{new Date()});
    }

    /**
     * set baseline statistics
     *
     * @throws zaltevo.v1140api12.sam.jal.ManagementOperationFailedException
     */
    protected void setBaseline() throws ManagementOperationFailedException
    {
        // The baseline is reset through the facade's iSER call, not by delegating to the IB or
        // iSCSI gatherer.
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * get IB statistics
     *
     * @return
     */
    GatherIbStatistics getIbStatistics()
    {
        // Package-private so that code in this package can reach the same IB gatherer that
        // collectStatistics fills.
        return m_IbStatistics;
    }

    /**
     * get iSCSI statistics
     *
     * @return
     */
    GatherIscsiStatistics getIscsiStatistics()
    {
        // Returns the iSCSI gatherer whose target protocol statistics supply the second block of
        // every saved file.
        return m_IscsiStatistics;
    }
}
