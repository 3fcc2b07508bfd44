/*
 * Bundles a controller reference, a database location, three byte strings, a 64-bit generation
 * number, a status and an accessibility value into one record that travels as a length-framed XDR
 * structure. xdrEncode writes the eight fields in declaration order, using variable-length opaque
 * encoding for the byte arrays and a long for the generation number. xdrDecode reads them back in
 * the same order, each only while the frame has bytes left, and skips whatever follows the last
 * known field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
         * Metadata describing a specific database of a controller: its location,
         * revision, identifier, generation number, status and accessibility.
         */
public class SpecificDatabaseMetadata implements XDRType, SYMbolAPIConstants 
        {
        	private static final long serialVersionUID = 1L;

                public SpecificDatabaseMetadata() {
                        
                }
                
                /**
                 * Shallow copy: the nested objects and the three byte arrays are shared with the
                 * original, so editing an array's contents through either instance changes both.
                 * Only dbGenNumber is truly duplicated.
                 */
                public SpecificDatabaseMetadata( SpecificDatabaseMetadata original ) {
                        controllerRef = original.controllerRef;
                        dbLocation = original.dbLocation;
                        dbRevision = original.dbRevision;
                        dbID = original.dbID;
                        dbGenNumber = original.dbGenNumber;
                        diskPoolID = original.diskPoolID;
                        dbStatus = original.dbStatus;
                        dbAccess = original.dbAccess;
                }
        
                /**
                 * A reference to the controller.
                 */
                private ControllerRef controllerRef = new ControllerRef();
        
                public ControllerRef getControllerRef() {
                        return controllerRef;
                }
        
                public SpecificDatabaseMetadata setControllerRef( ControllerRef _x ) {
                        controllerRef = _x;
                        return this;
                }
                /**
                 * DbmDatabaseLocation
                 * This identifies the location of specific database.
                 */
                private DbmDatabaseLocation dbLocation = new DbmDatabaseLocation();
        
                public DbmDatabaseLocation getDbLocation() {
                        return dbLocation;
                }
        
                public SpecificDatabaseMetadata setDbLocation( DbmDatabaseLocation _x ) {
                        dbLocation = _x;
                        return this;
                }

                /**
                 * The revision level of the specific database.
                 */
                private byte[] dbRevision;
        
                /**
                 * Returns the stored array itself, so writing into it changes the bytes that
                 * xdrEncode sends.
                 */
                public byte[] getDbRevision() {
                        return dbRevision;
                }
        
                public SpecificDatabaseMetadata setDbRevision( byte[] _x ) {
                        dbRevision = _x;
                        return this;
                }

                /**
                 * Identifier assigned to the database.
                 */
                private byte[] dbID;
        
                public byte[] getDbID() {
                        return dbID;
                }
        
                public SpecificDatabaseMetadata setDbID( byte[] _x ) {
                        dbID = _x;
                        return this;
                }

                /**
                 * DbmDatabaseGenerationNumber
                 * The database generation number.
                 */
                private long dbGenNumber;
        
                /**
                 * Held as a Java long and written with putLong, so the full signed 64-bit range is
                 * carried. Nothing checks its value.
                 */
                public long getDbGenNumber() {
                        return dbGenNumber;
                }
        
                public SpecificDatabaseMetadata setDbGenNumber( long _x ) {
                        dbGenNumber = _x;
                        return this;
                }

                /**
                 * Disk pool identifier.
                 */
                private byte[] diskPoolID;
        
                public byte[] getDiskPoolID() {
                        return diskPoolID;
                }
        
                public SpecificDatabaseMetadata setDiskPoolID( byte[] _x ) {
                        diskPoolID = _x;
                        return this;
                }
                /**
                 * Status of the database.
                 */
                private DatabaseStatus dbStatus = new DatabaseStatus();
        
                public DatabaseStatus getDbStatus() {
                        return dbStatus;
                }
        
                public SpecificDatabaseMetadata setDbStatus( DatabaseStatus _x ) {
                        dbStatus = _x;
                        return this;
                }
                /**
                 * Accessibility of the database.
                 */
                private DatabaseAccessibility dbAccess = new DatabaseAccessibility();
        
                public DatabaseAccessibility getDbAccess() {
                        return dbAccess;
                }
        
                public SpecificDatabaseMetadata setDbAccess( DatabaseAccessibility _x ) {
                        dbAccess = _x;
                        return this;
                }
        
                @Override
                public void xdrEncode( XDROutputStream xdrs )
                        throws RPCError {
                        // The length slot at _base is closed by setLength only after dbAccess, so
                        // all eight fields fall inside the frame that xdrDecode measures with
                        // _last.
                        int _base = xdrs.prepareLength();
                        controllerRef.xdrEncode( xdrs );
                        dbLocation.xdrEncode( xdrs );
                        // The three byte arrays go out as variable-length opaque data, each
                        // preceded by its own size, so their lengths may differ between records.
                        // dbGenNumber sits between dbID and diskPoolID and must stay there to
                        // match the decode order.
                        xdrs.putVariableOpaque( dbRevision );
                        xdrs.putVariableOpaque( dbID );
                        xdrs.putLong( dbGenNumber );
                        xdrs.putVariableOpaque( diskPoolID );
                        dbStatus.xdrEncode( xdrs );
                        dbAccess.xdrEncode( xdrs );
                        xdrs.setLength( _base );
                }
        
                @Override
                public void xdrDecode( XDRInputStream xdrs )
                        throws RPCError {
                        // The getInt for the frame length runs before getPosition, so _last is the
                        // offset just past the length plus the length. A frame length of 0 makes
                        // every check below false and leaves all fields as they were.
                        int _last = xdrs.getInt() + xdrs.getPosition();
        
                        if( xdrs.getPosition() < _last ) controllerRef.xdrDecode( xdrs );
                        if( xdrs.getPosition() < _last ) dbLocation.xdrDecode( xdrs );
                        // Each byte array is replaced by what getVariableOpaque returns rather
                        // than filled in place. Arrays handed out earlier by the getters keep
                        // their old contents.
                        if( xdrs.getPosition() < _last ) dbRevision = xdrs.getVariableOpaque();
                        if( xdrs.getPosition() < _last ) dbID = xdrs.getVariableOpaque();
                        if( xdrs.getPosition() < _last ) dbGenNumber = xdrs.getLong();
                        if( xdrs.getPosition() < _last ) diskPoolID = xdrs.getVariableOpaque();
                        if( xdrs.getPosition() < _last ) dbStatus.xdrDecode( xdrs );
                        if( xdrs.getPosition() < _last ) dbAccess.xdrDecode( xdrs );
                        // Leaves the stream at _last even when the frame holds fields after
                        // dbAccess that this class does not read. The skip count is zero when the
                        // frame ended exactly after dbAccess.
                        xdrs.skip( _last - xdrs.getPosition() );
                }
        }
