/*
 * Reports a path-degraded failure as a list of DegradedPath entries, one for each drive with
 * degraded paths per the field's description.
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
@TypeTableIndex(965)
public class PathDegradedFailure implements Serializable {
	
	/**
	 * Null until set; the setter stores the given array without copying, and an empty array is
	 * accepted like any other.
	 */
	@ApiModelProperty(required = true,
			value = "A list of drives with degraded paths.")
	@XmlElement(required = true)
	private DegradedPath[] degradedPaths;
	public DegradedPath[] getDegradedPaths() { return degradedPaths; }
	public PathDegradedFailure setDegradedPaths(DegradedPath[] degradedPaths) { this.degradedPaths = degradedPaths; return this; }


}
