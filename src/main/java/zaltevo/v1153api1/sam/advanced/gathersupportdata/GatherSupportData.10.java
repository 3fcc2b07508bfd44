package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPCSBContentProviderService;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{
    private static final String PARTIAL = Resource.getString("PARTIAL");
    private static final String NEWLINE = System.getProperty("line.separator");

    private static final TraceComponent ALLERRORS_TRACE_COMPONENT =
        Trace.getComponent(79);

    private List<String> m_CollectionFailureMessageList = null;

    private GatherSupportDataInterface m_Parent;

    private StorageArrayFacade m_Facade;

    private String m_WorldWideName = "";  // default to the empty String

    private ASUPCSBContentProviderService m_ASUPCSBContentProvider;

    /* Support for Application Runtime Information: */
    private long m_TotalSizeOfDataDir = 0;

    /**
     *
     * Gathers all information that related to PMServer
     * @param printWriter will be used to log the information to the file
     */
    private void gatherPMServerInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;
        File fileToRead = null;

        try
        {
            printWriter.println(Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_PMSERVER_CONFIG_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            try
            {
                // providing the absolute path of the file to be read.
                fileToRead = new File(SharedConstants.DATA_DIRECTORY
                                      + SharedConstants.FILE_SEPARATOR
                                      + "PMServer.properties");

                // open a connection to read the file
                bufReader = new BufferedReader(new FileReader(fileToRead));

                while ((bytesRead = bufReader.read(cbuf)) != -1)
                {
                    printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                }
                printWriter.println();
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                                    + " "
                                    + fileToRead.getName()
                                    + " "
                                    + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));

                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file "
                                                  + fileToRead.getCanonicalPath() + fileNotFoundException.getMessage());
            }
            finally
            {
                if (bufReader != null)
                {
                    bufReader.close();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather PM Server properties file information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers all information that related to Exception file.
     * @param printWriter will be used to log the information to the file
     */
    private void gatherExceptionInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;
        File fileToRead = null;

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_EXCEPTION_REPORT_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            try
            {
                // providing the absolute path of the file to be read.
                fileToRead = new File(SharedConstants.DATA_DIRECTORY
                                      + SharedConstants.FILE_SEPARATOR
                                      + "excprpt.txt");

                // open a connection to read the file
                bufReader = new BufferedReader(new FileReader(fileToRead));

                while ((bytesRead = bufReader.read(cbuf)) != -1)
                {
                    printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                }
                printWriter.println();
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                                    + " "
                                    + fileToRead.getName()
                                    + " "
                                    + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));

                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file "
                                                  + fileToRead.getCanonicalPath() + fileNotFoundException.getMessage());
            }
            finally
            {
                if (bufReader != null)
                {
                    bufReader.close();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather the Exception file information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers the contents of all ESM firmware history files
     * @param printWriter will be used to log the information to the file
     */
    private void gatherESMFirmwareHistoryInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_ESM_FIRMWARE_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            File dataDir = new File(SharedConstants.DATA_DIRECTORY
                                    + SharedConstants.FILE_SEPARATOR
                                    + "esmFirmwareHistory");
            if (dataDir.exists() && dataDir.isDirectory())
            {
                for (File fileInDataDir : dataDir.listFiles())
                {
                    printWriter.println(fileInDataDir.getName());
                    bufReader = new BufferedReader(new FileReader(fileInDataDir.getCanonicalPath()));
                    try
                    {
                        while ((bytesRead = bufReader.read(cbuf)) != -1)
                        {
                            printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                        }
                    }
                    finally
                    {
                        bufReader.close();
                    }
                    printWriter.println();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather the ESM Firmware History files information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers the space usage of application
     * @param printWriter will be used to log the information to the file
     */
    private void gatherStorageSpaceUsageInfo(PrintWriter printWriter)
    {
        File dataDir = new File(SharedConstants.DATA_DIRECTORY);

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_STORAGE_SPACE_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            printWriter.println(Resource.getString("TOTAL_SPACE") + " = " + new Capacity(dataDir.getTotalSpace()));
            printWriter.println(Resource.getString("USED_SPACE") + " = " + new Capacity(dataDir.getTotalSpace()
                                                                                        - dataDir.getFreeSpace()));
            printWriter.println(Resource.getString("FREE_SPACE") + " = " + new Capacity(dataDir.getFreeSpace()));
            printWriter.println();

            printWriter.println(Resource.getString("DATADIR_PATH") + " = " + dataDir.getCanonicalPath() + NEWLINE);

            printWriter.println(MessageFormat.format(Resource.getString("DIRECTORY_LISTING"),
                                                     dataDir.getCanonicalPath()));

            printWriter.println();
            listAllFiles(printWriter, dataDir);
            printWriter.println();
            printWriter.println(Resource.getString("TOTAL_FILE_SIZE") + " = " + (m_TotalSizeOfDataDir / 1024L)
                                + " "
                                + Resource.getString("KB"));
            printWriter.println();
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather Application Storage Space Usage information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Dumps all files in the directory, but also does recursive call until no more sub-directory present.
     * @param printWriter will be used to log the information to the file
     * @param dataFile is the instance of the datadir
     */
    private void listAllFiles(PrintWriter printWriter, File dataFile) throws IOException
    {
        for (File child : dataFile.listFiles())
        {
            if (child.isDirectory())
            {
                printWriter.println(Resource.getString("DIRECTORY") + " = " + child.getCanonicalPath());
                for (File nestedChild : child.listFiles())
                {
                    if (nestedChild.isDirectory())
                    {
                        listAllFiles(printWriter, nestedChild);
                    }
                    else
                    {
                        m_TotalSizeOfDataDir += nestedChild.length();
                        if ((nestedChild.length() / 1024L) == 0)
                        {
                            printWriter.println(nestedChild.getPath()
                                                + " "
                                                + ","
                                                + " "
                                                + Resource.getString("SIZE")
                                                + " = "
                                                + nestedChild.length()
                                                + Resource.getString("BYTES"));
                        }
                        else
                        {
                            printWriter.println(nestedChild.getPath()
                                                + " "
                                                + ","
                                                + " "
                                                + Resource.getString("SIZE")
                                                + " = "
                                                + (nestedChild.length() / 1024L)
                                                + Resource.getString("KB"));
                        }

                    }
                }
            }
            else
            {
                m_TotalSizeOfDataDir += child.length();
                if ((child.length() / 1024L) == 0)
                {
                    printWriter.println(child.getPath()
                                        + " "
                                        + ","
                                        + " "
                                        + Resource.getString("SIZE")
                                        + " = "
                                        + child.length()
                                        + Resource.getString("BYTES"));
                }
                else
                {
                    printWriter.println(child.getPath()
                                        + " "
                                        + ","
                                        + " "
                                        + Resource.getString("SIZE")
                                        + " = "
                                        + (child.length() / 1024L)
                                        + Resource.getString("KB"));
                }
            }
        }
    }

    /**
     *
     * Gathers all JVM System, Threads, memory usage related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMInfo(PrintWriter printWriter)
    {
        MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

        printWriter.println(NEWLINE
                            + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                            + " "
                            + MessageFormat.format(Resource.getString("APPLICATION_RUNTIME_JVM_INFO"),
                                                   m_Parent.getCSBSourceName())
                            + " "
                            + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_SYSTEM_PROPERTIES_INFO"));
        System.getProperties().list(printWriter);

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_MEMORY_INFO"));
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_HEAP_MEMORY_INFO") + " = "
                            + memoryBean.getHeapMemoryUsage().toString());
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_NON_HEAP_MEMORY_INFO") + " = "
                            + memoryBean.getNonHeapMemoryUsage().toString());

        gatherJVMRunningTimeInfo(printWriter);
        gatherJVMThreadInfo(printWriter);
    }

    /**
     *
     * Gathers JVM running time related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMRunningTimeInfo(PrintWriter printWriter)
    {
        RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_RUNNING_TIME_INFO"));
        printWriter.println(Resource.getString("JVM_TIME_OPTIONS") + " = "
                            + runtimeBean.getInputArguments());
        printWriter.println(Resource.getString("SANTRICITY_CLASSPATH") + " = " + runtimeBean.getClassPath());
        printWriter.println(Resource.getString("SANTRICITY_BOOT_CLASSPATH") + " = " + runtimeBean.getBootClassPath());
        printWriter.println(Resource.getString("SANTRICITY_LIBPATH") + " = "
                            + runtimeBean.getLibraryPath());
        printWriter.println(Resource.getString("SANTRICITY_JVM_START_TIME") + " = "
                            + new Date(runtimeBean.getStartTime()));
        printWriter.println(Resource.getString("SANTRICITY_JVM_UP_TIME") + " = "
                            + new Date(runtimeBean.getUptime()));
    }

    /**
     *
     * Gathers JVM threads related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMThreadInfo(PrintWriter printWriter)
    {
        final String NONE = Resource.getString("NONE");
        ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_THREAD_INFO"));
        printWriter.println(Resource.getString("CURRENT_THREAD_INFO") + " = "
                            + threadBean.getThreadCount());
        printWriter.println(Resource.getString("DAEMON_THREAD_INFO") + " = "
                            + threadBean.getDaemonThreadCount());
        printWriter.println(Resource.getString("PEAKLIVE_THREAD_INFO") + " = "
                            + threadBean.getPeakThreadCount());
        printWriter.println(Resource.getString("TOTAL_THREAD_INFO") + " = "
                            + threadBean.getTotalStartedThreadCount());

        if (threadBean.findMonitorDeadlockedThreads() == null)
        {
            printWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") + " = " + NONE);
        }
        else
        {
            printWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") + " = "
                                + Arrays.toString(threadBean.findDeadlockedThreads()));
        }

        if (threadBean.findMonitorDeadlockedThreads() == null)
        {
            printWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") + " = " + NONE);
        }
        else
        {
            printWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") + " = "
                                + Arrays.toString(threadBean.findMonitorDeadlockedThreads()));
        }
        printWriter.println(NEWLINE + Resource.getString("STACK_TRACE_ALL_THREAD_INFO"));
        for (ThreadInfo threadInfo : threadBean.dumpAllThreads(false, false))
        {
            printWriter.println(threadInfo.getThreadName() + NEWLINE);
            for (StackTraceElement ste : threadInfo.getStackTrace())
            {
                printWriter.println(ste.toString());
            }
            printWriter.println();
        }
    }

    private void addCollectionFailureMessage(String collectionFailureMessage)
    {
        if (collectionFailureMessage != null && !collectionFailureMessage.trim().isEmpty())
        {
            m_CollectionFailureMessageList.add(collectionFailureMessage);
        }
    }

    /**
     * Returns the status of the collection.
     *
     * When there is no data collection failure message, the collection status is COMPLETE.
     * When there are collection failures but some collection succeeded, the collection status is PARTIAL.
     * Otherwise, the collection status is EXCEPTION.
     * @param isAnySuccessfulCollection whether any data was collected successfully
     */
    private CSBSubsetItemCollectionStatus getItemCollectionStatus(boolean isAnySuccessfulCollection)
    {
        CSBSubsetItemCollectionStatus itemCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
        if (m_CollectionFailureMessageList.size() > 0)
        {
            if (isAnySuccessfulCollection)
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
            }
            else
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
            }
        }
        return itemCollectionStatus;
    }

    private String getFailureMessage()
    {
        StringBuffer collectionFailureMessage = new StringBuffer("");
        for (int messageIndex = 0; messageIndex < m_CollectionFailureMessageList.size(); messageIndex++)
        {
            if (messageIndex == 0)
            {
                collectionFailureMessage.append(m_CollectionFailureMessageList.get(messageIndex));
            }
            else
            {
                collectionFailureMessage.append(", ");
                collectionFailureMessage.append(m_CollectionFailureMessageList.get(messageIndex));
            }
        }
        return collectionFailureMessage.toString();
    }

    private boolean canCoreDumpBeCollected()
    {
        if (isDPLCoreDumpSupported())
        {
            int tag = m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
            if (tag != 0)
            {
                try
                {
                    DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(tag);
                    if ((coreDumpInfo.getFullCaptureSize() == 0) && (coreDumpInfo.getAltCaptureSize() == 0))
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (Exception e)
                {
                    // do nothing
                }
            }
        }
        return false;
    }

    /**
     * Determines if the CSB Content Provider is available for the specified CSB Subset Item ID.
     * @param  itemID an item ID from the CSB Content Provider.
     * @return <code>true</code> if a non-empty CSB Subset Item is available.
     */
    private boolean isProviderContentSupported(CSBSubsetItemID itemID)
    {
        if (m_ASUPCSBContentProvider == null)
        {
            return false;
        }

        boolean hasSubsetItemContent = false;  // default

        switch (itemID)
        {
            case WEB_SERVER_RUNTIME_INFO:
            case WEB_SERVER_TRACE_LOG_A:
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE:

                hasSubsetItemContent = m_ASUPCSBContentProvider.hasSubsetItemContent(itemID);
                break;

            case VEOS_CUMULATIVE_PERF_STATISTICS:
            case OBJECT_BUNDLE_JSON:

                hasSubsetItemContent = m_ASUPCSBContentProvider.hasSubsetItemContent(itemID, m_WorldWideName);
                break;

            default:

                hasSubsetItemContent = false;
        }

        return hasSubsetItemContent;
    }

    /**
     * Gathers or creates content within the specified file from the CSB Content Provider using
     * the specified CSB subset item ID.
     * @param  itemID  an item ID from the CSB Content Provider.
     * @param  outFile an output file.
     * @return the status of the CSB subset item ID collection.
     */
    private CSBSubsetItemCollectionStatus gatherProviderContent(CSBSubsetItemID itemID, File outFile)
    {
        if (m_ASUPCSBContentProvider == null)
        {
            return CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
        }

        ASUPCSBContentProviderService.CollectStatus providerCollectStatus; // no default
        CSBSubsetItemCollectionStatus csbSubsetItemCollectionStatus;  // no default

        switch (itemID)
        {
            case WEB_SERVER_RUNTIME_INFO:
            case WEB_SERVER_TRACE_LOG_A:
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE:

                providerCollectStatus = m_ASUPCSBContentProvider.collectSubsetItemContent(itemID, outFile);
                break;

            case VEOS_CUMULATIVE_PERF_STATISTICS:
            case OBJECT_BUNDLE_JSON:

                providerCollectStatus = m_ASUPCSBContentProvider.collectSubsetItemContent(itemID, m_WorldWideName, outFile);
                break;

            default:

                providerCollectStatus = ASUPCSBContentProviderService.CollectStatus.UNAVAILABLE;
        }

        switch (providerCollectStatus)
        {
            case COMPLETE:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
                break;
            case PARTIAL:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
                break;
            case UNAVAILABLE:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.UNAVAILABLE;
                break;
            case NOT_IMPLEMENTED:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
                break;
            default:  // unknown error
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN;
        }
        return csbSubsetItemCollectionStatus;
    }

}
