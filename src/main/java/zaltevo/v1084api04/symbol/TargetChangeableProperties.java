/*
 * Holds arrays of aliases and authentication bundles, each encoded as a count followed by its
 * elements inside a length-framed record. Decoding reads each list only if the record still has
 * bytes left for it, and replaces the field with a newly allocated array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TargetChangeableProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TargetChangeableProperties()
	{
	}

	/**
	 * Shares both arrays with the source instead of copying their elements.
	 */
	public
	TargetChangeableProperties(TargetChangeableProperties other)
	{
		this.alias = other.alias;
		this.configuredAuthMethods = other.configuredAuthMethods;
	}

	/**
	 * Null is allowed here and is encoded as an empty list, but decoding returns an empty array,
	 * not null.
	 */
	private ScsiAlias[] alias;

	public ScsiAlias[]
	getAlias()
	{
		return alias;
	}

	public void
	setAlias(ScsiAlias[] alias)
	{
		this.alias = alias;
	}

	private AuthenticationBundle[] configuredAuthMethods;

	public AuthenticationBundle[]
	getConfiguredAuthMethods()
	{
		return configuredAuthMethods;
	}

	public void
	setConfiguredAuthMethods(AuthenticationBundle[] configuredAuthMethods)
	{
		this.configuredAuthMethods = configuredAuthMethods;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		// Example: a null alias and two bundles give count 0, then count 2 followed by both bundle
		// encodings.
		int alias$ = (alias == null) ? 0 : alias.length;
		os.putInt(alias$);
		for (int $cnt = 0; $cnt < alias$; $cnt++) {
			alias[$cnt].xdrEncode(os);
		}
		int configuredAuthMethods$ = (configuredAuthMethods == null) ? 0 : configuredAuthMethods.length;
		os.putInt(configuredAuthMethods$);
		for (int $cnt = 0; $cnt < configuredAuthMethods$; $cnt++) {
			configuredAuthMethods[$cnt].xdrEncode(os);
		}
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		if (os.getPosition() < _end_) {
			int alias$ = os.getInt();
			this.alias = new ScsiAlias[alias$];
			for (int $cnt = 0; $cnt < alias$; $cnt++) {
				this.alias[$cnt] = new ScsiAlias();
				this.alias[$cnt].xdrDecode(os);
			}
		}
		// If the record ends right after the alias list, configuredAuthMethods keeps whatever it
		// held before decoding.
		if (os.getPosition() < _end_) {
			int configuredAuthMethods$ = os.getInt();
			this.configuredAuthMethods = new AuthenticationBundle[configuredAuthMethods$];
			for (int $cnt = 0; $cnt < configuredAuthMethods$; $cnt++) {
				this.configuredAuthMethods[$cnt] = new AuthenticationBundle();
				this.configuredAuthMethods[$cnt].xdrDecode(os);
			}
		}
		os.skip(_end_ - os.getPosition());
	}
}
