package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Information about a component that is dependent on 
 * the specified volume and is exported with it.
 */
public class ExportDependency implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;



	/**
	 * No-arg constructor.
	 */
	public ExportDependency() {
	}



	/**
	 * Copy constructor.
	 */
	public ExportDependency( ExportDependency original) {
		dependentVolume = original.dependentVolume;
		dependency = original.dependency;
		isPortable = original.isPortable;
	}



	private VolumeRef dependentVolume = new VolumeRef();


	/**
	 * Retrieve field [volume-ref{0}] <br>
	 * The depending volume. 
	 * NOTE: this may or may not be the same as the source volume.
	 * 
	 */
	public VolumeRef getDependentVolume()
	{
		return dependentVolume;
	}



	/**
	 * Sets the field [volume-ref{0}].
	 * @see #getDependentVolume()
	 */
	public void setDependentVolume( VolumeRef _x)
	{
		dependentVolume = _x;
	}


	private ExportDependencyTypeData dependency = new ExportDependencyTypeData();


	/**
	 * Retrieve field [export-dependency-type-data{0}] <br>
	 * Specific data depending on the type of the dependency.
	 * 
	 */
	public ExportDependencyTypeData getDependency()
	{
		return dependency;
	}



	/**
	 * Sets the field [export-dependency-type-data{0}].
	 * @see #getDependency()
	 */
	public void setDependency( ExportDependencyTypeData _x)
	{
		dependency = _x;
	}


	private boolean isPortable;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * This field is true if dependent volume can be individually
	 * exported. If false, this dependency is within the exported 
	 * volume or counts as part of the original volume view mapping.
	 * 
	 */
	public boolean getIsPortable()
	{
		return isPortable;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getIsPortable()
	 */
	public void setIsPortable( boolean _x)
	{
		isPortable = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		int _base = xdrs.prepareLength();
		dependentVolume.xdrEncode(xdrs);
		dependency.xdrEncode(xdrs);
		xdrs.putBoolean(isPortable);
		xdrs.setLength(_base);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		int _len = xdrs.getInt();
		int _last = _len + xdrs.getPosition();
		if ( xdrs.getPosition() < _last ) {
			dependentVolume.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			dependency.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			isPortable = xdrs.getBoolean();
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}


}

// End of ExportDependency.java
