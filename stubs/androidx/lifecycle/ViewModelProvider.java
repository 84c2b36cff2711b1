// Stand-in for androidx.lifecycle.ViewModelProvider: finds or makes a fragment's view model in its store.
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(Fragment owner) {
        store = owner.getViewModelStore();
        factory = owner.getDefaultViewModelProviderFactory();
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel model = store.mMap.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null) previous.onCleared();
        }
        return modelClass.cast(model);
    }

    /** Makes a view model of a class. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** Makes a view model for a store key. */
    public abstract static class KeyedFactory implements Factory {
        public abstract <T extends ViewModel> T create(String key, Class<T> modelClass);
    }

    /** Told when a stored view model is reused. */
    public static class OnRequeryFactory {
        public void onRequery(ViewModel model) {
        }
    }

    /** Builds AndroidViewModel subclasses through their (Application) constructor, others through their no-arg one. */
    public static class AndroidViewModelFactory implements Factory {
        private final Application application;

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(application)
                        : modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
            }
        }
    }
}
