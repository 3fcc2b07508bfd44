/*
 * Holds where a component that raised an event sits: its type, its tray, its position within a
 * parent of a given size, the parent location chain and a short label. Every setter stores its
 * argument unchecked and returns the same object, so several values can be set in one chained
 * expression.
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
@TypeTableIndex(245)
public class ComponentRelativeLocation implements Serializable {

    /**
     * Starts as __UNDEFINED rather than null, so a freshly built object reports that placeholder
     * until setComponentType is called.
     */
    @ApiModelProperty(value = "Type of component", required = true)
    @XmlElement(required = true)
    private EventComponentType componentType = EventComponentType.__UNDEFINED;

    @ApiModelProperty(value = "Tray associated to the component that generated the event", required = true)
    @XmlElement(required = true)
    private int trayId;

    @ApiModelProperty(value = "Position of component inside parent", required = true)
    @XmlElement(required = true)
    private int relativePosition;

    @ApiModelProperty(value = "Parent Maximum Size", required = true)
    @XmlElement(required = true)
    private int parentSize;

    /**
     * The array is stored and returned by reference, not copied, so changes a caller makes to it
     * after setParent or getParent show in this object; it is null until set.
     */
    @ApiModelProperty(value = "Location of the component", required = true)
    @XmlElement(required = true)
    private ParentRelativeLocation[] parent;

    /**
     * The eight-character limit in the description is not enforced here; setComponentLabel accepts
     * any string, including null.
     */
    @ApiModelProperty(value = "Component label (8 character max)", required = true)
    @XmlElement(required = true)
    private String componentLabel;

    public EventComponentType getComponentType() {
        return componentType;
    }

    public ComponentRelativeLocation setComponentType(EventComponentType x) {
        this.componentType = x;
        return this;
    }

    public int getTrayId() {
        return trayId;
    }

    public ComponentRelativeLocation setTrayId(int x) {
        this.trayId = x;
        return this;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public ComponentRelativeLocation setRelativePosition(int x) {
        this.relativePosition = x;
        return this;
    }

    public int getParentSize() {
        return parentSize;
    }

    public ComponentRelativeLocation setParentSize(int x) {
        this.parentSize = x;
        return this;
    }

    public ParentRelativeLocation[] getParent() {
        return parent;
    }

    public ComponentRelativeLocation setParent(ParentRelativeLocation[] x) {
        this.parent = x;
        return this;
    }

    public String getComponentLabel() {
        return componentLabel;
    }

    public ComponentRelativeLocation setComponentLabel(String x) {
        this.componentLabel = x;
        return this;
    }
}
