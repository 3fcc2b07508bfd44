package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief Enumeration of the management application type. */
public class MgmtApplicationType implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** No management application type. */
	public static final int MGMT_APP_NONE = 0;
	/** SANtricity management application type. */
	public static final int MGMT_APP_SANTRICITY = 1;
	/** Simplicity management application type. */
	public static final int MGMT_APP_SIMPLICITY = 2;
	/** SANtricity/Simplicity management application type. */
	public static final int MGMT_APP_SANTRICITY_OR_SIMPLICITY = 3;
	/** MgmtApplicationType value. */
	private int value;

	/** Object constructor. */
	public MgmtApplicationType() {
	}

	/** Performs a copy of an MgmtApplicationType structure. */
	public MgmtApplicationType(MgmtApplicationType src) {
		value = src.value;
	}

	/** Object constructor. */
	public MgmtApplicationType(int value) {
		this.value = value;
	}

	/**
	 * @return MgmtApplicationType value - Possible values include but are not
	 *         limited to: AppNone(0) AppSantricity(1) AppSimplicity(2)
	 *         AppSantricitySimplicity(3)
	 */
	public int getValue() {
		return value;
	}

	/**
	 * @param value
	 *            - MgmtApplicationType value - Possible values include but are
	 *            not limited to: AppNone(0) AppSantricity(1) AppSimplicity(2)
	 *            AppSantricitySimplicity(3)
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		stream.putInt(value);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		value = stream.getInt();
	}
}
