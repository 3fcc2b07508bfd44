package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

/**
 * Specification of supported Infiniband host protocol(s) (e.g. ISER)  Bitmask
 */
@javax.xml.bind.annotation.XmlRootElement
@io.swagger.annotations.ApiModel
@TypeTableIndex(95)
public enum InfinibandHICProtocol implements java.io.Serializable {
	notSupported(0),
	iser(1),
	srp(2),
	nvme(4),
	roce(8),
	__UNDEFINED(464378545);

	public final int value;

	InfinibandHICProtocol (final int code) {value = code;}
}
