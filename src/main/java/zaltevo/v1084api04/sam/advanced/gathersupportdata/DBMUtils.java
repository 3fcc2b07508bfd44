package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.FileUtilities;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DatabaseMetadataReturned;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.SpecificDatabaseMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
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
 * This Class defines a set of methods used to Retrieve the Database records
 */
public class DBMUtils
{

    public static final String LINE_END = System.getProperty( "line.separator" );
    public static final String COMMA = ",";
    public static final String ERROR_EXT = "_error";
    public static final String CRC_ERROR_EXT = ".crcerror";
    private static final String DATE_FORAMT_STRING = "yyyy_MM_dd_HH_mm_ss";
    private static final String DASH_SEPERATOR = "_";
    public static final String FDB_EXTENSION = ".fdb";
    public static final String DBM_EXTENSION = ".dbm";
    public static final String ZIP = ".zip";
    public static final int BUFFER_SIZE = 1024;
    public static final String FILE_SEPARATOR = System.getProperty( "file.separator" );
    private static final int CRC32_BYTE_COUNT = 4;

    /**
     * Creates a database backup, trying each controller in turn
     *
     * @param dataFile - File where to store the DBM data
     * @param currentFacade - StorageArrayFacade
     * @param whichDatabase - Database file location type
     * @param dbmType - DBM type
     * @return - Return DBM file object
     * @exception ManagementOperationFailedException
     */
    public static File createDBMFile( File dataFile, StorageArrayFacade currentFacade, int whichDatabase, int dbmType )
        throws ManagementOperationFailedException, ChecksumException
    {
        ControllerInfo[] controllerInfos = currentFacade.getStorageArrayInfo().getControllerInfos();
        ControllerInfo controllerInfo = null;
        int i = 0;
        while( i < controllerInfos.length )
        {
            try
            {
                currentFacade.startRawDBMRecDataRetrieve( false, whichDatabase, dbmType, controllerInfos[ i ] );
                controllerInfo = controllerInfos[ i ];
                break;
            }
            catch( ManagementOperationFailedException mofe )
            {
                Trace.getComponent( 114 ).printStackTrace( Level.SEVERE, mofe );
                int returnCode = mofe.getJALReturnCode().getValue();
                if( ( returnCode == 1007 ||
                      returnCode == 1008 ||
                      returnCode == 1010 ||
                      returnCode == 1011 ) &&
                    i < controllerInfos.length - 1 )
                {
                    //retry the request on the next controller
                    i++;
                }
                else
                    throw mofe;
            }
        }
        return retrieveDatabase( dataFile, currentFacade, controllerInfo );
    }

     /**
     * Creates a database backup from the selected controller
     *
     * @param dataFile - File where to store the DBM data
     * @param currentFacade - StorageArrayFacade
     * @param whichDatabase - Database file location type
     * @param dbmType - DBM type
     * @param controllerInfo selected controller
     * @return - Return DBM file object
     * @exception ManagementOperationFailedException
     */
    public static File createDBMFile( File dataFile, StorageArrayFacade currentFacade, int whichDatabase, int dbmType,
                                      ControllerInfo controllerInfo )
        throws ManagementOperationFailedException, ChecksumException
    {
        ControllerInfo controllerInfoSelected = controllerInfo;
        try
        {
            currentFacade.startRawDBMRecDataRetrieve( false, whichDatabase, dbmType, controllerInfo );
            controllerInfoSelected = controllerInfo;
        }
        catch( ManagementOperationFailedException mofe )
        {
          Trace.getComponent( 114 ).printStackTrace( Level.SEVERE, mofe );
          throw mofe;
        }
        return retrieveDatabase( dataFile, currentFacade, controllerInfoSelected );
    }

    /**
     * Creates on-board ,if dump from on board is requested and disk otherwise
     *
     * @param dataFile - File where to store the DBM data
     * @param currentFacade - StorageArrayFacade
     * @exception ManagementOperationFailedException
     */
    public static void createDatabaseFilefromOnBoard( File dataFile, StorageArrayFacade currentFacade )
        throws ManagementOperationFailedException, ChecksumException
    {
        long startLength = dataFile.length();
        try
        {
            DatabaseMetadataReturned databaseMetadataReturned = currentFacade.getDatabaseBackupMetaData();
            if( databaseMetadataReturned.getReturnCode().getValue() == 1 )
            {
                //Finding the generation number of the database on disk
                SpecificDatabaseMetadata[] specificDatabaseMetadatas = databaseMetadataReturned.getDatabaseData().getMetaDataList();
                long diskGen = 0;
                boolean validControllerFound = false;
                ControllerRef validControllerRef = null;

                for( SpecificDatabaseMetadata specificDatabaseMetadata : specificDatabaseMetadatas )
                {
                    if( specificDatabaseMetadata.getDbLocation().getValue() == 1 )
                    {
                        diskGen = specificDatabaseMetadata.getDbGenNumber();
                    }
                }

                //Finding the first controller with an optimal backup database of the same generation as the database on disk

                for( SpecificDatabaseMetadata specificDatabaseMetadata : specificDatabaseMetadatas )
                {
                    if( specificDatabaseMetadata.getDbLocation().getValue() == 2 &&
                        specificDatabaseMetadata.getDbStatus().getValue() == 1 &&
                        specificDatabaseMetadata.getDbGenNumber() == diskGen )
                    {
                        validControllerFound = true;
                        validControllerRef = specificDatabaseMetadata.getControllerRef();
                        break;
                    }
                }
                if( ( validControllerRef != null ) && ( validControllerFound == true ) )
                {
                    Trace.getComponent( 114 ).println( Level.INFO, "Database dump from OnBoard", new Object[0] );
                    createDBMFile( dataFile, currentFacade, 2, 2,currentFacade.getStorageArrayInfo().getControllerInfoFor(validControllerRef) );
                }
                else
                {
                    Trace.getComponent( 114 ).println( Level.SEVERE,
                                                       "Database dump from OnBoard did not occur as there is no valid controller ref availabe",
                                                       new Object[0] );
                    createDBMFile( dataFile, currentFacade, 1, 2 );
                }
            }
            else
            {
                //Metadata was not returned successfully
                Trace.getComponent( 114 ).println( Level.INFO, "Database dump from primary", new Object[0] );
                createDBMFile( dataFile, currentFacade, 1, 2 );
            }
        }
        catch( ManagementOperationFailedException exception )
        {
            //When retrieving the database metadata fails, dump from disk
            Trace.getComponent( 114 ).println( Level.SEVERE, "Error occured while retrieving database metadata: {0}",
                                               new Object[]{exception.getMessage()});
            Trace.getComponent( 114 ).println( Level.INFO, "Database dump from primary", new Object[0] );
            if( dataFile.length() > startLength )
            {
                truncateFile( dataFile, startLength );
            }
            createDBMFile( dataFile, currentFacade, 1, 2 );
        }
    }

    private static void truncateFile( File file, long length )
    {
        RandomAccessFile raf = null;
        try
        {
            raf = new RandomAccessFile( file, "rw" );
            raf.setLength( length );
        }
        catch( IOException e )
        {
            Trace.getComponent( 114 ).printStackTrace( Level.SEVERE, e );
        }
        finally
        {
            if( raf != null )
            {
                try
                {
                    raf.close();
                }
                catch( IOException e )
                {
                    Trace.getComponent( 114 ).printStackTrace( Level.SEVERE, e );
                }
            }
        }
    }

    public static File retrieveDatabase( File dataFile, StorageArrayFacade currentFacade, ControllerInfo controllerInfo )
        throws ManagementOperationFailedException, ChecksumException
    {
        FileOutputStream outputFileStream = null;
        try
        {
            outputFileStream = new FileOutputStream( dataFile, true );
            writeDBMData( outputFileStream, currentFacade, controllerInfo );
        }
        catch( IOException e )
        {
            Trace.getComponent( 114 ).printStackTrace( Level.SEVERE, e );
        }
        finally
        {
            if( outputFileStream != null )
            {
                FileUtilities.closeOutputStream( outputFileStream );
            }
        }
        return dataFile;
    }

    public static void writeDBMData( OutputStream output, StorageArrayFacade currentFacade, ControllerInfo controllerInfo )
        throws ManagementOperationFailedException, IOException, ChecksumException
    {
        boolean stopRead = false;
        int sequenceNumber = 0;
        CRC32 crc32 = new CRC32();
        byte[] chunkDataCRC = null;
        while( !stopRead )
        {
            RawDataRetrieveResult rawDataResult = currentFacade.continueRawDBMRecDataRetrieve( controllerInfo, sequenceNumber );
            byte[] chunkData = rawDataResult.getInfo().getDetails().getDbmRec().getChunkData();
            output.write( chunkData );
            sequenceNumber = rawDataResult.getInfo().getThisSequenceNumber() + 1;
            stopRead =
                rawDataResult.getInfo().getLastChunk();

            /*
             * According to the result, in the case of reading the last chunk, the
             * chunkData will be formatted as follows:
             * 1) chunk -- array data of the chunk size
             * 2) chunk CRC -- array data of 4 bytes.
             *
             * Since we cannot be sure how large the chunks read from the controller
             * will be, we'll just look at last 4 bytes in a loop after retrieving a
             * chunk to see if it is the last.  Keep the chunk data CRC from the
             * final chunk to check the CRC we are creating.
             */
            if( stopRead )
            {
                if( chunkData.length >= CRC32_BYTE_COUNT )
                {
                    crc32.update( chunkData, 0, chunkData.length - CRC32_BYTE_COUNT );
                    chunkDataCRC = new byte[ CRC32_BYTE_COUNT ];
                    System.arraycopy( chunkData, chunkData.length - chunkDataCRC.length, chunkDataCRC, 0,
                                      chunkDataCRC.length );
                }
            }
            else
            {
                crc32.update( chunkData );
            }
        }

        // Compare CRC32 of file with CRC32 from data portion of file.
        // The CRC32 value is only retrievable as a long value
        // and the CRC32 value in the data portion is in 4 bytes;
        // use a ByteBuffer to get a 4 byte representation of the generated CRC value
        // to compare.
        if( chunkDataCRC != null )
        {
            ByteBuffer bbCRCOut = ByteBuffer.allocate( CRC32_BYTE_COUNT );
            // Java is big endian, but DOS is little endian.
            bbCRCOut.order( ByteOrder.LITTLE_ENDIAN );
            bbCRCOut.putInt( (int) crc32.getValue() ); // This will be a 4 byte value
            byte[] crc32Bytes = bbCRCOut.array();
            if( !Arrays.equals( chunkDataCRC, crc32Bytes ) )
            {
                throw new ChecksumException( MessageFormat.format( "Calculated CRC {0} does not match data CRC {1}",
                                                                   Convert.toHex( crc32Bytes ),
                                                                   Convert.toHex( chunkDataCRC ) ) );
            }
        }
        else
        {
            throw new ChecksumException( "Unable to calculate CRC.  Last chunk not of sufficient size." );
        }

    } //end of method writeDBMData

    public static String getFileName( String prefix, String typeName )
    {
        Date date = null;
        Calendar calendar = null;
        SimpleDateFormat simpleDateFormat = null;
        String formattedDate = null;

        String fileName = null;
        String subName = null;

        calendar = Calendar.getInstance();
        date = calendar.getTime();
        simpleDateFormat = new SimpleDateFormat( DATE_FORAMT_STRING );
        formattedDate = simpleDateFormat.format( date );

        if( prefix.equals( "RetrievedRecords_" ) )
        {
            subName = "RetrievedRecords_";
            fileName = subName + typeName + DASH_SEPERATOR + formattedDate + DBM_EXTENSION;
        }
        return fileName;
    }


    /**
     * This method used to create the Zip Entry for Requested Files
     *
     * @param zipBackUpfile - Zip File
     * @param fileList - fileList
     */
    public static void createZipEntry( FileOutputStream zipBackUpfile, File[] fileList )
    {
        ZipOutputStream zipOutStream = null;
        ZipEntry zipEntry = null;
        FileInputStream inputStream = null;
        byte[] buffer = new byte[ BUFFER_SIZE ];
        int length = 0;

        zipOutStream = new ZipOutputStream( zipBackUpfile );
        for( File ptrFile : fileList )
        {
            if( ( ptrFile != null ) && ( ptrFile.exists() ) && ( ptrFile.isFile() ) && ( ptrFile.canRead() ) )
            {

                try
                {
                    inputStream = new FileInputStream( ptrFile );
                    zipEntry = new ZipEntry( ptrFile.getName() );
                    zipEntry.setSize( ptrFile.length() );
                    zipEntry.setTime( ptrFile.lastModified() );
                    zipOutStream.putNextEntry( zipEntry );
                    while( ( length = inputStream.read( buffer ) ) > -1 )
                    {
                        zipOutStream.write( buffer, 0, length );
                    }
                    zipOutStream.closeEntry();
                    inputStream.close();
                }
                catch( IOException ioEx )
                {
                    Trace.getComponent( 114 ).println( Level.SEVERE, "Error creating" + "stream for the Zip " +
                                                       ioEx.getMessage(), new Object[0] );
                }
            }
        }
        if( zipOutStream != null )
        {
            try
            {
                zipOutStream.close();
            }
            catch( IOException ioEx )
            {
                Trace.getComponent( 114 ).println( Level.SEVERE, "Error closing" + "stream for the Zip " +
                                                   ioEx.getMessage(), new Object[0] );
            }
        }
    }

    /**
     * This method will take the input parameter as string and will return the integer of database location
     * @param dbLocation Database location in string
     * @return location of database in int
     */
    public static int getDbmDatabaseLocation( String dbLocation )
    {
        if( dbLocation.equalsIgnoreCase( Resource.getString( "DBM_DATABASE_ON_BOARD" ) ) )
        {
            return 2;
        }
        else if( dbLocation.equalsIgnoreCase( Resource.getString( "DBM_DATABASE_ON_DISK" ) ) )
        {
            return 1;
        }
        return 1;
    }

    /**
     * This method will take the number of database and will return the string of database location
     * @param dbLocation Database location in number
     * @return location of database in string format
     */
    public static String getDbmDatabaseLocation( int dbLocation )
    {
        switch( dbLocation )
        {
            case 1:
                return Resource.getString( "DBM_LOCATION_DACSTORE_DISKS" );
            case 2:
                return Resource.getString( "DBM_LOCATION_DACSTORE_CACHE" );
            default:
                Trace.getComponent( 114 ).println( Level.SEVERE, "Invalid Database location {0}",
                                                   new Object[]{dbLocation});
                return "";
        }

    }


    /**
     * This method will take integer parameter of database status and will return the string of database status
     * @param dbStatus Database status in number
     * @return database status in string format
     */
    public static String getDatabaseStatus( int dbStatus )
    {
        switch( dbStatus )
        {
            case 0:
                return Resource.getString( "DATABASE_STATUS_UNKNOWN" );
            case 1:
                return Resource.getString( "DATABASE_STATUS_OPTIMAL" );
            case 2:
                return Resource.getString( "DATABASE_STATUS_STALE" );
            case 3:
                return Resource.getString( "DATABASE_STATUS_MISMATCH" );
            case 4:
                return Resource.getString( "DATABASE_STATUS_INVALID" );
            case 5:
                return Resource.getString( "DATABASE_STATUS_FROZEN" );
            case 6:
                return Resource.getString( "DATABASE_STATUS_EMPTY" );
            default:
                Trace.getComponent( 114 ).println( Level.SEVERE, "Invalid Database status {0}",
                                                   new Object[]{dbStatus});
                return "";
        }
    }

    /**
     * This method will take integer value of database access mode and will return the string of database access mode
     * @param accessMode Database access mode in number
     * @return database access mode in string format
     */
    public static String getDatabaseAccessMode( int accessMode )
    {
        switch( accessMode )
        {
            case 0:
                return Resource.getString( "DATABASE_ACCESS_MODE_UNKNOWN" );
            case 1:
                return Resource.getString( "DATABASE_ACCESS_MODE_OFFLINE" );
            case 2:
                return Resource.getString( "DATABASE_ACCESS_MODE_READ_ONLY" );
            case 3:
                return Resource.getString( "DATABASE_ACCESS_MODE_READ_WRITE" );
            case 4:
                return Resource.getString( "DATABASE_ACCESS_MODE_RECOVERY_MODE" );
            default:
                Trace.getComponent( 114 ).println( Level.SEVERE, "Invalid Database access mode {0}",
                                                   new Object[]{accessMode});
                return "";
        }
    }

    /**
     * This method takes String value and compares with mirror diagnostic type and if matches returns true else false
     * @param diagosticType String value of diagnostic type
     * @return dbm mirror type is true otherwise false
     */
    public static boolean isMirrorDiagnosticType( String diagosticType )
    {
        if( diagosticType.equalsIgnoreCase( Resource.getString( "DBM_DIAGNOSTIC_TYPE_MIRROR" ) ) )
        {
            return true;
        }
        return false;
    }

}
