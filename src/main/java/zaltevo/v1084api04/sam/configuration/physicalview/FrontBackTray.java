/*
 * Lays out one tray as a front section above a back section: a heading row with the front label
 * and a components button, the drive panel, the back label, then the controller panel. buildTray
 * fills the construction hook of GenericTray and relies on the inherited facade, tray type and
 * tray info fields and on inherited helpers to build each piece, then places them with a
 * GroupLayout whose gaps aim for about 10 visible pixels between rows.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class FrontBackTray extends GenericTray
{
    protected static final int   HORIZONTAL_GAP             = 25;
    private static final String  SPACE                      = " ";

    public FrontBackTray(Window parent, StorageArrayFacade arrayFacade, TrayInfo trayInfo,
                         boolean bPreventNonTechnicalUserFromChangingDriveLocateStatus)
    {
        super(parent, arrayFacade, trayInfo, bPreventNonTechnicalUserFromChangingDriveLocateStatus);
    }

    /**
     * @see zaltevo.v1084api04.sam.configuration.physicalview.GenericTray#buildTray
     */
    protected void buildTray()
    {
        StorageArrayInfo storageArrayInfo = m_ArrayFacade.getStorageArrayInfo();

        // Retrieve tray specific components
        JButton trayComponents = getComponentsButton();
        JPanel trayDrives = getDrivesPanel(storageArrayInfo.getDriveInfos());
        JPanel controllerPanel;
        GroupLayout layout = new GroupLayout(this);

        // these tray types use the semi-realistic controller view
        if((m_TrayType == 10 ||
            m_TrayType == 15 ||
            m_TrayType == 19 ||
            m_TrayType == 20 ||
            m_TrayType == 23 ||
            m_TrayType == 18 ||
            m_TrayType == 17) )
        {
            controllerPanel = getSemiRealisticController(storageArrayInfo);
        }
        else
        {
            controllerPanel = addControllers(storageArrayInfo );
        }
        String title = Resource.getString("FRONT_BACK_TRAY_TITLE");
        // The labels start empty so the layout always has components to place; a tray id of -1
        // leaves both blank.
        JLabel backLabel = new JLabel();
        JLabel frontLabel = new JLabel();
        if (m_TrayInfo.getTrayId() != -1)
        {
            String frontLabeltext = Resource.getString("TRAY_FRONT_LABEL");
            // Example: tray id 3 gives the title, a space, 3, a space and the localized front
            // text.
            frontLabel = new JLabel(title + SPACE + Integer.toString(m_TrayInfo.getTrayId())  + SPACE + frontLabeltext);

            String backLabeltext = Resource.getString("TRAY_BACK_LABEL");
            backLabel = new JLabel(title + SPACE + Integer.toString(m_TrayInfo.getTrayId()) + SPACE + backLabeltext);
        }

        setLayout(layout);

        // The stretchable preferred gap pushes the components button to the right edge, and the
        // drive and controller panels get 5 pixel margins on both sides.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup()
                                            .addComponent(frontLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 
                                                             0,
                                                             Short.MAX_VALUE)
                                            .addComponent(trayComponents, GroupLayout.PREFERRED_SIZE,
                                                          GroupLayout.PREFERRED_SIZE, 
                                                          GroupLayout.PREFERRED_SIZE))
                                  .addGroup(layout.createSequentialGroup()
                                            .addGap(5)
                                            .addComponent(trayDrives)
                                            .addGap(5))
                                  .addGroup(layout.createSequentialGroup()
                                            .addComponent(backLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 
                                                             0,
                                                             Short.MAX_VALUE))
                                  .addGroup(layout.createSequentialGroup()
                                            .addGap(5)
                                            .addComponent(controllerPanel)
                                            .addGap(5)));
        // Each gap is 10 minus the inset of the neighbouring component so about 10 pixels show; a
        // drive panel top inset of 2 gives a gap of 8. The front label and components button are
        // top aligned in one row.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                          .addGap(10 - getInsets().top)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(frontLabel)
                                                    .addComponent(trayComponents))
                                          .addGap(10 - trayDrives.getInsets().top)
                                          .addComponent(trayDrives)
                                          .addGap(10 - trayDrives.getInsets().bottom)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(backLabel))
                                          .addGap(10 - controllerPanel.getInsets().top)
                                          .addComponent(controllerPanel)
                                          .addGap(10 - controllerPanel.getInsets().bottom)));
    }
}
