/*
 * A single shared registry that relays plan list events to every registered listener, in the order
 * they were added. Each notify method ignores a null entry and skips null listeners. Listeners are
 * called synchronously on the caller's thread.
 */
package com.obrevex.gamescript.manager;

import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.itf.OnPlantListStateChange;

import java.util.ArrayList;
import java.util.List;

public class PlantListStateObservable {
    public static final PlantListStateObservable INSTANCE = new PlantListStateObservable();

    public static PlantListStateObservable getInstance() {
        return INSTANCE;
    }

    /**
     * Callbacks must not add or remove listeners while a notify loop runs, because the for-each
     * would then throw ConcurrentModificationException.
     */
    public final List<OnPlantListStateChange> listeners = new ArrayList<>();

    public void notifyPlantChanged(PlantNameBean plantName) {
        if (plantName == null) {
            return;
        }
        for (OnPlantListStateChange listener : listeners) {
            if (listener != null) {
                listener.onPlantChanged(plantName);
            }
        }
    }

    /**
     * Removes one occurrence; removing a listener that was never added does nothing.
     */
    public void removeListener(OnPlantListStateChange listener) {
        listeners.remove(listener);
    }

    public void addListener(OnPlantListStateChange listener) {
        // A listener that is already present, judged by equals, is not added again, so it is still
        // called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public void notifyPlantRemoved(PlantNameBean plantName) {
        if (plantName == null) {
            return;
        }
        for (OnPlantListStateChange listener : listeners) {
            if (listener != null) {
                listener.onPlantRemoved(plantName);
            }
        }
    }

    public void notifyPlantRenamed(PlantNameBean newPlantName) {
        if (newPlantName == null) {
            return;
        }
        for (OnPlantListStateChange listener : listeners) {
            if (listener != null) {
                listener.onPlantRenamed(newPlantName);
            }
        }
    }
}
