package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The outcome of an accepted call (RFC 5531 accept_stat). */
@TypeTableIndex(3)
public enum RPCAcceptedStatus {
    SUCCESS(0),
    PROG_UNAVAIL(1),
    PROG_MISMATCH(2),
    PROC_UNAVAIL(3),
    GARBAGE_ARGS(4),
    SYSTEM_ERR(5);

    public final int value;

    RPCAcceptedStatus(int v) {
        value = v;
    }
}
