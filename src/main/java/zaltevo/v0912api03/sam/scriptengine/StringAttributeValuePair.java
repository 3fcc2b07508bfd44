/*
 * An attribute that holds a string value, such as a label or a policy name; the two-argument
 * constructor sets the type through setAttributeType instead of super.
 */
package zaltevo.v0912api03.sam.scriptengine;

public class StringAttributeValuePair extends Attribute {
  private String m_Value = null;

  public StringAttributeValuePair() {}

  public StringAttributeValuePair(int attr) {
    super(attr);
  }

  public StringAttributeValuePair(int attr, String value) {
    setAttributeType(attr);
    m_Value = value;
  }

  public void setValue(String value) {
    m_Value = value;
  }

  public String getValue() {
    return m_Value;
  }
}
