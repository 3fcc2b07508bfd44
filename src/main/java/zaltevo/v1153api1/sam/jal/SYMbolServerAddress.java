package zaltevo.v1153api1.sam.jal;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SYMbolServerAddress
{
    private InetAddress     m_Address = null;

    private int             m_Port     = 0;

    public SYMbolServerAddress(
        String      hostName,
        int         port)
        throws UnknownHostException
    {
        this(InetAddress.getByName(hostName), port);
    } // End of constructor.

    public SYMbolServerAddress(
        String      hostName)
        throws UnknownHostException
    {
        this(hostName, 2463);
    } // End of constructor.

    public SYMbolServerAddress(
            InetAddress address)
    {
        this(address, 2463);
    } // End of constructor.

    public SYMbolServerAddress(
        InetAddress             address,
        int                     port)
    {
        m_Address = address;

        m_Port = port;
    } // End of constructor.

    public InetAddress getInetAddress()
    {
        return(m_Address);
    } // End of getInetAddress method.

    public int getPort()
    {
        return(m_Port);
    } // End of getPort method.

    public boolean equals(
        Object                  object)
    {
        if(!(object instanceof SYMbolServerAddress))
        {
            return(false);
        }

        SYMbolServerAddress otherAddress = (SYMbolServerAddress)object;

        if(m_Port != otherAddress.getPort())
        {
            return(false);
        }

        return(m_Address.equals(otherAddress.getInetAddress()));
    } // End of equals method.

    public int hashCode()
    {
        return((m_Address == null ? 0 : m_Address.hashCode()) * 31 + m_Port);
    } // End of hashCode method.

} // End of SYMbolServerAddress class.
