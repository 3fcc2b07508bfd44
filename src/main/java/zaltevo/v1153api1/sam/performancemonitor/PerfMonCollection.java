/*
 * Reads a saved performance-monitor CSV export for one storage array and serves its records
 * through the HistoricalData interface. It caches each requested device's records in a per-array
 * binary file of serialized objects. readHeader must run first: it records the CSV file, checks
 * the signature, version and array world-wide name, and keeps any reset times. populateDeviceList
 * then scans every data line to build the device map, with per-device record counts and the
 * overall time range. getDeviceData answers from the binary cache by seeking to a device's stored
 * offset; for devices with no offset yet it rescans the CSV, appends their records to the cache
 * and records their offsets, and dispose empties the maps and deletes the cache file.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.Convert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * for caching of historical performance monitor data.
 */
public class PerfMonCollection implements HistoricalData
{
	/**
	 * Column positions in the file header line, which is the rest of the first CSV line after the
	 * signature. Only the id, version, world-wide-name and reset-time positions are read, and a
	 * header must have 7 or 8 fields, the eighth holding reset times.
	 */
	private static final int HEADER_FIELD_ID         = 0;
	private static final int HEADER_FIELD_VERSION    = 1;
	private static final int HEADER_FIELD_WWN        = 2;
	private static final int HEADER_FIELD_RESETTIME  = 7;
	private static final int HEADER_FIELD_COUNT      = 8;
	
	/**
	 * Column positions in each device data line. parseDevice splits a line into DEVICE_FIELD_COUNT
	 * (21) fields and reads them by these indices: positions 4 to 13 and 18 to 20 are skipped for
	 * drives, and 14 to 17 are read only for the volume, snapshot, ERV and drive types.
	 */
	private static final int DEVICE_FIELD_TYPE       = 0;
	private static final int DEVICE_FIELD_REF        = 1;
	private static final int DEVICE_FIELD_NAME       = 2;
	private static final int DEVICE_FIELD_TIMESTAMP  = 3;
	private static final int DEVICE_FIELD_TOTAL_IOS  = 4;
	private static final int DEVICE_FIELD_READ_PERCENT  = 5;
	private static final int DEVICE_FIELD_CURRENTIOS_SEC = 6;
	private static final int DEVICE_FIELD_MAXIOS_SEC = 7;
	private static final int DEVICE_FIELD_MINIOS_SEC  = 8;
	private static final int DEVICE_FIELD_AVGIOS_SEC = 9;
	private static final int DEVICE_FIELD_CURRENTMBS_SEC = 10;
	private static final int DEVICE_FIELD_MAXMBS_SEC  = 11;
	private static final int DEVICE_FIELD_MINMBS_SEC  = 12;
	private static final int DEVICE_FIELD_AVGMBS_SEC = 13;
	private static final int DEVICE_FIELD_CURRENTIO_LATENCY_SEC = 14;
	private static final int DEVICE_FIELD_MAXIO_LATENCY_SEC = 15;
	private static final int DEVICE_FIELD_MINIO_LATENCY_SEC = 16;
	private static final int DEVICE_FIELD_AVGIO_LATENCY_SEC = 17;
	private static final int DEVICE_FIELD_READ_CACHE_PERCENT  = 18;
	private static final int DEVICE_FIELD_WRITE_CACHE_PERCENT  = 19;
	protected static final int DEVICE_FIELD_FLASH_READ_CACHE_PERCENT  = 20;
	private static final int DEVICE_FIELD_COUNT      = 21;
	
	private static final int NUMBER_LINES_FOR_HEADERS_IN_CSV      = 2; 
	
	/**
	 *  Entity types are saved as byte. 
	 */
	private static final byte INVALID_ENTITY_TYPE    = Byte.MAX_VALUE;
	
	/**
	 * References in the CSV are hex byte pairs joined by this separator; for example "0a:ff"
	 * becomes the two bytes 0x0A and 0xFF.
	 */
	private static final String REFERENCE_SEPARATOR = ":";
	private static final int REFERENCE_RADIX = 16;
	
	/**
	 * System property naming the directory that holds the binary cache file.
	 */
	private static final String PROPERTY_DATADIR     = "zaltevo.datadir";
	/**
	 * Suffix appended to the array world-wide name in hex to form the cache file name, so each
	 * array gets its own file in the data directory.
	 */
	private static final String PERFDATA_FILENAME    = "_PerfMonCollection.bin";
	private static final String PERFDATA_FILEMODE   = "rw";
	/**
	 * Fixed references used for controllers in physical slots 1 and 2, because controller rows in
	 * the CSV carry a slot name instead of a hex reference.
	 */
	private static final byte[] CTRL_A_REFERENCE    = new byte[] { 0x07, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01 };
	private static final byte[] CTRL_B_REFERENCE    = new byte[] { 0x07, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02 };
	
	/**
	 * Cache location. m_DataFile is deleted by dispose and by readDevices before a fresh scan, and
	 * readDeviceFromCSV appends to it.
	 */
	private File              m_DataDirectory;
	private File              m_DataFile;
	/**
	 * Field delimiter read once in the constructor under the English locale. It is passed to
	 * String.split, so it is treated as a regular expression.
	 */
	private String            m_FieldSeparator;
    /**
     * Devices keyed by reference and filled by readDevices; each entry holds its CSV line count
     * and, once cached, the byte offset of its records in m_DataFile.
     */
    private Map<ManagementObjectReference, Device>   m_Devices;
	/**
	 * Maps raw reference text from the CSV to its parsed reference, so each distinct string is
	 * converted only once across all lines.
	 */
	private Map<String, ManagementObjectReference> m_References;
	
	/**
	 * Set by readHeader. Every later CSV read and every createException message uses it, so
	 * readHeader must be called before the other loading methods.
	 */
	private File m_CSVFile = null;
	/**
	 * Earliest and latest timestamps seen by parseDevice, in epoch milliseconds; a start of zero
	 * means no line has been parsed yet.
	 */
	private long m_StartTime = 0;
    private long m_StopTime = 0;
    
    /**
     * Built lazily on the first date conversion and then reused for every line.
     */
    private SimpleDateFormat m_DateFormat = null;
    /**
     * Array world-wide name from the file header. getArrayReference returns it for array rows, so
     * the header must be parsed before any device line.
     */
    private ManagementObjectReference   m_ArrayWWN = null;

    /**
     * Entity type labels indexed by MonitoredEntity ordinal; the index of the matching label is
     * the byte entity type stored for each device.
     */
    private String[]  m_EntityTypes;
    /**
     * Reset times from the eighth header field; stays null when the header has only seven fields.
     */
    private List<Long>          m_ResetTimes = null;
    
    /**
     * For work as a consumer for historical data
     *
     * @param saFacade The storage array
     */
    public PerfMonCollection(StorageArrayFacade saFacade)
    {
        // The cache file name is the array world-wide name in hex without spaces plus
        // PERFDATA_FILENAME, placed in the directory named by the data-directory system property.
        m_DataDirectory = new File(System.getProperty(PROPERTY_DATADIR));
        m_DataFile = new File(m_DataDirectory, Convert.toHexNoSpaces(saFacade.getStorageArrayInfo().getWorldWideName()) + PERFDATA_FILENAME);

    	// The delimiter is fetched while Resource is locked for Locale.ENGLISH, and the lock is
    	// released right after the lookup.
    	Resource.lockForLocale(Locale.ENGLISH);
    	
    	m_FieldSeparator = Resource.getString("COMMA_FIELD_DELIMITER"); 
    	
    	Resource.unlock();
    	
    	m_Devices   = new HashMap<ManagementObjectReference, Device>();
        m_References = new HashMap<String, ManagementObjectReference>();
        
        // Labels must be loaded before any line is parsed, because getEntityType matches the type
        // column against them.
        loadEntityTypes();
    }
    
    // read only the signature, the file header and the column header of the CSV file
    public void readHeader(File file)  throws LoadException
    {
        Trace.getComponent(116).println(Level.INFO, "Load performance data file: {0}", file);
        
        // Stored before the file is opened, so createException can name the file even when opening
        // fails.
        m_CSVFile = file;
    	
        BufferedReader dataFile = null;
        
        try
        {
            // Order matters. verifySignature consumes exactly the signature characters,
            // readFileHeader takes the rest of that first line, and readColumnHeader takes the
            // second line; device lines are left for populateDeviceList.
            dataFile = new BufferedReader(new FileReader(file));
            verifySignature(dataFile);
            readFileHeader(dataFile);
            readColumnHeader(dataFile);          
        }        
        catch(FileNotFoundException e)
        {
            // A missing file is reported as a LoadException that keeps the original exception as
            // its cause.
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);            
            throw createException("LOAD_ERROR_FILE_NOT_FOUND", e);
        }
        catch(LoadException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
            throw e;
        }
        finally
        {
        	// The reader is closed in finally whatever happened; a close failure is only logged,
        	// so it never replaces an earlier exception.
        	if(dataFile != null)
        	{
	            try
	            {
	                dataFile.close();
	            }
	            catch(IOException e)
	            {
	                Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
	            }
        	}
        }
        
        // This method adds no devices, so the count logged is whatever m_Devices already holds.
        Trace.getComponent(116).println(Level.INFO, "Loaded {0} devices", m_Devices.size());
    }
    
    public void dispose()
    {	
        Trace.getComponent(116).println(Level.INFO, "Dispose performance data");
        
    	// Clearing both maps drops all offsets and counts, and deleting the cache file removes the
    	// records those offsets pointed to; getDeviceData then finds no devices until
    	// populateDeviceList rebuilds them.
    	m_Devices.clear();
        m_References.clear();
        
        if(m_DataFile.exists())
        {
        	m_DataFile.delete();
        }
    }
    
    /**
     * @see zaltevo.v1153api1.sam.performancemonitor.HistoricalData#getDataStartTime()
     */
    @Override
    public long getDataStartTime()
    {
        return m_StartTime;
    }
    
    /**
     * @see zaltevo.v1153api1.sam.performancemonitor.HistoricalData#getDataStopTime()
     */
    @Override
    public long getDataStopTime()
    {
        return m_StopTime;
    }
    
    @Override
    public Vector<DeviceListData> getDeviceList()
    {
    	// Devices are bucketed by monitored entity and each bucket is sorted on its own. The
    	// result therefore runs array totals, controllers, volume groups and disk pools, volumes,
    	// ERVs, then drives, whatever order m_Devices iterates in.
    	Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
    	Vector<DeviceListData> vgroupList = new Vector<DeviceListData>();
    	Vector<DeviceListData> ctlrList = new Vector<DeviceListData>();
    	Vector<DeviceListData> arrayList = new Vector<DeviceListData>();
    	Vector<DeviceListData> ervList = new Vector<DeviceListData>();
    	Vector<DeviceListData> driveList = new Vector<DeviceListData>();
    	Vector<DeviceListData> volumeList = new Vector<DeviceListData>();
    	
    	for(Device device : m_Devices.values())
    	{
    		final byte entityType = device.getEntityType();
    		MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(entityType);
			
    		switch (monitoredEntity)
    		{
    			// Standard, thin, point-in-time view and snapshot volumes share one bucket; the
    			// volume type passed in keeps them distinguishable.
    			case VOLUME:
                case THIN_VOLUME:
                case PIT_VIEW:
                case SNAPSHOT:
    				volumeList.add(new VolumeListData(device.getReference(), device.getName(), PerfMonUtils.getVolumeType(device.getEntityType())));
    				break;
    				
    			case VOLUMEGROUP:
    				// The boolean marks disk pools, which share the volume group bucket.
    				vgroupList.add(new VolumeGroupListData(device.getReference(), device.getName(), false));
    				break;
    				
                case DISK_POOL:
                    vgroupList.add(new VolumeGroupListData(device.getReference(), device.getName(), true));
                    break;  
                    
    			case CONTROLLER:
    				ctlrList.add(new ControllerListData(device.getReference(), device.getName()));
    				break;
    				
    			case STORAGEARRAY:
    				arrayList.add(new ArrayTotalsListData(device.getReference(), device.getName()));
    				break;
    				
                case CG_ERV:
                case PG_ERV:
                case PV_ERV:
                case ARVM_ERV:
                case THIN_ERV:
                    // ERVs go through addERVListData, which drops types that PerfMonUtils does not
                    // report as displayable.
                    addERVListData(ervList, device.getReference(), device.getName(), PerfMonUtils.getConcatVolumeType(device.getEntityType()));
                    break;
                    
                case DRIVE:
                    driveList.add(new DriveListData(device.getReference(), device.getName()));
                    break;
                                        
    			default:
    				// Types outside these cases are skipped; with assertions enabled, the assert
    				// fails and reports the entity type.
    				assert(false): entityType;
    				break;
    		}
    	}
    	
    	Collections.sort(arrayList);
    	deviceList.addAll(arrayList);
    	Collections.sort(ctlrList);
    	deviceList.addAll(ctlrList);
    	Collections.sort(vgroupList);
    	deviceList.addAll(vgroupList);
    	Collections.sort(volumeList);
    	deviceList.addAll(volumeList);
    	Collections.sort(ervList);
    	deviceList.addAll(ervList);
    	Collections.sort(driveList);
    	deviceList.addAll(driveList);
    	
    	return deviceList;
    }
    
    /**
     * Return performance data for selected controller, device or array over a certain period of time.
     *
     * @param entitiesList the controller, device or array selected for performance data retrieval.
     * @param startTime start time for performance monitor data.
     * @param stopTime stop time for performance monitor data.
     * @return a map of the performance data for each selected device.
     */
    @Override
    public HashMap<DeviceListData, ArrayList<PerfData>> getDeviceData(List<DeviceListData> entitiesList, long startTime, long stopTime)
    {
    	// Every requested entry gets a map entry. A reference not found in m_Devices maps to an
    	// empty list.
    	HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap = new HashMap<DeviceListData, ArrayList<PerfData>>();
    	Iterator<DeviceListData> i = entitiesList.iterator();
    	DeviceListData  deviceListData;
    	ManagementObjectReference selectedDeviceRef;
    	Device device;
    	ArrayList<Device> readListDevice = new ArrayList<Device>();
    	
    	while( i.hasNext() )
    	{
    		deviceListData = i.next();
    		selectedDeviceRef = deviceListData.getDeviceReference();
    		ArrayList<PerfData> deviceData = new ArrayList<PerfData>();
    		
    		if((device = m_Devices.get(selectedDeviceRef)) != null)
        	{
    			// A zero offset means this device's records have not been written to the cache
    			// file yet, so it is collected and served later from a single CSV pass after this
    			// loop.
    			if(device.getOffset() == 0) // read offset was not set, therefore the data is in the csv file
    			{
    				readListDevice.add(device);
    			}
    			else
    			{
	        		Trace.getComponent(116).println(Level.INFO, "Get data for device {0} with {1} records", selectedDeviceRef.toString(), device.getCount());
	        		
	            	try 
	            	{
	            		SerializablePerfData spdata;
	            		
	            		// Opened once per device. The object stream reads through the same file
	            		// descriptor as the random-access file, which is positioned at the
	            		// device's stored offset.
	            		try(RandomAccessFile dataFile = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
	            				ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataFile.getFD())))
	            		{
	            			dataFile.seek(device.getOffset());
	            			// Reads exactly the number of CSV lines that readDevices counted for
	            			// this device; records outside the inclusive range startTime to
	            			// stopTime are read but dropped. For example, with a count of 3, times
	            			// 100, 200 and 300, and a range of 150 to 300, two records are
	            			// returned.
	            			for(int x = 0; x < device.getCount(); x++)
	            			{
	            				spdata = (SerializablePerfData)in.readObject();
	            				// Reading for this device stops at the first record that carries
	            				// another reference; records gathered before it are kept.
	            				if(!spdata.getObjectReference().equals(selectedDeviceRef))
	            				{
	            					Trace.getComponent(116).println(Level.WARNING, "Read object with unexpected reference, expected {0}, read {1}", selectedDeviceRef.toString(), spdata.getObjectReference().toString());
	            					break;
	            				}
	            				if(spdata.getTime() >= startTime && spdata.getTime() <= stopTime)
	            				{
		            				final MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(spdata.getEntityType());
			                        // Each record is turned back into a PerfData through the
			                        // factory for its monitored entity, the same way parseDevice
			                        // builds them.
			                        final PerfObjectFactory perfObjectFactory = PerformanceFactory.getPerformanceObjectFactory(monitoredEntity);
		            				
			                        PerfData data = perfObjectFactory.getPerfData(spdata);
	            					deviceData.add(data);
	            				}
	            			}
	            		}
	            	}
	            	catch(IOException e)
	            	{
	            		// I/O and class-loading errors are only logged, so the caller gets
	            		// whatever records were read before the failure.
	            		Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
	            	}
	            	catch(ClassNotFoundException e)
	            	{
	            		Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
	            	}
	            	
	            	Trace.getComponent(116).println(Level.INFO, "Returning {0} records", deviceData.size());
    			}
        	}
    		// Deferred devices get an empty list here, and readDeviceFromCSV replaces it with the
    		// list it fills.
    		entitiesDataMap.put(deviceListData, deviceData);
    	}
    	
    	try 
    	{
			// Called even when no device was deferred. The CSV and the cache file are still
			// opened, and then the first data line ends the scan because deviceCount and count are
			// both 0.
			readDeviceFromCSV(readListDevice, entitiesDataMap, entitiesList, startTime, stopTime);
		} 
    	catch (LoadException e) 
    	{
    		// A CSV failure is logged and not rethrown, so the map comes back with empty lists for
    		// devices that could not be read.
    		Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
    		Trace.getComponent(116).println(Level.SEVERE, "Exception in reading performance data from csv");
		}
    	
    	return entitiesDataMap;
    }
    
    /**
     * Build the data list for devices whose data is not yet cached, save the data and set the device
     * offset for the next access.
     *
     * @param readListDevice devices list that need to fetch data from the file.
     * @param entitiesDataMap hash map used to store data for each device.
     * @param selectedEntitiesRefList selected devices reference list
     * @param startTime to filter the data
     * @param stopTime to filter the data
     * @exception LoadException if an I/O error during the operation
     */
    private void readDeviceFromCSV(
    		ArrayList<Device> readListDevice,
    		HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap,
    		List<DeviceListData> selectedEntitiesRefList,
    		long startTime, long stopTime) throws LoadException
    {
    	try 
    	{
    		// Holds two resources: the CSV reader, and the cache file opened for writing
    		// serialized records.
    		try (BufferedReader reader = new BufferedReader(new FileReader(m_CSVFile)))
    		{
    			PerfData data;
    			try (RandomAccessFile dataFile = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
    					ObjectOutputStream objectOut = new ObjectOutputStream(new FileOutputStream(dataFile.getFD())))
    			{
    				// Positioning at the current length appends after records already cached for
    				// other devices, which keeps their stored offsets valid.
    				dataFile.seek(dataFile.length());
    				int line = 0;
    				String record;
    				SerializablePerfData serializablePerfData;
    				Device currentDevice, lastDevice = null;
    				Iterator<DeviceListData>  i;
    				DeviceListData  deviceListData;
    				ManagementObjectReference selectedDeviceRef;
    				int deviceCount = 0;
    				ArrayList<PerfData> dataList = new ArrayList<PerfData>();
    				
    				//read the header
    				readNextLine(reader);
    				readNextLine(reader);
    				line = NUMBER_LINES_FOR_HEADERS_IN_CSV;
    				//read the data, order is the way it was saved
    				int count = readListDevice.size();
    				// Lines are expected to be grouped by device, as readDevices assumes. A
    				// device's run starts when its device differs from the last stored one, and
    				// the file pointer at that moment becomes its offset.
    				while((record = readNextLine(reader)) != null)
    				{
    					line++;
    					data = parseDeviceCaller(record, line);
    					serializablePerfData = data.getSerializablePerfData();
        				currentDevice = m_Devices.get(serializablePerfData.getObjectReference());

    					if(readListDevice.contains(currentDevice)) // store data
    					{
    						// At the start of each run the method creates a new list and calls
    						// reset on the object stream. reset drops the stream's memory of
    						// earlier objects, so records in this run do not refer back to objects
    						// written for another device. It then records the offset and counts
    						// the device.
    						if(!currentDevice.equals(lastDevice))
    						{
    							dataList = new ArrayList<PerfData>();
    							lastDevice = currentDevice;	
								objectOut.reset();
								lastDevice.setOffset(dataFile.getFilePointer());
								deviceCount++;
	    						
	    						// The new list is put under the requested DeviceListData whose
	    						// reference matches, replacing the empty placeholder from
	    						// getDeviceData; only the first matching entry receives it.
	    						i = selectedEntitiesRefList.iterator();
	    						while( i.hasNext() ) // find the device reference
	    				    	{
	    				    		deviceListData = i.next();
	    				    		selectedDeviceRef = deviceListData.getDeviceReference();	 
	    				    		if(selectedDeviceRef.equals(currentDevice.getReference()))
	    				    		{
	    				    			entitiesDataMap.put(deviceListData, dataList);
	    				    			break;
	    				    		}
	    				    	}	
    						}
    						Trace.getComponent(116).println(Level.INFO, "Found device {0}, {1}",serializablePerfData.getObjectReference().toString(), serializablePerfData.getEntityName());
    						
    						// Every record of a requested device is cached, not only those in
    						// range, so later queries with other ranges can be served from the
    						// cache file.
    						objectOut.writeObject(serializablePerfData);

    						// Same inclusive time filter as the cached-read path in getDeviceData.
    						if(serializablePerfData.getTime() >= startTime && serializablePerfData.getTime() <= stopTime)
    						{
    							dataList.add(data);
    						}
    						// continue skips the stop test, so the scan never ends in the middle
    						// of a requested device's run.
    						continue;
    					}
    					if(deviceCount == count) // we found what we were looking for
    					{
    						break;
    					}
    				}
        		}
    		}
    	}
    	catch(FileNotFoundException e)
    	{
            // Failures opening or writing the cache file are rethrown as LoadException with a
            // message naming that file; LoadExceptions from parsing pass through unchanged.
            Trace.getComponent(116).println(Level.SEVERE, "Could not create data file {0}: {1}", m_DataFile.toString(), e.getMessage());            
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_CREATING_DATA_FILE"), m_DataFile.toString()), e);
    	}
    	catch(IOException e)
    	{
            Trace.getComponent(116).println(Level.SEVERE, "Could not write to data file {0}: {1}", m_DataFile.toString(), e.getMessage());            
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_WRITING_DATA_FILE"), m_DataFile.toString()), e);
    	}
    	catch(LoadException e)
    	{
    		throw e;
    	}
    }
    
    /**
     * Verify that a file is a valid CSV file for saved performance data.
     *
     * @param input the file to verify.
     * @exception LoadException if the verification failed.
     */
    private void verifySignature(BufferedReader input)  throws LoadException
    {
        // The signature text comes from resources. Exactly that many characters are read from the
        // start of the file, leaving the rest of the first line for readFileHeader.
        String headerSignature = Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD");
        int totalLength = headerSignature.length();
        
        char[] buffer = new char[totalLength];
        int bytesRead;
        
        try
        {
            bytesRead = input.read(buffer, 0, buffer.length);
        }
        catch(IOException e)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Error reading header signature: {0}", e.toString());
            throw createException("LOAD_ERROR_READ_EXCEPTION", e);
        }
                
        String bufferStr = new String(buffer);    	
        // A short read or any mismatch rejects the file; an empty file makes read return -1, which
        // fails the length check.
        if((bytesRead != buffer.length) || !headerSignature.equals(bufferStr))
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header signature not valid, expected {0}, read {1}", headerSignature, bufferStr);            
            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }
    }
    
    /**
     * Read the remainder of the CSV file header line.
     *
     * @param input the CSV file.
     * @exception LoadException if unable to read header due to an invalid header line.
     */
    private void readFileHeader(BufferedReader input)  throws LoadException
    {
        String line = readNextLine(input);
        if(line == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Missing remainder of header line");
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }
        
        // fields[0] must be empty because the signature was already consumed, so the remaining
        // text starts with the separator and the version lands at index 1.
        String[] fields = line.split(m_FieldSeparator);
        // A zero length arises when the line holds only separators, because split drops trailing
        // empty strings; for example ",,," yields no fields.
        if(fields.length == 0)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line does not have any fields");            
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }
        
        if(!fields[HEADER_FIELD_ID].isEmpty())
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line had residual signature value");          
            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }
        
        try
        {
            // Only version 3 is accepted, and a non-numeric version is reported with the same
            // message id.
            if(Integer.parseInt(fields[HEADER_FIELD_VERSION]) != 3)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Header line has unknown version value, expected {0}, read {1}", (byte) 3, fields[HEADER_FIELD_VERSION]);            
                throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
            }
        }
        catch(NumberFormatException e)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid version value: {0}", fields[HEADER_FIELD_VERSION]);            
            throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
        }
        
        // older version of the file may have less than HEADER_FIELD_COUNT fields
        if(((fields.length < HEADER_FIELD_RESETTIME) || (fields.length > HEADER_FIELD_COUNT)))
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid number of fields, expected {0}, read {1}", HEADER_FIELD_COUNT, fields.length);            
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }
        // The world-wide name uses the same colon-separated hex form as device references, and an
        // unparsable value rejects the file.
        m_ArrayWWN = getObjectReference(fields[HEADER_FIELD_WWN]);
        if(m_ArrayWWN == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid array world-wide-name: {0}", fields[HEADER_FIELD_WWN]);          
            throw createException("LOAD_ERROR_INVALID_ARRAY_WWN");
        }
        if (fields.length == HEADER_FIELD_COUNT)
        {
        	// stored as string, parse out the reset times
        	String [] arr = fields[HEADER_FIELD_RESETTIME].split(";");
        	m_ResetTimes = new ArrayList<Long>();
        	for (String timeString : arr)
        	{
        		m_ResetTimes.add(Long.parseLong(timeString));
        	}
        }
    }
    
    /**
     * Read the CSV file column header line.
     *
     * @param input the CSV file.
     * @exception LoadException if unable to read header due to an invalid column header line.
     */
    private void readColumnHeader(BufferedReader input)  throws LoadException
    {
        // Only the presence of the column header is checked, not its content.
        String line = readNextLine(input);
        if(line == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Column header line is missing");          
            throw createException("LOAD_ERROR_INVALID_COLUMN_HEADER");
        }
    }
    
    /**
     * Read the CSV file device lines.
     *
     * @param input the CSV file.
     * @exception LoadException if unable to read device data.
     */
    private void readDevices(BufferedReader input)  throws LoadException
    {   
        // The data directory is created if needed; this fails only when the directory is missing
        // and cannot be created.
        if(!m_DataDirectory.exists() && !m_DataDirectory.mkdirs())
        {
            Trace.getComponent(116).println(Level.SEVERE, "Could not create data directory");
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_CREATING_DATA_DIR"), m_DataDirectory.toString()));
        }
        
        // Every device below is recreated with offset 0, so nothing would point into an old cache
        // file; deleting it makes later appends start from an empty file.
        if(m_DataFile.exists()) // delete if failed to finish loading the first time
        {
        	m_DataFile.delete();
        }
        
        // Clearing both maps makes this a full rebuild, and reference strings are converted again.
        m_Devices.clear();
        m_References.clear();
        Device currentDevice = null;
        String line;
        PerfData data;
        Device device;
        int lineCount = NUMBER_LINES_FOR_HEADERS_IN_CSV;
        
        // Each data line is fully parsed, which also widens m_StartTime and m_StopTime. A device
        // is created with offset 0 on its first line and becomes the current run.
        while((line = readNextLine(input)) != null)
        {
            lineCount++;
            
            data = parseDeviceCaller(line, lineCount);
            device = m_Devices.get(data.getSerializablePerfData().getObjectReference());
            if(device == null)
            {
        		Trace.getComponent(116).println(Level.INFO, "Found device {0}, {1}",
						   data.getSerializablePerfData().getObjectReference().toString(), data.getSerializablePerfData().getEntityName());
        		device = new Device(data.getSerializablePerfData().getObjectReference(), data.getSerializablePerfData().getEntityType(), data.getSerializablePerfData().getEntityName(), 0);
                m_Devices.put(data.getSerializablePerfData().getObjectReference(), device);
                currentDevice = device;
            }

            // Only lines that continue the current run are counted. A device that reappears after
            // another device's run is logged as out of order and not counted; for example, lines
            // A, A, B, A give A a count of 2 and B a count of 1.
            if(device == currentDevice)
            {
                device.incrementCount();
            }
            else
            {
                Trace.getComponent(116).println(Level.WARNING, "Device is out of order {0}", data.getSerializablePerfData().getObjectReference().toString());            
            }
        }
        
        // Moves the start 600000 ms (ten minutes) earlier, so 1,000,000 becomes 400,000; a start
        // of 600000 or less is left unchanged.
        if(m_StartTime > 600000L)
        {
        	m_StartTime -= 600000L;
        }
    }
    
    /**
     * Check if data is been saved in the csv file
     *
     * @param csvFile the file containing the data.
     * @return boolean indicating data
     * @exception LoadException could not read file properly.
     */
    public boolean isPerfDataInCSVFile(File csvFile) throws LoadException
    {
    	BufferedReader input = null;
    	boolean data = true;
    	
    	try
    	{
    		// Reads only until a third line is seen; any line beyond the two header lines means
    		// data lines are present.
    		input = new BufferedReader(new FileReader(csvFile));
    		String line;
    		int n = 0;

    		while((line = readNextLine(input)) != null)
    		{
    			if (++n > NUMBER_LINES_FOR_HEADERS_IN_CSV) // if there is more than 2 lines
    			{
    				break;
    			}
    		}
    		
    		// An empty file, or one with only the two header lines, returns false; a third line
    		// returns true. A missing file is ignored and leaves the result true.
    		if (n <= NUMBER_LINES_FOR_HEADERS_IN_CSV) // everything is saved in the csv
    		{
    			data = false;
    		}
        }
    	catch(FileNotFoundException ignored)
    	{
    		// ignored
    	}
        finally
        {
        	if(input != null)
        	{
	            try
	            {
	            	input.close();
	            }
	            catch(IOException e)
	            {
	                Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
	            }
        	}
        }
    	
    	return data; 	
    }
    
    @Override
	public List<Long> getResetTimes() 
    {
		// Null unless a header with an eighth field has been read.
		return m_ResetTimes;
	}
    
    /**
     * Populate devices from scratch.
     *
     * @exception LoadException could not read file properly.
     */
    public void populateDeviceList() throws LoadException
    {
        BufferedReader input = null;
        
        try
        {
            // Depends on m_CSVFile set by readHeader. The two header lines are skipped here, and
            // every remaining line goes to readDevices.
            input = new BufferedReader(new FileReader(m_CSVFile));
            readNextLine(input); // header is not verified but the first 2 lines are consider to be the header.
            readNextLine(input);
            readDevices(input);
        }
        catch(FileNotFoundException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);            
            throw createException("LOAD_ERROR_FILE_NOT_FOUND", e);
        }
        catch(LoadException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
            throw e;
        }
        finally
        {
        	if(input != null)
        	{
	            try
	            {
	                input.close();
	            }
	            catch(IOException e)
	            {
	                Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
	            }
        	}
        }
        
        Trace.getComponent(116).println(Level.INFO, "Loaded {0} devices", m_Devices.size());
    }
    
    /**
     * Parse a line from the device section of the CSV file.
     *
     * @param line the line to parse.
     * @param lineNumber the line number.
     * @exception LoadException if unable to parse line.
     */
    private PerfData parseDeviceCaller(String line, int lineNumber) throws LoadException
	{
		try
		{		
			// Resource stays locked for English for the whole parse, including the resource
			// lookups parseDevice makes; finally unlocks it even when parsing throws.
			Resource.lockForLocale(Locale.ENGLISH);
			return parseDevice(line, lineNumber);
		}
		finally
		{
			Resource.unlock();
		}
	}
	
    private PerfData parseDevice(String line, int lineNumber) throws LoadException
    {    	
        // The limit caps the array at 21 elements, and a line with fewer fields fails the length
        // check below.
        String[] fields = line.split(m_FieldSeparator, DEVICE_FIELD_COUNT); // get DEVICE_FIELD_COUNT fields even if more are available
        HashMap<Integer, Number> propertiesMap = new HashMap<Integer, Number>();
        
        if((fields == null) || (fields.length != DEVICE_FIELD_COUNT))
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid number of fields, expected {0}, read {1}", DEVICE_FIELD_COUNT, fields == null ? 0 : fields.length);
            throw createException("LOAD_ERROR_INVALID_DEVICE_FIELDS", lineNumber);
        }
        
        // The entity type is the index of the matching label in m_EntityTypes.
        byte entityType = getEntityType(fields[DEVICE_FIELD_TYPE]);
		MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(entityType);
        
        if(entityType == INVALID_ENTITY_TYPE)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid entity type {0}", fields[DEVICE_FIELD_TYPE]);            
            throw createException("LOAD_ERROR_INVALID_DEVICE_TYPE", lineNumber);            
        }
        
        // Reference text seen before skips conversion. Controller and array rows carry identifiers
        // rather than hex pairs, so they use their own helpers; every other type is parsed as hex
        // pairs.
        ManagementObjectReference reference = m_References.get(fields[DEVICE_FIELD_REF]);
        if(reference == null)
        {
			switch (monitoredEntity)
			{
				case CONTROLLER:
					reference = getControllerReference(fields[DEVICE_FIELD_REF]);
					break;
				case STORAGEARRAY:
					reference = getArrayReference(fields[DEVICE_FIELD_REF]);
					break;
				default:
					reference = getObjectReference(fields[DEVICE_FIELD_REF]);
					break;
			}
			
            if(reference == null)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid reference {0}", fields[DEVICE_FIELD_REF]);                
                throw createException("LOAD_ERROR_INVALID_DEVICE_REF", lineNumber);
            }
            
            // Only successful conversions are cached; a failure has already thrown.
            m_References.put(fields[DEVICE_FIELD_REF], reference);
        }
        
        String entityName = fields[DEVICE_FIELD_NAME];
        long timestamp = getTimestamp(fields[DEVICE_FIELD_TIMESTAMP]);
        
        // Zero is getTimestamp's failure value, so a date that cannot be parsed rejects the line.
        if(timestamp == 0)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid timestamp {0}", fields[DEVICE_FIELD_TIMESTAMP]);            
            throw createException("LOAD_ERROR_INVALID_DEVICE_TIMESTAMP", lineNumber);
        }
        
        // Drives carry none of the I/O count, throughput or cache fields. Every other type must
        // parse all thirteen, and each failure reports its own message id with the line number.
        if(monitoredEntity != MonitoredEntity.DRIVE)
        {
	        try
	        {            
	        	long totalIOs = Long.parseLong(fields[DEVICE_FIELD_TOTAL_IOS]);	        		
        		// Each metric goes into the property map under its Metric ordinal, as a long for
        		// I/O counts and rates and as a double for percentages and MB rates.
        		propertiesMap.put(Metric.TOTALIO.ordinal(), totalIOs);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid total I/Os value {0}", fields[DEVICE_FIELD_TOTAL_IOS]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_TOTAL_IOS", lineNumber);            
	        }
	        
	        try
	        {
	        	double readPercentage = Double.parseDouble(fields[DEVICE_FIELD_READ_PERCENT]);
        		propertiesMap.put(Metric.READ_PERCENTAGE.ordinal(), readPercentage);   		            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid read percentage value {0}", fields[DEVICE_FIELD_READ_PERCENT]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_READ_PERCENT", lineNumber);            
	        }
	        
	        try
	        {
        		final long currentIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_CURRENTIOS_SEC]);
	        	propertiesMap.put(Metric.CURRENTIOPS.ordinal(), currentIOsPerSec);           		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max I/Os per sec {0}", fields[DEVICE_FIELD_CURRENTIOS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_IOS_SEC", lineNumber);            
	        }
	        
	        try
	        {
	        	long maxIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_MAXIOS_SEC]);
	        	propertiesMap.put(Metric.MAXIOPS.ordinal(), maxIOsPerSec);           		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max I/Os per sec {0}", fields[DEVICE_FIELD_MAXIOS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_IOS", lineNumber);            
	        }
	        
	        try
	        {
        		final long minIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_MINIOS_SEC]);
        		propertiesMap.put(Metric.MINIOPS.ordinal(), minIOsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min I/Os per sec {0}", fields[DEVICE_FIELD_MINIOS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_IOS", lineNumber);            
	        }
	        
	        try
	        {
        		final long avgIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_AVGIOS_SEC]);
        		propertiesMap.put(Metric.AVGIOPS.ordinal(), avgIOsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg I/Os per sec {0}", fields[DEVICE_FIELD_AVGIOS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_IOS", lineNumber);            
	        }
	        
	        try
	        {        
        		final double currentMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_CURRENTMBS_SEC]);            		
        		propertiesMap.put(Metric.CURRENT_MBPS.ordinal(), currentMBsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid maxMBs per sec {0}", fields[DEVICE_FIELD_CURRENTMBS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_MBS_SEC", lineNumber);
	        }
	        
	        try
	        {
	        	final double maxMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_MAXMBS_SEC]);
	        	propertiesMap.put(Metric.MAX_MBPS.ordinal(), maxMBsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid maxMBs per sec {0}", fields[DEVICE_FIELD_MAXMBS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_MBS", lineNumber);            
	        }
	        
	        try
	        {            
	        	final double minMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_MINMBS_SEC]);
	        	propertiesMap.put(Metric.MIN_MBPS.ordinal(), minMBsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min MBs per sec {0}", fields[DEVICE_FIELD_MINMBS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_MBS_SEC", lineNumber);            
	        }
	        
	        try
	        {            
	        	final double avgMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_AVGMBS_SEC]);
        		propertiesMap.put(Metric.AVG_MBPS.ordinal(), avgMBsPerSec);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg MBs per sec {0}", fields[DEVICE_FIELD_AVGMBS_SEC]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_MBS_SEC", lineNumber);            
	        }
	        
	        try
	        {
	        	final double readCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_READ_CACHE_PERCENT]);
	        	propertiesMap.put(Metric.R_IO_CACHE_HIT_PERCENTAGE.ordinal(), readCachePercentage);
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid cache percentage {0}", fields[DEVICE_FIELD_READ_CACHE_PERCENT]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_CACHE_PERCENT", lineNumber);            
	        }
	        
	        try
	        {            
	        	final double writeCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_WRITE_CACHE_PERCENT]);
	        	propertiesMap.put(Metric.W_IO_CACHE_HIT_PERCENTAGE.ordinal(), writeCachePercentage);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid write cache percentage {0}", fields[DEVICE_FIELD_WRITE_CACHE_PERCENT]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_WRITE_CACHE_PERCENT", lineNumber);
	        }
	        
	        try
	        {            
	        	final double flashReadCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT]);
	        	propertiesMap.put(Metric.R_FLASHCACHE_HIT_PERCENTAGE.ordinal(), flashReadCachePercentage);            		
	        }
	        catch(NumberFormatException ignored)
	        {
	            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid flash read cache percentage {0}", fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT]);            
	            throw createException("LOAD_ERROR_INVALID_DEVICE_SSD_CACHE_PERCENT", lineNumber);
	        }
        }
		
		// Latency fields 14 to 17 are parsed only for the listed volume, snapshot, ERV and drive
		// types; for any other type they are not read.
		switch (monitoredEntity)
		{
			case VOLUME:
            case THIN_VOLUME:
            case SNAPSHOT:
            case CG_ERV:
            case PG_ERV:
            case PV_ERV:
            case ARVM_ERV:
            case THIN_ERV:
            case DRIVE:
            	try
		        {            
		        	final double currentIOLatency = Double.parseDouble(fields[DEVICE_FIELD_CURRENTIO_LATENCY_SEC]);
		        	propertiesMap.put(Metric.CURRENT_IOLATENCY.ordinal(), currentIOLatency);            		
		        }
		        catch(NumberFormatException ignored)
		        {
		            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max IO Latency per milli sec {0}", fields[DEVICE_FIELD_CURRENTIO_LATENCY_SEC]);            
		            throw createException("LOAD_ERROR_INVALID_DEVICE_IO_LATENCY", lineNumber);  	          
		        }
		        
		        try
		        {            
		        	final double maxIOLatency = Double.parseDouble(fields[DEVICE_FIELD_MAXIO_LATENCY_SEC]);
		        	propertiesMap.put(Metric.MAX_IOLATENCY.ordinal(), maxIOLatency);            		
		        }
		        catch(NumberFormatException ignored)
		        {
		            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max IO Latency per milli sec {0}", fields[DEVICE_FIELD_MAXIO_LATENCY_SEC]);            
		            throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_IO_LATENCY", lineNumber);  	            
		        }
		        
		        try
		        {            
		        	final double minIOLatency = Double.parseDouble(fields[DEVICE_FIELD_MINIO_LATENCY_SEC]);
		        	propertiesMap.put(Metric.MIN_IOLATENCY.ordinal(), minIOLatency);            		
		        }
		        catch(NumberFormatException ignored)
		        {
		            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min IO Latency per milli sec {0}", fields[DEVICE_FIELD_MINIO_LATENCY_SEC]);            
		            throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_IO_LATENCY", lineNumber);            
		        }
		        
		        try
		        {
		        	final double avgIOLatency = Double.parseDouble(fields[DEVICE_FIELD_AVGIO_LATENCY_SEC]);
		        	propertiesMap.put(Metric.AVG_IOLATENCY.ordinal(), avgIOLatency);		        	            		
		        }
		        catch(NumberFormatException ignored)
		        {
		            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg IO Latency per milli sec {0}", fields[DEVICE_FIELD_AVGIO_LATENCY_SEC]);            
		            throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_IO_LATENCY", lineNumber);          
		        }
				break;
		}
        
        // Keeps the earliest and latest timestamps over every parsed line; the first line sets the
        // start, since zero means unset.
        if((m_StartTime == 0) || (timestamp < m_StartTime))
        {
        	m_StartTime = timestamp;
        }
        
        if(timestamp > m_StopTime)
        {
        	m_StopTime = timestamp;
        }
        
        // The record holds the reference, time, metrics, name and type, and the factory for its
        // monitored entity wraps it in a PerfData.
        SerializablePerfData serializablePerfData = new SerializablePerfData(reference, timestamp, propertiesMap, entityName, entityType); 
        PerfObjectFactory perfObjectFactory = PerformanceFactory.getPerformanceObjectFactory(monitoredEntity);
        PerfData perfData = perfObjectFactory.getPerfData(serializablePerfData);
        
        return perfData;
    }
    
    /**
     * Read the next line from the CSV file.
     *
     * @return the line or null if the end of the file has been reached.
     * @exception LoadException if unable to read the line.
     */
    private String readNextLine(BufferedReader reader) throws LoadException
    {
        try
        {
	        // Returns null at end of file; an IOException becomes a LoadException for the CSV
	        // file.
	        return reader.readLine();
        }
        catch(IOException e)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Could not read file {0}: {1}", m_DataFile.toString(), e.getMessage());
            throw createException("LOAD_ERROR_READ_EXCEPTION");
        }
    }
    
    /**
     * Create an exception for the load operation.
     *
     * @param messageID the message id.
     * @return the exception.
     */
    private LoadException createException(String messageID)
    {
        // The message gets the CSV path as {0}, so m_CSVFile must already be set.
        return new LoadException(MessageFormat.format(Resource.getString(messageID), m_CSVFile.toString()));
    }
    
    /**
     * Create an exception for the load operation.
     *
     * @param messageID the message id.
     * @param lineNumber the line number in the CSV file.
     * @return the exception.
     */
    private LoadException createException(String messageID, int lineNumber)
    {
        // Also passes the CSV line number as {1}.
        return new LoadException(MessageFormat.format(Resource.getString(messageID), m_CSVFile.toString(), lineNumber));
    }
    
    /**
     * Create an exception for the load operation.
     *
     * @param messageID the message id.
     * @param cause the exception cause or null.
     * @return the exception.
     */
    private LoadException createException(String messageID, Throwable cause)
    {
        // Same message as the single-argument form, keeping the cause for the stack trace.
        return new LoadException(MessageFormat.format(Resource.getString(messageID), m_CSVFile.toString()), cause);
    }
    
    /**
     * Load list of entity types.
     */
    private void loadEntityTypes()
    {
		MonitoredEntity[] monitoredEntities = MonitoredEntity.values();
        // The array is sized to all MonitoredEntity values and filled with one resource label per
        // listed type; each label is the text expected in a data line's type column.
        m_EntityTypes = new String[monitoredEntities.length];
                
		m_EntityTypes[MonitoredEntity.VOLUME.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE");
        m_EntityTypes[MonitoredEntity.VOLUMEGROUP.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE");
        m_EntityTypes[MonitoredEntity.CONTROLLER.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE");
        m_EntityTypes[MonitoredEntity.STORAGEARRAY.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE");
        m_EntityTypes[MonitoredEntity.THIN_VOLUME.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE");
        m_EntityTypes[MonitoredEntity.DISK_POOL.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE");
        m_EntityTypes[MonitoredEntity.PIT_VIEW.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE");
        m_EntityTypes[MonitoredEntity.SNAPSHOT.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE");
        m_EntityTypes[MonitoredEntity.CG_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.PG_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.PV_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.ARVM_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.THIN_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.DRIVE.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_DRIVE_TYPE");
    }
    
    /**
     * Convert a string to an entity type.
     *
     * @param typeStr the string to convert.
     * @return the entity type or INVALID_ENTITY_TYPE if unable to convert.
     */
    private byte getEntityType(String typeStr)
    {        
        // Linear search in which the first matching label wins, and its index is returned as a
        // byte. No match yields INVALID_ENTITY_TYPE, which is Byte.MAX_VALUE (127).
        for(int x = 0; x < m_EntityTypes.length; x++)
        {
            if(m_EntityTypes[x].equals(typeStr))
            {
                return (byte)x;
            }
        }
        
        return INVALID_ENTITY_TYPE;
    }
    
    /**
     * Convert a string to an object reference.
     *
     * @param referenceStr the string to convert.
     * @return the object reference or null if unable to convert.
     */
    private ManagementObjectReference getObjectReference(String referenceStr)
    {
        // Each separator-delimited piece must be exactly two hex digits. For example, "0a:ff"
        // gives {0x0A, 0xFF}, "" splits into one empty piece that fails the length test, and "::"
        // splits into no pieces and returns null.
        String[] byteStrs = referenceStr.split(REFERENCE_SEPARATOR);
        if(byteStrs == null || byteStrs.length == 0)
        {
            return null;
        }
        
        byte[] ref = new byte[byteStrs.length];
        
        for(int x = 0; x < byteStrs.length; x++)
        {
            if(byteStrs[x].length() != 2)
            {
                return null;
            }
            
            try
            {
                // Parsed as an int and then cast, so "ff" (255) is stored as the byte -1.
                ref[x] = (byte)Integer.parseInt(byteStrs[x], REFERENCE_RADIX);
            }
            catch(NumberFormatException e)
            {
                return null;
            }
        }
        
        return new ManagementObjectReference(ref);
    }
    
    /**
     * Convert a string to a controller reference.
     *
     * @param id the string to convert.
     * @return the controller reference or null if unable to convert.
     */
    private ManagementObjectReference getControllerReference(String id)
    {
		/*
		 * id should have the form CONTROLLER<name>, where name is the name of the physical slot using base-1 indexing
		 */
		String prefix = Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER");
		// The prefix length is cut off without comparing the prefix text. The rest is compared
		// with the names of slots 1 and 2 and mapped to the fixed references; any other name gives
		// null.
		String name = id.substring(prefix.length());

        
		if(name.equals(ControllerInfo.getControllerSlotName(1)))
		{
			return new ManagementObjectReference(CTRL_A_REFERENCE);
		}
		else if(name.equals(ControllerInfo.getControllerSlotName(2)))
		{
			return new ManagementObjectReference(CTRL_B_REFERENCE);
		}
        
        return null;
    }
    
    /**
     * Convert a string to an array reference.
     *
     * @param id the string to convert.
     * @return the array reference or null if unable to convert.
     */
    private ManagementObjectReference getArrayReference(String id)
    {
        // Only the exact array identifier from resources is accepted, and it resolves to the
        // world-wide name read from the file header.
        if(id.equals(Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER")))
        {
            return m_ArrayWWN;
        }
        
        return null;
    }
        
    /** Convert a string to a timestamp.
     *
     * @param timestampStr the string to convert.
     * @return the timestamp or 0 if unable to convert.
     */
    private long getTimestamp(String timestampStr)
    {
        // Milliseconds since the epoch of the parsed date, or 0 on failure, which parseDevice
        // rejects.
        Date date = convertDate(timestampStr);
        if(date == null)
        {
            return 0;
        }
        
        return date.getTime();
    }
       
    /**
     * Convert a string to a Date.
     *
     * @param strDate the string to convert
     * @return the Date object or null if unable to convert.
     */
    private Date convertDate(String strDate)
    {
        if(m_DateFormat == null)
        {
            // The pattern comes from resources. Locale.ENGLISH makes month and day names parse the
            // same way whatever the default locale is.
            m_DateFormat = new SimpleDateFormat(Resource.getString("DATE_FORMAT"), Locale.ENGLISH);
        }
        
        try 
        {
              // A ParseException becomes null, which getTimestamp turns into 0.
              return m_DateFormat.parse(strDate);
        } 
        catch(ParseException e1)
        {
        	return null;
        }
    }
    
    /**
     * Add an ERV to the list.
     *
     * @param ervList the list.
     * @param reference the concat volume reference.
     * @param name the concat volume name.
     * @param type the concat volume type.
     */
    private void addERVListData(Vector<DeviceListData> ervList, ManagementObjectReference reference, String name, ConcatVolumeInfo.ConcatVolumeType type)
    {
        // ERV types that are not displayable are left out of the device list, although their
        // entries stay in m_Devices.
        if(!PerfMonUtils.isDisplayable(type))
        {
            return;
        }
        
        ervList.add(new ERVListData(reference, name, type));
    }
    
    /**
     * Information for a device.
     */
    private static class Device
    {
        private ManagementObjectReference   mi_Reference;
        private byte                        mi_EntityType;
        private String                      mi_Name;
        /**
         * Byte offset in the cache file where this device's serialized records begin. It stays 0
         * until readDeviceFromCSV caches them, and getDeviceData treats 0 as not cached.
         */
        private long                        mi_Offset;
        /**
         * Number of lines readDevices counted for the device's first run; getDeviceData reads this
         * many records from the offset.
         */
        private int                         mi_Count;
        
        /**
         * Default constructor.
         *
         * @param reference The object reference
         * @param entityType The entity type
         * @param name The device name
         * @param offset The offset
         */
        private Device(ManagementObjectReference reference, byte entityType, String name, long offset)
        {
            // readDevices always passes offset 0, and the count starts at 0 and rises once per
            // counted line.
            mi_Reference = reference;
            mi_EntityType = entityType;
            mi_Name = name;
            mi_Offset = offset;
            mi_Count = 0;
        }
        
        /**
         * Update the reference offset.
         *
         * @param filePointer the new file pointer.
         */
        public void setOffset(long filePointer)
        {
            // Called by readDeviceFromCSV at the start of each run with the cache file pointer at
            // that moment.
            mi_Offset = filePointer;
        }
        
        /**
         * Get the reference.
         *
         * @return the reference.
         */
        private ManagementObjectReference getReference()
        {
            return mi_Reference;
        }
        
        /**
         * Get the entity type.
         *
         * @return the entity type.
         */
        private byte getEntityType()
        {
            return mi_EntityType;
        }
        
        /**
         * Get the name.
         *
         * @return the name.
         */
        private String getName()
        {
            return mi_Name;
        }
        
        /**
         * Get the offset.
         *
         * @return the offset.
         */
        private long getOffset()
        {
            return mi_Offset;
        }
        
        /**
         * Increment the count.
         */
        private void incrementCount()
        {
            mi_Count++;
        }
        
        /**
         * Get the count.
         *
         * @return the count.
         */
        private int getCount()
        {
            return mi_Count;
        }       
    }
    
    /**
     * Exception for loading the CSV file.
     */
    private static class LoadException extends Exception
    {
        /**
         * Default constructor.
         *
         * @param message the exception message.
         */
        LoadException(String message)
        {
            super(message);
        }
        
        /**
         * Constructor
         *
         * @param message the exception message.
         * @param cause the cause of the exception or null.
         */
        LoadException(String message, Throwable cause)
        {
            super(message, cause);
        }
        
        /**
         * @see Object#toString()
         */
        @Override
        public String toString()
        {
            // Returns only the message, without the class-name prefix that Throwable.toString
            // adds, so logs show just the resource text.
            return getMessage();
        }
    }
}
