package zaltevo.v1153api1.shared;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 *	Splitpanel is a panel that contains a series of components separated by vertical splitter bars.
 */
public class Splitpanel extends JPanel
{
	private GroupLayout me_Layout;
	private GroupLayout.Group me_HorizantalGroup;
	private GroupLayout.Group me_VerticalGroup;

	private javax.swing.JSplitPane me_SplitPane;
	private Component me_TopPane;
	private int me_ComponentCount = 0;

	/**
	 *	Constructor
	 */
	public Splitpanel()
	{
		super();

		initilizePanel();
	}

	/**
	 * Add a panel to this Splitpanel at the bottom.
	 * @param rPanel the panel to add
	 */
	@Deprecated
	public void addVericalSplitter( JPanel rPanel )
	{
		addVerticalSplitter(new JScrollPane(rPanel));
	}

	/**
	 * Add a component to this Splitpanel at the bottom.
	 * @param rComponent the component to add
	 */
	public void addVerticalSplitter( Component rComponent )
	{
		if (me_ComponentCount == 0)
			addVerticalSplitter (rComponent, 0.0F);
		else
			addVerticalSplitter (rComponent, 1.0F - 1.0F / (me_ComponentCount + 1));
	}

	/**
	 * Adds a JPanel to the vertical splitter at the bottom.
	 * Valid leftWeight values are between 0 and 1 (inclusive of both)
	 * @see JSplitPane#setResizeWeight
	 * @param rPanel - the panel to add
	 * @param leftWeight - value between 0 and 1 for the top pane
	 */
	@Deprecated
	public void addVericalSplitter( JPanel rPanel, float leftWeight )
	{
		addVerticalSplitter(new JScrollPane(rPanel), leftWeight);
	}

	/**
	 * Adds a component to the vertical splitter at the bottom.
	 * Valid leftWeight values are between 0 and 1 (inclusive of both)
	 * @see JSplitPane#setResizeWeight
	 * @param rComponent - the component to add
	 * @param leftWeight - value between 0 and 1 for the top pane
	 */
	public void addVerticalSplitter( Component rComponent, float leftWeight )
	{
		if (me_SplitPane != null) {
			
			JSplitPane subSplitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, me_SplitPane, rComponent );
			subSplitPane.setDividerSize(5);
			subSplitPane.setBorder(null);
			subSplitPane.setResizeWeight(leftWeight);

			me_SplitPane = subSplitPane;
			addComponentToLayout( me_SplitPane);
			
		} else if (me_TopPane == null ) {
			
			me_TopPane = rComponent;
			addComponentToLayout( me_TopPane);
			
		} else {
			
			me_SplitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, me_TopPane, rComponent );

			me_SplitPane.setDividerSize(5);
			me_SplitPane.setBorder(null);
			
			me_SplitPane.setResizeWeight(leftWeight);
			
			addComponentToLayout( me_SplitPane );
			
		}

	}

	/**
	 * Initializes the panel
	 */
	private void initilizePanel()
	{
		me_Layout = new GroupLayout( this );
		setLayout( me_Layout );		
	}

	/**
	 * Adds a component to the layout
	 * @param rComponent	Componet to add to the group
	 */
	private void addComponentToLayout( Component rComponent )
	{
		me_ComponentCount++;
		
		me_HorizantalGroup = me_Layout.createParallelGroup();
		me_VerticalGroup = me_Layout.createSequentialGroup();
		
		me_Layout.setHorizontalGroup( me_HorizantalGroup );
		me_Layout.setVerticalGroup( me_VerticalGroup);
		
		me_HorizantalGroup.addComponent( rComponent );
		me_VerticalGroup.addComponent( rComponent );
	}
}
