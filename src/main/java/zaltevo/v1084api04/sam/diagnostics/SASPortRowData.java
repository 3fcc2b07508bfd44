package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.SasExpanderInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.Location;
import zaltevo.v1084api04.symbol.SasAddress;
import zaltevo.v1084api04.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1084api04.symbol.SasPhyData;
import zaltevo.v1084api04.symbol.SasPhyErrorCounts;
import zaltevo.v1084api04.symbol.SasPortData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class SASPortRowData extends ErrorCountsContent
{

    /* number of columns in the row */
    public static final int NUMBER_COLUMNS = 9;
    public static final int MAX_CONSTANT = 1000;

    private SasPortData m_SasPortData;	//SAS Port data
    private SasPhyData m_SasPhyData;	//SAS Phy data
    private int m_SasParentId;	//ID of SocRoute table entry device resides
    private int m_DeviceType = -1;	//the type of device
    private String m_RowData[];	//the contents of the row
    private TrayInfo m_TrayInfo = null; //the tray which the device is located in
    private LocationInfo m_LocationInfo = null;	//physical location of the device
    private SasAddress m_HostAddress = null;	//RemoteHostSasAddress if present
    private String m_DeviceName = null;	//if we want to append a name to table entry

    /**
     * Constructor
     *
     * @param sasPortData	SasPortData object
     * @param sasPhyData	SasPhyData object
     * @param sasParentId	Index value where Soc is located
     * @param storageArrayRef	Top level Java Abstraction Layer object
     */
    public SASPortRowData(SasPortData sasPortData,
                          SasPhyData sasPhyData,
                          int sasParentId,
                          StorageArrayInfo storageArrayRef)
    {
        super(storageArrayRef);

    	this.m_SasPortData = sasPortData;
    	this.m_SasPhyData = sasPhyData;
    	this.m_SasParentId = sasParentId;

    	this.setDeviceTrayInfo();
    	this.setRowData();

    }	//end constructor

    /**
     * Return the contests of the row (table entries)
     * @return String[] where each string is the contents for a column
     */
    public String[] getRowData()
    {
        return (this.m_RowData);
    }	//end getRowData

    public String getPrimarySubtitle()
    {
        String subtitle = "";

        if (null != this.m_LocationInfo && null != this.m_LocationInfo.getTrayInfo())
        {
            subtitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"),
                                            this.getChannel(), this.m_LocationInfo.getTrayInfo().getTypeString());
        }
        else
        {
            subtitle = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), this.getChannel());
        }
        return subtitle;
    }  //end getPrimarySubtitle

    /**
     * Getter for the type of device in the row.
     *
     * @return int which is the device type.
     */
    public int getType()
    {
        return this.m_DeviceType;
    }	//end getType


    /**
     * Return the physical location of the device.
     * @return LocationInfo object for this device.
     */
    public LocationInfo getLocationInfo()
    {
       return this.m_LocationInfo;
    }	//end getLocationInfo

    /**
     * Return the sort key to sort the list: the channel (scaled up for initiator
     * channels), then the kind of tray, then the tray id.
     *
     * @return int key primary value, or -1 if the tray is unknown
     */
    public int getPrimarySortKey()
    {
        int sortMod = 0;

        int sortKey = this.getChannel() + 1;
        if (this.m_SasPortData.getAttachedDevice().getChannelType().getValue() == 1)
        {
            sortKey *= 10;
        }

        // controller trays without drive slots first,
        // then controller trays with drive slots,
        // then drive trays
        if (null != this.m_TrayInfo)
        {
            if ((this.m_TrayInfo.getNumControllerSlots() > 0) && (this.m_TrayInfo.getNumDriveSlots() == 0))
            {
            sortMod = 1;
            }
            else if ((this.m_TrayInfo.getNumControllerSlots() > 0) && (this.m_TrayInfo.getNumDriveSlots() > 0))
            {
            sortMod = 2;
            }
            else if (this.m_TrayInfo.getNumDriveSlots() > 0)
            {
            sortMod = 3;
            }

            sortKey = (sortKey * MAX_CONSTANT) + (sortMod * MAX_CONSTANT/10) + this.m_TrayInfo.getTrayId();
        }
        else
        {
            sortKey = -1;
        }
        return sortKey;
    }   //end getPrimarySortKey

    /**
     * Return the secondary sort key. This is a subsort based on increased slot number
     * @return int key secondary value
     */
    public int getSecondarySortKey()
    {
        int sortKey = -1;
        if (null != this.m_LocationInfo)
        {
            sortKey = this.m_LocationInfo.getSlot();
        }

        // Secondary sort on slot, then host/ioc/expander/drive
        switch (this.m_DeviceType)
        {
            case 2: // drive
                sortKey += 1000;
                break;
            case 7: // host
                sortKey += 10;
                break;
            case 0: // local ioc or controller expander
            case 1: // alternate ioc
            case 3: // esm expander
                sortKey += 100;
                break;
        }

        return sortKey;
    }  //end getSecondarySortKey

    /**
     * getChannel returns the channel number
     *
     * @return the channel number
     */
    public int getChannel()
    {
        return (this.m_SasPortData.getAttachedDevice().getChannel());
    }	//end getChannel

    /**
     * Return the remote host SAS address bytes, or null if there is none.
     */
    protected byte[] getHostAddressBytes()
    {
      if (null != this.m_HostAddress)
      {
          return (this.m_HostAddress.getValue());
      }
      else return (null);
    }  //end getHostAddressBytes

    /**
     * Set the location information for the port, the type of the port
     * and the amount of information we print as a TinyTitle
     */
    private void setDeviceTrayInfo()
    {
       ControllerRef controllerRef = new ControllerRef();
       SasAttachedDeviceTypeData deviceTypeData = this.m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();
       int deviceType = deviceTypeData.getType().getValue();
       ControllerInfo controllerInfo = null;
       DriveInfo driveInfo = null;
       SasExpanderInfo sasExpanderInfo = null;

       try
       {
       	this.m_LocationInfo = null;
       	this.m_TrayInfo = null;

       	switch (deviceType)
       	{
       	 	case 4: // local controller
       	 		this.m_DeviceType = 0;
       	 		controllerRef.setRefToken(deviceTypeData.getLocalController().getRefToken());
       	 		//let FALLTHROUGH - no break here as it processed the same
       	 	case 5: // alternate controller
       	 		if (this.m_DeviceType == -1)
       	 		{
       	 			this.m_DeviceType = 1;
       	 			controllerRef.setRefToken(deviceTypeData.getAlternateController().getRefToken());
       	 		}

       	 		this.m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
       	 		controllerInfo = this.m_StorageArrayInfo.getControllerInfoFor(controllerRef);
       	 		if (null != controllerInfo)
       	 		{
       	 			this.m_LocationInfo = controllerInfo.getLocationInfo();
       	 		}
       	 		else
       	 		{
       	 			Trace.println(79, Level.SEVERE, "SAS Port controllerInfo is null");
       	 		}
       	 		break;
       	 	case 3: // expander
       	 	    sasExpanderInfo = this.m_StorageArrayInfo.getSasExpanderFor(deviceTypeData.getExpander());
       	 		this.m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE");

       	 		switch (sasExpanderInfo.getParent().getExpanderParentType().getValue())
       	 		{
       	 		    case 3: // parent is an ESM
       	 		        this.m_DeviceType = 3;
       	 		        EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
       	 		        if (esmInfo != null)
       	 		        {
       	 		           this.m_LocationInfo = esmInfo.getLocationInfo();
       	 		        }
       	 		        else
       	 		        {
       	 		            Trace.println(79, Level.SEVERE, "SAS Port Expander/ESM componentRef is null");
       	 		        }
       	 		        break;
       	 		    case 2: // parent is a controller
       	 		        this.m_DeviceType = 0;
       	           controllerInfo = sasExpanderInfo.getParentController();
       	 		        if (controllerInfo !=null)
       	 		        {
       	 		           this.m_LocationInfo = controllerInfo.getLocationInfo();
       	 		        }
       	 		        else
       	 		        {
       	 		           Trace.println(79, Level.SEVERE, "SAS Port controllerInfo is null");
       	 		        }
       	 		        break;
       	 		    case 4: // parent is a drawer
       	 		        this.m_DeviceType = 6;
       	 		        DrawerInfo drawerInfo = sasExpanderInfo.getParentDrawer();
       	 		        if (drawerInfo != null)
       	 		        {
       	 		           this.m_LocationInfo = drawerInfo.getLocationInfo();
       	 		        }
       	 		        else
       	 		        {
       	 		            Trace.println(79, Level.SEVERE, "SAS Port Expander/Drawer componentRef is null");
       	 		        }
       	 		        break;
       	 		    default:
       	 		        this.m_LocationInfo = null;
       	 		        Trace.println(79, Level.SEVERE, "SAS Port Expander/Unknown parent");
       	 		        break;
       	 		}

    	 		break;
    	 	case 2: // drive
    	 		this.m_DeviceType = 2;
    	 		DriveRef driveRef = deviceTypeData.getDrive();
    	 		if (driveRef != null)
    	 		{
    	 		   driveInfo = this.m_StorageArrayInfo.getDriveInfoFor(driveRef);
    	 		   this.m_LocationInfo = driveInfo.getLocationInfo();
    	 		}
    	 		else
    	 		{
    	 		   Trace.println(79, Level.SEVERE, "SAS Port DriveRef is null");
    	 		}
    	 		break;
    	 	case 6: // remote host
    	 		this.m_DeviceType = 7;
    	 		this.m_HostAddress = deviceTypeData.getRemoteHostPortAddress();
    	 		break;
    	 	case 1: // unknown device
    	 		this.m_DeviceType = 5;
                Location location = deviceTypeData.getPhysicalLocation();
                if (location == null)
                {
                   Trace.println(88, Level.WARNING, "Unknown Device Location is null");
                }
                else
                {
                   this.m_LocationInfo = new LocationInfo(location);
                   this.m_TrayInfo =
                       this.m_StorageArrayInfo.getTrayInfoFor(location.getTrayRef());
                   this.m_LocationInfo.setTrayRef(this.m_TrayInfo.getTrayRef());
                }

    	 		break;
    	    default:
    	 		Trace.println(88, Level.WARNING, "Unrecognized device type");
    	 }
       	 if (null != this.m_LocationInfo)
    	 {
    	    this.m_TrayInfo = this.m_LocationInfo.getTrayInfo();
    	 }
       }
       catch (NullPointerException e)
       {
         Trace.println(79, Level.SEVERE, "NullPointerException caught " + e);
         Trace.printStackTrace(79, Level.SEVERE, e);
       }
    }  // end setDeviceTrayInfo


    /**
     * Set up all the hard coded portions of the values in the table. Apply any
     * filtering as well before setting data.
     */
    private void setRowData()
    {
        SasPhyErrorCounts errorCounts = this.m_SasPhyData.getErrorCounts();

	    this.m_RowData = new String[NUMBER_COLUMNS];
    	Arrays.fill(this.m_RowData, "");

    	//we do not want to show connections for which we have no physical location
    	if ((null == this.m_LocationInfo) || (null == this.m_TrayInfo))
    	{
    		this.m_RowData[0] = Resource.getString("INVALID_NAME");
    		return;
    	}

    	this.m_RowData[0] = resolveDeviceName();
        if (null != this.m_DeviceName)
        {
            this.m_RowData[0] += this.m_DeviceName;
        }

	    if (!this.m_SasPhyData.getIsValid())
    	{
            this.m_RowData[0] += Resource.getString("INVALID_DATA");
    		return;
		}

	    //Add data related specifically to SAS Path
	    this.m_RowData[1] = java.lang.Integer.toString(this.m_SasParentId);

	    this.m_RowData[2] =
	        String.valueOf(this.m_SasPhyData.getPhyIdentifier());
	    // this is I/F speed
	    this.m_RowData[3] =
	        SamUtilities.getInterfaceSpeedString(this.m_SasPhyData.getCurrentSpeed().getValue());

	    // this is capable speed
	    this.m_RowData[4] =
            SamUtilities.getInterfaceSpeedString(this.m_SasPhyData.getMaximumSpeed().getValue());

        // add error count data

        int errorCount = errorCounts.getInvalidDwordCount();
        this.m_RowData[5] =
            (errorCount < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(errorCount));

        errorCount = errorCounts.getRunningDisparityErrorCount();
        this.m_RowData[6] =
            (errorCount < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(errorCount));

        errorCount = errorCounts.getLossOfDwordSyncCount();
        this.m_RowData[7] =
            (errorCount < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(errorCount));

        errorCount = errorCounts.getResetProblemCount();
        this.m_RowData[8] =
            (errorCount < 0 ? Resource.getString("NOT_APPLICABLE") : Integer.toString(errorCount));
    }	//end setRowData
}	//end class SASPortRowData
