/*
 * Sends RPC procedures to one discovered controller over a small pool of connections, trying the
 * controller's known IP addresses in turn until a call gets through. dispatchOperation takes one
 * of at most three reservations, reuses an idle connection or builds one with createConnection,
 * sets authentication and the per-procedure timeout, makes the call, checks the return code
 * carried in the reply, and puts the connection back in the idle queue. createConnection starts a
 * ConnectThread, binds the new connection with procedure 2 and reads SA data with procedure 43,
 * recording boot time and management class name. The reservation count, idle queue, address list
 * and management-class state are shared by all threads calling the same client.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.jrpc.RPCError;
import zaltevo.v0912api02.jrpc.RPCNullAuthGenerator;
import zaltevo.v0912api02.jrpc.XDRType;
import zaltevo.v0912api02.jrpc.XDRvoid;
import zaltevo.v0912api02.symbol.AutoConfigCandidateList;
import zaltevo.v0912api02.symbol.ControllerDescriptor;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.DdcLogDataReturned;
import zaltevo.v0912api02.symbol.DriveChannelList;
import zaltevo.v0912api02.symbol.DriveFirmwareStatus;
import zaltevo.v0912api02.symbol.DriveLogData;
import zaltevo.v0912api02.symbol.HotSpareCandidateList;
import zaltevo.v0912api02.symbol.HotSpareCoverageList;
import zaltevo.v0912api02.symbol.MirrorVolumeCandidateList;
import zaltevo.v0912api02.symbol.ParityScanResponse;
import zaltevo.v0912api02.symbol.PersistentRegistrationList;
import zaltevo.v0912api02.symbol.ProcedureTimeout;
import zaltevo.v0912api02.symbol.RLSResults;
import zaltevo.v0912api02.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api02.symbol.RepositoryUtilizationList;
import zaltevo.v0912api02.symbol.ReturnCode;
import zaltevo.v0912api02.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v0912api02.symbol.ReturnCodeWithRef;
import zaltevo.v0912api02.symbol.RuntimeDiagResults;
import zaltevo.v0912api02.symbol.SAData;
import zaltevo.v0912api02.symbol.SAIdentifier;
import zaltevo.v0912api02.symbol.SYMbolAPIClientV1;
import zaltevo.v0912api02.symbol.SYMbolAuthGenerator;
import zaltevo.v0912api02.symbol.VolumeCandidateList;
import zaltevo.v0912api02.symbol.VolumeCopyCandidateList;

import java.io.IOException;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SYMbolClient {
	/**
	 * Passed to ConnectThread.waitForConnection as the longest wait for a new connection; a null
	 * result there is treated as a failed path.
	 */
	private static final long CONNECTION_TIMEOUT = 30000;
	/**
	 * Upper bound on m_CurrentReservations, so at most three dispatchOperation calls run at once
	 * on this client and any further callers wait in acquireReservation.
	 */
	private static final int  MAX_CONNECTIONS = 3; 

	/**
	 * Class name from the first successful SA data read; a later read with a different name
	 * replaces it and sets m_ManagementClassMismatch.
	 */
	private String                  			m_ManagementClassName = null;
	private ControllerRef           			m_ControllerRef;
	private ControllerDescriptor			m_ControllerDescriptor;
	/**
	 * Known controller addresses in insertion order, without duplicates; each dispatch works on a
	 * copy, so additions do not disturb a dispatch already in progress.
	 */
	private Vector                			m_InetAddressList;
	/**
	 * FIFO pool of open connections not currently in use, reused oldest first and drained by
	 * closeManagementPaths.
	 */
	private Vector                			m_IdleConnections;
	private RPCNullAuthGenerator			m_RpcNullAuthGenerator = null;
	private int                   			m_CurrentReservations = 0;
	private String                  			m_ClientName;
	/**
	 * Boot time in seconds from the last SA data read, kept only to trace when it changes; zero
	 * before the first read.
	 */
	private long                    			m_BootTime = 0;
	private SimpleDateFormat        		m_SimpleDateFormat = null;
	/**
	 * Once set, nothing in this class clears it, so every later dispatchOperation fails at once
	 * with return code 1003.
	 */
	private boolean								m_ManagementClassMismatch = false;
	private ProcedureTimeout procedureTimeout = null;

	public SYMbolClient(DiscoveredController discoveredController) {
		InetAddress[] ipAddressList = null;
		m_ControllerRef = discoveredController.getControllerRef();
		byte[] refToken = m_ControllerRef.getRefToken();
		// Trace name from the last ref-token byte read as a signed value: a last byte of 0x05
		// gives SYMbolClient-5 and 0xFF gives SYMbolClient--1; the token must not be empty.
		m_ClientName = new StringBuffer().append("SYMbolClient-").append(Integer.toString(refToken[refToken.length-1])).toString();

		ipAddressList = discoveredController.getIPAddresses();
		m_InetAddressList = new Vector(ipAddressList.length);
		addInetAddresses(ipAddressList);

		m_RpcNullAuthGenerator = new RPCNullAuthGenerator();

		m_IdleConnections = new Vector();

		m_ControllerDescriptor = new ControllerDescriptor();
		m_ControllerDescriptor.setControllerRef(m_ControllerRef);
		m_ControllerDescriptor.setSaId(discoveredController.getSaId());
		m_SimpleDateFormat = (SimpleDateFormat)DateFormat.getDateTimeInstance();
		procedureTimeout = new ProcedureTimeout();
	}

	public void closeManagementPaths() {
		SYMbolAPIClientV1 idleConnection = null;

		// Only idle connections are closed; connections held by running dispatches return to the
		// pool when those calls finish.
		while ((idleConnection = dequeueIdleConnection()) != null)
			closeConnection(idleConnection);
	}

	public boolean runsOn(ManagementObjectReference ref) {
		return ref.equals(m_ControllerRef);
	}

	/**
	 * Adds each address not already held, comparing with equals and keeping order; a repeat within
	 * the argument is added once, because the first copy is already in the list when the second is
	 * checked, e.g. [A, B, A] against [B] adds only A.
	 */
	public synchronized void addInetAddresses(InetAddress[] ipAddressList) {
		Enumeration e = null;
		boolean alreadyExists = false;

		for (int i=0; i<ipAddressList.length; i++) {
			alreadyExists = false;
			e = m_InetAddressList.elements();
			while (e.hasMoreElements()) {
				if (((InetAddress)e.nextElement()).equals(ipAddressList[i])) {
					alreadyExists = true;
					break;
				}
			}
			if (alreadyExists) {
				if(Trace.isTracing(1)){
					Trace.println(1, new StringBuffer().append(m_ClientName).append(" ").append(ipAddressList[i]).append(" already in potential path list.").toString());
				}
			} else {
				if(Trace.isTracing(1)){
					Trace.println(1, new StringBuffer().append(m_ClientName).append(" placing ").append(ipAddressList[i]).append(" in potential path list.").toString());
				}
				m_InetAddressList.addElement(ipAddressList[i]);
			}
		}
	}

	public ControllerRef getControllerRef() {
		return m_ControllerRef;
	}

	/**
	 * Calls procedure procId with request and fills reply, throwing
	 * ManagementOperationFailedException on failure; saExists chooses between an auth generator
	 * built from sa, saId and password and the null auth generator.
	 */
	public void dispatchOperation(int procId, XDRType request, XDRType reply, boolean saExists, long sa, SAIdentifier saId, String password) throws ManagementOperationFailedException {
		SYMbolAPIClientV1 connection = null;
		Vector potentialPaths = null;
		InetAddress potentialPathAddress = null;
		int returnCode = 0;
		SYMbolAuthGenerator authGenerator = null;
		long startTime = 0;

		// Checked before the reservation is taken, so this path needs no release.
		if (m_ManagementClassMismatch){
			Trace.println(79, "SYMbolClient - Management Class Mismatch");
			throw new ManagementOperationFailedException(new JALReturnCode(1003),m_ManagementClassName);
		}
		acquireReservation();

		// Private copy: each address is removed as it is tried, so one call makes at most one
		// new-connection attempt per address.
		potentialPaths = (Vector)m_InetAddressList.clone();

		// Each pass uses an idle connection or a fresh one; a failed call closes that connection
		// and the loop moves on to the next one.
		while (true) {
			try {
				while ((connection = dequeueIdleConnection()) == null) {
					// No idle connection and no untried address left, so the call gives up with
					// 1000.
					if (potentialPaths.isEmpty()) {
						releaseReservation();
						if(Trace.isTracing(79)){
							Trace.println(79, new StringBuffer().append(m_ClientName).append(" exiting redundant dispatch loop after repeated failures.").toString());
						}
						throw new ManagementOperationFailedException(new JALReturnCode(1000));
					}

					potentialPathAddress = (InetAddress)potentialPaths.firstElement();
					potentialPaths.removeElementAt(0);
					if(Trace.isTracing(1)){
						Trace.println(1, new StringBuffer().append(m_ClientName).append(" trying to activate ").append(potentialPathAddress).append(".").toString());
					}
					// For procedure 43 opening the connection is the whole operation, so the SA
					// data goes straight into the caller's reply and the connection is parked idle
					// without setting auth.
					if (procId == 43) {
						// Connecting already fetches the SA data into the reply, so no further call is needed.
						try {
							connection = createConnection(potentialPathAddress, (SAData)reply);
						} catch (ManagementOperationFailedException mofe) {
							// createConnection's own failure, such as no connection in time, moves
							// on to the next address.
							continue;
						}
						if (m_ManagementClassMismatch) {
							closeConnection(connection);
							releaseReservation();
							Trace.println(79, "SYMbolClient - Management Class Mismatch");
							throw new ManagementOperationFailedException(new JALReturnCode(1003),m_ManagementClassName);
						}
						enqueueIdleConnection(connection);
						releaseReservation();
						return;
					}
					try {
						// The SA data read here is discarded; the read is still what refreshes
						// boot time and the management-class check.
						connection = createConnection(potentialPathAddress, new SAData());
					} catch (ManagementOperationFailedException mofe) {
						continue;
					}
					// createConnection may have just seen a changed class name; the new connection
					// is closed rather than pooled.
					if (m_ManagementClassMismatch) {
						closeConnection(connection);
						releaseReservation();
						Trace.println(79, "SYMbolClient - Management Class Mismatch");
						throw new ManagementOperationFailedException(new JALReturnCode(1003),m_ManagementClassName);
					}
					break;
				}
				// Authentication and timeout are set before every call because a pooled connection
				// keeps whatever the previous dispatch left on it.
				if (saExists) {
					authGenerator = new SYMbolAuthGenerator(connection.getLocalAddress(), saId);
					authGenerator.setConfigGeneration(sa);
					authGenerator.setPassword(password);
					connection.setAuthGenerator(authGenerator);
				} else {
					connection.setAuthGenerator(m_RpcNullAuthGenerator);
				}
				if(Trace.isTracing(0)){
					Trace.println(0, new StringBuffer().append(m_ClientName).append(" issuing RPC command ").append(procId).append(" to ").append(Trace.bytesToString(m_ControllerRef.getRefToken())).toString());
				}
				startTime = System.currentTimeMillis();
				connection.setTimeout(procedureTimeout.getProcTimeout(procId));
				connection.call(procId, request, reply);
				if(Trace.isTracing(0)){
					Trace.println(0, new StringBuffer().append(m_ClientName).append(" RPC command ").append(procId).append(" returned... It took ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
				}
				// The connection returns to the pool before the return code is checked, so a bad
				// code from the controller does not close it.
				enqueueIdleConnection(connection);

				// Only these reply types carry a return code to check; any other reply type counts
				// as success once the call returns.
				if ((reply instanceof ReturnCode)
				  ||(reply instanceof ReturnCodeWithRef)
				  ||(reply instanceof RuntimeDiagResults)
				  ||(reply instanceof ReturnCodeWithOpaqueData)
				  ||(reply instanceof MirrorVolumeCandidateList)
				  ||(reply instanceof PersistentRegistrationList)
				  ||(reply instanceof VolumeCopyCandidateList)
				  ||(reply instanceof RLSResults)
				  ||(reply instanceof RepositoryUtilizationList)
				  ||(reply instanceof DriveLogData)
				  ||(reply instanceof VolumeCandidateList)
				  ||(reply instanceof RemoteCommunicationCheckSampleList)
				  ||(reply instanceof AutoConfigCandidateList)
				  ||(reply instanceof HotSpareCoverageList)
				  ||(reply instanceof HotSpareCandidateList)
				  ||(reply instanceof DriveFirmwareStatus)
				  ||(reply instanceof DriveChannelList)
				  ||(reply instanceof ParityScanResponse)
				  ||(reply instanceof DdcLogDataReturned)) {
					// If here, then we have a return code in the reply object.
					if (reply instanceof ReturnCodeWithRef) {
						returnCode = ((ReturnCodeWithRef)reply).getReturnCode().getValue();
					} else if (reply instanceof RuntimeDiagResults) {
						returnCode = ((RuntimeDiagResults)reply).getReturnCode().getValue();
					} else if (reply instanceof ReturnCode) {
						returnCode = ((ReturnCode)reply).getValue();
					} else if (reply instanceof ReturnCodeWithOpaqueData) {
						returnCode = ((ReturnCodeWithOpaqueData)reply).getReturnCode().getValue();
					} else if (reply instanceof MirrorVolumeCandidateList) {
						returnCode = ((MirrorVolumeCandidateList)reply).getReturnCode().getValue();
					} else if (reply instanceof PersistentRegistrationList) {
						returnCode = ((PersistentRegistrationList)reply).getReturnCode().getValue();
					} else if (reply instanceof VolumeCopyCandidateList) {
						returnCode = ((VolumeCopyCandidateList)reply).getReturnCode().getValue();
					} else if (reply instanceof RLSResults) {
						returnCode = ((RLSResults)reply).getReturnCode().getValue();
					} else if (reply instanceof RepositoryUtilizationList) {
						returnCode = ((RepositoryUtilizationList)reply).getRetCode().getValue();
					} else if (reply instanceof DriveLogData) {
						returnCode = ((DriveLogData)reply).getReturnCode().getValue();
					} else if (reply instanceof VolumeCandidateList) {
						returnCode = ((VolumeCandidateList)reply).getReturnCode().getValue();
					} else if (reply instanceof RemoteCommunicationCheckSampleList) {
						returnCode = ((RemoteCommunicationCheckSampleList)reply).getReturnCode().getValue();
					} else if (reply instanceof AutoConfigCandidateList) {
						returnCode = ((AutoConfigCandidateList)reply).getReturnCode().getValue();
					} else if (reply instanceof HotSpareCoverageList) {
						returnCode = ((HotSpareCoverageList)reply).getReturnCode().getValue();
					} else if (reply instanceof HotSpareCandidateList) {
						returnCode = ((HotSpareCandidateList)reply).getReturnCode().getValue();
					} else if (reply instanceof DriveFirmwareStatus) {
						returnCode = ((DriveFirmwareStatus)reply).getOverallStatus().getValue();
						// Overall status 255, 256 or 257, and 77 when procId is 150, are mapped to
						// 1 so they pass the check below.
						if ((returnCode == 256) || (returnCode == 257) || (returnCode == 255) || ((procId == 150) && (returnCode == 77)))
							returnCode = 1;
					} else if (reply instanceof DriveChannelList) {
						returnCode = ((DriveChannelList)reply).getReturnCode().getValue();
					} else if (reply instanceof ParityScanResponse) {
						returnCode = ((ParityScanResponse)reply).getReturnCode().getValue();
					} else if (reply instanceof DdcLogDataReturned) {
						returnCode = ((DdcLogDataReturned)reply).getReturnCode().getValue();
					}
					// Codes 1 and 66 are accepted; any other value releases the reservation and
					// throws with the code, procedure, destination address and controller
					// reference, e.g. a firmware status of 256 becomes 1 and passes, while 77 for
					// procedure 149 throws.
					switch (returnCode) {
						case 1:
						case 66:
							break;
						default:
							releaseReservation();
							if(Trace.isTracing(0)){
								Trace.println(0, new StringBuffer().append(m_ClientName).append(" RPC command ").append(procId).append(" returned error code ").append(returnCode).toString());
							}
							throw new ManagementOperationFailedException(new JALReturnCode(returnCode),procId,connection.getDestinationIP(),m_ControllerRef);
					}
				}

				releaseReservation();
				return;
			} catch (IOException ioe) {
				if(Trace.isTracing(79)){
					Trace.println(79, new StringBuffer().append(m_ClientName).append(" RPC command ").append(procId).append(" threw IOException: ").append(ioe.getMessage()).toString());
					Trace.printStackTrace(79, ioe);
				}
			} catch (RPCError rpce) {
			    if (Trace.isTracing(79)) {
			        Trace.println(79,new StringBuffer().append(m_ClientName).append(" RPC command ").append(procId).append(" threw RPCError: ").append(rpce.getMessage()).toString());
			        Trace.printStackTrace(79, rpce);
			    }
			    
			    // On a timeout every idle connection is dropped too, so the retry does not reuse
			    // any connection pooled at that moment.
			    if(rpce.getMessage().equals("TIMEOUT")) {
			        closeManagementPaths();
			    }
			    
			    // For procedures 163 and 164 an unavailable procedure ends the call with 1026
			    // instead of retrying on another path.
			    if (((163 == procId) ||
					(164 == procId)) &&
					(rpce.getMessage().equals("PROC_UNAVAILABLE"))) {
					if (connection != null) closeConnection(connection);
					releaseReservation();
					throw new ManagementOperationFailedException(new JALReturnCode(1026));
				}
			} catch (RuntimeException re) {
				if(Trace.isTracing(79)){
					Trace.println(79, new StringBuffer().append(m_ClientName).append(" RPC command ").append(procId).append(" threw RuntimeException: ").append(re.getMessage()).toString());
					Trace.printStackTrace(79, re);
				}
				if (connection != null) closeConnection(connection);
				releaseReservation();
				throw re;
			}
			// Reached only after an IOException or an RPCError that did not throw; the failed
			// connection is closed, not pooled.
			if (connection != null) closeConnection(connection);
		}
	}

	/**
	 * Opens a connection to ipAddress, binds it with procedure 2 and reads SA data into saData
	 * with procedure 43. Throws ManagementOperationFailedException with 1000 if no connection
	 * arrives in time; an IOException or RPCError from the setup calls closes the connection
	 * before it propagates.
	 */
	private SYMbolAPIClientV1 createConnection(InetAddress ipAddress, SAData saData) throws RPCError, IOException, ManagementOperationFailedException {
		SYMbolAPIClientV1 connection = null;
		ReturnCode rc = null;

		ConnectThread ct = new ConnectThread(ipAddress, Thread.currentThread());
		String name = ct.getName();
		try {
			// Keeps the thread name from its last '-' onward, so a name such as Thread-7 becomes
			// ConnectThread-7.
			ct.setName(new StringBuffer().append("ConnectThread").append(name.substring(name.lastIndexOf("-"))).toString());
		} catch (SecurityException se) {
			Trace.println(79, "SYMbolClient.createConnection - Unable to set name of thread");
		}
		if(Trace.isTracing(1)){
			Trace.println(1, new StringBuffer().append(m_ClientName).append(" created new ConnectThread").toString());
		}
		ct.start();
		if(Trace.isTracing(1)){
			Trace.println(1, new StringBuffer().append(m_ClientName).append(" started running the ConnectThread").toString());
		}
		connection = ct.waitForConnection(CONNECTION_TIMEOUT);
		if (connection == null) {
			if(Trace.isTracing(79)){
				Trace.println(79, new StringBuffer().append(m_ClientName).append(" waitForConnection() returned null").toString());
			}
			throw new ManagementOperationFailedException(new JALReturnCode(1000));
		}
		if(Trace.isTracing(1)){
			Trace.println(1, new StringBuffer().append(m_ClientName).append(" connected to ").append(ipAddress).toString());
		}
		try {
			connection.setTimeout(procedureTimeout.getProcTimeout(2));
			rc = new ReturnCode();
			// Setup calls always use null authentication, whatever auth the caller sets
			// afterwards.
			connection.setAuthGenerator(m_RpcNullAuthGenerator);
			connection.call(2, m_ControllerDescriptor, rc);
			// A bind return code other than 1 is raised as an IOException, so dispatchOperation
			// treats it like a network failure and tries the next path.
			if(rc.getValue() != 1) {
				if(Trace.isTracing(79)){
					Trace.println(79, new StringBuffer().append(m_ClientName).append(" bindToController failed, ReturnCode=").append(rc.getValue()).append(", ControllerRef=").append(Trace.bytesToString(m_ControllerRef.getRefToken())).toString());
				}
				throw new IOException("bindToController failed");
			}
			if(Trace.isTracing(0)){
				Trace.println(0, new StringBuffer().append(m_ClientName).append(" issuing RPC command ").append(43).toString());
			}
			connection.setTimeout(procedureTimeout.getProcTimeout(43));
			connection.call(43, new XDRvoid(), saData);
			if(Trace.isTracing(0)){
				Trace.println(0, new StringBuffer().append(m_ClientName).append(" RPC command ").append(43).append(" returned").toString());
			}
			long newTime = saData.getBootTime();
			if (newTime != m_BootTime) {
				if(Trace.isTracing(0)){
					// Boot time is in seconds; multiplying by 1000 gives the milliseconds Date
					// expects, e.g. 1000000000 becomes 1000000000000.
					Trace.println(0, new StringBuffer().append(m_ClientName).append(" Controller last rebooted: RTC time ").append(m_SimpleDateFormat.format(new Date(newTime*(long)1000))).toString());
				}
				m_BootTime = newTime;
			}
			String mgmtClassName = saData.getManagementClassName();
			// The first read fixes the expected class name; a different name on a later read sets
			// the mismatch flag.
			if(m_ManagementClassName == null)
				m_ManagementClassName = mgmtClassName;
			if(! mgmtClassName.equals(m_ManagementClassName)) {
				m_ManagementClassName= mgmtClassName ;
				m_ManagementClassMismatch = true;
				if(Trace.isTracing(0)){
					Trace.println(0, new StringBuffer().append(m_ClientName).append(" Controller management class has changed to ").append(mgmtClassName).toString());
				}
			}
		} catch (IOException ioe) {
			closeConnection(connection);
			throw ioe;
		} catch (RPCError rpce) {
			closeConnection(connection);
			throw rpce;
		}
		return connection;
	}

	/**
	 * Blocks until fewer than MAX_CONNECTIONS reservations are held, then takes one; an interrupt
	 * does not abort the wait, the loop checks and waits again.
	 */
	private synchronized void acquireReservation() {
		while (true) {
			if (m_CurrentReservations < MAX_CONNECTIONS) {
				m_CurrentReservations++;
				if(Trace.isTracing(1)){
					Trace.println(1, new StringBuffer().append(m_ClientName).append(" acquired reservation (").append(m_CurrentReservations).append(")").toString());
				}
				return;
			} else try {
				if(Trace.isTracing(1)){
					Trace.println(1, new StringBuffer().append(m_ClientName).append(" waiting for reservation").toString());
				}
				wait();
				if(Trace.isTracing(1)){
					Trace.println(1, new StringBuffer().append(m_ClientName).append(" returned from wait").toString());
				}
			} catch (InterruptedException ignored) {}
		}
	}

	/**
	 * notifyAll wakes every thread waiting in acquireReservation; each re-checks the count and
	 * only those that find room proceed.
	 */
	private synchronized void releaseReservation() {
		if(Trace.isTracing(1)){
			Trace.println(1, new StringBuffer().append(m_ClientName).append(" releasing reservation (").append(m_CurrentReservations).append(")").toString());
		}
		m_CurrentReservations--;
		notifyAll();
		Thread.yield();
	}

	/**
	 * Close errors are swallowed so cleanup inside error handling never replaces the exception
	 * being handled.
	 */
	private void closeConnection(SYMbolAPIClientV1 connection) {
		if(Trace.isTracing(1)){
			Trace.println(1, new StringBuffer().append(m_ClientName).append(" closing connection").toString());
		}
		try {
			connection.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Returns the oldest idle connection, or null when the pool is empty, which dispatchOperation
	 * takes as the signal to open a new one.
	 */
	private synchronized SYMbolAPIClientV1 dequeueIdleConnection() {
		SYMbolAPIClientV1 returnValue = null;

		if (m_IdleConnections.isEmpty()) {
			returnValue = null;
		} else {
			returnValue = (SYMbolAPIClientV1)m_IdleConnections.elementAt(0);
			m_IdleConnections.removeElementAt(0);
		}

		return returnValue;
	}

	private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 connection) {
		m_IdleConnections.addElement(connection);
	}
}
