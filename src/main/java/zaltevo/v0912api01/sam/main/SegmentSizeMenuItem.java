package zaltevo.v0912api01.sam.main;

import zaltevo.trace.Trace;

import javax.swing.JRadioButtonMenuItem;

/**
 * Extend JRadioButtonMenuItem to keep track of segment size.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
    private int m_Size;
    
    /**
     * Create menu item with specified text and using specified value
     * as the segment size.
     * 
     * All values are expected to be provided in bytes.
     * 
     * @param text Text to display for menu item.
     * @param size Segment size value to store for menu item.
     */
    public SegmentSizeMenuItem(String text, int size)
    {
        // Call super class constructor.
        super(text);
        
        // Save segment size.
        m_Size = size;
        
        // Set the mnemonic based on the segment size in KiB.
        switch(m_Size / 1024)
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
                Trace.println(79, "An unknown segment size was specified " +
                    "when trying to create a SegmentSizeMenuItem.");
            }
        }
    }
    
    /**
     * Return the segment size stored by this menu item.
     * 
     * @return Segment size stored by this menu item.
     * 
     * @see #SegmentSizeMenuItem(String, int)
     */
    public int getSegmentSize()
    {
        return m_Size;
    }
}
