/*
 * Builds the authentication credentials sent with each SYMbol RPC call. The constructor picks
 * either SHA-1 digest or HMAC-SHA256 for the life of the object. buildAuthObject then XDR-encodes
 * a structure holding the client IP, array ID, configuration generation and a digest, and wraps it
 * in an RPCOpaqueAuth. getInitialAuthData supplies a zero-filled digest, while getFinalAuthData
 * keys the MAC with the password, runs it over the message and rebuilds the structure with the
 * result. setPassword and setConfigGeneration change state that later calls read.
 */
package zaltevo.api.symbolutils;

import zaltevo.api.rpc.RPCAuthGenerator;
import zaltevo.api.rpc.RPCError;
import zaltevo.api.rpc.protocol.RPCAuthType;
import zaltevo.api.rpc.protocol.RPCOpaqueAuth;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.ApiUtil;
import zaltevo.api.runtime.TypeSpec;
import zaltevo.api.runtime.XdrEncoder;
import zaltevo.api.runtime.XdrMessage;
import zaltevo.api.symbol.IpAddressType;
import zaltevo.api.symbol.IpVxAddress;
import zaltevo.api.symbol.SAAttributeID;
import zaltevo.api.symbol.SAData;
import zaltevo.api.symbol.SAIdentifier;
import zaltevo.api.symbol.SYMbolAuthentication;
import zaltevo.api.symbol.SYMbolAuthenticationHMAC256;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Generates authentication info for the symbol protocol.
 */
public class SYMbolAuthGenerator implements RPCAuthGenerator
{

    /**
     * Fixed at construction; it selects both the structure buildAuthObject fills and the type
     * stamped on every RPCOpaqueAuth.
     */
    private final RPCAuthType authType;
    /**
     * Paired with authType, so the encoder is given the spec for the structure class that is
     * actually built.
     */
    private final TypeSpec authTypeSpec;
    private final InetAddress clientAddress;
    private final SymbolMac mac;
    private final SAIdentifier arrayId;
    /**
     * Copied into every auth structure; stays 0 until setConfigGeneration is called.
     */
    private long configGeneration;
    /**
     * MAC key bytes made from the password by setPassword; empty until then.
     */
    private byte[] password;
    /**
     * opaqueToString form of a zero-filled array as long as one MAC output, used as the digest in
     * initial auth data.
     */
    private final String allZeroDigest;

    /**
     * @deprecated use {@link #SYMbolAuthGenerator(zaltevo.api.runtime.ApiDefinition, java.net.InetAddress, zaltevo.api.symbol.SAData) }
     */
    @Deprecated
    public SYMbolAuthGenerator( ApiDefinition apiDef, InetAddress client, SAIdentifier arrayId )
        throws RPCError
    {
        this.arrayId        = arrayId;
        this.clientAddress  = client;
        this.password       = new byte[0];
        this.configGeneration = 0;
        // This constructor always uses SHA-1 digest auth, without looking at any array attributes.
        this.mac            = new SymbolMacSha1();
        this.authType       = RPCAuthType.AUTH_DIGEST;
        this.authTypeSpec   = apiDef.getTypeSpec( SYMbolAuthentication.class );
        // Create our initial digest value...
        this.allZeroDigest = ApiUtil.opaqueToString( new byte[this.mac.getOutputSize(  )] );
    }

    public SYMbolAuthGenerator( ApiDefinition apiDef, InetAddress client, SAData saData )
        throws RPCError
    {
        this.arrayId        = saData.getSaId();
        this.clientAddress  = client;
        this.password       = new byte[0];
        this.configGeneration = 0;

        boolean hmacSupported = false;
        // Only even indices (0, 2, 4, ...) are compared with the attribute ID, so the array is
        // read as ID/value pairs. Any match for the HMAC-SHA256 support ID selects that scheme;
        // otherwise SHA-1 is used.
        for (int i = 0; i < saData.getArrayAttributes().length; i+=2) {
            if (saData.getArrayAttributes()[i] == SAAttributeID.symbolAuthHmac256Support.value) {
                hmacSupported = true;
                break;
            }
        }
        if (hmacSupported) {
            this.mac            = new SymbolMacHmac256();
            this.authType       = RPCAuthType.AUTH_DIGEST_HMAC256;
            this.authTypeSpec   = apiDef.getTypeSpec( SYMbolAuthenticationHMAC256.class );
            this.allZeroDigest  = ApiUtil.opaqueToString( new byte[this.mac.getOutputSize(  )] );
        }
        else {
            this.mac            = new SymbolMacSha1();
            this.authType       = RPCAuthType.AUTH_DIGEST;
            this.authTypeSpec   = apiDef.getTypeSpec( SYMbolAuthentication.class );
            this.allZeroDigest  = ApiUtil.opaqueToString( new byte[this.mac.getOutputSize(  )] );
        }
    }

    @Override
    public RPCOpaqueAuth getInitialAuthData(  )
        throws RPCError
    {
        // We're going to create a message object with the value of zero for
        // the MAC check.
        return buildAuthObject( allZeroDigest );
    }

    /**
     * Synchronized, like setPassword, so the key set here and the digest taken over msg come from
     * one password, and the shared mac object is not driven by two threads at once. The rebuilt
     * structure carries the current configGeneration.
     */
    @Override
    public synchronized RPCOpaqueAuth getFinalAuthData( RPCOpaqueAuth initial, XdrMessage msg )
        throws RPCError
    {
        // Compute the MAC for the message.
        mac.setKey( password );
        mac.update( msg );
        byte[] digestBytes = mac.digest(  );

        // Ok, the opaque object was created for the initial version, but
        // we really want one that will only be used once.
        return buildAuthObject( ApiUtil.opaqueToString( digestBytes ) );
    }

    /**
     * The new value goes into every auth structure built afterwards, initial and final.
     */
    public void setConfigGeneration( long value )
    {
        configGeneration = value;
    }

    public synchronized void setPassword( String passwordString )
    {
        // Each char becomes two bytes, high byte first, so "Ab" (0x0041, 0x0062) gives {0x00,
        // 0x41, 0x00, 0x62}; an empty string leaves an empty key.
        int len = 2 * passwordString.length(  );

        password = new byte[len];
        for( int i = 0; i < len / 2; i++ )
        {
            int value = passwordString.charAt( i );
            password[2 * i + 0] = ( byte )( value >> 8 );
            password[2 * i + 1] = ( byte )( value >> 0 );
        }
    }

    //---------------------------------------------
    // Private Methods
    //---------------------------------------------
    
    private RPCOpaqueAuth buildAuthObject( String digestValue )
        throws RPCError
    {
        // Create a SYMbolAuthentication object with our
        // fields set appropriately.
        Object symbolAuthObj;

        // Dispatches on the scheme chosen at construction; the default branch is reached only if
        // authType holds a value that neither constructor sets.
        switch( authType )
        {
            case AUTH_DIGEST:
                symbolAuthObj = buildSymbolAuthenticationSha1( digestValue );
                break;

            case AUTH_DIGEST_HMAC256:
                symbolAuthObj = buildSymbolAuthenticationHmac256( digestValue );
                break;

            default:
                assert false : authType;
                throw new RPCError( RPCError.ErrorType.AUTH_ALGORITHM );
        }
        XdrMessage authMsg;
        try
        {
            // Encode the auth structure;
            XdrEncoder encoder = new XdrEncoder(  );
            encoder.encode( symbolAuthObj, authTypeSpec );
            authMsg = encoder.getMessage(  );
        }
        catch( Exception e )
        {
            // Any encoding failure is reported as AUTH_ALGORITHM, with the original exception kept
            // as the cause.
            RPCError exception = new RPCError( RPCError.ErrorType.AUTH_ALGORITHM );
            exception.initCause( e );
            throw exception;
        }

        // We will create and return an RPCOpaqueAuth object. This
        // object is actually better represented as a byte[] when
        // creating it.
        byte[] rawData = new byte[authMsg.getMessageSize(  )];
        // Copies exactly getMessageSize bytes, so only the encoded structure goes into the opaque
        // info string.
        System.arraycopy( authMsg.getContiguousBuffer(  ), 0, rawData, 0, rawData.length );

        String opaqueData = ApiUtil.opaqueToString( rawData );

        // Build our opaque object and return it.
        RPCOpaqueAuth opaqueAuth = new RPCOpaqueAuth(  );
        opaqueAuth.setType( authType );
        opaqueAuth.setInfo( opaqueData );
        return opaqueAuth;
    }

    /**
     * Packs the first four address bytes big-endian into an int; an IPv6 address would contribute
     * only its first four bytes.
     */
    private SYMbolAuthentication buildSymbolAuthenticationSha1( String digestValue )
    {
        // Get the client address to put in the authentication object.
        // To do this we need to convert the InetAddress object that
        // we have into an int that the XdrEncoder can
        // deal with.
        byte[] clientAddressBytes = clientAddress.getAddress(  );

        // Here, we treat the bytes as unsigned.
        int clientAddressInt = 0;
        for( int i = 0; i < 4; i++ )
        {
            clientAddressInt = ( clientAddressInt << 8 ) | ( clientAddressBytes[i] & 0x00FF );
        }

        SYMbolAuthentication symbolAuth = new SYMbolAuthentication(  );
        symbolAuth.setClientIp( clientAddressInt );
        symbolAuth.setArrayId( arrayId );
        symbolAuth.setConfigGeneration( configGeneration );

        symbolAuth.setDigest( digestValue );

        return symbolAuth;
    }

    /**
     * An IPv4 address is stored as a string from ByteUtils.getIpAddressString, and any other
     * address as the opaqueToString form of its raw bytes.
     */
    private SYMbolAuthenticationHMAC256 buildSymbolAuthenticationHmac256( String digestValue )
    {
        IpVxAddress clientAddrVx = new IpVxAddress();

        if (clientAddress instanceof Inet4Address) {
            clientAddrVx.setAddressType( IpAddressType.ipv4 );
            clientAddrVx.setIpv4Address( ByteUtils.getIpAddressString( clientAddress.getAddress() ) );
        }
        else {
            clientAddrVx.setAddressType( IpAddressType.ipv6 );
            clientAddrVx.setIpv6Address( ApiUtil.opaqueToString( clientAddress.getAddress() ) );
        }

        SYMbolAuthenticationHMAC256 symbolAuth = new SYMbolAuthenticationHMAC256(  );
        symbolAuth.setClientIp( clientAddrVx );
        symbolAuth.setArrayId( arrayId );
        symbolAuth.setConfigGeneration( configGeneration );

        symbolAuth.setDigest( digestValue );

        return symbolAuth;
    }
}
