/*
 * Builds one tray's panel as a vertical stack: a front caption with the components button at its
 * right, the drives panel, a back caption, then the controller panel. GroupLayout places them all.
 * The captions show the tray id, and they stay empty when the tray has no id.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class WembleyFrontBackTray extends WembleyGenericTray {

   protected static final int HORIZONTAL_GAP = 25;

   private final int VERTICAL_GAP = 6;

   /**
    * Joins the title, tray id and side label, so tray 3 gives "<title> 3 <front>".
    */
   private static final String SPACE = " ";

   public WembleyFrontBackTray(Window parent,
                               StorageArrayFacade facade,
                               TrayInfo tray,
                               boolean componentSelectable) {

      super(parent, facade, tray, componentSelectable);
   }

   /**
    * {@inheritDoc}
    */
   protected void buildTray() {
      // The array info supplies both the drive list for the drives panel and the data for the
      // controller view.
      StorageArrayInfo storageArrayInfo = m_ArrayFacade.getStorageArrayInfo();

      JButton componentsButton = getComponentsButton();
      JPanel drivePanel = getDrivesPanel(storageArrayInfo.getDriveInfos());
      GroupLayout  layout = new GroupLayout(this);
      JPanel controllerPanel = getSemiRealisticController(storageArrayInfo);

      String trayString = Resource.getString("FRONT_BACK_TRAY_TITLE");
      JLabel frontLabel = new JLabel();
      JLabel backLabel = new JLabel();

      // A tray id of -1 means there is no number to show, so both captions remain empty JLabels
      // and the layout still gets real components to place.
      if (m_TrayInfo.getTrayId() != -1) {
         String frontString = Resource.getString("TRAY_FRONT_LABEL");
         frontLabel = new JLabel(trayString + SPACE + Integer.toString(m_TrayInfo.getTrayId())
               + SPACE + frontString);

         String backString = Resource.getString("TRAY_BACK_LABEL");
         backLabel = new JLabel(trayString + SPACE + Integer.toString(m_TrayInfo.getTrayId())
               + SPACE + backString);
      }

      // The layout has to be installed on this panel before the groups below are set, because it
      // was created for this container.
      setLayout(layout);

      // create horizontal group
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                .addComponent(frontLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)
                .addComponent(componentsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
              )
              .addGroup(layout.createSequentialGroup()
                .addGap(5)
                .addComponent(drivePanel)
                .addGap(5))
            .addGroup(layout.createSequentialGroup()
                .addComponent(backLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)
            )
            .addGroup(layout.createSequentialGroup()
                .addGap(5)
                .addComponent(controllerPanel)
                .addGap(5))

      );

      // Each vertical gap subtracts the inset of the component it meets, so the visible spacing
      // stays near 10 pixels; a drives panel with a top inset of 4 gets a gap of 6. In the
      // horizontal group, the stretchable preferred gap pushes the components button to the right
      // edge, and the drives and controller panels sit 5 pixels in from each side.
      layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                  .addGap(10 - getInsets().top)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(frontLabel)
                    .addComponent(componentsButton))
                  .addGap(10 - drivePanel.getInsets().top)
                .addComponent(drivePanel)
                .addGap(10 - drivePanel.getInsets().bottom)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(backLabel))
                  .addGap(10 - controllerPanel.getInsets().top)
                .addComponent(controllerPanel)
                .addGap(10 - controllerPanel.getInsets().bottom)
                )

      );
   }

}
