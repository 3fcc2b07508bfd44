package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.SasExpanderInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.symbol.SasData;

import java.text.MessageFormat;

public class SASDeviceRowData
{
    private SasData m_SasData;	//RawSAS data
    private String m_SasSummaryLine = null;	//Populated with summary info about device
    private int m_SasListId;	//Id of the dev rel to its Soc routing info
    private StorageArrayInfo m_StorageArrayInfo;	//Top level Java Abstraction Layer object
    /**
     * Constructor
     * @param sasData	raw SAS data for the device
     * @param deviceListId	id of the device
     * @param storageArrayInfo	top level Java Abstraction Layer object
     */
    public SASDeviceRowData(SasData sasData, int deviceListId, StorageArrayInfo storageArrayInfo)
    {
    	this.m_SasData = sasData;
    	this.m_SasListId = deviceListId;
    	this.m_StorageArrayInfo = storageArrayInfo;
    	this.setSummaryLine();
    }	//end constructor


    /**
     * Returns a subset of the data for SAS devices
     * @return String containing summary device info
     */
    public String getSummaryLine()
    {
        return (this.m_SasSummaryLine);
    }	//end getSummaryLine



    /**
     * Set a subset of data using fixed text for SAS devices
     *
     */
    private void setSummaryLine()
    {
    	this.m_SasSummaryLine = MessageFormat.format(Resource.getString("SAS_DEVICE_DETAIL"), this.m_SasListId,
    												 this.getParentLocation());
    }	//end setSummaryLine

    /**
     * Get the parent location string for SAS device.
     * @return String containing location string
     */
    private String getParentLocation()
    {
    	//if we don't find any error cause set unknown string
    	String parentLocationStr = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");

    	//get local refernces to objects that will be used
		Object[] formatArgs2 = new Object[2];
		Object[] formatArgs3 = new Object[3];
		DriveInfo driveInfo = null;
		TrayInfo trayInfo = null;
		ControllerInfo controllerInfo = null;
		SasExpanderInfo sasExpanderInfo = null;


		switch (this.m_SasData.getPortProvider().getType().getValue())
		{
    		case 1: // controller
    			controllerInfo = this.m_StorageArrayInfo.getControllerInfoFor(this.m_SasData.getPortProvider().getController());
    			if (controllerInfo != null)
    			{
	    			trayInfo = this.m_StorageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
	    			formatArgs2[0] = controllerInfo.getControllerSlotName();
	    			if (trayInfo != null)
	    			{
	    			    formatArgs2[1] = Integer.toString(trayInfo.getTrayId());
	    			    parentLocationStr = MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"), formatArgs2);
	    			}
    			}

    			if (controllerInfo == null || trayInfo == null)
    			{
    				Trace.println(79, "SAS Device " + this.m_SasListId + " Parent controllerRef is not correct or null");
    			}
    			break;
    		case 2: // drive
    			driveInfo = this.m_StorageArrayInfo.
                getDriveInfoFor(this.m_SasData.getPortProvider().getDrive());
    			if (driveInfo != null)
    			{
    				trayInfo = this.m_StorageArrayInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());
    				if (null != trayInfo)
    				{
    					if (ProfileUtil.isDriveInWembleyTray(driveInfo))
    					{
    						formatArgs3[0] = String.valueOf(trayInfo.getTrayId());
    						formatArgs3[1] = driveInfo.getDrawerLocation();
    						formatArgs3[2] = driveInfo.getDriveSlotName();
    						parentLocationStr = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"),formatArgs3);
    					}
    					else
    					{
    						formatArgs2[0] = String.valueOf(trayInfo.getTrayId());
    						formatArgs2[1] = driveInfo.getDriveSlotName();
    						parentLocationStr = MessageFormat.format(Resource.getString("DRIVE"),formatArgs2);
    					}
    				}
    			}
    			if (driveInfo == null)
    			{
    				Trace.println(79, "Drive info or tray not found");
    			}
    			break;
    		case 3: // expander
    			sasExpanderInfo = this.m_StorageArrayInfo.getSasExpanderFor(this.m_SasData.getPortProvider().getExpander());
    			if (sasExpanderInfo != null)
    			{
    				if (sasExpanderInfo.getParent().getExpanderParentType().getValue() == 2) // parent is a controller
    				{
    					trayInfo = this.m_StorageArrayInfo.getTrayInfoFor(
    					           sasExpanderInfo.getParentController().getLocationInfo().getTrayRef());
    					formatArgs2[0] = sasExpanderInfo.getParentController().getControllerSlotName();
    					if (trayInfo != null)
    					{
    					     formatArgs2[1] = Integer.toString(trayInfo.getTrayId());
    					     parentLocationStr = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), formatArgs2);
    					}

    				}
    				else if (sasExpanderInfo.getParent().getExpanderParentType().getValue() == 3) // parent is an ESM
    				{
    				    trayInfo = this.m_StorageArrayInfo.getTrayInfoFor(
    				                                         sasExpanderInfo.getParentEsm().getLocationInfo().getTrayRef());
    				    formatArgs3[0] = sasExpanderInfo.getParentEsm().getPhysicalLocationString();
    					formatArgs3[2] = sasExpanderInfo.getChannel();
    					 if (trayInfo != null)
    					 {
   							 formatArgs3[1] = Integer.toString(trayInfo.getTrayId());
   							 parentLocationStr = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"), formatArgs3);
    					 }
    				}
    				else if (sasExpanderInfo.getParent().getExpanderParentType().getValue() == 4) // parent is a drawer
    				{
    					trayInfo = this.m_StorageArrayInfo.getTrayInfoFor(
    					                                            sasExpanderInfo.getParentDrawer().getLocationInfo().getTrayRef());
    					formatArgs3[0] = sasExpanderInfo.getParentDrawer().getPositionName();
    					formatArgs3[2] = sasExpanderInfo.getChannel();
    					if (trayInfo != null)
    					{
    						formatArgs3[1] = Integer.toString(trayInfo.getTrayId());
    						parentLocationStr = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_DRAWER"), formatArgs3);
    					}

    				}
    			}

    			if (sasExpanderInfo == null || trayInfo == null)
    			{
    				Trace.println(79, "Sas Device " + this.m_SasListId + " Parent SasExpanderRef is not correct or null");
    			}
    			break;
    		default:
    			Trace.println(79, "Sas Device Parent type is unknown");
    			break;
    	}
    	return (parentLocationStr);
    }	//end getParentLocation

}	//end SASDeviceRowData class
