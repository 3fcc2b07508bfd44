/*
 * Lists the certificate file kinds, each with a fixed int code in value. The codes are not
 * ordinals: serverCertificate has ordinal 2 but value 3, so convert through value and not
 * ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(869)
public enum KMSCertificateFileType implements Serializable {
    certificateFileTypeUnknown(0),
    clientCertificate(1),
    serverCertificate(3),
    __UNDEFINED(464378545);

    public final int value;

    KMSCertificateFileType(int v) {
        value = v;
    }
}
