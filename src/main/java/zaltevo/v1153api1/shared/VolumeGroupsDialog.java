package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The dialog in the SAM Client that shows array's Volume Groups and
 * their Volumes in a tree view.
 *
 */
public class VolumeGroupsDialog extends GenericDetailsDialog {

    /**
     * This object provides an interface to obtain
     * information about this storage array.
     */
    private StorageArrayFacade m_Facade;

    /**
     * This is the constructor for the VolumeGroupsDialog class.
     */
    public VolumeGroupsDialog(Window parent,
                              StorageArrayFacade inFacade) {
        super(parent);
        setTitle(SharedResource.getString("TITLE_VOLUME_GROUPS"));
        m_Facade = inFacade;
        setPanelLabels();

        JLabel label = new JLabel(SharedResource.getString("VOLUME_GROUPS_AND_VOLUMES"));
        label.setDisplayedMnemonic(SharedResource.getChar("VOLUME_GROUPS_AND_VOLUMES_MNEMONIC"));
        LogicalViewPanel logicalViewPanel = new LogicalViewPanel(
            m_Facade,
            null,
            null,
            null,
            label,
            true,
            false
        );
        m_ContentPanel.removeAll();
        m_ContentPanel.add(logicalViewPanel, BorderLayout.CENTER);
    }

    /**
     * This sets the number of volume groups and volumes in the
     * label panels.
     */
    private void setPanelLabels() {
        Object args[] = new Object[1];
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        int totalVolumes = arrayInfo.getVolumeInfos().length;
        JLabel label;

        remove(m_TableLabel);
        m_CustomizableLabelPanel.setLayout(
            new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));

        /* Volume Groups */
        args[0] = String.valueOf(arrayInfo.getVolumeGroupInfos().length);
        label = new JLabel(MessageFormat.format(SharedResource.getString("VOLUME_GROUPS_NUMBER"), args), SwingConstants.LEFT);
        m_CustomizableLabelPanel.add(label);

        m_CustomizableLabelPanel.add(Box.createVerticalStrut(3));

        /* Volumes */
        args[0] = String.valueOf(totalVolumes);
        label = new JLabel(MessageFormat.format(SharedResource.getString("VOLUME_NUMBER"), args), SwingConstants.LEFT);
        m_CustomizableLabelPanel.add(label);
    }
}
