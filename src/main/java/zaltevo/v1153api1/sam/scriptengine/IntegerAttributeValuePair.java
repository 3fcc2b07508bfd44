package zaltevo.v1153api1.sam.scriptengine;

/**
 * express the attribute-value pair in the command as a simple Integer value,
 * and a specific attribute value.   
 *
 */
public class IntegerAttributeValuePair extends Attribute
{
	 private int m_Value = 0;

     /**
      * Creates an integer attribute object without having set either
      * an attribute or value.
      */
     public IntegerAttributeValuePair()
     {
         super();
     }

     /**
      * Creates an integer attribute object that has an attribute but no value.
      * 
      * @param attribute The attribute.
      */
     public IntegerAttributeValuePair(int attribute)
     {
         super(attribute);
     }    

     /**
      * Creates an integer attribute object that has an attribute and value.
      * 
      * @param attribute The attribute.
      * @param val The value for the attribute.
      */
     public IntegerAttributeValuePair(int attribute, int val)
     {
         setAttributeType(attribute);
         m_Value = val;
     }

     /**
      * Sets the value.
      * 
      * @param val The value for the attribute.
      */
     public void setValue(int val)
     {
         m_Value = val;
     }

     /**
      * Gets the value.
      * 
      * @return the value
      */
     public int getValue()
     {
         return(m_Value);
     }
}
