package zaltevo.dmv.internal;

import zaltevo.dmv.AlertManager;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DataStore;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.LockFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for loading, merging, and flushing the object data
 * store for the DMV.
 */
public class DmvDataStore implements Runnable {
	public final static String SMTP_SERVER_NAME = "SMTPServerKey";
	public final static String SMTP_SENDER_ADDR = "SMTPSenderKey";
	public final static String SMTP_SENDER_CONTACT = "SMTPSenderContactKey";
	public final static String SMTP_INCLUDE_SENDER_INFO = "SMTPIncludeSenderKey";
	private static final String[] PRIMARY_FILE_NAMES = { "emwdata_v04.bin",
			"emwdata_v03.bin", "emwdata_v02.bin", "emwdata.bin" };
	private static final String[] BACKUP_FILE_NAMES = { "emwback_v04.bin",
			"emwback_v03.bin", "emwback_v02.bin", "emwback.bin" };

	/*
	 * Identifies the version that we write as the current version.
	 * Based upon how we have picked the order of the PRIMARY_FILE_NAMES set.
	 */
	private static final int CURRENT_VERSION = 0;
	/**
	 * Used to load, merge, and flush all data
	 */
	private DataStore m_DataStore;

	private NodeManager m_NodeManager;

	private int m_MailSenderPersistentState = 0;

	private static int m_MailServerPersistentState = 0;

	private static int m_MailSenderContactPersistentState = 0;

	private static int m_IncludeSenderInfoPersistentState = 0;

	private boolean m_StopChangeDetector;

	private Thread m_ChangeDetectorThread;

	private Vector m_RemovedNodes = new Vector(5);

	private Vector m_RemovedEdges = new Vector(5);

	private boolean m_IsFlushable;

	private Object m_DataStoreFlushObject = new Object();

	/**
	 * Creates the DMV datastore and converts older datastore files to the
	 * current version if one of them is found.
	 * 
	 * @param isFlushable
	 *            Passed on to the underlying datastore
	 */
	public DmvDataStore(boolean isFlushable) throws DataStoreException {
		m_IsFlushable = isFlushable;
		int version = determineVersion();

		m_DataStore = new DataStore(false, PRIMARY_FILE_NAMES[0],
				BACKUP_FILE_NAMES[0], null, m_IsFlushable);
		if (version != CURRENT_VERSION) {
			convertToCurrentVersion(version);
		}
	}

	public static final String getFileName() {
		File primary = new File(DataStore.getFileLocation(),
				PRIMARY_FILE_NAMES[CURRENT_VERSION]);
		return primary.getName();
	}

	public static final String getBackupFileName() {
		File backup = new File(DataStore.getFileLocation(),
				BACKUP_FILE_NAMES[CURRENT_VERSION]);
		return backup.getName();
	}

	public void setNodeManager(NodeManager manager) {
		m_NodeManager = manager;
		m_DataStoreFlushObject = manager;
	}

	/**
	 * Calls <code>put</code> on this object's datastore.
	 * 
	 * @param key
	 *            The key to reference the object with.
	 * @param value
	 *            The object being stored.
	 * @param flush
	 *            Passed on to the datastore's <code>put</code>.
	 * @exception DataStoreException
	 *                Throws this exception if <code>put</code> fails.
	 * @see DataStore#put
	 */
	public Object put(Object key, Object value, boolean flush)
			throws DataStoreException {
		if (m_DataStore == null) {
			DataStoreException dse = new DataStoreException(11,
					"Put failed because there is no datastore.", null);
			dse.fillInStackTrace();
			throw dse;
		} else {
			synchronized (m_DataStoreFlushObject) {
				return m_DataStore.put(key, value, flush);
			}
		}
	}

	/**
	 * Calls <code>get</code> on this object's datastore.
	 * 
	 * @param key
	 *            The key to reference the object with.
	 * @return The Object to we are requesting.
	 * @exception DataStoreException
	 *                Throws this exception if <code>get</code> fails.
	 * @see DataStore#get
	 */
	public Object get(Object key) throws DataStoreException {
		if (m_DataStore == null) {
			DataStoreException dse = new DataStoreException(9,
					"Get failed because there is no datastore.", null);
			dse.fillInStackTrace();
			throw dse;
		} else {
			return m_DataStore.get(key);
		}
	}

	/**
	 * Calls <code>remove</code> on this object's datastore.
	 * 
	 * @param key
	 *            The key to reference the object with.
	 * @exception DataStoreException
	 *                Throws this exception if <code>remove</code> fails.
	 * @see DataStore#remove
	 */
	public Object remove(Object key, boolean immediateFlush)
			throws DataStoreException {
		synchronized (m_DataStoreFlushObject) {
			return m_DataStore.remove(key, immediateFlush);
		}
	}

	/**
	 * Merges any changes from the file-based datastore and then calls
	 * <code>flush</code> on this object's datastore. <strong>This method will
	 * block until all reads and writes are completed.</strong>
	 * 
	 * @exception DataStoreException
	 *                Throws this exception if <code>flush</code> fails.
	 * @see DataStore#flush
	 */
	public void flush(NodeProvider managedSystem) throws DataStoreException {
		synchronized (managedSystem) {
			if (m_DataStore == null) {
				DataStoreException dse = new DataStoreException(9,
						"Could not flush datastore because it is null.", null);
				dse.fillInStackTrace();
				throw dse;
			}

			performFlushIfChanged(true);
		}
	}

	public void setMailSenderPersistentState(int state) {
		m_MailSenderPersistentState = state;
	}

	public void setMailSenderContactPersistentState(int state) {
		m_MailSenderContactPersistentState = state;
	}

	public void setIncludeSenderInformationPersistentState(int state) {
		m_IncludeSenderInfoPersistentState = state;
	}

	public void setMailServerPersistentState(int state) {
		m_MailServerPersistentState = state;
	}

	public DataStore getDataStore() {
		return m_DataStore;
	}

	private synchronized void clearPersistentStates() {
		m_MailSenderPersistentState = 0;
		m_MailServerPersistentState = 0;
		m_MailSenderContactPersistentState = 0;
		m_IncludeSenderInfoPersistentState = 0;

		Edge[] edges = ((NodeProvider) m_NodeManager).getEdges();
		for (int i = 0; i < edges.length; i++) {
			edges[i]
					.setPersistentState(0);
		}

		DomainNode[] nodes = ((NodeProvider) m_NodeManager).getNodes();
		for (int i = 0; i < nodes.length; i++) {
			nodes[i].setPersistentState(0);
		}

		m_RemovedNodes.clear();
		m_RemovedEdges.clear();
	}

	private synchronized boolean mergeDataStore(LockFile lock)
			throws DataStoreException {
		DataStore tempDataStore = null;
		boolean somethingWasChanged = false;

		try {
			tempDataStore = new DataStore(false, PRIMARY_FILE_NAMES[0],
					BACKUP_FILE_NAMES[0], lock, m_IsFlushable);
		} catch (DataStoreException e) {
			return true; // Force a flush
		}

		for (Enumeration iterator = tempDataStore.keys(); iterator
				.hasMoreElements();) {
			String key = (String) iterator.nextElement();

			if (key.compareTo(SMTP_SERVER_NAME) == 0) {
				somethingWasChanged |= mergeSmtpName(tempDataStore);
			} else if (key.compareTo(SMTP_SENDER_ADDR) == 0) {
				somethingWasChanged |= mergeSenderAddress(tempDataStore);
			} else if (key.compareTo(SMTP_SENDER_CONTACT) == 0) {
				somethingWasChanged |= mergeSenderContact(tempDataStore);
			} else if (key.compareTo(SMTP_INCLUDE_SENDER_INFO) == 0) {
				somethingWasChanged |= mergeIncludeSenderInfo(tempDataStore);
			} else if (key.compareTo("PERSISTENT STATE KEY") == 0) {
				somethingWasChanged |= mergeNodes(tempDataStore);
				somethingWasChanged |= mergeEdges(tempDataStore);
			} else if (m_DataStore.get(key) == null) {
				somethingWasChanged = true;
				Object value = tempDataStore.get(key);
				m_DataStore.put(key, value, false);
			}
		}

		m_DataStore.setTimeStamp(tempDataStore.getTimeStamp());

		return somethingWasChanged;
	}

	private synchronized boolean mergeNodes(DataStore dataStore) {
		boolean somethingChanged = false;

		NodeProvider.SavedData fileState = 
							(NodeProvider.SavedData) dataStore
									.get("PERSISTENT STATE KEY");
		NodeProvider.SavedData cacheState = 
							 (NodeProvider.SavedData) m_DataStore
									.get("PERSISTENT STATE KEY");

		// Now merge the changes from the cache into the file-based datastore
		DomainNode cacheNode, persistentNode;
		Vector nodesToRemove = new Vector(5);
		for (Enumeration cacheIterator = cacheState.nodes.elements(); cacheIterator
				.hasMoreElements();) {
			cacheNode = (DomainNode) cacheIterator.nextElement();
			boolean found = false;

			/*
			 * This section of code handles the changes we've made to our local
			 * cache of the datastore and that we need to flush to the file
			 * system.
			 */
			for (Enumeration persistentIterator = fileState.nodes.elements(); persistentIterator
					.hasMoreElements()
					&& !found;) {
				persistentNode = (DomainNode) persistentIterator.nextElement();
				if (persistentNode.equals(cacheNode)) {
					switch (cacheNode.getPersistentState()) {
					case 0:
						m_NodeManager.updateNode(persistentNode, this);
						break;
					default:
						// We do this so that the datastore is still marked as
						// unflushed. This will cause this datastore to be
						// flushed even though we've done nothing (merging did
						// all the work by itself in this instance), update our
						// cached copy's time stamp, and keep data fresh.
						somethingChanged = true;
						break;
					}
					persistentNode
							.setPersistentState(2);
					found = true;
				}
			}
			if (!found) {
				switch (cacheNode.getPersistentState()) {
				case 0:
					/*
					 * This is a node we want to remove because our cached copy
					 * was up to date but we aren't the ones who removed it. If
					 * it was removed somewhere else the persistent state would
					 * be set to SYNCHRONIZED already.
					 */
					nodesToRemove.addElement(cacheNode);
					break;
				default:
					// We do this so that the datastore is still marked as
					// unflushed. This will cause this datastore to be flushed
					// even though we've done nothing (merging did all the work
					// by itself in this instance), update our cached copy's
					// time stamp, and keep data fresh.
					somethingChanged = true;
					break;
				}
			}
		}
		// End of iterating over what is currently in out cached copy of the
		// data store for the managed system.

		for (Enumeration iterator = nodesToRemove.elements(); iterator
				.hasMoreElements();) {
			m_NodeManager.removeNode(
					(DomainNode) iterator.nextElement(), this);
		}

		/*
		 * This section of code handles changes made to the file-based datastore
		 * that need to be merged into the local cache of the datastore.
		 * However, we are careful to avoid node addition if we plan to remove
		 * the node shortly.
		 */
		// For every node that was flushed to the datastore
		for (Enumeration persistentIterator = fileState.nodes.elements(); persistentIterator
				.hasMoreElements();) {
			persistentNode = (DomainNode) persistentIterator.nextElement();
			if (persistentNode.getPersistentState() != 2) {
				boolean ignore = false;
				/*
				 * We have a node that was added to the datastore from a source
				 * that was not the local cache. If it wasn't removed from the
				 * datastore by us (which is the case if it is in m_RemovedNodes)
				 * then we'll build up our cached version of the persistent
				 * data. Otherwise, the cached copy shouldn't change.
				 */
				for (Enumeration removedNodeIterator = m_RemovedNodes
						.elements(); removedNodeIterator.hasMoreElements();) {
					cacheNode = (DomainNode) removedNodeIterator.nextElement();
					if (cacheNode.equals(persistentNode)) {
						ignore = true;
						somethingChanged = true;
						break;
					}
				}

				if (!ignore) {
					persistentNode.setNodeProvider((NodeProvider) m_NodeManager);
					m_NodeManager.addNode(persistentNode, this);
				}
			}
		}

		return somethingChanged;
	}

	private synchronized boolean mergeEdges(DataStore dataStore) {
		NodeProvider.SavedData fileState = (NodeProvider.SavedData) dataStore
				.get("PERSISTENT STATE KEY");
		NodeProvider.SavedData cacheState = 
							 (NodeProvider.SavedData) m_DataStore
									.get("PERSISTENT STATE KEY");

		Edge cacheEdge, persistentEdge;
		boolean somethingChanged = false;
		Vector edgesToRemove = new Vector(5);

		for (Enumeration cacheIterator = cacheState.edges.elements(); cacheIterator
				.hasMoreElements();) {
			cacheEdge = (Edge) cacheIterator.nextElement();
			boolean found = false;

			/*
			 * This section of code handles the changes we've made to our local
			 * cache of the datastore and that we need to flush to the file
			 * system.
			 */
			for (Enumeration persistentIterator = fileState.edges.elements(); persistentIterator
					.hasMoreElements()
					&& !found;) {
				persistentEdge = (Edge) persistentIterator.nextElement();
				if (persistentEdge.equals(cacheEdge)) {
					switch (cacheEdge.getPersistentState()) {
					case 0:
						m_NodeManager.updateEdge(persistentEdge, this);
						break;
					default:
						// We do this so that the datastore is still marked as
						// unflushed. This will cause this datastore to be
						// flushed even though we've done nothing (merging did
						// all the work by itself in this instance), update our
						// cached copy's time stamp, and keep data fresh.
						somethingChanged = true;
						break;
					}
					persistentEdge
							.setPersistentState(2);
					found = true;
				}
			}
			if (!found) {
				switch (cacheEdge.getPersistentState()) {
				case 0:
					edgesToRemove.addElement(cacheEdge);
					break;
				default:
					// We do this so that the datastore is still marked as
					// unflushed. This will cause this datastore to be flushed
					// even though we've done nothing (merging did all the work
					// by itself in this instance), update our cached copy's
					// time stamp, and keep data fresh.
					somethingChanged = true;
					break;
				}
			}
		}
		// End of iterating over what is currently in out cached copy of the
		// data store for the managed system.

		for (Enumeration iterator = edgesToRemove.elements(); iterator
				.hasMoreElements();) {

			m_NodeManager.removeEdge((Edge) iterator.nextElement(),
					this);
		}

		/*
		 * This section of code handles changes made to the file-based datastore
		 * that need to be merged into the local cache of the datastore.
		 */
		// For every edge that was flushed to the datastore
		for (Enumeration persistentIterator = fileState.edges.elements(); persistentIterator
				.hasMoreElements();) {
			persistentEdge = (Edge) persistentIterator.nextElement();
			if (persistentEdge.getPersistentState() != 2) {
				boolean ignore = false;
				/*
				 * We have an edge that was added to the datastore from a source
				 * that was not the local cache. If it wasn't removed from the
				 * datastore by us (which is the case if it is in m_RemovedEdges)
				 * then we'll build up our cached version of the persistent
				 * data. Otherwise, the cached copy shouldn't change.
				 */
				for (Enumeration removedEdgeIterator = m_RemovedEdges
						.elements(); removedEdgeIterator.hasMoreElements();) {
					cacheEdge = (Edge) removedEdgeIterator.nextElement();
					if (cacheEdge.equals(persistentEdge)) {
						ignore = true;
						somethingChanged = true;
						break;
					}
				}

				if (!ignore) {
					m_NodeManager
							.addEdge(persistentEdge, this);
				}
			}
		}

		return somethingChanged;
	}

	private boolean mergeSmtpName(DataStore dataStore) {
		String persistentName, cachedName = null;
		if (m_MailServerPersistentState == 2) {
			return true;
		}
		try {
			persistentName = (String) dataStore.get(SMTP_SERVER_NAME);
			cachedName = (String) m_DataStore.get(SMTP_SERVER_NAME);

			if (cachedName == null || cachedName.compareTo(persistentName) != 0) {
				if (persistentName != null) {
					m_DataStore.put(SMTP_SERVER_NAME, persistentName, false);
				} else {
					m_DataStore.remove(SMTP_SERVER_NAME, false);
				}
				AlertManager.setMailServerName(persistentName, false);
			}
		} catch (DataStoreException e) {
			Trace.printStackTrace(43, e);
		} catch (UnknownHostException e2) {
			try {
				Trace.printStackTrace(43, e2);
				AlertManager.setMailServerName(cachedName, false);
			} catch (UnknownHostException e) {
				Trace.printStackTrace(43, e);
			}
		}
		return false;
	}

	private boolean mergeSenderAddress(DataStore dataStore) {
		String persistentAddr, cachedAddr = null;
		if (m_MailSenderPersistentState == 2) {
			return true;
		}
		try {
			persistentAddr = (String) dataStore.get(SMTP_SENDER_ADDR);
			cachedAddr = (String) m_DataStore.get(SMTP_SENDER_ADDR);

			if (cachedAddr == null || cachedAddr.compareTo(persistentAddr) != 0) {
				if (persistentAddr != null) {
					m_DataStore.put(SMTP_SENDER_ADDR, persistentAddr, false);
				} else {
					m_DataStore.remove(SMTP_SENDER_ADDR, false);
				}
				AlertManager.setMailSenderAddr(persistentAddr, false);
			}
		} catch (DataStoreException e) {
			Trace.printStackTrace(43, e);
		}
		return false;
	}

	private boolean mergeIncludeSenderInfo(DataStore dataStore) {
		if (m_IncludeSenderInfoPersistentState == 2) {
			return true;
		}
		try {
			Boolean persistentInclude = (Boolean) dataStore
					.get(SMTP_INCLUDE_SENDER_INFO), cachedInclude = (Boolean) m_DataStore
					.get(SMTP_INCLUDE_SENDER_INFO);

			if (cachedInclude == null || !cachedInclude.equals(persistentInclude)) {
				if (persistentInclude != null) {
					m_DataStore.put(SMTP_INCLUDE_SENDER_INFO,
							persistentInclude, false);
				} else {
					m_DataStore.remove(SMTP_INCLUDE_SENDER_INFO, false);
				}
				AlertManager.setIncludeSenderInfo(persistentInclude, false);
			}
		} catch (DataStoreException e) {
			Trace.printStackTrace(43, e);
		}
		return false;
	}

	private boolean mergeSenderContact(DataStore dataStore) {
		String persistentContact, cachedContact = null;
		if (m_MailSenderContactPersistentState == 2) {
			return true;
		}
		try {
			persistentContact = (String) dataStore.get(SMTP_SENDER_CONTACT);
			cachedContact = (String) m_DataStore.get(SMTP_SENDER_CONTACT);

			if (cachedContact == null
					|| cachedContact.compareTo(persistentContact) != 0) {
				if (persistentContact != null) {
					m_DataStore.put(SMTP_SENDER_CONTACT, persistentContact,
							false);
				} else {
					m_DataStore.remove(SMTP_SENDER_CONTACT, false);
				}
				AlertManager.setMailSenderContact(persistentContact, false);
			}
		} catch (DataStoreException e) {
			Trace.printStackTrace(43, e);
		}
		return false;
	}

	/**
	 * Reads the entries of an older format datastore file from the stream
	 * into the current datastore and flushes it.
	 * 
	 * @param ois
	 *            the object input stream
	 */
	private void convertToSANSimMergeVersion(ObjectInputStream ois)
			throws DataStoreException {

		try {
			if (ois != null) {

				ois.readObject(); // Read the version of the format
				Object object = ois.readObject();
				m_DataStore.setTimeStamp( ((Long) object));

				ois.readObject(); // Read the class of the map
				object = ois.readObject();
				int objectCount = ((Integer) object).intValue();
				for (int i = 0; i < objectCount; i++) {
					Object key = ois.readObject();
					Object value = ois.readObject();
					m_DataStore.put(key, value, false);
				}
				m_DataStore.flush(null);
			}
		} catch (Exception e) {
			Trace.println(79,
					"Unable to convert old datastore files.");
			Trace.printStackTrace(79, e);
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}

			}
		}
	}
	
	/**
	 * Converts the datastore file of an older version into the current
	 * datastore.
	 * 
	 * @param version which version of the old datastore files are we at?
	 */
	private void convertToCurrentVersion(int version) throws DataStoreException {
		ObjectInputStream ois = null;
		Hashtable hashTable = null;
		
		try {
			if (DataStore.validDataStoreFile(PRIMARY_FILE_NAMES[version])) {
				ois = new ObjectInputStream(
						new FileInputStream(new File(DataStore.LOCATION,
								PRIMARY_FILE_NAMES[version])));
			} else {
				ois = new ObjectInputStream(
						new FileInputStream(new File(DataStore.LOCATION,
								BACKUP_FILE_NAMES[version])));
			}
			if (ois != null) { 
				if ((PRIMARY_FILE_NAMES[version].equals("emwdata_v03.bin") || 
						BACKUP_FILE_NAMES[version].equals("emwback_v03.bin")) &&
					(PRIMARY_FILE_NAMES[CURRENT_VERSION].equals("emwdata_v04.bin") ||
					 BACKUP_FILE_NAMES[CURRENT_VERSION].equals("emwback_v04.bin"))) {
					convertToSANSimMergeVersion(ois);
				} else {
					hashTable = (Hashtable) ois.readObject();
				}
			}

		} catch (Exception e) {
			Trace.println(79,
					"Unable to convert old datastore files.");
			Trace.printStackTrace(79, e);
		} finally {
			if (ois != null) {
				try {
					ois.close();
				}
				catch (IOException ioe) {
				}
			}
		}

		if (hashTable != null) {
			String key;
			Object value;

			for (Enumeration iterator = hashTable.keys(); iterator
					.hasMoreElements();) {
				key = (String) iterator.nextElement();
				value = hashTable.get(key);

				if (key.compareTo("FILE_TIME_STAMP") == 0) {
					m_DataStore.setTimeStamp(((Date) value).getTime());
				} else if (key.compareTo("SYMSM7_DATASTORE_NODES_KEY") == 0) {
					NodeProvider.SavedData savedData = 
								(NodeProvider.SavedData) m_DataStore
										.get("PERSISTENT STATE KEY");
					if (savedData == null) {
						savedData = new NodeProvider.SavedData();
					}
					savedData.nodes = (Vector) value;
					m_DataStore.put("PERSISTENT STATE KEY",
									savedData, false);
				} else if (key.compareTo("SYMSM7_DATASTORE_EDGES_KEY") == 0) {
					NodeProvider.SavedData savedData = 
								(NodeProvider.SavedData) m_DataStore
									.get("PERSISTENT STATE KEY");
					if (savedData == null) {
						savedData = new NodeProvider.SavedData();
					}
					savedData.edges = (Vector) value;
					m_DataStore.put("PERSISTENT STATE KEY",
									savedData, false);
				} else if (key.compareTo("SYMSM7_ORGANIZER_NODE_MAPPING_KEY") 
							== 0) {
					NodeProvider.SavedData savedData = 
							(NodeProvider.SavedData) m_DataStore
									.get("PERSISTENT STATE KEY");
					if (savedData == null) {
						savedData = new NodeProvider.SavedData();
					}
					savedData.preferredLogicalNodeMap = (Hashtable) value;
					m_DataStore.put("PERSISTENT STATE KEY",
									savedData, false);
				} else {
					m_DataStore.put(key, value, false);
				}
			}
			m_DataStore.flush(null);
		}
	}

	
	private int determineVersion() {
		int versionToUse = 0;
		
		// The first file set (newest first) with a valid file decides the version
		for (int i = 0; i < PRIMARY_FILE_NAMES.length; ++i) {
			if (DataStore.validDataStoreFile(PRIMARY_FILE_NAMES[i]) || 
					DataStore.validDataStoreFile(BACKUP_FILE_NAMES[i])) {
				versionToUse = i;
				break;
			}
		}
		return versionToUse;
	}
	
	public synchronized void addRemovedNode(DomainNode node) {
		m_RemovedNodes.addElement(node);
	}

	public synchronized void addRemovedEdge(Edge edge) {
		m_RemovedEdges.addElement(edge);
	}

	public boolean isFlushable() {
		return m_IsFlushable;
	}

	public void stopChangeDetection() {
		m_StopChangeDetector = true;
		m_ChangeDetectorThread.interrupt();
	}

	public void startChangeDetection() {
		m_ChangeDetectorThread = new Thread(this, "ChangeDetector");
		m_StopChangeDetector = false;
		m_ChangeDetectorThread.start();
	}

	private void performFlushIfChanged(boolean forceFlush)
			throws DataStoreException {
		boolean flushRequired = false;
		boolean fileHasChanged = false;

		// This method is synchronized to prevent a flush and put attempt at the
		// same time (put could be from the change detector).
		synchronized (m_DataStoreFlushObject) {
			try {
				LockFile lock = m_DataStore.getLock();

				fileHasChanged = m_DataStore.fileHasChanged();
				if (fileHasChanged) {
					flushRequired = mergeDataStore(lock);
				}

				if (forceFlush || flushRequired) {
					m_DataStore.flush(lock);
				}

				if (forceFlush || fileHasChanged) {
					clearPersistentStates();
				}

			} finally {
				m_DataStore.unlock();
			}
		}
	}

	/**
	 * This runner method of the thread will sleep and perform a check to see if
	 * the file-based datastore has had changes that need to be merged into the
	 * cached copy of the datastore.
	 */
	@Override
	public void run() {
		while (!m_StopChangeDetector) {
			try {
				Thread.sleep(60000);
				performFlushIfChanged(false);
			} catch (InterruptedException e) {
				// Ignored; the loop checks the stop flag again.
			} catch (DataStoreException e) {
				Trace.printStackTrace(79, e);
			}
		}
	}
}
