package app.viewmodel;

import androidx.lifecycle.u0_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;

public final class ViewModelFactory implements v0_2.c_2 {

    /**
     * Stateless singleton; the constructor is private.
     */
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    @Override
    public u0_2 a(Class cls) {
        return w0_2.a(this, cls);
    }

    @Override
    public u0_2 b(Class cls, a5.a_2 extras) {
        return w0_2.b(this, cls, extras);
    }

    @Override
    public u0_2 c(pd.b_2 modelClass, a5.a_2 extras) {
        // The extras are ignored; every model comes from ViewModelInstantiator, using the class
        // converted by gd.a_2.a.
        return ViewModelInstantiator.INSTANCE.create(gd.a_2.a(modelClass));
    }
}
