package zaltevo.v1142api8.sam.main;

import javax.swing.JRadioButtonMenuItem;

/**
 * Radio button menu item that carries a segment size.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
    //========== Member Data ===================================
    private int m_Size;
    
    //========== Constructors ==================================
    public SegmentSizeMenuItem( String displayText, char mnemonic, int segmentSize )
    {
        super( displayText );
        setMnemonic( mnemonic );
        m_Size = segmentSize;
    }
    
    //========== Instance Methods ==============================
    public int getSegmentSize()
    {
        return m_Size;
    }
}
