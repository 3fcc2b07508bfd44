/*
 * Encodes a minihub type together with a parent controller that is present for only one type, as a
 * length-prefixed XDR union. xdrEncode and xdrDecode both switch on the type value after handling
 * it, so the two sides must agree on which types carry a controller.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MinihubTypeData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public MinihubTypeData() {}

	public MinihubTypeData(MinihubTypeData other) {
		this.minihubType = other.minihubType;
		this.parentController = other.parentController;
	}

	private MinihubType	minihubType = new MinihubType();
	
	public MinihubType getMinihubType() {
		return minihubType;
	}

	/* tag = 1 */
	public void setMinihubType(MinihubType minihubType) {
		this.minihubType = minihubType;
	}

	private ControllerRef parentController = new ControllerRef();
	
	public ControllerRef getParentController() {
		return parentController;
	}

	/* tag = 2 */
	public void setParentController(ControllerRef parentController) {
		this.parentController = parentController;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		int _len_ = _xdr_out.prepareLength();		
		minihubType.xdrEncode(_xdr_out);
		// Example: value 1 (host-side) writes the type, then the controller. Value 2 (drive-side),
		// or any other value, writes the type alone.
		switch (minihubType.getValue()) {
		case MinihubType.MINIHUB_TYPE_HOSTSIDE:
			parentController.xdrEncode(_xdr_out);
			break;
		}
		_xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError {
		int _len_ = _xdr_in.getInt();		
		int _pos_ = _xdr_in.getPosition() + _len_;
		// For any type other than host-side, parentController is not decoded and keeps its earlier
		// value. The final skip drops any bytes that type carried.
		minihubType.xdrDecode(_xdr_in);
		switch (minihubType.getValue()) {
		case MinihubType.MINIHUB_TYPE_HOSTSIDE:
			parentController.xdrDecode(_xdr_in);
			break;
		}
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
