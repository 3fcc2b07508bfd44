/*
 * Collects iSER interface statistics through two collectors, one InfiniBand and one iSCSI, that
 * share the storage-array facade, and writes their data models to CSV. collectStatistics runs the
 * InfiniBand collector and then the iSCSI one. Collection times and the invalid and stuck status
 * come from the InfiniBand collector only. Each store method builds its own CSVWriter and writes
 * the collection time, the array name and a section report of boot and/or baseline times. It then
 * writes an InfiniBand block and an iSCSI block, each with data and a legend, and closes the file.
 * setBaseline goes straight to the facade.
 */
package zaltevo.v1120api13.sam.advanced.iserstatistics;

import zaltevo.v1120api13.sam.advanced.InterfaceStatistics;
import zaltevo.v1120api13.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1120api13.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1120api13.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.CSVWriter;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

public class GatherIserStatistics extends InterfaceStatistics 
{
    /**
     * InfiniBand collector. Besides its data model, it is the only source of the statistics times
     * and of the invalid and stuck flags written to the reports.
     */
    private GatherIbStatistics      m_IbStatistics;
    /**
     * iSCSI collector. The reports use its target protocol data model and write no status labels
     * for it.
     */
    private GatherIscsiStatistics   m_IscsiStatistics;

    // constructor
    public GatherIserStatistics( StorageArrayFacade a_JalConnection)
    {
        super( a_JalConnection);
        // Both collectors are built on the same facade passed to the superclass, so all three work
        // against one storage array connection.
        m_IbStatistics = new GatherIbStatistics( a_JalConnection);
        m_IscsiStatistics = new GatherIscsiStatistics( a_JalConnection);
    }

    // getIbStatistics
    GatherIbStatistics getIbStatistics()
    {
        return( m_IbStatistics);
    }

    // getIscsiStatistics
    GatherIscsiStatistics getIscsiStatistics()
    {
        return( m_IscsiStatistics);
    }

    // collectStatistics
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching iSER statistics from storage array", new Object[0]);

        // Order matters on failure. If the InfiniBand collection throws
        // ManagementOperationFailedException, the iSCSI collector is not run and the completion
        // trace is not logged.
        m_IbStatistics.collectStatistics();
        m_IscsiStatistics.collectStatistics();

        TRACE_COMPONENT.println(Level.INFO, "Fetched iSER statistics from storage array on: {0}",
                new Object[]{new Date()});
    }

    // getStatisticsTimes
    public long[] getStatisticsTimes(boolean isFirstCollection)
    {
        // Times come from the InfiniBand collector alone; the iSCSI collector's times are not
        // consulted.
        return( m_IbStatistics.getStatisticsTimes( isFirstCollection));
    }

    // storeRawStatistics
    protected void storeRawStatistics(String fileName) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw statistical data to a file: {0}",
                new Object[]{fileName});

        CSVWriter                      csvFile;
        InterfaceStatisticsDataModel   ibStatistics, iscsiStatistics;

        // Each store call makes a fresh writer for fileName. openWriter must run before any title
        // or data is written, and closeWriter ends the file after the iSCSI legend.
        csvFile = new CSVWriter(fileName);
        ibStatistics = getIbStatistics().getIbStatistics();
        // The iSCSI side reports target protocol statistics, read from whatever data model the
        // collector currently holds.
        iscsiStatistics = getIscsiStatistics().getTargetProtocolStatistics();

        // open the file
        csvFile.openWriter();

        // date and time
        csvFile.setTitle(getStatisticsCollectionTime( false));
        csvFile.writeTitle();

        // name and id of the storage Array
        csvFile.setTitle( getStorageArrayName());
        csvFile.writeTitle();

        // report boot times
        csvFile.writeSectionReport( getBootTimesAsStringArray(),
                Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // iB raw statistics title
        csvFile.setTitle( ibStatistics.getRawTitle());

        // write iB raw statistics
        writeStatistics( csvFile, ibStatistics.getRawData(), ibStatistics.getParameters());

        // store iB statistics status
        if( getIbStatistics().isInvalid(true)== true)
            csvFile.write( GatherIbStatistics.INVALID_LABEL);

        // The true argument selects the raw-data status, matching the invalid check above. Both
        // labels can be written, and they sit between the InfiniBand data and its legend.
        if( getIbStatistics().isStuck(true)== true)
            csvFile.write( GatherIbStatistics.STUCK_LABEL);

        // legend
        writeLegend( csvFile, ibStatistics.getParameterDescription(), ibStatistics.getLegendHeader());

        // iSCSI raw statistics title
        csvFile.setTitle( iscsiStatistics.getRawTitle());

        // write iSCSI raw statistics
        writeStatistics( csvFile, iscsiStatistics.getRawData(), iscsiStatistics.getParameters());

        // legend
        writeLegend( csvFile, iscsiStatistics.getParameterDescription(), iscsiStatistics.getLegendHeader());

        csvFile.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw statistical data on: {0}",
                new Object[]{new Date()});
    }

    // storeRelativeStatistics
    protected void storeRelativeStatistics(String fileName) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER relative statistical data to a file: {0}",
                new Object[]{fileName});

        CSVWriter                    csvFile;
        InterfaceStatisticsDataModel ibStatistics, iscsiStatistics;

        // Same layout as the raw report, but with baseline times in the section report and
        // relative titles and data in place of the raw ones.
        csvFile = new CSVWriter(fileName);
        ibStatistics = getIbStatistics().getIbStatistics();
        iscsiStatistics = getIscsiStatistics().getTargetProtocolStatistics();

        // open the file
        csvFile.openWriter();

        // date and time
        csvFile.setTitle(getStatisticsCollectionTime( false));
        csvFile.writeTitle();

        // name and id of the storage Array
        csvFile.setTitle( getStorageArrayName());
        csvFile.writeTitle();

        // report baseline times
        csvFile.writeSectionReport( getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // iB relative statistics title
        csvFile.setTitle( ibStatistics.getRelativeTitle());

        // write iB relative statistics
        writeStatistics( csvFile, ibStatistics.getRelativeData(), ibStatistics.getParameters());
        
        // store iB statistics status
        if( getIbStatistics().isInvalid( false)== true)
            csvFile.write( GatherIbStatistics.INVALID_LABEL);

        // Here false selects the relative-data status, so a problem in the raw data alone does not
        // label this report.
        if( getIbStatistics().isStuck(false)== true)
            csvFile.write( GatherIbStatistics.STUCK_LABEL);

        // legend - iB
        writeLegend( csvFile, ibStatistics.getParameterDescription(), ibStatistics.getLegendHeader());

        // iSCSI relative statistics title
        csvFile.setTitle( iscsiStatistics.getRelativeTitle());

        // write iSCSI relative statistics
        writeStatistics( csvFile, iscsiStatistics.getRelativeData(), iscsiStatistics.getParameters());

        // legend iSCSI
        writeLegend( csvFile, iscsiStatistics.getParameterDescription(), iscsiStatistics.getLegendHeader());

        csvFile.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER relative statistical data on: {0}",
                new Object[]{new Date()});
    }

    // storeStatistics
    protected void storeStatistics(String fileName) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving iSER raw and relative statistical data to a file: {0}",
                new Object[]{fileName});

        CSVWriter                      csvFile;
        InterfaceStatisticsDataModel   ibStatistics, iscsiStatistics;

        // The combined report writes raw and then relative data for each interface, with one
        // status block and one legend per interface.
        csvFile = new CSVWriter(fileName);
        ibStatistics = getIbStatistics().getIbStatistics();
        iscsiStatistics = getIscsiStatistics().getTargetProtocolStatistics();

        // open the file
        csvFile.openWriter();

        // date and time
        csvFile.setTitle(getStatisticsCollectionTime( false));
        csvFile.writeTitle();
        
        // one of the collection has been successful!
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

        // name and id of the storage Array
        csvFile.setTitle( getStorageArrayName());
        // Of the three store methods, only this one marks on m_CSBItemStatusGenerator that a
        // collection succeeded. It does so right after the collection time is written.
        csvFile.writeTitle();

        // report boot times
        csvFile.writeSectionReport( getBootTimesAsStringArray(),
                Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // report baseline times
        csvFile.writeSectionReport( getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // iB raw statistics title
        csvFile.setTitle( ibStatistics.getRawTitle());

        // write iB raw statistics
        writeStatistics( csvFile, ibStatistics.getRawData(), ibStatistics.getParameters());

        // iB relative statistics title
        csvFile.setTitle( ibStatistics.getRelativeTitle());

        // write iB relative statistics
        writeStatistics( csvFile, ibStatistics.getRelativeData(), ibStatistics.getParameters());

        // store iB statistics status
        if( getIbStatistics().isInvalid(true)== true || getIbStatistics().isInvalid( false)== true)
            csvFile.write( GatherIbStatistics.INVALID_LABEL);
        
        // Raw and relative flags are merged, so each label appears at most once. For example,
        // invalid raw data with valid relative data still writes INVALID_LABEL once.
        if( getIbStatistics().isStuck(true)== true || getIbStatistics().isStuck( false)== true)
            csvFile.write( GatherIbStatistics.STUCK_LABEL);

        // legend - iB
        writeLegend( csvFile, ibStatistics.getParameterDescription(), ibStatistics.getLegendHeader());

        // iSCSI raw statistics title
        csvFile.setTitle( iscsiStatistics.getRawTitle());

        // write iSCSI raw statistics
        writeStatistics( csvFile, iscsiStatistics.getRawData(), iscsiStatistics.getParameters());

        // iSCSI relative statistics title
        csvFile.setTitle( iscsiStatistics.getRelativeTitle());

        // write iSCSI relative statistics
        writeStatistics( csvFile, iscsiStatistics.getRelativeData(), iscsiStatistics.getParameters());

        // legend iSCSI
        writeLegend( csvFile, iscsiStatistics.getParameterDescription(), iscsiStatistics.getLegendHeader());

        // Closed after the iSCSI legend. The trace below logs the time of saving, not the
        // collection time.
        csvFile.closeWriter();

        TRACE_COMPONENT.println(Level.INFO, "Saved iSER raw and relative statistical data on: {0}",
                new Object[]{new Date()});
    }

    // setBaseline
    protected void setBaseline() throws ManagementOperationFailedException
    {
        // The baseline is set with a single iSER facade call rather than through the two
        // collectors.
        m_StorageArrayFacade.setIserStatisticsBaseline();
    }

}
