package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCAuthGenerator;
import zaltevo.v1120api13.jrpc.RPCAuthType;
import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.RPCOpaqueAuth;
import zaltevo.v1120api13.jrpc.XDRMessageIOV;
import zaltevo.v1120api13.jrpc.XDROutputStream;

import java.net.InetAddress;
import java.security.MessageDigest;

/**
 * SYMbolAuthGenerator creates SYMbol authenticator messages. Authenticator messages are used by the SYMbol API to create a message digest that on
 * receipt by the SYMbol middleware can be used verify caller authenticity.
 */
public class SYMbolAuthGenerator implements RPCAuthGenerator {

    private static final int DIGEST_LENGTH = 20;

    /**
     * Identifier of the array this authenticator is for.
     */
    private SAIdentifier m_ArrayId;
    /**
     * Configuration generation stamped on the authenticator.
     */
    private long m_ConfigGeneration;
    /**
     * IPv4 address of the client, packed into an int.
     */
    private int m_ClientIp;
    /**
     * Digest used to build the authenticator.
     */
    private MessageDigest m_Sha;
    /**
     * Password bytes mixed into the digest.
     */
    private byte[] m_Password;


    /**
     * Construct a new SYMbolAuthGenerator, specifying the client information, and which array this authenticator is for.
     * 
     * @param client
     * @param arrayId
     * @throws RPCError
     */
    public SYMbolAuthGenerator(InetAddress client, SAIdentifier arrayId) throws RPCError
    {
        byte[] addrBytes = client.getAddress();
        for (int i = 0; i < SYMbolAPIConstants.IPV4_ADDRESS_BYTES; i++)
            m_ClientIp = m_ClientIp << 8 | addrBytes[i] & 0xFF;
        m_ArrayId = arrayId;
        m_Password = new byte[0];
        m_ConfigGeneration = 0;
        try
        {
            m_Sha = MessageDigest.getInstance("SHA");
        }
        catch (Exception e)
        {
            throw new RPCError("AUTH_ALGORITHM");
        }
    }

    /**
     * @see zaltevo.v1120api13.jrpc.RPCAuthGenerator#getInitialAuthData()
     */
    public RPCOpaqueAuth getInitialAuthData() throws RPCError
    {
        RPCAuthType authType = new RPCAuthType();
        RPCOpaqueAuth opaqueAuth = new RPCOpaqueAuth();
        SYMbolAuthentication symAuth = new SYMbolAuthentication();
        XDROutputStream xdrOut = new XDROutputStream();
        symAuth.setClientIp(m_ClientIp);
        symAuth.setArrayId(m_ArrayId);
        symAuth.setConfigGeneration(m_ConfigGeneration);
        symAuth.setDigest(new byte[DIGEST_LENGTH]);
        symAuth.xdrEncode(xdrOut);
        XDRMessageIOV msg = xdrOut.getMessage();
        int length = msg.getMessageSize();
        opaqueAuth.setInfo(new byte[length]);
        msg.copyData(opaqueAuth.getInfo());
        authType.setValue(SYMbolAPIConstants.AUTH_SYMBOL);
        opaqueAuth.setType(authType);
        return opaqueAuth;
    }

    /**
     * @see zaltevo.v1120api13.jrpc.RPCAuthGenerator#getFinalAuthData(zaltevo.v1120api13.jrpc.RPCOpaqueAuth, zaltevo.v1120api13.jrpc.XDRMessageIOV)
     */
    public synchronized RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth initial, XDRMessageIOV msg) throws RPCError
    {
        int totalSize = msg.getMessageSize();
        int amtDone = 0;
        int nextBuf = 0;

        m_Sha.reset();
        m_Sha.update(m_Password);
        while (amtDone < totalSize)
        {
            byte[] buf = msg.getBuffer(nextBuf);
            int amt = Math.min(buf.length, totalSize - amtDone);
            m_Sha.update(buf, 0, amt);
            amtDone += amt;
            nextBuf++;
        }
        byte[] result = m_Sha.digest();
        m_Sha.reset();
        m_Sha.update(m_Password);
        m_Sha.update(result);
        result = m_Sha.digest();
        int offset = initial.getInfo().length - DIGEST_LENGTH;
        System.arraycopy(result, 0, initial.getInfo(), offset, DIGEST_LENGTH);
        return initial;
    }

    /**
     * The authenticator is for a particular configuration generation. The sequence number will be stamped on the authenticator at the time
     * generation.
     * 
     * @param generation
     *            sequence number for the authenticator message.
     */
    public void setConfigGeneration(long generation)
    {
        m_ConfigGeneration = generation;
    }

    /**
     * Pass the password as a standard java string. The middleware will authenticate the caller using the password in the authenticator message.
     * 
     * @param password
     */
    public void setPassword(String password)
    {
        m_Password = UnicodeTranslator.getBytes(password);
    }

}
