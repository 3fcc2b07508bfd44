/*
 * Models the device that supplies a SAS port as a tagged record. The type field says which kind of
 * device it is, and one of four optional string fields is meant to carry the matching reference.
 * Nothing in the class ties the tag to those fields. Setters store each value independently and
 * return this for chaining.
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
@TypeTableIndex(1122)
public class SasPortProviderDevice implements Serializable {

    /**
     * Starts as __UNDEFINED, so until setType is called none of the optional fields has a matching
     * tag.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPortProviderDeviceType type = SasPortProviderDeviceType.__UNDEFINED;

    /**
     * The presence rule in the description is left to callers. Setting type to drive does not
     * clear a controller value set earlier, and all four strings can be non-null at once.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_PORT_PROVIDER_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controller;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_PORT_PROVIDER_DRIVE.", required = false)
    @XmlElement(required = false)
    private String drive;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_PORT_PROVIDER_EXPANDER.", required = false)
    @XmlElement(required = false)
    private String expander;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_PORT_PROVIDER_HOSTBOARD.", required = false)
    @XmlElement(required = false)
    private String hostBoardRef;

    public SasPortProviderDeviceType getType() {
        return type;
    }

    public SasPortProviderDevice setType(SasPortProviderDeviceType x) {
        this.type = x;
        return this;
    }

    public String getController() {
        return controller;
    }

    public SasPortProviderDevice setController(String x) {
        this.controller = x;
        return this;
    }

    public String getDrive() {
        return drive;
    }

    public SasPortProviderDevice setDrive(String x) {
        this.drive = x;
        return this;
    }

    public String getExpander() {
        return expander;
    }

    public SasPortProviderDevice setExpander(String x) {
        this.expander = x;
        return this;
    }

    public String getHostBoardRef() {
        return hostBoardRef;
    }

    public SasPortProviderDevice setHostBoardRef(String x) {
        this.hostBoardRef = x;
        return this;
    }
}
