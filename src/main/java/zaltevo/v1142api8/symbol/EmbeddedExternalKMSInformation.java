/*
 * Carries a list of installed KMS certificate files and an external KMS endpoint in a
 * length-prefixed XDR record. The array is written as a count followed by each element, then the
 * endpoint. Decoding reads the count, checks it against the bytes left in the record, and builds
 * the array. It then reads the endpoint only if bytes remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EmbeddedExternalKMSInformation implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EmbeddedExternalKMSInformation() {}

  // Copy constructor
  public EmbeddedExternalKMSInformation( EmbeddedExternalKMSInformation original )
  {
    installedKMSCertificateFile = original.installedKMSCertificateFile;
    kmsEndpoint = original.kmsEndpoint;
  }

  /**
   * Starts null. A null array encodes as count 0, but after decoding this field holds a non-null
   * array, possibly empty.
   */
  private /* KMSCertificateFileType */ KMSCertificateFileType[] installedKMSCertificateFile;
  public /* KMSCertificateFileType */ KMSCertificateFileType[] getInstalledKMSCertificateFile() { return installedKMSCertificateFile; }
  public void setInstalledKMSCertificateFile( /* KMSCertificateFileType */ KMSCertificateFileType[] _x ) { installedKMSCertificateFile = _x; }

  private /* ExternalKMSEndpoint */ ExternalKMSEndpoint kmsEndpoint = new ExternalKMSEndpoint();
  public /* ExternalKMSEndpoint */ ExternalKMSEndpoint getKmsEndpoint() { return kmsEndpoint; }
  public void setKmsEndpoint( /* ExternalKMSEndpoint */ ExternalKMSEndpoint _x ) { kmsEndpoint = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    int _cnt = installedKMSCertificateFile == null ? 0 : installedKMSCertificateFile.length;
    xdrs.putInt( _cnt );
    for ( int _i = 0; _i < _cnt; ++_i )
    {
      // Every element must be non-null, since each entry is encoded through its own xdrEncode.
      installedKMSCertificateFile[_i].xdrEncode( xdrs );
    }
    kmsEndpoint.xdrEncode( xdrs );
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    if ( xdrs.getPosition() < _last )
    {
      int _cnt = xdrs.getInt();
      // Rejects negative counts and counts above the bytes remaining in the record: with 12 bytes
      // left, a count of 20 throws IllegalArgumentException before any element is built.
      if ( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
        throw new IllegalArgumentException( "Invalid element count: " + _cnt );
      java.util.List<KMSCertificateFileType> _list = new java.util.ArrayList<KMSCertificateFileType>();
      for ( int _i = 0; _i < _cnt; ++_i )
      {
        KMSCertificateFileType _e = new KMSCertificateFileType();
        _e.xdrDecode( xdrs );
        _list.add( _e );
      }
      installedKMSCertificateFile = _list.toArray( new KMSCertificateFileType[_list.size()] );
    }
    if ( xdrs.getPosition() < _last )
      kmsEndpoint.xdrDecode( xdrs );
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
