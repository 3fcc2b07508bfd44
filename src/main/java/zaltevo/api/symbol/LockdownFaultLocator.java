/*
 * Identifies one faulted component by pairing an object type with an instance number relative to
 * its parent. Both setters return the locator, so one can be built in a single chained expression.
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
@TypeTableIndex(434)
public class LockdownFaultLocator
    implements Serializable
{

    @ApiModelProperty(value = "The type of object that this structure is identifying.", required = true)
    @XmlElement(required=true)
    private LockdownFaultObjectType objectType = LockdownFaultObjectType.__UNDEFINED;
    public LockdownFaultObjectType getObjectType() { return objectType; }
    public LockdownFaultLocator setObjectType( LockdownFaultObjectType x ) { objectType = x; return this; }
    
    @ApiModelProperty(value = "An integer identifying which of several like-type objects is being identified. Objects are numbered 1 through n, relative to their parent object. A value of zero indicates that an object number is unnecessary to identify the instance.", required = true)
    @XmlElement(required=true)
    private int objectNumber;
    public int getObjectNumber() { return objectNumber; }
    /**
     * Accepts any int, including zero or negative values, with no range check.
     */
    public LockdownFaultLocator setObjectNumber( int x ) { objectNumber = x; return this; }
}
