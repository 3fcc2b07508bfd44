/*
 * Shows the result screen after a volume group import. The constructor builds one report from the
 * facade's storage-array info and the given volume group info, marked as import-completed. That
 * single builder feeds both the on-screen details panel and the Save As dialog. Button events
 * reach actionPerformed, which opens the save dialog or defers to the superclass.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ImportVGCompleteDialog extends DialogPanel implements PVGConstants
{
	private StorageArrayFacade m_Facade;
	private VolumeGroupInfo m_VolumeGroupInfo;
	private boolean m_IsEmbedded;
	private JButton m_SaveAsButton;
	private JButton m_CloseButton;

	/**
	 * Shared by the displayed report panel and any save dialog, so both show the same report.
	 */
	private PVGReportBuilder m_ReportBuilder;
	
	
	public  ImportVGCompleteDialog(
		StorageArrayFacade jalFacade,
		VolumeGroupInfo info, boolean isEmbedded)
	{
		super(6, isEmbedded);
		
		m_Facade = jalFacade;
		m_VolumeGroupInfo = info;
		m_IsEmbedded = isEmbedded;
			
		this.setTitle(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_TITLE"));
		
		// Must run before setContentPanel, because the inner panel's constructor reads
		// m_ReportBuilder and would otherwise get null.
		m_ReportBuilder = new PVGReportBuilder(
									m_Facade.getStorageArrayInfo(),
									m_VolumeGroupInfo,
									null, PVGConstants.IMPORT_COMPLETED);
		
		
		this.setContentPanel(new ImportVGCompleteDialogContentPanel());
		
		m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
		m_SaveAsButton.setMnemonic(Resource.getChar("BUTTON_SAVE_AS_MNEMONIC"));
		
		m_CloseButton = new JButton(Resource.getString("BUTTON_CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("BUTTON_CLOSE_MNEMONIC"));
		m_CloseButton.setActionCommand(DialogPanel.CLOSE_LABEL);
		
		this.addButton(m_SaveAsButton);
		this.addButton(m_CloseButton);

		// Only Save As is registered here; other events reaching actionPerformed go to the
		// superclass handler.
		m_SaveAsButton.addActionListener(this);
		
		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		
		// Matches on source identity rather than the action command, so the button text can change
		// without breaking this branch.
		if (e.getSource() == m_SaveAsButton)
		{
				
			SavePVGDialog savePVGDialog = new SavePVGDialog(
											getParentWindow(), m_ReportBuilder);

		}
		else 
		{
			super.actionPerformed(e);
		}
	}

	private class ImportVGCompleteDialogContentPanel extends ModelContentPanel
	{
		private ImportVGCompleteDialogContentPanel()
		{
			super (m_IsEmbedded);
			
			this.setOpaque(false);

			this.setLayout(new GridBagLayout());
			

			//Load the PVGDetailsReportPanel
			PVGDetailsReportPanel reportPanel = new PVGDetailsReportPanel(m_ReportBuilder);

			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			//add the intro text area
			TextAreaNoFocus title = new TextAreaNoFocus(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
			title.setOpaque(false);


			// One constraints object is reused for every child; GridBagLayout copies constraints
			// on add, so each field is reset before the next add.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = gridBagConstraints.weighty = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;

			this.add(title, gridBagConstraints);


			JLabel reportLabel = new JLabel(Resource.getString("POST_IMPORT_REPORT_LABEL"));
			reportLabel.setDisplayedMnemonic(Resource.getChar("POST_IMPORT_REPORT_LABEL_MNEMONIC"));


			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = gridBagConstraints.weighty = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;

			this.add(reportLabel, gridBagConstraints);

			reportPanel.setMinimumSize(new Dimension(750,250));

			gridBagConstraints.gridx = 0;
			// Row 2 stays empty and GridBagLayout gives it no height, so the report sits directly
			// below its label; equal weights share extra space among the three rows.
			gridBagConstraints.gridy = 3;
			gridBagConstraints.weightx = gridBagConstraints.weighty = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			this.add(reportPanel, gridBagConstraints);

			this.setPreferredSize(new Dimension(500,350));

		}
	}
}
