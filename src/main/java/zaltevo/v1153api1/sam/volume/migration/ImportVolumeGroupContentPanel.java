/*
 * Runs the report step of the import volume group wizard: it shows a report on the first selected
 * volume group, lets the user force that group or re-read its state, and decides when the wizard
 * may move on. The methods read the selected groups from the shared wizard model under
 * SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS and write refreshed info back there. Forcing is
 * confirmed in a dialog and then run as a BackgroundTaskAdapter. Its success step re-reads the
 * group, rebuilds the report and starts a second task that fetches import dependencies. Only that
 * second task's success recomputes page validity, which is true for exported or forced groups.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.VolumeGroupState;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ImportVolumeGroupContentPanel extends ModelContentPanel implements PVGConstants, ActionListener
{

	/*-----------------------------------------------------------------------
																	 DATA
																 -----------------------------------------------------------------------*/

	private static final String HELP_IMPORT_VOLUME_GROUP_WHEN_TO_FORCE = "GUID-E207930A-0444-4A6D-96A6-FF6CE35BF83D";

	private StorageArrayFacade m_Facade;
	/**
	 * Most methods reload this from the model first. It refers to the model's own array, so
	 * writing element 0 also changes the value the model holds, even before the put stores it
	 * again.
	 */
	private VolumeGroupInfo[] m_VolumeGroupInfo;

	/**
	 * Enabled only while the selected group is contingent; checkVolumeGroupState() sets it.
	 */
	private JButton m_ForceButton;
	private TextAreaNoFocus m_IntroductoryText;
	private PVGDetailsReportPanel m_ReportPanel;
	private PVGReportBuilder m_ReportBuilder;
	private HelpBroker m_HelpBroker;

	/*-----------------------------------------------------------------------
																 MEMBERS
																 -----------------------------------------------------------------------*/

	/**
	 * Creates the import volume group report panel
	 */
	public ImportVolumeGroupContentPanel(StorageArrayFacade facade, Map dataModel, boolean isEmbeded, HelpBroker helpBroker)
	{
		super(dataModel, isEmbeded);
		Trace.println(95, Level.INFO, "[Enter]: ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");

		m_ReportBuilder = new PVGReportBuilder();
		m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
		GridBagConstraints constraints = new GridBagConstraints();

		setOpaque(false);
		setLayout(new GridBagLayout());
		m_HelpBroker = helpBroker;

		m_Facade = facade;
		// The resource text is trimmed here, but refresh() later sets the same text without
		// trimming.
		m_IntroductoryText = new TextAreaNoFocus(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT").trim());
		m_IntroductoryText.setOpaque(false);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(m_IntroductoryText, constraints);

		QuickHelpButton importVGQuickHelp = new QuickHelpButton(Resource.getString("IMPORT_VG_HELP_STRING"), HELP_IMPORT_VOLUME_GROUP_WHEN_TO_FORCE, m_HelpBroker);
		// The 12-pixel top and bottom margins separate the help link from the introduction above
		// it and the report label below it.
		importVGQuickHelp.setBorder(new EmptyBorder(12, 0, 12, 0));
		importVGQuickHelp.setOpaque(false);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(importVGQuickHelp, constraints);

		JLabel importReportLabel = new JLabel(Resource.getString("IMPORT_VG_REPORT_LABEL"));
		// This replaces the text passed to the constructor, so the label shows
		// IMPORT_VG_WIZARD_REPORT.
		importReportLabel.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT"));
		importReportLabel.setDisplayedMnemonic(Resource.getChar("IMPORT_VG_REPORT_LABEL_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(importReportLabel, constraints);
		m_ReportPanel.setFocusedComponentFor(importReportLabel);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(m_ReportPanel, constraints);

		JPanel notePanel = new JPanel();
		notePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		m_ForceButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON"));
		m_ForceButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"));
		m_ForceButton.addActionListener(this);
		notePanel.add(m_ForceButton);
		JButton refreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
		refreshButton.setMnemonic(Resource.getChar("BUTTON_REFRESH_MNEMONIC"));
		refreshButton.addActionListener(this);
		notePanel.add(refreshButton);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		// Rows 4 and 5 hold no component and take no height, so the Force and Refresh buttons sit
		// directly under the report, aligned right.
		constraints.gridy = 6;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		add(notePanel, constraints);
		Trace.println(95, Level.INFO, "[Exit]:ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");
		// The page starts invalid. Validity is set again only when
		// updateNonImPortableComponentList() succeeds.
		setDataValid(false);
	}

	/**
	 * Resets the introduction, rebuilds the report and updates the force button
	 */
	public void refresh()
	{
		m_IntroductoryText.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT"));
		updateReport();
		// Validity is not recomputed here; only a successful dependency fetch changes it.
		checkVolumeGroupState();
		Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : refresh ");
	}

	/**
	 * To update the text report
	 */
	public void updateReport()
	{
		Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : updateReport");
		m_VolumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		// Each call builds a new builder from the facade's current storage array info and the
		// first selected group, then swaps it into the report panel.
		m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), m_VolumeGroupInfo[0], null, 12);
		m_ReportPanel.replaceContents(m_ReportBuilder);
	}

	/**
	 * The data is valid when the selected volume group is in state 2 or 3
	 * @return boolean
	 */
	public boolean isDataValid()
	{
		Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : isDataValid");
		m_VolumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		// Returns true only for exported or forced groups. A contingent group gives false and
		// instead enables the force button.
		return (m_VolumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_EXPORTED || m_VolumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_FORCED);
	}

	/**
	 * Enables the force button only when the selected volume group is in state 1
	 */
	private void checkVolumeGroupState()
	{
		m_VolumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		if (m_VolumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_CONTINGENT)
		{
			m_ForceButton.setEnabled(true);
		}
		else
		{
			m_ForceButton.setEnabled(false);
		}
		Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : checkVolumeGroupState");

	}

	/**Action is performed when force and refresh buttons are pressed
	 * 
	 */
	public void actionPerformed(ActionEvent event)
	{
		String actionText = event.getActionCommand();
		String msgTitle = Resource.getString("CONFIRM_VG_FORCE_TITLE");
		m_VolumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		// The two buttons are told apart by their action commands, which default to their
		// localized labels and are compared here case-insensitively.
		if (actionText.equalsIgnoreCase(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON")))
		{
			Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : actionPerformed : Force Button is pressed");
			ConfirmationDialog forceConfirmationDialog = new ConfirmationDialog(SwingUtilities.getWindowAncestor(this), msgTitle, Resource.getString("CONFIRM_VG_FORCE_WARNING_MSG"), UIManager.getIcon("OptionPane.warningIcon"),
					HELP_IMPORT_VOLUME_GROUP_WHEN_TO_FORCE, m_HelpBroker);
			// Forcing starts from windowClosed, so it begins only after the dialog closes and only
			// if the user confirmed; closing without confirming does nothing.
			forceConfirmationDialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent event)
				{
					ConfirmationDialog confirm = (ConfirmationDialog)event.getSource();
					if (confirm.wasConfirmed())
					{
						forceVolumeGroup();
					}
				}
			});
			forceConfirmationDialog.setVisible(true);
			Trace.println(95, Level.INFO, "[Exit]ImportVolumeGroupWizardPanel:performCommitAction");
		}
		else if (actionText.equalsIgnoreCase(Resource.getString("BUTTON_REFRESH")))
		{
			Trace.println(79, Level.INFO, "ImportVolumeGroupContentPanel ::Action text = BUTTON_REFRESH");
			m_VolumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
			// Refresh Details
			m_VolumeGroupInfo[0] = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(m_VolumeGroupInfo[0].getVolumeGroupRef());
			getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, m_VolumeGroupInfo);
			updateReport();
			// Dependencies are fetched only for exported or forced groups. For any other state the
			// report is updated, but page validity and the force button keep their previous
			// settings.
			if (m_VolumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_EXPORTED || m_VolumeGroupInfo[0].getState().getValue() == VolumeGroupState.VG_FORCED)
			{
				updateNonImPortableComponentList();
			}
		}
	}

	/**
	 * Force import volume group function
	 */
	private void forceVolumeGroup()
	{
		// performOp carries out the array operations, and success applies the results to this
		// panel.
		new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this))
		{
			VolumeGroupInfo[] volumeGroupInfo;

			public void passwordCancel()
			{
			}

			public void performOp() throws Exception
			{
				volumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
				Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : actionPerformed - Force VG");
				m_Facade.forceVolumeGroup(volumeGroupInfo[0]);
				// Refreshing the facade after the force lets success() read the group's new state
				// from getStorageArrayInfo().
				m_Facade.refresh();
			}

			public void success()
			{
				// Uses m_VolumeGroupInfo as actionPerformed last loaded it, not the local array
				// read in performOp.
				m_VolumeGroupInfo[0] = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(m_VolumeGroupInfo[0].getVolumeGroupRef());
				getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, m_VolumeGroupInfo);
				Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : actionPerformed - Force VG is success");
				updateReport();
				// The dependency fetch that follows is what finally updates the force button and
				// page validity after a force.
				updateNonImPortableComponentList();
			}

			public void cleanup()
			{
				Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel : actionPerformed - cleanup");
			}

			public void handleException(Exception e)
			{
				Trace.println(95, Level.SEVERE, "ImportVolumeGroupContentPanel: forceVolumeGroup Failed.");
				// The failure is logged at SEVERE, then reporting is left to the adapter's default
				// handling.
				super.handleException(e);
			}
		}.start();
	}

	/**
	 * Fetches the import dependencies of the selected volume group in the background
	 */
	public void updateNonImPortableComponentList()
	{

		new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this))
		{
			ImportDependenciesReturned importDependencies;
			VolumeGroupInfo[] volumeGroupInfo;

			public void passwordCancel()
			{
			}

			public void performOp() throws ManagementOperationFailedException
			{
				volumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
				Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel:performOp-getting dependencies");
				// Kept in a field so that success() can publish the result to the model.
				importDependencies = m_Facade.getImportDependencies(volumeGroupInfo[0]);
				Trace.println(95, Level.INFO, "ImportVolumeGroupContentPanel::m_Facade.getImportDependencies returned.");
			}

			public void success()
			{
				Trace.println(95, Level.INFO, "[Enter]:ImportVolumeGroupContentPanel:success :importDependencies retrieved.");
				// The dependencies are published to the shared wizard model under this literal
				// key.
				getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS", importDependencies);
				// The state is checked again before validity is computed, so the force button and
				// the page validity both reflect the group info currently in the model.
				checkVolumeGroupState();
				setDataValid(isDataValid());
				Trace.println(95, Level.INFO, "[Exit]:ImportVolumeGroupContentPanel: sucess - import dependencies");
			}

			public void handleException(Exception e)
			{
				Trace.println(95, Level.SEVERE, "ImportVolumeGroupContentPanel : getImportDependencies Failed.");
				super.handleException(e);
			}

		}.start();
	}

}
