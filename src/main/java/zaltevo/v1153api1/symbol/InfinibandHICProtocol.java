package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Used to transport the value of protocols supported by HICs in a Storage Array as a bit mask.
 * Field "value":
 * INFINIBAND_PROTOCOL_NOT_SUPPORTED: The Infiniband HIC does not support any protocol.
 * INFINIBAND_PROTOCOL_ISER: The Infiniband HIC supports iSER protocol.
 * INFINIBAND_PROTOCOL_SRP: The Infiniband HIC supports SRP protocol.
 * INFINIBAND_PROTOCOL_NVME: The Infiniband HIC supports NVME protocol.
 * INFINIBAND_PROTOCOL_ROCE: The Infiniband HIC supports RoCE protocol.
 */
public class InfinibandHICProtocol implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /** The HIC does not support any protocol */
   public static final int INFINIBAND_PROTOCOL_NOT_SUPPORTED = 0x00000000;
   /** The HIC supports iser protocol */
   public static final int INFINIBAND_PROTOCOL_ISER = 0x00000001;
   /** The HIC supports srp protocol */
   public static final int INFINIBAND_PROTOCOL_SRP = 0x00000002;
   /** The HIC supports NVMe over Infiniband. */
   public static final int INFINIBAND_PROTOCOL_NVME = 0x00000004;
   /** The HIC supports RDMA over Converged Enhanced Ethernet (RoCE). */
   public static final int INFINIBAND_PROTOCOL_ROCE = 0x00000008;

   private int value;

   public InfinibandHICProtocol() {}
   public InfinibandHICProtocol(InfinibandHICProtocol original) {
      this.value = original.value;
   }

   public InfinibandHICProtocol(int _utype) {
      this.value = _utype;
   }

   public int getValue() {
      return value;
   }

   public InfinibandHICProtocol setValue(int _x) {
      this.value = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(value);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      value = xdrs.getInt();
   }

}
