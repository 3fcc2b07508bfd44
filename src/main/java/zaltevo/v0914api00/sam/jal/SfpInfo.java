/*
 * Wraps an SFP record and turns its numeric type fields into localized display strings through
 * Resource lookups. The constructor builds a management reference from the SFP's reference token.
 * Single-code fields each map one code to one string, with a fallback for codes not listed:
 * connector, link length, port, transmitter and status. Speed and transmission media are bit
 * masks, and the names for their set bits are joined into one string. The location info stays null
 * until swizzleReferences runs, so getLocationInfo returns null before the object graph has been
 * swizzled.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.Sfp;

public class SfpInfo extends Sfp implements ManagementObjectVersion {
  /**
   * Set once in the constructor from the SFP's reference token; getReference returns it and
   * toString prints it.
   */
  private ManagementObjectReference m_Ref;
  /**
   * Created from the physical location on the first swizzleReferences call and kept for every
   * later call.
   */
  private LocationInfo m_LocationInfo = null;

  public SfpInfo (Sfp sfp) {
    super(sfp);
    m_Ref = new ManagementObjectReference( sfp.getSfpRef().getRefToken() );
  }

  public String toString () {
    return new StringBuffer ().append ("SfpInfo | ")
      .append (m_Ref).toString ();
  }

  public LocationInfo getLocationInfo () {
    return m_LocationInfo;
  }

  public ManagementObjectReference getReference() {

    return( m_Ref );
  }

  public boolean isRoot() {

    return( false );
  }

  public void swizzleReferences( ObjectGraph graphObj ) {

    // --- Location Info ---
    if( m_LocationInfo == null ) {

      // The null check means the location is built and resolved against the graph only on the
      // first call; later calls, with any graph, leave it untouched.
      m_LocationInfo = new LocationInfo( getPhysicalLocation() );
      m_LocationInfo.swizzleReferences( graphObj );
    }

  }

  
  public String getSFPConnectorTypeString () {
    // Code 0 and any value outside 1 to 13 both give the unknown-connector string, so an unlisted
    // connector code is shown as unknown rather than failing.
    switch (getSfpType ().getSfpConnectType().getValue ()) {
    case 0:
      return Resource.getString("SFP_CONNECTOR_UNKNOWN");
    case 1:
      return Resource.getString("SFP_CONNECTOR_SC");
    case 2:
      return Resource.getString("SFP_CONNECTOR_FCS1CC");
    case 3:
      return Resource.getString("SFP_CONNECTOR_FCS2CC");
    case 4:
      return Resource.getString("SFP_CONNECTOR_BNCORTNC");
    case 5:
      return Resource.getString("SFP_CONNECTOR_FC_COAX");
    case 6:
      return Resource.getString("SFP_CONNECTOR_F_JACK");
    case 7:
      return Resource.getString("SFP_CONNECTOR_LC");
    case 8:
      return Resource.getString("SFP_CONNECTOR_MT_RJ");
    case 9:
      return Resource.getString("SFP_CONNECTOR_MU");
    case 10:
      return Resource.getString("SFP_CONNECTOR_SG");
    case 11:
      return Resource.getString("SFP_CONNECTOR_OPT_PIGTAIL");
    case 12:
      return Resource.getString("SFP_CONNECTOR_HSSDCII");
    case 13:
      return Resource.getString("SFP_CONNECTOR_COPPER_PIGTAIL");
    default:
      return Resource.getString("SFP_CONNECTOR_UNKNOWN");
    }
  }

  public String getSFPLinklengthString () {
    // Only codes 1 to 4 have their own strings; 0 and anything else fall to the generic UNKNOWN
    // string, not an SFP-specific one.
    switch( getSfpType ().getSfpLinkLType ().getValue () ) {
    case 1:
      return Resource.getString("SFP_LINK_LENGTH_VLONG");
    case 2:
      return Resource.getString("SFP_LINK_LENGTH_SHORT");
    case 3:
      return Resource.getString("SFP_LINK_LENGTH_INTERMEDIATE");
    case 4:
      return Resource.getString("SFP_LINK_LENGTH_LONG");
    default:
      return Resource.getString("UNKNOWN");
    }
  }

  public String getPhysicalLocationString() {
    // Port 1 reads as in and port 2 as out; any other port value is reported as an unknown
    // location.
    switch( getSfpPort().getValue() ) {
    case 1:
      return( Resource.getString("SFP_LOCATION_IN") );
    case 2:
      return( Resource.getString("SFP_LOCATION_OUT") );
    default:
      return( Resource.getString("SFP_LOCATION_UNKNOWN") );
    }
  }

  public String getSFPSpeedString() {
    StringBuffer buf = new StringBuffer ();
    boolean firstOneFlag = true;
    String commaSpace = ", ";
    // The speed is a bit mask in which bits 1, 2 and 4 each add one speed name. Bits are tested
    // from highest to lowest, but each name is inserted at the front, so the result reads from
    // slowest to fastest. For value 5 the 4GIG name goes in first, then a comma-space and the 1GIG
    // name are inserted before it, giving the 1GIG name, a comma and the 4GIG name.
    int value = getSfpType ().getSfpSpeed ().getValue ();
    if ((value & 0) != 0) {
      return Resource.getString ("SFP_SPEED_UNKNOWN");
    } 
    if ((value & 4) != 0) {
      if (!firstOneFlag)
	buf.insert (0, commaSpace);
      buf.insert (0, Resource.getString ("SFP_SPEED_4GIG"));
      firstOneFlag = false;
    }
    if ((value & 2) != 0) {
      if (!firstOneFlag)
	buf.insert (0, commaSpace);
      buf.insert (0, Resource.getString ("SFP_SPEED_2GIG"));
      firstOneFlag = false;
    }
    if ((value & 1) != 0) {
      if (!firstOneFlag)
	buf.insert (0, commaSpace);
      buf.insert (0, Resource.getString ("SFP_SPEED_1GIG"));
    }
    // Reached when none of the three low bits is set, for example value 0 or 8; the raw value is
    // traced before falling back to the unknown string.
    if (buf.length() == 0) {
      if (Trace.isTracing (79))
	Trace.println (79, "Unknown SFP Speed value (" 
		       + value + ") for :" + toString());
      return Resource.getString ("SFP_SPEED_UNKNOWN");
    }
    return buf.toString ();
  }

  public String getSFPTransmissionTypeString() {
    StringBuffer buf = new StringBuffer();
    String space = " ";
    // Each of the seven low bits, from 0x40 down to 1, appends one media name followed by a space,
    // in descending bit order, so the result keeps a trailing space. Value 0x41 gives the
    // single-mode name, a space, the twin-axial name and a space.
    int value = getSfpType ().getSfpTransmissionMedia ().getValue ();
    if( (value & 0) != 0) {
      return Resource.getString ("SFP_TRANSMISSION_TYPE_UNKNOWN");
    } 
    if ((value & 0x40) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TM_SINGLE_MODE"));
      buf.append (space);
    }
    if ((value & 0x20) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M5"));
      buf.append (space);
    }
    if ((value & 0x10) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TM_MULTI_MODE_M6"));
      buf.append (space);
    }
    if ((value & 8) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TM_VIDEO_COAX"));
      buf.append (space);
    }
    if ((value & 4) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TM_MINIATURE_COAX"));
      buf.append (space);
    }
    if ((value & 2) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TM_SHIELDED_TWISTED_PAIR"));
      buf.append (space);
    }
    if ((value & 1) != 0) {
      buf.append (Resource.getString ("SFP_TRANSMISSION_TYPE_TWIN_AXIAL_PAIR"));
      buf.append (space);
    }
    // The buffer stays empty only when the value is zero or sets no bit from 0x40 down to 1 (for
    // example 0x80); that case is traced and reported as unknown.
    if (buf.length() == 0) {
      if (Trace.isTracing (79))
	Trace.println(79,"Unknown SFP_TRANSMISSION_MEDIA "
		      + "value ("+value+") for :"+toString ());
      return Resource.getString ("SFP_TRANSMISSION_TYPE_UNKNOWN");
    }
    return( buf.toString() );
  }

  public String getSFPTransmitterTypeString() {
    // Code 3, and any code not listed, returns the generic UNKNOWN string.
    switch( getSfpType().getSfpTransmitterType().getValue() ) {
    case 1:
      return( Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LC") );
    case 2:
      return( Resource.getString("SFP_TRANSMITTER_TYPE_EIEE") );
    case 4:
      return( Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOOFC") );
    case 5:
      return( Resource.getString("SFP_TRANSMITTER_TYPE_SWLWOFC") );
    case 6:
      return( Resource.getString("SFP_TRANSMITTER_TYPE_LWL_LL") );
    default:
      return( Resource.getString("UNKNOWN") );
    }
  }

  /**
   * This method returns the manufacturer date of the SFP as a string.
   * @return manufacturer date string
   */

  public String getManufacturerDateString() {
    // The date is read from the nested SFP type record, not from this object directly, and JALUtil
    // does the formatting.
    return JALUtil.getDateString( getSfpType().getManufacturerDate() );
  }

  /**
   * This method returns the status of the SFP.
   * @return status string
   */

  public String getStatusString() {
    // Status codes 1 to 3 are named; any other value, including 0, reads as not available.
    switch( this.getStatus().getValue() ) {
    case 1:
      return( Resource.getString("OPTIMAL") );
    case 2:
      return( Resource.getString("FAILED") );
    case 3:
      return( Resource.getString("REMOVED") );
    default:
      return( Resource.getString("NOT_AVAILABLE") );
    }
  }  

  public String getVendorId () {
    String tempString = "";
    // Each byte of the vendor OUI goes through Convert.toHex and the results are concatenated in
    // array order with no separator; an empty array yields an empty string.
    byte[] vendorId = this.getSfpType ().getVendorOUI ();
    for (int i = 0; i < vendorId.length; i++)
      tempString += Convert.toHex (vendorId[i]);
    return tempString;
  }
}
