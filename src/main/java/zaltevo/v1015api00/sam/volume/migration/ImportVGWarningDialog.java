/*
 * Shows a warning icon beside an explanatory text before a volume group import and, once the user
 * commits, opens the import dialog itself. The outer panel keeps the facade, parent window, help
 * broker and volume group only to hand them on in performCommitAction, where ImportVGDialogPanel
 * is shown over the same parent. Close-on-success is set so this warning closes after that step.
 * The nested content panel builds a two-cell layout and reads the embedded flag from the outer
 * instance.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Warning dialog for the import volume group operation.
 */
public class ImportVGWarningDialog extends DialogPanel implements PVGConstants{

   private StorageArrayFacade       m_Facade;
   private Window                   m_Parent;
   private HelpBroker               m_HelpBroker;
   private VolumeGroupInfo          m_VolumeGroupInfo;
   private boolean m_IsEmbedded = false;

    public ImportVGWarningDialog(
        Window parent,
        StorageArrayFacade facade,
        VolumeGroupInfo volumeGroupInfo,
        HelpBroker helpBroker,
    	boolean isEmbedded)
    {
        super(3, isEmbedded);
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_IsEmbedded = isEmbedded;

        setTitle(Resource.getString("IMPORT_WARNING_DIALOG_TITLE"));

        // The content panel reads m_IsEmbedded from this object in its constructor, so it must be
        // created after the field assignments above or it would see the default false.
        setContentPanel( new ImportVGWarningDialogContentPanel(this));

        setCloseOnSuccess(true);

    }

    public void performCommitAction() throws ManagementOperationFailedException  {

    	// The commit only opens the next dialog and performs no import itself; a
    	// ManagementOperationFailedException raised here propagates to the caller.
    	new ImportVGDialogPanel(
          m_Parent,
          m_Facade,
          m_VolumeGroupInfo,
          m_HelpBroker,
    	  m_IsEmbedded)
    	.showDialog(m_Parent, true);

    }

    private static class ImportVGWarningDialogContentPanel extends ModelContentPanel {

        private final ImportVGWarningDialog dialog;

        private ImportVGWarningDialogContentPanel(ImportVGWarningDialog dialog) {
        	super(dialog.m_IsEmbedded);
            this.dialog = dialog;

            setOpaque(false);
            setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();

            JLabel warningLabel = new WorkaroundJLabel();
            warningLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

            constraints.gridx = 0;
            constraints.gridy = 0;
            // Both cells use weightx 1, so extra width is split evenly between the icon column and
            // the text column rather than all going to the text.
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            add( warningLabel, constraints);

            TextAreaNoFocus infoTextArea = new TextAreaNoFocus(
                    Resource.getString("IMPORT_WARNING_INFO_TEXT"));
            infoTextArea.setOpaque(false);
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( infoTextArea, constraints );

            // Fixed preferred size of 350 by 150 pixels; the text area fills the right-hand cell
            // within it.
            setPreferredSize(
                new Dimension(
                    350,
                    150));

        }

    }

}
