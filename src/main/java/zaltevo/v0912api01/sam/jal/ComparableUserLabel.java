package zaltevo.v0912api01.sam.jal;

/*
 * This class is used to do gui-level comparisons for sorting user labels.  We
 * do this so that numerics are properly sorted as numerics and strings
 * are sorted case-insensitively.
 */
 
public class ComparableUserLabel implements Comparable  
{
   
  private String m_StringUserLabel = null;     
  private boolean m_IsNumeric;
  private int m_NumericValue;
  

  
  public ComparableUserLabel( String userLabel){    
    m_StringUserLabel = userLabel;
    m_IsNumeric = true;
    
    try{
      m_NumericValue = new Integer( m_StringUserLabel ).intValue();
    }catch( NumberFormatException nfe ) {
      m_IsNumeric = false;
    }
  }
  
  ComparableUserLabel(VolumeInterface volInfo ) {
    this( volInfo.getDisplayLabel() );
  }
  
  
  public String toString() { return m_StringUserLabel; }
  
  public String getUserLabel() { return m_StringUserLabel; }
  /**
   *  Dynamically sorts userlabels, numeric props are sorted numerically while
   *  string props remain case-insensitive.
   */
  
  public int compareTo(Object o)  {
  String userLabel = ((ComparableUserLabel)o).getUserLabel();
   
  boolean isNumeric = true;
  int numericValue = 0;
      
    try{
      numericValue = new Integer( userLabel ).intValue();
    }catch( NumberFormatException nfe){
      isNumeric = false;
    }
    
    if (isNumeric)
      if (m_IsNumeric)
        return(m_NumericValue - numericValue );
    else
      return 1;
    else
      if(m_IsNumeric)
        return -1;
      else{
        //  both are strings
        int result = m_StringUserLabel.compareToIgnoreCase(userLabel);
        if(result !=0)
           return result;
        else
           return m_StringUserLabel.compareTo(userLabel);
      }                
  } 
}
