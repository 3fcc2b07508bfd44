/*
 * Collects the attributes of one create-volume script command into typed fields that callers read
 * when building the volume. The four-argument constructor sets defaults, then passes each
 * Attribute to setAttribute. setAttribute switches on the attribute's type code, casts it to the
 * matching value-pair class and converts the value, often through ExecutorUtils. A ScriptException
 * is reported through ExecutorUtils.handleError and rethrown, so construction stops at the first
 * bad attribute. isValid then checks the required fields, and the two setOwningController
 * overloads fill m_Owner, either from a volume group or from the array's controller list.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;
import zaltevo.v0912api02.symbol.VolumeUsage;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class CreateVolumeAttributes
{
  IntegerAttributeValuePair m_IntegerPair = null;
  CapacityAttributeValuePair m_CapacityPair = null;
  StringAttributeValuePair m_StringPair = null;
  
  RAIDLevel  m_RaidLevel = null;
  ControllerInfo m_Owner = null;
  String m_UserLabel = null;
  Long m_Capacity = null;
  VolumeUsage m_UsageHint = null;
  boolean m_Mapping = true;
  Integer m_SegmentSize = null;
  Integer m_WarningThreshPercent = null;
  Integer m_RepositoryPercentOfBase = null;
  String m_RepositoryUserLabel = null;
  RepositoryFullPolicy m_RepositoryFullPolicy = null;
  Integer m_RepositoryDriveCount = null;
  Integer m_DriveSpecificVolumeGroup = null;
  Integer m_DriveCount = null;
  Integer m_ReadAheadMultiplier = null;
  boolean m_TrayLossProtect = false;
  PhysicalDriveType m_DriveType = null;
  Integer m_FreeCapacityArea = null;
  
  protected StorageArrayFacade m_Facade = null;
  protected StorageArrayInfo m_SArrayInfo = null;
  protected ExecutorUtils m_ExecutorUtils = null;
  protected ScriptParser m_Parser = null;
  
  /**
   * Caches facade.getStorageArrayInfo() in m_SArrayInfo, which the other constructor reads for its
   * mapping default; subclasses can call this form to skip attribute parsing.
   */
  protected CreateVolumeAttributes(StorageArrayFacade facade, ScriptParser parser, ExecutorUtils executorUtils)
    throws ScriptException
  {
    m_Facade = facade;
    m_SArrayInfo = facade.getStorageArrayInfo();
    m_Parser = parser;
    m_ExecutorUtils = executorUtils;
  }
  
  CreateVolumeAttributes(Vector attributes, StorageArrayFacade facade, ScriptParser parser, ExecutorUtils executorUtils)
    throws ScriptException
  {
    this(facade, parser, executorUtils);
    
    // This runs before any attribute is applied, so an explicit type 32 attribute in the script
    // still overrides the default.
    if (m_SArrayInfo.isAnyPartitionsFeatureEnabled())
    {
      // set default mapping to false if a feature that limits mapping is enabled
      m_Mapping = false; 
    }
    
    // Set before the loop so a type 29 attribute replaces it; with no such attribute this value is
    // kept.
    m_UsageHint = new VolumeUsage(3);
    
    // Attributes are applied in vector order, and each case simply assigns its field, so if a type
    // appears twice the later value wins.
    Enumeration elements = attributes.elements();
    while( elements.hasMoreElements() )
    {
      Attribute attribute = (Attribute) elements.nextElement();
      try
      {
        setAttribute(attribute);
      }
      catch(ScriptException e)
      {
        // The error is reported with code 4 and then rethrown, so the caller gets both the report
        // and the exception, and any remaining attributes are skipped.
        m_ExecutorUtils.handleError(4, e.getMessage(), null);
        throw e;
      }
    }
  }
  
  /**
   * Each case casts the attribute to the value-pair class its type code is expected to carry and
   * stores the converted value in one field; m_StringPair and m_IntegerPair are overwritten by
   * each string or integer attribute.
   */
  protected void setAttribute(Attribute attribute)
    throws ScriptException
  {
    Object printargs[] = {null};
    String msg = null;
    
    switch(attribute.getAttributeType())
    {
      case(12):
        m_StringPair = (StringAttributeValuePair) attribute;
        // The string value is resolved to a ControllerInfo through ExecutorUtils rather than
        // stored as text.
        m_Owner = m_ExecutorUtils.getControllerInfo(m_StringPair.getValue());
        break;
        
      case(13):
        m_StringPair = (StringAttributeValuePair) attribute;
        m_UserLabel = m_StringPair.getValue();
        break;
        
      case(14):
        m_IntegerPair = (IntegerAttributeValuePair) attribute;
        // The requested size and the type code 14 go through getSupportedSize, so m_SegmentSize
        // holds whatever that method returns for the request.
        m_SegmentSize = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), 14);
        break;
        
      case(20):
        m_CapacityPair = (CapacityAttributeValuePair) attribute;
        m_Capacity = new Long(m_CapacityPair.getCapacity());
        break;
        
      case(26):
        m_IntegerPair = (IntegerAttributeValuePair) attribute;
        m_RaidLevel = ExecutorUtils.getRaidLevel(m_IntegerPair.getValue());
        break;
      
      case(27):
    	  m_IntegerPair = (IntegerAttributeValuePair) attribute;
          m_ReadAheadMultiplier = new Integer(m_IntegerPair.getValue());
          break;
          
      case(29):
        m_StringPair = (StringAttributeValuePair) attribute;
        m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());
        break;
        
      case(32):
        m_Mapping = ((BooleanAttributeValuePair)attribute).getValue();
        break;
      
      case(36):
        IntegerAttributeValuePair warningThreshold = (IntegerAttributeValuePair) attribute;
        m_WarningThreshPercent = new Integer(warningThreshold.getValue());
        break;
        
      case(37):
        IntegerAttributeValuePair repPercent = (IntegerAttributeValuePair) attribute;
        m_RepositoryPercentOfBase = new Integer(repPercent.getValue());
        break;
      
      case(38):
        m_StringPair = (StringAttributeValuePair) attribute;
        m_RepositoryUserLabel = new String(m_StringPair.getValue());
        break;
        
      case(39):
        m_StringPair = (StringAttributeValuePair) attribute;
        m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(m_StringPair.getValue());
        break;
        
      case(40):
        IntegerAttributeValuePair repDriveCount = (IntegerAttributeValuePair) attribute;
        m_RepositoryDriveCount = new Integer(repDriveCount.getValue());
        break;
        
      case(41):
        IntegerAttributeValuePair driveSpecificVG = (IntegerAttributeValuePair) attribute;
        m_DriveSpecificVolumeGroup = new Integer(driveSpecificVG.getValue());
        break;
        
      case(42):
        IntegerAttributeValuePair driveCount = (IntegerAttributeValuePair) attribute;
        m_DriveCount = new Integer(driveCount.getValue());
        break;
        
      // A new PhysicalDriveType is built each time, so a repeated drive type attribute does not
      // change an object that was set earlier.
      case(102):
        m_DriveType = new PhysicalDriveType();
        IntegerAttributeValuePair driveType = (IntegerAttributeValuePair) attribute;
        m_DriveType.setValue(driveType.getValue());
        break;
        
      case(109):
        m_TrayLossProtect = ((BooleanAttributeValuePair)attribute).getValue();
        break;
        
      case(110):
        IntegerAttributeValuePair freeArea = (IntegerAttributeValuePair) attribute;
        m_FreeCapacityArea = new Integer(freeArea.getValue());
        break;
  
        
      // Any type code not listed above is rejected with error code 6 and a message that holds the
      // parser's current line number.
      default:
        printargs[0] = new Integer(m_Parser.getLine());
        msg = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), printargs);
        throw new ScriptException(6, msg);
    }
  }
  
  /**
   * Only the user label and RAID level are checked, in that order. The first missing one is
   * reported with code 5 and false is returned, so one call reports at most one error.
   */
  public boolean isValid()
    throws ScriptException
  {
    Object printargs[] = {null};
    if( m_UserLabel == null )
    {
      printargs[0] = new Integer(m_Parser.getLine());
      String msg = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), printargs);
      m_ExecutorUtils.handleError(5, msg, null);
      return false;
    }
    
    if( m_RaidLevel == null )
    {
      printargs[0] = new Integer(m_Parser.getLine());
      String msg = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL"), printargs);
      m_ExecutorUtils.handleError(5, msg, null);
      return false;
    }
    
    return true;
  }
  
  protected void setOwningController(int volumeGroupRef)
  {
    // If the reference resolves to no group, m_Owner keeps its earlier value, which may be a
    // controller named in the script or null.
    VolumeGroupInfo vgInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupRef);
    if( vgInfo != null )
    {
      // The owner becomes the current manager of the first volume in the group.
      m_Owner = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(vgInfo).getCurrentManagerInfo();
    }
    
    // Trace level 15 output only; it does not affect m_Owner.
    if(Trace.isTracing(15))
    {
      if( m_Owner == null )
        Trace.println(15, "Error setting owning controller");
      else
        Trace.println(15, "" +
                "Selecting  owning controller" +
                m_Owner.getControllerSlotName());
    }
  }
  
  protected void setOwningController()
  {
    ControllerInfo cInfo[] = m_Facade.getStorageArrayInfo().getControllerInfos();
    // Every controller whose status value equals 1 overwrites m_Owner, so the last such one in
    // array order is chosen; if none match, m_Owner keeps its earlier value.
    for( int i=0; i<cInfo.length; i++ )
    {
      if( cInfo[i].getStatus().getValue() == 1 )
      {
        m_Owner = cInfo[i];
      }
    }
    
    if(Trace.isTracing(15))
    {
      if( m_Owner == null )
        Trace.println(15, "Error setting owning controller");
      else
        Trace.println(15, "" +
                "Selecting  owning controller" +
                m_Owner.getControllerSlotName());
    }
  }
}
