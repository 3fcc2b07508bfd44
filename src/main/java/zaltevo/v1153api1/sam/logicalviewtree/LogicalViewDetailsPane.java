/*
 * Shows an HTML details document for a logical view tree node in a scroll pane, with an optional
 * progress panel below it. initialize and refresh each build a PropertyTask, register this pane as
 * its listener, set a wait cursor on the node's parent and run the task through a 200 ms scheduled
 * task. The task builds the document only while the node's selection event is the same object last
 * passed to actionPerformed, otherwise returning null. When the task reports DONE, propertyChange
 * swaps in the new editor pane, keeps the scroll position, updates the progress panel and restores
 * the default cursor.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.MonitorProgressPanel;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * this object is contained in tree node and wraps the details pane information
 * 
 */
@SuppressWarnings("serial")
public class LogicalViewDetailsPane extends JPanel implements
		PropertyChangeListener, SelectionListener {
	/**
	 * Delay in milliseconds given to the scheduled details task.
	 */
	private static final int DEFAULT_DELAY = 200;
	protected AbstractLogicalViewTreeNode m_Node;
	protected LogicalView m_LogicalView;
	protected JScrollPane m_ScrollPane;
	/**
	 * Latest event passed to actionPerformed; PropertyTask compares its own event to this by
	 * identity, so a task whose event is not the latest produces no document.
	 */
	private transient SelectionEvent m_CurrentSelection;
	/**
	 * Panel shown at BorderLayout.SOUTH, or null when there is none.
	 */
	private JPanel m_ProgressPanel = null;
	/**
	 * Editor pane currently in the viewport; the previous one is disposed once a new one is
	 * installed.
	 */
	private EditorPaneForHTMLWithButtons m_EditorPane;

	/**
	 * instantiates the object
	 */
	protected LogicalViewDetailsPane(AbstractLogicalViewTreeNode node,
			LogicalView logicalView) {
		this.m_Node = node;
		this.m_LogicalView = logicalView;
		this.setLayout(new BorderLayout());
		m_ScrollPane = new JScrollPane();
		m_ScrollPane.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * anything that requires real initialization should go in this method.
	 */
	public void initialize() {
		// The wait cursor set here is reset to the default in the finally block of propertyChange
		// when the task finishes.
		PropertyTask cmdTask = new PropertyTask(m_Node.m_SelectionEvent,
				m_Node, m_Node.m_Parent);
		cmdTask.addPropertyChangeListener(this);
		m_Node.m_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		TaskFactory.createScheduledTask(cmdTask,
				DEFAULT_DELAY, TimeUnit.MILLISECONDS).run();

		// The scroll pane is added now, but its content arrives later through propertyChange.
		this.add(m_ScrollPane, BorderLayout.CENTER);
	}

	/**
	 * reloads the details document for the node's current selection.
	 */
	public void refresh() {
		// Same steps as initialize without adding the scroll pane, so it relies on initialize
		// having run first.
		PropertyTask cmdTask = new PropertyTask(m_Node.m_SelectionEvent,
				m_Node, m_Node.m_Parent);
		cmdTask.addPropertyChangeListener(this);
		m_Node.m_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		TaskFactory.createScheduledTask(cmdTask,
				DEFAULT_DELAY, TimeUnit.MILLISECONDS).run();

	}

	/**
	 * responds to a new selection event
	 * 
	 * @param e
	 *            selection event
	 */
	public void actionPerformed(SelectionEvent e) {
		m_CurrentSelection = e;
	}

	/**
	 * PropertyChangeListener interface.
	 * 
	 * @param evt
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only a change of "state" to DONE from a non-null source is handled; other property
		// events are ignored.
		if (evt.getPropertyName() == "state" && // Detect state changes.
				evt.getNewValue() == Task.State.DONE && // Detect when task is
														// done.
				evt.getSource() != null) // Ensure that object has been created.
		{
			try {
				HTMLDocumentWrapper doc = ((PropertyTask) evt.getSource())
						.get();
				if (doc != null) {

					// Scroll positions are read before the viewport view changes and set again
					// afterwards, so reloading keeps the reader's place.
					int verticalScroll = m_ScrollPane.getVerticalScrollBar()
							.getValue();
					int horizontalScroll = m_ScrollPane
							.getHorizontalScrollBar().getValue();

					EditorPaneForHTMLWithButtons oldPane = m_EditorPane;

					m_EditorPane = doc.getEditorPane();
					
					m_ScrollPane.setViewportView(m_EditorPane);
					m_ScrollPane.getVerticalScrollBar().setValue(verticalScroll);
					m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScroll);
					
					JPanel newProgressPanel = m_Node
							.createProgressBarPanel(
									m_Node.m_SelectionEvent,
									m_Node.m_HelpBroker,
									m_Node.m_Parent);
					
					// The old panel is kept only when the view reports a refresh and both old and
					// new panels exist; otherwise the old one is removed and disposed and the new
					// one, possibly null, is installed.
					if (!m_LogicalView.wasRefresh() || m_ProgressPanel == null || newProgressPanel == null) {
						
						removeProgressPanel(); //remove old panel! 
						
						m_ProgressPanel = newProgressPanel;
						
						if (m_ProgressPanel instanceof MonitorProgressPanel)
							((MonitorProgressPanel) m_ProgressPanel)
									.initialize();

						if (m_ProgressPanel != null)
							this.add(m_ProgressPanel, BorderLayout.SOUTH);							
						
					}
					this.revalidate();
					this.repaint();
					
					// The old editor pane is disposed only after its replacement is shown.
					if(oldPane != null)
						oldPane.dispose();
					
					
					// A new panel that was not installed, as in the refresh case above, is
					// disposed here.
					if(newProgressPanel != m_ProgressPanel)
						disposeProgressPanel(newProgressPanel);//kill the progress panel that's not being used...
				}
			} catch (ExecutionException ee) {
				Trace
						.getComponent(79)
						.println(
								Level.SEVERE,
								"LogicalView: Failed to excecute selection task");
			} catch (InterruptedException ie) {
				Trace
						.getComponent(79)
						.println(
								Level.SEVERE,
								"LogicalView: Excecution of selection task interrupted");
			}
			finally { 
				((PropertyTask) evt.getSource())
						.removePropertyChangeListener(this);
				// Runs on success, on either logged failure and when the document is null.
				m_Node.m_Parent.setCursor(Cursor
						.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	/**
	 * Removes and disposes the progress panel and disposes the editor pane; the scroll pane's
	 * viewport is left unchanged.
	 */
	public void dispose() {
		removeProgressPanel();
		if(m_EditorPane != null){
			m_EditorPane.dispose();
			m_EditorPane = null; 
		}
	}
	
	private void removeProgressPanel() {
		if (m_ProgressPanel != null) {
			remove(m_ProgressPanel);
			disposeProgressPanel(m_ProgressPanel);
			m_ProgressPanel = null;
		}
		
	}

	/**
	 * Only a MonitorProgressPanel is disposed; other panels and null are ignored.
	 */
	private void disposeProgressPanel(JPanel panel) {
		if (panel instanceof MonitorProgressPanel) {
			((MonitorProgressPanel) panel).dispose();
		}
	}

	/**
	 * Builds the properties document for a selection, returning null when
	 * the selection has changed in the meantime.
	 */
	class PropertyTask extends AbstractTask<HTMLDocumentWrapper> {

		/**
		 * Event, node and parent captured when the task is created.
		 */
		SelectionEvent mi_SelectionEvent;
		AbstractLogicalViewTreeNode mi_Node;
		Container mi_Parent;

		public PropertyTask(SelectionEvent selEvent,
				AbstractLogicalViewTreeNode node, Container parent) {
			mi_SelectionEvent = selEvent;
			mi_Parent = parent;
			mi_Node = node;
		}

		protected HTMLDocumentWrapper doTask(boolean isRestarting,
				boolean isScheduledUpdating) throws Exception {
			HTMLDocumentWrapper pane = null;
			setProgress(0);
			// The selection is checked before and after building, because it may change while the
			// document is built; progress reaches 100 on every return path.
			if (mi_SelectionEvent != m_CurrentSelection) {
				setProgress(100);
				return null;
			}
			pane = mi_Node
					.createPropertiesDocument(mi_SelectionEvent,
							mi_Node.m_HelpBroker, mi_Node.m_Parent);
			if (mi_SelectionEvent != m_CurrentSelection) {
				setProgress(100);
				return null;
			}
			setProgress(100);

			return pane;
		}
	};
}
