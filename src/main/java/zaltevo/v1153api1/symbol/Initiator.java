/*
 * Holds one host initiator record and moves it to and from an XDR stream as a length-prefixed
 * structure. The no-arg constructor gives every nested part an empty instance. The fluent setters
 * fill in fields. xdrEncode writes them in a fixed order, and xdrDecode reads that same order
 * back, stopping at whatever byte count the record declares.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Initiator entry which represents a host computer which contains the transport interfaces configured on a Storage Array.
 */
public class Initiator implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   private ScsiNodeRef initiatorRef;
   /** The SCSI node name of the initiator. */
   private ScsiNodeName nodeName;
   /** The user assigned alias of initiator. */
   private ScsiAlias alias;
   /** The user assigned (human readable name) label of initiator. */
   private UserAssignedLabel label;
   /** The configured authentication mechanisms for this initiator. */
   private AuthenticationBundle configuredAuthMethods;
   /** The identifier of host to which the initiator belongs. */
   private HostRef hostRef;
   /** This flag will be true if initiator is defined but there are no active paths to any volume group defined for the given host. */
   private boolean initiatorInactive;
   /** The details of the initiator node. */
   private InitiatorNodeName initiatorNodeName;

   /**
    * Each nested part is created here because xdrEncode and xdrDecode call methods on them
    * directly, so a null set through a setter would fail at encode or decode time.
    */
   public Initiator() {
      initiatorRef = new ScsiNodeRef();
      nodeName = new ScsiNodeName();
      alias = new ScsiAlias();
      label = new UserAssignedLabel();
      configuredAuthMethods = new AuthenticationBundle();
      hostRef = new HostRef();
      initiatorNodeName = new InitiatorNodeName();
   }
   /**
    * Copies references, not contents, so the new object shares its nested parts with the original,
    * and changing one shows through the other.
    */
   public Initiator(Initiator original) {
      this.initiatorRef = original.initiatorRef;
      this.nodeName = original.nodeName;
      this.alias = original.alias;
      this.label = original.label;
      this.configuredAuthMethods = original.configuredAuthMethods;
      this.hostRef = original.hostRef;
      this.initiatorInactive = original.initiatorInactive;
      this.initiatorNodeName = original.initiatorNodeName;
   }

   public ScsiNodeRef getInitiatorRef() {
      return initiatorRef;
   }

   public Initiator setInitiatorRef(ScsiNodeRef _x) {
      this.initiatorRef = _x;
      return this;
   }

   public ScsiNodeName getNodeName() {
      return nodeName;
   }

   public Initiator setNodeName(ScsiNodeName _x) {
      this.nodeName = _x;
      return this;
   }

   public ScsiAlias getAlias() {
      return alias;
   }

   public Initiator setAlias(ScsiAlias _x) {
      this.alias = _x;
      return this;
   }

   public UserAssignedLabel getLabel() {
      return label;
   }

   public Initiator setLabel(UserAssignedLabel _x) {
      this.label = _x;
      return this;
   }

   public AuthenticationBundle getConfiguredAuthMethods() {
      return configuredAuthMethods;
   }

   public Initiator setConfiguredAuthMethods(AuthenticationBundle _x) {
      this.configuredAuthMethods = _x;
      return this;
   }

   public HostRef getHostRef() {
      return hostRef;
   }

   public Initiator setHostRef(HostRef _x) {
      this.hostRef = _x;
      return this;
   }

   public boolean getInitiatorInactive() {
      return initiatorInactive;
   }

   public Initiator setInitiatorInactive(boolean _x) {
      this.initiatorInactive = _x;
      return this;
   }

   public InitiatorNodeName getInitiatorNodeName() {
      return initiatorNodeName;
   }

   public Initiator setInitiatorNodeName(InitiatorNodeName _x) {
      this.initiatorNodeName = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // Reserves the length slot that setLength at the end fills in once all fields are written.
      int _base = xdrs.prepareLength();
      // The field order here must match xdrDecode exactly, because the reader matches fields by
      // position alone.
      initiatorRef.xdrEncode(xdrs);
      nodeName.xdrEncode(xdrs);
      alias.xdrEncode(xdrs);
      label.xdrEncode(xdrs);
      configuredAuthMethods.xdrEncode(xdrs);
      hostRef.xdrEncode(xdrs);
      xdrs.putBoolean(initiatorInactive);
      initiatorNodeName.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // The length counts bytes after the length word itself, so the end offset is measured from
      // the position reached after reading it.
      int _last = xdrs.getInt() + xdrs.getPosition();
      // Each field is read only while bytes remain, so a shorter record leaves the later fields at
      // their current values; for example, a record that ends after hostRef leaves
      // initiatorInactive false on a fresh object.
      if (xdrs.getPosition() < _last) {
         initiatorRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         nodeName.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         alias.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         label.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         configuredAuthMethods.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         hostRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         initiatorInactive = xdrs.getBoolean();
      }
      if (xdrs.getPosition() < _last) {
         initiatorNodeName.xdrDecode(xdrs);
      }
      // Skips any bytes past the last known field, so a longer record still leaves the stream at
      // the start of the next item.
      xdrs.skip(_last - xdrs.getPosition());
   }

}
