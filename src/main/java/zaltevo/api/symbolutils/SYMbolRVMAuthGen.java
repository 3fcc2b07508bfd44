package zaltevo.api.symbolutils;

import zaltevo.api.rpc.RPCError;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.EncodeException;
import zaltevo.api.runtime.TypeSpec;
import zaltevo.api.runtime.XdrEncoder;
import zaltevo.api.runtime.XdrMessage;
import zaltevo.api.symbol.RemoteArrayAuthentication;
import zaltevo.api.symbol.RemoteMirrorAuthentication;
import zaltevo.api.symbol.SAIdentifier;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.security.MessageDigest;

/**
 * Authentication digest generator for remote array and remote mirror operations.
 */
public class SYMbolRVMAuthGen
{
    //--------------
    // Constants
    //-------------
    private final static int DIGEST_LENGTH = 20;
    
    @SuppressFBWarnings(value="RISKY_CRYPTO", justification = "07/25/18:Intentional:devuser")
    public static byte[] encodeRemoteAuthenticator(ApiDefinition apiDef, SAIdentifier said,
                                             long cfgGen, String label, String symbolPasswd) throws RPCError {

        RemoteArrayAuthentication remoteAuth = new RemoteArrayAuthentication();
        XdrEncoder xdrEncoder = new XdrEncoder();
        MessageDigest sha;
        byte[] passwordBytes = null;
        byte[] authDigest = new byte[DIGEST_LENGTH];
        int bufIndex = 0;
        int len = 0;
        int size = 0;
        int nameLen = 0;

        TypeSpec rvmAuthSpec = apiDef.getTypeSpec(RemoteArrayAuthentication.class);

        // Get the password bytes.
        passwordBytes = getBytes(symbolPasswd);

        remoteAuth.setArrayId(said);
        remoteAuth.setCfgGen(cfgGen);

        String opId = ByteUtils.getHexString(getBytes(label));

        remoteAuth.setOperationIdentifier(opId);  // Hex equivalent of the label.

        try {
            sha = MessageDigest.getInstance("SHA"); //SHA1 equivalent
        } catch (Exception ex) {
            throw new RPCError(RPCError.ErrorType.AUTH_ALGORITHM);
        }

        sha.update(passwordBytes);  // Hash password.

        // Encode to a buffer, and hash that.
        try {
            xdrEncoder.encode(remoteAuth, rvmAuthSpec);
        } catch (EncodeException e) {
            e.printStackTrace();
            throw new RPCError(RPCError.ErrorType.AUTH_ALGORITHM);
        }
        XdrMessage message = xdrEncoder.getMessage();

        // Set the length of the message.
        size = message.getMessageSize();

        // Spin through the buffer and add content to the hash.
        while (len < size)
        {
            byte[] buffer = message.getBuffer(bufIndex);
            nameLen = Math.min(buffer.length, size - len);
            sha.update(buffer, 0, nameLen);
            len += nameLen;
            bufIndex++;
        }

        byte[] digest = sha.digest();

        System.arraycopy(digest, 0, authDigest, 0, Math.min(digest.length, authDigest.length));
        
        return authDigest;
    }

    @SuppressFBWarnings(value="RISKY_CRYPTO", justification = "07/25/18:Intentional:devuser")
    public static byte[] encodeRemoteAuthenticator(ApiDefinition apiDef, SAIdentifier said,
                                             String symbolPasswd, long cfgGen, String volWwn) throws RPCError {

        RemoteMirrorAuthentication remoteAuth = new RemoteMirrorAuthentication();
        XdrEncoder xdrEncoder = new XdrEncoder();
        MessageDigest sha;
        byte[] passwordBytes = null;
        byte[] authDigest = new byte[DIGEST_LENGTH];
        int bufIndex = 0;
        int len = 0;
        int size = 0;
        int nameLen = 0;
        TypeSpec rvmAuthSpec = apiDef.getTypeSpec(RemoteMirrorAuthentication.class);

        // Get the password bytes.
        passwordBytes = getBytes(symbolPasswd);

        remoteAuth.setArrayId(said);
        remoteAuth.setCfgGen(cfgGen);
        remoteAuth.setVolWwn(volWwn);

        try {
            sha = MessageDigest.getInstance("SHA"); //SHA1 equivalent
        } catch (Exception ex) {
            throw new RPCError(RPCError.ErrorType.AUTH_ALGORITHM);
        }

        sha.update(passwordBytes);  // Hash password.

        // Encode to a buffer, and hash that.
        try {
            xdrEncoder.encode(remoteAuth, rvmAuthSpec);
        } catch (EncodeException e) {
            throw new RPCError(RPCError.ErrorType.AUTH_ALGORITHM);
        }

        XdrMessage message = xdrEncoder.getMessage();

        // Set the length of the message.
        size = message.getMessageSize();

        // Spin through the buffer and add content to the hash.
        while (len < size)
        {
            byte[] buffer = message.getBuffer(bufIndex);
            nameLen = Math.min(buffer.length, size - len);
            sha.update(buffer, 0, nameLen);
            len += nameLen;
            bufIndex++;
        }

        byte[] digest = sha.digest();

        System.arraycopy(digest, 0, authDigest, 0, Math.min(digest.length, authDigest.length));
        
        return authDigest;
    }

    /**
     * Converts text to a byte[] representation.
     *
     * Each character is written as two big-endian bytes (UTF-16).
     *
     * @param text the text to convert
     * @return UTF-16 version of the text string.
     */
    private static byte[] getBytes(String text)
    {
        int len = 2 * text.length();
        byte[]  result = new byte[len];
        for( int i = 0; i < len/2; i++ )
        {
            int value = text.charAt( i );
            result[ 2*i + 0 ] = (byte)( value >> 8 );
            result[ 2*i + 1 ] = (byte)( value >> 0 );
        }
        return result;

    }
}
