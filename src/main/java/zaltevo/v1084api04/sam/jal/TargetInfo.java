package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.Target;

/** This class is a Java Abstraction Layer wrapper for the Target class.
 */
public class TargetInfo extends Target
    implements ManagementObjectVersion
{
    private ManagementObjectReference   m_Ref;
    
    
    /**
     * Creates an instance of a target wrapped object
     * @param target Target object to be wrapped
     */
    public TargetInfo( Target target )
    {
	super( target );
	m_Ref = new ManagementObjectReference(
		target.getTargetRef().getRefToken()
	);
    }

    /**
     * Returns reference to this management object
     * @return management object reference
     */
    public ManagementObjectReference getReference()
    {
	return m_Ref;
    }

    public boolean isRoot()
    {
	return false;
    }

    public void swizzleReferences( ObjectGraph graph )
    {
    }

    public String getNodeNameAsString()
    { 
    	return Utilities.getStringFromUTF8EncodedBytes(getNodeName().
    	    	                getIscsiNodeName().getValue());
    }

    public String getAliasAsString()
    {
    	return Utilities.getStringFromUTF8EncodedBytes(getAlias().
    	    	                getIscsiAlias().getValue());
    }
    
    public boolean isAuthenticationEnabled(int authMethod)
    {
        boolean boolEnabled = false; 
        
        AuthMethodTypeData[] aAuthMethodData = getConfiguredAuthMethods().getAuthMethodData();
        for( int i = aAuthMethodData.length - 1; i >= 0; --i )
        {
            if ( aAuthMethodData[i].getAuthMethod().getValue() ==  authMethod )
            {
                    boolEnabled = true;
                    break;
            }
        }
        
	return boolEnabled;
    }
}
