package zaltevo.v1140api12.sam.main;

import javax.swing.JRadioButtonMenuItem;

/**
 * This class assigns a segment size value to a <code>JRadioButtonMenuItem</code>.
 *
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{

    private int m_Size;

    /**
     * SegmentSizeMenuItem constructor.
     *
     * @param text
     * The string that will be displayed in the menu item.
     *
     * @param mnemonic
     * The mnemonic of the menu item.
     *
     * @param segSize
     * The segment size associated with this menu item.
     */
    public SegmentSizeMenuItem(String text, char mnemonic, int segSize)
    {
        super(text);
        setMnemonic(mnemonic);
        m_Size = segSize;
    }

    /**
     * Gets the segment size value that is associated with this menu item.
     * @return
     * The segment size value.
     */
    public int getSegmentSize()
    {
        return m_Size;

    }
}// END class SegmentSizeMenuItem
