package zaltevo.dmv.pm;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.NodeAlertListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.dmv.util.SupportBundleUtilities;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.shared.AlertInfo;
import zaltevo.shared.AlertInfoV2;
import zaltevo.shared.AlertInfoV3;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class is responsible for collecting support bundle if an alert has been
 * generated and if the feature option is enabled on the controller.
 * 
 */
public class PMSupportBundleCollector implements NodeAlertListener,
		DomainChangeListener, PMConstants {

	/**
	 * THREAD_NAME_FOR_ALL and THREAD_NAME_FOR_NEW are the names of the threads
	 * for collecting BASELINE bundles when the preference key has not been
	 * set to true yet.
	 */
	private static final String THREAD_NAME_FOR_ALL = "startSupportBundleCollectionForAll";
	private static final String THREAD_NAME_FOR_NEW = "startSupportBundleCollectionForNew";
	private static final String THREAD_NAME_FOR_DOMAIN_CHANGED = "startSupportBundleCollectionForDomainChange";

	/**
	 * The following Vector would enter a SA WWN once the thread is started for
	 * that SA and would get removed when the thread is finished. So if already
	 * thread is running for a SA of interest and another alert is generated for
	 * the same SA though the contents of the alerts may be different, a separate
	 * thread would not be created.
	 */
	private Vector m_DeviceQueue = new Vector(0);

	private TraceComponent m_TraceComponent = Trace.getComponent(46);

	private PMSupportBundleScheduler m_SupportBundleScheduler = null;

	/**
	 * Creates a monitorSupportBundleCollector object and registers itself as a
	 * NodeAlertListener and a DomainChangeEventListener with the node provider
	 */
	public PMSupportBundleCollector(final NodeProvider nodeProvider) {
		// check if support bundle has already been updated
		if (null == PreferenceStore.getInstance(null, nodeProvider).get(
				"zaltevo.dmv.pm.Support_Bundle_Updated_All")) {

			// value of the key has not been set yet
			Trace
					.println(46, Level.INFO,
							"key ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED is not initialized");

			// collect support bundle for all the arrays and the value of the key
			// would change to TRUE.
			new Thread(THREAD_NAME_FOR_ALL) {
				public void run() {
					startSupportBundleCollectionForAll(nodeProvider);
				}
			}.start();
		} else if (((Boolean) PreferenceStore.getInstance(null, nodeProvider)
				.get("zaltevo.dmv.pm.Support_Bundle_Updated_All"))
				.booleanValue() == false) {
			// value of key is false, collect for the arrays that have the
			// feature enabled

			Trace
					.println(46, Level.INFO,
							"The value of key ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED is false");

			new Thread(THREAD_NAME_FOR_NEW) {
				public void run() {
					startSupportBundleCollectionForNew(nodeProvider);
				}
			}.start();
		}

		// create an instance of PMSupportBundleScheduler
		m_SupportBundleScheduler = new PMSupportBundleScheduler(this,
				nodeProvider);

		//Register the PMSupportBundleCollector instance with the node provider
		nodeProvider.addDomainChangeListener(this);
		nodeProvider.addNodeAlertListener(this);
	}

	/**
	 * Implementation of DomainChangeListener
	 */
	public void domainChanged(final DomainChangeEvent event) {
		final long eventTimestamp = System.currentTimeMillis();

		m_TraceComponent.println(Level.INFO,
				"PMSupportBundleCollector received DomainChangeEvent {0}",
				event);

		// event type 4 is ignored
		if (event.getEventType() == DomainChangeEvent.NO_NEW_NODE_DISCOVERED_EVENT) {
			m_TraceComponent.println(Level.INFO,
					"The discovered node is not a new node.");
			return;
		}

		// only event type 6 is handled
		if (event.getEventType() != DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT) {
			m_TraceComponent
					.println(Level.INFO, "The discovered node is over.");
			return;
		}

		// check the source of the event
		if (!(event.getSource() instanceof NodeProvider)) {
			// Ignoring since the source is not the domain
			m_TraceComponent.println(Level.INFO,
					"The source is not an instance of NodeProvider.");
			return;
		}

		// check if the source is an instance of NodeProvider.
		if (event.getSource() instanceof NodeProvider) {
			DomainNode tempDomainNode = null;

			// fetch the node from the event
			final DomainNodeFamilyPair[] nodeFamilyPairs = event
					.getDiscoveredNodePairs();
			if (null == nodeFamilyPairs || nodeFamilyPairs.length <= 0) {
				m_TraceComponent.println(Level.INFO,
						"The discoverd node pair is null.");
				return;
			}

			// check how many nodes are discovered from the event
			if (nodeFamilyPairs.length == 1) {
				tempDomainNode = nodeFamilyPairs[0].getTheNode();
			} else if (nodeFamilyPairs.length > 1) {
				// use the last discovered node
				tempDomainNode = nodeFamilyPairs[(nodeFamilyPairs.length - 1)]
						.getTheNode();
			}

			// check if the node is an instance of SAdeviceNode.
			if (!(tempDomainNode instanceof SADeviceNode)) {
				m_TraceComponent.println(Level.INFO,
						"This node is not an instance of SADeviceNode.");
				return;
			}

			// final variable
			final DomainNode newlyAddedDomainNode = (SADeviceNode) tempDomainNode;

			new Thread(THREAD_NAME_FOR_DOMAIN_CHANGED
					+ newlyAddedDomainNode.getWorldWideName()) {
				public void run() {
					// sleep for 10 seconds before evaluating the support
					// bundle collection status
					final int THREAD_SLEEP_TIME = 10000;

					try {
						Thread.sleep(THREAD_SLEEP_TIME);
					} catch (InterruptedException ie) {
						if (Trace.isTracing(79, Level.WARNING)) {
							Trace
									.println(79, Level.WARNING,
											"Exception occurred while sleeping the thread"
													+ ie);
						}
					}

					// method call to determine whether collection is required
					if (!collectionRequired((SADeviceNode) newlyAddedDomainNode,
							eventTimestamp)) {
						return;
					}
					// start a thread that would collect support bundle
					final BundleThread newThread = new BundleThread(
							newlyAddedDomainNode);
					newThread.mi_Thread.start();

					try {
						// Once the above started thread has finished executing,
						// set the
						// preference value
						newThread.mi_Thread.join();
					} catch (InterruptedException e) {
						if (Trace.isTracing(79, Level.WARNING)) {
							Trace.println(46, Level.WARNING,
									"Exception occurred while joining the thread");
						}
					}

					// for BASELINE bundle collection purpose
					Trace
							.println(46, Level.INFO,
									"Value of ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED is changed to true.");
					PreferenceStore.getInstance().put(
							"zaltevo.dmv.pm.Support_Bundle_Updated_All",
							new Boolean(true));
				}
			}.start();
		}
	}

	/**
	 * Implementation of NodeAlertListener
	 * @param event
	 */
	public void nodeAlerted(final NodeAlertEvent event) {
		// Ensure that we have only one thread running for one SA.

		if (event.getEventType() != NodeAlertEvent.TYPE_SA_ALERT) { // support bundle is collected
			// for alerts of type 1 only
			return;
		}

		if (!(event.getSource() instanceof SADeviceNode)) {
			return;
		}
		// string containing the WWN r TAG of the current SA
		final String saWWN = ((SADeviceNode) event.getSource())
				.getWorldWideName();
		/*
		 * If vector is not empty and contains a SA then dont proceed further.
		 * As we one thread at a time on an SA
		 */
		synchronized (m_DeviceQueue) {
			if (!m_DeviceQueue.isEmpty() && m_DeviceQueue.contains(saWWN)) {
				m_TraceComponent
						.println(
								Level.INFO,
								"!m_DeviceQueue.isEmpty() && m_DeviceQueue.contains(saWWN): {0}",
								saWWN);
				return;
			}

			// register the SA before launching the thread
			m_DeviceQueue.addElement(saWWN);
		}

		// start a thread for either baseline support bundle collection or the
		// failed support bundle collection
		new SupportBundleCollectionThread(event, saWWN).start();
	}

	/**
	 * This method triggers the collection of support bundle collection on a
	 * scheduled basis.
	 * @param saDeviceNode
	 */
	public void startScheduledSupportBundleCollection(
			final SADeviceNode saDeviceNode) {
		new ScheduleSupportBundleCollectionThread(saDeviceNode).start();
	}

	/**
	 * Starts a BASELINE bundle collection thread for every SA device node that
	 * needs one, waits for all of them and then marks the preference key as
	 * updated.
	 * @param nodeProvider
	 */
	private void startSupportBundleCollectionForAll(
			final NodeProvider nodeProvider) {
		int nodeType;
		boolean colectionNeeded = false;
		final DomainNode[] allNodes = nodeProvider.getNodes();
		BundleThread tempThread;
		final ArrayList<BundleThread> threadList = new ArrayList<BundleThread>();
		if (Trace.isTracing(46, Level.INFO)) {
			Trace
					.println(46, Level.INFO,
							"Inside startSupportBundleCollectionForAll method");
		}

		for (int i = 0; i < allNodes.length; i++) {
			nodeType = allNodes[i].getNodeType();

			if (nodeType == 2) {
				// check if support bundle needs to be collected for this node
				colectionNeeded = collectionRequired(
						(SADeviceNode) allNodes[i], System.currentTimeMillis());

				if (colectionNeeded) {

					if (Trace.isTracing(46, Level.INFO)) {
						Trace
								.println(
										46,
										Level.INFO,
										"This node is of type SADevice node and support bundle needs to be"
												+ "collected for the node: "
												+ allNodes[i].getName());
					}
					final BundleThread newThread = new BundleThread(
							allNodes[i]);
					newThread.mi_Thread.start();
					threadList.add(newThread);
				}
			}
		}

		/*
		 * make sure that all the BASELINE bundle collection threads are
		 * complete before setting the preference value.
		 */
		for (int i = 0; i < threadList.size(); i++) {
			tempThread = threadList.get(i);
			try {
				if (tempThread.mi_Thread.isAlive()) {
					tempThread.mi_Thread.join();
				}
			} catch (InterruptedException e) {
				Trace.println(79, Level.WARNING,
						"Thread interrupted exception" + e);
			}
		}
		Trace
				.println(46, Level.INFO,
						"Value of ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED is changed to true.");
		PreferenceStore.getInstance(null, nodeProvider).put(
				"zaltevo.dmv.pm.Support_Bundle_Updated_All", new Boolean(true));
	}

	private void startSupportBundleCollectionForNew(
			final NodeProvider nodeProvider) {
		int nodeType;
		ArrayList threadList = null;
		boolean colectionNeeded = false;
		final DomainNode[] allNodes = nodeProvider.getNodes();
		BundleThread tempThread;

		threadList = new ArrayList();
		for (int i = 0; i < allNodes.length; i++) {
			nodeType = allNodes[i].getNodeType();

			if (nodeType == 2) {

				final SADeviceNode saDeviceNode = (SADeviceNode) allNodes[i];

				if (Trace.isTracing(46, Level.INFO)) {
					Trace
							.println(
									46,
									Level.INFO,
									"This node is of type SADevice node and support bundle needs to be"
											+ " collected for the newly added node: "
											+ saDeviceNode.getName());
				}
				PreferenceStore.getInstance(null, nodeProvider);
				final Boolean isAutoSBCollectedEnabled = (Boolean) PreferenceStore
						.getArrayPreference(BytesToHexString
								.getByteArray(saDeviceNode.getWorldWideName()),
								DmvUtilities
										.replaceWithDeviceVersion(
												saDeviceNode,
												"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED"));

				// check if automatic support bundle collection is enabled
				// before taking the BASELINE support bundle for the newly added
				// node.
				if (null == isAutoSBCollectedEnabled
						|| !(isAutoSBCollectedEnabled.booleanValue())) {
					continue;
				}
				// check if support bundle needs to be collected for this node
				colectionNeeded = collectionRequired(saDeviceNode,
						System.currentTimeMillis());

				if (colectionNeeded) {
					final BundleThread newThread = new BundleThread(
							saDeviceNode);
					newThread.mi_Thread.start();
					threadList.add(newThread);
				}
			}
		}

		/*
		 * make sure that all the BASELINE bundle collection threads are
		 * complete before setting the preference value.
		 */
		for (int i = 0; i < threadList.size(); i++) {
			tempThread = (BundleThread) threadList.get(i);
			try {
				if (tempThread.mi_Thread.isAlive()) {
					tempThread.mi_Thread.join();
				}
			} catch (InterruptedException e) {
				Trace.println(79, Level.WARNING,
						"Exception while joining the thread");
			}
		}
		Trace
				.println(46, Level.INFO,
						"Value of ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED is changed to true.");
		PreferenceStore.getInstance(null, nodeProvider).put(
				"zaltevo.dmv.pm.Support_Bundle_Updated_All", new Boolean(true));
	}

	/**
	 * This method removes a world wide name from the Vector
	 * @param deviceName
	 */
	private void removeFromDeviceQueue(final String deviceName) {
		synchronized (m_DeviceQueue) {
			m_DeviceQueue.removeElement(deviceName);
			m_DeviceQueue.trimToSize();
			m_TraceComponent.println(Level.INFO,
					"Remove from m_DeviceQueue: {0}", deviceName);
		}
	}

	/**
	 * The following method checks for the timestamp of the latest automatic
	 * support bundle and returns true if that is at least 72 hours old,
	 * otherwise returns false and does not require collection of support
	 * bundle. If no bundle file exists in the specified directroy it returns
	 * true.
	 * @param saDeviceNode
	 * @param eventTimestamp
	 * @return
	 */
	private boolean collectionRequired(final SADeviceNode saDeviceNode,
			final long eventTimestamp) {
		File dataFileDirectory = null;
		File dataFile = null;
		boolean isLongerThanBundleCollectInterval = false;
		byte[] saWWNBytes = null;
		boolean isASUPEnabledAtEMW = false;
		// interval of 72 hours
		final long bundle_collect_interval = 259200000L;

		if (Trace.isTracing(46, Level.INFO)) {
			Trace.println(46, Level.INFO, "[Enter] "
					+ "collectionRequired" + " method.");
		}

		try {
			isASUPEnabledAtEMW = ASUPRuntimeConfigManager.getInstance()
					.getASUPState();
		} catch (final IOException exception) {
			m_TraceComponent
					.println(
							Level.SEVERE,
							"Error occurred while getting an instance of ASUPRuntimeConfigManager.");
			m_TraceComponent.printStackTrace(Level.SEVERE, exception);

		}
		// Checks whether ASUP is enable at EMW and Selected array
		if (isASUPEnabledAtEMW && saDeviceNode.isASUPSupportEnabled()) {
			return false;
		}

		// To check whether array is monitorable
		if (!saDeviceNode.isMonitorable()) {
			m_TraceComponent.println(Level.INFO,
					"{0} - is not monitorable, not collecting support bundles.",
					saDeviceNode.getName());
			return false;
		}

		final String saWWN = saDeviceNode.getWorldWideName();

		saWWNBytes = BytesToHexString.getByteArray(saDeviceNode
				.getWorldWideName());
		final Boolean isTheFeatureEnabled = (Boolean) PreferenceStore
				.getArrayPreference(
						saWWNBytes,
						DmvUtilities
								.replaceWithDeviceVersion(saDeviceNode,
										"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED"));

		if (null == isTheFeatureEnabled) {
			if (Trace.isTracing(46, Level.INFO)) {
				Trace.println(46, Level.INFO,
						"The array does not support this feature. SAWWN:"
								+ saWWN);
			}
			return false;
		} else {
			if (!(isTheFeatureEnabled).booleanValue()) {
				if (Trace.isTracing(46, Level.INFO)) {
					Trace.println(46, Level.INFO,
							"The array has disabled this feature. SAWWN:"
									+ saWWN);
				}
				return false;
			}
		}

		final String existingFilePath = (String) PreferenceStore
				.getArrayPreference(
						BytesToHexString.getByteArray(saDeviceNode
								.getWorldWideName()),
						DmvUtilities
								.replaceWithDeviceVersion(saDeviceNode,
										"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR"));

		if (Trace.isTracing(46, Level.INFO)) {
			Trace.println(46, Level.INFO,
					"The path of existing bundle file is: " + existingFilePath);
		}
		// check if path to the bundle file is null
		if (null == existingFilePath || existingFilePath.length() == 0) {
			return true;
		}

		dataFileDirectory = new File(existingFilePath);

		// check if the data file directory exists
		if (!dataFileDirectory.exists()) {
			if (!(dataFileDirectory.mkdirs())) {
				Trace
						.println(
								46,
								Level.INFO,
								"Inside "
										+ "collectionRequired"
										+ "(), creation of data file directory failed"
										+ dataFileDirectory);
				return false;
			}
			return true;
		}

		if (PMUtilities
				.doesSupportBundleCollectionFileExist(existingFilePath,
						"BUNDLE.Auto.", saDeviceNode)) {

			// get the automatic bundle file, now that we know it exists
			dataFile = new File(existingFilePath, PMUtilities
					.getAutoSupportBundleCollectionFile(existingFilePath,
							saDeviceNode));

			// get the last modified time stamp of the above received file
			final long lastModifiedTime = dataFile.lastModified();
			isLongerThanBundleCollectInterval = (((eventTimestamp * 1000) - lastModifiedTime) >= bundle_collect_interval);

			// if the bundle path points to a valid file and if the
			// file is at least 72hours old
			if (dataFile.isFile() && isLongerThanBundleCollectInterval) {

				if (Trace.isTracing(46, Level.INFO)) {
					Trace.println(46, Level.INFO,
							"Collect the support bundle for: " + saWWN);
				}
			} else {

				if (Trace.isTracing(46, Level.INFO)) {
					Trace.println(46, Level.INFO, "[Exit] "
							+ "collectionRequired" + " method.");
				}
				return false;
			}
			// If the bundle file does not exist we shall collect it
		} else {
			return true;
		}
		return true;
	}

	/**
	 * Decides whether data collection should be done for the alert. <br>
	 * <ol>
	 * <li>If alert info is null, do not do data collection
	 * </ol>
	 * @param event
	 * @param saWWN
	 * @return
	 */
	private boolean shouldDoDataCollection(final NodeAlertEvent event,
			final String saWWN, final long eventTimestamp) {
		boolean collectBundle = false;
		final AlertInfo alertInfo = event.getAlertInfo();
		final SADeviceNode saDeviceNode = (SADeviceNode) event.getSource();

		if (alertInfo == null) {
			return collectBundle;
		}

		collectBundle = collectionRequired(saDeviceNode, eventTimestamp);
		return collectBundle;
	}

	private void scheduledSupportBundleCollection(
			final SADeviceNode saDeviceNode) {
		final long timestamp = Calendar.getInstance().getTimeInMillis();

		int returnCode = 2;
		File savedBundleLocation = null;
		File defaultBundleDir = null;
		File targetFile = null;

		final String defaultBundleLocation = System.getProperty("zaltevo.datadir") + FILE_SEPARATOR
				+ "monitor" + FILE_SEPARATOR + "temp" + FILE_SEPARATOR;

		m_TraceComponent.println(Level.INFO,
				"Inside "
						+ "scheduledSupportBundleCollection"
						+ " of the SupportBundleCollectionThread.run"
						+ ", Default bundle directory:" + defaultBundleLocation);

		defaultBundleDir = new File(defaultBundleLocation);
		if (!defaultBundleDir.exists()) {
			if (!defaultBundleDir.mkdirs()) {
				m_TraceComponent
						.println(
								Level.INFO,
								"scheduledSupportBundleCollection"
										+ " of the SupportBundleCollectionThread.run, Cannot create default bundle directory");
				return;
			}
		}

		m_TraceComponent.println(Level.INFO,
				"scheduledSupportBundleCollection"
						+ " of the SupportBundleCollectionThread.run"
						+ ", default bundle directory exist");

		try {
			final String bundleFileExtension = ASUPUtilities
					.getBundleFileExtension(saDeviceNode);
			final String newBundleFile = defaultBundleLocation + "TEMPBUNDLE." + saDeviceNode.getWorldWideName()
					+ "." + timestamp + bundleFileExtension;

			m_TraceComponent.println(Level.INFO,
					"Inside SupportBundleCollectionThread.run" + ", Gathering bundle file:"
							+ newBundleFile);

			final File bundleFile = new File(newBundleFile);
			returnCode = SupportBundleUtilities.getInstance().createSupportBundle(
					saDeviceNode, newBundleFile, timestamp, false);

			m_TraceComponent.println(Level.INFO,
					"scheduledSupportBundleCollection"
							+ " of the SupportBundleCollectionThread.run"
							+ ", Return code:" + returnCode);

			savedBundleLocation = new File(CollectSupportDataUtils
					.getCollectSupportDataSchedulePath());
			targetFile = new File(savedBundleLocation + FILE_SEPARATOR
					+ "BUNDLE.Sched." + saDeviceNode.getWorldWideName() + "."
					+ saDeviceNode.getName() + "."
					+ PMUtilities.getCurrentDateString()
					+ bundleFileExtension);

			final String directory = CollectSupportDataUtils
					.getCollectSupportDataSchedulePath();
			/* bundle was generated */
			if (returnCode == 1 || returnCode == 0) {

				m_TraceComponent
						.println(
								Level.INFO,
								"scheduledSupportBundleCollection"
										+ " of the SupportBundleCollectionThread.run"
										+ ", User location:"
										+ savedBundleLocation.getPath());

				if (PMUtilities.doesSupportBundleCollectionFileExist(
						directory, "BUNDLE.Sched.", saDeviceNode)) {
					// We directly pass the saDeviceNode reference to the method
					// and it is taken care of inside that method.
				}

				m_TraceComponent
						.println(
								Level.INFO,
								"scheduledSupportBundleCollection"
										+ " of the SupportBundleCollectionThread.run"
										+ ", Deleting the old bundle file");

				PMUtilities.removeSupportBundleCollectionFile(directory,
						"BUNDLE.Sched.", saDeviceNode, 5);

				m_TraceComponent.println(Level.INFO,
						"scheduledSupportBundleCollection"
								+ " of the SupportBundleCollectionThread.run"
								+ ", " + "File Copy::" + "\nFrom:"
								+ bundleFile.getPath() + ",\nTo:"
								+ targetFile.getPath());
				SupportBundleUtilities.getInstance().copyFile(bundleFile, targetFile);
				m_TraceComponent
						.println(Level.INFO,
								"scheduledSupportBundleCollection"
										+ " of the SupportBundleCollectionThread.run"
										+ ", " + "File successfully copied.");
				if (bundleFile.delete()) {
					m_TraceComponent
							.println(Level.INFO,
									"scheduledSupportBundleCollection"
											+ " of the SupportBundleCollectionThread.run"
											+ ", "
											+ "Temp File successfully deleted.");
				}
			}

			if (returnCode != 1 && returnCode != 0) {

				final DateFormat dateFormat = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss a", Locale.ENGLISH);
				final Date date = new Date();
				final String time = dateFormat.format(date) + " - ";
				String errLogEntry = "";
				final File errorFile = new File(savedBundleLocation + FILE_SEPARATOR
						+ "BUNDLE.Error." + saDeviceNode.getWorldWideName()
						+ "." + saDeviceNode.getName() + ".err");

				switch (saDeviceNode.getSupportBundleStatus()) {
				case 1:
					errLogEntry = time
							+ Resource
									.getString("CSD_FILE_OPEN_ERROR");
					break;
				case 2:
					errLogEntry = time
							+ Resource
									.getString("CSD_ZIP_FILE_ERROR");
					break;
				case 3:
					errLogEntry = time
							+ Resource
									.getString("CSD_FAILED_TOGET_RESERVATION");
					break;
				default:
					errLogEntry = time
							+ Resource
									.getString("CSD_UNKNOWN_ERROR");
					break;
				}
				PMUtilities.saveMessageToFile(errLogEntry, errorFile);

				if (bundleFile.exists()) {
					if (PMUtilities.doesSupportBundleCollectionFileExist(
							directory, "BUNDLE.Sched.", saDeviceNode)) {
						// We directly pass the saDeviceNode reference to the
						// method
						// and it is taken care of inside that method.
					}
					PMUtilities.removeSupportBundleCollectionFile(directory,
							"BUNDLE.Sched.", saDeviceNode, 5);

					SupportBundleUtilities.getInstance().copyFile(bundleFile, targetFile);

					m_TraceComponent
							.println(
									Level.INFO,
									"scheduledSupportBundleCollection"
											+ " of the SupportBundleCollectionThread.run"
											+ ", "
											+ "Bundle collection error occurred and a Bundle exists.");
				}
				if (bundleFile.delete()) {
					m_TraceComponent
							.println(Level.INFO,
									"scheduledSupportBundleCollection"
											+ " of the SupportBundleCollectionThread.run"
											+ ", "
											+ "Temp File successfully deleted.");
				}
			}

		} catch (final Exception e) {
			m_TraceComponent.println(Level.INFO,
					"scheduledSupportBundleCollection"
							+ " of the SupportBundleCollectionThread.run, "
							+ "Exception::\n" + e);
		}

	}

	/**
	 * <p>
	 * The following class collects the BASELINE support bundle for a node on
	 * its own thread.
	 * </p>
	 * 
	 */
	public class BundleThread implements Runnable {

		public Thread mi_Thread = null;
		private DomainNode mi_nodeAlerted;

		/**
		 * @param node
		 */
		public BundleThread(final DomainNode node) {
			final String threadName = node.getWorldWideName();
			mi_nodeAlerted = node;
			mi_Thread = new Thread(this, threadName);
		}

		public void run() {
			File savedBundleLocation = null;
			File fileTempBundleFile = null;
			int returnCode = 2;
			boolean isASUPEnabledAtEMW = false;
			final String saWWN = mi_nodeAlerted.getWorldWideName();
			final SADeviceNode saDeviceNode = (SADeviceNode) mi_nodeAlerted;
			final String defaultBundleLocation = System
					.getProperty("zaltevo.datadir")
					+ FILE_SEPARATOR
					+ "monitor" + FILE_SEPARATOR + "temp" + FILE_SEPARATOR;

			Trace
					.println(46, Level.INFO,
							"Inside PMSupportBundleCollector.run"
									+ ", Default bundle directory:"
									+ defaultBundleLocation);

			final String bundleFileExtension = ASUPUtilities
					.getBundleFileExtension(saDeviceNode);

			final File defaultBundleDir = new File(defaultBundleLocation);
			if (defaultBundleDir.exists() || defaultBundleDir.mkdirs()) {
				Trace.println(46, Level.INFO,
						"Inside PMSupportBundleCollector.run"
								+ ", default bundle directory exist");
				try {
					final String dir = (String) PreferenceStore
							.getArrayPreference(BytesToHexString
									.getByteArray(saDeviceNode
											.getWorldWideName()),
									DmvUtilities
											.replaceWithDeviceVersion(
													saDeviceNode,
													"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR"));

					try {
						isASUPEnabledAtEMW = ASUPRuntimeConfigManager
								.getInstance().getASUPState();
					} catch (final IOException exception) {
						m_TraceComponent
								.println(
										Level.SEVERE,
										"Error occurred while getting an instance of ASUPRuntimeConfigManager.");
						m_TraceComponent.printStackTrace(Level.SEVERE,
								exception);
					}
					// Checks whether ASUP is enable at EMW and Selected array
					if (isASUPEnabledAtEMW
							&& saDeviceNode.isASUPSupportEnabled()) {
						return;
					}
					if (!PMUtilities.doesSupportBundleCollectionFileExist(dir,
							"BUNDLE.Baseline.", saDeviceNode)) {
						final String newBundleFile = defaultBundleLocation
								+ "TEMPBUNDLE." + saWWN + bundleFileExtension;

						Trace.println(46, Level.INFO,
								"Inside PMSupportBundleCollector.run"
										+ ", Gathering bundle file:"
										+ newBundleFile);

						returnCode = SupportBundleUtilities.getInstance()
								.createSupportBundle(saDeviceNode,
										newBundleFile);

						Trace.println(46, Level.INFO,
								"Inside PMSupportBundleCollector.run"
										+ ", Return code:" + returnCode);

						if (returnCode == 0) {
							Trace.println(46, Level.INFO,
									"Inside PMSupportBundleCollector.run"
											+ ", bundle already exists for this timestamp");

							savedBundleLocation = new File(
									(String) PreferenceStore
											.getArrayPreference(
													BytesToHexString
															.getByteArray(saDeviceNode
																	.getWorldWideName()),
													DmvUtilities
															.replaceWithDeviceVersion(
																	saDeviceNode,
																	"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR")),
									"BUNDLE.Baseline."
											+ saDeviceNode
													.getWorldWideName()
											+ "."
											+ saDeviceNode.getName()
											+ "."
											+ PMUtilities
													.getCurrentDateString()
											+ bundleFileExtension);

							Trace.println(46, Level.INFO,
									"Inside PMSupportBundleCollector.run"
											+ ", User location:"
											+ savedBundleLocation.getPath());

							if (savedBundleLocation.exists()) {

								Trace.println(46, Level.INFO,
										"Inside PMSupportBundleCollector.run"
												+ ", "
												+ "Deleting the old bundle file");
								savedBundleLocation.delete();
							}
							Trace.println(46, Level.INFO,
									"Inside PMSupportBundleCollector.run"
											+ ", " + "File Copy::" + "\nFrom:"
											+ newBundleFile + ",\nTo:"
											+ savedBundleLocation.getPath());

							fileTempBundleFile = new File(newBundleFile);

							SupportBundleUtilities.getInstance().copyFile(fileTempBundleFile,
									savedBundleLocation);
							Trace.println(46, Level.INFO,
									"Inside PMSupportBundleCollector.run"
											+ ", "
											+ "File successfully copied.");

							if (fileTempBundleFile.delete()) {
								Trace.println(46, Level.INFO,
										"Inside PMSupportBundleCollector.run"
												+ ", "
												+ "Temp File successfully deleted.");
							}
						}
					}
				} catch (final Exception e) {
					Trace.println(46, Level.INFO,
							"Inside PMSupportBundleCollector.run, "
									+ "Exception::\n" + e);
				}
			} else {
				Trace.println(46, Level.INFO,
						"Inside PMSupportBundleCollector.run"
								+ ", Creating default bundle directory.");
				if (!defaultBundleDir.mkdirs()) {
					Trace
							.println(46, Level.INFO,
									"Inside PMSupportBundleCollector.run"
											+ ", "
											+ "creation of default bundle directory failed"
											+ defaultBundleDir);
					return;
				}
			}
		}
	}

	/**
	 * <p>
	 * The following class collects the support bundle for an alert on its own
	 * thread, either by reusing the bundle of the SupportBundleRecord or by
	 * gathering a new one.
	 * </p>
	 */
	private class SupportBundleCollectionThread extends Thread {
		private NodeAlertEvent m_NodeAlertEvent;
		private String m_SaWWN; // world wide number of the SA in interest
		private boolean m_IsCheckTimeStamp = true;

		/**
		 * @param event
		 * @param saWWN
		 */
		SupportBundleCollectionThread(final NodeAlertEvent event,
				final String saWWN) {
			m_NodeAlertEvent = event;
			m_SaWWN = saWWN;
			setName("MonitorSupportBundleCollectionThread_" + saWWN);
		}

		public void run() {
			final long eventTimestamp = m_NodeAlertEvent.getAlertInfo() == null ? 0L
					: m_NodeAlertEvent.getAlertInfo().getTimeStamp();
			int returnCode = 2;
			final SADeviceNode saDeviceNode = (SADeviceNode) m_NodeAlertEvent
					.getSource();
			File savedBundleLocation = null;
			File defaultBundleDir = null;
			File targetFile = null;
			File baselineFile = null;

			final AlertInfo alertInfo = m_NodeAlertEvent.getAlertInfo();

			boolean isCollectBySeqNumber = false;
			File supportBundle = null;

			if (alertInfo != null && saDeviceNode != null) {

				final String bundleFileExtension = ASUPUtilities
						.getBundleFileExtension(saDeviceNode);
				// decide if a new support bundle should be collected for the
				// alert.

				if (alertInfo instanceof AlertInfoV3) {

					if (!((AlertInfoV3) alertInfo).getCollectSupportBundle()) {

						removeFromDeviceQueue(m_SaWWN);
						return;
					}

					final SupportBundleCollectionServiceV2.SupportBundleRecord supportBundleRecord = saDeviceNode
							.getSupportBundleRecord();

					if (supportBundleRecord != null) {

						supportBundle = supportBundleRecord
								.getSupportBundle();

						if (((AlertInfoV2) alertInfo)
								.getMELSequenceNumber() > supportBundleRecord
								.getMaxSequenceNumber()) {

							m_IsCheckTimeStamp = false;
							isCollectBySeqNumber = true;
						}
					} else {
						m_IsCheckTimeStamp = false;
						isCollectBySeqNumber = true;

					}

					if (supportBundle == null || !supportBundle.exists()) {
						isCollectBySeqNumber = true;

					}

				} else {
					isCollectBySeqNumber = true; // new alert
				}

				if (shouldDoDataCollection(m_NodeAlertEvent, m_SaWWN,
						eventTimestamp)) {

					if (isCollectBySeqNumber) {
						final String defaultBundleLocation = System
								.getProperty("zaltevo.datadir")
								+ FILE_SEPARATOR
								+ "monitor"
								+ FILE_SEPARATOR + "temp" + FILE_SEPARATOR;

						Trace
								.println(
										46,
										Level.INFO,
										"Inside "
												+ "SupportBundleCollectionThread.run"
												+ ", Default bundle directory:"
												+ defaultBundleLocation);

						defaultBundleDir = new File(defaultBundleLocation);
						if (!defaultBundleDir.exists()) {
							if (!defaultBundleDir.mkdirs()) {
								Trace
										.println(46, Level.INFO,
												"Inside "
														+ "SupportBundleCollectionThread.run"
														+ ", Cannot creat default bundle directory");

								/* clean up the device queue */
								removeFromDeviceQueue(m_SaWWN);
								return;
							}
						}

						Trace
								.println(46, Level.INFO,
										"Inside "
												+ "SupportBundleCollectionThread.run"
												+ ", default bundle directory exist");

						try {
							final String newBundleFile = defaultBundleLocation
									+ "TEMPBUNDLE."
									+ m_SaWWN
									+ "."
									+ eventTimestamp
									+ bundleFileExtension;

							Trace
									.println(46, Level.INFO,
											"Inside "
													+ "SupportBundleCollectionThread.run, Gathering bundle file:"
													+ newBundleFile);

							defaultBundleDir = new File(newBundleFile);
							returnCode = SupportBundleUtilities.getInstance()
									.createSupportBundle(saDeviceNode,
											newBundleFile, eventTimestamp,
											m_IsCheckTimeStamp);

							Trace.println(46, Level.INFO,
									"Inside " + "SupportBundleCollectionThread.run"
											+ ", Return code:" + returnCode);

							/* bundle was generated */
							if (returnCode == 1 || returnCode == 0) {

								savedBundleLocation = new File(
										(String) PreferenceStore
												.getArrayPreference(
														BytesToHexString
																.getByteArray(saDeviceNode
																		.getWorldWideName()),
														DmvUtilities
																.replaceWithDeviceVersion(
																		saDeviceNode,
																		"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR")));

								Trace.println(46, Level.INFO,
										"Inside " + "SupportBundleCollectionThread.run"
												+ ", User location:"
												+ savedBundleLocation.getPath());

								targetFile = new File(savedBundleLocation
										+ PMConstants.FILE_SEPARATOR + "BUNDLE.Auto."
										+ saDeviceNode.getWorldWideName() + "."
										+ saDeviceNode.getName() + "."
										+ PMUtilities.getCurrentDateString()
										+ bundleFileExtension);

								final String directory = (String) PreferenceStore
										.getArrayPreference(
												BytesToHexString
														.getByteArray(saDeviceNode
																.getWorldWideName()),
												DmvUtilities
														.replaceWithDeviceVersion(
																saDeviceNode,
																"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR"));

								if (PMUtilities
										.doesSupportBundleCollectionFileExist(
												directory, "BUNDLE.Auto.",
												saDeviceNode)) {
									Trace
											.println(
													46,
													Level.INFO,
													"Inside "
															+ "SupportBundleCollectionThread.run,"
															+ " Deleting the old bundle file");

									PMUtilities
											.removeSupportBundleCollectionFile(
													directory, "BUNDLE.Auto.",
													saDeviceNode, 1);
								}

								Trace
										.println(46, Level.INFO,
												"Inside "
														+ "SupportBundleCollectionThread.run"
														+ ", " + "File Copy::" + "\nFrom:"
														+ defaultBundleDir.getPath()
														+ ",\nTo:"
														+ targetFile.getPath());

								SupportBundleUtilities.getInstance().copyFile(defaultBundleDir, targetFile);

								if (!PMUtilities.doesSupportBundleCollectionFileExist(directory, "BUNDLE.Baseline.", saDeviceNode)){
									baselineFile = new File(savedBundleLocation+PMConstants.FILE_SEPARATOR+"BUNDLE.Baseline."
											+ saDeviceNode.getWorldWideName()
											+ "."
											+ saDeviceNode.getName()
											+ "."
											+ PMUtilities.getCurrentDateString()
											+ bundleFileExtension);
									SupportBundleUtilities.getInstance().copyFile(defaultBundleDir, baselineFile);
								}

								Trace
								.println(46, Level.INFO,
										"Inside "
												+ "SupportBundleCollectionThread.run"
												+ ", "
												+ "File successfully copied.");

								if (defaultBundleDir.delete()) {
									Trace
											.println(
													46,
													Level.INFO,
													"Inside "
															+ "SupportBundleCollectionThread.run"
															+ ", "
															+ "Temp File successfully deleted.");
								}
							}
						} catch (final Exception e) {
							Trace.println(46, Level.INFO,
									"Inside " + "SupportBundleCollectionThread.run"
											+ ", " + "Exception::\n" + e);
						}
					} else {

						final String dir = (String) PreferenceStore.getArrayPreference(BytesToHexString
								.getByteArray(saDeviceNode.getWorldWideName()),
										DmvUtilities.replaceWithDeviceVersion(
												saDeviceNode,
												"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR"));
						
						final File sourceFile = supportBundle;
						
						targetFile = new File(dir + PMConstants.FILE_SEPARATOR + "BUNDLE.Auto."
								+ saDeviceNode.getWorldWideName() + "."
								+ saDeviceNode.getName() + "."
								+ PMUtilities.getCurrentDateString()
								+ bundleFileExtension);

						if (PMUtilities
								.doesSupportBundleCollectionFileExist(
										dir, "BUNDLE.Auto.",
										saDeviceNode)) {
							// We directly pass the saDeviceNode
							// reference to the method
							// and it is taken care of inside that
							// method.
						}

						Trace
								.println(
										46,
										Level.INFO,
										"Resue the old bundle in SupportBundleRecord"
												+ ", Deleting the old bundle file");

						PMUtilities.removeSupportBundleCollectionFile(
								dir, "BUNDLE.Auto.",
								saDeviceNode, 1);

						try {
							SupportBundleUtilities.getInstance().copyFile(sourceFile, targetFile);
							if (!PMUtilities.doesSupportBundleCollectionFileExist(
									dir, "BUNDLE.Baseline.", saDeviceNode)) {
								// We directly pass the saDeviceNode
								// reference to the method
								// and it is taken care of inside that method.
							baselineFile = new File(dir
									+ PMConstants.FILE_SEPARATOR + "BUNDLE.Baseline."
									+ saDeviceNode.getWorldWideName() + "."
									+ saDeviceNode.getName() + "."
									+ PMUtilities.getCurrentDateString()
									+ bundleFileExtension);
							SupportBundleUtilities.getInstance().copyFile(sourceFile,
									baselineFile);
							}
						} catch (Exception e) {							
							Trace.println(46, Level.INFO,
									"copy the old bundle in SupportBundleRecord" +
											", Exception:\n" + e);
						}
					}
				}
			}

			/* clean up the device queue */
			removeFromDeviceQueue(m_SaWWN);
		}
	}

	/**
	 * This class initiates a thread that would perform scheduler based Support
	 * Bundle collection.
	 */
	private class ScheduleSupportBundleCollectionThread extends Thread {

		/** The SA World Wide name. */
		private String m_SaWWN;

		/** Reference to the SADeviceNode. */
		private SADeviceNode m_SADeviceNode;

		/**
		 * This constructor initializes members required by the thread.
		 * @param saDeviceNode The SADeviceNode.
		 */
		ScheduleSupportBundleCollectionThread(final SADeviceNode saDeviceNode) {
			m_SADeviceNode = saDeviceNode;
			m_SaWWN = saDeviceNode.getWorldWideName();
			setName("MonitorSchedulerSupportBundleCollectionThread_" + m_SaWWN);
		}

		/**
		 * This method is invoked as part of the thread. We delegate a call to
		 * the scheduledSupportBundleCollection method of the outer class.
		 * 
		 */
		public void run() {
			scheduledSupportBundleCollection(m_SADeviceNode);
		}

	}

}
