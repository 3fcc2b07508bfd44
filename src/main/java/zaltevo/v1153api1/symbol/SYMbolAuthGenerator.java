/*
 * Builds RPC authentication for a storage array. The constructor picks SHA-1 or HMAC-SHA256 from
 * the array's attributes, getInitialAuthData encodes a credential with a zero-filled digest, and
 * getFinalAuthData computes a MAC over the outgoing message and writes it into the tail of that
 * credential. The config generation is copied in when the initial credential is built, so it must
 * be set before that call. The password becomes the MAC key only at the final step.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCAuthGenerator;
import zaltevo.v1153api1.jrpc.RPCAuthType;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCOpaqueAuth;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.net.Inet4Address;
import java.net.InetAddress;

public class SYMbolAuthGenerator implements RPCAuthGenerator
{
  private InetAddress m_ClientAddress;
  private SAIdentifier m_ArrayId;
  private long m_ConfigGeneration;
  private byte[] m_Password;
  private SymbolMac m_Mac;
  private int m_AuthType;

  public SYMbolAuthGenerator(InetAddress client, SAData saData) throws RPCError
  {
    m_ClientAddress = client;
    m_ArrayId = saData.getSaId();

    // attributes come in pairs; an attribute id of 7 selects HMAC-SHA256 authentication
    for (int i = 0; i < saData.getArrayAttributes().length; i += 2)
    {
      // The first matching even index wins; if none match, SHA-1 with the plain AUTH_SYMBOL type
      // is used.
      if (saData.getArrayAttributes()[i] == 7)
      {
        m_Mac = new SymbolMacHmac256();
        m_AuthType = SYMbolAPIConstants.AUTH_SYMBOL_HMAC256;
        return;
      }
    }
    m_Mac = new SymbolMacSha1();
    m_AuthType = SYMbolAPIConstants.AUTH_SYMBOL;
  }

  @Override
  public RPCOpaqueAuth getInitialAuthData() throws RPCError
  {
    XDRType symAuth = generateSYMbolAuthentication();
    XDROutputStream xdrOut = new XDROutputStream();
    symAuth.xdrEncode(xdrOut);
    XDRMessageIOV msg = xdrOut.getMessage();

    int length = msg.getMessageSize();

    RPCOpaqueAuth opaqueAuth = new RPCOpaqueAuth();
    // The buffer is sized exactly to the encoded credential; getFinalAuthData later overwrites its
    // final getOutputSize bytes.
    opaqueAuth.setInfo(new byte[length]);
    msg.copyData(opaqueAuth.getInfo());
    RPCAuthType authType = new RPCAuthType();
    authType.setValue(m_AuthType);
    opaqueAuth.setType(authType);
    return opaqueAuth;
  }

  /**
   * Keys the MAC with the current password, runs it over msg, and writes the output in place over
   * the last getOutputSize bytes of initial's info, returning that same object. It is synchronized
   * like setPassword, so a password change cannot interleave with keying and digesting the shared
   * m_Mac.
   */
  @Override
  public synchronized RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth initial, XDRMessageIOV msg) throws RPCError
  {
    m_Mac.setKey(m_Password);
    m_Mac.update(msg);
    m_Mac.digest(initial.getInfo(), (initial.getInfo().length - m_Mac.getOutputSize()));
    return initial;
  }

  public void setConfigGeneration(long value)
  {
    m_ConfigGeneration = value;
  }

  public synchronized void setPassword(String password)
  {
    m_Password = UnicodeTranslator.getBytes(password);
  }

  private XDRType generateSYMbolAuthentication() throws RPCError
  {
    // The constructor only assigns these two types, so the default branch is not reached from this
    // class.
    switch (m_AuthType)
    {
      case SYMbolAPIConstants.AUTH_SYMBOL: return buildSYMbolAuthentication();
      case SYMbolAPIConstants.AUTH_SYMBOL_HMAC256: return buildSYMbolAuthenticationHMAC256();
      default: assert false;
        throw new RPCError("AUTH_ALGORITHM"); // Should not happen
    }
  }

  private XDRType buildSYMbolAuthentication()
  {
    int clientIp = 0;
    byte[] addressBytes = m_ClientAddress.getAddress();
    for (int i = 0; i < SYMbolAPIConstants.IPV4_ADDRESS_BYTES; i++)
    {
      // Each byte is masked to 0–255 and shifted in most significant first, so bytes 10, 0, 0, 1
      // become 0x0A000001.
      clientIp = (clientIp << 8) | (addressBytes[i] & 0xff);
    }

    SYMbolAuthentication symbolAuthentication = new SYMbolAuthentication();
    symbolAuthentication.setClientIp(clientIp);
    symbolAuthentication.setArrayId(m_ArrayId);
    symbolAuthentication.setConfigGeneration(m_ConfigGeneration);
    symbolAuthentication.setDigest(new byte[m_Mac.getOutputSize()]);
    return symbolAuthentication;
  }

  private XDRType buildSYMbolAuthenticationHMAC256()
  {
    IpVxAddress clientIp = new IpVxAddress();

    // The address family follows the Java type of the client address, and the raw bytes go into
    // the matching field.
    if (m_ClientAddress instanceof Inet4Address)
    {
      clientIp.getAddressType().setValue(IpAddressType.IPV4);
      clientIp.getIpv4Address().setValue(m_ClientAddress.getAddress());
    }
    else
    {
      clientIp.getAddressType().setValue(IpAddressType.IPV6);
      clientIp.getIpv6Address().setValue(m_ClientAddress.getAddress());
    }
    
    SYMbolAuthenticationHMAC256 symbolAuthentication = new SYMbolAuthenticationHMAC256();
    symbolAuthentication.setClientIp(clientIp);
    symbolAuthentication.setArrayId(m_ArrayId);
    symbolAuthentication.setConfigGeneration(m_ConfigGeneration);
    symbolAuthentication.setDigest(new byte[m_Mac.getOutputSize()]);
    return symbolAuthentication;
  }
}
