/*
 * Groups the options that control how events are handled: plain default flags, OEM override
 * values, an OEM priority, and two further flags. It is a serializable value annotated for JAXB
 * and Swagger, and each field has a getter and a fluent setter that assigns the value and returns
 * this. The class only stores these values. It never resolves an OEM override against its default,
 * so any logic that combines oemSendAlert with defaultSendAlert, for example, is not performed
 * here.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines an event control options. Default options are defined for all events. And options can also be specified specifically for OEM events.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(460)
public class EventControl implements Serializable {

    /**
     * This starts as __UNDEFINED rather than null, as do the three override fields below. A new
     * instance therefore returns a non-null enum until a setter stores another value, null
     * included.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventPriority oemPriority = EventPriority.__UNDEFINED;

    /**
     * The default flags are primitives and start false, so they have no unset state, only false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean defaultNeedsAttention;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean defaultSendAlert;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean defaultVisibility;

    /**
     * Unlike defaultNeedsAttention, this is an enum, so it can take any constant of
     * EventControlOverride; it is __UNDEFINED by default.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventControlOverride oemNeedsAttention = EventControlOverride.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventControlOverride oemSendAlert = EventControlOverride.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventControlOverride oemVisibility = EventControlOverride.__UNDEFINED;

    /**
     * This flag and the next have no default or override counterpart in this class, and both start
     * false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean collectSupportBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean priorityCaseCreationTrigger;

    public EventPriority getOemPriority() {
        return oemPriority;
    }

    /**
     * Stores the given priority unchecked, so passing null replaces the __UNDEFINED default.
     */
    public EventControl setOemPriority(EventPriority x) {
        this.oemPriority = x;
        return this;
    }

    public boolean isDefaultNeedsAttention() {
        return defaultNeedsAttention;
    }

    public EventControl setDefaultNeedsAttention(boolean x) {
        this.defaultNeedsAttention = x;
        return this;
    }

    public boolean isDefaultSendAlert() {
        return defaultSendAlert;
    }

    public EventControl setDefaultSendAlert(boolean x) {
        this.defaultSendAlert = x;
        return this;
    }

    public boolean isDefaultVisibility() {
        return defaultVisibility;
    }

    public EventControl setDefaultVisibility(boolean x) {
        this.defaultVisibility = x;
        return this;
    }

    public EventControlOverride getOemNeedsAttention() {
        return oemNeedsAttention;
    }

    /**
     * Setting the override leaves defaultNeedsAttention untouched; the two values are always read
     * separately.
     */
    public EventControl setOemNeedsAttention(EventControlOverride x) {
        this.oemNeedsAttention = x;
        return this;
    }

    public EventControlOverride getOemSendAlert() {
        return oemSendAlert;
    }

    public EventControl setOemSendAlert(EventControlOverride x) {
        this.oemSendAlert = x;
        return this;
    }

    public EventControlOverride getOemVisibility() {
        return oemVisibility;
    }

    public EventControl setOemVisibility(EventControlOverride x) {
        this.oemVisibility = x;
        return this;
    }

    public boolean isCollectSupportBundle() {
        return collectSupportBundle;
    }

    public EventControl setCollectSupportBundle(boolean x) {
        this.collectSupportBundle = x;
        return this;
    }

    public boolean isPriorityCaseCreationTrigger() {
        return priorityCaseCreationTrigger;
    }

    public EventControl setPriorityCaseCreationTrigger(boolean x) {
        this.priorityCaseCreationTrigger = x;
        return this;
    }
}
