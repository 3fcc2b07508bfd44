/*
 * Groups four optional initiator settings, each held as an array: node name, label, configured
 * authentication methods and owning host. An unset field stays null, is written as a count of zero
 * and reads back as an empty array, so the encoding cannot tell null from empty. Each array is
 * written as a count followed by its elements in order, all inside one length-prefixed XDR record.
 * xdrDecode rebuilds the arrays in that same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptor for changing properties of an initiator.
 */
public class InitiatorChangeableProperties implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /** The SCSI node name of the initiator. */
   private ScsiNodeName[] nodeName;
   /** The user assigned (human readable name) label of initiator. */
   private UserAssignedLabel[] label;
   /** The configured authentication mechanisms of the initiator. */
   private AuthenticationBundle[] configuredAuthMethods;
   /** The identifier of the host to which the initiator belongs. */
   private HostRef[] hostRef;

   public InitiatorChangeableProperties() {}
   /**
    * Copies array references, not contents, so element changes made through either object show in
    * both.
    */
   public InitiatorChangeableProperties(InitiatorChangeableProperties original) {
      this.nodeName = original.nodeName;
      this.label = original.label;
      this.configuredAuthMethods = original.configuredAuthMethods;
      this.hostRef = original.hostRef;
   }

   public ScsiNodeName[] getNodeName() {
      return nodeName;
   }

   public InitiatorChangeableProperties setNodeName(ScsiNodeName[] _x) {
      this.nodeName = _x;
      return this;
   }

   public UserAssignedLabel[] getLabel() {
      return label;
   }

   public InitiatorChangeableProperties setLabel(UserAssignedLabel[] _x) {
      this.label = _x;
      return this;
   }

   public AuthenticationBundle[] getConfiguredAuthMethods() {
      return configuredAuthMethods;
   }

   public InitiatorChangeableProperties setConfiguredAuthMethods(AuthenticationBundle[] _x) {
      this.configuredAuthMethods = _x;
      return this;
   }

   public HostRef[] getHostRef() {
      return hostRef;
   }

   public InitiatorChangeableProperties setHostRef(HostRef[] _x) {
      this.hostRef = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      // A null array is written as count 0. Every element of a non-null array must be non-null,
      // since its xdrEncode is called directly.
      int _cnt = nodeName == null ? 0 : nodeName.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; ++_i)
         nodeName[_i].xdrEncode(xdrs);
      int _cnt1 = label == null ? 0 : label.length;
      xdrs.putInt(_cnt1);
      for (int _i = 0; _i < _cnt1; ++_i)
         label[_i].xdrEncode(xdrs);
      int _cnt2 = configuredAuthMethods == null ? 0 : configuredAuthMethods.length;
      xdrs.putInt(_cnt2);
      for (int _i = 0; _i < _cnt2; ++_i)
         configuredAuthMethods[_i].xdrEncode(xdrs);
      int _cnt3 = hostRef == null ? 0 : hostRef.length;
      xdrs.putInt(_cnt3);
      for (int _i = 0; _i < _cnt3; ++_i)
         hostRef[_i].xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Each array is decoded only while bytes of this record remain. Arrays the sender did not
      // include keep their current values, which are null on a new object.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         List<ScsiNodeName> _list = new ArrayList<ScsiNodeName>();
         // The loop also stops when the record end is reached, so the resulting array can be
         // shorter than the count. For example, a count of 3 whose record ends after two elements
         // yields a two-element array.
         for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i) {
            ScsiNodeName _e = new ScsiNodeName();
            _e.xdrDecode(xdrs);
            _list.add(_e);
         }
         // The field is replaced by a fresh array rather than filled in place, so arrays handed to
         // the setters earlier are not touched.
         nodeName = _list.toArray(new ScsiNodeName[_list.size()]);
      }
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         List<UserAssignedLabel> _list = new ArrayList<UserAssignedLabel>();
         for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i) {
            UserAssignedLabel _e = new UserAssignedLabel();
            _e.xdrDecode(xdrs);
            _list.add(_e);
         }
         label = _list.toArray(new UserAssignedLabel[_list.size()]);
      }
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         List<AuthenticationBundle> _list = new ArrayList<AuthenticationBundle>();
         for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i) {
            AuthenticationBundle _e = new AuthenticationBundle();
            _e.xdrDecode(xdrs);
            _list.add(_e);
         }
         configuredAuthMethods = _list.toArray(new AuthenticationBundle[_list.size()]);
      }
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         List<HostRef> _list = new ArrayList<HostRef>();
         for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i) {
            HostRef _e = new HostRef();
            _e.xdrDecode(xdrs);
            _list.add(_e);
         }
         hostRef = _list.toArray(new HostRef[_list.size()]);
      }
      // Consumes any bytes left after the last known field, so the stream always ends at the
      // record boundary that the leading length gave.
      xdrs.skip(_last - xdrs.getPosition());
   }

}
