package zaltevo.v1153api1.sam.main;

import javax.swing.JRadioButtonMenuItem;

/**
 * Radio button menu item that carries a segment size.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
   private int m_Size;
   
   public SegmentSizeMenuItem( String name, char mnemonic, int size)
   {
      super( name);
      setMnemonic( mnemonic);
      m_Size = size;
   }
   
   public int getSegmentSize()
   {
      return (m_Size);
   }
}
