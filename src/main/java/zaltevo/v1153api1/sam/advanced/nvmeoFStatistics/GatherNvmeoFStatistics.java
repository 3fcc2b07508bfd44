/*
 * Collects NVMe over Fabrics counters from a storage array and writes them as CSV reports of raw
 * values, of values relative to a baseline, or of both. collectStatistics fetches one
 * NVMeoFStatisticalData entry per controller and builds the ordered column headers. Every store
 * method then turns those entries into two tables: one with a row per host port for controller
 * counters, and one with an admin row and an I/O row per host port for queue counters. When the
 * array has RoCE or InfiniBand NVMe host interfaces, a nested GatherIbStatistics is created,
 * collected and written as a third section. collectStatistics must run before any store method
 * that reads the fetched data.
 */
package zaltevo.v1153api1.sam.advanced.nvmeoFStatistics;

import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EthernetIoInterfaceInfo;
import zaltevo.v1153api1.sam.jal.IbInterfaceInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.NVMeoFInterfaceStatistics;
import zaltevo.v1153api1.symbol.NVMeoFStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * Gather the nvmeoF statistics
 */
public class GatherNvmeoFStatistics extends InterfaceStatistics 
{
    // The underlying IB stats container instance
    private GatherIbStatistics ibStatistics;

    // List of NVMeoF statistics
    private NVMeoFStatisticalData[] nvmeofStatisticalDataList;

    // List of all NVMe Controller headers
    private LinkedHashMap<String, String> nvmeControllerStatisticsHeaders;

    // List of all NVMe Queue headers
    private LinkedHashMap<String, String> nvmeQueueStatisticsHeaders;

    /**
     * Create an instance of this class with the specified storage array facade.
     * 
     * @param storageArrayFacade the specified storage array facade
     */
    public GatherNvmeoFStatistics(StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade);
        // ibStatistics is created only when the array reports RoCE or InfiniBand NVMe host
        // interfaces; otherwise it stays null, so collectStatistics and every store method repeat
        // this same test before touching it, and any new use of ibStatistics needs the same guard.
        if (m_StorageArrayInfo.hasNvmeRoCEHostIoInterfaces() ||
            m_StorageArrayInfo.hasNvmeInfiniBandHostIoInterfaces())
        {
            ibStatistics = new GatherIbStatistics(storageArrayFacade);
        }
    }

    /**
     * Collect statistics from the storage array.
     * 
     * @throws ManagementOperationFailedException if there is an issue collecting
     *             statistics
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Fetching NVMeoF statistics from storage array",
            new Object[0]);
        // Replaces the previous snapshot; each element carries one controller reference, its
        // baseline start and current times, and both the raw and the baseline-relative
        // per-interface counters.
        nvmeofStatisticalDataList =
            m_StorageArrayFacade.getNvmeofStatistics().getNvmeofStatistics();
        // Headers are rebuilt on every collection; the retrieve methods produce cells in the same
        // order as these maps' keys, so a header and its counter must always be added, removed or
        // moved together.
        nvmeControllerStatisticsHeaders =
            buildNvmeControllerStatisticsHeaders();
        nvmeQueueStatisticsHeaders = buildNvmeQueueStatisticsHeaders();
        if (m_StorageArrayInfo.hasNvmeRoCEHostIoInterfaces() ||
            m_StorageArrayInfo.hasNvmeInfiniBandHostIoInterfaces())
        {
            // The IB counters are refreshed in the same call as the NVMeoF snapshot, and the store
            // methods write whatever this last collection left in ibStatistics.
            ibStatistics.collectStatistics();
        }
        TRACE_COMPONENT.println(Level.INFO,
            "Fetched NVMeoF statistics from storage array on: {0}",
            new Object[] {new Date()});
    }

    /**
     * Get the 2 controller time stamps as an array of long, indicating when
     * statistics were collected
     * 
     * @param isBaselineTimeEnabled true for the baseline start times, false for
     *            the current times
     * @return 2 elements long array representing each controller time stamp
     */
    @Override
    public long[] getStatisticsTimes(boolean isBaselineTimeEnabled)
    {
        // Index 0 holds the time for the controller in slot 1 and index 1 the time for the other
        // controller; an index that no entry fills stays 0.
        long[] controllerTimes = new long[2];
        long time;
        // Before collectStatistics has run there is no snapshot, so both times come back as 0.
        if (nvmeofStatisticalDataList == null)
        {
            return (controllerTimes);
        }
        for (NVMeoFStatisticalData nvmeofStatisticalData : nvmeofStatisticalDataList)
        {
            // true selects the baseline start time of the counters; false selects the current time
            // stored with them.
            if (isBaselineTimeEnabled)
            {
                time =
                    nvmeofStatisticalData.getBaselinedStats().getTimeData().getStartTime();
            }
            else
            {
                time =
                    nvmeofStatisticalData.getBaselinedStats().getTimeData().getCurrentTime();
            }
            // An entry whose controller the array info cannot resolve is skipped, which leaves its
            // index at 0.
            ControllerInfo controllerInfo =
                m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(nvmeofStatisticalData.getController());
            if (controllerInfo != null)
            {
                // Fill in the controller times based on controller slot
                if (controllerInfo.getLocationInfo().getSlot() == 1)
                {
                    // Example: entries for slot 1 at time 500 and slot 2 at time 700 give {500,
                    // 700}; any slot other than 1 lands in index 1, and when two entries map to
                    // the same index the later one in the array wins.
                    controllerTimes[0] = time;
                }
                else
                {
                    controllerTimes[1] = time;
                }
            }
        }
        return (controllerTimes);
    }

    /**
     * Store raw NVMeoF statistics to the specified file
     * 
     * @param filename the specified file name
     * @throws IOException if there is an issue writing to file
     */
    @Override
    protected void storeRawStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving NVMeoF raw statistical data to file: {0}",
            new Object[] {filename});
        // The writer is opened before the first write and closed only after the last section, so
        // every section below goes into this one file.
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();

        // Save the time of the statistics
        writer.setTitle(getStatisticsCollectionTime(false));
        // The file opens with the collection time and then the array name, each set as the
        // writer's title and written as a line of its own.
        writer.writeTitle();

        // Save the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Save the boot times from the controller
        writer.writeSectionReport(getBootTimesAsStringArray(),
            Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Building the model runs retrieveNvmeControllerStatistics for both raw and relative data,
        // so even this raw-only report walks the snapshot twice; it also relies on
        // collectStatistics having filled the snapshot and header maps.
        InterfaceStatisticsDataModel nvmeControllerData =
            getNvmeControllerStatistics();
        writer.setTitle(nvmeControllerData.getRawTitle());
        // Writes one row per host port under the raw title, with columns taken from the header map
        // built in collectStatistics.
        writeStatistics(
            writer,
            nvmeControllerData.getRawData(),
            nvmeControllerData.getParameters());
        // The legend pairs each heading with its tooltip text; the host port heading maps to null,
        // as it has no description.
        writeLegend(
            writer,
            nvmeControllerData.getParameterDescription(),
            nvmeControllerData.getLegendHeader());

        // The queue table follows the controller table and holds two rows per host port, admin
        // first and then I/O.
        InterfaceStatisticsDataModel nvmeQueueData =
            getNvmeQueueStatistics();
        writer.setTitle(nvmeQueueData.getRawTitle());
        writeStatistics(
            writer,
            nvmeQueueData.getRawData(),
            nvmeQueueData.getParameters());
        writeLegend(
            writer,
            nvmeQueueData.getParameterDescription(),
            nvmeQueueData.getLegendHeader());

        // Same test as in the constructor; ibStatistics exists only when that constructor saw this
        // condition, so dropping the check would dereference null on arrays without RoCE or
        // InfiniBand NVMe interfaces.
        if (m_StorageArrayInfo.hasNvmeRoCEHostIoInterfaces() ||
            m_StorageArrayInfo.hasNvmeInfiniBandHostIoInterfaces())
        {
            InterfaceStatisticsDataModel ibData =
                ibStatistics.getIbStatistics();
            writer.setTitle(ibData.getRawTitle());
            writeStatistics(writer, ibData.getRawData(), ibData.getParameters());

            // Check if there are non-fatal errors
            if (getIbStatistics().isInvalid(true))
            {
                // The labels go after the IB rows and before the legend; these non-fatal
                // conditions only add a line, and the legend and the close still follow.
                writer.write(GatherIbStatistics.INVALID_LABEL);
            }
            if (getIbStatistics().isStuck(true))
            {
                writer.write(GatherIbStatistics.STUCK_LABEL);
            }
            writeLegend(
                writer,
                ibData.getParameterDescription(),
                ibData.getLegendHeader());
        }
        // Closing comes after every optional section, so the IB block, when present, is the last
        // content in the file.
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO,
            "Saved NVMeoF raw statistical data on: {0}",
            new Object[] {new Date()});
    }

    /**
     * Store relative NVMeoF statistics to the specified file
     * 
     * @param filename the specified file name
     * @throws IOException if there is an issue writing to file
     */
    @Override
    protected void storeRelativeStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving NVMeoF relative statistical data to file: {0}",
            new Object[] {filename});
        // Same file layout as the raw report, except that the section header carries baseline
        // times instead of boot times.
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();

        // Save the time of the statistics
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Save the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Save the baseline times from the controller
        writer.writeSectionReport(getBaselineTimes(),
            Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // Each table takes its relative title and relative data; the model is still built with
        // both raw and relative lists.
        InterfaceStatisticsDataModel nvmeControllerData =
            getNvmeControllerStatistics();
        writer.setTitle(nvmeControllerData.getRelativeTitle());
        writeStatistics(
            writer,
            nvmeControllerData.getRelativeData(),
            nvmeControllerData.getParameters());
        writeLegend(
            writer,
            nvmeControllerData.getParameterDescription(),
            nvmeControllerData.getLegendHeader());

        InterfaceStatisticsDataModel nvmeQueueData =
            getNvmeQueueStatistics();
        writer.setTitle(nvmeQueueData.getRelativeTitle());
        writeStatistics(
            writer,
            nvmeQueueData.getRelativeData(),
            nvmeQueueData.getParameters());
        writeLegend(
            writer,
            nvmeQueueData.getParameterDescription(),
            nvmeQueueData.getLegendHeader());

        if (m_StorageArrayInfo.hasNvmeRoCEHostIoInterfaces() ||
            m_StorageArrayInfo.hasNvmeInfiniBandHostIoInterfaces())
        {
            InterfaceStatisticsDataModel ibData =
                ibStatistics.getIbStatistics();
            writer.setTitle(ibData.getRelativeTitle());
            // The IB relative rows come from the same ibData model, and the invalid and stuck
            // checks are the same as in the raw report.
            writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

            // Check if there are non-fatal errors
            if (getIbStatistics().isInvalid(true))
            {
                writer.write(GatherIbStatistics.INVALID_LABEL);
            }
            if (getIbStatistics().isStuck(true))
            {
                writer.write(GatherIbStatistics.STUCK_LABEL);
            }
            writeLegend(
                writer,
                ibData.getParameterDescription(),
                ibData.getLegendHeader());
        }
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO,
            "Saved NVMeoF relative statistical data on: {0}",
            new Object[] {new Date()});
    }

    /**
     * Store NVMeoF raw and relative statistics to the specified file
     * 
     * @param filename the specified file name
     * @throws IOException if there is an issue writing to file
     */
    @Override
    protected void storeStatistics(String filename) throws IOException
    {
        TRACE_COMPONENT.println(Level.INFO,
            "Saving NVMeoF raw and relative statistical data to file: {0}",
            new Object[] {filename});
        // This report holds both halves, so the boot time section and the baseline time section
        // are both written before any table.
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();

        // Save the time of the statistics
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();

        // Save the storage array name
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();

        // Save the boot times from the controller
        writer.writeSectionReport(getBootTimesAsStringArray(),
            Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Save the baseline times from the controller
        writer.writeSectionReport(getBaselineTimes(),
            Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        // One model per table is built and reused for its raw and relative halves, so both come
        // from the same snapshot; each half is followed by its own copy of the legend.
        InterfaceStatisticsDataModel nvmeControllerData =
            getNvmeControllerStatistics();
        writer.setTitle(nvmeControllerData.getRawTitle());
        writeStatistics(
            writer,
            nvmeControllerData.getRawData(),
            nvmeControllerData.getParameters());
        writeLegend(
            writer,
            nvmeControllerData.getParameterDescription(),
            nvmeControllerData.getLegendHeader());

        // The relative block follows the raw block of the same table, giving the order controller
        // raw, controller relative, queue raw, queue relative, then IB raw and IB relative.
        writer.setTitle(nvmeControllerData.getRelativeTitle());
        writeStatistics(
            writer,
            nvmeControllerData.getRelativeData(),
            nvmeControllerData.getParameters());
        writeLegend(
            writer,
            nvmeControllerData.getParameterDescription(),
            nvmeControllerData.getLegendHeader());

        InterfaceStatisticsDataModel nvmeQueueData =
            getNvmeQueueStatistics();
        writer.setTitle(nvmeQueueData.getRawTitle());
        writeStatistics(
            writer,
            nvmeQueueData.getRawData(),
            nvmeQueueData.getParameters());
        writeLegend(
            writer,
            nvmeQueueData.getParameterDescription(),
            nvmeQueueData.getLegendHeader());

        writer.setTitle(nvmeQueueData.getRelativeTitle());
        writeStatistics(
            writer,
            nvmeQueueData.getRelativeData(),
            nvmeQueueData.getParameters());
        writeLegend(
            writer,
            nvmeQueueData.getParameterDescription(),
            nvmeQueueData.getLegendHeader());

        if (m_StorageArrayInfo.hasNvmeRoCEHostIoInterfaces() ||
            m_StorageArrayInfo.hasNvmeInfiniBandHostIoInterfaces())
        {
            InterfaceStatisticsDataModel ibData =
                ibStatistics.getIbStatistics();
            writer.setTitle(ibData.getRawTitle());
            writeStatistics(writer, ibData.getRawData(), ibData.getParameters());

            // Check if there are non-fatal errors
            if (getIbStatistics().isInvalid(true))
            {
                writer.write(GatherIbStatistics.INVALID_LABEL);
            }
            if (getIbStatistics().isStuck(true))
            {
                writer.write(GatherIbStatistics.STUCK_LABEL);
            }
            writeLegend(
                writer,
                ibData.getParameterDescription(),
                ibData.getLegendHeader());

            // The invalid and stuck checks run again for the relative IB block, so when they are
            // set their labels appear under both halves.
            writer.setTitle(ibData.getRelativeTitle());
            writeStatistics(writer, ibData.getRelativeData(), ibData.getParameters());

            // Check if there are non-fatal errors
            if (getIbStatistics().isInvalid(true))
            {
                writer.write(GatherIbStatistics.INVALID_LABEL);
            }
            if (getIbStatistics().isStuck(true))
            {
                writer.write(GatherIbStatistics.STUCK_LABEL);
            }
            writeLegend(
                writer,
                ibData.getParameterDescription(),
                ibData.getLegendHeader());
        }
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO,
            "Saved NVMeoF raw and relative statistical data on: {0}",
            new Object[] {new Date()});
    }

    /**
     * Set the baseline
     * 
     * @throws ManagementOperationFailedException if there is an issue with the
     *             storage array
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException
    {
        // Only asks the array to reset its baseline; the stored snapshot keeps its old relative
        // values until collectStatistics fetches again.
        m_StorageArrayFacade.setNvmeofStatisticsBaseline();
    }

    /**
     * Build the headers for NVMe controller statistics data
     * 
     * @return LinkedHashMap<String, String> that contains headers and details for NVMe controller statistics data
     */
    private LinkedHashMap<String,String> buildNvmeControllerStatisticsHeaders()
    {
        // LinkedHashMap keeps insertion order, which becomes the column order; keys must be
        // distinct strings, since a repeated heading would replace the earlier entry and leave
        // fewer columns than the seven cells each row carries.
        LinkedHashMap<String, String> counterDescription =
            new LinkedHashMap<String,String>();
        // The first column holds the controller and host port label and has no tooltip, hence the
        // null value.
        counterDescription.put(Resource.getString("NVMEOF_HOST_PORT_HEADING"),
            null);
        // The six counter headings follow in the same order as the values added in
        // retrieveNvmeControllerStatistics, from total controller count through controller
        // shutdowns.
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_TCC"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_TCC"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_KAT"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_KAT"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_MQCF"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_MQCF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_MCCF"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_MCCF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CR"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_CR"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CS"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_CS"));
        return counterDescription;
    }

    /**
     * Build the headers for NVMe queue statistics data
     * 
     * @return LinkedHashMap<String, String> that contains headers and details for NVMe queue statistics data
     */
    private LinkedHashMap<String,String> buildNvmeQueueStatisticsHeaders()
    {
        // Six columns, matching the six cells of each admin and I/O row built by
        // retrieveNvmeQueueStatistics; the same distinct-key rule applies.
        LinkedHashMap<String, String> counterDescription =
            new LinkedHashMap<String,String>();
        counterDescription.put(Resource.getString("NVMEOF_HOST_PORT_HEADING"),
            null);
        // Counter order must match the per-queue values: successful connect requests, connection
        // failures, disconnects, good-status commands, then error-status commands.
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_SCR"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_SCR"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CF"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_CF"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_D"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_D"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CGS"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_CGS"));
        counterDescription.put(Resource.getString("NVMEOF_STAT_HEADING_CES"),
            Resource.getString("NVMEOF_STAT_TOOLTIP_CES"));
        return counterDescription;
    }

    /**
     * Build the data model holding raw and relative NVMe controller statistics
     */
    private InterfaceStatisticsDataModel getNvmeControllerStatistics()
    {
        // The raw and relative titles are formatted from the same pattern with a different word as
        // its argument; the legend header, both data lists and the header map complete the model.
        return new InterfaceStatisticsDataModel(MessageFormat.format(
            Resource.getString("NVMEOF_NVME_CONTROLLER_STATISTICS"),
            Resource.getString("NVMEOF_STAT_RAW")),
            MessageFormat.format(Resource.getString("NVMEOF_NVME_CONTROLLER_STATISTICS"),
                Resource.getString("NVMEOF_STAT_BASELINE")),
            Resource.getString("NVMEOF_NVME_CONTROLLER_LEGEND_HEADER"),
            retrieveNvmeControllerStatistics(true),
            retrieveNvmeControllerStatistics(false),
            nvmeControllerStatisticsHeaders);
    }

    /**
     * Build the data model holding raw and relative NVMe queue statistics
     */
    private InterfaceStatisticsDataModel getNvmeQueueStatistics()
    {
        // Built the same way as the controller model; both retrieve calls run here, so each new
        // model reflects the snapshot at the moment it is built.
        return new InterfaceStatisticsDataModel(MessageFormat.format(
            Resource.getString("NVMEOF_NVME_QUEUE_STATISTICS"),
            Resource.getString("NVMEOF_STAT_RAW")),
            MessageFormat.format(Resource.getString("NVMEOF_NVME_QUEUE_STATISTICS"),
                Resource.getString("NVMEOF_STAT_BASELINE")),
            Resource.getString("NVMEOF_NVME_QUEUE_LEGEND_HEADER"),
            retrieveNvmeQueueStatistics(true), retrieveNvmeQueueStatistics(false),
            nvmeQueueStatisticsHeaders);
    }

    /**
     * Retrieve the NVMe controller statistics
     * 
     * @param isRaw true for raw stat data and false for rel stat data
     * @return List<List<String>> that contain NVMe controller statistics
     */
    private List<List<String>>
        retrieveNvmeControllerStatistics(boolean isRaw)
    {
        // The result has one row per interface of every controller entry, in snapshot order; two
        // controllers with two NVMeoF interfaces each give four rows of seven cells.
        List<List<String>> listData = new ArrayList<List<String>>();
        TRACE_COMPONENT.println(Level.INFO,
            "Retrieving NVMe controller statistical data.",
            new Object[0]);

        // Iterates the stored snapshot without a null test, so collectStatistics must have been
        // called first.
        for (NVMeoFStatisticalData nvmeoFStat : nvmeofStatisticalDataList)
        {
            // The controller name is resolved once per entry and reused for every port of that
            // controller.
            String controllerName =
                m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(nvmeoFStat.getController())
                    .getControllerSlotName();
            // isRaw only picks which counter set is read; both sets go through the same loop, so
            // the raw and relative tables share one row layout.
            NVMeoFInterfaceStatistics[] nvmeoFInterfaceStatistics = isRaw ?
                nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRaw() :
                nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRel();

            for (NVMeoFInterfaceStatistics nvmeoFInterfaceStat : nvmeoFInterfaceStatistics)
            {
                List<String> data = new ArrayList<String>();
                // The interface reference is resolved to its IoInterface and then to a port label
                // by getPortLabel, which falls back to the UNKNOWN text.
                String portLabel =
                    (getPortLabel(m_StorageArrayFacade.getStorageArrayInfo()
                        .getIoInterfaceFor(nvmeoFInterfaceStat.getInterfaceRef())));
                // The first cell combines controller name and port label through the
                // STAT_HOST_PORT_FORMAT pattern.
                data.add(MessageFormat.format(
                    Resource.getString("STAT_HOST_PORT_FORMAT"),
                    controllerName,
                    portLabel));
                // Each counter is passed through Convert.longToUnsignedBigInteger and stored as
                // the text of the returned value, one cell per heading after the port column.
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getTotalControllerCount()).toString());
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getKeepAliveTimeouts()).toString());
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getMaxIoQueuesConnectFailures()).toString());
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getMaxControllerConnectFailures()).toString());
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getNvmeControllerResets()).toString());
                data.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getNvmeControllerShutdowns()).toString());
                listData.add(data);
            }
        }
        TRACE_COMPONENT.println(Level.INFO,
            "Retrieved NVMe controller statistics on: {0}.",
            new Object[] {new Date()});
        return (listData);
    }

    /**
     * Retrieve the NVMe queue statistics
     * 
     * @param isRaw true for raw stat data and false for rel stat data
     * @return List<List<String>> that contain NVMe queue statistics
     */
    private List<List<String>>
        retrieveNvmeQueueStatistics(boolean isRaw)
    {
        // Each interface yields two rows, so two controllers with two interfaces each give eight
        // rows, the admin and I/O rows of each port next to each other.
        List<List<String>> listData = new ArrayList<List<String>>();
        TRACE_COMPONENT.println(Level.INFO,
            "Retrieving NVMe queue statistical data.",
            new Object[0]);

        for (NVMeoFStatisticalData nvmeoFStat : nvmeofStatisticalDataList)
        {
            String controllerName =
                m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(nvmeoFStat.getController())
                    .getControllerSlotName();
            NVMeoFInterfaceStatistics[] nvmeoFInterfaceStatistics = isRaw ?
                nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRaw() :
                nvmeoFStat.getBaselinedStats().getNvmeofInterfaceStatisticsRel();

            for (NVMeoFInterfaceStatistics nvmeoFInterfaceStat : nvmeoFInterfaceStatistics)
            {
                List<String> adminData = new ArrayList<String>();
                List<String> ioData = new ArrayList<String>();
                String portLabel =
                    (getPortLabel(m_StorageArrayFacade.getStorageArrayInfo()
                        .getIoInterfaceFor(nvmeoFInterfaceStat.getInterfaceRef())));
                // The admin and I/O rows use different label patterns with the same controller and
                // port arguments, which is what tells a port's two rows apart in the table.
                adminData.add(MessageFormat.format(
                    Resource.getString("NVMEOF_NVME_QUEUE_HOST_PORT_ADMIN"),
                    controllerName,
                    portLabel));
                // Admin cells read getAdminQueueStatistics in the same order as the queue
                // headings.
                adminData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getAdminQueueStatistics().getSuccessfulConnectRequests()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getAdminQueueStatistics().getConnectionFailures()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getAdminQueueStatistics().getDisconnects()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getAdminQueueStatistics().getCommandsGoodStatus()).toString());
                adminData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getAdminQueueStatistics().getCommandsErrorStatus()).toString());
                ioData.add(MessageFormat.format(
                    Resource.getString("NVMEOF_NVME_QUEUE_HOST_PORT_IO"),
                    controllerName,
                    portLabel));
                // The I/O row repeats the same five counters, read from getIoQueueStatistics in
                // the same order.
                ioData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getIoQueueStatistics().getSuccessfulConnectRequests()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getIoQueueStatistics().getConnectionFailures()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getIoQueueStatistics().getDisconnects()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getIoQueueStatistics().getCommandsGoodStatus()).toString());
                ioData.add(Convert.longToUnsignedBigInteger(
                    nvmeoFInterfaceStat.getIoQueueStatistics().getCommandsErrorStatus()).toString());
                // Admin is added before I/O so that each port's pair stays together and in a fixed
                // order.
                listData.add(adminData);
                listData.add(ioData);
            }
        }
        TRACE_COMPONENT.println(Level.INFO,
            "Retrieved NVMe queue statistics on: {0}.",
            new Object[] {new Date()});
        return (listData);
    }

    /**
     * Get the port label associated with the specified IO interface.
     * 
     * @param ioInterface the specified IO interface
     * @return the label for the associated port
     */
    private String getPortLabel(IoInterface ioInterface)
    {
        String portLabel = null;
        ChannelPortInfo channelPortInfo = null;

        // Branches on the numeric interface type; each handled branch looks up the port's
        // ChannelPortInfo and falls back to the UNKNOWN text when no match is found.
        int ioInterfaceType =
            ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue();
        switch (ioInterfaceType)
        {

            // Fibre channel interface
            case 2:
                // Fibre ports are matched by channel number through getChannelPortInfoFor rather
                // than by interface reference.
                channelPortInfo =
                    getChannelPortInfoFor(ioInterface.getIoInterfaceTypeData().getFibre());
                if (channelPortInfo != null)
                {
                    portLabel = channelPortInfo.getPortLabel();
                }
                else
                {
                    portLabel = Resource.getString("UNKNOWN");
                }
                break;

            // InfiniBand interface
            case 6:
                // InfiniBand and Ethernet ports are looked up by interface reference in the array
                // info, and the label is read from their ChannelPortInfo.
                IbInterfaceInfo ibInterfaceInfo =
                    m_StorageArrayInfo.getIbInterfaceInfoFor(ioInterface.getInterfaceRef());
                if (ibInterfaceInfo != null)
                {
                    portLabel =
                        ibInterfaceInfo.getChannelPortInfo().getPortLabel();
                }
                else
                {
                    portLabel = Resource.getString("UNKNOWN");
                }
                break;

            // Ethernet interface
            case 9:
                EthernetIoInterfaceInfo ethernetInterfaceInfo =
                    m_StorageArrayInfo.getEthernetIoInterfaceInfoFor(ioInterface.getInterfaceRef());
                if (ethernetInterfaceInfo != null)
                {
                    portLabel =
                        ethernetInterfaceInfo.getChannelPortInfo()
                            .getPortLabel();
                }
                else
                {
                    portLabel = Resource.getString("UNKNOWN");
                }
                break;

            default:
                // Any other type is logged as a warning; with assertions enabled the assert throws
                // an AssertionError carrying the type, and without them the label becomes the
                // UNKNOWN text, so the report is still written.
                TRACE_COMPONENT.println(Level.WARNING,
                    "Unhandled ioInterfaceType: {0}.",
                    new Object[] {ioInterfaceType});
                assert (false) : ioInterfaceType;
                portLabel = Resource.getString("UNKNOWN");
                break;
        }
        return (portLabel);
    }

    /**
     * Get the channel port info associated with the specified fibre interface.
     * 
     * @param fibreInterface the specified fibre interface
     * @return channel port information
     */
    private ChannelPortInfo getChannelPortInfoFor(FibreInterface fibreInterface)
    {
        // Returns the first host-side channel port whose channel equals the fibre interface's
        // channel, or null when none matches, which getPortLabel turns into the UNKNOWN label.
        for (ChannelPortInfo channelPortInfo : m_StorageArrayInfo.getChannelPortInfos())
        {
            // Channel type 0 is the fibre channel type
            if (channelPortInfo.getChannelType().getValue() == ChannelType.CHANNEL_TYPE_HOSTSIDE &&
                fibreInterface.getChannel() == channelPortInfo.getChannel())
            {
                return (channelPortInfo);
            }
        }
        return (null);
    }

    /**
     * Get the underlying GatherIbStatistics instance
     * 
     * @return GatherIbStatistics instance
     */
    private GatherIbStatistics getIbStatistics()
    {
        // Returns null when the constructor found no RoCE or InfiniBand NVMe interfaces; every
        // caller shown uses it only inside that same check.
        return (ibStatistics);
    }

}
