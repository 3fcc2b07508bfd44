package zaltevo.shared;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.logging.Level;

/**
 * A collection of commonly used static utilities.
 */

@SuppressWarnings({"NonReentrantUtilityClass", "AccessStaticViaInstance", "SpellCheckingInspection"})
public class SharedUtilities
{
    public static final String UNKNOWN_HOST = "UnKnownHost";
    private static final String BUNDLE = "BUNDLE.";
    private static final String XHEADER = "XHEADER.";
    private static final String PROPERTY = "PROPERTY.";
    private static final String DOT_SEVENZ = ".7z";
    private static final String DOT_TXT = ".txt";
    private static final String DOT_PROPERTIES = ".properties";

    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY_CSB   = "WEEKLY_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY_CSB    = "DAILY_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COMPLETE_CSB = "COMPLETE_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB    = "BASIC_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_EVENT_CSB = "EVENT_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ONDEMAND_CSB    = "ONDEMAND_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ALL_CSB      = "ALL_CSB";
    private static final String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_CORE_DUMP_CSB   = "CORE UPLOAD";

    /** Used to enable monitoring on systems with VEOS. Monitoring of VEOS arrays is off unless zaltevo.monitor.veos is set to true. */
    private static final String MONITOR_VEOS_PROPERTY = "zaltevo.monitor.veos";


    /**
     * Utility method to convert int record type to enumerated type
     * @param recordTypeNumber - Integer representing the record type
     * @return Returns an ASUPClientRecordType representing the Integer
     */

    public static ASUPClientRecordType convertToRecordType(Integer recordTypeNumber)
    {
        ASUPClientRecordType returnRecordType = ASUPClientRecordType.ASUP_UNKNOWN;

        for(ASUPClientRecordType recordType : ASUPClientRecordType.values())
        {
            if(recordType.getRecordTypeNumber() == recordTypeNumber)
            {
                returnRecordType = recordType;
                break;
            }
        }
        return returnRecordType;
    }
    public static String join(List<String> strings, String delimiter)
    {
        final StringBuilder buffer = new StringBuilder();
        assert strings != null;
        assert delimiter != null;

        for (String item : strings)
        {
            if (buffer.length() > 0)
            {
                buffer.append(delimiter);
            }
            buffer.append(item);
        }
        return buffer.toString();
    }



    /**
     * Utility method to get the XHeader file name for a given ASUP bundle file name
     * @param asupBundleFileName -  ASUP bundle file name
     * @return String representing the xheader file name.
     *
     */
    public static String getXHeaderFileName(String asupBundleFileName)
    {
        String xHeaderFileName = null;

        xHeaderFileName = asupBundleFileName.replaceFirst(BUNDLE, XHEADER);
        xHeaderFileName = xHeaderFileName.substring(0, xHeaderFileName.lastIndexOf(DOT_SEVENZ)) + DOT_TXT;
        return xHeaderFileName;
    }

    /**
     * Utility method to get the ASUP Property file name for a given ASUP bundle file name
     * @param asupBundleFileName -  ASUP bundle file name
     * @return String representing the property file name.
     *
     */
    public static String getASUPPropertyFileName(String asupBundleFileName)
    {
        String propertyDataFileName = null;

        propertyDataFileName = asupBundleFileName.replaceFirst(BUNDLE, PROPERTY);
        propertyDataFileName = propertyDataFileName.substring(0, propertyDataFileName.lastIndexOf(DOT_SEVENZ)) + DOT_PROPERTIES;
        return propertyDataFileName;
    }

    /**
     * Utility method to determine if a file with given name exists under a specified directory
     * @param fileName - String representing the file name
     * @param directory - File representing the directory
     * @return returns true if the file exists else returns false.
     *
     */

    public static boolean doesFileExistInDirectory(String fileName, File directory)
    {

        FilenameFilter fileFilter = new FilenameFilter(){
          public boolean accept(File dir, String name)
          {
              return name.startsWith(fileName);
         }
       };
        File[] files = directory.listFiles(fileFilter);
        // listFiles returns null when the directory does not exist or cannot be read
        if (files == null) return false;
        for(File file : files) { if(file.exists()) return true; }
        return false;
    }
    /**
     * Utility method to get the canonical host name of the local machine.
     *
     * @return the local host name, or UNKNOWN_HOST if it cannot be resolved.
     */
    public static String getHostName()
    {
        String hostName = UNKNOWN_HOST;
        try
        {
            hostName = InetAddress.getLocalHost().getCanonicalHostName();
        }
        catch (UnknownHostException e)
        {
            Trace.getComponent(111).println(
                Level.WARNING, "UnknownHostException: Unable to get host name for local IP");
        }

        return hostName;
    }

    /**
     * Utility method to determine whether the monitor is reachable or not.
     *
     * @return Returns true if the monitor lock file is held by another process, i.e. the
     *         monitor appears to be running; false if the lock could be acquired or there
     *         is no data directory.
     */

    public static boolean isMonitorReachable()
    {
        boolean IsMonitorReachable = true;
        File lockFile = null;
	String UserConfigDir=null;
	UserConfigDir= SharedConstants.DATA_DIRECTORY;
        FileChannel fileChannel = null;

        if(UserConfigDir == null)
        {
            IsMonitorReachable = false;
        }
        else
        {

            try
            {
                lockFile = new File(UserConfigDir + SharedConstants.FILE_SEPARATOR + SharedConstants.MONITOR_LOCK_FILE_NAME);
                fileChannel = new FileOutputStream(lockFile).getChannel();
                FileLock fl = fileChannel.tryLock();
                if( fl != null)
                {
                    IsMonitorReachable = false;
                    fl.release();
                }
            }
            catch (IOException e)
            {
                Trace.getComponent(46).printStackTrace(Level.INFO, e);
            }
            catch (Exception e)
            {
                Trace.getComponent(46).printStackTrace(Level.INFO, e);
            }
            finally
            {
                if (fileChannel != null)
                {
                    try
                    {
                        fileChannel.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
        }

        return IsMonitorReachable;
    }

    /**
     * Utility method to return the base name used for the ASUP bundle for a given subset type
     * @param subsetType - subset type of the asup bundle
     * @return String representing the base name used for all ASUP Bundles for a given given subset type
     *
     */
    public static String getCSBBundleNamePrefix(CSBSubset subsetType)
    {   String bundleTypeName = subsetType.name().toLowerCase();
        return BUNDLE + Character.toUpperCase(bundleTypeName.charAt(0)) + bundleTypeName.substring(1);
    }


    public static void copyfile(File srFile, File dtFile)
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = new FileInputStream(srFile);

            if (dtFile.isDirectory())
            {
                String fileName = srFile.getName();
                String destFileName = dtFile.getCanonicalPath() + SharedConstants.FILE_SEPARATOR + fileName;
                out = new FileOutputStream(destFileName);
            }
            else
            {
                out = new FileOutputStream(dtFile);
            }

            // Transfer bytes from in to out

            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1)
            {
                out.write(buf, 0, len);
            }
        }
        catch (FileNotFoundException ex)
        {
            Trace.getComponent(111).printStackTrace(Level.SEVERE, ex);
            throw new UncheckedIOException(ex);
        }
        catch (IOException ex)
        {
            Trace.getComponent(111).printStackTrace(Level.SEVERE, ex);
            throw new UncheckedIOException(ex);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }

            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Returns the xheader subject keyword for the given subset id.
     * @param subsetID the CSB subset id
     * @return the keyword, or "Unavailable" if the subset has none
     */
    public static String getSubsetKeywordForXheader(int subsetID)
    {
        String type = "Unavailable";

        if(subsetID == CSBSubset.BASIC.getSubsetID())
        {
           type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB;
        }
        else if(subsetID == CSBSubset.WEEKLY.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY_CSB;
        }
        else if(subsetID == CSBSubset.DAILY.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY_CSB;
        }
        else if(subsetID == CSBSubset.COMPLETE.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COMPLETE_CSB;
        }
        else if(subsetID == CSBSubset.ONDEMAND.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ONDEMAND_CSB;
        }
        else if(subsetID == CSBSubset.ALL.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ALL_CSB;
        }
        else if(subsetID == CSBSubset.COREDUMP.getSubsetID())
        {
            type = ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_CORE_DUMP_CSB;
        }

        return type;
    }
    public static CSBSubset getCsbSubsetType(int subsetID)
    {
        CSBSubset type = CSBSubset.COMPLETE;
        if (subsetID == CSBSubset.BASIC.getSubsetID())
        {
            type = CSBSubset.BASIC;
        }
        else if (subsetID == CSBSubset.WEEKLY.getSubsetID())
        {
            type = CSBSubset.WEEKLY;
        }
        else if (subsetID == CSBSubset.DAILY.getSubsetID())
        {
            type = CSBSubset.DAILY;
        }
        else if (subsetID == CSBSubset.COMPLETE.getSubsetID())
        {
            type = CSBSubset.COMPLETE;
        }
        else if (subsetID == CSBSubset.EVENT.getSubsetID())
        {
            type = CSBSubset.EVENT;
        }
        else if (subsetID == CSBSubset.ONDEMAND.getSubsetID())
        {
            type = CSBSubset.ONDEMAND;
        }
        else if (subsetID == CSBSubset.ALL.getSubsetID())
        {
            type = CSBSubset.ALL;
        }
        else if (subsetID == CSBSubset.COREDUMP.getSubsetID())
        {
            type = CSBSubset.COREDUMP;
        }
        return type;
    }
    public static String createCSBBundleFileName(CSBSubset subsetType, String said, String arrayName, String collectionTimeStamp)
    {
          StringBuilder stringBuilder = new StringBuilder();

          stringBuilder.append(getCSBBundleNamePrefix(subsetType));
          stringBuilder.append(".");
          stringBuilder.append(said);
          stringBuilder.append(".");
          stringBuilder.append(arrayName);
          stringBuilder.append(".");
          stringBuilder.append(collectionTimeStamp);
          stringBuilder.append(".7z");


          return stringBuilder.toString();
    }

    /**
     * Returns the subject keyword for event based CSB messages.
     */
    public static String getEventCSBSubsetKeyword()
    {
          return ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_EVENT_CSB;
    }

    /**
     * Helper method to determine if monitoring can be started for this array.
     *
     * @param isVeosArray true if the array is a VEOS based array. false otherwise.
     * @return true if monitoring for this array is supported and false otherwise.
     */
    @SuppressWarnings({"SameReturnValue"})
    public static boolean isMonitoringSupported(boolean isVeosArray)
    {
        return !isVeosArray || Boolean.getBoolean(MONITOR_VEOS_PROPERTY);
    }

    /**
     * Determines whether a persistent monitor is used; delegates to DmvUtilities.
     *
     * @return true if a persistent monitor should be set up and false otherwise.
     */
    @SuppressWarnings("SameReturnValue")
    public static boolean isPersistentMonitor()
    {
        return DmvUtilities.isPersistentMonitor();
    }

} // 'SharedUtilities'
