/*
 * Kinds of channel, each paired with the integer code held in value; __UNDEFINED stands for a
 * channel whose kind was never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(208)
public enum ChannelType implements Serializable {
    hostside(0),
    driveside(1),
    management(2),
    __UNDEFINED(464378545);

    public final int value;

    ChannelType(int v) {
        value = v;
    }
}
