package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ManagementObjectReference;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.PerfMonitorEngineControl;
import zaltevo.v1083api14.sam.jal.StorageArrayEvent;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayListener;
import zaltevo.v1083api14.sam.util.DateTimeUtils;
import zaltevo.v1083api14.symbol.ControllerTime;
import zaltevo.v1083api14.symbol.Convert;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class is the main class for the Performance Monitor Engine. This class
 * is responsible for starting and stopping the performance monitor thread.
 * This performance monitor thread will be responsible for collecting
 * the actual data from the array.
 */
public class PerfMonitorEngine extends HistoricalData implements PerfMonitorStatusService, PerfMonitorEngineControl, StorageArrayListener
{
    
    private StorageArrayFacade m_Facade;         // facade to be used for communicating with the array
    private PerfDataCollectionThread m_DataCollectionThread;
    private PerfDataStore m_DataStore;
    private long m_LastCollectionStartTime;
    private long m_LastCollectionStopTime;
    static final byte CSV_FILE_VERSION = 2;
    private long m_OldCollectionStartTime;
    
    // Needed for calculation related to the storage time of data
    private static final long SEVEN_DAY_TIME_IN_MILLIS = 604800000L; // 7 * 24 * 60 * 60 * 1000L;
    private static final long ONE_SEC_TIME_IN_MILLIS = 1000L;
    
    public PerfMonitorEngine( StorageArrayFacade facade )
    {
        m_Facade = facade;


        // Register this engine with the storage array facade.
        m_Facade.setPerfMonitorEngine( this );
        
    }
    
    /**
     * Check to see if the performance monitor engine is running.
     *
     * @return true - performance engine started
     * @return false - performance engine not started
     */
    public boolean isPerformanceMonitorRunning()
    {
        if ( m_DataCollectionThread != null)
        {
            return true;
        }
        else
        {
            return false;
        }
        
    }
    
    
    /**
     * Start up the thread that will collect the performance monitor data from
     * the array.
     */
    public void startEngine()
    {
        if ( m_DataStore == null )
        {
            try
            {
                String wwn = Convert.toHexNoSpaces( m_Facade.getStorageArrayInfo().getWorldWideName() );
                m_DataStore  = new PerfDataStore( wwn );
            }
            catch( Exception e )
            {
                if ( Trace.isTracing( 116, Level.SEVERE ) )
                {
                    Trace.println( 116, Level.SEVERE, "Got an exception while initializing the performance Datastore" ); //$NON-NLS-1$
                    Trace.printStackTrace( 116, Level.SEVERE, e );
                }
                return;
            }
        }
        
        // Verify that we are not already running the performance monitor engine
        if( m_DataCollectionThread == null )
        {
            m_DataCollectionThread = new PerfDataCollectionThread( m_Facade, m_DataStore );
            Thread thread = new Thread( m_DataCollectionThread );
            thread.setName( "PerfDatacollectionThread" );  //$NON-NLS-1$
            thread.start();
            m_LastCollectionStartTime = System.currentTimeMillis();
            m_LastCollectionStopTime = 0;
            
            if ( m_OldCollectionStartTime + SEVEN_DAY_TIME_IN_MILLIS < m_LastCollectionStartTime )
            {
                m_OldCollectionStartTime = m_LastCollectionStartTime;
            }
        }
        
        m_Facade.addStorageArrayListener( this);
    }
    
    
    /**
     * Stop the data collection thread from accessing the array.
     */
    public void stopEngine()
    {
        m_Facade.removeStorageArrayListener( this );
        
        // Only stop the collection thread if it is running
        if ( m_DataCollectionThread != null )
        {
            m_DataCollectionThread.stopThread();
            m_DataCollectionThread = null;
            m_LastCollectionStopTime = System.currentTimeMillis();
        }
    }
    
    
    
    /**
     * Clear any previous historical data that has already been collected from
     * the array.
     */
    public void clearHistory()
    {
        try
        {
            m_DataStore.clearHistory();
            m_OldCollectionStartTime = 0;
            m_LastCollectionStartTime = 0;
            m_LastCollectionStopTime = 0;
        }
        catch( IOException e )
        {
            if ( Trace.isTracing( 116, Level.SEVERE ) )
            {
                Trace.println( 116, Level.SEVERE, "Got an IO exception while clearing the history data from the perf Datastore" ); //$NON-NLS-1$
                Trace.printStackTrace( 116, Level.SEVERE, e );
            }
        }
    }
    

    /**
     * Check to see if the performance monitor has a data store under it.
     *
     * @return true if they have one
     * @return false if they don't have one
     */
    public boolean hasDataStore()
    {
        return m_DataStore != null;
        
    }
    
    /**
     * Get the start time of the most recent collection. This is the time that
     * the thread was most recently started.  if the thread was not started this
     * will be an empty string.
     * @return The starttime of the historic collection as a string.
     */
    public String getStartTimeString()
    {
        if ( m_LastCollectionStartTime != 0 )
        {
            return DateTimeUtils.getDateTimeString( m_LastCollectionStartTime );
        }
        else
        {
            // Startup time is zero in that case there is no data. Display an empty string
            return Resource.getString( "PM_HISTORIC_COLLECTION_BLANK_STRING" ); //$NON-NLS-1$
        }
    }
    
    
    /**
     * Get the start time of the most recent performance collection as a long. Note that if
     * there has been no collection then the start time will be 0.
     *
     * @return The start time of the collection that most closely preceeded this one
     */
    public long getStartTime()
    {
        return m_LastCollectionStartTime;
    }
    
    /**
     * Get the last collection stop time.  This may be 0, meaning that there was no stop time
     */
    public long getStopTime()
    {
        return m_LastCollectionStopTime;
    }
    
    /**
     * Get the stop time of the most recent collection. If this is still in collection then this
     * string will be the blank string.
     * @return The stop time of the historic collection as a string.
     */
    public String getStopTimeString()
    {
        if ( m_LastCollectionStopTime != 0 )
        {
            return DateTimeUtils.getDateTimeString( m_LastCollectionStopTime );
        }
        else
        {
            // Stop time is zero in that case there is no stop time. Display an empty string
            return Resource.getString( "PM_HISTORIC_COLLECTION_BLANK_STRING" ); //$NON-NLS-1$
        }
    }
    
    /**
     * Get the request start time which is the oldest data that is still available
     * in the system. This does not mean that there if data back that far as
     * data can be deleted part way.
     * @return The oldest data available in the system
     */
    public long getOldCollectionStartTime()
    {
        return m_OldCollectionStartTime;
    }
    
    /**
     * Get the request start time which is the oldest data that is still available
     * in the system. This does not mean that there if data back that far as
     * data can be deleted part way.
     * @return The oldest data available in the system
     */
    public long getDataStartTime()
    {
        return m_OldCollectionStartTime;
    }
    
    public long getDataStopTime()
    {
        return m_LastCollectionStopTime;
    }
    
    
    
    /**
     * Get the device list that are available for querying in the performance
     * monitor of the storage array.
     *
     * @return the list of devices that are availabel for historical data query
     */
    public Vector<DeviceListData> getDeviceList()
    {
        return DeviceListData.buildList( m_Facade, false );
    }
    
    
    /**
     * Retrieve all of the historical data for a particular device reference from
     * the historical performance data store that is available in the perofrmance
     * monitor instance.
     *
     * @param ref the management object reference of the device that we want data on
     * @param startTime the starttime of the data request in time in millis
     * @param endTime the endtime of the data request in time in millis
     *
     * @return list of all of the performance monitor data in the timerange
     */
    public ArrayList<PerfData> getDeviceData( ManagementObjectReference ref, long startTime, long endTime )
    {
        if ( m_DataStore != null )
        {
            return m_DataStore.readData( ref, startTime, endTime );
        }
        return null;
    }
    
    
    /**
     * Implementation of the storage array listener callback so that we can
     * handle all of the notifications from the system.
     *
     * @param event the event that has happened in the system.
     */
    public void notify( StorageArrayEvent event )
    {
        switch( event.getEventType() )
        {
            case 0:
                firePropertyChange( "deviceListNotify",false,true ); //$NON-NLS-1$
                break;
            default:
        }
    }
    
    
    /**
     * Save the data from the historical data store to a CSV text file
     *
     * @param resource the resource that we want to save to
     */
    public void saveDataToCSVFile( String resource )
    {
        FileWriter fileWriter = null;
        BufferedWriter writer = null;
        PrintWriter csvFile = null;
        try
        {
            fileWriter = new FileWriter( resource );
            writer = new BufferedWriter( fileWriter );
            csvFile = new PrintWriter( writer );
            
            addFileHeader( csvFile );
            
            addData( csvFile );
        }
        catch(  IOException e )
        {
            if ( Trace.isTracing( 116, Level.SEVERE ) )
            {
                Trace.println( 116, Level.SEVERE, "Got an IO exception while saving the history data to a CSV file" ); //$NON-NLS-1$
                Trace.printStackTrace( 116, Level.SEVERE, e );
            }
        }
        catch( Exception e )
        {
            if ( Trace.isTracing( 116, Level.SEVERE ) )
            {
                Trace.println( 116, Level.SEVERE, "Got an IO exception while saving the history data to a CSV file" ); //$NON-NLS-1$
                Trace.printStackTrace( 116, Level.SEVERE, e );
            }
        }
        finally
        {
            try
            {
                // the writers may not exist if opening the file failed
                if ( csvFile != null )
                {
                    csvFile.close();
                }
                if ( writer != null )
                {
                    writer.close();
                }
                if ( fileWriter != null )
                {
                    fileWriter.close();
                }
            }
            catch( IOException e )
            {
                ;
            }
        }
    }
    
    /**
     * Add the file header information to the open PrintWriter that will be used to
     * write everything to disk.
     *
     * @param writer the PrintWriter that we want to write to
     */
    private void addFileHeader( PrintWriter writer ) throws ManagementOperationFailedException
    {
        
        ControllerTime controllerTime = m_Facade.getControllerTime();
        long controllerATime = controllerTime.getControllerATime() * ONE_SEC_TIME_IN_MILLIS;
        long controllerBTime = controllerTime.getControllerBTime() * ONE_SEC_TIME_IN_MILLIS;
        
        // Start data storing by getting the header line
        writer.print( Resource.getString( "PM_HISTORIC_SAVE_HEADER_RECORD" ) ); //$NON-NLS-1$
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        writer.print( CSV_FILE_VERSION ); // version number of the CSV File
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        writer.print( Convert.toHexWithColonSeparator( m_Facade.getStorageArrayInfo().getWorldWideName() ) );
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        writer.print( m_Facade.getStorageArrayInfo().getUserAssignedLabel() );
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        writer.print( new Date() );
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        if ( controllerATime > 0 )
        {
            writer.print( new Date( controllerATime ) );
        }
        else
        {
            writer.print( Resource.getString( "PM_HISTORIC_NOT_AVAILABLE" ) ); //$NON-NLS-1$
        }
        writer.print( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        if ( controllerBTime > 0 )
        {
            writer.print( new Date( controllerBTime ) );
        }
        else
        {
            writer.print( Resource.getString( "PM_HISTORIC_NOT_AVAILABLE" ) ); //$NON-NLS-1$
        }
        writer.println();
        
        
    }
    
    /**
     * Write all of the data that is still available as historical data in the
     * data store to disk.
     *
     * @param writer The PrintWriter that we want ot write everything to
     */
    private void addData( PrintWriter writer )
    {
        // Just start writting out the data with the header
        addDataHeader( writer );
        
        // Now start writting out all of the data that we want to write out
        addDataRecords( writer );
    }
    
    /**
     * Add the data header to the CSV data that goes along with the file.
     *
     * @param writer the printwriter that will be used to write all of the text
     * out to our open file
     */
    private void addDataHeader( PrintWriter writer )
    {
        // build the index header
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_OBJECT_TYPE" ) );                 // name of the object type being collected  //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_OBJECT_IDENTIFIER" ) );           // the ID used to identify the device in the colelction //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_OBJECT_NAME" ) );                 // the object name that will be in the collection //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_TIME_STAMP" ) );                  // the time stamp of the information being saved //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_TOTAL_IO" ) );                    // the total IO received by the device //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter   //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_IO_PER_SEC" ) );                  // the IO per second that the device saw  //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter    //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_MB_PER_SEC" ) );                  // the MB per second that the device saw   //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_TOTAL_READ_PERCENTAGE" ) );       // the total percentage of READ IO seen by the device
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) );                        // a common delimiter //$NON-NLS-1$
        writer.write( Resource.getString( "PM_HISTORIC_SAVE_TOTAL_CACHE_HIT_PERCENTAGE" ) );  // the total percentage of cache hits seen by the device //$NON-NLS-1$
        writer.write( Resource.getString( "COMMA_FIELD_DELIMITER" ) ); //$NON-NLS-1$
        writer.println();
    }
    
    /**
     * Add all of the historic performance monitor data to the CSV text file.
     *
     * @param writer the PrintWriter that will be used to
     */
    private void addDataRecords( PrintWriter writer )
    {
        if ( m_DataStore != null )
        {
            long endTime = System.currentTimeMillis();
            long startTime = System.currentTimeMillis() - SEVEN_DAY_TIME_IN_MILLIS;
            
            HashSet hash =  m_DataStore.getAllEntitiesMonitored();
            
            
            // Initialize all of the arrays
            ArrayList<ManagementObjectReference> volumegroups = new ArrayList<ManagementObjectReference>();
            ArrayList<ManagementObjectReference> volumerepos = new ArrayList<ManagementObjectReference>();
            ArrayList<ManagementObjectReference> controllers = new ArrayList<ManagementObjectReference>();
            ManagementObjectReference arrayref = null;
            
            // Create the CSV entries for all of the volumes first
            Iterator it = hash.iterator();
            while( it.hasNext() )
            {
                ManagementObjectReference key = (ManagementObjectReference)it.next();
                ArrayList<PerfData> data = m_DataStore.readData( key, startTime, endTime );
                if ( data.size() > 0 )
                {
                    switch( data.get( 0 ).getEntityType() )
                    {
                        case 0:
                        case 4:
                        case 6:
                        case 7:
                            addEntityDatatoCSVFile( writer, data );
                            break;
                        case 1:
                        case 5:
                            volumegroups.add( key );
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            volumerepos.add( key );
                            break;
                        case 3:
                            arrayref = key;
                            break;
                        case 2:
                            controllers.add( key );
                            break;
                        default:
                            break;
                    }
                }
            }
            
            
            // Now write out any components that we had
            it = volumerepos.iterator();
            while( it.hasNext() )
            {
                ManagementObjectReference key = (ManagementObjectReference)it.next();
                ArrayList<PerfData> data = m_DataStore.readData( key, startTime, endTime );
                addEntityDatatoCSVFile( writer, data );
            }
            
            
            // Write out all of the controller data too
            it = controllers.iterator();
            while( it.hasNext() )
            {
                ManagementObjectReference key = (ManagementObjectReference)it.next();
                ArrayList<PerfData> data = m_DataStore.readData( key, startTime, endTime );
                addEntityDatatoCSVFile( writer, data );
            }
            
            // Write out all of the volume groups
            it = volumegroups.iterator();
            while( it.hasNext() )
            {
                ManagementObjectReference key = (ManagementObjectReference)it.next();
                ArrayList<PerfData> data = m_DataStore.readData( key, startTime, endTime );
                addEntityDatatoCSVFile( writer, data );
            }
            
            // Write out all of the array data
            if ( arrayref != null )
            {
                ArrayList<PerfData> data = m_DataStore.readData( arrayref, startTime, endTime );
                addEntityDatatoCSVFile( writer, data );
            }
        }
    }
    
    
    /**
     * This method will take all of the entity data in the passed in array list and write all
     * of this out to the CSV file.
     *
     * @param writer the PrinWriter that we are using to write all of this data to
     * @param data the data that we want to write out to the CSV file.
     */
    public void addEntityDatatoCSVFile( PrintWriter writer, ArrayList<PerfData> data )
    {
        Iterator it = data.iterator();
        while( it.hasNext() )
        {
            PerfData perfData = (PerfData)it.next();
            writer.println( perfData.toCSVString( m_Facade ) );
        }
    }
    
    
    
    
}
