/*
 * Lists the reasons a SAML assertion can be rejected, and each constant carries a fixed int code
 * in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(266)
public enum SamlServiceAssertionRejectReason implements Serializable
{
    none(0),
    invalidIdp(1),
    signature(2),
    timestamp(3),
    oneTimeUse(4),
    invalidContext(5),
    expiredCertificate(6),
    revokedCertificate(7),
    invalidMapping(8),

    /*
     * Initial value of fields of this type before one is set.
     */
    __UNDEFINED (464378545);

    /**
     * Codes 0 to 8 match declaration order, but __UNDEFINED does not, so read value rather than
     * ordinal() to get the code.
     */
    public final int value;

    SamlServiceAssertionRejectReason(final int v)
        {value = v;}
    }
