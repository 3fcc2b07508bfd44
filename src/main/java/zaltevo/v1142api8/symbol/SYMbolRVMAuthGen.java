package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRMessageIOV;
import zaltevo.v1142api8.jrpc.XDROutputStream;

import java.security.MessageDigest;

/** Creates a remote array authenticator as needed by the creation of RVM relationships.
 * The methods return a byte array which is the authenticator.
 *
 */
public class SYMbolRVMAuthGen
{

  private final static int digestLength=20;

  /**
   * @param said remote array id
   * @param remotePassword remote array password
   * @param cfgGen remote array configuration generation
   * @param volWwn remote volume WWN
   * @return authenticator
   * @throws RPCError
   */
  public static byte[] encodeRemoteAuthenticator(SAIdentifier said, String remotePassword, long cfgGen, byte volWwn[]) throws RPCError
  {
    RemoteMirrorAuthentication ans = new  RemoteMirrorAuthentication();
    byte digest[] = new byte[digestLength];

    XDROutputStream       xdrout  = new XDROutputStream();
    byte password[]               = UnicodeTranslator.getBytes(remotePassword);
    MessageDigest sha       = null;
	
    XDRMessageIOV msg       = null;
    byte nxtBuf[]           = null;
    int       totalSize       = 0;
    int       amtDone         = 0;
    int       nextBuf         = 0;
    

    ans.setArrayId(said);
    ans.setCfgGen(cfgGen);
    ans.setVolWwn(volWwn);
      
    try
    {
      sha = MessageDigest.getInstance("SHA");
    }
    catch ( Exception e)
    {
      throw new RPCError("AUTH_ALGORITHM");
    }

    sha.update(password);

    try
    {
      ans.xdrEncode(xdrout);
    }
    catch ( RPCError e )
    {
      throw new RPCError("AUTH_ALGORITHM");

    }

    // Calculate the digest
    msg = xdrout.getMessage();
    totalSize = msg.getMessageSize();
    while ( amtDone < totalSize )
    {
      nxtBuf = msg.getBuffer(nextBuf);
      int amt      = Math.min(nxtBuf.length, totalSize-amtDone);
      sha.update(nxtBuf, 0, amt);
      amtDone = amtDone + amt;
      nextBuf = nextBuf + 1;
    }

    byte nxtDigest[] = sha.digest();
    System.arraycopy( nxtDigest, 0, digest, 0, Math.min(nxtDigest.length, digest.length));
    
    return digest;
  }



  /**
   * @param arrayId remote array id
   * @param arrayCfgGen remote array configuration generation
   * @param operationId SYMbol operation identifier
   * @param arrayPassword remote array password
   * @return authenticator for the array
   * @throws RPCError
   */
  public static byte[] encodeRemoteAuthenticator(SAIdentifier arrayId, long arrayCfgGen, UserAssignedLabel operationId,  String arrayPassword) throws RPCError
  {
    RemoteArrayAuthentication ans = new  RemoteArrayAuthentication();
    byte digest[] = new byte[digestLength];
        
    XDROutputStream       xdrout  = new XDROutputStream();
    byte password[]               = UnicodeTranslator.getBytes(arrayPassword);
    MessageDigest sha       = null;
        
    XDRMessageIOV msg       = null;
    byte nxtBuf[]           = null;
    int       totalSize       = 0;
    int       amtDone         = 0;
    int       nextBuf         = 0;
    

    ans.setArrayId(arrayId);
    ans.setCfgGen(arrayCfgGen);
    ans.setOperationIdentifier(operationId.getValue());
      
    try
    {
      sha = MessageDigest.getInstance("SHA");
    }
    catch ( Exception e)
    {
      throw new RPCError("AUTH_ALGORITHM");
    }

    sha.update(password);

    try
    {
      ans.xdrEncode(xdrout);
    }
    catch ( RPCError e )
    {
      throw new RPCError("AUTH_ALGORITHM");
    }

    // Calculate the digest
    msg = xdrout.getMessage();
    totalSize = msg.getMessageSize();
    while ( amtDone < totalSize )
    {
      nxtBuf = msg.getBuffer(nextBuf);
      int amt      = Math.min(nxtBuf.length, totalSize-amtDone);
      sha.update(nxtBuf, 0, amt);
      amtDone = amtDone + amt;
      nextBuf = nextBuf + 1;
    }

    byte nxtDigest[] = sha.digest();
    
    System.arraycopy( nxtDigest, 0, digest, 0, Math.min(nxtDigest.length, digest.length));
    
    return digest;
  }

}
