package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;
import zaltevo.v1060api09.symbol.ExportDependenciesReturned;
import zaltevo.v1060api09.symbol.ImportDependenciesReturned;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Content Panel for the non-portable components report card of the Import and
 * Export Volume Group wizards.
 */

public class PVGNonPortableComponentContentPanel extends ModelContentPanel
		implements PVGConstants, ActionListener {

	// Panel showing the report.
	private PVGDetailsReportPanel reportPanel;

	// The PVGReportBuilder builds the report shown in the report panel.
	private PVGReportBuilder reportBuilder;

	// introductoryText is the text area at the top of the card.
	private TextAreaNoFocus introductoryText;

	// nonPortableLabel is the label above the report panel.
	private JLabel nonPortableLabel;

	// Facade of the storage array.
	private StorageArrayFacade storageArrayInfo;

	// reviewCompletedCheckBox is the "review completed" check box (import only).
	private JCheckBox reviewCompletedCheckBox;

	private JButton refreshButton;
    

	// operation determines whether the user is exporting (13) or importing (12).
	private int operation;

	public static final String EXPORT_VG_NON_EXPORTABLE_COMPONENTS = "EXPORT_VG_NON_EXPORTABLE_COMPONENTS";

	public static final String IMPORT_VG_NON_IMPORTABLE_COMPONENTS = "IMPORT_VG_NON_IMPORTABLE_COMPONENTS";

	public PVGNonPortableComponentContentPanel(
			StorageArrayFacade storageArrayFacade, Map model, boolean enableHelp) {
		super(model, enableHelp);
		Trace
				.println(96,
						"[Enter]:PVGNonPortableComponentContentPanel");
		Trace.println(95,
				"[Enter]:PVGNonPortableComponentContentPanel");

		setOpaque(false);
		setLayout(new GridBagLayout());

		// Storage array facade for the report panel.
		storageArrayInfo = storageArrayFacade;

		// Initialize PVGReportBuilder object
		reportBuilder = new PVGReportBuilder();

		// Initialize Report Panel
		reportPanel = new PVGDetailsReportPanel(reportBuilder);

		// Initialize introductoryText and nonPortableLabel
		introductoryText = new TextAreaNoFocus();
		nonPortableLabel = new JLabel();

		operation = ((Integer) getModel().get("VG_OPERATION")).intValue();

		introductoryText.setOpaque(false);
		// Multi-line text box
		GridBagConstraints gbcInstructionText = new GridBagConstraints();
		gbcInstructionText.gridx = 0;
		gbcInstructionText.gridy = 0;
		gbcInstructionText.weightx = 1.0;
		gbcInstructionText.weighty = 1.0;
		gbcInstructionText.fill = GridBagConstraints.HORIZONTAL;
		gbcInstructionText.gridwidth = 1;
		gbcInstructionText.anchor = GridBagConstraints.WEST;
		add(introductoryText, gbcInstructionText);

		GridBagConstraints gbcDeviceLabel = new GridBagConstraints();
		gbcDeviceLabel.gridx = 0;
		gbcDeviceLabel.gridy = 1;
		gbcDeviceLabel.weightx = 1.0;
		gbcDeviceLabel.weighty = 0;
		gbcDeviceLabel.fill = GridBagConstraints.NONE;
		gbcDeviceLabel.gridwidth = 1;
		gbcDeviceLabel.anchor = GridBagConstraints.WEST;
		gbcDeviceLabel.insets = new Insets(6, 0, 0, 0);
		add(nonPortableLabel, gbcDeviceLabel);

		GridBagConstraints gbcPanel = new GridBagConstraints();
		gbcPanel.gridx = 0;
		gbcPanel.gridy = 3;
		gbcPanel.weightx = 1.0;
		gbcPanel.weighty = 1.0;
		gbcPanel.fill = GridBagConstraints.BOTH;
		gbcPanel.gridwidth = 1;
		gbcPanel.anchor = GridBagConstraints.WEST;

		add(reportPanel, gbcPanel);

		// Create and add the Save As Panel with check boxes and buttons.
		createAndAddSaveAsPanel();

		Trace.println(96,
				"[Exit]:PVGNonPortableComponentContentPanel");
		Trace.println(95,
				"[Exit]:PVGNonPortableComponentContentPanel");
	}

	public void setIntroductionText(String text) {
		if (text != null) {
			introductoryText.setText(text);
		}
	}

	@Override
	public void refresh() {
		Trace.println(96,
				"[Enter]:PVGNonPortableComponentContentPanel:refresh");
		Trace.println(95,
				"[Enter]:PVGNonPortableComponentContentPanel:refresh");
		switch (operation) {
		case 12:
			Trace
					.println(95,
							"PVGNonPortableComponentContentPanel:refresh:Import operation.");
			VolumeGroupInfo[] volumeGroups = (VolumeGroupInfo[]) getModel()
					.get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
			introductoryText
					.setText(Resource.getString("IMPORT_VG_NONPORTABLE_CARD_TEXT"));
			String nonPortableLabelString = Resource.getString("IMPORT_NON_PORTABLE_COMPONENTS_LABEL");
			nonPortableLabel.setText(nonPortableLabelString);
			nonPortableLabel.setDisplayedMnemonic(Resource.getChar("IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));

			// The model holds the import dependencies.
			ImportDependenciesReturned importDependencies = (ImportDependenciesReturned) getModel()
					.get(IMPORT_VG_NON_IMPORTABLE_COMPONENTS);
			if (importDependencies != null) {
				if (importDependencies.getDependencyTypes().length != 0) {
					reportBuilder = new PVGReportBuilder(importDependencies,
							volumeGroups[0]);
					reportPanel.replaceContents(reportBuilder);
					setDataValid(isDataValid());
				}
			}
			break;
		case 13:
			Trace
					.println(96,
							"PVGNonPortableComponentContentPanel:refresh:Export operation.");
			nonPortableLabelString = Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_LABEL");
			nonPortableLabel.setText(nonPortableLabelString);
			nonPortableLabel.setDisplayedMnemonic(Resource.getChar("EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
			
			reportBuilder = new PVGReportBuilder((ExportDependenciesReturned) getModel()
					.get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS), storageArrayInfo.getStorageArrayInfo());

			reportPanel.replaceContents(reportBuilder);
			setDataValid(isDataValid());
			nonPortableLabel.setLabelFor(reportBuilder.getEditorPane());
			reportBuilder.getEditorPane().setFocusCycleRoot(false);
			setFocusedComponent(reportBuilder.getEditorPane());
			break;
		}
		Trace.println(96,
				"[Exit]:PVGNonPortableComponentContentPanel:refresh");
		Trace.println(95,
				"[Exit]:PVGNonPortableComponentContentPanel:refresh");
	} // end refresh()

	@Override
	public boolean isDataValid() {
		boolean returnValue = false;
		if (operation == 12) {
			returnValue = reviewCompletedCheckBox.isSelected();
			Trace
					.println(95,
							"[Enter]:PVGNonPortableComponentContentPanel:isDataValid");
		} else {
			// For exporting, the data is valid when there are no dependencies.
			ExportDependenciesReturned exportDependencies = (ExportDependenciesReturned) (getModel()
					.get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS));
			if (exportDependencies != null) {
			if (exportDependencies.getDependency().length == 0) {
				Trace.println(96,
						"PVGNonPortableComponentContentPanel:isDataValid:Export dependency length:"
								+ exportDependencies.getDependency().length);
				returnValue = true;
			} // end if
			} // end if not null
		}
		Trace.println(96,
				"[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
		Trace.println(95,
				"[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
		return returnValue;
	} // end isDataValid()

	/**
	 * The "Save As" button has been selected. Make the Save PVG Dialog visible.
	 */
	public void saveReport() {
		Trace.println(96,
				"[Exit]:PVGNonPortableComponentContentPanel:saveReport");

		Trace.println(95,
				"[Exit]:PVGNonPortableComponentContentPanel:saveReport");
		SavePVGDialog saveDialog = new SavePVGDialog(SwingUtilities
				.getWindowAncestor(PVGNonPortableComponentContentPanel.this),
				reportBuilder);
		saveDialog.setVisible(true);
	}// end saveReport

	/*
	 * Retrieves the export dependencies in the background and refreshes the card.
	 */
	public void updateNonExPortableComponentList() {

		// A background task adapter to relay progress and/or exceptions
		new BackgroundTaskAdapter(SwingUtilities
				.getWindowAncestor(PVGNonPortableComponentContentPanel.this)) 
		{
			ExportDependenciesReturned exportDependencies;
			VolumeGroupInfo[] volumeGroupInfos;

			@Override
			public void passwordCancel() {
				// Nothing to do on password cancel.
			} // end passwordCancel

			@Override
			public void performOp() throws ManagementOperationFailedException 
			{
				volumeGroupInfos = (VolumeGroupInfo[]) (PVGNonPortableComponentContentPanel.this.getModel()
						.get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS));
				Trace
						.println(96,
								"updateNonExPortableComponentList:getting dependencies");

				exportDependencies = storageArrayInfo
						.getExportDependencies(volumeGroupInfos[0]);

				Trace
						.println(96,
								"updateNonExPortableComponentList:m_Facade.getExportDependencies returned.");
			} // end performOp

			@Override
			public void success() {
				Trace
						.println(96,
								"updateNonExPortableComponentList:exportDependencies retrieved.");
				PVGNonPortableComponentContentPanel.this.getModel().put(EXPORT_VG_NON_EXPORTABLE_COMPONENTS,
						exportDependencies);
				Trace
						.println(96,
								"updateNonExPortableComponentList:calling refresh.");
				PVGNonPortableComponentContentPanel.this.refresh();
			} // end success method

			@Override
			public void handleException(Exception detected) {
				Trace
						.println(79,
								"updateNonExPortableComponentList:getExportDependencies Failed.");
				super.handleException(detected);
			} // end handle exception method

		} // end Background task adapter subclass

		.start();
	} // end updateNonExPortableComponentList

	/**
	 * The Save As or Refresh button has been selected.
	 */
	public void actionPerformed(ActionEvent ae) {
		String actionCmd = ae.getActionCommand();

		if (actionCmd
				.equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS"))) {
			Trace
					.println(96,
							"PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
			Trace
			.println(95,
					"PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");			
			saveReport();
		} // end save report
		else if (actionCmd
				.equalsIgnoreCase(Resource.getString("BUTTON_REFRESH"))) {
			Trace
					.println(96,
							"PVGNonPortableComponentContentPanel:Action text = BUTTON_REFRESH");

			updateNonExPortableComponentList();
		} // end refresh handling
	} // end actionPerformed

	/*
	 * Create and add the SaveAsPanel. That is a panel at the bottom of the card
	 * containing the Save As Button and either the check box (import) or the
	 * Refresh button (export).
	 */
	private void createAndAddSaveAsPanel() {
		JPanel saveAsPanel = new JPanel();
		if (operation == 13) {
			Trace
					.println(96,
							"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
			saveAsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		} else {
			Trace.println(95,
					"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
			saveAsPanel.setLayout(new BorderLayout());
		}
        if (operation == 13) {
            refreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
            refreshButton.setMnemonic(Resource.getChar("BUTTON_REFRESH_MNEMONIC"));
            refreshButton.addActionListener(this);
            saveAsPanel.add(refreshButton);
        }
		if (operation == 12) {

			// Create and add the "Review Completed" check box.
			reviewCompletedCheckBox = new JCheckBox(Resource
					.getString("REVIEW_COMPLETED_TITLE"), false);
			reviewCompletedCheckBox.setMnemonic(Resource.getChar("REVIEW_COMPLETED_TITLE_MNEMONIC"));
			reviewCompletedCheckBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ie) {
					setDataValid(isDataValid());
					Trace
							.println(
									95,
									"[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel:Check box");
				}
			});
			saveAsPanel.add(reviewCompletedCheckBox, BorderLayout.WEST);
		} // end import
		// Create and add the "Save As" button and populate the event
		// registration.

		JButton saveButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
		saveButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
		saveButton.addActionListener(this);

		if (operation == 13) {
			saveAsPanel.add(saveButton);
		} else
			saveAsPanel.add(saveButton, BorderLayout.EAST);

		// Add the "Saveas" panel below the report panel.

		GridBagConstraints gbcPanel = new GridBagConstraints();
		gbcPanel.gridx = 0;
		gbcPanel.gridy = 4;
		gbcPanel.fill = GridBagConstraints.BOTH;
		gbcPanel.anchor = GridBagConstraints.NORTHEAST;
		gbcPanel.insets = new Insets(6, 0, 0, 0);
		add(saveAsPanel, gbcPanel);

	} // end createAndAddSaveAsPanel
} // end class
