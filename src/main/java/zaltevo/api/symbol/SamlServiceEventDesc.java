/*
 * Describes a SAML service event: which event occurred, plus optional detail for an IdP
 * configuration change or for a rejected assertion. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(725)
public class SamlServiceEventDesc implements Serializable
{

    /**
     * Event for the SAML service
     */
    @ApiModelProperty(value  = "Event for the SAML service", required  = true)
    @XmlElement(required = true)
    private SamlServiceEvent samlServiceEvent = SamlServiceEvent.__UNDEFINED;
    /**
     * The event starts as SamlServiceEvent.__UNDEFINED, so an unset event can be told apart from a
     * real one by comparing it with that constant.
     */
    public SamlServiceEvent getSamlServiceEvent(){return samlServiceEvent;}
    public SamlServiceEventDesc setSamlServiceEvent(final SamlServiceEvent x){this.samlServiceEvent = x; return this;}

    /**
     * The SAML configuration for an Identity Provider has changed.
     */
    @ApiModelProperty(value  = "The SAML configuration for an Identity Provider has changed.", required  = false)
    @XmlElement(required = false)
    private SamlServiceEntityId idpEntityId;
    /**
     * Both detail fields are optional and start null. Nothing in this class links which one is set
     * to the samlServiceEvent value, so both, one or neither may be present.
     */
    public SamlServiceEntityId getIdpEntityId(){return idpEntityId;}
    public SamlServiceEventDesc setIdpEntityId(final SamlServiceEntityId x){this.idpEntityId = x; return this;}

    /**
     * A SAML assertion was rejected.
     */
    @ApiModelProperty(value  = "A SAML assertion was rejected.", required  = false)
    @XmlElement(required = false)
    private SamlServiceAssertionRejectedCause assertionRejectedCause;
    public SamlServiceAssertionRejectedCause getAssertionRejectedCause(){return assertionRejectedCause;}
    public SamlServiceEventDesc setAssertionRejectedCause(final SamlServiceAssertionRejectedCause x){this.assertionRejectedCause = x; return this;}
}
