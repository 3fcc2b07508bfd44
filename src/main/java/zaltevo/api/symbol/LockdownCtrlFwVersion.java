/*
 * Holds the native controller's firmware version as its one required string, in a serializable
 * bean whose annotations describe it for XML binding and API documentation.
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
@TypeTableIndex(391)
public class LockdownCtrlFwVersion
    implements Serializable
{

    @ApiModelProperty(value = "The firmware version of the native controller, as read from the configuration database on the array drives. Note that this will be dot delimited; i.e. nn.nn.nn.nn.", required = true)
    @XmlElement(required=true)
    private String fwVersion;
    public String getFwVersion() { return fwVersion; }
    /**
     * Returns this so setters can be chained, and stores the string as given, with no check of its
     * dot-delimited form.
     */
    public LockdownCtrlFwVersion setFwVersion( String x ) { fwVersion = x; return this; }
}
