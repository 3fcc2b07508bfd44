package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.PhysicalDriveType;
import zaltevo.v1060api09.symbol.Tray;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <code>TrayInfo</code> provides information about a <code>Tray</code>
 * object.
 *
 */

public class TrayInfo extends Tray implements ManagementObjectVersion, Comparable, ComponentWithLocation
{
    /**
     * A reference to this <code>TrayInfo</code> object.
     *
     * @see #getReference()
     */
    private ManagementObjectReference m_Ref;

    /**
     * A reference to the <code>LocationInfo</code> associated with this
     * <code>TrayInfo</code> object.
     *
     * @see #swizzleReferences(ObjectGraph)
     */
    private LocationInfo m_LocationInfo;

    /**
     * Creates a <code>TrayInfo</code> object from a <code>Tray</code>
     * object obtained from the <code>symbol</code> package.
     *
     * @param tray a <code>Tray</code> object from which this object is to be
     * constructed
     */
    public TrayInfo(Tray tray)
    {
        super(tray);
        m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
    }

    public String toString()
    {
        return "TrayInfo | " + m_Ref;
    }

    /**
     * Returns the reference to this <code>TrayInfo</code> object provided
     * by <code>symbol</code> package.
     *
     * @return an object containing the <code>symbol</code> reference to this
     * <code>TrayInfo</code> object
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * Indicates whether this <code>TrayInfo</code> object is a "root change"
     * notifier.
     *
     * @return false
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Swizzle any references to child or parent objects.  These references
     * may be used for polling optimizations, etc.
     *
     * @param graph the <code>ObjectGraph</code> object which provides the
     *              swizzled references
     *
     * @see ObjectGraph
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        // Create LocationInfo Object
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }
    
    /**
     * Get the string name of the tray type.
     *
     * @return String of tray type name.
     */
    public String getTypeString()
    {           
        Object[] args = new Object[1];
        int tray_id = getTrayId();
        args[0] = new Integer(tray_id);
    
        switch (getType().getValue())
        {
            case 1:         /* fall through */
            case 7:
                if (tray_id == -1)
                {                
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                }
                else
                {
                    return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), args);
                }
            case 2:
            case 6:
                if (tray_id == -1)
                {                
                    return Resource.getString("TRAY_NAME_DRIVE");
                }
                else
                {               
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                }

            case 3:
            case 8:
                if (tray_id == -1)
                {           
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                }
                else
                {              
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), args);
                }
            case 4:
                break;

            case 5:
            case 10:
                // Decide by the slot counts which kind of tray this is
                if (getNumControllerSlots() > 0)
                    if (getNumDriveSlots() > 0)
                    {                 
                        if (tray_id == -1)
                        {               
                            return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                        }
                        else
                        {           
                            return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), args);
                        }
                    }
                    else
                    {
                        if (tray_id == -1)
                        {
                            return Resource.getString("TRAY_NAME_CONTROLLER");
                        }
                        else
                        {
                            return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), args);
                        }
                    }
                else if (getNumDriveSlots() > 0)
                    if (tray_id == -1)
                    {
                        Trace.println(79, "getTrayStringForRef: Invalid tray id.");
                        return Resource.getString("TRAY_NAME_DRIVE");
                    }
                    else
                    {
                         return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                    }
                else
                {
                    Trace.printf(79, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                                     new Integer(getNumDriveSlots()),
                                     new Integer(getNumControllerSlots()));

                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                }
            case 9:
            case 15:
                if (tray_id == -1)
                {                
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                }
                else
                {
                    return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), args);
                }
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
                if (getNumControllerSlots() > 0)
                {
                    if (tray_id == -1)
                    {
                        return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                    }
                    else
                    {
                        return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), args);
                    }
                }
                else
                    if (getNumDriveSlots() > 0)
                    {
                        if (tray_id == -1)
                        {
                            return Resource.getString("TRAY_NAME_DRIVE");
                        }
                        else
                        {               
                            return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                        }
                    }
                break;
            case 12:
                {
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                }
            case 13:
                if (tray_id == -1)
                {
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                }
                else
                {
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), args);
                }
                // Not Reached
            case 16:
                if (tray_id == -1)
                {
                    return Resource.getString("TRAY_NAME_DRIVE");
                }
                else
                {
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                }
            default:
                Trace.println(79, "buildTrayString: Unknown tray type.");
                return Resource.getString("UNABLE_TO_OBTAIN_INFO");
        }

        return Resource.getString("PCI_RAID");
    }

    /**
     * Returns the serial number of the <code>Tray</code> trimmed
     * of all preceding and trailing whitespace.
     *
     * @return the serial number of the <code>Tray</code>
     */
    public String getSerialNumber()
    {
        return super.getSerialNumber().trim();
    }
    
    /**
     * Constructs a <code>Vector</code> object whose elements are the String
     * representations of the technologies in use on the <code>Tray</code>.
     *
     * @return a <code>Vector</code> of Strings
     */
    public Vector getTechnologyTypeString()
    {
        Vector technologies = new Vector();
        
        // Check for SATA, ATA, SAS, FC and SCSI
        boolean isFC = false;
        boolean isSerialATA = false;
        boolean isParallelATA = false;
        boolean isSCSI = false;
        boolean isSAS = false;

        PhysicalDriveType types[] = getDriveTechnologies();
        for (int i = 0; i < types.length; i++) 
        {
            switch (types[i].getValue()) 
            {
                case 1:
                    isSCSI = true;
                    break;
                case 2:
                    isFC = true;
                    break;
                case 3:
                    isSerialATA = true;
                    break;
                case 4:
                    isParallelATA = true;
                    break;
                case 6:
                    isSAS = true;
                    break;
                default:
                    // Do nothing.
                    break;                    
            }            
        }
        if (isFC)
        {
            technologies.addElement(Resource.getString("TRAY_DRIVE_TYPE_FC"));
        }
        if (isSerialATA)
        {
            technologies.addElement(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
        }
        if (isParallelATA)
        {
            technologies.addElement(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
        }
        if (isSCSI)
        {
            technologies.addElement(Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
        }
        if (isSAS) 
        {               
            technologies.addElement(Resource.getString("TRAY_DRIVE_TYPE_SAS"));
        }
        if (technologies.isEmpty())
        {
            technologies.addElement(Resource.getString("UNKNOWN"));
        }
        
        return technologies;
    }

    /**
     * Returns a <code>String</code> representation of the manufacturing date.
     *
     * @return the manufacturing date of this <code>Tray</code> object
     */
    public String getManufacturerDateString()
    {
        return JALUtil.getDateString(getManufacturerDate());
    }

    /**
     * Used to determine if this <code>Tray</code> has a function to support
     * locating this <code>Tray</code>.
     *
     * @return true if locating is supported; false otherwise
     */
    public boolean supportsLocateFunction()
    {
        return getLocateTray();
    }

    /**
     * Used to determine if this <code>Tray</code> supports changing the ID,
     * if the ID is configurable.
     *
     * @return true if changing ID is supported; false otherwise
     */
    public boolean supportsChangeTrayIdFunction()
    {
        return getHasConfigurableTrayId();
    }

    /**
     * Compares this <code>TrayInfo</code> object with the specified
     * <code>TrayInfo</code> object for order.  Returns a negative integer,
     * zero, or a positive integer as this object is less that, equal to, or
     * greater than the passed <code>TrayInfo</code> object.
     *
     * @param o the <code>TrayInfo</code> object which is being compared
     *          against this <code>TrayInfo</code> object
     *
     * @return a negative integer, zero, or a positive integer as this object
     * is less that, equal to, or greater than the passed
     * <code>TrayInfo</code> object
     */
    public int compareTo(Object o)
    {
        if (o instanceof TrayInfo)
        {
            TrayInfo obj = (TrayInfo)o;
        
            if (getTrayId() == -1)
            {
                if (obj.getTrayId() == -1)
                    if (this == o)
                        return 0;
                    else
                        return -1;
                else
                    return -1;
            }
            else
                if (obj.getTrayId() == -1)
                    return 1;
                else
                    return getTrayId() - obj.getTrayId();
        }
        else
            return -1;
    }
 
    /**
     * Indicates whether the passed <code>Object</code> is equal to
     * this <code>Object</code>.
     *
     * @param o the <code>Object</code> to be checked for equivalence
     *
     * @return true if the passed <code>Object</code> is equivalent
     * to this <code>Object</code>; false otherwise
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof TrayInfo))
            return false;

        TrayInfo obj = (TrayInfo)o;

        PhysicalDriveType ourTypes[] = getDriveTechnologies();
        PhysicalDriveType theirTypes[] = obj.getDriveTechnologies();

        if (getTrayId() != obj.getTrayId())
            return false;
        if (getType().getValue() != obj.getType().getValue())
            return false;
        if (getNumControllerSlots() != obj.getNumControllerSlots())
            return false;
        if (getNumDriveSlots() != obj.getNumDriveSlots())
            return false;
        if (ourTypes.length != theirTypes.length)
            return false;

        for (int i = 0; i < ourTypes.length; i++)
            if (ourTypes[i].getValue() != theirTypes[i].getValue())
                return false;

        return true;
    }

    /**
     * Returns the <code>LocationInfo</code> object associated with this
     * component.
     *
     * @return the <code>LocationInfo</code> object associated with this
     * component.
     *
     * @see LocationInfo
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Return this object's name.
     *
     * @return the name of this object
     */
    public String getName()
    {
        List trayList = new ArrayList( 2 );

        if ( getNumControllerSlots() > 0 )
        {
            // This tray has controllers in it
            trayList.add( "CONTROLLER" );
        }
        
        if ( getNumDriveSlots() > 0 )
        {
            // This tray has drives in it
            trayList.add( "DRIVE" );
        }
        
        if ( trayList.size() <= 0 )
        {
            Trace.println( 79,
                           "TrayInfo#getName - Both controller slots and drive slots were 0." );
        }

        String name = JALUtil.getResourceString( false, "TRAY_NAME", (String[ ])trayList.toArray( new String[ trayList.size() ] ) );
        if( name.length() > 0 )
        {
            return name;
        }
        else
        {
            return Resource.getString( "UNKNOWN" );
        }
    }

    /**
     * Return this object's location within the parent.
     *
     * @return the location within the parent object
     */
    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "TRAY_LOCATION", new String[0] );
    }

    /**
     * Return this object's parent component.
     *
     * @return the parent component
     */
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }

    /**
     * Returns <code>true</code> if the drives reside in horizontally
     * (widthwise) otherwise returns <code>false</code> (lengthwise).
     *
     * @return <code>true</code> if drives are oriented horizontally, otherwise
     *         <code>false</code>.
     */
    public boolean hasHorizontalDriveOrientation()
    {
        if(getType().getValue() == 11)
            return true;
            
        else
            return false;
    }
}
