/*
 * Attribute that holds an arbitrary Object payload beside its type, stored by reference and null
 * until it is supplied.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class ObjectAttributeValuePair extends Attribute {
	private Object m_Object = null;

	
	public ObjectAttributeValuePair() {
		super();
	}

	public ObjectAttributeValuePair(int attrType) {
		super(attrType);
	}

	public ObjectAttributeValuePair(int attrType, Object obj) {
		super.setAttributeType(attrType);
		m_Object = obj;
	}
	
	public void setObject(Object obj) {
		m_Object = obj;
	}
	
	/**
	 * Callers must cast the result, and it is null if nothing was set.
	 */
	public Object getObject() {
		return m_Object;
	}

}
