package zaltevo.v1153api1.sam.advanced.ibstatistics;

import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.EnhancedIbInterfaceStatistics;
import zaltevo.v1153api1.symbol.EnhancedIbStatisticalData;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.StatisticQualifier;
import zaltevo.v1153api1.symbol.StatisticalContainer;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

/**
 *  Statistics gatherer for IB interface.
 */
public class GatherIbStatistics extends InterfaceStatistics
{
    // Qualifiers for statistics counters.
    public static final String COUNTER_INVALID = "*";
    public static final String COUNTER_STUCK = "**";

    // Separator between the asterisk marker and its text.
    private static final String ASTERISK_TEXT_SPACE = " ";

    // Display string for qualifiers for statistics counters.
    public static final String INVALID_LABEL = COUNTER_INVALID
        + ASTERISK_TEXT_SPACE + Resource.getString( "IB_STAT_COUNTER_INVALID" );
    public static final String STUCK_LABEL = COUNTER_STUCK
        + ASTERISK_TEXT_SPACE + Resource.getString( "IB_STAT_COUNTER_STUCK" );

    // IB statistical data.
    private EnhancedIbStatisticalData[] m_IbStatisticalData;
    // IB interface statistics headers.
    private LinkedHashMap<String, String> m_IbStatisticsHeaders;

    /**
     * Constructor for IB statistics gatherer.
     * @param storageArrayFacade the storage array facade
     */
    public GatherIbStatistics( StorageArrayFacade storageArrayFacade )
    {
        super( storageArrayFacade );
    }

    /**
     * Gets the IB statistics headers.
     * @return map of counter name to counter description.
     */
    public LinkedHashMap<String, String> getIbStatisticsHeaders()
    {
        return m_IbStatisticsHeaders;
    }

    /**
     * Collects the statistical data from a storage array.
     * @throws ManagementOperationFailedException if the statistics
     *         cannot be collected.
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException
    {
        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Collecting IB interface statistics" );

        // Collect IB interface statistics.
        m_IbStatisticalData = m_StorageArrayFacade.getIbStatistics().getIbStatistics();
        // Retrieve IB statistics headers.
        m_IbStatisticsHeaders =
            retrieveIbStatisticsHeaders( m_IbStatisticalData[ 0 ].getBaselinedStats().getIbInterfaceStatisticsRaw()[ 0 ] );

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Collected IB interface statistics on: {0}", new Date() );
    }

    /**
     * States if the IB statistics raw/relative data contains qualifier as invalid.
     * Becomes true, if at least one counter's qualifier is invalid
     * @return true if the IB statistics raw/relative data contains qualifier as invalid, otherwise false
     */
    public boolean isInvalid( boolean isRaw )
    {
        boolean invalid = false;

        for( EnhancedIbStatisticalData ibStatistics : m_IbStatisticalData )
        {
            // Depending on raw/relative data, the corresponding statistics are retrieved.
            EnhancedIbInterfaceStatistics ibInterfaceStatistics[] = isRaw ?
                    ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRaw() :
                        ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRel();

            for( EnhancedIbInterfaceStatistics interfaceStat : ibInterfaceStatistics )
            {
                invalid = isAnyCounterInvalid( interfaceStat );

                if( invalid )
                {
                    break;
                }
            }
            
            if( invalid )
            {
                break;
            }
        }

        return invalid;
    }

    /**
     * States if the IB statistics raw/relative data contains qualifier as stuck.
     * Becomes true, if at least one counter's qualifier is stuck
     * @return true if the IB statistics raw/relative data contains qualifier as stuck, otherwise false
     */
    public boolean isStuck( boolean isRaw )
    {
        boolean stuck = false;

        for( EnhancedIbStatisticalData ibStatistics : m_IbStatisticalData )
        {
            // Depending on raw/relative data, the corresponding statistics are retrieved.
            EnhancedIbInterfaceStatistics ibInterfaceStatistics[] = isRaw ?
                    ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRaw() :
                        ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRel();

            for( EnhancedIbInterfaceStatistics interfaceStat : ibInterfaceStatistics )
            {
                stuck = isAnyCounterStuck( interfaceStat );

                if( stuck )
                {
                    break;
                }
            }
            
            if( stuck )
            {
                break;
            }
        }

        return stuck;
    }

    /**
     * Gets statistics start/end time for a both controllers.
     * @param isStart if true then the statistics start time will be retrieved,
     *        if false then the statistics end time will be retrieved
     * @return an array with times.
     */
    @Override
    public long[] getStatisticsTimes( boolean isStart )
    {
        long[] times = new long[ 2 ];

        if( m_IbStatisticalData == null )
        {
            return times;
        }

        for( EnhancedIbStatisticalData ibStatData : m_IbStatisticalData )
        {
            long time;

            if( isStart )
            {
                time = ibStatData.getBaselinedStats().getTimeData().getStartTime();
            }
            else
            {
                time = ibStatData.getBaselinedStats().getTimeData().getCurrentTime();
            }

            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                .getControllerInfoFor( ibStatData.getController() );
            
            if( controllerInfo != null )
            {
                if( controllerInfo.getLocationInfo().getSlot() == 1 )
                {
                    times[ 0 ] = time;
                }
                else
                {
                    times[ 1 ] = time;
                }
            }
        }

        return times;
    }

    /**
     * Returns IB statistics data model.
     * @return an IBStatistics data model containing raw and relative values for
     *         an IB ports.
     */
    public InterfaceStatisticsDataModel getIbStatistics()
    {
        return new InterfaceStatisticsDataModel(
                Resource.getString( "IB_STAT_OUT_RAWDATA_STATISTICS" ),
                Resource.getString( "IB_STAT_OUT_BASELINEDATA_STATISTICS" ),
                Resource.getString( "IB_STAT_COUNTER_LEGEND_HEADER" ),
                retrieveIbInterfaceStatistics( true ),
                retrieveIbInterfaceStatistics( false ),
                m_IbStatisticsHeaders );
    }

    /**
     * Stores raw IB statistical data to a CSV file.
     * @param filename file to store this statistics to.
     * @throws IOException if there are problems accessing a file.
     */
    @Override
    protected void storeRawStatistics( String filename ) throws IOException
    {
        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saving IB raw statistical data to a file: {0}", filename );

        InterfaceStatisticsDataModel data = getIbStatistics();

        CSVWriter writer = new CSVWriter( validateFilename( filename ) );
        writer.openWriter();

        // Statistics collection time.
        writer.setTitle( getStatisticsCollectionTime( false ) );
        writer.writeTitle();

        writer.setTitle( getStorageArrayName() );
        writer.writeTitle();

        // Controllers boot time.
        writer.writeSectionReport( getBootTimesAsStringArray(), Resource.getString( "STAT_OUT_RAW_STATISTICS" ) );

        // Add raw statistics.
        writer.setTitle( data.getRawTitle() );

        writeStatistics( writer, data.getRawData(), data.getParameters() );

        // Add invalid, stuck footnote.
        if( isInvalid( true ) )
        {
            writer.write( INVALID_LABEL );
        }

        if( isStuck( true ) )
        {
            writer.write( STUCK_LABEL );
        }

        // Add legend.
        writeLegend( writer, data.getParameterDescription(), data.getLegendHeader() );

        writer.closeWriter();

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saved IB raw statistical data on: {0}", new Date() );
    }

    /**
     * Stores relative IB statistical data to a CSV file.
     * @param filename file to store this statistics to.
     * @throws IOException if there are problems accessing a file.
     */
    @Override
    protected void storeRelativeStatistics( String filename ) throws IOException
    {
        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saving IB relative statistical data to a file: {0}", filename );

        InterfaceStatisticsDataModel data = getIbStatistics();

        CSVWriter writer = new CSVWriter( validateFilename( filename ) );
        writer.openWriter();

        // Statistics collection time.
        writer.setTitle( getStatisticsCollectionTime( false ) );
        writer.writeTitle();

        writer.setTitle( getStorageArrayName() );
        writer.writeTitle();

        // Baseline times.
        writer.writeSectionReport( getBaselineTimes(), Resource.getString( "STAT_OUT_RELATIVE_STATISTICS" ) );

        // Add relative statistics.
        writer.setTitle( data.getRelativeTitle() );

        writeStatistics( writer, data.getRelativeData(), data.getParameters() );

        // Add invalid, stuck footnote.
        if( isInvalid( false ) )
        {
            writer.write( INVALID_LABEL );
        }

        if( isStuck( false ) )
        {
            writer.write( STUCK_LABEL );
        }

        // Add Legend.
        writeLegend( writer, data.getParameterDescription(), data.getLegendHeader() );

        writer.closeWriter();

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saved IB relative statistical data on: {0}", new Date() );
    }

    /**
     * Stores raw and relative IB statistical data to a CSV file.
     * @param filename file to store this statistics to.
     * @throws IOException if there are problems accessing a file.
     */
    @Override
    protected void storeStatistics( String filename ) throws IOException
    {
        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saving raw and relative IB statistical data to a file: {0}", filename );

        InterfaceStatisticsDataModel data = getIbStatistics();

        CSVWriter writer = new CSVWriter( validateFilename( filename ) );
        writer.openWriter();

        // Statistics collection time.
        writer.setTitle( getStatisticsCollectionTime( false ) );
        writer.writeTitle();

        // Set collection status for successful collection.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );

        writer.setTitle( getStorageArrayName() );
        writer.writeTitle();

        // Controllers boot time.
        writer.writeSectionReport( getBootTimesAsStringArray(), Resource.getString( "STAT_OUT_RAW_STATISTICS" ) );

        // Controllers baseline time.
        writer.writeSectionReport( getBaselineTimes(), Resource.getString( "STAT_OUT_RELATIVE_STATISTICS" ) );

        // Add raw statistics.
        writer.setTitle( data.getRawTitle() );

        writeStatistics( writer, data.getRawData(), data.getParameters() );

        // Add invalid, stuck footnote.
        if( isInvalid( true ) )
        {
            writer.write( INVALID_LABEL );
        }

        if( isStuck( true ) )
        {
            writer.write( STUCK_LABEL );
        }

        // Add relative statistics.
        writer.setTitle( data.getRelativeTitle() );

        writeStatistics( writer, data.getRelativeData(), data.getParameters() );

        // Add invalid, stuck footnote.
        if( isInvalid( false ) )
        {
            writer.write( INVALID_LABEL );
        }

        if( isStuck( false ) )
        {
            writer.write( STUCK_LABEL );
        }

        // Add Legend.
        writeLegend( writer, data.getParameterDescription(), data.getLegendHeader() );

        writer.closeWriter();

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Saved IB statistical data on: {0}", new Date() );
    }

    /**
     * Sets the IB ports statistics baseline for all the IB ports.
     * @throws ManagementOperationFailedException if the baseline
     *         cannot be set.
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIbStatisticsBaseline();
    }

    /**
     * Retrieves IB statistical data to a list of rows.
     * @param isRaw if true, then raw data is retrieved,
     *              otherwise relative data is retrieved.
     * @return ArrayList storing the data arranged in rows and columns,
     *         where each row represents data for the IB interface controller.
     */
    private List<List<String>> retrieveIbInterfaceStatistics( boolean isRaw )
    {
        List<List<String>> listData = new ArrayList<List<String>>();

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Retrieving IB interface statistical data" );

        for( EnhancedIbStatisticalData ibStat : m_IbStatisticalData )
        {
            // Retrieve controller name.
            String controllerName = m_StorageArrayFacade.getStorageArrayInfo()
                .getControllerInfoFor( ibStat.getController() ).getControllerSlotName();

            // Depending on raw/relative data, the corresponding statistics are retrieved.
            EnhancedIbInterfaceStatistics ibInterfaceStatistics[] = isRaw ?
                    ibStat.getBaselinedStats().getIbInterfaceStatisticsRaw() :
                        ibStat.getBaselinedStats().getIbInterfaceStatisticsRel();

            for( EnhancedIbInterfaceStatistics ibInterfaceStat : ibInterfaceStatistics )
            {
                List<String> data = new ArrayList<String>();

                // Retrieve corresponding port label to the IB interface.
                IoInterface ioInterface = m_StorageArrayInfo
                    .getIoInterfaceFor( ibInterfaceStat.getInterfaceRef() );
                String portNumber;
                if( ioInterface != null )
                {
                    portNumber =  m_StorageArrayInfo
                        .getChannelPortInfoFor( ioInterface.getChannelPortRef() ).getPortLabel();
                }
                else
                {
                    // Could not determine the port number.
                    portNumber = Resource.getString( "UNKNOWN" );

                    // Tracing...
                    TRACE_COMPONENT.println( Level.WARNING, "Could not determine the port number" );
                }
                // Add Host Port information.
                data.add( MessageFormat.format( Resource.getString( "STAT_HOST_PORT_FORMAT" ),
                    controllerName, portNumber ) );

                // Retrieve the counters values.
                if( isCounterSupported( ibInterfaceStat.getSymbolErrors() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getSymbolErrors() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRecoveredLinkErrors() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRecoveredLinkErrors() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxPacketErrors() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxPacketErrors() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxEbpDelimitedPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxEbpDelimitedPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxPortDownPacketDiscards() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxPortDownPacketDiscards() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxConstraintErrorPacketDiscards() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxConstraintErrorPacketDiscards() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxConstraintErrorPacketDiscards() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxConstraintErrorPacketDiscards() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxSubnetManagementDroppedPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxSubnetManagementDroppedPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxTotalBytes() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxTotalBytes() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxTotalPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxTotalBytes() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxTotalBytes() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxTotalPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxWaitTime() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxWaitTime() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getUnrecoveredLinkErrors() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getUnrecoveredLinkErrors() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxUnicastTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxUnicastTotalPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxUnicastTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxUnicastTotalPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getTxMulticastTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getTxMulticastTotalPackets() ) );
                }

                if( isCounterSupported( ibInterfaceStat.getRxMulticastTotalPackets() ) )
                {
                    data.add( statisticsValue( ibInterfaceStat.getRxMulticastTotalPackets() ) );
                }

                listData.add( data );
            }
        }

        // Tracing...
        TRACE_COMPONENT.println( Level.INFO, "Retrieved IB interface statistics on: {0}", new Date() );

        return listData;
    }

    /**
     * Retrieves IB statistics headers.
     * @param ibInterfaceStat IB interface statistics used to determine the supported counters
     * @return LinkedHashMap storing the headers.
     *         Key - counter name, value - counter description.
     */
    private LinkedHashMap<String, String> retrieveIbStatisticsHeaders(
            EnhancedIbInterfaceStatistics ibInterfaceStat )
    {
        LinkedHashMap<String, String> counterDescription = new LinkedHashMap<String, String>();

        counterDescription.put( Resource.getString( "IB_HOST_PORT_HEADING" ), null );

        if( isCounterSupported( ibInterfaceStat.getSymbolErrors() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_SE" ),
                Resource.getString( "IB_STAT_TOOLTIP_SE" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRecoveredLinkErrors() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RLE" ),
                Resource.getString( "IB_STAT_TOOLTIP_RLE" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxPacketErrors() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RXPE" ),
                Resource.getString( "IB_STAT_TOOLTIP_RXPE" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxEbpDelimitedPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RXEDP" ),
                Resource.getString( "IB_STAT_TOOLTIP_RXEDP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxPortDownPacketDiscards() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_PDPD" ),
                Resource.getString( "IB_STAT_TOOLTIP_PDPD" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxConstraintErrorPacketDiscards() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RXCEPD" ),
                Resource.getString( "IB_STAT_TOOLTIP_RXCEPD" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxConstraintErrorPacketDiscards() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_TXCEPD" ),
                Resource.getString( "IB_STAT_TOOLTIP_TXCEPD" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxSubnetManagementDroppedPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_VL15DP" ),
                Resource.getString( "IB_STAT_TOOLTIP_VL15DP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxTotalBytes() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RXTB" ),
                Resource.getString( "IB_STAT_TOOLTIP_RXTB" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_RXTP" ),
                Resource.getString( "IB_STAT_TOOLTIP_RXTP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxTotalBytes() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_TXTB" ),
                Resource.getString( "IB_STAT_TOOLTIP_TXTB" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_TXTP" ),
                Resource.getString( "IB_STAT_TOOLTIP_TXTP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxWaitTime() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_TXWT" ),
                Resource.getString( "IB_STAT_TOOLTIP_TXWT" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getUnrecoveredLinkErrors() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_URLE" ),
                Resource.getString( "IB_STAT_TOOLTIP_URLE" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxUnicastTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_PUXP" ),
                Resource.getString( "IB_STAT_TOOLTIP_PUXP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxUnicastTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_PURP" ),
                Resource.getString( "IB_STAT_TOOLTIP_PURP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getTxMulticastTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_PMXP" ),
                Resource.getString( "IB_STAT_TOOLTIP_PMXP" ) );
        }

        if( isCounterSupported( ibInterfaceStat.getRxMulticastTotalPackets() ) )
        {
            counterDescription.put( Resource.getString( "IB_STAT_HEADING_PMRP" ),
                Resource.getString( "IB_STAT_TOOLTIP_PMRP" ) );
        }

        return counterDescription;
    }

    /**
     * Retrieves the IB statistics' value depending on the qualifier
     * value, which can be "OK", "invalid" , "stuck " or "not supported".
     * @param statisticalContainer statistical container of a counter
     * @return Qualifier value.
     */
    private String statisticsValue( StatisticalContainer statisticalContainer )
    {
        String value = "";

        // Qualifier 2 marks a stuck counter, 3 an invalid one.
        switch( statisticalContainer.getQualifier().getValue() )
        {
        case StatisticQualifier.STAT_INVALID_STUCK:
            value = COUNTER_STUCK;
            break;
        case StatisticQualifier.STAT_INVALID_EXTERN_RESET:
            value = COUNTER_INVALID;
            break;
        default:
            value = Convert.longToUnsignedBigInteger( statisticalContainer.getValue() ).toString();
            break;
        }

        return value;
    }

    /**
     * Checks if the counter is supported.
     * @param statisticalContainer statistical container of a counter
     * @return true if the counter is supported, otherwise false.
     */
    private boolean isCounterSupported( StatisticalContainer statisticalContainer )
    {
        // Qualifier 4 marks an unsupported counter.
        return statisticalContainer.getQualifier().getValue() != StatisticQualifier.STAT_NOT_SUPPORTED;
    }

    /**
     * Checks if any counter of the IB statistical data
     * contains an invalid qualifier (error).
     * @param interfaceStat statistical data of a port
     * @return true if any counter of the IB statistical data
     *         contains an invalid qualifier (error), otherwise false.
     */
    private boolean isAnyCounterInvalid( EnhancedIbInterfaceStatistics interfaceStat )
    {
        if( interfaceStat.getSymbolErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRecoveredLinkErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxPacketErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxEbpDelimitedPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxPortDownPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxConstraintErrorPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxConstraintErrorPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxSubnetManagementDroppedPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxTotalBytes().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxTotalBytes().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxWaitTime().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getUnrecoveredLinkErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxUnicastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxUnicastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getTxMulticastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET &&
                interfaceStat.getRxMulticastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_EXTERN_RESET )
        {
            return false;
        }

        return true;
    }

    /**
     * Checks if any counter of the IB statistical data
     * contains a stuck qualifier.
     * @param interfaceStat statistical data of a port
     * @return true if any counter of the IB statistical data
     *         contains a stuck qualifier, otherwise false.
     */
    private boolean isAnyCounterStuck( EnhancedIbInterfaceStatistics interfaceStat )
    {
        if( interfaceStat.getSymbolErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRecoveredLinkErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxPacketErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxEbpDelimitedPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxPortDownPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxConstraintErrorPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxConstraintErrorPacketDiscards().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxSubnetManagementDroppedPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxTotalBytes().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxTotalBytes().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxWaitTime().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getUnrecoveredLinkErrors().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxUnicastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxUnicastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getTxMulticastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK &&
                interfaceStat.getRxMulticastTotalPackets().getQualifier().getValue() != StatisticQualifier.STAT_INVALID_STUCK )
        {
            return false;
        }

        return true;
    }
}
