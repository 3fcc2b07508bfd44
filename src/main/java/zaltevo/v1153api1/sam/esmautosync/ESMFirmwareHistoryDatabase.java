package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.HeaderProperties;
import zaltevo.v1153api1.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 *
 * The ESMFirmwareHistoryDatabase class provides an interface for retrieving or storing the ESM Firmware History if any.
 * This allows the smClient to know which is the desired firmware version to download onto the ESM's, according
 * to a predefined protocol (see "Recommended Firmware Version" on ESMFirmwareRecord class).
 * The database is stored as a properties file. A different file exists for each storage array.
 */
public class ESMFirmwareHistoryDatabase
{

    /** Static - empty array **/
    private static final ESMFirmwareRecord[] EMPTY_RECORD_ARRAY = new ESMFirmwareRecord[0];

    /** The file this database object is backed by */
    private File m_DatabaseFile;

    /** The redundancy mode of the array whose history is being held **/
    private int m_RedundancyMode;

    /** Table of ESM firmware records maintained by this database **/
    private HashMap m_EsmFirmwareRecords;

    /** Table of previous ESM firmware records, used for cleanup **/
    private HashMap m_PreviousTrayEntries;


    /**
     * Constructor for ESMFirmwareHistoryDatabase
     *  
     * @param databaseDirectory the directory in which the database file should be placed
     * @param info the StorageArrayInfo snapshot of the array
     */

    public ESMFirmwareHistoryDatabase( File databaseDirectory, StorageArrayInfo info )
    {
               
        String fileName = Convert.toHexNoSpaces( info.getSaData().getSaId().getWorldWideName() );
        
        m_EsmFirmwareRecords = new HashMap();
        m_PreviousTrayEntries = new HashMap();

        m_DatabaseFile = new File( databaseDirectory, fileName );
        readDatabaseFile();

        updateDatabase( info );
    }


    /**
     * updateDatabase() - in-mem database update and sync to disk, minimizing sync to disk
     * @param arrayInfo the StorageArrayInfo snapshot containing state information
     */
    
    public synchronized void updateDatabase( StorageArrayInfo arrayInfo )
    {
        TrayInfo[] trays = arrayInfo.getTrayInfos();
        boolean syncToDisk = false;
        HashMap newTraysTable = m_PreviousTrayEntries;

        newTraysTable.clear();   

        // Note the redundancy mode for this array, as retrieved from the features
        m_RedundancyMode = arrayInfo.getFeatureParameters().getRedundancyMode().getValue();

        for ( int i=0; i<trays.length; i++ )
        {            
            EsmInfo[] esms = arrayInfo.getEsmInfosForTray( trays[i] );
            ESMFirmwareRecord record = ( ESMFirmwareRecord )m_EsmFirmwareRecords.get( trays[i].getSerialNumber().trim() );

            if ( record == null )
            {
                // No record for this tray -- need to create one and sync to disk
                record = new ESMFirmwareRecord( trays[i], esms, this );
                syncToDisk = true;
            }
            else
            {
                // Have a tray entry -- only need to sync if we actually updated the interior record
                syncToDisk |= record.updateFirmwareVersions( trays[i], esms );
            }
            
            newTraysTable.put( trays[i].getSerialNumber().trim(), record );

        } // End for

        // make previous = to new; make new = to previous
        m_PreviousTrayEntries = m_EsmFirmwareRecords;
        m_EsmFirmwareRecords = newTraysTable;

        // If there were firmware changes made in any of the ESM records, we need to sync with the database on disk.
        // We can also get here if a tray was removed from the spec.
        // If nothing changed ( ie same array, different tray order ), we don't need to sync with the database on disk.
        
        if ( syncToDisk || m_EsmFirmwareRecords.size() < m_PreviousTrayEntries.size() )
        {
            HeaderProperties headerProperties = new HeaderProperties();

            Iterator iterator = m_EsmFirmwareRecords.values().iterator();

            // Encode each record
            while ( iterator.hasNext() )
            {
                ESMFirmwareRecord esmFwr = ( ESMFirmwareRecord )iterator.next();
                esmFwr.encodeRecord( headerProperties );
            }

            Trace.getComponent( 67 ).println( Level.INFO, "Updating ESM Firmware History Database for array with SAID: {0}", Convert.toHex( arrayInfo.getSaData().getSaId().getWorldWideName() ) );
            Trace.getComponent( 67 ).println( Level.INFO, "Header properties: {0}", headerProperties.toString() );
            
            // Write back to disk
            try ( final FileOutputStream out = new FileOutputStream( m_DatabaseFile ); )
            {

                headerProperties.store( out, null );
            }
            catch ( FileNotFoundException exception )
            {
                Trace.getComponent( 67 ).printStackTrace( Level.SEVERE, exception );
            }
            catch ( IOException exception )
            {
                Trace.getComponent( 67 ).println( Level.SEVERE, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to write database file: {0}", m_DatabaseFile.getAbsolutePath() );
                Trace.getComponent( 67 ).printStackTrace( Level.SEVERE, exception );
            }
            
        } // End if ( syncToDisk || m_EsmFirmwareRecords.size() < m_PreviousTrayEntries.size() )

    }   // end funct.updateDatabase()


    /**
     * Retrieve all ESMFirmwareRecords in this database where firmware versions
     * do not match.
     * 
     * @return Array of ESMFirmwareRecord objects containing mismatched firmware
     *         versions or an empty array if no records match.
     */
    public synchronized ESMFirmwareRecord[] getMismatchedRecords()
    {
        ArrayList mismatchedRecordList = new ArrayList();

        // Don't return any mismatched records in redundancy mode 2
        if ( m_RedundancyMode == 2 )
        {
            return ESMFirmwareHistoryDatabase.EMPTY_RECORD_ARRAY;
        }

        Iterator iterator = m_EsmFirmwareRecords.values().iterator();

        while ( iterator.hasNext() )
        {
            ESMFirmwareRecord record = ( ESMFirmwareRecord )iterator.next();

            if ( record.isFirmwareMismatched() )
            {
                mismatchedRecordList.add( record );
            }
        }

        if ( mismatchedRecordList.size() == 0 )
        {
            return ESMFirmwareHistoryDatabase.EMPTY_RECORD_ARRAY;
        }
        else
        {
            ESMFirmwareRecord[] mismatchedArray = new ESMFirmwareRecord[mismatchedRecordList.size()];
            mismatchedRecordList.toArray( mismatchedArray );
            return mismatchedArray;
        }
    }


    /**
     * getRecordForSerialNumber() -
     *
     * @param serialNumber: trimmed tray serialNumber
     *
     * @return ESMFirmwareRecord for the tray serial number, null if not found
     */

    public synchronized ESMFirmwareRecord getRecordForSerialNumber( String serialNumber )
    {
        return ( ESMFirmwareRecord )m_EsmFirmwareRecords.get( serialNumber );
    } // end funct. getRecordForSerialNumber()


    /**
     * readDatabaseFile() - populate "in memory" fw records
     *
     */

    private void readDatabaseFile()
    {
        HeaderProperties headerProperties = new HeaderProperties();

        if ( !m_DatabaseFile.exists() )
        {
            Trace.getComponent( 67 ).println( Level.WARNING, "ESMFirmwareHistoryDatabase - file not present: {0}", m_DatabaseFile.getAbsolutePath() );
            return;
        }

        try ( final FileInputStream inputStream = new FileInputStream( m_DatabaseFile ); )
        {
            headerProperties.load( inputStream );
        }
        catch ( FileNotFoundException exception )
        {
            Trace.getComponent( 67 ).printStackTrace( Level.SEVERE, exception );
        }
        catch ( IOException exception )
        {
            Trace.getComponent( 67 ).printStackTrace( Level.SEVERE, exception );
        }

        List trayList = ( List )headerProperties.getObject( ESMFirmwareRecord.TRAY_LIST_KEY );

        if ( trayList == null || trayList.size() == 0 )
        {
            Trace.getComponent( 67 ).println( Level.WARNING, "ESM AutoSync - ESMFirmwareHistoryDatabase - found no tray definitions in database file: {0}", m_DatabaseFile.getAbsolutePath() );
            // Nothing to parse
            return;
        }
        
        for ( int i=0; i<trayList.size(); i++ )
        {
            try
            {
                ESMFirmwareRecord  record = new ESMFirmwareRecord( headerProperties, ( String )trayList.get( i ), this );
                m_EsmFirmwareRecords.put( trayList.get( i ), record );
            }
            catch ( ESMFirmwareRecord.ESMFirmwareRecordException e )
            {
                Trace.getComponent( 67 ).println( Level.SEVERE, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to parse record: {0}", e.getMessage() );
                Trace.getComponent( 67 ).printStackTrace( Level.SEVERE, e );
            }
        }

    }   // end funct. readDatabaseFile()

} // end class ESMFirmwareHistoryDatabase
