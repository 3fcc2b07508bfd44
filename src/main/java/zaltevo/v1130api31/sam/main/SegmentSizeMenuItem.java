package zaltevo.v1130api31.sam.main;

import javax.swing.JRadioButtonMenuItem;

/**
 * A JRadioButtonMenuItem with an associated segment size.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
   private int m_Size;

   /**
    * Constructor.
    */
   public SegmentSizeMenuItem( String displayText, char mnemonic, int segmentSize )
   {
      super( displayText );
      setMnemonic( mnemonic );
      m_Size = segmentSize;
   }

   /**
    * Returns the associated size value.
    */
   public int getSegmentSize()
   {
      return m_Size;
   }

}
