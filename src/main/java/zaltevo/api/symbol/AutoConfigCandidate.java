/*
 * Pairs an automatic configuration template with the summary of the configuration it results in,
 * as a serializable bean. Both fields are marked required for XML binding and the API model, but
 * nothing in this class enforces that, so either can still be null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage array automatic configuration Candidate
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(712)
public class AutoConfigCandidate implements Serializable
 {
    /**
    * 
     * <p>
     * The automatic configuration template.
     */
    @ApiModelProperty(value = "The automatic configuration template.", required = true)
    @XmlElement(required = true)
    private AutoConfigTemplate autoConfigTemplate;

    /**
    * 
     * <p>
     * The resulting configuration summary.
     */
    @ApiModelProperty(value = "The resulting configuration summary.", required = true)
    @XmlElement(required = true)
    private AutoConfigSummary autoConfigSummary;

    public AutoConfigTemplate getAutoConfigTemplate(){ return autoConfigTemplate; }
    /**
     * Setters return this so calls can be chained, as in new
     * AutoConfigCandidate().setAutoConfigTemplate(t).setAutoConfigSummary(s); a null argument is
     * stored as given.
     */
    public AutoConfigCandidate setAutoConfigTemplate(AutoConfigTemplate x){ autoConfigTemplate = x; return this; }

    public AutoConfigSummary getAutoConfigSummary(){ return autoConfigSummary; }
    public AutoConfigCandidate setAutoConfigSummary(AutoConfigSummary x){ autoConfigSummary = x; return this; }




 }
