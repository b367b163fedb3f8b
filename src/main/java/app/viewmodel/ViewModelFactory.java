/*
 * Singleton ViewModelProvider.Factory. The two Class-based create overloads defer to the interface
 * defaults. The KClass overload builds the model through JvmViewModelProviders from the matching
 * Java class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ViewModelFactory() {
    }

    @Override
    public ViewModel create(Class cls) {
        return ViewModelProvider.Factory.super.create(cls);
    }

    @Override
    public ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(cls, extras);
    }

    @Override
    public ViewModel create(kotlin.reflect.KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The extras are ignored; every model comes from JvmViewModelProviders, using the class
        // converted by JvmClassMappingKt.getJavaClass.
        return androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.INSTANCE.createViewModel(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
    }
}
