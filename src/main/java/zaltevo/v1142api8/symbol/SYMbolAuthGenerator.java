/*
 * Builds per-request authentication for RPC calls to a storage array, choosing an HMAC-SHA-1 or
 * HMAC-SHA-256 scheme once, in the constructor, from the array's attributes. getInitialAuthData
 * encodes a credential that holds the client address, array id, config generation and a
 * zero-filled digest slot, tagged with the chosen auth type. getFinalAuthData then keys the MAC
 * with the password from setPassword, hashes the outgoing message and writes the result over the
 * end of that credential. The MAC object and the password are shared state, so the methods that
 * touch them are synchronized.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCAuthGenerator;
import zaltevo.v1142api8.jrpc.RPCAuthType;
import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.RPCOpaqueAuth;
import zaltevo.v1142api8.jrpc.XDRMessageIOV;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
* This class implements the RPCAuthGenerator interface.  It implements both HMAC-SHA1 and
* HMAC-SHA-256 authentication methods. 
*/
public class SYMbolAuthGenerator
  implements RPCAuthGenerator
{


  /**
   * Constructor
   *
   * @param client -
   * @param saData An SAData object for the specific Storage Array we are
   *           connecting to
   * @throws RPCError
   */
  public SYMbolAuthGenerator(InetAddress client, SAData saData) throws RPCError
  {
    m_ClientAddress = client;
    m_ArrayId = saData.getSaId();
    
    /*
     * This looks at the contents of the SAData object's getArrayAttributes
     * field to determine if it contains a "7" attribute.  If so then we
     * use SHA-256, otherwise, we fall back to SHA-1.
     */

    for (int i=0; i<saData.getArrayAttributes().length; i+=2) {
        // Only even indexes are checked, because the loop steps by two. The first match returns
        // early, so the SHA-1 defaults below are set only when no even entry equals 7.
        if (saData.getArrayAttributes()[i] == 7) {
            m_Mac = new SymbolMacHmac256();
            m_AuthType = SYMbolAPIConstants.AUTH_SYMBOL_HMAC256;

            return;
        }
    }
    
    m_Mac = new SymbolMacSha1();
    m_AuthType = SYMbolAPIConstants.AUTH_SYMBOL;
  }

  public RPCOpaqueAuth getInitialAuthData() throws RPCError
  {
    XDRType symAuth = generateSYMbolAuthentication();

    XDROutputStream xdrOut = new XDROutputStream();
    symAuth.xdrEncode(xdrOut);
      
    XDRMessageIOV msg = xdrOut.getMessage();
    int length = msg.getMessageSize();

    RPCOpaqueAuth opaqueAuth = new RPCOpaqueAuth();
    // The info array is sized to the exact encoded length, so getFinalAuthData can find the digest
    // slot by counting back from the array's end.
    opaqueAuth.setInfo(new byte[length]);
    msg.copyData(opaqueAuth.getInfo());
    RPCAuthType authType = new RPCAuthType();
    
    /*
     * See the generateSYMbolAuthentication code below to see how the class
     * instance variable m_AuthType controls the flow.
     */
    authType.setValue(m_AuthType);
    opaqueAuth.setType(authType);

    return opaqueAuth;
  }

  public synchronized RPCOpaqueAuth getFinalAuthData(
    RPCOpaqueAuth initial, XDRMessageIOV msg) throws RPCError
  {
    // The key is set again on every call because m_Mac is shared. Synchronization keeps setKey,
    // update and digest from interleaving with another thread or with setPassword.
    m_Mac.setKey(m_Password);
    m_Mac.update(msg);
    // The digest overwrites the last getOutputSize() bytes of the info. In SYMbolAuthentication,
    // the digest is the final field encoded.
    m_Mac.digest(initial.getInfo(), 
                 initial.getInfo().length - m_Mac.getOutputSize());
    return initial; 
  }

  public void setConfigGeneration(long value)
  {
    m_ConfigGeneration = value;
  }

  public synchronized void setPassword(String password)
  {
    // These bytes become the MAC key on the next getFinalAuthData call.
    m_Password = UnicodeTranslator.getBytes(password);
  }

  private XDRType generateSYMbolAuthentication() throws RPCError
  {
    XDRType ret;

    /*
     * Builds either the HMAC-SHA-1 or the HMAC-SHA-256 authentication.
     */
    switch(m_AuthType)
    {
      case SYMbolAPIConstants.AUTH_SYMBOL:
      {
        ret = buildSYMbolAuthentication();
        break;
      }
      case SYMbolAPIConstants.AUTH_SYMBOL_HMAC256:
      {
        ret = buildSYMbolAuthenticationHMAC256();
        break;
      }
      default:
      {
        // m_AuthType is set only in the constructor, and only to one of the two handled values, so
        // this class never reaches this branch.
        assert(false);
        throw new RPCError("AUTH_ALGORITHM");
      }
    }
    
    return ret;
  }

  private XDRType buildSYMbolAuthentication()
  {
    byte[] addressBytes = m_ClientAddress.getAddress();
    int clientIp = 0;
    for (int i = 0; i < 4; i++)
    {
      clientIp = (clientIp << 8) | (addressBytes[i] & 0xFF);
    }
 
    SYMbolAuthentication symbolAuthentication = new SYMbolAuthentication();
    symbolAuthentication.setClientIp(clientIp);
    symbolAuthentication.setArrayId(m_ArrayId);
    symbolAuthentication.setConfigGeneration(m_ConfigGeneration);
    // This zero-filled placeholder, sized to the MAC output, is replaced in getFinalAuthData.
    symbolAuthentication.setDigest(new byte[m_Mac.getOutputSize()]);
    return symbolAuthentication;
  }
  
  private XDRType buildSYMbolAuthenticationHMAC256()
  {
    IpVxAddress clientIp = new IpVxAddress();

    if (m_ClientAddress instanceof Inet4Address) {
        // Address type 0 marks four IPv4 bytes. Any other InetAddress is sent as type 1, with its
        // raw bytes in the IPv6 field.
        clientIp.getAddressType().setValue(0);
        clientIp.getIpv4Address().setValue(m_ClientAddress.getAddress());
    } else {
        clientIp.getAddressType().setValue(1);
        clientIp.getIpv6Address().setValue(m_ClientAddress.getAddress());
    }

    SYMbolAuthenticationHMAC256 symbolAuthentication = new SYMbolAuthenticationHMAC256();
    symbolAuthentication.setClientIp(clientIp);
    symbolAuthentication.setArrayId(m_ArrayId);
    symbolAuthentication.setConfigGeneration(m_ConfigGeneration);
    symbolAuthentication.setDigest(new byte[m_Mac.getOutputSize()]);
    return symbolAuthentication;
  }

  private InetAddress m_ClientAddress;
  private SAIdentifier m_ArrayId;
  private SymbolMac m_Mac;
  private long m_ConfigGeneration;
  private byte[] m_Password;
  private int m_AuthType;
}
