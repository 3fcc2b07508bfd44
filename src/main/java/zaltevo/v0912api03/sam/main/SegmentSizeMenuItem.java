/*
 * Radio-button menu item that stores a segment size given at construction and chooses its keyboard
 * mnemonic from that size divided by 1024; getSegmentSize returns the stored value unchanged.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;

import javax.swing.JRadioButtonMenuItem;

/**
 *    This class extends JRadioButtonMenuItem, but is specific
 *    to Volume Segment Sizes.
 *    Responsible for setting mnemonic and holding Segment Size value (int)
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
    /**
     * Set once in the constructor and never changed.
     */
    private int  m_Size;

    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public SegmentSizeMenuItem(String localizedText, int segmentSize)
    {
        super(localizedText);

        m_Size = segmentSize;

        // Integer division picks the case, e.g. 65536 / 1024 = 64 selects the 64 mnemonic; sizes
        // 8192 to 9215 all land in case 8, and any quotient outside the seven listed values gets
        // no mnemonic, only a trace message.
        switch (m_Size/1024)
        {
            case 8:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_8_MNEMONIC"));

                break;
            }
            case 16:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_16_MNEMONIC"));

                break;
            }
            case 32:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_32_MNEMONIC"));

                break;
            }
            case 64:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_64_MNEMONIC"));

                break;
            }
            case 128:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_128_MNEMONIC"));

                break;
            }
            case 256:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_256_MNEMONIC"));

                break;
            }
            case 512:
            {
                setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_512_MNEMONIC"));

                break;
            }
            default:
            {
                Trace.println(79, "An unknown segment size was specified when trying to create a SegmentSizeMenuItem.");

                break;
            }
        }
    }

    public int getSegmentSize()
    {
        return m_Size;
    }
}
