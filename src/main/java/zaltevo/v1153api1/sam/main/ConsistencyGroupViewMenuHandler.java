/*
 * Carries out the consistency group view menu actions against one storage array, using the parent
 * frame, facade and help broker given at construction. Each action reads the selection event saved
 * for it. Every action except create first requires a consistency group view. Disable, recreate,
 * both flash cache actions and delete log a warning and return on any other selection type, while
 * rename and properties silently do nothing. Dialog actions open a dialog for the selected view,
 * while the flash cache actions walk the view's member views in a background busy task owned by
 * the parent frame.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ConsistencyGroupViewPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.consistencygroup.CreateCGViewWizard;
import zaltevo.v1153api1.sam.volume.consistencygroup.DeleteConsistencyGroupViewDialog;
import zaltevo.v1153api1.sam.volume.consistencygroup.RecreateCGPitVolumeDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.DisablePiTVolumeDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.RenamePiTObjects;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

public class ConsistencyGroupViewMenuHandler extends AbstractActionMenuHandler
{

  /**
   * Each command value matches the name of a public no-argument method of this class exactly, for
   * example CREATE_PIT_VOLUME and createConsistencyGroupView(), so renaming one without the other
   * breaks that match.
   */
  public static final String CREATE_PIT_VOLUME = "createConsistencyGroupView";

  public static final String DISABLE_PIT_VOLUME = "disableCGView";

  public static final String RECREATE_PIT_VOLUME = "recreateCgView";

  public static final String ENABLE_FLASH_CACHE = "enableFlashCache";

  public static final String DISABLE_FLASH_CACHE = "disableFlashCache";

  public static final String RENAME_PIT_VOLUME = "renameConsistencyGroupPiTVolume";

  public static final String DELETE_PIT_VOLUME = "deleteCGView";

  public static final String SHOW_PROPERTIES = "displayPropertiesDialog";

  /**
   * Owner frame for every dialog, message and busy task opened here.
   */
  private JFrame m_Parent;

  private StorageArrayFacade m_Facade;

  private HelpBroker m_HelpBroker;

  public ConsistencyGroupViewMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
  {
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
  }

  /**
   * Makes no selection type check, and passes the selection's consistency group, not a view, to
   * the wizard.
   */
  public void createConsistencyGroupView()
  {
    SelectionEvent selEvent = (SelectionEvent) getSavedSelectionEvent();
    CreateCGViewWizard.showCreateCGViewDialogFromCG(m_Parent, m_Facade, selEvent.getPITConsistencyGroup(), m_HelpBroker);
  }

  public void disableCGView()
  {
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    // 31 is the consistency group view selection type
    if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      // On a mismatched selection the warning is logged and nothing is shown to the user.
      Trace.getComponent(119).println(Level.WARNING,
          "ConsistencyGroupViewMenuHandler : disableCGView() is invoked with incorrect selection type");
      return;
    }
    Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupViewMenuHandler : disableCGView() is invoked");
    PITConsistencyGroupViewInfo consistencyGroupViewInfo = selectionEvent.getConsistencyGroupView();
    DisablePiTVolumeDialog disablePitView = new DisablePiTVolumeDialog(m_Parent, m_Facade, consistencyGroupViewInfo);
    disablePitView.setVisible(true);
  }

  public void recreateCgView()
  {
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      Trace.getComponent(119).println(Level.WARNING,
          "ConsistencyGroupViewMenuHandler : recreateCgView() is invoked with incorrect selection type");
      return;
    }
    Trace.getComponent(119).println(Level.INFO,
        "ConsistencyGroupViewMenuHandler : changePiTVolumeSettings() is invoked");
    PITConsistencyGroupViewInfo consistencyGroupViewInfo = selectionEvent.getConsistencyGroupView();
    // status -1 marks an empty consistency group view
    if (consistencyGroupViewInfo.getStatus() == -1)
    {
      // For an empty view, only a message with an OK button is shown, and
      // RecreateCGPitVolumeDialog is never opened.
      MessagePanel messagePanel = new MessagePanel(
          Resource.getString("EMPTY_CG_VIEW_TITLE"),
          Resource.getString("EMPTY_CG_VIEW_MESSAGE"),
          3,
          DialogPanel.ButtonOption.OK);
      messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
      messagePanel.showDialog(m_Parent, true);
    }
    else
    {
      RecreateCGPitVolumeDialog recreatePit = new RecreateCGPitVolumeDialog(m_Parent, m_Facade, consistencyGroupViewInfo, m_HelpBroker);
      recreatePit.setVisible(true);
    }
  }

  /**
   * Turns flash cache on for each member view that lacks it, attaching all of them to the first
   * flash cache the array reports. Views whose flag already shows it enabled are skipped.
   */
  public void enableFlashCache()
  {
    SelectionEvent selectionEevent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEevent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      Trace.getComponent(119).println(Level.WARNING,
          "ConsistencyGroupViewMenuHandler : enableFlashCache() is invoked with incorrect selection type");
      return;
    }
    Trace.getComponent(119).println(Level.INFO,
        "ConsistencyGroupViewMenuHandler : enableFlashCache() is invoked");
    // These locals are final because the anonymous AbstractTask reads them inside doTask().
    final PITConsistencyGroupViewInfo cgViewInfo = selectionEevent.getConsistencyGroupView();
    final FlashCacheInfo frcInfo[] = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
    // If getFlashCacheInfo() returns an empty array, no task is created and no message appears, so
    // the action does nothing.
    if (frcInfo.length > 0)
    {
      TaskFactory.createBackgroundBusyTask(new AbstractTask<Void>()
      {
        @Override
        protected Void doTask(boolean hasModalChild, boolean byUserInput) throws Exception
        {
          // The facade calls are made one after another; an exception from one call stops the
          // loop, leaves the later views untouched and is passed out of doTask().
          for (PITViewInfo viewInfo : cgViewInfo.getAssociatedViewInfos())
          {
            if (!viewInfo.isFlashCacheEnabled())
            {
              m_Facade.enableFlashCache(viewInfo.getSymbolReference(), frcInfo[0]);
            }
          }
          return null;
        }
      }, m_Parent).run();
    }
  }

  /**
   * Unlike enableFlashCache(), this does not consult the array's flash cache list. It calls the
   * facade only for member views whose flag shows cache enabled, so a view with none enabled
   * yields a task that makes no calls.
   */
  public void disableFlashCache()
  {
    SelectionEvent selectionEevent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEevent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      Trace.getComponent(119).println(Level.WARNING,
          "ConsistencyGroupViewMenuHandler : disableFlashCache() is invoked with incorrect selection type");
      return;
    }
    Trace.getComponent(119).println(Level.INFO,
        "ConsistencyGroupViewMenuHandler : disableFlashCache() is invoked");
    final PITConsistencyGroupViewInfo cgViewInfo = selectionEevent.getConsistencyGroupView();
    TaskFactory.createBackgroundBusyTask(new AbstractTask<Void>()
    {
      @Override
      protected Void doTask(boolean hasModalChild, boolean byUserInput) throws Exception
      {
        for (PITViewInfo viewInfo : cgViewInfo.getAssociatedViewInfos())
        {
          if (viewInfo.isFlashCacheEnabled())
          {
            m_Facade.disableFlashCacheOnVolume(viewInfo.getSymbolReference());
          }
        }
        return null;
      }
    }, m_Parent).run();
  }

  /**
   * A selection of any other type is ignored without a log entry.
   */
  public void renameConsistencyGroupPiTVolume()
  {
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      PITConsistencyGroupViewInfo cgViewInfo = selectionEvent.getConsistencyGroupView();
      RenamePiTObjects consistencyGroupPiTDialog = new RenamePiTObjects(m_Parent, m_Facade, cgViewInfo);
      consistencyGroupPiTDialog.setVisible(true);
    }
  }

  /**
   * Checked and logged the same way as disableCGView() before the delete dialog is built for the
   * selected view.
   */
  public void deleteCGView()
  {
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEvent.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      Trace.getComponent(119).println(Level.WARNING,
          "ConsistencyGroupViewMenuHandler : deleteCGView is invoked with incorrect selection type");
      return;
    }
    Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupViewMenuHandler : deleteCGView is invoked.");
    PITConsistencyGroupViewInfo consistencyGroupViewInfo = selectionEvent.getConsistencyGroupView();
    new DeleteConsistencyGroupViewDialog(m_Parent, m_Facade, consistencyGroupViewInfo);
  }

  /**
   * Like rename, this silently ignores other selection types; the properties dialog receives only
   * the view's reference from getCgViewRef(), not the whole info object.
   */
  public void displayPropertiesDialog()
  {
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW)
    {
      PITConsistencyGroupViewInfo consistencyGroupViewInfo = selectionEvent.getConsistencyGroupView();
      ConsistencyGroupViewPropertiesDialog.showDialog(m_Parent, m_Facade, consistencyGroupViewInfo.getCgViewRef());
    }
  }

}
