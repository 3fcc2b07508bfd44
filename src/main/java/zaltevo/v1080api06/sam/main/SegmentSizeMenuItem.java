package zaltevo.v1080api06.sam.main;

import zaltevo.trace.Trace;

import javax.swing.JRadioButtonMenuItem;

/**
 * This class simply holds segment size data for a segment size menu item.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
	/*** Instance Variables ***/
	private int m_Size;

	/**
	 * Constructor
	 * @param text the menu item label
	 * @param size the segment size
	 */
	public SegmentSizeMenuItem(String text, int size)
	{
		super(text);
		m_Size = size;
		switch(m_Size/1024)
		{
			case 8:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_8_MNEMONIC"));
				break;
			case 16:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_16_MNEMONIC"));
				break;
			case 32:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_32_MNEMONIC"));
				break;
			case 64:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_64_MNEMONIC"));
				break;
			case 128:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_128_MNEMONIC"));
				break;
			case 256:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_256_MNEMONIC"));
				break;
			case 512:
				setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_512_MNEMONIC"));
				break;
			default:
                Trace.println(79, "An unknown segment size was specified when trying to create a SegmentSizeMenuItem.");
		}
	}

	/**
	 *	Returns the segment size (in bytes) this menu item represents.
	 * @return the segment size (in bytes) this menu item represents.
	 */
	public int getSegmentSize()
	{
		return m_Size;
	}
}
