package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.configuration.LogicalViewPanel;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * This class generates a panel with details information about the
 * physical drives contained within a Drive Set.
 */
public class DriveSetDetailsContentPanel extends ContentPanel implements UserInterfaceConstants
{
    /**
     * The preferred viewing height of the panel
     */
    private final static int PREFERRED_PANEL_HEIGHT = 300;

    /** Reference to the facade */
    private StorageArrayFacade m_Facade;

    /** Array of drive information. */
    private DriveInfo[] m_DriveInfos;

    /**
     * Constructor.
     *
     * @param storageArrayFacade Facade from which status we retrieve the details
     * @param isGuiMode whether this Container is being used in a GUI sense.
     * @param driveInfos The drive information for all drives in the selected set
     */
    DriveSetDetailsContentPanel(StorageArrayFacade storageArrayFacade, boolean isGuiMode, DriveInfo[] driveInfos)
    {
        super(isGuiMode);

        m_Facade = storageArrayFacade;
        m_DriveInfos = driveInfos;

        setLayout(new GridBagLayout());
        setOpaque(false);

        // Create the components of this container
        createComponents();

        // Set the height
        setPreferredSize(new Dimension(getPreferredSize().width, PREFERRED_PANEL_HEIGHT));
    }

    /**
     * Get the Details Panel as a Dialog.
     *
     * @param storageArrayFacade Facade from which status we retrieve the details
     * @param isGuiMode whether this Container is being used in a GUI sense.
     * @param driveInfos The drive information for all drives in the selected set
     */
    public static DialogPanel getAsDialogPanel(StorageArrayFacade storageArrayFacade, boolean isGuiMode, DriveInfo[] driveInfos)
    {
        DialogPanel dialogPanel = new DialogPanel(1, new DriveSetDetailsContentPanel(storageArrayFacade, isGuiMode, driveInfos), isGuiMode);
        // Set the title.
        dialogPanel.setTitle(Resource.getString("DRIVE_SET_DETAILS_TITLE"));

        return dialogPanel;
    }

    /**
     * Creates the components of this container and lays them out.
     */
    private void createComponents()
    {
        
        // Create the note label.
        JLabel noteLabel = new JLabel(Resource.getString("DRIVE_SET_DETAILS_NOTE"));

        // Set up the layout
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;

        // Add to the container
        add(noteLabel, gridBagConstraints);
        
        // Create the label for the logical view panel.
        JLabel interiorVolumeLabel = new JLabel(Resource.getString("DRIVE_SET_DETAILS_PANEL_LABEL"));
        interiorVolumeLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC"));

        // Create the Logical View Panel.
        LogicalViewPanel volumeGroupLogicalViewPanel = new LogicalViewPanel(m_Facade, null, null, null, interiorVolumeLabel,
                                                                            true, false, m_Facade.getStorageArrayInfo().getVolumeGroupsForDrives(m_DriveInfos));

        volumeGroupLogicalViewPanel.setOpaque(false);

        // Set up the layout
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = gridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);

        // Add to the container
        add(volumeGroupLogicalViewPanel, gridBagConstraints);

        // Set the focusable components.
        setFocusedComponent(volumeGroupLogicalViewPanel);
    }
}
