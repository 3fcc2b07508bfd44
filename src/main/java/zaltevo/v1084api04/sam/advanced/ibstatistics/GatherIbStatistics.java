/*
 * Collects IB statistics for a storage array through the facade and writes them out as CSV
 * reports. collectIbStatistics caches the array info on its first call and fetches a new
 * statistics snapshot on every call. The three store methods only read those fields, so
 * collectIbStatistics must run before any of them. Each store method writes a gathered-on title,
 * the array label, a section of controller boot times, one table per known controller for each
 * statistic kind it covers, and legend sections. Rows are built as maps keyed by localized heading
 * strings, and writeStats turns each map into a row by looking up those same headings in column
 * order.
 */
package zaltevo.v1084api04.sam.advanced.ibstatistics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.symbol.IbBaselinedStatistics;
import zaltevo.v1084api04.symbol.IbInterfaceStatistics;
import zaltevo.v1084api04.symbol.IbRdmaChannelStatistics;
import zaltevo.v1084api04.symbol.IbStatisticalData;
import zaltevo.v1084api04.symbol.IbStatisticsReturned;
import zaltevo.v1084api04.symbol.IbTcaStatistics;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GatherIbStatistics {
    /**
     * Factor between the units the array reports and the milliseconds held in the current and boot
     * time arrays. getCurrentTimes and getBootTimes multiply by it, and the boot time output
     * divides by it again.
     */
    static final long MILLISECONDS_IN_1_SECOND = 1000;

    /**
     * Supplies both the array info and the IB statistics. Each per-controller loop in the store
     * methods also queries it again to resolve a controller reference to its ControllerInfo.
     */
    private StorageArrayFacade      m_StorageArrayFacade;
    /**
     * Set on the first collectIbStatistics call and not reassigned afterwards in this class. The
     * store methods read the label from it and getBootTimes reads the controller list from it, so
     * it is null until collection has run.
     */
    private StorageArrayInfo        m_StorageArrayInfo;
    /**
     * Holds the last result of getIbStatistics; only its statistics array is used, copied into
     * m_IbStatisticalData.
     */
    private IbStatisticsReturned   m_IbStatisticsReturned;
    /**
     * Holds one entry per controller as the array returns them. Entries 0 and 1 supply the
     * gathered-on time, and every entry whose controller is found produces tables. It is null
     * until collectIbStatistics runs, and the store methods dereference it without a check.
     */
    private IbStatisticalData[]    m_IbStatisticalData;

    /**
     * Only stores the facade; nothing is read from the array until collectIbStatistics is called.
     */
    public GatherIbStatistics(StorageArrayFacade storageArrayFacade) {
      Trace.println(66, "Inside GatherIbStatistics()");
      m_StorageArrayFacade = storageArrayFacade;
      Trace.println(66, "Exit from GatherIbStatistics()");
    }

    /**
     * Replaces the statistics snapshot on every call, while the array info is fetched once and
     * then reused. A ManagementOperationFailedException from either facade call propagates. If the
     * statistics fetch fails, the array info may already be cached and the previous snapshot stays
     * in place.
     */
    public void collectIbStatistics() throws ManagementOperationFailedException {

        //  Get the array info.
        if (null == m_StorageArrayInfo ) {
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        }

        // fetch the statistics from the storage array
        Trace.println(66, "fetch statistics from storage array of GatherIbStatistics");
        // Both statistics fields are overwritten here, so the store methods report the most recent
        // collection.
        m_IbStatisticsReturned = m_StorageArrayFacade.getIbStatistics();
        m_IbStatisticalData = m_IbStatisticsReturned.getIbStatistics();
        Trace.println(66, "Exit from collectIbStatistics()of GatherIbStatistics");

    }
    /**
     * Writes the full report: titles, boot times, then four passes over the controllers (raw
     * baselined, relative baselined, TCA, RDMA), and finally three legends. Each pass finishes for
     * every controller before the next starts, so the file groups tables by statistic kind, not by
     * controller. An IOException from any write propagates, and the closeWriter call at the end is
     * then not reached.
     */
    public void storeStatistics(String fileName) throws IOException {

        Trace.println(66, "Entering storeStatistics of GatherIbStatistics");

        // Create and initialize the CSVWriter.
        CSVWriter writer = new CSVWriter( fileName );
        // The writer must be open before any title or section is written; it is closed only at the
        // end of this method.
        writer.openWriter();

        // Stays true until controller 0's time proves known. Once it is false, controller 1's time
        // is not used for the title.
        boolean areLastGoodValidCurrentTimesUnknown = true;         //only if either controller a or controller b current time is known

        // A zero in either slot means that controller's time is unknown. That covers a missing or
        // null entry and also a reported current time of zero.
        long[] currentTimes = getCurrentTimes();

        // Title choice is controller 0's time if it is nonzero, else controller 1's, else the
        // unknown text. For example, times {0, 5000} first set the unknown title and then a title
        // with 5000, while {3000, 5000} set only the title with 3000.
        if(currentTimes[0] != 0)
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[0]).toString() ) );
            areLastGoodValidCurrentTimesUnknown = false;
        }
        else
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ) );

        }
        // Runs only when controller 0's time was zero, so it can only follow the unknown title set
        // above with controller 1's time.
        if((currentTimes[1] != 0  )  && (areLastGoodValidCurrentTimesUnknown))
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[1]).toString() ) );
        }
        else  if(areLastGoodValidCurrentTimesUnknown)
        {
            // Reached only when both times are zero, and sets the same unknown title a second
            // time.
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ));
         }

        // Writes the gathered-on title, then the array label from the cached array info as a
        // second title line.
        writer.writeTitle();
        writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                        m_StorageArrayInfo.getUserAssignedLabel() ) );
        writer.writeTitle();


        // Write the controller boot times.
        Vector  bottomVec = new Vector();
        // Boot times come from the cached array info, one slot per controller. Their count
        // therefore follows the controller list, not m_IbStatisticalData.
        long[] bootTimes = getBootTimes();
        // Index 0 is labelled controller A and index 1 controller B. Further controllers are not
        // listed, and with no controllers the section is written empty.
        if( 0 < bootTimes.length )
        {
            // getBootTimes multiplied by 1000, so dividing here restores the value getBootTime
            // returned: 1700 becomes 1700000 and then 1700 again, as long as the product fits in a
            // long.
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[0]/MILLISECONDS_IN_1_SECOND) ) );
        }
        if( 1 < bootTimes.length )
        {
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[1]/MILLISECONDS_IN_1_SECOND) ) );
        }


        // The boot lines go out as one section under the baseline statistics heading, ahead of
        // every per-controller table.
        writer.writeSectionReport( (String[])bottomVec.toArray( new String[ bottomVec.size() ] ),
                                 Resource.getString( "IB_STAT_OUT_BASELINE_STATISTICS" ) );


        // Raw baselined pass. Each entry's controller is resolved through the facade's
        // getStorageArrayInfo rather than the cached field, and an entry whose controller is not
        // found produces no output.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                // The title is set just before writeStats, so the table that follows carries this
                // controller's slot name.
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_RAW_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );
                writeStats( writer, retrieveIBBaseLinedData( m_IbStatisticalData[i], true),
                          getColumnsHeaderForIbBaseLinedStatistics() );
            }

        }

        // Relative baselined pass. It uses the same lookup and skip rule, but passes false so the
        // relative interface array is used.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_REL_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );
                writeStats( writer, retrieveIBBaseLinedData( m_IbStatisticalData[i], false),
                            getColumnsHeaderForIbBaseLinedStatistics() );
            }

        }


        // TCA pass: point-in-time data from getPitStats, written under its own six headings.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_TCA_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );

                writeStats(writer, retrieveIbTcaStatistics( m_IbStatisticalData[i]),
                            getColumnsHeaderForPointInTimeTcaStatistics() );

            }


        }

        // RDMA pass: one row per RDMA channel entry, under seven headings.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_RDMA_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );
                writeStats(writer, retrieveIbRdmaChannelStatistics( m_IbStatisticalData[i]),
                                getColumnsHeaderForPointInTimeRdmaStatistics() );

            }


        }


     // Write the Legends  (only once)
     writeLegend( writer, getColumnsHeaderForIbBaseLinedStatistics(),
                  getLegendsforBaseLinedStatistics(),
                  Resource.getString("IB_STAT_BASELINED_LEGEND_HEADER") );

     // writeLegend pairs headings and tooltips by index, so each heading list must be passed with
     // the tooltip list of the same kind.
     writeLegend( writer, getColumnsHeaderForPointInTimeTcaStatistics(),
                  getLegendsForPointInTimeTcaStatistics(),
                  Resource.getString("IB_STAT_POINTINTIME_TCA_LEGEND_HEADER") );

     writeLegend( writer, getColumnsHeaderForPointInTimeRdmaStatistics(),
                  getLegendsForPointInTimeRdmaStatistics(),
                  Resource.getString("IB_STAT_POINTINTIME_RDMA_LEGEND_HEADER") );



      writer.closeWriter();


        Trace.println(66, "Exit from storeStatistics of GatherIbStatistics");
    }

    /**
     * Returns two millisecond slots, one for each of the first two statistical data entries, each
     * being the baselined time data's current time times 1000. A missing or null entry leaves its
     * slot at 0. For example, a single entry with time t yields {1000*t, 0}.
     */
    long[] getCurrentTimes()
    {
        long[] currentTimes = new long[2];
        Trace.println(66, "Enter getCurrentTimes");

        // The length check runs before indexing, so arrays with fewer than two entries do not go
        // out of bounds.
        if(( m_IbStatisticalData.length > 0) && (m_IbStatisticalData[0]!= null))
            currentTimes[0] = MILLISECONDS_IN_1_SECOND*m_IbStatisticalData[0].getBaselinedStats().getTimeData().getCurrentTime(); //To make it in Millisecs
        else
            currentTimes[0] =0;
        if(( m_IbStatisticalData.length > 1) && (m_IbStatisticalData[1]!= null))
            currentTimes[1] = MILLISECONDS_IN_1_SECOND*m_IbStatisticalData[1].getBaselinedStats().getTimeData().getCurrentTime(); //To make it in Millisecs
        else
            currentTimes[1] =0;
        Trace.println(66, "Exit from getCurrentTimes of GatherIbStatistics");
        return currentTimes;
    }


    /**
     * Builds one value per controller in the cached array info, scaled by 1000 as in
     * getCurrentTimes; callers divide it back before formatting. It needs m_StorageArrayInfo, so
     * collectIbStatistics must have run.
     */
    long[] getBootTimes() {
        //  Get the boot times of the controllers.
        ControllerInfo[] controllerInfo = m_StorageArrayInfo.getControllerInfos();
        Trace.println(66, "Enter getBootTimes()");

        //  The times are initialized to zero
        long[] bootTimes = new long[ controllerInfo.length ];
        for ( int i = 0;  i < bootTimes.length;  i++ ) {
            // The value is multiplied before it is stored, so a boot time above Long.MAX_VALUE /
            // 1000 would wrap around.
            bootTimes[i] = MILLISECONDS_IN_1_SECOND*controllerInfo[i].getBootTime();

        }

        Trace.println(66, "Exit from getCurrentTimes of GatherIbStatistics");
        return bootTimes;
    }

    /**
     * This order is the CSV column order for baselined tables. Every heading must also be a key
     * that IBBaseLinedData puts in each row map, because writeStats looks each heading up and
     * calls toString on the result.
     */
    static String[] getColumnsHeaderForIbBaseLinedStatistics()
    {
     Trace.println(66, "Inside getColumnsForIbBaseLinedStatistics()of GatherIbStatistics");
     String[] columns =
        {
            Resource.getString( "IB_STAT_HEADING_SE" ),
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
            Resource.getString( "IB_STAT_HEADING_URLE" )
        };

     return( columns );
    }

    /**
     * Tooltips in the same order as the baselined headings; writeLegend pairs entry i here with
     * heading i.
     */
    static String[] getLegendsforBaseLinedStatistics()
    {
        Trace.println(66, "Inside getLegendsforBaseLinedStatistics()of GatherIbStatistics");
     String[] columns =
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
            Resource.getString( "IB_STAT_TOOLTIP_URLE" )
        };

     return( columns );
    }


    /**
     * Six tooltips that match the six TCA headings below by index.
     */
    static String[] getLegendsForPointInTimeTcaStatistics()
    {
        Trace.println(66, "Inside getLegendsForPointInTimeTcaStatistics()of GatherIbStatistics");
     String[] columns =
        {
            Resource.getString( "IB_STAT_TOOLTIP_TCA_ADAQP" ),
            Resource.getString( "IB_STAT_TOOLTIP_TCA_AQPUS" ),
            Resource.getString( "IB_STAT_TOOLTIP_TCA_MinDAQP" ),
            Resource.getString( "IB_STAT_TOOLTIP_TCA_MinQPUS" ),
            Resource.getString( "IB_STAT_TOOLTIP_TCA_MaxDAQP" ),
            Resource.getString( "IB_STAT_TOOLTIP_TCA_MaxQPUS" )

        };

     return( columns );
    }

   /**
    * Must list exactly the six keys that getIbTcaStatistics stores, in the order the table columns
    * should appear.
    */
   static String[] getColumnsHeaderForPointInTimeTcaStatistics()
    {
     Trace.println(66, "Inside getColumnsForPointInTimeTcaStatistics()of GatherIbStatistics");
     String[] columns =
        {
            Resource.getString( "IB_STAT_HEADING_TCA_ADAQP" ),
            Resource.getString( "IB_STAT_HEADING_TCA_AQPUS" ),
            Resource.getString( "IB_STAT_HEADING_TCA_MinDAQP" ),
            Resource.getString( "IB_STAT_HEADING_TCA_MinQPUS" ),
            Resource.getString( "IB_STAT_HEADING_TCA_MaxDAQP" ),
            Resource.getString( "IB_STAT_HEADING_TCA_MaxQPUS" )
        };

     return( columns );
    }


    /**
     * Must list exactly the seven keys that getIbRdmaStatistics stores, in table column order.
     */
    static String[] getColumnsHeaderForPointInTimeRdmaStatistics()
    {
     Trace.println(66, "Inside getColumnsForPointInTimeRdmaStatictics()of GatherIbStatistics");

     String[] columns =
        {
            Resource.getString( "IB_STAT_HEADING_RDMA_AM" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_MCWE" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_QM" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_ROC" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_ROS" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_RxM" ),
            Resource.getString( "IB_STAT_HEADING_RDMA_TxM" )
        };

     return( columns );
    }

    /**
     * Seven tooltips aligned by index with the RDMA headings.
     */
    static String[] getLegendsForPointInTimeRdmaStatistics()
    {
     Trace.println(66, "Inside getLegendsForPointInTimeRdmaStatistics()of GatherIbStatistics");
     String[] columns =
        {
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_AM" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_MCWE" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_QM" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_ROC" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_ROS" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_RxM" ),
            Resource.getString( "IB_STAT_TOOLTIP_RDMA_TxM" )
        };

     return( columns );
    }

    /**
     * Turns a list of maps into string rows. For each map, every column heading is looked up and
     * its value's toString is used, so cells follow the column order, not the map's own order.
     * Each map needs a non-null value for every heading, or a NullPointerException is thrown. An
     * empty stats list hands the writer an empty data list.
     */
    private static void writeStats(
                  CSVWriter writer, Vector stats, String columns[] )
         throws IOException
    {
        ArrayList data = new ArrayList();


        Trace.println(66, "Inside writeStats() of GatherIbStatistics");
        // Collect the data for each line.
        for ( int i = 0;  i < stats.size();  i++ )
        {
            Map statMap = (Map)stats.get( i );
            String  dataLine[] = new String[ columns.length ];
            for ( int j = 0;  j < columns.length;  j++ )
            {
                dataLine[j] =  statMap.get( columns[j] ).toString() ;
            }
            data.add( dataLine );
        }

        // Write the data in the correct CSV format.
        writer.setHeadings( columns );
        // Headings and data are set on the shared writer right before writeSimpleReport, so each
        // table uses the columns passed in this call.
        writer.setOutputData( data );
        writer.writeSimpleReport();
        Trace.println(66, "Exit from writeStats() of GatherIbStatistics");

    }

    /**
      * Write the Legend to the CSV file.
      *
      * <P>
      *
      * @param  writer       The CSV Writer to output.
      * @param  columns      The column headings
      * @param  legend       The legend column headings
      * @param  title        The title of this report.
      *
      * @exception  IOException  Thrown if there is an error writing to the
      *                          CSV file.
      */
    private static void writeLegend( CSVWriter writer, String[] columns,String[] legend, String title )
            throws IOException
        {
        // The output has one entry fewer than columns because the loop starts at index 1, so the
        // first heading and first tooltip are not written; the 14 baselined headings give 13
        // lines. legend must be at least as long as columns.
        String[] output = new String[ columns.length - 1 ];
        Trace.println(66, "Inside writeLegend() of GatherIbStatistics");
        for ( int i = 1;  i < columns.length;  i++ )
        {
            // The heading and its tooltip are passed as the two arguments to the key-value format.
            output[i-1] = MessageFormat.format(
                            Resource.getString( "IB_STAT_KEY_VALUE_FORMAT" ),
                            columns[i], legend[i] );
        }
        writer.writeSectionReport( output, title );
        Trace.println(66, "Exit from writeLegend()of GatherIbStatistics");
    }

     /**
             * Retrieve IB BaseLined Statistics for both raw and Relative data
             */
    private Vector retrieveIBBaseLinedData(IbStatisticalData ibStatisticalData, boolean isRawData)
    {
        new Vector();
        // Both the raw and the relative arrays are read from the baselined stats, but only the one
        // chosen by isRawData is converted.
        IbBaselinedStatistics ibBaseLineStatistics = ibStatisticalData.getBaselinedStats();
        IbInterfaceStatistics[] ibInterfaceStatisticsRaw = ibBaseLineStatistics.getIbInterfaceStatisticsRaw();
        IbInterfaceStatistics[] ibInterfaceStatisticsRel = ibBaseLineStatistics.getIbInterfaceStatisticsRel();

        Trace.println(66, "Inside retrieveIBBaseLinedData()of GatherIbStatistics");
            Vector toReturn = null;
        if (isRawData)
        {
            toReturn =IBBaseLinedData(ibInterfaceStatisticsRaw,true);
        }
        else
            toReturn =IBBaseLinedData(ibInterfaceStatisticsRel,false);

        Trace.println(66, "Exit from retrieveIBBaseLinedData()of GatherIbStatistics");
        return toReturn;
    }

    /**
     * Builds one map per interface entry, keyed by the 14 baselined heading strings, with each
     * counter stored as a Long. The pairing of heading key and getter here decides which counter
     * appears under which column. An empty array gives an empty Vector.
     */
    private Vector IBBaseLinedData(IbInterfaceStatistics[] ibInterfaceStatistics,boolean isRawData)
    {
        Vector ibLinedBaseStats = new Vector();
    Trace.println(66, "Entering IBBaseLinedData() of GatherIbStatistics");
        for (int i = 0; i < ibInterfaceStatistics.length; i++) {
            // Each entry gets its own map, so rows never share values.
            Map ibStatistics = new HashMap();

            ibStatistics.put(Resource.getString("IB_STAT_HEADING_SE"),
                new Long(ibInterfaceStatistics[i].getSymbolErrors()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RLE"),
                new Long(ibInterfaceStatistics[i].getRecoveredLinkErrors()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RXPE"),
                new Long(ibInterfaceStatistics[i].getRxPacketErrors()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RXEDP"),
                new Long(ibInterfaceStatistics[i].getRxEbpDelimitedPackets()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_PDPD"),
                new Long(ibInterfaceStatistics[i].getTxPortDownPacketDiscards()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RXCEPD"),
                new Long(ibInterfaceStatistics[i].getRxConstraintErrorPacketDiscards()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TXCEPD"),
                new Long(ibInterfaceStatistics[i].getTxConstraintErrorPacketDiscards()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TXSMDP"),
                new Long(ibInterfaceStatistics[i].getRxSubnetManagementDroppedPackets()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RXTB"),
                new Long(ibInterfaceStatistics[i].getRxTotalBytes()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_RXTP"),
                new Long(ibInterfaceStatistics[i].getRxTotalPackets()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TXTB"),
                new Long(ibInterfaceStatistics[i].getTxTotalBytes()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TXTP"),
                new Long(ibInterfaceStatistics[i].getTxTotalPackets()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TXWT"),
                new Long(ibInterfaceStatistics[i].getTxWaitTime()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_URLE"),
                new Long(ibInterfaceStatistics[i].getUnrecoveredLinkErrors()));

            // Vector order follows the interface array order, which becomes the row order of the
            // table.
            ibLinedBaseStats.add(ibStatistics);
        }
        Trace.println(66, "Exit from IBBaseLinedData() of GatherIbStatistics");
        return ibLinedBaseStats;
    }

    /**
     * Retrieve IBTCA Statistics
     */

    private Vector retrieveIbTcaStatistics(IbStatisticalData ibStatisticalData)
    {
        new Vector();
        // Reads the point-in-time stats; getPitStats is dereferenced without a check for every
        // controller that is found.
        IbTcaStatistics[] ibTcaStatistics = ibStatisticalData.getPitStats().getIbTcaStatistics();
        Trace.println(66, "Inside retrieveIbTcaStatistics()of GatherIbStatistics");
        Vector toReturn = getIbTcaStatistics(ibTcaStatistics);
        Trace.println(66, "Exit from retrieveIbTcaStatistics() of GatherIbStatistics");
        return toReturn;
    }

    /**
     * Retrieve IB RDMA from IBStatistics Object
     */

    private Vector retrieveIbRdmaChannelStatistics(IbStatisticalData ibStatisticalData)
    {
        new Vector();
        // Same path as the TCA retrieval, but for the RDMA channel array.
        IbRdmaChannelStatistics[] iRdmadata = ibStatisticalData.getPitStats().getIbRdmaChannelStatistics();
        Trace.println(66, "Inside retrieveIbRdmaChannelStatistics()of GatherIbStatistics");
        Vector toReturn = getIbRdmaStatistics(iRdmadata);
        Trace.println(66, "Exit from retrieveIbRdmaChannelStatistics()of GatherIbStatistics");
        return toReturn;
    }


    /**
     * Builds one map per TCA entry with six Long values. The keys must be exactly the strings that
     * getColumnsHeaderForPointInTimeTcaStatistics returns.
     */
    private Vector getIbTcaStatistics(IbTcaStatistics[] ibTCAStatistics)
    {
        Vector ibTcaStats = new Vector();
        Trace.println(66, "Inside getIbTcaStatistics() of GatherIbStatistics");
        for (int i = 0; i < ibTCAStatistics.length; i++)
        {
            Map ibStatistics = new HashMap();
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_ADAQP"), new Long(ibTCAStatistics[i].getAverageDepthOfAnyQpair()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_AQPUS"),new Long(ibTCAStatistics[i].getAverageQpairsUsedSimultaneously()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_MinDAQP"),new Long(ibTCAStatistics[i].getMinimumDepthOfAnyQpair()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_MinQPUS"),new Long(ibTCAStatistics[i].getMinimumQpairsUsedSimultaneously()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_MaxDAQP"),new Long(ibTCAStatistics[i].getMaximumDepthOfAnyQpair()));
            ibStatistics.put(Resource.getString("IB_STAT_HEADING_TCA_MaxQPUS"),new Long(ibTCAStatistics[i].getMaximumQpairsUsedSimultaneously()));
            ibTcaStats.add(ibStatistics);
         }
        Trace.println(66, "Exit from getIbTcaStatistics()of GatherIbStatistics");
        return ibTcaStats;
    }

    /**
     * Builds one map per RDMA channel entry with seven Long values, keyed by the strings that
     * getColumnsHeaderForPointInTimeRdmaStatistics returns.
     */
    private Vector getIbRdmaStatistics(IbRdmaChannelStatistics[] IbRdmaStatistics)
    {
        Vector ibRdmaStats = new Vector();
        Trace.println(66, "Inside getIbRdmaStatistics() of GatherIbStatistics");
        for (int i = 0; i < IbRdmaStatistics.length; i++)
        {
        Map ibStatistics = new HashMap();

        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_AM"), new Long(IbRdmaStatistics[i].getActiveMessages()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_MCWE"),new Long(IbRdmaStatistics[i].getMessagesCompletedWithError()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_QM"),new Long(IbRdmaStatistics[i].getQueuedMessages()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_ROC"),new Long(IbRdmaStatistics[i].getRdmaOpsCompleted()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_ROS"),new Long(IbRdmaStatistics[i].getRdmaOpsStarted()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_RxM"),new Long(IbRdmaStatistics[i].getRxMessages()));
        ibStatistics.put(Resource.getString("IB_STAT_HEADING_RDMA_TxM"),new Long(IbRdmaStatistics[i].getTxMessages()));
        ibRdmaStats.add(ibStatistics);
        }
        Trace.println(66, "Exit from getIbRdmaStatistics() of GatherIbStatistics");
        return ibRdmaStats;
    }


 /**
  * Writes a reduced report: the same two titles and boot time section, then only the relative
  * baselined table per controller and the baselined legend. collectIbStatistics must have run
  * first.
  */
 public void storeBaselineStatistics( String fileName )
         throws IOException
 {
    Trace.println(79, "Entering storeBaselineStatistics");

    // Create and initialize the CSVWriter.

    CSVWriter writer = new CSVWriter( fileName );
        writer.openWriter();
        boolean areLastGoodValidCurrentTimesUnknown = true;         //only if either controller a or controller b current time is known

        long[] currentTimes = getCurrentTimes();

        // Same title selection as storeStatistics: controller 0's time, else controller 1's, else
        // the unknown text.
        if(currentTimes[0] != 0)
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[0]).toString() ) );
            areLastGoodValidCurrentTimesUnknown = false;
        }
        else
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ) );

        }
        if((currentTimes[1] != 0  )  && (areLastGoodValidCurrentTimesUnknown))
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[1]).toString() ) );
        }
        else  if(areLastGoodValidCurrentTimesUnknown)
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ));
         }
        writer.writeTitle();
        writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                        m_StorageArrayInfo.getUserAssignedLabel() ) );
        writer.writeTitle();


        // Write the controller boot times.
        Vector  bottomVec = new Vector();
        long[] bootTimes = getBootTimes();
       if( 0 < bootTimes.length )
        {
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[0]/MILLISECONDS_IN_1_SECOND) ) );
        }
        if( 1 < bootTimes.length )
        {
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[1]/MILLISECONDS_IN_1_SECOND) ) );
        }


        writer.writeSectionReport( (String[])bottomVec.toArray( new String[ bottomVec.size() ] ),
                                 Resource.getString( "IB_STAT_OUT_BASELINE_STATISTICS" ) );

        // Relative values only, selected by passing false to retrieveIBBaseLinedData; controllers
        // not found are skipped.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_REL_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );
                writeStats( writer, retrieveIBBaseLinedData( m_IbStatisticalData[i], false),
                            getColumnsHeaderForIbBaseLinedStatistics() );
            }

        }

        // Write the Legends (only once).
         writeLegend( writer,
                       getColumnsHeaderForIbBaseLinedStatistics(),
                       getLegendsforBaseLinedStatistics(),
                       Resource.getString("IB_STAT_BASELINED_LEGEND_HEADER") );

        writer.closeWriter();

        Trace.println(79, "Exit storeBaselineStatistics");
    }

 /**
  * Raw counterpart of storeBaselineStatistics. The header and boot times are the same, but the
  * boot section carries the raw data heading and only the raw baselined table is written per
  * controller.
  */
 public void storeRawStatistics( String fileName )
         throws IOException
 {
    Trace.println(79, "Entering storeRawStatistics");

    // Create and initialize the CSVWriter.

    CSVWriter writer = new CSVWriter( fileName );
        writer.openWriter();
        boolean areLastGoodValidCurrentTimesUnknown = true;         //only if either controller a or controller b current time is known

        long[] currentTimes = getCurrentTimes();

        // Same time fallback as the other store methods: a zero slot means unknown.
        if(currentTimes[0] != 0)
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[0]).toString() ) );
            areLastGoodValidCurrentTimesUnknown = false;
        }
        else
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ) );

        }
        if((currentTimes[1] != 0  )  && (areLastGoodValidCurrentTimesUnknown))
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                            new UtilDate( currentTimes[1]).toString() ) );
        }
        else  if(areLastGoodValidCurrentTimesUnknown)
        {
            writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_DATA_GATHERED_ON_FORMAT"),
                         Resource.getString("IB_STAT_UNKNOWN") ));
         }
        writer.writeTitle();
        writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                        m_StorageArrayInfo.getUserAssignedLabel() ) );
        writer.writeTitle();


        // Write the controller boot times.
        Vector  bottomVec = new Vector();
        long[] bootTimes = getBootTimes();
       if( 0 < bootTimes.length )
        {
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[0]/MILLISECONDS_IN_1_SECOND) ) );
        }
        if( 1 < bootTimes.length )
        {
            bottomVec.add( MessageFormat.format( Resource.getString("IB_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
                       new UtilDate( bootTimes[1]/MILLISECONDS_IN_1_SECOND) ) );
        }


        writer.writeSectionReport( (String[])bottomVec.toArray( new String[ bottomVec.size() ] ),
                            Resource.getString( "IB_STAT_OUT_RAWDATA_STATISTICS" ) );


        // Passing true selects the raw interface array; entries whose controller the array info
        // does not know produce no table.
        for (int i=0; i<m_IbStatisticalData.length; i++) {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                                        .getControllerInfoFor( m_IbStatisticalData[i].getController() );
            if ( null != controllerInfo )
            {
                writer.setTitle( MessageFormat.format( Resource.getString("IB_STAT_OUT_RAW_STATISTICS"),
                                        controllerInfo.getControllerSlotName() ) );
                writeStats( writer, retrieveIBBaseLinedData( m_IbStatisticalData[i], true),
                          getColumnsHeaderForIbBaseLinedStatistics() );
            }

        }

        // Only the baselined legend is written, because this report has no TCA or RDMA tables.
        writeLegend( writer, getColumnsHeaderForIbBaseLinedStatistics(),
                     getLegendsforBaseLinedStatistics(),
                     Resource.getString("IB_STAT_BASELINED_LEGEND_HEADER") );

        writer.closeWriter();

        Trace.println(79, "Exit storeRawStatistics");
    }

}
