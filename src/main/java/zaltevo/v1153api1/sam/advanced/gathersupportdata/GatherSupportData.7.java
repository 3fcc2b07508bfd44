package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.EnvCardLog;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.advanced.iserstatistics.GatherIserStatistics;
import zaltevo.v1153api1.sam.advanced.nvmeoFStatistics.GatherNvmeoFStatistics;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1153api1.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.FirmwareInventory;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.EnvCardLogData;
import zaltevo.v1153api1.symbol.EnvCardLogDataReturned;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread {
    
    /* All Errors Trace Component */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);

    /* Gather Support Data Trace Component */
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    
    private final static String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private final static String JAL_ERROR = Resource.getString("JAL_ERROR");
    
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private int m_SubsetID;
    
    /**
    * Used to gather iSCSI statistics and save them to a file.
    *
    * @param outFile The file the statistics are written to
    */
    private CSBSubsetItemCollectionStatus gatherIscsiStatistics(File outFile) {

        String errorMessage = null;

        // create a new GatherIscsiStatistics object to obtain the iSCSI Statistics
        GatherIscsiStatistics gatherIscsiStatistics = new GatherIscsiStatistics(m_Facade);

        boolean isAnySuccessfulCollection = false;

        try {
            gatherIscsiStatistics.collectStatistics();
        } catch (ManagementOperationFailedException exception) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "iSCSI Statistics, " + exception.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            gatherIscsiStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException exception) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            errorMessage = "IO Exception - failed to create print stream, " + exception.toString();

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "iSCSI Statistics, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (gatherIscsiStatistics != null) {
            isAnySuccessfulCollection = gatherIscsiStatistics.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            addCollectionFailureMessage(gatherIscsiStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());

        }
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    private CSBSubsetItemCollectionStatus gatherIserStatistics(File outFile) {
        GatherIserStatistics iserStatistics = new GatherIserStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting iSER over InfiniBand statistics");
            try {
            iserStatistics.collectStatistics();   
            
            } catch (ManagementOperationFailedException managementException) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(
                managementException.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect iSER over InfiniBand support data: ");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, managementException);
            
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
                        iserStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write iSER over InfiniBand statistics to: "
                + outFile);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            BaseResource.unlock();
        }

        if (iserStatistics != null) {
            isAnySuccessfulCollection = iserStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            addCollectionFailureMessage(iserStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "iSER over InfiniBand statistics collection completed");
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    private CSBSubsetItemCollectionStatus gatherNvmeofStatistics(File outFile) {
        GatherNvmeoFStatistics nvmeofStatistics = new GatherNvmeoFStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting NVMeoF statistics");
        try {
            nvmeofStatistics.collectStatistics();
        } catch (ManagementOperationFailedException managementException) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(
                managementException.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, managementException);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            nvmeofStatistics.saveStatistics(outFile.getCanonicalPath());
        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write NVMeoF statistics to: {0}", outFile);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            BaseResource.unlock();
        }

        if (nvmeofStatistics != null) {
            isAnySuccessfulCollection = nvmeofStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            addCollectionFailureMessage(nvmeofStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "NVMeoF statistics collection completed");
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
    * Used to gather the connections table and write it to a file.
    *
    * @param outFile The file the connections table is written to.
    */
    private CSBSubsetItemCollectionStatus gatherConnections(File outFile) {
        PrintWriter writer = null;
        TextTablePrinter tablePrinter = null;
        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            writer = new PrintWriter(new FileWriter(outFile), true);

            tablePrinter = SamUtilities.getConnectionsTablePrinter(m_SAInfo);

            writer.println(tablePrinter.getColHeader());

            writer.println(tablePrinter.getTableData());

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Error occured while writing connection information to file");

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();
            if (writer != null) {
                writer.close();
            }
        }
        
        return CSBSubsetItemCollectionStatus.COMPLETE;

    }
    
    private String translateBooleanToYesOrNoString(boolean b) {
        if (b== true) {
            return Resource.getString("YES");
        } else {
            return Resource.getString("NO");
        }
    }

    
    /**
    * Used to gather tray log data from each ESM.
    *   
    */
    private CSBSubsetItemCollectionStatus gatherTrayLogData(File outFile){
        // create a new EnvCardLog object to obtain the log data from each ESM
        EnvCardLog envCardLog = new EnvCardLog(m_Facade);

        EnvCardLogDataReturned envCardLogDataReturned = null;
        
        // get the EsmInfo information 
        EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();

        EnvCardLogData envCardLogData = null;
        
        //A hashtable to pass the data received to the next step
        Hashtable logData = new Hashtable();

        boolean isAnySuccessfulCollection = false;
        for (int i = 0; i < esmInfos.length; i++) {
            envCardLogDataReturned = null;
            if (esmInfos[i] == null) {
            } else {
                try {
                    envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esmInfos[i]);
                    isAnySuccessfulCollection = true;
                } catch (ManagementOperationFailedException exception) {
                    int slot = -1;
                    int trayId = -1;
                    if (esmInfos[i].getLocationInfo() != null) {
                        slot = esmInfos[i].getLocationInfo().getSlot();
                        trayId = esmInfos[i].getLocationInfo().getTrayInfo().getTrayId();
                    }

                    addCollectionFailureMessage(MessageFormat.format(
                        Resource.getString("JAL_ERROR_WITH_ESM_INFO"),
                        new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()),
                            Integer.valueOf(slot), Integer.valueOf(trayId) }));

                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + exception.toString());
                  
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
                 }
            }

             if (envCardLogDataReturned != null) {
                     envCardLogData = envCardLogDataReturned.getEnvCardLog();
                     logData.put(esmInfos[i],envCardLogData);
             }
        }
        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            
            envCardLog.saveLogData(logData,outFile);
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + e.getClass());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (envCardLog != null) {
            isAnySuccessfulCollection = envCardLog.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            addCollectionFailureMessage(envCardLog.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    
    private CSBSubsetItemCollectionStatus gatherEnclosureStateCapture(File outFile){
        EnclosureStateCapture    esms    = null;
        try {

            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            
            esms = new EnclosureStateCapture(m_Facade);
            
            esms.collectData(outFile);
                 
            addCollectionFailureMessage(esms.getFailureMessage());
            
            return esms.getItemCollectionStatus();
 
        } finally {
            BaseResource.unlock();
        }
    }

    private CSBSubsetItemCollectionStatus gatherIbStatistics(File outFile) {
        GatherIbStatistics gatherIbStatistics = new GatherIbStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherIbStatistics");

        try {
            gatherIbStatistics.collectStatistics();
        } catch (ManagementOperationFailedException exception) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "IB Statistics, " + exception.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            gatherIbStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create print stream");
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "IB Statistics, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (gatherIbStatistics != null) {
            isAnySuccessfulCollection = gatherIbStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();

            addCollectionFailureMessage(gatherIbStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());

        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Exit from gatherIbStatistics");

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }
    
    private CSBSubsetItemCollectionStatus gatherFirmwareInventory(File outFile){
        String inventory = null;
        boolean isAnySuccessfulCollection = false;
        try {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherFirmwareInventory");

            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            FirmwareInventory firmwareInventory = new FirmwareInventory(m_Facade, true);

            TextDocumentWrapper document = new TextDocumentWrapper();
            firmwareInventory.addFirmwareInventory(document);
            inventory = document.getContents().toString();

            addCollectionFailureMessage(firmwareInventory.getCSBSubsetItemStatusGenerator().getFailureMessage());

            isAnySuccessfulCollection = firmwareInventory.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            
           if(!saveGatheredDataStringIntoFile(inventory,outFile)){
               isAnySuccessfulCollection = false;
           }
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Firmware Inventory, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }
        return getItemCollectionStatus(isAnySuccessfulCollection);

    }
    
    private CSBSubsetItemCollectionStatus gatherDQTraces(File outFile){
        int currentTraceID = 0;
        boolean isAnySuccessfulCollection = false;
        RetrieveTraceBuffers traceBuffers = null;
        boolean flushCurrent = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherDQTraces");
        
        try{
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            if(m_SubsetID == CSBSubset.DAILY.getSubsetID()){
                flushCurrent = true;
            }
            traceBuffers = new RetrieveTraceBuffers(null, m_Facade, outFile, true,
                        true, currentTraceID, flushCurrent,false);
            traceBuffers.run();
           
        }catch(Exception e){
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "DQ Traces, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if(traceBuffers != null){
            addCollectionFailureMessage(traceBuffers.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfulCollection = traceBuffers.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
        }
            
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Exiting the gatherDQTraces");
        
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

}
