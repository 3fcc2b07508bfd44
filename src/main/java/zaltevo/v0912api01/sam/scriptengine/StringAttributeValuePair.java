/*
 * Pairs a string value with an integer attribute type; executors cast an Attribute to this class
 * and call getValue, as the recreate code does for labels and full policies.
 */
package zaltevo.v0912api01.sam.scriptengine;

/**
 * StringAttributeValuePair
 *
 *   Represents an attribute of type string.
 *
 */
public class StringAttributeValuePair extends Attribute
{
   /**
    * Stays null when built by either of the first two constructors, until setValue is called.
    */
   private String m_Value = null ;
   
   public StringAttributeValuePair()
   {
      super() ;
   } // StringAttributeValuePair

   public StringAttributeValuePair( int type )
   {
      super( type ) ;
   } // StringAttributeValuePair

   public StringAttributeValuePair( int type, String value )
   {
      // The no-argument Attribute constructor runs implicitly before this type is set.
      setAttributeType( type ) ;
      m_Value = value ;
   } // StringAttributeValuePair

   public void setValue( String value )
   {
      m_Value = value ;
   } // setValue( String )

   public String getValue()
   {
      return m_Value ;
   } // getValue()
   
} // StringAttributeValuePair
