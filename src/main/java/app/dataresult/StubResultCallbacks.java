/*
 * Supplies empty bodies for the Melody callback methods, so a subclass overrides only the replies
 * it expects, as DataHolderCallback does with m1 and ResultCallback does with U4. A reply that
 * lands on a stub is ignored. Any DataHolder passed to a stub is left unclosed here, so an
 * override that receives holders must close them itself.
 */
package app.dataresult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class StubResultCallbacks extends Melody {
    @Override
    public void M1(int i, String str) {
    }

    @Override
    public void U4(DataHolder dataHolder) {
    }

    @Override
    public void b2(DataHolder dataHolder) {
    }

    @Override
    public void B4(DataHolder dataHolder, r9.a_2 extra) {
    }

    @Override
    public void n() {
    }

    @Override
    public void t3(DataHolder dataHolder, DataHolder dataHolder2) {
    }

    @Override
    public void d4(DataHolder dataHolder) {
    }

    @Override
    public void f3(DataHolder dataHolder) {
    }

    @Override
    public void K4(DataHolder dataHolder) {
    }

    @Override
    public void L4(DataHolder dataHolder, String str, r9.a_2 extra1, r9.a_2 extra2, r9.a_2 extra3) {
    }

    @Override
    public void j4(DataHolder dataHolder) {
    }

    @Override
    public void D3(Status status, String str) {
    }

    @Override
    public void i3(int i, String str) {
    }

    @Override
    public void c6(DataHolder dataHolder) {
    }

    @Override
    public void J1(DataHolder dataHolder) {
    }

    @Override
    public void m1(DataHolder dataHolder) {
    }

    @Override
    public void S1(DataHolder dataHolder) {
    }
}
