package zaltevo.v0960api00.sam.main;

import zaltevo.trace.Trace;

import javax.swing.JRadioButtonMenuItem;

/**
 * This class is a radio button menu item that carries a segment size value.
 */
public class SegmentSizeMenuItem extends JRadioButtonMenuItem
{
	/**
	 * The segment size, in bytes.
	 */
	private int m_Size;

	/**
	 * The constructor.
	 *
	 * It sets the mnemonic matching the size in kB's.
	 *
	 * @param description the description for the radio button menu item.
	 * @param size the segment size represented by the radio button menu item, in bytes.
	 */
	public SegmentSizeMenuItem(String description, int size)
	{
		super(description);
		m_Size = size;

		switch(m_Size / 1024)
		{
			case 8:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_8_MNEMONIC"));
				break;
			case 16:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_16_MNEMONIC"));
				break;
			case 32:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_32_MNEMONIC"));
				break;
			case 64:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_64_MNEMONIC"));
				break;
			case 128:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_128_MNEMONIC"));
				break;
			case 256:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_256_MNEMONIC"));
				break;
			case 512:
				this.setMnemonic(Resource.getChar("MENU_ITEM_SEGMENT_SIZE_512_MNEMONIC"));
				break;
			default:
				Trace.println(79, "An unknown segment size was specified when trying to create a " +
					"SegmentSizeMenuItem.");
				break;
		}
	}

	public int getSegmentSize()
	{
		return m_Size;
	}
}	// End SegmentSizeMenuItem.java
