/*
 * Draws a horizontal etched line as a darker stroke above a brighter one, both from the background
 * color, in a component four pixels tall that stretches to any width.
 */
package zaltevo.v1083api14.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class EtchedSeparator extends JComponent {

	public EtchedSeparator() {
		setMinimumSize( new Dimension( 15, 4 ) );
		setMaximumSize( new Dimension( Short.MAX_VALUE, 4 ) );
	}

	public void paint( Graphics g ) {
		Dimension size = getSize();
		g.setColor( getBackground().darker() );
		g.drawLine( 1, 1, size.width - 2, 1 );
		g.setColor( getBackground().brighter() );
		g.drawLine( 1, 2, size.width - 2, 2 );
	}
}
