/*
 * Gathers iSER-over-InfiniBand statistics by combining an InfiniBand gatherer and an iSCSI
 * gatherer built on the same facade, then writes their data to CSV files. collectStatistics fills
 * both children before any store method reads their data models. Timestamps come from the
 * InfiniBand side alone. Each store method writes a header (collection time, array name, time
 * sections), then the InfiniBand block with its invalid and stuck markers and legend, then the
 * iSCSI target protocol block with its legend. setBaseline asks the facade for the iSER baseline
 * instead of going through either child.
 */
package zaltevo.v1142api8.sam.advanced.iserstatistics;

import zaltevo.v1142api8.sam.advanced.InterfaceStatistics;
import zaltevo.v1142api8.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1142api8.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1142api8.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

public class GatherIserStatistics extends InterfaceStatistics {
    /**
     * Created in the constructor and never replaced; the store methods read it through
     * getIbStatistics.
     */
    private GatherIbStatistics m_IbStatistics;
    /**
     * Only its target protocol statistics appear in the files written here.
     */
    private GatherIscsiStatistics m_IscsiStatistics;

    /**
     * Constructor
     * @param storageArrayFacade
     */
    public GatherIserStatistics(StorageArrayFacade storageArrayFacade) {
        super(storageArrayFacade);
        m_IbStatistics = new GatherIbStatistics(storageArrayFacade);
        m_IscsiStatistics = new GatherIscsiStatistics(storageArrayFacade);
    }

    public void collectStatistics() throws ManagementOperationFailedException {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER over InfiniBand statistics from storage array", new Object[0]);

        // InfiniBand data is collected first. If it throws, the iSCSI collection is skipped and
        // the exception propagates.
        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();

        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER over InfiniBand statistics from storage array on: {0}", new Object[]{new Date()});
    }

    /**
     * Both children are collected in the same call, so the InfiniBand times stand for the iSCSI
     * data too.
     */
    public long[] getStatisticsTimes(boolean isStart){
        //Get the time information from the ib statistics because the iser statistics are only fetched at the same time.
        return m_IbStatistics.getStatisticsTimes(isStart);
    }

    @Override
    protected void storeRawStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw statistical data to a file: {0}", new Object[]{filename});
        CSVWriter writer;

        // The filename passes through the inherited validateFilename before the writer is built.
        // Nothing is written until openWriter.
        writer = new CSVWriter(validateFilename(filename));

        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData =  getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        //Time of collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        // setTitle only stores the text, and writeTitle emits it. Each title must therefore be set
        // before it is written.
        writer.writeTitle();
        //Storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        //Times of statistics
        writer.writeSectionReport(getBootTimesAsStringArray(),
                Resource.getString("STAT_OUT_RAW_STATISTICS"));

        //Ib raw statistics
        writer.setTitle(ibData.getRawTitle());
        // The raw block reuses the InfiniBand parameter list as its column headers.
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        // Passing true checks the raw data. The markers follow the raw block and precede the
        // legend.
        if (getIbStatistics().isInvalid(true)){
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true)){
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        // The legend comes after the markers so that they stay attached to the InfiniBand block.
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        //Iscsi raw statistics
        writer.setTitle(iscsiData.getRawTitle());
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        // Reached only if no write threw an IOException.
        writer.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw statistical data on: {0}", new Object[]{new Date()});
    }

    @Override
    protected void storeRelativeStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand relative statistical data to a file: {0}", new Object[]{filename});
        CSVWriter writer;

        // Same sequence as the raw store, but with baseline times and relative data.
        writer = new CSVWriter(validateFilename(filename));

        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData =  getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        //Time of collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        //Storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        //Times of statistics
        writer.writeSectionReport(getBaselineTimes(),
                Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        //Ib relative statistics
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        // Passing false checks the relative data only.
        if (getIbStatistics().isInvalid(false)){
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(false)){
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        //Iscsi relative statistics
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand relative statistical data on: {0}", new Object[]{new Date()});
    }

    @Override
    protected void storeStatistics(String filename) throws IOException {

        TRACE_COMPONENT.println(Level.INFO, "Saving iSER over InfiniBand raw and relative statistical data to a file: {0}", new Object[]{filename});
        CSVWriter writer;

        writer = new CSVWriter(validateFilename(filename));

        InterfaceStatisticsDataModel ibData = getIbStatistics().getIbStatistics();
        InterfaceStatisticsDataModel iscsiData =  getIscsiStatistics().getTargetProtocolStatistics();

        writer.openWriter();

        //Time of collection.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        // Only the combined store sets this success flag on the inherited status generator. The
        // raw-only and relative-only stores leave it unchanged.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        //Storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        //Times of statistics
        writer.writeSectionReport(getBootTimesAsStringArray(),
                Resource.getString("STAT_OUT_RAW_STATISTICS"));
        // Both time sections are written because the file carries raw and relative data.
        writer.writeSectionReport(getBaselineTimes(),
                Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        //Ib raw statistics
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        //Ib relative statistics
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        // A single invalid label is written when either the raw or the relative set is flagged,
        // rather than one per block.
        if (getIbStatistics().isInvalid(true) || getIbStatistics().isInvalid(false)){
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        // The stuck check is combined the same way, producing at most one label.
        if (getIbStatistics().isStuck(true) || getIbStatistics().isStuck(false)){
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());


        //Iscsi raw statistics
        writer.setTitle(iscsiData.getRawTitle());
        // The iSCSI raw and relative blocks share one legend, written after both.
        writeStatistics(writer, iscsiData.getRawData(), iscsiData.getParameters());
        //Iscsi relative statistics
        writer.setTitle(iscsiData.getRelativeTitle());
        writeStatistics(writer, iscsiData.getRelativeData(), iscsiData.getParameters());
        writeLegend(writer, iscsiData.getParameterDescription(), iscsiData.getLegendHeader());

        writer.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER over InfiniBand raw and relative statistical data on: {0}", new Object[]{new Date()});
    }

    /**
     * Goes straight to the facade's iSER baseline call, not to either child gatherer.
     */
    protected void setBaseline() throws ManagementOperationFailedException{
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

    /**
     * Package-private accessor the store methods use instead of the field.
     */
    GatherIbStatistics getIbStatistics(){
        return m_IbStatistics;
    }

    GatherIscsiStatistics getIscsiStatistics(){
        return m_IscsiStatistics;
    }

}
