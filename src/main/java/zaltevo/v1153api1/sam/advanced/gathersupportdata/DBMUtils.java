/*
 * Collects a controller's DBM database dump into a file and turns related enum codes into display
 * strings. A retrieval first calls startRawDBMRecDataRetrieve on one controller. That controller
 * is either the first of the array's controllers to accept the call or one supplied by the caller.
 * retrieveDatabase then appends every chunk from continueRawDBMRecDataRetrieve to a file, and
 * writeDBMData checks a CRC32 carried in the last four bytes. createDatabaseFilefromOnBoard
 * chooses the controller from backup metadata before running that sequence. The remaining helpers
 * build a timestamped file name, zip files into a stream, and map location, status and access-mode
 * codes to resource strings.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FileUtilities;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DatabaseMetadataReturned;
import zaltevo.v1153api1.symbol.DatabaseStatus;
import zaltevo.v1153api1.symbol.DbmDatabaseLocation;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SpecificDatabaseMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility class to provide methods to use used for DBM related operations
 */
public class DBMUtils {

    public static final String LINE_END = System.getProperty("line.separator");
    public static final String COMMA = ",";
    public static final String ERROR_EXT = "_error";
    public static final String CRC_ERROR_EXT = ".crcerror";
    /**
     * Pattern for getFileName's timestamp: year, month, day, hour, minute and second, each joined
     * by underscores, so names sort in time order.
     */
    private static final String DATE_FORAMT_STRING = "yyyy_MM_dd_HH_mm_ss";
    private static final String DASH_SEPERATOR = "_";
    public static final String FDB_EXTENSION = ".fdb";
    public static final String DBM_EXTENSION = ".dbm";
    public static final String ZIP = ".zip";
    public static final int BUFFER_SIZE = 1024;
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Number of checksum bytes in last chunk
     */
    private static final int CRC32_BYTE_COUNT = 4;

    /**
     * Starts a DBM retrieval on the first controller that accepts it, then reads the data into
     * dataFile. Controllers are tried in array order. A start failure with one of four listed
     * return codes moves on to the next controller. Any other code, or one of those codes from the
     * last controller, is rethrown at once. The controller that succeeded is kept because the read
     * in retrieveDatabase must use the same controller as the start.
     */
    public static File createDBMFile(File dataFile,
            StorageArrayFacade storageArrayFacade,
            int dabLocation,
            int diskPool)
    throws ManagementOperationFailedException, ChecksumException {
        ControllerInfo controllerInfo = null;
        ControllerInfo[] controllerInfos = null;
        controllerInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++) {
            try {
                storageArrayFacade.startRawDBMRecDataRetrieve(false, dabLocation, diskPool, controllerInfos[i]);

                controllerInfo = controllerInfos[i];
                // Stop at the first success; later controllers are not started.
                break;

            }
            catch (ManagementOperationFailedException ex) {
                Trace.getComponent(114).printStackTrace(Level.SEVERE, ex);

                int errValue = ex.getJALReturnCode().getValue();

                // Only these four codes allow a retry, and only while another controller remains.
                // With two controllers, a failure on index 0 goes on to index 1, but a failure on
                // index 1 falls through to the rethrow.
                if (errValue == 10007 || errValue == 10008 || errValue == 10010 || errValue == 10011) {
                    if (i < controllerInfos.length - 1) {
                        continue;
                    }
                }

                throw ex;
            }
        }

        return retrieveDatabase(dataFile, storageArrayFacade, controllerInfo);
    }

    /**
     * Starts and reads a retrieval on the one controller given, with no fallback to others. A
     * start failure is logged and rethrown unchanged, so retrieveDatabase is reached only after a
     * successful start.
     */
    public static File createDBMFile(File dataFile,
            StorageArrayFacade storageArrayFacade,
            int dabLocation,
            int diskPool,
            ControllerInfo controllerInfo)
    throws ManagementOperationFailedException, ChecksumException {
        ControllerInfo requestedController = controllerInfo;

        try {
            storageArrayFacade.startRawDBMRecDataRetrieve(false, dabLocation, diskPool, controllerInfo);
        }
        catch (ManagementOperationFailedException ex) {
            Trace.getComponent(114).printStackTrace(Level.SEVERE, ex);
            throw ex;
        }

        return retrieveDatabase(dataFile, storageArrayFacade, requestedController);
    }

    /**
     * Dumps the database from the first controller whose backup metadata reports an on-board
     * location with optimal status, appending the dump to dataFile. A non-OK metadata return code,
     * or no entry meeting both conditions, ends in a ManagementOperationFailedException. Every
     * such exception, including those from createDBMFile, passes through the catch below, which
     * logs it and rethrows it. A ChecksumException is not caught here and reaches the caller
     * directly.
     */
    public static void createDatabaseFilefromOnBoard(File dataFile,
            StorageArrayFacade storageArrayFacade)
    throws ManagementOperationFailedException, ChecksumException {
        try {
            DatabaseMetadataReturned databaseMetaData = storageArrayFacade.getDatabaseBackupMetaData();

            if (databaseMetaData.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
                ControllerRef controllerRef = null;
                SpecificDatabaseMetadata[] databaseMetaDataList = databaseMetaData.getDatabaseData().getMetaDataList();

                // Only the first matching entry is used; later matches are ignored.
                for (SpecificDatabaseMetadata specificDatabaseMetadata : databaseMetaDataList) {
                    if (specificDatabaseMetadata.getDbLocation().getValue() == DbmDatabaseLocation.DBM_DBON_ONBOARD_RPA &&
                            specificDatabaseMetadata.getDbStatus().getValue() == DatabaseStatus.DATABASE_STATUS_OPTIMAL) {
                        controllerRef = specificDatabaseMetadata.getControllerRef();
                        break;
                    }
                }

                if (controllerRef != null) {
                    Trace.getComponent(114).println(Level.INFO, "Database dump from OnBoard");
                    // Location 2 is the value getDbmDatabaseLocation returns for the on-board
                    // string. The returned File is not needed because it is dataFile itself.
                    createDBMFile(dataFile, storageArrayFacade, 2, 2, storageArrayFacade.getStorageArrayInfo().getControllerInfoFor(
                            controllerRef));
                }
                else {
                    Trace.getComponent(114).println(Level.SEVERE,
                            "Database dump from OnBoard did not occur as there is no valid controller ref available");

                    throw new ManagementOperationFailedException(
                        new JALReturnCode(10001),
                        Resource.getString("DBM_ONBOARD_COLLECTION_ERROR"));
                }
            }
            else {
                Trace.getComponent(114).println(Level.INFO, "Database dump from primary");

                throw new ManagementOperationFailedException(
                    new JALReturnCode(10001),
                    Resource.getString("DBM_ONBOARD_METADATA_ERROR"));
            }
        }
        catch (ManagementOperationFailedException e) {
            Trace.getComponent(114).println(Level.SEVERE,
                    "Error occured while retrieving database metadata: {0}",
                    e.getMessage());
            Trace.getComponent(114).println(Level.INFO, "Database dump from primary");
            throw e;
        }
    }

    /**
     * Opens dataFile in append mode, so any earlier content stays and the dump follows it. A
     * retrieval must already have been started on controllerInfo. An IOException becomes a
     * ManagementOperationFailedException carrying its message, while a ChecksumException passes
     * through. The stream is closed whenever it was opened.
     */
    public static File retrieveDatabase(File dataFile,
            StorageArrayFacade storageArrayFacade,
            ControllerInfo controllerInfo)
    throws ManagementOperationFailedException, ChecksumException {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(dataFile, true);

            writeDBMData(fileOutputStream, storageArrayFacade, controllerInfo);
        }
        catch (IOException e) {
            Trace.getComponent(114).printStackTrace(Level.SEVERE, e);
            throw new ManagementOperationFailedException(
                new JALReturnCode(10001),
                e.getMessage());
        }
        finally {
            if (fileOutputStream != null) {
                FileUtilities.closeOutputStream(fileOutputStream);
            }
        }

        return dataFile;
    }

    /**
     * Write DBM data to the specified outputStream.
     * CRC32 will be calculated over the data which should match the checksum at the end of the stream.
     * 
     * @param outputStream output stream to write data to.
     * @param storageArrayFacade facade to use for collecting data.
     * @param controllerInfo controller to collect from.
     * @throws ManagementOperationFailedException
     * @throws IOException
     * @throws ChecksumException
     */
    public static void writeDBMData(OutputStream outputStream,
            StorageArrayFacade storageArrayFacade,
            ControllerInfo controllerInfo) throws ManagementOperationFailedException, IOException, ChecksumException {
        // Sequence numbers start at 0 for the first request of a retrieval.
        boolean lastChunk = false;
        int nextSequenceNumber = 0;

        // Initialize checksum
        CRC32 crcCalculator = new CRC32();
        byte[] dataChecksum = null;

        // Read all DBM data
        while (!lastChunk) {
            RawDataRetrieveResult rawDataRetrieveResult = storageArrayFacade.continueRawDBMRecDataRetrieve(controllerInfo, nextSequenceNumber);

            // Every chunk is written in full, including the four checksum bytes at the end of the
            // last one, so the output ends with them. Data is written before the checksum is
            // verified, so a ChecksumException still leaves the whole stream written.
            byte[] chunkData = rawDataRetrieveResult.getInfo().getDetails().getDbmRec().getChunkData();

            // Write the data 
            outputStream.write(chunkData);

            // Update control parameters
            nextSequenceNumber = rawDataRetrieveResult.getInfo().getThisSequenceNumber() + 1;
            // The next request uses the sequence number the controller reports plus one, not a
            // local counter.
            lastChunk = rawDataRetrieveResult.getInfo().getLastChunk();

            // Accumulate the data.  If this is the last chunk, don't accumulate the last 4 bytes since this
            // is supposed to be the checksum and is not part of the data we want the checksum to be calculated on.
            if (lastChunk) {
                // A last chunk shorter than four bytes leaves dataChecksum null, which leads to
                // the "Unable to calculate CRC" exception below. Example: a 10-byte last chunk
                // adds bytes 0 to 5 to the CRC and keeps bytes 6 to 9 as the expected value.
                if (chunkData.length >= CRC32_BYTE_COUNT) {
                    crcCalculator.update(chunkData, 0, chunkData.length - CRC32_BYTE_COUNT);

                    // Copy the last 4 bytes of chunk data into CRC32 checksum array
                    dataChecksum = new byte[CRC32_BYTE_COUNT];
                    System.arraycopy(chunkData, chunkData.length - dataChecksum.length, dataChecksum, 0, dataChecksum.length);
                }
            } else {
                crcCalculator.update(chunkData);
            }
        }

        // Checksum calculation
        if (dataChecksum != null) {
            // Data to calculate external CRC from CRC32
            ByteBuffer buffer = ByteBuffer.allocate(CRC32_BYTE_COUNT);
            // The stored checksum is read least significant byte first, so a CRC value of
            // 0x12345678 must appear as the bytes 78 56 34 12. The cast keeps the low 32 bits of
            // the long from CRC32, which hold the whole value.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt((int)crcCalculator.getValue());
            byte[] calculatedChecksum = buffer.array();
            // The comparison is byte by byte, so the byte order set above must match the order
            // used in the stream.
            if (! Arrays.equals(dataChecksum, calculatedChecksum)) {
                throw new ChecksumException(MessageFormat.format(
                        "Calculated CRC {0} does not match data CRC {1}",
                        Convert.toHex(calculatedChecksum),
                        Convert.toHex(dataChecksum)));
            }
        } else {
            throw new ChecksumException("Unable to calculate CRC.  Last chunk not of sufficient size.");
        }
    }

    /**
     * Get the file name for DBM record retrieval data
     * @return filename
     */
    public static String getFileName(String componentName , String controllerLabel) {
        Calendar cal = null;
        java.util.Date date = null;
        String currentTime = null;
        SimpleDateFormat formatter = null;
        String fileName = null;

        cal = Calendar.getInstance();
        date = cal.getTime();
        formatter = new SimpleDateFormat(DATE_FORAMT_STRING);
        currentTime = formatter.format(date);

        if (componentName.equals("RetrievedRecords_")) {
            fileName = componentName + controllerLabel + DASH_SEPERATOR + currentTime + DBM_EXTENSION;
        }

        return fileName;
    }

    /**
     * zip all the file in this array
     */
    public static void createZipEntry(FileOutputStream fileOutputStream , File [] filesToBeZipped) {
        FileInputStream fileInputStream = null;
        ZipEntry zipEntry = null;
        byte[] data = null;
        int count = 0;
        ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);

        data = new byte[BUFFER_SIZE];

        for (File file : filesToBeZipped) {
            if (file != null && file.exists() && file.isFile() && file.canRead()) {
                try {
                    fileInputStream = new FileInputStream(file);
                    zipEntry = new ZipEntry(file.getName());
                    zipEntry.setSize(file.length());
                    zipEntry.setTime(file.lastModified());
                    zipOutputStream.putNextEntry(zipEntry);

                    // read returns -1 only at end of file, so every byte read is copied before the
                    // entry is closed.
                    while ((count = fileInputStream.read(data)) > -1) {
                        zipOutputStream.write(data , 0 , count);
                    }

                    zipOutputStream.closeEntry();
                    fileInputStream.close();

                }
                catch (IOException exception) {
                    Trace.getComponent(114).println(Level.SEVERE, "Error creating" + "stream for the Zip " + exception.getMessage());
                }
            }
        }

        if (zipOutputStream != null) {
            try {
                zipOutputStream.close();
            }
            catch (IOException exception) {
                Trace.getComponent(114).println(Level.SEVERE, "Error closing" + "stream for the Zip " + exception.getMessage());
            }
        }
    }

    /**
     * Returns the corresponding database location value for the specified string.
     * @param location string containing the database location
     * @return int entity database location
     */
    public static int getDbmDatabaseLocation(String location) {
        // Matching against the resource strings ignores case. On-board gives 2, on-disk gives 1,
        // and any other text also gives 2, so unrecognised input is treated like on-board.
        if (location.equalsIgnoreCase(Resource.getString("DBM_DATABASE_ON_BOARD"))) {
            return 2;
        }
        else if (location.equalsIgnoreCase(Resource.getString("DBM_DATABASE_ON_DISK"))) {
            return 1;
        }
        else {
            return 2;
        }

    }

    /**
     * Returns the corresponding string value for the specified Database Location enum value
     * @param value Database Location enum value
     * @return database location string value
     */
    public static String getDbmDatabaseLocation(int value) {
        // Maps 1 and 2 to the disk and cache display strings. Any other value is logged and
        // returns an empty string rather than throwing.
        switch (value) {
        case 1: {
            return Resource.getString("DBM_LOCATION_DACSTORE_DISKS");
        }
        case 2: {
            return Resource.getString("DBM_LOCATION_DACSTORE_CACHE");
        }

        default:
            Trace.getComponent(114).println(Level.SEVERE, "Invalid Database location {0}", value);
            return "";
        }
    }

    /**
     * Returns the string value for the specified Database status enum value
     * @param value Database status enum value
     * @return Database status string
     */
    public static String getDatabaseStatus(int value) {
        // Codes 0 through 6 map to resource strings. Anything else, including a negative value, is
        // logged as invalid and yields an empty string, so callers get no exception for an unknown
        // status.
        switch (value) {
        case 0: {
            return Resource.getString("DATABASE_STATUS_UNKNOWN");
        }
        case 1: {
            return Resource.getString("DATABASE_STATUS_OPTIMAL");
        }
        case 2: {
            return Resource.getString("DATABASE_STATUS_STALE");
        }
        case 3: {
            return Resource.getString("DATABASE_STATUS_MISMATCH");
        }
        case 4: {
            return Resource.getString("DATABASE_STATUS_INVALID");
        }
        case 5: {
            return Resource.getString("DATABASE_STATUS_FROZEN");
        }
        case 6: {
            return Resource.getString("DATABASE_STATUS_EMPTY");
        }
        default:
            Trace.getComponent(114).println(Level.SEVERE, "Invalid Database status {0}", value);
        return "";
        }
    }

    /**
     * Returns the string value for the specified access mode enum value.
     * @param value access mode enum value
     * @return access mode string
     */
    public static String getDatabaseAccessMode(int value) {
        // Codes 0 through 4 map to resource strings. Any other value is logged and returns an
        // empty string.
        switch (value) {
        case 0:
            return Resource.getString("DATABASE_ACCESS_MODE_UNKNOWN");
        case 1:
            return Resource.getString("DATABASE_ACCESS_MODE_OFFLINE");
        case 2:
            return Resource.getString("DATABASE_ACCESS_MODE_READ_ONLY");
        case 3:
            return Resource.getString("DATABASE_ACCESS_MODE_READ_WRITE");
        case 4:
            return Resource.getString("DATABASE_ACCESS_MODE_RECOVERY_MODE");
        default:
            Trace.getComponent(114).println(Level.SEVERE, "Invalid Database access mode {0}", value);
        return "";
        }
    }

    /**
     * Returns true if diagnostic type mentioned is mirror.
     * @param type string containing diagnostic type
     * @return true if diagnostic type is mirror.
     */
    public static boolean isMirrorDiagnosticType(String type) {
        // Compares with the localized mirror label, ignoring case; any other text, including
        // another label, gives false.
        if (type.equalsIgnoreCase(Resource.getString("DBM_DIAGNOSTIC_TYPE_MIRROR"))) {
            return true;
        }
        else {
            return false;
        }
    }
}
