package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PersistentReservationsDialogClosure5 extends ComponentAdapter {
      private final PersistentReservationsDialog dialog;


      PersistentReservationsDialogClosure5(PersistentReservationsDialog persistentReservationsDialog) {
          super();
          dialog = persistentReservationsDialog;
      }

      /**
       * While the check box is not selected, move the split pane divider to the far end
       * on every resize.
       * @param event  the event that triggered the resizing
       */
      public void componentResized(ComponentEvent event)
      {
        if (!dialog.m_CheckBox.isSelected())
        {
          dialog.m_SplitPane.setDividerLocation(1.0);
        }
      }
}
