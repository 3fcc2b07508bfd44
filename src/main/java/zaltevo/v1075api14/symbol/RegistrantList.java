package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * The list of registrants.
 */
public class RegistrantList implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// The array of registrants.
	private Registrant[]		registrant;

	/**
	 * Constructs a new instance of the <code>RegistrantList</code> object with the default values.
	 */
	public RegistrantList() {
	}

	/**
	 * Constructs a new instance of the <code>RegistrantList</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RegistrantList</code> object from which the values are copied.
	 */
	public RegistrantList(RegistrantList newInstance) {
		registrant = newInstance.registrant;
	}

	/**
	 * Retrieves the array of registrants.
	 * 
	 * @return the array of registrants.
	 */
	public Registrant[] getRegistrant() {
		return registrant;
	}

	/**
	 * Sets the array of registrants.
	 * 
	 * @param registrant the new value to use for the array of registrants.
	 */
	public void setRegistrant(Registrant[] registrant) {
		this.registrant = registrant;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		int numElements = (registrant == null) ? 0 : registrant.length;
		stream.putInt(numElements);
		for (int index = 0; index < numElements; ++index)
			registrant[index].xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int numElements, index, length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length) {
			registrant = new Registrant[numElements = stream.getInt()];
			for (index = 0; index < numElements; ++index) {
				registrant[index] = new Registrant();
				registrant[index].xdrDecode(stream);
			}
		}
		stream.skip(length - stream.getPosition());
	}
}
