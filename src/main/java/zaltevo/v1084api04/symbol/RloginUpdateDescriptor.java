/*
 * Carries a ControllerRef, an interface name string, a channel int and an on/off flag named
 * enableRlogin. xdrEncode writes them in that order inside a length-framed body, and xdrDecode
 * reads them back in the same order, stopping early when the body ends.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RloginUpdateDescriptor implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public RloginUpdateDescriptor() {
   }

   public RloginUpdateDescriptor(RloginUpdateDescriptor that) {
      // Copies references, so the new instance shares the source's ControllerRef object.
      this.controllerRef = that.controllerRef;
      this.interfaceName = that.interfaceName;
      this.channel = that.channel;
      this.enableRlogin = that.enableRlogin;
   }

   private ControllerRef controllerRef = new ControllerRef();
   private String interfaceName;
   private int channel;
   private boolean enableRlogin;

   public ControllerRef getControllerRef() {
      return this.controllerRef;
   }

   public void setControllerRef(ControllerRef _controllerRef) {
      this.controllerRef = _controllerRef;
   }

   public String getInterfaceName() {
      return this.interfaceName;
   }

   public void setInterfaceName(String _interfaceName) {
      this.interfaceName = _interfaceName;
   }

   public int getChannel() {
      return this.channel;
   }

   public void setChannel(int _channel) {
      this.channel = _channel;
   }

   public boolean getEnableRlogin() {
      return this.enableRlogin;
   }

   public void setEnableRlogin(boolean _enableRlogin) {
      this.enableRlogin = _enableRlogin;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.controllerRef.xdrEncode(os);
      os.putString(this.interfaceName);
      os.putInt(this.channel);
      os.putBoolean(this.enableRlogin);
      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      // Each field is decoded only while the position is before the end. A shorter body, for
      // example one ending after the interface name, leaves channel and enableRlogin at their old
      // values, and the skip then passes over any extra trailing bytes.
      int _endpos = is.getInt() + is.getPosition();
      if (is.getPosition() < _endpos) {
         this.controllerRef.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.interfaceName = is.getString();
      }

      if (is.getPosition() < _endpos) {
         this.channel = is.getInt();
      }

      if (is.getPosition() < _endpos) {
         this.enableRlogin = is.getBoolean();
      }

      is.skip(_endpos - is.getPosition());
   }
}
