package unnamed;

/**
 * Something whose properties can be watched; BaseModel keeps the watchers and tells them which
 * property changed, by its numeric id.
 */
public class PropertyObservable {

    /** Watches a model through addObserver. */
    public abstract static class PropertyCallback {
        public abstract void onPropertyChanged(PropertyObservable sender, int propertyId);
    }

    /** Watches a model through addOnPropertyChangedCallback. */
    public abstract static class PropertyChangedCallback {
        public abstract void onChanged(PropertyObservable sender, int propertyId);
    }
}
