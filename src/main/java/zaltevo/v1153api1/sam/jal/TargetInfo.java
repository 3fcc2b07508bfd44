/*
 * Wraps a Target as a management object: the superclass receives the target, and a reference is
 * built from its ref token. The string helpers and the authentication check read inherited fields.
 * It never reports itself as root, and swizzling has nothing to resolve.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.Target;

public class TargetInfo
    extends Target
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public TargetInfo(Target newTarget)
    {
        super(newTarget);
        m_Ref = new ManagementObjectReference(newTarget.getTargetRef().getRefToken());
    }

    public boolean isRoot()
    {
        return false;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    public void swizzleReferences(ObjectGraph databaseObjectGraph)
    {
    }

    public String getNodeNameAsString()
    {
        return JALUtil.getNodeNameAsString(getNodeName());
    }

    public String getAliasAsString()
    {
        return JALUtil.getAliasNameAsString(getAlias());
    }

    public boolean isAuthenticationEnabled(int type) {
        AuthMethodTypeData[] authMethods = getConfiguredAuthMethods().getAuthMethodData();
        // Scans the configured methods from last to first and returns true at the first one whose
        // value equals type. An empty array gives false.
        for (int i = authMethods.length-1; i >= 0; i--)
            if (authMethods[i].getAuthMethod().getValue() == type)
                return true;
        return false;
    }
}
