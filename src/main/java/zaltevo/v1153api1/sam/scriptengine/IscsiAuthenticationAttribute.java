package zaltevo.v1153api1.sam.scriptengine;

/**
 * <code>IscsiAuthenticationAttribute</code> is a class that holds the attributes
 * for iSCSI CHAP authentication.
 */
public class IscsiAuthenticationAttribute extends Attribute
{
    private int m_AuthenticationMethod = 2;
	private char[] m_Password = null;
		
    /**
     * Creates an iSCSI authentication object with no CHAP.
     */
    public IscsiAuthenticationAttribute()
    {
        setAttributeType(145);
        m_AuthenticationMethod = 2;
    }

    /**
     * Create a iSCSI authentication object containing CHAP attributes.
     * 
     * @param authenticationMethod The authentication method.
     * @param password The password for CHAP.
     */
	public IscsiAuthenticationAttribute(int authenticationMethod, char[] password)
	{
        m_AuthenticationMethod = authenticationMethod;
		m_Password = new char[password.length];
		

		setAttributeType(145);   

		if (m_AuthenticationMethod != 2)
		{
		    // Copy the passwords from the inputed parameters.
		    System.arraycopy(password, 0, m_Password, 0, password.length);
		   
		}
	}

    /**
     * @return The authentication method.
     */
    public int getAuthenticationMethod()
    {
        return(m_AuthenticationMethod);
    }

    /**
     * @return The password.
     */
	public char[] getPassword()
	{
		return(m_Password);
	}
}
