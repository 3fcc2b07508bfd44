package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRMessageIOV;
import zaltevo.v1120api13.jrpc.XDROutputStream;

import java.security.MessageDigest;

/**
 * SYMbolRVMAuthGen encodes the remote authenticators. The request authenticator has no 32 bit IP address and a modified argument list.
 */
public class SYMbolRVMAuthGen
{
    private static final int DIGEST_LENGTH = 20;

    /**
     * Encodes the remote mirror authenticator.
     * 
     * @param said
     *            array identifier.
     * @param remotePassword
     *            another array password.
     * @param configGeneration
     *            configGeneration.
     * @param remoteVolumeWWN
     *            remoteVolumeWWN.
     * @return byte[] digest.
     * @throws RPCError
     */
    public static byte[] encodeRemoteAuthenticator(SAIdentifier said, String remotePassword, long configGeneration, byte[] remoteVolumeWWN) throws RPCError
    {
        RemoteMirrorAuthentication payload = new RemoteMirrorAuthentication();
        byte[] destination = new byte[DIGEST_LENGTH];
        XDROutputStream xdrOut = new XDROutputStream();
        byte[] password = UnicodeTranslator.getBytes(remotePassword);
        int totalSize = 0;
        int amtDone = 0;
        int nextBuf = 0;

        payload.setArrayId(said);
        payload.setCfgGen(configGeneration);
        payload.setVolWwn(remoteVolumeWWN);
        MessageDigest sha;
        try
        {
            sha = MessageDigest.getInstance("SHA");
        }
        catch (Exception e)
        {
            throw new RPCError("AUTH_ALGORITHM");
        }
        sha.update(password);
       
        try
        {
            payload.xdrEncode(xdrOut);
        }
        catch (RPCError e)
        {
            //Error encoding should not occur unless there is system failure.
            throw new RPCError("AUTH_ALGORITHM");
        }
       
        XDRMessageIOV msg = xdrOut.getMessage();
        totalSize = msg.getMessageSize();
        while (amtDone < totalSize)
        {
            byte[] buf = msg.getBuffer(nextBuf);
            int amt = Math.min(buf.length, totalSize - amtDone);
            sha.update(buf, 0, amt);
            amtDone += amt;
            nextBuf++;
        }
        byte[] result = sha.digest();
        System.arraycopy(result, 0, destination, 0, Math.min(result.length, destination.length));
        return destination;
    }

    /** Encodes the remote array authenticator.
     * 
     * @param identifier
     *            SAIdentifier.
     * @param configGeneration
     *            configGeneration.
     * @param label
     *            operation label.
     * @param passWordStr
     *            remote password.
     * @return byte[] digest.
     * @throws RPCError
     */
   
    public static byte[] encodeRemoteAuthenticator(SAIdentifier identifier, long configGeneration, UserAssignedLabel label,
            String passWordStr) throws RPCError
    {
        RemoteArrayAuthentication payload = new RemoteArrayAuthentication();
        byte[] digest = new byte[DIGEST_LENGTH];
        XDROutputStream xdrOut = new XDROutputStream();
        byte[] password = UnicodeTranslator.getBytes(passWordStr);
        int totalSize = 0;
        int amtDone = 0;
        int nextBuf = 0;

        payload.setArrayId(identifier);
        payload.setCfgGen(configGeneration);
        payload.setOperationIdentifier(label.getValue());
        MessageDigest sha;
        try
        {
            sha = MessageDigest.getInstance("SHA");
        }
        catch (Exception e)
        {
            throw new RPCError("AUTH_ALGORITHM");
        }
        sha.update(password);
        try
        {
            payload.xdrEncode(xdrOut);
        }
        catch (RPCError e)
        {
            //Error encoding should not occur unless there is system failure.
            throw new RPCError("AUTH_ALGORITHM");
        }
        
        XDRMessageIOV msg = xdrOut.getMessage();
        totalSize = msg.getMessageSize();
        while (amtDone < totalSize)
        {
            byte[] buf = msg.getBuffer(nextBuf);
            int amt = Math.min(buf.length, totalSize - amtDone);
            sha.update(buf, 0, amt);
            amtDone += amt;
            nextBuf++;
        }
        byte[] result = sha.digest();
        System.arraycopy(result, 0, digest, 0, Math.min(result.length, digest.length));
        return digest;
    }
         
}
