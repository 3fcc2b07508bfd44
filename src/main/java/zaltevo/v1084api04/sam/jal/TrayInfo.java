package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.Tray;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Management value object wrapper (VO) for a Tray.
 *
 */
public class TrayInfo extends Tray
	implements ManagementObjectVersion, java.lang.Comparable, ComponentWithLocation {

    /** A reference to this physical tray */
    private ManagementObjectReference m_Ref;

    // info objects
    private LocationInfo m_LocationInfo;

    /**
     * Obtain a reference to this tray.
	 *
     * @param tray Tray sent from the storage array
     */
    public TrayInfo(Tray tray) {

        super(tray);
        m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
    }


    /**
     * Describe this tray; convenience for debug.
     *
     * @return String representation of this tray.
     */
    public String 
    toString() {
        return "TrayInfo | "+m_Ref;
    }

    /**
     * A standard reference to the tray
     *
     * @return binary reference for this tray.
     */
    public ManagementObjectReference
    getReference() {
        return m_Ref;
    }


    /**
     * Trays are never a root in the object graph.
     *
     * @return false
     */
    public boolean isRoot() { return false; }

    /**
     * Resolve internal references for object graph linking.
     *
     * @param mgr ObjectGraph with target references.
     * @see ObjectGraph
     */
    public void
    swizzleReferences(ObjectGraph mgr) {

        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(mgr);
        }
    }

    /**
     * Get the type of tray we are dealing with
     * 
     * @return String representation of the tray type
    **/
    public String
    getTypeString()
    {
        int trayID = getTrayId();
        int controllerOffset = getNumControllerSlots();

        switch (getType().getValue()) {	
            case 1:
            case 7:
                if (trayID == -1) {
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                }
                return MessageFormat.format(
                    Resource.getString("CONTROLLER_TRAY_ID"),
                        new Object[] {new Integer(trayID)});
            case 2:
            case 6:
                if (trayID == -1) {
                    return Resource.getString("TRAY_NAME_DRIVE");
                }
                return MessageFormat.format(
                    Resource.getString("DRIVE_TRAY_ID"),
                        new Object[]{new Integer(trayID)});	
            case 3:
            case 8:
                if(trayID == -1) {
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                }
                return MessageFormat.format(
                    Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                        new Object[]{new Integer(trayID)});
            case 4:
                break;
            case 5:
            case 10:
                if (getNumControllerSlots() > 0) {
                    if (getNumDriveSlots() > 0) {
                        if (trayID == -1) {
                            return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                        }
                        return MessageFormat.format(
                            Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                                new Object[]{new Integer(trayID)});
                    }

                    if (trayID == -1) {
                        return Resource.getString("TRAY_NAME_CONTROLLER");
                    }
                    return MessageFormat.format(
                        Resource.getString("CONTROLLER_TRAY_ID"),
                            new Object[] {new Integer(trayID)});
                }

                if (getNumDriveSlots() > 0) {
                    if (trayID == -1) {
                        Trace.println(79,
                            "getTrayStringForRef: Invalid tray id.");
                        return Resource.getString("TRAY_NAME_DRIVE");
                    }
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"),
                        new Object[]{new Integer(trayID)});
                }
                // The tray was none of the above.  Print a message in the log,
                // and let's make it a drive tray.
                Trace.printf(79, "buildTrayString: generic tray drive " +
                    "slot %d generic tray controller slot %d\n", 
                    new Integer(getNumDriveSlots()),
                    new Integer(getNumControllerSlots()));
                return MessageFormat.format(
                    Resource.getString("DRIVE_TRAY_ID"),
                        new Object[]{new Integer(trayID)});
            case 9:
            case 15:
                if (trayID == -1) {
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                }
                return MessageFormat.format(
                    Resource.getString("CONTROLLER_TRAY_ID"),
                        new Object[] {new Integer(trayID)});
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
                if(getNumControllerSlots() > 0){
                    if(trayID == -1){
                        return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");                        	
                    }
                    return MessageFormat.format(
                        Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                            new Object[] {new Integer(trayID)});
                }
                if(getNumDriveSlots() > 0){
                    if(trayID == -1){
                        return Resource.getString("TRAY_NAME_DRIVE");
                    }
                    return MessageFormat.format(
                        Resource.getString("DRIVE_TRAY_ID"),
                            new Object[] {new Integer(trayID)});
                }
                break;
            case 12:
                return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"),
                    new Object[]{new Integer(trayID)});
            case 13:
                if (trayID == -1) {
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                }	
                return MessageFormat.format(
                    Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                        new Object[] {new Integer(trayID)});
            case 16:
            case 23:
                if (trayID == -1) {
                    return Resource.getString("TRAY_NAME_DRIVE");
                }
                if (controllerOffset > 0) {
                    return MessageFormat.format(
                        Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                            new Object[]{new Integer(trayID)});
                }
                return MessageFormat.format(
                    Resource.getString("DRIVE_TRAY_ID"),
                        new Object[]{new Integer(trayID)});
            default:
                Trace.println(79,
                    "buildTrayString: Unknown tray type.");
                return Resource.getString("UNABLE_TO_OBTAIN_INFO");
        }
        // we return PCI Raid when it does not have controllers or drives
        return Resource.getString("PCI_RAID");
    }
    
    /**
     * Useful for capturing the actual tray serial number
     *
     * @return String the trimmed serial number
    **/
    public String 
    getSerialNumber(){
        return super.getSerialNumber().trim();
    }
    
    
    public boolean
    isMercuryTray()
    {
        return(getType().getValue() == 17 ||
            getType().getValue() == 18);
    }
    
    /**
     * Get the technology type of drives in this tray
     * 
     * @return Vector of the tech type strings for this tray
    **/
    public Vector
    getTechnologyTypeString()
    {
            boolean fc = false;
            boolean pata = false;
            boolean scsi = false;
            boolean sata = false;
            boolean sas = false;
            PhysicalDriveType driveTypes[] = null;
            Vector technologyType = new Vector();
                    
            driveTypes = getDriveTechnologies();
            // Loop through the tech types
            for(int count=0;count < driveTypes.length;count++){
                    switch(driveTypes[count].getValue()){
                            case 1:
                                    scsi = true;
                                    break;
                            case 2:
                                    fc = true;
                                    break;
                            case 3:
                                    sata = true;
                                    break;
                            case 4:
                                    pata = true;
                                    break;
                            case 6:
                                    sas = true;
                                    break;
                            default:
                                    break;
                    }
            }
            if(fc){
                    technologyType.addElement(
                        Resource.getString("TRAY_DRIVE_TYPE_FC"));
            }
            if(sata){
                    technologyType.addElement(
                        Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
            }
            if(pata){
                    technologyType.addElement(
                        Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
            }
            if(scsi){
                    technologyType.addElement(
                        Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
            }
            if(sas){ 
                    technologyType.addElement(
                        Resource.getString("TRAY_DRIVE_TYPE_SAS"));
            }
            if(technologyType.isEmpty()){
                    technologyType.addElement(
                        Resource.getString("UNKNOWN"));
            }
            return technologyType;
    }

    /**
     * Get the manufacturer date arranged according to locale
     * 
     * @return String representation of the arranged manufacturer
    **/
    public String
    getManufacturerDateString()
    {
        return JALUtil.getDateString(getManufacturerDate());
    }	


    /**
     * Determine whether this tray supports the locate function
     * 
     * @return true if it supports the locate function
     * @return false if it does not support the locate function
    **/
    public boolean
    supportsLocateFunction()
    {
            return getLocateTray();
    }


    /**
     * Get the factory defaults version.
     *
     * @return the configuration settings version
    **/
    public String
    getConfigurationSettingsVersion()
    {
        return getFactoryDefaultsData().getFactoryDefaultsVersion();
    }


    /**
     * Determine whether this tray will support the change tray id function
     * 
     * @return true if this tray does support the change tray id function
     * @return false if this tray does not support the change tray id function
    **/
    public boolean
    supportsChangeTrayIdFunction()
    {
            return getHasConfigurableTrayId();
    }

    /**
     * Built-in trays should generally sort ahead of external trays
     * 
     * @return greater than 0, 0, or
     * less than 0 if this tray occurs after (sorts after), 
     * at the same position as, 
     * or before (sorts ahead of) the passed in tray
    **/
    public int
    compareTo(Object _tray)
    {
            if(_tray instanceof TrayInfo){
                    TrayInfo tray1 = this;
                    TrayInfo tray2 = (TrayInfo)_tray;

                    if(tray1.getTrayId() == -1){
                        if(tray2.getTrayId() == -1){
                            if(tray1 == _tray){
                                return 0;
                            } else {
                                // Distinct built-in trays are ordered by reference hash
                                return Integer.compare(tray1.hashCode(), tray2.hashCode());
                            }
                        } else {
                            return -1;
                        }
                    } else if(tray2.getTrayId() == -1){
                        return 1;
                    }
                    return tray1.getTrayId() - tray2.getTrayId();
            } else {
                // Non-tray objects sort after this tray
                return -1;
            }
    }
    
    public boolean
    equals(Object o)
    {
        if(!(o instanceof TrayInfo)){
            return false;
        }
        TrayInfo tray = (TrayInfo)o;
        
        PhysicalDriveType trayDriveArray[] = getDriveTechnologies();
        PhysicalDriveType tray2DriveArray[] = tray.getDriveTechnologies();
        
        if(getTrayId() != tray.getTrayId()){
            return false;
        }
        if(getType().getValue() != tray.getType().getValue()){
            return false;
        }
        if(getNumControllerSlots() != tray.getNumControllerSlots()){
            return false;
        }
        if(getNumDriveSlots() != tray.getNumDriveSlots()){
            return false;
        }
        if(trayDriveArray.length != tray2DriveArray.length){
            return false;
        }
        for(int counter=0;counter < trayDriveArray.length;counter++){
            if(trayDriveArray[counter].getValue() != 
                tray2DriveArray[counter].getValue()){
                return false;
            }
        }
        return true;
    }
    
	@Override
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}


	/* (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.jal.ComponentWithLocation#getName()
	 */
	@Override
	public String getName() {
		String retValue;

        List<String> params = new ArrayList<>(2);
		if (getNumControllerSlots() > 0) {
			params.add("CONTROLLER");
		}

		if (getNumDriveSlots() > 0) {
			params.add("DRIVE");
		}
		
		if (params.size() <= 0) {
			Trace.println(79,"TrayInfo#getName - Both controller slots and drive slots were 0.");
		}

		retValue = JALUtil.getResourceString(false, "TRAY_NAME", params.toArray(new String[params.size()]));
		
		if (retValue.length() <= 0) {
			retValue = Resource.getString("UNKNOWN");
		}
		return retValue;
	}

	/**
	 * @see ComponentWithLocation
	 */
	@Override
	public String getPositionName() {
		return JALUtil.getPositionName(this, "TRAY_LOCATION", new String[0]);
	}

	@Override
	public ComponentWithLocation getParent() {
		return m_LocationInfo.getParentLocationComponent();
	}
	
	public boolean hasHorizontalDriveOrientation() {
		return (getType().getValue() == 11
				|| getType().getValue() == 19);
	}
	
	@Override
	public final int hashCode()
	{
		return m_Ref.hashCode();
	}
}
