/*
 * Shows the last page of the import volume group wizard: an introduction, a report on the imported
 * volume group and a Save As button. The report starts out empty. It is built only when refresh()
 * reads the selected volume groups from the shared wizard model and reports on the first one. Save
 * As opens a dialog for whichever report builder refresh() installed last, so refresh() has to run
 * before saving for the saved report to describe the imported group.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ImportVGCompleteContentPanel extends ModelContentPanel implements ActionListener
{

	/*-----------------------------------------------------------------------
																	 DATA
																 -----------------------------------------------------------------------*/
	private PVGDetailsReportPanel m_ReportPanel;
	/**
	 * Replaced on each refresh(); saveReport() hands this field to the save dialog, so the saved
	 * report matches the one on screen.
	 */
	private PVGReportBuilder m_ReportBuilder;
	private TextAreaNoFocus m_IntroductoryText;
	private StorageArrayFacade m_Facade;

	/*-----------------------------------------------------------------------
																 MEMBERS
																 -----------------------------------------------------------------------*/

	/**
	 * Constructor for complete screen, import volume group wizard
	 * @param facade
	 * @param dataModel
	 * @param isEmbedded
	 */
	public ImportVGCompleteContentPanel(StorageArrayFacade facade, Map dataModel, boolean isEmbedded)
	{
		super(dataModel, isEmbedded);
		Trace.println(95, Level.INFO, "[Enter]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
		setOpaque(false);
		setLayout(new GridBagLayout());

		m_Facade = facade;
		// The empty builder gives the report panel something to show until refresh() supplies one
		// for the selected group.
		m_ReportBuilder = new PVGReportBuilder();
		m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);

		GridBagConstraints constraints = new GridBagConstraints();

		m_IntroductoryText = new TextAreaNoFocus();
		m_IntroductoryText.setText(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
		m_IntroductoryText.setOpaque(false);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(m_IntroductoryText, constraints);

		constraints = new GridBagConstraints();

		// label for the post-import report
		JLabel postImportReportLabel = new JLabel();
		postImportReportLabel.setText(Resource.getString("POST_IMPORT_REPORT_LABEL"));
		postImportReportLabel.setDisplayedMnemonic(Resource.getChar("POST_IMPORT_REPORT_LABEL_MNEMONIC"));

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 0, 0, 0);

		add(postImportReportLabel, constraints);
		m_ReportPanel.setFocusedComponentFor(postImportReportLabel);

		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		// Row 2 holds no component, so GridBagLayout gives it no height. The report is the only
		// cell with weight, so it takes all spare width and height when the panel grows.
		constraints.gridy = 3;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(m_ReportPanel, constraints);

		JPanel saveAsPanel = new JPanel();
		saveAsPanel.setLayout(new BorderLayout());
		JButton saveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
		saveAsButton.setMnemonic(Resource.getChar("IMPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
		saveAsButton.addActionListener(this);
		saveAsPanel.add(saveAsButton, BorderLayout.EAST);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.insets = new Insets(6, 0, 0, 0);
		// The save panel is anchored top-right in its cell and not stretched, so the button sits
		// under the right edge of the report.
		add(saveAsPanel, constraints);

		Trace.println(95, Level.INFO, "[Exit]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
	}

	/**
	 * Rebuilds the report for the selected volume group
	 */
	public void refresh()
	{
		Trace.println(95, Level.INFO, "[Enter]:ImportVGCompleteContentPanel: refresh");
		VolumeGroupInfo[] volumeGroupInfo = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		// Only the first selected volume group is reported. The model must hold a non-empty
		// VolumeGroupInfo array under this key; a null value or an empty array throws here. The
		// new builder is kept in the field so a later Save As uses it.
		m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), volumeGroupInfo[0], null, PVGConstants.IMPORT_COMPLETED);
		m_ReportPanel.replaceContents(m_ReportBuilder);
		Trace.println(95, Level.INFO, "[Exit]:ImportVGCompleteContentPanel: refresh");
	}

	/**
	 * if the specified text is not null, update the introduction to the
	 * specified value.
	 *
	 */
	public void setIntroductionText(String text)
	{
		// A null argument keeps the current text, which is either the constructor's default or an
		// earlier override.
		if (text != null)
		{
			m_IntroductoryText.setText(text);
		}
	}

	/**
	 * Opens the dialog for saving the current report
	 */
	public void saveReport()
	{
		Trace.println(95, Level.INFO, "ImportVGCompleteContentPanel:saveReport ");
		SavePVGDialog saveDialog = new SavePVGDialog(SwingUtilities.getWindowAncestor(this), m_ReportBuilder);
		saveDialog.setVisible(true);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event)
	{
		String actionText = event.getActionCommand();

		// A JButton's action command defaults to its label, so comparing it with the same resource
		// string identifies the Save As button. The Save As button is the only source this panel
		// registers itself with.
		if (actionText.equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS")))
		{
			Trace.println(95, Level.INFO, "ImportVGCompleteContentPanel : actionPerformed : SAVE AS pressed");
			saveReport();
		}
	}
}
