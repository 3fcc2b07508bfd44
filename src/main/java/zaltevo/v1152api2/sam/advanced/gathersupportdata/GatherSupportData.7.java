/*
 * Collects single items of a storage array's support data, each into its own output file, and
 * reports the outcome of each as a CSBSubsetItemCollectionStatus. Most gather methods build a
 * collector over the shared m_Facade, ask it to collect, and then write the result while holding
 * BaseResource's English locale lock, which a finally block releases. gatherConnections reads
 * m_SAInfo instead, and gatherDQTraces also reads m_SubsetID. In the four statistics methods, a
 * ManagementOperationFailedException during collection ends the item early with EXCEPTION, before
 * any save. Otherwise the collector's status generator supplies the success flag and the failure
 * text, and getItemCollectionStatus turns that flag into the returned status.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.EnvCardLog;
import zaltevo.v1152api2.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1152api2.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1152api2.sam.advanced.iserstatistics.GatherIserStatistics;
import zaltevo.v1152api2.sam.advanced.nvmeoFStatistics.GatherNvmeoFStatistics;
import zaltevo.v1152api2.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1152api2.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1152api2.sam.jal.EsmInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.profile.FirmwareInventory;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.shared.TextDocumentWrapper;
import zaltevo.v1152api2.shared.TextTablePrinter;
import zaltevo.v1152api2.symbol.EnvCardLogData;
import zaltevo.v1152api2.symbol.EnvCardLogDataReturned;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The private gather methods here share the three instance fields and pass every failure text they
 * produce to addCollectionFailureMessage.
 */
public class GatherSupportData extends Thread {

    /**
     * In this code, this channel is used only for SEVERE failure lines and stack traces.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    /**
     * This channel is used for the INFO entry, exit and progress lines.
     */
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    /**
     * This text is recorded when writing an output file raises IOException; it is looked up once,
     * when the class is loaded.
     */
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    /**
     * A MessageFormat pattern whose argument receives the integer JAL return code of a failed
     * management call.
     */
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");

    /**
     * Every collector here is built on this facade, except the connections table; it also supplies
     * the ESM list for the tray logs.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Only gatherConnections reads this array info, to build the connections table.
     */
    private StorageArrayInfo m_SAInfo;
    /**
     * gatherDQTraces compares this ID with the DAILY subset to decide whether to flush the current
     * trace.
     */
    private int m_SubsetID;

    /**
     * Gathers iSCSI statistics in two phases. In the collect phase a JAL failure returns EXCEPTION
     * at once. In the save phase IO and other failures are recorded, and the method still goes on
     * to read the collector's status. Unlike the iSER, NVMeoF and IB methods, it does not call
     * updateProgress when a write fails.
     */
    private CSBSubsetItemCollectionStatus gatherIscsiStatistics( File outputFile ) {
        CSBSubsetItemCollectionStatus retCollectionStatus = null;
        String errMsg = null;

        GatherIscsiStatistics gatherStats = null;
        gatherStats = new GatherIscsiStatistics(m_Facade);
        boolean isAnySuccessfullCollection = false;
        try {
            gatherStats.collectStatistics();
        } catch (ManagementOperationFailedException jalExc) {
            // MessageFormat formats the boxed Integer with the default locale's number format, so
            // a return code of 1234 appears as "1,234" in an English locale, with grouping.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(jalExc.getJALReturnCode().getValue()) }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect the following support data: iSCSI Statistics, " + jalExc.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalExc);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // The lock is taken inside the try, so the finally below releases it on every exit
            // path, including when the lock call or the save throws.
            BaseResource.lockForLocale(Locale.ENGLISH);
            // getCanonicalPath can throw IOException by itself, and that lands in the same catch
            // as a failed save.
            gatherStats.saveStatistics(outputFile.getCanonicalPath());
        } catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            // errMsg is used only for this trace line.
            errMsg = "IO Exception - failed to create print stream, " + ioe.toString();
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errMsg, new Object[0]);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect the following support data: iSCSI Statistics, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }
        // The success flag comes from the collector's own status generator, not from whether the
        // save above threw. Its failure text is added after any text recorded above.
        if ( gatherStats != null ) {
            isAnySuccessfullCollection = gatherStats.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(gatherStats.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        retCollectionStatus = getItemCollectionStatus(isAnySuccessfullCollection);
        return retCollectionStatus;

    }

    /**
     * This method gathers the iSER over InfiniBand statistics
     * @param outputFile The support data file to write to.
     * @return CSBSubsetItemCollectionStatus Returns status based upon if statistics were successfully 
     * included in the archive
     */
    private CSBSubsetItemCollectionStatus gatherIserStatistics( File outputFile ) {
        // This follows the same collect-then-save sequence as the iSCSI method, with INFO traces
        // at the start and end. Only IOException is caught while saving, so any other exception
        // leaves the method once the finally has unlocked.
        GatherIserStatistics gatherStats = new GatherIserStatistics(m_Facade);
        boolean isAnySuccessfullCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting iSER over InfiniBand statistics", new Object[0]);
        //Collect the statistics
        try {
            gatherStats.collectStatistics();
        } catch (ManagementOperationFailedException jalExc) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(jalExc.getJALReturnCode().getValue()) }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect iSER over InfiniBand support data: ", new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalExc);
            // Returning here skips saveStatistics entirely, so the save phase and the status
            // generator are never reached for this item.
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        //Save the statistics
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherStats.saveStatistics(outputFile.getCanonicalPath());
        } catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write iSER over InfiniBand statistics to: " + outputFile, new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
            // Progress is set to 100 with the open-file error text, and the method still continues
            // to read the collector's status below.
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            // Unlock.
            BaseResource.unlock();
        }

        if ( gatherStats != null ) {
            isAnySuccessfullCollection = gatherStats.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(gatherStats.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "iSER over InfiniBand statistics collection completed", new Object[0]);
        CSBSubsetItemCollectionStatus retCollectionStatus = getItemCollectionStatus(isAnySuccessfullCollection);
        return retCollectionStatus;
    }

    /**
     * This method gathers the NVMeoF statistics
     *
     * @param outputFile The support data file to write to.
     * @return CSBSubsetItemCollectionStatus Returns status based upon if statistics were successfully
     * included in the archive
     */
    private CSBSubsetItemCollectionStatus gatherNvmeofStatistics( File outputFile ) {
        // This mirrors the iSER method. Here the write-failure trace passes outputFile as a format
        // argument instead of concatenating it, and a JAL failure is traced only as a stack trace.
        GatherNvmeoFStatistics gatherStats = new GatherNvmeoFStatistics(m_Facade);
        boolean isAnySuccessfullCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting NVMeoF statistics", new Object[0]);
        //Collect the statistics
        try {
            gatherStats.collectStatistics();
        } catch (ManagementOperationFailedException jalExc) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(jalExc.getJALReturnCode().getValue()) }));
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalExc);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        //Save the statistics
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherStats.saveStatistics(outputFile.getCanonicalPath());
        } catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write NVMeoF statistics to: {0}", new Object[] { outputFile });
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            // Unlock.
            BaseResource.unlock();
        }

        if ( gatherStats != null ) {
            isAnySuccessfullCollection = gatherStats.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(gatherStats.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "NVMeoF statistics collection completed", new Object[0]);
        CSBSubsetItemCollectionStatus retCollectionStatus = getItemCollectionStatus(isAnySuccessfullCollection);
        return retCollectionStatus;
    }

    /**
     * This method gathers connections details e.g. expansion tray to expansion
     * tray connections
     * 
     * @param outputFile a file to write connection information to
     * @return CSBSubsetItemCollectionStatus returns collection status
     */
    private CSBSubsetItemCollectionStatus gatherConnections( File outputFile ) {

        // Writes the connections table as plain text, a header line followed by the table data.
        // FileWriter(File) replaces any existing contents of outputFile.
        PrintWriter fileWriter = null;
        TextTablePrinter connectionsTablePrinter = null;

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);

            // PrintWriter methods never throw IOException, so the catch below handles only
            // failures to open the file. Once the file is open, the method returns COMPLETE. The
            // second argument turns on flushing after each println.
            fileWriter = new PrintWriter(new FileWriter(outputFile), true);
            connectionsTablePrinter = SamUtilities.getConnectionsTablePrinter(m_SAInfo);
            fileWriter.println( connectionsTablePrinter.getColHeader() );
            fileWriter.println( connectionsTablePrinter.getTableData() );
        } catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error occured while writing connection information to file",
                    new Object[0]);

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
            // The finally still runs after this return: it unlocks, and closes the writer if it
            // was opened.
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
        return CSBSubsetItemCollectionStatus.COMPLETE;
    }

    /**
     * Maps true to the localized YES string and false to the localized NO string.
     */
    private String translateBooleanToYesOrNoString(boolean b) {
        if (b)
            return Resource.getString("YES");
        return Resource.getString("NO");
    }

    /**
     * This method collects the env card log data of each ESM and writes a log file.
     * 
     * @param outputFile The file in which logs will be placed.
     * @return CSBSubsetItemCollectionStatus The status of collection of env card log data.
     */
    private CSBSubsetItemCollectionStatus gatherTrayLogData( File outputFile ) {
        // Asks each ESM for its env card log one at a time, keeps the results in a map keyed by
        // the ESM, and then saves the whole map in a single write.
        EnvCardLog gatherEnvCardData = new EnvCardLog(m_Facade);
        EnvCardLogDataReturned retEnvCardLog = null;
        // A null entry in this array is skipped; it is not counted as a failure.
        EsmInfo[] arrEsmInfo = m_Facade.getStorageArrayInfo().getEsmInfos();
        EnvCardLogData envCardLog = null;
        Hashtable logData = new Hashtable();
        boolean isAnySuccessfullCollection = false;

        for (int i=0; i < arrEsmInfo.length; i++) { 
            // Data of an earlier ESM must not be stored for this one
            retEnvCardLog = null;
            if ( arrEsmInfo[i] != null ) {
                try {
                    retEnvCardLog = gatherEnvCardData.getEnvCardLogDataFor(arrEsmInfo[i]);
                    // This is set on each successful call, but the collector's status generator
                    // flag replaces it after the save below.
                    isAnySuccessfullCollection = true;
                } catch (ManagementOperationFailedException jalExc) {
                    // Slot and tray default to -1 when the ESM has no location info, so such an
                    // ESM produces a failure message showing slot -1 and tray -1.
                    int slot = -1;
                    int tray = -1;
                    if (arrEsmInfo[i].getLocationInfo() != null) {
                        slot = arrEsmInfo[i].getLocationInfo().getSlot();
                        tray = arrEsmInfo[i].getLocationInfo().getTrayInfo().getTrayId();
                    }
                    // The pattern takes three arguments in this order: return code, slot, tray.
                    // After the failure the loop goes on to the next ESM, so one ESM that fails
                    // does not stop the others.
                    addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_ESM_INFO"), new Object[] { Integer.valueOf(jalExc.getJALReturnCode().getValue()), Integer.valueOf(slot), Integer.valueOf(tray) }));
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                            "Unable to collect the following support data: Enclosure Event Log, " + jalExc.toString(), new Object[0]);
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalExc);
                }
            }
            if (retEnvCardLog != null) {
                envCardLog = retEnvCardLog.getEnvCardLog();
                // Hashtable rejects null keys and values, so this put needs a non-null log from
                // getEnvCardLog. The key is non-null here because a null ESM leaves retEnvCardLog
                // null and skips the put.
                logData.put(arrEsmInfo[i], envCardLog);
            }
        }
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The save runs even when no ESM returned data, in which case logData is empty.
            gatherEnvCardData.saveLogData(logData, outputFile);
        } catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Enclosure Event Log, " + ioe.toString(), new Object[0]);
            
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect the following support data: Enclosure Event Log, " + e.getClass(), new Object[0]);
            
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }
        if ( gatherEnvCardData != null ) {
            isAnySuccessfullCollection = gatherEnvCardData.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(gatherEnvCardData.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }

    /**
     * This method collects the enclosure state capture data.
     */
    private CSBSubsetItemCollectionStatus gatherEnclosureStateCapture(File outputFile) {
        // There is no catch here, so exceptions from the constructor or from collectData propagate
        // to the caller after the finally unlocks. The capture object supplies both the failure
        // text and the status itself, without going through getItemCollectionStatus.
        EnclosureStateCapture enclStateCapture = null;
        try {
        	BaseResource.lockForLocale(Locale.ENGLISH);
            enclStateCapture = new EnclosureStateCapture(m_Facade);
            enclStateCapture.collectData(outputFile);
            addCollectionFailureMessage(enclStateCapture.getFailureMessage());
            return enclStateCapture.getItemCollectionStatus();
        } finally {
            // Unlock.
            BaseResource.unlock();
        }
    }
 
    /**
     * This method gathers the IB statistics
     *
     * @param outputFile The support data file to write to.
     * @return CSBSubsetItemCollectionStatus Returns status based upon if statistics were successfully
     * included in the archive
     */
    private CSBSubsetItemCollectionStatus gatherIbStatistics( File outputFile) {
        // This follows the same pattern as the iSCSI method, with INFO entry and exit traces. A
        // write IOException is traced without a stack trace and also sets progress to 100 with the
        // open-file error text.
        GatherIbStatistics gatherStats = new GatherIbStatistics(m_Facade);
        boolean isAnySuccessfullCollection = false;
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Entering the gatherIbStatistics", new Object[0]);
        //Collect the statistics
        try {
            gatherStats.collectStatistics();
        } catch (ManagementOperationFailedException jalExc) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(jalExc.getJALReturnCode().getValue()) }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: IB Statistics, " + jalExc.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalExc);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        //Save the statistics
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherStats.saveStatistics(outputFile.getCanonicalPath());
        }catch (IOException ioe) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create print stream", new Object[0]);
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: IB Statistics, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            // Unlock.
            BaseResource.unlock();
        }


        if ( gatherStats != null ) {
            isAnySuccessfullCollection = gatherStats.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(gatherStats.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Exit from gatherIbStatistics", new Object[0]);
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }

    /**
     * This method generates the firmware inventory for the storage array.
     *
     * @param outputFile The file the firmware inventory is written to.
     */
    private CSBSubsetItemCollectionStatus gatherFirmwareInventory(File outputFile) {

        // Builds the inventory text in memory first and then writes it with
        // saveGatheredDataStringIntoFile. All steps share one try, so any exception becomes
        // failure text instead of leaving the method.
        String firmwareInventory = null;

        boolean isAnySuccessfullCollection = false;
        try {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Entering the gatherFirmwareInventory" , new Object[0]);
            BaseResource.lockForLocale(Locale.ENGLISH);
            FirmwareInventory fwInventory = new FirmwareInventory(m_Facade, true);

            TextDocumentWrapper strBuff = new TextDocumentWrapper();

            //Generation of the firmware inventory
            fwInventory.addFirmwareInventory(strBuff);
            
            firmwareInventory = strBuff.getContents().toString();
            
            addCollectionFailureMessage(fwInventory.getCSBSubsetItemStatusGenerator().getFailureMessage());
            // The generator's failure text is recorded before the save, so it is reported even if
            // the save later fails.
            isAnySuccessfullCollection = fwInventory.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            // A failed save overrides a successful gather: if data was collected but the file was
            // not written, the flag becomes false.
            if ( !saveGatheredDataStringIntoFile(firmwareInventory, outputFile) ) {
                isAnySuccessfullCollection = false;
            }
        } catch (Exception exc) {
            addCollectionFailureMessage(exc.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect the following support data: Firmware Inventory, " + exc.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exc);
        } finally {
            BaseResource.unlock();
        }
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }

    /**
     * This method retrieves the DQ traces.
     *
     */
    private CSBSubsetItemCollectionStatus gatherDQTraces( File outputFile) {
        // Retrieves DQ trace buffers into outputFile by running a RetrieveTraceBuffers task, then
        // reads that task's status generator.
        int currentTraceID = 0;
        boolean isAnySuccessfullCollection = false;
        RetrieveTraceBuffers dqTraceTask = null;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Entering the gatherDQTraces", new Object[0]);
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            boolean flushCurrent = false;
            boolean consentForNew = true;
            boolean overrideDateFormat = false ;
            // Only the DAILY subset flushes the current trace; every other subset passes false.
            if (m_SubsetID == CSBSubset.DAILY.getSubsetID())
                flushCurrent = true;
            // On every call from here, consentForNew is true, overrideDateFormat is false and the
            // trace ID is 0.
            dqTraceTask = new RetrieveTraceBuffers(null, m_Facade, outputFile, true, consentForNew, currentTraceID, flushCurrent,overrideDateFormat);

            // This is a direct call, so retrieval finishes on this thread before the finally
            // unlocks and before the status below is read.
            dqTraceTask.run();

        } catch (Exception exc) {
            addCollectionFailureMessage(exc.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: DQ Traces, " + exc.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exc);
        } finally {
            BaseResource.unlock();
        }

        // If the constructor threw, the task is null, the flag stays false, and only the exception
        // text recorded above is reported.
        if (dqTraceTask != null) {
            addCollectionFailureMessage(dqTraceTask.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfullCollection = dqTraceTask.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Exiting the gatherDQTraces", new Object[0]);
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }
}
