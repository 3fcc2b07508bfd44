/*
 * Gathers the options of a script's create-volume command from a list of parsed attributes, checks
 * that the required ones are present, and chooses an owning controller. The list constructor first
 * sets defaults, turning mapping off when a partitions feature is enabled and using a usage hint
 * of 3. It then passes each attribute to setAttribute, which switches on the attribute type code,
 * casts the attribute to the matching pair class and stores a converted value in a field. Options
 * that are not supplied stay null or keep their default. isValid and the two setOwningController
 * variants read and fill these fields afterwards.
 */
package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;
import zaltevo.v0912api04.symbol.VolumeUsage;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class CreateVolumeAttributes {

    /**
     * Holds the last integer pair that setAttribute handled for RAID level, segment size or
     * read-ahead; it is scratch state shared across calls.
     */
    IntegerAttributeValuePair   m_IntegerPair   = null;

    CapacityAttributeValuePair  m_CapacityPair  = null;

    StringAttributeValuePair    m_StringPair    = null;

    RAIDLevel               m_RaidLevel     = null;

    ControllerInfo          m_Owner         = null;

    String                  m_UserLabel     = null;

    Long                    m_Capacity      = null;

    VolumeUsage             m_UsageHint     = null;

    /**
     * Starts true; the list constructor may clear it, and attribute 32 overrides either value
     * because attributes are applied after the defaults.
     */
    boolean                 m_Mapping       = true;

    Integer     m_SegmentSize   = null;

    Integer     m_WarningThreshPercent = null;

    Integer     m_RepositoryPercentOfBase    = null;

    String      m_RepositoryUserLabel = null;

    RepositoryFullPolicy        m_RepositoryFullPolicy = null;

    Integer     m_RepositoryDriveCount = null;

    Integer     m_DriveSpecificVolumeGroup = null;

    Integer     m_DriveCount    = null;

    Integer     m_ReadAheadMultiplier = null;

    boolean     m_TrayLossProtect = false;

    PhysicalDriveType m_DriveType = null;

    Integer     m_FreeCapacityArea = null;


    protected StorageArrayFacade    m_Facade        = null;

    protected StorageArrayInfo      m_SArrayInfo    = null;

    protected ExecutorUtils     m_ExecutorUtils = null;

    protected ScriptParser  m_Parser        = null;

    /**
     * Only stores the collaborators and caches the array info from the facade; no defaults are
     * applied, so m_Mapping stays true and m_UsageHint stays null unless the caller sets them.
     */
    protected CreateVolumeAttributes(StorageArrayFacade facade, ScriptParser parser,
                                    ExecutorUtils executorUtils)
        throws ScriptException
    {
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
    }

    CreateVolumeAttributes(Vector attributes, StorageArrayFacade facade,
                           ScriptParser parser, ExecutorUtils executorUtils)
        throws ScriptException
    {
        this(facade, parser, executorUtils);

        // if any partition-type feature is enabled, do not "map" by default
        if (m_SArrayInfo.isAnyPartitionsFeatureEnabled()) {
            m_Mapping = false;
        }

        // default usage hint, may be overridden by an attribute
        m_UsageHint = new VolumeUsage(3);

        // Attributes are applied in list order, so a later attribute of the same type overwrites
        // an earlier one.
        for (Enumeration enumeration = attributes.elements();
             enumeration.hasMoreElements(); )
        {
            try {
                // Each element is cast to Attribute; a ClassCastException from a wrong element is
                // not caught here.
                setAttribute((Attribute)enumeration.nextElement());
            } catch (ScriptException be) {
                // show msg immediately to report the first error
                m_ExecutorUtils.handleError(4, be.getMessage(), null);
                // The error is reported with code 4 and then rethrown, so the first bad attribute
                // stops the loop and later attributes are never applied.
                throw be;
            }
        }
    }

    protected void setAttribute(Attribute anAttribute)
        throws ScriptException
    {
        String error = null;
        Object[] args = new Object[1];

        // Each case casts to the pair class tied to that code, so an attribute whose code and
        // class disagree fails with a ClassCastException rather than a ScriptException.
        switch (anAttribute.getAttributeType()) {
        case 12:
            m_StringPair = (StringAttributeValuePair)anAttribute;
            // The owner is resolved from the controller name text now; later setOwningController
            // calls can replace it.
            m_Owner = m_ExecutorUtils.getControllerInfo(m_StringPair.getValue());
            break;
        case 13:
            m_StringPair = (StringAttributeValuePair)anAttribute;
            m_UserLabel = m_StringPair.getValue();
            break;
        case 26:
            m_IntegerPair = (IntegerAttributeValuePair)anAttribute;
            m_RaidLevel = ExecutorUtils.getRaidLevel(m_IntegerPair.getValue());
            break;
        case 20:
            m_CapacityPair =(CapacityAttributeValuePair)anAttribute;
            m_Capacity = new Long(m_CapacityPair.getCapacity());
            break;
        case 29:
            m_StringPair = (StringAttributeValuePair)anAttribute;
            m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());
            break;
        case 32:
            m_Mapping = ((BooleanAttributeValuePair)anAttribute).getValue();
            break;
        case 36:
            m_WarningThreshPercent = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 37:
            m_RepositoryPercentOfBase = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 38:
            m_StringPair = (StringAttributeValuePair)anAttribute;
            m_RepositoryUserLabel = new String(m_StringPair.getValue());
            break;
        case 39:
            m_StringPair = (StringAttributeValuePair)anAttribute;
            m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(m_StringPair.getValue());
            break;
        case 40:
            m_RepositoryDriveCount = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 41:
            m_DriveSpecificVolumeGroup = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 14:
            m_IntegerPair = (IntegerAttributeValuePair)anAttribute;
            // The requested segment size is passed through getSupportedSize with type code 14
            // instead of being stored as given.
            m_SegmentSize = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), 14);
            break;
        case 42:
            m_DriveCount = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 27:
            m_IntegerPair = (IntegerAttributeValuePair)anAttribute;
            m_ReadAheadMultiplier = new Integer(m_IntegerPair.getValue());
            break;
        case 109:
            m_TrayLossProtect = ((BooleanAttributeValuePair)anAttribute).getValue();
            break;
        case 102:
            // A new PhysicalDriveType is made for each drive-type attribute, so repeating the
            // attribute replaces the object rather than changing the earlier one.
            m_DriveType = new PhysicalDriveType();
            m_DriveType.setValue(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        case 110:
            m_FreeCapacityArea = new Integer(((IntegerAttributeValuePair)anAttribute).getValue());
            break;
        default:
            args[0] = new Integer(m_Parser.getLine());
            error = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), args);
            throw new ScriptException(6, error);
        }
    }


    /**
     * Only the user label and the RAID level are required. The first missing one is reported with
     * code 5 and false is returned, so when both are absent only the missing label is reported.
     */
    public boolean isValid()
        throws ScriptException
    {
        String error = null;
        Object[] args = new Object[1];

        // check if mandatory parameters are supplied
        if (m_UserLabel == null) {
            args[0] = new Integer(m_Parser.getLine());
            error = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), args);
            m_ExecutorUtils.handleError(5, error, null);
            return false;
        }

        if (m_RaidLevel == null) {
            args[0] = new Integer(m_Parser.getLine());
            error = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL"), args);
            m_ExecutorUtils.handleError(5, error, null);
            return false;
        }

        return true;
    }

    /**
     * If the group reference is not found, m_Owner keeps whatever it held before, for example a
     * controller set by attribute 12.
     */
    protected void setOwningController(int volumeGroupRef)
    {
        VolumeGroupInfo volumeGroupInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupRef);
        if (volumeGroupInfo != null) {
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

            // use the controller that currently manages the first volume of the group
            m_Owner = storageArrayInfo.getFirstVolumeInfoInVolumeGroup(volumeGroupInfo)
                    .getCurrentManagerInfo();
        }

        // Tracing at level 15 logs either the chosen controller's slot name or an error line when
        // no owner is set.
        if (Trace.isTracing(15)) {
            if (m_Owner == null) {
                Trace.println(15, "Error setting owning controller");
            } else {
                Trace.println(15, "Selecting  owning controller" + m_Owner.getControllerSlotName());
            }
        }
    }

    /**
     * Picks a controller whose status value is 1. The loop does not break, so the last match wins:
     * with A and B both at status 1, B becomes the owner. If none match, m_Owner is left
     * unchanged.
     */
    protected void setOwningController()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();


        ControllerInfo controllerInfos[] = storageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllerInfos.length; i ++) {
            if (controllerInfos[i].getStatus().getValue() == 1) {
                m_Owner = controllerInfos[i];
            }
        }

        if (Trace.isTracing(15)) {
            if (m_Owner == null) {
                Trace.println(15, "Error setting owning controller");
            } else {
                Trace.println(15, "Selecting  owning controller" + m_Owner.getControllerSlotName());

            }
        }
    }
}
