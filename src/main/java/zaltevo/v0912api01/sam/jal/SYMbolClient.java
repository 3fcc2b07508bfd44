/*
 * Runs remote procedure calls against one storage controller over a small pool of connections,
 * trying the controller's known IP addresses in turn. dispatchOperation takes one of at most three
 * reservations, reuses an idle connection or opens a new one through createConnection, sets
 * authentication and a per-procedure timeout, and issues the call. It then turns the result's
 * return code into either a normal return or a ManagementOperationFailedException.
 * createConnection binds each new connection to the controller and reads its SAData, recording the
 * boot time and management class; a change of class sets a flag that makes this and every later
 * dispatch fail. The methods that change the idle queue, the address list and the reservation
 * count synchronize on this object.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.jrpc.RPCError;
import zaltevo.v0912api01.jrpc.RPCNullAuthGenerator;
import zaltevo.v0912api01.jrpc.XDRType;
import zaltevo.v0912api01.jrpc.XDRvoid;
import zaltevo.v0912api01.symbol.AutoConfigCandidateList;
import zaltevo.v0912api01.symbol.ControllerDescriptor;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.DdcLogDataReturned;
import zaltevo.v0912api01.symbol.DriveChannelList;
import zaltevo.v0912api01.symbol.DriveFirmwareStatus;
import zaltevo.v0912api01.symbol.DriveLogData;
import zaltevo.v0912api01.symbol.HotSpareCandidateList;
import zaltevo.v0912api01.symbol.HotSpareCoverageList;
import zaltevo.v0912api01.symbol.MirrorVolumeCandidateList;
import zaltevo.v0912api01.symbol.ParityScanResponse;
import zaltevo.v0912api01.symbol.PersistentRegistrationList;
import zaltevo.v0912api01.symbol.ProcedureTimeout;
import zaltevo.v0912api01.symbol.RLSResults;
import zaltevo.v0912api01.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api01.symbol.RepositoryUtilizationList;
import zaltevo.v0912api01.symbol.ReturnCode;
import zaltevo.v0912api01.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v0912api01.symbol.ReturnCodeWithRef;
import zaltevo.v0912api01.symbol.RuntimeDiagResults;
import zaltevo.v0912api01.symbol.SAData;
import zaltevo.v0912api01.symbol.SAIdentifier;
import zaltevo.v0912api01.symbol.SYMbolAPIClientV1;
import zaltevo.v0912api01.symbol.SYMbolAuthGenerator;
import zaltevo.v0912api01.symbol.VolumeCandidateList;
import zaltevo.v0912api01.symbol.VolumeCopyCandidateList;

import java.io.IOException;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SYMbolClient
{
	private static final long CONNECTION_TIMEOUT = 30000L;
	private static final int MAX_CONNECTIONS = 3;
	private ControllerRef m_ControllerRef;
	private ControllerDescriptor m_ControllerDescriptor;
	/**
	 * Addresses tried in order on each dispatch; addInetAddresses only appends ones not already
	 * present.
	 */
	private Vector m_InetAddressList;
	/**
	 * Connections left open after a completed call, reused first-in first-out by later dispatches.
	 */
	private Vector m_IdleConnections;
	private RPCNullAuthGenerator m_RpcNullAuthGenerator;
	/**
	 * Number of dispatches in progress; acquireReservation keeps it at three or below.
	 */
	private int m_CurrentReservations;
	private String m_ClientName;
	/**
	 * Management class reported by the first connection; replaced by the new name when a later
	 * connection reports a different one.
	 */
	private String m_ManagementClassName;
	/**
	 * Boot time in seconds from the last SAData read, zero until the first connection.
	 */
	private long m_BootTime;
	private SimpleDateFormat m_SimpleDateFormat;
	/**
	 * Set once a connection reports a changed management class; nothing in this class clears it,
	 * so every later dispatch fails at once with return code 1003.
	 */
	private boolean m_ManagementClassMismatch;
	private ProcedureTimeout m_ProcedureTimeout;

	public SYMbolClient(DiscoveredController controller)
	{
		this.m_ManagementClassName = null;
		this.m_RpcNullAuthGenerator = null;

		this.m_CurrentReservations = 0;

		this.m_BootTime = 0L;
		this.m_SimpleDateFormat = null;
		this.m_ManagementClassMismatch = false;
		this.m_ProcedureTimeout = null;

		this.m_ControllerRef = controller.getControllerRef();

		byte[] refToken = this.m_ControllerRef.getRefToken();
		// The name ends with the last byte of the reference token as a signed decimal, e.g. a last
		// byte 0x07 gives SYMbolClient-7 and 0x85 gives SYMbolClient--123; it is used only in
		// trace output.
		this.m_ClientName = new StringBuffer().append("SYMbolClient-").append(Integer.toString(refToken[(refToken.length - 1)])).toString();

		InetAddress[] addresses = controller.getIPAddresses();

		this.m_InetAddressList = new Vector(addresses.length);
		// The list must exist before this call, which appends each address not yet present.
		addInetAddresses(addresses);

		this.m_RpcNullAuthGenerator = new RPCNullAuthGenerator();

		this.m_IdleConnections = new Vector();

		// The descriptor, holding the controller ref and SA id, is the argument of procedure 2
		// each time createConnection binds a new connection.
		this.m_ControllerDescriptor = new ControllerDescriptor();

		this.m_ControllerDescriptor.setControllerRef(this.m_ControllerRef);
		this.m_ControllerDescriptor.setSaId(controller.getSaId());

		this.m_SimpleDateFormat = ((SimpleDateFormat)DateFormat.getDateTimeInstance());

		this.m_ProcedureTimeout = new ProcedureTimeout();
	}

	/**
	 * Drains the idle queue and closes each connection in it; connections currently held by a
	 * running dispatch are not in the queue and stay open.
	 */
	public void closeManagementPaths()
	{
		SYMbolAPIClientV1 connection = null;

		while ((connection = dequeueIdleConnection()) != null)
			closeConnection(connection);
	}

	public boolean runsOn(ManagementObjectReference reference)
	{
		return reference.equals(this.m_ControllerRef);
	}

	/**
	 * Appends each given address not already in the list, compared with InetAddress.equals; a
	 * duplicate inside the argument is found on its second occurrence, e.g. adding [A, B, A] to
	 * [B] yields [B, A]. Dispatches already running work on their own copy and do not see new
	 * entries.
	 */
	public synchronized void addInetAddresses(InetAddress[] addresses)
	{
		Enumeration knownAddresses = null;

		int found = 0;

		for (int index = 0; index < addresses.length; index++)
		{
			knownAddresses = this.m_InetAddressList.elements();

			// Linear scan that stops at the first matching address with found set to 1, or at the
			// end of the list with found 0.
			for (found = 0; (knownAddresses.hasMoreElements()) && (found == 0); found = ((InetAddress)knownAddresses.nextElement()).equals(addresses[index]) ? 1 : 0);
			if (found != 0)
			{
				if (Trace.isTracing(1))
					Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" ").append(addresses[index]).append(" already in potential path list.").toString());
			}
			else
			{
				if (Trace.isTracing(1))
					Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" placing ").append(addresses[index]).append(" in potential path list.").toString());

				this.m_InetAddressList.addElement(addresses[index]);
			}
		}
	}

	public ControllerRef getControllerRef()
	{
		return this.m_ControllerRef;
	}

	/**
	 * Sends one procedure and fills result in place; it returns normally only when the call
	 * completes and, for result types that carry a return code, that code is 1 or 66. Idle
	 * connections are tried before new addresses, and each address is tried at most once per
	 * dispatch; when both run out it fails with return code 1000. The reservation taken at the
	 * start is released on each exit path.
	 */
	public void dispatchOperation(int procedure, XDRType argument, XDRType result, boolean authenticate, long configGeneration, SAIdentifier saIdentifier, String password)
		throws ManagementOperationFailedException
	{
		SYMbolAPIClientV1 connection = null;

		int returnCode = 0;

		// Checked before reserving, so no connection is used once a class change has been seen.
		if (this.m_ManagementClassMismatch)
		{
			Trace.println(79, "SYMbolClient - Management Class Mismatch");
			throw new ManagementOperationFailedException(new JALReturnCode(1003), this.m_ManagementClassName);
		}

		acquireReservation();

		// Copy taken so this dispatch can remove addresses as it tries them without changing the
		// shared list.
		Vector addresses = (Vector)this.m_InetAddressList.clone();

		// Retry with idle connections or the remaining addresses until a call completes
		while (true)
		{
			try
			{
				while (true)
				{
					// An idle connection is already bound, so createConnection is skipped.
					connection = dequeueIdleConnection();
					if (connection != null)
						break;

					if (addresses.isEmpty())
					{
						releaseReservation();

						if (Trace.isTracing(79))
							Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" exiting redundant dispatch loop after repeated failures.").toString());

						throw new ManagementOperationFailedException(new JALReturnCode(1000));
					}

					InetAddress address = (InetAddress)addresses.firstElement();
					addresses.removeElementAt(0);

					if (Trace.isTracing(1))
						Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" trying to activate ").append(address).append(".").toString());

					// createConnection itself issues procedure 43 into the SAData it is given, so
					// the caller's result is filled while connecting and no second call is made;
					// the new connection is queued idle and the dispatch ends.
					if (procedure == 43)
					{
						try
						{
							connection = createConnection(address, (SAData)result);
						}
						catch (ManagementOperationFailedException e)
						{
							// A ManagementOperationFailedException from createConnection, such as
							// no connection within the wait, moves on to the next address.
							continue;
						}

						if (this.m_ManagementClassMismatch)
						{
							closeConnection(connection);
							releaseReservation();
							Trace.println(79, "SYMbolClient - Management Class Mismatch");
							throw new ManagementOperationFailedException(new JALReturnCode(1003), this.m_ManagementClassName);
						}

						enqueueIdleConnection(connection);
						releaseReservation();
						return;
					}

					try
					{
						connection = createConnection(address, new SAData());
					}
					catch (ManagementOperationFailedException e)
					{
						continue;
					}

					// The connect just made may have detected a class change; the connection is
					// then closed rather than used.
					if (this.m_ManagementClassMismatch)
					{
						closeConnection(connection);
						releaseReservation();
						Trace.println(79, "SYMbolClient - Management Class Mismatch");
						throw new ManagementOperationFailedException(new JALReturnCode(1003), this.m_ManagementClassName);
					}
					break;
				}

				// Set on every call because a reused idle connection still carries the generator
				// of its previous call.
				if (authenticate)
				{
					SYMbolAuthGenerator authGenerator = new SYMbolAuthGenerator(connection.getLocalAddress(), saIdentifier);
					authGenerator.setConfigGeneration(configGeneration);
					authGenerator.setPassword(password);

					connection.setAuthGenerator(authGenerator);
				}
				else
				{
					connection.setAuthGenerator(this.m_RpcNullAuthGenerator);
				}

				if (Trace.isTracing(0))
					Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" issuing RPC command ").append(procedure).append(" to ").append(Trace.bytesToString(this.m_ControllerRef.getRefToken())).toString());

				long startTime = System.currentTimeMillis();

				// The timeout depends on the procedure and is likewise set before each call.
				connection.setTimeout(this.m_ProcedureTimeout.getProcTimeout(procedure));

				connection.call(procedure, argument, result);

				if (Trace.isTracing(0))
					Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(procedure).append(" returned... It took ").append(System.currentTimeMillis() - startTime).append(" ms").toString());

				// The connection goes back to the idle queue before the return code is examined,
				// so a controller-side error code does not discard a working connection.
				enqueueIdleConnection(connection);

				// Only these result types carry a return code; for any other type a completed call
				// counts as success.
				if ((result instanceof ReturnCode) || (result instanceof ReturnCodeWithRef) || (result instanceof RuntimeDiagResults) || (result instanceof ReturnCodeWithOpaqueData) || (result instanceof MirrorVolumeCandidateList) || (result instanceof PersistentRegistrationList) || (result instanceof VolumeCopyCandidateList) || (result instanceof RLSResults) || (result instanceof RepositoryUtilizationList) || (result instanceof DriveLogData) || (result instanceof VolumeCandidateList) || (result instanceof RemoteCommunicationCheckSampleList) || (result instanceof AutoConfigCandidateList) || (result instanceof HotSpareCoverageList) || (result instanceof HotSpareCandidateList) || (result instanceof DriveFirmwareStatus) || (result instanceof DriveChannelList) || (result instanceof ParityScanResponse) || (result instanceof DdcLogDataReturned))
				{
					if ((result instanceof ReturnCodeWithRef))
					{
						returnCode = ((ReturnCodeWithRef)result).getReturnCode().getValue();
					}
					else if ((result instanceof RuntimeDiagResults))
					{
						returnCode = ((RuntimeDiagResults)result).getReturnCode().getValue();
					}
					else if ((result instanceof ReturnCode))
					{
						returnCode = ((ReturnCode)result).getValue();
					}
					else if ((result instanceof ReturnCodeWithOpaqueData))
					{
						returnCode = ((ReturnCodeWithOpaqueData)result).getReturnCode().getValue();
					}
					else if ((result instanceof MirrorVolumeCandidateList))
					{
						returnCode = ((MirrorVolumeCandidateList)result).getReturnCode().getValue();
					}
					else if ((result instanceof PersistentRegistrationList))
					{
						returnCode = ((PersistentRegistrationList)result).getReturnCode().getValue();
					}
					else if ((result instanceof VolumeCopyCandidateList))
					{
						returnCode = ((VolumeCopyCandidateList)result).getReturnCode().getValue();
					}
					else if ((result instanceof RLSResults))
					{
						returnCode = ((RLSResults)result).getReturnCode().getValue();
					}
					else if ((result instanceof RepositoryUtilizationList))
					{
						returnCode = ((RepositoryUtilizationList)result).getRetCode().getValue();
					}
					else if ((result instanceof DriveLogData))
					{
						returnCode = ((DriveLogData)result).getReturnCode().getValue();
					}
					else if ((result instanceof VolumeCandidateList))
					{
						returnCode = ((VolumeCandidateList)result).getReturnCode().getValue();
					}
					else if ((result instanceof RemoteCommunicationCheckSampleList))
					{
						returnCode = ((RemoteCommunicationCheckSampleList)result).getReturnCode().getValue();
					}
					else if ((result instanceof AutoConfigCandidateList))
					{
						returnCode = ((AutoConfigCandidateList)result).getReturnCode().getValue();
					}
					else if ((result instanceof HotSpareCoverageList))
					{
						returnCode = ((HotSpareCoverageList)result).getReturnCode().getValue();
					}
					else if ((result instanceof HotSpareCandidateList))
					{
						returnCode = ((HotSpareCandidateList)result).getReturnCode().getValue();
					}
					else if ((result instanceof DriveFirmwareStatus))
					{
						returnCode = ((DriveFirmwareStatus)result).getOverallStatus().getValue();

						// These firmware status values count as success
						if ((returnCode == 256) || (returnCode == 257) || (returnCode == 255) || (procedure == 150) && (returnCode == 77))
							returnCode = 1;
					}
					else if ((result instanceof DriveChannelList))
					{
						returnCode = ((DriveChannelList)result).getReturnCode().getValue();
					}
					else if ((result instanceof ParityScanResponse))
					{
						returnCode = ((ParityScanResponse)result).getReturnCode().getValue();
					}
					else if ((result instanceof DdcLogDataReturned))
					{
						returnCode = ((DdcLogDataReturned)result).getReturnCode().getValue();
					}

					// 1 and 66 pass; any other code releases the reservation and fails with that
					// code, the procedure, the connection's destination address and the controller
					// ref.
					switch (returnCode)
					{
					case 1:
					case 66:
						break;
					default:
						releaseReservation();

						if (Trace.isTracing(0))
							Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(procedure).append(" returned error code ").append(returnCode).toString());

						throw new ManagementOperationFailedException(new JALReturnCode(returnCode), procedure, connection.getDestinationIP(), this.m_ControllerRef);
					}
				}

				releaseReservation();
				return;
			}
			catch (IOException e)
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(procedure).append(" threw IOException: ").append(e.getMessage()).toString());

					Trace.printStackTrace(79, e);
				}
			}
			catch (RPCError e)
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(procedure).append(" threw RPCError: ").append(e.getMessage()).toString());

					Trace.printStackTrace(79, e);
				}

				// On a timeout every idle connection is closed too, so the retry opens new
				// connections from the addresses this dispatch has not yet tried.
				if (e.getMessage().equals("TIMEOUT"))
					closeManagementPaths();

				// For procedures 163 and 164 an unavailable procedure ends the dispatch with
				// return code 1026 instead of retrying; other RPCErrors retry.
				if (((procedure == 163) || (procedure == 164)) && (e.getMessage().equals("PROC_UNAVAILABLE")))
				{
					releaseReservation();
					throw new ManagementOperationFailedException(new JALReturnCode(1026));
				}
			}
			catch (RuntimeException e)
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(procedure).append(" threw RuntimeException: ").append(e.getMessage()).toString());

					Trace.printStackTrace(79, e);
				}
				if (connection != null)
					closeConnection(connection);
				releaseReservation();
				throw e;
			}

			// Reached after an IOException or a retried RPCError; the failed connection is closed,
			// not queued, and the loop goes round again.
			if (connection != null)
				closeConnection(connection);
		}
	}

	/**
	 * Opens a connection on a separate ConnectThread, waiting up to 30 seconds, then binds it by
	 * calling procedure 2 with the controller descriptor and reads SAData into saData with
	 * procedure 43. A bind return code other than 1 becomes an IOException, and an IOException or
	 * RPCError after connecting closes the connection before rethrowing, so the caller receives
	 * either a bound connection or an exception.
	 */
	private SYMbolAPIClientV1 createConnection(InetAddress address, SAData saData)
		throws RPCError, IOException, ManagementOperationFailedException
	{
		SYMbolAPIClientV1 connection = null;

		ReturnCode bindResult = null;

		long bootTime = 0L;

		ConnectThread connectThread = new ConnectThread(address, Thread.currentThread());

		String threadName = connectThread.getName();
		try
		{
			// Keeps the suffix from the last hyphen of the default name, e.g. Thread-5 becomes
			// ConnectThread-5; a SecurityException only skips the renaming.
			connectThread.setName(new StringBuffer().append("ConnectThread").append(threadName.substring(threadName.lastIndexOf("-"))).toString());
		}
		catch (SecurityException e)
		{
			Trace.println(79, "SYMbolClient.createConnection - Unable to set name of thread");
		}

		if (Trace.isTracing(1))
			Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" created new ConnectThread").toString());

		connectThread.start();

		if (Trace.isTracing(1))
			Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" started running the ConnectThread").toString());

		// Null means no connection within 30000 ms; reported as return code 1000 so
		// dispatchOperation moves to the next address.
		connection = connectThread.waitForConnection(30000L);
		if (connection == null)
		{
			if (Trace.isTracing(79))
				Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" waitForConnection() returned null").toString());
			throw new ManagementOperationFailedException(new JALReturnCode(1000));
		}

		if (Trace.isTracing(1))
			Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" connected to ").append(address).toString());
		try
		{
			connection.setTimeout(this.m_ProcedureTimeout.getProcTimeout(2));

			bindResult = new ReturnCode();

			// The bind and SAData calls use the null authenticator; dispatchOperation sets its own
			// generator afterwards.
			connection.setAuthGenerator(this.m_RpcNullAuthGenerator);

			connection.call(2, this.m_ControllerDescriptor, bindResult);

			if (bindResult.getValue() != 1)
			{
				if (Trace.isTracing(79))
					Trace.println(79, new StringBuffer().append(this.m_ClientName).append(" bindToController failed, ").append("ReturnCode=").append(bindResult.getValue()).append(", ControllerRef=").append(Trace.bytesToString(this.m_ControllerRef.getRefToken())).toString());

				throw new IOException("bindToController failed");
			}

			if (Trace.isTracing(0))
				Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" issuing RPC command ").append(43).toString());

			connection.setTimeout(this.m_ProcedureTimeout.getProcTimeout(43));

			connection.call(43, new XDRvoid(), saData);

			if (Trace.isTracing(0))
				Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" RPC command ").append(43).append(" returned").toString());

			bootTime = saData.getBootTime();

			// Boot time is in seconds, hence the factor 1000 for Date, e.g. 1000 becomes
			// Date(1000000); it is traced only when it differs from the last value seen.
			if (bootTime != this.m_BootTime)
			{
				if (Trace.isTracing(0))
					Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" Controller last rebooted: RTC time ").append(this.m_SimpleDateFormat.format(new Date(bootTime * 1000L))).toString());

				this.m_BootTime = bootTime;
			}

			String managementClassName = saData.getManagementClassName();

			// The first name seen becomes the reference; a later different name replaces it and
			// sets the mismatch flag, which dispatchOperation checks after each new connection.
			if (this.m_ManagementClassName == null)
				this.m_ManagementClassName = managementClassName;
			if (!managementClassName.equals(this.m_ManagementClassName))
			{
				this.m_ManagementClassName = managementClassName;
				this.m_ManagementClassMismatch = true;

				if (Trace.isTracing(0))
					Trace.println(0, new StringBuffer().append(this.m_ClientName).append(" Controller management class has changed to ").append(managementClassName).toString());
			}

			return connection;
		}
		catch (IOException e)
		{
			closeConnection(connection);
			throw e;
		}
		catch (RPCError e)
		{
			closeConnection(connection);
			throw e;
		}
	}

	/**
	 * Blocks until fewer than three dispatches hold reservations, then takes one; an interrupt
	 * does not end the wait, the loop just checks the count again.
	 */
	private synchronized void acquireReservation()
	{
		while (true)
		{
			if (this.m_CurrentReservations < 3)
			{
				this.m_CurrentReservations += 1;

				if (Trace.isTracing(1))
					Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" acquired reservation (").append(this.m_CurrentReservations).append(")").toString());

				return;
			}
			try
			{
				if (Trace.isTracing(1))
					Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" waiting for reservation").toString());

				wait();

				if (Trace.isTracing(1))
					Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" returned from wait").toString());
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * Each acquireReservation must be matched by exactly one call here; notifyAll wakes all
	 * waiters and each rechecks the count, so only as many proceed as there are free slots.
	 */
	private synchronized void releaseReservation()
	{
		if (Trace.isTracing(1))
			Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" releasing reservation (").append(this.m_CurrentReservations).append(")").toString());


		this.m_CurrentReservations -= 1;

		notifyAll();

		Thread.yield();
	}

	/**
	 * Errors from close are ignored so the cleanup paths in dispatchOperation and createConnection
	 * can carry on.
	 */
	private void closeConnection(SYMbolAPIClientV1 connection)
	{
		if (Trace.isTracing(1))
			Trace.println(1, new StringBuffer().append(this.m_ClientName).append(" closing connection").toString());

		try
		{
			connection.close();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Takes the oldest idle connection, or null when none is queued.
	 */
	private synchronized SYMbolAPIClientV1 dequeueIdleConnection()
	{
		SYMbolAPIClientV1 connection = null;

		if (this.m_IdleConnections.isEmpty())
			connection = null;
		else
		{
			connection = (SYMbolAPIClientV1)this.m_IdleConnections.elementAt(0);
			this.m_IdleConnections.removeElementAt(0);
		}

		return connection;
	}

	private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 connection)
	{
		this.m_IdleConnections.addElement(connection);
	}
}
