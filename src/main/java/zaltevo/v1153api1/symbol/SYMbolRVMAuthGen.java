/*
 * Computes a 20 byte authenticator for remote mirror or remote array authentication. Each overload
 * converts the password to bytes and fills an XDR structure with the array identifier, the
 * configuration generation, and either a volume WWN or a label value. It then feeds the password
 * and every byte of the encoded structure into one SHA digest, and fits the digest to
 * DIGEST_LENGTH. Both overloads run these steps in the same order, so the authenticator depends on
 * the password, each payload field and that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;

import java.security.MessageDigest;

/**
 * Builds 20 byte remote authenticators by hashing a password together with
 * the XDR encoded authentication payload.
 */
public class SYMbolRVMAuthGen
{

    
    /**
     * Size of every returned authenticator. In the standard JDK providers the "SHA" algorithm is
     * SHA-1, whose 20 byte output fills this exactly.
     */
    static private final int DIGEST_LENGTH = 20;

    /**
     * Hashes the password followed by the XDR encoding of a RemoteMirrorAuthentication. A failure
     * to obtain the digest or to encode the payload is rethrown as RPCError "AUTH_ALGORITHM".
     */
    public static byte[] encodeRemoteAuthenticator(SAIdentifier said,
            String remotePassword, long configGeneration,
            byte[] remoteVolumeWWN) throws RPCError {
        
        RemoteMirrorAuthentication payload =
                new RemoteMirrorAuthentication();
        XDROutputStream xdrOut;
        int totalSize = 0;
        int amtDone = 0;
        int amt;
        int nextBuf = 0;
        MessageDigest sha;
        byte[] destination = new byte[DIGEST_LENGTH];
        byte[] result;
        byte[] password;  
        
        xdrOut = new XDROutputStream();
        password = UnicodeTranslator.getBytes(remotePassword);
        
        payload.setArrayId(said);
        payload.setCfgGen(configGeneration);
        payload.setVolWwn(remoteVolumeWWN);
        
        try {
            sha = MessageDigest.getInstance("SHA");
        }
        catch(Exception ex) {
            throw new RPCError("AUTH_ALGORITHM");
        }
        
        /* hash in the password */
        sha.update(password);
        
        /* build up the rest of the payload to hash in */
        try {
            // The password is hashed just before this, so the digest covers the password bytes
            // first and then the payload bytes; swapping the two gives a different authenticator.
            payload.xdrEncode(xdrOut);
        } catch (RPCError e) {
            throw new RPCError("AUTH_ALGORITHM");
        }
        
        XDRMessageIOV msg = xdrOut.getMessage();
        
        // The encoded message may span several buffers, and the loop hashes them in order until
        // totalSize bytes are done. With 32 byte buffers and totalSize 50, the first pass hashes
        // 32 bytes and the second hashes min(32, 18) = 18, so unused space at the end of the last
        // buffer is never hashed.
        totalSize = msg.getMessageSize();
        amtDone = 0;
        nextBuf = 0;
        while( amtDone < totalSize ) {
            byte[] buf = msg.getBuffer(nextBuf);
            amt = Math.min(buf.length, totalSize - amtDone);
            sha.update(buf, 0, amt);
            amtDone += amt;
            nextBuf++;
        }
        
        /* all done */
        result = sha.digest();
        // Copies at most DIGEST_LENGTH bytes. A longer digest is cut to its first 20 bytes, and a
        // shorter one leaves the remaining bytes zero.
        System.arraycopy(result, 0, destination, 0, Math.min(result.length,
                destination.length));
        return destination;
    }
    
    /**
     * Uses the same steps as the mirror overload, but hashes a RemoteArrayAuthentication that
     * carries the label's value where the other carries a volume WWN. A null label throws
     * NullPointerException before any hashing starts.
     */
    public static byte[] encodeRemoteAuthenticator(SAIdentifier identifier, long configGeneration, UserAssignedLabel label, String passWordStr) throws RPCError
    {
        RemoteArrayAuthentication payload = new RemoteArrayAuthentication();
        XDROutputStream xdrOut;
        int totalSize = 0;
        int amtDone = 0;
        int amt;
        int nextBuf = 0;
        MessageDigest sha;
        byte[] destination = new byte[DIGEST_LENGTH];
        byte[] result;
        byte[] password;  
        
        xdrOut = new XDROutputStream();
        password = UnicodeTranslator.getBytes(passWordStr);
        
        payload.setArrayId(identifier);
        payload.setCfgGen(configGeneration);
        payload.setOperationIdentifier(label.getValue());
        
        try {
            sha = MessageDigest.getInstance("SHA");
        }
        catch(Exception ex) {
            throw new RPCError("AUTH_ALGORITHM");
        }
        
        /* hash in the password */
        sha.update(password);
        
        /* build up the rest of the payload to hash in */
        try {
            // An encoding error is reported with the same AUTH_ALGORITHM code as a missing digest
            // algorithm, so callers cannot tell the two apart by code.
            payload.xdrEncode(xdrOut);
        } catch (RPCError e) {
            throw new RPCError("AUTH_ALGORITHM");
        }
        
        XDRMessageIOV msg = xdrOut.getMessage();
        
        totalSize = msg.getMessageSize();
        amtDone = 0;
        nextBuf = 0;
        while( amtDone < totalSize ) {
            byte[] buf = msg.getBuffer(nextBuf);
            amt = Math.min(buf.length, totalSize - amtDone);
            sha.update(buf, 0, amt);
            amtDone += amt;
            nextBuf++;
        }
        
        /* all done */
        result = sha.digest();
        System.arraycopy(result, 0, destination, 0, Math.min(result.length,
                destination.length));
        return destination;
    }
}
