package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The authentication flavors of an RPC credential or verifier (RFC 5531 auth_flavor, and SYMbol's digests). */
@TypeTableIndex(0)
public enum RPCAuthType {
    AUTH_NONE(0),
    AUTH_UNIX(1),
    AUTH_DES(3),
    AUTH_DIGEST(0xAABBCC01),
    AUTH_DIGEST_HMAC256(0xAABBCC02);

    public final int value;

    RPCAuthType(int v) {
        value = v;
    }
}
