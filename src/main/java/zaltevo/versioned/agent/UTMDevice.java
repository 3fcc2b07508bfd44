package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class encapsulates the mechanism to access a UTM device.
 */
public class UTMDevice
{
    private static boolean m_LoadAgentLibrary = true;
    public static final int UTM_BLOCK_SIZE = 512;
    public static final String UTM_MAGIC_COOKIE = "|MagicCookieEnablesfeaturesforRAIDManagement| |tnemeganaMDIARrofserutaefselbanEeikooCcigaM| UTM UTM UTM UTM    MTU MTU MTU MTU $";

    private static final int UTM_SYMBOL_REQUEST = 1;
    public final String UTM_TOKEN_REQUEST_STRING = "Get UTM Token Value";

    public static final String NATIVE_EXCEPTION = "Native IOException";

    public static final int UTM_DEFAULT_WAIT_TIME = 10;
    private static final int UTM_DEFAULT_WAIT_TIME_INCREMENT = 200;
    private static final int UTM_DEFAULT_MAX_POLL_DELAY = 1000;    // ms.
    private static final int UTM_NOT_READY_TIMEOUT = 120000;    // 120 sec
    private static final int UTM_NOT_READY_SLEEP_TIME = 1000;       // 1 sec

    public static final int UTM_MAX_BYTES_TO_READ = 131072;    // 128 * 1024

    //Offsets to be used in buffers for write requests

    public static final int WRITE_HEADER_OFFSET = 128;
    public static final int WRITE_LENGTH_OFFSET = 132;
    public static final int WRITE_HOST_TAG_OFFSET = 160;
    public static final int WRITE_LUN_NUMBER_OFFSET = 164;
    public static final int WRITE_COMMAND_DATA_OFFSET = 184;

    public static final int UTM_CDB_WRITE_OFFSET = 168;

    //Offsets to be used in buffer after read request.

    public static final int READ_HOST_TAG_OFFSET = 32;
    public static final int READ_UTM_STATUS_OFFSET = 40;
    public static final int READ_SCSI_STATUS_OFFSET = 44;
    public static final int READ_DATA_LENGTH_OFFSET = 48;
    private static final int READ_DATA_OFFSET = 52;
    public static final int UTM_TOKEN_VALUE_OFFSET = READ_DATA_OFFSET;
    public static final int SENSE_KEY_OFFSET = 2;
    public static final int ADDITIONAL_SENSE_CODE_OFFSET = 12;
    public static final int ADDITIONAL_SENSE_CODE_QUALIFIER_OFFSET = 13;
    public static final int UTM_SIGNATURE_BLOCK = 0x200;
    private static final int UTM_SIGNATURE_STRING_OFFSET = 52;
    private static final int UTM_LUN_STATUS_OFFSET = 89;
    public static final int UTM_TOKEN_ACCESS_LBA_OFFSET = 93;
    public static final int UTM_MAX_IO_BLOCKS_OFFSET = 97;
    private static final String UTM_SIGNATURE_STRING = "Universal Transport Mechanism LUN";

    private static final int UTM_ERROR_MASK = 0x80000000;
    public static final int UTM_COMPLETE = 0;
    private static final int UTM_IN_PROGRESS = 1;

    static final int UTM_TOKEN_ISSUED = 2;

    private static final int UTM_SCSI_CHECK_CONDITION = 2;

    private static final int SENSE_LENGTH = 255;
    private static final int SENSE_KEY_DEVICE_NOT_READY = 2;
    private static final int SENSE_KEY_ILLEGAL_REQUEST = 5;
    private static final int SENSE_KEY_UNIT_ATTENTION = 6;
    private static final int MAX_RETRY_LIMIT_WITHOUT_WAIT = 10;
    private static final int MAX_RETRY_LIMIT_WITH_WAIT = 120;
    private static final long DEVICE_EVENT_THREAD_SLEEP_TIME = 5000; // 5 secs;

    private static int m_HostTag = 0;

    private static int TRACE_BUFFER_AMOUNT = 256;

    private static Hashtable<String, UTMDeviceHandle> m_UTMHashTable = null;

    private int m_WaitTime = 0;
    private int m_WaitTimeTotal = 0;
    private int m_MaxWaitTime = 0;
    private int m_Handle = -1;
    private UTMDeviceDescriptor m_UTMDeviceDescriptor = null;
    private UTMDeviceHandle m_UTMDeviceHandle;
    private String m_UTMDeviceName;

    private boolean m_IsDiagnosticMode = false;

    private boolean m_IsRPCEncodedTransaction = false;
    private XDRMessageIOV m_Request;
    private XDRMessageIOV m_Reply = null;
    private int m_Token = 0;

    public static enum RetryReturn
    {
        NO_RETRY,
        RETRY_WITH_WAIT,
        RETRY_WITHOUT_WAIT;
    }

    private native void nativeDoSCSIInquiry(int handle, String deviceName, byte[] CDB, byte[] buffer,
            int amountTransferred) throws IOException, NoSuchAlgorithmException;


    private native void nativeDoSendDiag(int handle, byte[] CDB, byte[] buffer, int amountTransferred,
            byte[] senseBuffer, int senseLength) throws IOException, NoSuchAlgorithmException;


    private native void nativeDoRecvDiag(int handle, byte[] CDB, byte[] buffer, int amountTransferred)
            throws IOException, NoSuchAlgorithmException;


    public native static String[] nativeGetAllUTMDeviceCandidates() throws IOException;

    public native static String[] nativeGetAllDiskDevices() throws IOException;

    private native int nativeOpen(String deviceName) throws IOException;

    private native int nativeOpenx(String deviceName) throws IOException;

    private native void nativeRead(int handle, long blockAddr, byte[] buffer, int numBlocks, byte[] senseBuffer,
            int senseLength) throws IOException;

    private native void nativeWrite(int handle, long blockAddr, byte[] buffer, int numBlocks) throws IOException;

    private native void nativeClose(int handle);

    private native String nativeGetOSNameForLUN(int lun, String utmLUN, String volWWN);

    private native static String nativeGetHostName() throws NoSuchAlgorithmException;

    private native static String nativeGetHostType() throws NoSuchAlgorithmException;


    public UTMDevice(UTMDeviceDescriptor utmDeviceDescriptor) throws IOException
    {
        loadAgentLibrary();

        m_UTMDeviceDescriptor = utmDeviceDescriptor;
        m_UTMDeviceName = utmDeviceDescriptor.getUTMDeviceName();
        open(m_UTMDeviceName);
        if (Trace.isTracing(2))
            Trace.println(2,
                    "UTMDevice: Opened device " + m_UTMDeviceDescriptor.getUTMDeviceName() + ": handle " + m_Handle);
    }

    public UTMDevice(String utmDeviceName) throws IOException
    {
        loadAgentLibrary();

        m_UTMDeviceDescriptor = null;
        m_UTMDeviceName = utmDeviceName;
        if (Trace.isTracing(2))
            Trace.println(2, "UTMDevice: constructor for UTM candidate " + m_UTMDeviceName);

        m_UTMDeviceHandle = m_UTMHashTable.get(m_UTMDeviceName);
        open(m_UTMDeviceName);
    }

    public UTMDevice()
    {
        loadAgentLibrary();
    }

    public UTMDevice(String utmDeviceName, boolean isDiagnosticMode) throws IOException
    {
        m_IsDiagnosticMode = isDiagnosticMode;
        Trace.println(2, "UTMDevice: diagnostic mode constructor");
        loadAgentLibrary();

        m_UTMDeviceDescriptor = null;
        m_UTMDeviceName = utmDeviceName;
        if (isDiagnosticMode)
        {
            m_Handle = nativeOpenx(utmDeviceName);
        }
        else
        {
            m_Handle = nativeOpen(utmDeviceName);
        }


    }

    public static void loadAgentLibrary()
    {
        if (m_LoadAgentLibrary)
        {
            try
            {
                Trace.println(2, "Attempting to load the SMagent library.");

                System.loadLibrary("SMagent");

                Trace.println(2, "Successfully loaded the SMagent library.");
                m_UTMHashTable = new Hashtable<String, UTMDeviceHandle>();
                m_LoadAgentLibrary = false;
            }
            catch (Exception | UnsatisfiedLinkError e)
            {
                Trace.println(2,
                        "Error loading library SMagent. Exception was: " + e.getMessage());
            }
        }
    }

    /**
     * Is this implementation capable of handling UTM tunnels to 
     * the arrays.  Loads the agent library and queries the native host type.
     * 
     * @return true if the native query succeeded.
     */
    public static boolean isImplementationDefined() throws NoSuchAlgorithmException
    {
        loadAgentLibrary();
        nativeGetHostType();

        return true;
    }

    public static Hashtable<String, UTMDeviceDescriptor> getAllUTMDevices() throws IOException
    {
        // Build the buffer to hold the signature block read from the device
        byte[] sigBlockBuffer = new byte[UTM_SIGNATURE_BLOCK];
        String[] utmDeviceCandidates = null;
        int tokenLBA = 0;
        int maxIOBlocks = 0;
        Object[] twoArguments = new Object[2];

        // This is a temp storage for each utm descriptor..
        UTMDeviceDescriptor utmDeviceDescriptor = null;
        Vector<UTMDeviceDescriptor> utmList = new Vector<UTMDeviceDescriptor>();

        // This is a hashtable of all utm descriptors found.
        Hashtable<String, UTMDeviceDescriptor> utmDescriptorMap = null;

        // Load the device agent library
        loadAgentLibrary();
        // Without the SMagent library this host has no access volume to list.
        utmDeviceCandidates = m_LoadAgentLibrary ? null : nativeGetAllUTMDeviceCandidates();

        if (utmDeviceCandidates == null)
        {
            Trace.println(2, "No devices found! - Exiting w/ status of -2");
            AgentServer.appendMessage(1,
                    AgentResource.getString("NO_CONTROLLERS_FOUND"));
            AgentServer.outputAllMessages();
            return null;
        }

        Trace.println(2, "UTMDevice: There are " + utmDeviceCandidates.length + " Device Candidates");

        for (int i = 0; i < utmDeviceCandidates.length; i++)
        {
            Trace.println(2, "UTMDevice: utmDeviceCandidate is " + utmDeviceCandidates[i]
                    + " lenght is " + utmDeviceCandidates[i].length());
            if (isUTMDevice(utmDeviceCandidates[i], sigBlockBuffer, false))
            {
                tokenLBA = bytesToInt(sigBlockBuffer, UTM_TOKEN_ACCESS_LBA_OFFSET);
                Trace.printf(2, "UTMDevice " + utmDeviceCandidates[i] + ": Token LBA = 0x%x",
                        new Integer(tokenLBA));

                maxIOBlocks = bytesToInt(sigBlockBuffer, UTM_MAX_IO_BLOCKS_OFFSET);
                Trace.println(2,
                        "UTMDevice " + utmDeviceCandidates[i] + ": Max I/O Blocks = " + maxIOBlocks);
                twoArguments[0] = utmDeviceCandidates[i];
                twoArguments[1] = AgentResource.getString("ACTIVATING");
                AgentServer.appendMessage(0, MessageFormat
                        .format(AgentResource.getString("DISPLAY_MSG"), twoArguments));

                utmDeviceDescriptor = new UTMDeviceDescriptor(utmDeviceCandidates[i], tokenLBA, maxIOBlocks);

                utmList.addElement(utmDeviceDescriptor);
            }
            else
            {
                twoArguments[0] = utmDeviceCandidates[i];
                twoArguments[1] = AgentResource.getString("SKIPPING");
                AgentServer.appendMessage(0, MessageFormat
                        .format(AgentResource.getString("DISPLAY_MSG"), twoArguments));
            }
        }//end for( loop to check for UTM luns )

        Trace.println(2, "UTMDevice: There are " + utmList.size() + " UTM LUNS");

        utmDescriptorMap = new Hashtable<String, UTMDeviceDescriptor>(utmList.size());
        Iterator<UTMDeviceDescriptor> iter = utmList.iterator();

        while (iter.hasNext())
        { // build Hashmap
            utmDeviceDescriptor = iter.next();
            utmDescriptorMap.put(utmDeviceDescriptor.getUTMDeviceName(), utmDeviceDescriptor);
        }

        return utmDescriptorMap;
    }// end getAllUTMDevices()

    public static boolean isUTMDevice(String utmDeviceName, byte[] sigBlockBuffer, boolean isRetryRequired)
            throws IOException
    {
        int lunStatus = 0;
        byte[] senseBuffer = null;

        // Build the UTM device we are looking at.
        UTMDevice utmDevice = null;

        // Build the read/Write buffer we are going to use to read from the device
        senseBuffer = new byte[SENSE_LENGTH];

        // Make sure the sense buffer is cleared for reading from the device.
        Arrays.fill(senseBuffer, (byte) 0);

        // Open the device
        try
        {
            utmDevice = new UTMDevice(utmDeviceName);
            if (isRetryRequired)
            {
                utmDevice.readWithRetry(UTM_SIGNATURE_BLOCK, sigBlockBuffer, 1, senseBuffer, SENSE_LENGTH);
            }
            else
            {
                utmDevice.read(UTM_SIGNATURE_BLOCK, sigBlockBuffer, 1, senseBuffer, SENSE_LENGTH);
            }
            if (Trace.isTracing(49))
            {
                Trace.startGroup(49);
                Trace.println(49, "UTMDevice: Attempted to read Signature Block");
                Trace.printBuffer(49, "", sigBlockBuffer);
                Trace.endGroup(49);
            }
            else if (Trace.isTracing(3))
            {
                Trace.startGroup(3);
                Trace.println(3, "UTMDevice: Attempted to read Signature Block");
                Trace.printBuffer(3, "", sigBlockBuffer, 0, TRACE_BUFFER_AMOUNT);
                Trace.endGroup(3);
            }
        }
        catch (IOException e)
        {
            // If we received an exception, this device is not a UTM device.
            //
            if (utmDevice != null)
            {
                utmDevice.close();
            }
            Trace.println(3, "UTMDevice: IOException reading device, so device is not a UTM lun");
            return false;
        }
        utmDevice.close();

        // Now check to see if we have a UTM device
        String signature = new String(sigBlockBuffer, UTM_SIGNATURE_STRING_OFFSET, UTM_SIGNATURE_STRING.length());

        // Use the Trace.bytesToString() method here, and make it upper case;
        // the signature bytes may contain unsupported characters.
        try
        {
            Trace.println(3,
                    "UTMDevice: Device signature = " + Trace.bytesToString(signature.getBytes()).toUpperCase());
        }
        catch (Exception e)
        {
            Trace.println(3, "UTMDevice: Exception in converting signature bytes to string.");
        }
        Trace.println(3, "UTMDevice: UTM    signature = "
                + Trace.bytesToString(UTM_SIGNATURE_STRING.getBytes()).toUpperCase());

        if (!signature.equals(UTM_SIGNATURE_STRING))
        {
            // we don't have the correct signature so we can't even check the LUN status...  Therefore
            // since we can't check the LUN status return a false.
            return false;
        }

        // Now that we have a valid signature, check the LUN status
        lunStatus = bytesToInt(sigBlockBuffer, UTM_LUN_STATUS_OFFSET);
        if (lunStatus != 0)
        {
            Trace.println(2,
                    "UTMDevice " + utmDeviceName + ": LUN Status = " + lunStatus + ", skipping");
            return false;
        }

        return true;
    }

    public UTMDeviceDescriptor getUTMDeviceDescriptor()
    {
        return m_UTMDeviceDescriptor;
    }


    public void open(String deviceName) throws IOException
    {
        Trace.println(3, "UTMDevice: Opening device " + deviceName);

        synchronized (m_UTMHashTable)
        {
            // Check the hashtable to see if device already has been opened
            // If we have open the device already, just set the handle to that value
            m_UTMDeviceHandle = m_UTMHashTable.get(m_UTMDeviceName);

            if (m_UTMDeviceHandle != null)
            {
                if (Trace.isTracing(3))
                {
                    Trace.println(3, "UTMDevice: Pseudo-open on device " + deviceName);
                }

                // We have previously opened this device, and leave it open
                m_Handle = m_UTMDeviceHandle.getDeviceHandle();

                // we have a device we previously opened, so increment the usage count
                m_UTMDeviceHandle.incrementOpenCount();
            }
            else
            { // First time for this device, go do the native open
                if (Trace.isTracing(3))
                {
                    Trace.println(3, "UTMDevice: Device open on device " + deviceName);
                }

                try
                {
                    m_Handle = nativeOpen(deviceName);
                }
                catch (IOException ioe)
                { // native open failed, throw exception
                    if (m_UTMHashTable.size() > 200)
                    { // check into a possibly corrupt hash table
                        AgentServer.appendMessage(1,
                                AgentResource.getString("TOO_MANY_OPEN_DEVICES"));
                    }
                    throw new IOException(NATIVE_EXCEPTION);
                }

                // The native open succeeded & we have a handle, add it to the hash table
                m_UTMDeviceHandle = new UTMDeviceHandle(m_UTMDeviceName, m_Handle);
                UTMDeviceHandle handle = m_UTMHashTable.put(m_UTMDeviceName, m_UTMDeviceHandle);
            }
        }

    }


    public void close()
    {
        Trace.println(3, "UTMDevice: Closing handle " + m_Handle);

        synchronized (m_UTMHashTable)
        {

            m_UTMDeviceHandle = m_UTMHashTable.get(m_UTMDeviceName);

            if (m_UTMDeviceHandle != null)
            { //need to remove item from hashtable

                int currentOpenCount = m_UTMDeviceHandle.getOpenCount();
                currentOpenCount--;
                Trace.println(2,
                        "UTMDevice: openCount on " + m_UTMDeviceName + " = " + currentOpenCount);

                if (currentOpenCount <= 0)
                { //it's time to remove the entry, close the device

                    m_UTMDeviceHandle = m_UTMHashTable.remove(m_UTMDeviceName);

                    nativeClose(m_Handle);
                    m_Handle = -1;
                    Trace.println(2,
                            "UTMDevice: Removed hashtable entry for " + m_UTMDeviceName);

                }
                else
                { //there's still someone with this device open, decrement the open count
                    m_UTMDeviceHandle.decrementOpenCount();

                }
            }
            else
            {
                nativeClose(m_Handle);
            }

        }   // end synch
    }

    // Ask the native layer for the OS device name of the given LUN
    public String getOSNameForLUN(int LUN, String utmLUN, String volWWN)
    {
        String device;


        Trace.println(3, "UTMDevice: calling getOSNameForLUN ");
        device = nativeGetOSNameForLUN(LUN, utmLUN, volWWN);

        return device;
    }

    public String getHostName() throws NoSuchAlgorithmException
    {
        Trace.println(3, "Calling nativeGetHostName ");
        return nativeGetHostName();
    }


    public class HCANoMatchingHostTypeException extends Exception
    {
        HCANoMatchingHostTypeException(String message)
        {
            super(message);
        }
    }


    // Platform-independent method for determining the host type
    public String getHostType(Set<String> saHostTypes) throws NoSuchAlgorithmException, HCANoMatchingHostTypeException
    {
        Trace.println(57, "UTMDevice: Calling nativeGetHostType to get key-value pairs");
        String kvPairs = nativeGetHostType();
        String selection = null;
        if (kvPairs != null && kvPairs.contains(";"))
        {
            try
            {
                HCAHostAttributes hostAttributes = new HCAHostAttributes(kvPairs);
                selection = hostAttributes.getBestHostType(saHostTypes);
            }
            catch (IllegalArgumentException err)
            {
                selection = null; // will get an exception thrown later
                Trace.println(2,
                        "UTMDevice: HCAHostAttributes.getBestHostType could not parse string from nativeGetHostType(): '"
                                + kvPairs + "'");
            }
        }
        else
        { // in older/backlevel implementations, the native method returns a host type name, not key-value pairs
            // we're running against older code; just use what the native method provides
            selection = kvPairs;
            Trace.println(57,
                    "UTMDevice: nativeGetHostType returned legacy host type field.");
        }
        if (selection != null && saHostTypes.contains(selection))
        {
            Trace.println(57, "UTMDevice: Using host type " + selection);
            return selection;
        }
        else
        {
            Trace.println(2,
                    "UTMDevice: !!!!!!!!!!!!!!!\ngetHostType could not find a valid host type match from the storage array's acceptable host types. Throwing HCANoMatchingHostTypeException");
            throw new HCANoMatchingHostTypeException(
                    "Cannot attempt registration of host type " + (selection == null ? "" : selection));
        }
    }

    //need to synchronize native methods read, write, and doInquiry, doSendDiag, and doRecvDiag.  There
    //can be only one request and reply, UTM runs sequentially, with i/o to the array.
    public void read(int blockAddr, byte[] buffer, int numBlocks, byte[] senseBuffer, int senseLength)
            throws IOException
    {
        try
        {   // the general case, read on the shared device handle
            if (!m_IsDiagnosticMode)
            {
                synchronized (m_UTMDeviceHandle)
                { //synch on object, not utmDeviceName, so get current handle
                    m_Handle = m_UTMDeviceHandle.getDeviceHandle();
                    Trace.println(3,
                            "UTMDevice: Attempted to read Signature Block for the device " + m_UTMDeviceName);
                    nativeRead(m_Handle, blockAddr, buffer, numBlocks, senseBuffer, senseLength);
                }
            }
            else
            {//diagnostic mode
                Trace.println(3,
                        "UTMDevice: Attempted to read Signature Block for the device " + m_UTMDeviceName);
                nativeRead(m_Handle, blockAddr, buffer, numBlocks, senseBuffer, senseLength);
            }
        }
        catch (IOException ioe)
        {
            throw new IOException(NATIVE_EXCEPTION);
        }
    }

    private RetryReturn isReadRetryRequired(byte[] senseBuffer)
    {
        RetryReturn retryRequired = null;
        int senseKey = 0;

        senseKey = (0x0F) & senseBuffer[SENSE_KEY_OFFSET];
        if (senseKey == SENSE_KEY_ILLEGAL_REQUEST)
        {
            retryRequired = RetryReturn.NO_RETRY;
        }
        else if (senseKey == SENSE_KEY_UNIT_ATTENTION)
        {
            retryRequired = RetryReturn.RETRY_WITHOUT_WAIT;
        }
        else if (senseKey == SENSE_KEY_DEVICE_NOT_READY)
        {
            // device not ready, retry with wait.
            retryRequired = RetryReturn.RETRY_WITH_WAIT;
        }
        else
        {
            // all other sense keys are retryable.  Just used tunable parameters and
            // exit on the limit error
            retryRequired = RetryReturn.RETRY_WITH_WAIT;

        }

        return retryRequired;
    }

    public void readWithRetry(int blockAddr, byte[] buffer, int numBlocks, byte[] senseBuffer, int senseLength)
            throws IOException
    {
        IOException ioException;
        int retryIndex = 0;
        long waitTime = 0;
        int maxRetryLimit = MAX_RETRY_LIMIT_WITH_WAIT;
        RetryReturn retryRequired = RetryReturn.RETRY_WITH_WAIT;

        do
        {
            try
            {
                read(blockAddr, buffer, numBlocks, senseBuffer, senseLength);
                // No exception means success so return
                return;
            }
            catch (IOException exception)
            {
                ioException = exception;
                Trace.println(3, "UTMDevice: IO exception while read with retry for device "
                        + m_UTMDeviceName);
                Trace.printBuffer(3, "Read command failed with Sense buffer:", senseBuffer);
                retryRequired = isReadRetryRequired(senseBuffer);
                if (retryRequired == RetryReturn.NO_RETRY)
                { // exception received so exit
                    Trace.println(3, "Read command for device " + m_UTMDeviceName
                            + " failed with check condition which is not retryable.");
                    throw ioException;
                }
                else if (retryRequired == RetryReturn.RETRY_WITHOUT_WAIT)
                {
                    Trace.println(3, "Read command for device " + m_UTMDeviceName
                            + " will be retried without wait.");
                    waitTime = 0;
                    maxRetryLimit = MAX_RETRY_LIMIT_WITHOUT_WAIT;
                }
                else if (retryRequired == RetryReturn.RETRY_WITH_WAIT)
                {
                    Trace.println(3, "Read command for device " + m_UTMDeviceName
                            + " will be retried with wait.");
                    maxRetryLimit = MAX_RETRY_LIMIT_WITH_WAIT;
                    waitTime = DEVICE_EVENT_THREAD_SLEEP_TIME;
                }
                else
                { // unknown retry code, just throw the exception
                    throw ioException;
                }

            }

            if (retryIndex < maxRetryLimit)
            {
                // retry as the limit is not crossed
                try
                {
                    Thread.sleep(waitTime);
                }
                catch (InterruptedException e)
                {
                    Trace.println(3, "New Device Agent sleep was interrupted");
                }
            }
            else
            {
                // maxRetryLimit is crossed so just throw the exception
                throw ioException;
            }
            retryIndex++;
            Trace.println(3, "Retrying reading the device " + m_UTMDeviceName
                    + " so far tried it " + retryIndex + " times");
        } while (true);
    }

    public void write(int blockAddr, byte[] buffer, int numBlocks) throws IOException
    {
        try
        {
            if (!m_IsDiagnosticMode)
            {   // utm mode, write on the shared device handle
                synchronized (m_UTMDeviceHandle)
                { //synch on object, not utmDeviceName, so get current handle
                    m_Handle = m_UTMDeviceHandle.getDeviceHandle();
                    nativeWrite(m_Handle, blockAddr, buffer, numBlocks);
                } // end synch
            }
            else
            {//just a diag call, use the handle opened by this instance
                nativeWrite(m_Handle, blockAddr, buffer, numBlocks);
            }
        }
        catch (Exception ioe)
        {
            throw new IOException(NATIVE_EXCEPTION);
        }
    }

    public void doSCSIInquiry(byte[] CDB, byte[] buffer, int amountTransferred)
            throws IOException, NoSuchAlgorithmException
    {

        nativeDoSCSIInquiry(m_Handle, m_UTMDeviceName, CDB, buffer, amountTransferred);
    }

    public void doSendDiag(byte[] CDB, byte[] buffer, int amountTransferred, byte[] senseBuffer, int senseLength)
            throws IOException, NoSuchAlgorithmException
    {

        nativeDoSendDiag(m_Handle, CDB, buffer, amountTransferred, senseBuffer, senseLength);
    }

    public void doRecvDiag(byte[] CDB, byte[] buffer, int amountTransferred)
            throws IOException, NoSuchAlgorithmException
    {

        nativeDoRecvDiag(m_Handle, CDB, buffer, amountTransferred);
    }

    public XDRMessageIOV doUTMTransaction(XDRMessageIOV request, int procTimeout) throws IOException, RPCError
    {
        // Build the buffer we are going to use to read from the device
        byte[] utmReadBlock = new byte[UTM_BLOCK_SIZE];
        byte[] buffer = null;
        byte[] senseBuffer = null;
        int lengthRemaining = 0;
        int i = 0;
        int numBlocks = 0;
        int currentDataLen = 0;
        // Make sure the sense buffer is cleared for reading from the device.
        senseBuffer = new byte[SENSE_LENGTH];
        Arrays.fill(senseBuffer, (byte) 0);

        m_IsRPCEncodedTransaction = true;
        m_Request = request;

        utmReadBlock = getFirstUTMOutputBlock(procTimeout, null);

        m_Reply = new XDRMessageIOV();

        lengthRemaining = bytesToInt(utmReadBlock, READ_DATA_LENGTH_OFFSET);
        currentDataLen = Math.min(lengthRemaining, UTM_BLOCK_SIZE - READ_DATA_OFFSET);
        buffer = new byte[currentDataLen];
        // We could replace this with System.arraycopy(), which is implemented with JNI,
        // and thus very efficient...
        for (i = 0; i < currentDataLen; i++)
        {
            buffer[i] = utmReadBlock[READ_DATA_OFFSET + i];
        }

        while (true)
        {
            // Add this data to the reply message
            lengthRemaining = lengthRemaining - currentDataLen;
            if (lengthRemaining <= 0)
            {
                m_Reply.addLastBuffer(buffer, currentDataLen);    // with proper length
                break;
            }
            else
            {
                m_Reply.addFullBuffer(buffer);    // The whole thing was used
            }

            // read the required data from the LUN
            currentDataLen = Math.min(lengthRemaining, AgentServer.m_UtmMaxBytesToRead);
            numBlocks = (currentDataLen + UTM_BLOCK_SIZE - 1) / UTM_BLOCK_SIZE;
            buffer = new byte[numBlocks * UTM_BLOCK_SIZE];

            if (Trace.isTracing(3) || Trace.isTracing(49))
            {
                Trace.println(2,
                        "UTMDevice: length remaining = " + lengthRemaining + " bytes, need to read " + numBlocks
                                + " blocks");
                Trace.println(2,
                        "UTMDevice: max read IO size = " + (AgentServer.m_UtmMaxBytesToRead / 1024) + "k bytes");
            }


            read(m_Token, buffer, numBlocks, senseBuffer, SENSE_LENGTH);

            if (Trace.isTracing(49))
            {
                Trace.startGroup(49);
                Trace.printBuffer(49, "UTMDevice: Data read", buffer);
                Trace.endGroup(49);
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.startGroup(3);
                    Trace.printBuffer(3, "UTMDevice: Data read", buffer, 0, TRACE_BUFFER_AMOUNT);
                    Trace.endGroup(3);
                }
            }
        }
        Trace.println(2, "UTMDevice: Built reply, length " + m_Reply.getMessageSize());
        return m_Reply;
    }

    public byte[] getFirstUTMOutputBlock(int procTimeout, byte[] cdb) throws IOException, RPCError
    {
        byte[] utmWriteBlock = null;
        // Build the buffer we are going to use to read from the device
        byte[] utmReadBlock = new byte[UTM_BLOCK_SIZE];
        byte[] sigBlockBuffer = new byte[UTM_SIGNATURE_BLOCK];
        byte[] senseBuffer = null;

        int status = 0;
        int hostTag = 0;
        int i = 0;
        int messageSize = 0;
        int numBlocks = 0;
        int tokenLBA = 0;
        boolean controllerReady = false;
        int scsiStatus = 0;
        int totalNotReadyTime = 0;

        m_MaxWaitTime = procTimeout * 1000;

        loadAgentLibrary();

        // Build the read/Write buffer we are going to use to read from the device
        senseBuffer = new byte[SENSE_LENGTH];

        // Make sure the sense buffer is cleared for reading from the device.
        Arrays.fill(senseBuffer, (byte) 0);

        do
        {

            // Write out the request, space permitting for RPCs
            // build write request buffer

            if (m_IsRPCEncodedTransaction)
            {
                messageSize = m_Request.getMessageSize();
                numBlocks = (WRITE_COMMAND_DATA_OFFSET + messageSize + UTM_BLOCK_SIZE - 1) / UTM_BLOCK_SIZE;
                utmWriteBlock = new byte[numBlocks * UTM_BLOCK_SIZE];
            }
            else
            {
                numBlocks = 1;
                utmWriteBlock = new byte[UTM_BLOCK_SIZE];
            }

            // clear out the header, bytes 0 thru 183
            for (i = 0; i < WRITE_COMMAND_DATA_OFFSET; i++)
            {
                utmWriteBlock[i] = 0;
            }

            // write 1 at offset 128
            intTo4Bytes(1, utmWriteBlock, WRITE_HEADER_OFFSET);
            // write the magic cookie string at offset zero
            setAsciiBytes(UTM_MAGIC_COOKIE, utmWriteBlock, 0);

            hostTag = generateHostTag();    //obtain host tag for building request
            // Write the host tag at offset 160
            intTo4Bytes(hostTag, utmWriteBlock, WRITE_HOST_TAG_OFFSET);

            // for the diagnostic command write the CDB at offset 168
            if (!m_IsRPCEncodedTransaction)
            {
                if (cdb != null)
                {
                    for (int index = 0; index < cdb.length; index++)
                    {
                        utmWriteBlock[UTM_CDB_WRITE_OFFSET + index] = cdb[index];
                    }
                }
            }

            // write the command data
            setAsciiBytes(UTM_TOKEN_REQUEST_STRING, utmWriteBlock, WRITE_COMMAND_DATA_OFFSET);

            //double check that the lun is still a UTM lun before doing the writes
            tokenLBA = m_UTMDeviceDescriptor.getUTMTokenLBA();

            // get and validate the first 512 bytes thru the utm pipe

            if (Trace.isTracing(3))
            {
                Trace.println(3, "UTMDevice: Before token write - validating device is still a UTM Lun: "
                        + m_UTMDeviceDescriptor.getUTMDeviceName());
            }
            if (!isUTMDevice(m_UTMDeviceDescriptor.getUTMDeviceName(), sigBlockBuffer, false))
            {
                if (Trace.isTracing(3))
                {

                    Trace.println(3, " ");
                    Trace.println(3,
                            "UTMDevice: Before token write - device is NO LONGER a UTM Lun: "
                                    + m_UTMDeviceDescriptor.getUTMDeviceName());
                    Trace.println(3, " ");
                }
                throw new IOException("Device is NO LONGER a UTM Lun");
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.println(3, " ");
                    Trace.println(3,
                            "UTMDevice: Before token write - device is STILL a UTM Lun: "
                                    + m_UTMDeviceDescriptor.getUTMDeviceName());
                    Trace.println(3, " ");
                }
            }

            // Write the token request string to the token LBA

            if (Trace.isTracing(49))
            {
                Trace.startGroup(49);
                Trace.printf(49, "UTMDevice: Issuing the token write command to block 0x%x",
                        new Integer(tokenLBA));
                Trace.printBuffer(49, "", utmWriteBlock);
                Trace.endGroup(49);
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.startGroup(3);
                    Trace.printf(3, "UTMDevice: Issuing the token write command to block 0x%x",
                            new Integer(tokenLBA));
                    Trace.printBuffer(3, "", utmWriteBlock, 0, TRACE_BUFFER_AMOUNT);
                    Trace.endGroup(3);
                }
            }

            write(tokenLBA, utmWriteBlock, 1);
            Trace.println(3, "UTMDevice: Token write complete");

            read(tokenLBA, utmReadBlock, 1, senseBuffer, SENSE_LENGTH);
            if (Trace.isTracing(49))
            {
                Trace.startGroup(49);
                Trace.printf(49, "UTMDevice: Issued the token read command to block 0x%x",
                        new Integer(tokenLBA));
                Trace.printBuffer(49, "", utmReadBlock);
                Trace.endGroup(49);
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.startGroup(3);
                    Trace.printf(3, "UTMDevice: Issued the token read command to block 0x%x",
                            new Integer(tokenLBA));
                    Trace.printBuffer(3, "", utmReadBlock, 0, TRACE_BUFFER_AMOUNT);
                    Trace.endGroup(3);
                }

            }
            status = bytesToInt(utmReadBlock, READ_UTM_STATUS_OFFSET);

            if (status != UTM_TOKEN_ISSUED)
            {
                Trace.printf(2, "UTMDevice: No token issued, UTM Status = 0x%x",
                        new Integer(status));
                throw new IOException("UTMDevice: No token issued, UTM Status = " + status);
            }
            m_Token = bytesToInt(utmReadBlock, UTM_TOKEN_VALUE_OFFSET);
            Trace.printf(2, "UTMDevice: Obtained token = 0x%x", new Integer(m_Token));

            // Write the request.
            hostTag = generateHostTag();    //obtain host tag for building request

            intTo4Bytes(hostTag, utmWriteBlock, WRITE_HOST_TAG_OFFSET);
            // write the request at 184
            if (m_IsRPCEncodedTransaction)
            {
                copyXDRMessage(m_Request, utmWriteBlock, WRITE_COMMAND_DATA_OFFSET);
            }
            // Write the length
            intTo2Bytes(messageSize, utmWriteBlock, WRITE_LENGTH_OFFSET);

            if (Trace.isTracing(49))
            {
                Trace.startGroup(49);
                Trace.printf(49, "UTMDevice: Issuing the write command to token 0x%x",
                        new Integer(m_Token));
                Trace.printBuffer(49, "", utmWriteBlock);
                Trace.endGroup(49);
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.startGroup(3);
                    Trace.printf(3, "UTMDevice: Issuing the write command to token 0x%x",
                            new Integer(m_Token));
                    Trace.printBuffer(3, "", utmWriteBlock, 0, TRACE_BUFFER_AMOUNT);
                    Trace.endGroup(3);
                }
            }

            // Write the block

            if (Trace.isTracing(3))
            {
                Trace.println(3, "UTMDevice: Before SYMbol write - validating device is still a UTM Lun: "
                        + m_UTMDeviceDescriptor.getUTMDeviceName());
            }
            if (!isUTMDevice(m_UTMDeviceDescriptor.getUTMDeviceName(), sigBlockBuffer, false))
            {

                if (Trace.isTracing(3))
                {
                    Trace.println(3, " ");
                    Trace.println(3,
                            "UTMDevice: Before SYMbol write - device is NO LONGER a UTM Lun: "
                                    + m_UTMDeviceDescriptor.getUTMDeviceName());
                    Trace.println(3, " ");
                }
                throw new IOException("Device is NO LONGER a UTM Lun");
            }
            else
            {
                if (Trace.isTracing(3))
                {
                    Trace.println(3, " ");
                    Trace.println(3,
                            "UTMDevice: Before SYMbol write - device is STILL a UTM Lun: "
                                    + m_UTMDeviceDescriptor.getUTMDeviceName());
                    Trace.println(3, " ");
                }
            }

            write(m_Token, utmWriteBlock, numBlocks);
            Trace.println(3, "UTMDevice: Write command complete");

            try
            {
                Thread.sleep(UTM_DEFAULT_WAIT_TIME);
            }
            catch (Exception e)
            {
            }

            // Read back the result from a read to the m_Token block
            // Keep reading until the command completes
            m_WaitTime = UTM_DEFAULT_WAIT_TIME;
            m_WaitTimeTotal = m_WaitTime;
            do
            {
                read(m_Token, utmReadBlock, 1, senseBuffer, SENSE_LENGTH);

                if (Trace.isTracing(49))
                {
                    Trace.startGroup(49);
                    Trace.printf(49, "UTMDevice: Read block 0x%x", new Integer(m_Token));
                    Trace.printBuffer(49, "", utmReadBlock);
                    Trace.endGroup(49);
                }
                else
                {
                    if (Trace.isTracing(3))
                    {
                        Trace.startGroup(3);
                        Trace.printf(3, "UTMDevice: Read block 0x%x", new Integer(m_Token));
                        Trace.printBuffer(3, "", utmReadBlock, 0, TRACE_BUFFER_AMOUNT);
                        Trace.endGroup(3);
                    }
                }
                scsiStatus = bytesToInt(utmReadBlock, READ_SCSI_STATUS_OFFSET);
                // if controller is not ready  (SCSI status == UTM_SCSI_CHECK_CONDITION) then retry
                // the command untill the controller comes to ready state or untill we reach the TIMEOUT.
                if (scsiStatus == UTM_SCSI_CHECK_CONDITION)
                {
                    controllerReady = false; // We are not done.
                    if (totalNotReadyTime >= UTM_NOT_READY_TIMEOUT)
                    {
                        AgentServer.appendMessage(0,
                                AgentResource.getString("CONTROLLER_NOT_READY"));
                        throw new IOException("UTMDevice: Controller Not Ready TimeOut");
                    }
                    try
                    {
                        Thread.sleep(UTM_NOT_READY_SLEEP_TIME);
                    }
                    catch (Exception e)
                    {
                    }
                    totalNotReadyTime += UTM_NOT_READY_SLEEP_TIME;
                    Trace.println(2, "UTMDevice: Controller Not Ready, retry the command");
                    break;
                }
                controllerReady = true; // The controller came to ready state.
                if (hostTag != bytesToInt(utmReadBlock, READ_HOST_TAG_OFFSET))
                {
                    Trace.printf(2, "UTMDevice: Host tag mismatch on read of block 0x%x",
                            new Integer(m_Token));
                    throw new IOException("UTMDevice: Host tag mismatch");
                }
                status = bytesToInt(utmReadBlock, READ_UTM_STATUS_OFFSET);


                if ((status & UTM_ERROR_MASK) != 0)
                {
                    Trace.printf(2, "UTMDevice: Error bit is set, status = 0x%x",
                            new Integer(status));
                }

                if (status == UTM_IN_PROGRESS)
                { // command is still in progress, wait for a period of time, then read again
                    Trace.println(3, "UTMDevice: Command is still in progress");
                    readRetryWait();
                }
                else if (status == UTM_COMPLETE)
                {
                    // command is complete
                    Trace.println(3, "UTMDevice: Command is complete.");
                    break;
                }
                else
                {
                    // command neither complete nor in progress
                    Trace.printf(2,
                            "UTMDevice: Status = 0x%x, Error bit is not set, but command neither complete nor in progress",
                            new Integer(status));
                    throw new IOException("UTMDevice: UTM read status = " + status);
                }
            }
            while (true);

            Trace.println(3, "UTMDevice: Controller ready is " + controllerReady);
        }
        while (!controllerReady);
        // Exit when the controller comes to ready state or totalNotReadyTime > UTM_NOT_READY_TIMEOUT)

        return utmReadBlock;
    }

    public static int bytesToInt(byte[] buffer, int startPosition)
    {
        // Convert the byte array into an int.
        // This is made more difficult as a byte in Java is either
        // signed (0x80->0xff) -128 to -1, or unsigned (0x7f->0x00) 0 to 127.
        // All we want from this function is the hex numbers
        int value = 0;
        int offset = 0;
        int i = 0;

        if (buffer.length - startPosition < 4)
        {
            throw new RuntimeException("UTMDevice.bytesToInt() called with startPosition=" + startPosition
                    + " and a buffer of length " + buffer.length);
        }

        offset = startPosition + 3;
        for (i = 0; offset >= startPosition; i += 8)
        {
            // mask with 0xFF so the sign bit of the byte is not extended
            value += ((buffer[offset--]) & 0xFF) << i;
        }
        return value;
    }

    public static void setAsciiBytes(String s, byte[] buffer, int offset)
    {
        int len = s.length();

        if (len + offset > buffer.length)
        {
            len = buffer.length - offset;
        }

        for (int i = 0; i < len; i++)
        {
            buffer[offset + i] = (byte) s.charAt(i);
        }

        // No null termination
    }

    public static synchronized int generateHostTag()
    {
        m_HostTag++;
        return m_HostTag;
    }

    public static void intTo4Bytes(int value, byte[] buffer, int startPosition)
    {
        // Convert the int into a byte array.
        if (buffer.length - startPosition < 4)
        {
            throw new RuntimeException("UTMDevice.intTo4Bytes() called with startPosition=" + startPosition
                    + " and a buffer of length " + buffer.length);
        }

        buffer[startPosition] = (byte) ((value >> 24) & 0xff);
        buffer[startPosition + 1] = (byte) ((value >> 16) & 0xff);
        buffer[startPosition + 2] = (byte) ((value >> 8) & 0xff);
        buffer[startPosition + 3] = (byte) ((value >> 0) & 0xff);
    }

    public static void intTo2Bytes(int value, byte[] buffer, int startPosition)
    {
        // Convert the int into a byte array.
        if (buffer.length - startPosition < 2)
        {
            throw new RuntimeException("UTMDevice.intTo2Bytes() called with startPosition=" + startPosition
                    + " and a buffer of length " + buffer.length);
        }

        buffer[startPosition] = (byte) ((value >> 8) & 0xff);
        buffer[startPosition + 1] = (byte) ((value >> 0) & 0xff);
    }

    // Copy the buffers of the XDR message into dest, starting at offset.
    private void copyXDRMessage(XDRMessageIOV request, byte[] dest, int offset)
    {
        int amtDone, amt;
        byte[] iovBuf;
        int nextBuf = 0;
        int messageSize = 0;

        messageSize = request.getMessageSize();
        for (amtDone = 0; amtDone < messageSize; amtDone = amtDone + amt)
        {
            iovBuf = request.getBuffer(nextBuf++);
            amt = Math.min(iovBuf.length, messageSize - amtDone);
            System.arraycopy(iovBuf, 0, dest, amtDone + offset, amt);
        }
    }

    private void readRetryWait() throws IOException
    {
        if (m_WaitTimeTotal >= m_MaxWaitTime)
        {
            // times up
            Trace.println(2,
                    "UTMDevice: Waited " + m_WaitTimeTotal + " ms but UTM command never completed.");
            throw new IOException("UTMDevice: UTM command timeout");
        }


        // We are going to dealy the reads to device,
        // don't do this forever though...

        // wait for some period of time, then read again
        try
        {
            Thread.sleep(m_WaitTime);
        }
        catch (Exception e)
        {
        }

        m_WaitTimeTotal += m_WaitTime;

        Trace.println(3,
                "UTMDevice: Waited " + m_WaitTime + " ms. for command to complete, total time " + m_WaitTimeTotal);

        m_WaitTime += UTM_DEFAULT_WAIT_TIME_INCREMENT;
        if (m_WaitTime > UTM_DEFAULT_MAX_POLL_DELAY)
        {
            m_WaitTime = UTM_DEFAULT_MAX_POLL_DELAY;
        }
    }

    public static void removeDeviceHandleFromHashTable(String deviceName)
    {
        if (m_UTMHashTable.containsKey(deviceName))
        {
            Trace.println(2, "Removing the device handle for the device: " + deviceName);
            m_UTMHashTable.remove(deviceName);
        }
    }

    // This class serves to hold the Handle to be used along with information for
    // determining how many callers are currently using the handle.
    private class UTMDeviceHandle
    {
        String m_DeviceName;
        int m_DeviceHandle;
        int m_OpenCount;

        UTMDeviceHandle(String fileName, int fileHandle)
        {
            m_DeviceName = fileName;
            m_DeviceHandle = fileHandle;
            m_OpenCount = 1;
        }

        int getDeviceHandle()
        {
            return m_DeviceHandle;
        }

        int getOpenCount()
        {
            return m_OpenCount;
        }

        void incrementOpenCount()
        {
            m_OpenCount++;
            Trace.println(2,
                    "UTMDevice: incremented open count for " + m_DeviceName + " = " + m_OpenCount);
        }

        void decrementOpenCount()
        {
            m_OpenCount--;
            Trace.println(2,
                    "UTMDevice: decremented open count for " + m_DeviceName + " = " + m_OpenCount);
        }
    }
}
