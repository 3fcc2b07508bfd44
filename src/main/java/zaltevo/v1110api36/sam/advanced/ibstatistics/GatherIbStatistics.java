/*
 * Turns the Ib statistics fetched from a storage array into CSV reports. collectIbStatistics pulls
 * the per-controller statistics and the array info through the facade and caches them in fields,
 * so it must run before any store method. Each store method writes the same header block first:
 * the gathered time, the array label and the controller boot times. It then writes per-controller
 * tables, built by turning each statistics record into a map keyed by resource-string column
 * headings and flattening those maps into rows in heading order, and ends with legend sections
 * that pair headings with descriptions. storeStatistics writes raw, relative, TCA and RDMA tables,
 * while storeBaselineStatistics writes only the relative tables and storeRawStatistics only the
 * raw ones.
 */
package zaltevo.v1110api36.sam.advanced.ibstatistics;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.CSVWriter;
import zaltevo.v1110api36.sam.util.UtilDate;
import zaltevo.v1110api36.symbol.IbBaselinedStatistics;
import zaltevo.v1110api36.symbol.IbInterfaceStatistics;
import zaltevo.v1110api36.symbol.IbPointInTimeStatistics;
import zaltevo.v1110api36.symbol.IbRdmaChannelStatistics;
import zaltevo.v1110api36.symbol.IbStatisticalData;
import zaltevo.v1110api36.symbol.IbStatisticsReturned;
import zaltevo.v1110api36.symbol.IbTcaStatistics;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class is responsible for full collection of Ib statistics.
 */
public class GatherIbStatistics
{
    /**
     * Source of both the array info and the Ib statistics; the store methods also call it again
     * for each per-controller lookup.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Null until the first collectIbStatistics call, then kept for all later calls, so the array
     * label and boot times in every report come from that first fetch.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Holds the whole result of the latest getIbStatistics call; only its per-controller array is
     * read afterwards.
     */
    private IbStatisticsReturned m_IbStatisticsReturned;
    /**
     * One entry per controller in the order the array returns them; entries 0 and 1 feed
     * getCurrentTimes. It stays null until collectIbStatistics runs, so a store call made before
     * that throws a NullPointerException.
     */
    private IbStatisticalData[] m_IbStatisticalData;
    /**
     * Created once per instance and flagged by storeStatistics; callers read the same object
     * through getCSBSubsetItemStatusGenerator.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    /**
     * Creates an instance of the class.
     * 
     * @param storageArrayFacade storage array abstraction interface.
     */
    public GatherIbStatistics( StorageArrayFacade storageArrayFacade )
    {
        Trace.println( 66, "Inside GatherIbStatistics()" );
        // Only the facade and the status generator are set here; the array info and statistics
        // fields stay null until collectIbStatistics runs.
        m_StorageArrayFacade = storageArrayFacade;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
        Trace.println( 66, "Exit from GatherIbStatistics()" );
    }
    
    /**
     * Collects the statistics.
     * 
     * @throws ManagementOperationFailedException if the statistics cannot be fetched from the storage array.
     */
    public void collectIbStatistics() throws ManagementOperationFailedException
    {
        // Array info is fetched on the first call only; later calls refresh the statistics but
        // reuse this cached info.
        if ( null == m_StorageArrayInfo )
        {
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        }
        Trace.println( 66, "fetch statistics from storage array of GatherIbStatistics" );
        // Each call replaces the previous statistics. If the facade throws, the exception
        // propagates and the fields keep the values from the earlier collection.
        m_IbStatisticsReturned = m_StorageArrayFacade.getIbStatistics();
        m_IbStatisticalData = m_IbStatisticsReturned.getIbStatistics();
        Trace.println( 66, "Exit from collectIbStatistics()of GatherIbStatistics" );
    }
    
    /**
     * Exposes the generator so callers can see whether storeStatistics got past its header
     * sections.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }
    
    /**
     * Saves the collected statistics into the specified file in CSV format.
     *  
     * @param filename name of the output file.
     * @throws IOException if an error occurs in writing the file.
     */
    public void storeStatistics( String filename ) throws IOException
    {                
        // Declared outside the try so the finally block can reach it.
        CSVWriter writer = null;
        
        Trace.println( 66, "Entering storeStatistics of GatherIbStatistics" );
        try
        {
            writer = new CSVWriter( filename );
            writer.openWriter();
                        
            // write out the gathered time          
            boolean isAdded = false;  
            // The title uses controller 0's current time when it is non-zero, otherwise controller
            // 1's, otherwise the unknown text; a zero slot means that controller had no entry.
            final long[] currentTimes = getCurrentTimes();
            if ( currentTimes[0] != 0 )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[0] ).toString() ));
                isAdded = true;
            }
            else
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" ) ));
            }
            // setTitle only replaces the pending title, and writeTitle emits the last one set.
            // With times {5000, 9000} the first branch sets isAdded and this block does nothing.
            // With {0, 9000} the unknown title is replaced by 9000. With {0, 0} the unknown title
            // is set twice.
            if ( currentTimes[1] != 0 && ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[1] ).toString() ));
            }
            else if ( ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" )));
            }
            writer.writeTitle();
            
            // write out storage array identifier
            writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_STORAGE_ARRAY_FORMAT" ), m_StorageArrayInfo.getUserAssignedLabel() ) );
            writer.writeTitle();
            
            // write out controller boot times.
            Vector lines = new Vector();
            // Only the first two boot times are written, labelled A and B by position; zero or one
            // controller gives fewer lines, and the section is written even when it is empty.
            long[] times = getBootTimes();
            if ( 0 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT" ), new UtilDate( times[0]) ));
            }
            if ( 1 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT" ), new UtilDate( times[1]) ));
            }
            // The boot-time lines go out as one titled section ahead of the statistics tables.
            writer.writeSectionReport( (String[])lines.toArray( new String[lines.size()] ), Resource.getString( "IB_STAT_OUT_BASELINE_STATISTICS" ));
            
            // Reached only when the header sections were written without an exception;
            // storeBaselineStatistics and storeRawStatistics never set this flag.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
            
            //Writing the Raw statistics, We will get all data for each controller using ibStatisticalData.
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {   
                // The lookup goes back to the facade on each iteration rather than using the
                // cached field. Entries whose controller has no info are skipped, so no section is
                // written for them.
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    //Raw Statistical Data
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_RAW_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // Passing true selects the raw interface array, and each interface entry
                    // becomes one row under the baselined headings.
                    writeStats( writer, retrieveIBBaseLinedData(m_IbStatisticalData[i],true),
                            getColumnsHeaderForIbBaseLinedStatistics() ); 
                }
            }
                  
            //Writing the baselined (relative) statistics, We will get all data for each controller using ibStatisticalData.                    
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {
                // Sections are grouped by kind rather than by controller. With controllers A and B
                // the order is raw A, raw B, relative A, relative B, then TCA A, TCA B, then RDMA
                // A, RDMA B.
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    //Baselined (relative) statistics for the specific controller.
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_REL_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // Passing false selects the relative interface array, under the same fourteen
                    // headings as the raw tables.
                    writeStats( writer, retrieveIBBaseLinedData(m_IbStatisticalData[i],false),
                            getColumnsHeaderForIbBaseLinedStatistics() ); 
                }
            }                   
            //Writing point in time data, We will get all data for each controller using ibStatisticalData.
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    //Tca Statistical Data
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_TCA_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // TCA rows come from the point-in-time stats and use their own six headings,
                    // which are also the map keys in getIbTcaStatistics.
                    writeStats( writer, retrieveIbTcaStatistics(m_IbStatisticalData[i]),
                            getColumnsHeaderForPointInTimeTcaStatistics() ); 
                }
            }
            
            // Rdma Statistical Data
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_RDMA_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // RDMA rows use the seven RDMA headings, which must match the keys put by
                    // getIbRdmaStatistics.
                    writeStats( writer, retrieveIbRdmaChannelStatistics(m_IbStatisticalData[i]),
                            getColumnsHeaderForPointInTimeRdmaStatistics() );
                }
            }
            
            // write out the legend information for this table.
            writeLegend( writer, getColumnsHeaderForIbBaseLinedStatistics(), getLegendsforBaseLinedStatistics(), Resource.getString( "IB_STAT_BASELINED_LEGEND_HEADER" ) );
            // Each legend drops index 0 of its arrays, so the baselined legend has 13 lines, the
            // TCA legend 5 and the RDMA legend 6.
            writeLegend( writer, getColumnsHeaderForPointInTimeTcaStatistics(), getLegendsForPointInTimeTcaStatistics(), Resource.getString( "IB_STAT_POINTINTIME_TCA_LEGEND_HEADER" ) );

            writeLegend( writer, getColumnsHeaderForPointInTimeRdmaStatistics(), getLegendsForPointInTimeRdmaStatistics(), Resource.getString( "IB_STAT_POINTINTIME_RDMA_LEGEND_HEADER" ) );
        }
        finally
        {
            // The writer is closed even when a section throws; the IOException still propagates to
            // the caller.
            writer.closeWriter();
        }
        
        Trace.println( 66, "Exit from storeStatistics of GatherIbStatistics" );
    }
    
    /**
     * Retrieves the current time of this collection.
     * 
     * @return current times. The position in the array represents the controller the time is for.
     */
    long[] getCurrentTimes()
    {
        // The array always has two slots, whatever the number of controllers, and zero marks a
        // slot with no data. A single entry with time 5000 gives {5000, 0}.
        long result[] = new long[2];
        Trace.println( 66, "Enter getCurrentTimes" );
        if ( m_IbStatisticalData.length > 0 && 
                m_IbStatisticalData[0] != null )
        {
            // The time comes from the baselined stats' time data of the first entry; a non-null
            // entry is assumed to carry baselined stats with time data.
            result[0] = m_IbStatisticalData[0].getBaselinedStats().getTimeData().getCurrentTime();
        }
        else
        {
            result[0] = 0;
        }
        if ( m_IbStatisticalData.length > 1 &&
                m_IbStatisticalData[1] != null )
        {
            // Same read for the second entry; any entries past index 1 are not consulted.
            result[1] = m_IbStatisticalData[1].getBaselinedStats().getTimeData().getCurrentTime();
        }
        else
        {
            result[1] = 0;
        }
        Trace.println( 66, "Exit from getCurrentTimes of GatherIbStatistics" );
        return result;
    }
    
    /**
     * Retrieves boot times.
     * 
     * @return boot times. The position of each entry in the array represents the controller the 
     * time belongs to.
     */
    long[] getBootTimes()
    {
        // Uses the cached array info, so collectIbStatistics must have run; the result length
        // equals the number of controllers that info reports.
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        Trace.println( 66, "Enter getBootTimes()" );
        long result[] = new long[controllerInfos.length];
        for ( int i = 0; i < result.length; i++ )
        {
            // Slot i holds controller i's boot time, which the store methods label A for slot 0
            // and B for slot 1.
            result[i] = controllerInfos[i].getBootTime();
        }
        
        Trace.println( 66, "Exit from getCurrentTimes of GatherIbStatistics" );
        return result;         
    }
    
    /**
     * These heading strings double as map keys in IBBaseLinedData and as lookup keys in
     * writeStats, so their order sets the column order. Their texts must be distinct, because two
     * equal headings would share one map entry. Index i must line up with index i of
     * getLegendsforBaseLinedStatistics for writeLegend.
     */
    static String [] getColumnsHeaderForIbBaseLinedStatistics()
    {
        Trace.println( 66, "Inside getColumnsForIbBaseLinedStatistics()of GatherIbStatistics" );
        return new String[]
                {Resource.getString( "IB_STAT_HEADING_SE" ),
                 Resource.getString( "IB_STAT_HEADING_RLE" ), 
                 Resource.getString( "IB_STAT_HEADING_RXPE" ),
                 Resource.getString( "IB_STAT_HEADING_RXEDP" ),
                 Resource.getString( "IB_STAT_HEADING_PDPD" ),
                 Resource.getString( "IB_STAT_HEADING_RXCEPD" ),
                 Resource.getString( "IB_STAT_HEADING_TXCEPD" ),
                 Resource.getString( "IB_STAT_HEADING_TXSMDP" ),
                 Resource.getString( "IB_STAT_HEADING_RXTB" ),
                 Resource.getString( "IB_STAT_HEADING_RXTP" ),
                 Resource.getString( "IB_STAT_HEADING_TXTB" ),
                 Resource.getString( "IB_STAT_HEADING_TXTP" ),
                 Resource.getString( "IB_STAT_HEADING_TXWT" ),
                 Resource.getString( "IB_STAT_HEADING_URLE" )};         
    }
    
    /**
     * Fourteen descriptions in the same order as the fourteen baselined headings; writeLegend
     * pairs them by index and never uses the first one.
     */
    static String [] getLegendsforBaseLinedStatistics()
    {
        Trace.println( 66, "Inside getLegendsforBaseLinedStatistics()of GatherIbStatistics" );
        return new String[]
                {                    
                 Resource.getString( "IB_STAT_TOOLTIP_SE" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RLE" ), 
                 Resource.getString( "IB_STAT_TOOLTIP_RXPE" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RXEDP" ),
                 Resource.getString( "IB_STAT_TOOLTIP_PDPD" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RXCEPD" ),
                 Resource.getString( "IB_STAT_TOOLTIP_TXCEPD" ),
                 Resource.getString( "IB_STAT_TOOLTIP_TXSMDP" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RXTB" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RXTP" ),
                 Resource.getString( "IB_STAT_TOOLTIP_TXTB" ),
                 Resource.getString( "IB_STAT_TOOLTIP_TXTP" ),
                 Resource.getString( "IB_STAT_TOOLTIP_TXWT" ),
                 Resource.getString( "IB_STAT_TOOLTIP_URLE" )};
    }    
    /**
     * Six descriptions aligned by index with getColumnsHeaderForPointInTimeTcaStatistics.
     */
    static String [] getLegendsForPointInTimeTcaStatistics()
    {        
        Trace.println( 66, "Inside getLegendsForPointInTimeTcaStatistics()of GatherIbStatistics" );
        return new String[]
                {
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_ADAQP" ),
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_AQPUS" ),
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_MinDAQP" ),
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_MinQPUS" ),
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_MaxDAQP" ),
                    Resource.getString( "IB_STAT_TOOLTIP_TCA_MaxQPUS" )};
    }   
    /**
     * Six headings that also serve as the keys getIbTcaStatistics puts into each row map.
     */
    static String [] getColumnsHeaderForPointInTimeTcaStatistics()
    {
        Trace.println( 66, "Inside getColumnsForPointInTimeTcaStatistics()of GatherIbStatistics" );
        return new String[]
                {                 
                 Resource.getString( "IB_STAT_HEADING_TCA_ADAQP" ),
                 Resource.getString( "IB_STAT_HEADING_TCA_AQPUS" ), 
                 Resource.getString( "IB_STAT_HEADING_TCA_MinDAQP" ),
                 Resource.getString( "IB_STAT_HEADING_TCA_MinQPUS" ),
                 Resource.getString( "IB_STAT_HEADING_TCA_MaxDAQP" ),
                 Resource.getString( "IB_STAT_HEADING_TCA_MaxQPUS" )};                 
    }
    
    /**
     * Seven headings that also serve as the keys getIbRdmaStatistics puts into each row map.
     */
    static String [] getColumnsHeaderForPointInTimeRdmaStatistics()
    {
        Trace.println( 66, "Inside getColumnsForPointInTimeRdmaStatictics()of GatherIbStatistics" );
        return new String[]
                { 
                 Resource.getString( "IB_STAT_HEADING_RDMA_AM" ),
                 Resource.getString( "IB_STAT_HEADING_RDMA_MCWE" ), 
                 Resource.getString( "IB_STAT_HEADING_RDMA_QM" ),
                 Resource.getString( "IB_STAT_HEADING_RDMA_ROC" ),
                 Resource.getString( "IB_STAT_HEADING_RDMA_ROS" ),
                 Resource.getString( "IB_STAT_HEADING_RDMA_RxM" ),
                 Resource.getString( "IB_STAT_HEADING_RDMA_TxM" )};
    } 
    
    /**
     * Seven descriptions aligned by index with getColumnsHeaderForPointInTimeRdmaStatistics.
     */
    static String [] getLegendsForPointInTimeRdmaStatistics()
    {        
        Trace.println( 66, "Inside getLegendsForPointInTimeRdmaStatistics()of GatherIbStatistics" );
        return new String[]
                {          
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_AM" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_MCWE" ), 
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_QM" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_ROC" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_ROS" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_RxM" ),
                 Resource.getString( "IB_STAT_TOOLTIP_RDMA_TxM" )};
    }   
 
    /**
     * Flattens a vector of maps into string rows, one per map, reading each map's values in
     * heading order. Fourteen baselined headings give a String[14] per map, and an empty vector
     * still sets the headings, with an empty row list. Every heading must be present as a key in
     * every map, because the looked-up value has toString called on it directly.
     */
    private static void writeStats( CSVWriter writer, Vector vectorTableData, String [] columns ) throws IOException
    {           
        ArrayList rows = new ArrayList();
        String [] row = null;
        Map map = null;
        Trace.println( 66, "Inside writeStats() of GatherIbStatistics" );
        //bundle the data from the maps into string rows
        for ( int i = 0; i < vectorTableData.size(); i++ )
        {
           map = ( Map ) vectorTableData.get( i );
           row = new String[ columns.length];
           for ( int j = 0; j < columns.length; j++ )
           {
              // Values are boxed Longs, so each cell is the number's decimal text.
              row[j] = map.get( columns[j] ).toString();
           }
           //add the row onto the list of row.
           rows.add( row );         
        }
        
        //  headings represent the groupings of data by column.
        writer.setHeadings( columns );
        //outputData represents the groupings of data by row.
        
        writer.setOutputData( rows );
        // Nothing here sets a title, so the title the caller set just before this call is the one
        // pending on the writer when the report is written.
        writer.writeSimpleReport(); 
        Trace.println( 66, "Exit from writeStats() of GatherIbStatistics" );
    }
    
    /**
     * Builds one line per key from index 1 onward, formatting the key and its same-index
     * description with the key-value resource pattern, then writes them as one titled section. An
     * array of n keys gives n - 1 lines, so descriptions must be at least as long as keys, and an
     * empty keys array gives a negative array size.
     */
    private static void writeLegend( CSVWriter writer, String[] keys, String[] descriptions, String title  ) throws IOException 
    {
        // create the data to be written into the actual CSV writer in the key value
        // list format.
        String[] rows = new String[keys.length - 1];
        Trace.println( 66, "Inside writeLegend() of GatherIbStatistics" );
        // the first key is skipped.
        for ( int i = 1; i < keys.length; i++ )
        {
            rows[i - 1] = MessageFormat.format( Resource.getString( "IB_STAT_KEY_VALUE_FORMAT" ), keys[i], descriptions[i] );
        }
        // The title becomes the section heading for these legend lines.
        writer.writeSectionReport( rows, title );
        Trace.println( 66, "Exit from writeLegend()of GatherIbStatistics" );
    }
    
    
    //retrieving all the baseline controller data
    private Vector retrieveIBBaseLinedData(IbStatisticalData ibStatisticalData, boolean raw)
    {
        Vector result = new Vector();
        IbBaselinedStatistics ibBaselinedStatistics       = null;
        IbInterfaceStatistics[] ibInterfaceStatisticsRawData  = null;
        IbInterfaceStatistics[] ibInterfaceStatisticsRelData  = null;
        
        // Both the raw and the relative interface arrays are read from the baselined stats, and
        // the flag then picks which one is turned into rows.
        ibBaselinedStatistics       =  ibStatisticalData.getBaselinedStats();   
        ibInterfaceStatisticsRawData  =  ibBaselinedStatistics.getIbInterfaceStatisticsRaw();    
        ibInterfaceStatisticsRelData  =  ibBaselinedStatistics.getIbInterfaceStatisticsRel(); 
        Trace.println( 66, "Inside retrieveIBBaseLinedData()of GatherIbStatistics" );
        
        // true produces the raw table, false the relative one; each array element becomes one map.
        if (raw)
        {
            result = IBBaseLinedData(ibInterfaceStatisticsRawData, true); 
        }
        else
        {
            result = IBBaseLinedData(ibInterfaceStatisticsRelData, false); 
        } 
        Trace.println( 66, "Exit from retrieveIBBaseLinedData()of GatherIbStatistics" );
        return result;
    }
    
    /**
     * Builds one new HashMap per interface entry, keyed by the fourteen baselined headings, with
     * rows in array order. An empty array gives an empty vector, so the table has headings and no
     * rows.
     */
    private Vector IBBaseLinedData(IbInterfaceStatistics[] ibInterfaceStatistics, boolean raw)
    {
        Vector ibBaseLinedDatas = new Vector();
        Map map = null;

        Trace.println( 66, "Entering IBBaseLinedData() of GatherIbStatistics" );
        for(int i=0; i < ibInterfaceStatistics.length; i++ )
        {
            map = new HashMap();
            // Keys are looked up from the same resource strings as
            // getColumnsHeaderForIbBaseLinedStatistics, which is what lets writeStats find each
            // value by its heading.
            map.put( Resource.getString( "IB_STAT_HEADING_SE" ), new Long( ibInterfaceStatistics[i].getSymbolErrors() ));   
            map.put( Resource.getString( "IB_STAT_HEADING_RLE" ), new Long( ibInterfaceStatistics[i].getRecoveredLinkErrors() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_RXPE" ), new Long( ibInterfaceStatistics[i].getRxPacketErrors() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_RXEDP" ), new Long( ibInterfaceStatistics[i].getRxEbpDelimitedPackets() ));
            map.put( Resource.getString( "IB_STAT_HEADING_PDPD" ), new Long( ibInterfaceStatistics[i].getTxPortDownPacketDiscards() ));
            map.put( Resource.getString( "IB_STAT_HEADING_RXCEPD" ), new Long( ibInterfaceStatistics[i].getRxConstraintErrorPacketDiscards() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TXCEPD" ), new Long( ibInterfaceStatistics[i].getTxConstraintErrorPacketDiscards() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TXSMDP" ), new Long( ibInterfaceStatistics[i].getRxSubnetManagementDroppedPackets() ));
            map.put( Resource.getString( "IB_STAT_HEADING_RXTB" ), new Long( ibInterfaceStatistics[i].getRxTotalBytes() ));            
            map.put( Resource.getString( "IB_STAT_HEADING_RXTP" ), new Long( ibInterfaceStatistics[i].getRxTotalPackets() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TXTB" ), new Long( ibInterfaceStatistics[i].getTxTotalBytes() ));    
            map.put( Resource.getString( "IB_STAT_HEADING_TXTP" ), new Long( ibInterfaceStatistics[i].getTxTotalPackets() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TXWT" ), new Long( ibInterfaceStatistics[i].getTxWaitTime() ));
            map.put( Resource.getString( "IB_STAT_HEADING_URLE" ), new Long( ibInterfaceStatistics[i].getUnrecoveredLinkErrors() ));
            
            // add the row onto the list of row.
            ibBaseLinedDatas.add( map );
        }
        Trace.println( 66, "Exit from IBBaseLinedData() of GatherIbStatistics" );
        return ibBaseLinedDatas;
    }
    
    //retrieving the point in time TCA data
    private Vector retrieveIbTcaStatistics(IbStatisticalData ibStatisticalData)
    {
        Vector result = new Vector();
        IbPointInTimeStatistics pointInTimeStatistics  = null;
        IbTcaStatistics[] ibTcaStatistics     = null;
        
        // TCA rows come from the point-in-time part of the statistics, not the baselined part.
        pointInTimeStatistics  =  ibStatisticalData.getPitStats(); 
        ibTcaStatistics        =  pointInTimeStatistics.getIbTcaStatistics();          
        Trace.println( 66, "Inside retrieveIbTcaStatistics()of GatherIbStatistics" );
        result = getIbTcaStatistics(ibTcaStatistics);            
        Trace.println( 66, "Exit from retrieveIbTcaStatistics() of GatherIbStatistics" );
        return result;
    }
    
    //retrieving the point in time RDMA channel data
    private Vector retrieveIbRdmaChannelStatistics(IbStatisticalData ibStatisticalData)
    {
        Vector result = new Vector();
        IbPointInTimeStatistics pointInTimeStatistics  = null;
        IbRdmaChannelStatistics[] ibRdmaChannelStatistics = null;
                
        // RDMA channel rows come from the same point-in-time stats as the TCA rows.
        pointInTimeStatistics  =  ibStatisticalData.getPitStats(); 
        ibRdmaChannelStatistics        =  pointInTimeStatistics.getIbRdmaChannelStatistics(); 
        Trace.println( 66, "Inside retrieveIbRdmaChannelStatistics()of GatherIbStatistics" );
        result = getIbRdmaStatistics(ibRdmaChannelStatistics);             
        Trace.println( 66, "Exit from retrieveIbRdmaChannelStatistics()of GatherIbStatistics" );
        return result;
    }
    
    /**
     * Each TCA entry becomes one map with the six TCA headings as keys; an empty array gives an
     * empty vector.
     */
    private Vector getIbTcaStatistics(IbTcaStatistics[] ibTcaStatistics)
    {
        Vector ibTcaDatas = new Vector();
        Map map = null;
        Trace.println( 66, "Inside getIbTcaStatistics() of GatherIbStatistics" ); 
        for(int i=0; i < ibTcaStatistics.length; i++ )
        {
            map = new HashMap();
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_ADAQP" ), new Long( ibTcaStatistics[i].getAverageDepthOfAnyQpair() ));   
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_AQPUS" ), new Long( ibTcaStatistics[i].getAverageQpairsUsedSimultaneously() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_MinDAQP" ), new Long( ibTcaStatistics[i].getMinimumDepthOfAnyQpair() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_MinQPUS" ), new Long( ibTcaStatistics[i].getMinimumQpairsUsedSimultaneously() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_MaxDAQP" ), new Long( ibTcaStatistics[i].getMaximumDepthOfAnyQpair() ));
            map.put( Resource.getString( "IB_STAT_HEADING_TCA_MaxQPUS" ), new Long( ibTcaStatistics[i].getMaximumQpairsUsedSimultaneously() ));           
            
            // add the row onto the list of row.
            ibTcaDatas.add( map );         
        }
        Trace.println( 66, "Exit from getIbTcaStatistics()of GatherIbStatistics" );
        return ibTcaDatas;
    }
    /**
     * Each RDMA channel entry becomes one map with the seven RDMA headings as keys, in array
     * order.
     */
    private Vector getIbRdmaStatistics(IbRdmaChannelStatistics[] ibRdmaChannelStatistics)
    {
        Vector ibRdmaDatas = new Vector();
        Map map = null;
        Trace.println( 66, "Inside getIbRdmaStatistics() of GatherIbStatistics" );
        for(int i=0; i < ibRdmaChannelStatistics.length; i++ )
        {
            map = new HashMap();
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_AM" ), new Long( ibRdmaChannelStatistics[i].getActiveMessages() ));   
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_MCWE" ), new Long( ibRdmaChannelStatistics[i].getMessagesCompletedWithError() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_QM" ), new Long( ibRdmaChannelStatistics[i].getQueuedMessages() ));  
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_ROC" ), new Long( ibRdmaChannelStatistics[i].getRdmaOpsCompleted() ));
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_ROS" ), new Long( ibRdmaChannelStatistics[i].getRdmaOpsStarted() ));
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_RxM" ), new Long( ibRdmaChannelStatistics[i].getRxMessages() ));
            map.put( Resource.getString( "IB_STAT_HEADING_RDMA_TxM" ), new Long( ibRdmaChannelStatistics[i].getTxMessages() ));            
            
            // add the row onto the list of row.
            ibRdmaDatas.add( map );            
        } 
        Trace.println( 66, "Exit from getIbRdmaStatistics() of GatherIbStatistics" );
        return ibRdmaDatas;
    }
    
        
    /**
     * Saves the collected baseline statistics into the specified file in CSV format.
     *  
     * @param filename name of the output file.
     * @throws IOException if an error occurs in writing the file.
     */
    public void storeBaselineStatistics( String filename ) throws IOException
    {
        Trace.println( 79, "Entering storeBaselineStatistics" );
        // The writer is opened before the try, so if opening throws, closeWriter is not called and
        // the exception propagates.
        CSVWriter writer = new CSVWriter( filename );
        writer.openWriter();
        try
        {
            // write out the gathered time          
            boolean isAdded = false;  
            // The gathered-time title follows the same rule as storeStatistics: controller 0's
            // time first, then controller 1's, then unknown.
            final long[] currentTimes = getCurrentTimes();
            if ( currentTimes[0] != 0 )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[0] ).toString() ));
                isAdded = true;
            }
            else
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" ) ));
            }
            if ( currentTimes[1] != 0 && ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[1] ).toString() ));
            }
            else if ( ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" )));
            }
            writer.writeTitle();
            
            // write out storage array identifier
            writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_STORAGE_ARRAY_FORMAT" ), m_StorageArrayInfo.getUserAssignedLabel() ) );
            writer.writeTitle();
            
            // write out controller boot times.
            Vector lines = new Vector();
            long[] times = getBootTimes();
            if ( 0 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT" ), new UtilDate( times[0]) ));
            }
            if ( 1 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT" ), new UtilDate( times[1]) ));
            }
            // Same boot-time section as storeStatistics, under the same section title.
            writer.writeSectionReport( (String[])lines.toArray( new String[lines.size()] ), Resource.getString( "IB_STAT_OUT_BASELINE_STATISTICS" ));

            // write out the data.
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {
                // Only the relative tables are written here, one per entry whose controller info
                // is found.
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    //Baselined (relative) statistics for the specific controller.
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_REL_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // false selects the relative interface array from the baselined stats.
                    writeStats( writer, retrieveIBBaseLinedData(m_IbStatisticalData[i],false),
                            getColumnsHeaderForIbBaseLinedStatistics() );
                }
                
            }    
            
            // write out the legend information for this table.
            writeLegend( writer, getColumnsHeaderForIbBaseLinedStatistics(), getLegendsforBaseLinedStatistics(), 
                    Resource.getString( "IB_STAT_BASELINED_LEGEND_HEADER" ) );        
        }
        finally
        {
            // Closes the writer whether or not the sections succeeded.
            writer.closeWriter();
        }
        Trace.println( 79, "Exit storeBaselineStatistics" );
    }  
    
    /**
     * Saves the collected raw statistics into the specified file in CSV format.
     *  
     * @param filename name of the output file.
     * @throws IOException if an error occurs in writing the file.
     */
    public void storeRawStatistics( String filename ) throws IOException
    {
        Trace.println( 79, "Entering storeRawStatistics" );
        // Mirrors storeBaselineStatistics except that it writes the raw tables and titles the
        // boot-time section differently.
        CSVWriter writer = new CSVWriter( filename );
        writer.openWriter();
        try
        {
            // write out the gathered time          
            boolean isAdded = false;  
            final long[] currentTimes = getCurrentTimes();
            if ( currentTimes[0] != 0 )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[0] ).toString() ));
                isAdded = true;
            }
            else
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" ) ));
            }
            if ( currentTimes[1] != 0 && ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ), 
                        new UtilDate( currentTimes[1] ).toString() ));
            }
            else if ( ! isAdded )
            {
                writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_DATA_GATHERED_ON_FORMAT" ),
                        Resource.getString( "IB_STAT_UNKNOWN" )));
            }
            writer.writeTitle();
            
            // write out storage array identifier
            writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_STORAGE_ARRAY_FORMAT" ), m_StorageArrayInfo.getUserAssignedLabel() ) );
            writer.writeTitle();
            
            // write out controller boot times.
            Vector lines = new Vector();
            long[] times = getBootTimes();
            if ( 0 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT" ), new UtilDate( times[0]) ));
            }
            if ( 1 < times.length )
            {
                lines.add( MessageFormat.format( Resource.getString( "IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT" ), new UtilDate( times[1]) ));
            }
            // The boot-time section here uses the raw-data section title instead of the baseline
            // one.
            writer.writeSectionReport( (String[])lines.toArray( new String[lines.size()] ), Resource.getString( "IB_STAT_OUT_RAWDATA_STATISTICS" ));

            // write out the data.
            //Raw Statistical Data
            
            for ( int i = 0; i < m_IbStatisticalData.length; i++ )
            {
                // Entries whose controller cannot be resolved are skipped, as in the other store
                // methods.
                ControllerInfo controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor( m_IbStatisticalData[i].getController() );
                if ( null != controllers )
                {
                    //Raw statistics Data for the specific controller.
                    writer.setTitle( MessageFormat.format( Resource.getString( "IB_STAT_OUT_RAW_STATISTICS" ), 
                            controllers.getControllerSlotName() ));
                    
                    // true selects the raw interface array; the legend that follows still uses the
                    // baselined headings and descriptions.
                    writeStats( writer, retrieveIBBaseLinedData(m_IbStatisticalData[i],true),
                            getColumnsHeaderForIbBaseLinedStatistics() );
                }            
            }  
            
            // write out the legend information for this table.
            writeLegend( writer, getColumnsHeaderForIbBaseLinedStatistics(), getLegendsforBaseLinedStatistics(), 
                    Resource.getString( "IB_STAT_BASELINED_LEGEND_HEADER" ) );        
        }
        finally
        {
            // The writer is closed even if writing a table throws.
            writer.closeWriter();
        }
        Trace.println( 79, "Exit storeRawStatistics" );
    }  
   
}
