package zaltevo.v1120api13.sam.configuration.physicalview;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * This is the class for a tray that shows the drives under a front label
 * and the controller under a back label.
 *
 */
public class FrontBackTray extends GenericTray
{
    /**
     * This is the amount of space, in pixels, that is added between the
     * components
     * */
    protected static final int HORIZONTAL_GAP = 25;

    /**
     * This is a String constant that is used to simplify the text string
     * for the tray name
     */
    private static final String SPACE = " ";

    /**
     * This is the constructor for a tray in a physical view
     *
     * @param parent                This is the parent window
     * @param facade                This is a reference to the interface
     * @param tray                  This is this tray's TrayInfo object
     * @param componentSelectable   This indicates whether the components in the tray can be selected
     */
    public FrontBackTray(Window parent, StorageArrayFacade facade, TrayInfo tray, boolean componentSelectable)
    {
        super(parent, facade, tray, componentSelectable);
    }


    /**
     * This method is called to draw the tray
     */
    protected void buildTray()
    {
        // Get the storage array information
        StorageArrayInfo storageInfo = m_ArrayFacade.getStorageArrayInfo();

        // Get the components button, the drives panel, and the controller panel
        JButton drawerArrow = getComponentsButton();
        JPanel drivePanel = getDrivesPanel(storageInfo.getDriveInfos());
        JPanel controllerPanel = getSemiRealisticController(storageInfo);
   
        // Create the layout manager
        GroupLayout layout = new GroupLayout(this);

        // Set the tray title labels text
        String tray = Resource.getString("FRONT_BACK_TRAY_TITLE");
        JLabel frontTrayName = new JLabel();
        JLabel backTrayName = new JLabel();

        // If the tray has a valid id
        if (m_TrayInfo.getTrayId() != -1)
        {
            String front = Resource.getString("TRAY_FRONT_LABEL");
            frontTrayName = new JLabel(tray + SPACE + Integer.toString(m_TrayInfo.getTrayId()) + SPACE + front);

            String back = Resource.getString("TRAY_BACK_LABEL");
            backTrayName = new JLabel(tray + SPACE + Integer.toString(m_TrayInfo.getTrayId()) + SPACE + back);
        }

        // Layout the components
        this.setLayout(layout);

        // Layout the horizontal components
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(frontTrayName)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                     0,
                                     Short.MAX_VALUE)
                    .addComponent(drawerArrow,
                                  GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                )
                .addGroup(layout.createSequentialGroup()
                    .addGap(5)
                    .addComponent(drivePanel)
                    .addGap(5)
                )
                .addGroup(layout.createSequentialGroup()
                    .addComponent(backTrayName)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                     0,
                                     Short.MAX_VALUE)
                )
                .addGroup(layout.createSequentialGroup()
                    .addGap(5)
                    .addComponent(controllerPanel)
                    .addGap(5)
                )
        );

        // Layout the vertical components
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(10 - getInsets().top)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(frontTrayName)
                        .addComponent(drawerArrow))
                    .addGap(10 - drivePanel.getInsets().top)
                    .addComponent(drivePanel)
                    .addGap(10 - drivePanel.getInsets().bottom)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(backTrayName))
                    .addGap(10 - controllerPanel.getInsets().top)
                    .addComponent(controllerPanel)
                    .addGap(10 - controllerPanel.getInsets().bottom)
                )
        );
    }
}
