/*
 * Dialog that asks whether the target volumes of one or more volume copies should be read-only or
 * read-write, and applies the choice to each copy. The constructor lays out a label, two grouped
 * radio buttons and OK, Cancel and Help buttons. It preselects read-write only for a single copy
 * whose target is not write-protected. On OK, actionPerformed wraps the copy array in an inner
 * task sequencer, opens a progress dialog for it, starts it and closes this dialog. For each copy,
 * the sequencer's performOp reads the radio selection and calls the facade only when that copy's
 * current protection differs from the choice.
 */
package zaltevo.v0970api01.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0970api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0970api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0970api01.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SetTargetPermissionsDialog extends ParentModalDialog 
	implements UserInterfaceConstants, ActionListener
{
	/**
	 * Kept so that the progress dialog opened on OK is owned by the caller's window rather than by
	 * this dialog, which closes straight away.
	 */
	private Window m_ParentWindow;
	private JButton m_OKButton = new JButton(SamResource.getGlobalString("OK"));
	private JButton m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
	private JButton m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
	private JRadioButton m_ReadOnlyRadioButton;
	private JRadioButton m_ReadWriteRadioButton;
	/**
	 * The whole array becomes the sequencer's task list; each element is handed to performOp in
	 * turn.
	 */
	private VolumeCopyInfo[] m_VolumeCopyInfos;
	private StorageArrayFacade m_Facade;
	
			
	public SetTargetPermissionsDialog(Window parentWindow,
									  HelpBroker helpBroker,
									  VolumeCopyInfo[] volumeCopyInfos,
									  StorageArrayFacade facade,
									  boolean modal)
	{
		super(parentWindow, modal);

		JPanel contentPanel = new JPanel(new GridBagLayout());
		JPanel buttonsPanel = new JPanel();
		// Create the label for the radio buttons.
		JLabel label = new JLabel(Resource.getString(Resource.SET_PERMISSIONS_TEXT));
		// The group makes the two radio buttons mutually exclusive, so isSelected on the read-only
		// button alone tells performOp which permission was chosen.
		ButtonGroup buttonGroup = new ButtonGroup();
		Container c = getContentPane();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		setTitle(Resource.getString(Resource.SET_TARGET_PERMISSIONS_TITLE));
		m_ParentWindow = parentWindow;
		m_Facade = facade;
		m_VolumeCopyInfos = volumeCopyInfos;
		
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		
		m_ReadOnlyRadioButton =			
			new JRadioButton(Resource.getString(Resource.READ_ONLY));
		m_ReadWriteRadioButton =			
			new JRadioButton(Resource.getString(Resource.READ_WRITE));
			
		// Put all the components in the same button group.
		buttonGroup.add(m_ReadOnlyRadioButton);
		buttonGroup.add(m_ReadWriteRadioButton);
				
		// Place the permissions label.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The 12-pixel bottom inset separates the label from the first radio button; the buttons
		// below use 6 and then 0.
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(label, gridBagConstraints);		
		
		// Place the read-only and read-write radio buttons.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		// Zeroing the margin lines the radio buttons up with the left edge of the label above
		// them.
		m_ReadOnlyRadioButton.setMargin(
			new Insets(0, 0, 0, 0));
		contentPanel.add(m_ReadOnlyRadioButton, gridBagConstraints);
		contentPanel.setSize(contentPanel.getPreferredSize());
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		m_ReadWriteRadioButton.setMargin(
			new Insets(0, 0, 0, 0));
		contentPanel.add(m_ReadWriteRadioButton, gridBagConstraints);
		
		// Register this page with the help system (if available).
		if (helpBroker != null)
		{
			// Item-specific help: Set Target Volume Permissions
			helpBroker.enableHelpKey(getRootPane(),
						"target_volume_permissions", null);
			// The Help button is bound to the same help topic id as the root pane, and it gets no
			// action listener here, so its behaviour comes from the broker. With a null broker
			// both bindings are skipped.
			helpBroker.enableHelpOnButton(m_HelpButton,
						"target_volume_permissions", null);
		}
							
		// Place the OK, Cancel, and Help buttons in the button panel.
		buttonsPanel.add(m_OKButton);
		buttonsPanel.add(m_CancelButton);
		buttonsPanel.add(m_HelpButton);

		// Place the panels in the right place on the dialog.
		c.setLayout(new GridBagLayout());
		// The same constraints object is reused, so every field the earlier placements set (fill,
		// insets, anchor) is carried over unless it is reassigned here.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(12, 12, 18, 12);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		c.add(contentPanel, gridBagConstraints);
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 12, 12, 12);
		// A weighty of 1.0 on the button row gives it all spare vertical space, and the SOUTH
		// anchor keeps the buttons at the bottom when the dialog is taller than needed.
		gridBagConstraints.weighty = 1.0;
		c.add(buttonsPanel, gridBagConstraints);
		
		// If there is only one volume and it is read-write set the radio button
		// to read-write.  Otherwise leave the default to read only.
		if ((m_VolumeCopyInfos.length == 1) 
			&& m_VolumeCopyInfos[0].getIdleTargetWriteProt() == false)
		{
			// Example: for one copy whose getIdleTargetWriteProt() is false, read-write starts
			// selected and focused.
			m_ReadWriteRadioButton.setSelected(true);
			setInitialFocusTo(m_ReadWriteRadioButton);
		}
		else
		{
			// Example: for one write-protected copy, or for two or more copies in any state,
			// read-only is the default. An empty array also lands here.
			m_ReadOnlyRadioButton.setSelected(true);
		}
		
		// Set up the action listeners.
		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);

		// Sized after every component has been added, so the preferred size covers the full
		// layout.
		setSize(getPreferredSize());
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
	
		if (source == m_OKButton)
		{
			SetTargetPermissionsTaskSequencer taskSequencer =
				new SetTargetPermissionsTaskSequencer(m_Facade, m_VolumeCopyInfos);
			// The progress dialog is created before start is called, which gives it the sequencer
			// before any task runs.
			new SequencerVolumeProgressDialog(m_ParentWindow, taskSequencer,
				Resource.getString(Resource.SET_TARGET_PERMISSIONS_TITLE));
			taskSequencer.start();
		
			// Closing goes through a WINDOW_CLOSING event, not a direct call, so the dialog's
			// normal close handling runs. The same path serves Cancel.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == m_CancelButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}
	
	class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer 
	{
		public SetTargetPermissionsTaskSequencer
			(StorageArrayFacade storageArrayFacade, Object[] tasks)
		{
			super(storageArrayFacade, tasks);
		}
	
		/**
		 * The selection is read when each task runs. Example: a target that is currently
		 * write-protected (true) with read-only selected is skipped; with read-write selected, the
		 * facade is called with false. The existing copy priority is passed back unchanged, so
		 * only the protection changes. Returning null means the sequencer gets no result from a
		 * task.
		 */
		public Object performOp(Object task) throws Exception
		{
			VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)task;
			boolean readOnly = m_ReadOnlyRadioButton.isSelected();
			if (volumeCopyInfo.getIdleTargetWriteProt() != readOnly)
			{
				m_Facade.setVolumeCopyParams(volumeCopyInfo,
					volumeCopyInfo.getCopyPriority(), readOnly);
			}
			return(null);
		}
	}
}
