/*
 * Gathers support diagnostics and writes them to PrintWriter sections, each opened by a delimiter
 * header: the PMServer.properties and excprpt.txt files, ESM firmware history files, storage space
 * figures with a recursive listing of the data directory, and JVM properties, memory, runtime and
 * thread details. Each section catches its own IOException, traces it at SEVERE level and records
 * it in a shared failure list. getItemCollectionStatus and getFailureMessage later turn that list
 * into a status and a comma-joined message. Separate methods check for, and collect, content from
 * an optional ASUP content provider for a fixed set of subset item IDs, and check whether a
 * controller core dump is available to collect.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPCSBContentProviderService;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.table.Capacity;
import zaltevo.v1152api2.symbol.DPLCoreDumpInfo;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{
    //////////////////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////////////////

    private static final String PARTIAL = Resource.getString("PARTIAL"); 
    /**
     * Platform line separator, put in front of most section headers so each section starts after a
     * blank line.
     */
    private static final String NEWLINE = System.getProperty("line.separator");


    /**
     * Shared trace component; every caught failure in the shown methods is reported through it at
     * SEVERE level.
     */
    private static  final  TraceComponent ALLERRORS_TRACE_COMPONENT = 
        Trace.getComponent(79);
    /**
     * Filled only through addCollectionFailureMessage; once it holds any entry,
     * getItemCollectionStatus can no longer return COMPLETE.
     */
    private List<String> m_CollectionFailureMessageList = new ArrayList<String>();
    /**
     * Used here only to get the CSB source name placed in the JVM section header.
     */
    private GatherSupportDataInterface m_Parent;
    /**
     * Used by canCoreDumpBeCollected to read the core dump tag and to look up the core dump
     * details.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Starts empty and is passed to the content provider only for VEOS_CUMULATIVE_PERF_STATISTICS.
     */
    private String m_WorldWideName = "";
    /**
     * May be null; isProviderContentSupported then returns false and gatherProviderContent returns
     * NOT_IMPLEMENTED.
     */
    private ASUPCSBContentProviderService m_ASUPCSBContentProvider;
    /**
     * Running byte total added to by listAllFiles. gatherStorageSpaceUsageInfo does not reset it
     * before listing, so the printed total covers every listing made by this instance.
     */
    private long m_TotalSizeOfDataDir = 0;

    /**
     * Copies the PM server properties file word for word into the output. A missing file only
     * writes a failure line and a trace entry and is not added to the failure list. Any other
     * IOException, including one thrown in the catch or finally block, reaches the outer catch and
     * is recorded.
     */
    private void gatherPMServerInfo(PrintWriter aPMServerInfoFile) 
    {
        char[] inputBuffer = new char[1024];
        int bytesRead = 0;
        BufferedReader bufferedReader = null;
        File pmServerDataFile = null;
        try 
        {
            // The header is written before the file is opened, so the section appears even when
            // the file is missing.
            aPMServerInfoFile.println(Resource.getString(
                "APPLICATION_RUNTIME_INFO_DELIMETER") + " "
                + Resource.getString("APPLICATION_RUNTIME_PMSERVER_CONFIG_INFO") 
                + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"
                ));
            try 
            {
                pmServerDataFile = new File(SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR 
                    + "PMServer.properties"); 
                bufferedReader = new BufferedReader(new FileReader(pmServerDataFile));
                // read returns how many chars it filled, so only that many are printed. Stale
                // chars left from a longer earlier chunk are never written; a 1500-char file gives
                // reads of 1024 and 476 and then -1.
                while ((bytesRead = bufferedReader.read(inputBuffer)) != -1)
                {
                    aPMServerInfoFile.print(String.valueOf(inputBuffer, 0, bytesRead));
                }
                aPMServerInfoFile.println();
            } 
            catch (FileNotFoundException aFileNotFoundException)
            {
                // The failure is written into the output itself, so the reader of the collected
                // data sees why the section is empty.
                aPMServerInfoFile.println(Resource.getString(
                    "FAILED_TO_COLLECT_MESSAGE") + " " + pmServerDataFile.getName() 
                    + " " + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));
                // getCanonicalPath can itself throw IOException, which then goes to the outer
                // catch and is recorded as a failure.
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " 
                    + pmServerDataFile.getCanonicalPath() 
                    + aFileNotFoundException.getMessage(), new Object[0]);
                
            } 
            finally 
            {
                // The reader stays null when the FileReader constructor threw, so close is called
                // only on a reader that was opened.
                if (bufferedReader != null) 
                {
                    bufferedReader.close();
                }
            }
        } 
        catch (IOException e) 
        {
            // Recording the failure makes getItemCollectionStatus return PARTIAL or EXCEPTION
            // instead of COMPLETE.
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "IO Exception - failed to gather PM Server properties file information " 
                    + e.getMessage(),  new Object[0]);
        }        
    }
    /**
     * Same pattern as gatherPMServerInfo, for the exception report file. A missing file is written
     * to the output and traced but not recorded; other IOExceptions are recorded.
     */
    private void gatherExceptionInfo(PrintWriter anExceptionInfoFile)
    {
        char[] inputBuffer = new char[1024];
        int  bytesRead = 0;
        File exceptionFile = null;
        BufferedReader bufferedReader =null;
        
        try 
        {
            anExceptionInfoFile.println(NEWLINE 
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_EXCEPTION_REPORT_INFO")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
            try 
            {
                exceptionFile = new File(SharedConstants.DATA_DIRECTORY 
                        + SharedConstants.FILE_SEPARATOR + "excprpt.txt");
                bufferedReader        
                = new BufferedReader(new FileReader(exceptionFile));
                while ((bytesRead = bufferedReader.read(inputBuffer)) != -1)
                {
                    anExceptionInfoFile.print(String.valueOf(inputBuffer, 0, bytesRead));
                }
                anExceptionInfoFile.println();
            }
            catch (FileNotFoundException aFileNotFoundException)
            {
                anExceptionInfoFile.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                    + " " + exceptionFile.getName() 
                    + " " + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " 
                        + exceptionFile.getCanonicalPath() + aFileNotFoundException.getMessage(), new Object[0]);
            }
            finally 
            {
                if (bufferedReader != null) 
                {
                    bufferedReader.close();
                }
            }
        } 
        catch (IOException e) 
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "IO Exception - failed to gather the Exception file information " 
                    + e.getMessage(), new Object[0]);
        }        
    }
    /**
     * Writes each entry of the esmFirmwareHistory folder as its name followed by its contents. An
     * IOException from any one file ends the loop, so later files are not copied, and the failure
     * is recorded.
     */
    private void gatherESMFirmwareHistoryInfo(PrintWriter anESMHistoryFile)
    {
        char[] inputBuffer = new char[1024];
        int  bytesRead = 0;
        BufferedReader bufferedReader =null;
        try 
        {
            anESMHistoryFile.println(NEWLINE 
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_ESM_FIRMWARE_INFO")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
            File esmFirmwareHistoryFolder = new File(SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + "esmFirmwareHistory");
            // Get the files only if esmFirmwareHistory directory is a valid directory and it exists.
            if ((esmFirmwareHistoryFolder.exists() && (esmFirmwareHistoryFolder.isDirectory()))) 
            {
                File[] esmFiles = esmFirmwareHistoryFolder.listFiles();
                for (File esmFile : esmFiles) 
                {
                    // The file name comes before the contents so entries from several files can be
                    // told apart.
                    anESMHistoryFile.println(esmFile.getName());
                    bufferedReader        
                    = new BufferedReader(new FileReader(esmFile.getCanonicalPath()));
                    while ((bytesRead = bufferedReader.read(inputBuffer)) != -1)
                    {
                        anESMHistoryFile.print(String.valueOf(inputBuffer, 0, bytesRead));
                    }
                    // Each reader is closed inside the loop before the next file is opened, so
                    // only one file is open at a time.
                    bufferedReader.close();
                    anESMHistoryFile.println();
                }
            }
        } 
        catch (IOException e) 
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "IO Exception - failed to gather the ESM Firmware History files information " 
                    + e.getMessage(), new Object[0]);
        }        
    }    
    /**
     * Reports total, used and free space for the file system that holds the data directory, then
     * its canonical path, a listing of every file with its size, and the summed size of those
     * files.
     */
    private void gatherStorageSpaceUsageInfo(PrintWriter aDataFile)
    {
        File dataDirectory =  new File(SharedConstants.DATA_DIRECTORY);
        try 
        {
           aDataFile.println(NEWLINE 
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_STORAGE_SPACE_INFO")
                    + " "
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
           aDataFile.println(Resource.getString("TOTAL_SPACE")
                   + " = " + new Capacity(dataDirectory.getTotalSpace())); 
           // Used space is derived as total minus free; for example, 500 GB total with 120 GB free
           // gives 380 GB.
           aDataFile.println(Resource.getString("USED_SPACE") 
                   + " = " +  new Capacity(dataDirectory.getTotalSpace() -dataDirectory.getFreeSpace())); 
           aDataFile.println(Resource.getString("FREE_SPACE") 
                   + " = " + new Capacity(dataDirectory.getFreeSpace()));
           aDataFile.println();
           aDataFile.println(Resource.getString("DATADIR_PATH") 
                   + " = " 
                   + dataDirectory.getCanonicalPath() 
                   + NEWLINE);
           // MessageFormat puts the canonical path into the resource pattern's first placeholder.
           aDataFile.println(MessageFormat.format(
                   Resource.getString("DIRECTORY_LISTING"), 
                   dataDirectory.getCanonicalPath()));
           aDataFile.println();       
           // This call must run before the total line below, because it is what adds each file's
           // length to m_TotalSizeOfDataDir.
           listAllFiles(aDataFile, dataDirectory);
           aDataFile.println();
           // Integer division truncates the total, so 5000 bytes prints as 4 KB and anything under
           // 1024 bytes prints as 0 KB.
           aDataFile.println(Resource.getString("TOTAL_FILE_SIZE")
                   + " = " + m_TotalSizeOfDataDir/1024 
                   + " " 
                   + Resource.getString("KB"));
           aDataFile.println();
        } 
        catch (IOException e) 
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "IO Exception - failed to gather Application Storage Space Usage information " 
                    + e.getMessage(), new Object[0]);
        }
    }
    
    /**
     * Walks the given directory. Plain files are printed with their size and added to the running
     * total. A subdirectory gets a heading line and its direct files are printed; any directory
     * found inside it is handled by a recursive call, so the walk reaches every depth.
     */
    private void listAllFiles(PrintWriter dataFile, File directory) throws IOException
    {
        File[] childrenList = directory.listFiles();
        for (File file : childrenList)
        {
            if(file.isDirectory())
            {
                dataFile.println(Resource.getString("DIRECTORY")  + " = " + file.getCanonicalPath());
                for (File childFile : file.listFiles())
                {
                    if (childFile.isDirectory())
                    {
                        listAllFiles(dataFile, childFile);
                    }
                    else
                    {
                        m_TotalSizeOfDataDir += childFile.length(); 
                        // Files under 1024 bytes are shown in bytes and larger ones in truncated
                        // KB. For example, 800 gives 800 bytes and 3000 gives 2 KB.
                        if ((childFile.length()/1024)== 0 )
                        {
                            dataFile.println(childFile.getPath() + " , " + Resource.getString("SIZE") 
                                    + " = " + childFile.length() + Resource.getString("BYTES"));
                        } else {
                            dataFile.println(childFile.getPath() + " , " + Resource.getString("SIZE") 
                                    + " = " + childFile.length()/1024 + Resource.getString("KB"));
                        }
                    }
                }
            }
            else
            {
                m_TotalSizeOfDataDir += file.length();
                if ((file.length()/1024)== 0 )
                {
                    dataFile.println(file.getPath() + " , " + Resource.getString("SIZE") 
                            + " = " + file.length()  + Resource.getString("BYTES"));
                } else {
                    dataFile.println(file.getPath() + " , " + Resource.getString("SIZE") 
                            + " = " + file.length()/1024 + Resource.getString("KB"));
                }
            }
        }
    }

    /**
     * Writes the JVM section in a fixed order: a header naming the parent's CSB source, all system
     * properties, heap and non-heap memory usage, then runtime details and thread details from the
     * two helper methods.
     */
    private void gatherJVMInfo(PrintWriter aPrintWriter)
    {
        MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
        aPrintWriter.println(NEWLINE 
                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                + " " 
                + MessageFormat.format(Resource.getString(
                    "APPLICATION_RUNTIME_JVM_INFO"), m_Parent.getCSBSourceName()) + " " 
                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        
        aPrintWriter.println(NEWLINE
                + Resource.getString("APPLICATION_RUNTIME_JVM_SYSTEM_PROPERTIES_INFO"));
        // Properties.list writes one key=value line per property and shortens long values, so very
        // long properties such as class paths appear cut off here.
        System.getProperties().list(aPrintWriter);
        
        aPrintWriter.println(NEWLINE
                + Resource.getString("APPLICATION_RUNTIME_JVM_MEMORY_INFO"));
        // MemoryUsage.toString gives the init, used, committed and max byte counts in one line.
        aPrintWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_HEAP_MEMORY_INFO")
    				+ " = " + (memoryMXBean.getHeapMemoryUsage()).toString());
        aPrintWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_NON_HEAP_MEMORY_INFO")
                + " = " + (memoryMXBean.getNonHeapMemoryUsage()).toString());
        gatherJVMRunningTimeInfo (aPrintWriter);
        gatherJVMThreadInfo(aPrintWriter);
    }
    
    /**
     * Writes the JVM launch arguments, the class, boot class and library paths, and the start
     * time, all read from the RuntimeMXBean.
     */
    private void gatherJVMRunningTimeInfo(PrintWriter aPrintWriter)
    {
        RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
        
        aPrintWriter.println(NEWLINE
                + Resource.getString("APPLICATION_RUNTIME_JVM_RUNNING_TIME_INFO"));  
        // getInputArguments returns the options passed to the JVM itself, not the arguments passed
        // to main.
        aPrintWriter.println(Resource.getString("JVM_TIME_OPTIONS")
                + " = " + runtimeMXBean.getInputArguments()); 
        //Class path property value is the same value that corresponds to the property
        // java.class.path i.e. SANTRICITY_CLASSPATH
        aPrintWriter.println(Resource.getString("SANTRICITY_CLASSPATH")
                + " = " + runtimeMXBean.getClassPath());
        //boot Class path property value is the same value that corresponds to the property
        // sun.boot.class.path i.e. SANTRICITY_BOOT_CLASSPATH
        aPrintWriter.println(Resource.getString("SANTRICITY_BOOT_CLASSPATH")
                + " = " + runtimeMXBean.getBootClassPath());
        //Lib path property value is the same value that corresponds to the property
        // java.library.path i.e. SANTRICITY_LIBPATH
        aPrintWriter.println(Resource.getString("SANTRICITY_LIBPATH")
                + " = " + runtimeMXBean.getLibraryPath());
        // getStartTime is milliseconds since the epoch, so wrapping it in Date prints a calendar
        // time.
        aPrintWriter.println(Resource.getString("SANTRICITY_JVM_START_TIME")
                + " = " + new Date(runtimeMXBean.getStartTime()));
        aPrintWriter.println(Resource.getString("SANTRICITY_JVM_UP_TIME")
                + " = " + new Date(runtimeMXBean.getUptime()));
    
    }
    /**
     * Writes live, daemon, peak and total-started thread counts, any deadlocked threads, and a
     * stack trace for every live thread.
     */
    private void gatherJVMThreadInfo(PrintWriter aPrintWriter)
    {
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        
        //Get the thread related information and print them to the file.
        aPrintWriter.println(NEWLINE
                + Resource.getString("APPLICATION_RUNTIME_JVM_THREAD_INFO"));
        aPrintWriter.println(Resource.getString("CURRENT_THREAD_INFO") 
                            + " = " 
                            + threadMXBean.getThreadCount());
        aPrintWriter.println(Resource.getString("DAEMON_THREAD_INFO") 
                + " = " 
                + threadMXBean.getDaemonThreadCount());
        aPrintWriter.println(Resource.getString("PEAKLIVE_THREAD_INFO") 
                + " = " 
                + threadMXBean.getPeakThreadCount());
        aPrintWriter.println(Resource.getString("TOTAL_THREAD_INFO") 
                + " = " 
                + threadMXBean.getTotalStartedThreadCount());
        // Both finder methods return null when no thread is deadlocked and an array of thread IDs
        // otherwise. The array printed comes from a second call, made after the null check.
        if ((threadMXBean.findDeadlockedThreads() == null)) 
        {
            aPrintWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") 
                    + " = " 
                    + Resource.getString("NONE")); 
        }
        else 
        {
            aPrintWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") 
                    + " = " 
                    + Arrays.toString(threadMXBean.findDeadlockedThreads()));
        }
        // This check covers only threads blocked on object monitors, while findDeadlockedThreads
        // above also covers ownable synchronizers.
        if ((threadMXBean.findMonitorDeadlockedThreads() == null)) 
        {
            aPrintWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") 
                    + " = " 
                    + Resource.getString("NONE")); 
        }
        else 
        {
            aPrintWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") 
                    + " = " 
                    + Arrays.toString(threadMXBean.findMonitorDeadlockedThreads()));
        }
        aPrintWriter.println(NEWLINE
                + Resource.getString("STACK_TRACE_ALL_THREAD_INFO"));
        // Passing false, false leaves out locked monitor and synchronizer details, so each
        // ThreadInfo gives only a name and stack frames.
        ThreadInfo allThreadInfo [] = threadMXBean.dumpAllThreads(false, false);
        for (ThreadInfo myThreadInfo : allThreadInfo)
        {
            // Each thread's name is followed by a blank line, its frames one per line, and another
            // blank line.
            aPrintWriter.println(myThreadInfo.getThreadName() + NEWLINE);
            for (StackTraceElement stackTrackElement : myThreadInfo.getStackTrace()){
                aPrintWriter.println(stackTrackElement.toString());
            }
        aPrintWriter.println();
        }
    }
    /**
     * Null or whitespace-only messages are dropped, so they can neither lower the collection
     * status nor add empty items to the joined failure message.
     */
    private void addCollectionFailureMessage(String aErrorMessage)
    {
        if ((aErrorMessage == null) || (aErrorMessage.trim().isEmpty()))
        {
            return;
        } 
        else
        {
            m_CollectionFailureMessageList.add(aErrorMessage);
        } 
    }
    /**
     * With no recorded failures the result is COMPLETE whatever the flag says. With failures it is
     * PARTIAL when the caller reports something was collected and EXCEPTION otherwise; for
     * example, one failure and true gives PARTIAL.
     */
    private CSBSubsetItemCollectionStatus getItemCollectionStatus(boolean anyComponentSuccessfullycollected)
    {
        CSBSubsetItemCollectionStatus aState = CSBSubsetItemCollectionStatus.COMPLETE;
        if (m_CollectionFailureMessageList.size() > 0)
        {
            if (anyComponentSuccessfullycollected) 
            {
                aState = CSBSubsetItemCollectionStatus.PARTIAL;
            } 
            else
            {
                aState = CSBSubsetItemCollectionStatus.EXCEPTION;
            }
        } 
        return aState;
    }
    /**
     * Joins the recorded messages with a comma and a space: "a", "b", "c" becomes "a, b, c", and
     * an empty list gives an empty string.
     */
    private String getFailureMessage() 
    {
        StringBuffer aFailureMessage = new StringBuffer("");
        for (int iIndex = 0; iIndex < m_CollectionFailureMessageList.size(); iIndex++) 
        {
            if (iIndex == 0)
            {
                aFailureMessage.append(m_CollectionFailureMessageList.get(iIndex));
            }
            else
            {
                aFailureMessage.append(", ");
                aFailureMessage.append(m_CollectionFailureMessageList.get(iIndex));
            }
        } 
        return aFailureMessage.toString();
    }
    /**
     * Returns true only when the support check passes, the array reports a nonzero core dump tag,
     * and the core dump details show a nonzero full or alternate capture size. Only the details
     * lookup is guarded, so any exception it throws yields false; the tag read is not guarded.
     */
    private boolean canCoreDumpBeCollected()
    {
        boolean collect = false;
        if(isDPLCoreDumpSupported())
        {
            int coreDumpTag = m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag(); 
            // With a zero tag no lookup is made and the method returns false.
            if (coreDumpTag != 0)
            {
                try
                {
                    DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(coreDumpTag); 
                    if (coreDumpInfo.getFullCaptureSize() != 0 || coreDumpInfo.getAltCaptureSize() != 0)
                    {
                        collect = true;
                    }
                }
                catch (Exception ex)
                {
                    collect = false;
                }
            }
        }
        return collect;  
    }
    ///////////////////////////////////////////////////////////////////////
    //                       Provider Content Methods
    ///////////////////////////////////////////////////////////////////////
    private boolean isProviderContentSupported(CSBSubsetItemID aCSBSubsetItemID)
    {
        /* assume that the lack of the provider definition implies that the caller
         * should not be looking for support provider content
         */
        if (m_ASUPCSBContentProvider == null)
        {
            return false;
        }

        // Only six subset item IDs are passed to the provider. Every other ID is reported as
        // unsupported without asking it.
        boolean support = false;
        
        switch (aCSBSubsetItemID)
        {
            /* these CSBSubsetItemID are those that can be defined differently by a 
             * specific ASUP content provider
             */
            case WEB_SERVER_RUNTIME_INFO:    
            case WEB_SERVER_TRACE_LOG_A:   
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE:      
                support = m_ASUPCSBContentProvider.hasSubsetItemContent(aCSBSubsetItemID);
                break;
                
            /* this CSBSubsetItemID is defined differently by a specific ASUP content provider 
             * and, uniquely, also requires the WWN as part of support check
             */
            case VEOS_CUMULATIVE_PERF_STATISTICS:
                // This ID alone needs the world wide name, so it uses the provider overload that
                // takes it.
                support = m_ASUPCSBContentProvider.hasSubsetItemContent(aCSBSubsetItemID, m_WorldWideName);
                break;
                
            /* all other CSBSubsetItemID do not have provider specific content
             */
            default:
                support = false;
        }
         
        return support;
    }

    /**
     * Collects one subset item from the content provider into aTempFile and turns the provider's
     * CollectStatus into a CSBSubsetItemCollectionStatus. It covers the same six IDs as
     * isProviderContentSupported; any other ID ends as UNAVAILABLE.
     */
    private CSBSubsetItemCollectionStatus gatherProviderContent(CSBSubsetItemID aCSBSubsetItemID, File aTempFile)
    {
        /* assume if no provider content service specified that content is not implemented
         */
        if (m_ASUPCSBContentProvider == null)
        {
            // A missing provider gives NOT_IMPLEMENTED here, while isProviderContentSupported
            // reports the same case as plain false.
            return CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
        }
            
        ASUPCSBContentProviderService.CollectStatus aCollectStatus;
        
        switch (aCSBSubsetItemID)
        {            
            /* these CSBSubsetItemID are those that can be defined differently by a 
             * specific ASUP content provider
             */
            case WEB_SERVER_RUNTIME_INFO:    
            case WEB_SERVER_TRACE_LOG_A:   
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE: 
                aCollectStatus =  m_ASUPCSBContentProvider.collectSubsetItemContent(aCSBSubsetItemID, aTempFile);
                break;
                
            /* this CSBSubsetItemID is defined differently by a specific ASUP content provider 
             * and, uniquely, also requires the WWN as part of content collection
             */
            case VEOS_CUMULATIVE_PERF_STATISTICS:
                aCollectStatus = m_ASUPCSBContentProvider.collectSubsetItemContent(aCSBSubsetItemID, m_WorldWideName, aTempFile);
                break;
                
            /* all other CSBSubsetItemID do not have provider specific content 
             */
            default:
                // The provider is never called for these IDs, so nothing is written to aTempFile.
                aCollectStatus = ASUPCSBContentProviderService.CollectStatus.UNAVAILABLE;
        }
        
        // map the provider status onto the subset item collection status
        CSBSubsetItemCollectionStatus aCollectionStatus;
        // Each provider status maps to the status of the same name. Any provider value not listed
        // becomes UNKNOWN instead of failing.
        switch (aCollectStatus)
        {
            case COMPLETE:
                aCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
                break;
            case PARTIAL:
                aCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
                break;
            case UNAVAILABLE:
                aCollectionStatus = CSBSubsetItemCollectionStatus.UNAVAILABLE;
                break;
            case NOT_IMPLEMENTED:
                aCollectionStatus = CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
                break;
            default:
                aCollectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN;
        }
        
        return aCollectionStatus;
    }
}
