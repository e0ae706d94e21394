package t1;

import android.os.RemoteException;

/** Stand-in for media3's controller callback task (obfuscated name): a call made on a controller's proxy. */
public interface z_2 {
    void f(s_2 proxy, int sequence) throws RemoteException;
}
