/*
 * Lets the user pick one copy priority on a slider and apply it to a set of volume copies. The
 * constructor builds the form and starts the slider at the current priority of the only copy
 * given, or at a default of 2 when the dialog gets several copies or none. Pressing OK passes the
 * facade and the copies to an inner task sequencer, starts it and closes the dialog. The sequencer
 * then reads the slider for each copy and asks the facade to change only the copies whose priority
 * differs.
 */
package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.JSliderPanel;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
* Dialog used for changing the copy priority of one or more volumecopies.
*/
final class ChangeCopyPriorityDialog extends ParentModalDialog implements ActionListener 
{
	/**
	 * Starting slider value whenever the dialog is not given exactly one copy, since then there is
	 * no single current priority to show.
	 */
	private static final int DEFAULT_PRIORITY                 = 2;
	/**
	 * Gap in pixels for the vertical struts around the description and for the horizontal struts
	 * on both sides of the content.
	 */
	private static final int STRUT_SPACING_FOR_COMPONENTS     = 10;

	/**
	 * Passed to the progress dialog built on OK, because this dialog closes right after starting
	 * the work.
	 */
	private Window                m_Parent;
	private StorageArrayFacade    m_Facade;
	private VolumeCopyInfo[]      m_VolumeCopyInfos;  // The volume copies whose priority will be changed
	/**
	 * Read by the sequencer's performOp, so each copy gets the value the slider shows when that
	 * copy is processed.
	 */
	private JSliderPanel          m_PrioritySliderPanel;
	private JButton               m_OkButton;
	private JButton               m_CancelButton;


	/**
	* <code>ChangeCopyPriorityDialog</code> constructor.  This dialog provides the
	* interface for changing the copy priority of the given volume copies.
	*/
	public ChangeCopyPriorityDialog(Window parent, HelpBroker helpBroker, 
	                                StorageArrayFacade facade,
	                                VolumeCopyInfo[] volumeCopyInfos)
	{
		super(parent);

		int        minWidth          = 300;
		int        minHeight         = 280;
		JPanel     buttonPanel       = new JPanel();
		JPanel     centerPanel       = new JPanel();
		JButton    helpButton;
	
		m_Parent                     = parent;
		m_Facade                     = facade;
		m_VolumeCopyInfos            = volumeCopyInfos;
		m_OkButton                   = new JButton(SamResource.getGlobalString("OK"));
		m_OkButton.addActionListener(this);
		m_CancelButton               = new JButton(SamResource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		helpButton                   = new JButton(SamResource.getGlobalString("HELP"));
		helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

		if (helpBroker != null)
		{
			// Help is bound to the help key on the root pane and to the help button only when a
			// broker is supplied. Without one, the button is still shown but gets no help binding
			// here.
			helpBroker.enableHelpKey(getRootPane(), "change_copy_priority", null);
			helpBroker.enableHelpOnButton(helpButton, "change_copy_priority", null);
			CSH.setHelpIDString(helpButton, "change_copy_priority");
		}


		buttonPanel.add(m_OkButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(helpButton);
		
		int prioritySliderValue = DEFAULT_PRIORITY;
		// With exactly one copy the slider starts at that copy's own priority, so pressing OK
		// without moving it changes nothing.
		if (m_VolumeCopyInfos.length == 1)
		{
			prioritySliderValue = m_VolumeCopyInfos[0].getCopyPriority().getValue();
		}

		TextAreaNoFocus changeDescription = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("CHANGE_COPY_PRIORITY_TEXT"));

		m_PrioritySliderPanel      = new JSliderPanel(prioritySliderValue, Resource.getString("COPY_PRIORITY_SLIDER_TITLE"), getContentPane().getBackground());

		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

		centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		centerPanel.add(changeDescription);
		centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		centerPanel.add(m_PrioritySliderPanel);
		centerPanel.add(buttonPanel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.WEST);
		getContentPane().add(centerPanel,                                             BorderLayout.CENTER);
		getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.EAST);

		// Set the initial focus of the dialog to the priority slider.
		setInitialFocusTo(m_PrioritySliderPanel.getSlider());

		// Automatically set the dialog to the preferred size of all subcomponents
		// if the current size is too small.
		if (minWidth  < this.getPreferredSize().width)
			minWidth  = this.getPreferredSize().width;
		if (minHeight < this.getPreferredSize().height)
			minHeight = this.getPreferredSize().height;

		// Each dimension is raised separately. For example, a preferred size of 340 by 250 gives a
		// dialog of 340 by 280.
		this.setSize(minWidth, minHeight);
		this.setTitle(Resource.getString("CHANGE_COPY_TITLE"));
	}


	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == m_OkButton)
		{
			// Create a AMWGuiTaskSequencer for updating the copy priority and start it.
			ChangeCopyPriorityTaskSequencer sequencer = new ChangeCopyPriorityTaskSequencer(m_Facade, m_VolumeCopyInfos);

			SequencerVolumeProgressDialog sequencerProgressDialog = new SequencerVolumeProgressDialog(m_Parent, sequencer, Resource.getString("CHANGE_COPY_TITLE"));

			// The inner sequencer keeps a reference to this dialog instance, so performOp can
			// still reach the slider and the facade after the window below is closed.
			sequencer.start();
			// Closing through a WINDOW_CLOSING event runs the same window listeners and default
			// close handling as the title-bar close button.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == m_CancelButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}
	}




	/**
	* Class used to update the Copy Priority of volume copies.
	*/
	class ChangeCopyPriorityTaskSequencer extends AMWGuiTaskSequencer
	{
		/**
		* <code>ChangeCopyPriorityTaskSequencer</code> constructor.
		*/
		public ChangeCopyPriorityTaskSequencer(StorageArrayFacade facade, Object[] objectsToAction)
		{
			super(facade,objectsToAction);
		}

		/**
		* Performs the change priority operation on an individual volume copy.
		*/
		public Object performOp(Object objectToAction) throws Exception
		{
			VolumeCopyInfo volumeCopyInfo  = (VolumeCopyInfo)objectToAction;

			int prioritySliderValue = m_PrioritySliderPanel.getValue();

			// Copies already at the chosen priority are skipped. For example, with copies at 2, 2
			// and 4 and the slider on 2, only the third copy leads to a facade call.
			if (volumeCopyInfo.getCopyPriority().getValue() != prioritySliderValue)
			{
				// The copy's current idle-target write protection is passed back unchanged, so
				// only the priority changes.
				m_Facade.setVolumeCopyParams(volumeCopyInfo, new VolumeCopyPriority(prioritySliderValue),volumeCopyInfo.getIdleTargetWriteProt());

			}			
			return null;
		}
	}


} // End of class ChangeCopyPriorityDialog
