package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolOperationPriority implements XDRType, SYMbolAPIConstants {

    /*
     *  Priority to assign to a disk pool operation.
     *  NOTE: The priority level therteshold are configured in the back end.
     *
     *   DISK_POOL_OPERATION_PRIORITY_INVALID           : (Invalid)
     *   DISK_POOL_OPERATION_PRIORITY_LOWEST            : Lowest priority is for background operations.
     *   DISK_POOL_OPERATION_PRIORITY_LOW               : Low priority is for degraded reconstructions.
     *   DISK_POOL_OPERATION_PRIORITY_MEDIUM            : Medium priority is for critical reconstructions.
     *   DISK_POOL_OPERATION_PRIORITY_HIGH              : (NOT USED)
     *   DISK_POOL_OPERATION_PRIORITY_HIGHEST           : (NOT USED)
     *
     *   DISK_POOL_OPERATION_PRIORITY_USE_DEFAULT       : Used in cases where an operation priority is not selected.  The firmware
     *                                                    will select a default value based on operation type.
     */

    private static final long serialVersionUID = 1L;

    public  static final int DISK_POOL_OPERATION_PRIORITY_INVALID           =  0;
    public  static final int DISK_POOL_OPERATION_PRIORITY_LOWEST            =  1;
    public  static final int DISK_POOL_OPERATION_PRIORITY_LOW               =  2;
    public  static final int DISK_POOL_OPERATION_PRIORITY_MEDIUM            =  3;
    public  static final int DISK_POOL_OPERATION_PRIORITY_HIGH              =  4;
    public  static final int DISK_POOL_OPERATION_PRIORITY_HIGHEST           =  5;
    public  static final int DISK_POOL_OPERATION_PRIORITY_USE_DEFAULT       =  65535;

    public                          DiskPoolOperationPriority() {}
    public                          DiskPoolOperationPriority(
                                                         DiskPoolOperationPriority original) {
                                    value = original.value;
    }

    public                          DiskPoolOperationPriority(int initialValue) {
                                    value = initialValue;
    }

    private int                     value                                    ;
    public  int                     getValue                              () {return value                                  ;}
    public  DiskPoolOperationPriority setValue                            (                                                                                           
                                                                                        int _x) {value                     = _x; return this; }

    public  void                    xdrEncode(XDROutputStream xdrs)  throws RPCError {
                                                            xdrs.putInt (value                                    );
    }

    public  void                    xdrDecode(XDRInputStream xdrs) throws RPCError {
                                                            value       = xdrs.getInt ();
    }

}
