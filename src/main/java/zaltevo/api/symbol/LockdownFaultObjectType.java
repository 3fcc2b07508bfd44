/*
 * Lists the kinds of object a fault locator can name, each with a fixed int code in value;
 * __UNDEFINED's code lies outside the 0 to 4 run.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(213)
public enum LockdownFaultObjectType implements Serializable
{

    unknown(0),
    controller(1),
    hostboard(2),
    cacheDimm(3),
    controllerTray(4),
    __UNDEFINED(464378545);
    
    public final int value;
    
    LockdownFaultObjectType(int v) { value = v; }
}
