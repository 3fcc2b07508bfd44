package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Displays the customized panels for each drive type.
 */
public class AutoConfigCustomizeCard
    extends JPanel
{
//* Constants, static variables *//

    /**
     * The index constant for the first drive.
     */
    private static final int FIRST_DRIVE_INDEX = 0;

//* Instance Variables *//
    /**
     * The automatic configuration wizard that uses this card to display
     * and retrieve data for a volume.
     */
    private AutoConfigWizard m_AutoConfigWizard;

    /** The StorageArrayFacade message handler object. */
    private StorageArrayFacade m_Facade;

    /**
     * An array of panels, one panel for each drive type.
     */
    private AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;

    /**
     * The tabbed pane that contains tabs for each of the drive types.
     */
    private JTabbedPane m_DriveTypesTabbedPane;

//* Constructors *//
    /**
     * Creates a new AutoConfigCustomizeCard.
     * @param facade The StorageArrayFacade message handler object.
     * @param autoConfigWizard The automatic configuration wizard that uses
     * this card to display and retrieve data for a volume.
     */
    public AutoConfigCustomizeCard(StorageArrayFacade facade,
        AutoConfigWizard autoConfigWizard)
    {
        m_Facade = facade;
        m_AutoConfigWizard = autoConfigWizard;
    }

//*-- Public Methods --*//
    /**
     * Gets the customize panels.
     *
     * @return the customize panels.
     */
    public AutoConfigCustomizePanel[] getCustomPanels()
    {
        return m_AutoConfigCustomizeDriveTypes;
    }

    /**
     * Use a UnconfiguredCapacityList to initially populate the Customize Card
     * Panels.  Load each drive type. If a group of drives only
     * contains one drive type, display it in a panel by itself.  If there are
     * more than one drive type within the group, display them in a tab pane
     * with one tab for each type.
     * @param unconfiguredCapacityList The list of unconfigured capacities.
    */
    void populateDriveTypePanel(UnconfiguredCapacityList unconfiguredCapacityList)
    {
        // use driveTypePanel to get centered
        JPanel driveTypesTabbedPanel = new JPanel();
        setLayout(new BorderLayout());
        driveTypesTabbedPanel.setLayout(new BorderLayout());

        List<UnconfiguredCapacity> unconfiguredCapacities =
            unconfiguredCapacityList.getUnconfiguredCapacity();

        // one panel for each drive type.
        m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel
            [unconfiguredCapacities.size()];

        // If there is only one drive type, just load that panel, no need for 
        // tabs.
        if (unconfiguredCapacities.size() == 1)
        {
            buildCustomizePanels(FIRST_DRIVE_INDEX, 
                unconfiguredCapacities.get(FIRST_DRIVE_INDEX));
    
            // Add the panel to the card.
            driveTypesTabbedPanel.add(m_AutoConfigCustomizeDriveTypes[0]
                    .m_CustomizeComponentsPanel, BorderLayout.CENTER);
        }
        // There is more than one drive type so display them as tabs within a
        // tab pane.
        else if (unconfiguredCapacities.size() > 1)
        {
            int index = 0;

            // Create a new JTabbedPane.
            m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

            for (int i = 0; i < AutoConfigWizard.ORDERED_INTERFACE_TYPES.length;
                i++)
            {
                for (int j = 0; j < AutoConfigWizard.ORDERED_MEDIA_TYPES.length;
                    j++)
                {
                    int driveInterfaceType = 
                        AutoConfigWizard.ORDERED_INTERFACE_TYPES[i];

                    int driveMediaType = 
                        AutoConfigWizard.ORDERED_MEDIA_TYPES[j];

                    UnconfiguredCapacity unconfiguredCapacity =
                        unconfiguredCapacityList.getUnconfiguredCapacity(
                            driveMediaType, driveInterfaceType);

                    if (unconfiguredCapacity != null)
                    {
                        buildCustomizePanels(index, unconfiguredCapacity);

                        // Create a name for the tab.
                        String tabName = createTabName(driveMediaType,
                            driveInterfaceType);

                        // Add the panel to the tabbed pane.
                        m_DriveTypesTabbedPane.addTab(tabName,
                            m_AutoConfigCustomizeDriveTypes[index]
                                .m_CustomizeComponentsPanel);

                        // Pad the left and right edges.
                        m_AutoConfigCustomizeDriveTypes[index]
                            .m_CustomizeComponentsPanel
                                .setBorder(BorderFactory.createEmptyBorder(
                                    0, 12, 0,12));

                        // Increment the index to the AutoConfigCustomizePanel[]
                        // array for the next drive type.
                        index++;
                    }
                }
            }

            // Set the first tab to be the default.
            m_DriveTypesTabbedPane.setSelectedIndex(FIRST_DRIVE_INDEX);

            // Add the tabbed pane to the card.
            driveTypesTabbedPanel.add(m_DriveTypesTabbedPane,
                BorderLayout.CENTER);
        }
        // If the size is zero, log the fact there is no customize card for us
        // to display.
        else
        {
            Trace.println(82,
                Level.INFO,
                "DriveTypeVector is empty, most likely "
                + "because there are no available drives.");
        }

        add(driveTypesTabbedPanel, BorderLayout.CENTER);
    }

//*-- Private/Protected Methods --*//
    /**
     * Build the customize panels.
     * @param index The array index.
     * @param unconfiguredCapacity The unconfigured capacity for the drive type.
     */
    private void buildCustomizePanels(
        int index, UnconfiguredCapacity unconfiguredCapacity)
    {
        Trace.println(82,
            Level.INFO,
            "Customize card Show Summary");

        m_AutoConfigCustomizeDriveTypes[index] = new AutoConfigCustomizePanel(
            m_Facade, m_AutoConfigWizard, unconfiguredCapacity);

        m_AutoConfigCustomizeDriveTypes[index]
                .setupDriveTypeCharacteristicString();
    }

    /**
     * Create a short text string for the tab.
     * 
     * @param driveMediaType The drive media type.
     * @param driveInterfaceType The drive interface type.
     * @return The tab name.
     */
    private String createTabName(int driveMediaType, int driveInterfaceType)
    {
        // Create a name for the tab.
        return MessageFormat.format(Resource.getString(
            "SLASH_SEPARATED_ARGUMENTS"),
            VolumeUtils.driveMediaTypeValueToString(driveMediaType),
            SamUtilities.driveTypeValueToString(driveInterfaceType)
                .toUpperCase());
    }
}
