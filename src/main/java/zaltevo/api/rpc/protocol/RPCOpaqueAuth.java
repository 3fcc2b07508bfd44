package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** A credential or verifier: its flavor and up to 400 bytes of body, held as hex (RFC 5531 opaque_auth). */
@TypeTableIndex(4)
public class RPCOpaqueAuth {
    private RPCAuthType type;
    private String info;

    public RPCAuthType getType() {
        return type;
    }

    public RPCOpaqueAuth setType(RPCAuthType x) {
        this.type = x;
        return this;
    }

    public String getInfo() {
        return info;
    }

    public RPCOpaqueAuth setInfo(String x) {
        this.info = x;
        return this;
    }
}
