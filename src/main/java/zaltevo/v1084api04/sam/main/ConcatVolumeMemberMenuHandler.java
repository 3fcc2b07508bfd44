/*
 * Opens one of three dialogs for a selected concat volume member: properties, deletion, or
 * associated physical components. Each handler opens its dialog only when the selection type is
 * 35. Each dialog gets the parent frame and storage array facade, and two of the three also get
 * the help broker.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ConcatVolumeMemberPropertiesDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.GlobalVolumeDeleteDialog;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ConcatVolumeMemberMenuHandler extends AbstractActionMenuHandler {
  /**
   * Each of these three constants holds the exact name of one handler method below.
   */
  public static final String ASSOCIATED_PHYSICAL_COMPONENTS = "displayAssociatedComponentsDialog";

  public static final String DELETE_REPOSITORY = "deleteRepository";

  public static final String REPOSITORY_PROPERTIES = "displayPropertiesDialog";

  /**
   * The parent frame and facade are set once in the constructor and passed to every dialog opened
   * here.
   */
  private JFrame m_Parent;

  private StorageArrayFacade m_Facade;

  private HelpBroker m_HelpBroker;

  public ConcatVolumeMemberMenuHandler(JFrame parentFrame, StorageArrayFacade facade, HelpBroker hb) {
    m_Parent = parentFrame;
    m_Facade = facade;
    m_HelpBroker = hb;
  }

  /** Shows the properties dialog of the selected concat volume member (selection type 35). */
  public void displayPropertiesDialog() {
    // Reads the saved selection rather than the current one, unlike deleteRepository; any other
    // type opens nothing.
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();
    if (savedSelEvt.getSelectionType() == 35) {
      ConcatVolumeMemberPropertiesDialog.showDialog(m_Parent, m_Facade, savedSelEvt.getVolume().getVolumeRef());
    }
  }

  public void deleteRepository() {
    // Uses the current selection, not the saved one, to pick the volume to delete.
    SelectionEvent currentSelectionEvent = (SelectionEvent) getCurrentSelectionEvent();

    if (currentSelectionEvent.getSelectionType() != 35) {

      // Only this handler logs a rejected selection type, at SEVERE on trace component 79; the
      // other two return silently.
      Trace.getComponent(79).println(Level.SEVERE, "Unknown selection type {0}",
          new Object[] {currentSelectionEvent.getSelectionType()});

      return;
    }

    (new GlobalVolumeDeleteDialog(m_Parent, m_Facade, currentSelectionEvent.getVolume(), m_HelpBroker)).setVisible(true);
  }

  /**
   * Display the dialog showing physical components associated with the
   * selected concat volume member.
   */
  public void displayAssociatedComponentsDialog() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();

    if (savedSelEvt.getSelectionType() != 35) {
      return;
    }

    (new AssociatedPhysicalComponentsDialog(savedSelEvt, savedSelEvt.getVolume(), m_Parent, m_Facade, m_HelpBroker)).showDialog(m_Parent,
        true);
  }
}
