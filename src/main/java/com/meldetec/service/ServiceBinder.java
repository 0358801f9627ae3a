/*
 * Base binder shared by both Bluetooth services. It attaches itself under the descriptor
 * "com.meldetec.service.StrongService", so queryLocalInterface in the same process returns this
 * object directly. For callers in another process, onTransact maps code 1 to startPeerService and
 * code 2 to stopPeerService.
 */
package com.meldetec.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceBinder extends Binder implements ServiceControl
{
	public ServiceBinder()
	{
		attachInterface(this, "com.meldetec.service.StrongService");
	}
	
	@Override
	public IBinder asBinder() 
	{
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch(code)
		{
		case INTERFACE_TRANSACTION:
			reply.writeString("com.meldetec.service.StrongService");
			return true;
		case 1:
		{
			// enforceInterface checks that the caller wrote the same descriptor and throws
			// SecurityException on a mismatch.
			data.enforceInterface("com.meldetec.service.StrongService");
			startPeerService();
			reply.writeNoException();
			return true;
		}
		case 2:
		{
			data.enforceInterface("com.meldetec.service.StrongService");
			stopPeerService();
			reply.writeNoException();
			return true;
		}
		}
		// Any other code falls back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
