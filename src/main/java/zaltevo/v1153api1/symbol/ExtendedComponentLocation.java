/*
 * Holds one component location as a tagged union and converts it to and from the jrpc XDR stream.
 * The ExtendedComponentLocationType value picks which of eleven alternative fields is meaningful.
 * xdrEncode writes the type and then only that field. xdrDecode reads the type and then fills only
 * that field, leaving the other ten as they were. Both methods frame the record with a length
 * prefix so that a reader can step past any bytes it does not consume. Nothing ties the type to
 * the fields, so callers must set the type and its matching field together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExtendedComponentLocation implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExtendedComponentLocation () { }
  /**
   * Copies each field by reference, so the copy shares the nested location objects and the
   * locationLabel array with the original; a change made through a getter on one shows in the
   * other.
   */
  public ExtendedComponentLocation (ExtendedComponentLocation original) {
    extLocType = original.extLocType;
    compChannelLoc = original.compChannelLoc;
    compMinihubLoc = original.compMinihubLoc;
    compTray = original.compTray;
    compTraySlot = original.compTraySlot;
    compLabel = original.compLabel;
    pitSequence = original.pitSequence;
    compReference = original.compReference;
    controllerReference = original.controllerReference;
    locationLabel = original.locationLabel;
    volumeGroupLabel = original.volumeGroupLabel;
    diskPoolLabel = original.diskPoolLabel;
  }

  /**
   * Discriminant of the union: its value alone decides which single field below goes on the wire
   * in either direction.
   */
  private ExtendedComponentLocationType extLocType = new ExtendedComponentLocationType ();
  public ExtendedComponentLocationType getExtLocType () { return extLocType; }
  public void setExtLocType (ExtendedComponentLocationType newValue) { extLocType = newValue; }
  private ChannelLocation compChannelLoc = new ChannelLocation ();
  public ChannelLocation getCompChannelLoc () { return compChannelLoc; }
  public void setCompChannelLoc (ChannelLocation newValue) { compChannelLoc = newValue; }
  private MinihubLocation compMinihubLoc = new MinihubLocation ();
  /**
   * Meaningful only when the type is EXT_COMP_LOCTYPE_TRAY, where it is written as one XDR int.
   */
  private int             compTray;
  public MinihubLocation getCompMinihubLoc () { return compMinihubLoc; }
  public void setCompMinihubLoc (MinihubLocation newValue) { compMinihubLoc = newValue; }
  public int getCompTray () { return compTray; }
  public void setCompTray (int newValue) { compTray = newValue; }
  private TraySlot compTraySlot = new TraySlot ();
  public TraySlot getCompTraySlot () { return compTraySlot; }
  public void setCompTraySlot (TraySlot newValue) { compTraySlot = newValue; }
  private UserAssignedLabel compLabel = new UserAssignedLabel ();
  /**
   * Meaningful only for EXT_COMP_LOCTYPE_PIT, where it is written with putLong and read with
   * getLong.
   */
  private long            pitSequence;
  public UserAssignedLabel getCompLabel () { return compLabel; }
  public void setCompLabel (UserAssignedLabel newValue) { compLabel = newValue; }
  public long getPitSequence () { return pitSequence; }
  public void setPitSequence (long newValue) { pitSequence = newValue; }
  private SYMbolRef compReference = new SYMbolRef ();
  public SYMbolRef getCompReference () { return compReference; }
  public void setCompReference (SYMbolRef newValue) { compReference = newValue; }
  private ControllerRef   controllerReference = new ControllerRef ();
  /**
   * Has no initializer, so it stays null until set or decoded; it is written only for
   * EXT_COMP_LOCTYPE_LABEL.
   */
  private byte[]          locationLabel;
  public ControllerRef getControllerReference () { return controllerReference; }
  public void setControllerReference (ControllerRef newValue) { controllerReference = newValue; }
  public byte[] getLocationLabel () { return locationLabel; }
  public void setLocationLabel (byte[] newValue) { locationLabel = newValue; }
  private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel ();
  public UserAssignedLabel getVolumeGroupLabel () { return volumeGroupLabel; }
  public void setVolumeGroupLabel (UserAssignedLabel newValue) { volumeGroupLabel = newValue; }
  private UserAssignedLabel diskPoolLabel = new UserAssignedLabel ();
  public UserAssignedLabel getDiskPoolLabel () { return diskPoolLabel; }
  public void setDiskPoolLabel (UserAssignedLabel newValue) { diskPoolLabel = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    // prepareLength and the matching setLength at the end bracket the body so that its length goes
    // in front of it; xdrDecode reads that prefix back to find where the record ends.
    int _len = xdrs.prepareLength ();
    extLocType.xdrEncode (xdrs);
    // Only the arm matching the discriminant is encoded. If no case names the value, nothing
    // follows the type, and the record body holds just the type.
    switch (extLocType.getValue ()) {
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAY:
      xdrs.putInt (compTray);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAYSLOT:
      compTraySlot.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_MINIHUB:
      compMinihubLoc.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CHANNEL:
      compChannelLoc.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME:
      compLabel.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_PIT:
      xdrs.putLong (pitSequence);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CONTROLLER:
      controllerReference.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_REF:
      compReference.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_LABEL:
      // The same bound of 16 is passed to getVariableOpaque in xdrDecode, so the two calls must
      // change together.
      xdrs.putVariableOpaque (locationLabel, 16);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME_GRP:
      volumeGroupLabel.xdrEncode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_DISK_POOL:
      diskPoolLabel.xdrEncode (xdrs);
      break;
    };
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    // The prefix counts body bytes, so adding the position just after it gives the record's end
    // offset; a prefix of 12 read leaving position 100 gives an end of 112.
    int _len = xdrs.getInt () + xdrs.getPosition ();
    extLocType.xdrDecode (xdrs);
    // Unlike most records in this package, the type and its arm are read without comparing the
    // position to the end offset, so the body must contain both.
    switch (extLocType.getValue ()) {
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAY:
      compTray = xdrs.getInt ();
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_TRAYSLOT:
      compTraySlot.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_MINIHUB:
      compMinihubLoc.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CHANNEL:
      compChannelLoc.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME:
      compLabel.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_PIT:
      pitSequence = xdrs.getLong ();
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_CONTROLLER:
      controllerReference.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_REF:
      compReference.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_LABEL:
      // Replaces locationLabel with a newly decoded array, while every other arm decodes into the
      // nested object already held.
      locationLabel = xdrs.getVariableOpaque (16);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_VOLUME_GRP:
      volumeGroupLabel.xdrDecode (xdrs);
      break;
    case ExtendedComponentLocationType.EXT_COMP_LOCTYPE_DISK_POOL:
      diskPoolLabel.xdrDecode (xdrs);
      break;
    };
    // Passes over any bytes the known fields did not consume, so the next read starts exactly at
    // the record end.
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
