// Stand-in for com.ni.eseries.aa.devicemgt.model.SSLCertConfiguration (web services proxy model): a CSR's distinguished name and subject alternate names.
package com.ni.eseries.aa.devicemgt.model;

import java.util.ArrayList;
import java.util.List;

public class SSLCertConfiguration {
    public String dn;
    public List<SubjectAlternateName> subjectAlternateNames = new ArrayList<SubjectAlternateName>();
}
