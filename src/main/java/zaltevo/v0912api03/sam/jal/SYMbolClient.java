/*
 * Runs SYMbol RPC procedures against one storage controller over a small pool of connections. The
 * constructor records the controller's reference, its known IP addresses and a descriptor used to
 * bind new connections. dispatchOperation takes one of at most three reservations and reuses an
 * idle connection, or opens one to the next untried address via createConnection, which binds with
 * command 2 and reads SAData with command 43. It then issues the call, returns the connection to
 * the idle queue and checks the reply's return code. Failed connections are closed and the loop
 * retries, and a changed management class seen on a new connection blocks all later operations.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.RPCError;
import zaltevo.v0912api03.jrpc.RPCNullAuthGenerator;
import zaltevo.v0912api03.jrpc.XDRType;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.ControllerDescriptor;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DdcLogDataReturned;
import zaltevo.v0912api03.symbol.DriveChannelList;
import zaltevo.v0912api03.symbol.DriveFirmwareStatus;
import zaltevo.v0912api03.symbol.DriveLogData;
import zaltevo.v0912api03.symbol.HotSpareCandidateList;
import zaltevo.v0912api03.symbol.HotSpareCoverageList;
import zaltevo.v0912api03.symbol.MirrorVolumeCandidateList;
import zaltevo.v0912api03.symbol.ParityScanResponse;
import zaltevo.v0912api03.symbol.PersistentRegistrationList;
import zaltevo.v0912api03.symbol.ProcedureTimeout;
import zaltevo.v0912api03.symbol.RLSResults;
import zaltevo.v0912api03.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api03.symbol.RepositoryUtilizationList;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v0912api03.symbol.ReturnCodeWithRef;
import zaltevo.v0912api03.symbol.RuntimeDiagResults;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.SAIdentifier;
import zaltevo.v0912api03.symbol.SYMbolAPIClientV1;
import zaltevo.v0912api03.symbol.SYMbolAuthGenerator;
import zaltevo.v0912api03.symbol.VolumeCandidateList;
import zaltevo.v0912api03.symbol.VolumeCopyCandidateList;

import java.io.IOException;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SYMbolClient {
  /**
   * Management class name from the first SAData read; replaced by the new name when a later
   * connection reports a different one.
   */
  private String m_ManagementClassName = null;
  private ControllerRef m_ControllerRef;
  private ControllerDescriptor m_ControllerDescriptor;
  /**
   * Candidate controller addresses in the order they were first added; dispatchOperation tries
   * them front to back when it needs a new connection.
   */
  private Vector m_InetAddressList;
  /**
   * FIFO of connected, bound connections not currently in use, shared by all callers under this
   * object's lock.
   */
  private Vector m_IdleConnections;
  private RPCNullAuthGenerator m_RpcNullAuthGenerator = null;
  /**
   * Number of dispatchOperation calls in progress, kept between 0 and MAX_CONNECTIONS by
   * acquireReservation and releaseReservation.
   */
  private int m_CurrentReservations = 0;
  private String m_ClientName;
  /**
   * Last boot time read from SAData, in seconds since it is multiplied by 1000 for Date; 0 until
   * the first connection.
   */
  private long m_BootTime = 0;
  private SimpleDateFormat m_SimpleDateFormat = null;
  /**
   * Set once createConnection sees a management class that differs from the cached one; nothing in
   * this class clears it, so from then on every dispatchOperation fails with code 1003.
   */
  private boolean m_ManagementClassMismatch = false;
  private ProcedureTimeout m_ProcedureTimeout = null;

  /**
   * Caps concurrent dispatchOperation calls, and with them the number of connections in use at
   * once.
   */
  private static final int MAX_CONNECTIONS = 3;
  /**
   * Milliseconds createConnection waits for ConnectThread to connect before giving up on that
   * address.
   */
  private static final long CONNECTION_TIMEOUT = 30000L;

  public SYMbolClient(DiscoveredController controller) {
    m_ControllerRef = controller.getControllerRef();

    // The name's suffix is the last byte of the reference token printed as a signed value: a last
    // byte 0x05 gives SYMbolClient-5 and 0xFB gives SYMbolClient--5; an empty token would throw
    // here.
    byte[] token = m_ControllerRef.getRefToken();
    m_ClientName = "SYMbolClient-" +
                   Integer.toString(token[token.length-1]);

    InetAddress[] pathAddresses = controller.getIPAddresses();
    m_InetAddressList = new Vector(pathAddresses.length);

    // Goes through addInetAddresses so an address listed twice by discovery is stored once.
    addInetAddresses(pathAddresses);
    m_RpcNullAuthGenerator = new RPCNullAuthGenerator();
    m_IdleConnections = new Vector();

    // This descriptor is the argument of the bind call that every new connection makes in
    // createConnection.
    m_ControllerDescriptor = new ControllerDescriptor();
    m_ControllerDescriptor.setControllerRef(m_ControllerRef);
    m_ControllerDescriptor.setSaId(controller.getSaId());

    // Platform default date-time format, used only to trace the controller boot time.
    m_SimpleDateFormat = (SimpleDateFormat) java.text.DateFormat.
                                            getDateTimeInstance();
    m_ProcedureTimeout = new ProcedureTimeout();
  }

  /**
   * Drains the idle queue and closes each connection in it; connections currently held by a
   * running dispatchOperation are not in the queue and stay open. dispatchOperation calls this on
   * a timeout so a retry does not pick up a connection that was idle at that moment.
   */
  public void closeManagementPaths(){
    SYMbolAPIClientV1 activeConnection = null;

    while((activeConnection = dequeueIdleConnection()) != null) {
      closeConnection(activeConnection);
    }
  }

  public boolean runsOn(ManagementObjectReference controller) {
    return controller.equals(m_ControllerRef);
  }

  /**
   * Appends each given address not already present, using a linear scan with InetAddress.equals;
   * adding [A, B, A] to [B] leaves [B, A]. Existing order is kept, so earlier addresses stay first
   * in line for new connections.
   */
  public synchronized void addInetAddresses(InetAddress[] addresses) {
    boolean ipExists = false;
    Enumeration e = null;
    InetAddress potentialInetAddress = null;

    for(int i = 0; i < addresses.length; i++) {
      ipExists = false;
      e = m_InetAddressList.elements();

      while(e.hasMoreElements()) {
        potentialInetAddress = (InetAddress) e.nextElement();
        if(potentialInetAddress.equals(addresses[i])) {
          ipExists = true;
          break;
        }
      }

      if(ipExists) {
        if (Trace.isTracing(1)) {
          Trace.println(1, m_ClientName + " " + addresses[i] +
                        " already in potential path list.");
        }
      } else {
        if(Trace.isTracing(1)) {
          Trace.println(1, m_ClientName + " placing " +
                        addresses[i] + " in potential path list.");
        }
        m_InetAddressList.addElement(addresses[i]);
      }
    }
  }

  public ControllerRef getControllerRef() {
    return m_ControllerRef;
  }

  /**
   * Runs one procedure and fills returnData, retrying over pooled and new connections until the
   * call succeeds, a reply return code rejects it, or every address has failed. For command 43,
   * returnData must be an SAData because connection setup fills it directly. Every exit after
   * acquireReservation calls releaseReservation exactly once, thrown exits included.
   */
  public void dispatchOperation(int command, XDRType param, XDRType returnData,
                                boolean useAuthenticator, long logonCount, SAIdentifier saId,
                                String password)
    throws ManagementOperationFailedException {
    int returnCode = 0;
    SYMbolAPIClientV1 connection = null;
    InetAddress destinationIP = null;
    long startTime = 0;
    RPCError rpcError = null;
    SYMbolAuthGenerator authGenerator = null;
    Vector inetAddresses = null;

    // Checked before reserving, so a controller whose management class changed is refused without
    // waiting for a slot.
    if(m_ManagementClassMismatch) {
      Trace.println(79, "SYMbolClient - Management Class Mismatch");
      throw new ManagementOperationFailedException(new JALReturnCode(1003), m_ManagementClassName);
    }

    // Blocks while three other dispatches are in progress.
    acquireReservation();

    // A private copy lets each address be tried at most once per call for a new connection, and
    // keeps addresses added meanwhile out of this call.
    inetAddresses = (Vector) m_InetAddressList.clone();

    while(true) {
      try {
        // An idle connection is preferred, and a failure on a reused connection does not use up an
        // address.
        connection = dequeueIdleConnection();
        if(connection == null) {
          if(!inetAddresses.isEmpty()) {
            destinationIP = (InetAddress) inetAddresses.firstElement();
            inetAddresses.removeElementAt(0);
            if (Trace.isTracing(1)) {
              Trace.println(1, m_ClientName + " trying to activate " + destinationIP + ".");
            }
          } else {
            // Reached when the idle queue is empty and every address in the copy has been tried,
            // for example when two addresses both fail to connect.
            releaseReservation();
            if (Trace.isTracing(79)) {
              Trace.println(79, m_ClientName + " exiting redundant dispatch loop after repeated failures.");
            }
            throw new ManagementOperationFailedException(new JALReturnCode(1000));
          }

          if(command == 43) {
            // The getData command (43) is answered by opening a new
            // connection, which fills returnData itself.
            try {
              connection = createConnection(destinationIP, (SAData) returnData);
            } catch(ManagementOperationFailedException e) {
              // A connect timeout reported by createConnection just moves on to the next address;
              // an IOException or RPCError from setup reaches the outer catches and also loops.
              continue;
            }
            // createConnection may have just set the mismatch flag, so the new connection is
            // closed rather than pooled.
            if(m_ManagementClassMismatch) {
              closeConnection(connection);
              releaseReservation();
              Trace.println(79, "SYMbolClient - Management Class Mismatch");
              throw new ManagementOperationFailedException(new JALReturnCode(1003), m_ManagementClassName);
            }
            // The bound connection is kept for later calls, and no further RPC is issued because
            // SAData already holds the answer.
            enqueueIdleConnection(connection);
            releaseReservation();
            return;
          } else {
            // For any other command the data read while connecting is
            // not needed by the caller.
            try {
              connection = createConnection(destinationIP, new SAData());
            } catch(ManagementOperationFailedException e) {
              continue;
            }
            if(m_ManagementClassMismatch) {
              closeConnection(connection);
              releaseReservation();
              Trace.println(79, "SYMbolClient - Management Class Mismatch");
              throw new ManagementOperationFailedException(new JALReturnCode(1003), m_ManagementClassName);
            }
          }
        }

        // Credentials are set on every call because a pooled connection may have served a caller
        // with different credentials or none.
        if(useAuthenticator) {
          authGenerator = new SYMbolAuthGenerator(connection.getLocalAddress(),
                                                  saId);
          authGenerator.setConfigGeneration(logonCount);
          authGenerator.setPassword(password);
          connection.setAuthGenerator(authGenerator);
        } else {
          connection.setAuthGenerator(m_RpcNullAuthGenerator);
        }

        if(Trace.isTracing(0)) {
          Trace.println(0, m_ClientName +
                        " issuing RPC command " + (long) command + " to " +
                        Trace.bytesToString(m_ControllerRef.getRefToken()));
        }

        startTime = System.currentTimeMillis();

        // Each procedure gets its own timeout from ProcedureTimeout.
        connection.setTimeout(m_ProcedureTimeout.getProcTimeout(command));
        connection.call(command, param, returnData);

        if(Trace.isTracing(0)) {
          Trace.println(0, m_ClientName +
                        " RPC command " + (long) command +
                        " returned... It took " +
                        (System.currentTimeMillis() - startTime) + " ms");
        }

        // The connection goes back to the pool before the return code is checked, because a
        // controller error reply came over a working transport and leaves the connection usable.
        enqueueIdleConnection(connection);

        // Only these reply types carry a return code that is checked; for any other type a
        // completed call counts as success.
        if((returnData instanceof ReturnCode) ||
           (returnData instanceof ReturnCodeWithRef) ||
           (returnData instanceof RuntimeDiagResults) ||
           (returnData instanceof ReturnCodeWithOpaqueData) ||
           (returnData instanceof MirrorVolumeCandidateList) ||
           (returnData instanceof PersistentRegistrationList) ||
           (returnData instanceof VolumeCopyCandidateList) ||
           (returnData instanceof RLSResults) ||
           (returnData instanceof RepositoryUtilizationList) ||
           (returnData instanceof DriveLogData) ||
           (returnData instanceof VolumeCandidateList) ||
           (returnData instanceof RemoteCommunicationCheckSampleList) ||
           (returnData instanceof AutoConfigCandidateList) ||
           (returnData instanceof HotSpareCoverageList) ||
           (returnData instanceof HotSpareCandidateList) ||
           (returnData instanceof DriveFirmwareStatus) ||
           (returnData instanceof DriveChannelList) ||
           (returnData instanceof ParityScanResponse) ||
           (returnData instanceof DdcLogDataReturned)) {
          // Check return value for certain procedures
          if(returnData instanceof ReturnCodeWithRef) {
            returnCode = ((ReturnCodeWithRef) returnData).getReturnCode().getValue();
          } else if(returnData instanceof RuntimeDiagResults) {
            returnCode = ((RuntimeDiagResults) returnData).getReturnCode().getValue();
          } else if(returnData instanceof ReturnCode) {
            returnCode = ((ReturnCode) returnData).getValue();
          } else if(returnData instanceof ReturnCodeWithOpaqueData) {
            returnCode = ((ReturnCodeWithOpaqueData) returnData).getReturnCode().getValue();
          } else if(returnData instanceof MirrorVolumeCandidateList) {
            returnCode = ((MirrorVolumeCandidateList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof PersistentRegistrationList) {
            returnCode = ((PersistentRegistrationList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof VolumeCopyCandidateList) {
            returnCode = ((VolumeCopyCandidateList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof RLSResults) {
            returnCode = ((RLSResults) returnData).getReturnCode().getValue();
          } else if(returnData instanceof RepositoryUtilizationList) {
            returnCode = ((RepositoryUtilizationList) returnData).getRetCode().getValue();
          } else if(returnData instanceof DriveLogData) {
            returnCode = ((DriveLogData) returnData).getReturnCode().getValue();
          } else if(returnData instanceof VolumeCandidateList) {
            returnCode = ((VolumeCandidateList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof RemoteCommunicationCheckSampleList) {
            returnCode = ((RemoteCommunicationCheckSampleList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof AutoConfigCandidateList) {
            returnCode = ((AutoConfigCandidateList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof HotSpareCoverageList) {
            returnCode = ((HotSpareCoverageList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof HotSpareCandidateList) {
            returnCode = ((HotSpareCandidateList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof DriveFirmwareStatus) {
            // For example, an overall status of 257 becomes 1 and passes the switch below, while
            // 77 becomes 1 only when the command is 150.
            returnCode = ((DriveFirmwareStatus) returnData).getOverallStatus().getValue();
            // These firmware states (and an unsupported status query) count as success
            if((returnCode == 256) ||
              (returnCode == 257) ||
              (returnCode == 255) ||
              (((command == 150) &&
                (returnCode == 77)))) {
              returnCode = 1;
            }
          } else if(returnData instanceof DriveChannelList) {
            returnCode = ((DriveChannelList) returnData).getReturnCode().getValue();
          } else if(returnData instanceof ParityScanResponse) {
            returnCode = ((ParityScanResponse) returnData).getReturnCode().getValue();
          } else if(returnData instanceof DdcLogDataReturned) {
            returnCode = ((DdcLogDataReturned) returnData).getReturnCode().getValue();
          }

          // Codes 1 and 66 are accepted; any other value releases the reservation and throws with
          // the code, command, address and controller reference, without retrying.
          switch(returnCode) {
            case 1:
            case 66:
              break;
            default:
              releaseReservation();
              if (Trace.isTracing(0)) {
                Trace.println(0, m_ClientName +
                              " RPC command " + (long) command +
                              " returned error code " + (long) returnCode);
              }
              throw new ManagementOperationFailedException(new JALReturnCode(returnCode),
                                                           command,
                                                           connection.getDestinationIP(),
                                                           this.m_ControllerRef);
          }
        }

        releaseReservation();
        return;
      } catch(IOException e) {
        if(Trace.isTracing(79)) {
          Trace.println(79, m_ClientName +
                        " RPC command " + (long) command +
                        " threw IOException: " + e.getMessage());
          Trace.printStackTrace(79, e);
        }
      } catch(RPCError e) {
        if(Trace.isTracing(79)) {
          Trace.println(79, m_ClientName +
                        " RPC command " + (long) command +
                        " threw RPCError: " + e.getMessage());
          Trace.printStackTrace(79, e);
        }
        rpcError = e;
        // On a timeout the idle connections are closed as well, so the retry is made on a
        // connection opened afresh.
        if(rpcError.getMessage().equals("TIMEOUT")) {
          closeManagementPaths();
        }

        // Commands 163 and 164 report an unavailable procedure with a dedicated return code
        if(((command == 163) ||
           (command == 164)) &&
           (rpcError.getMessage().equals("PROC_UNAVAILABLE"))) {
          // For these commands this error ends the call with code 1026 instead of retrying.
          if(connection != null) {
            closeConnection(connection);
          }
          releaseReservation();
          throw new ManagementOperationFailedException(new JALReturnCode(1026));
        }
      } catch(RuntimeException e) {
        if(Trace.isTracing(79)) {
          Trace.println(79, m_ClientName +
                        " RPC command " + (long) command +
                        " threw RuntimeException: " + e.getMessage());
          Trace.printStackTrace(79, e);
        }
        // Runtime failures are not retried: the connection is discarded and the exception passes
        // to the caller once the reservation is released.
        if(connection != null) {
          closeConnection(connection);
        }
        releaseReservation();
        throw e;
      }

      // Never make it here if the method returns successfully.
      // Got here by throwing an exception caught above.
      if(connection != null) {
        closeConnection(connection); // Got here because of an error -- must close connection.
      }
    } // loop through trying again
  }

  /**
   * Opens a connection to one address through a ConnectThread, binds it to this controller and
   * reads SAData into saData, updating the cached boot time and management class. If nothing
   * connects within CONNECTION_TIMEOUT it throws ManagementOperationFailedException with code
   * 1000; a bind or read failure closes the connection and rethrows the IOException or RPCError.
   * The caller owns the returned connection.
   */
  private SYMbolAPIClientV1 createConnection(InetAddress tryThisIP, SAData saData)
    throws RPCError, IOException, ManagementOperationFailedException {
    SYMbolAPIClientV1 connection = null;
    ReturnCode bindReturnCode = new ReturnCode();
    RPCError rpcError = null;
    IOException ioException = null;
    ConnectThread threadedConnection = null;
    String threadName = null;

    threadedConnection = new ConnectThread(tryThisIP, Thread.currentThread());
    threadName = threadedConnection.getName();
    try {
      // A default name such as Thread-7 becomes ConnectThread-7; if renaming is not permitted the
      // thread keeps its default name.
      threadedConnection.setName("ConnectThread" +
                                 threadName.substring(threadName.lastIndexOf("-")));
    } catch(SecurityException e) {
      Trace.println(79,
                    "SYMbolClient.createConnection - Unable to set name of thread");
    }

    if(Trace.isTracing(1)) {
      Trace.println(1, m_ClientName + " created new ConnectThread");
    }

    threadedConnection.start();

    if(Trace.isTracing(1)) {
      Trace.println(1, m_ClientName + " started running the ConnectThread");
    }

    // timeout of 30 seconds
    connection = threadedConnection.waitForConnection(CONNECTION_TIMEOUT);

    if(connection == null) {
      if(Trace.isTracing(79)) {
        Trace.println(79, m_ClientName + " waitForConnection() returned null");
      }
      throw new ManagementOperationFailedException(new JALReturnCode(1000));
    }

    if(Trace.isTracing(1)) {
      Trace.println(1, m_ClientName + " connected to " + tryThisIP);
    }

    try {
      // Command 2 binds the connection to the controller
      connection.setTimeout(m_ProcedureTimeout.getProcTimeout(2));

      // The bind and the SAData read are sent without credentials.
      connection.setAuthGenerator(m_RpcNullAuthGenerator);
      connection.call(2, m_ControllerDescriptor, bindReturnCode);
      // A bind result other than 1 is turned into an IOException, so the catch below closes this
      // connection and the caller retries elsewhere.
      if(bindReturnCode.getValue() != 1) {
        if(Trace.isTracing(79)) {
          Trace.println(79, m_ClientName + " bindToController failed, ReturnCode=" +
                          bindReturnCode.getValue() + ", ControllerRef=" +
                          Trace.bytesToString(m_ControllerRef.getRefToken()));
        }
        throw new IOException("bindToController failed");
      }

      if(Trace.isTracing(0)) {
        Trace.println(0, m_ClientName +
                      " issuing RPC command " + (long) 43);
      }

      // Command 43 reads the controller's SAData
      connection.setTimeout(m_ProcedureTimeout.getProcTimeout(43));
      connection.call(43, new XDRvoid(), saData);

      if(Trace.isTracing(0)) {
        Trace.println(0, m_ClientName +
                      " RPC command " + (long) 43 + " returned");
      }

      // If the boot time has changed since we last talked to the Controller print a debug message.
      long bootTime = saData.getBootTime();
      // Multiplying by 1000 turns seconds into the milliseconds Date expects; the trace fires only
      // when the value differs from the last one seen, which includes the first connection unless
      // the boot time is 0.
      if(bootTime != m_BootTime) {
        if(Trace.isTracing(0)) {
          Trace.println(0, m_ClientName +
                        " Controller last rebooted: RTC time " +
                        m_SimpleDateFormat.format(new Date(bootTime * 1000)));
        }
        m_BootTime = bootTime;
      }

      // If this is the first connection made, then cache the management
      // class name. On all subsequent connections then compare this new
      // management class name to the cached value.
      String mClassName = saData.getManagementClassName();
      if(m_ManagementClassName == null) {
        m_ManagementClassName = mClassName;
      }
      // For example, if the first connection caches class X and a later one reports Y, Y is stored
      // and the mismatch flag is set; dispatchOperation checks the flag after connecting and on
      // every later call.
      if(!mClassName.equals(m_ManagementClassName)) {
        m_ManagementClassName = mClassName;
        m_ManagementClassMismatch = true;
        if(Trace.isTracing(0)) {
          Trace.println(0, m_ClientName +
                        " Controller management class has changed to " +
                        mClassName);
        }
      }

      return connection;

    } catch(IOException e) {
      // Closing here keeps a half set-up connection from leaking, since the caller never receives
      // it.
      closeConnection(connection);
      ioException = e;
      throw ioException;
    } catch(RPCError e) {
      closeConnection(connection);
      rpcError = e;
      throw rpcError;
    }
  }

  /**
   * Blocks until fewer than MAX_CONNECTIONS reservations are held, then takes one; with three
   * held, a fourth caller waits until releaseReservation notifies. An interrupt is ignored and the
   * thread waits again.
   */
  private synchronized void acquireReservation() {
    while(true) {
      if (m_CurrentReservations < MAX_CONNECTIONS) {
        m_CurrentReservations++;
        if(Trace.isTracing(1)) {
          Trace.println(1, m_ClientName + " acquired reservation (" + m_CurrentReservations + ")");
        }
        return;
      }

      try {
        if(Trace.isTracing(1)) {
          Trace.println(1, m_ClientName + " waiting for reservation"); 
        }
        wait();
        if(Trace.isTracing(1)) {
          Trace.println(1, m_ClientName + " returned from wait");
        }
      } catch(InterruptedException e) {}
    }
  }

  /**
   * Must be paired with one acquireReservation; notifyAll wakes every waiter, each of which
   * rechecks the count, and yield gives them a chance to run.
   */
  private synchronized void releaseReservation() {
    if(Trace.isTracing(1)) {
      Trace.println(1, m_ClientName + " releasing reservation (" + m_CurrentReservations + ")");
    }
    m_CurrentReservations--;
    notifyAll();
    Thread.yield();
  }

  /**
   * Exceptions from close are discarded so cleanup paths can go on to release the reservation or
   * throw the real error.
   */
  private void closeConnection(SYMbolAPIClientV1 connection) {
    if(Trace.isTracing(1)) {
      Trace.println(1, m_ClientName + " closing connection");
    }
    try {
      connection.close();
    } catch(Exception e) {
    }
  }

  /**
   * Removes and returns the oldest idle connection, or null when none is idle, which tells
   * dispatchOperation to open a new one.
   */
  private synchronized SYMbolAPIClientV1 dequeueIdleConnection() {
    SYMbolAPIClientV1 connection;
    if(m_IdleConnections.isEmpty()) {
      connection = null;
    } else {
      connection = (SYMbolAPIClientV1) m_IdleConnections.elementAt(0);
      m_IdleConnections.removeElementAt(0);
    }
    return connection;
  }

  /**
   * Appends to the tail, so idle connections are reused oldest first.
   */
  private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 connection) {
    m_IdleConnections.addElement(connection);
  }
}
