package zaltevo.dmv.certificate;

import zaltevo.trace.Trace;

import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * Provides a convenient way to access selected subject or issuer distinguished name elements, selected
 * validity period elements, and the thumbprint of a particular X509 certificate.
 */
public class CertificateInfo
{
    private X509Certificate m_Certificate;

    private Map<DistinguishedName, String> m_SubjectNameMap;
    private Map<DistinguishedName, String> m_IssuerNameMap;


    /**
     * @param certificate certificate the certificate to wrap
     */
    public CertificateInfo(X509Certificate certificate)
    {
        m_Certificate = certificate;
    }

    /**
     * @return certificate the certificate being wrapped
     */
    public X509Certificate getCertificate()
    {
        return m_Certificate;
    }

    /**
     * Determines if the specified object is equal to this object.
     *
     * @param otherObject the object to compare to
     * @return true if the other object is the identical type and has the same certificate
     */
    @Override
    public boolean equals(Object otherObject)
    {
        if (!(otherObject instanceof CertificateInfo))
        {
            return false;
        }

        return m_Certificate.equals(((CertificateInfo) otherObject).m_Certificate);
    }

    /**
     * @return hash code value for this object
     */
    @Override
    public int hashCode()
    {
        return m_Certificate.hashCode();
    }

    /**
     * @return a user-friendly display name based on the certificate subject's common name, organization, and
     *         organization unit
     */
    public String getSubjectDisplayName()
    {
        return getDisplayName(getSubjectNameMap());
    }

    /**
     * @return a user-friendly display name based on the certificate issuer's common name, organization, and
     *         organization unit
     */
    public String getIssuerDisplayName()
    {
        return getDisplayName(getIssuerNameMap());
    }

    /**
     * @return the certificate subject's common name
     */
    public String getSubjectCommonName()
    {
        return getSubjectNameMap().get(DistinguishedName.COMMON_NAME);
    }

    /**
     * @return the certificate subject's organization name
     */
    public String getSubjectOrganization()
    {
        return getSubjectNameMap().get(DistinguishedName.ORGANIZATION);
    }

    /**
     * @return the certificate subject's organization unit
     */
    public String getSubjectOrganizationUnit()
    {
        return getSubjectNameMap().get(DistinguishedName.ORGANIZATION_UNIT);
    }

    /**
     * @return the certificate issuer's common name
     */
    public String getIssuerCommonName()
    {
        return getIssuerNameMap().get(DistinguishedName.COMMON_NAME);
    }

    /**
     * @return the certificate issuer's organization name
     */
    public String getIssuerOrganization()
    {
        return getIssuerNameMap().get(DistinguishedName.ORGANIZATION);
    }

    /**
     * @return the certificate issuer's organization unit
     */
    public String getIssuerOrganizationUnit()
    {
        return getIssuerNameMap().get(DistinguishedName.ORGANIZATION_UNIT);
    }

    /**
     * @return the certificate validity starting date
     */
    public Date getStartDate()
    {
        return m_Certificate.getNotBefore();
    }

    /**
     * @return the certificate validity ending date
     */
    public Date getEndDate()
    {
        return m_Certificate.getNotAfter();
    }


    private synchronized Map<DistinguishedName, String> getSubjectNameMap()
    {
        if (m_SubjectNameMap == null)
        {
            m_SubjectNameMap = buildDistinguishedNameMap(m_Certificate.getSubjectX500Principal());
        }

        return m_SubjectNameMap;
    }

    private synchronized Map<DistinguishedName, String> getIssuerNameMap()
    {
        if (m_IssuerNameMap == null)
        {
            m_IssuerNameMap = buildDistinguishedNameMap(m_Certificate.getIssuerX500Principal());
        }

        return m_IssuerNameMap;
    }


    // Returns a display name using a preferred order: common name, organization unit/organization, just
    // organization, or just organization unit.
    private String getDisplayName(Map<DistinguishedName, String> nameMap)
    {
        String commonName = nameMap.get(DistinguishedName.COMMON_NAME);
        if (commonName != null)
        {
            return commonName;
        }

        String organization = nameMap.get(DistinguishedName.ORGANIZATION);
        String organizationUnit = nameMap.get(DistinguishedName.ORGANIZATION_UNIT);
        if ((organization == null) && (organizationUnit == null))
        {
            return Resource.getString("UNKNOWN");
        }
        else if ((organization != null) && (organizationUnit != null))
        {
            return MessageFormat.format(Resource.getString("DISPLAY_NAME_FORMAT"), organizationUnit,
                organization);
        }

        if (organization != null)
        {
            return organization;
        }

        return organizationUnit;
    }

    // Builds a Map from a X500Principal object's name.  Only short identifiers such as O, OU, and CN will be
    // put into the Map as keys and with corresponding values.
    private Map<DistinguishedName, String> buildDistinguishedNameMap(X500Principal principal)
    {
        Map<DistinguishedName, String> identifierMap = new HashMap<>();
        LdapName distinguishedName;

        try
        {
            distinguishedName = new LdapName(principal.getName());
        }
        catch (InvalidNameException e)
        {
            Trace.getComponent(40).printStackTrace(Level.WARNING, e);
            return identifierMap;
        }

        for (Rdn rdn : distinguishedName.getRdns())
        {
            if (rdn.getValue() instanceof String)
            {
                String key = rdn.getType();
                DistinguishedName name = DistinguishedName.getDistinguishedName(key);
                if (name != null)
                {
                    identifierMap.put(name, (String) rdn.getValue());
                }
            }
        }

        return identifierMap;
    }
}
