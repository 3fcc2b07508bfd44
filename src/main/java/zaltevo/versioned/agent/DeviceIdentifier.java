package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * A class that contains a "main" method which prints out
 * the storage array volumes found among the disk devices of this host
 */

public class DeviceIdentifier {
	// Standard Inquiry
	public static final int STD_INQUIRY = 0x12;
	public static final int STD_INQUIRY_LENGTH = 36;

	public static final int STD_SUPPORTED_VPD_PAGE_INQUIRY = 0x00;
	public static final int STD_SUPPORTED_VPD_PAGE_INQUIRY_LENGTH = 255;

	// This page is to check the HW page identifier
	public static final int HW_VERSION_VPD_PAGE = 0xc0;
	public static final int HW_VERSION_VPD_PAGE_LENGTH = 158;

	// This page is to check the FW page identifier
	public static final int FW_VERSION_VPD_PAGE = 0xc1;
	public static final int FW_VERSION_VPD_PAGE_LENGTH = 255;

	// This page is to check the SW page identifier
	public static final int SW_VERSION_VPD_PAGE = 0xc2;
	public static final int SW_VERSION_VPD_PAGE_LENGTH = 255;

	// This page is to check Volume Access Control (ownership and preferred path)
	public static final int VAC_VPD_PAGE = 0xc9;
	public static final int VAC_VPD_PAGE_LENGTH = 47;

	// This page is to check the slot ID
	public static final int SBS_VPD_PAGE = 0xc4;
	public static final int SBS_VPD_PAGE_LENGTH = 31;

	// This page is to check the labels, LUN and unique id of the volume
	public static final int EXTENDED_ID_PAGE = 0xc8;
	public static final int EXTENDED_ID_PAGE_LENGTH = 255;

	// This page is to check the base volume label of a replicated volume
	public static final int RVS_IDENTIFIER_PAGE = 0xca;
	public static final int RVS_IDENTIFIER_PAGE_LENGTH = 88;

	public static final int EVPD_ON = 0x01;
	public static final int MAX_LUN_SUPPORTED = 0xff;

	public static final int OWNEDLUN_OFFSET = 0;
	
	public static final int PRODUCTID_OFFSET = 16;
	public static final int PRODUCTID_LENGTH = 15;
	public static final int SLOT_ID_OFFSET = 28;
	public static final String UNIVERSALXPORT = "Universal Xport";

	public static final int STAMP_OFFSET = 4;
    public static final int STAMP_LENGTH = 4;
    public static final int VAC_STAMP_LENGTH = 3;
    
	public static final String S4HWSTAMP = "hwr4";
	public static final String S4FWSTAMP = "fwr4";
	public static final String S4SWSTAMP = "swr4";
	public static final String VACCSTAMP = "vac";
	
	public static final int VOLUNIQUEIDLENGTH_OFFSET = 11;
	public static final int VOLUNIQUEID_OFFSET = 12;

	public static final int VOLUSRLABELLENGTH_OFFSET = 28;
	public static final int VOLUSRLABEL_OFFSET = 29;

	public static final int SAUSRLABELLENGTH_OFFSET = 106;
	public static final int SAUSRLABEL_OFFSET = 107;
	public static final int LUN_OFFSET = 167;

	public static final int VOLOWNED_OFFSET = 8;
	public static final int VOLOWNED_MASK   = 0x01;

	public static final int VOLPREFPATHPRIORITY_OFFSET = 9;
	public static final int VOLPREFPATHPRIORITY_MASK   = 0x0F;
    
	public static final int ALUEAE_TPGDE_ALBP_OFFSET = 8;
	public static final int ALUEAE_ENABLED_MASK      = 0xE0;
	private static final int TPGDE_MASK              = 0x10;
	private static final int ALUEAE_ENABLED          = 0x07;
	private static final int TPGDE_ENABLED           = 0x01;

	public static final int ASYMMETRIC_ACCESS_STATE_OFFSET = 10;
	public static final int ASYMMETRIC_ACCESS_STATE_MASK   = 0x0F;

	private static final int ALBP_MASK                        = 0x08;
	private static final int AAPP_ALBS_TFS_OFFSET             = 14;
	private static final int AAPP_MASK                        = 0x30;
	private static final int ALBS_MASK                        = 0x0C;
	private static final int TFS_MASK                         = 0x03;
	private static final int AAPP_IS_ADMIN_ASSIGNED           = 1;
	private static final int AAPP_IS_NOT_ADMIN_ASSIGNED       = 2;
	private static final int ALBS_IS_NOT_SUPPORTED            = 1;
	private static final int ALBS_IS_SUPPORTED                = 2;
	private static final int TFS_IS_NOT_SUPPORTED             = 1;
	private static final int TFS_IS_SUPPORTED                 = 2;
	
	// The Replicated Volume Set page definitions
	public static final int RVS_PAGE_LENGTH_OFFSET            = 3;
	public static final int RVS_PAGE_FIXED_LENGTH             = 83;
	public static final int BASE_VOLUME_LABEL_LENGTH_OFFSET   = 26;
    public static final int BASE_VOLUME_LABEL_OFFSET          = 27;

	// Values for volOwned variable
	enum PathState {
		OWNER_NA,         // 0 - "Not Applicable" owner
		OWNER_UNKNOWN,    // 1
		CLT_NOT_OWNED,    // 2
		CLT_OWNED,        // 3
		OPTIMIZED,        // 4
		NON_OPTIMIZED,    // 5
		UNAVAILABLE       // 6
	}
	
	// SPC-4 ALUA defined values for the ALUA_ACCESS_STATE field in the volume access control VPD page (page 0xC9)
	private static final int ALUA_OPTIMIZED     = 0x0;
	private static final int ALUA_NON_OPTIMIZED = 0x1;

	private static String[] m_HexTable = {"0", "1", "2", "3", "4", "5", "6", "7",
		"8", "9", "a", "b", "c", "d", "e", "f"};
	private static final byte CONTROLLER_A_SLOT = (byte)'1';

	private static final int SLEEPTIMEINCREMENT = 100; // the number of milliseconds to sleep before 
													   // checking for UTM response
	private static final int SLEEPTIMEMAX = 2000;
	
	private static final int PREFERRED_PATH = 1;
	private static final int ALT_PATH = 2;
	private static final int UNKNOWN_PATH = -1;
    private static final int PATH_NA = -2;
    
	private static final int SENSE_LENGTH = 255;
	private static Trace m_Trace = Trace.getTrace();
	private static boolean m_ReportBaseVolumeLabel = false;
	
	public static void main(String[] arg)
	{
		String deviceCandidates[] = null;
		
		UTMDevice utmDevice = null;
		
		// Length of the byte[] containing the inquiry string from this device
		int amountTransferred = 0;
		
		int i = 0;
		boolean foundAnyDevice = false;
		boolean foundThisDevice = false;
		boolean SCSIInquirySupported = true;
		boolean openDiagMode = true;
		
		// Display the version info on this run
		String message = AgentResource.getString("SMDEVICES") + VersionStamp.getVersion() + "\n";
		message = message + AgentResource.getString("BUILT") + VersionStamp.getBuildTime() + "\n";
		message = message + AgentResource.getString("COPYRIGHT") + "\n";
		AgentServer.displayMessage(0,  message);
		
        // Parse the user command-line arguments
        parseArgs(arg);		
		
		try 
		{
			UTMDevice.loadAgentLibrary();
			deviceCandidates = UTMDevice.nativeGetAllDiskDevices();
		}
		catch (IOException ioe)
		{
			Trace.println(2, 
					"IOException occurred when getting array of device names for all potential devices");
			Trace.printStackTrace(3, ioe);
			AgentServer.outputAllMessages();
			System.exit(1);
		}
		if (deviceCandidates == null)
		{
			Trace.println(2, "DeviceIdentifier: -- No valid devices found! - Exiting w/ status of 1");
			String noDeviceMessage = AgentResource.getString("NO_DEVICES_FOUND");
			AgentServer.displayMessage(0,noDeviceMessage);
			System.exit(1);
		}

		Trace.println(2, "DeviceIdentifier: There are " 
				+ deviceCandidates.length + " device candidates");
		// output the list of candidates for debugging purposes
		Trace.println(2, "DeviceIdentifier: The SMdevices candidates are: ");
		Trace.println(2, "DeviceIdentifier:");
		for (i = 0; i < deviceCandidates.length; i++)
		{
			Trace.println(2, 
					"DeviceIdentifier:                               " + deviceCandidates[i]);
		}

		// Iterate through all the devices
		for (i = 0; i < deviceCandidates.length; i++)
		{
			// Open up the device, then check its inquiry data and print the volumes it reveals
			try
			{
				Trace.println(2, "DeviceIdentifier:");
				Trace.println(2, "DeviceIdentifier: Trying to open device "
						+ deviceCandidates[i]);
				utmDevice = new UTMDevice (deviceCandidates[i], openDiagMode);
			}
			catch (IOException ioe)
			{
				Trace.println(2, "DeviceIdentifier: -- Caught an IOException on device "
						+ deviceCandidates[i]);
				Trace.printStackTrace(3, ioe);
				continue;
			}
			
			// Capture the basic inquiry data
			byte[] cdb;
			cdb = new byte [6];
			cdb[0] = STD_INQUIRY;
			
			byte[] buffer = new byte[STD_INQUIRY_LENGTH];
			cdb[4] = STD_INQUIRY_LENGTH; // allocation length - how many bytes I want returned
			
			// Determine if standard inquiry will be performed thru the UTM or thru native code
			try
			{
				Trace.println(2, "DeviceIdentifier: -- Determining method of obtaining Inquiry data");
				Trace.println(2, "DeviceIdentifier: -- Performing Standard Inquiry thru the native code - " + deviceCandidates[i]);
				utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
				// Print the raw inquiry buffer
				Trace.println(3, "DeviceIdentifier: ");
				Trace.println(3, "DeviceIdentifier: -- The Standard Inquiry buffer is: ");
				Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
				Trace.println(3, "DeviceIdentifier: ");
			}
			catch (IOException ioe)
			{
				Trace.println(2, "DeviceIdentifier: -- Caught an IOException on device "
											+ deviceCandidates[i]);
				Trace.printStackTrace(3, ioe);
				Trace.println(2, "DeviceIdentifier: -- Closing device " + deviceCandidates[i]);
				utmDevice.close();
				continue;
			}
			catch (NoSuchAlgorithmException nsae)
			{
				// Native inquiry is not supported - all inquiries go through the UTM
				SCSIInquirySupported = false;
			}
			
			// Perform all remaining inquiries through the method chosen above
			if (!SCSIInquirySupported)
			{
				Trace.println(2, "DeviceIdentifier: -- ALL INQUIRIES WILL BE PERFORMED THRU THE UTM LUN");				
				foundThisDevice = performInquiryThruUTM(utmDevice, deviceCandidates[i]);	
			}
			else
			{
				Trace.println(2, "DeviceIdentifier: -- ALL INQUIRIES WILL BE PERFORMED THRU THE NATIVE CODE ");
				foundThisDevice = performNativeInquiry(utmDevice, deviceCandidates[i]);
			}
			
			// Indicate if we found any valid device
			if (foundThisDevice)
				foundAnyDevice = true;
		}
		
		if (!foundAnyDevice)
		{
			Trace.println(2, "DeviceIdentifier: -- No valid devices found! - Exiting w/ status of 1");
			String noDeviceMessage = AgentResource.getString("NO_DEVICES_FOUND");
			AgentServer.displayMessage(0,noDeviceMessage);
			System.exit(1);
		}
		
		// Output any buffered messages
		AgentServer.outputAllMessages();
		Trace.println(2, "DeviceIdentifier: -- SMdevices has completed - Exiting!");
		System.exit(0);
	} // main


	private static long bytesToLong(byte[] buffer, int startPosition)
	{
		// Note this method assumes byte[0] is the MS byte, along with
		// byte[1] is the second most significant, etc.
		int            value = 0;

		if (buffer.length - startPosition < 8)
			throw new RuntimeException ("DeviceIdentifier.bytesToLong()" + 
					" called with startPosition="+startPosition + 
					" and a buffer of length " + buffer.length );

		for (int i = startPosition+7, bitWidth = 0; i>=startPosition; i--)
		{
			value += (buffer[i] & 0xff) << bitWidth;
			bitWidth += 8;
		}
		return value;
	} // bytesToLong
	
	public static String toHexNoSpaces( byte[] tmpBuf)
	{
		short index;
		StringBuffer tmpStr = new StringBuffer(2 * tmpBuf.length + 1);

		for ( int i = 0; i < tmpBuf.length; i++)
		{
			index = (short)(((tmpBuf[i] >> 4) & 0x0F));
			tmpStr.append(m_HexTable[index]);
			index = (short) (tmpBuf[i] & 0x0F);
			tmpStr.append(m_HexTable[index]);
		}

		return tmpStr.toString();
	}
	
	/**
	 * Perform inquiry for all of the LUNs of the given device thru the UTM
	 * @param utmDevice The UTM device object which contains the UTM device label (sd##)
	 * 					and an open file descriptor of the UTM device
	 * @param deviceCandidate 		A string the contains the UTM device label
	 * @return boolean If this device is a valid device, return true.  If it was not valid,
	 * returns false
	 */
	private static boolean performInquiryThruUTM (UTMDevice utmDevice, String deviceCandidate) 
	{
		int LUN = 0; // the LUN we send up to the controller.  0 through MAX_LUN_SUPPORTED (255)
		long logicalUnitNumber = 0;
		
		byte[] cdb = null;
		byte[] buffer = null;
		byte[] rawVolUniqueId = null;
		byte[] rawSAUsrLable = null;
		byte[] rawVolUsrLable = null;
		byte[] rawBaseVolumeLabel = null;
		PathState volOwned = PathState.OWNER_UNKNOWN;
		byte volPrefPathPriority = 0;
		String productID = null;
		String hwPageIdentifier = null;
		String fwPageIdentifier = null;
		String swPageIdentifier = null;
		String vaccPageIdentifier = null;
		String saUsrLable = null;
		String volUsrLabel = null;
		String baseVolumeLabel = null;
		String volUniqueId = null;

		boolean validLun = false;		
				
		// Flag to indicate whether we've already read the subsystem VPD page
		boolean isGetSubsPage = false;
		byte controllerSlotID = 0;
		boolean isUTMdeviceLun = false;
		int supportedVPDPageLength = 0;
		int arrIndex = 0;
		int index = 0;
		Vector<Byte> supportedPages = new Vector<Byte>();
		byte[] sigBlockBuffer = new byte[512];
		String perfPathAutoChangeOutput = "";
		String implicitFailbackOutput = "";
		
		// Check if this device is a UTM device
		try 
		{	
			if (UTMDevice.isUTMDevice(deviceCandidate, sigBlockBuffer,false) == false)
			{
				Trace.println(2, "DeviceIdentifier: -- Not a UTM device - " + deviceCandidate);
				Trace.println(2, "DeviceIdentifier: -- Closing device " 
						+ deviceCandidate);
				utmDevice.close();
				return false;				
			}
		} 
		catch (IOException ioe)
		{
			Trace.println(2, "DeviceIdentifier: -- Cannot determine if LUN is UTM (IOException) - " 
					+ deviceCandidate);
			Trace.printStackTrace(3, ioe);
			Trace.println(2, "DeviceIdentifier: -- Closing device " 
					+ deviceCandidate);
			utmDevice.close();
			return false;
		}
		
		// Iterate through all the LUNs
		for (LUN = 0; LUN <= MAX_LUN_SUPPORTED; LUN++)
		{
			isUTMdeviceLun = false; // reset to false in case previous LUN set it to true
			
			try
			{
				// Get basic inquiry data
				cdb = new byte [6]; 
				buffer = new byte[STD_INQUIRY_LENGTH];
				cdb[0] = (byte) STD_INQUIRY;
				cdb[4] = (byte) STD_INQUIRY_LENGTH; // allocation length - how many bytes I want returned
				Trace.println(2, "DeviceIdentifier: -- Performing Standard Inquiry thru UTM LUN - " + deviceCandidate);
			
				getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

				// Print the raw inquiry buffer
				Trace.println(3, "DeviceIdentifier: ");
				Trace.println(3, "DeviceIdentifier: -- The Standard Inquiry buffer is: ");
				Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
				Trace.println(3, "DeviceIdentifier: ");

				if (buffer[OWNEDLUN_OFFSET] != 0)
				{
					// this LUN is not owned by us
					Trace.println(2, "DeviceIdentifier: -- Do not own this LUN - " 
							+ deviceCandidate);
					continue;
				}
				
				// Save the product ID string
				productID = new String(buffer, PRODUCTID_OFFSET, PRODUCTID_LENGTH);

				// Get the list of supported VPD pages
				cdb = new byte [6];
				buffer = new byte[STD_SUPPORTED_VPD_PAGE_INQUIRY_LENGTH];
				cdb[0] = STD_INQUIRY;
				cdb[1] = EVPD_ON; // Enable Vital Product Data
				cdb[2] = (byte)STD_SUPPORTED_VPD_PAGE_INQUIRY; // page code for the supported VPD pages
				cdb[4] = (byte)STD_SUPPORTED_VPD_PAGE_INQUIRY_LENGTH;   // allocation length - how many bytes I want returned

				Trace.println(2, "DeviceIdentifier: -- Performing Inquiry thru UTM LUN to find Supported VPD pages for - "
						+ deviceCandidate);

				getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);
				
				supportedVPDPageLength = buffer[3];
				if (supportedVPDPageLength > 0)
				{
					byte[] vpdPages = new byte[supportedVPDPageLength]; 
					index = 0;
					arrIndex = 0;
					for (index = 4; index <= (supportedVPDPageLength + 3); index++)
					{
						supportedPages.addElement(new Byte(buffer[index]));
						vpdPages[arrIndex] = buffer[index];
						arrIndex++;
					}
					Trace.println(2, "Supported VPD pages for - " + deviceCandidate);
					Trace.println(2, Trace.bytesToString(vpdPages));
				}
				

				// Now check the HW VPD Identifier string
				cdb = new byte [6]; 
				buffer = new byte[HW_VERSION_VPD_PAGE_LENGTH];
				cdb[0] = (byte) STD_INQUIRY;
				cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
				cdb[2] = (byte)HW_VERSION_VPD_PAGE; // page code to determine the hardware Product data
				cdb[4] = (byte) HW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned
				
				Trace.println(2, "DeviceIdentifier: -- Performing HW VPD Inquiry thru UTM LUN - " 
						+ deviceCandidate);
				getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

				// Print the raw inquiry buffer
				Trace.println(3, "DeviceIdentifier: ");
				Trace.println(3, "DeviceIdentifier: -- The HW VPD Inquiry buffer is: ");
				Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
				Trace.println(3, "DeviceIdentifier: ");
				
				hwPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);
				if (hwPageIdentifier.equals(S4HWSTAMP))
				{

					// Now check the FW VPD Identifier string
					cdb = new byte [6];
					buffer = new byte[FW_VERSION_VPD_PAGE_LENGTH];					
					cdb[0] = (byte) STD_INQUIRY;
					cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
					cdb[2] = (byte) FW_VERSION_VPD_PAGE; // page code to determine the firmware Product data
					cdb[4] = (byte) FW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned

					Trace.println(2, "DeviceIdentifier: -- Performing FW VPD Inquiry thru UTM LUN - " 
							+ deviceCandidate);
					getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);
					
					// Print the raw inquiry buffer
					Trace.println(3, "DeviceIdentifier: ");
					Trace.println(3, "DeviceIdentifier: -- The FW VPD Inquiry buffer is: ");
					Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
					Trace.println(3, "DeviceIdentifier: ");

					fwPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);
					if (fwPageIdentifier.equals(S4FWSTAMP))
					{

						// Now check the SW VPD Identifier string
						cdb = new byte [6];
						buffer = new byte[SW_VERSION_VPD_PAGE_LENGTH];					
						cdb[0] = (byte) STD_INQUIRY;
						cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
						cdb[2] = (byte) SW_VERSION_VPD_PAGE; // page code to determine the software Product data
						cdb[4] = (byte) SW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned

						Trace.println(2, "DeviceIdentifier: -- Performing SW VPD Inquiry thru UTM LUN - " 
								+ deviceCandidate);
						getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);
						
						swPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);

						// Print the raw inquiry buffer
						Trace.println(3, "DeviceIdentifier: ");
						Trace.println(3, "DeviceIdentifier: -- The SW VPD Inquiry buffer is: ");
						Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
						Trace.println(3, "DeviceIdentifier: ");
						
						if (swPageIdentifier.equals(S4SWSTAMP))
						{
							
							if (supportedPages.contains(new Byte((byte)VAC_VPD_PAGE))) 
							{
								Trace.println(2, "DeviceIdentifier: -- Controller supports VACC VPD page 0xC9");
								Trace.println(2, "DeviceIdentifier:");
								
								// Now check the VAC VPD Identifier string
								cdb = new byte[6];
								buffer = new byte[VAC_VPD_PAGE_LENGTH];
								cdb[0] = (byte) STD_INQUIRY;
								cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
								cdb[2] = (byte) VAC_VPD_PAGE; // page code for the volume access control VPD page
								cdb[4] = (byte) VAC_VPD_PAGE_LENGTH; // allocation length - how many bytes are returned

								Trace.println(2, "DeviceIdentifier: -- Performing vacc VPD Inquiry thru UTM LUN - " 
								+ deviceCandidate);
								getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

								// Print the raw inquiry buffer
								Trace.println(3, "DeviceIdentifier: ");
								Trace.println(3, "DeviceIdentifier: -- The vacc VPD Inquiry buffer is: ");
								Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
								Trace.println(3, "DeviceIdentifier: ");

								vaccPageIdentifier = new String(buffer, STAMP_OFFSET, VAC_STAMP_LENGTH);
								if (!vaccPageIdentifier.equals(VACCSTAMP)) 
								{
									Trace.println(2, "DeviceIdentifier: -- Could not find the vacc VPD Identifier!");
									volOwned = PathState.OWNER_UNKNOWN;
									volPrefPathPriority = (byte) UNKNOWN_PATH;
								}
								else 
								{
									perfPathAutoChangeOutput = "";
									implicitFailbackOutput = "";
									
									/* If ALUA is enabled, the path state comes from the ALUA access state;
									 * otherwise it comes from the controller ownership bit.
									 */
									
									int alueae = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, ALUEAE_ENABLED_MASK);
									int tpgde = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, TPGDE_MASK);
									int albp = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, ALBP_MASK);
									
									if ((alueae == ALUEAE_ENABLED) && (tpgde == TPGDE_ENABLED))
									{
										if ((ASYMMETRIC_ACCESS_STATE_MASK & buffer[ASYMMETRIC_ACCESS_STATE_OFFSET]) == ALUA_OPTIMIZED)
											volOwned = PathState.OPTIMIZED;
										else if ((ASYMMETRIC_ACCESS_STATE_MASK & buffer[ASYMMETRIC_ACCESS_STATE_OFFSET]) == ALUA_NON_OPTIMIZED)
											volOwned = PathState.NON_OPTIMIZED;
										else
											volOwned = PathState.UNAVAILABLE;										
									}
									else
									{
										if ((VOLOWNED_MASK & buffer[VOLOWNED_OFFSET]) == 1)
											volOwned = PathState.CLT_OWNED;
										else
											volOwned = PathState.CLT_NOT_OWNED;										
									}
									
									int vpppOffset = VOLPREFPATHPRIORITY_OFFSET;
									
									if ((albp != 0) || (decodeByte(buffer, VOLPREFPATHPRIORITY_OFFSET, VOLPREFPATHPRIORITY_MASK) == 4))
									{
										vpppOffset = VOLPREFPATHPRIORITY_OFFSET + 6;
									}
									Trace.println(2, "DeviceIdentifier: -- Using vppp offset of " + vpppOffset);
									
									if ((albp != 0) && (alueae == ALUEAE_ENABLED))
									{
										int aapp = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, AAPP_MASK);
										int albs = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, ALBS_MASK);
										int tfs  = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, TFS_MASK);
										
										if (aapp == AAPP_IS_ADMIN_ASSIGNED)
										{
											if (albs == ALBS_IS_NOT_SUPPORTED)
												perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_USER_DISABLED_HOST_TYPE_RESTRICTED");
											else if (albs == ALBS_IS_SUPPORTED)
												perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_USER_DISABLED");
										}
										else if (aapp == AAPP_IS_NOT_ADMIN_ASSIGNED)
										{
											if (albs == ALBS_IS_NOT_SUPPORTED)
												perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_HOST_TYPE_RESTRICTED");
											else if (albs == ALBS_IS_SUPPORTED)
												perfPathAutoChangeOutput = AgentResource.getString("YES");
										}
										
										if (perfPathAutoChangeOutput.isEmpty()) // some error here since the above should have run at least one if statement
										{
											// The only way to get here is a ALBP and ALUEAE are set but the AAPP or ALBS fields are zero
											Trace.println(2, "DeviceIdentifier: -- Error: VAC VPD page has ALBP and ALUEAE set but AAPP or ALBS is 0.");
											perfPathAutoChangeOutput = AgentResource.getString("UNDEFINED_FIELD");
										}
										
										perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_TAG") + perfPathAutoChangeOutput;
										
										if ((tfs == TFS_IS_NOT_SUPPORTED) || (tfs == TFS_IS_SUPPORTED)) 
											implicitFailbackOutput = AgentResource.getString("IMPLICIT_FAILBACK_TAG") + (tfs == TFS_IS_SUPPORTED ? AgentResource.getString("YES") : AgentResource.getString("NO"));
										else
										{
											Trace.println(2, "DeviceIdentifier: -- Error: VAC VPD page has bad value for TFS field.");
											implicitFailbackOutput = AgentResource.getString("IMPLICIT_FAILBACK_TAG") + AgentResource.getString("UNDEFINED_FIELD");
										}
									}	
									volPrefPathPriority = (byte) (VOLPREFPATHPRIORITY_MASK & buffer[vpppOffset]);
								}
							} 
							else 
							{
								Trace.println(2, "DeviceIdentifier: -- Controller has PRE Mojave firmware ");
								Trace.println(2, "DeviceIdentifier:");
								volOwned = PathState.OWNER_UNKNOWN;
								volPrefPathPriority = (byte) UNKNOWN_PATH;
							}																			

							// Now check the extended VPD identifier page which will give the labels,
							// the LUN and the unique id of the volume
							cdb = new byte[6];
							buffer = new byte[EXTENDED_ID_PAGE_LENGTH];
							cdb[0] = (byte) STD_INQUIRY;
							cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
							cdb[2] = (byte) EXTENDED_ID_PAGE; // page code for the extended ID VPD page
							cdb[4] = (byte) EXTENDED_ID_PAGE_LENGTH; // allocation length - how many bytes are returned

							Trace.println(2, "DeviceIdentifier: -- Performing edid VPD Inquiry thru UTM LUN - " 
							+ deviceCandidate);

							getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

							// Print the raw inquiry buffer
							Trace.println(3, "DeviceIdentifier: ");
							Trace.println(3, "DeviceIdentifier: -- The edid VPD Inquiry buffer is: ");
							Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
							Trace.println(3, "DeviceIdentifier: ");

							// Extract the controller's SIA/user label and trim off any trailing whitespaces
							byte saUsrLableLength = buffer[SAUSRLABELLENGTH_OFFSET];
							rawSAUsrLable = new byte[saUsrLableLength];
							for (int z = 0; z < saUsrLableLength;  z++)
								rawSAUsrLable[z] = buffer[SAUSRLABEL_OFFSET + z];
							saUsrLable = UnicodeTranslator.getString(rawSAUsrLable);
							saUsrLable = saUsrLable.trim();


							if (productID.equals(UNIVERSALXPORT)) 
							{
								// This is the UTM LUN
								volUsrLabel = AgentResource.getString("UTM_LUN_NAME");
								volOwned = PathState.OWNER_NA;
								volPrefPathPriority = (byte)PATH_NA;
								isUTMdeviceLun = true;
							} 
							else {
								// Extract the volume's SIA/user label and trim off any trailing whitespaces
								byte volUsrLableLength = buffer[VOLUSRLABELLENGTH_OFFSET];
								rawVolUsrLable = new byte[volUsrLableLength];
								for (int z = 0; z < volUsrLableLength;  z++)
									rawVolUsrLable[z] = buffer[VOLUSRLABEL_OFFSET + z];
								volUsrLabel = UnicodeTranslator.getString(rawVolUsrLable);
								volUsrLabel = volUsrLabel.trim();
							}

							// Store each LUN as it is discovered
							logicalUnitNumber = bytesToLong(buffer, LUN_OFFSET);

							// Extract the unique identifier and ensure we have a properly formatted WWN
							// Doing this here since the volUniqueId is easily transformed from bytes to a hex string
							byte volUniqueIdLength = buffer[VOLUNIQUEIDLENGTH_OFFSET];
							rawVolUniqueId = new byte[volUniqueIdLength];
							validLun = false;
							for (int z = 0; z < volUniqueIdLength;  z++)
							{
								rawVolUniqueId[z] = buffer[VOLUNIQUEID_OFFSET + z];
								if ((rawVolUniqueId[z] != 0) && (rawVolUniqueId[z] != 0x20))
								{
									// This is considered a valid WWN
									validLun = true;
								}
							}

							if (!validLun) 
							{
								Trace.println(2, 
										"DeviceIdentifier: -- The LUN DOES NOT have a valid WWN (all null or spaces)");
								continue;	
							} 
							else 
							{					
								volUniqueId = toHexNoSpaces(rawVolUniqueId);
							}

							if (false == isGetSubsPage) 
							{
								cdb =  new byte [6];
								buffer = new byte[SBS_VPD_PAGE_LENGTH];
								cdb[0] = (byte) STD_INQUIRY;
								cdb[1] = (byte) EVPD_ON; // Enable Vital Product Data
								cdb[2] = (byte) SBS_VPD_PAGE; // page code for the Slot, Baud rate, Subs identifier VPD page
								cdb[4] = (byte) SBS_VPD_PAGE_LENGTH; // allocation length - how many bytes are returned

								Trace.println(2, "DeviceIdentifier: -- Performing subs VPD Inquiry thru UTM LUN - " 
												+ deviceCandidate);
								getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

								// Print the raw inquiry buffer
								Trace.println(3, "DeviceIdentifier: ");
								Trace.println(3, "DeviceIdentifier: -- The subs VPD Inquiry buffer is: ");
								Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
								Trace.println(3, "DeviceIdentifier: ");

								// Save the controller slot ID for future use
								controllerSlotID = buffer[29];

								isGetSubsPage = true;
							}
							
							if (m_ReportBaseVolumeLabel && supportedPages.contains(new Byte((byte)RVS_IDENTIFIER_PAGE)))
							{
								// check the RVS Identifier page for the base volume label
								cdb = new byte[6];
								buffer = new byte[RVS_IDENTIFIER_PAGE_LENGTH];
								cdb[0] = STD_INQUIRY;
								cdb[1] = EVPD_ON; // Enable Vital Product Data
								cdb[2] = (byte)RVS_IDENTIFIER_PAGE; // page code for the RVS identifier VPD page
								cdb[4] = (byte)RVS_IDENTIFIER_PAGE_LENGTH;   // allocation length - how many bytes are returned 
								Trace.println(2, "DeviceIdentifier: -- Performing RVS VPD Inquiry thru the native code - "
										+ deviceCandidate);
								getInquiryDataThruUTM(deviceCandidate, cdb, buffer, utmDevice, LUN);

								// Print the raw inquiry buffer
								Trace.println(3, "DeviceIdentifier: ");
								Trace.println(3, "DeviceIdentifier: -- The RVS VPD Inquiry buffer is: ");
								Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
								Trace.println(3, "DeviceIdentifier: ");
								
								if (buffer[RVS_PAGE_LENGTH_OFFSET] >= RVS_PAGE_FIXED_LENGTH)	
								{
									// Extract the base volume label (if any) and trim off any trailing whitespaces
									byte baseVolumeLabelLength = buffer[BASE_VOLUME_LABEL_LENGTH_OFFSET];
									if (baseVolumeLabelLength != 0) // a length of 0 means there is no base volume label
									{
										rawBaseVolumeLabel = Arrays.copyOfRange(buffer, BASE_VOLUME_LABEL_OFFSET, (BASE_VOLUME_LABEL_OFFSET + baseVolumeLabelLength));
										baseVolumeLabel = UnicodeTranslator.getString(rawBaseVolumeLabel);
										baseVolumeLabel = baseVolumeLabel.trim();
										volUsrLabel = volUsrLabel + ":" + baseVolumeLabel;
									}									
								}
							}
						} 
						else 
						{
							Trace.println(2, "DeviceIdentifier: -- Could not find the SW VPD Identifier!");
							continue;
						}
					} 
					else 
					{
						Trace.println(2, "DeviceIdentifier: -- Could not find the FW VPD Identifier!");
						continue;
					}
				}
				else
				{
					Trace.println(2, "DeviceIdentifier: -- Could not find the HW VPD Identifier!");

					continue;				
				}
			}
			catch (IOException ioe)
			{
				Trace.println(2, "DeviceIdentifier: -- Caught an IOException on device "
						+ deviceCandidate);
				Trace.printStackTrace(3, ioe);
				continue;
			}

			// All of the critical VPD pages have been read - print this LUN

			Object[] args = new Object[6];
			String device = utmDevice.getOSNameForLUN(LUN, deviceCandidate, volUniqueId);
			if (device.length() != 0) {
				args[0] = device;
				args[1] = saUsrLable;
				args[2] = volUsrLabel;
				args[3] = Long.toString(logicalUnitNumber);
				args[4] = volUniqueId;
				args[5] = "";
	
				if (!isUTMdeviceLun)
				{
					String volumePrefAndOwnershipOutput = "";
					if (volPrefPathPriority == PREFERRED_PATH) 
					{
						volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
							+ AgentResource.getString("SMDEVICES_OUTPUT_PREFERRED_PATH");
					} 
					else if (volPrefPathPriority == ALT_PATH) 
					{
						volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
							+ AgentResource.getString("SMDEVICES_OUTPUT_ALT_PATH");
					}
	
					if (controllerSlotID == CONTROLLER_A_SLOT)
						volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
							+ AgentResource.getString("CONTROLLER_A");
					else
						volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
							+ AgentResource.getString("CONTROLLER_B");
					switch(volOwned)
					{
						case OWNER_UNKNOWN:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("UNAVAILABLE");
							break;
						case CLT_OWNED:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("OWNED");
							break;
						case CLT_NOT_OWNED:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("NOT_OWNED");
							break;
						case OPTIMIZED:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("ALUA_OPTIMIZED");
							break;
						case NON_OPTIMIZED:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("ALUA_NON_OPTIMIZED");
							break;
						case UNAVAILABLE:
							volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
								+ AgentResource.getString("ALUA_UNAVAILABLE");
							break;
						default:
							Trace.println(2, "DeviceIdentifier: -- Unknown state for volOwned variable. Something is broken.");
							continue;
					}
					
					StringBuilder otherOutput = new StringBuilder();
					
					otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(volumePrefAndOwnershipOutput);
					if (!perfPathAutoChangeOutput.isEmpty())
						otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(perfPathAutoChangeOutput);
					if (!implicitFailbackOutput.isEmpty())
						otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(implicitFailbackOutput);
					args[5] = otherOutput.toString();
				}
	
				String output = MessageFormat.format(AgentResource.getString("SMDEVICES_OUTPUT"), args);
				AgentServer.displayMessage(0, output);
			}
		} // for each LUN
		
		Trace.println(2, "DeviceIdentifier: Closing UTM device " + deviceCandidate);
		utmDevice.close();
		return true;
	}	// performInquiryThruUTM
		
	/**
	 * This method will decode a byte from a byte array.  The byte array that is returned
	 * by Java is an array of signed bytes, from -128 to 127.  This code will extract a
	 * byte from a given offset, and return an int representation of the various bits and flags.
	 * Because bits and flags are sometimes packed into a single byte, this call is used
	 * to extract those values and return an integer representation of them.
	 * 
	 * If there are two different flags packed together, (say a three-bit and a four-bit value),
	 * call this method twice to get the two different values, one for the four bits, and one for the
	 * three bits.  If you want to know the original value of the byte in the mask, call this method
	 * with a mask value of 0xFF.
	 * 
	 * For example,
	 * if the value in buffer is 68 hex, the call
	 * return_code = decodeByte(buffer, offset, 0xf0);
	 * would return 6 as the value of return_code
	 * 
	 * LSB is byte bit 0
	 * 
	 * @param buffer the byte array that you need a byte from
	 * @param offset the position in the byte array that contains the value you're looking for
	 * @param mask the mask that you will turn the original byte into
	 * @return an int that is representative of putting the mask against a byte in the array.  
	 * If the mask would not allow any values from the byte array to pass, the return code will be 0.
	 */
	private static int decodeByte(byte[] buffer, int offset, int mask)
	{
		if (mask == 0)
			return 0;
		
		int res = buffer[offset] & mask;
		while ((mask & 0x1) == 0)
		{
			mask = mask >> 1;
			res = res >> 1;
		}
		Trace.println(3, "DeviceIdentifier: decodeByte: offset " + offset + " mask " + mask + " result is " + res);
		return res;
	}
	
	/**
	 * Perform inquiry for the given device through the native OS
	 * @param utmDevice The UTM device object which contains the UTM device label (sd##)
	 * 					and an open file descriptor of the UTM device
	 * @param deviceCandidate 		A string the contains the UTM device label
	 * @return boolean If this device is a valid device, return true.  If it was not valid,
	 * returns false
	 */
	private static boolean performNativeInquiry(UTMDevice utmDevice, String deviceCandidate)
	{
		// Length of the byte[] containing the inquiry string from this device
		int amountTransferred = 0;

		long logicalUnitNumber = 0;
		
		byte[] cdb = null;
		byte[] buffer = null;
		byte[] rawVolUniqueId = null;
		byte[] rawSAUsrLable = null;
		byte[] rawVolUsrLable = null;
		byte[] rawBaseVolumeLabel = null;
		
		PathState volOwned = PathState.OWNER_UNKNOWN;
		byte volPrefPathPriority = 0;
		
		String productID = null;
		String hwPageIdentifier = null;
		String fwPageIdentifier = null;
		String swPageIdentifier = null;
		String vaccPageIdentifier = null;
		String saUsrLable = null;
		String volUsrLabel = null;
		String baseVolumeLabel = null;
		String volUniqueId = null;
		String outputFormat = AgentResource.getString("SMDEVICES_OUTPUT");
		String output = null;
		Object[] args = null;
		
		byte controllerSlotID = 0;
		// Variable to track if this device is a UTM LUN
		boolean isUTMdeviceLun = false;
		boolean validLun = false;
		// Holder for the supported VPD pages reported
		int supportedVPDPageLength = 0;
		int arrIndex = 0;
		int index = 0;
		Vector<Byte> supportedPages = new Vector<Byte>();
		String perfPathAutoChangeOutput = "";
		String implicitFailbackOutput = "";
		
		// Get all of the identifiers from the VPD inquiry pages
		try
		{			
			cdb =  new byte [6]; 
			buffer = new byte[STD_INQUIRY_LENGTH];
			cdb[0] = STD_INQUIRY;
			cdb[4] = STD_INQUIRY_LENGTH; // allocation length - how many bytes I want returned
			Trace.println(2, "DeviceIdentifier: -- Performing Standard Inquiry thru the native code - " 
								+ deviceCandidate);
			
			utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
			
			// Print the raw inquiry buffer
			Trace.println(3, "DeviceIdentifier: ");
			Trace.println(3, "DeviceIdentifier: -- The Standard Inquiry buffer is: ");
			Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
			Trace.println(3, "DeviceIdentifier: ");

			// Save the product ID string
			productID = new String(buffer, PRODUCTID_OFFSET, PRODUCTID_LENGTH);

			/* Get the list of supported VPD pages */
			cdb = new byte[6];
			buffer = new byte[STD_SUPPORTED_VPD_PAGE_INQUIRY_LENGTH];
			cdb[0] = (byte) STD_INQUIRY;
			cdb[1] = (byte)EVPD_ON; // Enable Vital Product Data
			cdb[2] = STD_SUPPORTED_VPD_PAGE_INQUIRY; // page code for the supported VPD pages
			cdb[4] = (byte)STD_SUPPORTED_VPD_PAGE_INQUIRY_LENGTH;
			
			Trace.println(2, "DeviceIdentifier: -- Performing native Inquiry to find Supported VPD pages for - "
					+ deviceCandidate);
			utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
			supportedVPDPageLength = buffer[3];
			if (supportedVPDPageLength > 0)
			{
				byte[] vpdPages = new byte[supportedVPDPageLength]; 
				for (index = 4; index <= (supportedVPDPageLength + 3); index++)
				{
					supportedPages.addElement(new Byte(buffer[index]));
					vpdPages[arrIndex] = buffer[index];
					arrIndex++;
				}
				Trace.println(2, "Supported VPD pages for - " 
						+ deviceCandidate);
				Trace.println(2, Trace.bytesToString(vpdPages));
			}
			
			cdb = new byte [6]; 
			buffer = new byte[HW_VERSION_VPD_PAGE_LENGTH];
			cdb[0] = STD_INQUIRY;
			cdb[1] = EVPD_ON; // Enable Vital Product Data
			cdb[2] = (byte)HW_VERSION_VPD_PAGE; // page code to determine the hardware Product data
			cdb[4] = (byte)HW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned
			Trace.println(2, "DeviceIdentifier: -- Performing HW VPD Inquiry thru the native code - " 
						+ deviceCandidate);
			
			utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
			
			// Print the raw inquiry buffer
			Trace.println(3, "DeviceIdentifier: ");
			Trace.println(3, "DeviceIdentifier: -- The HW VPD Inquiry buffer is: ");
			Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
			Trace.println(3, "DeviceIdentifier: ");

			hwPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);
			if (hwPageIdentifier.equals(S4HWSTAMP) == true)
			{

				// Now check the FW VPD Identifier string
				cdb = new byte [6];
				buffer = new byte[FW_VERSION_VPD_PAGE_LENGTH];
				cdb[0] = STD_INQUIRY;
				cdb[1] = EVPD_ON; // Enable Vital Product Data
				cdb[2] = (byte)FW_VERSION_VPD_PAGE; // page code to determine the firmware Product data
				cdb[4] = (byte)FW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned
				Trace.println(2, "DeviceIdentifier: -- Performing FW VPD Inquiry thru the native code - "
											+ deviceCandidate);
				utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);

				// Print the raw inquiry buffer
				Trace.println(3, "DeviceIdentifier: ");
				Trace.println(3, "DeviceIdentifier: -- The FW VPD Inquiry buffer is: ");
				Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
				Trace.println(3, "DeviceIdentifier: ");

				fwPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);
				if (fwPageIdentifier.equals(S4FWSTAMP) == true) 
				{

					// Now check the SW VPD Identifier string
					cdb = new byte [6];
					buffer = new byte[SW_VERSION_VPD_PAGE_LENGTH];
					cdb[0] = STD_INQUIRY;
					cdb[1] = EVPD_ON; // Enable Vital Product Data
					cdb[2] = (byte)SW_VERSION_VPD_PAGE; // page code to determine the software Product data
					cdb[4] = (byte)SW_VERSION_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned
					Trace.println(2, "DeviceIdentifier: -- Performing SW VPD Inquiry thru the native code - "
												+ deviceCandidate);
					utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);

					// Print the raw inquiry buffer
					Trace.println(3, "DeviceIdentifier: ");
					Trace.println(3, "DeviceIdentifier: -- The SW VPD Inquiry buffer is: ");
					Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
					Trace.println(3, "DeviceIdentifier: ");

					swPageIdentifier = new String(buffer, STAMP_OFFSET, STAMP_LENGTH);
			
					if (swPageIdentifier.equals(S4SWSTAMP) == true) 
					{

						/* Now check the VAC VPD Identifier string */
						cdb = new byte [6];
						buffer = new byte[VAC_VPD_PAGE_LENGTH];
						cdb[0] = STD_INQUIRY;
						cdb[1] = EVPD_ON; // Enable Vital Product Data
						cdb[2] = (byte)VAC_VPD_PAGE; // page code for the volume access control VPD page
						cdb[4] = (byte)VAC_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned

						if (supportedPages.contains(new Byte((byte)VAC_VPD_PAGE)))
						{
							Trace.println(2, "DeviceIdentifier: -- Controller supports VACC VPD page 0xC9");
							Trace.println(2, "DeviceIdentifier:");
							Trace.println(2, "DeviceIdentifier: -- Performing vacc VPD Inquiry thru the native code - " 
										+ deviceCandidate);
							utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);

							// Print the raw inquiry buffer
							Trace.println(3, "DeviceIdentifier: ");
							Trace.println(3, "DeviceIdentifier: -- The vacc VPD Inquiry buffer is: ");
							Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
							Trace.println(3, "DeviceIdentifier: ");

							/* if the page stamp returned is not appropriate, dont process the page data */
							vaccPageIdentifier = new String(buffer, STAMP_OFFSET, VAC_STAMP_LENGTH);
							if (!vaccPageIdentifier.equals(VACCSTAMP))
							{
								Trace.println(2, "DeviceIdentifier: -- Could not find the vacc VPD Identifier!");
								volOwned = PathState.OWNER_UNKNOWN;
								volPrefPathPriority = (byte) UNKNOWN_PATH;
							}
							else 
							{
								/* If ALUA is enabled, the path state comes from the ALUA access state;
								 * otherwise it comes from the controller ownership bit.
								 */
								int alueae = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, ALUEAE_ENABLED_MASK);
								int tpgde = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, TPGDE_MASK);
								int albp = decodeByte(buffer, ALUEAE_TPGDE_ALBP_OFFSET, ALBP_MASK);
								
								if ((alueae == ALUEAE_ENABLED) && (tpgde == TPGDE_ENABLED))
								{
									if ((ASYMMETRIC_ACCESS_STATE_MASK & buffer[ASYMMETRIC_ACCESS_STATE_OFFSET]) == ALUA_OPTIMIZED)
										volOwned = PathState.OPTIMIZED;
									else if ((ASYMMETRIC_ACCESS_STATE_MASK & buffer[ASYMMETRIC_ACCESS_STATE_OFFSET]) == ALUA_NON_OPTIMIZED)
										volOwned = PathState.NON_OPTIMIZED;
									else
										volOwned = PathState.UNAVAILABLE;										
								}
								else
								{
									if ((0x01 & buffer[VOLOWNED_OFFSET]) == 1)
										volOwned = PathState.CLT_OWNED;
									else
										volOwned = PathState.CLT_NOT_OWNED;										
								}
								
								int vpppOffset = VOLPREFPATHPRIORITY_OFFSET;
								
								if ((albp != 0) || (decodeByte(buffer, VOLPREFPATHPRIORITY_OFFSET, VOLPREFPATHPRIORITY_MASK) == 4))
								{
									vpppOffset = VOLPREFPATHPRIORITY_OFFSET + 6;
								}
								Trace.println(2, "DeviceIdentifier: -- Using vppp offset of " + vpppOffset);
								
								if ((albp != 0) && (alueae == ALUEAE_ENABLED))
								{
									int aapp = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, AAPP_MASK);
									int albs = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, ALBS_MASK);
									int tfs  = decodeByte(buffer, AAPP_ALBS_TFS_OFFSET, TFS_MASK);
									
									if (aapp == AAPP_IS_ADMIN_ASSIGNED)
									{
										if (albs == ALBS_IS_NOT_SUPPORTED)
											perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_USER_DISABLED_HOST_TYPE_RESTRICTED");
										else if (albs == ALBS_IS_SUPPORTED)
											perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_USER_DISABLED");
									}
									else if (aapp == AAPP_IS_NOT_ADMIN_ASSIGNED)
									{
										if (albs == ALBS_IS_NOT_SUPPORTED)
											perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_HOST_TYPE_RESTRICTED");
										else if (albs == ALBS_IS_SUPPORTED)
											perfPathAutoChangeOutput = AgentResource.getString("YES");
									}
									
									if (perfPathAutoChangeOutput.isEmpty()) // some error here since the above should have run at least one if statement
									{
										// The only way to get here is a ALBP and ALUEAE are set but the AAPP or ALBS fields are zero
										Trace.println(2, "DeviceIdentifier: -- Error: VAC VPD page has ALBP and ALUEAE set but AAPP or ALBS is 0.");
										perfPathAutoChangeOutput = AgentResource.getString("UNDEFINED_FIELD");
									}
									
									perfPathAutoChangeOutput = AgentResource.getString("PREF_PATH_AUTO_CHANGE_TAG") + perfPathAutoChangeOutput;
									
									if ((tfs == TFS_IS_NOT_SUPPORTED) || (tfs == TFS_IS_SUPPORTED)) 
										implicitFailbackOutput = AgentResource.getString("IMPLICIT_FAILBACK_TAG") + (tfs == TFS_IS_SUPPORTED ? AgentResource.getString("YES") : AgentResource.getString("NO"));
									else
									{
										Trace.println(2, "DeviceIdentifier: -- Error: VAC VPD page has bad value for TFS field.");
										implicitFailbackOutput = AgentResource.getString("IMPLICIT_FAILBACK_TAG") + AgentResource.getString("UNDEFINED_FIELD");
									}
								}	
								volPrefPathPriority = (byte) (VOLPREFPATHPRIORITY_MASK & buffer[vpppOffset]);
							}
						} 
						else 
						{
							Trace.println(2, "DeviceIdentifier: -- Controller has PRE Mojave firmware ");
							Trace.println(2, "DeviceIdentifier:");
							volOwned = PathState.OWNER_UNKNOWN;
							volPrefPathPriority = (byte) UNKNOWN_PATH;
						}																			

						/* Check the extended VPD identifier page which will give the labels,
						 * the LUN and the unique id of the volume
						 */
						cdb = new byte[6];
						buffer = new byte[EXTENDED_ID_PAGE_LENGTH];
						cdb[0] = STD_INQUIRY;
						cdb[1] = EVPD_ON; // Enable Vital Product Data
						cdb[2] = (byte)EXTENDED_ID_PAGE; // page code for this VPD pages
						cdb[4] = (byte)EXTENDED_ID_PAGE_LENGTH;  // allocation length - how many bytes are returned
						Trace.println(2, "DeviceIdentifier: -- Performing edid VPD Inquiry thru the native code - " 
								+ deviceCandidate);
						
						utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
						
						// Print the raw inquiry buffer
						Trace.println(3, "DeviceIdentifier: ");
						Trace.println(3, "DeviceIdentifier: -- The edid VPD Inquiry buffer is: ");
						Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
						Trace.println(3, "DeviceIdentifier: ");
						
						// Extract the controller's SIA/user label and trim off any trailing whitespaces
						byte saUsrLableLength = buffer[SAUSRLABELLENGTH_OFFSET];
						rawSAUsrLable = new byte[saUsrLableLength];
						for (int z = 0; z < saUsrLableLength;  z++)
							rawSAUsrLable[z] = buffer[SAUSRLABEL_OFFSET + z];
						saUsrLable = UnicodeTranslator.getString(rawSAUsrLable);
						saUsrLable = saUsrLable.trim();						
						
						if (productID.equals(UNIVERSALXPORT)) 
						{
							// This is the UTM lun
							volUsrLabel = AgentResource.getString("UTM_LUN_NAME");
							volOwned = PathState.OWNER_NA;
							volPrefPathPriority = (byte)PATH_NA;
							isUTMdeviceLun = true;
						} 
						else {
							// Extract the volume's SIA/user label and trim off any trailing whitespaces
							byte volUsrLableLength = buffer[VOLUSRLABELLENGTH_OFFSET];
							rawVolUsrLable = new byte[volUsrLableLength];
							for (int z = 0; z < volUsrLableLength;  z++)
								rawVolUsrLable[z] = buffer[VOLUSRLABEL_OFFSET + z];
							volUsrLabel = UnicodeTranslator.getString(rawVolUsrLable);
							volUsrLabel = volUsrLabel.trim();
						}
					
						// Store each LUN as it is discovered
						logicalUnitNumber = bytesToLong(buffer, LUN_OFFSET);
					
						// Extract the unique identifier and ensure we have a properly formatted WWN
						// Doing this here since the volUniqueId is easily transformed from bytes to a hex string
						byte volUniqueIdLength = buffer[VOLUNIQUEIDLENGTH_OFFSET];
						rawVolUniqueId = new byte[volUniqueIdLength];
						for (int z = 0; z < volUniqueIdLength;  z++)
						{
							rawVolUniqueId[z] = buffer[VOLUNIQUEID_OFFSET + z];
							if ((rawVolUniqueId[z] != 0) && (rawVolUniqueId[z] != 0x20))
								// This is considered a valid WWN
								validLun = true;
						}

						if (false == validLun) 
						{
							Trace.println(2, 
									"DeviceIdentifier: -- The LUN DOES NOT have a valid WWN (all null or spaces)");
							Trace.println(3, "DeviceIdentifier: Closing device " + deviceCandidate);
							utmDevice.close();
							return false;
						} 
						else 
						{					
							volUniqueId = toHexNoSpaces(rawVolUniqueId);
						}
						
						// Now check the SBS VPD page for the controller slot ID
						cdb = new byte[6];
						buffer = new byte[SBS_VPD_PAGE_LENGTH];
						cdb[0] = STD_INQUIRY;
						cdb[1] = EVPD_ON; // Enable Vital Product Data
						cdb[2] = (byte)SBS_VPD_PAGE; // page code for the Slot, Baud rate, Subs identifier VPD page
						cdb[4] = (byte)SBS_VPD_PAGE_LENGTH;   // allocation length - how many bytes I want returned
						Trace.println(2, "DeviceIdentifier: -- Performing subs VPD Inquiry thru the native code - " 
															+ deviceCandidate);
						utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);
						
						// Print the raw inquiry buffer
						Trace.println(3, "DeviceIdentifier: ");
						Trace.println(3, "DeviceIdentifier: -- The subs VPD Inquiry buffer is: ");
						Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
						Trace.println(3, "DeviceIdentifier: ");
						
						// Save the controller slot ID for future use
						controllerSlotID = buffer[29];

						if (m_ReportBaseVolumeLabel && supportedPages.contains(new Byte((byte)RVS_IDENTIFIER_PAGE)))
						{
							// check the RVS Identifier page for the base volume label
							cdb = new byte[6];
							buffer = new byte[RVS_IDENTIFIER_PAGE_LENGTH];
							cdb[0] = STD_INQUIRY;
							cdb[1] = EVPD_ON; // Enable Vital Product Data
							cdb[2] = (byte)RVS_IDENTIFIER_PAGE; // page code for the RVS identifier VPD page
							cdb[4] = (byte)RVS_IDENTIFIER_PAGE_LENGTH;   // allocation length - how many bytes are returned 
							Trace.println(2, "DeviceIdentifier: -- Performing RVS VPD Inquiry thru the native code - "
									+ deviceCandidate);
							utmDevice.doSCSIInquiry(cdb, buffer, amountTransferred);

							// Print the raw inquiry buffer
							Trace.println(3, "DeviceIdentifier: ");
							Trace.println(3, "DeviceIdentifier: -- The RVS VPD Inquiry buffer is: ");
							Trace.printBuffer(3, "DeviceIdentifier: ", buffer);
							Trace.println(3, "DeviceIdentifier: ");
							
							if (buffer[RVS_PAGE_LENGTH_OFFSET] >= RVS_PAGE_FIXED_LENGTH)	
							{
								// Extract the base volume label (if any) and trim off any trailing whitespaces
								byte baseVolumeLabelLength = buffer[BASE_VOLUME_LABEL_LENGTH_OFFSET];
								if (baseVolumeLabelLength != 0) // a length of 0 means there is no base volume label
								{
									rawBaseVolumeLabel = Arrays.copyOfRange(buffer, BASE_VOLUME_LABEL_OFFSET, (BASE_VOLUME_LABEL_OFFSET + baseVolumeLabelLength));
									baseVolumeLabel = UnicodeTranslator.getString(rawBaseVolumeLabel);
									baseVolumeLabel = baseVolumeLabel.trim();
									volUsrLabel = volUsrLabel + ":" + baseVolumeLabel;
								}									
							}
						}
					}	
					else
					{
						Trace.println(2, "DeviceIdentifier: -- Could not find the SW VPD Identifier!");
						Trace.println(2, "DeviceIdentifier: -- Closing device " + deviceCandidate);
						utmDevice.close();
						return false;					
					}
				}
				else
				{
					Trace.println(2, "DeviceIdentifier: -- Could not find the FW VPD Identifier!");

					Trace.println(2, "DeviceIdentifier: -- Closing device " + deviceCandidate);
					utmDevice.close();
					return false;				
				}
			}
			else
			{
				Trace.println(2, "DeviceIdentifier: -- Could not find the HW VPD Identifier!");
				Trace.println(2, "DeviceIdentifier: -- Closing device " + deviceCandidate);
				utmDevice.close();
				return false;				
			}
		}
		catch (IOException ioe)
		{
			Trace.println(3, "DeviceIdentifier: -- Caught an IOException on device "
					+ deviceCandidate);
			Trace.printStackTrace(3, ioe);
			Trace.println(2, "DeviceIdentifier: -- Closing device " + deviceCandidate);
			utmDevice.close();
			return false;
		}
		catch (NoSuchAlgorithmException nsae)
		{
			// nothing to do here
		}
		Trace.println(2, "DeviceIdentifier: Closing device " + deviceCandidate);
		utmDevice.close();

		// All of the critical VPD pages have been read - print this device

		args = new Object[6];
		args[0] = deviceCandidate;
		args[1] = saUsrLable;
		args[2] = volUsrLabel;
		args[3] = Long.toString(logicalUnitNumber);
		args[4] = volUniqueId;
		args[5] = "";
		
		if (!isUTMdeviceLun)
		{
			String volumePrefAndOwnershipOutput = "";

			if (volPrefPathPriority == PREFERRED_PATH)
				volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
				+ AgentResource.getString("SMDEVICES_OUTPUT_PREFERRED_PATH");
			else if (volPrefPathPriority == ALT_PATH)
				volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
				+ AgentResource.getString("SMDEVICES_OUTPUT_ALT_PATH");

			if (controllerSlotID == CONTROLLER_A_SLOT)
				volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
				+ AgentResource.getString("CONTROLLER_A");
			else
				volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
				+ AgentResource.getString("CONTROLLER_B");
			switch(volOwned)
			{
				case OWNER_UNKNOWN:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("UNAVAILABLE");
					break;
				case CLT_OWNED:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("OWNED");
					break;
				case CLT_NOT_OWNED:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("NOT_OWNED");
					break;
				case OPTIMIZED:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("ALUA_OPTIMIZED");
					break;
				case NON_OPTIMIZED:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("ALUA_NON_OPTIMIZED");
					break;
				case UNAVAILABLE:
					volumePrefAndOwnershipOutput = volumePrefAndOwnershipOutput 
						+ AgentResource.getString("ALUA_UNAVAILABLE");
					break;
				default:
					Trace.println(2, "DeviceIdentifier: -- Unknown state for volOwned variable. Something is broken.");
					return false;
			}
			
			StringBuilder otherOutput = new StringBuilder();
			
			otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(volumePrefAndOwnershipOutput);
			if (!perfPathAutoChangeOutput.isEmpty())
				otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(perfPathAutoChangeOutput);
			if (!implicitFailbackOutput.isEmpty())
				otherOutput.append(AgentResource.getString("COMMA_SPACE")).append(implicitFailbackOutput);
			args[5] = otherOutput.toString();
		}
		
		output = MessageFormat.format(outputFormat, args);
		AgentServer.displayMessage(0, output);
		return true;
	} // performNativeInquiry

	/**
	 * SCSI Inquiry thru the UTM LUN - the command is written to the UTM token block and
	 * the result is read back from it
	 * @param device The device label
	 * @param cdb SCSI command to send to the controller
	 * @param buffer Returned buffer
	 * @param utmDevice The open UTM device
	 * @param LUN The LUN the command is addressed to
	 */
	public static void getInquiryDataThruUTM(String device, byte[] cdb, byte[] buffer, 
			UTMDevice utmDevice, int LUN) throws IOException 
	{ 
			int scsiStatus = 0;
			int UTMStatus = 0;
			int totalSleepTime = 0;
			byte[] utmWriteBlock = new byte[512];
			byte[] utmReadBlock = new byte[512];
			byte[] senseBuffer = null;
			senseBuffer = new byte[SENSE_LENGTH]; 
			Arrays.fill(senseBuffer, (byte) 0);
			
			int i = 0;
			int hostTag = 0;
			int tokenLBA = 0;
			int token = 0; 
			
			for (i = 0; i < 512; i++)
			{
				utmWriteBlock[i] = 0;
				utmReadBlock[i] = 0;
			}

			// Step 1.  Get the UTM token
			UTMDevice.setAsciiBytes("|MagicCookieEnablesfeaturesforRAIDManagement| |tnemeganaMDIARrofserutaefselbanEeikooCcigaM| UTM UTM UTM UTM    MTU MTU MTU MTU $",
					utmWriteBlock, 0);
			hostTag = UTMDevice.generateHostTag();
			UTMDevice.intTo4Bytes(hostTag, utmWriteBlock, UTMDevice.WRITE_HOST_TAG_OFFSET);

			UTMDevice.setAsciiBytes("Get UTM Token Value",
					utmWriteBlock, UTMDevice.WRITE_COMMAND_DATA_OFFSET);

			tokenLBA = 513;
			utmDevice.write(tokenLBA, utmWriteBlock, 1);
			
			try{
				Thread.sleep(10);
			} catch(Exception e) {}
			utmDevice.read(tokenLBA, utmReadBlock, 1, senseBuffer, SENSE_LENGTH);
			
			UTMStatus = UTMDevice.bytesToInt(utmReadBlock, UTMDevice.READ_UTM_STATUS_OFFSET);
			token = UTMDevice.bytesToInt(utmReadBlock, UTMDevice.UTM_TOKEN_VALUE_OFFSET);
			if (UTMStatus != UTMDevice.UTM_TOKEN_ISSUED)
				throw new IOException("DeviceIdentifier token request UTMStatus is " + UTMStatus);
			
			// Step 2. Clear the blocks for the inquiry command
			utmWriteBlock = new byte[512];
			utmReadBlock = new byte[512];
			for (i = 0; i < 512; i++)
			{
				utmWriteBlock[i] = 0;
				utmReadBlock[i] = 0;
			}

			// Step 3. Write the inquiry command to the UTM token
			UTMDevice.setAsciiBytes("|MagicCookieEnablesfeaturesforRAIDManagement| |tnemeganaMDIARrofserutaefselbanEeikooCcigaM| UTM UTM UTM UTM    MTU MTU MTU MTU $",
					utmWriteBlock, 0);
			hostTag = UTMDevice.generateHostTag();
			UTMDevice.intTo4Bytes(hostTag, utmWriteBlock, UTMDevice.WRITE_HOST_TAG_OFFSET);

			utmWriteBlock[168] = cdb[0];
			utmWriteBlock[169] = cdb[1];
			utmWriteBlock[170] = cdb[2];
			utmWriteBlock[171] = cdb[3];
			utmWriteBlock[172] = cdb[4];
			utmWriteBlock[173] = cdb[5];


			UTMDevice.intTo4Bytes(LUN, utmWriteBlock, UTMDevice.WRITE_LUN_NUMBER_OFFSET);

			Trace.startGroup(3);
	   		Trace.printf(3, "UTMDevice: Issuing the write command to token 0x%x",
	   				new Integer(token));
			Trace.printBuffer(3, "", utmWriteBlock);
			Trace.endGroup(3);
			utmDevice.write(token, utmWriteBlock, 1);
			
			try{
				Thread.sleep(40);
			} catch(Exception e) {}
			
			// The loop will break out after the read is complete and the UTM status is 0
			while (true)
			{
				utmDevice.read(token, utmReadBlock, 1, senseBuffer, SENSE_LENGTH);
					
				scsiStatus = UTMDevice.bytesToInt(utmReadBlock, UTMDevice.READ_SCSI_STATUS_OFFSET);
				UTMStatus = UTMDevice.bytesToInt(utmReadBlock, UTMDevice.READ_UTM_STATUS_OFFSET);
				if (UTMStatus == UTMDevice.UTM_COMPLETE)
				{
					// Exit the while loop
					break;
				}
				
				if (totalSleepTime > SLEEPTIMEMAX)
					// the command timed out
					throw new IOException("DeviceIdentifier scsiStatus and UTMStatus is " + scsiStatus + UTMStatus);
				totalSleepTime += SLEEPTIMEINCREMENT;
				
				// Sleep for SLEEPTIMEINCREMENT milliseconds before trying to read the UTM block again
				try{
					Thread.sleep(SLEEPTIMEINCREMENT);
				} catch(Exception e) {}
			}
			
			if (scsiStatus != 0)
			{
				throw new IOException("DeviceIdentifier scsiStatus and UTMStatus is " + scsiStatus + UTMStatus);
			} // if (scsiStatus != 0)			
			Trace.startGroup(3);
			Trace.printf(3, "UTMDevice: Issued the read command to token 0x%x", 
					new Integer(token));
			Trace.printBuffer(3, "",utmReadBlock);
			Trace.endGroup(3);

			// return only the inquiry data from the UTM block
			for (i = 0; i < buffer.length; i++)
			{
				buffer[i] = utmReadBlock[i + 52]; 
			}
	} //getInquiryDataThruUTM
	

	private static void parseArgs(String[] arg)
	{
		String filename="";
		boolean tracing = false;
		boolean detail = false;
		int[] components = null;
		
		if (null != arg)
		{
			for (int i=0; i<arg.length; i++)
			{
				if (arg[i].equals("-t") || arg[i].equals("+t") )
					tracing = true;
				else if (arg[i].equals("-d") || arg[i].equals("+d") )
				{
					tracing = true;
					detail = true;
				}
				else if (arg[i].equals("-c") || arg[i].equals("+c") )
				{
					m_ReportBaseVolumeLabel = true;
				}
				else
					filename = arg[i]; // assumed filename
			}
			if (tracing)
			{				
				if (detail)
				{
					components = new int[2];
					components[1] = 3;
				}
				else
					components = new int[1];
				components[0] = 2;
				try
				{
					m_Trace.enableComponents(components, filename);
				}
				catch (IOException e)
				{
					AgentServer.outputAllMessages();
					e.printStackTrace();
					System.exit(-1);
				}
			}
			else if (filename != "")
				AgentServer.appendMessage(0, AgentResource.getString("WARNING_TRACE_NOT_ENABLED"));
		}		
	}

} // DeviceIdentifier
