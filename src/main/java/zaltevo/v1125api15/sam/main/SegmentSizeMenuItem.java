package zaltevo.v1125api15.sam.main;

import javax.swing.JRadioButtonMenuItem;

/*****************************************************************
	This class provides a container to associate a desired segment size with a menu item.
*****************************************************************/
public class SegmentSizeMenuItem
	extends JRadioButtonMenuItem
{
	private int m_Size;

	public SegmentSizeMenuItem(String label, char mnemonic, int size)
	{
		super(label);
		setMnemonic(mnemonic);
		m_Size = size;
	}

	public int getSegmentSize()
	{
		return m_Size;
	}
}
