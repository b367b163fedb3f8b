package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Stateless singleton; the constructor is private.
     */
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    @Override
    public ViewModel a(Class cls) {
        return ViewModelProvider.Factory.a(this, cls);
    }

    @Override
    public ViewModel b(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return ViewModelProvider.Factory.b(this, cls, extras);
    }

    @Override
    public ViewModel c(kotlin.reflect.KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The extras are ignored; every model comes from ViewModelInstantiator, using the class
        // converted by gd.a_2.a.
        return ViewModelInstantiator.INSTANCE.create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
    }
}
