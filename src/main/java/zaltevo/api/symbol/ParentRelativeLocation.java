/*
 * Locates a component by its type and its position within its parent, both marked required for XML
 * and Swagger; setters return this for chaining.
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
@TypeTableIndex(304)
public class ParentRelativeLocation implements Serializable {
	
	/**
	 * __UNDEFINED until set, so an unfilled location never looks like a real component type.
	 */
	@ApiModelProperty(required = true, value = "The type of component.")
	@XmlElement(required = true)
	private EventComponentType componentType = EventComponentType.__UNDEFINED;
	public EventComponentType getComponentType() { return componentType; }
	public ParentRelativeLocation setComponentType(EventComponentType componentType) { this.componentType = componentType; return this; }

	/**
	 * 0 until set, which cannot be told apart from a position explicitly set to 0.
	 */
	@ApiModelProperty(required = true, value = "The relative position within the component's parent.")
	@XmlElement(required = true)
	private int relativePosition;
	public int getRelativePosition() { return relativePosition; }
	public ParentRelativeLocation setRelativePosition(int relativePosition) { this.relativePosition = relativePosition; return this; }

}
