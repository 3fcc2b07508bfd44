// Stand-in for com.ni.eseries.aa.devicemgt.model.SubjectAlternateName (web services proxy model): one subject alternate name of a certificate.
package com.ni.eseries.aa.devicemgt.model;

public class SubjectAlternateName {
    public SubjectAlternateType sanType;
    public String sanValue;

    public SubjectAlternateName(SubjectAlternateType sanType, String sanValue) {
        this.sanType = sanType;
        this.sanValue = sanValue;
    }
}
