package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the models that views bind to: a view registers a callback and is told the id of each
 * property that the model changes.
 */
public class BaseModel extends PropertyObservable {
    private transient List<PropertyCallback> observers;
    private transient List<PropertyChangedCallback> callbacks;

    public void addObserver(PropertyCallback observer) {
        if (observers == null) {
            observers = new CopyOnWriteArrayList<>();
        }
        observers.add(observer);
    }

    public void addOnPropertyChangedCallback(PropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
        }
        callbacks.add(callback);
    }

    public void removeOnPropertyChangedCallback(PropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    public void notifyPropertyChanged(int propertyId) {
        if (observers != null) {
            for (PropertyCallback observer : observers) {
                observer.onPropertyChanged(this, propertyId);
            }
        }
        if (callbacks != null) {
            for (PropertyChangedCallback callback : callbacks) {
                callback.onChanged(this, propertyId);
            }
        }
    }

    public void notifyChange(int propertyId) {
        notifyPropertyChanged(propertyId);
    }
}
