/*
 * Collects and checks the settings of a create-volume script command before the command runs. The
 * public constructor first reads storage array state to set defaults. It then passes each parsed
 * attribute to setAttribute, which switches on the attribute's type code, casts it to the matching
 * pair class and stores the converted value in a field. An unknown code raises a ScriptException
 * that carries the current parser line. After construction, isValid checks that the required
 * values are present, and the two setOwningController overloads fill m_Owner from either a volume
 * group or the controllers' status.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.VolumeUsage;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  This class represents a class to hold attributes for the create volume command.
 */
public class CreateVolumeAttributes
{
    /**
     * Scratch reference to the most recent integer pair used by the segment size, RAID level or
     * read-ahead cases; it is not read outside setAttribute.
     */
    IntegerAttributeValuePair       m_IntegerPair     = null;

    CapacityAttributeValuePair      m_CapacityPair    = null;

    /**
     * Scratch reference overwritten by every string-valued case (codes 13, 12, 38, 39 and 29), so
     * it only reflects the last one handled.
     */
    StringAttributeValuePair        m_StringPair      = null;

    RAIDLevel                       m_RaidLevel               = null;

    ControllerInfo                  m_Owner                       = null;

    String                          m_UserLabel               = null;

    Long                            m_Capacity                    = null;

    VolumeUsage                     m_UsageHint                 = null;

    /**
     * Starts true, but the constructor may switch it to false before attributes are applied, so an
     * explicit code 32 attribute still decides the final value.
     */
    boolean                         m_Mapping                     = true;

    Integer                         m_SegmentSize              = null;

    Integer                         m_WarningThreshPercent  = null;

    Integer                         m_RepositoryPercentOfBase = null;

    String                          m_RepositoryUserLabel  = null;

    RepositoryFullPolicy            m_RepositoryFullPolicy   = null;

    Integer                         m_RepositoryDriveCount  = null;

    Integer                         m_DriveSpecificVolumeGroup = null;

    Integer                         m_DriveCount               = null;

    Integer                         m_ReadAheadMultiplier     = null;

    /**
     * Stays false unless a code 109 boolean attribute sets it.
     */
    boolean                         m_TrayLossProtect        = false;

    PhysicalDriveType               m_DriveType                   = null;

    Integer                         m_FreeCapacityArea       = null;

    protected  StorageArrayFacade   m_Facade                   = null;

    protected StorageArrayInfo      m_SArrayInfo              = null;

    protected  ExecutorUtils        m_ExecutorUtils          = null;

    protected ScriptParser          m_Parser                  = null;

    /** Base constructor; stores the facade, parser and executor utilities. */

    protected CreateVolumeAttributes(StorageArrayFacade facade, ScriptParser parser,
                                          ExecutorUtils executorUtils) throws ScriptException
    {

        m_Facade = facade;

        // Cached once here, so a null facade fails at this line with a NullPointerException before
        // any other field is set.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        m_Parser = parser;

        m_ExecutorUtils = executorUtils;
    }

    /** Constructor for CreateVolumeAttributes. Extracts the given attribute
     * value pairs.
     */

    CreateVolumeAttributes(Vector attributes, StorageArrayFacade facade,
                                ScriptParser parser, ExecutorUtils executorUtils) throws ScriptException
    {

        // Chaining runs first so m_SArrayInfo exists before the partition check below reads it.
        this(facade, parser, executorUtils);
       
        if (m_SArrayInfo.isAnyPartitionsFeatureEnabled()) {
            // By default, set Mapping to false if Partition Feature is enabled.
            m_Mapping = false;
        }
        
        // The default usage hint is set before the loop so that a code 29 attribute can replace
        // it.
        m_UsageHint = new VolumeUsage(3);

        Attribute currentAttributePair = null;

        Enumeration attributeList = attributes.elements();

        // Attributes are applied in vector order, so a repeated type code overwrites the earlier
        // value and the last one wins.
        while (attributeList.hasMoreElements()) {
            try {
                // Only ScriptException is caught, so an element that is not an Attribute escapes
                // as a ClassCastException without going through handleError.
                currentAttributePair = (Attribute) attributeList.nextElement();

                setAttribute(currentAttributePair);

            } catch (ScriptException s) {
                // The failure is reported with code 4 and then rethrown, so construction stops at
                // the first bad attribute and later attributes are never applied.
                m_ExecutorUtils.handleError(4,
                                                s.getMessage(), null);
                throw s;
            }
        }

    }

    /** This method validates the value pair and initializes the corresponding
     *variables.
     */
    protected void setAttribute(Attribute av) throws ScriptException
    {

        // This one-slot array carries the parser line number into the message used by the default
        // branch.
        Object[] parms = new Object[1];

        // Each case casts to the pair class that its code implies; an attribute of the wrong class
        // throws ClassCastException rather than ScriptException.
        switch (av.getAttributeType()) {
        case 42:
            m_DriveCount = new Integer(((IntegerAttributeValuePair) av)
                                           .getValue());
            break;

        case 102:
            m_DriveType = new PhysicalDriveType();

            m_DriveType.setValue(((IntegerAttributeValuePair) av).getValue());

            break;

        case 13:
            m_StringPair = (StringAttributeValuePair) av;

            m_UserLabel = m_StringPair.getValue();

            break;

        case 12:
            m_StringPair = (StringAttributeValuePair) av;

            // The controller is looked up from its name string through ExecutorUtils rather than
            // built here.
            m_Owner = m_ExecutorUtils.getControllerInfo(m_StringPair.getValue());

            break;

        case 20:
            m_CapacityPair = (CapacityAttributeValuePair) av;

            m_Capacity = new Long(m_CapacityPair.getCapacity());

            break;

        case 110:
        	m_FreeCapacityArea = new Integer(((IntegerAttributeValuePair) av).getValue());
        	break;
        	
        case 14:
            m_IntegerPair = (IntegerAttributeValuePair) av;

            // The raw integer is passed to getSupportedSize together with the same code 14, and
            // that method's result is stored.
            m_SegmentSize                 = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), 14);

            break;

        case 26:
            m_IntegerPair = (IntegerAttributeValuePair) av;

            m_RaidLevel = ExecutorUtils.getRaidLevel(m_IntegerPair.getValue());

            break;

        case 37:
            m_RepositoryPercentOfBase =
                    new Integer (((IntegerAttributeValuePair) av).getValue ());

            break;

        case 38:
            m_StringPair = (StringAttributeValuePair) av;

            m_RepositoryUserLabel = new String(m_StringPair.getValue ());

            break;

        case 36:
            m_WarningThreshPercent =
                new Integer (((IntegerAttributeValuePair) av).getValue ());

            break;

        case 39:
            m_StringPair = (StringAttributeValuePair) av;

            m_RepositoryFullPolicy =
                    ExecutorUtils.getRepositoryFullPolicy(m_StringPair.getValue ());

            break;

        case 27:
            m_IntegerPair = (IntegerAttributeValuePair) av;

            m_ReadAheadMultiplier = new Integer (m_IntegerPair.getValue ());

            break;

        case 40:
            m_RepositoryDriveCount =  new Integer(((IntegerAttributeValuePair) av).getValue());

            break;

        case 109:
 	    m_TrayLossProtect = ((BooleanAttributeValuePair) av).getValue();
            break;

        case 29:
            m_StringPair = (StringAttributeValuePair) av;

            m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());

            break;

        case 32:
            m_Mapping = ((BooleanAttributeValuePair)av).getValue();
            
            break;

        case 41:
            m_DriveSpecificVolumeGroup = new Integer(((IntegerAttributeValuePair)av).getValue());
            break;

        default:
            // The current parser line, for example 12, becomes argument 0 of the
            // SE_INVALID_PARAMETER_CREATE_VOLUME message.
            parms[0] = new Integer(m_Parser.getLine ());

            String msg =
                MessageFormat.format(Resource.getString ("SE_INVALID_PARAMETER_CREATE_VOLUME"), parms);

            // The constructor's catch reports this exception with its own code 4 before rethrowing
            // it.
            throw new ScriptException(6, msg);
        }
    }

    /** isValid is a method to make sure that the user label and RAID level
     * have been specified; otherwise it reports an error and returns false.
    */
    public boolean isValid() throws ScriptException
    {

        Object[] parms = new Object[1];

        String msg = null;

        // The user label is checked before the RAID level, so when both are missing only the label
        // error is reported.
        if (m_UserLabel == null) {
            parms[0] = new Integer(m_Parser.getLine ());

            msg = MessageFormat.format(Resource.getString ("SE_MISSING_USER_LABEL"), parms);

            // A missing value is reported through handleError with code 5, and the method returns
            // false instead of throwing.
            m_ExecutorUtils.handleError(5, msg,
                                            null);

            return false;
        }

        if (m_RaidLevel == null) {
            parms[0] = new Integer(m_Parser.getLine ());

            msg = MessageFormat.format(Resource.getString ("SE_MISSING_RAID_LEVEL"), parms);

            m_ExecutorUtils.handleError(5, msg,
                                            null);

            return false;
        }

        return true;
    }

    /**
     * Given a free capacity area in a volume group, select the current manager of the first
     * volume in that volume group as owner.
     */
    protected void setOwningController(int freeCapacityArea) {
        // Fills m_Owner from the volume group located by the free capacity area index.
        VolumeGroupInfo volGroup = null;
        volGroup = m_ExecutorUtils.getVolumeGroup(freeCapacityArea);
        // If no group is found, m_Owner keeps any earlier value, such as one set by a code 12
        // attribute. The first-volume lookup is dereferenced directly.
        if (volGroup != null) {
            m_Owner = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(volGroup).getCurrentManagerInfo();
        }
        // The trace output is written only when trace level 15 is active and does not affect the
        // choice of owner.
        if (Trace.isTracing(15)) {
            if (m_Owner == null) {
               Trace.println(15, "Error setting owning controller"); 
            } else {
                Trace.println(15, "Selecting  owning controller" 
                       + m_Owner.getControllerSlotName()); 
            }
        }
    }

    /**
     * Set the owning controller so that it is a controller which is "Optimal". While this is not
     * possible in all situations, if possible pick a controller which will end up owning this
     * volume and which is preferred and thus give better performance. This is just a guideline,
     * and we don't error out whether or not we can comply.
     */
    protected void setOwningController() {
        ControllerInfo[] controllerInfos = null;
        controllerInfos = m_Facade.getStorageArrayInfo(). getControllerInfos();
        // The loop never breaks, so the last controller with status value 1 wins. For example, if
        // indexes 0 and 2 both have status 1, index 2 becomes the owner. If no controller has
        // status 1, m_Owner is left unchanged.
        for (int controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++) {
            if (controllerInfos[controllerIndex].getStatus().getValue() == 1 ) {
                m_Owner = controllerInfos[controllerIndex];
            }
        }
        if (Trace.isTracing(15)) {
            if (m_Owner == null) {
               Trace.println(15, "Error setting owning controller"); 
            } else {
                Trace.println(15, "Selecting  owning controller" 
                       + m_Owner.getControllerSlotName()); 
            }
        }
    }
}
