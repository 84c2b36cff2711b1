// Stand-in for androidx.lifecycle.ViewModelProvider: finds or makes a fragment's view model in its store.
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;

public class ViewModelProvider {
    private final e.s.i0 store;
    private final e.s.e0 factory;

    public ViewModelProvider(Fragment owner) {
        store = owner.i();
        factory = owner.u();
    }

    public <T extends e.s.c0> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        e.s.c0 model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.a(modelClass);
            e.s.c0 previous = store.a.put(key, model);
            if (previous != null) previous.a();
        }
        return modelClass.cast(model);
    }

    /** Builds AndroidViewModel subclasses through their (Application) constructor, others through their no-arg one. */
    public static class AndroidViewModelFactory implements e.s.e0 {
        private final Application application;

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public <T extends e.s.c0> T a(Class<T> modelClass) {
            try {
                return e.s.a.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(application)
                        : modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
            }
        }
    }
}
