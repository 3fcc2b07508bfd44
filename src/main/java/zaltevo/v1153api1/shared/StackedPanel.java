package zaltevo.v1153api1.shared;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 *	StackedPanel is a panel that automatically organizes and stacks a series of components
 *	vertically.
 */
public class StackedPanel extends JPanel
{
	private GroupLayout me_Layout;
	private GroupLayout.Group me_HorizantalGroup;
	private GroupLayout.Group me_VerticalGroup;

	/**
	 *	Constructor
	 */
	public StackedPanel()
	{
		super();

		initilizePanel();
	}

	/**
	 * Adds a JComponet to the bottom of the stack.
	 * @param rComponent - the compoent to add
	 */
	public void addStackedComponent( Component rComponent )
	{
		addComponentToLayout( rComponent);
	}

	/**
	 * Adds a table to the bottom of the stack.  If the fillHeight flag is set to true the height
	 * becomes fixed and will not scale with the total height of the stacked panel
	 * 
	 * @param table - The table to add
	 * @param fillHeight - If true the height is fixed at the preferred size
	 */
	public void addTable( JTable table, boolean fillHeight )
	{
		JScrollPane scrollpane = new JScrollPane( table );
		table.setFillsViewportHeight( true );

		me_HorizantalGroup.addComponent( scrollpane );
		
		if (fillHeight == true)
			me_VerticalGroup.addComponent( scrollpane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE );
		else
			me_VerticalGroup.addComponent( scrollpane ); 
	}

	/**
	 * Adds a component to the layout
	 * @param rComponent	Componet to add to the group
	 */
	private void addComponentToLayout( Component rComponent )
	{
		me_HorizantalGroup.addComponent( rComponent );
		me_VerticalGroup.addComponent( rComponent );
	}

	/**
	 * Initializes the panel
	 */
	private void initilizePanel()
	{
		me_Layout = new GroupLayout( this );
		setLayout( me_Layout );

		me_Layout.setAutoCreateGaps(true);
		me_Layout.setAutoCreateContainerGaps(true);
		
		me_HorizantalGroup = me_Layout.createParallelGroup();
		me_VerticalGroup = me_Layout.createSequentialGroup();
		
		me_Layout.setHorizontalGroup( me_HorizantalGroup );
		me_Layout.setVerticalGroup( me_VerticalGroup);		
	}
}
