/*
 * Wraps a support CRU record with a management reference built from its reference token, a
 * location built on demand, and localized status and date strings. swizzleReferences creates the
 * location from the physical location on its first call and resolves it against the object graph.
 * Later calls leave the location unchanged, and getLocationInfo returns null before the first
 * call.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.SupportCRU;

public class SupportCRUInfo extends SupportCRU implements ManagementObjectVersion {
  /**
   * Public codes for the right and left support CRU positions.
   */
  public static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
  public static final int LOCATION_LEFT_SUPPORT_CRU = 2;

  private ManagementObjectReference m_Ref;
  private LocationInfo m_LocationInfo = null;

  public SupportCRUInfo (SupportCRU cruArg) {
    super (cruArg);
    m_Ref = new ManagementObjectReference( cruArg.getSupportCRURef ().getRefToken () );
  }

  public String toString () {
    return new StringBuffer ().append ("SupportCRUInfo | ").append (m_Ref).toString ();
  }

  public LocationInfo getLocationInfo () {
    return m_LocationInfo;
  }

  public ManagementObjectReference getReference () {
    return m_Ref;
  }

  public boolean isRoot () {
    return false;
  }

  public void swizzleReferences (ObjectGraph graphObj) {

    if (m_LocationInfo == null) {
      m_LocationInfo = new LocationInfo (getPhysicalLocation ());
      m_LocationInfo.swizzleReferences (graphObj);
    }
  }



  /**
   * This method returns the status of the support CRU.
   * @return status
   */
  public String getStatusString () {
    // Codes 0 to 4 have their own strings. Any other code is written to the trace without an
    // isTracing check and reads as not available.
    switch (getStatus ().getValue ()) {
    case 0:
      return(Resource.getString ("UNKNOWN"));
    case 1:
      return(Resource.getString ("OPTIMAL"));
    case 2:
      return(Resource.getString ("FAILED"));
    case 3:
      return(Resource.getString ("REMOVED"));
    case 4:
      return(Resource.getString ("NO_INPUT"));
    default:
      Trace.println(79, "Unexpected Support CRU"
		    + " status : " + getStatus ().getValue ());
      return(Resource.getString ("NOT_AVAILABLE"));
    }
  }  // End of getStatusString()


  /**
   * This method returns the manufacturer date of the support CRU as a string.
   * @return manufacturer date string
   */

  public String getManufacturerDateString() {
    // Unlike the SFP wrapper, the date comes straight from this record rather than from a nested
    // type record.
    return JALUtil.getDateString(getManufacturerDate());
  }
} // End of SupportCRUInfo class
