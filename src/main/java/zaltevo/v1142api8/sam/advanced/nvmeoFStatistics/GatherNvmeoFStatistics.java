/*
 * Gathers NVMeoF interface counters from every controller through the storage array facade and
 * turns them into string tables. It writes those tables to CSV files together with InfiniBand
 * statistics from a GatherIbStatistics collector that shares the same facade. collectStatistics
 * must run first: it fills the cached statistics array and both header maps, which
 * getStatisticsTimes, the three store methods and the private table builders all read. Each store
 * method writes a collection-time title, the array name and one or two controller-time sections,
 * then a title, rows and a legend for each table. The two NVMe tables are rebuilt from the cached
 * array on every store call, while the InfiniBand table comes from the IB collector.
 */
package zaltevo.v1142api8.sam.advanced.nvmeoFStatistics;

import zaltevo.v1142api8.sam.advanced.InterfaceStatistics;
import zaltevo.v1142api8.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1142api8.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1142api8.sam.jal.ControllerInfo;
import zaltevo.v1142api8.sam.jal.IbInterfaceInfo;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.util.CSVWriter;
import zaltevo.v1142api8.symbol.Convert;
import zaltevo.v1142api8.symbol.IoInterface;
import zaltevo.v1142api8.symbol.NVMeoFInterfaceStatistics;
import zaltevo.v1142api8.symbol.NVMeoFStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

/**
 *  Class used to gather the NVMeoF and InfiniBand interface statistics.
 */
public class GatherNvmeoFStatistics extends InterfaceStatistics
{
    /**
     * NVMeoF statistical data for all controllers
     */
    private NVMeoFStatisticalData[] nvmeofStatisticalDataList;

    /**
     * Column headings mapped to their tooltip descriptions.
     */
    private LinkedHashMap<String, String> nvmeControllerStatisticsHeaders;
    /**
     * Same layout for the queue table: the host-port heading plus five counter columns, matching
     * the label and five values in each admin or I/O row.
     */
    private LinkedHashMap<String, String> nvmeQueueStatisticsHeaders;

    /**
     * IB statistics collector
     */
    private GatherIbStatistics ibStatistics;

    /**
     * Basic Constructor.
     *
     * @param storageArrayFacade Facade that will be used to retrieve the statistics.
     */
    public GatherNvmeoFStatistics(StorageArrayFacade storageArrayFacade)
    {
        // The facade is passed both to the superclass and to the IB collector, so NVMeoF and
        // InfiniBand data come from the same array.
        super(storageArrayFacade);
        this.ibStatistics = new GatherIbStatistics(storageArrayFacade);
    }

    /**
     * Refreshes the cached NVMeoF array and the header maps, then the IB collector; if the facade
     * fetch throws, the exception propagates before the headers are rebuilt or IB data is
     * collected, so earlier state stays in place.
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO, "Fetching NVMeoF statistics from storage array");
        nvmeofStatisticalDataList = m_StorageArrayFacade.getNvmeofStatistics().getNvmeofStatistics();

        // The header maps are only assigned here, so the table builders need a prior collection;
        // the key order of each map fixes the CSV column order.
        nvmeControllerStatisticsHeaders = buildNvmeControllerStatisticsHeaders();
        nvmeQueueStatisticsHeaders = buildNvmeQueueStatisticsHeaders();

        //
        // Now collect the InfiniBand statistics.
        //
        ibStatistics.collectStatistics();

        TRACE_COMPONENT.println(Level.INFO, "Fetched NVMeoF statistics from storage array on: {0}", new Date());
    }

    /**
     * Returns a two-slot array. Index 0 holds the time of the controller in slot 1, and index 1
     * the time of any controller in another slot. With isBaselineTimeEnabled the baseline start
     * time is used, otherwise the current time. Example: entries for slot 1 at 1000 and slot 2 at
     * 1005 give [1000, 1005]; a further controller outside slot 1 would overwrite index 1.
     */
    @Override
    public long[] getStatisticsTimes(boolean isBaselineTimeEnabled)
    {
        long[] controllerTimes = new long[2];
        // Before any collection the array is still null, so both times are returned as 0.
        if (nvmeofStatisticalDataList == null)
        {
            return controllerTimes;
        }
        for (NVMeoFStatisticalData nvmeofStatisticalData : nvmeofStatisticalDataList)
        {
            long time;
            if (isBaselineTimeEnabled)
            {
                time = nvmeofStatisticalData.getBaselinedStats().getTimeData().getStartTime();
            }
            else
            {
                time = nvmeofStatisticalData.getBaselinedStats().getTimeData().getCurrentTime();
            }

            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(nvmeofStatisticalData.getController());
            // Entries whose controller cannot be resolved are skipped, leaving their index at 0.
            if (controllerInfo != null)
            {
                if (controllerInfo.getLocationInfo().getSlot() == 1)
                {
                    controllerTimes[0] = time;
                }
                else
                {
                    controllerTimes[1] = time;
                }
            }
        }
        return controllerTimes;
    }

    /**
     * Saves the information collected into a raw file using the filename provided.
     *
     * @param filename Name of the file (path + name) that will store the raw data.
     *
     * @throws IOException When an I/O exception occurs issues while writing the data to the filesystem.
     */ 
    protected void storeRawStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving NVMeoF raw statistical data to file: {0}", filename);

        // validateFilename is applied before the writer is built; the writer is opened before any
        // title or section and closed only after the last legend.
        CSVWriter writer = new CSVWriter(validateFilename(filename));

        writer.openWriter();

        //Write time stamp for when statistics were collected
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        //Write the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //Write the boot time for each controller
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // getNvmeControllerStatistics walks the cached array twice, once for raw rows and once for
        // relative rows; only the raw title and rows are used in this method.
        InterfaceStatisticsDataModel nvmeControllerData = getNvmeControllerStatistics();
        writer.setTitle(nvmeControllerData.getRawTitle());
        writeStatistics(writer, nvmeControllerData.getRawData(), nvmeControllerData.getParameters());
        writeLegend(writer, nvmeControllerData.getParameterDescription(), nvmeControllerData.getLegendHeader());

        InterfaceStatisticsDataModel nvmeQueueData = getNvmeQueueStatistics();
        writer.setTitle(nvmeQueueData.getRawTitle());
        writeStatistics(writer, nvmeQueueData.getRawData(), nvmeQueueData.getParameters());
        writeLegend(writer, nvmeQueueData.getParameterDescription(), nvmeQueueData.getLegendHeader());

        // The IB model comes straight from the IB collector filled by collectStatistics; its flags
        // are then read through getIbStatistics, which returns the same object.
        InterfaceStatisticsDataModel ibData = this.ibStatistics.getIbStatistics();
        writer.setTitle(ibData.getRawTitle());
        writeStatistics(writer, ibData.getRawData(), ibData.getParameters());
        // When the IB collector reports invalid or stuck data, the matching marker label is
        // written right after the IB rows and before the IB legend.
        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved NVMeoF raw statistical data on: {0}", new Date());

    }

    /**
     * Saves the information collected into a relative file using the filename provided.
     *
     * @param filename Name of the file (path + name) that will store the relative data.
     * 
     * @throws IOException When an I/O exception occurs issues while writing the data to the filesystem.
     */
    protected void storeRelativeStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving NVMeoF relative statistical data to file: {0}", filename);
       
        CSVWriter writer = new CSVWriter(validateFilename(filename));

        writer.openWriter();

        //Write time stamp for when statistics were collected
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        //Write the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //Write the baseline time for each controller
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
        
        // Same layout as the raw file, but with each model's relative title and rows, and the
        // baseline-time section in place of boot times.
        InterfaceStatisticsDataModel nvmeControllerData = getNvmeControllerStatistics();
        writer.setTitle(nvmeControllerData.getRelativeTitle());
        writeStatistics(writer, nvmeControllerData.getRelativeData(), nvmeControllerData.getParameters());
        writeLegend(writer, nvmeControllerData.getParameterDescription(), nvmeControllerData.getLegendHeader());

        InterfaceStatisticsDataModel nvmeQueueData = getNvmeQueueStatistics();
        writer.setTitle(nvmeQueueData.getRelativeTitle());
        writeStatistics(writer, nvmeQueueData.getRelativeData(), nvmeQueueData.getParameters());
        writeLegend(writer, nvmeQueueData.getParameterDescription(), nvmeQueueData.getLegendHeader());


        InterfaceStatisticsDataModel ibData = this.ibStatistics.getIbStatistics();
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved NVMeoF relative statistical data on: {0}", new Date());
     }
    
    /**
     * Saves the information collected into a file using the filename provided.
     *
     * @param filename Name of the file (path + name) that will store raw and relative data.
     * 
     * @throws IOException When an I/O exception occurs issues while writing the data to the filesystem.
     */
    protected void storeStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO, "Saving NVMeoF raw and relative statistical data to file: {0}", filename);

        // Combines both files: the two time sections come first, then, for each of the three
        // tables, its raw block followed by its relative block, each with its own legend.
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        
        writer.openWriter();

        //Write time stamp for when statistics were collected
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        //Write the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        //Write the boot time for each controller
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        
        //Write the baseline time for each controller
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
        
        // One model per table serves both blocks, so raw and relative rows come from the same
        // cached array without another fetch.
        InterfaceStatisticsDataModel nvmeControllerData = getNvmeControllerStatistics();
        //Raw data
        writer.setTitle(nvmeControllerData.getRawTitle());
        writeStatistics(writer, nvmeControllerData.getRawData(), nvmeControllerData.getParameters());
        writeLegend(writer, nvmeControllerData.getParameterDescription(), nvmeControllerData.getLegendHeader());

        //Relative Data
        writer.setTitle(nvmeControllerData.getRelativeTitle());
        writeStatistics(writer, nvmeControllerData.getRelativeData(), nvmeControllerData.getParameters());
        writeLegend(writer, nvmeControllerData.getParameterDescription(), nvmeControllerData.getLegendHeader());

        InterfaceStatisticsDataModel nvmeQueueData = getNvmeQueueStatistics();
        //Raw data
        writer.setTitle(nvmeQueueData.getRawTitle());
        writeStatistics(writer, nvmeQueueData.getRawData(), nvmeQueueData.getParameters());
        writeLegend(writer, nvmeQueueData.getParameterDescription(), nvmeQueueData.getLegendHeader());

        //Relative Data
        writer.setTitle(nvmeQueueData.getRelativeTitle());
        writeStatistics(writer, nvmeQueueData.getRelativeData(), nvmeQueueData.getParameters());
        writeLegend(writer, nvmeQueueData.getParameterDescription(), nvmeQueueData.getLegendHeader());

        InterfaceStatisticsDataModel ibData = this.ibStatistics.getIbStatistics();
        //Raw data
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

        //Relative Data
        writer.setTitle(ibData.getRelativeTitle());
        writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());
        // The invalid and stuck markers are repeated after the relative IB rows, so each IB block
        // carries them.
        if (getIbStatistics().isInvalid(true))
        {
            writer.write(GatherIbStatistics.INVALID_LABEL);
        }
        if (getIbStatistics().isStuck(true))
        {
            writer.write(GatherIbStatistics.STUCK_LABEL);
        }
        writeLegend(writer, ibData.getParameterDescription(), ibData.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved NVMeoF raw and relative statistical data on: {0}", new Date());
    }

    /**
     * Requests the current Storage Array statistics data to be saved for comparison purposes.
     * 
     * @throws ManagementOperationFailedException When there is an issue performing an operation with the storage
     * array, which may include, but is not limited to:
     * <ul>
     * <li> Storage Array could not be contacted.
     * <li> Storage Array timed out.
     * </ul>
     */ 
    protected void setBaseline() throws ManagementOperationFailedException
    {
        // Only the NVMeoF baseline is requested from the facade; the IB collector is not called
        // here.
        m_StorageArrayFacade.setNvmeofStatisticsBaseline();
    }
    
    /**
     * Builds the controller table columns in insertion order, which LinkedHashMap keeps. The order
     * is host port, then six counters, matching the order of values in
     * retrieveNvmeControllerStatistics. Keys are heading strings and values are tooltip strings.
     */
    private LinkedHashMap<String, String> buildNvmeControllerStatisticsHeaders()
    {
        LinkedHashMap<String, String> counterDescription = new LinkedHashMap<String, String>();
        // The host-port column has no tooltip, so its value is null.
        counterDescription.put(Resource.getString("NVMEOF_HOST_PORT_HEADING"), null);
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_TCC"), Resource.getString("NVMEOF_STAT_TOOLTIP_TCC"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_KAT"), Resource.getString("NVMEOF_STAT_TOOLTIP_KAT"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_MQCF"), Resource.getString("NVMEOF_STAT_TOOLTIP_MQCF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_MCCF"), Resource.getString("NVMEOF_STAT_TOOLTIP_MCCF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CR"), Resource.getString("NVMEOF_STAT_TOOLTIP_CR"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CS"), Resource.getString("NVMEOF_STAT_TOOLTIP_CS"));
        return counterDescription;
    }

    /**
     * Queue table columns: host port with a null tooltip, then five counters in the order that
     * retrieveNvmeQueueStatistics fills each admin and I/O row.
     */
    private LinkedHashMap<String, String> buildNvmeQueueStatisticsHeaders()
    {
        LinkedHashMap<String, String> counterDescription = new LinkedHashMap<String, String>();
        counterDescription.put(Resource.getString("NVMEOF_HOST_PORT_HEADING"), null);
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_SCR"), Resource.getString("NVMEOF_STAT_TOOLTIP_SCR"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CF"), Resource.getString("NVMEOF_STAT_TOOLTIP_CF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_D"), Resource.getString("NVMEOF_STAT_TOOLTIP_D"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CGS"), Resource.getString("NVMEOF_STAT_TOOLTIP_CGS"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CES"), Resource.getString("NVMEOF_STAT_TOOLTIP_CES"));
        return counterDescription;
    }

    /**
     * Both titles come from one pattern whose argument is the raw or baseline word. Raw and
     * relative rows are computed on each call from the cached array and paired with the header map
     * from the last collection.
     */
    private InterfaceStatisticsDataModel getNvmeControllerStatistics()
    {
        return new InterfaceStatisticsDataModel(
                MessageFormat.format(Resource.getString("NVMEOF_NVME_CONTROLLER_STATISTICS"), Resource.getString("NVMEOF_STAT_RAW")),
                MessageFormat.format(Resource.getString("NVMEOF_NVME_CONTROLLER_STATISTICS"), Resource.getString("NVMEOF_STAT_BASELINE")), 
                Resource.getString("NVMEOF_NVME_CONTROLLER_LEGEND_HEADER"),
                retrieveNvmeControllerStatistics(true),
                retrieveNvmeControllerStatistics(false),
                nvmeControllerStatisticsHeaders);
    }

    /**
     * Same construction for the queue table, using the queue pattern, the queue legend header and
     * two rows per port.
     */
    private InterfaceStatisticsDataModel getNvmeQueueStatistics()
    {
        return new InterfaceStatisticsDataModel( 
                MessageFormat.format(Resource.getString("NVMEOF_NVME_QUEUE_STATISTICS"), Resource.getString("NVMEOF_STAT_RAW")),
                MessageFormat.format(Resource.getString("NVMEOF_NVME_QUEUE_STATISTICS"), Resource.getString("NVMEOF_STAT_BASELINE")),
                Resource.getString("NVMEOF_NVME_QUEUE_LEGEND_HEADER"),
                retrieveNvmeQueueStatistics(true),
                retrieveNvmeQueueStatistics(false),
                nvmeQueueStatisticsHeaders);              
    }


    /**
     * Gathers the current NVMeoF controller statistical data from all the controllers.
     *
     * @return the list of statisticalData converted to Strings.
     */
    private List<List<String>> retrieveNvmeControllerStatistics(boolean isRaw)
    {
        // Produces one row per interface per controller: a controller-and-port label followed by
        // six counters in header order. Example: two controllers with two interfaces each give
        // four rows. Needs collectStatistics to have filled nvmeofStatisticalDataList.
        List<List<String>> listData = new ArrayList<List<String>>();

        TRACE_COMPONENT.println(Level.INFO, "Retrieving NVMe controller statistical data.");
        
        for (NVMeoFStatisticalData nvmeoFStat: nvmeofStatisticalDataList)
        {
            // The controller's slot name labels every row built from this entry.
            String controllerName = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(nvmeoFStat.getController()).getControllerSlotName();
            // isRaw picks the raw counter set, otherwise the relative set, both taken from the
            // same baselined statistics.
            NVMeoFInterfaceStatistics[] nvmeoFInterfaceStatistics = isRaw ? nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRaw() : nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRel();

            for (NVMeoFInterfaceStatistics nvmeoFInterfaceStat: nvmeoFInterfaceStatistics)
            {
                List<String> data = new ArrayList<String>();
                String portLabel = getPortLabel(m_StorageArrayFacade.getStorageArrayInfo().getIoInterfaceFor(nvmeoFInterfaceStat.getInterfaceRef()));
                data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName, portLabel));
                // Each counter is passed through Convert.longToUnsignedBigInteger and rendered
                // with toString before it is added.
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getTotalControllerCount()).toString());
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getKeepAliveTimeouts()).toString());
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getMaxIoQueuesConnectFailures()).toString());
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getMaxControllerConnectFailures()).toString());
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getNvmeControllerResets()).toString());
                data.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getNvmeControllerShutdowns()).toString());
                listData.add(data);
            }
        }
        TRACE_COMPONENT.println(Level.INFO, "Retrieved NVMe controller statistics on: {0}.", new Date());
        return listData;
    }

    /**
     * Gathers the current NVME queue statistical data from all the controllers.
     *
     * @return the list of statisticalData converted to Strings.
     */
    private List<List<String>> retrieveNvmeQueueStatistics(boolean isRaw)
    {
        // Emits two rows per interface, admin queue first and I/O queue second, each with a label
        // and five counters. Example: two controllers with three interfaces each give twelve rows.
        List<List<String>> listData = new ArrayList<List<String>>();

        TRACE_COMPONENT.println(Level.INFO, "Retrieving NVMe queue statistical data.");

        for (NVMeoFStatisticalData nvmeoFStat: nvmeofStatisticalDataList)
        {
            String controllerName = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(nvmeoFStat.getController()).getControllerSlotName();
            NVMeoFInterfaceStatistics[] nvmeoFInterfaceStatistics = isRaw ? nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRaw() : nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRel();

            for (NVMeoFInterfaceStatistics nvmeoFInterfaceStat: nvmeoFInterfaceStatistics)
            {
                List<String> adminData = new ArrayList<String>();
                List<String> ioData = new ArrayList<String>();

                String portLabel = getPortLabel(m_StorageArrayFacade.getStorageArrayInfo().getIoInterfaceFor(nvmeoFInterfaceStat.getInterfaceRef()));

                // Admin and I/O rows use different label patterns filled with the same controller
                // name and port label, so the two rows for one port can be told apart.
                adminData.add(MessageFormat.format(Resource.getString("NVMEOF_NVME_QUEUE_HOST_PORT_ADMIN"),controllerName, portLabel));
                adminData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getAdminQueueStatistics().getSuccessfulConnectRequests()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getAdminQueueStatistics().getConnectionFailures()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getAdminQueueStatistics().getDisconnects()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getAdminQueueStatistics().getCommandsGoodStatus()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getAdminQueueStatistics().getCommandsErrorStatus()).toString());

                ioData.add(MessageFormat.format(Resource.getString("NVMEOF_NVME_QUEUE_HOST_PORT_IO"),controllerName, portLabel));
                ioData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getIoQueueStatistics().getSuccessfulConnectRequests()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getIoQueueStatistics().getConnectionFailures()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getIoQueueStatistics().getDisconnects()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getIoQueueStatistics().getCommandsGoodStatus()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(nvmeoFInterfaceStat.getIoQueueStatistics().getCommandsErrorStatus()).toString());

                // Adding the admin row before the I/O row keeps each port's pair adjacent in the
                // table.
                listData.add(adminData);
                listData.add(ioData);
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved NVMe queue statistics on: {0}.", new Date());
        return listData;
    }

    private String getPortLabel(IoInterface ioInterface)
    {
        // Starts with the localized unknown label and replaces it only when the interface type is
        // handled and IB info is found.
        String portLabel = Resource.getString("UNKNOWN");
        // The numeric type value from the interface's type data selects the branch.
        int ioInterfaceType = ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue();
        switch (ioInterfaceType)
        {
            // InfiniBand interface
            case 6:
            {
                // Looks up IB details by the interface reference; a null result keeps the unknown
                // label and logs a warning.
                IbInterfaceInfo ibInterfaceInfo = m_StorageArrayFacade.getStorageArrayInfo().getIbInterfaceInfoFor(ioInterface.getInterfaceRef());
                if (ibInterfaceInfo != null)
                {
                    portLabel = ibInterfaceInfo.getChannelPortInfo().getPortLabel();
                }
                else
                {
                    TRACE_COMPONENT.println(Level.WARNING, "No matching ioInterfaceType is found.");
                }
                break;
            }

            default:
            {
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled ioInterfaceType: {0}.", ioInterfaceType);
                // With assertions enabled, an unhandled type raises AssertionError carrying the
                // type value; otherwise the warning is logged and the unknown label is returned.
                assert(false): ioInterfaceType;
                break;
            }

        }
        return portLabel;
    }

    /**
     * Returns the same collector the store methods read IB data from; it is used for the invalid
     * and stuck checks.
     */
    private GatherIbStatistics getIbStatistics()
    {
        return ibStatistics;
    }

}
