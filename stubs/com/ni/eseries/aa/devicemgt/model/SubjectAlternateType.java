// Stand-in for com.ni.eseries.aa.devicemgt.model.SubjectAlternateType (web services proxy model): kinds of subject alternate names.
package com.ni.eseries.aa.devicemgt.model;

public enum SubjectAlternateType { ip, dns }
