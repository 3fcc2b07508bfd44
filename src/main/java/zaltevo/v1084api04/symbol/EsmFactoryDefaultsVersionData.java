package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EsmFactoryDefaultsVersionData implements XDRType, SYMbolAPIConstants {
	   
	    private static final long serialVersionUID = 1L;

	 /**
	 * Empty Constructor
	   */
	    public EsmFactoryDefaultsVersionData() {}

	    /**
	     * Copy Constructor.
	     * @param other the original object.
	     */
	    public EsmFactoryDefaultsVersionData (EsmFactoryDefaultsVersionData other) {
	        this.isSupported = other.isSupported;
	        this.factoryDefaultsVersion = other.factoryDefaultsVersion;
	    }

	    
	    private boolean isSupported;
	    /**
     * Returns whether controller firmware supports the settings commands.
     * @return whether controller firmware supports the settings commands.
     */
	    public boolean getIsSupported() {
	        return this.isSupported;
	    }
	    
	    /**
     * Sets whether controller firmware supports the settings commands.
     * @param isSupported true if controller firmware supports the settings commands.
     */
	    public void setIsSupported(boolean isSupported) {
	        this.isSupported = isSupported;
	    }
	    private String factoryDefaultsVersion;
	    
	    /**
     * Returns the version of the factory defaults.
     * @return the version of factory defaults.
     */
	    public String getFactoryDefaultsVersion() {
	        return this.factoryDefaultsVersion;
	    }
	    
	  /**
     * Sets the version of the factory defaults.
     * @param factoryDefaultsVersion a String specifying the new version of the factory defaults.
     */
	    public void setFactoryDefaultsVersion(String factoryDefaultsVersion) {
	        this.factoryDefaultsVersion = factoryDefaultsVersion;
	    }

	    public void xdrEncode(XDROutputStream out) throws RPCError {
	        int length$ = out.prepareLength();
	        out.putBoolean(this.isSupported);
	        out.putString(this.factoryDefaultsVersion);
	        out.setLength(length$);
	    }

	    public void xdrDecode(XDRInputStream in) throws RPCError {
	        int length$ = in.getInt() + in.getPosition();
	        if (in.getPosition() < length$)
	            this.isSupported = in.getBoolean();
	        if (in.getPosition() < length$)
	            this.factoryDefaultsVersion = in.getString();
	        in.skip(length$ - in.getPosition());
	    }
	}
