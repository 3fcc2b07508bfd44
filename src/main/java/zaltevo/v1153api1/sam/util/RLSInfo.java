package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.RLSCount;
import zaltevo.v1153api1.symbol.RLSData;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayType;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * <p>
 * This class holds information regarding RLS(Read Link Status,or RLS).
 * The constructor takes in information from RPC and creates a vector of rows.
 * Each row holds the columns in the information displayed to the 
 * user on the RLSPanel.
 * </p>
 *
 */

public class RLSInfo {

 	private RLSResults m_RLSResults;
	private RLSRowData[] m_RLSRowData;
	private Vector       m_RLSData;

	private StorageArrayInfo  m_StorageArrayInfo;

	private DateFormat  m_DateFormat;
	private DecimalFormat m_NumFormat;

    public static final int NUM_DATA_COLUMNS = 9;

	private static final int MILLISECONDS = 1000;
	private static final int LOCATION_LEFT = 1; 
	private static final int LOCATION_RIGHT = 2; 
	private long             m_RLSOverallTime;

	/**
     * <p>
     * Constructs a new <code>RLSInfo</code> from the RLS results.
     * </p>
     *
	 * @param RLSResults rls - the RLS results of the storage array.
	 * @param StorageArrayInfo m_sai - used to resolve the device names.
     */
	public RLSInfo(RLSResults rls, StorageArrayInfo m_sai) {

		m_StorageArrayInfo = m_sai;
		m_RLSResults = rls;
		m_RLSOverallTime = m_RLSResults.getOverallRLSTime();

		// Neither the time or number format will ever be changed, so we keep 
		// them constant throughout this entire class
		m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                      DateFormat.MEDIUM);
		m_NumFormat = new DecimalFormat();
		m_NumFormat.setMinimumIntegerDigits(2);

		m_RLSRowData =
			new RLSRowData[m_RLSResults.getControllers().length + 
		      m_RLSResults.getDrives().length +
		      m_RLSResults.getEsms().length ];

        // Loop through the controllers, drives and esms and put all into one
		// array 
		RLSData temp[] = m_RLSResults.getControllers();
		int index = 0;
		int arrayTotalIndex = 0;
			
        for (index = 0; index < temp.length ; index++, arrayTotalIndex++ ) {
        		
                m_RLSRowData[arrayTotalIndex] = 
					new RLSRowData(temp[index],RLSRowData.RLS_CONTROLLER);
        } 

		temp = m_RLSResults.getDrives();
		
        for (index = 0; index < temp.length ; index++,arrayTotalIndex++ ) {
        		
                m_RLSRowData[arrayTotalIndex] =
					new RLSRowData(temp[index],RLSRowData.RLS_DRIVE); 
        } 

		temp = m_RLSResults.getEsms();
		
        for (index = 0; index < temp.length ; index++, arrayTotalIndex++ ) {
        		
                 m_RLSRowData[arrayTotalIndex] =
					new RLSRowData(temp[index],RLSRowData.RLS_ESM);
        }
		
		// Sort this entire array
		sort();
        	
		fillVectorData();


    }

	/**
	 * <p>
	 * Returns the RLSData as a Vector pertaining to the store array that 
	 * was passed in to the constructor.
	 * </p>
	 *
	 * @return Vector - RLS Data
	 */
	public Vector getRLSData() {
		return m_RLSData;
	}

	/**
	 * <p>
	 * Returns the time that all of the RLS statistics were gathered from the
	 * sever.  This is not the time of the actual baseline.
	 * </p>
	 *
	 * @return long - time in seconds.
	 */
	public long getRLSOverallTime() {
		return m_RLSOverallTime;
	}

	/**
	 * <p>
	 * Fills in the vector for displaying RLS data.
	 * </p>
	 *
	 */
	private void fillVectorData() {

		// Initialize local variables
		String rowData[] = null;
		int currentChannel = 0;
		int rlsData[] = null;
		RLSCount rlsCount = null;
		int index = 0;
		RLSRowData rlsRowData = null;
        Object[] channelNumber = new Object[1];

		m_RLSData = new Vector();

		for (index = 0; index < m_RLSRowData.length; index++) {

			// Initialize local variables
			rowData = new String[RLSInfo.NUM_DATA_COLUMNS];
			rlsData = new int[6];

			for (int k = 1; k < rlsData.length; k++) {

				// Intialize all elements
				rlsData[k] = 0;

			} // for k loop

			// See if we start a new channel
			if (m_RLSRowData[index].getChannel() > currentChannel) {

				// Update the channel
				currentChannel = m_RLSRowData[index].getChannel();

				// Insert a new title row
                	
				channelNumber[0] = new Integer(currentChannel);
				rowData[0] = MessageFormat.format(
                    Resource.getString("DRIVE_CHANNEL"), channelNumber);

				// Initialize the remainder of the columns to have no values
				for (int k = 1; k < rowData.length; k++) {

					rowData[k] = "";
				}

				// Create a new data element
				rlsRowData = new RLSRowData(new RLSData(),
                                            RLSRowData.RLS_NO_TYPE);
				rlsRowData.setDisplayData(rowData);

				// Create a new data element that wraps the RLSData object
				m_RLSData.addElement(rlsRowData);

				// Intialize a new row
				rowData = new String[RLSInfo.NUM_DATA_COLUMNS];


			}

			// Insert the device name 
			rowData[0] = resolveDeviceName(index);

			// First check to see if we have a valid row.  When we tried
			// to resolve the device name if we get an "" then we know this
			// row is not valid because the device is no longer connected to the 
			// Stotage Array.
			
			if (!rowData[0].equals("")) {

					
				// Add the base line time
				rowData[1] = getBaseLineTime(index);

				// Add the sampling interval
				rowData[2] = getSamplingInterval(index);

				// Check to see if this is a valid reading
                	
				if (!m_RLSRowData[index].getValid()) {

					// Add "N/A" for the counts
					for (int k = 3; k < RLSInfo.NUM_DATA_COLUMNS; k++) {

						rowData[k] = Resource.getString("NOT_APPLICABLE");

					} // for k loop

				} else {

					// Add the actual data now
					rlsCount = m_RLSRowData[index].getRlsCount();

					rlsData[0] = rlsCount.getInvalidXmitWord();
					rlsData[1] = rlsCount.getLinkFailureCount();
					rlsData[2] = rlsCount.getLossOfSyncCount();
					rlsData[3] = rlsCount.getLossOfSignalCount();
					rlsData[4] = rlsCount.getPrimSeqProtocolErr();
					rlsData[5] = rlsCount.getInvalidCRCCount();

					for (int k = 0; k < rlsData.length; k++) {

						if (rlsData[k] < 0) {

							rowData[k + 3] = Resource.getString("NOT_APPLICABLE");

						} else {

							rowData[k + 3] = Integer.toString(rlsData[k]);

						}

					} // for k loop

				} // if statement


				// Configure the new rowData and insert it into the vector
                	
				m_RLSRowData[index].setDisplayData(rowData);
				m_RLSData.addElement(m_RLSRowData[index]);

			}
		} // for index loop

	} // fillVectorData()



	/**
	 * <p>
	 * This figures out the actual device name for the "device" column.
	 *	</p>
	 *
	 * @param index of the row in the RLS row data.
	 * @return String - the device name corresponding to a particular actual
	 * 					device, or "" if it could not be resolved.
	 */
	private String resolveDeviceName(int index) {

		// Initialize local variables
		String deviceName = "";
		DriveRef driveRef = null;
		Drive driveInfo = null;
		Tray   trayInfo = null;
        Object [] drvArgs = new Object[1]; 
        Object [] args = new Object[2];
		ControllerRef controllerRef = null;
		ControllerInfo controllerInfo = null;



		// Varies according to its type of drive_esm, or controller.
		switch( m_RLSRowData[index].getType()) {


			case RLSRowData.RLS_DRIVE:

				// Create the new driveRef object and set the reference token
				driveRef = new DriveRef();
				driveRef.setRefToken(m_RLSRowData[index].
					getDevice().getDrive().getRefToken());

				Trace.println(62,
					"driveRef is " +
					Trace.bytesToString(driveRef.getRefToken()));

				// Obtain drive information 
				// Checks to see if driveInfo return succesfully.
				driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);

				if (driveInfo != null) {
					// Grab the tray information
					trayInfo = m_StorageArrayInfo.getTrayInfoFor(
						driveInfo.getPhysicalLocation().getTrayRef());
				}
				else {
					Trace.println(62, "driveInfo is null");
				}


				if (trayInfo == null) {
					Trace.println(62, "trayInfo is null");
				}

				if ((trayInfo != null) && (driveInfo != null)){

					// Load up the "tray" and "slot" variables and display it
					// in the following format:"Drive (tray X slot X)
					args[0] = Integer.toString(trayInfo.getTrayId());
					args[1] = Integer.toString(
							driveInfo.getPhysicalLocation().getSlot());
					Trace.println(62,
						" -- Location is " + args[0] + " " + args[1]);
		
					deviceName = MessageFormat.format(
						Resource.getString("DRIVE"), args);
				}

			break;  //device is a drive

			case RLSRowData.RLS_ESM:

				// Create the new ComponentRef and set the reference token
				ComponentRef componentRef = new ComponentRef();
				componentRef.setRefToken(m_RLSRowData[index].
					getDevice().getEsm().getRefToken());

				Trace.println(62,
					"componentRef is " +
					Trace.bytesToString(componentRef.getRefToken()));
				// Obtain EsmInfo 
				EsmInfo esmInfo = 
				m_StorageArrayInfo.getEsmInfoFor(componentRef);

				if ( esmInfo != null ) {
					// Grab the tray information
					TrayInfo esmTrayInfo = m_StorageArrayInfo.getTrayInfoFor(
						esmInfo.getPhysicalLocation().getTrayRef());

					if (esmTrayInfo != null) {
					// Load up the tray id and the esm location
					args[0] = Integer.toString(esmTrayInfo.getTrayId());
					args[1] = getESMLocation(esmTrayInfo, esmInfo);

					deviceName = MessageFormat.format(
						Resource.getString("DRIVE_TRAY"), args) ;
					}
					else {
						Trace.println(62, "trayInfo is null");
					}

				}
				else {
					Trace.println(62, "esmInfo is null");
				}
			break;  //device is an esm

			case RLSRowData.RLS_CONTROLLER:
				// Create the new ControllerRef and set the 
				// reference token
				controllerRef = new ControllerRef();
				controllerRef.setRefToken(m_RLSRowData[index].
					getDevice().getController().getRefToken());

				Trace.println(62,
					"controllerRef is " +
					Trace.bytesToString(controllerRef.getRefToken()));
				// Obtain controllerInfo 
				controllerInfo = 
				m_StorageArrayInfo.getControllerInfoFor(controllerRef);

				if ( controllerInfo != null ) {
					// Load the "slot Name" and display it
					drvArgs[0] = controllerInfo.getControllerSlotName();

					deviceName = MessageFormat.format(
					 	   Resource.getString("CONTROLLER_IN_SLOT"), drvArgs);
				}
				else {
					Trace.println(62, "controllerInfo is null");
				}

			break; //controller
			
		} // switch

			
		// Return the computed device name
		return deviceName;

	} // resolveDeviceName()
	
	/**
	 * Returns string depending on location of esm in the tray
	 *
	 * @param TrayInfo trayInfo
	 * @param EsmInfo  esmInfo
	 * @return String esm location
	 */
	public String getESMLocation(TrayInfo trayInfo, EsmInfo esmInfo) {

		// Only trays of type 6 report a known esm location
		if (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM2200) {

			// Get the actual slot
			switch (esmInfo.getLocationInfo().getSlot()) {

				// First esm
				case LOCATION_LEFT:
					return Resource.getString("RLSINFO_ESM_LOCATION_LEFT");

				// Second esm
				case LOCATION_RIGHT:
					return Resource.getString("RLSINFO_ESM_LOCATION_RIGHT");

				default:
					return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");

			}

		} else {

			return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");

		}
		
	} // getESMLocation()


	/**
	 * <p>
	 * Produces the formatted baseline time to be displayed in the table.
     * </p>
     *
	 * @param index of the row in the RLS row data
	 * @return String - Formatted base line time
     */
	private String getBaseLineTime(int index) {

		// Initialize local variables
		long localBaseLineTime = 
			m_RLSRowData[index].getBaselineTime();

		localBaseLineTime *= MILLISECONDS;

		return m_DateFormat.format(new Date(localBaseLineTime));

	} // getBaseLineTime()


	/**
     * <p>
     * Produces the formatted sampling interval to be displayed in the table.
     * </p>
     *
	 * @param index of the row to use to compute the sampling interval.
	 * @return String - Formatted sampling interval string.
     */
	private String getSamplingInterval(int index ) {

		return SamUtilities.timeDurationToString(
				Math.abs(m_RLSResults.getOverallRLSTime() - 
                    m_RLSRowData[index].getBaselineTime()));

	}
	
	/**
	 * Sort the RLS data according to channel number and loop map index in
	 * ascending order.
	 */
	private void sort() {
		
		// Sort the RLSData
		try {
			
			Arrays.sort(m_RLSRowData, new RLSCompare());
		
		} catch(ClassCastException e) {
			
			// If a class cast exception occurs we leave the original,
			// unsorted order
		} // try..catch statement
		
	}
	
} // class RLSInfo
