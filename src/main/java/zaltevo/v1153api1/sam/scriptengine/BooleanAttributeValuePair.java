/*
 * Holds one boolean value tagged with an inherited attribute type code; it can be set directly or
 * parsed from text.
 */
package zaltevo.v1153api1.sam.scriptengine;

/** 
 * Defines the boolean attributes in a configuration request.
 */

public class BooleanAttributeValuePair extends Attribute
{
	/**
	 * Stays false unless a constructor or setValue sets it.
	 */
	private boolean value = false;
	
	public BooleanAttributeValuePair () {
	}
	
	public BooleanAttributeValuePair (int type) {
		super (type);
	}
	
	public BooleanAttributeValuePair (int type, boolean val) {
		setAttributeType (type);
		value = val;
	}		
	
	public BooleanAttributeValuePair (int type, String val) {
		setAttributeType (type);
		// Any text other than "true" in any letter case gives false, and a null string throws
		// NullPointerException.
		if (val.equalsIgnoreCase ("true"))
			value = true;
		else
			value = false;
	}
	
	public void setValue (boolean val) {
		value = val;
	}
	
	public boolean getValue () {
		return value;
	}
	
}
