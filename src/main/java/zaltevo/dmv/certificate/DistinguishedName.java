package zaltevo.dmv.certificate;

/**
 * Represents distinguished name (DN) identifiers contained within a X500Principal object's name,
 * including common name (CN), organization (O), and organization unit (OU).
 * @see java.security.cert.X509Certificate#getSubjectX500Principal
 * @see java.security.cert.X509Certificate#getIssuerX500Principal
 */
public enum DistinguishedName
{
    COMMON_NAME("CN"),
    ORGANIZATION("O"),
    ORGANIZATION_UNIT("OU");

    private final String m_Key;


    private DistinguishedName(String key)
    {
        m_Key = key;
    }


    // Returns the distinguished name enum (or null if not found) associated with the string key.
    static DistinguishedName getDistinguishedName(String key)
    {
        for (DistinguishedName name : DistinguishedName.values())
        {
            if (name.m_Key.equals(key))
            {
                return name;
            }
        }
        return null;
    }
}
