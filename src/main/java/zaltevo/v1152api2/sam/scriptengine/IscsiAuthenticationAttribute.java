package zaltevo.v1152api2.sam.scriptengine;

public class IscsiAuthenticationAttribute extends Attribute
{
    public IscsiAuthenticationAttribute()
    {
        // iSCSI authentication settings attribute type.
        this.setAttributeType(145);
        // 2 means no authentication method.
        m_AuthenticationMethod = 2;
    }

    /**
     * The constructor for the IscsiAuthenticationAttribute class.
     * 
     * @param authenticationMethod The iSCSI authentication method.
     * @param password The iSCSI authentication password.
     */
    public IscsiAuthenticationAttribute(int authenticationMethod, char[] password)
    {
        m_AuthenticationMethod = authenticationMethod;
        m_Password = new char[password.length];

        this.setAttributeType(145);

        if(m_AuthenticationMethod != 2)
        {
            System.arraycopy(password, 0, m_Password, 0, password.length);        
        }
    }
    
    /**
     * Gets the authentication method.
     * 
     * @return The iSCSI authentication method.
     */
    public int getAuthenticationMethod()
    {
        return m_AuthenticationMethod;
    }

    /**
     * Gets the authentication password.
     * 
     * @return The iSCSI authentication password.
     */    
    public char[] getPassword()
    {
        return m_Password;
    }

    // Class variables
    private int m_AuthenticationMethod = 2;    
    private char[] m_Password = null;
}
