package zaltevo.v0912api03.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A horizontal etched-line separator. 
 */
public class EtchedSeparator extends JComponent
{
	/**
	 * Constructs an etched-line separator. 
	 */
	public EtchedSeparator()
	{
		setMinimumSize(new Dimension(15,4));
		setMaximumSize(new Dimension(32767,4));
	}
	
	
	/**
	 * Paints this EtchedSeparator.
	 */
	public void paint(Graphics g)
	{
		Dimension currSize = getSize();
		// Draw the darker line of the etched line:
		g.setColor(getBackground().darker());
		g.drawLine(1,1,currSize.width-2,1);
		// Draw the brighter  line of the etched line:
		g.setColor(getBackground().brighter());
		g.drawLine(1,2,currSize.width-2,2);
	}

} // End class EtchedSeparator
