package zaltevo.v1084api04.sam.scriptengine;

public class IscsiAuthenticationAttribute extends Attribute
{
    private int m_AuthenticationMethod = 2;
    private char[] m_Password = null;


    public IscsiAuthenticationAttribute()
    {
        super();
        super.setAttributeType(145);
        m_AuthenticationMethod = 2;
    }   // end of default ctor for IscsiAuthenticationAttribute.

    public IscsiAuthenticationAttribute(int authenticationMethod, char[] password)
    {
        m_AuthenticationMethod = authenticationMethod;
        m_Password = new char[password.length];
        super.setAttributeType(145);

        // Method 2 means no authentication, so the password is not copied.
        if (m_AuthenticationMethod != 2)
            System.arraycopy(password, 0, m_Password, 0, password.length);
    }   // end of ctor with 2 parameters for IscsiAuthenticationAttribute.

    public int getAuthenticationMethod()
    {
        return m_AuthenticationMethod;
    }   // end of getAuthenticationMethod().


    public char[] getPassword()
    {
        return m_Password;
    }   // end of getPassword().

}   // end of class IscsiAuthenticationAttribute
