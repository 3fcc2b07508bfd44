/*
 * Describes a connectivity test request for an asynchronous mirror group: which group, which
 * levels of connectivity to test, how many attempts and a timeout. Setters chain by returning
 * this. On the wire the two nested objects come first and the two ints follow, inside a
 * length-prefixed body. xdrDecode reads the same order, keeps the current value of any field the
 * body is too short to hold, and skips bytes past the last known field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupConnectivityTestDescriptor
      implements XDRType, SYMbolAPIConstants
{
   public AsyncMirrorGroupConnectivityTestDescriptor() { }

   /**
    * groupRef and requestedTestType are shared with the original. testIterations and timeout are
    * copied by value.
    */
   public AsyncMirrorGroupConnectivityTestDescriptor(AsyncMirrorGroupConnectivityTestDescriptor original)
   {
      groupRef = original.groupRef;
      requestedTestType = original.requestedTestType;
      testIterations = original.testIterations;
      timeout = original.timeout;
   }

   // Reference to a async mirror group.
   private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
   public AsyncMirrorGroupRef getGroupRef()
   {
      return this.groupRef;
   }
   public AsyncMirrorGroupConnectivityTestDescriptor setGroupRef(AsyncMirrorGroupRef _x)
   {
      this.groupRef = _x;
      return this;
   }

   // Specification of what levels of connectivity to test.
   private AsyncMirrorGroupConnectivityTestType requestedTestType = new AsyncMirrorGroupConnectivityTestType();
   public AsyncMirrorGroupConnectivityTestType getRequestedTestType()
   {
      return this.requestedTestType;
   }
   public AsyncMirrorGroupConnectivityTestDescriptor setRequestedTestType(AsyncMirrorGroupConnectivityTestType _x)
   {
      this.requestedTestType = _x;
      return this;
   }

   // Number of times to try the test
   private int testIterations;
   public int getTestIterations()
   {
      return this.testIterations;
   }
   public AsyncMirrorGroupConnectivityTestDescriptor setTestIterations(int _x)
   {
      this.testIterations = _x;
      return this;
   }

   // Test timeout.
   private int timeout;
   public int getTimeout()
   {
      return this.timeout;
   }
   public AsyncMirrorGroupConnectivityTestDescriptor setTimeout(int _x)
   {
      this.timeout = _x;
      return this;
   }

   /**
    * The writing order groupRef, requestedTestType, testIterations, timeout must match xdrDecode,
    * since fields are found only by position.
    */
   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      int _base = xdrs.prepareLength();
      groupRef.xdrEncode(xdrs);
      requestedTestType.xdrEncode(xdrs);
      xdrs.putInt(testIterations);
      xdrs.putInt(timeout);
      xdrs.setLength(_base);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      // Example: a length word of 16 read with the stream then at 50 makes _last 66. Decoding
      // stops offering fields once the position reaches 66.
      int _last = xdrs.getInt()+xdrs.getPosition();
      if (xdrs.getPosition() < _last) groupRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) requestedTestType.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) testIterations = xdrs.getInt();
      if (xdrs.getPosition() < _last) timeout = xdrs.getInt();
      // Skips any trailing bytes, so the stream stays aligned at the body's end for whatever is
      // read next.
      xdrs.skip(_last-xdrs.getPosition());
   }


   private static final long serialVersionUID = 1L;
}
