/*
 * Enumerates the priority kinds used as priorityType in DiskPoolPriorityUpdateDescriptor, each
 * with a fixed int value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(364)
public enum DiskPoolPriorityType implements Serializable {
    /**
     * For the first four constants value equals ordinal; __UNDEFINED, ordinal 4, does not.
     */
    invalid(0),
    degraded(1),
    critical(2),
    background(3),
    __UNDEFINED(464378545);

    public final int value;

    DiskPoolPriorityType(int v) {
        value = v;
    }
}
