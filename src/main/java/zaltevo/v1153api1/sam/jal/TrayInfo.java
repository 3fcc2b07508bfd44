/*
 * Wraps a Tray record with display, comparison and location behaviour. The constructor copies the
 * tray and keys a ManagementObjectReference on its ref token. swizzleReferences later builds a
 * LocationInfo from the tray's physical location and resolves it against the object graph.
 * getLocationInfo, getParent and getPositionName read that LocationInfo, so they depend on
 * swizzleReferences running first. The display methods turn tray type, slot counts, tray id and
 * drive technologies into resource strings. compareTo orders trays by tray id with the
 * indeterminate id -1 first, equals compares tray contents, and hashCode uses the reference.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Provides information about Tray objects.
 */
public class TrayInfo
    extends Tray
    implements ManagementObjectVersion, Comparable, ComponentWithLocation
{
        /**
         * Tray type DE460C.
         */
        public static final int TRAY_TYPE_DE460C = 0x1E;
     
        //
        // Object attributes
        //
        private ManagementObjectReference   m_Ref = null;
        /**
         * Stays null until swizzleReferences runs, and getLocationInfo returns null before then.
         */
        private LocationInfo                m_LocationInfo = null;

        /**
         * Constructor.
         * 
         * @param tray the tray to use
         */
        public TrayInfo(Tray tray)
        {
            super(tray); 
            // The reference is built from the tray's ref token, so two TrayInfo objects wrapping
            // the same token share the reference that hashCode and toString are based on.
            m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
        }

        /**
         * {@inheritDoc}
         */
        public String toString()
        {
            return "TrayInfo | " + m_Ref;
        }

        /**
         * {@inheritDoc}
         */
        public ManagementObjectReference getReference()
        {
            return m_Ref;
        }

        /**
         * {@inheritDoc}
         */
        public boolean isRoot()
        {
            return false;
        }

        /**
         * {@inheritDoc}
         */
        public void swizzleReferences(ObjectGraph objectGraph)
        {
            // The null check makes this run once: later calls keep the first resolved LocationInfo
            // even if the object graph changes.
            if (m_LocationInfo == null)
            {
                //
                // Resolve the reference to the LocationInfo.
                //
                m_LocationInfo = new LocationInfo(getPhysicalLocation());
                m_LocationInfo.swizzleReferences(objectGraph);
            }
        }
        
        /**
         * Get the type and ordinal number of the tray.
         *
         * The information returned is used to construct a string describing
         * the tray type and ordinal number.
         *
         * @return The tray type and ordinal number as a string.
         */
        public String getTypeString()
        {        
            // A tray id of -1 marks an indeterminate id. Most branches then return a plain name
            // without a number, and otherwise format this argument into an id pattern. For
            // example, a SYM2000 tray with id 5 formats DRIVE_TRAY_ID with 5.
            final Object[] trayIdArgument = { new Integer(getTrayId()) };
            final int trayId = getTrayId();
            final int controllerSlot = getNumControllerSlots();
    
            switch(getType().getValue())
            {
            case TrayType.TRAY_TYPE_SYM1000:
            case TrayType.TRAY_TYPE_SYM1200:
                if(trayId == -1)
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                else
                    return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), trayIdArgument);
            case TrayType.TRAY_TYPE_SYM2000:
            case TrayType.TRAY_TYPE_SYM2200:
                if(trayId == -1)
                    return Resource.getString("TRAY_NAME_DRIVE");
                else
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), trayIdArgument);
    
            case TrayType.TRAY_TYPE_SYM2772:
            case TrayType.TRAY_TYPE_SYM2882:
                if(trayId == -1)
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                else
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), trayIdArgument);
    
            case TrayType.TRAY_TYPE_GENERIC:
            case TrayType.TRAY_TYPE_FC4600:
                // For generic and FC4600 trays the wording comes from the slot counts. For
                // example, 2 controller slots, 0 drive slots and id 0 give CONTROLLER_TRAY_ID with
                // 0, while 2 and 12 give the controller-drive wording.
                if(getNumControllerSlots() > 0)
                {
                    if(getNumDriveSlots() > 0)
                    {
                        if(trayId == -1)
                            return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                        else
                            return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), trayIdArgument);
                    }
                    else
                    {
                        if(trayId == -1)
                            return Resource.getString("TRAY_NAME_CONTROLLER");
                        else
                            return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), trayIdArgument);
                    }
                }
                else
                {
                    if(getNumDriveSlots() > 0)
                    {
                        if(trayId == -1)
                        {
                            Trace.println(79, "getTrayStringForRef: Invalid tray id.");
                            return Resource.getString("TRAY_NAME_DRIVE");
                        }
                        else
                        {
                            return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), trayIdArgument);
                        }
                    }
                    else
                    {
                        // With no controller and no drive slots the counts are traced, and the
                        // tray is still labelled as a drive tray with its id, even when the id is
                        // -1.
                        Trace.printf(79, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                            new Integer(getNumDriveSlots()), new Integer(getNumControllerSlots()));
                        return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), trayIdArgument);
                    }
                }
    
            case TrayType.TRAY_TYPE_SYM1500:
            case TrayType.TRAY_TYPE_XBB2:
                if(trayId == -1)
                    return Resource.getString("TRAY_NAME_CONTROLLER");
                else
                    return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), trayIdArgument);
    
            case TrayType.TRAY_TYPE_MD3000:
                if(trayId == -1)
                    return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                else
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), trayIdArgument);
    
            // A PCI RAID entry is named without any tray id.
            case TrayType.TRAY_TYPE_PCIRAID:
                return Resource.getString("PCI_RAID");
    
            case TrayType.TRAY_TYPE_SS3600:
            case TrayType.TRAY_TYPE_MD1200:
            case TrayType.TRAY_TYPE_MD1220:
            case TrayType.TRAY_TYPE_DE1600:
            case TrayType.TRAY_TYPE_DE5600:
            case TrayType.TRAY_TYPE_DE212C:
            case TrayType.TRAY_TYPE_DE224C:
                // If these types report neither controller nor drive slots, no return is reached.
                // The break exits the switch and the method falls through to the PCI_RAID string
                // at its end.
                if(getNumControllerSlots() > 0)
                {
                    if(trayId == -1)
                        return Resource.getString("TRAY_NAME_CONTROLLER_DRIVE");
                    else
                        return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), trayIdArgument);
                }
                else
                {
                    if(getNumDriveSlots() > 0)
                    {
                        if(trayId == -1)
                            return Resource.getString("TRAY_NAME_DRIVE");
                        else
                            return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), trayIdArgument);
                    }
                }
                break;
            case TrayType.TRAY_TYPE_FC6900:
            case TrayType.TRAY_TYPE_DE6600:
            case TRAY_TYPE_DE460C:
                // For these types an indeterminate id always yields the drive-tray name, even when
                // controller slots exist. Only a real id lets controllerSlot pick the
                // controller-drive pattern.
                if(trayId == -1)
                {
                    return Resource.getString("TRAY_NAME_DRIVE");
                }
                else if(controllerSlot>0)
                {
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_TRAY_ID"),
                        trayIdArgument);
                }
                else
                {
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"),
                        new Object[] { new Integer(trayId) });
                }
            case TrayType.TRAY_TYPE_MD1000:
                // MD1000 trays are always formatted with their id, including -1.
                return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), trayIdArgument);
            default:
                Trace.println(79, "buildTrayString: Unknown tray type.");
                // Unrecognised type values are traced and give a not-available text rather than an
                // exception.
                return Resource.getString("UNABLE_TO_OBTAIN_INFO");
            }
    
            // Reached only through the break of the SS3600 group when a tray has no controller and
            // no drive slots.
            return Resource.getString("PCI_RAID");
        }
    
        /**
         * {@inheritDoc}
         */
        public String getSerialNumber()
        {
            // Trims surrounding whitespace from the inherited serial number before it is shown.
            return super.getSerialNumber().trim();
        }
    
        /**
         * Indicates if the tray is a Mercury tray or not.
         *
         * @return <code>true</code> if Mercury, <code>false</code> if not.
         */
        public boolean isMercuryTray()
        {
            return (getType().getValue() == TrayType.TRAY_TYPE_MD1200) || 
                   (getType().getValue() == TrayType.TRAY_TYPE_MD1220);
        }
    
        /**
         * Returns the drive technology types of the tray.
         *
         * @return The strings describing the drive technology types.
         */
        public Vector getTechnologyTypeString()
        {
            // The flags collapse duplicates, so each technology appears at most once. The output
            // order is fixed as FC, SATA, PATA, SCSI, SAS, whatever the input order. For example,
            // [SAS, SAS, SATA] yields the SATA text followed by the SAS text.
            final Vector technologyString = new Vector();
            boolean isFibreTray = false;
            boolean isSataTray = false;
            boolean isPataTray = false;
            boolean isScsiTray = false;
            boolean isSasTray = false;
            
            PhysicalDriveType[] driveTypeTechnology = getDriveTechnologies();
            for(int i=0; i<driveTypeTechnology.length; i++)
            {
                // Drive type values with no case here set no flag and are left out of the result.
                switch(driveTypeTechnology[i].getValue())
                {
                case PhysicalDriveType.PHY_DRIVE_TYPE_SCSI:
                    isScsiTray = true;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
                    isFibreTray = true;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
                    isSataTray = true;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
                    isPataTray = true;
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
                    isSasTray = true;
                    break;
                }
            }
            
            if(isFibreTray)
                technologyString.addElement(Resource.getString("TRAY_DRIVE_TYPE_FC"));
            if(isSataTray)
                technologyString.addElement(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
            if(isPataTray)
                technologyString.addElement(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
            if(isScsiTray)
                technologyString.addElement(Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
            if(isSasTray)
                technologyString.addElement(Resource.getString("TRAY_DRIVE_TYPE_SAS"));
            // An empty or wholly unrecognised technology list yields a single UNKNOWN entry, so
            // callers always get at least one element.
            if(technologyString.isEmpty())
                technologyString.addElement(Resource.getString("UNKNOWN"));
     
            return technologyString;
        }
    
        /**
         * Returns the Manufacturing Date of a tray as a date string.
         *
         * The date string is that obtained from <code>getManufacturerDate()</code>
         * that has been formatted.
         *
         * @return String version of manufacturing date.
         * @see #getManufacturerDate()
         */
        public String getManufacturerDateString()
        {
            return JALUtil.getDateString(getManufacturerDate());
        }
    
        /**
         * Returns whether the hardware supports the locating function.
         *
         * @return <code>true</code> if the locate function is supported;
         * <code>false</code> if not.
         */
        public boolean supportsLocateFunction()
        {
            return getLocateTray();
        }
    
        /**
         * Returns a string for the tray Configuration Setting Version.
         * 
         * @return Version string of the factory defaults data.
         */
        public String getConfigurationSettingsVersion()
        {
            return getFactoryDefaultsData().getFactoryDefaultsVersion();
        }
    
        /**
         * Determines if tray has a configurable TrayId.
         *
         * @return <code>true</code> if the TrayId can be changed. <code>false</code>
         * otherwise.
         */
        public boolean supportsChangeTrayIdFunction()
        {
            return getHasConfigurableTrayId();
        }
    
        /**
         * Compares two TrayInfo object using the tray id as a comparison tool.
         *
         * @param objecToCompare The object to compare this object agains.
         *
         * @return -1 if object compared is greater than this trayId,
         *          1 if object compared is less than this trayId,
         *          0 if object compare has the same trayId value.
         */
        public int compareTo(Object objecToCompare)
        {
            // Anything that is not a TrayInfo is reported as greater than this tray.
            if(objecToCompare instanceof TrayInfo)
            {
                final TrayInfo otherTray = (TrayInfo) objecToCompare;
    
                // Make sure indeterminant tray id's are first in the list.
                if(getTrayId() == (short) -1)
                {
                    // Two indeterminate ids are ordered by the reference-based hashCode. The
                    // identity check returns 0 for the same object.
                    if(otherTray.getTrayId() == (short) -1)
                        // Both are indeterminant; order by reference hash.
                        return this == objecToCompare ? 0 : Integer.compare(hashCode(), otherTray.hashCode());
                    else
                        return -1; // This guy is first.
                }
                else if(otherTray.getTrayId() == (short) -1)
                    return 1; // Other is first.
    
                // Known ids are ordered by their difference. For example, ids 3 and 7 give -4, so
                // tray 3 sorts first.
                return getTrayId() - otherTray.getTrayId();
            }
    
            return -1;
        }
    
        /**
         * Checks if the TrayInfo objects the same.
         *
         * @param objecToCompare The object to compare this object against.
         *
         * @return <code>true</code> if an equal TrayInfo object; <code>false</code> if not.
         */
        public boolean equals(Object objecToCompare)
        {
            if(!(objecToCompare instanceof TrayInfo))
                return false;
    
            TrayInfo compareTo = (TrayInfo) objecToCompare;
            // Both arrays are compared position by position below, so the same technologies in a
            // different order count as unequal.
            PhysicalDriveType[] phyTypesA = getDriveTechnologies();
            PhysicalDriveType[] phyTypesB = compareTo.getDriveTechnologies();
    
            // Equality rests on tray id, type value, both slot counts and the technology list. The
            // reference is not compared.
            if(getTrayId() != compareTo.getTrayId())
                return false;
    
            if(getType().getValue() != compareTo.getType().getValue())
                return false;
    
            if(getNumControllerSlots() != compareTo.getNumControllerSlots())
                return false;
     
            if(getNumDriveSlots() != compareTo.getNumDriveSlots())
                return false;
    
            if(phyTypesA.length != phyTypesB.length)
                return false;
            
            for(int i=0; i<phyTypesA.length; i++)
            {
                if(phyTypesA[i].getValue() != phyTypesB[i].getValue())
                    return false;
            }
    
            return true;
        }
    
        ///////////////////////////////////////////////////////////////////////
        //
        // ComponentWithLocation implementation
        //
        ///////////////////////////////////////////////////////////////////////
    
        /**
         * {@inheritDoc}
         */
        public LocationInfo getLocationInfo()
        {
            // Returns null until swizzleReferences has resolved the location.
            return m_LocationInfo;
        }
        
        /**
         * {@inheritDoc}
         */
        public String getName()
        {
            // Collects CONTROLLER and/or DRIVE as option keys for the TRAY_NAME resource lookup,
            // depending on which slot counts are positive.
            List optionKeys = new ArrayList(2);
            String nameString;
            
            if(getNumControllerSlots() > 0)
                optionKeys.add("CONTROLLER");
            if(getNumDriveSlots() > 0)
                optionKeys.add("DRIVE");
            
            // When both counts are zero the empty key array is still passed on after logging. An
            // empty lookup result then falls back to UNKNOWN below.
            if(optionKeys.size() <= 0)
            {
                Trace.getComponent(79).println(Level.SEVERE,
                    "TrayInfo#getName - Both controller slots and drive slots were 0.");
            }
            
            nameString = JALUtil.getResourceString(false, "TRAY_NAME", 
                (String[]) optionKeys.toArray(new String[optionKeys.size()]));
            
            if(nameString.length() > 0)
            {
                // The looked-up name and the tray id fill the TRAY pattern.
                nameString = MessageFormat.format(Resource.getString("TRAY"), 
                    new Object[] { nameString, new Integer(getTrayId()) });   
            }
            else
            {
                nameString = Resource.getString("UNKNOWN");
            }
            
            return nameString;
        }
        
        /**
         * {@inheritDoc}
         */
        public String getPositionName()
        {
            return JALUtil.getPositionName(this, "TRAY_LOCATION", new String[] {});
        }
        
        /**
         * {@inheritDoc}
         */
        public ComponentWithLocation getParent()
        {
            // Dereferences the LocationInfo, so swizzleReferences must have run first.
            return m_LocationInfo.getParentLocationComponent();
        }
    
        /**
         * True only for SS3600, DE1600 and DE212C trays. Every other type, including DE224C,
         * reports false.
         */
        public boolean hasHorizontalDriveOrientation(){
           boolean horizontoalOrientationType = false;
           if(getType().getValue() == TrayType.TRAY_TYPE_SS3600 ||
              getType().getValue() == TrayType.TRAY_TYPE_DE1600 ||
              getType().getValue() == TrayType.TRAY_TYPE_DE212C){
              horizontoalOrientationType = true;
           }
           return horizontoalOrientationType;
        }
    
        /**
         * {@inheritDoc}
         */
        public final int hashCode()
        {
            // Based on the reference from the tray's ref token. It is final, so subclasses cannot
            // change it.
            return m_Ref.hashCode();
        }
    
    }
