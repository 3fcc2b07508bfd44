package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.PowerSupply;

/**
 * The PowerSupplyInfo class handles power supply information in the GUI.
 */

public class PowerSupplyInfo extends PowerSupply
  implements ManagementObjectVersion
{
  private ManagementObjectReference m_Ref;
  
  // information on the location of a power supply
  private LocationInfo m_LocationInfo = null;
  
  public PowerSupplyInfo( PowerSupply powerSupply)
  {
    super( powerSupply);
    m_Ref = new ManagementObjectReference( 
      powerSupply.getPowerSupplyRef().getRefToken());
  } 

  public String toString()
  {
    return "PowerSupplyInfo | " + m_Ref;
  }
  
  public LocationInfo getLocationInfo()
  {
    return m_LocationInfo;
  }

  /***************************************************************************
   * The getReference method gets the ReferenceToken of this object.
   */
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }
  
  /****************************************************************************
   * The isRoot method determines if this object is a root object for the
   * required depth of the graph.
   */
  public boolean isRoot()
  {
    return false;
  }
  
  /***************************************************************************
   * The swizzleReferences method uses the references to locate the various
   * objects and bind the objects together to form a tree.
   */
  public void swizzleReferences( ObjectGraph objectGraph)
  {
    if( m_LocationInfo == null)
    {
      m_LocationInfo = new LocationInfo( getPhysicalLocation());     
      m_LocationInfo.swizzleReferences( objectGraph);
    }
  }  
  
  public String getStatusString(){
    switch( getStatus().getValue()){
    case  1:
      return Resource.getString("OPTIMAL");
      
    case  2:
      return Resource.getString("FAILED");

    case  3:
      return Resource.getString("REMOVED");
      
    case  4:
      return Resource.getString("NOT_AVAILABLE");

    default:
      if( Trace.isTracing( 79))
      {
        Trace.print( 79,
          "Unexpected power supply status :" + getStatus().getValue());
      }
      return Resource.getString("NOT_AVAILABLE");
    }
  }

  public String getManufacturerDateString(){
    return JALUtil.getDateString(getManufacturerDate());
  } 
    
  public boolean isVPDReadable(){
    boolean vpdReadable = false; 
    if(getPartNumber().length() > 0   ||
       getSerialNumber().length() > 0 ||
       getVendorName().length() > 0   ||
       JALUtil.isValidDate(getManufacturerDate()) ){
       vpdReadable = true; 
    }
    return vpdReadable;
  }
  
  /**
   *
   * Gets a localized string representing a power supply's physical location
   *
   * @return String representing the physical location of a power supply
   */          
  public String getPhysicalLocationString()
  {
    switch( getLocationInfo().getSlot())
    {
      case( 1):
        return Resource.getString("RIGHT_SUPPORT_CANISTER");
      case( 2):
        return Resource.getString("LEFT_SUPPORT_CANISTER");
    }
    return Resource.getString("NOT_AVAILABLE");
    
  }
}
