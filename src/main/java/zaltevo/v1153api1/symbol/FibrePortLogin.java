package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibrePortLogin implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FibrePortLogin() {
	}

	public FibrePortLogin( FibrePortLogin source) {
		switchPortId = source.switchPortId;
		targetPortName = source.targetPortName;
	}

	/**
	 * The reference to the switch port the target port logged into.
	 */
	private FibrePortID switchPortId = new FibrePortID();

	/**
	 * The reference to the switch port the target port logged into.
	 */
	public FibrePortID getSwitchPortId() {
		return switchPortId;
	}

	/**
	 * The reference to the switch port the target port logged into.
	 * @param	source switchPortId
	 */
	public FibrePortLogin setSwitchPortId( FibrePortID source) {
		this.switchPortId = source;
		return this;
	}

	/**
	 * The name (WWN) of the target port.
	 */
	private FibrePortName targetPortName = new FibrePortName();

	/**
	 * The name (WWN) of the target port.
	 */
	public FibrePortName getTargetPortName() {
		return targetPortName;
	}

	/**
	 * The name (WWN) of the target port.
	 * @param	source targetPortName
	 */
	public FibrePortLogin setTargetPortName( FibrePortName source) {
		this.targetPortName = source;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		switchPortId.xdrEncode(os);
		targetPortName.xdrEncode(os);
		os.setLength(startPosition);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition )
			switchPortId.xdrDecode(is);
		if ( is.getPosition() < endPosition )
			targetPortName.xdrDecode(is);
		is.skip(endPosition-is.getPosition());
	}

}
