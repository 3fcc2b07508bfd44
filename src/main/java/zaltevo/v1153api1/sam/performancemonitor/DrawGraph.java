/*
 * Shows performance chart panels in a parent-modal dialog that has no standard buttons. One
 * constructor hands a single chart panel straight to the superclass as its content. The other two
 * stack an array or list of panels vertically in a scrollable grid through init, which also adds a
 * Close button. Pressing Close asks the monitor given to the array constructor to stop, if there
 * is one, and then hides and disposes the dialog.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartPanel;

public class DrawGraph extends ParentModalDialogV2
{

    /** The main panel */
    private ContentPanel m_MainPanel = new ContentPanel();
	private JButton m_CloseButton;

	/**
	 * Only the JPanel-array constructor sets this; closeButtonPressed calls requestStop on it and
	 * then clears it.
	 */
	MonitorRealTimeData m_MonitorThread = null; //when window closes this thread needs to be stopped
	public DrawGraph(Window parent, ChartPanel panel)
	{
		// The chart panel becomes the dialog content directly; init is not run, so this class adds
		// no Close button or scroll pane.
		super(parent,DialogPanel.ButtonOption.NO_BUTTONS,panel);
		setTitle(Resource.getString("PM_GRAPH_DIALOG_TITLE"));
	}
	public DrawGraph(Window parent, JPanel[] panel, MonitorRealTimeData monitor)
	{
		super(parent,DialogPanel.ButtonOption.NO_BUTTONS,null);
		m_MonitorThread = monitor;
		init(panel);
	}
	
	 public DrawGraph(Window parent, ArrayList<ChartPanel> panelList)
	 {
		super(parent,DialogPanel.ButtonOption.NO_BUTTONS,null);
		// ChartPanel is a JPanel subclass, so the converted array can go through the same init; no
		// monitor is stored, so closing only hides and disposes.
		ChartPanel[] panelArray = panelList.toArray(new ChartPanel[panelList.size()]);
		
		init(panelArray);
		
	 }
	/**
	 * 
	 * @param panel: set of chart panels
	 */
	private void init(JPanel[] panel)
	{
	
		//get each of them panels and add it to the layout
		JPanel panelLayout = new JPanel();
		panelLayout.setLayout(new GridBagLayout());
		m_CloseButton = new JButton(Resource.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
		 // Clicking Close goes through closeButtonPressed, which stops any monitor before
		 // disposing.
		 m_CloseButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e){
					closeButtonPressed();
				}	
			});		
		addButton(m_CloseButton);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setTitle(Resource.getString("PM_GRAPH_DIALOG_TITLE"));
		// Each panel goes in column 0 at row i, so panels stack top to bottom in array order; for
		// example, three panels take rows 0, 1 and 2. Equal weights share extra space evenly, and
		// BOTH fill stretches each panel to its cell. An empty array leaves an empty grid.
		for(int i = 0; i < panel.length; i++)
		{
			GridBagConstraints cTrays = new GridBagConstraints();	
			cTrays.gridx   = 0;
			cTrays.gridy   = i;
            cTrays.fill = GridBagConstraints.BOTH;
            cTrays.weightx = 0.1;
            cTrays.weighty = 0.1;	 
		    panelLayout.add(panel[i], cTrays);
		}
		// This leaves a 12-pixel gap below the last panel.
		panelLayout.setBorder(BorderFactory.createEmptyBorder(0,0,12,0));
		
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBorder(BorderFactory.createEtchedBorder());
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane wraps the whole grid, so many stacked graphs can exceed the dialog size
        // and still be reached.
        scrollPane.setViewportView(panelLayout);  
		
		m_MainPanel.setOpaque(false);
       setContentPanel(m_MainPanel);
       
       m_MainPanel.setBorder(BorderFactory.createEmptyBorder( 0, 0, 0, 0));
       GroupLayout layout = new GroupLayout(m_MainPanel);
		m_MainPanel.setLayout(layout); 

		// The scroll pane is the only component on both axes, so it fills the main panel.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
										)
								)
						)
				);

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE))
				);
		       
	    // pack sizes the dialog from its current contents, before the 750 by 650 preferred size is
	    // set.
	    pack();	
		this.setPreferredSize(new Dimension(750,650));		
	}
	/**
	 * This class implements the action listeners for this dialog,this listener deals with button needs.
	 */
	
	class ButtonListener implements ActionListener
	{
		/**
		 * Executed during user input,based on what user has pressed call the correct method.
		 * @param a the event and the source
		 */
		 public void actionPerformed(ActionEvent a)
		 {
			// This was the Close button call proper method
			if (a.getSource().equals(m_CloseButton))
			  closeButtonPressed();
		 }
	}
	 private void closeButtonPressed()
	 {
		 // The monitor is stopped only when one was supplied; clearing the field means a second
		 // call skips it.
		 if((m_MonitorThread != null) && (m_MonitorThread != null))
		    {
			    m_MonitorThread.requestStop();
		    	m_MonitorThread = null;
		    }
		 // The dialog is hidden first, and then its window resources are released.
		 this.setVisible(false);
		 this.dispose();
	 }

}
