package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

/**
 * This enumeration represents the type of an import dependency, as returned in the
 * ImportDependenciesReturned structure.
 */
@javax.xml.bind.annotation.XmlRootElement
@io.swagger.annotations.ApiModel
@TypeTableIndex(244)
public enum ImportDependencyType implements java.io.Serializable {
	snapshot(1),
	volumeCopy(2),
	metadata(3),
	mirrorPair(4),
	hostMapping(5),
	persistentReservation(6),
	raid6Support(7),
	asyncMirrorGroupMember(8),
	concatMember(9),
	pitGroup(10),
	pitView(11),
	__UNDEFINED(464378545);

	public final int value;

	ImportDependencyType (final int code) {value = code;}
}
