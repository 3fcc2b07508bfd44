package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This type is used to specify how the volume candidates are to be selected. For example, the most common type is the free extent-based selection type, which means that the storage management software is asking for volume candidates based on the free extent nodes that already exist for a particular storage subsystem.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(180)
public enum CandidateSelectionType implements Serializable {

	freeExtent(1),

	manual(2),

	count(3),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	CandidateSelectionType(int v) { value = v; }
}
